/*
 * Immutable value holding a user's uptime limit in seconds and transfer limit in bytes, compared
 * by both fields. LimitCollector creates one for each named row.
 */
package app.mikrotik;

public final class UserLimit {
    public final long uptimeLimitSec;
    public final double transferLimitBytes;

    /**
     * The transfer limit comes first in the arguments even though it is declared second, matching
     * LimitCollector's call with (limit, uptimeLimit).
     */
    public UserLimit(double transferLimitBytes, long uptimeLimitSec) {
        this.uptimeLimitSec = uptimeLimitSec;
        this.transferLimitBytes = transferLimitBytes;
    }

    @Override
    public final String toString() {
        return "UmLimit(uptimeLimitSec=" + this.uptimeLimitSec + ", transferLimitBytes=" + this.transferLimitBytes + ")";
    }

    @Override
    public final int hashCode() {
        long uptime = this.uptimeLimitSec;
        long transferBits = Double.doubleToLongBits(this.transferLimitBytes);
        // Folds each field's 64-bit pattern to 32 bits by xor with its high half, then combines
        // them as uptime hash * 31 + transfer hash.
        return ((int) (transferBits ^ (transferBits >>> 32))) + (((int) (uptime ^ (uptime >>> 32))) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserLimit)) {
            return false;
        }
        UserLimit userLimit = (UserLimit) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches the
        // bit-based hashCode.
        return this.uptimeLimitSec == userLimit.uptimeLimitSec && Double.compare(this.transferLimitBytes, userLimit.transferLimitBytes) == 0;
    }
}
