package com.dalrotia.ocg.objectmodel.xsell;

import java.util.Date;

/**
 * Hotel variant of SearchCriteria with one location code and two dates, bDate and eDate. Nothing
 * checks the order of the two dates.
 */
public class HotelSearchCriteria extends SearchCriteria {

    private static final long serialVersionUID = 1L;

    /**
     * bDate
     */
    private Date bDate;

    /**
     * eDate
     */
    private Date eDate;

    /**
     * locationCode
     */
    private String locationCode;

    /**
     * @return Returns the bDate.
     */
    public Date getBDate() {
        return bDate;
    }
    /**
     * @param date The bDate to set.
     */
    public void setBDate(Date date) {
        // Stores the caller's Date object itself, so later changes to it show through here.
        bDate = date;
    }

    /**
     * @return Returns the eDate.
     */
    public Date getEDate() {
        return eDate;
    }
    /**
     * @param date The eDate to set.
     */
    public void setEDate(Date date) {
        eDate = date;
    }

    /**
     * @return Returns the locationCode.
     */
    public String getLocationCode() {
        return locationCode;
    }
    /**
     * @param locationCode The locationCode to set.
     */
    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    @Override
    public String toString() {
        // Also prints the inherited filter type and type, and unset fields appear as null.
        return "HotelSearchCriteria [bDate=" + bDate + ", eDate=" + eDate + ", locationCode=" + locationCode
                + ", getFilterType()=" + getFilterType() + ", getType()=" + getType() + "]";
    }    
}
