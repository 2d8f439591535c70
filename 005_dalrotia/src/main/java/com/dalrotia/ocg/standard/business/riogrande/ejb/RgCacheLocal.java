package com.dalrotia.ocg.standard.business.riogrande.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DataMapConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the recommendation cache bean, with the methods of its remote view, for callers
 * in the same JVM.
 */
public interface RgCacheLocal extends EJBLocalObject {
	DataMap getSearchResults(DataMap inMap, SiteContext ctx);
	DataMap getSearchResults(DataMap inMap, SiteContext ctx,DataMapConverter aConverter,DictionaryList aDictionary);
	
	/**
	 * Served by the wide-and-deep service implementation instead of the standard one used by
	 * getSearchResults.
	 */
	DataMap getNewSearchResults(DataMap inMap, SiteContext ctx);
	DataMap getNewSearchResults(DataMap inMap, SiteContext ctx,DataMapConverter aConverter,DictionaryList aDictionary);
	
	/**
	 * Both lookups read whatever results the bean's cache holds at call time.
	 */
	DataMap getAirItineraryFromRecommendation(Integer aReference);
	DataMap getCachedRecommendationAt(Integer aReference);
}
