// Stand-in for R8 API-outline helpers that each read one java.nio.file open option.
package mode;

import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;

public final class ModeFlags {
    public static OpenOption readFirstFlag() {
        return StandardOpenOption.CREATE;
    }

    public static OpenOption readSecondFlag() {
        return StandardOpenOption.WRITE;
    }

    public static OpenOption readThirdFlag() {
        return StandardOpenOption.TRUNCATE_EXISTING;
    }

    public static OpenOption readFourthFlag() {
        return StandardOpenOption.APPEND;
    }
}
