package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement.ISignificantFaresManager;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

/**
 * Every method declares RemoteException, so callers must handle a remote failure on each call. The
 * FromBean getters return the results of the latest corresponding search, so a search must run
 * first on the same instance.
 */
public interface ITravelShopperFareDriven {

	/**
	 * Runs a low fare search. Its result is what getLowFareSearchResultsFromBean and
	 * getLowFareSearchAirResultsFromBean later return.
	 */
	public abstract DataMap getLowFareSearchResults(DataMap inputData,
			DataMap cvgInfo, String huffafare, SiteContext site)
			throws RemoteException;

	/**
	 * @return the resulting DataMap of the latest low fare search
	 * @throws RemoteException
	 */
	public abstract DataMap getLowFareSearchResultsFromBean()
			throws RemoteException;
	
	/**
	 * Returns only the Air data of the low fare search results.
	 *
	 * @return resulting Air data DataMap of the latest corresponding 
	 * 		getLowFareSearchResults call
	 * @throws RemoteException
	 */
	public abstract DataMap getLowFareSearchAirResultsFromBean() throws RemoteException;

	/**
	 * @param inputData
	 * @param siteContext
	 * @return
	 * @throws RemoteException
	 */
	public abstract DataMap getWebFaresResults(DataMap inputData,
			SiteContext siteContext) throws RemoteException;

	/**
	 * Same as the two-argument form with an added cvgInfo map, matching the cvgInfo parameter of
	 * getLowFareSearchResults.
	 */
	public abstract DataMap getWebFaresResults(DataMap inputData,
			DataMap cvgInfo, SiteContext siteContext) throws RemoteException;

	/**
	 * @return
	 * @throws RemoteException
	 */
	public abstract DataMap getWebFaresResultsFromBean() throws RemoteException;

	/**
	 * 
	 * @param input
	 * @return
	 * @throws RemoteException
	 */
	public abstract DataMap getWebFaresRecommendationById(String input)
			throws RemoteException;

	/**
	 * 
	 * @param input
	 * @return
	 * @throws RemoteException
	 */
	public abstract DataMap getDecodedWebFaresRecommendationById(String input)
			throws RemoteException;

	/**
	 * This function will return the recommendation with the lowest price after
	 * scoring all the existing recommendations.
	 * 
	 * @return the cheapest recommendation
	 * @throws RemoteException
	 */
	public abstract DataMap getLowestRecommendation() throws RemoteException;

	/**
	 * This function will return significant recommendation in a cluster of
	 * recommendations
	 * 
	 * @param gdsSearchOutput
	 * @return
	 * @throws RemoteException
	 */
	public abstract DataMap getSignificantRecommendations(
			DataMap gdsSearchOutput) throws RemoteException;

	/**
	 * This function will return the recommendation with the lowest price after
	 * scoring all the existing recommendations. It must also have booking
	 * solutions complying with the policy.
	 * 
	 * @return the cheapest in policy recommendation
	 * @throws RemoteException
	 */
	public abstract DataMap getLowestInPolicyRecommendation()
			throws RemoteException;

	/**
	 * This function will return the recommendation with the highest price after
	 * scoring all the existing recommendations.
	 * 
	 * @return the most expensive recommendation
	 * @throws RemoteException
	 */
	public abstract DataMap getHighestRecommendation() throws RemoteException;

	/**
	 * Takes the recommendation ID as a String, in the same form as the other ById methods of this
	 * interface.
	 */
	public abstract int removeRecommendationById(String input)
			throws RemoteException;

	/**
	 * Identifies the card by the recommendation's String ID together with an Integer index within
	 * that recommendation.
	 */
	public abstract void removeCardByRecommendation(
			String strCurrentRecommendationID,
			Integer currentRecommendationCardIndex) throws RemoteException;

	/**
	 * 
	 * @param inputRecoId
	 *            the recommendation ID
	 * @return
	 * @throws RemoteException
	 */
	public abstract DataMap getTrainRecommendationById(String inputRecoId)
			throws RemoteException;

	/**
	 * @param state
	 * @throws RemoteException
	 */
	public abstract void setMixedState(int state) throws RemoteException;

	/**
	 * This method will return a flag which if set to 1 (0 if not) indicates
	 * whether booking Source Systems are different or not.
	 * 
	 * @return Flag indicating whether booking Source Systems are different or
	 *         not
	 * @throws RemoteException
	 */
	public abstract int getMixedState() throws RemoteException;

	/**
	 * @param output
	 * @param site
	 * @return
	 * @throws RemoteException
	 */
	public abstract DataMap processAvailThenFare(DataMap output,
			SiteContext site) throws RemoteException;

	/**
	 * @param inputDataMap
	 * @param msgId
	 *            The ID by which a scoring message will be identified
	 * @return which is used with Scoring
	 * @throws RemoteException
	 */
	public abstract DataMap getScoringDataMap(String inputDataMap, String msgId)
			throws RemoteException;

	/**
	 * @param output
	 * @throws RemoteException
	 */
	public abstract void saveOneWayFareOutput(DataMap output)
			throws RemoteException;

	/**
	 * 
	 * @throws RemoteException
	 */
	public abstract void clean_ejb() throws RemoteException;

	/**
	 * This method will set the Currency for the search.
	 * 
	 * @param currency
	 * @throws RemoteException
	 */
	public abstract void setLowFareSearchCurrency(DataMap currency)
			throws RemoteException;

	/**
	 * Takes no input, so its result comes from what the instance already holds.
	 */
	public abstract DataMap getHighestAllowedInfo() throws RemoteException;

	/**
	 * call this method once you get have the recommendationId from significant
	 * flights call...
	 * 
	 * @param input
	 * @return
	 * @throws RemoteException
	 */
	public abstract DataMap getAirRecommendationByID(String input)
			throws RemoteException;

	/**
	 * To get SignificantFaresManager variable.
	 * 
	 * @return the SignificantFaresManager
	 */
	public abstract ISignificantFaresManager getSignificantFaresManager()
			throws RemoteException;

	/**
	 * To set previous SignificantFares in stateless method.
	 * 
	 * @param significantFaresManager
	 */
	public abstract void setPreviousSignificantFaresManager(
			ISignificantFaresManager significantFaresManager)
			throws RemoteException;

}
