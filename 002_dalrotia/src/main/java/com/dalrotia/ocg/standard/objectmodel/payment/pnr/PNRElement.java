package com.dalrotia.ocg.standard.objectmodel.payment.pnr;

import java.io.Serializable;

/**
 * Represents common properties of shared PNR fields (FormOfPayment, Passenger, ...).
 */
public interface PNRElement extends Serializable {

    /**
     * Get the TattooNumber of the Element.
     * 
     * @return Integer representing the TattooNumber of the Element.
     */
    Integer getTattooNumber();

    /**
     * Set the Element TattooNumber.
     * 
     * @param tattooNumber TattooNumber to set on the element.
     */
    void setTattooNumber(Integer tattooNumber);

    /**
     * Get the Element line number.
     * 
     * @return Line number.
     */
    Integer getLineNumber();

    /**
     * Set the Element lineNumber.
     * 
     * @param lineNumber to set on the element.
     */
    void setLineNumber(Integer lineNumber);
}
