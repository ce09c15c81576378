// Stand-in for AndroidX ContentInfoCompat's builder below API 31; the platform one (contentcompat) extends it.
package view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class CompatContentInfoBuilder implements ContentInfoBuilder {
    public ClipData clip;
    public int source;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfo build() {
        return new ContentInfo(clip, source, linkUri, extras);
    }
}
