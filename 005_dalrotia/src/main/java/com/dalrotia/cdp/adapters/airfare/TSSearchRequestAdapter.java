package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.BusinessWebsites;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.GDSAirlines;
import com.dalrotia.cdp.domain.airfare.LacaCorporateCodes;
import com.dalrotia.cdp.domain.airfare.LacaProviders;
import com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration;
import com.dalrotia.cdp.domain.airfare.NonGDSAirlines;
import com.dalrotia.cdp.domain.airfare.PassengerType;
import com.dalrotia.cdp.domain.airfare.RequestedSegment;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.dataset.exception.DsDateException;
import com.dalrotia.cdp.services.ejb.airfare.SearchHelper;
import com.dalrotia.jcp.business.webfare.configuration.WebFareProviderConfigurationServiceProxy;
import com.dalrotia.jcp.objectmodel.webfare.ThirdPartyContentAggregatorEnum;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClassQualifierEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.B2BAuthentication;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.SystemParameters;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ContextualAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckSetting;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.WithholdOptionEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ProductAvailabilityTransactionReference;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class TSSearchRequestAdapter {

	/**
	 * Added to the tattoo of a traveller linked to another, so an infant never takes the id of the
	 * adult with the same tattoo. For example, an infant with tattoo 2 gets id 12, while an adult
	 * with tattoo 2 keeps id 2.
	 */
	private static final int INFANT_ID_BASE=10;

	/**
	 * This method build the request for the polling.
	 * 
	 * @param providerSessionList
	 *            the provider sessions
	 * @return the polling input
	 */
	public static AvailabilityPollingInput adaptPollingRequest(
			List providerSessionList) {
		AvailabilityPollingInput pollingAvail = new AvailabilityPollingInput();
		Iterator iter = providerSessionList.iterator();

		HashSet set = new HashSet();
		while (iter.hasNext()) {
			CommonResponse.XternalProvidersData.Session session = (CommonResponse.XternalProvidersData.Session) iter
					.next();
			if (session.getIsPollingNeeded()) {
				ProductTypeEnum currentProductType = AirFareAdaptersHelper.getProductTypeFromProvider(session.getProviderCode());
				// Several sessions can map to the same product type; the set keeps one transaction
				// reference per type.
				if(!set.contains(currentProductType)) {					
					ProductAvailabilityTransactionReference webfareTransac = new ProductAvailabilityTransactionReference();
					pollingAvail.addRequest(webfareTransac);
					webfareTransac.setProductType(AirFareAdaptersHelper
							.getProductTypeFromProvider(session.getProviderCode()));
					// Byte.valueOf parses the page ticket, so it must be a decimal number from
					// -128 to 127. Each new product type sets the ticket again, so the value from
					// the last one added is what is sent.
					pollingAvail.setTicket(Byte.valueOf(session
							.getPageTicket()));
					set.add(currentProductType);
				}
			}
		}
		return pollingAvail;
	}

	/**
	 * Builds one product preference per provider that is active in the configuration and matches
	 * at least one of the agent's fare choices. Each product type is added at most once.
	 */
	public static AvailabilityInput adaptRequest(SearchRequest searchRequest,
			MultiSearchConfiguration config, CSConnectorContext csContext,
			SiteContext context) throws KeyNotFoundException, RemoteException {

		AvailabilityInput avail = new AvailabilityInput();
		// The common part must be set first, because getProductPreference reads its transportation
		// elements through avail.getCommon().
		avail.setCommon(getCoreAvailabilityInput(searchRequest, config));

		// Is IB active?
		if (isProviderAvailable("MP", config)) {
			// Does the agent select a pricing that is available for the IB
			// provider
			if (searchRequest.getWantPublicFares()
					|| searchRequest.getWantUniFares()
					|| !StringUtils.isEmpty(searchRequest.getCorporate())) {
				avail.addRequest(getProductPreference(
						ProductTypeEnum.STANDARD_AIR, searchRequest, config,
						avail, csContext, context));
			}
		}

		// Is Traveler active?
		if (isProviderAvailable("TS", config)) {

			// Does the agent select a pricing that is available for the WEBFARES
			// provider
			if (searchRequest.getWantLowCost()
					|| searchRequest.getWantBusinessWebsites()
					|| searchRequest.getWantLaca()) {
				avail.addRequest(getProductPreference(
						ProductTypeEnum.WEBFARES, searchRequest, config, avail,
						csContext, context));
			}
		}
		// Are consolidator fares active?
		if (isProviderAvailable("PT", config)) {
			// Does the agent select a pricing that is available for the
			// CONSOLIDATORS provider
			if (searchRequest.getWantConsolidatorFares()) {
				avail.addRequest(getProductPreference(
						ProductTypeEnum.CONSOLIDATORS, searchRequest, config,
						avail, csContext, context));
			}
		}
		
		return avail;
	}

	/**
	 * This method returns the availability status.
	 * 
	 * @param providerCode
	 *            the provider code
	 * @param config
	 *            the Configuration input
	 * @return true if the provider is available
	 */
	private static boolean isProviderAvailable(String providerCode,
			MultiSearchConfiguration config) {
		// Consolidator fares are a setting of the TS provider
		if (providerCode.equals("PT")) {
			MultiSearchConfiguration.Providers.Provider provider = SearchHelper
					.getProvider(config.getProviders(), "TS");
			return provider != null && provider.getIsConsolidatorFares();
		} else {
			MultiSearchConfiguration.Providers.Provider provider = SearchHelper
					.getProvider(config.getProviders(), providerCode);
			if (provider != null) {
				return provider.getAvailable();
			}
		}
		// An unknown provider code counts as unavailable.
		return false;
	}

	/**
	 * This method builds the preference input of a given product type.
	 * 
	 * @param productType
	 *            the product type.
	 * @param searchRequest
	 *            the search request.
	 * @param config
	 *            the configuration object.
	 * @param avail
	 *            the availability input.
	 * @param csContext
	 *            the agent context object.
	 * @param context
	 *            the site context.
	 * @return the product preference object.
	 * @throws KeyNotFoundException
	 *             when the key is not found.
	 * @throws RemoteException
	 *             when the web service cannot be called.
	 */
	private static ProductPreference getProductPreference(
			ProductTypeEnum productType, SearchRequest searchRequest,
			MultiSearchConfiguration config, AvailabilityInput avail,
			CSConnectorContext csContext, SiteContext context)
			throws KeyNotFoundException, RemoteException {
		ProductPreference pref = new ProductPreference();
		pref.setProductType(productType);

		RequestedElementSet elemSet = new RequestedElementSet();
		pref.addRequestedElementSet(elemSet);

		DisplayPreference dispPref = new DisplayPreference();
		pref.setDisplayPreference(dispPref);
		populateDisplayPreferences(dispPref, productType, searchRequest, config);

		if (productType.equals(ProductTypeEnum.STANDARD_AIR)) {
			boolean wantMPCalendar = config.getAdvancedCalendarSearchUsage();

			// The maximum number of recommendations comes from the GDS search engine only when the
			// advanced calendar is off; otherwise no limit is set here.
			if (!wantMPCalendar) {
				MultiSearchConfiguration.Providers.Provider.GDSLowFareSearchesList.GDSLowFareSearch pricer = SearchHelper.getGDSSearchEngine(
						searchRequest, config);
				if (pricer != null) {
					pref.setMaxResults(pricer.getMaxRecommendations());
				}
			}
		} else if (productType.equals(ProductTypeEnum.WEBFARES)) {
			if (searchRequest.getWantLaca()) {
				TargetSystemPath tsLatam = new TargetSystemPath();
				tsLatam.addSystem(ThirdPartyContentAggregatorEnum.LACA
						.toString());
				pref.addTargetSystem(tsLatam);
				pref.setAreTargetSystemsIncluded(true);

				Iterator iter = searchRequest.getLacaProviders().getProviders()
						.getItems();
				if (iter != null) {
					SubsystemBranching subsystems = new SubsystemBranching();
					while (iter.hasNext()) {
						LacaProviders.Providers.Laca lacaProvider = (LacaProviders.Providers.Laca) iter
								.next();
						WebFareProviderConfigurationServiceProxy wfProviderConfProxy = new WebFareProviderConfigurationServiceProxy(
								context);
						String lacaName = wfProviderConfProxy.getJcpProviderNameFromJcpProviderCode(lacaProvider.getCode());

						SystemParameters sysParams = new SystemParameters();
						B2BAuthentication auth = new B2BAuthentication();
						// An authentication block is always attached to each provider, but it is
						// filled only when the provider needs credentials.
						if (lacaProvider.getIsUserIdPasswordRequired()) {
							auth.setAgencyID(lacaProvider.getUserId());
							auth.setPassword(lacaProvider.getPassword());
							auth.setAgentID(lacaProvider.getOfficeCode());
							auth.setCorporateID(lacaProvider.getAgencyCode());
						}
						sysParams.setAuthentication(auth);
						pref.putSystemsParameter(lacaName, sysParams);

						subsystems.addSystem(CommonObjectHelper.createCodeDescriptor(lacaName, lacaName));
					}

					// With an empty provider list, the subsystems are left off and the LACA target
					// is sent without subsystem restrictions.
					if (!subsystems.isSystemsEmpty()) {
						subsystems.setAreSystemsIncluded(true);
						tsLatam.setSubsystems(subsystems);
					}
				}
			}

			if (searchRequest.getWantBusinessWebsites()
					|| searchRequest.getWantLowCost()) {
				// Provider: Tripplanner Provider
				TargetSystemPath tsTravelfusion = new TargetSystemPath();
				tsTravelfusion
						.addSystem(ThirdPartyContentAggregatorEnum.TRIPPLANNERXML
								.toString());
				pref.addTargetSystem(tsTravelfusion);
				pref.setAreTargetSystemsIncluded(true);

				// One subsystem branching, shared by business websites and low-cost airlines, all
				// under the same aggregator target.
				SubsystemBranching subsystems = new SubsystemBranching();

				// For the business websites
				if (searchRequest.getWantBusinessWebsites()) {
					Iterator iter = searchRequest.getBusinessWebsites()
							.getWebsites().getItems();
					if (iter != null) {
						while (iter.hasNext()) {
							BusinessWebsites.Websites.Website site = (BusinessWebsites.Websites.Website) iter
									.next();
							WebFareProviderConfigurationServiceProxy wfProviderConfProxy = new WebFareProviderConfigurationServiceProxy(
									context);
							String websiteName = wfProviderConfProxy.getJcpProviderNameFromJcpProviderCode(site.getCode());

							SystemParameters sysParams = new SystemParameters();
							B2BAuthentication auth = new B2BAuthentication();
							auth.setAgencyID(site.getUserId());
							sysParams.setAuthentication(auth);

							// If the password is typed get it
							if (site.getIsUserIdPasswordRequired()) {
								auth.setAgentID(site.getAgentId());
								auth.setPassword(site.getPassword());
							}
							pref.putSystemsParameter(websiteName, sysParams);

							subsystems
									.addSystem(CommonObjectHelper.createCodeDescriptor(
											websiteName, websiteName));
						}
					}
				}

				// For the low cost airlines
				if (searchRequest.getWantLowCost()) {
					if (searchRequest.getNonGDSAirlines().getSelectAllAirlines()) {
						Iterator<MultiSearchConfiguration.Providers.Provider.AuthorizedAirlinesList.Airline> iter = null;

						MultiSearchConfiguration.Providers.Provider provider = SearchHelper
								.getProvider(config.getProviders(), "TS");
						if (provider != null) {
							iter = provider.getAuthorizedAirlinesList()
									.getItems();
						}
						if (iter != null) {
							while (iter.hasNext()) {
								MultiSearchConfiguration.Providers.Provider.AuthorizedAirlinesList.Airline nonGDSairLine1 = iter
										.next();
								// We add each time an airline as a subsystem
								if (StringUtils.isNotEmpty(nonGDSairLine1.getName())) {
									subsystems.addSystem(CommonObjectHelper.createCodeDescriptor(nonGDSairLine1.getCode(),
													nonGDSairLine1.getName()));
								}
							}
						}
					} else {
						Iterator<NonGDSAirlines.Airlines.Airline> iter = searchRequest.getNonGDSAirlines().getAirlines().getItems();
						if (iter != null) {
							while (iter.hasNext()) {
								NonGDSAirlines.Airlines.Airline nonGDSairLine2 = iter.next();
								if (nonGDSairLine2.getIsIncluded() && StringUtils.isNotEmpty(nonGDSairLine2.getAirlineName())) {
									// We add each time an airline as a
									// subsystem
									subsystems.addSystem(CommonObjectHelper.createCodeDescriptor(nonGDSairLine2.getAirlineCode(), nonGDSairLine2.getAirlineName()));
								}
							}
						}
					}

				}

				if (!subsystems.isSystemsEmpty()) {
					subsystems.setAreSystemsIncluded(true);
					tsTravelfusion.setSubsystems(subsystems);
				}
			}
		} else if (productType.equals(ProductTypeEnum.CONSOLIDATORS)) {
			// Consolidator searches are always forced to run asynchronously.
			pref.setForceAsynchronous(true);
		}

		GlobalTransportationAvailabilityPreference globalAvailPref = new GlobalTransportationAvailabilityPreference();
		pref.setAvailabilityPreference(globalAvailPref);
		populateGlobalAvailabilityPreferences(globalAvailPref, productType,
				searchRequest);
		// IF the request is for a PNR then get the flights from the PNR
		if (searchRequest.getIsFromPNR()
				&& productType.equals(ProductTypeEnum.STANDARD_AIR)) {
			RequestedElementPreference elemPref = new RequestedElementPreference();
			elemPref.setBookedElementId("ALL");
			elemSet.addElement(elemPref);
			populateIncludeExcludeSuppliersForGDS(globalAvailPref,
					searchRequest, 0);
		} else {
			// The index i follows the order of the transportation elements, which were built in
			// requested-segment order. It is used as the segment index for the airline
			// associations.
			Iterator iter = avail.getCommon().getElementsIterator();
			int i = 0;
			while (iter.hasNext()) {
				RequestedTransportationElement transp = (RequestedTransportationElement) iter
						.next();
				RequestedElementPreference elemPref = new RequestedElementPreference();
				elemPref.setElement(transp);

				TransportationElementAvailabilityPreference transpElemPref = new TransportationElementAvailabilityPreference();
				populateRequestedElementAvailabilityPreference(transpElemPref,
						productType, searchRequest, config, context, i);
				elemPref.setAvailabilityPreference(transpElemPref);

				elemSet.addElement(elemPref);
				i++;
			}
		}

		PricingOption pricingOption = new PricingOption();
		pref.setPricingOption(pricingOption);
		populatePricingOptions(pricingOption, productType, searchRequest,
				csContext, context);

		return pref;
	}

	public static void populatePricingOptions(PricingOption pricingOption,
			ProductTypeEnum productType, SearchRequest searchRequest,
			CSConnectorContext csContext, SiteContext context)
			throws KeyNotFoundException, RemoteException {
		// The pricing solution breakdown split is always disabled.
		pricingOption.setAllowPricingSolutionBreakdownSplit(Boolean.FALSE);

		// Fare selection elements
		FareSelection fareSelection = null;
		// The fare selection is attached only when public fares, unifares or a corporate code were
		// chosen. Otherwise the pricing option has no fare selection for the standard product.
		if (productType.equals(ProductTypeEnum.STANDARD_AIR)) {
			// If one filter in Fare filter is selected or if
			// corporate code filled, it is a pricing
			fareSelection = new FareSelection();
			if (searchRequest.getWantPublicFares()) {
				fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
				pricingOption.setFareSelection(fareSelection);
			}
			if (searchRequest.getWantUniFares()) {
				fareSelection.addRateType(RequestedRateTypeEnum.UNIFARE);
				pricingOption.setFareSelection(fareSelection);
			}
			// fill in the corporate codes if any typed
			String corporateCodes = searchRequest.getCorporate();
			if (!StringUtils.isEmpty(corporateCodes)) {
				TravelShopperAdapterHelper.fillInCorporateCodes(fareSelection,
						corporateCodes);
				pricingOption.setFareSelection(fareSelection);
			}

		} else if (productType.equals(ProductTypeEnum.WEBFARES)) {
			if (searchRequest.getWantLaca()) {
				fareSelection = new FareSelection();

				// fill in the corporate codes if any typed
				if (!searchRequest.getLacaCorporateCodes().getAirlines()
						.isEmpty()) {

					Iterator corpoCodes = searchRequest
							.getLacaCorporateCodes().getAirlines().getItems();
					while (corpoCodes.hasNext()) {
						LacaCorporateCodes.Airlines.Airline corpoItem = (LacaCorporateCodes.Airlines.Airline) corpoCodes
								.next();

						String code = corpoItem.getCorporateCode();
						String type = corpoItem.getCorporateType();
						String airlineCode = corpoItem.getAirlineCode();

						if (StringUtils.isNotEmpty(code)
								&& StringUtils.isNotEmpty(type)) {
							// For WEBFARE, it should be an airline
							WebFareProviderConfigurationServiceProxy wfProviderConfProxy = new WebFareProviderConfigurationServiceProxy(
									context);
							String airlineName = wfProviderConfProxy.getJcpProviderCodeFromJcpProviderName(airlineCode);
							
							CorporateRate rateCode = new CorporateRate();
							// The corporate rate code joins the type and the code with an
							// underscore. For example, type "A" and code "123" give "A_123".
							// Entries missing either part are skipped.
							rateCode.setCode(type + "_" + code);
							CodeDescriptor supplier = new CodeDescriptor();
							supplier.setCode(airlineName);
							rateCode.addSupplier(supplier);

							fareSelection.addCorporateRate(rateCode);
						}
					}
				}

				// Add the default "W" for the mandatory option
				CorporateRate webfaresRateCode = new CorporateRate();
				// The code is empty for the "W" even if a code is required field
				webfaresRateCode.setSecondaryCode("W");

				fareSelection.addCorporateRate(webfaresRateCode);

				// If laca is not selected, then the check box can not be
				// checked so the fare selection is not set
				pricingOption.setFareSelection(fareSelection);
			}
		}

		pricingOption.setFareConversionCurrencyCode(searchRequest
				.getCurrencyCode());

		// "NOFEE" means no price scheme reference is sent.
		if ((searchRequest.getPSRForFeeCalc(false) != null)
				&& (!searchRequest.getPSRForFeeCalc().equals("NOFEE"))) {
			String PSRRef = searchRequest.getPSRForFeeCalc();
			// Leading zeros are removed, so "0042" becomes "42". A value made only of zeros
			// becomes an empty string.
			PSRRef = StringUtils.stripStart(PSRRef, "0"); // remove zero from
															// left
			pricingOption.setPriceSchemeReference(PSRRef);
		}
		if (searchRequest.getIsFromPNR()) {
			if (searchRequest.getWantDisablePNRRecommendation()) {
				pricingOption.setIsBestPNRRecommendationEnabled(Boolean.FALSE);
			}
		}

		// we set the office id for pos and pot
		String officeCode = csContext.getOfficeId().substring(0, 3);
		pricingOption.setPointOfSale(officeCode);
		pricingOption.setPointOfTicketing(officeCode);
		if (searchRequest.getWantTaxesWithhold()) {
			pricingOption.addWithholdOption(WithholdOptionEnum.TAX);
		}
		if (searchRequest.getWantSurchagesWithhold()) {
			pricingOption.addWithholdOption(WithholdOptionEnum.SURCHARGE);
		}
	}

	/**
	 * This method populated the display preferences for a given
	 * {@link ProductTypeEnum}, {@link SearchRequest} and the search
	 * configuration object.
	 * 
	 * @param dispPref
	 *            the built preferences.
	 * @param productType
	 *            the type of the product selected by the agent.
	 * @param searchRequest
	 *            the input object to be transformed.
	 * @param config
	 *            the configuration of the search.
	 */
	private static void populateDisplayPreferences(DisplayPreference dispPref,
			ProductTypeEnum productType, SearchRequest searchRequest,
			MultiSearchConfiguration config) {

		if (productType.equals(ProductTypeEnum.STANDARD_AIR)) {
			boolean wantMPCalendar = config.getAdvancedCalendarSearchUsage();

			// The calendar mode is set only for alternate dates on the standard product. The
			// advanced calendar returns the calendar only; otherwise all dates are returned as
			// well.
			if (searchRequest.getWantAlternateDates()) {
				if (wantMPCalendar) {
					dispPref.setCalendarMode(CalendarModeEnum.CALENDAR_ONLY);
				} else {
					dispPref.setCalendarMode(CalendarModeEnum.CALENDAR_AND_ALL_DATES);
				}
			}
		}
		dispPref.addPreferredCurrencyCode(searchRequest.getCurrencyCode());
	}

	/**
	 * This method populates the global preferences (e.g; non-stop flights,
	 * cabin, ticketability precheck, PNR context, etc...)
	 * 
	 * @param globalAvailPref
	 *            the global availability preferences.
	 * @param productType
	 *            the product type.
	 * @param searchRequest
	 *            the search request from the interface.
	 */
	private static void populateGlobalAvailabilityPreferences(
			GlobalTransportationAvailabilityPreference globalAvailPref,
			ProductTypeEnum productType, SearchRequest searchRequest) {
		// Non-stop is only requested for the standard product, and it turns direct and connecting
		// flights off.
		if (searchRequest.getWantNonStopFlight()
				&& productType.equals(ProductTypeEnum.STANDARD_AIR)) {
			// Non-stop flights only
			globalAvailPref.setNonStop(Boolean.TRUE);
			globalAvailPref.setDirect(Boolean.FALSE);
			globalAvailPref.setConnecting(Boolean.FALSE);
		}
		// TLA as supplier
		if (searchRequest.getWantTLARecommendations()) {
			globalAvailPref.setFullyProviderSupportedOnly(false);
		} else {
			globalAvailPref.setFullyProviderSupportedOnly(true);
		}

		String inputCabin = searchRequest.getServiceClass();
		AirCabin airCabin = AirFareAdaptersHelper.getCabinFromUI(productType, inputCabin);

		// No cabin is requested when the interface value maps to no cabin for this product type.
		if (airCabin != null) {
			RequestedCabin cabin = new RequestedCabin();
			cabin.setAirCabin(airCabin);
			if (searchRequest.getWantRecommendedCabin()) {
				cabin.setQualifier(RequestedProductClassQualifierEnum.RECOMMENDED);
			} else {
				cabin.setQualifier(RequestedProductClassQualifierEnum.MANDATORY);
			}
			globalAvailPref.addClass(cabin);
		}

		globalAvailPref
				.setTicketabilityPrecheck(searchRequest.getWantITAPrecheck());
		if (searchRequest.getWantITAPrecheck()) {
			TicketabilityPrecheckSetting ticketabilityPrecheckSetting = new TicketabilityPrecheckSetting();
			ticketabilityPrecheckSetting
					.setOption(TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT);
			globalAvailPref
					.addTicketabilityPrecheckSetting(ticketabilityPrecheckSetting);
		}

		// The contextual preference stays null when neither same airports nor same connections is
		// asked for, which clears any preference already set.
		if (searchRequest.getIsFromPNR()) {
			ContextualAvailabilityPreference contextualPreference = null;
			if (searchRequest.getWantSameAirports()) {
				contextualPreference = new ContextualAvailabilityPreference();
				contextualPreference.setKeepSameAirportCodes(Boolean.TRUE);
			}
			if (searchRequest.getWantSameConnections()) {
				if (contextualPreference == null) {
					contextualPreference = new ContextualAvailabilityPreference();
				}
				contextualPreference.setKeepSameConnectingPoints(Boolean.TRUE);				
			}
			globalAvailPref.setContextualPreference(contextualPreference);
		}
	}

	/**
	 * This method populates the
	 * {@link TransportationAvailabilityPreference}.
	 * 
	 * @param availPref
	 *            the preference to populate
	 * @param productType
	 *            the product type
	 * @param searchRequest
	 *            the search request
	 * @param config
	 *            the configuration object
	 * @param context
	 *            the site context
	 * @param segNumber
	 *            the index of the segment
	 * @throws KeyNotFoundException
	 * @throws RemoteException
	 * @see {@link TransportationAvailabilityPreference}
	 */
	private static void populateRequestedElementAvailabilityPreference(
			TransportationAvailabilityPreference availPref,
			ProductTypeEnum productType, SearchRequest searchRequest,
			MultiSearchConfiguration config, SiteContext context, int segNumber)
			throws KeyNotFoundException, RemoteException {

		if (productType.equals(ProductTypeEnum.STANDARD_AIR)) {
			populateIncludeExcludeSuppliersForGDS(availPref, searchRequest,
					segNumber);
		} else if (productType.equals(ProductTypeEnum.WEBFARES)) {
			// Low cost
			if (searchRequest.getWantLowCost()) {
				// Tracks the supplier codes already added, so airlines from the business website
				// lists are not added twice.
				Set suppliers = new HashSet();
				if (searchRequest.getNonGDSAirlines().getSelectAllAirlines()) {
					Iterator iter = null;
					MultiSearchConfiguration.Providers.Provider provider = SearchHelper
							.getProvider(config.getProviders(), "TS");
					if (provider != null) {
						iter = provider.getAuthorizedAirlinesList()
								.getItems();
					}
					if (iter != null) {
						while (iter.hasNext()) {
							MultiSearchConfiguration.Providers.Provider.AuthorizedAirlinesList.Airline airline = (MultiSearchConfiguration.Providers.Provider.AuthorizedAirlinesList.Airline) iter
									.next();
							// Unlike the subsystem list, here airlines are filtered on code, not
							// name.
							if (StringUtils.isNotEmpty(airline.getCode())) {
								CodeDescriptor supplier = new CodeDescriptor();
								supplier.setCode(airline.getCode());
								suppliers.add(airline.getCode());
								availPref.addIncludedSupplier(supplier);
							}
						}
					}
				} else {
					Iterator iter = searchRequest.getNonGDSAirlines()
							.getAirlines().getItems();
					if (iter != null) {
						while (iter.hasNext()) {
							NonGDSAirlines.Airlines.Airline airline = (NonGDSAirlines.Airlines.Airline) iter
									.next();
							if (airline.getIsIncluded()
									&& StringUtils.isNotEmpty(airline
											.getAirlineCode())) {
								CodeDescriptor supplier = new CodeDescriptor();
								supplier.setCode(airline.getAirlineCode());
								suppliers.add(airline.getAirlineCode());
								availPref.addIncludedSupplier(supplier);
							}
						}
					}
				}
				// if the user has selected webfares we know which airlines he
				// wants
				// There is no need to ask the webfares provider about other
				// airlines
				if (searchRequest.getWantBusinessWebsites()) {
					Iterator iter = searchRequest.getBusinessWebsites()
							.getWebsites().getItems();
					if (iter != null) {
						while (iter.hasNext()) {
							BusinessWebsites.Websites.Website site = (BusinessWebsites.Websites.Website) iter
									.next();
							DataList airlineList = context
									.getListFromList(
											"NO_SL_WEBFARES_PROVIDER_AIRLINE_LIST",
											site.getCode());
							if (airlineList != null) {
								Iterator iterAirlines = airlineList.iterator();
								if (iterAirlines != null) {
									while (iterAirlines.hasNext()) {
										String airlineCode = (String) iterAirlines
												.next();
										if (!suppliers.contains(airlineCode)) {
											CodeDescriptor supplier = new CodeDescriptor();
											supplier.setCode(airlineCode);
											suppliers.add(airlineCode);
											availPref.addIncludedSupplier(supplier);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * This method add the included and excluded suppliers.
	 * 
	 * @param availPref
	 *            the preference to populate
	 * @param searchRequest
	 *            the search request
	 * @param segNumber
	 *            the index of the segment
	 * @throws KeyNotFoundException
	 * @throws RemoteException
	 * @see {@link TransportationAvailabilityPreference}
	 */
	private static void populateIncludeExcludeSuppliersForGDS(
			TransportationAvailabilityPreference availPref,
			SearchRequest searchRequest, int segNumber)
			throws KeyNotFoundException, RemoteException {
		Iterator iter = searchRequest.getGDSAirlines().getAirlines().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				GDSAirlines.Airlines.Airline airline = (GDSAirlines.Airlines.Airline) iter
						.next();
				if (StringUtils.isNotEmpty(airline.getCode())
						&& airline.getSegmentAssociations().getItem(segNumber)
								.getIsAssociated()) {
					CodeDescriptor supplier = new CodeDescriptor();
					supplier.setCode(airline.getCode());
					if (airline.getIsExcluded()) {
						availPref.addExcludedSupplier(supplier);
					} else {
						availPref.addIncludedSupplier(supplier);
					}
				}
			}
		}
	}

	/**
	 * This method clones the passenger type from the {@link SearchRequest}
	 * object and return them a list of {@link PassengerType}.
	 * 
	 * @param searchRequest
	 *            the search request
	 * @param requestedPTC
	 *            the passenger type code to look for
	 * @return the cloned passenger types
	 */
	private static List getPTCsFromRequest(SearchRequest searchRequest,
			String requestedPTC) {
		ArrayList list = new ArrayList();
		Iterator iter = searchRequest.getRequestedPassengerTypes()
				.getPassengerTypes().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				PassengerType pax = (PassengerType) iter.next();
				// Passenger types are matched on their default type, not their type.
				if (pax.getDefaultType().equals(requestedPTC)) {
					list.add(pax.clone(true));
				}
			}
		}
		return list;
	}

	/**
	 * This method populates the core availability input objects
	 * {@link CoreAvailabilityInput} based on the search request and the
	 * configuration objects.
	 * 
	 * 
	 * @param searchRequest
	 *            the search request
	 * @param config
	 *            the configuration object
	 * @return the core availability input
	 * @see {@link CoreAvailabilityInput}
	 */
	private static CoreAvailabilityInput getCoreAvailabilityInput(
			SearchRequest searchRequest, MultiSearchConfiguration config) {
		CoreAvailabilityInput coreAvail = new CoreAvailabilityInput();

		Iterator iterPaxes = searchRequest.getRequestedPassengerTypes()
				.getPassengerTypes().getItems();
		if (iterPaxes != null) {
			// Infant lists are taken aside before the main loop, because infants can only be added
			// once their adults exist.
			List infants = getPTCsFromRequest(searchRequest, "INF");
			List infantsWithSeat = getPTCsFromRequest(searchRequest, "INS");

			Hashtable adultsHash = new Hashtable();
			while (iterPaxes.hasNext()) {
				PassengerType pax = (PassengerType) iterPaxes.next();
				// Lap and seated infants are skipped here; they are added below, linked to an
				// adult.
				if (!pax.getDefaultType().equals("INF")
						&& !pax.getDefaultType().equals("INS")) {

					for (int i = 0; i < pax.getCount().intValue(); i++) {
						Traveller trav = createTraveller(pax, i, null);

						coreAvail.addTraveller(trav);
						// save all adults
						if (pax.getDefaultType().equals("ADT") || pax.getDefaultType().equals("YCD")) {
							adultsHash.put(trav.getId(), trav);
						}
					}
				}
			}
			// Lap infants are linked before seated infants so that each lap infant gets the adult
			// its reference names; seated infants then take whichever adults are still free.
			Iterator iterInfant = infants.iterator();
			while (iterInfant.hasNext()) {
				PassengerType pax = (PassengerType) iterInfant.next();
				for (int i = 0; i < pax.getCount().intValue(); i++) {
					// look for the linked pax && remove it
					Integer paxRef = new Integer(pax.getPNRReferences()
							.getItem(i).getTattoo());
					Traveller parent = (Traveller) adultsHash.get(paxRef);
					if (parent != null) {
						Traveller trav = createTraveller(pax, i, parent);

						coreAvail.addTraveller(trav);
						// Removing the adult keeps it from being linked to a second infant, lap or
						// seated.
						adultsHash.remove(paxRef);
					}
				}

			}
			Iterator iterInfantSeat = infantsWithSeat.iterator();
			// Seated infants are paired with the remaining adults in the hash table's own
			// iteration order, not by reference. Once the adults run out, further seated infants
			// are not added.
			Iterator iterAdults = adultsHash.values().iterator();
			while (iterInfantSeat.hasNext()) {
				PassengerType pax = (PassengerType) iterInfantSeat.next();
				for (int i = 0; i < pax.getCount().intValue(); i++) {
					if (iterAdults.hasNext()) {
						Traveller parent = (Traveller) iterAdults.next();
						Traveller trav = createTraveller(pax, i, parent);

						coreAvail.addTraveller(trav);
						iterAdults.remove();
					}
				}

			}
		}
		// Parameters: should always be in kilometers

		if (searchRequest.getWantAlternateAirports()) {
			coreAvail.setDistanceUnit(DistanceUnitEnum.KILOMETERS);
		}

		// The transportation elements must not be added for the search with PNR
		if (!searchRequest.getIsFromPNR()) {
			// TripType
			if (searchRequest.getRequestedSegments().getSize() == 1) {
				coreAvail.setTripType(TripTypeEnum.ONE_WAY);
			} else {
				RequestedSegment firstSeg = searchRequest
						.getRequestedSegments().getItem(0);
				RequestedSegment secondSeg = searchRequest
						.getRequestedSegments().getItem(1);

				// Exactly two segments whose cities mirror each other, compared without case, make
				// a round trip. For example, NCE-JFK then JFK-NCE. Any other combination is
				// multi-destination.
				if ((searchRequest.getRequestedSegments().getSize() == 2)
						&& firstSeg.getFrom().equalsIgnoreCase(
								secondSeg.getTo())
						&& firstSeg.getTo().equalsIgnoreCase(
								secondSeg.getFrom())) {
					coreAvail.setTripType(TripTypeEnum.ROUND_TRIP);
				} else {
					coreAvail.setTripType(TripTypeEnum.MULTI_DESTINATION);
				}
			}

			RequestedTransportationElement transp;
			RequestedSegment segment;
			Iterator iter = searchRequest.getRequestedSegments().getItems();
			while (iter.hasNext()) {
				segment = (RequestedSegment) iter.next();

				transp = getBound(segment.getFrom(), segment.getTo(),
						segment.getDate(), segment.getTime(false),
						segment.getTimeRange(), segment.getIsArrivalTime(),
						searchRequest.getWantAlternateDates(),
						searchRequest.getWantAlternateAirports(),
						config.getRadiusRange());
				coreAvail.addElement(transp);
			}
		}
		return coreAvail;
	}

	/**
	 * This method creates a traveler based on the {@link PassengerType} and
	 * links it to the given traveler if available.
	 * 
	 * @param pax
	 *            the passenger type
	 * @param ptcIndex
	 *            its index in the passenger type
	 * @param link
	 *            the linked traveler
	 * @return the build traveler object
	 */
	private static Traveller createTraveller(PassengerType pax, int ptcIndex,
			Traveller link) {

		// set up a different id for the infant
		int indexVector = (link != null) ? INFANT_ID_BASE : 0;
		Integer paxRef = new Integer(Integer.parseInt(pax.getPNRReferences()
				.getItem(ptcIndex).getTattoo())
				+ indexVector);

		// create traveler
		Traveller trav = new Traveller();

		trav.setId(paxRef);
		CodeDescriptor code = new CodeDescriptor();
		code.setCode(pax.getType());
		trav.setType(code);

		if (link != null) {
			// an infant is linked to an adult
			TravellerLink travellerLink = new TravellerLink();
			travellerLink.setType(1);
			travellerLink.setLinkedTraveller(link);
			trav.addTravellerLink(travellerLink);

		}

		return trav;
	}

	/**
	 * This method returns the transportation element for searching. This method
	 * includes the alternate dates and alternate airports.
	 * 
	 * @param fromStr
	 *            the origin as string.
	 * @param toStr
	 *            the destination as string.
	 * @param dsDate
	 *            the date of departure in a structured format.
	 * @param timeStr
	 *            the time of departure in a structured format.
	 * @param timeRange
	 *            the index of the time range, 0 or less for none.
	 * @param isArriveTime
	 *            whether the time is a departure or arrival time.
	 * @param isAltDate
	 *            whether the date is searched one day before and after.
	 * @param isAltAirports
	 *            whether alternate airports are looked up or not.
	 * @param radiusRange
	 *            the radius of the search.
	 * @return the built transportation.
	 */
	private static RequestedTransportationElement getBound(String fromStr,
			String toStr, DsDate dsDate, DsTime timeStr, int timeRange,
			boolean isArriveTime, boolean isAltDate, boolean isAltAirports,
			Integer radiusRange) {
		RequestedTransportationElement transp = new RequestedTransportationElement();

		RequestedLocation from = new RequestedLocation();
		Location loc = new Location();
		CodeDescriptor code = new CodeDescriptor();
		code.setCode(fromStr);
		loc.setLocation(code);
		loc.setCodeType("IATA");
		from.addLocation(loc);
		// The radius is only sent when alternate airports are requested, and the same radius
		// applies at both ends.
		if (isAltAirports) {
			from.setRadius(radiusRange);
		}
		transp.setFrom(from);

		RequestedLocation to = new RequestedLocation();
		loc = new Location();
		code = new CodeDescriptor();
		code.setCode(toStr);
		loc.setLocation(code);
		loc.setCodeType("IATA");
		to.addLocation(loc);
		if (isAltAirports) {
			to.setRadius(radiusRange);
		}
		transp.setTo(to);

		RequestedDate depDate = new RequestedDate();
		RequestedDateInfo dateInfo = new RequestedDateInfo();
		Date date = null;
		try {
			date = new Date(dsDate.getCalendar().getTimeInMillis());
		} catch (DsDateException ex) {
			date = new Date();
		}
		dateInfo.setDate(date);
		// Alternate dates widen the search to one day before and one day after the requested date.
		if (isAltDate) {
			dateInfo.setRangeMinus((byte) 1);
			dateInfo.setRangePlus((byte) 1);
		}
		depDate.setDateInfo(dateInfo);
		if (timeRange > 0) {
			RequestedTimeInfo timeInfo = new RequestedTimeInfo();
			Time time = new Time();
			time.setMinute((byte) 0);
			byte timeWindow = 0;
			// the time window and hour are hardcoded per time range
			switch (timeRange) {
			case 1:
				timeWindow = 3;
				time.setHour((byte) 3);
				break;
			case 2:
				timeWindow = 3;
				time.setHour((byte) 9);
				break;
			case 3:
				timeWindow = 3;
				time.setHour((byte) 13);
				break;
			case 4:
				timeWindow = 3;
				time.setHour((byte) 15);
				break;
			case 5:
				timeWindow = 4;
				time.setHour((byte) 20);
				break;
			default:
				timeWindow = 0;
				time.setHour((byte) 0);
				break;
			}
			timeInfo.setTime(time);
			timeInfo.setTimeWindow(timeWindow);
			depDate.setTimeInfo(timeInfo);
		} else {
			RequestedTimeInfo timeInfo = new RequestedTimeInfo();
			Time time = new Time();
			timeInfo.setTime(time);
			if (timeStr != null) {
				time.setHour((byte) timeStr.getHours());
				time.setMinute((byte) timeStr.getMinutes());
				// A window of -1 marks an exact time. When no time is given, the Time object stays
				// empty and no window is set.
				timeInfo.setTimeWindow((byte) -1);
			}

			depDate.setTimeInfo(timeInfo);
		}
		transp.setDate(depDate);
		// Parsed as (no time range and no exact time) or (not an arrival time). A bound with no
		// time at all is always treated as a departure, whatever the arrival flag says.
		transp.setIsDepartureDate(timeRange <= 0 && timeStr == null
				|| !isArriveTime);
		return transp;
	}
}
