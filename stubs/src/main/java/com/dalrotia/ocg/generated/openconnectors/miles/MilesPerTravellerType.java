// Stand-in for the generated client class MilesPerTravellerType of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Objects;

/**
 * MilesPerTravellerType of the open connector miles message, as read and filled by its callers.
 */
public class MilesPerTravellerType implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String travellerType;
    private int costTaxExclusiveWithoutDiscount;
    private Integer costTaxExclusiveWithDiscount;
    private Integer costTaxInclusiveWithoutDiscount;
    private Integer costTaxInclusiveWithDiscount;

    /** @return the travellerType */
    public String getTravellerType() { return travellerType; }
    /** @param travellerType the travellerType */
    public void setTravellerType(String travellerType) { this.travellerType = travellerType; }

    /** @return the costTaxExclusiveWithoutDiscount */
    public int getCostTaxExclusiveWithoutDiscount() { return costTaxExclusiveWithoutDiscount; }
    /** @param costTaxExclusiveWithoutDiscount the costTaxExclusiveWithoutDiscount */
    public void setCostTaxExclusiveWithoutDiscount(int costTaxExclusiveWithoutDiscount) { this.costTaxExclusiveWithoutDiscount = costTaxExclusiveWithoutDiscount; }

    /** @return the costTaxExclusiveWithDiscount */
    public Integer getCostTaxExclusiveWithDiscount() { return costTaxExclusiveWithDiscount; }
    /** @param costTaxExclusiveWithDiscount the costTaxExclusiveWithDiscount */
    public void setCostTaxExclusiveWithDiscount(Integer costTaxExclusiveWithDiscount) { this.costTaxExclusiveWithDiscount = costTaxExclusiveWithDiscount; }

    /** @return the costTaxInclusiveWithoutDiscount */
    public Integer getCostTaxInclusiveWithoutDiscount() { return costTaxInclusiveWithoutDiscount; }
    /** @param costTaxInclusiveWithoutDiscount the costTaxInclusiveWithoutDiscount */
    public void setCostTaxInclusiveWithoutDiscount(Integer costTaxInclusiveWithoutDiscount) { this.costTaxInclusiveWithoutDiscount = costTaxInclusiveWithoutDiscount; }

    /** @return the costTaxInclusiveWithDiscount */
    public Integer getCostTaxInclusiveWithDiscount() { return costTaxInclusiveWithDiscount; }
    /** @param costTaxInclusiveWithDiscount the costTaxInclusiveWithDiscount */
    public void setCostTaxInclusiveWithDiscount(Integer costTaxInclusiveWithDiscount) { this.costTaxInclusiveWithDiscount = costTaxInclusiveWithDiscount; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof MilesPerTravellerType)) {
            return false;
        }
        MilesPerTravellerType other = (MilesPerTravellerType) obj;
        return Objects.equals(travellerType, other.travellerType)
            && costTaxExclusiveWithoutDiscount == other.costTaxExclusiveWithoutDiscount
            && Objects.equals(costTaxExclusiveWithDiscount, other.costTaxExclusiveWithDiscount)
            && Objects.equals(costTaxInclusiveWithoutDiscount, other.costTaxInclusiveWithoutDiscount)
            && Objects.equals(costTaxInclusiveWithDiscount, other.costTaxInclusiveWithDiscount);
    }

    public int hashCode() {
        return Objects.hash(travellerType, costTaxExclusiveWithoutDiscount, costTaxExclusiveWithDiscount, costTaxInclusiveWithoutDiscount, costTaxInclusiveWithDiscount);
    }
}
