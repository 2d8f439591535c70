/*
 * Fills the shared parts of a repricing query from a pricing request: the segment selection as "S"
 * references, and a pricing options group made of override codes, optional city and currency
 * overrides, and discount entries. processPricingOptionsGroup drives the options group by calling
 * the override, city, currency and discount builders in turn, then attaches the group to the
 * query; each process method changes the query it is given and returns it. Override codes are
 * gathered into one OverrideInformation, and "NOP" is added when none of them applied. Subclasses
 * add their own codes through processSpecificOverrideInformation. Discounts are produced only for
 * informative ticket changer requests, first per traveller and then per traveller, PTC and
 * segment.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardOptionRequestElement;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CityOverride;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CurrencyOverride;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.DiscountInformation;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.OverrideInformation;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PenDisInformation;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.ReferenceQualifier;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.CommonRepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.PasSegSelection;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.PricingOptionsGroup;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.TicketInfo;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.CommonInformativeTicketChangerRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Abstract: subclasses supply processSpecificOverrideInformation and inherit the ticket handling
 * of RepriceQueryFiller, whose passenger association is overridden below.
 */
public abstract class CommonRepriceQueryFiller extends RepriceQueryFiller
{
	/**
	 * Selected segment numbers are copied in index order, each as an "S" reference, so selected
	 * segments 2 and 5 give S 2 and S 5. With zero selected segments the query gets no
	 * PasSegSelection at all.
	 */
	protected CommonRepriceQuery processPasSegSelection(CommonPriceItineraryRequestInterface request,
			CommonRepriceQuery query)
	{
		int numberOfSegments = request.getNumberOfSelectedSegments();
		if (numberOfSegments > 0)
		{
			PasSegSelection pasSegSelection = PasSegSelection.newPasSegSelection();
			for(int selectedSegmentIndex = 0; selectedSegmentIndex < numberOfSegments; selectedSegmentIndex++)
			{
				pasSegSelection.addRefDetails("S", String.valueOf(request.getSelectedSegmentNumberAt(selectedSegmentIndex)));
			}
			query.setPasSegSelection(pasSegSelection);
		}

		return query;
	}
	
	protected CommonRepriceQuery processPricingOptionsGroup(CommonPriceItineraryRequestInterface request, 
			CommonRepriceQuery query)
	{
		// Built on every call, so the group carries override information even when the only entry
		// is the NOP marker.
		OverrideInformation overrideInfo = processOverrideInformation(request);
		PricingOptionsGroup pricingOptionsGroup = PricingOptionsGroup.newPricingOptionsGroup(overrideInfo);
		
		// Null when the request has neither POS nor POT; the group then keeps no city override.
		CityOverride cityOverride = processCityOverride(request);
		if(cityOverride != null)
		{
			pricingOptionsGroup.setCityOverride(cityOverride);
		}
		
		// Null when the request has no currency conversion code.
		CurrencyOverride currencyOverride = processOverrideCurrency(request);
		if(currencyOverride != null)
		{
			pricingOptionsGroup.setOverrideCurrency(currencyOverride);
		}
		
		// Adds discount entries straight into the group; it does nothing for requests that are not
		// informative ticket changer requests.
		processDiscountInformation(request, pricingOptionsGroup);
		
		if(pricingOptionsGroup != null)
		{
			query.setPricingOptionsGroup(pricingOptionsGroup);
		}

		return query;
	}
		
	/**
	 * noOption records whether any code was added: each branch that adds a code clears it, and NOP
	 * is added at the end only if it is still true. For example, a request with published fares
	 * and mileage accrual gives RP and MAC, while a request with no flags gives only NOP.
	 */
	protected OverrideInformation processOverrideInformation(CommonPriceItineraryRequestInterface request)
	{
		OverrideInformation overrideInfo = OverrideInformation.newOverrideInformation();
		boolean noOption = true;

		// Unifare and negotiated fares map to the same RU code, which is added once even when both
		// are set.
		if (request.isUnifare() || request.isNegotiatedFares())
		{
			overrideInfo.addRefDetails("RU");
			noOption = false;
		}
		if (request.isPublishedFares())
		{
			overrideInfo.addRefDetails("RP");
			noOption = false;
		}
		int corpType = request.getTypeOfCorporateFare();
		// Only the first corporate number is read, and it is upper-cased before use.
		String corpNumber = request.getCorporateNumber(0);
		if(corpNumber != null)
			corpNumber = corpNumber.toUpperCase();
		// Type 1 adds RC with the number even when that number is null. Type 2 adds RW only for a
		// non-empty number, so type 2 with no number leaves noOption as it was.
		if (corpType == 1)
		{
			overrideInfo.addRefDetails("RC", corpNumber);
			noOption = false;
		}
		else if (corpType == 2)
		{
			if(corpNumber != null && !"".equals(corpNumber))
			{
				overrideInfo.addRefDetails("RW", corpNumber);
				noOption = false;
			}
		}
		if (request.priceOnlyPassengerTypeCode())
		{
			overrideInfo.addRefDetails("PRM", "PTC");
			noOption = false;
		}

		// The RVD, award miles, no-split, subclass and restriction codes are considered only for
		// reprice itinerary requests.
		if (request instanceof RepriceItineraryRequestInterface)
		{
			RepriceItineraryRequestInterface repriceRequest = (RepriceItineraryRequestInterface) request;
			if (repriceRequest.isRVDoption())
			{
				overrideInfo.addRefDetails("RVD");
				noOption = false;
			}
			// M carries the award publishing carrier, and is added only when pricing with
			// published miles is requested.
			if (request instanceof AwardOptionRequestElement)
			{
				AwardOptionRequestElement reqAward = (AwardOptionRequestElement) request;
				if (reqAward.isPricingWithPublishedMiles())
				{
					overrideInfo.addRefDetails("M", reqAward.getAwardPublishingCarrier());
					noOption = false;
				}
			}
			if(repriceRequest.isNoSplitRequested())
			{
				overrideInfo.addRefDetails("NS");
				noOption = false;
			}
			
			// noOption stays true only if it was already true and the subclass returns true, so a
			// subclass that returns false suppresses NOP even when it added nothing.
			noOption &=processSpecificOverrideInformation(request, overrideInfo);

			// Each kept restriction becomes its own PRM entry, placed after any PRM PTC entry
			// added above.
			List<String> basicParams = processBasicExpandedParameters(request);
			if (basicParams.size() > 0)
			{
				noOption = false;
				for (int i = 0; i < basicParams.size(); i++)
				{
					overrideInfo.addRefDetails("PRM", basicParams.get(i));
				}
			}
		}
		// Checked for every request type, after the reprice-only block, so MAC follows any PRM
		// entries.
		if(request.isMileageAccrual())
		{
			overrideInfo.addRefDetails("MAC");
			noOption = false;
		}
		if(noOption)
		{
			overrideInfo.addRefDetails("NOP");
		}

		return overrideInfo;
	}
	
	protected abstract boolean processSpecificOverrideInformation(CommonPriceItineraryRequestInterface request, 
			OverrideInformation overrideInfo);

	/**
	 * POS is tagged 162 and POT 91. With both set, two city details are added with POS first; with
	 * neither set, the method returns null instead of an empty override.
	 */
	private CityOverride processCityOverride(CommonPriceItineraryRequestInterface request)
	{
		CityOverride cityOverride = CityOverride.newCityOverride();
		boolean empty = true;
		String pos = request.getPOS();
		if(pos != null)
		{
			cityOverride.addCityDetail(pos, "162");
			empty = false;
		}
		String pot = request.getPOT();
		if(pot != null)
		{
			cityOverride.addCityDetail(pot, "91");
			empty = false;
		}
		if(empty)
		{
			return null;
		}
		return cityOverride;
	}
	
	/**
	 * The currency code is tagged 706; when there is no code the method returns null, not an empty
	 * override.
	 */
	private CurrencyOverride processOverrideCurrency(CommonPriceItineraryRequestInterface request)
	{
		CurrencyOverride currencyOverride = null;
		String currency = request.getCurrencyConversionCode();
		if(currency != null)
		{
			currencyOverride = CurrencyOverride.newCurrencyOverride();
			currencyOverride.addMonetaryDetail(currency, "706");
		}
		return currencyOverride;
	}
	
	/**
	 * Fills the group in two passes: first one DiscountInformation per TravellerDiscountInfo,
	 * holding that traveller's discount codes, then per-segment entries built from the
	 * TravellerSegmentPTCDiscount list. Both passes read the fare options of the request's pricing
	 * command solver and use the default adult PTC when building PTC sets.
	 */
	private void processDiscountInformation(CommonPriceItineraryRequestInterface request, PricingOptionsGroup pricingOptionsGroup)
	{
		if(request instanceof CommonInformativeTicketChangerRequest)
		{
			CommonInformativeTicketChangerRequest ticketChangerRequest = (CommonInformativeTicketChangerRequest)request;
			//Processing TravellerDiscountInfo for discount general options
			List<TravellerDiscountInfo> listTravellerDiscounts = ticketChangerRequest.getPricingCommandSolver().getFareOptions().getTravellerDiscountInfos();
			String defaultAdultPTC = ticketChangerRequest.getDefaultAdultPTC();
			if(listTravellerDiscounts != null)
			{
				for(TravellerDiscountInfo travellerDiscountInfo : listTravellerDiscounts)
				{
					Traveller currentTraveller = travellerDiscountInfo.getTraveller();
					Set<String> ptcDiscountsSet = PTCTools.buildTicketChangerSetPtcDiscountCodes(travellerDiscountInfo.getDiscountInfoList(), defaultAdultPTC);
					
					// Must be non-null, since its string form is used as the passenger reference.
					Integer passengerIndex = currentTraveller.getPassengerTatooReferenceNumber();

					//Creating the structure elements
					ReferenceQualifier referenceQualifier = processReferenceQualifier(currentTraveller.getType(), passengerIndex.toString());
					PenDisInformation penDisInfo = processPenDisInformation(ptcDiscountsSet);
					
					DiscountInformation discountInformation = DiscountInformation.newDiscountInformation(penDisInfo);
					// When the traveller type or tattoo is missing, the discount is still added,
					// only without a passenger reference.
					if(referenceQualifier != null)
						discountInformation.setReferenceQualifier(referenceQualifier);
		
					pricingOptionsGroup.addDiscountInformation(discountInformation);
				}
			}
			
			//Processing TravellerSegmentPTCDiscount list for discount by bound of journey options
			List<TravellerSegmentPTCDiscount> listTravellerSegmentOptions = ticketChangerRequest.getPricingCommandSolver().getFareOptions().getTravellerSegmentPTCDiscountList();
			// Skipped for a null or empty list.
			if(listTravellerSegmentOptions != null && !listTravellerSegmentOptions.isEmpty())
				processDiscountInformationPerSegment(ticketChangerRequest, listTravellerSegmentOptions, pricingOptionsGroup, defaultAdultPTC);
		}
	}

	/**
	 * For each unique PTC and each traveller holding it, one ReferenceQualifier collects an S
	 * reference for every segment in that traveller's bounds for the PTC whose segment tattoo is
	 * found in the traveller's discount for that bound. A DiscountInformation carrying the PTC is
	 * added only when at least one tattoo was found. For example, a traveller with two bounds,
	 * where the first bound's two segments map to tattoos 3 and 4 and the second bound has no
	 * matching discount, gives one entry with S 3 and S 4.
	 */
	private void processDiscountInformationPerSegment(CommonInformativeTicketChangerRequest ticketChangerRequest, List<TravellerSegmentPTCDiscount> listTravellerSegmentOptions, PricingOptionsGroup pricingOptionsGroup, String defaultAdultPTC)
	{
		//Getting the set of unique PTCs present in the list of TravellerSegmentPTCDiscount
		Set<String> uniquePtcCodes = PTCTools.getUniquePTCCodeSet(listTravellerSegmentOptions, defaultAdultPTC);
		// A null set means there is nothing to add; an empty set simply skips the loop.
		if(uniquePtcCodes == null)
			return;
		
		Iterator<String> ptcIterator = uniquePtcCodes.iterator();
		while(ptcIterator.hasNext())
		{			
			String currentPTC = ptcIterator.next();
			//Getting the list of Travellers having that PTC
			List<Traveller> travellerList = PTCTools.getListOfTravellersHavingPTC(currentPTC, listTravellerSegmentOptions, defaultAdultPTC);
			if(travellerList != null && !travellerList.isEmpty())
			{
				Iterator<Traveller> travellerIterator = travellerList.iterator();
				while(travellerIterator.hasNext())
				{
					Traveller currentTraveller = travellerIterator.next();
					
					//For each Traveller, getting the list of Bounds associated with that
					List<Bound> boundList = PTCTools.getListOfBoundsAssociatedWithTravellerPTC(currentPTC, listTravellerSegmentOptions, currentTraveller, defaultAdultPTC);
					if(boundList != null && !boundList.isEmpty())
					{
						//Creating the discount information structure
						
						//Processing the passenger tatoo
						Integer passengerIndex = currentTraveller.getPassengerTatooReferenceNumber();
						
						Iterator<Bound> boundIterator = boundList.iterator();					
						ReferenceQualifier segmentReferenceQualifier = processReferenceQualifier(currentTraveller.getType(), passengerIndex.toString());
						
						//Processing the bound list
						boolean addDiscount = false;
						while(boundIterator.hasNext())
						{
							Bound currentBound = boundIterator.next();
							List<Segment> segmentList = currentBound.getListSegment();
							// Bounds without segments add nothing and are skipped.
							if(segmentList == null || segmentList.isEmpty())
								continue;
							
							TravellerSegmentPTCDiscount currentTravellerSegmentPtcDiscount = PTCTools.getPTCDiscountForTravellerBound(currentTraveller, currentBound, listTravellerSegmentOptions);
							if(currentTravellerSegmentPtcDiscount != null)
							{
								//Processing the segment list
								for(int segmentIndex = 0; segmentIndex < segmentList.size(); segmentIndex ++)
								{
									String segmentTattoo = currentTravellerSegmentPtcDiscount.getSegmentTattooNumber(currentBound.getBoundId(), segmentList.get(segmentIndex).getId());
									// Segments that have no tattoo in the discount are left out of
									// the reference list.
									if(segmentTattoo != null)
									{
										segmentReferenceQualifier.addRefDetails("S",segmentTattoo);
										addDiscount = true;
									}
								}
							}
						}						
						// When no tattoo was found, no entry is added, so no discount goes out
						// with a passenger reference but no segments.
						if(addDiscount)
						{
							PenDisInformation penDisInformation = PenDisInformation.newPenDisInformation();
							penDisInformation.setInfoQualifier("701");
							// Uses the same detail shape as processPenDisInformation, with the PTC
							// itself as the code.
							penDisInformation.addRefDetails(null, null, -1.0, currentPTC, null);
							DiscountInformation discountInformation = DiscountInformation.newDiscountInformation(penDisInformation);
							discountInformation.setReferenceQualifier(segmentReferenceQualifier);
							pricingOptionsGroup.addDiscountInformation(discountInformation);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Process: Creating the PenDisInformation holding the given discount codes
	 *
	 */
	private PenDisInformation processPenDisInformation(Set<String> discounts)
	{
		// A null set gives an entry with no info qualifier and no details; an empty set gives
		// qualifier 701 with no details.
		PenDisInformation penDisInformation = PenDisInformation.newPenDisInformation();
		if (discounts != null)
		{
			penDisInformation.setInfoQualifier("701");
			for (String discount : discounts)
				penDisInformation.addRefDetails(null, null, -1.0, discount, null);
		}
		return penDisInformation;
	}

	/**
	 * Returns null when either value is null. Otherwise the type is PI for INF in any letter case
	 * and PA for every other PTC, so CHD with tattoo 2 gives PA 2.
	 */
	private ReferenceQualifier processReferenceQualifier(String mainPTC, String paxTattooRef)
	{
		ReferenceQualifier refQualifier = null;

		if (mainPTC != null && paxTattooRef != null)
		{
			String paxType = (mainPTC.equalsIgnoreCase("INF")) ? "PI" : "PA";
			refQualifier = ReferenceQualifier.newReferenceQualifier(paxType, paxTattooRef);
		}
		return refQualifier;
	}

	private List<String> processBasicExpandedParameters(CommonPriceItineraryRequestInterface request)
	{
		List<String> validParams = new ArrayList<String>();
		// Every restriction is mapped to its code, but only the four accepted kinds are kept, in
		// index order.
		int nbExpandedParameters = request.getNumberOfFareRestrictions();
		for (int i = 0; i < nbExpandedParameters; i++)
		{
			RateRestrictionEnum currentRestriction = request.getFareRestriction(i);
			String restrictionCode = AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(currentRestriction);
			if (isValidExpandedParameter(currentRestriction))
			{
				validParams.add(restrictionCode);
			}
		}
		return validParams;
	}

	private boolean isValidExpandedParameter(RateRestrictionEnum restrictionCode)
	{
		// The restriction must be non-null, since equals is called on it.
		return (restrictionCode.equals(RateRestrictionEnum.NO_RESTRICTION)
				|| restrictionCode.equals(RateRestrictionEnum.NO_PENALTY)
				|| restrictionCode.equals(RateRestrictionEnum.NO_ADVANCE_PURCHASE) || restrictionCode
					.equals(RateRestrictionEnum.REFUNDABILITY));
	}
	
	/**
	 * Uses the same mapping as the base class: INF in any letter case gives PI, and any other
	 * type, including null, gives PA.
	 */
	@Override
	protected void updateTicketInfoWithPaxAssociation(TicketInfo ticketInfo, String type, String travellerTattoo)
	{
		if ("INF".equalsIgnoreCase(type))
		{
			ticketInfo.addTravellerTatoo(travellerTattoo, "PI");
		}
		else
		{
			ticketInfo.addTravellerTatoo(travellerTattoo, "PA");
		}
	}

}
