// Stand-in for the generated client class _tyItineraryItem_ReferencePositionDefinition of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.math.BigDecimal;

/**
 * _tyItineraryItem_ReferencePositionDefinition of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _tyItineraryItem_ReferencePositionDefinition implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String segmName;
    private BigDecimal refNo;
    private String refQlf;

    /** @return the segmName */
    public String getSegmName() { return segmName; }
    /** @param segmName the segmName */
    public void setSegmName(String segmName) { this.segmName = segmName; }

    /** @return the refNo */
    public BigDecimal getRefNo() { return refNo; }
    /** @param refNo the refNo */
    public void setRefNo(BigDecimal refNo) { this.refNo = refNo; }

    /** @return the refQlf */
    public String getRefQlf() { return refQlf; }
    /** @param refQlf the refQlf */
    public void setRefQlf(String refQlf) { this.refQlf = refQlf; }
}
