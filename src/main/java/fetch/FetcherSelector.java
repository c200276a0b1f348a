/*
 * Glide DataRewinder.Factory whose behavior is fixed by kind at construction; getDataClass and
 * build switch on the same value, so the class a factory reports always matches the rewinder it
 * builds, except for kind 1.
 */
package fetch;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.DataRewinderRegistry;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

public final class FetcherSelector implements DataRewinder.Factory {
    // 0 handles ByteBuffer data, 1 is the fallback factory, anything else handles ParcelFileDescriptor data
    public final int kind;

    public FetcherSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class getDataClass() {
        switch (kind) {
            case 0:  return ByteBuffer.class;
            // Kind 1 cannot report a data class and throws here, so for that kind only build can
            // be called.
            case 1:  throw new UnsupportedOperationException("Not implemented");
            default: return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataRewinder build(Object data) {
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException when data is not a ByteBuffer, so callers
                // must pass data matching getDataClass.
                return new ByteBufferRewinder((ByteBuffer)data);
            }
            case 1: {
                // A fresh, empty registry is made on every call and picks the rewinder for the
                // data itself.
                return new DataRewinderRegistry().build(data);
            }
            default: {
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor)data);
            }
        }
    }
}
