// Stand-in for Glide's ImageReader interface (package-private in Glide): reads a bitmap and its
// header from one source. The merged copies name the orientation read both getImageOrientation
// and getOrientation; each implements one.
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface BitmapReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    default void stopGrowingBuffers() {
    }

    default int getImageOrientation() throws IOException {
        return getOrientation();
    }

    default int getOrientation() throws IOException {
        return getImageOrientation();
    }

    ImageHeaderParser.ImageType getImageType() throws IOException;
}
