package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestrator;

/**
 * <p>
 * <code>InvalidAvailabilityOrchestratorException</code> is the exception that
 * is thrown when the given orchestrator parameter is invalid for the process.
 * </p>
 */
public class InvalidAvailabilityOrchestratorException extends TravelShopperException {

    /**
     * to avoid warning
     */
    private static final long serialVersionUID = -6493876767059896679L;

    /**
     * initialize <code>InvalidAvailabilityOrchestratorException</code>
     * 
     * @param candidateOrchestrator the rejected orchestrator candidate (possibly null)  
     */
    public InvalidAvailabilityOrchestratorException(Class candidateOrchestrator) {
        // A null class is written as "null (sic)" rather than failing while the message is built,
        // so rejecting a null class still gives a readable message.
        super("Given " + (candidateOrchestrator != null ? candidateOrchestrator.toString() :
                "null (sic)") + " object does not concretely implement " +
                "expected: " + AvailabilityOrchestrator.class.toString());
    }
}
