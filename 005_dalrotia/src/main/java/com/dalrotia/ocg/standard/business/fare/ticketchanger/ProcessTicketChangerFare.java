package com.dalrotia.ocg.standard.business.fare.ticketchanger;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.ProcessFare;
import com.dalrotia.ocg.standard.business.fare.check.UpsellDownsellCheck;
import com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime.CheckMinimumConnectingTime;
import com.dalrotia.ocg.standard.business.fare.command.price.Pricing;
import com.dalrotia.ocg.standard.business.fare.command.price.Reprice;
import com.dalrotia.ocg.standard.business.fare.context.RepriceFareContextBuilder;
import com.dalrotia.ocg.standard.business.fare.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.currency.TicketChangerFareCurrencyConverter;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.init.TripListTicketChangerFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.currency.CurrencyConverterInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.service.FilteringPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.service.ticketchanger.TicketChangerFilteringPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.ticketchanger.model.TicketChangerElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Fare process for ticket changes: the trip list carries a booked trip list next to the requested
 * itinerary, and is repriced rather than priced from scratch.
 */
public class ProcessTicketChangerFare extends ProcessFare {

	/** The booked itinerary */
	protected Itinerary bookedItinerary = null;
	
	/** Different element between the booked trip and the requested itinerary */
	protected List<TicketChangerElement> delta = null;
	
	/**
	 * Empty body, so calling it has no effect in this class; subclasses may override it.
	 */
	protected void seeRecord(SiteContext siteContext, int caseCode, String recordId) {
	}

	/**
	 * Reprice the trip list
	 * @param request the request given in input of the fare core.
	 * @param tripList The trip list.
	 * @throws FareBaseException thrown in case of technical error
	 */
	protected void price(DataMap request, TripList tripList) throws FareBaseException {
		//global or split pricing ?
		if (getSettings().isATCUpgradeFlow() && FareDatabaseHandler.getBooleanParameter(getFareContext().getSiteContext(),
				"SITE_UPG_SPLIT_PRICIN_PAX")) {
			// Split pricing per passenger happens only in the ATC upgrade flow with the
			// SITE_UPG_SPLIT_PRICIN_PAX site parameter on. Otherwise the whole trip list is priced
			// at once. Both branches build the same Reprice.
			Pricing pricingImpl = new Reprice(tripList.getFareCommandsImplementation(), getFareContext(), getDataMapBuilderContext());
			pricingImpl.splitPricingPerPassenger(request, tripList);

		} else {
			Pricing pricingImpl = new Reprice(tripList.getFareCommandsImplementation(), getFareContext(), getDataMapBuilderContext());
			pricingImpl.globalPricing(request, tripList);
		}

	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ContextBuilderInterface createFaringContextBuilder(DataMap fareRequest, SiteContext siteContext, FlowSignature flowSignature) {
		// Fixed creation mode passed to the reprice context builder; no other value is used by
		// this process.
		int creationMode=-1;
		return new RepriceFareContextBuilder(fareRequest, 
				siteContext, 
				creationMode, 
				flowSignature);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected CurrencyConverterInterface createCurrencyConverter() {
		return TicketChangerFareCurrencyConverter.getInstance();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void updateDataMapBuilderContext(TripList tripList) {
		// After the base setup, the booked trip list's exchange rate is also registered, so the
		// output context holds it alongside the requested one.
		super.updateDataMapBuilderContext(tripList);

		DataMapBuilderContext dataMapBuilderContext = getDataMapBuilderContext();

		// A booked trip list is required here; a null one throws NullPointerException.
		TripList bookedTripList = tripList.getBookedTripList();
		dataMapBuilderContext.addExchangeRate(bookedTripList.getExchangeRate());
	}
	
	/**
	 * Get the init object to initialise the trip list.
	 * @param fareRequest The request given in input given to the fare core.
	 * @return the implementation of the init interface.
	 */
	@Override
	protected InitInterface getTripListInitImpl(DataMap fareRequest) {
		return new TripListTicketChangerFaringInitImpl(fareRequest);
	}
	
	/**
	 * Execute fare commands
	 * @param fareRequest the fare request given in input of the fare core.
	 * @param tripList the trip list.
	 * @param itinerary the requested itinerary object.
	 * @param singleModifiedBound the singleModifiedBound information (bound number.
	 * @param feeManager the fee manager.
	 * @throws FareBaseException thrown in case of functional error.
	 */
	@Override
	protected void processCommands(DataMap fareRequest, TripList tripList, Itinerary itinerary, Integer singleModifiedBound, MarkupDiscountManager feeManager) throws FareBaseException {		
		
		// Both fields are set before buildRequestedItinerary runs, so overriding implementations
		// can read the booked itinerary and the delta.
		bookedItinerary = tripList.getBookedTripList().getRequestedItinerary();

		// Elements that differ between the booked trip and the request, read from
		// LIST_ELEMENT_UPDATE.
		delta = TicketChangerElement.fromDataList(fareRequest.getDataList("LIST_ELEMENT_UPDATE"));
		Itinerary newItinerary= buildRequestedItinerary(itinerary);
		
		// The rebuilt itinerary replaces the requested one before the checks and pricing, so both
		// act on it.
		tripList.setRequestedItinerary(newItinerary);
		
		checkItinerary(tripList, newItinerary);
		price(fareRequest, tripList);
	}

	/**
	 * get the requestedItinerary of the new Itinerary
	 * @param defaultItinerary from database
	 * @return the new Itinerary
	 * @throws FareBaseException error of fare core
	 */
	protected Itinerary buildRequestedItinerary(Itinerary defaultItinerary) throws FareBaseException {
		// Returns the given itinerary unchanged; subclasses can apply the delta to the booked
		// itinerary here.
		return defaultItinerary;
	}

	//check upsell and minimum connecting times for new itinerary
	protected void checkItinerary(TripList tripList, Itinerary itinerary) throws FareBaseException {
		//check the sold cabin
		UpsellDownsellCheck upsellDownsellCheck = new UpsellDownsellCheck(getFareContext());
		// Cabin check on the trip list, then minimum connecting time on the new itinerary. An
		// exception from either stops processing before pricing.
		upsellDownsellCheck.computeAndCheckSoldCabin(tripList);

		CheckMinimumConnectingTime minimumConnectingTime = CheckMinimumConnectingTime.getInstanceOf();
		minimumConnectingTime.process(getFareContext(), itinerary);

	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected FilteringPostProcessingService getFilteringPostProcessingService() {
		return new TicketChangerFilteringPostProcessingService();
	}

}
