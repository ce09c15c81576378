// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult under its shrunk name.
package C2;

public final class p_2 {
}
