// Stand-in for Kotlin's Function2 under its shrunk name: h = invoke.
package c5;

public interface p_2 {
    Object h(Object first, Object second);
}
