// Stand-in for the generated client class TotalMilesInfo of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Arrays;
import java.util.Objects;

/**
 * TotalMilesInfo of the open connector miles message, as read and filled by its callers.
 */
public class TotalMilesInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private ItineraryMiles[] itineraryMilesInfo;
    private String[] redemptionRemarks;
    private String awardType;
    private StructurePromotionCode[] promotionCode;

    /** @return the itineraryMilesInfo */
    public ItineraryMiles[] getItineraryMilesInfo() { return itineraryMilesInfo; }
    /** @param itineraryMilesInfo the itineraryMilesInfo */
    public void setItineraryMilesInfo(ItineraryMiles[] itineraryMilesInfo) { this.itineraryMilesInfo = itineraryMilesInfo; }

    /** @return the redemptionRemarks */
    public String[] getRedemptionRemarks() { return redemptionRemarks; }
    /** @param redemptionRemarks the redemptionRemarks */
    public void setRedemptionRemarks(String[] redemptionRemarks) { this.redemptionRemarks = redemptionRemarks; }

    /** @return the awardType */
    public String getAwardType() { return awardType; }
    /** @param awardType the awardType */
    public void setAwardType(String awardType) { this.awardType = awardType; }

    /** @return the promotionCode */
    public StructurePromotionCode[] getPromotionCode() { return promotionCode; }
    /** @param promotionCode the promotionCode */
    public void setPromotionCode(StructurePromotionCode[] promotionCode) { this.promotionCode = promotionCode; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof TotalMilesInfo)) {
            return false;
        }
        TotalMilesInfo other = (TotalMilesInfo) obj;
        return Arrays.equals(itineraryMilesInfo, other.itineraryMilesInfo)
            && Arrays.equals(redemptionRemarks, other.redemptionRemarks)
            && Objects.equals(awardType, other.awardType)
            && Arrays.equals(promotionCode, other.promotionCode);
    }

    public int hashCode() {
        return Objects.hash(Arrays.hashCode(itineraryMilesInfo), Arrays.hashCode(redemptionRemarks), awardType, Arrays.hashCode(promotionCode));
    }
}
