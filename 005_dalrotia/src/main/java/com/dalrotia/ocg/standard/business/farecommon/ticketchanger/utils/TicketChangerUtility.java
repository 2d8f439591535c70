/*
 * Helpers for the ticket-changer flow that work on two forms of the same data: typed fare entities
 * (Trip, Amount, Bound, TravellerGroup) and generic DataMap/DataList request trees addressed by
 * tag strings. One group totals ticket refund balances into a trip and derives an exchange value
 * from them. A second group copies flown-segment data from the booked trip into the new itinerary.
 * The largest group builds or rewrites LIST_PRICING_OPTIONS entries so that unchanged bounds
 * re-request their previous PTC and changed bounds get PTCs from the fare context or an ADT
 * web-discount request. Bound objects filled through addSegment are the common step between
 * element segment lists and LIST_BOUND / LIST_SEGMENT_ID maps, and most methods change the passed
 * maps in place rather than returning new ones.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only static members; the only shared state is the read-only s_tagNotUpdated list, filled once by
 * the static initializer below, and the private constructor keeps the class from being
 * instantiated.
 */
public final class TicketChangerUtility
{
	/**	initialize logger	 */
    private static final Logger s_logger = LoggerFactory.getLogger(TicketChangerUtility.class);

    /**
     * private constructor
     */
	private TicketChangerUtility()
	{
	}

	/**
	 * This method builds EXCHANGE_VALUE object and adds it to trip amount
	 * 
	 * @param amount
	 */
	public static void calculateExchangeValue(Amount amount)
	{
		s_logger.info("calculateExchangeValue(Amount tripAmount)");
		

		// A fresh Amount holds the result; the input amount keeps its own figures and only gains a
		// reference to this object.
		Amount exchangeValue = new Amount();

		//calculate exchange value
		float newTotalAmount = amount.getAmount();
		// The refund balance must already be set on the amount, for example by
		// consolideRefundBalances at trip level; if getRefundBalance() returns null the chained
		// getAmount() throws NullPointerException.
		float newTotalRefundAmount = amount.getRefundBalance().getAmount();
		// Example: amount 500.0 and refund balance 320.0 give an exchange value of 180.0; when the
		// refund is larger the result is negative, for instance 200.0 - 350.0 = -150.0, and it is
		// stored unchanged.
		float netExcValue = newTotalAmount - newTotalRefundAmount;
		exchangeValue.setAmount(netExcValue);
		// The tax of the exchange value is set to -1 instead of being derived from the amount's
		// tax.
		exchangeValue.setTax(-1);

		amount.setExchangeValue(exchangeValue);
	}

	/**
	 * This method sums up all the refundable, reusable amount and refund balances of individual tickets
	 * of the ticket group, and builds global balance with these values and converted miles
	 * and adds it to the trip object's amount.
	 * 
	 * @param trip
	 */
	public static void consolideRefundBalances(Trip trip)
	{
		s_logger.info("consolideRefundBalances(Trip trip)");

		// The running totals start at zero and the miles start from an empty ConvertedMiles, so a
		// trip without PNR tickets ends up with a zero balance and empty miles.
		float newTotalRefundBalance = 0;
		float newTotalRefundableAmount = 0;
		float newTotalReusableAmount = 0;
		ConvertedMiles newTotalConvertedMiles = new ConvertedMiles();

		Recommendation.PnrTicketsIterator ptIt = trip.pnrTicketsIterator();
		while (ptIt.hasNext())
		{
			PnrTickets tripPnrTickets = ptIt.next();
			// Every PnrTickets entry must carry an amount with a refund balance, since both are
			// dereferenced without checks.
			AbstractBalance ticketRefundBalance = tripPnrTickets.getAmount().getRefundBalance();
			float ticketRefundBalanceAmount = ticketRefundBalance.getAmount();
			ConvertedMiles ticketConvertedMiles = ticketRefundBalance.getConvertedMiles();
			// The refund balance amount is summed even when negative, unlike the reusable and
			// refundable amounts below.
			newTotalRefundBalance += ticketRefundBalanceAmount;
			// The object returned by addConvertedMiles replaces the running total, so the
			// accumulation relies on that return value rather than on changes made to the
			// argument.
			newTotalConvertedMiles = MilesHelper.addConvertedMiles(newTotalConvertedMiles, ticketConvertedMiles);

			float ticketReusableAmount = ticketRefundBalance.getReusableAmount();
			// Negative reusable amounts are left out of the sum; tickets with 40, -1 and 60 give a
			// total of 100.
			if (ticketReusableAmount >= 0)
			{
				newTotalReusableAmount += ticketReusableAmount;
			}

			// Negative refundable amounts are skipped in the same way, so a ticket reporting -1
			// adds nothing.
			float ticketRefundableAmount = ticketRefundBalance.getRefundableAmount();
			if (ticketRefundableAmount >= 0)
			{
				newTotalRefundableAmount += ticketRefundableAmount;
			}
		}

		// Create Balance object based on new values
		GlobalBalance newTripRefundBalance = new GlobalBalance();
		// A new GlobalBalance is built rather than updating the trip's existing balance object.
		newTripRefundBalance.setAmount(newTotalRefundBalance);
		if (newTotalReusableAmount >= 0)
		{
			newTripRefundBalance.setReusableAmount(newTotalReusableAmount);
		}
		if (newTotalRefundableAmount >= 0)
		{
			newTripRefundBalance.setRefundableAmount(newTotalRefundableAmount);
		}
		newTripRefundBalance.setConvertedMiles(newTotalConvertedMiles);

		// The trip's previous refund balance is replaced as a whole, not merged.
		trip.getAmount().setRefundBalance(newTripRefundBalance);
	}

	/**
	 * This method updates flown segment from booked trip
	 * 
	 * @param dmBookedTrip
	 * @param dlElementUpdate
	 * @param dlItinerary
	 * @param flowSignature
	 */
	public static void updateFlownSegmentFromBookedTrip(DataMap dmBookedTrip, DataList dlElementUpdate, DataList dlItinerary, FlowSignature flowSignature)
	{
        s_logger.info("updateFlownSegmentFromBookedTrip(DataMap dmBookedTrip, DataList dlElementUpdate, DataList dlItinerary, FlowSignature flowSignature)");

		// Nothing happens unless the flow signature exists, has the ticket changer feature and has
		// FlexPricer as its initial product; a null signature leaves the itinerary as it was.
		if(flowSignature != null && flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER) && FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(flowSignature.getInitialProduct()))
		{
			// The loop relies on dlElementUpdate being non-null once the flow check passes.
			int numberElementUpdate = dlElementUpdate.size();
			//Loop on element Update
			for (int indexElementUpdate = 0; indexElementUpdate < numberElementUpdate; indexElementUpdate++)
			{
				DataMap dmElementUpdate = dlElementUpdate.getDataMapAt(indexElementUpdate);
				String typeElementUpdate = dmElementUpdate.getString("TYPE");
				Integer itemIdElementUpdate = dmElementUpdate.getInteger("ITEM_ID");
				// Only K and KF updates are processed; any other TYPE, such as C, leaves the new
				// element's segments untouched.
				if ("K".equals(typeElementUpdate) || "KF".equals(typeElementUpdate))
				{
					//K indicates Keep flight
					//KF indicates Keep flight free
					DataMap dmElementNew = getElementFromItemID(dlItinerary,itemIdElementUpdate);
					DataMap dmElementBookedTrip = getElementFromItemID(dmBookedTrip.getAsDataList("LIST_ITINERARY"),itemIdElementUpdate);
					//Copy the booked trip information into the past dated segments of the new element
					updateKeepFlightInformationFromBookedTrip(dmElementBookedTrip, dmElementNew);
				}
			}
		}
	}

    /**
	 * Return the DataMap corresponding to element with specified itemID
	 * @param dlListItinerary
	 * @param itemId
	 * @return
	 */
	public static final DataMap getElementFromItemID(DataList dlListItinerary, Integer itemId)
	{
		// The result stays null for a null list, a null itemId, or when no element carries the id.
		DataMap dmElementResult = null;
		if ((dlListItinerary != null) && (itemId != null))
		{
			Iterator<DataMap> itItinerary = dlListItinerary.iterator();
			while (itItinerary.hasNext())
			{
			    DataMap dmItinerary = itItinerary.next();
			    // Each itinerary entry must hold an ELEMENT map; the comparison uses equals on the
			    // Integer, so an element without ITEM_ID never matches.
			    DataMap dmElement = dmItinerary.getDataMap("ELEMENT");
				if (itemId.equals(dmElement.getInteger("ITEM_ID")))
				{
					dmElementResult = dmElement;
					// The first matching element wins; later elements with the same ITEM_ID are
					// never returned.
					break;
				}
			}
		}
		return dmElementResult;
	}

	/**
	 * Pairs the segments of the two elements by position and, for each segment flown in the booked
	 * trip, copies the booked values into the new segment except for the tags in s_tagNotUpdated;
	 * when the segment counts differ nothing is copied, since positional pairing would then pair
	 * unrelated segments.
	 */
	static final void updateKeepFlightInformationFromBookedTrip(DataMap dmElementBookedTrip, DataMap dmElementNew)
	{
		DataList dlSegmentNew = dmElementNew.getAsDataList("LIST_SEGMENT");
		DataList dlSegmentBookedTrip = dmElementBookedTrip.getAsDataList("LIST_SEGMENT");
		int numberSegmentNew = dlSegmentNew.size();
		int numberSegmentBookedTrip = dlSegmentBookedTrip.size();
		if (numberSegmentNew == numberSegmentBookedTrip)
		{
			//Same number of segment within same element
			//Check if the segments are passed dated
			for (int indexSegment = 0; indexSegment < numberSegmentNew; indexSegment++)
			{
				DataMap dmSegment = dlSegmentNew.getDataMapAt(indexSegment);
				DataMap dmSegmentBookedTrip = dlSegmentBookedTrip.getDataMapAt(indexSegment);
				// Flown status is read from the booked-trip segment, not from the new segment, so
				// a new segment is overwritten only when its booked counterpart is flown.
				boolean isPastDatedSegment = isPastDated(dmSegmentBookedTrip);
				if (isPastDatedSegment)
				{
					// Only keys present in the booked segment are visited, so tags that exist
					// solely in the new segment survive, while tags missing from it are added.
					Iterator<String> itKeySet = dmSegmentBookedTrip.keySet().iterator();
					while(itKeySet.hasNext())
					{
						String tag = itKeySet.next();
						updateTagExcept(tag, dmSegmentBookedTrip, dmSegment);
					}
					// After the merge both segment maps are written to the functional log at level
					// 7 as XML.
					FunctionalLogger.log(TicketChangerUtility.class, 7, "Faring", -1, "Booked Segment DM: " + XmlVisitor.convertObjectToXml(dmSegmentBookedTrip));
					FunctionalLogger.log(TicketChangerUtility.class, 7, "Faring", -1, "Segment DM: " + XmlVisitor.convertObjectToXml(dmSegment));
				}
			}
		}
	}

    /**
     * Tags that keep the new itinerary's values when a flown booked segment is copied over it;
     * membership is tested with List.contains, a linear search over the thirteen entries.
     */
    static final List<String> s_tagNotUpdated;
	static {
		s_tagNotUpdated = new ArrayList<String>();
		s_tagNotUpdated.add("SEGMENT_ID");
		s_tagNotUpdated.add("FARE_FAMILY");
		s_tagNotUpdated.add("SEGMENT_TATTOO");
		s_tagNotUpdated.add("LINE_NUMBER");
		s_tagNotUpdated.add("UI_AIR_ID");
		s_tagNotUpdated.add("STATUS");
		s_tagNotUpdated.add("RBD");
		s_tagNotUpdated.add("REC_LOC");
		s_tagNotUpdated.add("ELIGIBILITY_INFORMATION");
		s_tagNotUpdated.add("NB_SEATS");
		s_tagNotUpdated.add("IS_SEATMAP_AVAILABLE");
		s_tagNotUpdated.add("IS_TICKETLESSACCESS");
		s_tagNotUpdated.add("SHUTTLE");
	}

	/**
	 * Copies one tag from source to destination unless the tag is excluded; a null source value is
	 * skipped, so a missing booked value never erases the destination's value.
	 */
	static final void updateTagExcept(String tag, DataMap dmSource, DataMap dmDestination)
	{
		boolean updateTag = true;
		if(s_tagNotUpdated.contains(tag))
		{
			updateTag = false;
		}
		
		if(updateTag)
		{
			Object replaceObject = dmSource.get(tag);
			if(replaceObject != null)
			{
				// The old destination value is fetched only to build the log message, so the
				// lookup is skipped when info logging is off.
				if(s_logger.isInfoEnabled())
				{
					Object replacedObject = dmDestination.get(tag);
					s_logger.info("The object contained in tag='"+tag+"' with value '"+replacedObject+"' will be replaced by value '"+replaceObject+"'");				
				}
				// put overwrites whatever the destination held for this tag.
				dmDestination.put(tag, replaceObject);
			}
		}
	}


	/**
	 * True when either BOOL_FLOWN or FLOWN_INDICATOR is Boolean.TRUE; an absent tag reads as null
	 * and counts as false.
	 */
	static final boolean isPastDated(DataMap dmSegment)
	{
		Boolean boolPastDate = dmSegment.getBoolean("BOOL_FLOWN");
		Boolean flownIndicator = dmSegment.getBoolean("FLOWN_INDICATOR");

		return ((boolPastDate != null) && boolPastDate) || ((flownIndicator!=null) && flownIndicator);
	}
	
	/**
	 * Add LIST_BOUND_SEGMENT_MAP DataList to DataMap
	 * 
	 * @param dmIn		The input parameter of the flow
	 */
	public static void addBoundToSegmentMapping (DataMap dmIn)
	{
		// When LIST_ITINERARY is absent nothing is added to dmIn.
		DataList listItineraryDl = dmIn.getAsDataList("LIST_ITINERARY");
		int boundId;
		
		if (listItineraryDl != null)
		{
			// creates this datalist
			DataList boundSegmentMapDl = new DataList();
			
			for(int i = 0; i < listItineraryDl.getElementCount(); i++)
			{
				DataMap itineraryDm = listItineraryDl.getDataMapAt(i);
				
				DataMap elementDm = itineraryDm.getDataMap("ELEMENT");

				// isThereBoundId depends only on dmIn, so every element gets the same choice: with
				// a BOUND_ID in the ATC options each bound id is the itinerary position, otherwise
				// every bound gets 0. For two elements this gives BOUND_IDs 0 and 1, or 0 and 0.
				if (isThereBoundId(dmIn))
				{
					// a present BoundId value shall be used
					boundId = i;
				}
				else
				{
					boundId = 0;
				}
				
				DataMap boundMap = new DataMap();
				boundMap.put("BOUND_ID", Integer.valueOf(boundId));
				
				// Each ELEMENT must hold LIST_SEGMENT, as its size is read without a null check.
				DataList segmentDl = elementDm.getAsDataList("LIST_SEGMENT");
				DataList listSegmentDl = new DataList();
				DataList listSegmentIdDl = new DataList();
				
				// keep only the segments having a SEGMENT_ID
				for(int j = 0; j < segmentDl.getElementCount(); j++)
				{
					DataMap segmentDm = segmentDl.getDataMapAt(j);

					// Segments without SEGMENT_ID are left out of both the id list and the segment
					// list, so both lists grow together.
					if (segmentDm.isThere("SEGMENT_ID"))
					{
						// get segment id
						int segmentId = segmentDm.getInteger("SEGMENT_ID");
						// create Id-only dm
						DataMap segmentIdDm = new DataMap();
						// A separate map holding only the id is built, so LIST_SEGMENT_ID does not
						// carry the other segment tags.
						segmentIdDm.put("SEGMENT_ID", Integer.valueOf(segmentId));
						// add to new Id list
						listSegmentIdDl.add(segmentIdDm);
						
						listSegmentDl.add(segmentDm);
					}
				}
								
				// An element with no identified segment produces no entry, so positions in
				// LIST_BOUND_SEGMENT_MAP can differ from itinerary positions while BOUND_ID, when
				// used, still holds the itinerary index.
				if (!listSegmentIdDl.isEmpty())
				{
					boundMap.put("LIST_SEGMENT_ID", listSegmentIdDl);
					boundSegmentMapDl.add(boundMap);
					
					// A clone of the element is attached rather than the element itself, so later
					// edits to the bound map's ELEMENT do not go through the itinerary's map.
					if (!listSegmentDl.isEmpty())
					{
						// add the element as well
						boundMap.put("ELEMENT", elementDm.clone());
					}
				}
			}
			// add to request
			dmIn.put("LIST_BOUND_SEGMENT_MAP", boundSegmentMapDl);
		}
	}
	
	/**
	 * Adds segId to the bound with id boundNumber, creating and appending that bound when the list
	 * has none, then sorts its segments. Example: from [Bound 0 {3}], addSegment(1, 5, list)
	 * appends Bound 1 {5}, and addSegment(0, 2, list) then puts 2 into Bound 0 before sortSegments
	 * runs.
	 */
	public static void addSegment(int boundNumber, int segId, List<Bound> boundList)
	{
		// initialize iterator of given list of Bounds
		Iterator<Bound> boundIterator = boundList.iterator();
		// wanted Bound
		Bound wantedBound = null;
		// iterator over all elements in boundList
		while (boundIterator.hasNext())
		{
			// current Bound object
			Bound currentBound = boundIterator.next();
			// Linear search; the first bound with the id is used, so duplicate ids later in the
			// list are never filled.
			if(currentBound.getBoundId() == boundNumber)
			{
				wantedBound = currentBound;
				break;//Bound found: break
			}
		}
		//If no bound found, create it
		if (wantedBound == null)
		{
			wantedBound = new Bound(boundNumber);
			// New bounds go to the end, so the list keeps the order in which each bound id was
			// first seen.
			boundList.add(wantedBound);
		}
		wantedBound.addSegment(Integer.valueOf(segId));
		wantedBound.sortSegments();
	}

	/**
	 * This method copies the tattoo numbers of the itinerary segments to the matching segments
	 * of the traveller segment PTC discounts
	 * 
	 * @param itinerary
	 * @param fareOptions
	 */
	public static void updateSegmentTattoos(Itinerary itinerary, FareOptions fareOptions)
	{
		int segmentIdx;
		List<TravellerSegmentPTCDiscount> listTravellerSegmentOptions = null;
		
		// With null fareOptions the discounts are left as they are.
		if (fareOptions != null)
		{
			// The discount list is iterated once per itinerary segment, so it must be non-null
			// whenever the itinerary has segments.
			listTravellerSegmentOptions = fareOptions.getTravellerSegmentPTCDiscountList();
			// iterates through itinerary
			List<Element> elementList = itinerary.getElements();

			// A null or empty element list leaves the discount segments unchanged.
			if(elementList != null && !elementList.isEmpty())
			{
				Iterator<Element> elementIterator = elementList.iterator();
				
				// iterator over all elements in itinerary
				while (elementIterator.hasNext())
				{
					// current element
					Element currentElement = elementIterator.next();
					Segment[] elementSegments = currentElement.getSegments();

					// iterate over all segments in element
					for(segmentIdx = 0; segmentIdx < elementSegments.length; segmentIdx++)
					{
						Segment currentItinerarySegment = elementSegments[segmentIdx];
						
						// searches for similar segments in listTravellerSegmentOptions
						Iterator<TravellerSegmentPTCDiscount> travellerSegmentPTCDiscountIterator = listTravellerSegmentOptions.iterator();
						while(travellerSegmentPTCDiscountIterator.hasNext())
						{
							TravellerSegmentPTCDiscount travellerSegmentPTCDiscount = travellerSegmentPTCDiscountIterator.next();
							
							List<Bound> discountBounds = travellerSegmentPTCDiscount.getBoundList();
							Iterator<Bound> boundIterator = discountBounds.iterator();
							while(boundIterator.hasNext())
							{
								Bound discountBound = boundIterator.next();
								List<Segment> discountSegments = discountBound.getListSegment();
								Iterator<Segment> segmentIterator = discountSegments.iterator();
								while(segmentIterator.hasNext())
								{
									Segment boundSegment = segmentIterator.next();
									// Every itinerary segment is compared with every bound segment
									// of every discount, so one itinerary segment may set the
									// tattoo on several discount segments, and when several
									// itinerary segments match the same discount segment the last
									// one compared wins.
									if(TicketChangerItineraryUtility.compareSegments(currentItinerarySegment, boundSegment))
									{									
										boundSegment.setTattooNumber(currentItinerarySegment.getTattooNumber());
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
    * Check if BoundId is present in the LIST_TRAVELLER_SEGMENT_OPTIONS_ATC DataList
    * 
    * @param dmIn
    *        input from the request or the pricing config parameters
    * @return true if BoundId is present, false otherwise
    */
    private static boolean isThereBoundId (DataMap dmIn)
    {
       // Looks only at first entries: the first pricing options map, its first ATC option and that
       // option's first LIST_BOUND entry, so a BOUND_ID present only on a later bound or option is
       // not seen; the short-circuit stops at a missing LIST_PRICING_OPTIONS or ATC list.
       return dmIn.isThere("LIST_PRICING_OPTIONS")
             && dmIn.getDataList("LIST_PRICING_OPTIONS")
                .getFirstDataMap().isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC")
             && dmIn.getDataList("LIST_PRICING_OPTIONS").getFirstDataMap()
                .getAsDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC")
                .getFirstDataMap().getAsDataList("LIST_BOUND").getFirstDataMap()
                .isThere("BOUND_ID");
    }
    
    /**
     * Checks whether the input LIST_TRAVELLER_SEGMENT_OPTIONS_ATC contains options for an unchanged bound
     * 
     * @param dmIn
     * @return true if PTC overriding is required, false otherwise
     */
    public static boolean isPtcOverriddenForUnchangedBound(DataMap dmIn)
    {
		//Get list of element update and extract the unchanged bounds
		DataList listElementUpdate = dmIn.getDataList("LIST_ELEMENT_UPDATE");
		// One slot per element update, all set to -1 first so that slots for changed updates hold
		// no bound position.
		int[] unchangedBoundId = new int[listElementUpdate.getElementCount()];
		for(int i = 0; i < unchangedBoundId.length ; i++)
		{
			unchangedBoundId[i] = -1;
		}
		for (int elementIndex = 0; elementIndex < listElementUpdate.getElementCount() ; elementIndex++) 
		{
			// Any TYPE other than C, including a missing TYPE, marks the update as unchanged, and
			// the bound id is taken to be the update's position. Example: updates [C, K] give [-1,
			// 1]; an ATC option with BOUND_ID 1 then returns true, and one with BOUND_ID 0 does
			// not.
			if(!"C".equals(listElementUpdate.getDataMapAt(elementIndex).getString("TYPE")))
			{
				unchangedBoundId[elementIndex] = elementIndex;
			}
		}		
		//Loop through the input list of pricing options for unchanged boundId
		//Return true if an unchanged boundId is present in the input, otherwise return false.
		DataList listPricingOptionsDl = dmIn.getDataList("LIST_PRICING_OPTIONS");
		if (listPricingOptionsDl != null && !listPricingOptionsDl.isEmpty())
		{
			// Only the first pricing options map is read.
			DataList listTravellerSegmentOptionsDl = dmIn.getDataList("LIST_PRICING_OPTIONS")
					.getFirstDataMap().getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
			if(listTravellerSegmentOptionsDl != null && !listTravellerSegmentOptionsDl.isEmpty())
			{
				for(int topsIndex = 0; topsIndex < listTravellerSegmentOptionsDl.getElementCount(); topsIndex++)
				{
					DataMap listTravellerSegmentOptionsDm = listTravellerSegmentOptionsDl.getDataMapAt(topsIndex);
					// Each ATC option must hold LIST_BOUND, as its size is read without a check.
					DataList listBoundDl = listTravellerSegmentOptionsDm.
							getDataList("LIST_BOUND");
					//For each bound id in the ATC list, verify if it is in the list of unchanged boundIds
					for(int boundIndex = 0; boundIndex < listBoundDl.getElementCount(); boundIndex++)
					{
						DataMap listBoundDm = listBoundDl.getDataMapAt(boundIndex);
						Integer boundId = listBoundDm.getInteger("BOUND_ID");
						//BOUND_ID is a mandatory tag if we use LIST_TRAVELLER_SEGMENT_OPTIONS_ATC
						if (boundId != null)
						{
							for(int i = 0; i < unchangedBoundId.length ; i++)
							{
								if(unchangedBoundId[i] == boundId.intValue())
								{
									// Returns on the first unchanged bound found, without looking
									// at the remaining options.
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
    }

    
    /**
     * This method replaces the LIST_TRAVELLER_SEGMENT_OPTIONS in forwardedOptions datamap with the LIST_TRAVELLER_SEGMENT_OPTIONS in fareInput
     * depending on changed/unchanged boundIds in LIST_ELEMENT_UPDATE
     * @param forwardedOptions
     * @param fareInput
     */
    public static void replaceListPricingOptions(DataMap forwardedOptions, DataMap fareInput)
    {
    	// Null or empty forwarded options are left as they are.
    	if(forwardedOptions == null || forwardedOptions.isEmpty())
    	{
    		return;
    	}
    	//Get list of element update and extract the changed bounds
		DataList listElementUpdate = fareInput.getDataList("LIST_ELEMENT_UPDATE");
		// Mirrors the unchanged-bound array of isPtcOverriddenForUnchangedBound: here only updates
		// of TYPE C keep their position. Example: updates [K, C] give [-1, 1].
		int[] changedBoundId = new int[listElementUpdate.getElementCount()];
		for(int i = 0; i < changedBoundId.length ; i++)
		{
			changedBoundId[i] = -1;
		}
		for (int elementIndex = 0; elementIndex < listElementUpdate.getElementCount() ; elementIndex++) 
		{
			if("C".equals(listElementUpdate.getDataMapAt(elementIndex).getString("TYPE")))
			{
				changedBoundId[elementIndex] = elementIndex;
			}
		}	
		List<Integer> indexOfOptionsToBeRemoved = new ArrayList<Integer>();
	    DataList listTravellerSegmentOptionsForwarded = 
				forwardedOptions.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
	    // Without forwarded ATC options the method returns before reading fareInput, so the
	    // input's options are not added either.
	    if(listTravellerSegmentOptionsForwarded == null || listTravellerSegmentOptionsForwarded.isEmpty())
	    {
	    	return;
	    }
	    //need to remove option with boundId in changedBoundId[]
		for (int i = 0; i <  listTravellerSegmentOptionsForwarded.getElementCount(); i++)
		{
			DataMap listTravellerSegmentOptions = listTravellerSegmentOptionsForwarded.getDataMapAt(i);
			DataList listBound = listTravellerSegmentOptions.getDataList("LIST_BOUND");
			for (int j = 0; j <  listBound.getElementCount(); j++)
			{
				DataMap currentBound = listBound.getDataMapAt(j);
				Integer currentBoundId = currentBound.getInteger("BOUND_ID");
				if(currentBoundId != null)
				{
					for(int k = 0; k < changedBoundId.length ; k++)
					{
						// The contains check records each option once even when several of its
						// bounds are changed, and since i only grows the recorded indexes are in
						// ascending order.
						if(changedBoundId[k] == currentBoundId.intValue() && !indexOfOptionsToBeRemoved.contains(i))
						{
							//BoundId is in changedBoudIds list, need to remove option
							indexOfOptionsToBeRemoved.add(i);
						}
					}
				}
			}
		}
		// Removal happens only after fareInput is seen to hold replacement ATC options; otherwise
		// the forwarded list stays intact.
		if(!fareInput.isThere("LIST_PRICING_OPTIONS"))
		{
			return;
		}
		DataMap listPricingOptionsDm = fareInput.
				getDataList("LIST_PRICING_OPTIONS").getFirstDataMap();
		if(!listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"))
		{
			return;
		}
		//Remove all outdated options from forwarded options
		for(int i = indexOfOptionsToBeRemoved.size()-1; i >= 0 ; i--)
		{
			// intValue() makes the call use the int index version, so the element at that position
			// is removed.
			forwardedOptions.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC").removeElementAt(indexOfOptionsToBeRemoved.get(i).intValue());
		}
		//Get list of options from input and add to forwarded options
		DataList listTravellerSegmentOptionsInput = 
				fareInput.getDataList("LIST_PRICING_OPTIONS")
				.getFirstDataMap().getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
		// Input options are appended after the forwarded options that survived.
		forwardedOptions.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC").addAll(listTravellerSegmentOptionsInput);

    }
	
	/**
	 * This method computes and fill LIST_TRAVELLER_SEGMENT_OPTIONS for every bound
	 * of the itinerary if not already given in the fare input
	 * for sd flow
	 * 
	 * @param fareInput
	 * @param entity
	 * @param listItineraryDl
	 */
	public static void forwardListTravellerSegmentOptionsATC(DataMap fareInput, FareShopper entity, DataList listItineraryDl)
	{
		// Builds one Bound per ITEM_ID from the itinerary; elements sharing an ITEM_ID are merged
		// into one bound by addSegment.
		List<Bound> boundItineraryList = new ArrayList<Bound>();
		int boundNumber,segmentNumber;
		for(int i = 0; i < listItineraryDl.getElementCount(); i++)
		{
			DataMap currentElement = listItineraryDl.getDataMapAt(i).getDataMap("ELEMENT");
			// ITEM_ID and each SEGMENT_ID are unboxed to int, so both tags must be present on
			// every element and segment.
			boundNumber = currentElement.getInteger("ITEM_ID");
			DataList listSegmentDl = currentElement.getDataList("LIST_SEGMENT");
			for(int j = 0; j < listSegmentDl.getElementCount(); j++)
			{
				segmentNumber = listSegmentDl.getDataMapAt(j).getInteger("SEGMENT_ID");
				addSegment(boundNumber, segmentNumber, boundItineraryList);
			}
		}		
		//Extract the unchanged bounds
		int[] unchangedBoundId = new int[boundItineraryList.size()];
		for(int i = 0; i < unchangedBoundId.length ; i++)
		{
			unchangedBoundId[i] = -1;
		}
		for (int i = 0; i < boundItineraryList.size() ; i++) 
		{
			if(!entity.getElementsToUpdate().isBoundChanged(i))
			{
				// An unchanged slot holds the bound's own id so the comparison below matches it;
				// changed slots keep -1. Example: bounds with ids [1, 2] where index 0 is changed
				// give [-1, 2], so bound 1 is changed and bound 2 unchanged.
				unchangedBoundId[i] = boundItineraryList.get(i).getBoundId();
			}
		}	
		DataList listPricingOptionsDl = fareInput.getDataList("LIST_PRICING_OPTIONS");
		boolean newPricingOptions = false;
		// When absent, a new list with one empty map is built but not attached; it is put into
		// fareInput only at the end if something was added.
		if(listPricingOptionsDl == null)
		{
			//fill LIST_PRICING_OPTIONS
			listPricingOptionsDl = new DataList();
			listPricingOptionsDl.add(new DataMap());
			newPricingOptions = true;
		}
		DataMap listPricingOptionsDm = listPricingOptionsDl.getFirstDataMap();
		// If the caller already supplied per-segment or per-pax options, no context PTCs are added
		// for changed bounds.
		boolean isThereOptionsForChangedBound = (listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC") || 
				listPricingOptionsDm.isThere("LIST_TRAVELLER_PRICING_OPTIONS"));
		List<Bound> changedBounds = new ArrayList<Bound>();
		List<Bound> unchangedBounds = new ArrayList<Bound>();
		for (int i = 0; i < boundItineraryList.size(); i++)
		{
			Bound currentBound = boundItineraryList.get(i);
			if(currentBound.getBoundId() == unchangedBoundId[i])
			{
				unchangedBounds.add(currentBound);
			}
			else
			{
				changedBounds.add(currentBound);
			}
		}
		if(!isThereOptionsForChangedBound)
		{
			//Re-request PTC on PTC_INFO from context for changed bounds
			for(Bound changedBound : changedBounds)
			{
				// Each changed bound gets one option per traveller discount info held in the fare
				// context.
				requestPtcOptionsFromContext(changedBound, listPricingOptionsDm, entity.getTravellerGroup());
			}
		}
		for(Bound unchangedBound : unchangedBounds)
		{
			//Re-request latest PTC on all segments for every pax
			requestPreviousPtcForUnchangedBoundPerSegment(unchangedBound, listPricingOptionsDm, entity.getTravellerGroup(), true);
		}
		// An existing pricing options list was changed in place, so only a newly built one needs
		// to be stored.
		if(newPricingOptions && !listPricingOptionsDm.isEmpty())
		{
			fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
		}
	}
	
	/**
	 * @param unchangedBound
	 * @param listPricingOptionsDm
	 * @param travellerGroup
	 * @param isPartOfLpo
	 */
	public static void requestPreviousPtcForUnchangedBoundPerSegment(Bound unchangedBound, DataMap listPricingOptionsDm, TravellerGroup travellerGroup, boolean isPartOfLpo) 
	{
		// Result order is non-infant options, then infant options, then any ATC options already
		// present; put replaces the tag with this combined list, so the new options come first.
		DataList nonInfantOptions = buildListTravellerSegmentOptionsAtcDataList(travellerGroup, false, unchangedBound, isPartOfLpo);
		DataList infantOptions = buildListTravellerSegmentOptionsAtcDataList(travellerGroup, true, unchangedBound, isPartOfLpo);
		nonInfantOptions.addAll(infantOptions);
		if(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"))
		{
			nonInfantOptions.addAll(listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"));
		}
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", nonInfantOptions);
	}
	
	/**
	 * Re-request pricing on PTC already defined in the Fare context
	 * 
	 * @param changedBound
	 * @param listPricingOptionsDm
	 * @param travellerGroup
	 */
	private static void requestPtcOptionsFromContext(Bound changedBound, DataMap listPricingOptionsDm, TravellerGroup travellerGroup)
	{
		// Null or empty when the fare context has no traveller discount info, in which case the
		// pricing options are left as they are.
		DataList contextOptions = buildPtcOptionsFromContext(changedBound, travellerGroup);
		if(contextOptions == null || contextOptions.isEmpty())
		{
			return;
		}
		if(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"))
		{
			// The existing ATC options are appended after the context options, so the context
			// options come first.
			contextOptions.addAll(listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"));
		}
		listPricingOptionsDm.put("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC", contextOptions);
	}
	
	/**
	 * @param travellerGroup
	 * @param isInfant
	 * @param unchangedBound
	 * @param isPartOfLpo
	 * @return
	 */
	private static DataList buildListTravellerSegmentOptionsAtcDataList(TravellerGroup travellerGroup, boolean isInfant, Bound unchangedBound, boolean isPartOfLpo)
	{
		DataList listTravellerSegmentOptionsATC = new DataList();
		
		Iterator<Traveller> travellerIterator = null;
		// The flag picks which travellers are iterated; IS_INFANT in each option is taken from the
		// traveller's runtime type.
		if(isInfant)
		{
			travellerIterator = travellerGroup.infantIterator();
		}
		else
		{
			travellerIterator = travellerGroup.nonInfantIterator();			
		}
		
		while(travellerIterator.hasNext())
		{
			Traveller traveller = travellerIterator.next();
			
			DataMap listTravellerSegmentOptionsDm = new DataMap();
			
			// A new LIST_BOUND is built for every traveller, so the options share no DataList.
			DataList listBound = buildListBoundDataList(unchangedBound, isPartOfLpo);
			
			DataList listTraveller = buildListTravellerIdDataList(traveller);
			
			// DISCOUNT_INFO always holds PTC_INFO with REQUEST_PREVIOUS_PTC set to true,
			// independent of the traveller.
			DataMap discountInfoMap = buildRequestPreviousPtcInfoDataMap();

			listTravellerSegmentOptionsDm.put("LIST_BOUND", listBound);
			listTravellerSegmentOptionsDm.put("LIST_TRAVELLER_ID", listTraveller);
			listTravellerSegmentOptionsDm.put("DISCOUNT_INFO", discountInfoMap);
			
			listTravellerSegmentOptionsATC.add(listTravellerSegmentOptionsDm);
		}
		
		return listTravellerSegmentOptionsATC;
	}

	/**
	 * @param changedBound
	 * @param travellerGroup
	 * @return
	 */
	private static DataList buildPtcOptionsFromContext(Bound changedBound, TravellerGroup travellerGroup)
	{
		// Null, not an empty list, is returned when there is no discount info.
		DataList listTravellerSegmentOptionsATC = null;
		
		// The discount infos come from the traveller group's fare options, which must be set.
		List<TravellerDiscountInfo> travellerDiscountInfoList = travellerGroup.getFareOptions().getTravellerDiscountInfos();
		
		if(travellerDiscountInfoList == null || travellerDiscountInfoList.isEmpty())
		{
			return listTravellerSegmentOptionsATC;
		}
		
		listTravellerSegmentOptionsATC = new DataList();

		// A single LIST_BOUND is built and the same DataList instance is put into every option
		// below.
		DataList listBoundDl = buildListBoundDataList(changedBound, true);
		
		Iterator<TravellerDiscountInfo> currentTravellerDiscountInfoIterator = travellerDiscountInfoList.iterator();
		while(currentTravellerDiscountInfoIterator.hasNext())
		{
			TravellerDiscountInfo currentTravellerDiscountInfo = currentTravellerDiscountInfoIterator.next();
			
			DataMap listTravellerSegmentOptionsDm = new DataMap();
			
			DataList listTravellerIdDataList = buildListTravellerIdDataList(currentTravellerDiscountInfo.getTraveller());

			// The discount info map is produced by DataMapBuilderUtilities from each traveller's
			// discount info list.
			DataMap discountInfoDm = DataMapBuilderUtilities.getDiscountInfo(currentTravellerDiscountInfo.getDiscountInfoList(), true, false, true);

			listTravellerSegmentOptionsDm.put("LIST_BOUND", listBoundDl);
			listTravellerSegmentOptionsDm.put("LIST_TRAVELLER_ID", listTravellerIdDataList);
			listTravellerSegmentOptionsDm.put("DISCOUNT_INFO", discountInfoDm);

			listTravellerSegmentOptionsATC.add(listTravellerSegmentOptionsDm);
		}
		return listTravellerSegmentOptionsATC;
	}
	
	/**
	 * This method builds the LIST_TRAVELLER_PRICING_OPTIONS requesting the previous PTC for every passenger
	 * 
	 * @param travellerGroup
	 * @return
	 */
	public static DataList requestPreviousPtcForUnchangedBoundPerPax(TravellerGroup travellerGroup)
	{
		// Same pattern as the per-segment variant but without LIST_BOUND; the list is only
		// returned, and nothing is written into a request.
		DataList nonInfantOptions = buildListTravPricOptsRequestPreviousPtc(travellerGroup, false);
		DataList infantOptions = buildListTravPricOptsRequestPreviousPtc(travellerGroup, true);
		nonInfantOptions.addAll(infantOptions);
		
		return nonInfantOptions;
	}
	
	/**
	 * @param travellerGroup
	 * @param isInfant
	 * @return
	 */
	private static DataList buildListTravPricOptsRequestPreviousPtc(TravellerGroup travellerGroup, boolean isInfant)
	{
		DataList listTravellerPricingOptions = new DataList();
		
		Iterator<Traveller> travellerIterator = null;
		if(isInfant)
		{
			travellerIterator = travellerGroup.infantIterator();
		}
		else
		{
			travellerIterator = travellerGroup.nonInfantIterator();			
		}
		
		while(travellerIterator.hasNext())
		{
			Traveller traveller = travellerIterator.next();
			DataMap listTravellerPricingOptionsDm = new DataMap();
			DataList listTraveller = buildListTravellerIdDataList(traveller);
			DataMap discountInfoMap = buildRequestPreviousPtcInfoDataMap();
			listTravellerPricingOptionsDm.put("LIST_TRAVELLER_ID", listTraveller);
			listTravellerPricingOptionsDm.put("DISCOUNT_INFO", discountInfoMap);
			listTravellerPricingOptions.add(listTravellerPricingOptionsDm);
		}
		return listTravellerPricingOptions;
	}

	private static DataMap buildRequestPreviousPtcInfoDataMap()
	{
		DataMap discountInfoMap = new DataMap();
		DataMap ptcInfoDm = new DataMap();
		// Result shape: {PTC_INFO: {REQUEST_PREVIOUS_PTC: true}}, with the boolean autoboxed.
		ptcInfoDm.put("REQUEST_PREVIOUS_PTC", true);
		discountInfoMap.put("PTC_INFO", ptcInfoDm);
		return discountInfoMap;
	}
	
	/**
	 * Builds a DataMap that indicates the need for web discount repricing
	 * 
	 * @return
	 */
	static DataMap buildRequestWebDiscountDataMap()
    {
        DataMap discountInfoDm = new DataMap();
        
        DataMap ptcInfoDm = new DataMap();
        DataList listPtcDl = new DataList();
        DataMap listPtcDm = new DataMap();
        // The map is added before it is filled; the list holds a reference, so the CODE put
        // afterwards is still seen. Result shape: {PTC_INFO: {LIST_PTC: [{CODE: ADT}]}}.
        listPtcDl.add(listPtcDm);
        listPtcDm.put("CODE", "ADT");
        ptcInfoDm.put("LIST_PTC", listPtcDl);
        discountInfoDm.put("PTC_INFO", ptcInfoDm);
        
        return discountInfoDm;
    }

	private static DataList buildListTravellerIdDataList(Traveller traveller 
			)
	{
		// Infant status comes from the runtime type, so the same builder serves both iterators.
		boolean isInfant = (traveller instanceof Infant);
		
		DataList listTraveller = new DataList();
		DataMap travellerMap = new DataMap();
		// Always a one-entry list: {TRAVELLER_ID, IS_INFANT}.
		travellerMap.put("TRAVELLER_ID", Integer.valueOf(traveller.getTravellerId()));
		travellerMap.put("IS_INFANT", isInfant);
		listTraveller.add(travellerMap);
		return listTraveller;
	}
	
	private static DataList buildListBoundDataList(Bound bound, boolean isPartOfLpo)
	{
		DataList listBound = new DataList();
		DataMap boundMap = new DataMap();
		// BOUND_ID is written only when isPartOfLpo; without it the bound is described by its
		// segment ids alone.
		if(isPartOfLpo)
		{
			boundMap.put("BOUND_ID", Integer.valueOf(bound.getBoundId()));	
		}
		DataList listSegmentId = new DataList();
		List<Integer> listSegment = bound.getSegmentList();
		// A bound with no segments still gets an empty LIST_SEGMENT_ID. Example: bound 2 with
		// segments [4, 5] and true gives [{BOUND_ID: 2, LIST_SEGMENT_ID: [{SEGMENT_ID: 4},
		// {SEGMENT_ID: 5}]}].
		if(listSegment != null && !listSegment.isEmpty())
		{
			Iterator<Integer> segmentIterator = listSegment.iterator();
			while(segmentIterator.hasNext())
			{
				Integer segment = segmentIterator.next();
				DataMap segmentIdMap = new DataMap();
				segmentIdMap.put("SEGMENT_ID", segment);
				listSegmentId.add(segmentIdMap);
			}
		}
		boundMap.put("LIST_SEGMENT_ID", listSegmentId);
		listBound.add(boundMap);
		return listBound;
	}
	
	private static DataMap buildListBoundDataMap(Bound bound, boolean isPartOfLpo)
	{
		// Same content as buildListBoundDataList but returns the bare map, so a caller can put
		// several bounds into one LIST_BOUND.
		DataMap boundMap = new DataMap();
		if(isPartOfLpo)
		{
			boundMap.put("BOUND_ID", Integer.valueOf(bound.getBoundId()));	
		}
		DataList listSegmentId = new DataList();
		List<Integer> listSegment = bound.getSegmentList();
		if(listSegment != null && !listSegment.isEmpty())
		{
			Iterator<Integer> segmentIterator = listSegment.iterator();
			while(segmentIterator.hasNext())
			{
				Integer segment = segmentIterator.next();
				DataMap segmentIdMap = new DataMap();
				segmentIdMap.put("SEGMENT_ID", segment);
				listSegmentId.add(segmentIdMap);
			}
		}
		boundMap.put("LIST_SEGMENT_ID", listSegmentId);
		return boundMap;
	}
	

	/**
	 * This method fills LIST_TRAVELLER_SEGMENT_OPTIONS_ATC requesting the previous PTC for the
	 * unchanged bounds of the itinerary if only one flight changed
	 * @param fareInput
	 * @param travellerGroup
	 */
	public static void requestPreviousPtcForUnchangedBoundSDflow(DataMap fareInput, TravellerGroup travellerGroup)
	{
		//Get list of element update and extract the unchanged bounds
		DataList listElementUpdateDl = fareInput.getAsDataList("LIST_ELEMENT_UPDATE");
		DataList listItinerary = fareInput.getAsDataList("LIST_ITINERARY");
		// Acts only when there is exactly one element update and a non-empty itinerary; with
		// several updates it returns at once.
		if(listElementUpdateDl == null || listElementUpdateDl.isEmpty() || listElementUpdateDl.getElementCount() > 1
				|| listItinerary == null || listItinerary.isEmpty())
		{
			return;
		}
		DataList listPricingOptionsDl = fareInput.getAsDataList("LIST_PRICING_OPTIONS");
		DataMap listPricingOptionsDm = null;
		boolean newOptions = false;
		// Three cases: an absent list is built new and attached only at the end; a non-empty list
		// gives its first map; an existing empty list gets a new map added in place.
		if (listPricingOptionsDl == null)
		{
			listPricingOptionsDl = new DataList();
			listPricingOptionsDm = new DataMap();
			listPricingOptionsDl.add(listPricingOptionsDm);
			newOptions = true;
		}
		else if(!listPricingOptionsDl.isEmpty())
		{
			listPricingOptionsDm = listPricingOptionsDl.getFirstDataMap();
		}
		//LIST_PRICING_OPTIONS is not null but empty: fill the existing list
		else
		{
			listPricingOptionsDm = new DataMap();
			listPricingOptionsDl.add(listPricingOptionsDm);
		}
		
		// Look for the only unchanged bound id
		for (int elementIndex = 0; elementIndex < listItinerary.getElementCount() ; elementIndex++) 
		{
			// Reset for each element so an earlier match does not carry over.
			int unchangedBoundId = -1;
			DataMap elementDm = listItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT");
			// With a single update this loop runs once: an element is unchanged when its ITEM_ID
			// differs from the update's ITEM_ID. Example: update ITEM_ID 2 and itinerary ITEM_IDs
			// 1 and 2 give element 1 as unchanged and skip element 2.
			for (int elementUpdateIndex = 0; elementUpdateIndex < listElementUpdateDl.getElementCount(); elementUpdateIndex++)
			{
				Integer elementUpdateItemId = listElementUpdateDl.getDataMapAt(elementUpdateIndex).getInteger("ITEM_ID");
				if (elementUpdateItemId == null)
				{
					if (s_logger.isInfoEnabled())
					{
						s_logger.info("ITEM_ID not present in LIST_ELEMENT_UPDATE!!!");
					}
					// Returns at once; options already added for earlier elements stay in the
					// pricing options map, and a newly built list is then not stored in fareInput.
					return;
				}
				Integer elementId = elementDm.getInteger("ITEM_ID");
				if (elementId == null)
				{
					if (s_logger.isInfoEnabled())
					{
						s_logger.info("ITEM_ID not present in LIST_ELEMENT!!!");
					}
					return;
				}
				// The element id is different from the bound id of the element update => it is unchanged
				if (elementId.intValue() != elementUpdateItemId.intValue())
				{
					unchangedBoundId = elementId;
					break;
				}
			}
			//Element unchanged found
			if (unchangedBoundId != -1)
			{
				DataList listSegmentDl = elementDm.getAsDataList("LIST_SEGMENT");
				// The bound id stays 0 and false is passed below, so these options carry no
				// BOUND_ID and are matched by segment ids only.
				Bound unchangedBound = new Bound(0);
				for (int segmentIndex = 0; segmentIndex < listSegmentDl.getElementCount(); segmentIndex++) 
				{
					Integer segmentId = listSegmentDl.getDataMapAt(segmentIndex).getInteger("SEGMENT_ID");
					//Segments without SEGMENT_ID are skipped
					if (segmentId!=null)
					{
						unchangedBound.addSegment(segmentId);
					}
				}
				requestPreviousPtcForUnchangedBoundPerSegment(unchangedBound, listPricingOptionsDm, travellerGroup, false);
			}
		}
		//All itinerary bounds traversed
		if (!listPricingOptionsDl.isEmpty() && newOptions)
		{
			// Only a newly built list must be stored; an existing one was changed in place.
			fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
		}
	}
	
	
	/**
	 * Return the array of integers with the segment ids of the given array of {@link Segment} objects
	 * 
	 * @param segments
	 * @return
	 */
	public static int[] getSegmentIdArray (Segment[] segments)
	{
		// Same length and order as the input; a null array throws at the length read.
		int[] segmentIds = new int[segments.length];
		for (int segmentIndex = 0; segmentIndex < segments.length; segmentIndex++)
		{
			segmentIds[segmentIndex] = segments[segmentIndex].getId();
		}
		return segmentIds;
	}
	
	/**
	 * Replaces the input segment ids of the given bound by the matching internal segment ids
	 * 
	 * @param listPricingOptions
	 * @param boundId
	 * @param inputSegmentIds
	 * @param internalSegmentIds
	 */
	public static void updateInputWithInternalSegmentIds (DataMap listPricingOptions, int boundId, int[]inputSegmentIds, int[] internalSegmentIds)
	{
		// check for correct input
		if (listPricingOptions != null && !listPricingOptions.isEmpty() && inputSegmentIds != null && inputSegmentIds.length != 0 &&
				internalSegmentIds != null && internalSegmentIds.length != 0 && inputSegmentIds.length == internalSegmentIds.length)
		{
			if (!listPricingOptions.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"))
			{
				return;
			}
			else 
			{
				DataList listTravellerSegmentOptions = listPricingOptions.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
				for (int optsIndex = 0; optsIndex < listTravellerSegmentOptions.getElementCount(); optsIndex++)
				{
					DataMap optsDm = listTravellerSegmentOptions.getDataMapAt(optsIndex);
					DataList listBound = optsDm.getDataList("LIST_BOUND");
					for (int boundIndex = 0; boundIndex < listBound.getElementCount(); boundIndex++)
					{
						// get current bound id
						Integer inputBoundId = listBound.getDataMapAt(boundIndex).getInteger("BOUND_ID");
						// A bound without BOUND_ID is treated as matching any boundId.
						if (inputBoundId == null || inputBoundId.intValue() == boundId)
						{
							// if current bound id is either null or the same as the one to be compared to
							DataList listSegmentId = listBound.getDataMapAt(boundIndex).getDataList("LIST_SEGMENT_ID");
							
							for (int segmentIdIndex = 0; segmentIdIndex < listSegmentId.getElementCount(); segmentIdIndex++)
							{
								// get current segment id
								Integer segmentId = listSegmentId.getDataMapAt(segmentIdIndex).getInteger("SEGMENT_ID");
								if (segmentId != null)
								{
									// The loop does not break and compares with the original
									// segmentId, so a replaced value is never remapped. Example:
									// input [10, 1] and internal [1, 5] turn 10 into 1, not 5;
									// with a repeated input id the last pair wins.
									for (int i = 0; i < inputSegmentIds.length; i++)
									{
										// update the segment ids with the internal segment ids
										if (segmentId.intValue() == inputSegmentIds[i])
										{
											listSegmentId.getDataMapAt(segmentIdIndex).put("SEGMENT_ID", Integer.valueOf(internalSegmentIds[i]));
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
	 * Request FareMaster for the web discount of the PTC ADT
	 * 
	 * @param fareInput
	 * @param isScheduleDriven
	 * @param travellerGroup
	 */
	public static void requestWebDiscountForAdultPax(DataMap fareInput, boolean isScheduleDriven, TravellerGroup travellerGroup)
	{
		// Null means input was missing, empty means no changed bound; both end the request.
		List<Bound> changedBounds = determineChangedBounds(fareInput, isScheduleDriven);
		if(changedBounds == null || changedBounds.isEmpty())
		{
			// nothing to request since no changed bounds are found
			return;
		}
		
		// returns the adult paxes without a PTC association in the input, with the bounds to request (null when requested per pax)
		Map<Integer, List<Bound>> paxWithoutPtcAssociation = determinePaxWithoutPtcAssociation(fareInput, 
				travellerGroup, changedBounds, isScheduleDriven);
		if(paxWithoutPtcAssociation == null || paxWithoutPtcAssociation.isEmpty())
		{
			return;
		}
		// Non-empty changed bounds imply LIST_ELEMENT_UPDATE was present, which isBoundIdUsed
		// reads.
		boolean useBoundId = isBoundIdUsed(fareInput.getDataList("LIST_ELEMENT_UPDATE"), isScheduleDriven);
		
		// determinePaxWithoutPtcAssociation fills each map with either all null or all non-null
		// values, so this flag reflects every entry.
		boolean isPtcPerSegment = false;
		
		DataList listTravellerOptionsDl = new DataList();
		Iterator<Map.Entry<Integer, List<Bound>>> entryIterator = paxWithoutPtcAssociation.entrySet().iterator();
		while (entryIterator.hasNext())
		{
			Map.Entry<Integer, List<Bound>> entry = entryIterator.next();
			Integer travellerId = entry.getKey();
			List<Bound> bounds = entry.getValue();
			DataMap listTravellerOptionsDm = new DataMap();
			listTravellerOptionsDm.put("LIST_TRAVELLER_ID", buildListTravellerIdDataList(
					travellerGroup.getNonInfant(travellerId.intValue())));
			listTravellerOptionsDm.put("DISCOUNT_INFO", buildRequestWebDiscountDataMap());
			if(bounds != null)
			{
				// build and add LIST_BOUND for each changed bound
				isPtcPerSegment = true;
				DataList listBoundDl = new DataList();
				for (int boundsIndex = 0; boundsIndex < bounds.size(); boundsIndex++)
				{
					// With useBoundId false the bound maps carry only segment ids.
					listBoundDl.add(buildListBoundDataMap(bounds.get(boundsIndex), useBoundId));
				}
				if(!listBoundDl.isEmpty())
				{
					listTravellerOptionsDm.put("LIST_BOUND", listBoundDl);
				}
			}
			listTravellerOptionsDl.add(listTravellerOptionsDm);
		}
		
		boolean newPricingOptions = false;
		boolean newPtcOptions = false;
		DataList listPricingOptionsDl = fareInput.getDataList("LIST_PRICING_OPTIONS");
		// A null or empty list is replaced by a new detached one; an existing empty list is not
		// reused here.
		if(listPricingOptionsDl == null || listPricingOptionsDl.isEmpty())
		{
			newPricingOptions = true;
			listPricingOptionsDl = new DataList();
			DataMap listPricingOptionsDm = new DataMap();
			listPricingOptionsDl.add(listPricingOptionsDm);
		}
		DataMap listPricingOptionsDm = listPricingOptionsDl.getFirstDataMap();
		DataList listTravellerPricingSegmentOptionsDl = null;
		// Per-segment requests go into LIST_TRAVELLER_SEGMENT_OPTIONS_ATC, per-passenger requests
		// into LIST_TRAVELLER_PRICING_OPTIONS.
		if(isPtcPerSegment)
		{
			if(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"))
			{
				listTravellerPricingSegmentOptionsDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
			}
			else
			{
				listTravellerPricingSegmentOptionsDl = new DataList();
				newPtcOptions = true;
			}
		}
		else
		{
			if(listPricingOptionsDm.isThere("LIST_TRAVELLER_PRICING_OPTIONS"))
			{
				listTravellerPricingSegmentOptionsDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_PRICING_OPTIONS");
			}
			else
			{
				listTravellerPricingSegmentOptionsDl = new DataList();
				newPtcOptions = true;
			}
		}
		// The web-discount options are appended after any options the caller already supplied.
		listTravellerPricingSegmentOptionsDl.addAll(listTravellerOptionsDl);
		if(!listTravellerPricingSegmentOptionsDl.isEmpty())
		{
			// Existing lists were changed in place; only newly built ones need to be stored.
			if (newPtcOptions)
			{
				listPricingOptionsDm.put(isPtcPerSegment ? "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC" 
						: "LIST_TRAVELLER_PRICING_OPTIONS", listTravellerPricingSegmentOptionsDl); 
			}
			if(newPricingOptions)
			{
				fareInput.put("LIST_PRICING_OPTIONS", listPricingOptionsDl);
			}	
		}
	}

	/**
	 * @param fareInput
	 * @param isScheduleDriven
	 * @return
	 */
	static List<Bound> determineChangedBounds(DataMap fareInput, boolean isScheduleDriven)
	{	
		List<Bound> changedBounds = new ArrayList<Bound>();
		DataList listElementUpdateDl = fareInput.getAsDataList("LIST_ELEMENT_UPDATE");
		DataList listItinerary = fareInput.getAsDataList("LIST_ITINERARY");
        // LIST_BOUND_SEGMENT_MAP, as built by addBoundToSegmentMapping, takes precedence; its
        // entries hold an ELEMENT clone, and elementIndex then counts map positions rather than
        // itinerary positions.
        if(fareInput.isThere("LIST_BOUND_SEGMENT_MAP"))
        {
            listItinerary = fareInput.getDataList("LIST_BOUND_SEGMENT_MAP");
        }

		if(listElementUpdateDl == null || listElementUpdateDl.isEmpty()
				|| listItinerary == null || listItinerary.isEmpty())
		{
			// Null signals missing input, while an empty list means no bound was found changed.
			return null;
		}
		
		
		// Look for the changed bounds
		for (int elementIndex = 0; elementIndex < listItinerary.getElementCount() ; elementIndex++) 
		{
			int changedBoundId = -1;
			DataMap elementDm = listItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT");
			for (int elementUpdateIndex = 0; elementUpdateIndex < listElementUpdateDl.getElementCount(); elementUpdateIndex++)
			{
				Integer elementUpdateItemId = listElementUpdateDl.getDataMapAt(elementUpdateIndex).getInteger("ITEM_ID");
				if (elementUpdateItemId == null)
				{
					if (s_logger.isInfoEnabled())
					{
						s_logger.info("ITEM_ID not present in LIST_ELEMENT_UPDATE!!!");
					}
					// A single update without ITEM_ID aborts the whole computation with null.
					return null;
				}
				Integer elementId = elementDm.getInteger("ITEM_ID");
				if (elementId == null)
				{
					if (s_logger.isInfoEnabled())
					{
						s_logger.info("ITEM_ID not present in LIST_ELEMENT!!!");
					}
					return null;
				}
				// Schedule-driven: any update with the element's ITEM_ID marks it changed whatever
				// its TYPE; otherwise the TYPE must also be C.
				if(isScheduleDriven)
				{
					if (elementId.intValue() == elementUpdateItemId.intValue())
					{
						changedBoundId = elementId;
						break;
					}
				}
				else
				{
					String elementUpdateAction = listElementUpdateDl.getDataMapAt(elementUpdateIndex).getString("TYPE");
					if (elementId.intValue() == elementUpdateItemId.intValue()
							&& "C".equals(elementUpdateAction))
					{
						changedBoundId = elementId;
						break;
					}
				}
			}
			//Element changed found
			if (changedBoundId != -1)
			{
				DataList listSegmentDl = elementDm.getAsDataList("LIST_SEGMENT");
				Bound changedBound = new Bound(0);
				// The bound id is the element's position only when bound ids are used, else 0.
				// Example: not schedule-driven, updates [K, C] with ITEM_IDs 1 and 2, itinerary
				// ITEM_IDs 1 and 2 give one Bound with id 1 and the second element's segment ids.
				if(isBoundIdUsed(listElementUpdateDl, isScheduleDriven))
				{
					changedBound.setBoundId(elementIndex);
				}
				for (int segmentIndex = 0; segmentIndex < listSegmentDl.getElementCount(); segmentIndex++) 
				{
					Integer segmentId = listSegmentDl.getDataMapAt(segmentIndex).getInteger("SEGMENT_ID");
					//Segments without SEGMENT_ID are skipped
					if (segmentId!=null)
					{
						changedBound.addSegment(segmentId);
					}
				}
				changedBounds.add(changedBound);
			}
		}
		return changedBounds;
	}

	/**
	 * @param fareInput
	 * @param travellerGroup
	 * @param changedBounds
	 * @param isScheduleDriven
	 * @return
	 */
	static Map<Integer, List<Bound>> determinePaxWithoutPtcAssociation(DataMap fareInput, TravellerGroup travellerGroup, 
			List<Bound> changedBounds, boolean isScheduleDriven)
	{
		DataList listElementUpdateDl = fareInput.getAsDataList("LIST_ELEMENT_UPDATE");
		// PRICING_TYPE is read only in the branch without caller options.
		String pricingType = fareInput.getString("PRICING_TYPE");
		if(listElementUpdateDl == null || listElementUpdateDl.isEmpty())
		{
			return null;
		}
		Map<Integer, List<Bound>> result = new HashMap<Integer, List<Bound>>();
		Iterator<NonInfant> nonInfantIterator = travellerGroup.nonInfantIterator();
		DataList listPricingOptionsDl = fareInput.getAsDataList("LIST_PRICING_OPTIONS");
		DataMap listPricingOptionsDm = null;
		// there are traveller options in LIST_PRICING_OPTIONS
		if(listPricingOptionsDl != null && !listPricingOptionsDl.isEmpty() 
				&& (listPricingOptionsDl.getFirstDataMap().isThere("LIST_TRAVELLER_PRICING_OPTIONS") 
						|| listPricingOptionsDl.getFirstDataMap().isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC")))
		{
			if(listPricingOptionsDl.isEmpty())
			{
				if (s_logger.isInfoEnabled())
				{
					s_logger.info("LIST_PRICING_OPTIONS is NOT NULL but it is EMPTY!");
				}
				return null;
			}
			else
			{
				listPricingOptionsDm = listPricingOptionsDl.getFirstDataMap();
				// Per-passenger options take precedence when both tags are present.
				if(listPricingOptionsDm.isThere("LIST_TRAVELLER_PRICING_OPTIONS"))
				{
					DataList listTravellerPricingOptionsDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_PRICING_OPTIONS");
					Set<Integer> paxIdSet = getNonInfantPaxIdSetFromInput(listTravellerPricingOptionsDl);
					
					while(nonInfantIterator.hasNext())
					{
						Traveller traveller = nonInfantIterator.next();
						// ADT travellers not named in any per-passenger option get null, meaning a
						// per-passenger request. Example: ADT travellers 1 and 2 with an option
						// naming 1 give {2: null}.
						if(traveller.getType().equals("ADT") && !paxIdSet.contains(traveller.getTravellerId()))
						{
							result.put(traveller.getTravellerId(), null);
						}
					}
				}
				//LIST_TRAVELLER_SEGMENT_OPTIONS
				else if(listPricingOptionsDm.isThere("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"))
				{
					DataList listTravellerSegmentOptionsAtcDl = listPricingOptionsDm.getDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
					while(nonInfantIterator.hasNext())
					{
						Traveller traveller = nonInfantIterator.next();
						if(traveller.getType().equals("ADT"))
						{
							// Computes which changed-bound segments this traveller's ATC options
							// do not cover; a traveller fully covered gets no entry.
							List<Bound> inputSegmentAssociation = getNonInfantTravellerListBoundAssociation(traveller.getTravellerId(), listTravellerSegmentOptionsAtcDl);
							List<Bound> differenceBound = getDifferenceBoundAssociation(changedBounds, inputSegmentAssociation);
							if(differenceBound != null && !differenceBound.isEmpty())
							{
								result.put(traveller.getTravellerId(), differenceBound);
							}
						}
					}
				}
			}
		}
		else
		{
			while(nonInfantIterator.hasNext())
			{
				Traveller traveller = nonInfantIterator.next();
				if("ADT".equals(traveller.getType()))
				{
					if(isScheduleDriven)
					{
						// Every ADT entry refers to the same changedBounds list instance.
						result.put(traveller.getTravellerId(), changedBounds);
					}
					else
					{
						if(pricingType != null)
						{
							if("C".equals(pricingType))
							{
								result.put(traveller.getTravellerId(), changedBounds);
							}
							else if("I".equals(pricingType))
							{
								result.put(traveller.getTravellerId(), null);
							}
						}
						else
						{
							// A null PRICING_TYPE returns null at the first ADT traveller reached,
							// discarding entries already collected.
							return null;
						}
					}
				}
			}
		}
		return result;
	}
	/**
	 * @param travellerId
	 * @param listTravellerSegmentOptionsAtcDl
	 * @return
	 */
	static List<Bound> getNonInfantTravellerListBoundAssociation(int travellerId, DataList listTravellerSegmentOptionsAtcDl)
	{
		if(listTravellerSegmentOptionsAtcDl == null || listTravellerSegmentOptionsAtcDl.isEmpty())
		{
			// Null here makes getDifferenceBoundAssociation return all changed bounds.
			return null;
		}
		
		List<Bound> result = new ArrayList<Bound>();
		// bound ID: segment Ids
		for(int optionsIndex = 0; optionsIndex < listTravellerSegmentOptionsAtcDl.getElementCount(); optionsIndex++)
		{
			DataMap listTravellerSegmentOptionsAtcDm = listTravellerSegmentOptionsAtcDl.getDataMapAt(optionsIndex);
			// Options without LIST_TRAVELLER_ID are logged and skipped.
			if(!listTravellerSegmentOptionsAtcDm.isThere("LIST_TRAVELLER_ID"))
			{
				if (s_logger.isInfoEnabled())
				{
					s_logger.info("LIST_TRAVELLER_OPTIONS does not contain mandatory tag LIST_TRAVELLER_ID");
				}
			}
			else
			{
				// boolean to indicate if we are interested in this option, if we found the interesting pax
				boolean foundInterestedTraveller = false;
				// we are interested in PTC per pax, so infants are to be ignored (tag IS_INFANT set to true)
				// paxes may have different ptc associations per pax
				DataList listTravellerIdDl = listTravellerSegmentOptionsAtcDm.getDataList("LIST_TRAVELLER_ID");
				for(int travellerIdIndex = 0; travellerIdIndex < listTravellerIdDl.getElementCount(); travellerIdIndex++)
				{
					DataMap listTravellerIdDm = listTravellerIdDl.getDataMapAt(travellerIdIndex);
					boolean isInfant = false;
					// A missing IS_INFANT counts as non-infant.
					if(listTravellerIdDm.isThere("IS_INFANT"))
					{
						isInfant = listTravellerIdDm.getBool("IS_INFANT");
					}
					// a list of travellers can contain both infants and non infants,
					// infants are discarded since the non infant passenger is looked for
					if(!isInfant && travellerId == listTravellerIdDm.getInteger("TRAVELLER_ID").intValue())
					{
						foundInterestedTraveller = true;
						break;
					}						
				}
				// if interesting pax was found, populate list of bounds with current association
				if(foundInterestedTraveller)
				{
					DataList listBoundDl = listTravellerSegmentOptionsAtcDm.getDataList("LIST_BOUND");
					for(int boundIndex = 0; boundIndex < listBoundDl.getElementCount(); boundIndex++)
					{
						DataMap listBoundDm = listBoundDl.getDataMapAt(boundIndex);
						// A missing BOUND_ID becomes 0, which matches the Bound(0) built by
						// determineChangedBounds when bound ids are not used.
						int boundId = 0;
						if(listBoundDm.isThere("BOUND_ID"))
						{
							boundId = listBoundDm.getInteger("BOUND_ID");
						}
						DataList listSegmentIdDl = listBoundDm.getDataList("LIST_SEGMENT_ID");
						for(int segmentIdIndex = 0; segmentIdIndex < listSegmentIdDl.getElementCount(); segmentIdIndex++)
						{
							DataMap listSegmentIdDm = listSegmentIdDl.getDataMapAt(segmentIdIndex);
							// addSegment merges segments from all of the traveller's options under
							// their bound id.
							addSegment(boundId, listSegmentIdDm.getInteger("SEGMENT_ID"), result);
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the bound/segment associations of the changed bounds that are not covered by the input bounds
	 * @param changedBounds
	 * @param inputBounds
	 * @return
	 */
	static List<Bound> getDifferenceBoundAssociation(List<Bound> changedBounds, List<Bound> inputBounds)
	{
		if(changedBounds == null || changedBounds.isEmpty())
		{
			return null;
		}
		//if changedBounds is not empty but inputBounds is
		if(inputBounds == null || inputBounds.isEmpty())
		{
			// The same list instance is returned, not a copy.
			return changedBounds;
		}
		// Segments are grouped into sets by bound id, so bounds with the same id merge and
		// repeated segments collapse; the sets are new, so removeAll below leaves the Bound
		// objects unchanged.
		Map<Integer, Set<Integer>> changedMap = new HashMap<Integer, Set<Integer>>();
		Map<Integer, Set<Integer>> inputMap = new HashMap<Integer, Set<Integer>>();
		for(int changedIndex = 0; changedIndex < changedBounds.size(); changedIndex++)
		{
			// add segments to existing bound or built new bound association and add segments 
			Bound changedBound = changedBounds.get(changedIndex);
			Set<Integer> changedSegments = changedMap.get(changedBound.getBoundId());
			if(changedSegments == null)
			{
				changedSegments = new HashSet<Integer>();
			}
			changedSegments.addAll(changedBound.getSegmentList());
			changedMap.put(changedBound.getBoundId(), changedSegments);
		}
		for(int inputIndex = 0; inputIndex < inputBounds.size(); inputIndex++)
		{
			// add segments to existing bound or built new bound association and add segments 
			Bound inputBound = inputBounds.get(inputIndex);
			Set<Integer> inputSegments = inputMap.get(inputBound.getBoundId());
			if(inputSegments == null)
			{
				inputSegments = new HashSet<Integer>();
			}
			inputSegments.addAll(inputBound.getSegmentList());
			inputMap.put(inputBound.getBoundId(), inputSegments);
		}
		List<Bound> differenceBounds = new ArrayList<Bound>();
		Iterator<Map.Entry<Integer, Set<Integer>>> changedEntryIterator = changedMap.entrySet().iterator();
		while(changedEntryIterator.hasNext())
		{
			Map.Entry<Integer, Set<Integer>> changedEntry = changedEntryIterator.next();
			Integer changedKey = changedEntry.getKey();
			Set<Integer> changedValue = changedEntry.getValue();
			Set<Integer> inputValue = inputMap.get(changedKey);
			// remove seg ids in input from seg ids in changed 
			if(inputValue != null)
			{
				// Per bound id, the input's segments are removed from the changed ones; bound ids
				// present only in the input are ignored. Example: changed {0: [3, 4]} with input
				// {0: [3]} gives {0: [4]}; with input {1: [3]} it gives {0: [3, 4]}.
				changedValue.removeAll(inputValue);
			}
			// each seg id from changed that is not in input is added to the list of bounds
			if(!changedValue.isEmpty())
			{
				Iterator<Integer> segmentIterator = changedValue.iterator();
				while(segmentIterator.hasNext())
				{
					// The order of the result follows HashMap iteration over bound ids; within a
					// bound, addSegment sorts the segments.
					addSegment(changedKey, segmentIterator.next(), differenceBounds);
				}
			}
		}
		return differenceBounds;
	}
	
	/**
	 * @param listTravellerOptions
	 * @return
	 */
	private static Set<Integer> getNonInfantPaxIdSetFromInput(DataList listTravellerOptions)
	{
		// Collects the TRAVELLER_ID of every non-infant entry across all options; repeated ids
		// collapse in the set.
		Set<Integer> paxIdSet = new HashSet<Integer>();
		for(int optionsIndex = 0; optionsIndex < listTravellerOptions.getElementCount(); optionsIndex++)
		{
			DataMap listTravellerPricingOptionsDm = listTravellerOptions.getDataMapAt(optionsIndex);
			if(!listTravellerPricingOptionsDm.isThere("LIST_TRAVELLER_ID"))
			{
				if (s_logger.isInfoEnabled())
				{
					s_logger.info("LIST_TRAVELLER_OPTIONS does not contain mandatory tag LIST_TRAVELLER_ID");
				}
			}
			else
			{
				DataList listTravellerIdDl = listTravellerPricingOptionsDm.getDataList("LIST_TRAVELLER_ID");
				for(int travellerIdIndex = 0; travellerIdIndex < listTravellerIdDl.getElementCount(); travellerIdIndex++)
				{
					DataMap listTravellerIdDm = listTravellerIdDl.getDataMapAt(travellerIdIndex);
					boolean isInfant = false;
					if(listTravellerIdDm.isThere("IS_INFANT"))
					{
						isInfant = listTravellerIdDm.getBool("IS_INFANT");
					}
					if(!isInfant)
					{
						paxIdSet.add(listTravellerIdDm.getInteger("TRAVELLER_ID"));
					}
				}
			}
		}
		return paxIdSet;
	}
	
	/**
	 * Bound ids are used only when not schedule driven and both element updates have a type
	 * 
	 * @param listElementUpdateDl
	 * @param isScheduleDriven
	 * @return
	 */
	private static boolean isBoundIdUsed (DataList listElementUpdateDl, boolean isScheduleDriven)
    {
        // True only when not schedule-driven and there are exactly two updates, both with some
        // TYPE. Example: [K, C] gives true; one update or a missing TYPE gives false.
        if (!isScheduleDriven && listElementUpdateDl.getElementCount() == 2)
        {
            String outboundAction = listElementUpdateDl.getDataMapAt(0).getString("TYPE");
            String inboundAction = listElementUpdateDl.getDataMapAt(1).getString("TYPE");
            if (outboundAction != null && inboundAction != null)
            {
                return true;
            }
        }
        return false;
    }
}
