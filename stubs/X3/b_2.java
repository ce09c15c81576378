// Stand-in for a Flutter plugin under its shrunk name that keeps the event sink of its stream in w.
package X3;

public class b_2 {
    public q4.g_2 w;
}
