// Stand-in for Glide's ImageReader interface (package-private in Glide): reads a bitmap and its
// header from one source.
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser

interface BitmapReader {
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap?

    fun stopGrowingBuffers()

    fun getImageOrientation(): Int

    fun getImageType(): ImageHeaderParser.ImageType
}
