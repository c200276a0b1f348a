package app.text

/**
 * The name as a file name: characters that can't stand in one become "_".
 */
fun String.toFileName(): String = replace(Regex("[\\\\/:*?\"<>|]"), "_")
