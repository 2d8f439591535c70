// Stand-in for the generated client class MilesPerTravellerType of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

/**
 * MilesPerTravellerType of the miles provider web service message, as read and filled by its callers.
 */
public class MilesPerTravellerType implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String travellerType;
    private Integer costTaxExclusiveWithoutDiscount;
    private Integer costTaxExclusiveWithDiscount;
    private Integer costTaxInclusiveWithoutDiscount;
    private Integer costTaxInclusiveWithDiscount;

    /** @return the travellerType */
    public String getTravellerType() { return travellerType; }
    /** @param travellerType the travellerType */
    public void setTravellerType(String travellerType) { this.travellerType = travellerType; }

    /** @return the costTaxExclusiveWithoutDiscount */
    public Integer getCostTaxExclusiveWithoutDiscount() { return costTaxExclusiveWithoutDiscount; }
    /** @param costTaxExclusiveWithoutDiscount the costTaxExclusiveWithoutDiscount */
    public void setCostTaxExclusiveWithoutDiscount(Integer costTaxExclusiveWithoutDiscount) { this.costTaxExclusiveWithoutDiscount = costTaxExclusiveWithoutDiscount; }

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
}
