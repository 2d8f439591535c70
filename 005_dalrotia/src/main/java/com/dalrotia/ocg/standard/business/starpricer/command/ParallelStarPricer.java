/*
 * Runs Star Pricer searches through the inherited grouped parallel fare-driven machinery, in two
 * variants chosen by a from-PNR flag. Each variant is a shared instance, and the flag only changes
 * which access command class name is reported as the target. The parent asks this class for a
 * request builder, which turns each request group into a Star Pricer API request using the group's
 * first product preference. It also asks this class to wrap each fare-driven response.
 */
package com.dalrotia.ocg.standard.business.starpricer.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.starpricer.StarPricerCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.starpricer.StarPricerFromPNRCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.request.AbstractFareDrivenAvailRequest;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.AbstractFareAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.command.AbstractFareDrivenParallelRequestBuilder;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenParallelRequestBuilder;
import com.dalrotia.ocg.standard.business.faredriven.command.GroupedParallelFareDriven;
import com.dalrotia.ocg.standard.business.faredriven.command.RequestGrouping;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.command.GroupedParallelMasterPricer;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.starpricer.request.StarPricerRequestImpl;

public class ParallelStarPricer extends GroupedParallelFareDriven {

    private static final Logger s_logger = LoggerFactory.getLogger(GroupedParallelMasterPricer.class);

    private boolean m_fromPNR;

    /**
     * The flag is set once here and has no setter, so each instance keeps a single variant.
     */
    protected ParallelStarPricer(boolean fromPNR) {
        super(s_logger);
        m_fromPNR = fromPNR;
    }

    /**
     * s_logger is declared above these static fields, so it is already set when their constructors
     * pass it to the parent.
     */
    private static final ParallelStarPricer instance = new ParallelStarPricer(false);
    private static final ParallelStarPricer instanceFromPNR = new ParallelStarPricer(true);

    /**
     * true returns the shared from-PNR instance and false the standard one; both are built once
     * when the class loads.
     */
    public static ParallelStarPricer getInstance(boolean fromPNR) {
        return fromPNR ? instanceFromPNR : instance;
    }

    /**
     * Same as getInstance(false).
     */
    public static ParallelStarPricer getInstance() {
        return instance;
    }

    @Override
    protected FareDrivenParallelRequestBuilder createRequestBuilder(
            FareDrivenCommandContext context, AvailabilityInput availInput) throws FareTechnicalException {
        return new StarPricerRequestBuilder(context, availInput);
    }

    @Override
    protected AbstractFareAccessWrapperResponse buildAccessWrapperResponse(
            CommandContext context, CommonFareDrivenResponse response) {
        // The response is cast to FareDrivenResponse, so any other CommonFareDrivenResponse type
        // fails here.
        return new FareDrivenAccessWrapperResponse((FareDrivenResponse) response);
    }

    @Override
    protected String getTargetCommand() {
        // Returns a class name rather than an object: a from-PNR instance names
        // StarPricerFromPNRCommandImpl, and any other instance names StarPricerCommandImpl.
        return isFromPNR() ? StarPricerFromPNRCommandImpl.class.getName() : StarPricerCommandImpl.class.getName();
    }

    public boolean isFromPNR() {
        return m_fromPNR;
    }

    /**
     * Inner class, so each builder is tied to the ParallelStarPricer that created it.
     */
    class StarPricerRequestBuilder extends AbstractFareDrivenParallelRequestBuilder {

        public StarPricerRequestBuilder(FareDrivenCommandContext context,
                AvailabilityInput availInput) throws FareTechnicalException {
            super(context, availInput);
        }

        @Override
        protected AbstractFareDrivenAvailRequest createApiRequest(CommandContext commandContext,
                RequestGrouping partition, CoreAvailabilityInput currentCoreAvail,
                ProductPreference[] currentProductPreferences) {
            // Expects at least one preference; the first stands for the whole group, so the others
            // are not passed to the request.
            ProductPreference representativeProductPreference = currentProductPreferences[0];
            return new StarPricerRequestImpl(currentCoreAvail,
                    representativeProductPreference, null, commandContext);
        }

    }

}
