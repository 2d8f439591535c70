package com.dalrotia.ocg.standard.business.mgdspricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.AbstractProcessFareDrivenAvailability;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.valuepricer.ProcessValuePricer;

/**
 * MGDS Pricer entry point it extends AbstractProcessFareDrivenAvailability
 * that allow us to use it like a standard multi-pricing pricer.
 */
public class ProcessMgdsPricer extends AbstractProcessFareDrivenAvailability {

	/** Logger initialization */
	private static final Logger S_LOGGER = LoggerFactory.getLogger(ProcessMgdsPricer.class);
	
	/**
	 * This is the first system name of the first request's target path. Together with a
	 * non-grouping pricing option, it routes the request to the value pricer.
	 */
	private static final String S_MGDSPRICER = "MGDSPRICER";

	/**
	 * Manage availability process from begin to end
	 * 
	 * @param request
	 *            The input availability message.
	 * @param siteContext
	 *            The site context.
	 * @return Return the availability response.
	 */
	public MiddlewareAvailabilityResponse processAvailability(
			final AvailabilityInput request, final SiteContext siteContext)
			throws Exception {
		S_LOGGER.info("processAvailability - Mgds fare driven avail");
		
		return dispatchAvailabilityRequest(request, siteContext);
	}
	
	/**
	 * Manage subsequent availability process from begin to end
	 * 
	 * @param request
	 *            The subsequent availability input message.
	 * @param siteContext
	 *            The site context.
	 * @return Return the availability response.
	 */
	public MiddlewareAvailabilityResponse processSubsequentAvailability(
			SubsequentAvailabilityInput request, SiteContext siteContext) throws Exception {
		// Not implemented
		return null;
	}                              
	
	/**
	 * Delegates actual processing, checks request {@link Input} checks if request should be processed by XP or VP. 
	 * Then invokes corresponding processor
	 * 
	 * @param request {@link Input}
	 * @param siteContext {@link SiteContext}
	 * @return {@link MiddlewareAvailabilityResponse}
	 */
	private MiddlewareAvailabilityResponse dispatchAvailabilityRequest(
			Input request, SiteContext siteContext) throws FareBaseException {
		// Both callers pass an AvailabilityInput, so this cast holds for them.
		AvailabilityInput availabilityInput = (AvailabilityInput) request;

		MiddlewareAvailabilityResponse response = null;
		
		try {
			// Only the first product preference and its first target system are examined. If the
			// target is not a TargetSystemPath, the cast throws, and the catch below passes that
			// on as a FareTechnicalException.
			if (!(availabilityInput.getRequestAt(0).getPricingOption() instanceof FareSelectionGroupingPreference)
					&& S_MGDSPRICER.equals(((TargetSystemPath) availabilityInput.getRequestAt(0).getTargetSystemAt(
							0)).getSystemAt(0))) {
				// Call the value pricer
				ProcessValuePricer processValuePricer = new ProcessValuePricer();
				// Value pricer path: the pricing option is not a FareSelectionGroupingPreference
				// and the target system is MGDSPRICER.
				response = processValuePricer.processAvailability(availabilityInput, siteContext);
			} else {
				// Call the real MGDS single view process to get itineraries
				ProcessMgdsSingleView processMgdsSingleView = new ProcessMgdsSingleView();
				// Every other request, including any with a FareSelectionGroupingPreference, goes
				// to single view.
				response = processMgdsSingleView.processAvailability(availabilityInput, siteContext);
			}
		}  catch (FareTechnicalException te) {
			// Each exception is logged and passed on, so the caller reports it as an error.
			if (S_LOGGER.isErrorEnabled()) {
				S_LOGGER.error("Exception during request dispatching: " + te.getMessage(), te);
			}
			throw te;
		} catch (FareFunctionalException fe) {
			// Functional errors are logged at warn level only, unlike technical and unexpected
			// ones.
			if (S_LOGGER.isWarnEnabled()) {
				S_LOGGER.warn("Functional error while calling the availability module" + fe.getMessage(), fe);
			}
			throw fe;
		} catch (Exception e) {
			if (S_LOGGER.isErrorEnabled()) {
				S_LOGGER.error("Exception during request dispatching: " + e.getMessage(), e);
			}
			throw new FareTechnicalException(CommonMessages.BUSINESS_ERROR, e.getMessage(), e);
		}
		return response;
	}
	
	/**
	 * Do availability. See {@link AbstractProcessFareDrivenAvailability}
	 * 
	 * @param request
	 *            {@link Input}
	 * @param siteContext
	 *            {@link SiteContext}
	 * @param errorList
	 *            {@link ErrorList}
	 * @return {@link MiddlewareAvailabilityResponse}
	 * @throws FareBaseException
	 */
	@Override
	protected MiddlewareAvailabilityResponse doAvailability(Input request, SiteContext siteContext, ErrorList errorList) 
																							throws FareBaseException {
		S_LOGGER.info("processAvailability");
		
		// Same dispatch as processAvailability. Any error from it is thrown as a FareBaseException,
		// which processAvailability of the base class turns into an error of the response.
		return dispatchAvailabilityRequest(request, siteContext);
	}

	/**
	 * Build flow signature and return it.
	 * @return {@link FlowSignature}
	 */
	@Override
	protected FlowSignature getFlowSignature() {
		return null;
	}


}
