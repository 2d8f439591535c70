/*
 * Result of a credit retrieval: an error flag, code and message, or the IATA number and the
 * flights by index.
 */
package com.dalrotia.ocg.standard.access.interfaces.credit;

import com.dalrotia.ocg.standard.access.Response;

public interface RetrieveCreditResponse extends Response {
    /**
     * Negative error codes, -1 for an unavailable server and -2 for a processing failure, declared
     * next to getErrorCode.
     */
    public static final int ERROR_SERVER_NOT_AVAILABLE = -1;
    public static final int ERROR_PROCESSING_REQUEST = -2;

    int getErrorCode();
    String getErrorMessage();
    boolean isError();
    int getIataNumber ();
    int getNumberOfFlights ();
    CreditFlight getFlight (int i);

}
