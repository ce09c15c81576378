// Stand-in for AndroidX InputContentInfoCompat.
package input;

import inputcontent.InputContentSource;

public final class InputContent {
    public final InputContentSource impl;

    public InputContent(InputContentSource impl) {
        this.impl = impl;
    }
}
