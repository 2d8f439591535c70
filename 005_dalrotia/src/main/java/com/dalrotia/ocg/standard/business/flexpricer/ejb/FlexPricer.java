package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Facade for all FlexPricer services.
 */
public interface FlexPricer extends EJBObject, AvailabilityService {
 
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricerBean#getRecommendationSelection
     * (com.dalrotia.ocg.util.dictionary.DataMap,
     * com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    RecommendationSelection getRecommendationSelection(DataMap request, SiteContext siteContext) throws RemoteException;

    /**
     * Flex pricer availability entry point.
     * 
     * @param dataMap
     * @param siteContext
     * 
     * @return
     */
    DataMap processFlexPricerAvailability(final DataMap dataMap, SiteContext siteContext) throws RemoteException;
    
    /**
     * Complex itinerary availability entry point.
     * 
     * @param dataMap
     * @param siteContext
     * 
     * @return
     */
    DataMap processComplexItineraryAvailability(final DataMap dataMap, SiteContext siteContext) throws RemoteException;

    /**
     * Apply fare family conditions for flex pricer. Mini Fare Display call.
     *
     * @param dataMap
     * @param siteContext
     *
     * @return DataMap
     *
     */
    DataMap processFlexPricerFareFamilyConditions(final DataMap dataMap, SiteContext siteContext) throws RemoteException;

    /**
     * Apply sort to FPC Recommendations.
     *
     * @param dataMap
     * @param siteContext
     * @return
     */
	DataMap processFlexPricerSort(final DataMap dataMap, SiteContext siteContext) throws RemoteException;

	/**
	 * Convert pricing to the requested currency.
	 *
	 * @param dataMap DataMap
	 * @param siteContext SiteContext
	 * @return DataMap
	 */
	DataMap processFlexPricerCurrencyConversion(final DataMap dataMap, SiteContext siteContext) throws RemoteException;

    /**
     * Triggered when the user click on a recommendation when the flight selection
     * feature is enabled.
     *
     * @param dataMap DataMap
     * @param siteContext SiteContext
     * @return DataMap
     * @throws RemoteException
     */
    public DataMap processFlexPricerFlightSelection(final DataMap dataMap, SiteContext siteContext) throws RemoteException;

    /**
     * Return all recommendations in a datamap.
     * @param siteContext
     * @return
     */
    DataMap getAllRecommandationsAsDataMap(SiteContext siteContext) throws RemoteException;
    
    /**
     * FMF data call
     * @param dataMap
     * @param siteContext
     * @return
     * @throws RemoteException
     */
    public DataMap processFMFAvailability(final DataMap dataMap, SiteContext siteContext) throws RemoteException;

    /**
     * Sort Find More Flight Recommendations.
     * 
     * @param dataMap
     * @param siteContext
     * @return
     * @throws RemoteException
     */
    public DataMap processFindMoreFlightsSort(final DataMap dataMap, SiteContext siteContext) throws RemoteException;

	/**
	 * Return the flight information.
	 * @param dataMap DataMap
	 * @param siteContext SiteContext
	 * @return the DataMap
	 * @throws RemoteException Remote
	 */
	public DataMap getFlightInformation(final DataMap dataMap, SiteContext siteContext) throws RemoteException;
}
