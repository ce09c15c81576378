// Stand-in for an R8-merged lambda class: kind tells which lambda, 19 being Flutter's PlatformPlugin message
// handler bound to its plugin (target).
package C;

public final class a_2 {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
