package app.util

/**
 * Formats one byte as two lower-case hex digits, e.g. 10 as "0a".
 */
class HmacByteFormatter : (Byte) -> CharSequence {
    /**
     * Negative bytes print unsigned, e.g. -1 as "ff", because %x formats a Byte that way.
     */
    override fun invoke(byte: Byte): CharSequence = "%02x".format(byte)
}
