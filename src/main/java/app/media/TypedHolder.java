/*
 * Bundles many small, unrelated roles into one class: an int type tag fixed at construction, plus
 * two untyped slots, first and second, whose contents each constructor picks for its role. Every
 * method casts the slots to the types its role expects, so calling a method on a holder built for
 * another role fails with a ClassCastException. Roles include a grouped recently-used map of keyed
 * value lists, a hex digest cache, dependency queries on a database, and a JSON string quoter.
 * Others fan lifecycle changes out to a parent registry, filter video tracks by size, fetch and
 * cache compositions, and dispatch callbacks by type.
 */
package app.media;

import adclient.ClientLog;
import adclient.UrlPinger;
import adclient.VersionInfo;

import adcore.AdErrorInfo;
import adcore.AdsSettings;

import adutil.AdLogger;
import adutil.AdUtils;
import adutil.BoundedCache;
import adutil.ErrorParcel;
import adutil.PingHelper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Point;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.ViewGroup;

import bytes.ByteChunk;
import bytes.ByteSink;

import com.google.android.gms.internal.ads.Bc;
import com.google.android.gms.internal.ads.Bo;
import com.google.android.gms.internal.ads.Ec;
import com.google.android.gms.internal.ads.Ek;
import com.google.android.gms.internal.ads.G9;
import com.google.android.gms.internal.ads.Gt;
import com.google.android.gms.internal.ads.H5;
import com.google.android.gms.internal.ads.H8;
import com.google.android.gms.internal.ads.Ho;
import com.google.android.gms.internal.ads.Ht;
import com.google.android.gms.internal.ads.It;
import com.google.android.gms.internal.ads.J5;
import com.google.android.gms.internal.ads.J7;
import com.google.android.gms.internal.ads.L1_2;
import com.google.android.gms.internal.ads.LJ;
import com.google.android.gms.internal.ads.Lw;
import com.google.android.gms.internal.ads.M7;
import com.google.android.gms.internal.ads.Mt;
import com.google.android.gms.internal.ads.Nm;
import com.google.android.gms.internal.ads.OJ;
import com.google.android.gms.internal.ads.Pk;
import com.google.android.gms.internal.ads.QJ;
import com.google.android.gms.internal.ads.Q_2;
import com.google.android.gms.internal.ads.Rj;
import com.google.android.gms.internal.ads.Rw;
import com.google.android.gms.internal.ads.S7;
import com.google.android.gms.internal.ads.Sj;
import com.google.android.gms.internal.ads.T7;
import com.google.android.gms.internal.ads.U0_2;
import com.google.android.gms.internal.ads.U3_2;
import com.google.android.gms.internal.ads.V9;
import com.google.android.gms.internal.ads.Yd;
import com.google.android.gms.internal.ads.Yo;
import com.google.android.gms.internal.ads.Zd;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.be;
import com.google.android.gms.internal.ads.bn;
import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.gH;
import com.google.android.gms.internal.ads.ij;
import com.google.android.gms.internal.ads.ix;
import com.google.android.gms.internal.ads.k0_2;
import com.google.android.gms.internal.ads.kw;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.n3_2;
import com.google.android.gms.internal.ads.no;
import com.google.android.gms.internal.ads.ri;
import com.google.android.gms.internal.ads.rj;
import com.google.android.gms.internal.ads.ry;
import com.google.android.gms.internal.ads.s6;
import com.google.android.gms.internal.ads.t2_2;
import com.google.android.gms.internal.ads.ti;
import com.google.android.gms.internal.ads.tm;

import composition.CompositionFactory;
import composition.CompositionResult;

import connection.ConnectionCallbacks;

import dao.DependencyInsertAdapter;

import database.Database;
import database.QueryStatement;

import dbutil.DbUtils;

import decode.SizeListener;

import digest.DigestHolder;

import drawable.AnimatedResource;
import drawable.BitmapResourceWrapper;

import dynamic.WrappedObject;

import factory.PoolFactory;

import fragment.FragmentNode;
import fragment.FragmentRegistry;

import hex.HexChars;

import inject.InstanceProvider;

import insets.InsetValues;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipInputStream;

import json.JsonEscapes;

import loader.CacheKey;
import loader.LoadOptions;
import loader.ResourceWriter;

import logging.Logger;

import org.json.JSONObject;

import pool.BitmapPool;
import pool.LinkedEntry;
import pool.PoolKey;

import pools.PoolBuilder;

import recycle.ObjectPool;

import resource.DrawableResource;
import resource.ServiceHolder;

import runtime.AdsRuntime;

import transport.BackendRegistry;
import transport.ContextFactory;
import transport.ContextProvider;

public final class TypedHolder implements UrlPinger, InstanceProvider, ResourceWriter, U3_2, ConnectionCallbacks, ry, ij, H8, Sj, Gt, OJ {
    /**
     * Chosen once by the constructor; the switches in the constructor, k, m, z and toString read
     * it to decide how first and second are interpreted.
     */
    public final int type;
    /**
     * Meaning depends on type; for the grouped map it is the sentinel head of a circular doubly
     * linked list, and for the digest cache it is the bounded cache.
     */
    public Object first;
    /**
     * Meaning depends on type; for the grouped map it is the HashMap from key to list entry, and
     * for the digest cache it is the pool of digest holders.
     */
    public Object second;

    /**
     * Type 5 sets up the digest cache used by hashKey, type 10 a growable byte buffer, and type 25
     * the map read by getUnmodifiableMap. Every other type, including 4 (which toString prints as
     * a grouped map), gets the sentinel head and key map used by put, removeFromCache and
     * evictOldest.
     */
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 5:
                this.first = new BoundedCache(2, 1000L);
                this.second = PoolBuilder.build(10, new PoolFactory(15));
                return;
            case 10: {
                // The DataOutputStream writes through to this same buffer, so bytes written via
                // second can be read back from first; 512 is only the starting capacity.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.first = byteArrayOutputStream;
                this.second = new DataOutputStream(byteArrayOutputStream);
                return;
            }
            case 25:
                this.first = new HashMap<>();
                return;
            default:
                this.first = new LinkedEntry(null);
                this.second = new HashMap<>();
                return;
        }
    }

    /**
     * Looks up or creates the entry for key, moves it to the front just after the head, and pops
     * the newest value from its list. Returns null when the entry has no values yet. The entry
     * stays linked even when its list is empty, and evictOldest later prunes such entries.
     */
    public Object removeFromCache(PoolKey key) {
        HashMap entries = (HashMap) this.second;
        LinkedEntry item = (LinkedEntry) entries.get(key);
        if (item == null) {
            item = new LinkedEntry(key);
            entries.put(key, item);
        } else {
            // An equal key is already stored in the map, so the caller's copy is handed to offer()
            // instead of being kept.
            key.offer();
        }
        // unlink the entry and move it right after the head
        LinkedEntry previous = item.prev;
        // The entry is unlinked before being spliced in after the head; skipping this step would
        // leave its old neighbours still pointing at it and corrupt the ring.
        previous.next = item.next;
        item.next.prev = previous;
        item.prev = (LinkedEntry) this.first;
        item.next = item.prev.next;
        item.next.prev = item;
        item.prev.next = item;
        // Values are popped from the end of the list, so the most recently put value is returned
        // first.
        ArrayList values = item.values;
        int size = values != null ? values.size() : 0;
        Object value = null;
        if (size > 0) {
            value = item.values.remove(size - 1);
        }
        return value;
    }

    /**
     * Adds value to the list for key. A new key's entry is linked just before the head, which is
     * the least recently used end. For example, with head <-> A, putting B gives head, A, B, so B
     * is the first candidate for evictOldest until removeFromCache touches it.
     */
    public void put(PoolKey key, Object value) {
        HashMap entries = (HashMap) this.second;
        LinkedEntry item = (LinkedEntry) entries.get(key);
        if (item == null) {
            item = new LinkedEntry(key);
            item.next = item;
            item.prev = item;
            LinkedEntry head = (LinkedEntry) this.first;
            item.prev = head.prev;
            item.next = head;
            head.prev = item;
            item.prev.next = item;
            entries.put(key, item);
        } else {
            key.offer();
        }
        // The list is created lazily; removeFromCache and evictOldest both treat a null list as
        // empty.
        if (item.values == null) {
            item.values = new ArrayList<>();
        }
        item.values.add(value);
    }

    @Override
    public File a_4() {
        if (this.first == null) {
            this.first = new File(((Context) this.second).getCacheDir(), "volley");
        }
        return (File) this.first;
    }

    /**
     * The query yields 1 when no dependency row of this work spec points at a prerequisite whose
     * state is not 2. The result is therefore true when every prerequisite is in state 2 or there
     * are none, and false if the cursor is empty.
     */
    public boolean hasNoUnfinishedPrerequisites(String workSpecId) {
        QueryStatement statement = QueryStatement.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        // Binding null for a null id makes "work_spec_id=?" match no row, so the count is 0 and
        // the result is true.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }

        Database database = (Database) this.first;
        // Access is checked before the query runs, so a disallowed call fails before any cursor is
        // opened.
        database.checkAccess();
        Cursor cursor = DbUtils.query(database, statement);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns a cached hex digest of key, or computes one with a pooled digest holder and
     * hex-encodes it into a shared char buffer. The cache is locked on each access because it is
     * shared between threads. Two threads that miss at the same time both compute the same string,
     * and the last put simply stores it again.
     */
    public String hashKey(CacheKey key) {
        String safeKey;
        synchronized ((BoundedCache) this.first) {
            safeKey = (String) ((BoundedCache) this.first).get(key);
        }

        if (safeKey == null) {
            // The holder goes back to the pool in finally, so a failing updateDigest still returns
            // it.
            DigestHolder holder = (DigestHolder) ((ObjectPool) this.second).acquire();
            try {
                key.updateDigest(holder.digest);
                byte[] bytes = holder.digest.digest();
                char[] buffer = HexChars.buffer;
                // HexChars.buffer is one static array, so the lock keeps two threads from
                // interleaving their digits. new String copies the whole buffer, so its length
                // must be exactly twice the digest length.
                synchronized (buffer) {
                    for (int index = 0; index < bytes.length; index++) {
                        byte value = bytes[index];
                        int offset = index * 2;
                        char[] digits = HexChars.digits;
                        // Masking with 0xff stops sign extension. For the byte 0xA7 (-89), the
                        // high nibble gives index 10 and the low nibble 0xA7 & 0xf gives index 7.
                        // Without the mask, -89 >>> 4 would be a huge index.
                        buffer[offset] = digits[(value & 0xff) >>> 4];
                        buffer[offset + 1] = digits[value & 0xf];
                    }
                    safeKey = new String(buffer);
                }
            } finally {
                ((ObjectPool) this.second).release(holder);
            }
        }

        // The value is put back even on a cache hit.
        synchronized ((BoundedCache) this.first) {
            ((BoundedCache) this.first).put(key, safeKey);
            return safeKey;
        }
    }

    /**
     * Returns the work_spec_id of every dependency row naming prerequisiteId. The list is sized
     * from the cursor's row count and is empty, not null, when nothing matches.
     */
    public ArrayList getDependentWorkIds(String prerequisiteId) {
        QueryStatement statement = QueryStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (prerequisiteId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, prerequisiteId);
        }

        Database database = (Database) this.first;
        database.checkAccess();
        Cursor cursor = DbUtils.query(database, statement);
        ArrayList ids;
        try {
            ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return ids;
    }

    /**
     * Walks from the tail (head.prev) toward the head and returns the newest value of the first
     * entry that still has one. Entries found empty on the way are unlinked, removed from the map,
     * and their key passed to offer(). Returns null once the walk reaches the sentinel.
     */
    public Object evictOldest() {
        LinkedEntry head = (LinkedEntry) this.first;
        LinkedEntry last = head.prev;
        while (true) {
            if (last.equals(head)) {
                return null;
            }

            ArrayList values = last.values;
            int size = values != null ? values.size() : 0;
            Object removed = null;
            if (size > 0) {
                removed = last.values.remove(size - 1);
            }

            if (removed != null) {
                return removed;
            }

            // Unlinking leaves last.prev itself untouched, so the walk can still step back from
            // the removed entry.
            LinkedEntry previous = last.prev;
            previous.next = last.next;
            last.next.prev = previous;
            HashMap entries = (HashMap) this.second;
            Object key = last.key;
            entries.remove(key);
            ((PoolKey) key).offer();
            last = last.prev;
        }
    }

    /**
     * Builds a BackendRegistry from the context of first's module and the object supplied by
     * second's provideContext. A null context is rejected with an exception rather than passed on.
     */
    @Override
    public Object provideContext() {
        Context context = ((ContextProvider) this.first).module.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        Object factory = ((InstanceProvider) this.second).provideContext();
        return new BackendRegistry(context, (ContextFactory) factory);
    }

    /**
     * Reads the flag from first's SparseBooleanArray; a flag that was never set reads as false.
     */
    public boolean getFlag(int flag) {
        return ((U0_2) this.first).a.get(flag);
    }

    @Override
    public void k(Object listener) {
        switch (this.type) {
            case 16: {
                ((rj) listener).h((String) this.first, (String) this.second);
                return;
            }
            default: {
                Mt callback = (Mt) listener;
                Ht event = (Ht) this.first;
                It kind = (It) event.k;
                Throwable error = (Throwable) this.second;
                callback.H(kind, event.l, error);
                return;
            }
        }
    }

    /**
     * Builds an unmodifiable copy of the map in first on the first call and returns that same
     * snapshot afterwards. Later changes to first are therefore never seen. The method is
     * synchronized, so concurrent first calls build only one snapshot.
     */
    public synchronized Map getUnmodifiableMap() {
        if (this.second == null) {
            this.second = Collections.unmodifiableMap(new HashMap<>((HashMap) this.first));
        }

        return (Map) this.second;
    }

    private void reportFailure(Throwable error) {
    }

    /**
     * Quotes and escapes each string as JSON into one reused sink, keeps the bytes without the
     * opening quote as a chunk, and wraps the cloned input array and the chunks in a type 2
     * holder. For example, "ab" followed by U+2028 and "c" is written as a quote, the run "ab",
     * the escape text, the run "c", and a closing quote.
     */
    public static TypedHolder fromJsonStrings(String... values) {
        try {
            if (false) {
                throw (IOException) null;
            }
            ByteChunk[] chunks = new ByteChunk[values.length];
            ByteSink sink = new ByteSink();
            for (int index = 0; index < values.length; index++) {
                String value = values[index];
                String[] replacements = JsonEscapes.replacements;
                sink.writeByte(34);
                int length = value.length();
                int start = 0;
                for (int position = 0; position < length; position++) {
                    char character = value.charAt(position);
                    String replacement;
                    // ASCII characters are escaped only if their entry in the replacements table
                    // is non-null. Characters from 0x80 up, other than the two line and paragraph
                    // separators, are copied as they are.
                    if (character < '\u0080') {
                        replacement = replacements[character];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (character == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (character != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }

                    // The unescaped run before this character is flushed first, so output keeps
                    // the input order.
                    if (start < position) {
                        sink.writeRange(value, start, position);
                    }

                    sink.writeString(replacement);
                    start = position + 1;
                }

                if (start < length) {
                    sink.writeRange(value, start, length);
                }

                sink.writeByte(34);
                // drop the leading quote, keep the trailing one
                sink.readByte();
                // Reading all remaining bytes drains the sink, so the next string starts with an
                // empty sink.
                chunks[index] = sink.readBytes(sink.size);
            }

            // The input array is cloned, so later changes by the caller do not reach the holder.
            return new TypedHolder((String[]) values.clone(), 2, com.bumptech.glide.d_2.u(chunks));
        } catch (IOException e) {
            // Writing to an in-memory sink is not expected to fail, so an IOException is turned
            // into an AssertionError instead of being declared.
            throw new AssertionError(e);
        }
    }

    private void reportError(Throwable error) {
    }

    /**
     * Forwards the buffer change to the parent fragment's registry. The parent is always told
     * true, whatever recursive is, so the change keeps moving up the chain. With no parent and an
     * empty listener list, the method returns without doing anything.
     */
    public void onBufferChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onBufferChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding as onBufferChanged, here for volume changes; the registry is read
     * from second.
     */
    public void onVolumeChanged(boolean recursive) {
        FragmentRegistry registry = (FragmentRegistry) this.second;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onVolumeChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for rewind changes; only the dispatcher method differs.
     */
    public void onRewindChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onRewindChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for play changes.
     */
    public void onPlayChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onPlayChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for pause changes.
     */
    public void onPauseChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onPauseChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for stop changes.
     */
    public void onStopChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onStopChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for start changes.
     */
    public void onStartChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onStartChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for seek changes.
     */
    public void onSeekChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onSeekChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for ready changes.
     */
    public void onReadyChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onReadyChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for load changes.
     */
    public void onLoadChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onLoadChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for error changes.
     */
    public void onErrorChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onErrorChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    /**
     * Same upward forwarding pattern for end changes.
     */
    public void onEndChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onEndChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    @Override
    public void b(MotionEvent event) {
        ((Pk) this.first).onTouch(null, event);
    }

    /**
     * Same upward forwarding pattern for mute changes.
     */
    public void onMuteChanged(boolean recursive) {
        FragmentRegistry registry = (FragmentRegistry) this.second;
        FragmentNode parent = registry.parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onMuteChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    @Override
    public void h() {
        ix keys = Ek.z;
        Pk delegate = (Pk) this.first;
        Map assets = delegate.r();
        if (assets != null) {
            int count = keys.n;
            int index = 0;
            Object asset;
            do {
                if (index >= count) {
                    return;
                }
                asset = assets.get((String) keys.get(index));
                index++;
            } while (asset == null);
            delegate.onClick((ViewGroup) this.second);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        RuntimeException e = new RuntimeException(Bo.j(cause, "onConnectionSuspended: "));
        ((Yd) this.first).c(e);
    }

    @Override
    public ix c(int groupIndex, ri trackGroup, int[] support) {
        int rendererSupport = ((int[]) this.second)[groupIndex];
        LJ parameters = (LJ) this.first;
        int maxWidth = parameters.a;
        int maxPixels = Integer.MAX_VALUE;
        // If either viewport bound is Integer.MAX_VALUE, no limit is computed and every track
        // counts as within the limit.
        if (maxWidth != Integer.MAX_VALUE) {
            int maxHeight = parameters.b;
            if (maxHeight != Integer.MAX_VALUE) {
                maxPixels = Integer.MAX_VALUE;
                for (int index = 0; index < trackGroup.a; index++) {
                    t2_2 format = trackGroup.d[index];
                    int width = format.q;
                    if (width > 0) {
                        int height = format.r;
                        if (height > 0) {
                            int viewportHeight;
                            int viewportWidth;
                            // swap the viewport when orientation may change and the shapes differ
                            if (parameters.c && (width <= height ? 0 : 1) != (maxWidth <= maxHeight ? 0 : 1)) {
                                viewportHeight = maxWidth;
                                viewportWidth = maxHeight;
                            } else {
                                viewportWidth = maxWidth;
                                viewportHeight = maxHeight;
                            }
                            // Aspect ratios are compared by cross multiplication,
                            // width*viewportHeight against height*viewportWidth, so no
                            // floating-point division is needed.
                            int scaledWidth = width * viewportHeight;
                            int scaledHeight = height * viewportWidth;
                            Point point;
                            if (scaledWidth >= scaledHeight) {
                                int sdkLevel = kw.a;
                                // (a + b - 1) / b is ceiling division, so the fitted side is
                                // rounded up. For a 1280x720 format in a 1920x1080 viewport this
                                // gives 1382400 / 1280 = 1080 exactly.
                                int fittedHeight = (scaledHeight + width - 1) / width;
                                point = new Point(viewportWidth, fittedHeight);
                            } else {
                                int sdkLevel = kw.a;
                                int fittedWidth = (scaledWidth + height - 1) / height;
                                point = new Point(fittedWidth, viewportHeight);
                            }
                            int formatWidth = format.q;
                            int pixels = formatWidth * height;
                            // A format only sets the limit if both sides reach at least 98% of the
                            // fitted size, which allows for small rounding in encoded dimensions.
                            if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                                maxPixels = pixels;
                            }
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }

        Object[] tracks = new Object[4];
        int trackIndex = 0;
        int count = 0;
        while (trackIndex < trackGroup.a) {
            int pixelCount = trackGroup.d[trackIndex].a();
            // A pixel count of -1 is never within a computed limit; it passes only when there is
            // no limit.
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            int trackSupport = support[trackIndex];
            QJ track = new QJ(groupIndex, trackGroup, trackIndex, parameters, trackSupport, withinLimit);
            int newCount = count + 1;
            int length = tracks.length;
            // The array starts with room for 4 tracks and is only grown when the next track would
            // not fit.
            if (length < newCount) {
                tracks = Arrays.copyOf(tracks, Lw.d(length, newCount));
            }
            tracks[count] = track;
            trackIndex++;
            count = newCount;
        }

        return Rw.n(count, tracks);
    }

    /**
     * Decodes through ImageDecoder, with the SizeListener applying the target size and options.
     * Any result that is not an AnimatedImageDrawable is rejected with an IOException instead of
     * being wrapped.
     */
    public static AnimatedResource decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, LoadOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new SizeListener(width, height, options));
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }

        return new AnimatedResource((AnimatedImageDrawable) drawable, 2);
    }

    /**
     * Parses a composition as JSON or as a zip archive. Without a cacheKey the stream is parsed
     * directly. With one, it is first written to a temp file through the cache and parsed from
     * that file, and the file is promoted to its final name only if parsing produced a value.
     */
    public CompositionResult fetchComposition(String url, InputStream stream, String contentType, String cacheKey) throws IOException {
        // A missing content type is treated as JSON.
        if (contentType == null) {
            contentType = "application/json";
        }

        boolean isZip = contentType.contains("application/zip");
        CompositionCache cache = (CompositionCache) this.first;
        CacheFormat format;
        CompositionResult result;
        // Zip is chosen by any of the three zip content types or by the URL path ending in the
        // extension. The query string is cut at the first '?' first, so a trailing "?v=2" does not
        // hide the extension.
        if (!isZip && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed")
                && !url.split("\\?")[0].endsWith(".lottie")) {
            Logger.debug();
            format = CacheFormat.JSON;
            if (cacheKey == null) {
                result = CompositionFactory.fromJsonStream(stream, null);
            } else {
                File file = cache.writeTempFile(url, stream, format);
                result = CompositionFactory.fromJsonStream(new FileInputStream(file.getAbsolutePath()), url);
            }
        } else {
            Logger.debug();
            format = CacheFormat.ZIP;
            if (cacheKey == null) {
                result = CompositionFactory.fromZipStream(new ZipInputStream(stream), null);
            } else {
                File file = cache.writeTempFile(url, stream, format);
                result = CompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(file)), url);
            }
        }

        // A failed parse, where value is null, leaves the temp file under its temp name, so it is
        // never picked up as a finished cache entry.
        if (cacheKey != null && result.value != null) {
            String fileName = CompositionCache.fileName(url, format, true);
            File tempFile = new File(cache.cacheDir(), fileName);
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = tempFile.renameTo(finalFile);
            Logger.debug();
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath()
                        + ".");
            }
        }

        return result;
    }

    @Override
    public boolean saveBitmap(Object object, File file, LoadOptions format) {
        Bitmap bitmap = ((BitmapDrawable) ((DrawableResource) object).get()).getBitmap();
        BitmapPool pool = (BitmapPool) this.first;
        BitmapResourceWrapper wrapped = new BitmapResourceWrapper(pool, bitmap);
        return ((ResourceWriter) this.second).saveBitmap(wrapped, file, format);
    }

    @Override
    public void m(Object result) {
        switch (this.type) {
            case 14:
                ((be) this.first).k(result);
                return;
            case 18:
                ((ef) result).H0((String) this.first, (G9) this.second);
                return;
            case 19:
                ((Nm) result).x = true;
                ((an) this.second).n.b((String) this.first);
                return;
            default: {
                // For every other type the result is a file descriptor for the client held in
                // first.
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) result;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    J7 flag = M7.R1;
                    // Flag M7.R1 decides whether the descriptor is sent with the callback in
                    // second through k3, or alone through L.
                    boolean useCallback = (Boolean) AdsSettings.instance.flags.read(flag);
                    Bc client = (Bc) this.first;
                    if (useCallback) {
                        client.k3(descriptor, (Ec) this.second);
                        return;
                    }
                    client.L(descriptor);
                    return;
                } catch (RemoteException e) {
                    AdLogger.warn("Service can't call client", e);
                    return;
                }
            }
        }
    }

    @Override
    public void e(boolean immersive, Context context, ti listener) throws Rj {
        Ho adapter = (Ho) this.second;
        Yo config = (Yo) this.first;
        ft error;
        try {
            ((mt) adapter.b).c(immersive);
            int version = ((VersionInfo) config.d).apkVersion;
            J7 flag = M7.y0;
            int minVersion = (Integer) AdsSettings.instance.flags.read(flag);
            mt mediation = (mt) adapter.b;
            if (version < minVersion) {
                try {
                    mediation.a.k0();
                } catch (Throwable e) {
                    throw new ft(e);
                }
            } else {
                try {
                    mediation.a.K1(new WrappedObject(context));
                } catch (Throwable e) {
                    throw new ft(e);
                }
            }
            return;
        } catch (ft e) {
            error = e;
        }
        ClientLog.error("Cannot show interstitial.");
        throw new Rj(error.getCause());
    }

    @Override
    public JSONObject g() {
        return ((Pk) this.first).k();
    }

    @Override
    public JSONObject a_6() {
        return ((Pk) this.first).s();
    }

    @Override
    public int getPriority(LoadOptions options) {
        return ((ResourceWriter) this.second).getPriority(options);
    }

    @Override
    public void deliverResult() {
        try {
            ((Yd) this.first).b((V9) ((s6) ((ServiceHolder) this.second).service).t());
        } catch (DeadObjectException e) {
            ((Yd) this.first).c(e);
        }
    }

    /**
     * Same upward forwarding pattern for resume changes.
     */
    public void onResumeChanged(boolean recursive) {
        FragmentNode parent = ((FragmentRegistry) this.second).parent;
        if (parent != null) {
            parent.parentRegistry().lifecycleDispatcher.onResumeChanged(true);
        }

        Iterator iterator = ((CopyOnWriteArrayList) this.first).iterator();
        if (iterator.hasNext()) {
            Bo.u(iterator.next());
            throw null;
        }
    }

    @Override
    public void a() {
        H5 service = (T7) ((ap) this.first).b;
        Parcel parcel = service.V();
        J5.e(parcel, (S7) this.second);
        service.p1(parcel, 1);
    }

    @Override
    public void z(Throwable error) {
        switch (this.type) {
            case 14:
                ((Zd) this.second).a();
                return;
            case 18:
            case 19:
                break;
            default:
                // Every other type reports the error to the client in first. It uses the
                // Throwable's own message unless no.r rejects it, in which case the derived info's
                // message is used, together with the derived code. A RemoteException is logged and
                // swallowed.
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Bc client = (Bc) this.first;
                    AdErrorInfo info = tm.c(error);
                    String message = no.r(error.getMessage()) ? info.message : error.getMessage();
                    client.X(new ErrorParcel(message, info.code));
                    break;
                } catch (RemoteException e) {
                    AdLogger.warn("Service can't call client", e);
                    break;
                }
        }
    }

    @Override
    public boolean ping(String url) {
        PingHelper helper = AdUtils.pingHelper;
        AdUtils utils = AdsRuntime.instance.utils;
        AdUtils.pingUrl((Context) this.first, (String) this.second, url);
        return true;
    }

    /**
     * For each caption format in first, gets a track output from output with an id from the
     * generator, builds a copy of the format with selected fields, hands it to the output, and
     * stores the output in second. The loop is bounded by the length of second, so first must hold
     * at least that many formats; the List constructor makes the two sizes equal.
     */
    public void createTracks(Q_2 output, n3_2 idGenerator) {
        int index = 0;
        while (true) {
            k0_2[] outputs = (k0_2[]) this.second;
            if (index >= outputs.length) {
                return;
            }
            idGenerator.a();
            idGenerator.b();
            k0_2 trackOutput = output.q(idGenerator.d, 3);
            t2_2 format = (t2_2) ((List) this.first).get(index);
            String mimeType = format.l;
            boolean isCea608 = "application/cea-608".equals(mimeType);
            // Only the two caption MIME types pass; bn.O is given the message and this result.
            boolean valid = isCea608 || "application/cea-708".equals(mimeType);
            bn.O("Invalid closed caption MIME type provided: ".concat(String.valueOf(mimeType)), valid);
            String id = format.a;
            // A format without its own id takes the generator's e field, read after b() is called
            // again.
            if (id == null) {
                idGenerator.b();
                id = idGenerator.e;
            }
            L1_2 builder = new L1_2();
            builder.a = id;
            builder.f(mimeType);
            builder.d = format.d;
            builder.c = format.c;
            builder.C = format.D;
            builder.m = format.n;
            trackOutput.b(new t2_2(builder));
            outputs[index] = trackOutput;
            index++;
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 3:
                return "Bounds{lower=" + (InsetValues) this.first + " upper=" + (InsetValues) this.second + "}";
            case 4: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry head = (LinkedEntry) this.first;
                LinkedEntry current = head.next;
                boolean hasEntries = false;
                while (!current.equals(head)) {
                    builder.append('{');
                    builder.append(current.key);
                    builder.append(':');
                    ArrayList values = current.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    current = current.next;
                    hasEntries = true;
                }
                if (hasEntries) {
                    // Trims the trailing ", " left after the last entry; an empty map prints as
                    // "GroupedLinkedMap(  )".
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Type 12 holds a Context in second, and first stays null until a_4 builds the cache
     * directory.
     */
    public TypedHolder(Context context) {
        this.type = 12;
        this.second = context;
        this.first = null;
    }

    /**
     * Type 26 keeps the flags in first and collects the value for each key index from values into
     * second. getClass() on each value throws a NullPointerException as soon as a flag has no
     * value, before the array is stored.
     */
    public TypedHolder(U0_2 flags, SparseArray values) {
        this.type = 26;
        this.first = flags;
        SparseBooleanArray flagArray = flags.a;
        SparseArray selected = new SparseArray<>(flagArray.size());
        for (int index = 0; index < flagArray.size(); index++) {
            int flag = flags.a(index);
            gH value = (gH) values.get(flag);
            value.getClass();
            selected.append(flag, value);
        }
        this.second = selected;
    }

    /**
     * Type 24 keeps only the source, in second, and leaves first null.
     */
    public TypedHolder(lt source) {
        this.type = 24;
        this.second = source;
    }

    /**
     * Type 29 pairs an empty listener list in first with the registry in second, which is the
     * layout every on...Changed method expects.
     */
    public TypedHolder(FragmentRegistry registry) {
        this.type = 29;
        this.first = new CopyOnWriteArrayList<>();
        this.second = registry;
    }

    public TypedHolder(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * The parameters come in the order second, first, so call sites must pass the second slot
     * before the first one.
     */
    public TypedHolder(Object second, Object first, int type, boolean swapped) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 11 sizes the output array to the number of formats, so createTracks fills one output
     * per format.
     */
    public TypedHolder(List formats) {
        this.type = 11;
        this.first = formats;
        this.second = new k0_2[formats.size()];
    }

    /**
     * Type 7 keeps the database in first for the dependency queries and an insert adapter bound to
     * the same database in second.
     */
    public TypedHolder(Database database) {
        this.type = 7;
        this.first = database;
        this.second = new DependencyInsertAdapter(database, 0);
    }
}
