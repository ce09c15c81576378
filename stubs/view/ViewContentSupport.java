// Stand-in for AndroidX ViewCompat.performReceiveContent.
package view;

import android.os.Build;
import android.view.View;

public final class ViewContentSupport {
    /**
     * Offers content to the view; returns what it did not consume, or null if it consumed all.
     * Below API 31 a plain view has no receiver, so everything is handed back.
     */
    public static ContentInfo receiveContent(View view, ContentInfo content) {
        // AndroidX still runs any ViewCompat listener here; this stub doesn't.
        if (Build.VERSION.SDK_INT < 31) {
            return content;
        }
        android.view.ContentInfo payload = new android.view.ContentInfo.Builder(content.clip, content.source)
                .setLinkUri(content.linkUri).setExtras(content.extras).build();
        android.view.ContentInfo remaining = view.performReceiveContent(payload);
        if (remaining == null) {
            return null;
        }
        if (remaining == payload) {
            return content;
        }
        return new ContentInfo(remaining.getClip(), remaining.getSource(), remaining.getLinkUri(), remaining.getExtras());
    }
}
