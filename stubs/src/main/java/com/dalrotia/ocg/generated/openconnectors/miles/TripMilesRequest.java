// Stand-in for the generated client class TripMilesRequest of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

/**
 * TripMilesRequest of the open connector miles message, as read and filled by its callers.
 */
public class TripMilesRequest implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private BoundWithSegments[] bound;
    private TravellerTypeCount[] travellerTypesCount;
    private String frequentFlyerID;
    private String officeID;
    private Calendar pnrCreationDate;
    private String[] promotionCodeID;
    private String[] externalIDs;

    /** @return the bound */
    public BoundWithSegments[] getBound() { return bound; }
    /** @param bound the bound */
    public void setBound(BoundWithSegments[] bound) { this.bound = bound; }

    /** @return the travellerTypesCount */
    public TravellerTypeCount[] getTravellerTypesCount() { return travellerTypesCount; }
    /** @param travellerTypesCount the travellerTypesCount */
    public void setTravellerTypesCount(TravellerTypeCount[] travellerTypesCount) { this.travellerTypesCount = travellerTypesCount; }

    /** @return the frequentFlyerID */
    public String getFrequentFlyerID() { return frequentFlyerID; }
    /** @param frequentFlyerID the frequentFlyerID */
    public void setFrequentFlyerID(String frequentFlyerID) { this.frequentFlyerID = frequentFlyerID; }

    /** @return the officeID */
    public String getOfficeID() { return officeID; }
    /** @param officeID the officeID */
    public void setOfficeID(String officeID) { this.officeID = officeID; }

    /** @return the pnrCreationDate */
    public Calendar getPnrCreationDate() { return pnrCreationDate; }
    /** @param pnrCreationDate the pnrCreationDate */
    public void setPnrCreationDate(Calendar pnrCreationDate) { this.pnrCreationDate = pnrCreationDate; }

    /** @return the promotionCodeID */
    public String[] getPromotionCodeID() { return promotionCodeID; }
    /** @param promotionCodeID the promotionCodeID */
    public void setPromotionCodeID(String[] promotionCodeID) { this.promotionCodeID = promotionCodeID; }

    /** @return the externalIDs */
    public String[] getExternalIDs() { return externalIDs; }
    /** @param externalIDs the externalIDs */
    public void setExternalIDs(String[] externalIDs) { this.externalIDs = externalIDs; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof TripMilesRequest)) {
            return false;
        }
        TripMilesRequest other = (TripMilesRequest) obj;
        return Arrays.equals(bound, other.bound)
            && Arrays.equals(travellerTypesCount, other.travellerTypesCount)
            && Objects.equals(frequentFlyerID, other.frequentFlyerID)
            && Objects.equals(officeID, other.officeID)
            && Objects.equals(pnrCreationDate, other.pnrCreationDate)
            && Arrays.equals(promotionCodeID, other.promotionCodeID)
            && Arrays.equals(externalIDs, other.externalIDs);
    }

    public int hashCode() {
        return Objects.hash(Arrays.hashCode(bound), Arrays.hashCode(travellerTypesCount), frequentFlyerID, officeID, pnrCreationDate, Arrays.hashCode(promotionCodeID), Arrays.hashCode(externalIDs));
    }
}
