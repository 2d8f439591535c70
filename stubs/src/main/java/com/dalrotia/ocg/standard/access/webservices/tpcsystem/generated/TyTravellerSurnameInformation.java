// Stand-in for the generated client class TyTravellerSurnameInformation of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.math.BigDecimal;

/**
 * TyTravellerSurnameInformation of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyTravellerSurnameInformation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String surname;
    private BigDecimal quantity;

    /** @return the surname */
    public String getSurname() { return surname; }
    /** @param surname the surname */
    public void setSurname(String surname) { this.surname = surname; }

    /** @return the quantity */
    public BigDecimal getQuantity() { return quantity; }
    /** @param quantity the quantity */
    public void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
}
