package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.util.log.Log;

/**
 * The solver resolves the cabin type id (Fare Command Index) from the
 * requested constraints
 * 
 *
 */
public class FareCommandIndexSolver {

    /** Static object providing the solver. */
    private static FareCommandIndexSolver m_instance = new FareCommandIndexSolver();

    /** Private in order to restrain that object as a Singleton. */
    private FareCommandIndexSolver() {}

    /**
     * Gets the single instance of FareCommandIndexSolver.
     * 
     * @return single instance of FareCommandIndexSolver
     */
    public static FareCommandIndexSolver getInstanceOf() {
        // Eager singleton. It holds no state, so one instance serves every caller.
        return m_instance;
    }

    /**
     * Resolves the cabin type id for the requested cabin.
     * A restricted economy cabin ('E') is handled as cabin 'R'.
     * 
     * @param fareFamilyCode
     *            the requested cabin
     * @param restriction
     *            the restriction flag
     * @return the cabin type id
     */
    public Integer solve(String fareFamilyCode, Boolean restriction) {
        Log.info(this, "solve(siteContext, requestedCabin, restriction)");

        // Restricted by default. The flag is ignored for "R" and when null, and fareFamilyCode
        // must not be null. Examples: ("E", null) resolves as "R" restricted, ("E", false) as "E"
        // unrestricted, and ("R", false) stays restricted.
        boolean isRestricted = true;
        if (!fareFamilyCode.equalsIgnoreCase("R") && restriction != null) {
            isRestricted = restriction;
        }
        if (fareFamilyCode.equalsIgnoreCase("E") && isRestricted) {
            fareFamilyCode = "R";
        }
        FareCommandsCommon fareCommandCommon = new FareCommandsAndOptions();
        return fareCommandCommon.resolveCabinTypeId(fareFamilyCode, isRestricted, false, true);
    }
}
