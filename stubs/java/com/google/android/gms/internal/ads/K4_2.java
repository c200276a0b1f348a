// Stand-in for a Google Mobile Ads SDK internal (not served here; the name is the one the shrunk app gave it).
package com.google.android.gms.internal.ads;

/** A key message of the ads SDK's protobuf: version and key value. */
public final class K4_2 {
    public int version;
    public YC keyValue;

    public static qD z() {
        return new qD();
    }

    public static void C(K4_2 message) {
        message.version = 0;
    }

    public static void A(K4_2 message, YC value) {
        message.keyValue = value;
    }

    /** The message bytes: the version, then the key value. */
    public byte[] d() {
        byte[] key = keyValue == null ? new byte[0] : keyValue.bytes;
        byte[] out = new byte[key.length + 1];
        out[0] = (byte) version;
        System.arraycopy(key, 0, out, 1, key.length);
        return out;
    }
}
