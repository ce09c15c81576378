// Stand-in for Gson's ObjectConstructor, joined with the real Gson interface.
package construction;

public interface ObjectFactory extends com.google.gson.internal.ObjectConstructor<Object> {
}
