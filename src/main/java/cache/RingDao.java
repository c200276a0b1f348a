/*
 * Holds four untyped slots that methods read differently, depending on how the instance was built.
 * As a parameter builder, first holds the key size, second the IV size, third the tag size and
 * fourth the variant, and buildParameters checks all four before creating an rz. As a reflective
 * wrapper, first is a target whose named methods are called under the instance lock, with timings
 * or errors reported to the Qu in fourth. Other constructors store a Room database with adapters
 * and statements, or the inputs that k_4 reads.
 */
package cache;

import android.util.Base64;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.Ap;
import com.google.android.gms.internal.ads.Ft;
import com.google.android.gms.internal.ads.Ho;
import com.google.android.gms.internal.ads.K4_2;
import com.google.android.gms.internal.ads.Ko;
import com.google.android.gms.internal.ads.My;
import com.google.android.gms.internal.ads.Qu;
import com.google.android.gms.internal.ads.Sf;
import com.google.android.gms.internal.ads.Us;
import com.google.android.gms.internal.ads.YC;
import com.google.android.gms.internal.ads.Yf;
import com.google.android.gms.internal.ads.Zs;
import com.google.android.gms.internal.ads.aD;
import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.qD;
import com.google.android.gms.internal.ads.rz;

import statement.SharedStatement;
import statement.InsertAdapter;

import androidx.room.RoomDatabase;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;
import java.util.Map;

public final class RingDao implements Ft {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /** The ReelsContent DAO's database, insert adapter and delete-all statement. */
    public Object database;
    public Object insertAdapter;
    public Object sharedStatement;

    public RingDao() {
        this.first = null;
        this.second = null;
        this.third = null;
        // Only the variant gets a preset, My.u; key, IV and tag sizes stay null until their
        // setters run.
        this.fourth = My.u;
    }

    public static String encodeToBase64(byte[] prefixAndKey) {
        // Null input gives null. Otherwise the whole array, from offset 0 to its full length, goes
        // into the built message, and its serialized bytes are returned Base64 encoded.
        if (prefixAndKey == null) {
            return null;
        }
        qD keyProtoBuilder = K4_2.z();
        keyProtoBuilder.g();
        K4_2.C(keyProtoBuilder.l);
        YC keyValue = aD.y(prefixAndKey, 0, prefixAndKey.length);
        keyProtoBuilder.g();
        K4_2.A(keyProtoBuilder.l, keyValue);
        return Base64.encodeToString(keyProtoBuilder.d().d(), 11);
    }

    public void setIvSize() {
        // The IV size is fixed at 12 and the tag size at 16, and buildParameters only checks that
        // they are set; only the key size and variant reach rz.
        this.second = Integer.valueOf(12);
    }

    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        // Only 16, 24 and 32 are accepted; setKeySize(20) throws with the message "Invalid key
        // size 20; ...".
        switch (keySize) {
            case 16:
            case 24:
            case 32:
                this.first = keySize;
                return;
            default:
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
        }
    }

    public void setTagSize() {
        this.third = Integer.valueOf(16);
    }

    // Passes the touch event to the reflected target's "he" method and reports the elapsed time.
    public synchronized void handleTouchEvent(MotionEvent event) throws nv {
        // The target gets one map holding a fresh Throwable under "t", a null "aid" and the event
        // under "evt". Any failure, reflective or inside the target, becomes nv with code 2005,
        // and the timing is reported only on success.
        try {
            long start = System.currentTimeMillis();
            Object[] args = new Object[1];
            HashMap<String, Object> map = new HashMap<>();
            args[0] = map;
            map.put("t", new Throwable());
            map.put("aid", null);
            map.put("evt", event);
            first.getClass().getDeclaredMethod("he", Map.class).invoke(first, args);
            ((Qu) fourth).e(3003, System.currentTimeMillis() - start);
        } catch (Exception e) {
            throw new nv(2005, e);
        }
    }

    public synchronized int invokeIntQuery() throws nv {
        try {
            // getDeclaredMethod only finds methods declared on the target's own class. A null
            // result fails when unboxed, and that failure is also wrapped as nv with code 2006.
            return (Integer) first.getClass().getDeclaredMethod("lcs").invoke(first);
        } catch (Exception e) {
            throw new nv(2006, e);
        }
    }

    public rz buildParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) this.first;
        // Checks run in a fixed order: key size, variant, IV size, then tag size. The first
        // missing one names the exception, so with only a key size set and My.u non-null the
        // message is "IV size is not set".
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        } else if (this.fourth == null) {
            throw new GeneralSecurityException("Variant is not set");
        } else if (this.second == null) {
            throw new GeneralSecurityException("IV size is not set");
        } else if (this.third != null) {
            return new rz(keySize.intValue(), (My) this.fourth);
        } else {
            throw new GeneralSecurityException("Tag size is not set");
        }
    }

    public synchronized void closeTarget() throws nv {
        try {
            long start = System.currentTimeMillis();
            // The elapsed close time is reported under 3001; any failure is wrapped as nv with
            // code 2003.
            first.getClass().getDeclaredMethod("close").invoke(first);
            ((Qu) fourth).e(3001, System.currentTimeMillis() - start);
        } catch (Exception e) {
            throw new nv(2003, e);
        }
    }

    public synchronized boolean initTarget() throws nv {
        try {
            // A null or non-Boolean result fails the cast or unboxing, and that is thrown as nv
            // with code 2001 like any reflective error.
            return (Boolean) first.getClass().getDeclaredMethod("init").invoke(first);
        } catch (Exception e) {
            throw new nv(2001, e);
        }
    }

    // Returns null when the reflected call fails; the failure is reported instead of thrown.
    public synchronized byte[] requestBytes(HashMap map) {
        long start = System.currentTimeMillis();
        try {
            // The target receives null as its first map and the caller's map as the second.
            return (byte[]) first.getClass().getDeclaredMethod("xss", Map.class, Map.class).invoke(first, null, map);
        } catch (Exception e) {
            ((Qu) fourth).d(2007, System.currentTimeMillis() - start, e);
            return null;
        }
    }

    @Override
    public Object k_4(Object o) throws Ap, ft {
        // The argument is ignored. first must be an ap whose c is a Ko, and second must be a Zs.
        Ko loader = (Ko) ((ap) first).c;
        Us us = (Us) this.third;
        Ho ho = (Ho) this.fourth;
        return loader.b((Zs) second, us, ho);
    }

    /**
     * The value goes to first, the text to second, the Sf to third and the Yf to fourth.
     */
    public RingDao(Sf sf, Yf yf, Long value, String text) {
        this.third = sf;
        this.fourth = yf;
        this.first = value;
        this.second = text;
    }

    public RingDao(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * mode 2 builds one adapter and two shared statements; any other mode builds two adapters and
     * one statement.
     */
    public RingDao(RoomDatabase database, int mode) {
        this.first = database;
        switch (mode) {
            case 2:
                this.second = new InsertAdapter(database, 4);
                this.third = new SharedStatement(database, 1);
                this.fourth = new SharedStatement(database, 2);
                return;
            default:
                this.second = new InsertAdapter(database, 9);
                this.third = new InsertAdapter(database, 0);
                this.fourth = new SharedStatement(database, 14);
                return;
        }
    }

    /**
     * Leaves all four slots and the three DAO fields null.
     */
    public RingDao(int mode) {}
}
