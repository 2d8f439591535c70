// Stand-in for the generated client class _DataTransferInfoType_RequestDateTime of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.util.Date;

/**
 * _DataTransferInfoType_RequestDateTime of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _DataTransferInfoType_RequestDateTime implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private Date date;
    private String time;

    /** @return the date */
    public Date getDate() { return date; }
    /** @param date the date */
    public void setDate(Date date) { this.date = date; }

    /** @return the time */
    public String getTime() { return time; }
    /** @param time the time */
    public void setTime(String time) { this.time = time; }
}
