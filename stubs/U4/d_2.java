// Stand-in for Kotlin's Continuation under its shrunk name.
package U4;

public interface d_2 extends kotlin.coroutines.Continuation<Object> {
}
