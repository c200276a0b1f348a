package app.settings

import java.util.Properties

/**
 * The content server's addresses and keys, read from app-settings.properties; a JVM system
 * property of the same name overrides a value.
 */
object Defaults {
    private val settings = Properties().apply {
        // A missing resource leaves settings empty instead of failing.
        Defaults::class.java.getResourceAsStream("/app-settings.properties")?.use { load(it) }
    }

    @JvmStatic
    fun setting(key: String): String = System.getProperty(key) ?: settings.getProperty(key, "")

    /** A setting read each time its value is asked for. */
    class Setting(private val key: String) {
        val value: String
            get() = setting(key)
    }

    /**
     * urlStart and api_server read the same key.
     */
    val urlStart = Setting("server")
    val urlMiddle = Setting("urlMiddle")
    val urlEnd = Setting("urlEnd")
    val headerName = Setting("headerName")
    val headerValue = Setting("headerValue")
    val aesKey = Setting("aesKey")
    val hmacKey = Setting("hmacKey")

    val api_server get() = setting("server")
    val java get() = setting("java")
    val api_key_name get() = setting("api_key_name")
    val api_key get() = setting("api_key")
    val security_code_name get() = setting("security_code_name")
    val security_code get() = setting("security_code")
    val PAGE_NUMBER get() = setting("PAGE_NUMBER")
    val PAGE_NUMBER_VALUE get() = setting("PAGE_NUMBER_VALUE")
    val PAGE_SIZE get() = setting("PAGE_SIZE")
}
