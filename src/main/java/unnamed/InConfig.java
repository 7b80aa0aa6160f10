/*
 * Value object pairing two required surface edges with a list of output configurations, with
 * equality and hashing over all three fields.
 */
package unnamed;

import java.util.ArrayList;

public final class InConfig {
    public final ArrayList outConfigs;
    public final SurfaceEdge primarySurfaceEdge;
    public final SurfaceEdge secondarySurfaceEdge;

    public InConfig(SurfaceEdge primarySurfaceEdge, SurfaceEdge secondarySurfaceEdge, ArrayList outConfigs) {
        // Each edge is checked for null and rejected with a NullPointerException naming the field;
        // outConfigs is stored without a check.
        if (primarySurfaceEdge != null) {
            this.primarySurfaceEdge = primarySurfaceEdge;
            if (secondarySurfaceEdge != null) {
                this.secondarySurfaceEdge = secondarySurfaceEdge;
                this.outConfigs = outConfigs;
                return;
            }
            throw new NullPointerException("Null secondarySurfaceEdge");
        }
        throw new NullPointerException("Null primarySurfaceEdge");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal only to another InConfig whose two edges and list are all equal, the same fields
        // hashCode mixes.
        if (obj instanceof InConfig) {
            InConfig inConfig = (InConfig) obj;
            if (this.primarySurfaceEdge.equals(inConfig.primarySurfaceEdge) && this.secondarySurfaceEdge.equals(inConfig.secondarySurfaceEdge) && this.outConfigs.equals(inConfig.outConfigs)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field's hash and multiplies by 1000003, so field order
        // matters; swapping the two edges generally gives a different hash.
        return ((((this.primarySurfaceEdge.hashCode() ^ 1000003) * 1000003) ^ this.secondarySurfaceEdge.hashCode()) * 1000003) ^ this.outConfigs.hashCode();
    }

    @Override
    public final String toString() {
        return "In{primarySurfaceEdge=" + this.primarySurfaceEdge + ", secondarySurfaceEdge=" + this.secondarySurfaceEdge + ", outConfigs=" + this.outConfigs + "}";
    }
}
