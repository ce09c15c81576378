// Stand-in for AndroidX ContentInfoCompat's API 31 builder; the platform ContentInfo is made at delivery.
package contentcompat;

import android.content.ClipData;

import view.CompatContentInfoBuilder;

public final class PlatformContentInfoBuilder extends CompatContentInfoBuilder {
    public PlatformContentInfoBuilder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
