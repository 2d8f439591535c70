package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface is used by all the entities which wants to implement connection parameters to get the ARC number from.
 */
public interface ConnectionParametersRequest {

    /**
     * Returns whether corporate ID is set or not.
     * @return Indicates if information is provided in order to get an ARCNUMBER
     */
    boolean hasConnectionParameterCorporateId();

    /**
     * Returns the ARC number used in auxiliary calls to the commission tracking applications in order to obtain
     * corresponding commission information.
     * @return the ARC number used by the commissions applications
     */
    String getConnectionParameterARCNumber();

    /**
     * Returns the ERSP number used in auxiliary calls to the commission tracking applications in order to obtain
     * corresponding commission information.
     * @return the ERSP number used by the commissions applications
     */
    String getConnectionParameterERSPNumber();

    /**
     * Returns the IATA number used in auxiliary calls to the commission tracking applications in order to obtain
     * corresponding commission information.
     * @return the IATA number used by the commissions applications
     */
    String getConnectionParameterIATANumber();
}
