/*
 * Builds a DisplayFaresForCityPair query from a FareDisplayRequest and the provider's
 * FareDisplayProviderFeatures. The public entry point creates the root query and calls private
 * static helpers in a fixed order. Each helper reads the request and returns one fragment, or null
 * when the request asks for nothing it covers, and the entry point attaches only non-null
 * fragments. Several helpers feed the same fare option list inside one FareQualifierDetails, so
 * the order of those calls sets the order of options in the query. No state is kept between calls;
 * every fixed code string is copied into the query as written.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.CompanyIdentification;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.ConversionRate;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.ConversionRateDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.CorporateIdentification;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.CorporateIdentity;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.DateAndTimeDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.DateAndTimeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.DiscountPenaltyInformation;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.DisplayFaresForCityPair;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.FareCategoryCodes;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.FareQualifierDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.FrequentTravellerIdentification;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.FrequentTravellerIdentificationCode;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.MessageActionDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.MessageFunctionBusinessDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.OriginAndDestinationDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.PricingTicketingDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.PricingTicketingInformation;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.ProductDateTimeTypeI69674C;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.ProductDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.ProductInformation;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.SelectionDetailsInformationTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.SelectionDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query.TransportIdentifier;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusCabinMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareApplicationTypeMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRequestTypeMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusGlobalRoutingIndicatorMapper;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayProviderFeatures;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Utility class to generate the Display Fares For City Pair request
 */

public class FareDisplayQueryBuilder {
	/**
	 * The query is assembled in this order: message function, one trip description, transport
	 * information, cabin or booking class, one flight qualification, conversion rates, corporate
	 * IDs, pricing and ticketing details, then frequent flyer. Optional parts are set only when
	 * their helper returns non-null, so a request without that data leaves the element unset
	 * rather than empty.
	 */
	public static DisplayFaresForCityPair buildAPIFareDisplayRequest(FareDisplayRequest fromRequest, FareDisplayProviderFeatures providerFeatures) {
		DisplayFaresForCityPair apiRequest = new DisplayFaresForCityPair();

		// Generation of request starts here

		// Message Action Details
		MessageActionDetails msg = new MessageActionDetails();
		MessageFunctionBusinessDetails msgDetails = new MessageFunctionBusinessDetails();
		// Every query built here carries the same fixed message function code "711".
		msgDetails.setMessageFunction("711");
		msg.setMessageFunctionDetails(msgDetails);
		apiRequest.setMsg(msg);

		// Origin and destination, date information
		DisplayFaresForCityPair.TripDescription tripDesc = new DisplayFaresForCityPair.TripDescription();
		// Both helpers read only segment index 0 of the request, so one trip description is built
		// however many segments the request holds.
		fillInOriginAndDestination(fromRequest, tripDesc);
		fillInDateInfo(tripDesc,fromRequest);

		// Inserting at index 0 puts this trip description at the head of the list.
		apiRequest.getTripDescriptions().add(0, tripDesc);

		// Airlines info
		DisplayFaresForCityPair.TransportInformation tInfo = getAirlineInfo(fromRequest, providerFeatures);
		if (tInfo != null) {
			apiRequest.getTransportInformations().add(tInfo);
		}


		// Booking Classes and Cabins
		ProductInformation avlCabinConf = getCabinOrBookingClassInfo(fromRequest);
		if (avlCabinConf != null) {
			apiRequest.setAvailCabinConf(avlCabinConf);
		}

		// Add Flight Qualification
		FareQualifierDetails flightQualif = new FareQualifierDetails();

		// GLOBAL DIRECTION INDICATOR
		GlobalDirectionIndicatorEnum glDirectionIndicator = fromRequest.getItineraryGlobalDirectionIndicator();
		if (glDirectionIndicator != null) {
			flightQualif.setMovement(AmadeusGlobalRoutingIndicatorMapper.getGlobalDirectionIndicatorFromEnum(glDirectionIndicator));
		}

		// This is the live list held by flightQualif, so each add below lands directly in the
		// query. Options are appended in this order: fare application type, YY exclusion, taxes,
		// penalty, OB fees.
		List<DiscountPenaltyInformation> fareOptionsDetails = flightQualif.getFareOptionDetails();


		// GLOBAL FARE OPTIONS
		DiscountPenaltyInformation fareOptions = getFareOptions(fromRequest);
		if (fareOptions != null) {
			fareOptionsDetails.add(fareOptions);
		}

		// DISPLAY CURRENCIES
		ConversionRate conversionRate = null;
		// The helper never returns null; it can return a ConversionRate with no details.
		conversionRate = getFareConversionAndSelection(fromRequest);
		// The size check keeps an empty ConversionRate out of the query when no currencies are
		// given.
		if (conversionRate != null && conversionRate.sizeConversionRateDetails() > 0) {
			apiRequest.setConversionRate(conversionRate);
		}

		// YY FARES OPTION
		DiscountPenaltyInformation yyFareOptionDetails = getYYFaresInformation(fromRequest, providerFeatures);
		if (yyFareOptionDetails != null) {
			fareOptionsDetails.add(yyFareOptionDetails);
		}


		// FARE TAXES HANDLING
		DiscountPenaltyInformation taxesFareOptions = getTaxesHandling(fromRequest);
		if (taxesFareOptions != null) {
			fareOptionsDetails.add(taxesFareOptions);
		}

		// FARE CATEGORIES
		DiscountPenaltyInformation fareOptionDetailsFromFareCategories = getFareOptionDetailsFromFareCategories(fromRequest);
		if (fareOptionDetailsFromFareCategories != null) {
			fareOptionsDetails.add(fareOptionDetailsFromFareCategories);
		}

		// OB FEES HANDLING
		DiscountPenaltyInformation obFeesFareOptions = getOBFeesHandling(fromRequest);
		if (obFeesFareOptions != null) {
			fareOptionsDetails.add(obFeesFareOptions);
		}
		// Fare restrictions are split between two helpers: a mapped PENALTY restriction goes to
		// the fare option list above, and any other mapped restriction goes into these category
		// codes.
		FareCategoryCodes fareCatgs = getFareCategories(fromRequest);
		if (fareCatgs != null) {
			flightQualif.setFareCategories(fareCatgs);
		}
		// The flight qualification is always added, even when no movement, option or category was
		// set on it.
		apiRequest.getFlightQualifications().add(flightQualif);

		// MULTI CORPORATE SEGMENT
		CorporateIdentification multiCorporate = getCorporateFareOptions(fromRequest);
		if (multiCorporate != null) {
			apiRequest.setMultiCorporate(multiCorporate);
		}

		// PRICING TICKETING DETAILS
		PricingTicketingDetails pricingTickInfo = getPricingTicketingDetails(fromRequest);
		if (pricingTickInfo != null) {
			apiRequest.setPricingTickInfo(pricingTickInfo);
		}

		// FREQUENT FLYER
		FrequentTravellerIdentificationCode frequentFlyerInfo = getFrequentFlyerInfo(fromRequest);
		if (frequentFlyerInfo != null) {
			apiRequest.setFrequentFlyerInfo(frequentFlyerInfo);
		}

		return apiRequest;
	}

	/**
	 * Only the MILESANDCASH pricing type produces this element: one traveller entry carrying the
	 * award publishing carrier. Any other pricing type returns null.
	 */
	private static FrequentTravellerIdentificationCode getFrequentFlyerInfo(FareDisplayRequest fareDisplayRequest) {

		FrequentTravellerIdentificationCode frequentFlyerInfo = null;

		if (PricingTypeRequestElement.MILESANDCASH.equals(fareDisplayRequest.getPricingType())) {
			frequentFlyerInfo = new FrequentTravellerIdentificationCode();
			FrequentTravellerIdentification frequentTravellerDetails = new FrequentTravellerIdentification();
			frequentFlyerInfo.getFrequentTravellerDetails().add(frequentTravellerDetails);
			// The entry is already in the list when its carrier is set. The list holds the same
			// object, so the carrier still reaches the query.
			frequentTravellerDetails.setCarrier(fareDisplayRequest.getAwardPublishingCarrier()); 
		}
		
		return frequentFlyerInfo;
	}

	/**
	 * When corporate fares are requested, one CorporateIdentity with qualifier "RU" is built. It
	 * lists the corporate IDs in request order, upper-cased.
	 */
	private static CorporateIdentification getCorporateFareOptions(FareDisplayRequest fromRequest) {
		CorporateIdentification multiCorporate = null;
		if (fromRequest.isCorporateFareRequested()){
			multiCorporate = new CorporateIdentification();
			CorporateIdentity corpId = new CorporateIdentity();
			corpId.setCorporateQualifier("RU");
			int nbCorporateIds = fromRequest.getNumberOfCorporateIDs();
			List<String> identifiers = new ArrayList<String>();
			String corporateID = null;
			// Null IDs are skipped, so the identity list can be shorter than the reported count.
			// If every ID is null, the identity is still added with an empty list.
			for(int i=0 ; i < nbCorporateIds ; i++){
				corporateID = fromRequest.getCorporateID(i);
				if (corporateID!=null){
					// For example, an ID of "abc12" is sent as "ABC12".
					identifiers.add(corporateID.toUpperCase());
				}
			}
			corpId.setIdentities(identifiers);
			multiCorporate.getCorporateIds().add(corpId);
		}
		return multiCorporate;
	}


	private static PricingTicketingDetails getPricingTicketingDetails(
			FareDisplayRequest fromRequest) {
		
		// Indicators are collected in this order: "RP" for public fares, "RU" for negotiated
		// private fares, "MC" for miles and cash. An optional ticketing date is added as well.
		// hasFareOptions records whether any indicator was added.
		PricingTicketingDetails pricingTickInfo = new PricingTicketingDetails();
		boolean hasFareOptions = false;

		PricingTicketingInformation priceTicketDetails =  new PricingTicketingInformation();

		// /////////////////////////////////////////////////////////////////////////////////////////////
		// GENERATION OF P AND T WHEN REQUESTED
		// Public Fares
		if (fromRequest.isPublicFareRequested()) {
			priceTicketDetails.getIndicators().add("RP");
			hasFareOptions = true;
		}

		if (fromRequest.isNegotiatedPrivateFareRequested()) {
			priceTicketDetails.getIndicators().add("RU");
			hasFareOptions = true;
		}

		// /////////////////////////////////////////////////////////////////////////////////////////////
		// GENERATION OF MILES&CASH when requested
		if (PricingTypeRequestElement.MILESANDCASH.equals(fromRequest.getPricingType())) {
			priceTicketDetails.getIndicators().add("MC");
			hasFareOptions = true;
		}

		// The indicator holder is attached unconditionally. When only a ticketing date is given,
		// the element is returned with an empty indicator list.
		pricingTickInfo.setPriceTicketDetails(priceTicketDetails);
		
		// /////////////////////////////////////////////////////////////////////////////////////////////
		// GENERATION OF TICKETING DATE if specified
		// Ticketing date
		Date tktDate = fromRequest.getTicketingDate();
		ProductDateTimeTypeI69674C prodDateTimeDetails = new ProductDateTimeTypeI69674C();
		if (tktDate!=null) {
			// The pattern ddMMyy gives six digits: two for the day, two for the month and two for
			// the year. For example, the 5th of the 3rd month gives "0503" followed by the
			// two-digit year.
			prodDateTimeDetails.setTicketingDate(new SimpleDateFormat("ddMMyy").format(tktDate));
			pricingTickInfo.setProductDateTimeDetails(prodDateTimeDetails);
		}
		
		// Null is returned when there are no indicators and no date, so the caller leaves pricing
		// and ticketing details out of the query.
		if (hasFareOptions || tktDate!=null) {
	    return pricingTickInfo;
		} else {
			return null;
		}
	}

	private static DiscountPenaltyInformation getFareOptionDetailsFromFareCategories(FareDisplayRequest fromRequest) {
		// Only qualified PENALTY restrictions whose enum maps to a code produce an option, with
		// qualifier "797". Each match replaces the previous object, so with several such
		// restrictions only the last one is returned.
		DiscountPenaltyInformation fareOptionDetails = null;
		

		// PENALTY fare restriction
		// The specific case is handled here. The other fare categories are handled when
		// performing the call to getFareCategories()
		int nbFareRestrictions = fromRequest.getNumberOfFareRestrictions();
		for (int i = 0; i < nbFareRestrictions; i++) {
			String fareRestriction = AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(fromRequest.getFareRestriction(i));
			// The mapped restriction string serves only as a non-null guard here. The option
			// carries "797", not the mapped code.
			if (fareRestriction != null && fromRequest.isFareRestrictionQualified(i) && fromRequest.getFareRestriction(i).equals(RateRestrictionEnum.PENALTY)) {
				fareOptionDetails = new DiscountPenaltyInformation();
				fareOptionDetails.setFareQualifier("797");

				Double amount = fromRequest.getFareRestrictionQualificationAmount(i);
				Double percentage = fromRequest.getFareRestrictionQualificationPercentage(i);

				// The amount takes precedence. The percentage is used only when the amount is
				// null, and when both are null the option carries just the qualifier.
				if (amount != null) {
					fareOptionDetails.setAmount(new Float(amount.doubleValue()));
				} else if (percentage != null) {
					fareOptionDetails.setPercentage(new Float(percentage.doubleValue()));
				}
			}
		}

		return fareOptionDetails;
	}


	private static FareCategoryCodes getFareCategories(FareDisplayRequest fromRequest) {
		// Each mapped non-PENALTY restriction adds one string to otherFares. A qualified
		// restriction gets its amount with suffix "A", or else its percentage with suffix "P".
		// Both values are cut to whole numbers by intValue. For example, a mapped code C with
		// amount 150.7 gives "C150A", and with only a percentage of 12.9 gives "C12P".
		FareCategoryCodes fareCatgs = null;

		int nbFareRestrictions = fromRequest.getNumberOfFareRestrictions();
		for (int i = 0; i < nbFareRestrictions; i++) {
			// The object is created as soon as any restriction exists, even if all of them are
			// PENALTY or unmapped. In that case a non-null but empty FareCategoryCodes is returned
			// and attached.
			if (fareCatgs == null) {
				fareCatgs = new FareCategoryCodes();
			}
			String fareRestriction = AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(fromRequest.getFareRestriction(i));
			
			// Fare restrictions other than PENALTY are handled here
			if (fareRestriction != null && ! fromRequest.getFareRestriction(i).equals(RateRestrictionEnum.PENALTY)) {
				StringBuffer currentFareRestrictions = new StringBuffer(fareRestriction);
				if(fromRequest.isFareRestrictionQualified(i)) {
					Double amount = fromRequest.getFareRestrictionQualificationAmount(i);
					Double percentage = fromRequest.getFareRestrictionQualificationPercentage(i);

					if (amount != null) {
						currentFareRestrictions.append(Integer.toString(amount.intValue()));
						currentFareRestrictions.append("A");
					} else if (percentage != null) {
						currentFareRestrictions.append(Integer.toString(percentage.intValue()));
						currentFareRestrictions.append("P");
					}
				}
				fareCatgs.getOtherFares().add(currentFareRestrictions.toString());
			}
		}

		// Fare request type
		int nbFareRequestTypes = fromRequest.getNumberOfFareRequestTypes();
		// Only the first three fare request types are used, in fareType1 to fareType3; any beyond
		// the third are ignored.
		if(nbFareRequestTypes>0) {
			if (fareCatgs == null) {
				fareCatgs = new FareCategoryCodes();
			}
			fareCatgs.setFareType1(AmadeusFareRequestTypeMapper.getFareRequestTypeFromEnum(fromRequest.getFareRequestType(0)));
			if(nbFareRequestTypes>1) {
				fareCatgs.setFareType2(AmadeusFareRequestTypeMapper.getFareRequestTypeFromEnum(fromRequest.getFareRequestType(1)));
				if(nbFareRequestTypes>2) {
					fareCatgs.setFareType3(AmadeusFareRequestTypeMapper.getFareRequestTypeFromEnum(fromRequest.getFareRequestType(2)));
				}
			}
		}

		return fareCatgs;
	}

	private static DiscountPenaltyInformation getFareOptions(FareDisplayRequest fromRequest) {
		DiscountPenaltyInformation fareOptions = null;
		// Null is returned when the fare application type maps to no option; otherwise the mapped
		// string becomes the qualifier.
		String typeOfFare = AmadeusFareApplicationTypeMapper.getFareOptionFromEnum(fromRequest.getFareApplicationType());

		if (typeOfFare != null) {
			fareOptions = new DiscountPenaltyInformation();
			if (typeOfFare != null) {
				fareOptions.setFareQualifier(typeOfFare);
			}
		}

		return fareOptions;
	}

	private static DiscountPenaltyInformation getTaxesHandling(FareDisplayRequest fromRequest) {
		// When a global tax option exists, "707" marks include and "705" marks withhold. Include
		// is checked first, so it wins if both are reported. If neither holds, an option without a
		// qualifier is still returned.
		DiscountPenaltyInformation fareOptions = null;

		if (fromRequest.hasTaxGlobalOption()) {
			fareOptions = new DiscountPenaltyInformation();
			if (fromRequest.isTaxGlobalOptionInclude()) {
				fareOptions.setFareQualifier("707");
			} else if (fromRequest.isTaxGlobalOptionWithhold()) {
				fareOptions.setFareQualifier("705");
			}
		}

		return fareOptions;
	}

	private static DiscountPenaltyInformation getOBFeesHandling(FareDisplayRequest fromRequest) {
		// Fee handling mirrors tax handling: "AOB" for include and "XOB" for exempt, with include
		// checked first. If neither holds, an option without a qualifier is still returned.
		DiscountPenaltyInformation fareOptions = null;

		if (fromRequest.hasFeeGlobalOption()) {
			fareOptions = new DiscountPenaltyInformation();
			if (fromRequest.isFeeGlobalOptionInclude()) {
				fareOptions.setFareQualifier("AOB");
			} else if (fromRequest.isFeeGlobalOptionExempt()) {
				fareOptions.setFareQualifier("XOB");
			}
		}

		return fareOptions;
	}

	private static DiscountPenaltyInformation getYYFaresInformation(FareDisplayRequest fromRequest, FareDisplayProviderFeatures providerFeatures) {

		// The "NYY" exclusion is added only when YY fares are not requested. With included
		// carriers it is always added; without them, only when the provider returns YY fares by
		// default. getAirlineInfo adds "YY" as a carrier in the opposite cases, where YY is
		// requested.
		DiscountPenaltyInformation yyFareOptions = null;

		// Nothing to add when YY fares are requested explicitly
		if (! fromRequest.isYYFareRequested()) {

			int nbIncludedAirlines = fromRequest.getNumberOfItineraryIncludedCarriers();

			if(nbIncludedAirlines == 0) {
				// No airline specified: exclude YY fares only if the provider returns them
				boolean csShowsYY = providerFeatures.isYYFaresReturned(); 
				if (csShowsYY) {
					yyFareOptions = new DiscountPenaltyInformation();
					yyFareOptions.setFareQualifier("NYY");
				}

			} else {
				// Airlines specified: always exclude YY fares
				yyFareOptions = new DiscountPenaltyInformation();
				yyFareOptions.setFareQualifier("NYY");
			}
		}
		return yyFareOptions;
	}

	/**
	 * Adds the first requested itinerary booking class (qualifier "SB") and then
	 * all requested itinerary cabins; when cabins are present the qualifier becomes "SC".
	 * @param fromRequest
	 * @return the ProductInformation when booking classes or cabins are specified, null otherwise.
	 */
	private static ProductInformation getCabinOrBookingClassInfo(FareDisplayRequest fromRequest) {

		// Only the first booking class is read. An empty or null class is skipped, so a later
		// cabin may create the object instead.
		ProductInformation availCabinConf = null;
		// Itinerary booking class
		// Booking class
		int nbBookingClasses = fromRequest.getNumberOfItineraryBookingClasses();
		if(nbBookingClasses>0) {
			String reqBkgClass = fromRequest.getItineraryBookingClass(0);
			if (StringUtils.isNotEmpty(reqBkgClass)) {
				availCabinConf = new ProductInformation();
				ProductDetails bkgClassInfo = new ProductDetails();
				bkgClassInfo.setDesignator(reqBkgClass);
				availCabinConf.getBookingClassDetails().add(bkgClassInfo);
				availCabinConf.setProductDetailsQualifier("SB");
			}
		}

		// Cabin class(es)
		int nbCabins = fromRequest.getNumberOfItineraryCabins();
		if(nbCabins > 0 ) { 	
			// Cabins are appended after any booking class in the same details list. The object is
			// reused if a booking class already created it.
			availCabinConf = (availCabinConf==null?new ProductInformation():availCabinConf);
			for (int i = 0 ; i<nbCabins; i++) {
				ProductDetails bkgClassInfo = new ProductDetails();
				bkgClassInfo.setDesignator(AmadeusCabinMapper.getCabinFromEnum(fromRequest.getItineraryCabin(i)));
				availCabinConf.getBookingClassDetails().add(bkgClassInfo);
				// The qualifier is overwritten on each pass, so any cabin turns the whole element
				// into "SC", even when a booking class was added with "SB".
				availCabinConf.setProductDetailsQualifier("SC");
			}
		}
		return availCabinConf;
	}


	/**
	 * @param tInfo
	 * @return the SelectionDetail, created if not found
	 */
	private static SelectionDetailsTypeI getSelectionDetail(DisplayFaresForCityPair.TransportInformation tInfo){
		// The selection detail is created lazily and attached to tInfo, so repeated calls return
		// the same object.
		SelectionDetailsTypeI selectionDetail = tInfo.getSelectionDetail();
		if (selectionDetail == null) {
			selectionDetail = new SelectionDetailsTypeI();
			tInfo.setSelectionDetail(selectionDetail);
		}
		return selectionDetail;
	}

	private static DisplayFaresForCityPair.TransportInformation getAirlineInfo(FareDisplayRequest fromRequest, FareDisplayProviderFeatures providerFeatures) {

		// Builds the marketing company list step by step, each step creating the transport
		// information, transport service and company identification only when they are still null.
		// Carriers are added in this order: the award carrier for published miles, the award
		// carrier again for miles and cash, the included carriers, then possibly "YY". Null is
		// returned when no step adds anything.
		DisplayFaresForCityPair.TransportInformation tInfo = null;

		// AWARD PUBLISHING CARRIER
		if(fromRequest.isPricingWithPublishedMiles()) {
			// Miles requested with an airline
			tInfo = new DisplayFaresForCityPair.TransportInformation();
			SelectionDetailsTypeI selectionDetail = getSelectionDetail(tInfo);

			SelectionDetailsInformationTypeI selectionDetailInformation = new SelectionDetailsInformationTypeI();
			// The selection option "AI" is set only in the published-miles branch.
			selectionDetailInformation.setOption("AI");
			selectionDetail.setSelectionDetails(selectionDetailInformation);

			if (tInfo.getTransportService()==null) {
				tInfo.setTransportService(new TransportIdentifier());
			}
			if (tInfo.getTransportService().getCompanyIdentification()==null) {
				tInfo.getTransportService().setCompanyIdentification(new CompanyIdentification());
			}
			tInfo.getTransportService().getCompanyIdentification().getMarketingCompanies().add(fromRequest.getAwardPublishingCarrier()); 

		}
		// MILES AND CASH
		if(PricingTypeRequestElement.MILESANDCASH.equals(fromRequest.getPricingType())) {
			if (tInfo==null) {
				tInfo = new DisplayFaresForCityPair.TransportInformation();
			}	
			if (tInfo.getTransportService()==null) {
				tInfo.setTransportService(new TransportIdentifier());
			}
			if (tInfo.getTransportService().getCompanyIdentification()==null) {
				tInfo.getTransportService().setCompanyIdentification(new CompanyIdentification());
			}
			// When published miles and MILESANDCASH both apply, the award publishing carrier is
			// added a second time.
			tInfo.getTransportService().getCompanyIdentification().getMarketingCompanies().add(fromRequest.getAwardPublishingCarrier());

		}


		// INCLUDED CARRIERS
		int nbIncludedAirlines = fromRequest.getNumberOfItineraryIncludedCarriers(); 
		for(int i=0 ; i<nbIncludedAirlines ; i++) {
			if (tInfo==null) {
				tInfo = new DisplayFaresForCityPair.TransportInformation();
			}	
			if (tInfo.getTransportService()==null) {
				tInfo.setTransportService(new TransportIdentifier());
			}
			if (tInfo.getTransportService().getCompanyIdentification()==null) {
				tInfo.getTransportService().setCompanyIdentification(new CompanyIdentification());
			}
			tInfo.getTransportService().getCompanyIdentification().getMarketingCompanies().add(fromRequest.getItineraryIncludedCarrier(i));
		}

		// Together with getYYFaresInformation, these flags decide whether "YY" is listed as a
		// carrier or excluded by option.
		boolean csShowsYY = providerFeatures.isYYFaresReturned(); 
		boolean isYYFaresRequested = fromRequest.isYYFareRequested();

		// For example, with no included carriers, a provider that does not return YY by default
		// and YY requested, "YY" is added. If the provider already returns YY, nothing is added
		// here.
		if (nbIncludedAirlines == 0) {
			// No airline specified: YY is added when requested and not returned by the provider by default

			if (! csShowsYY && isYYFaresRequested) {
				if (tInfo==null) {
					tInfo = new DisplayFaresForCityPair.TransportInformation();
				}	
				if (tInfo.getTransportService()==null) {
					tInfo.setTransportService(new TransportIdentifier());
				}
				if (tInfo.getTransportService().getCompanyIdentification()==null) {
					tInfo.getTransportService().setCompanyIdentification(new CompanyIdentification());
				}
				tInfo.getTransportService().getCompanyIdentification().getMarketingCompanies().add("YY");
			}
		} else {
			// YY fares added to the included carriers when requested
			if (isYYFaresRequested && nbIncludedAirlines > 1 || (isYYFaresRequested && nbIncludedAirlines == 1 && fromRequest.getNumberOfItineraryCabins()>0)  ) {
				if (tInfo==null) {
					tInfo = new DisplayFaresForCityPair.TransportInformation();
				}	
				if (tInfo.getTransportService()==null) {
					tInfo.setTransportService(new TransportIdentifier());
				}
				if (tInfo.getTransportService().getCompanyIdentification()==null) {
					tInfo.getTransportService().setCompanyIdentification(new CompanyIdentification());
				}
				tInfo.getTransportService().getCompanyIdentification().getMarketingCompanies().add("YY");
			}
		}



		return tInfo;
	}

	/**
	 * Only segment 0 is read. Origin and destination share one OrigDest object, reused through
	 * getOrigDest, so the second block fills the same object. Null or empty codes are skipped, and
	 * if both are skipped OrigDest stays unset.
	 */
	private static void fillInOriginAndDestination(FareDisplayRequest fromRequest, DisplayFaresForCityPair.TripDescription tripDesc) {
		// Origin
		String origin = fromRequest.getRequestedSegmentDepartureLocationCode(0);
		if (StringUtils.isNotEmpty(origin)) {
			OriginAndDestinationDetailsTypeI oriDetails = tripDesc.getOrigDest();
			if (oriDetails==null) {
				oriDetails = new OriginAndDestinationDetailsTypeI();
			}
			oriDetails.setOrigin(origin);
			tripDesc.setOrigDest(oriDetails);
		}
		// Destination
		String dest = fromRequest.getRequestedSegmentArrivalLocationCode(0);
		if (StringUtils.isNotEmpty(dest)) {
			OriginAndDestinationDetailsTypeI oriDetails = tripDesc.getOrigDest();
			if (oriDetails==null) {
				oriDetails = new OriginAndDestinationDetailsTypeI();
			}
			oriDetails.setDestination(dest);
			tripDesc.setOrigDest(oriDetails);
		}
	}

	private static void fillInDateInfo(DisplayFaresForCityPair.TripDescription apiTripDescription, FareDisplayRequest fromRequest) {
		// The DateAndTimeInformation is always set on the trip description, even when no date is
		// available and its list stays empty.
		DateAndTimeInformation dateAndFlightInfo = new DateAndTimeInformation();
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy");

		// Departure Date
		Date depDate = fromRequest.getRequestedSegmentDate(0); 
		Date returnDate = fromRequest.getReturnDate(); 

		if (depDate != null) {
			DateAndTimeDetails startDateInfo = new DateAndTimeDetails();
			startDateInfo.setDate(dateFormat.format(depDate));
			// Qualifier 'O' is set for a round trip, or when no ticketing date is given
			if (returnDate != null || fromRequest.getTicketingDate()==null) {
				 startDateInfo.setQualifier("O");
			}
			dateAndFlightInfo.getDateAndTimeDetails().add(startDateInfo);
		}
		
		if (returnDate != null)  { 
			DateAndTimeDetails returnDateInfo = new DateAndTimeDetails();
			returnDateInfo.setDate(dateFormat.format(returnDate));
			// The return date always carries qualifier "I" and follows the departure entry in the
			// list.
			returnDateInfo.setQualifier("I");
			dateAndFlightInfo.getDateAndTimeDetails().add(returnDateInfo);
		}
		apiTripDescription.setDateFlightMovement(dateAndFlightInfo);
		
	}

	private static ConversionRate getFareConversionAndSelection(FareDisplayRequest fromRequest) { 

		// Adds one "FC" entry per non-null conversion currency, then one "FS" entry per non-null
		// selection currency, keeping request order within each group. The result is never null;
		// the caller drops it when it holds no details.
		ConversionRate rate = new ConversionRate();
		int nConversions = fromRequest.getNumberOfConversionCurrencies();

		for (int i=0; i<nConversions; i++) {
			String conversionCurrency = fromRequest.getConversionCurrency(i);
			if (conversionCurrency != null) {
				ConversionRateDetails detail = new ConversionRateDetails();
				detail.setConversion("FC");
				detail.setCurrency(conversionCurrency);
				rate.addConversionRateDetail(detail);
			}
		}
		
		int nSelections = fromRequest.getNumberOfCurrencySelections();
		for (int i=0; i<nSelections; i++) {
			String selectionCurrency = fromRequest.getCurrencySelection(i);
			if (selectionCurrency != null) {
				ConversionRateDetails detail = new ConversionRateDetails();
				detail.setConversion("FS");
				detail.setCurrency(selectionCurrency);
				rate.addConversionRateDetail(detail);
			}
		}
		
		return rate;
		
	}


}
