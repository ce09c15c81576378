// Stand-in for Kotlin's coroutine intrinsics under their shrunk name: the suspension marker.
package V4;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
