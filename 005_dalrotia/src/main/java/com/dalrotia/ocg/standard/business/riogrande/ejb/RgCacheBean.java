/*
 * Session bean behind RgCache. Each search call gets a fresh service from RgServiceFactory, either
 * the standard or the wide-and-deep variant, and hands it this bean's RgResultsCache. The two
 * lookup methods then read that same cache, either to find a recommendation by its reference or to
 * build an air itinerary for it. They return data only once the cache reports hasCache. The
 * lifecycle callbacks only log.
 */
package com.dalrotia.ocg.standard.business.riogrande.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.output.BuildAirItinerary;
import com.dalrotia.ocg.standard.business.riogrande.implementation.RgContextualServiceImpl;
import com.dalrotia.ocg.standard.business.riogrande.implementation.RgResultsCache;
import com.dalrotia.ocg.standard.business.riogrande.implementation.RgServiceFactory;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DataMapConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class RgCacheBean  implements SessionBean {

	/**
	 * One cache per bean instance, passed to every service the search methods create and read back
	 * by the lookup methods, so lookups see only what reached this instance.
	 */
	private RgResultsCache cache = new RgResultsCache();

	public DataMap getSearchResults(DataMap inMap, SiteContext ctx) {
		Log.info(this, "getSearchResults(DataMap inMap, SiteContext ctx)");
		return RgServiceFactory.newInstance(cache).getSearchResults(inMap, ctx);
	}
	
	
	public DataMap getSearchResults(DataMap inMap, SiteContext ctx,DataMapConverter aConverter,DictionaryList aDictionary) throws RemoteException {
		Log.info(this, "getSearchResults(DataMap inMap, SiteContext ctx, DataMapConverter converter, DictionaryList dictionary)");
		return RgServiceFactory.newInstance(cache).getSearchResults(inMap, ctx,aConverter,aDictionary);
	}

	// Uses the wide and deep service implementation
	public DataMap getNewSearchResults(DataMap inMap, SiteContext ctx) {
		Log.info(this, "getSearchResults(DataMap inMap, SiteContext ctx)");
		// The wide-and-deep instance is cast to RgContextualServiceImpl to reach
		// getNewSearchResults; any other implementation type would throw ClassCastException here.
		return ((RgContextualServiceImpl) RgServiceFactory.newWideAndDeepInstance(cache)).getNewSearchResults(inMap, ctx);
	}
	
	
	public DataMap getNewSearchResults(DataMap inMap, SiteContext ctx,DataMapConverter aConverter,DictionaryList aDictionary) throws RemoteException {
		Log.info(this, "getNewSearchResults(DataMap inMap, SiteContext ctx, DataMapConverter converter, DictionaryList dictionary)");
		return ((RgContextualServiceImpl) RgServiceFactory.newWideAndDeepInstance(cache)).getNewSearchResults(inMap, ctx,aConverter,aDictionary);
	}

	
	/**
	 * Build and return Air itinerary for given recommendation reference.
	 * If the reference is null or no cache is available, returns a DataMap containing 
	 * ({TX_STATUS : "FAIL"})
	 * @param aReference Recommendation reference
	 * @return Associated air itinerary
	 */
	public DataMap getAirItineraryFromRecommendation(Integer aReference) {
		DataMap airItineraryMap = new DataMap();
		if (aReference == null) {
			FunctionalLogger.log(this, 6, "MasterPricer", -1, "Unexpected value: The reference of the requested recommendation is null");
			airItineraryMap.put("TX_STATUS", "FAIL");
		}
		else {
			// Both the null check and hasCache must pass; otherwise the caller gets the same FAIL
			// status as for a null reference instead of an exception.
			if ((cache != null) && (cache.hasCache())) {
				// deflate yields the cached result map and m_decodedInMap the decoded request;
				// BuildAirItinerary needs both to build the itinerary for the reference.
				DataMap resultMap = cache.deflate();
				DataMap decodedInMap = cache.m_decodedInMap;
				BuildAirItinerary buildAir = new BuildAirItinerary(resultMap, decodedInMap);
				airItineraryMap = buildAir.build(aReference);
			}
			else {
				Log.error(this, "The cache of recommendations is null.");
				airItineraryMap.put("TX_STATUS", "FAIL");
			}
		}
		return airItineraryMap;
	}	
	

	/**
	 * Return the recommendation associated to the parameter, or null if none is found.
	 */
	public DataMap getCachedRecommendationAt(Integer aReference) throws RemoteException {
		
		if (aReference == null) {
			FunctionalLogger.log(this, 6, "MasterPricer", -1, "Unexpected value: The reference of the requested recommendation is null");
		}
		else {
			if ((cache != null) && (cache.hasCache())) {
				DataMap cacheDataMap = cache.deflate();
				if (cacheDataMap != null) {
					// Linear scan of LIST_RECOMMENDATION for the first entry whose RECOMM_REF
					// equals the reference by value. Example: entries with refs 1, 3, 3 and a
					// request for 3 return the second entry; null entries and entries without a
					// ref are skipped.
					DataList recommList = cacheDataMap.getAsDataList("LIST_RECOMMENDATION");
					if ((recommList != null) && (! recommList.isEmpty())) {
						for (int i = 0; i < recommList.size(); i++) {
							DataMap recommMap = recommList.getDataMapAt(i);
							if (recommMap != null) {
								Integer myRecommRef = recommMap.getInteger("RECOMM_REF");
								if ((myRecommRef != null) && (myRecommRef.compareTo(aReference) == 0)) {
									return recommMap;
								}
							}
						}
					}
				}
			}
			else {
				Log.error(this, "The cache of recommendations is null.");
			}
		}
		// Reached for a null reference, an empty or absent cache, or no matching entry, so callers
		// must handle null.
		return null;
	}
		
	/**
	 * The lifecycle callbacks only log, and the session context passed in is not kept.
	 */
	public void ejbCreate() {
		Log.info(this, "ejbCreate");
	}

	public void setSessionContext(SessionContext context) {
	}

	public void ejbRemove() {
		Log.info(this, "ejbRemove");
	}

	public void ejbActivate() {
		Log.info(this, "ejbActivate");
	}

	public void ejbPassivate() {
		Log.info(this, "ejbPassivate");
	}
}
