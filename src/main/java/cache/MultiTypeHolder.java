/*
 * A holder of three untyped slots, first, second and third, that each constructor fills with a
 * different kind of object; each method casts the slots to the types it expects. One layout reads
 * image headers from a ByteBuffer with a list of header parsers and an ArrayPool. Another runs an
 * object pool with a factory and a resetter. Others are Room DAOs over a database, insert adapter
 * and shared statement, or a LifecycleRegistry with a Handler, or scratch byte arrays for
 * little-endian reads. Callers must only call the methods that match the layout they built,
 * because a mismatched slot fails its cast with ClassCastException.
 */
package cache;

import adclient.VideoControllerProxy;
import adclient.VideoLifecycleCallbacks;

import adlog.AdLog;

import android.content.ClipDescription;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.SystemIdInfo;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.pool.FactoryPools;

import com.bumptech.glide.load.ImageHeaderParser;
import com.canhub.cropper.CropImageView;
import com.google.android.gms.internal.ads.El;

import statement.InsertAdapter;

import factory.Poolable;

import image.BitmapReader;

import com.bumptech.glide.load.ImageHeaderParserUtils;

import inputcontent.ContentInfo;

import io.Streams;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bumptech.glide.util.pool.FactoryPools.Resetter;

import statement.SharedStatement;

import streams.StreamReadException;

import androidx.core.util.Pools;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * kind records which constructor layout was used, but only the constructors and toString read it;
 * the other methods rely on the slot contents alone.
 */
public final class MultiTypeHolder implements ContentInfo, BitmapReader, ResourceTranscoder, Pools.Pool, app.dao.SongDatumRingDao {
    public final int kind;
    public final Object first;
    public Object second;
    public Object third;

    /**
     * kind 13 puts a plain Object in first and leaves second and third null. Every other kind gets
     * 2-, 4- and 8-byte scratch arrays, which readIntFromStream and readLongLE reuse on every
     * call, so calls on one instance must not overlap.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                this.first = new Object();
                return;
            default:
                this.first = new byte[2];
                this.second = new byte[4];
                this.third = new byte[8];
                return;
        }
    }

    /**
     * Streams.read may stop short at end of stream; a short count becomes StreamReadException, so
     * callers never parse a partly filled buffer.
     */
    public static void readFully(PushbackInputStream stream, byte[] buffer, int length) throws IOException {
        if (Streams.read(stream, buffer, 0, length) != length) {
            throw new StreamReadException("Could not fill buffer");
        }
    }

    /**
     * Assembles four bytes with the least significant first, masking each with 255 to drop sign
     * extension; bytes {01, 02, 03, 04} give low 0x0201, then (0x04 << 8 | 0x03) << 16 is
     * 0x04030000, and the result is 0x04030201.
     */
    public static int readIntLE(int offset, byte[] bytes) {
        int low = bytes[offset] & 255 | (bytes[offset + 1] & 255) << 8;
        int thirdByte = bytes[offset + 2] & 255;
        return ((bytes[offset + 3] & 255) << 8 | thirdByte) << 16 | low;
    }

    /**
     * Same little-endian order over two bytes; {0x34, 0x12} yields 0x1234, always in 0..65535.
     */
    public static int readShortLE(int offset, byte[] bytes) {
        return (bytes[offset + 1] & 255) << 8 | (bytes[offset] & 255);
    }

    @Override
    public boolean release(Object instance) {
        if (instance instanceof Poolable)
            ((Poolable) instance).getStateVerifier().recycled = true;
        ((Resetter) second).reset(instance);
        return ((Pools.Pool) third).release(instance);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // Rewinding first makes every decode read the buffer from position 0, even after an
        // earlier read moved it.
        ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) first);
        return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, options);
    }

    @Override
    public Object unwrap() {
        return null;
    }

    @Override
    public void requestPermission() {}

    @Override
    public Uri getContentUri() {
        return (Uri) first;
    }

    @Override
    public int getOrientation() throws IOException {
        // Each parser is tried in list order and the first result other than -1 wins; a null
        // buffer or an empty parser list gives -1, meaning unknown.
        ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) first);
        ArrayPool pool = (ArrayPool) third;
        if (buffer != null) {
            List parsers = (List) second;
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
                int orientation;
                try {
                    orientation = parser.getOrientation(buffer, pool);
                } finally {
                    // The rewind sits in finally so the next parser, or the next caller, sees the
                    // whole buffer even when a parser throws.
                    ByteBufferUtil.rewind(buffer);
                }
                if (orientation != -1) {
                    return orientation;
                }
            }
        }
        return -1;
    }

    @Override
    public Resource transcode(Resource bmpResource, Options options) {
        // A BitmapDrawable is rewrapped as a bitmap resource and goes to the second field's
        // transcoder. A GifDrawable goes unchanged to the third field's. Anything else
        // yields null.
        Drawable bmpDrawable = (Drawable) bmpResource.get();
        Object transcoder;
        if (bmpDrawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) bmpDrawable).getBitmap();
            bmpResource = BitmapResource.obtain(bitmap, (BitmapPool) first);
            transcoder = second;
        } else {
            if (!(bmpDrawable instanceof GifDrawable)) {
                return null;
            }
            transcoder = third;
        }
        return ((ResourceTranscoder) transcoder).transcode(bmpResource, options);
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) second;
    }

    @Override
    public void releasePermission() {}

    @Override
    public Uri getLinkUri() {
        return (Uri) third;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        // The buffer is rewound before the parser list in second inspects it, so the type is read
        // from the start.
        ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) first);
        return ImageHeaderParserUtils.getType((List) second, buffer);
    }

    @Override
    public Object acquire() {
        // An empty pool returns null, and the Factory in first then builds a fresh instance,
        // logged only when verbose logging is on for the FactoryPools tag.
        Object instance = ((Pools.Pool) third).acquire();
        if (instance == null) {
            instance = ((FactoryPools.Factory) first).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }
        // Clearing the flag that release sets lets the instance's state verifier treat it as live
        // again.
        if (instance instanceof Poolable) {
            ((Poolable) instance).getStateVerifier().recycled = false;
        }
        return instance;
    }

    public SystemIdInfo getSystemIdInfo(String workSpecId) {
        SystemIdInfo systemIdInfo;
        // The single placeholder takes the work spec id; a null id is bound as SQL NULL instead of
        // a string.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, workSpecId);
        }
        RoomDatabase db = (RoomDatabase) this.first;
        // Throws when called on the main thread, so callers must query from a background thread.
        db.assertNotMainThread();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int workSpecIdIndex = CursorUtil.getColumnIndex(cursor, "work_spec_id");
            int systemIdIndex = CursorUtil.getColumnIndex(cursor, "system_id");
            // Only the first matching row is read; with no row the method returns null. The
            // generation passed to SystemIdInfo is always 0.
            if (cursor.moveToFirst()) {
                systemIdInfo = new SystemIdInfo(cursor.getString(workSpecIdIndex), 0, cursor.getInt(systemIdIndex));
            }
            else {
                systemIdInfo = null;
            }
            return systemIdInfo;
        }
        finally {
            // Closing the cursor and releasing the query run in finally so both are freed whether
            // the read returns or throws.
            cursor.close();
            query.release();
        }
    }

    public void insert(SystemIdInfo systemIdInfo) {
        RoomDatabase db = (RoomDatabase) this.first;
        db.assertNotMainThread();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        db.beginTransaction();
        try {
            ((InsertAdapter) this.second).insert(systemIdInfo);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    // Runs any pending dispatch first, then posts the new event ahead of everything else queued.
    public void dispatchEvent(Lifecycle.Event event) {
        Runnable pending = (Runnable) this.third;
        if (pending != null) {
            pending.run();
        }
        // third keeps the latest posted dispatch so the next call can run it first. The Handler
        // belongs to the Looper of the thread that built this holder.
        Runnable dispatch = () -> ((LifecycleRegistry) first).handleLifecycleEvent(event);
        this.third = dispatch;
        ((Handler) second).postAtFrontOfQueue(dispatch);
    }

    public int readIntFromStream(PushbackInputStream pushbackInputStream) throws IOException {
        // Uses the shared 4-byte array from the default layout and fills it completely before
        // decoding.
        byte[] buffer = (byte[]) this.second;
        readFully(pushbackInputStream, buffer, 4);
        return readIntLE(0, buffer);
    }

    public long readLongLE(int offset, byte[] bytes) {
        int remaining = bytes.length - offset;
        byte[] buffer = (byte[]) this.third;
        // When fewer than 8 bytes remain, the scratch array is zeroed so the missing high bytes
        // read as 0. With a 5-byte array and offset 2, three bytes are copied into positions 0 to
        // 2 and positions 3 to 7 stay 0. An offset past the end gives a negative copy length,
        // which makes arraycopy throw.
        if (remaining < 8) {
            Arrays.fill(buffer, (byte) 0);
        }
        System.arraycopy(bytes, offset, buffer, 0, Math.min(bytes.length - offset, 8));
        return (((((((long) (buffer[7] & 255) << 8 | buffer[6] & 255) << 8 | buffer[5] & 255) << 8 | buffer[4] & 255)
                << 8 | buffer[3] & 255) << 8 | buffer[2] & 255) << 8 | buffer[1] & 255) << 8 | buffer[0] & 255;
    }

    public void removeSystemIdInfo(String workSpecId) {
        RoomDatabase db = (RoomDatabase) this.first;
        db.assertNotMainThread();
        SharedStatement statement = (SharedStatement) this.third;
        // The shared statement is acquired, bound, run inside a transaction and released in
        // finally, so it is returned for reuse even when the delete fails.
        SupportSQLiteStatement boundStatement = statement.acquire();
        if (workSpecId == null) {
            boundStatement.bindNull(1);
        }
        else {
            boundStatement.bindString(1, workSpecId);
        }
        db.beginTransaction();
        try {
            boundStatement.executeUpdateDelete();
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
            statement.release(boundStatement);
        }
    }

    @Override
    public String toString() {
        switch(this.kind) {
            case 11:
                // Null slots are skipped; with uri and mimeType null and action "VIEW" the result
                // is "NavDeepLinkRequest{ action=VIEW }".
                StringBuilder sb = new StringBuilder("NavDeepLinkRequest{");
                Uri uri = (Uri) this.first;
                if (uri != null) {
                    sb.append(" uri=");
                    sb.append(String.valueOf(uri));
                }

                String action = (String) this.second;
                if (action != null) {
                    sb.append(" action=");
                    sb.append(action);
                }

                String mimeType = (String) this.third;
                if (mimeType != null) {
                    sb.append(" mimetype=");
                    sb.append(mimeType);
                }

                sb.append(" }");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void setVideoController(final VideoControllerProxy controller) {
        // first serves as the lock for both slots. If callbacks were stored earlier in third, they
        // are wrapped and handed to the new controller at once. A RemoteException is logged, not
        // thrown.
        synchronized (first) {
            second = controller;
            El lifecycleCallbacks = (El) third;
            if (lifecycleCallbacks != null) {
                synchronized (first) {
                    third = lifecycleCallbacks;
                    VideoControllerProxy current = (VideoControllerProxy) second;
                    if (current != null) {
                        try {
                            current.setVideoLifecycleCallbacks(new VideoLifecycleCallbacks(lifecycleCallbacks));
                        } catch (RemoteException e) {
                            AdLog.error("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * kind 12 layout used by acquire and release: the factory in first, the resetter in second and
     * the backing pool in third.
     */
    public MultiTypeHolder(Pools.Pool pool, FactoryPools.Factory factory, Resetter resetter) {
        this.kind = 12;
        this.third = pool;
        this.first = factory;
        this.second = resetter;
    }

    public MultiTypeHolder(LinearLayout linearLayout, AppCompatImageView view, CropImageView imageView, AppCompatButton button) {
        this.kind = 10;
        this.first = view;
        this.second = imageView;
        this.third = button;
    }

    /**
     * new Handler() binds to the current thread's Looper, so this constructor must run on a thread
     * that has one.
     */
    public MultiTypeHolder(LifecycleOwner provider) {
        this.kind = 7;
        this.first = new LifecycleRegistry(provider);
        this.second = new Handler();
    }

    public MultiTypeHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * kind 2 layout: the runnable in first, an empty copy-on-write list in second and an empty map
     * in third.
     */
    public MultiTypeHolder(Runnable runnable) {
        this.kind = 2;
        this.second = new CopyOnWriteArrayList<>();
        this.third = new HashMap<>();
        this.first = runnable;
    }

    /**
     * Which adapter and statement pair is built depends only on whether kind is 5; any other value
     * takes the second pair.
     */
    public MultiTypeHolder(RoomDatabase database, int kind) {
        this.kind = kind;
        this.first = database;
        switch (kind) {
            case 5:
                this.second = new InsertAdapter(database, 2);
                this.third = new SharedStatement(database, 0);
                return;
            default:
                this.second = new InsertAdapter(database, 11);
                this.third = new SharedStatement(database, 15);
                return;
        }
    }

    /**
     * The devotional songs stored in the songs table, in the order they were stored.
     */
    @Override
    public List<SongDatum> getRingTones() {
        // Reads every row with no ordering clause; an empty table yields an empty list, sized up
        // front from the cursor count.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM songs", 0);
        RoomDatabase db = (RoomDatabase) this.first;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            List<SongDatum> songs = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SongDatum song = new SongDatum();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing,
                // and it is looked up again for each row.
                song.setId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
                song.setName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")));
                song.setPath(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "path")));
                song.setDuration(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "duration")));
                songs.add(song);
            }
            return songs;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
