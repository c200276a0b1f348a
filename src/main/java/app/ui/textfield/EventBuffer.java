/*
 * Holds untyped fields that two paths use differently. As a ring buffer, payloads is a long[] of
 * timestamps and buffer is an Object[] of values of equal length, with head the index of the
 * oldest entry and size the count of entries. On the flush path, buffer holds a pv and payloads
 * holds the bytes passed to it. add and flush lock the object.
 */
package app.ui.textfield;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.W3_2;
import com.google.android.gms.internal.ads.bn;
import com.google.android.gms.internal.ads.pv;
import com.google.android.gms.internal.ads.t2_2;

import java.util.ArrayList;
import java.util.Arrays;

public final class EventBuffer {
    public int head;
    public Object payloads;
    public int size;
    public Object buffer;

    public synchronized void flush() {
        try {
            pv holder = (pv) this.buffer;
            if (holder.b) {
                // Only when the holder's b flag is set are the bytes, head and size handed to its
                // a object in this order, followed by t0 and then c. A RemoteException is logged
                // and dropped.
                holder.a.z2((byte[]) this.payloads);
                ((pv) this.buffer).a.M0(this.head);
                ((pv) this.buffer).a.y(this.size);
                ((pv) this.buffer).a.t0();
                ((pv) this.buffer).a.c();
            }
        } catch (RemoteException e) {
            Log.d("GASS", "Clearcut log failed", e);
        }
    }

    public void add(long timestamp, t2_2 value) {
        synchronized (this) {
            int stored = this.size;
            // The newest entry sits at (head + size - 1) mod length. For example, head 3, size 2
            // and length 4 put it at slot 0. A reset clears the values, while old timestamps stay
            // until their slots are refilled.
            if (stored > 0) {
                // A timestamp not after the newest entry restarts the buffer.
                if (timestamp <= ((long[]) this.payloads)[((this.head + stored) - 1) % ((Object[]) this.buffer).length]) {
                    synchronized (this) {
                        this.head = 0;
                        this.size = 0;
                        Arrays.fill((Object[]) this.buffer, (Object) null);
                    }
                }
            }
            int length = ((Object[]) this.buffer).length;
            // When the buffer is full, both arrays double and entries are unrolled oldest first.
            // For example, length 4 with head 2 copies slots 2 and 3, then 0 and 1, into positions
            // 0 to 3 of the new length-8 arrays, and head becomes 0.
            if (this.size >= length) {
                int newLength = length + length;
                long[] newTimes = new long[newLength];
                Object[] newValues = new Object[newLength];
                int start = this.head;
                int tail = length - start;
                System.arraycopy((long[]) this.payloads, start, newTimes, 0, tail);
                System.arraycopy((Object[]) this.buffer, this.head, newValues, 0, tail);
                int wrapped = this.head;
                if (wrapped > 0) {
                    System.arraycopy((long[]) this.payloads, 0, newTimes, tail, wrapped);
                    System.arraycopy((Object[]) this.buffer, 0, newValues, tail, this.head);
                }
                this.payloads = newTimes;
                this.buffer = newValues;
                this.head = 0;
            }
            int first = this.head;
            int count = this.size;
            Object[] values = (Object[]) this.buffer;
            // The new pair goes in the slot just after the newest entry, wrapping past the end of
            // the arrays.
            int index = (first + count) % values.length;
            ((long[]) this.payloads)[index] = timestamp;
            values[index] = value;
            this.size = count + 1;
        }
    }

    public EventBuffer(int head, ArrayList payloads, int size, W3_2 buffer) {
        this.head = head;
        this.payloads = payloads;
        this.size = size;
        this.buffer = buffer;
    }

    public EventBuffer(pv pvHolder, byte[] bytes) {
        this.buffer = pvHolder;
        this.payloads = bytes;
    }

    /**
     * Leaves every field null or zero, so the arrays or a holder must be assigned before use.
     */
    public EventBuffer() {
    }

    public Object removeFirst() {
        // bn.S is given whether any entry exists. Then the oldest value is taken, its slot is
        // nulled, and head advances with wrap, so head 3 of length 4 moves to 0. The matching
        // timestamp slot is left as is.
        bn.S(this.size > 0);
        Object[] values = (Object[]) this.buffer;
        int oldest = this.head;
        Object value = values[oldest];
        values[oldest] = null;
        this.head = (oldest + 1) % values.length;
        this.size--;
        return value;
    }
}
