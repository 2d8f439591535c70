// Stand-in for the generated client class TravellerTypeCount of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Objects;

/**
 * TravellerTypeCount of the open connector miles message, as read and filled by its callers.
 */
public class TravellerTypeCount implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String travellerType;
    private int travellerCount;

    /** @return the travellerType */
    public String getTravellerType() { return travellerType; }
    /** @param travellerType the travellerType */
    public void setTravellerType(String travellerType) { this.travellerType = travellerType; }

    /** @return the travellerCount */
    public int getTravellerCount() { return travellerCount; }
    /** @param travellerCount the travellerCount */
    public void setTravellerCount(int travellerCount) { this.travellerCount = travellerCount; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof TravellerTypeCount)) {
            return false;
        }
        TravellerTypeCount other = (TravellerTypeCount) obj;
        return Objects.equals(travellerType, other.travellerType)
            && travellerCount == other.travellerCount;
    }

    public int hashCode() {
        return Objects.hash(travellerType, travellerCount);
    }
}
