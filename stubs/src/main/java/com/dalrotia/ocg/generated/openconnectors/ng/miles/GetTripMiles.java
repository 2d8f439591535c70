// Stand-in for the generated client class GetTripMiles of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

/**
 * GetTripMiles of the miles provider web service message, as read and filled by its callers.
 */
public class GetTripMiles implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TripMilesRequest in0;

    /** @return the in0 */
    public TripMilesRequest getIn0() { return in0; }
    /** @param in0 the in0 */
    public void setIn0(TripMilesRequest in0) { this.in0 = in0; }
}
