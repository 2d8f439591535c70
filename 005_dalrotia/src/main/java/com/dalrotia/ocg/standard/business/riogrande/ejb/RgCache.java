/*
 * Remote view of the fare search cache bean. The search methods run a search, with or without a
 * DataMapConverter and DictionaryList, and the getNew variants go through the wide-and-deep
 * service. The two reference lookups read the bean instance's result cache, so they return data
 * only when that cache holds results.
 */
package com.dalrotia.ocg.standard.business.riogrande.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DataMapConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface RgCache extends EJBObject {
	DataMap getSearchResults(DataMap inMap, SiteContext ctx) throws RemoteException;
	DataMap getSearchResults(DataMap inMap, SiteContext ctx,DataMapConverter aConverter,DictionaryList aDictionary) throws RemoteException;
	
	DataMap getNewSearchResults(DataMap inMap, SiteContext ctx) throws RemoteException;
	DataMap getNewSearchResults(DataMap inMap, SiteContext ctx,DataMapConverter aConverter,DictionaryList aDictionary) throws RemoteException;
	
	DataMap getAirItineraryFromRecommendation(Integer aReference) throws RemoteException;
	DataMap getCachedRecommendationAt(Integer aReference) throws RemoteException;
}
