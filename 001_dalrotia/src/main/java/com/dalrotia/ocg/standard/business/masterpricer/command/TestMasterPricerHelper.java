/*
 * A test case that holds a private helper for building a FareDrivenCommandContext for master
 * pricer tests. The helper fills a MockSiteContext with the flights-to-reco switch and ratio, the
 * cabin definition processes and two traveller type tables. It then creates a core availability
 * input with one traveller and passes both to a MasterPricerContextBuilder, casting the command
 * context it gets back. The class declares no test methods of its own.
 */
package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContextBuilder;
import com.dalrotia.ocg.standard.business.masterpricer.request.MockAvailabilityObjectsBuilder;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestMasterPricerHelper extends ExtendedTestCase {

    public TestMasterPricerHelper(String arg0) {
        super(arg0);
    }

    /**
     * Builds a fare-driven command context from a mock site context with the given flights to reco ratio.
     */
    private FareDrivenCommandContext createMockCommandContext(Float flightsToRecoRatio)
            throws FareInvalidConfigException {
        MockSiteContext mockSiteContext = new MockSiteContext("TESTTEST", "GB");
        // The switch is stored as the string TRUE, while the ratio is stored as the Float object
        // the caller passed in.
        mockSiteContext.putParameter("SITE_MP_FL_TO_RECO_ACTIV", "TRUE");
        mockSiteContext.putParameter("SITE_MP_FL_TO_RECO_RATIO", flightsToRecoRatio);
        // Both cabin definition processes are set from named constants, one under the site key and
        // one under the master pricer key.
        mockSiteContext.putParameter(Parameters.SITE_CABIN_DEF_PROCESS,
                                     Constants.CABIN_DEF_PROCESS_TP_AIRIMP);
        mockSiteContext.putParameter(Parameters.SITE_MP_CABIN_DEF_PROCESS,
                                     Constants.MP_CABIN_DEF_PROCESS_AIRLINE);
        // The table has fourteen rows of four columns, and the last column of every row is one of
        // ADT, CHD, INF, INS or YCD; YTH and STU, for example, both end in ADT.
        mockSiteContext.putDoubleStoreProcFromArray("SL_TRAVELLER_TYPE_LIST", new String[][] { { "ADT", "Adult", "N", "ADT" },
                { "CHD", "Child", "N", "CHD" }, { "INF", "Infant", "N", "INF" }, { "INS", "Infant with Seat", "N", "INS" },
                { "YTH", "Youth", "N", "ADT" }, { "YCD", "Senior", "N", "YCD" }, { "STU", "Student", "N", "ADT" },
                { "QHH", "Student (???)", "N", "ADT" }, { "SPS", "Spouse", "N", "ADT" }, { "HOF", "Head of Family", "N", "ADT" },
                { "CMP", "Companion", "N", "ADT" }, { "CMA", "Adult with companion", "N", "ADT" },
                { "GVT", "Government", "N", "ADT" }, { "MIL", "Military", "N", "ADT" } });

        // The same fourteen codes appear in the same order as the table above, but with seven
        // columns. Values in the fourth column are three characters wide and blank-padded, as with
        // CH followed by a space, or three blanks for INS. The trailing comma after the last row
        // is legal in a Java array initializer.
        mockSiteContext
                .putDoubleStoreProcFromArray(
                                             "NO_SL_TRAVELLER_TYPE_LIST",
                                             new String[][] {
                                                     { "ADT", "Adult", "Y", "ADT", "Y", "N", "ADT" },
                                                     { "CHD", "Child (2-11)", "N", "CH ", "Y", "Y", "CHD" },
                                                     { "INF", "Infant (0-1)", "N", "IN ", "Y", "Y", "INF" },
                                                     { "INS", "Infant with a Seat", "N", "   ", "Y", "Y", "INS" },
                                                     { "YTH", "Youth", "Y", "ZZ ", "Y", "Y", "ADT" },
                                                     { "YCD", "Senior", "Y", "CD ", "Y", "N", "YCD" },
                                                     { "STU", "Student", "Y", "SD ", "Y", "Y", "ADT" },
                                                     { "QHH", "Student", "Y", "ZS ", "N", "N", "ADT" },
                                                     { "SPS", "Spouse", "Y", "SPS", "Y", "N", "ADT" },
                                                     { "HOF", "Head of family", "Y", "HOF", "Y", "N", "ADT" },
                                                     { "CMP", "Companion", "Y", "CP ", "Y", "N", "ADT" },
                                                     { "CMA", "Adult with companion", "Y", "CN ", "Y", "N", "ADT" },
                                                     { "GVT", "Governement", "Y", "GVT", "Y", "N", "ADT" },
                                                     { "MIL", "Military", "Y", "MIL", "Y", "N", "ADT" },

                                             });

        CoreAvailabilityInput coreAvailInput = new CoreAvailabilityInput();
        // createTravellers(1) builds the array and only its first element is added, so the input
        // carries exactly one traveller.
        coreAvailInput.addTraveller(MockAvailabilityObjectsBuilder.createTravellers(1)[0]);
        MasterPricerContextBuilder contextBuilder = new MasterPricerContextBuilder(mockSiteContext, new ErrorList());

        // The builder gets the site context and a new ErrorList; the cast throws
        // ClassCastException if the builder returns any other CommandContext type.
        CommandContext commandContext = contextBuilder.createCommandContext(coreAvailInput);
        return (FareDrivenCommandContext) commandContext;
    }

}
