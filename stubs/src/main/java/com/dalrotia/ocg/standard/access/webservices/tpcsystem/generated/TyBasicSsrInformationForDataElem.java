// Stand-in for the generated client class TyBasicSsrInformationForDataElem of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.math.BigDecimal;

/**
 * TyBasicSsrInformationForDataElem of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyBasicSsrInformationForDataElem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String type;
    private String status;
    private BigDecimal quantity;
    private String[] freeText;

    /** @return the type */
    public String getType() { return type; }
    /** @param type the type */
    public void setType(String type) { this.type = type; }

    /** @return the status */
    public String getStatus() { return status; }
    /** @param status the status */
    public void setStatus(String status) { this.status = status; }

    /** @return the quantity */
    public BigDecimal getQuantity() { return quantity; }
    /** @param quantity the quantity */
    public void setQuantity(BigDecimal quantity) { this.quantity = quantity; }

    /** @return the freeText at the index */
    public String getFreeText(int i) { return freeText[i]; }
    /** @return the freeText */
    public String[] getFreeText() { return freeText; }
    /** @param freeText the freeText */
    public void setFreeText(String[] freeText) { this.freeText = freeText; }
}
