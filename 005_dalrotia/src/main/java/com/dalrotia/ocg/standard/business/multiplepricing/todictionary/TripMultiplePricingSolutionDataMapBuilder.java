package com.dalrotia.ocg.standard.business.multiplepricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * DataMap builder to be used as specialization of the trip DM (with solution only corresponding to the pricing result of given trip).
 */
public class TripMultiplePricingSolutionDataMapBuilder extends TripMultiplePricingDataMapBuilder
{
	/**
	 * Shared by every caller through getInstanceOf, so build must keep no per-call state in
	 * fields.
	 */
	private static final TripMultiplePricingSolutionDataMapBuilder m_instance = new TripMultiplePricingSolutionDataMapBuilder();

	/**
	 * Constructor.
	 */
	private TripMultiplePricingSolutionDataMapBuilder()
	{
	}

	/**
	 * Returns static instance of this class.
	 * 
	 * @return the instance of this class.
	 */
	public static DataMapBuilderInterface<Trip> getInstanceOf()
	{
		return m_instance;
	}

	/**
	 * Builds a data map for a trip in the MultiplePricing context.
	 * 
	 * @param trip a trip object
	 * @param context a data map builder context
	 * @return a trip data map
	 */
	@Override
	public DataMap build(Trip trip, DataMapBuilderContext context)
	{
		// The parent map is built first, and LIST_SEGMENT_ID is then added to it, replacing any
		// entry the parent stored under that key.
		DataMap tripOutput = super.build(trip, context);

		Itinerary itinerary = trip.getItinerary();

		// Holds one DataMap per segment, in element order and then segment order. Duplicate ids
		// are kept, and an itinerary without segments still yields an empty list.
		DataList listSegmentId = new DataList();
		DataMap dmSegment = null;
		Iterator elementIterator = itinerary.elementIterator();
		// add the id of every segment of the itinerary
		while(elementIterator.hasNext())
		{
			Element element = (Element) elementIterator.next();
			Element.SegmentIterator segmentIterator = element.segmentIterator();
			while(segmentIterator.hasNext())
			{
				Segment segment = segmentIterator.next();
				dmSegment = new DataMap();
				dmSegment.put("SEGMENT_ID", Integer.valueOf(segment.getId()));
				listSegmentId.add(dmSegment);
			}
		}
		tripOutput.put("LIST_SEGMENT_ID", listSegmentId);
		return tripOutput;
	}
}
