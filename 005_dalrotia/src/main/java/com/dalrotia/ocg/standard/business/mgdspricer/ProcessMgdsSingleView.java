/*
 * Runs one single view shopping request in a fixed order: site permission and pricing option
 * checks first, then business context, trip type flags, strategy choice and strategy run. Both
 * checks add to one ErrorList, so a request failing both reports both codes, and any error there
 * ends the call before a context is built. m_context is the state the later steps share: it is
 * created by MgdsPricerContextBuilder, given the request, flagged for one way or round trip by
 * setFareApplication, and then read by SingleViewStrategyFactory to pick the strategy that builds
 * the response.
 */
package com.dalrotia.ocg.standard.business.mgdspricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerContextBuilder;
import com.dalrotia.ocg.standard.business.mgdspricer.strategy.AbstractSingleViewStrategy;
import com.dalrotia.ocg.standard.business.mgdspricer.strategy.SingleViewStrategyFactory;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Iterator;

/**
 * Single View Shopper entry point
 * 
 *
 */
public class ProcessMgdsSingleView extends com.dalrotia.ocg.standard.business.farecommon.Process {

	/** Business context of the engine */
	private MgdsPricerBusinessContext m_context = null;

	/** Logger initialization */
	private static final Logger S_LOGGER = LoggerFactory.getLogger(ProcessMgdsPricer.class);
	
	/**
	 * Process availability
	 * See {@link MgdsPricer#processAvailability(AvailabilityInput, SiteContext)}
	 *
	 * @param request the availability request
	 * @param siteContext the site context
	 * @return The response
	 * @throws FareFunctionalException
	 * @throws FareTechnicalException
	 */
	public MiddlewareAvailabilityResponse processAvailability(
			final AvailabilityInput request, final SiteContext siteContext)
			throws FareFunctionalException, FareTechnicalException {
		S_LOGGER.info("ProcessMgdsSingleView::processAvailability");
		// This list goes on to the context builder and the strategy, so errors found later land in
		// the same list.
		ErrorList errorList = new ErrorList();

		// When this site parameter is false, the request is refused with Parameters.INVALID_CONFIG
		// (66018).
		if(!FareDatabaseHandler.getBooleanParameter(siteContext, Parameters.SITE_ALLOW_MGDS_SV))
		{
			errorList.add(Parameters.INVALID_CONFIG.intValue());
			FunctionalLogger.log(this,
					32,
					Constants.LOG_SUBMODULE_MGDSPRICER_INITIALIZATION,
					-1, "SingleView MGDS is not allowed (ALLOW_MGDS_SV set to FALSE)."
					);
		}
		
		// Product preferences whose pricing options are of different classes add error 10003.
		if(!havePricingOptionsSameType(request)) {
			errorList.add(10003);
			FunctionalLogger.log(this,
					32,
					Constants.LOG_SUBMODULE_MGDSPRICER_INITIALIZATION,
					-1, "The availability input has product preferences " +
							"with pricing options of different types.");
		}
		
		//The process must be stopped
		if(!errorList.isEmpty()) {
			// The response carries only the errors and no itineraries, and m_context stays null.
			return new MiddlewareAvailabilityResponseImpl(null, errorList);
		}
		
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(siteContext,errorList);
		// m_context must be set here, because setFareApplication and the strategy factory both
		// read it.
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		
		m_context.setAvailabilityInput(request);
		// Must follow setAvailabilityInput, since it reads the request back from m_context.
		setFareApplication();
		
		// The strategy is chosen from m_context, so it sees the one way and round trip flags set
		// just above.
		AbstractSingleViewStrategy strategy = SingleViewStrategyFactory.getInstance().getSingleViewStrategy(m_context);
		
		if(S_LOGGER.isDebugEnabled())
			S_LOGGER.debug("SingleView shopping startegy determined: " + strategy);
		
		FareDrivenCommandContext commandContext = (FareDrivenCommandContext) contextBuilder.createCommandContext(request);
		
		// The strategy produces the final response and may add its own errors to errorList.
		return strategy.applyStrategy(request, errorList, m_context, commandContext);
	}
	
	/**
	 * Sets the fare application.
	 */
	private void setFareApplication() {
		AvailabilityInput availabilityInput = m_context.getAvailabilityInput();
		// With one common element or fewer, neither the one way flag nor the round trip flag is
		// set.
		if(availabilityInput.getCommon().getElementsSize() > 1) {
			Iterator<ProductPreference> productPrefIter = availabilityInput.getRequestsIterator();
			boolean owSet = false;
			boolean rtSet = false;
			// The loop stops once both flags are set. For example, with preferences whose first
			// element sets have 1 and then 2 elements, the first sets one way, the second sets
			// round trip, and the loop ends; a set with 0 elements sets neither.
			while(productPrefIter.hasNext() && (!owSet || !rtSet)) {
				ProductPreference pref = productPrefIter.next();
				if(pref.getRequestedElementSetAt(0).getElementsSize() == 1) {
					m_context.setOWEnabled();
					owSet = true;
				}
				if(pref.getRequestedElementSetAt(0).getElementsSize() > 1) {
					m_context.setRTEnabled();
					rtSet = true;
				}
			}
		}
		
	}
	
    /**
     * When more than one product preference is given, their pricing options
     * have to be of the same type.<br>
     * This method returns true if they are, else false.
     *
     * @param availabilityInput
     * @return boolean
     */
    private static boolean havePricingOptionsSameType(
            AvailabilityInput availabilityInput) {

        // compare the pricing option types of consecutive product preferences
        boolean allPricingOptionsHaveSameType = true;
        // A null input passes the check. Inputs with one request or fewer are never compared.
        if (availabilityInput != null && availabilityInput.getRequestsSize() > 1) {
	        // Comparing each preference with the one before it is enough, because class equality
	        // carries along the chain: classes A, A, B fail at index 2.
	        for (int productPreferenceIndex = 1;
	                productPreferenceIndex < availabilityInput.getRequestsSize();
	                productPreferenceIndex++) {

                if (!availabilityInput.getRequestAt(productPreferenceIndex - 1)
                        .getPricingOption().getClass().equals(
                                availabilityInput.getRequestAt(
                                        productPreferenceIndex).getPricingOption().getClass())) {
                    // they are not of the same type
                    allPricingOptionsHaveSameType = false;
                    // The first mismatch ends the check; later preferences are not examined.
                    return allPricingOptionsHaveSameType;
                }
			}

        }

        return allPricingOptionsHaveSameType;
    }
 }
