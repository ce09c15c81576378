// Stand-in for Firebase's inject.Provider, holding a component that is already available.
package inject;

public final class Provider {
    private final Object component;

    public Provider(Object component) {
        this.component = component;
    }

    public Object get() {
        return component;
    }
}
