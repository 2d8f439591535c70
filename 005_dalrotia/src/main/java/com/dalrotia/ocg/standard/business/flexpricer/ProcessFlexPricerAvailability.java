/*
 * Answers an availability request by running the flex pricer through the ProcessFlexPricer passed
 * to the constructor, which holds the shared context, cached entity and decoding manager.
 * processAvailability first restores cached data and initializes contexts, then
 * doFlexPricerAvailability builds a FareShopper from the input, shoots the queries, post-processes
 * them on success and converts the entity back to an AvailabilityOutput. Any exception is turned
 * into an error list, and output and errors are wrapped in a middleware response. The order
 * matters: doFlexPricerAvailability reads the context that initialize sets up.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.FareShopperConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.adaptor.objectmodel2entity.AvailabilityInputConverter;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.common.Flow;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager;
import com.dalrotia.ocg.standard.business.flexpricer.util.FlexPricerUtils;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorListAdaptor;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;

public class ProcessFlexPricerAvailability extends
		com.dalrotia.ocg.standard.business.farecommon.Process {

	/**
	 * Logger
	 */
	private static Logger s_logger = LoggerFactory.getLogger(ProcessFlexPricerAvailability.class);
	
	/**
	 * The flow signature
	 */
	public static final FlowSignature s_FlexPricerBasicFlowSignature = new FlowSignature(
		FlowSignature.TRANSACTION_AVAILABILITY,
		FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
		FlowSignature.BOOKING_TYPE_BOOKING,
		null
	);
	
	/**
	 * FlexPricerCommon
	 */
	ProcessFlexPricer m_processFlexPricer;
	
	
	protected static Logger getLogger() {
		return s_logger;
	}
	
	/**
	 * Constructor
	 */
	public ProcessFlexPricerAvailability(ProcessFlexPricer processFlexPricer) {
		m_processFlexPricer = processFlexPricer;
	}
	
	/**
	 * decode
	 * <br>
	 * This method sets the cabin names of the product classes held by a DecodeCache.
	 * 
	 * @param decodeCache
	 *        The decode cache to decode
	 * @param siteContext
	 *        The current site context
	 */
	private void decode(DecodeCache decodeCache, SiteContext siteContext) {
		// Only the product classes at index 0 of the middleware cache are decoded; each
		// CodeDescriptor is renamed in place.
		Collection cabins = decodeCache.getProductClasses(0);
		Iterator cabinIterator = cabins.iterator();
		while (cabinIterator.hasNext()) {
			CodeDescriptor cd = (CodeDescriptor) cabinIterator.next();
			try {
				cd.setName(FareDatabaseHandler.getCabinName(cd.getCode(), siteContext));
			} catch (KeyNotFoundException keyNotFoundException) {
				// Both lookup failures become an unchecked MissingResourceException, which ends
				// the loop at the first bad code. In processAvailability it lands in the generic
				// Exception branch and is reported as a business error.
				throw new MissingResourceException(keyNotFoundException.getMessage(),
						SiteContext.class.getName(), cd.getCode());
			} catch (RemoteException remoteException) {
				throw new MissingResourceException(remoteException.getMessage(),
						SiteContext.class.getName(), cd.getCode());
			}
		}
	}
	
	/**
	 * Do the FlexPricer availability
	 * 
	 * @param availabilityInput
	 *            Availabilty input object model
	 * @exception FareBaseException
	 *                when an error occurs
	 * @return The AvailabilityOutput object model
	 */
	private AvailabilityOutput doFlexPricerAvailability(AvailabilityInput availabilityInput)
			throws FareBaseException {
		// Stays null when the context error list holds an "E" entry, and that null replaces the
		// caller's default empty output.
		AvailabilityOutput availOutput = null;
		FlexPricerContext flexPricerContext = m_processFlexPricer.getFlexPricerContext();
		SiteContext siteContext = flexPricerContext.getSiteContext();
		// The flow comes only from the display preference of the first request in the input.
		int flow = ConversionUtils.getDisplayType(availabilityInput.getRequestAt(0).getDisplayPreference());
		if (s_logger.isInfoEnabled()) {
			s_logger.info("processFlexPricerAvailability:: using flow : " + flow);
		}
		FlexPricerDecodingManager manager = m_processFlexPricer.getManager(); 
		Queries queries = new Queries(manager, flexPricerContext);
		// Pairs the context's decode cache with a fresh middleware DecodeCache per call; decode
		// later walks that fresh cache.
		AdapterContext adapterContext = 
			new AdapterContext(
					siteContext, 
					flexPricerContext.getDecodeCache(),
					new com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache(),
					flexPricerContext.getCurrencyFormat());
		// The entity builder, and so how the FareShopper is shaped, depends on the flow chosen
		// above.
		EntityBuilder entityBuilder = Flow.getEntityBuilder(flow, flexPricerContext, queries);
		// Builds on the processor's current entity, so data restored by initialize feeds into the
		// new FareShopper.
		FareShopper entity = AvailabilityInputConverter.createFareShopper(m_processFlexPricer.getEntity(), availabilityInput, entityBuilder, adapterContext);
		// The traveller group is fed to the decoding manager and also kept on the queries object
		// for later use during query shooting.
		queries.registerTravellerGroup(entity.getTravellerGroup());
		queries.setTravellerGroup(entity.getTravellerGroup());
		RequestOptions requestOptions = AvailabilityInputConverter
				.createRequestOptions(availabilityInput, entity
						.getItinerarySearchData(), entity.getTravellerGroup(), flexPricerContext);
		// Must come before shooting queries: post-processing and the conversion below read the
		// entity from the processor, not the local variable.
		m_processFlexPricer.updateCachedEntity(entity);
		// With counting off, panels registered or removed while queries run leave the context's
		// output panel count untouched.
		queries.setCountPanels(false);
		// shoot the queries and post-process them when they succeed
		if (m_processFlexPricer.shootQueries(flow, queries, requestOptions)) {
			// Post-processing is skipped when shootQueries reports failure; the output is still
			// converted below unless an "E" error was recorded.
			m_processFlexPricer.postProcess(manager);
		}
		// display recommendation IDs
		FlexPricerUtils.logRecommendationIDs(flexPricerContext.getSiteContext(),
				entity, "ProcessFlexpricerAvailability");
		// convert entity to the object model and decode it
		if (!flexPricerContext.getErrorList().isThere("E")) {
			// Converts the processor's entity, which is the one cached above unless query shooting
			// or post-processing replaced it.
			availOutput = FareShopperConverter.convertFareShopper(m_processFlexPricer.getEntity(), adapterContext);
			// Runs after conversion so cabin names are set on the product classes present in the
			// adapter's middleware cache at that point.
			decode(adapterContext.getMiddlewareDecodeCache(), siteContext);
		}
		return availOutput;
	}
	
	/**
	 * Return the Flow signature used by the FlexPricer.
	 * This implementation satisfies Process's contract
	 */
	@Override
	protected FlowSignature getFlowSignature () {
		// The same signature is handed to initializeContexts in initialize.
		return s_FlexPricerBasicFlowSignature;
	}
	
	/**
	 * Initialize the flex pricer
	 * @param siteContext The site context
	 */
	private void initialize(final SiteContext siteContext) {
		// Cached data is restored before contexts are initialized; -1 and null are passed through
		// unchanged.
		m_processFlexPricer.restoreCachedData(siteContext);
		m_processFlexPricer.initializeContexts(siteContext, 
						  s_FlexPricerBasicFlowSignature, -1, null);
	}
	/**
	 * Respond to an availability request.
	 * 
	 * @param request
	 *            that request
	 * @param siteContext
	 *            passed through the operation context
	 * @return the availability response
	 */

	public MiddlewareAvailabilityResponse processAvailability(
			final AvailabilityInput request, SiteContext siteContext) {

		// Comes from the flex pricer context on success, otherwise from the exception handling
		// below.
		ErrorList errorList = null;
		AvailabilityOutput flexPricerOutput = new AvailabilityOutput();
		try {
			initialize(siteContext);
			errorList = m_processFlexPricer.getFlexPricerContext().getErrorList();
			flexPricerOutput = doFlexPricerAvailability(request);
		} catch (FareFunctionalException fareFunctionalException) {
			// No process on fare functional exceptions now. Same as
			// FareBaseException.
			errorList = handleFareBaseException(fareFunctionalException);
		} catch (FareBaseException fareBaseException) {
			// Functional and base fare exceptions are handled the same way; the handler builds the
			// returned error list.
			errorList = handleFareBaseException(fareBaseException);
		} catch (Exception exception) {
			// Other unhandled exception
			s_logger.error("Runtime exception in process method", exception);
			// A fresh list holding only the business-error message, so any errors already in the
			// context are not returned.
			errorList = new ErrorList();
			ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
					"Runtime exception in process method", errorList);

		}

		// The standard error list is adapted to the middleware error type the response expects.
		com.dalrotia.ocg.standard.business.middleware.error.ErrorList
			outputErrorList = 	ErrorListAdaptor.convertFromStandardErrorList(errorList);
		return new MiddlewareAvailabilityResponseImpl(
				flexPricerOutput, outputErrorList);
	}

}
