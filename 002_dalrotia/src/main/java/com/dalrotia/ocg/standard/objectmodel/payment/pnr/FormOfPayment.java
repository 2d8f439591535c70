package com.dalrotia.ocg.standard.objectmodel.payment.pnr;

import java.util.List;

/**
 * Represents a PNR FormOfPayment element.
 */
public interface FormOfPayment extends PNRElement {

    /**
     * Get the Association element of the PNR FormOfPayment.
     * 
     * @return PaymentAssociation object.
     */
    PaymentAssociation getAssociation();

    /**
     * Set the Association element of the PNR FormOfPayment.
     * 
     * @param association PaymentAssociation instance.
     */
    void setAssociation(PaymentAssociation association);

    /**
     * Check if the given passenger is inside this FPO.
     * 
     * @param pax to check.
     * 
     * @return true if the passenger is associated to the FPO. false otherwise.
     */
    boolean contains(Passenger pax);

    /**
     * Returns the passengers list.
     * 
     * @return the passengers list.
     */
    List getPassenger();

    /**
     * Return the passenger identified by the given passenger or null if not present.
     * 
     * @param pax to get.
     * 
     * @return the given passenger reference or null.
     */
    Passenger getPassenger(Passenger pax);
}
