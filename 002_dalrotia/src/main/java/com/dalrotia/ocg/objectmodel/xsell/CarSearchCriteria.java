package com.dalrotia.ocg.objectmodel.xsell;

import java.util.Date;

/**
 * Car variant of SearchCriteria. It adds pick-up and drop-off dates and locations on top of the
 * inherited filter type and type. Nothing checks that the pick-up date comes before the drop-off
 * date.
 */
public class CarSearchCriteria extends SearchCriteria {

    /**
     * serialVersionUID is per class, so this one covers only the fields declared here.
     */
    private static final long serialVersionUID = 1L;

    /**
     * dropOffDate
     */
    private Date dropOffDate;

    /**
     * dropOffLocationCode
     */
    private String dropOffLocationCode;

    /**
     * pickUpDate
     */
    private Date pickUpDate;
    
    /**
     * pickUpLocationAreaCode
     */
    private String pickUpLocationAreaCode;
    
    /**
     * pickUpLocationCode
     */
    private String pickUpLocationCode;

    /**
     * @return Returns the dropOffDate.
     */
    public Date getDropOffDate() {
        return dropOffDate;
    }

    /**
     * @param dropOffDate The dropOffDate to set.
     */
    public void setDropOffDate(Date dropOffDate) {
        // Stores the caller's Date object itself, so later changes to it show through here.
        this.dropOffDate = dropOffDate;
    }

    /**
     * @return Returns the dropOffLocationCode.
     */
    public String getDropOffLocationCode() {
        return dropOffLocationCode;
    }

    /**
     * @param dropOffLocationCode The dropOffLocationCode to set.
     */
    public void setDropOffLocationCode(String dropOffLocationCode) {
        this.dropOffLocationCode = dropOffLocationCode;
    }

    /**
     * @return Returns the pickUpDate.
     */
    public Date getPickUpDate() {
        return pickUpDate;
    }

    /**
     * @param pickUpDate The pickUpDate to set.
     */
    public void setPickUpDate(Date pickUpDate) {
        this.pickUpDate = pickUpDate;
    }

    /**
     * @return Returns the pickUpLocationAreaCode.
     */
    public String getPickUpLocationAreaCode() {
        return pickUpLocationAreaCode;
    }

    /**
     * @param pickUpLocationAreaCode The pickUpLocationAreaCode to set.
     */
    public void setPickUpLocationAreaCode(String pickUpLocationAreaCode) {
        this.pickUpLocationAreaCode = pickUpLocationAreaCode;
    }

    /**
     * @return Returns the pickUpLocationCode.
     */
    public String getPickUpLocationCode() {
        return pickUpLocationCode;
    }

    /**
     * @param pickUpLocationCode The pickUpLocationCode to set.
     */
    public void setPickUpLocationCode(String pickUpLocationCode) {
        this.pickUpLocationCode = pickUpLocationCode;
    }

    @Override
    public String toString() {
        // Also prints the inherited getFilterType() and getType() values. Unset fields appear as
        // null.
        return "CarSearchCriteria [dropOffDate=" + dropOffDate + ", dropOffLocationCode=" + dropOffLocationCode
                + ", pickUpDate=" + pickUpDate + ", pickUpLocationAreaCode=" + pickUpLocationAreaCode
                + ", pickUpLocationCode=" + pickUpLocationCode + ", getFilterType()=" + getFilterType() + ", getType()="
                + getType() + "]";
    }    
}
