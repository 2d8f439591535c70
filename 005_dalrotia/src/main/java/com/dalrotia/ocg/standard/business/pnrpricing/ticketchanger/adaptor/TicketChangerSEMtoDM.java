/*
 * Converts a booked-itinerary repricing request into the nested DataMap and DataList structure
 * used by the ticket changer. `map` builds the result in a fixed order: priced travellers, the
 * itinerary segments, segment tattoos, then the pricing options from every command in the pricing
 * preference. The constructor's global input is the shared state. It is read to skip flown
 * segments, to count booked segments and to seed fare-basis overrides. Each helper writes keys
 * into the map it is given and only adds a key when it has something to put there.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingCustomerOptionHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerFutureUse;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingInput;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2datamap.DocumentSEMtoDM;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2datamap.SegmentSEMtoDM;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2datamap.TravellerInfoSEMtoDM;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2datamap.TravellerSEMtoDM;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the repricing input and name-update flag for one request. `map` reads them, so an instance
 * should be built per conversion.
 */
public class TicketChangerSEMtoDM
{
	private static Logger s_logger = LoggerFactory.getLogger(com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.adaptor.TicketChangerSEMtoDM.class);
	
	/**
	 * Boolean that allow us to know if this is a name update
	 */
	private boolean isNameUpdate = false;
	
	/**
	 * The booked itinerary repricing input
	 */
	private BookedItineraryRepricingInput m_globalInput = null;
	
	/**
	 * `globalInput` is used by `mapSegmentTattoos` and `mapFareBasisOverride` without a null
	 * check. It must therefore be set whenever segments exist or segment options are given.
	 */
	public TicketChangerSEMtoDM(BookedItineraryRepricingInput globalInput, boolean isNameUpdate)
	{
		m_globalInput = globalInput;
		this.isNameUpdate = isNameUpdate;
	}

	
	/**
	 * Each section is added only when it produced data. A request with no travellers, segments or
	 * preference therefore yields an empty map.
	 */
	public DataMap map(PricingRequest inputPricingRequestSEM)
	{
		DataMap dmOut = new DataMap();
		
		// 1st - Traveller management
		
		DataList listTraveller = new DataList();
		// Only travellers named in a customer document of the first pricing option are mapped.
		// Infants linked from another priced traveller are left out.
		mapTraveller(inputPricingRequestSEM, listTraveller);
		if(!listTraveller.isEmpty())
		{
			dmOut.put("LIST_TRAVELLER", listTraveller);
		}
		
		// 2nd - Segment Management
		
		DataList listItinerary = new DataList();
		// Every segment of the request is mapped here, flown ones included. The tattoo list below
		// skips flown segments.
		mapItinerary(inputPricingRequestSEM, listItinerary);
		if(!listItinerary.isEmpty())
		{
			dmOut.put("LIST_ITINERARY", listItinerary);
		}
		
		// 3rd - Segment Tattoo Management
		
		mapSegmentTattoos(inputPricingRequestSEM, dmOut);
		
		// 4th - Pricing Preference Management
		
		PricingPreference pricingPreference = inputPricingRequestSEM.getPricingPreference();
		// Without a pricing preference, no option keys such as `FARE_CONVERSION` or
		// `LIST_PRICING_OPTIONS` appear in the output.
		if(pricingPreference != null)
		{
			mapPricingPreference(pricingPreference, dmOut);
		}
		
		// The flag is written only when true, so readers must treat a missing key as false.
		if (isNameUpdate) {
			dmOut.put("IS_NAME_UPDATE", isNameUpdate);
		}
		
		return dmOut;
	}

	/**
	 * Collects the backend ids of segments that have a provider context and are not flown. The ids
	 * go into a list created lazily on the first hit.
	 */
	private void mapSegmentTattoos(PricingRequest pricingRequest, DataMap dmOut) {
		DataList listSegmentTattoo = null;
		Iterator<ServiceSegmentInfo> it = pricingRequest.getSegmentsIterator();
		while(it.hasNext())
		{
			ServiceSegmentInfo serviceSegmentInfo = it.next();
			ProviderContext providerContext = serviceSegmentInfo.getProviderContext();
			// The flown check compares the segment against the global input, so flown segments
			// never contribute a tattoo.
			if (providerContext != null && !TicketChangerSEMtoDMhelper.isFlownSegment(serviceSegmentInfo, m_globalInput))
			{
				String backendId = providerContext.getBackendId();
				if (backendId != null) 
				{
					if (listSegmentTattoo == null) 
					{
						listSegmentTattoo = new DataList();
					}
					DataMap dm = new DataMap();
					// The backend id must be a decimal integer string; `Integer.valueOf` throws
					// `NumberFormatException` otherwise. For example, "3" is stored as the integer
					// 3.
					dm.put("SEGMENT_TATTOO", Integer.valueOf(backendId));
					listSegmentTattoo.add(dm);
				}
			}
		}
		// Only send the tattoos when not all the booked segments are selected
		if (listSegmentTattoo != null && listSegmentTattoo.getElementCount() > 0
				&& m_globalInput.getBookingSegmentCustomerInfosSize() != listSegmentTattoo.getElementCount()) 
		{
			// Example: with 3 booked segments, 2 tattoos give a partial selection, so the list is
			// sent. If 3 tattoos are collected, the list is omitted and every segment is implied.
			dmOut.put("LIST_SEGMENT_TATTOO", listSegmentTattoo);
		}
	}

	/**
	 * Method that map the PricingPreference
	 * 
	 * @param pricingPreference
	 * @param dmOut
	 */
	private void mapPricingPreference(PricingPreference pricingPreference, DataMap dmOut)
	{
		// Every command in the preference is visited. Later commands overwrite keys written by
		// earlier ones, such as `FARE_CONVERSION` or `LIST_PRICING_OPTIONS`.
		Iterator it = pricingPreference.getPricingCommandAndOptionListIterator();
		while(it.hasNext()){
			mapPricingCommandAndOption((PricingCommandAndOption)it.next(), dmOut);
		}
	}

	/**
	 * Method that map the PricingCommandAndOption
	 * 
	 * @param pricingCommandAndOption
	 * @param dmOut
	 */
	private void mapPricingCommandAndOption(PricingCommandAndOption pricingCommandAndOption, DataMap dmOut)
	{
		// A command without a pricing option contributes nothing.
		PricingOption pricingOption = pricingCommandAndOption.getPricingOption();
		if(pricingOption != null)
		{
			mapPricingOptions(pricingOption, dmOut);
		}
	}

	/**
	 * Method that map the PricingOption
	 * 
	 * @param pricingOption
	 * @param dmOut
	 */
	private void mapPricingOptions(PricingOption pricingOption, DataMap dmOut)
	{
		// Both currency codes are copied verbatim when present. They are not validated here.
		String currencyConv =  pricingOption.getFareConversionCurrencyCode();
		if(currencyConv != null)
		{
			dmOut.put("FARE_CONVERSION", currencyConv);
		}
		String currencySelection = pricingOption.getFareSelectionCurrencyCode();
		if(currencySelection != null)
		{
			dmOut.put("FARE_SELECTION", currencySelection);
		}
		// `IS_UPGRADE` is written only when true. The same flag later decides whether
		// `LIST_FORCE_STOP_OVER` is built.
		boolean isUpgrade = pricingOption.getIsUpgrade();
		if(isUpgrade)
		{
			dmOut.put("IS_UPGRADE", isUpgrade);
		}
		
		// Award pricing is flagged only for miles pricing: either no requested type or `MILES`.
		// For example, an award request with `MILESANDCASH` gets no `IS_AWARD` key and is
		// described through `LIST_REDEMPTION_OPTIONS` instead.
		boolean isAward = pricingOption.getIsAward();
		if (isAward && 
				(pricingOption.getRequestedPricingType() == null || 
						pricingOption.getRequestedPricingType() != null && pricingOption.getRequestedPricingType().equals(RequestedPricingTypeEnum.MILES)))
		{
			dmOut.put("IS_AWARD", isAward);
		}
		
		FareSelection pricingOptionFareSelection = pricingOption.getFareSelection();
		if(pricingOptionFareSelection != null)
		{
			// The fare selection is written at the top level here. It is written again inside the
			// single `LIST_PRICING_OPTIONS` entry, so both levels can carry `TYPE_OF_FARE`.
			mapPricingOptionFareSelection(pricingOptionFareSelection, dmOut);
		}
		
		PricingCustomerOption pricingCustomerOption = pricingOption.getPricingCustomerOption();
		if(pricingCustomerOption != null)
		{
			mapPricingCustomerOption(pricingCustomerOption, dmOut);
		}
		
		// Builds the per-option entry from the same pricing option after the top-level keys are
		// set.
		mapListPricingOptions(pricingOption, dmOut);

		// Stop-over ids are gathered only for upgrades that carry segment options. Non-air options
		// and options without force-stop-over add no entry, so the list may be empty.
		if (isUpgrade && pricingOption.getPricingSegmentOptionsSize()>0) {
			DataList listSegmentId = new DataList();
			Iterator i = pricingOption.getPricingSegmentOptionsIterator();
			while(i.hasNext()) {
				mapPricingSegmentOption((PricingSegmentOption)i.next(), listSegmentId);
			}
			if (listSegmentId != null)
				dmOut.put("LIST_FORCE_STOP_OVER", listSegmentId);
		}
	}

	/**
	 * Add the backend id of the segment of each air segment option forcing a stop over
	 * 
	 * @param segmentOption
	 * @param segmentIds
	 */
	private void mapPricingSegmentOption(PricingSegmentOption segmentOption, DataList segmentIds) 
	{
		// Only air options carry the force-stop-over flag. For each one set, the segment's backend
		// id is added as `SEGMENT_ID` without conversion, and the caller's list must already
		// exist.
		if (segmentOption instanceof PricingSegmentAirOption) {
			if (((PricingSegmentAirOption)segmentOption).getForceStopOver()) {
				if (segmentIds == null) {
					segmentIds = new DataList();
				}
				DataMap temp = new DataMap();
				// Assumes the option's segment and its provider context are non-null.
				temp.put("SEGMENT_ID", segmentOption.getSegment().getProviderContext().getBackendId());
				segmentIds.add(temp);
			}
		}
	}

	private void mapTraveller(PricingRequest input, DataList listTraveller)
	{
		// Get all the travellers that have to be priced
		PricingOption pricingOption = PricingOptionHelper.getFirstPricingOption(input );
		// Holds the travellers to map, in input order. An entry is the request's own object or a
		// clone with links removed.
		List travellersToPrice = new ArrayList();
		// If there is no first pricing option or no customer option, no traveller is mapped at
		// all.
		if (pricingOption != null )
		{
			PricingCustomerOption pricingCustomerOption = pricingOption.getPricingCustomerOption();
			if(pricingCustomerOption != null)
			{
				Iterator it = input.getTravellersIterator();
				while (it.hasNext() )
				{
					Traveller t = (Traveller) it.next();
					Iterator customerDocIt = pricingCustomerOption.getCustomerDocumentsIterator();
					// The traveller appears in a customer document ?
					while (customerDocIt.hasNext() )
					{
						CustomerDocument customerDocument = (CustomerDocument) customerDocIt.next();
						// Membership is tested by object identity, not equality. The traveller
						// must be the very instance referenced by the document.
						if (findObject(t, customerDocument.getCustomersIterator() ))
						{
							// Traveller Links Management
							Iterator linkedTravellersIt = t.getTravellerLinksIterator();
							// remove from LinkedTraveller the links to travellers out of the priced set
							while (linkedTravellersIt.hasNext() )
							{
								TravellerLink travellerLink = (TravellerLink) linkedTravellersIt.next();
								boolean foundLinkedTraveller = false;
								// A fresh document iterator is needed for each link because
								// `findObject` consumes the customers iterator it is given.
								Iterator customerDocIt2 = pricingCustomerOption.getCustomerDocumentsIterator();
								while (customerDocIt2.hasNext() )
								{
									CustomerDocument customerDocument2 = (CustomerDocument) customerDocIt2.next();
									
									if (findObject(travellerLink.getLinkedTraveller(), customerDocument2.getCustomersIterator() ))
									{
										foundLinkedTraveller = true;
										break;
									}
								}
								if (!foundLinkedTraveller)
								{
									try
									{
										// Remove the link if the traveller is not to be priced
										t = (Traveller) t.clone();
										// The link is removed from a clone so the traveller held
										// by the request keeps all its links. Each further removal
										// clones the already-reduced copy.
										t.removeTravellerLink(travellerLink);										
									}
									catch(CloneNotSupportedException ex)
									{
										s_logger.error("An error occurred while cloning the Traveller", ex);
									}
								}
							}
							travellersToPrice.add(t);
							// Stops after the first matching document, so a traveller listed in
							// two documents is added only once.
							break;
						}
					}
				}
			}
		}
		
		Iterator it = travellersToPrice.iterator();
		while (it.hasNext()) {
			Traveller traveller = (Traveller) it.next();
			// If this traveller is an Infant linked to a traveller in the pricing set
			// of travellers, then exclude the infant from the output DM
			boolean infantThatShouldNotBeAdded= false;
			// Only travellers typed "INF" can be excluded. The infant is dropped when any priced
			// traveller still links to that same instance, because the linked traveller carries
			// it.
			if(traveller.getType() != null && "INF".equals(traveller.getType().getCode()))
			{
				Iterator it2 = travellersToPrice.iterator();
				while (it2.hasNext() ) 
				{
					Traveller t = (Traveller) it2.next();
					Iterator linkedTravellersIt = t.getTravellerLinksIterator();
					while (linkedTravellersIt.hasNext()) {
						TravellerLink travellerLink = (TravellerLink) linkedTravellersIt.next();
						// Identity comparison against the link target. The scan keeps going after
						// a match, but the result only becomes true.
						if (traveller == travellerLink.getLinkedTraveller()) infantThatShouldNotBeAdded= true;
					}
				}
			}
			if (!infantThatShouldNotBeAdded)
				listTraveller.add(TravellerSEMtoDM.map(traveller));
		}
	}

	/**
	 * Method that check if the object is in the object Iterator
	 * 
	 * @param obj
	 * @param travellersIterator
	 * @return true if the iterator returns the same instance as obj
	 */
	private boolean findObject(Object obj, Iterator travellersIterator) {
		// A null iterator counts as not found. The iterator is advanced and cannot be reused
		// afterwards.
		if(travellersIterator != null) {
			while (travellersIterator.hasNext()) {
				if (obj == travellersIterator.next() ) return true;
			}
		}
		return false;
	}

	/**
	 * Method that map the PricingCustomerOption
	 * 
	 * @param pricingCustomerOption
	 * @param dmOut
	 */
	private void mapPricingCustomerOption(PricingCustomerOption pricingCustomerOption, DataMap dmOut)
	{
		// Documents that `DocumentSEMtoDM` maps to null are skipped, and the key is written only
		// if at least one remains.
		DataList listDocument = new DataList();
		Iterator it2 = pricingCustomerOption.getCustomerDocumentsIterator();
		while(it2.hasNext()) {
			DataMap docDMTmp = DocumentSEMtoDM.map((CustomerDocument)it2.next());
			if(docDMTmp != null) listDocument.add(docDMTmp);
		}
		if(!listDocument.isEmpty()) {
			dmOut.put("LIST_DOCUMENT", listDocument);
		}
		
		// The helper returns travellers keyed to their discount lists. Each entry becomes one
		// traveller-info map unless the mapper returns null.
		Map travellerDiscounts = PricingCustomerOptionHelper.getTravellerDiscounts(pricingCustomerOption);
		if (travellerDiscounts != null) {
			DataList listTravellerInfo = new DataList();
			// for each traveller with discounts create an entry of the map that will be put into dmOut
			// the entry has to be one of the elements of the list and will contain the traveller and the discount
			Iterator it = travellerDiscounts.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Traveller traveller = (Traveller)entry.getKey();
				List customerDiscounts = (List)entry.getValue();
				DataMap travellerInfoMap = TravellerInfoSEMtoDM.map(customerDiscounts, traveller);
				if(travellerInfoMap != null) {
					listTravellerInfo.add(travellerInfoMap);
				}
			}
			if (listTravellerInfo.size() > 0) {
				dmOut.put("LIST_TRAVELLER_INFO", listTravellerInfo);
			}
		}
	}

	/**
	 * Builds at most one options entry. The list is put only when that entry got at least one key,
	 * replacing any list written for an earlier command.
	 */
	protected void mapListPricingOptions(PricingOption pricingOption, DataMap dmOut)
	{
		if(pricingOption != null)
		{
			DataList listPricingOptions = new DataList();

			DataMap onePricingOptions = new DataMap();
			if(pricingOption.getFareSelection() != null)
			{
				mapPricingOptionFareSelection(pricingOption.getFareSelection(), onePricingOptions);
			}

			if (pricingOption.getPricingCustomerOption() != null && 
				pricingOption.getPricingCustomerOption().getCustomerHoldFutureUsesSize() > 0) {
				mapTravellerPricingOptions(pricingOption.getPricingCustomerOption(), onePricingOptions);
			}
			
			if(pricingOption.getPricingSegmentOptionsSize()>0)
			{
				mapFareBasisOverride( pricingOption, onePricingOptions);
			}
			
			if(pricingOption.getRequestedPricingType()!=null)
			{
				// The requested pricing type is turned into a single redemption-option entry.
				mapRequestedPricingType( pricingOption, onePricingOptions);
			}
			
			Float manualUpdateFareAmount = null;
			String currencyCode = null;
			// Amount and currency are checked separately along their own null chains. Either one
			// can be written without the other.
			if( null != pricingOption.getManualOverrideFareAmount()
					&& null != pricingOption.getManualOverrideFareAmount().getAmount() 
					&& null != pricingOption.getManualOverrideFareAmount().getAmount().getBaseAmount() ){
				
				manualUpdateFareAmount =pricingOption.getManualOverrideFareAmount().getAmount().getBaseAmount();
			}
			if ( null != pricingOption.getManualOverrideFareAmount()
					&& null != pricingOption.getManualOverrideFareAmount().getAmount()
					&& null != pricingOption.getManualOverrideFareAmount().getAmount().getCurrency()
					&& null != pricingOption.getManualOverrideFareAmount().getAmount().getCurrency().getCode()){
				currencyCode= pricingOption.getManualOverrideFareAmount().getAmount().getCurrency().getCode();
			}
			
			if(manualUpdateFareAmount !=null){
				// The keys are written exactly as spelled here. Readers must use the same
				// spelling.
				onePricingOptions.put("PRICE_AMOUNT_OVERRRIDE_VALUE", manualUpdateFareAmount);
			}
			if(currencyCode !=null){
				onePricingOptions.put("TAG_PRICE_AMOUNT_OVERRRIDE_CURRENCY", currencyCode);
			}
			
			String pos = pricingOption.getPointOfSale();
			if(pos != null)
			{
				onePricingOptions.put("POINT_OF_SALE", pos);
			}
			
			String pot = pricingOption.getPointOfTicketing();
			if(pot != null)
			{
				onePricingOptions.put("POINT_OF_TICKETING", pot);
			}

			if(!onePricingOptions.isEmpty()) {
				listPricingOptions.add(onePricingOptions);
				dmOut.put("LIST_PRICING_OPTIONS", listPricingOptions);
			}
		}
	}

	private void mapRequestedPricingType( PricingOption pricingOption, DataMap onePricingOptions )
	{
		// Maps four requested types to redemption option names. For any other type, such as
		// `MILES`, `CODE` is stored as null but the list is still added.
		DataList redemptionOptionsDL = new DataList();
		DataMap requestedPricingTypeDM = new DataMap();
		String requestedType = null;
		if(pricingOption.getRequestedPricingType().equals(RequestedPricingTypeEnum.MILESANDCASH)){
			requestedType = RedemptionOption.CONVERSION.getName();
		}
		
		if(pricingOption.getRequestedPricingType().equals(RequestedPricingTypeEnum.COMPANION)){
			requestedType = RedemptionOption.COMPANION.getName();
		}
		
		if(pricingOption.getRequestedPricingType().equals(RequestedPricingTypeEnum.TRANSITIONAL_CERT)){
			requestedType = RedemptionOption.TRANS_CERT.getName();
		}
		
		if(pricingOption.getRequestedPricingType().equals(RequestedPricingTypeEnum.PROMOTIONAL_CERT)){
			requestedType = RedemptionOption.PROMO_CERT.getName();
		}
		
		requestedPricingTypeDM.put("CODE", requestedType);
		redemptionOptionsDL.add(requestedPricingTypeDM);
		onePricingOptions.put("LIST_REDEMPTION_OPTIONS", redemptionOptionsDL);
	}
	
	/**
	 * Package-private. It pairs each segment option's fare basis with its booked segment using the
	 * global input's segment infos.
	 */
	void mapFareBasisOverride( PricingOption pricingOption, DataMap onePricingOptions )
	{
		DataList dlFareClass = new DataList();
		DataMap dmFareClass= null;

		Iterator<BookingSegmentCustomerInfo> itPNRsegments = m_globalInput.getBookingSegmentCustomerInfosIterator();
		// the following method initialise the list of fare basis override
		List<FareBasisTattooIndexOverride> listFareBasisOverride = TicketChangerSEMtoDMhelper.initialiseFareBasisOverride(pricingOption,itPNRsegments);

		//Create the DM list of couple fare basis and tattoo

		for(FareBasisTattooIndexOverride  fareBasisOverride: listFareBasisOverride) 
		{
			String fareBasis = fareBasisOverride.getFareBasis();
			// Overrides without a fare basis are skipped, so the list can come out empty even when
			// segment options exist.
			if(fareBasis != null)
			{
				dmFareClass = new DataMap();
				dmFareClass.put("SEGMENT_ID", fareBasisOverride.getSegmentTattoo());
				dmFareClass.put("FARE_CLASS", fareBasisOverride.getFareBasis());
				// The PNR index is boxed as an `Integer`. The tattoo and the break point are
				// stored as the helper returns them.
				dmFareClass.put("PNR_INDEX", Integer.valueOf(fareBasisOverride.getSegmentPNRindex()));
				dmFareClass.put("FARE_BREAK_POINT", fareBasisOverride.getFareBreakPoint());
				dlFareClass.add(dmFareClass);
			}
		}

		if(!dlFareClass.isEmpty()) {
			onePricingOptions.put("LIST_FARE_CLASS", dlFareClass);
			
			PricingResponseTypeEnum pricingResponseTypeEnum = pricingOption.getPricingResponseType(); 
			// A missing response type and `NO_AUTOMATED_FARE_BASIS` both give true, and
			// `AUTOMATED_FARE_BASIS` gives false. Any other type leaves `OVERRIDE_FARE_RULES`
			// absent.
			String		 pricingResponseType = pricingResponseTypeEnum!=null?pricingResponseTypeEnum.name():null;				
			if( pricingResponseType== null || PricingResponseTypeEnum.NO_AUTOMATED_FARE_BASIS.name().equals(pricingResponseType))
				onePricingOptions.put("OVERRIDE_FARE_RULES", true);
			if(PricingResponseTypeEnum.AUTOMATED_FARE_BASIS.name().equals(pricingResponseType) )
				onePricingOptions.put("OVERRIDE_FARE_RULES", false);
		}
      }

	private void mapTravellerPricingOptions(PricingCustomerOption pricingCustomerOption, DataMap onePricingOptions)
	{
		if(pricingCustomerOption.getCustomerHoldFutureUsesSize() > 0)
		{
			DataList listTravellerPricingOptions = new DataList();

			// One map per hold-for-future-use entry, each with its flag and, when customers exist,
			// their ids.
			Iterator<CustomerFutureUse> itTravPricOpt = pricingCustomerOption.getCustomerHoldFutureUsesIterator();
			while(itTravPricOpt.hasNext())
			{
				CustomerFutureUse currentCustoFutUse = itTravPricOpt.next();
				DataMap holdForFutureUse = new DataMap();

				holdForFutureUse.put("HOLD_FOR_FUTURE_USE", currentCustoFutUse.getHoldForFutureUse());

				if(currentCustoFutUse.getCustomersSize() > 0)
				{
					DataList listTravellerIds = new DataList();

					Iterator<Traveller> itTravId = currentCustoFutUse.getCustomersIterator();
					while(itTravId.hasNext())
					{
						Traveller currentTraveller = itTravId.next();
						DataMap currentId = new DataMap();
						currentId.put("TRAVELLER_ID", currentTraveller.getId());
						// `IS_INFANT` is only ever written as true, for non-primary travellers.
						// Primary travellers carry only `TRAVELLER_ID`.
						if(!currentTraveller.getIsPrimary())
							currentId.put("IS_INFANT", !currentTraveller.getIsPrimary());

						listTravellerIds.add(currentId);
					}
					holdForFutureUse.put("LIST_TRAVELLER_ID", listTravellerIds);
				}

				listTravellerPricingOptions.add(holdForFutureUse);
			}

			onePricingOptions.put("LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPricingOptions);		
		}
	}

	/**
	 * All segments go under a single `ELEMENT` in one itinerary entry. With no segments the
	 * caller's list stays empty.
	 */
	private void mapItinerary(PricingRequest input, DataList listItinerary) {
		DataList listSegment = new DataList();
		Iterator<ServiceSegmentInfo> it = input.getSegmentsIterator();
		while(it.hasNext()) {
			listSegment.add(SegmentSEMtoDM.map(it.next()));
		}
		if(!listSegment.isEmpty()) {
			DataMap elementDm = new DataMap();
			elementDm.put("LIST_SEGMENT", listSegment);
			DataMap itineraryDm = new DataMap();
			itineraryDm.put("ELEMENT", elementDm);
			listItinerary.add(itineraryDm);
		}
	}

	/**
	 * Method that map the FareSelection
	 * 
	 * @param fareSelection
	 * @param dmOut
	 */
	private void mapPricingOptionFareSelection(FareSelection fareSelection, DataMap dmOut)
	{
		// The three flags record which rate kinds are present. Only `UNIFARE` corporate rates set
		// the corporate flag.
		boolean isPublished = false;
		boolean isNegociated = false;
		boolean isCorporate = false;

		Iterator it = fareSelection.getRateTypesIterator();
		while(it.hasNext())
		{			
			RequestedRateTypeEnum rateType = (RequestedRateTypeEnum) it.next();
			if(RequestedRateTypeEnum.PUBLIC.equals(rateType))
			{
				isPublished = true;
			}

			if(RequestedRateTypeEnum.NEGOCIATED.equals(rateType))
			{
				isNegociated = true;
			}
		}

		Iterator it1 = fareSelection.getCorporateRatesIterator();
		while(it1.hasNext())
		{
			CorporateRate corporate = (CorporateRate)it1.next();
			if(CorporateRateTypeEnum.UNIFARE.equals(corporate.getType())) 
			{
				isCorporate = true;
			}
		}

		// Outcomes: public and negotiated give 3, public alone gives 0, negotiated alone gives 1,
		// and corporate alone gives -2. Public with corporate writes only the corporate numbers,
		// and no flags writes nothing.
		if(isPublished) {
			if(isNegociated) {
				if(isCorporate) {
					dmOut.put("TYPE_OF_FARE", Integer.valueOf(3));
					mapCorporateNumber(fareSelection, dmOut);
				}
				else {
					dmOut.put("TYPE_OF_FARE", Integer.valueOf(3));
				}
			}
			else {
				if(isCorporate) {
					mapCorporateNumber(fareSelection, dmOut);
				}
				else {
					dmOut.put("TYPE_OF_FARE", Integer.valueOf(0));
				}
			}
		}
		else {
			if(isNegociated) {
				if(isCorporate) {
					dmOut.put("TYPE_OF_FARE", Integer.valueOf(1));
					mapCorporateNumber(fareSelection, dmOut);
				}
				else {
					dmOut.put("TYPE_OF_FARE", Integer.valueOf(1));
				}
			}
			else {
				if(isCorporate) {
					dmOut.put("TYPE_OF_FARE", Integer.valueOf(-2));
					mapCorporateNumber(fareSelection, dmOut);
				}
			}
		}
		

	}

	/**
	 * Method that map the Corporate Rate
	 * 
	 * @param fareSelection
	 * @param dmOut
	 */
	private void mapCorporateNumber(FareSelection fareSelection, DataMap dmOut)
	{
		// Every corporate rate's code is listed, not only `UNIFARE` ones. `TYPE_OF_CORPORATE_FARE`
		// is written once, as 2, if any rate is `UNIFARE`.
		DataList listCorporateNumber = null;
		boolean alreadyPutInDmOut = false;
		Iterator it = fareSelection.getCorporateRatesIterator();
		while(it.hasNext()) {
			CorporateRate corporateRate = (CorporateRate) it.next();
			CorporateRateTypeEnum corporateRateType = corporateRate.getType();
			String corporateCode = corporateRate.getCode();
			DataMap corporateNumber = new DataMap();
			if(CorporateRateTypeEnum.UNIFARE.equals(corporateRateType) && !alreadyPutInDmOut) {
				dmOut.put("TYPE_OF_CORPORATE_FARE", Integer.valueOf(2));
				alreadyPutInDmOut = true;
			}
			corporateNumber.put("CORPORATE_NUMBER", corporateCode);
			if(listCorporateNumber == null) {
				listCorporateNumber = new DataList();
			}
			listCorporateNumber.add(corporateNumber);
		}
		// The list exists only after at least one rate was read, so no key is written when there
		// are no corporate rates.
		if(listCorporateNumber != null && !listCorporateNumber.isEmpty()){
			dmOut.put("LIST_CORPORATE_NUMBER", listCorporateNumber);
		}
	}
}
