package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate;

import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.exceptions.EmulationException;

import java.util.Collection;

/**
 * The interface to be implemented by the class supporting functional emulation.
 * There are some emulation situations in which we must handle user input in
 * order to generate new calls to subsequent providers, or add data to or subtract
 * data from the output provider for a single flight request. This interface is
 * based on the Chain Of Responsibility pattern.
 */
public interface FunctionalEmulator {

    /**
     * Represents an emulator and contains information about the
     * {@link AvailabilityInput} it emulates. It associates to each emulator the
     * originating and result product preferences it can act upon.
     */
    class Emulation {
        /**
         * Public mutable fields, stored without copying.
         */
        public FunctionalEmulator emulator;
        /**
         * For calendar emulation these are the ids of the preferences being emulated, which may
         * repeat when a preference has several target systems.
         */
        public Collection<Integer> originalPreferenceIds;
        /**
         * The calendar emulator always leaves this null.
         */
        public Collection<Integer> emulatedPreferenceIds;

        /**
         * Creates a new emulation object.
         * @param emulator The emulator behind the emulation.
         * @param originalPreferenceIds The list of {@link ProductPreference}
         *            IDs originating this emulation.
         * @param emulatedPreferenceIds The list of {@link ProductPreference}
         *            IDs resulting from this emulation.
         */
        public Emulation(
            FunctionalEmulator emulator,
            Collection<Integer> originalPreferenceIds,
            Collection<Integer> emulatedPreferenceIds)
        {
            this.emulator = emulator;
            this.originalPreferenceIds = originalPreferenceIds;
            this.emulatedPreferenceIds = emulatedPreferenceIds;
        }
    }

    /**
     * Represents a response from a provider, augmented by the original
     * {@link ProductPreference} request identifier that started it.
     */
    class EmulatedResponse {
        public ProviderAvailabilityResponse response;
        /**
         * This id ties an output back to a client preference. The calendar emulator takes it from
         * the transaction reference.
         */
        public Integer originalProductPreferenceId;
        public EmulatedResponse(
            ProviderAvailabilityResponse response,
            Integer originalProductPreferenceId)
        {
            this.response = response;
            this.originalProductPreferenceId = originalProductPreferenceId;
        }
    }

    /**
     * This method is responsible for updating a provider response for
     * emulation purposes.
     * 
     * @param response The {@link ProviderAvailabilityResponse} to be
     *            updated.
     * @param responseContext The response context related to the
     *            response.
     * @param cfg The current {@link Configuration} set from the global SMT
     *            configuration.
     * @return The emulated {@link EmulatedResponse} objects.
     * @throws EmulationException If something went wrong in the emulation
     *             process.
     */
    Collection<EmulatedResponse> updateResponse(
        ProviderAvailabilityResponse response,
        TransactionalAggregator.ResponseContext responseContext,
        Configuration cfg)
        throws EmulationException;
}
