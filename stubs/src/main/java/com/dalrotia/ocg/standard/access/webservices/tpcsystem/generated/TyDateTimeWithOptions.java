// Stand-in for the generated client class TyDateTimeWithOptions of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.util.Date;

/**
 * TyDateTimeWithOptions of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyDateTimeWithOptions implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String qualifier;
    private Date date;
    private String time;

    /** @return the qualifier */
    public String getQualifier() { return qualifier; }
    /** @param qualifier the qualifier */
    public void setQualifier(String qualifier) { this.qualifier = qualifier; }

    /** @return the date */
    public Date getDate() { return date; }
    /** @param date the date */
    public void setDate(Date date) { this.date = date; }

    /** @return the time */
    public String getTime() { return time; }
    /** @param time the time */
    public void setTime(String time) { this.time = time; }
}
