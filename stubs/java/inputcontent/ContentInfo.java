// Stand-in for AndroidX core's InputContentInfoCompat implementation interface (private to
// androidx.core): the content an input method commits.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object unwrap();

    void requestPermission();

    void releasePermission();
}
