// Stand-in for the generated client class TyRelatedProductInformation of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.math.BigDecimal;

/**
 * TyRelatedProductInformation of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyRelatedProductInformation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private BigDecimal quantity;
    private String status1;

    /** @return the quantity */
    public BigDecimal getQuantity() { return quantity; }
    /** @param quantity the quantity */
    public void setQuantity(BigDecimal quantity) { this.quantity = quantity; }

    /** @return the status1 */
    public String getStatus1() { return status1; }
    /** @param status1 the status1 */
    public void setStatus1(String status1) { this.status1 = status1; }
}
