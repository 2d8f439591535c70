package com.dalrotia.ocg.standard.objectmodel.payment.pnr;

import java.io.Serializable;
import java.util.List;

/**
 * Represents context with GDS.
 */
public interface GDSPaymentContext extends Serializable {

    /**
     * Add a new {@link FormOfPayment}.
     * 
     * @param fpo to add.
     */
    void addFormOfPayment(FormOfPayment fpo);

    /**
     * Add a new {@link Remark}.
     * 
     * @param identifier of the remark.
     * @param remark to add to the context.
     */
    void addRemark(String identifier, Remark remark);

    /**
     * Remove the given remark identifier.
     * 
     * @param identifier of the remark to remove.
     */
    void removeRemark(String identifier);

    /**
     * Is there one or more FPO already handled ?.
     * 
     * @return true if at least one FPO is present into the context. false otherwise.
     */
    boolean hasFormOfPayment();

    /**
     * Has the context one or more FPO associated to passenger?.
     * 
     * @return true if there is at least one FPO associated to one or more passengers. false otherwise.
     */
    boolean hasPaxAssociatedFormOfPayment();

    /**
     * Has the context one or more remark.
     * 
     * @return true if there is one or more remark. false otherwise.
     */
    boolean hasRemark();

    /**
     * Retrieve the remark identified by the given identifier or null.
     * 
     * @param identifier of the remark to get.
     * 
     * @return the required remark or null if not found.
     */
    Remark getRemark(String identifier);

    /**
     * Retrieve the FPO for the given passenger, an unknown passenger triggers an exception else the FPO or null.
     * 
     * @param pax passenger to check
     * 
     * @return the FPO for the given passenger. null if none found.
     */
    FormOfPayment getFormOfPayment(Passenger pax);

    /**
     * Retrieve the list of FPO registered by the Context.
     * 
     * @return list of FPO or null if none.
     */
    List getFormOfPayments();
}
