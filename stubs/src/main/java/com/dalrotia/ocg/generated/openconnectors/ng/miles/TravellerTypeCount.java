// Stand-in for the generated client class TravellerTypeCount of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

/**
 * TravellerTypeCount of the miles provider web service message, as read and filled by its callers.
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
}
