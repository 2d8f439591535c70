// Stand-in for the generated client class GetMinimumMilesForFareFamilyResponse of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

/**
 * GetMinimumMilesForFareFamilyResponse of the miles provider web service message, as read and filled by its callers.
 */
public class GetMinimumMilesForFareFamilyResponse implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TotalMilesInfo getMinimumMilesForFareFamilyReturn;

    /** @return the getMinimumMilesForFareFamilyReturn */
    public TotalMilesInfo getGetMinimumMilesForFareFamilyReturn() { return getMinimumMilesForFareFamilyReturn; }
    /** @param getMinimumMilesForFareFamilyReturn the getMinimumMilesForFareFamilyReturn */
    public void setGetMinimumMilesForFareFamilyReturn(TotalMilesInfo getMinimumMilesForFareFamilyReturn) { this.getMinimumMilesForFareFamilyReturn = getMinimumMilesForFareFamilyReturn; }
}
