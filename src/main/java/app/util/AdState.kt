package app.util

/**
 * Counters read before actions where the shipped app showed interstitial ads. Ads are a stand-in
 * here (stubs/), so nothing ever moves them.
 */
object AdState {
    @JvmField
    var count = 0

    @JvmField
    var counter = 0

    @JvmField
    var status = 0

    @JvmField
    var state = 0

    @JvmField
    var current = 0

    @JvmField
    var value = 0
}
