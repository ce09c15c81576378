// Stand-in for Kotlin's Function1 under its shrunk name: i = invoke.
package c5;

public interface l_2 {
    Object i(Object value);
}
