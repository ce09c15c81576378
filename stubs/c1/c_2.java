// Stand-in for two classes R8 merged under one name: Kotlin's MatcherMatchResult (made from a matcher; z() is
// groupValues) and Flutter's PlatformChannel (made with nulls; q is its message-handler slot).
package c1;

import java.util.regex.Matcher;

public class c_2 {
    private final Matcher matcher;
    private k5.d_2 groupValues;
    public C.a_2 q;

    public c_2(Matcher matcher, CharSequence input) {
        // input is dropped here, while Kotlin's MatcherMatchResult keeps it for next().
        this.matcher = matcher;
    }

    /** The groups of the match, made on first use. */
    public k5.d_2 z() {
        if (groupValues == null) {
            groupValues = new k5.d_2(matcher);
        }
        return groupValues;
    }
}
