// Stand-in for the video encoder library the editor used (not served here): what to write.
package encoder

import java.io.File

class ExportConfig(val frameRate: Int, val width: Int, val height: Int, val outputFile: File)
