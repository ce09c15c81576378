/*
 * Immutable pair of a router's model and version text, compared by both values. BoardInfoFetcher
 * builds it with empty strings where the router gave no value.
 */
package app.mikrotik;

public final class RouterInfo {
    public final String model;
    public final String version;

    public RouterInfo(String model, String version) {
        this.model = model;
        this.version = version;
    }

    @Override
    public final String toString() {
        return "RouterInfo(model=" + this.model + ", version=" + this.version + ")";
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so both must be non-null. For example, model "a" (hash 97)
        // and version "b" (hash 98) give 97*31+98 = 3105.
        return this.version.hashCode() + (this.model.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouterInfo)) {
            return false;
        }
        RouterInfo routerInfo = (RouterInfo) other;
        return d5.g_2.a(this.model, routerInfo.model) && d5.g_2.a(this.version, routerInfo.version);
    }
}
