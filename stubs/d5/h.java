// Stand-in for Kotlin's Lambda under its shrunk name.
package d5;

public abstract class h extends kotlin.jvm.internal.Lambda<Object> {
    public h(int arity) {
        super(arity);
    }
}
