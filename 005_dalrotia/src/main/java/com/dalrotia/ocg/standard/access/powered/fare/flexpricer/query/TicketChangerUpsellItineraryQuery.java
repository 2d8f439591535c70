/*
 * Writes one itinerary element per requested segment for ticket changer upsell searches, reusing
 * the base ItineraryQuery helpers for segment reference, locations and flight info. Only the time
 * details differ: the first date/time comes first, then an optional rangeOfDate holding only the
 * time at destination. The element builder entry point emits the itinerary elements alone, with no
 * wrapper.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentTimeAtDestinationRequestElement;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.ItineraryQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.QueryBuilderUtil;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * This class implements requested segment element builders for QueryBuilders, here the difference is isolated to 'timeDetails'.
 *
 */
public class TicketChangerUpsellItineraryQuery extends ItineraryQuery
{
	/**
	 * Class constructor
	 * 
	 * @param mpr
	 *            The request instance
	 * 
	 */
	public TicketChangerUpsellItineraryQuery(CommonFareDrivenRequest mpr)
	{
		super(mpr,"segRef","rangeQualifier");
	}

	@Override
	protected void addITDRangeOfDate(XMLWriter writer, int itineraryIndex) throws IOException
	{
		// The cast requires the request to also implement
		// RequestedSegmentTimeAtDestinationRequestElement; it runs only when the segment has time
		// details.
		RequestedSegmentTimeAtDestinationRequestElement actualRequestTimeAtDest = (RequestedSegmentTimeAtDestinationRequestElement) request;
		if (actualRequestTimeAtDest.hasTimeAtDestinationInformation(itineraryIndex))
		{
			String timeAtDestination = actualRequestTimeAtDest.getRequestedSegmentDayIntervalTimeAtDestination(itineraryIndex);
			// A value rejected as unsupported skips rangeOfDate entirely, so no empty element is
			// written.
			if (QueryBuilderUtil.notSupportedValue(timeAtDestination))
				return;
			writer.openTag("rangeOfDate");
			writer.addElement("timeAtdestination", timeAtDestination);
			writer.closeTag("rangeOfDate");
		}
	}

	@Override
	public void addItinerary(XMLWriter writer) throws IOException
	{
		int num = request.getNumberOfRequestedSegments();
		if( num < 1 )
			return;
		for (int i = 0; i < num; i++)
		{
			// The child order per itinerary is fixed: segment reference, departure, arrival, time
			// details, then flight info.
			writer.openTag("itinerary");
			addRequestedSegmentRef(writer, i);
			addDepartureLocalization(writer, i);
			addArrivalLocalization(writer, i);
			addItineraryTimeDetails(writer, i);
			addItineraryFlightInfo(writer, i);
			writer.closeTag("itinerary");
		}
	}

	@Override
	protected void addItineraryTimeDetails(XMLWriter writer, int itineraryIndex) throws IOException
	{
		if (request.hasRequestedSegmentTimeDetails(itineraryIndex))
		{
			writer.openTag("timeDetails");
			// first date/time details are written before the range of date
			addITDFirstDateTimeDetails(writer, itineraryIndex);
			addITDRangeOfDate(writer, itineraryIndex);
			writer.closeTag("timeDetails");
		}
	}

	@Override
	public void addRequestElementXML(XMLWriter writer) throws IOException
	{
		addItinerary(writer);
	}

}
