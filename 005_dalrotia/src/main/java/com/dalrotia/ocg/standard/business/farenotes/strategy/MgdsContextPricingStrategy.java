package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implementation of a {@link AbstractFareNotesContextPricingStrategy}
 * @see AbstractFareNotesContextPricingStrategy
 */
public class MgdsContextPricingStrategy extends AbstractFareNotesContextPricingStrategy
{
	/**
	 * Logger for current class.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(MgdsContextPricingStrategy.class);

	/**
	 * Constructor.
	 * @param request the element request which triggers FareNotes creation,
	 *            never <code>null</code>
	 * @param siteContext the current CAP of the request, never <code>null</code>
	 */
	public MgdsContextPricingStrategy(DataMap request, SiteContext siteContext)
	{
		super(request, siteContext);
	}

	@Override
	protected Logger getLogger()
	{
		return s_logger;
	}

	/** {@inheritDoc} */
	@Override
	public void preparePricing(FareNotes fareNotes)
	{
		// there is no pricing for mgds
		return;
	}

	/** {@inheritDoc} */
	@Override
	public boolean price() throws FareBaseException, CommandException
	{
		// there is no pricing for mgds
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public void updatePostContextPricing(FareNotes fareNotes)
	{
		// compile information for future use
		DataList listFareInfo = getInputRequest().getAsDataList("LIST_FARE_INFO");// PO_FARENOTE_INFO/GRP_FARE_ELEMENT
		// LIST_FARE_INFO must be present, since handleMgdsProcess counts its elements without a
		// null check. LIST_ITINERARY is needed as soon as a fare info has related segments.
		DataList listItinerary = getInputRequest().getAsDataList("LIST_ITINERARY"); // ALL_REALSEG
		DataMap fareNotesInfo = handleMgdsProcess(listFareInfo, listItinerary);
		// The CLASS_OF_SERVICE values are written into the maps held by listFareInfo, and the
		// returned map wraps that same list.
		fareNotes.setFareNotesInfo(fareNotesInfo);

		// add one fare id for normal flow (means ok from PO_FNP)
		// and to provide rbd in PS_FNE
		fareNotes.setFareType(getInputRequest());
		fareNotes.setCorporateCode(getInputRequest());
		fareNotes.setRulePCC(getInputRequest());
		// This is always a single ADT fare id numbered 1, whatever travellers the request holds.
		addFareID(getFareContext().getDecodeCache().getPTC("ADT"), 1);
		fareNotes.setListFareID(getFareIDList());
	}

	/**
	 * Called by {@link MgdsContextPricingStrategy#updatePostContextPricing(FareNotes)}
	 * <p>
	 * Sets on each related segment of the fare infos the RBD of the matching
	 * itinerary segment, as CLASS_OF_SERVICE.
	 * @param listFareInfo - battery of data for the fare note
	 * @param listItinerary - itineraries holding the segments
	 * @return a map holding the updated fare info list
	 */
	protected DataMap handleMgdsProcess(DataList listFareInfo, DataList listItinerary)
	{
		DataMap fareNotesInfo = new DataMap();
		final int numberOfFareInfo = listFareInfo.getElementCount();
		for (int indexFareInfo = 0; indexFareInfo < numberOfFareInfo; indexFareInfo++)
		{
			DataMap dataMap = listFareInfo.getDataMapAt(indexFareInfo);
			DataList relatedSegmentList = dataMap.getAsDataList("LIST_RELATED_SEGMENT");
			// A fare info without LIST_RELATED_SEGMENT is kept unchanged.
			if (relatedSegmentList != null)
			{
				for (int indexRelatedSegment = 0; indexRelatedSegment < relatedSegmentList.getElementCount(); indexRelatedSegment++)
				{
					String relatedSegmentId =
						relatedSegmentList.getDataMapAt(indexRelatedSegment).getString("SEGMENT_ID");
					// Every matching itinerary segment writes its RBD, so if several match, the
					// last one wins. With no match, no CLASS_OF_SERVICE is set.
					for (int indexItinerary = 0; indexItinerary < listItinerary.getElementCount(); indexItinerary++)
					{
						// Each itinerary must carry ELEMENT with LIST_SEGMENT.
						DataList listItinerarySegments =
							listItinerary.getDataMapAt(indexItinerary).getDataMap("ELEMENT")
								.getAsDataList("LIST_SEGMENT");

						for (int indexItinerarySegment = 0; indexItinerarySegment < listItinerarySegments
							.getElementCount(); indexItinerarySegment++)
						{
							String segmentItineraryId =
								listItinerarySegments.getDataMapAt(indexItinerarySegment).getString("SEGMENT_ID");
							// The itinerary segment id must be non-null because equals is called
							// on it. A null related id never matches.
							if (segmentItineraryId.equals(relatedSegmentId))
							{
								// The RBD is taken from the first cabin and its first RBD, so both
								// lists must be non-empty.
								String rbd =
									listItinerarySegments.getDataMapAt(indexItinerarySegment).getAsDataList("LIST_CABIN")
										.getDataMapAt(0).getAsDataList("LIST_RBD").getDataMapAt(0).getString("RBD");
								listFareInfo.getDataMapAt(indexFareInfo).getAsDataList("LIST_RELATED_SEGMENT")
									.getDataMapAt(indexRelatedSegment).put("CLASS_OF_SERVICE", rbd);
							}
						}
					}
				}
			}
		}
		fareNotesInfo.put("LIST_FARE_INFO", listFareInfo);

		return fareNotesInfo;
	}
}
