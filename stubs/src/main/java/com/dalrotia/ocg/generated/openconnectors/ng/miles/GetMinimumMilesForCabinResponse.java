// Stand-in for the generated client class GetMinimumMilesForCabinResponse of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

/**
 * GetMinimumMilesForCabinResponse of the miles provider web service message, as read and filled by its callers.
 */
public class GetMinimumMilesForCabinResponse implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TotalMilesInfo getMinimumMilesForCabinReturn;

    /** @return the getMinimumMilesForCabinReturn */
    public TotalMilesInfo getGetMinimumMilesForCabinReturn() { return getMinimumMilesForCabinReturn; }
    /** @param getMinimumMilesForCabinReturn the getMinimumMilesForCabinReturn */
    public void setGetMinimumMilesForCabinReturn(TotalMilesInfo getMinimumMilesForCabinReturn) { this.getMinimumMilesForCabinReturn = getMinimumMilesForCabinReturn; }
}
