// Stand-in for the generated client class GetMinimumMilesForFareFamily of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

/**
 * GetMinimumMilesForFareFamily of the miles provider web service message, as read and filled by its callers.
 */
public class GetMinimumMilesForFareFamily implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private MinimumMilesRequest in0;

    /** @return the in0 */
    public MinimumMilesRequest getIn0() { return in0; }
    /** @param in0 the in0 */
    public void setIn0(MinimumMilesRequest in0) { this.in0 = in0; }
}
