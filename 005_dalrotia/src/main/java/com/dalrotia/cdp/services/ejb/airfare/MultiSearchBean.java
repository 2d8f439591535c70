/*
 * Runs air fare searches for a UI layer and reshapes provider replies into the CommonResponse, LCC
 * and ATC domain objects that callers expect. A search clones the request and configuration,
 * builds a site context full of parameter overrides, adapts the request for the TravelShopper EJB,
 * and converts the availability output back. It can then poll the same bean repeatedly, merging
 * later recommendations, errors and sessions into the first response. After that it adjusts error
 * codes, adds ticketing fees and stores the bean handle on the first session so
 * processSearchPolling can reach the same bean later. Other methods read site lists, or pass
 * low-cost, reissue, confirmation and rebook requests to the air and ticketing connectors.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveQuery;
import amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveResponse;
import amadeus.grammars.Ticketing_CDP.structures.messages.ApiRebookRequest;
import amadeus.grammars.Ticketing_CDP.structures.messages.ApiRebookResponse;
import amadeus.grammars.Ticketing_CDP.structures.messages.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery;
import amadeus.grammars.Ticketing_CDP.structures.messages.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery;
import amadeus.grammars.Ticketing_CDP.structures.messages.ConfirmationFromPnrRepricingQueryReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.PriceFromPnrCurrentBookingClassReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.PriceFromPnrLowerBookingClassesReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.TicketingAutomaticReissueConfirmedPricingQueryQuery;

import com.dalrotia.cdp.adapters.airfare.ATCAdapter;
import com.dalrotia.cdp.adapters.airfare.AirFareAdaptersHelper;
import com.dalrotia.cdp.adapters.airfare.LCCAdapter;
import com.dalrotia.cdp.adapters.airfare.TSSearchRequestAdapter;
import com.dalrotia.cdp.adapters.airfare.TSSearchResponseAdapter;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.air.AirConnector;
import com.dalrotia.cdp.connectors.cs.ejb.ticketing.TicketingConnector;
import com.dalrotia.cdp.connectors.factories.CSConnectorFactory;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.airfare.ATCCommonResponse;
import com.dalrotia.cdp.domain.airfare.ATCConfirmationResponse;
import com.dalrotia.cdp.domain.airfare.ATCRebookRequest;
import com.dalrotia.cdp.domain.airfare.ATCSearchRequest;
import com.dalrotia.cdp.domain.airfare.ATCTicket;
import com.dalrotia.cdp.domain.airfare.Advertisements;
import com.dalrotia.cdp.domain.airfare.AirFeaturesFlights;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.ConsolidatorFares;
import com.dalrotia.cdp.domain.airfare.CurrencyCodeList;
import com.dalrotia.cdp.domain.airfare.LCCRecommendations;
import com.dalrotia.cdp.domain.airfare.LCCSearchRequest;
import com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration;
import com.dalrotia.cdp.domain.airfare.PassengerType;
import com.dalrotia.cdp.domain.airfare.PassengerTypeList;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.domain.errors.ErrorsHelper;
import com.dalrotia.cdp.exception.errors.SignInException;
import com.dalrotia.cdp.services.CommonSessionBeanCore;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceInitializationException;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.OverrideFacade;
import com.dalrotia.ocg.framework.sitecontext.OverrideFacadeImpl;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContextFacade;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLocatorException;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicProductAvailabilityDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityInputValidatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.ItineraryLessAvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl.ExpandModeller;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.StopWatch;

/**
 * This class will intercept the Air Search calls in order to send the provider
 * reply in the format that is expected by the UI
 * 
 */
public class MultiSearchBean extends CommonSessionBeanCore {

	/**	 Bestpricer version status */
	private static final String BESTPRICER_REISSUE_TRANSACTION = "BP";

	/** Informative repricing version status */
	private static final String INFORMATIVE_REPRICING_TRANSACTION = "P";

	/**
	 * Default SITE_MP_SAMEDAY_MGMT_VER Value
	 * 
	 * no rules applied for same flight
	 */
	private static final String NO_SAMEDAY_RULES = "-1";

	/**
	 * SITE_TS_CACH_VALID_PERIOD parameter to get fresh new data everytime
	 */
	private static final String CACH_VALID_PERIOD = "0";

	/** Log Manager */
	private static Logger log = LoggerFactory.getLogger(MultiSearchBean.class.getName());

	/**
	 * This method will adapt the request to be sent to the travelShopper using TSSearchRequestAdapter. It will
	 * then invoke the TS EJB and convert the reply back using TSSearchResponseAdapter
	 * 
	 * Calls the polling loop if needed
	 * 
	 * @param paramSearchRequest
	 * @param multiSearchConf
	 * @param csConnectorContext
	 * @return CommonResponse
	 * @throws RemoteException
	 */
	public CommonResponse processSearch(SearchRequest paramSearchRequest, MultiSearchConfiguration multiSearchConf,
			CSConnectorContext csConnectorContext) throws RemoteException {

		// Delegates with automatic polling off. With that setting the private overload polls only
		// when the first answer has no recommendations, and then stops at the first result, unless
		// alternate dates are wanted.
		return this.processSearch(paramSearchRequest, multiSearchConf, csConnectorContext, false);
	}

	/**
	 * automaticPolling true, as passed by multiFaresSearch, always runs the full polling loop
	 * until no session needs polling or the time budget runs out. False limits polling to an empty
	 * first answer. Every exception inside is rethrown wrapped in a RemoteException.
	 */
	private CommonResponse processSearch(SearchRequest paramSearchRequest, MultiSearchConfiguration paramMultiSearchConf,
			CSConnectorContext csConnectorContext, boolean automaticPolling) throws RemoteException {

		CommonResponse response = null;

		try {
			// The rest of the method changes only the objects returned by clone(true), such as the
			// compatibility updates, never the parameters passed in.
			SearchRequest searchRequest = (SearchRequest) paramSearchRequest.clone(true);
			MultiSearchConfiguration multiSearchConf = (MultiSearchConfiguration) paramMultiSearchConf.clone(true);

			// set-up search request and config to fit with specific requirements
			AirFareAdaptersHelper.updateRequestForCompatibility(searchRequest, multiSearchConf);

			// Built first because both the request adapter and the SiteContextConfiguration given
			// to the TravelShopper call need the overridden parameters, such as office, sign-in,
			// fare engine and cache period.
			SiteContext siteContext = getSiteContextForSearch(searchRequest, multiSearchConf, csConnectorContext);
			SiteContextConfiguration conf = new SiteContextConfiguration(siteContext);

			AvailabilityInput input = TSSearchRequestAdapter.adaptRequest(searchRequest, multiSearchConf,
					csConnectorContext, siteContext);

			// Must come before processAvailability and the polling loop so the fixed ATID sits in
			// the transaction context during those calls. removeContextInfo clears it afterwards.
			addContextInfo(csConnectorContext, searchRequest);

			// get the TS ejb
			TravelShopper tsEJB = SearchHelper.getTravelShopperEJB(null);
			// The orchestrator factory chains an aggregator, an expand modeller and an
			// availability dispatcher. The prevalidation factory depends on whether the request
			// comes from a PNR.
			AvailabilityOutput availOut = tsEJB.processAvailability(input,
					new BasicOrchestrator.Factory(new BasicAggregator.Factory(new ExpandModeller.Factory(),
							new BasicProductAvailabilityDispatcher.Factory()), getTSPrevalidationFactory(searchRequest)),
					null, conf);

			// The reply is adapted with a site context taken straight from the connector context,
			// without the search overrides built above.
			response = TSSearchResponseAdapter.adaptResponse(getSiteContext(csConnectorContext),
					availOut);

			// Example: automaticPolling false, no alternate dates and zero recommendations leads
			// to polling that stops at the first round that brings recommendations. Three
			// recommendations means no polling at all. Alternate dates, or automaticPolling true,
			// leads to full polling.
			if (!automaticPolling && !searchRequest.getWantAlternateDates()) {

				// Polling is required only if first shot returned no recommendation
				if (response.getRecommendations().getSize() == 0) {
					response = callPollingLoop(tsEJB, response, searchRequest, multiSearchConf, csConnectorContext, true);
				}
			}
			else {
				response = callPollingLoop(tsEJB, response, searchRequest, multiSearchConf, csConnectorContext, false);
			}

			// Pairs with addContextInfo so the fixed ATID properties do not stay in the
			// transaction context for later calls.
			removeContextInfo(searchRequest);

			// Add recommendation no found error in case of partial solution
			if (response.getRecommendations().getSize() == 0 && ErrorsHelper.hasErrorWithCode(response.getErrorList(), "003",
					"AFA") == null) {

				// When the response has no recommendations and no 003/AFA error yet, a 003 error
				// is appended at the end of the existing error list.
				ErrorList errorList = ErrorHelper.addError("003");
				ErrorList.List currentList = response.getErrorList().getList();
				currentList.setItem(currentList.getSize(), errorList.getList().getItem(0));

				// Delete unknown error if present
				com.dalrotia.cdp.domain.errors.Error unkownError = ErrorsHelper.hasErrorWithCode(response.getErrorList(),
						"000", "CSV");

				// When a 000/CSV error is also present, the entry at index 0 is deleted. The
				// provider code and description list of that 000 error are then copied onto the
				// new 003 error, so its provider details survive.
				if (unkownError != null) {

					currentList.delete(0);
					errorList.getList().getItem(0).getProviderData().setCode(
							unkownError.getProviderData().getCode());
					errorList.getList().getItem(0).getProviderData().getDescriptions().setList(
							unkownError.getProviderData().getDescriptions().getList());
				}
			}

			// WEBFARES + BFLOWCOST
			// ticketing fee computed only if webfares results, no 017 error and a fee PSR is requested
			if ((searchRequest.getWantLowCost() || searchRequest.getWantBusinessWebsites())
					&& SearchHelper.hasWebfaresResult(response) && ErrorsHelper.hasErrorWithCode(
							response.getErrorList(), "017", "AFA") == null
					&& searchRequest.getPSRForFeeCalc(false) != null
					&& !searchRequest.getPSRForFeeCalc().equals("NOFEE")) {

				// Runs only when low-cost or business website fares were requested, the response
				// has webfares results, there is no 017/AFA error and a fee PSR other than "NOFEE"
				// is set. The fee call may return a different response object, which replaces the
				// current one.
				response = SearchHelper.getTicketingFee(response, csConnectorContext, input);
			}

			// The index is -1 when no 011/AFA error exists, and then nothing is replaced.
			int providerExceptionIndex = SearchHelper.getIndexErrorWithCode(response.getErrorList(), "011", "AFA");

			// With at least one recommendation, the 011/AFA entry is overwritten in place by a new
			// type I, AFA, 002 error. The position and size of the error list stay the same.
			if (response.getRecommendations().getSize() > 0 && providerExceptionIndex != -1) {
				// there are recommendations and an existing provider exception
				// => remplace the provider exception with missing_recommendations error
				com.dalrotia.cdp.domain.errors.Error missingRecoError = new com.dalrotia.cdp.domain.errors.Error();
				missingRecoError.setType("I");
				missingRecoError.setComponent("AFA");
				missingRecoError.setCode("002");

				response.getErrorList().getList().setItem(providerExceptionIndex, missingRecoError);
			}

			// Need to store the EJBHandle, so that it can be passed in the polling request
			SearchHelper.storeEJBHandle(tsEJB.getHandle(), response.getXternalProvidersData().getItem(
					0));

		} catch (Exception ex) {
			// After this point the caller sees only a RemoteException, with the original exception
			// as its cause. After processSearch returns, the stored bean handle on the first
			// provider session is what processSearchPolling later uses to find the same
			// TravelShopper bean.
			throw new RemoteException("Exception occured while performing search", ex);
		}
		return response;
	}

	/**
	 * Runs only for PNR-originated requests. It puts the connector context's ATID and a TRUE flag
	 * into the transaction context under two fixed keys.
	 */
	private void addContextInfo(CSConnectorContext csConnectorContext, SearchRequest searchRequest) {
		// when called from PNR we need to send a given ATID
		if (searchRequest.getIsFromPNR()) {
			TransactionContext.setProperty("FIXED_ATID", csConnectorContext.getATID());
			TransactionContext.setProperty("UseFixedAtid", Boolean.TRUE);
		}

	}

	/**
	 * Removes exactly the two keys addContextInfo sets, and under the same PNR condition, so each
	 * set is matched by a removal.
	 */
	private void removeContextInfo(SearchRequest searchRequest) {
		// when called from PNR we need to send a given ATID

		if (searchRequest.getIsFromPNR()) {
			TransactionContext.removeProperty("FIXED_ATID");
			TransactionContext.removeProperty("UseFixedAtid");
		}

	}

	/**
	 * Check if we use the itineraryless flow
	 * 
	 * @param searchRequest
	 * @return
	 */

	private static boolean isItineraryLessFlow(SearchRequest searchRequest) {
		// The itinerary-less flow is exactly the PNR case. There is no separate configuration
		// switch.
		return searchRequest.getIsFromPNR();
	}

	/**
	 * PNR requests get the itinerary-less validator factory and all other requests get the
	 * standard one. The choice only affects prevalidation inside the TravelShopper call.
	 */
	private static AvailabilityInputValidatorFactory getTSPrevalidationFactory(SearchRequest searchRequest) {
		AvailabilityInputValidatorFactory prevalidationTSFactory;

		if (isItineraryLessFlow(searchRequest)) {
			prevalidationTSFactory = new ItineraryLessAvailabilityValidator.Factory();
		}
		else {
			prevalidationTSFactory = new AvailabilityValidator.Factory();
		}
		return prevalidationTSFactory;
	}

	/**
	 * This method should be invoked by the client to send subsequent requests
	 * to the TS to take into account the TS-specific information
	 * contained in the providerSesstionList parameter.
	 * 
	 * To be used in association with processSearch().
	 * 
	 * @param providerSessionList
	 */
	public CommonResponse processSearchPolling(List providerSessionList,
SearchRequest searchRequest, CSConnectorContext csConnectorContext)
			throws RemoteException {
		// Expects the session list from an earlier processSearch response. Its first element must
		// carry the TravelShopper EJB handle, because callPolling is given no bean and looks one
		// up from that session.
		CommonResponse response = null;

		try {
			// A null bean makes callPolling locate the TravelShopper from the first session in
			// providerSessionList.
			AvailabilityOutput availOut = this.callPolling(providerSessionList, null);

			response = TSSearchResponseAdapter.adaptResponse(getSiteContext(csConnectorContext),
					availOut);

			// Synchronize the getTsEjbHandle
			if (response.getXternalProvidersData().getSize() > 0)
				response.getXternalProvidersData().getItem(0).setTSEjbHandle(
						((CommonResponse.XternalProvidersData.Session) providerSessionList
								.get(0)).getTSEjbHandle());

			// WEBFARES + BFLOWCOST
			// ticketing fee computed only if a fee PSR is requested
			if (searchRequest.getPSRForFeeCalc(false) != null && !searchRequest.getPSRForFeeCalc().equals("NOFEE")) {
				// Unlike processSearch, this checks only the fee PSR. The search data from the
				// availability output serves as the fee input in place of the original
				// AvailabilityInput.
				response = SearchHelper.getTicketingFee(response, csConnectorContext,
						availOut.getAvailabilityOutput().getSearchData());
			}

			// Only the three locator and initialization exceptions are wrapped here. A
			// RemoteException from the polling call propagates as declared.
			return response;

		} catch (TravelShopperLocatorException e) {
			// TODO pas gerres propre comme action a revoir
			throw new RemoteException("Exception occured while locating travelShopper bean ",
					e);
		} catch (ServiceLocatorException e) {
			// TODO pas gerres propre comme action a revoir
			throw new RemoteException("Exception occured while locating service bean ", e);
		} catch (ServiceInitializationException e) {
			// TODO pas gerres propre comme action a revoir
			throw new RemoteException("Exception occured while initializing service ", e);
		}

	}

	/**
	 * Fills one passenger type per row of the site list SL_TRAVELLER_TYPE_LIST, at the same index.
	 * Column 0 gives the type, column 1 the label and column 3 the default type. Any failure,
	 * including a missing list, becomes a RemoteException.
	 */
	public PassengerTypeList getPassengerTypeCodeList(boolean isPracticeTraining, String language)
			throws RemoteException {

		DataList dataList;
		DataList data;
		PassengerType pax;
		PassengerTypeList listPTC = new PassengerTypeList();
		try {
			SiteContext site = SearchHelper.getSiteContext(isPracticeTraining, language);
			dataList = site.getList("SL_TRAVELLER_TYPE_LIST");
			for (int i = 0; i < dataList.getElementCount(); i++) {
				data = (DataList) dataList.get(i);
				pax = listPTC.getPassengerTypes().getItem(i);
				pax.setType(data.getStringAt(0));
				pax.setDefaultType(data.getStringAt(3));
				pax.setLabel(data.getStringAt(1));
			}

		} catch (Exception e) {
			throw new RemoteException("Error during the retrieval of the PTCs", e);
		}
		return listPTC;

	}

	/**
	 * Builds one currency entry per row of the site list LANG_SITE_CURRENCY, at the same index.
	 * Column 0 gives the code and column 1 the name. An empty list yields an empty
	 * CurrencyCodeList.
	 */
	public CurrencyCodeList getCurrencyCodeList(boolean isPracticeTraining, String language)
			throws RemoteException {

		DataList dataList;
		DataList data;
		CurrencyCodeList.CurrencyCodes.Currency currency;
		CurrencyCodeList listCurrency = new CurrencyCodeList();
		try {
			SiteContext site = SearchHelper.getSiteContext(isPracticeTraining, language);
			dataList = site.getList("LANG_SITE_CURRENCY");
			for (int i = 0; i < dataList.getElementCount(); i++) {
				data = (DataList) dataList.get(i);
				currency = listCurrency.getCurrencyCodes().getItem(i);
				currency.setCode(data.getStringAt(0));
				currency.setName(data.getStringAt(1));
			}

		} catch (Exception e) {
			throw new RemoteException("Error during the retrieval of the Currencies", e);
		}
		return listCurrency;

	}

	/**
	 * Process subsequent search looking for fares
	 * 
	 * @param searchRequest
	 * @param multiSearchConf
	 * @param csConnectorContext
	 * @return
	 */
	public CommonResponse processSubsequentSearch(SearchRequest searchRequest,
			MultiSearchConfiguration multiSearchConf, CSConnectorContext csConnectorContext)
			throws RemoteException {

		CommonResponse response = null;

		try {

			// The configuration is cloned before providers are disabled, so the caller's
			// configuration keeps its availability flags.
			MultiSearchConfiguration newMultiSearchConf = (MultiSearchConfiguration) multiSearchConf
					.clone(true);

			SearchRequest newReq = (SearchRequest) searchRequest.clone(true);
			AirFareAdaptersHelper.updateRequestForCompatibility(newReq, newMultiSearchConf);

			MultiSearchConfiguration.Providers.Provider providerFromConf;

			// Force others SearchEngines to not Available
			Iterator iteratorProvidersFromConf = newMultiSearchConf.getProviders().getItems();
			// Every provider whose code is not "MP", compared case-insensitively, is marked
			// unavailable. Only the MP provider stays as it was configured.
			while (iteratorProvidersFromConf.hasNext()) {

				providerFromConf = (MultiSearchConfiguration.Providers.Provider) iteratorProvidersFromConf
						.next();

				if (!providerFromConf.getCode().equalsIgnoreCase("MP")) {
					providerFromConf.setAvailable(Boolean.FALSE);
				}
			}

			// Goes through the public processSearch, so automatic polling is off. The MP-only
			// configuration is passed in.
			response = this.processSearch(searchRequest, newMultiSearchConf, csConnectorContext);

		} catch (RemoteException ex) {
			throw ex;

		}

		return response;
	}

	/**
	 * Check if further polling needed
	 * 
	 * @param response
	 * @return
	 */
	private boolean isPollingNeeded(CommonResponse response) {
		// Returns true as soon as any session asks for polling. An empty session list returns
		// false, which stops or skips the polling loop.
		Iterator iter = response.getXternalProvidersData().getItems();
		while (iter.hasNext()) {
			CommonResponse.XternalProvidersData.Session session = (CommonResponse.XternalProvidersData.Session) iter
					.next();
			if (session.getIsPollingNeeded()) {
				return true;
			}
		}
		return false;

	}

	/**
	 * This method is used to retrieve session data from TS partial response and
	 * sends the polling requests to TS
	 * 
	 * @param providerSessionList
	 * @return
	 * @throws TravelShopperLocatorException
	 * @throws RemoteException
	 */
	private AvailabilityOutput callPolling(List providerSessionList, TravelShopper tsEJB)
			throws TravelShopperLocatorException, RemoteException {

		AvailabilityOutput availOut;

		// Turns the session list into a polling input. Whatever the adapter reads from the
		// sessions is what the TravelShopper uses to continue the earlier search.
		AvailabilityPollingInput input = TSSearchRequestAdapter
				.adaptPollingRequest(providerSessionList);

		// get the TS ejb ( useful when the call comes from outside AFA)
		if (tsEJB == null) {
			// Used when processSearchPolling passes a null bean. The lookup uses the first
			// session, which must hold the stored handle.
			tsEJB = SearchHelper
					.getTravelShopperEJB((CommonResponse.XternalProvidersData.Session) providerSessionList
							.get(0));
		}
		availOut = tsEJB.processAvailabilityPolling(input);

		return availOut;

	}

	/**
	 * Loop with MAXTIME ( or consolidator fares MAX TIME )
	 * 
	 * @param tsEJB
	 * @param initialResp
	 * @param searchRequest
	 * @param multiSearchConf
	 * @param csConnectorContext
	 * @param returnOnFirstResult
	 * @return
	 */

	private CommonResponse callPollingLoop(TravelShopper tsEJB,
			CommonResponse initialResp, SearchRequest searchRequest,
			MultiSearchConfiguration multiSearchConf, CSConnectorContext csConnectorContext,
			boolean returnOnFirstResult) throws TravelShopperLocatorException,
			RemoteException, ServiceLocatorException, ServiceInitializationException {

		// Mutates initialResp in place and returns it, so the caller's response object gains every
		// polled recommendation, error and session. pollingResponse holds only the latest round.
		CommonResponse pollingResponse = null;

		StopWatch watch = new StopWatch();
		watch.start();

		// initialize the other timer parameter with default value
		// timer1,timer2, maxTime,maxConsoldiatorsTime
		MultiSearchConfiguration.Providers.Provider provider = SearchHelper.getProvider(
				multiSearchConf.getProviders(), "TS");

		int timer1 = provider.getTimer1();
		int timer2 = provider.getTimer2();
		int maxTime = provider.getMaxTime();
		int maxConsolidatorsTime = provider.getMaxConsolidatorFaresTime();

		// A timer of 0 seconds falls back to 2000 ms. Example: timer1=3, timer2=0 gives a first
		// wait of 3000 ms and later waits of 2000 ms.
		int timeBeforeFirstResultsMS = 2000;
		if (timer1 != 0) {
			timeBeforeFirstResultsMS = timer1 * 1000;
		}

		int timeBetweenResultsMS = 2000;
		if (timer2 != 0) {
			timeBetweenResultsMS = timer2 * 1000;
		}

		// first argument will be timeBeforeFirstResultsMS
		int waitingTime = timeBeforeFirstResultsMS;

		// Example: consolidator fares wanted with maxConsolidatorsTime=30 gives 30000 ms. With a
		// value of 0 it falls back to maxTime. When both are 0 the timeout stays 0, and with the
		// default 2000 ms wait the loop body never runs.
		int searchTimeOutMS = 0; // no polling when no max time is configured

		// When consolidator fares are wanted, the consolidator's max time takes
		// precedence over the general max time
		boolean wantConsolidatorFares = searchRequest.getWantConsolidatorFares();

		if (wantConsolidatorFares && maxConsolidatorsTime != 0) {
			searchTimeOutMS = maxConsolidatorsTime * 1000;
		}
		else {
			if (maxTime != 0) {
				searchTimeOutMS = maxTime * 1000;
			}
		}

		// A new round starts only if elapsed time plus the coming wait stays below the timeout.
		// Example: timeout 20000, wait 2000 and elapsed 18500 gives 20500, so the loop ends.
		while (isPollingNeeded(initialResp)
				&& (watch.getTime() + waitingTime) < searchTimeOutMS) {

			try {

				// The sleep is capped by the time left, as computed in getMinTimer.
				Thread.sleep(this.getMinTimer(waitingTime, watch, searchTimeOutMS));
				if (log.isTraceEnabled()) {
					log.trace("get search polling result " + watch.getTime());
				}

				AvailabilityOutput availOut = this.callPolling(initialResp
						.getXternalProvidersData().getList(), tsEJB);
				pollingResponse = TSSearchResponseAdapter.adaptResponse(getSiteContext(csConnectorContext),	availOut);
				// Recommendation
				// By merging the polling recommendations to the initial response by
				// adding new Id to the recommendations
				// TODO: Maybe a cleaner manner can be implemented
				if (pollingResponse.getRecommendations().getSize() > 0) {
					// Each polled recommendation is appended with an id equal to the current list
					// size. Example: with three recommendations already present, two polled ones
					// get ids 3 and 4 and land at those positions.
					Iterator iterPollingResults = pollingResponse.getRecommendations().getItems();
					Recommendation reco;
					CommonResponse.Recommendations initialRecos = initialResp
							.getRecommendations();
					while (iterPollingResults.hasNext()) {
						reco = (Recommendation) iterPollingResults.next();
						reco.setRecommendationId(initialRecos.getSize());
						initialRecos.setItem(initialRecos.getSize(), reco);
					}
				}
				// Add error list of polling to the initial error list
				int insertIndex;
				// Polling errors are appended after the existing ones. insertIndex is read again
				// on each pass because the list grows by one each time.
				for (int i = 0; i < pollingResponse.getErrorList().getList().getSize(); i++) {
					insertIndex = initialResp.getErrorList().getList().getSize();
					initialResp.getErrorList().getList().setItem(insertIndex,
							pollingResponse.getErrorList().getList().getItem(i));
				}
				// Session
				// Replace the session data by the polling session data
				initialResp.getXternalProvidersData().setList(
						pollingResponse.getXternalProvidersData().getList());

				// Every round after the first waits timeBetweenResultsMS.
				waitingTime = timeBetweenResultsMS;

				// The check is on the merged total, so it also counts recommendations that were in
				// the first answer.
				if (returnOnFirstResult) {
					if (initialResp.getRecommendations().getSize() > 0) {
						break;
					}
				}
			} catch (InterruptedException ex) {
				// An interrupted sleep is only logged. The loop goes on and re-checks its
				// condition.
				log.error("Exception caught in callPollingLoop", ex);
			}

		}
		return initialResp;
	}

	private SiteContext getSiteContextForSearch(SearchRequest searchRequest, MultiSearchConfiguration multiSearchConf,
			CSConnectorContext csConnectorContext) throws ServiceLocatorException, ServiceInitializationException {

		// The request's language takes precedence, and the connector context's language is used
		// only when the request has none.
		String languageCode = (searchRequest.getLanguageCode() != null) ? searchRequest
				.getLanguageCode() : csConnectorContext.getLanguageCode();

		SiteContext siteContext = SearchHelper.getSiteContext(
				searchRequest.getIsPracticeTrainingMode(), languageCode);

		// The base context is wrapped first in SiteContextFacade and then in OverrideFacadeImpl.
		// The override facade is what the method returns, so every overrideParameter call below
		// shows up for the readers of the returned context.
		siteContext = new SiteContextFacade(siteContext);

		OverrideFacade siteOverride = new OverrideFacadeImpl(siteContext);

		// The remote office is preferred. The connector's own office ID is used when the remote
		// office is null or empty.
		String officeId = csConnectorContext.getRemoteOffice();
		if (StringUtils.isEmpty(officeId)) {
			officeId = csConnectorContext.getOfficeId();
		}
		siteOverride.overrideParameter("SITE_OFFICE_ID", officeId);

		siteOverride.overrideParameter("SITE_FAR_DISP_LOWEST_FARE", "TRUE");

		String distChannelId = csConnectorContext.getDistChannelId();

		// Only a 12-character channel ID is split, and its first three characters are ignored.
		// Example: "ABCDEFGHIJKL" gives access "DEF", product "GHI" and subproduct "JKL". Any
		// other length leaves the three parameters as they were.
		if (distChannelId.length() == 12) {
			siteOverride.overrideParameter("SITE_NBCS_ACCESS", distChannelId.substring(3, 6));
			siteOverride.overrideParameter("SITE_NBCS_PRODUCT", distChannelId.substring(6, 9));
			siteOverride.overrideParameter("SITE_NBCS_SUBPRODUCT", distChannelId.substring(9, 12));
		}

		siteOverride.overrideParameter("SITE_APIV2_AGENT_SIGN", csConnectorContext.getSignin());
		siteOverride.overrideParameter("SITE_APIV2_AGENT_INITIALS",
				csConnectorContext.getAgentInitials());

		// Only the first consolidator's user ID and password are passed on. An empty consolidator
		// list sets nothing.
		if (searchRequest.getWantConsolidatorFares()) {
			ConsolidatorFares.Consolidators consos = searchRequest.getConsolidatorFares()
					.getConsolidators();
			if (consos.getSize() > 0) {
				ConsolidatorFares.Consolidators.Consolidator conso = consos.getItem(0);
				siteOverride.overrideParameter("SITE_PATHEO_LOGIN", conso.getUserId());
				siteOverride.overrideParameter("SITE_PATHEO_PASSWORD", conso.getPassword());
			}
		}

		MultiSearchConfiguration.Providers.Provider.GDSLowFareSearchesList.GDSLowFareSearch pricer =
			SearchHelper.getGDSSearchEngine(searchRequest, multiSearchConf);
		// The fare-driven choice parameter takes the code of the GDS low-fare search engine that
		// SearchHelper selects for this request and configuration.
		siteOverride.overrideParameter("SITE_FARE_DRIVEN_CHOICE", pricer.getCode());

		siteOverride.overrideParameter("SITE_USE_TRAVELBOARD_VERB", "true");
		siteOverride.overrideParameter("SITE_FD_SEND_EXCLUDE_TLA", "false");
		siteOverride.overrideParameter("SITE_TLA_MULTIPAX_SUPPORT", "true");
		siteOverride.overrideParameter("SITE_FD_SLICE_AND_DICE_ON", "true");
		siteOverride.overrideParameter("SITE_CHRONO_DATES_CHECK", "false");

		// Avoid same carrier rule for Multiple PaxType => wants result even if same carrier and same flightNumber
		siteOverride.overrideParameter("SITE_MP_SAMEDAY_MGMT_VER", NO_SAMEDAY_RULES);

		siteOverride.overrideParameter("SITE_NO_WEBFARES_WITH_TLA", "true");

		if (searchRequest.getIsFromPNR()) {

			// ********************************************************
			// If coming from PNR, we disable globa cache because we
			// need to get fresh new data in order to handle the flight
			// returned by the PNR
			// ***********************************************************
			siteOverride.overrideParameter("SITE_TS_CACH_VALID_PERIOD", CACH_VALID_PERIOD);

		}
		return siteOverride;
	}

	/**
	 * This method returns the timer passed in parameter, unless
	 * less time remains before the overall search timeout, in which
	 * case it returns the time remaining until timeout.
	 *
	 * Note that if time is already out, then return the timer.
	 *
	 * @param timer
	 * @return
	 */
	private int getMinTimer(int timer, StopWatch watch, int searchTimeOut) {

		// Example: timer 2000, timeout 20000, elapsed 19000 gives timeLeft 1000 and a 1000 ms
		// sleep. With elapsed 21000, timeLeft is -1000 and the full 2000 ms is returned.
		int timeLeft = getTimeLeft(watch, searchTimeOut);

		if (timeLeft < 0)
			return timer;

		return Math.min(timer, timeLeft);

	}

	private static int getTimeLeft(StopWatch watch, int searchTimeOut) {
		// The elapsed milliseconds, a long, are narrowed to int before subtracting. A negative
		// result means the timeout has already passed.
		return searchTimeOut
				- Long.valueOf(watch.getTime()).intValue();
	}




	public LCCRecommendations lowCostCarrierSearch(LCCSearchRequest searchRequest,
			CSConnectorContext csConnectorCtxt) throws ServiceLocatorException, RemoteException {

		ScheduleLowCostCarrierRetrieveQuery objJAPIRequest = null;
		ScheduleLowCostCarrierRetrieveResponse objJAPIResponse = null;
		// Created before the try so every catch branch has an object to attach its error list to.
		// For the three caught exception kinds, the method returns a result instead of throwing.
		LCCRecommendations objResult = new LCCRecommendations();
		try {

			AirConnector objAirConnector = CSConnectorFactory.createAirConnector();

			objJAPIRequest = LCCAdapter.adaptSearchRequest(searchRequest);

			// The adapted query goes through a newly created air connector. adaptSearchResponse
			// gets the original request too, so it can relate the reply to what was asked.
			objJAPIResponse = objAirConnector.aPIRequestLCCAvailability(csConnectorCtxt,
					objJAPIRequest);

			objResult = LCCAdapter.adaptSearchResponse(objJAPIResponse, searchRequest);

		} catch (ConnectorException ce) {
			if (log.isTraceEnabled()) {
				log.trace("Connector Exception in SearchBean:" + ce);
			}
			// A connector failure becomes a single E/AFA/011 error that carries the exception's
			// localized message as its description. The same error shape is built in the two catch
			// branches below.
			com.dalrotia.cdp.domain.errors.Error[] errors = new com.dalrotia.cdp.domain.errors.Error[1];
			errors[0] = new com.dalrotia.cdp.domain.errors.Error();
			errors[0].setType("E");
			errors[0].setComponent("AFA");
			errors[0].setCode("011");
			errors[0].getProviderData().getDescriptions().getItem(0).setText(
					ce.getLocalizedMessage());

			ErrorList errorList = new ErrorList();
			errorList.getList().setItem(0, errors[0]);
			objResult.setErrorList(errorList);
		} catch (SignInException e) {
			if (log.isTraceEnabled()) {
				log.trace("Sign-in exception in SearchBean : " + e);
			}
			// A sign-in failure is reported with the same single E/AFA/011 error, using the
			// sign-in exception's message.
			com.dalrotia.cdp.domain.errors.Error[] errors = new com.dalrotia.cdp.domain.errors.Error[1];
			errors[0] = new com.dalrotia.cdp.domain.errors.Error();
			errors[0].setType("E");
			errors[0].setComponent("AFA");
			errors[0].setCode("011");
			errors[0].getProviderData().getDescriptions().getItem(0).setText(
					e.getLocalizedMessage());

			ErrorList errorList = new ErrorList();
			errorList.getList().setItem(0, errors[0]);
			objResult.setErrorList(errorList);

		} catch (Exception objException) {

			if (log.isTraceEnabled()) {
				log.trace("Exception in SearchBean: " + objException);
			}

			// Any other exception also becomes an E/AFA/011 error, so callers cannot tell the
			// three cases apart by error code.
			com.dalrotia.cdp.domain.errors.Error[] errors = new com.dalrotia.cdp.domain.errors.Error[1];
			errors[0] = new com.dalrotia.cdp.domain.errors.Error();
			errors[0].setType("E");
			errors[0].setComponent("AFA");
			errors[0].setCode("011");
			errors[0].getProviderData().getDescriptions().getItem(0).setText(
					objException.getLocalizedMessage());

			// Build an ErrorList and send it
			ErrorList errorList = new ErrorList();
			errorList.getList().setItem(0, errors[0]);

			objResult.setErrorList(errorList);
		}

		return objResult;

	}

	public ATCCommonResponse sendATCRequest(CSConnectorContext oContext, ATCSearchRequest objrequest) {

		ATCCommonResponse objCommonResponse = null;
		String transaction = objrequest.getTransaction();
		try {
			TicketingConnector objTicketingConnector = CSConnectorFactory
					.createTicketingConnector();

			// The transaction code is compared case-insensitively. "P" sends a
			// current-booking-class reprice and "BP" sends a lowest-fare reprice. Any other code
			// leaves the response null.
			if (transaction.equalsIgnoreCase(INFORMATIVE_REPRICING_TRANSACTION)) {
				AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery request = ATCAdapter
						.adaptATCRequest(objrequest);
				PriceFromPnrCurrentBookingClassReply objResp = objTicketingConnector
						.informativePricingAutomatedTicketReIssue(oContext, request);
				objCommonResponse = ATCAdapter.adaptATCResponse(objResp, oContext);

			}
			else if (transaction.equalsIgnoreCase(BESTPRICER_REISSUE_TRANSACTION)) {

				AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery request = ATCAdapter
						.adaptRequest(objrequest);

				PriceFromPnrLowerBookingClassesReply objResp = objTicketingConnector
						.informativeBestBuyAutoTicketReIssuePricing(oContext, request);
				objCommonResponse = ATCAdapter.adaptATCResponse(objResp, oContext);
			}

		} catch (ConnectorException e) {
			if (log.isTraceEnabled()) {
				log.trace("Connector Exception while sending ATC request:" + e);
			}
			// A connector failure returns a fresh ATCCommonResponse holding only error 024.
			objCommonResponse = new ATCCommonResponse();
			objCommonResponse.setErrorList(ErrorHelper.addError("024"));
		}
		return objCommonResponse;
	}

	public ATCConfirmationResponse sendConfirmRequest(CSConnectorContext oContext,
			ATCTicket srcTicketInfo) {

		ConfirmationFromPnrRepricingQueryReply resp = null;
		ATCConfirmationResponse objResponse = null;
		try {

			TicketingAutomaticReissueConfirmedPricingQueryQuery objRequest = ATCAdapter
					.adaptConfirmRequest(srcTicketInfo);

			TicketingConnector objTicketingConnector = CSConnectorFactory
					.createTicketingConnector();
			// A ConnectorException from adapting or sending leads to a new response carrying error
			// 023 in place of an adapted reply.
			resp = objTicketingConnector.createAutoReissueTST(oContext, objRequest);
			objResponse = ATCAdapter.adaptConfirmationResponse(resp);
		} catch (ConnectorException e) {
			if (log.isTraceEnabled()) {
				log.trace("Connector Exception while sending confirmation request:" + e);
			}
			objResponse = new ATCConfirmationResponse();
			objResponse.setErrorList(ErrorHelper.addError("023"));

		}
		return objResponse;
	}

	public ApiRebookResponse sendRebookRequest(CSConnectorContext oContext, ATCRebookRequest rebookRequest) {

		ApiRebookResponse objResponse = null;
		try {
			ApiRebookRequest objRequest = ATCAdapter.adaptRequest(rebookRequest);

			TicketingConnector objTicketingConnector = CSConnectorFactory.createTicketingConnector();
			// A connector failure is only trace-logged, and the method returns null.
			objResponse = objTicketingConnector.rebookSegments(oContext, objRequest);
		} catch (ConnectorException e) {
			if (log.isTraceEnabled()) {
				log.trace("Connector Exception while sending rebook request:" + e);
			}
		}
		return objResponse;


	}

	public CommonResponse multiFaresSearch(SearchRequest searchRequest,
HashMap map, boolean boolSFUsage, String tfpIndicator, HashMap providerList,
			MultiSearchConfiguration multiSearchConf, String sOfficeCurrency)
			throws ServiceLocatorException, RemoteException {

		// The transaction id and every search call use the connector context stored under the key
		// "MP" in map.
		setCurrentTrxId((CSConnectorContext) map.get("MP"));

		SearchRequest newSearchReq = (SearchRequest) searchRequest.clone(true);

		// The fee PSR is set only when fee usage is on and the indicator is not "NOFEE". Otherwise
		// it is cleared, so later fee checks in processSearch skip the fee call.
		if (boolSFUsage && !tfpIndicator.equals("NOFEE")) {
			newSearchReq.setPSRForFeeCalc(tfpIndicator);
		}
		else {
			newSearchReq.setPSRForFeeCalc(null);
		}

		// The office currency replaces any currency on the request, on the clone only.
		newSearchReq.setCurrencyCode(sOfficeCurrency);

		// do the search
		CommonResponse commonResponse = this.processSearch(newSearchReq, multiSearchConf,
				(CSConnectorContext) map.get("MP"), true);
		// Air features are added after the private processSearch has finished full automatic
		// polling, so they see every merged recommendation.
		commonResponse = callAirFeatures(newSearchReq, commonResponse,
				(CSConnectorContext) map.get("MP"));

		return commonResponse;
	}

	public CommonResponse singleFareSearch(SearchRequest searchRequest, HashMap map,
			boolean boolSFUsage, String tfpIndicator, String provider,
			MultiSearchConfiguration multiSearchConf, String sOfficeCurrency)
			throws ServiceLocatorException, RemoteException {

		// Same preparation as multiFaresSearch, minus the currency override. The search below then
		// runs with the MP provider alone.
		setCurrentTrxId((CSConnectorContext) map.get("MP"));

		SearchRequest newSearchReq = (SearchRequest) searchRequest.clone(true);

		if (boolSFUsage && !tfpIndicator.equals("NOFEE")) {
			newSearchReq.setPSRForFeeCalc(tfpIndicator);
		}
		else {
			newSearchReq.setPSRForFeeCalc(null);
		}

		// do the search
		CommonResponse commonResponse = this.processSubsequentSearch(newSearchReq,
				multiSearchConf, (CSConnectorContext) map.get("MP"));
		commonResponse = callAirFeatures(newSearchReq, commonResponse,
				(CSConnectorContext) map.get("MP"));

		return commonResponse;
	}

	/**
	 * Retrieve the air features advertisements and merge them into the recommendations
	 *
	 * @param commonResponse
	 * @return Response with advertisements attached to recommendations
	 */
	private CommonResponse callAirFeatures(SearchRequest newSearchReq, CommonResponse commonResponse,
			CSConnectorContext csConnectorContext) {

		// Runs only when air features are wanted, alternate dates are not, and a non-null response
		// holds at least one recommendation. Otherwise the response passes through unchanged.
		if (newSearchReq.getWantAirFeatures() && !newSearchReq.getWantAlternateDates()
				&& commonResponse != null && commonResponse.getRecommendations().getSize() > 0) {

			if (log.isTraceEnabled()) {
				log.trace("AIR FEATURE PROCESS START");
			}

			try {

				// Create AirFeatureRequest
				HashMap referencesMap = new HashMap();
				// referencesMap is filled while the request is built and read again when merging.
				// This is how the returned advertisements find their recommendations, so both
				// calls must share the same map.
				AirFeaturesFlights airFeaturesRequest = AdvertisementHelper.buildAirFeaturesRequest(
						commonResponse, newSearchReq, referencesMap);

				Advertisement ejbAdvert = ServicesFactory.getAdvertisement();

				Advertisements objResponse = ejbAdvert.getAirFeatures(csConnectorContext,
						airFeaturesRequest);

				// Any failure from building, calling or merging is swallowed. The search response
				// is returned with whatever was merged before the failure.
				AdvertisementHelper.mergeAirFeaturesResponse(objResponse, referencesMap);
			} catch (Exception ex) {
				// NOT A BLOCKING EXCEPTION
			}

			if (log.isTraceEnabled()) {
				log.trace("AIR FEATURE PROCESS STOP");
			}

		}

		return commonResponse;
	}

	/**
	 * Uses only the connector context's practice-training flag and language, with none of the
	 * search overrides from getSiteContextForSearch. It is used when adapting TravelShopper
	 * replies.
	 */
	private SiteContext getSiteContext(CSConnectorContext csContext) throws ServiceLocatorException, ServiceInitializationException {
		return SearchHelper.getSiteContext(csContext.isPracticeTraining(), csContext.getLanguageCode());
	}
}
