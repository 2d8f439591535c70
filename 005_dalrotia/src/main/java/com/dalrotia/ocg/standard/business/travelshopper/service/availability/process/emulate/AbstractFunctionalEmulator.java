package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate;

import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.EmulationException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base class of the emulation of functional system capabilities implementation
 */
public abstract class AbstractFunctionalEmulator
    implements FunctionalEmulator
{
    /**
     * Successive emulation to update the response after this emulation
     */
    private FunctionalEmulator m_nextEmulation;

    /**
     * Constructor
     */
    public AbstractFunctionalEmulator()
    {
        // With no chained emulator, updateResponse wraps the raw response itself.
        super();
    }

    /**
     * Constructor
     * @param emulationToExecuteAfter successive emulation to apply after this emulation
     */
    public AbstractFunctionalEmulator(FunctionalEmulator emulationToExecuteAfter)
    {
        m_nextEmulation = emulationToExecuteAfter;
    }

    @Override
    public Collection<EmulatedResponse> updateResponse(final ProviderAvailabilityResponse response,
                                                       final TransactionalAggregator.ResponseContext context,
                                                       final Configuration cfg)
        throws EmulationException
    {
        // A new list is built so that the collection returned by the chained emulator is not
        // handed on directly.
        Collection<EmulatedResponse> emulatedResponses = new ArrayList<EmulatedResponse>();
        // The chained emulator runs first on the raw response, and its results are then passed to
        // this emulator's _updateResponse. The last link of the chain therefore acts first.
        if(m_nextEmulation != null) {
            emulatedResponses.addAll(m_nextEmulation.updateResponse(response, context, cfg));
        } else {
            // At the end of the chain the raw response is wrapped once and tagged with the
            // preference ID of the transaction reference. context.getTSTransRef() must not be null
            // here.
            emulatedResponses.add(new EmulatedResponse(response, context.getTSTransRef().getPreferenceID()));
        }

        return _updateResponse(emulatedResponses, context, cfg);
    }

    /**
     * Method to implement by classes extending this base class in order to emulate a capability of a functional system
     * @param currentEmulatedResponses the collection of emulatedResponse to update
     * @param context the response context of the response given in {@link FunctionalEmulator#updateResponse(ProviderAvailabilityResponse, TransactionalAggregator.ResponseContext, Configuration)} method
     * @param cfg the configuration given in {@link FunctionalEmulator#updateResponse(ProviderAvailabilityResponse, TransactionalAggregator.ResponseContext, Configuration)}
     * @return the new collection of updatedResponses
     * @throws EmulationException
     */
    protected abstract Collection<EmulatedResponse> _updateResponse(Collection<EmulatedResponse> currentEmulatedResponses,
                                                                    TransactionalAggregator.ResponseContext context,
                                                                    Configuration cfg)
        throws EmulationException;
}
