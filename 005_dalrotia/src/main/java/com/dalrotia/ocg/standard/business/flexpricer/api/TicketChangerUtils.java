package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TicketChangerUtils {

	/**
	 * Consolidate input list of pax reference, remove any duplicates
	 * @param listPaxReference input list to be consolidated
	 */
	private static void consolidateListOfPaxReferencePTCPerTraveller(List<PaxReference> listPaxReference)
	{
		// Pax references whose PTC and sorted discounts give the same key are merged into one,
		// keeping the first one's PTC and discounts. Travellers are added once each, using
		// contains on the merged list.
		Map<String,PaxReference> consolidatedPaxRefMap = new HashMap<String,PaxReference>();
		
		for (PaxReference paxReference : listPaxReference)
		{
			// create pax ref hash key including PTC and all discount codes
			String paxRefKey = createPaxRefHashKey(paxReference);
			
			// see if key is in map
			if (!consolidatedPaxRefMap.containsKey(paxRefKey))
			{   // not already in the map, so create a new pax reference
				// with PTC and discounts. Do NOT copy travellers from 
				// current input param (will be added below).
				PaxReference consolidatedPaxRef = new PaxReference(
						paxReference.getPTC(),paxReference.getListOfDiscounts());
				consolidatedPaxRefMap.put(paxRefKey, consolidatedPaxRef);
			}
			
			// iterate through all travellers in pax reference
			for (PaxReferenceTraveller paxRefTraveller: paxReference.getListOfTravellers())
			{
			  if (!consolidatedPaxRefMap.get(paxRefKey).getListOfTravellers().contains(paxRefTraveller))
			  {
				consolidatedPaxRefMap.get(paxRefKey).addTraveller(paxRefTraveller);
			  }
			}
		}
		
		// add all list references back to input parameter
		listPaxReference.clear();
		// The rebuilt list follows HashMap iteration order, not input order.
		listPaxReference.addAll(consolidatedPaxRefMap.values());
	}
	
	private static String createPaxRefHashKey(PaxReference paxRef)
	{
		StringBuilder key = new StringBuilder();
		key.append(paxRef.getPTC());
		
		if (paxRef.getListOfDiscounts() != null)
		{
			// sort so that the same discounts in a different order give the same key
			Collections.sort(paxRef.getListOfDiscounts());
			for (String discount: paxRef.getListOfDiscounts())
			{
				key.append("$");
				key.append(discount);
			}
		}
			
		return key.toString();
	}
	
	/**
	 * Get list of discount codes excluding main PTC for a passenger.
	 * 
	 * @param pnrInfo PNR information
	 * @param fareOptions fare options holding the PTC discounts
	 * @param ptc main PTC of the passenger
	 * @param tattoo traveller tattoo
	 * @param indicator traveller type
	 * 
	 * @return List<String> All passenger discounts excluding the PTC
	 */
	private static List<String> getDiscountList(PnrInfo pnrInfo, FareOptions fareOptions, String ptc, String tattoo, String indicator)
	{
		
		List<String> discountList = new ArrayList<String>();
		
		/* For any PNR based discount (one PTC or multiple PTC) */
		discountList.addAll(getFareDiscountPerItinerary(ptc, pnrInfo, tattoo, indicator));
		
		/* For any circles (multi PTC) discount */
		discountList.addAll(getPTCDiscountPerItinerary(fareOptions, ptc));
		
		return discountList;
	}
	
	private static Set<String> getDiscountSetForTraveller(FareOptions options, Traveller traveller, String defaultAdtPtc)
	{
		// A LinkedHashSet drops repeated codes and keeps first-seen order. That order matters
		// because, for non-cumulative discounts, the first entry later becomes the PTC.
		Set<String> discounts = new LinkedHashSet<String>();
		
		// If no discounts exist, return an empty collection    
		if (options.getTravellerDiscountInfo(traveller) !=null)
		{    
			TravellerDiscountInfo travellerDiscountInfo = options.getTravellerDiscountInfo(traveller);
			
			// Iterate over yet ANOTHER sub level of array containers,
			// discountInfo objects, ...
			
			// If no discountInfo exist, return an empty collection
			if (travellerDiscountInfo.getDiscountInfoList() !=null)
			{
				Iterator<DiscountInfo> discountInfoIter = travellerDiscountInfo.getDiscountInfoList().iterator();
				while (discountInfoIter.hasNext())
				{    
					DiscountInfo discountInfo = discountInfoIter.next();
                                    
					if (discountInfo.getDiscounts() != null)
					{
						// Finally, iterate over the discount container and collect
						// all the discount codes.
						Iterator<Discount> discIterator = discountInfo.getDiscounts().iterator();
						while (discIterator.hasNext())
						{
							Discount discount = discIterator.next();
							// Each discount needs a non-null type. An "ADT" code is swapped for
							// the default adult PTC, which may itself be null.
							String code = discount.getType().getCode();
							// an ADT discount is replaced by the default adult PTC
							if ("ADT".equals(code))
								code = defaultAdtPtc;
							discounts.add(code);
						}
					}
					
					if (discountInfo instanceof PTCDiscountInfo)
					{
						PTCDiscountInfo ptcDiscountInfo = (PTCDiscountInfo) discountInfo;
						// This literal "ADT" is added after the mapping above, so it is not
						// replaced by the default adult PTC.
						if (ptcDiscountInfo.isRequestPreviouslyUsedPTC())
							discounts.add("ADT");
					}
				}
			}			
		}
		
		return discounts;
	}
	
	private static Set<String> getFareDiscountPerItinerary(String mainPTC, PnrInfo pnrInfo, String reqTravellerTattoo, String indicator)
	{
		Set<String> discountList = new HashSet<String>();
		
		/*
		 * To get discount list per itinerary and PTC, it is compared
		 * with traveller passenger reference number and traveller type
		 * from the PNR discounts
		 */
		Iterator<DiscountCredentials> discountIterator = pnrInfo.discountIterator();
		
		while(discountIterator.hasNext()) {
			DiscountCredentials discount = discountIterator.next();
			String discTravellerTatoo = discount.getTravellerTatoo();
			String discountCode = discount.getDiscountCode();
			
			// A null main PTC adds nothing. The tattoo and indicator must be non-null, since they
			// are dereferenced for every PNR discount.
			if (mainPTC != null && !mainPTC.equalsIgnoreCase(discountCode) && 
					reqTravellerTattoo.equalsIgnoreCase(discTravellerTatoo) && indicator.equalsIgnoreCase(discount.getTravellerType())) {
				discountList.add(discountCode);
			}
		}
		
		return discountList;
	}
	
	private static Set<String> getPTCDiscountPerItinerary(FareOptions fareOptions, String mainPTC)
	{
		Set<String> discountList = new HashSet<String>();
		
		/*
		 * To get PTC Discount (2PTC) list per itinerary and PTC
		 */
		List<TravellerDiscountInfo> travellerDiscountInfos = fareOptions.getTravellerDiscountInfos();
		
		if ((travellerDiscountInfos != null) && (!travellerDiscountInfos.isEmpty()))
		{
			for (
					Iterator<TravellerDiscountInfo> itTravellerDiscountInfo = travellerDiscountInfos.iterator();
					itTravellerDiscountInfo.hasNext();
					)
			{
				TravellerDiscountInfo travellerDiscountInfo = itTravellerDiscountInfo.next();
				
				// Only discounts not tied to a specific traveller apply here. They are shared by
				// every passenger.
				if (travellerDiscountInfo.getTraveller() == null) 
				{
					List<DiscountInfo> listDiscountsInfo = travellerDiscountInfo.getDiscountInfoList();
					
					if (listDiscountsInfo != null)
					{
						for (
								Iterator<DiscountInfo> itDiscountInfo = listDiscountsInfo.iterator();
								itDiscountInfo.hasNext();
								)
						{
							DiscountInfo discountInfo = itDiscountInfo.next();
							
							List<Discount> listDiscount = discountInfo.getDiscounts();
							
							if (listDiscount != null)
							{
								for (
										Iterator<Discount> itDiscount = listDiscount.iterator();
										itDiscount.hasNext();
										)
								{
									Discount discount = itDiscount.next();
									String ptcDiscountCode = discount.getType().getCode();
									
									// A null main PTC matches no shared discount, so each one is added.
									if (mainPTC == null || !mainPTC.equalsIgnoreCase(ptcDiscountCode))
										discountList.add(ptcDiscountCode);									
								}
							}
						}
					}
				}				
			}
		}
		
		return discountList;
	}

	/**
	 * get PTC from input (as from main application), if ADT then return null for
	 * APIs
	 * 
	 * @param ptc
	 *            any of PAX Type Code including ADT
	 * @param defaultADTPTC
	 *            default adult PTC
	 * 
	 * @return PTC or null for ADT
	 */
	static String getPTCForPassengerType(String ptc, String defaultADTPTC) {
		// Only the exact, case-sensitive "ADT" maps to null; other codes go through the resolver.
		if ("ADT".equals(ptc)) {
			return null;
		}
		return ApiPassengerTypeResolver.getApiPaxType(ptc);
	}

	/**
	 * Build passenger references per PTC per traveller to be used for APIs.
	 * Merges travellers with the same PTC and discounts, grouped per pax type,
	 * infants included.
	 * 
	 * @param pnrInfo
	 *            PNR information, holding the documents and discounts
	 * @param fareOptions
	 *            fare options holding the traveller discounts
	 * @param travelerGroup
	 *            booked travellers
	 * @param listPaxReference
	 *            the list to be initialised
	 * @param defaultADTPTC
	 *            default adult PTC
	 * @param reqPrevPtcForAll
	 *            flag to build a list with ADT only and no discounts
	 */
	public static void initaliseListOfPaxReferencePTCPerTraveller(
			PnrInfo pnrInfo,
			FareOptions fareOptions,
			TravellerGroup travelerGroup,
			List<PaxReference> listPaxReference, // to initialise
			String defaultADTPTC,
			boolean reqPrevPtcForAll
	) 
	{
		int numberOfDocuments = pnrInfo.getNumberOfDocuments();

		// One pax reference entry is produced per PNR document, not per traveller.
		for (int docIndex = 0; docIndex < numberOfDocuments; docIndex++) {
			boolean isInfant = false;
			Traveller traveller = null;
			boolean cumulativeDiscount = false;

			String ptc = null;
			String tatoo = null;
			String ticketNumber = null;
			Set<String> discountSet = null;
			List<String> discountList = null;
			Document doc = pnrInfo.getDocumentAt(docIndex);

			String indicator = doc.getDocumentType();
			
			if ("INF".equalsIgnoreCase(indicator)) {
				ptc = getPTCForPassengerType("INF",
						defaultADTPTC);
				isInfant = true;
				tatoo = doc.getDocumentPassengerTatoo();
				ticketNumber = doc.getDocumentNumber();
				
				boolean found = false;
				for (Iterator<Infant> iterator = travelerGroup
						.infantIterator(); iterator
						.hasNext() && !found;) {

					Infant infant = iterator.next();

					// The document tattoo is a string, while the traveller number is an int, so
					// the number is turned into text for a case-insensitive compare. An infant
					// document needs a non-null tattoo here.
					if (tatoo
							.equalsIgnoreCase(""
									+ infant.getPassengerTatooReferenceNumber())) {
						found = true;
						traveller = infant;
						cumulativeDiscount = isUseCumulativeDiscount(fareOptions, traveller);
						discountSet = getDiscountSetForTraveller(fareOptions, traveller, defaultADTPTC);
						discountSet.addAll(getDiscountList(pnrInfo, fareOptions, ptc, tatoo, indicator));
						discountList = new ArrayList<String>(discountSet);
					}
				}
			} else {
				tatoo = doc.getDocumentPassengerTatoo();
				ticketNumber = doc.getDocumentNumber();
				// A document without a tattoo matches no traveller, so it gets the default adult
				// PTC and no discounts.
				if (null != tatoo){
					boolean found = false;
					for (Iterator<NonInfant> iterator = travelerGroup.nonInfantIterator(); iterator
							.hasNext() && !found;) {

						NonInfant nonInfant = iterator.next();
						int nonInfantTatoo = nonInfant.getReferenceNumber();

						if (tatoo.equalsIgnoreCase("" + nonInfantTatoo)) {
								found = true;
								traveller = nonInfant;
								ptc = getPTCForPassengerType(nonInfant.getType(),
										defaultADTPTC);
								cumulativeDiscount = isUseCumulativeDiscount(fareOptions, traveller);
								discountSet = getDiscountSetForTraveller(fareOptions, traveller, defaultADTPTC);
								discountSet.addAll(getDiscountList(pnrInfo, fareOptions, ptc, tatoo, indicator));
								discountList = new ArrayList<String>(discountSet);
						}
					}
				}
				// This runs after discounts were gathered, so an adult resolved to null was looked
				// up with a null main PTC. Infants never receive this default.
				if (ptc == null)
					ptc = defaultADTPTC;
			}

			// The PTC is forced to "ADT" and the discounts emptied, so the traveller falls through
			// to a plain pax reference with no discounts. Only the copied list is cleared, not the
			// set.
			if (reqPrevPtcForAll) {
				ptc = "ADT";
				// Clean discounts up-front if all previous codes are asked
				if (discountList != null)
				 discountList.clear();
			}
			
			boolean found = false;
			
			// An existing reference matches when its PTC is equal, ignoring case, and its
			// discounts are the same as this traveller's list. A reference with no discounts
			// takes only travellers with the same PTC and no discounts. The first match wins.
			for (int paxRefIndex = 0; paxRefIndex < listPaxReference.size()
					&& !found; paxRefIndex++) {
				PaxReference paxRef = listPaxReference.get(paxRefIndex);
				// First check if PTC matches
				if (paxRef.getPTC().equalsIgnoreCase(ptc)) {
					
					boolean discountMatch = true;
					List<String> paxDiscounts = paxRef.getListOfDiscounts();
					Iterator<String> paxDiscInterator = paxDiscounts.iterator();
					
					// then check if discount list matches
					while (paxDiscInterator.hasNext() && discountMatch)
					{
						String paxDiscount = paxDiscInterator.next();
						if (discountList != null && discountList.contains(paxDiscount))
							continue;
						else
							discountMatch = false;
					}
					
					if (discountMatch && paxDiscounts.size() != (discountList == null ? 0 : discountList.size()))
						discountMatch = false;
					
					if (discountMatch)
					{
						found = true;
						PaxReferenceTraveller travellerRef = new PaxReferenceTraveller(
								tatoo, ticketNumber, isInfant);
						paxRef.addTraveller(travellerRef);
					}
				}
			}
			
			if (!found) {
				if (discountList != null && discountList.size() > 0)
				{
					// Cumulative discounts keep the resolved PTC and carry every discount.
					if (cumulativeDiscount)
					{
						PaxReferenceTraveller travellerRef = new PaxReferenceTraveller(
								tatoo, ticketNumber, isInfant); 
						PaxReference paxRef = null;
						paxRef = new PaxReference(ptc, travellerRef);
						paxRef.setListOfDiscounts(discountList);
						listPaxReference.add(paxRef);
					}
					else
					{
						// first discount is used as the PTC, the rest stay discounts
						PaxReferenceTraveller travellerRef = new PaxReferenceTraveller(
								tatoo, ticketNumber, isInfant); 
						PaxReference paxRef = null;
						// Example: discounts [A, B, C] give PTC A with discounts [B, C]. A single
						// discount [A] gives PTC A with no discount list set. The resolved PTC is
						// not kept.
						paxRef = new PaxReference(discountList.get(0), travellerRef);
						if (discountList.size() > 1)
						{
							discountList.remove(0);
							paxRef.setListOfDiscounts(discountList);
						}
						listPaxReference.add(paxRef);
					}
				}
				else
				{
					// With no discounts, the reference carries only the resolved PTC.
					PaxReferenceTraveller travellerRef = new PaxReferenceTraveller(
							tatoo, ticketNumber, isInfant);
					PaxReference paxRef = null;
					paxRef = new PaxReference(ptc, travellerRef);
					listPaxReference.add(paxRef);
				}
			}
		}
		
		// Merges references that ended up with identical PTC and discount sets, for example two
		// built from the same discounts in a different order.
		consolidateListOfPaxReferencePTCPerTraveller(listPaxReference);
	}
	
	private static boolean isUseCumulativeDiscount(FareOptions options, Traveller traveller)
	{
		boolean cumulativeDiscount = false;
		
        // If no discounts exist, return false
        if (options.getTravellerDiscountInfo(traveller) !=null)
        {        	
        	TravellerDiscountInfo travellerDiscountInfo = options.getTravellerDiscountInfo(traveller);
	
			// Iterate over yet ANOTHER sub level of array containers,
        	// discountInfo objects, ...
        	
			// If no discountInfo exist, return false
			if (travellerDiscountInfo.getDiscountInfoList() !=null){ 
		
				Iterator<DiscountInfo> discountInfoIter = travellerDiscountInfo.getDiscountInfoList().iterator();
				while (discountInfoIter.hasNext())
				{    
					DiscountInfo discountInfo = discountInfoIter.next();
					if (discountInfo instanceof PTCDiscountInfo)
					{
						PTCDiscountInfo ptcDiscountInfo = (PTCDiscountInfo)discountInfo;
						// This is true if any PTC discount info is cumulative with a main PTC
						// other than "ADT". A cumulative entry must have a non-null main PTC.
						if (ptcDiscountInfo.isCumulativeDiscount() && !ptcDiscountInfo.getMainPTC().equals("ADT"))
							cumulativeDiscount = true;
					}
				}
			}
        }
		
		return cumulativeDiscount;
	}
}
