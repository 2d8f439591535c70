/*
 * Builds the data map for a reprice-with-booking-class query from a booking-class reprice request.
 * processRequest creates the query, and processQuery passes that one query object through a fixed
 * chain of steps; each step sets one part of the query and returns it. Some steps are inherited
 * (ticket info, passenger/segment selection, pricing options group) and the rest are local:
 * reprice type, instant repricing option, fare bases, flight information and frequent flyer data.
 * The two overridden override-information methods replace inherited hooks, adding award, upgrade,
 * certificate, fare-basis and carrier-agreement details.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

import com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.OverrideInformation;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.CommonRepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.FareBasis;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.FlightInformation;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.FrequentFlyerInformationGroup;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.InstantRePricingOption;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.PasSegSelection;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.PricingFareBase;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceWithBookingClassQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.TypeReprice;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RepriceWithBookingClassQueryFiller extends CommonRepriceQueryFiller {

	/**
	 * Passes false as the flag, so processPricingFareBase looks up this query's data under the
	 * APIv2 tag.
	 */
	public DataMap processRequest(
		RepriceWithBookingClassRequestInterface request) {

		RepriceQuery query = RepriceWithBookingClassQuery.
			newRepriceWithBookingClassQuery();
		query = processQuery(request, query, false);

		return query.getDataMap();
	}

	public DataMap processRequest(
		RepriceWithBookingClassRequestInterface request, boolean isForOneaxml) {

			// With the flag set, the query is created under REPRICE_WITH_BOOKING_CLASS, the same
			// tag processPricingFareBase uses to look up its data when the flag is true; without
			// the flag this delegates to the one-argument form.
			if (isForOneaxml) {
				RepriceQuery query = new RepriceWithBookingClassQuery(
							Tags.REPRICE_WITH_BOOKING_CLASS);
				query = processQuery(request, query, isForOneaxml);
				return query.getDataMap();
			} else {
				return processRequest(request);
			}
	}

	/**
	 * The casts assume the query is a RepriceWithBookingClassQuery, which both callers supply.
	 * processPricingFareBase looks up the reissue pricing options group in the query's data and
	 * adds to it, so that group must be present by then; processPricingOptionsGroup runs before
	 * it.
	 */
	private RepriceQuery processQuery(
		RepriceWithBookingClassRequestInterface request, RepriceQuery query, 
								boolean isForOneaxml) {

		query = processTicketInfo(request, query);
		query = processPasSegSelection(request, (CommonRepriceQuery) query);
		query = processTypeReprice(request, (RepriceWithBookingClassQuery) query);
		query = processInstantRepricingOptions(request, (RepriceWithBookingClassQuery) query);
		query = processPricingOptionsGroup(request, (CommonRepriceQuery) query);
		query = processPricingFareBase(request, 
				(RepriceWithBookingClassQuery) query, isForOneaxml);
		query = processFlightInformation(request, 
				(RepriceWithBookingClassQuery) query);
		query = processFrequentFlyerInformation(request, 
				(RepriceWithBookingClassQuery) query);

		return query;
	}

	/**
	 * This method override the method processOverrideInformation of 
	 * CommonRepriceQueryFiller since we have more refDetailsQualifier.
	 * 
	 * @see com.dalrotia.ocg.standard.access.standard.fare.queryfiller.CommonRepriceQueryFiller#processOverrideInformation(com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryRequestInterface)
	 */
	@Override
	protected OverrideInformation processOverrideInformation(
			CommonPriceItineraryRequestInterface request) {
		// Throws ClassCastException if a request of any other type reaches this override.
		RepriceWithBookingClassRequestInterface repricingRequest = 
			(RepriceWithBookingClassRequestInterface) request;
		OverrideInformation overrideInfo = null;
		// For a non-award request, the inherited details are adjusted. An upgrade renames an
		// existing NOP entry to UPG, or adds UPG when there is no NOP. After that, at most one of
		// MC, PRO or TRS is added, checked in that order, so miles and cash takes precedence over
		// both certificate types.
		if(! repricingRequest.isAward()){
			overrideInfo = super.processOverrideInformation(repricingRequest);
			if(repricingRequest.isUpgrade()){
				if(overrideInfo.isThisAttributeContained("NOP")){
					overrideInfo.changeAttributeTypeAToAttributeTypeB("NOP", "UPG");
				} else{
					overrideInfo.addRefDetails("UPG");
				}
			}
			if(repricingRequest.isMilesAndCash()){
				overrideInfo.addRefDetails("MC");
			} else if(repricingRequest.isPromotionalCertificate()){
				overrideInfo.addRefDetails("PRO");
			} else if(repricingRequest.isTransitionalCertificate()){
				overrideInfo.addRefDetails("TRS");
			}
		}else{
			// An award request starts from empty override information and does not use the
			// inherited details at all. It adds M with the award publishing carrier, and adds RW
			// with the first corporate number only when the corporate fare type is 2.
			overrideInfo = OverrideInformation.newOverrideInformation();
			overrideInfo.addRefDetails("M", repricingRequest.getAwardPublishingCarrier());
			int corpType = repricingRequest.getTypeOfCorporateFare();
			String corpNumber = repricingRequest.getCorporateNumber(0);
			if(corpType == 2) {
				overrideInfo.addRefDetails("RW", corpNumber);
			}
		}
		return overrideInfo;
	}

	@Override
	protected boolean processSpecificOverrideInformation(
			CommonPriceItineraryRequestInterface commonRequest, 
			OverrideInformation overrideInfo) {
		// Stays true unless fare bases or carrier agreements are present. Fare bases make it false
		// even when FBA is not added.
		boolean process = true;
		
		if (commonRequest instanceof RepriceWithBookingClassRequestInterface) {
			RepriceWithBookingClassRequestInterface requestInterface = 
				(RepriceWithBookingClassRequestInterface) commonRequest;
		
			if (requestInterface.getNumberOfFareBasis() > 0){
				// The flag is a Boolean that may be null; null counts the same as false.
				Boolean overrideFareRules = requestInterface.isOverrideFareRules();
				if (overrideFareRules != null && overrideFareRules) {
					overrideInfo.addRefDetails("FBA");
				}
				process = false;
			}
			if (requestInterface.hasCarrierAgreement()) {
				// Adds one CC entry per carrier agreement, in index order.
				for (int i = 0; i < requestInterface.getNumberOfCarrierAgreements().intValue(); i++) {
					overrideInfo.addRefDetails("CC", requestInterface.getCarrierAgreementsCodeAt(i));
				}
				process = false;
			}
		}
		return process;
	}
	
	/**
	 * The reprice type is always "V".
	 */
	private RepriceQuery processTypeReprice(RepriceWithBookingClassRequestInterface request,
																						RepriceWithBookingClassQuery query) {
		String typeReprice = "V";
		TypeReprice type = TypeReprice.newTypeReprice(typeReprice);
		query.setTypeReprice(type);
		return query;
	}

	/**
	 * Without a pricing type, a manual override amount with currency is sent as "IPP";
	 * with the miles and cash pricing type, the manual override amount is sent as "IPA".
	 */
	protected RepriceQuery processInstantRepricingOptions(
		RepriceWithBookingClassRequestInterface request, RepriceWithBookingClassQuery query) {
		String typeQualifier = null;
		// The amount is read once and used by both branches.
		Float amount = request.getManualOverrideFareAmount();
		InstantRePricingOption instantRePricingOption = null;
		// With no pricing type, an IPP option is set only when both the amount and the currency
		// are present. With MILESANDCASH, the amount alone is enough. With any other pricing type,
		// no option is set.
		if (null == request.getPricingType()) {
			typeQualifier = "IPP";
			String currencyCode = request.getManualOverrideCurrency();
			if (amount != null && currencyCode != null) {
				//add current amount to the query
				instantRePricingOption = InstantRePricingOption.newInstantRePricingOption(typeQualifier, amount, currencyCode);
				query.setInstantRepricingOption(instantRePricingOption);
			}
		} else if (PricingTypeRequestElement.MILESANDCASH == request.getPricingType()) {
			typeQualifier = "IPA";
			if (amount != null) {//no manual fare amount given, so the query does not carry one
				//add current amount to the query
				instantRePricingOption = InstantRePricingOption.newInstantRePricingOption(typeQualifier, amount);
				query.setInstantRepricingOption(instantRePricingOption);
			}
		}
		return query;
	}

	/**
	 * Only if upgrading: collects the selected segments that have a stop over.
	 */
	private RepriceQuery processFlightInformation(
		RepriceWithBookingClassRequestInterface request, RepriceWithBookingClassQuery query) {

		// Flight information is set only for an upgrade with more than one selected segment. For
		// example, selected segments 1, 2 and 3 with a stop over only on segment 2 give [2]. If no
		// selected segment has a stop over, the list is empty but is still set.
		if (request.isUpgrade()){
			ArrayList<Integer> segNumber = new ArrayList<Integer>();
			if (request.getNumberOfSelectedSegments() > 1 ) {
				for (int i=0; i < request.getNumberOfSelectedSegments(); i++){
					if (request.isThereSegmentStopOver(request.getSelectedSegmentNumberAt(i))) {
						segNumber.add(request.getSelectedSegmentNumberAt(i));
					}
				}
				FlightInformation flightinfo= FlightInformation.newFlightInformation(segNumber);
				query.setFlightInformation(flightinfo);
			}
		}
		return query;
	}

	/**
	 * Segments sharing a fare basis with no fare break point between them are
	 * grouped under one PricingFareBase; otherwise a new PricingFareBase is created.
	 */
	private RepriceQuery processPricingFareBase(
		RepriceWithBookingClassRequestInterface request, RepriceWithBookingClassQuery query, boolean forOneAxml) {

		// The tag must match the one the query was created under in processRequest.
		DataMap map = null;
		if (forOneAxml) {
			map = query.getDataMap(Tags.REPRICE_WITH_BOOKING_CLASS);
		} else {
			map = query.getDataMap(Tags.REPRICE_WITH_BOOKING_CLASS_APIv2);
		}
		DataMap pricingOptions = map.getDataMap(Tags.REISSUEL_PRICING_OPTIONS_GROUP);
		DataList pricingFareBaseList = new DataList();
		Map<String,PricingFareBase> 
			pricingFareBaseNameMap = new HashMap<String, PricingFareBase>();
		// The fare basis at index i refers to segment i+1. Blank or null names are skipped, but
		// they still use up their index. For example, with fare bases Y, Y, Y and a break point
		// after index 0: i=0 creates A with S1. At i=1 the break point creates B, A is re-keyed as
		// "Y0" so it is still output, and B gets S2. At i=2 there is no break, so B also gets S3.
		if (request.getNumberOfFareBasis() > 0) {//only if at least one
			for (int i =0; i < request.getNumberOfFareBasis(); i++){
				String refNumberStr = "";
				String fareBasisName = request.getFareBasisAt(i); 
				if (null != fareBasisName && !("").equals(fareBasisName)) {
					FareBasis fareBasis = FareBasis.newFareBasis(fareBasisName);
					PricingFareBase pricingFareBase=null;
					refNumberStr = Integer.toString(i+1);
					PasSegSelection pasSegRefQualifier = PasSegSelection.newPasSegSelection();
					pasSegRefQualifier.addRefDetails(Tags.REFERENCE_QUALIFIER_SEG_TYPE, refNumberStr);
					// Short-circuit evaluation means isThereFareBreakPoint(i-1) is only called
					// once the name has already been seen, so it is never called with -1.
					if (pricingFareBaseNameMap.containsKey(fareBasisName)
							&& !request.isThereFareBreakPoint(i-1)) {
						pricingFareBase = pricingFareBaseNameMap.get(fareBasisName);
					} else {
						pricingFareBase = PricingFareBase.newPricingFareBase(fareBasis);
						if(pricingFareBaseNameMap.containsKey(fareBasisName)){
							PricingFareBase previousPricingFareBase = pricingFareBaseNameMap.get(fareBasisName);
							pricingFareBaseNameMap.put(fareBasisName+(i-1), previousPricingFareBase);
						}
						pricingFareBaseNameMap.put(fareBasisName, pricingFareBase);
					}
					pricingFareBase.addReferenceQualifier(pasSegRefQualifier);
				}
			}
			// HashMap iteration order is unspecified, so the pricing fare bases in the list need
			// not follow segment order.
			if (pricingFareBaseNameMap.size()>=1) {//add every collected pricing fare base
				Iterator<Map.Entry<String, PricingFareBase>> iterFareBasis = 
					pricingFareBaseNameMap.entrySet().iterator();
				while (iterFareBasis.hasNext()){
					Map.Entry<String, PricingFareBase> entry =  iterFareBasis.next();
					PricingFareBase pricingFareBase = entry.getValue();
					pricingFareBaseList.add(pricingFareBase.getDataMap());
				}
			}
			// The list is stored even when every fare basis name was blank and nothing was
			// collected.
			pricingOptions.put(Tags.PRICING_FARE_BASE, pricingFareBaseList);
		}
		return query;
	}

	/**
	 * Frequent flyer data is added only when a miles publishing carrier is given and mileage
	 * accrual is requested.
	 */
	RepriceQuery processFrequentFlyerInformation(RepriceWithBookingClassRequestInterface request, 
			RepriceWithBookingClassQuery query) {
		String carrier = request.getMilesPublishingCarrier();
		if (carrier != null) {
			if (request.isMileageAccrual()) {

				FrequentFlyerInformationGroup frequentFlyerInformationGroup = FrequentFlyerInformationGroup.newFrequentFlyerInformationGroup();
				frequentFlyerInformationGroup.addFrequentFlyerDetails(carrier);
				query.setFrequentFlyerInformationGroup(frequentFlyerInformationGroup);
			}
		}
		return query;
	}

}
