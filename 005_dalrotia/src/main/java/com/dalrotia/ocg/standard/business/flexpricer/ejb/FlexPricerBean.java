package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.flexpricer.ProcessFlexPricer;
import com.dalrotia.ocg.standard.business.flexpricer.ProcessFlexPricerAvailability;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * This bean implements the remote interface and acts as an entry point that can
 * be used to perform certain operations of flex pricer component.
 * 
 */

public class FlexPricerBean implements SessionBean {

    /**
     * The ProcessFlexPricer object.
     */
    private ProcessFlexPricer m_flexPricer = null;

    /**
     * Map the incoming data with the Process Flex Pricer object.
     * and calls initialize method of Process Flex Pricer Object.
     *
     * @param siteContext
     *            the site context
     * @param dataMap
     *            the data map
     */
    private void enter(SiteContext siteContext, DataMap dataMap) {

    	// The processor is created lazily, from the site context of the first call, and reused for
    	// later calls on this bean instance. initialize rebinds the context and request on every
    	// call.
    	if (null == m_flexPricer) {
    		m_flexPricer = new ProcessFlexPricer(siteContext);                  
        }

    	m_flexPricer.initialize(siteContext, dataMap);
    }

    /**
     * Calls exit method of Process Flex Pricer Object.
     */
    private void exit() {

    	// This assumes m_flexPricer exists. Only enter and processAvailability create it.
    	m_flexPricer.exit();
    }

    /**
     * Gets the all recommandations as a DataMap.
     *
     * @param siteContext
     *            SiteContext object
     * @return the all recommandations as data map
     */
    public DataMap getAllRecommandationsAsDataMap(SiteContext siteContext) {

		// No request exists for this call, so null is passed as the datamap to initialize.
		enter(siteContext, null);
		DataMap response = m_flexPricer.getAllRecommendationAsDataMap();
		// exit is not in a finally block, so it runs only when the preceding call returns
		// normally.
		exit();

		return response;

    }
    /**
     * Entry point of the business layer for a specific recommendation
     * selection.
     * 
     * @param request
     *            input datamap
     * @param siteContext
     *            SiteContext object
     * @return a RecommendationSelection containing all new context that it had
     *         to correctly handle the interaction
     */
    public RecommendationSelection getRecommendationSelection(DataMap request, SiteContext siteContext) {

		enter(siteContext, request);
		RecommendationSelection response = m_flexPricer.getRecommendationAsDataMap(request);
		exit();
	
		return response;

    }

    /**
     * Process the low fare search request and returns the response datamap.
     * 
     * @param request
     *            input datamap.
     * @param siteContext
     *            SiteContext object.
     * @return DataMap.
     */
    public DataMap processFlexPricerAvailability(DataMap request, SiteContext siteContext) {

		enter(siteContext, request);
		DataMap response = m_flexPricer.processFlexPricerAvailability(request);
		exit();
	
		return response;

    }

    /**
     * Process the low fare search request and returns the middleware response.
     * 
     * @param request
     *            the availability input.
     * @param siteContext
     *            the SiteContext object.
     * @return MiddlewareAvailabilityResponse.
     */
    public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext siteContext) {
		
		// This path skips enter, so initialize is never called with a datamap here. The processor
		// is wrapped by ProcessFlexPricerAvailability, which receives the request and site context
		// directly.
		if (null == m_flexPricer) {
			m_flexPricer = new ProcessFlexPricer(siteContext);
		}
		
		ProcessFlexPricerAvailability processFlexPricerAvailability = new ProcessFlexPricerAvailability(
			m_flexPricer
		);
		
		MiddlewareAvailabilityResponse response = processFlexPricerAvailability.processAvailability(
				request,
				siteContext
		);
		// exit runs on the shared processor created above, as it does for the datamap entry
		// points.
		exit();
		
		return response;
    	
    }

    /**
     * Subsequent availability is not supported; always returns null.
     *
     * @param request
     * @param siteContext
     * @return MiddlewareAvailabilityResponse
     */
	public MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput request, SiteContext siteContext) {
		// Callers must handle null, since this always returns it.
		return null;
	}
    
    /**
     * Process complex itinerary provider availability. 
     * 
     * @param request DataMap
     * @param siteContext SiteContext
     * @return DataMap
     */
    public DataMap processComplexItineraryAvailability(DataMap request, SiteContext siteContext) {

		enter(siteContext, request);
		DataMap response = m_flexPricer.processComplexItineraryAvailability(request);
		exit();

		return response;

    }

    /**
     * Apply fare family filters onto the recommendations.  Mini fare display.
     *
     * @param request
     * @param siteContext
     *
     * @return DataMap
     */
    public DataMap processFlexPricerFareFamilyConditions(DataMap request, SiteContext siteContext) {

		enter(siteContext, request);
		DataMap response = m_flexPricer.processFlexPricerFareFamilyConditions(request);
		exit();

		return response;
    }

    /**
     * Process the Sorting. FPC
     *
     * @param dataMap
     * @param siteContext
     * @return
     */
    public DataMap processFlexPricerSort(final DataMap dataMap, SiteContext siteContext) {
    	enter(siteContext, dataMap);
		DataMap response = m_flexPricer.processFlexPricerSort(dataMap);
		exit();
		
		return response;
    }

    /**
     * Convert pricing information to the requested currency.
     *
     * @param request DataMap
     * @param siteContext SiteContext
     * @return DataMap
     */
    public DataMap processFlexPricerCurrencyConversion(DataMap request, SiteContext siteContext) {
		enter(siteContext, request);
		DataMap response = m_flexPricer.processFlexPricerCurrencyConversion(request);
		exit();

		return response;
    }

    /**
     * Triggered when the user click on a recommendation when the flight selection
     * feature is enabled.
     *
     * @param dataMap DataMap
     * @param siteContext SiteContext
     * @return DataMap
     */
    public DataMap processFlexPricerFlightSelection(DataMap dataMap, SiteContext siteContext) {
    	enter(siteContext, dataMap);
		DataMap response = m_flexPricer.processFlexPricerFlightSelection(dataMap);
		exit();

		return response;
    }

    /**
     * Find More Flights availability.
     *
     * @param dataMap DataMap
     * @param siteContext SiteContext
     * @return DataMap
     */
    public DataMap processFMFAvailability(DataMap dataMap, SiteContext siteContext) {
    	enter(siteContext, dataMap);
		DataMap response = m_flexPricer.processFMFAvailability(dataMap);
		exit();

		return response;
    }

    /**
     * Sort Find More Flight Recommendations.
     *
     * @param dataMap DataMap
     * @param siteContext SiteContext
     * @return
     */
	public DataMap processFindMoreFlightsSort(DataMap dataMap, SiteContext siteContext) {
		enter(siteContext,dataMap);
		DataMap response = m_flexPricer.processFindMoreFlightsSort(dataMap);
		exit();

		return response;
	}

    /**
     * Return the flight details information.
     *
     * @param dataMap DataMap
     * @param siteContext SiteContext
     * @return DataMap
     */
	public DataMap getFlightInformation(DataMap dataMap, SiteContext siteContext) {
		// Only the site context is bound through enter. The datamap is passed only to getFlight.
		enter(siteContext, null);
		DataMap response = m_flexPricer.getFlight(dataMap);
		exit();
	
		return response;
	}
    
    
    /**
     * Create a Flex Pricer bean.
     */
    public void ejbCreate() {

	Log.info( this, "ejbCreate");   
    }
    
    /**
     * Remove the Flex Pricer bean.
     */
    public void ejbRemove() {

	Log.info( this, "ejbRemove");
	// Dropping the processor means the next enter on this instance builds a new one.
	this.m_flexPricer = null;
    }

    /**
     * Activate the Flex Pricer bean.
     */
    public void ejbActivate() {
    	
	Log.info( this, "ejbActivate");   
    }

    /**
     * Passive the Flex Pricer object.
     */
    public void ejbPassivate() {

	Log.info( this, "ejbPassivate");   
    }

    /**
     * Session context of the Flex Pricer; not used.
     */
    public void setSessionContext(SessionContext ctx) {
    }
}
