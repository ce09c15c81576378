// Stand-in for Kotlin's ResultKt under its shrunk name: v = throwOnFailure.
package a;

public final class a_2 {
    private a_2() {
    }

    /** Throws the failure a coroutine was resumed with; any other result passes. */
    public static void v(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
