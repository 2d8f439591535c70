package com.dalrotia.ocg.standard.access.implementation.fareconsolidator;

import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;

/**
 * This class represents the default implementation of a FareConsolidatorApiRequest.
 * It could be used by the FareConsolidator Provider Layer if extension to this class is not needed
 *
 */

public class FareConsolidatorApiRequestImpl implements FareConsolidatorApiRequest {
    /**
     * The object to encapsulate.
     */
    Object m_request;
    
    /**
     * The transaction id.
     */
    String m_transactionId;
    
    /**
     * Constructor method for the FareConsolidatorApiRequestImpl.
     * @param request The OTA API request to encapsulate
     */
    public FareConsolidatorApiRequestImpl(Object request) {
        super();
        // Held by reference and typed as Object, so callers must cast the result of getRequest
        // back to the type they passed in.
        m_request = request;
    }
    
    /**
     * Constructor method for the FareConsolidatorApiRequestImpl.
     * @param request The OTA API request to encapsulate
     * @param transactionId the transaction Id
     */
    public FareConsolidatorApiRequestImpl(Object request, String transactionId) {
        super();
        m_request = request;
        // The only place the transaction id is set; there is no setter, so it cannot be filled in
        // later.
        m_transactionId = transactionId;
    }

    /**
     * Getter method for the request to encapsulate.
     * @return Object the request encapsulated
     * @see com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest#getRequest()
     */
    public Object getRequest() {
        return m_request;
    }

    /**
     * Getter method for the transaction id.
     * @return String the Transaction Id.
     */
    public String getTransactionId() {
        // Null when the one-argument constructor was used.
        return m_transactionId;
    }
      
}
