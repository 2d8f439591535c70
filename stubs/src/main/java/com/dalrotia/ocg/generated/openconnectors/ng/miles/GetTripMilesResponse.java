// Stand-in for the generated client class GetTripMilesResponse of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

/**
 * GetTripMilesResponse of the miles provider web service message, as read and filled by its callers.
 */
public class GetTripMilesResponse implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TotalMilesInfo getTripMilesReturn;

    /** @return the getTripMilesReturn */
    public TotalMilesInfo getGetTripMilesReturn() { return getTripMilesReturn; }
    /** @param getTripMilesReturn the getTripMilesReturn */
    public void setGetTripMilesReturn(TotalMilesInfo getTripMilesReturn) { this.getTripMilesReturn = getTripMilesReturn; }
}
