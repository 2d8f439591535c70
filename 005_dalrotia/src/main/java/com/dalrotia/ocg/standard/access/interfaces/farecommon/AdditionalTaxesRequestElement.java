package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface is used by all the entities which wants to implement a set of
 * options of an Additional Taxes request element.
 */
public interface AdditionalTaxesRequestElement extends RequestElement {

    /**
     * Returns yqrRequested. Indicates whether YQR is requested or not in the
     * Reply message.
     * @return the yqrRequested
     */
    boolean isRequestYQR();

    /**
     * Returns ustRequested. This option indicates to the Reply host if the User
     * wants the passenger to pay for US Holiday Departure tax (UST/US1/US2)
     * even when the host treats the tax as other taxes (ie inclusive)
     * @return the ustRequested
     */
    boolean isRequestUST();

}
