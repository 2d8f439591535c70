// Stand-in for the generated client class MilesPerBound of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Arrays;
import java.util.Objects;

/**
 * MilesPerBound of the open connector miles message, as read and filled by its callers.
 */
public class MilesPerBound implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private MilesPerFarePartition[] milesInfo;

    /** @return the milesInfo */
    public MilesPerFarePartition[] getMilesInfo() { return milesInfo; }
    /** @param milesInfo the milesInfo */
    public void setMilesInfo(MilesPerFarePartition[] milesInfo) { this.milesInfo = milesInfo; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof MilesPerBound)) {
            return false;
        }
        MilesPerBound other = (MilesPerBound) obj;
        return Arrays.equals(milesInfo, other.milesInfo);
    }

    public int hashCode() {
        return Arrays.hashCode(milesInfo);
    }
}
