package config

import app.settings.Defaults

/**
 * The reel templates' request header and zip password, from the same settings as Defaults.
 */
object AppConfig {
    /**
     * JvmField makes Java read these as plain static fields.
     */
    @JvmField
    val requestKey = Defaults.Setting("requestKey")

    @JvmField
    val requestValue = Defaults.Setting("requestValue")

    @JvmField
    val zipPassword = Defaults.Setting("zipPassword")
}
