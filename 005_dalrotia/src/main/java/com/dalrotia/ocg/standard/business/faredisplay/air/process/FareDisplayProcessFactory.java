package com.dalrotia.ocg.standard.business.faredisplay.air.process;

/**
 * Fare display process factory, used to return the corresponding targeted GDS process
 */
public class FareDisplayProcessFactory {

    /** Amadeus */
    private static final String AMADEUS = "1A";
    
    /** MGDS */
    private static final String MGDS = "XX";

    /**
     * Constructs a <code>FareDisplayProcessFactory</code> object.
     */
    private FareDisplayProcessFactory() {
    }

    /**
     * Method used for return the targeted GDS process.
     * @param targetedProvider
     * @return FareDisplayProcess
     */
    public static FareDisplayProcess getFareDisplayProcess(
            String targetedProvider) {
        // The codes are matched exactly. Any other value, including null, yields null, which
        // callers must handle.
        if (AMADEUS.equals(targetedProvider)) {
            return AmadeusFareDisplayProcess.getInstance();
        } else if (MGDS.equals(targetedProvider)) {
            return MgdsFareDisplayProcess.getInstance();
        }
        return null;
    }
}
