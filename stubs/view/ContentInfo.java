// Stand-in for AndroidX ContentInfoCompat (flags 0).
package view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentInfo {
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    public ContentInfo(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }
}
