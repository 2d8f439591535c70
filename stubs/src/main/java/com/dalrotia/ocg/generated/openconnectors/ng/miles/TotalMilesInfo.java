// Stand-in for the generated client class TotalMilesInfo of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import java.util.ArrayList;
import java.util.List;

/**
 * TotalMilesInfo of the miles provider web service message, as read and filled by its callers.
 */
public class TotalMilesInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private List<ItineraryMiles> itineraryMilesInfo;
    private List<String> redemptionRemarks;
    private String awardType;
    private List<StructurePromotionCode> promotionCode;

    /** @return the live list of itineraryMilesInfo, created empty when first read */
    public List<ItineraryMiles> getItineraryMilesInfo() { if (itineraryMilesInfo == null) { itineraryMilesInfo = new ArrayList<ItineraryMiles>(); } return itineraryMilesInfo; }

    /** @return the live list of redemptionRemarks, created empty when first read */
    public List<String> getRedemptionRemarks() { if (redemptionRemarks == null) { redemptionRemarks = new ArrayList<String>(); } return redemptionRemarks; }

    /** @return the awardType */
    public String getAwardType() { return awardType; }
    /** @param awardType the awardType */
    public void setAwardType(String awardType) { this.awardType = awardType; }

    /** @return the live list of promotionCode, created empty when first read */
    public List<StructurePromotionCode> getPromotionCode() { if (promotionCode == null) { promotionCode = new ArrayList<StructurePromotionCode>(); } return promotionCode; }
}
