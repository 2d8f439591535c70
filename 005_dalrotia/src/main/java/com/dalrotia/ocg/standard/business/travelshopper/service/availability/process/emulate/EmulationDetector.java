package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;

import java.util.Collection;
import java.util.LinkedList;

/**
 * This static class enumerates the {@link FunctionalEmulator}s used in this
 * smart travel shopper. Its unique public method
 * {@link EmulationDetector#getEmulations(String, AvailabilityInput, Configuration, CoreProcessor, Collection)}
 * is based on the inspection of the current user request and enumerates all
 * the emulator we need to apply in order to support the emulations contained
 * in that request. An empty list for this static class does imply nothing
 * special; it simply means that no emulations are needed for this input
 * request.
 */
public abstract class EmulationDetector {

    /**
     * Return the evaluated list of {@link FunctionalEmulator}s to be applied in
     * the course of the selected connectorized system for the
     * {@link AvailabilityInput} under examination.
     * 
     * @param connectorID Connectorized System Identifier.
     * @param input The {@link AvailabilityInput} for which the emulation is
     *            directed.
     * @param cfg The General SMT configuration.
     * @param coreProcessor A reference to the Core Process Strategy.
     * @param requestStateIds A list of the request state ids for the core input
     *            identified right before by the core process.
     * @return The {@link Collection} of the
     *         {@link FunctionalEmulator.Emulation} objects containing the
     *         details of the emulation processes to be applied. An empty list
     *         means that no emulators must be applied.
     */
    public static Collection<FunctionalEmulator.Emulation> getEmulations(
        String connectorID,
        AvailabilityInput input,
        Configuration cfg,
        CoreProcessor coreProcessor,
        Collection<Integer> requestStateIds)
    {
        // Emulations are returned in the order they are added. Calendar mode is currently the only
        // one.
        Collection<FunctionalEmulator.Emulation> result =
            new LinkedList<FunctionalEmulator.Emulation>();
        // 1. Calendar mode emulation
        addEmulator(result,  CalendarModeEmulator.getEmulation(connectorID,
            input, cfg, coreProcessor, requestStateIds));
        // The result is never null. An empty list means no emulation applies.
        return result;
    }

    /**
     * Utility method to add (if different from null) the passed
     * {@link FunctionalEmulator.Emulation} object to a list already containing
     * the previous {@link FunctionalEmulator.Emulation} objects.
     * @param result The list of emulation objects we want to extend
     *               with the passed one.
     * @param emulation The emulation to be added.
     */
    private static void addEmulator(
        Collection<FunctionalEmulator.Emulation> result,
        FunctionalEmulator.Emulation emulation)
    {
        // A null from a detector means "no emulation needed" and adds nothing.
        if (emulation!=null)
            result.add(emulation);
    }
}
