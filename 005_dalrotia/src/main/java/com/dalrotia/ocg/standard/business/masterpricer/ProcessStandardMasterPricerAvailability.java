/*
 * Runs a standard master pricer availability search through the inherited
 * AbstractProcessMasterPricer flow. The class supplies three things to that flow: the request
 * taken as it arrives, a MasterPricerContextBuilder and a cap of 250 recommendations.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

public class ProcessStandardMasterPricerAvailability extends AbstractProcessMasterPricer {

	private static Logger s_logger = LoggerFactory.getLogger(ProcessStandardMasterPricerAvailability.class);

	/**
	 * The request is cast straight to AvailabilityInput, so any other Input type fails here with
	 * ClassCastException; it then goes to updateAvailabilityInput with the context builder.
	 */
	@Override
	final protected AvailabilityInput createConsolidatedRequest(Input request, FareDrivenContextBuilder contextBuilder) throws FareFunctionalException,
			FareTechnicalException {

		return updateAvailabilityInput((AvailabilityInput) request, contextBuilder);
	}

	/**
	 * Logs the entry and delegates unchanged to the inherited processAvailability.
	 */
	public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput availabilityInput, SiteContext siteContext) {
		s_logger.info("processAvailability(AvailabilityInput, SiteContext");
		return super.processAvailability(availabilityInput, siteContext);
	}

	@Override
	protected FareDrivenContextBuilder getContextBuilder(SiteContext siteContext, ErrorList errorList) {

		return new MasterPricerContextBuilder(siteContext, errorList);
	}

	/**
	 * MP_DEFAULT_NUM_RECOMMENDATIONS equals MP_REQUESTED_RECOS_MAX_NUMBER, which is 250.
	 */
	@Override
	protected int getMaxNumberOfRecos() {
		return MasterPricerConstants.MP_DEFAULT_NUM_RECOMMENDATIONS;
	}
}
