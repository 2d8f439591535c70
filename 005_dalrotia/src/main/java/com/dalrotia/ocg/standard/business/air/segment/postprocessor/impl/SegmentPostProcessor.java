/*
 * Applies a configured chain of post processors to every segment of a response. It walks
 * LIST_AVAILABILITY, then each availability's LIST_FLIGHT, then each flight's LIST_SEGMENT. Null
 * availabilities, flights and segments are skipped, and each segment map goes to every processor
 * in list order. The call returns early, doing nothing, when no processors are configured or the
 * response has no availability list.
 */
package com.dalrotia.ocg.standard.business.air.segment.postprocessor.impl;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.PostProcessor;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

public class SegmentPostProcessor implements PostProcessor<DataMap>
{
    private static final Logger s_logger = LoggerFactory.getLogger(SegmentPostProcessor.class);

    private List<PostProcessor<DataMap>> m_listSegmentPostProcessor;

    public SegmentPostProcessor(List<PostProcessor<DataMap>> listSegmentPostProcessor)
    {
	m_listSegmentPostProcessor = listSegmentPostProcessor;
    }

    @Override
    public void postProcess(DataMap response, SiteContext siteContext)
    {
	s_logger.info("void postProcess(DataMap response, SiteContext siteContext)");

	// A null or empty processor list ends the call before the response is read.
	if (m_listSegmentPostProcessor == null || m_listSegmentPostProcessor.isEmpty())
	{
	    s_logger.info("void postProcess(DataMap response, SiteContext siteContext) : No post processor to run at segment level!");
	    return;
	}

	DataList listAvailabilities = response.getAsDataList("LIST_AVAILABILITY");

	if (listAvailabilities == null)
	{
	    return;
	}

	DataMap availability = null;
	DataList listFlights = null;
	DataMap flight = null;
	DataMap segment = null;
	Iterator<PostProcessor<DataMap>> itSegmentPostProcessor = null;

	int listAvailabilitiesCount = listAvailabilities.getElementCount();
	int listFlightsCount = 0;
	int listSegmentsCount = 0;

	for (int iListAvailabilities = 0; iListAvailabilities < listAvailabilitiesCount; iListAvailabilities++)
	{
	    availability = listAvailabilities.getDataMapAt(iListAvailabilities);
	    if (availability != null)
	    {
		listFlights = availability.getAsDataList("LIST_FLIGHT");
		// Availabilities with no flight list, or an empty one, are skipped.
		if (listFlights != null && listFlights.size() >= 1)
		{
		    listFlightsCount = listFlights.getElementCount();
		    for (int iListFlights = 0; iListFlights < listFlightsCount; iListFlights++)
		    {
			flight = listFlights.getDataMapAt(iListFlights);
			if (flight != null)
			{
			    DataList listSegments = flight.getAsDataList("LIST_SEGMENT");

			    listSegmentsCount = listSegments.getElementCount();
			    for (int iListSegments = 0; iListSegments < listSegmentsCount; iListSegments++)
			    {
				segment = listSegments.getDataMapAt(iListSegments);
				if (segment != null)
				{
				    // A new iterator per segment is required, because one shared iterator would be
				    // exhausted after the first segment and later segments would get no
				    // processing.
				    itSegmentPostProcessor = m_listSegmentPostProcessor.iterator();
				    while (itSegmentPostProcessor.hasNext())
				    {
					PostProcessor<DataMap> postProcessor = itSegmentPostProcessor.next();
					// Every processor receives the same segment map, so changes made by an earlier
					// one are visible to those after it.
					postProcessor.postProcess(segment, siteContext);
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
