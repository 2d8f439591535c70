/*
 * Computes segment times in minutes, with both ends brought to GMT by the city codes of the from
 * and to terminals. getDuration checks that the segment's fields are filled, resolves both city
 * codes, then calls offset. getElapsedTransportationTime starts from getDuration and subtracts
 * each technical stop. Incomplete data yields null rather than an exception.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.TechnicalStop;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.helper.common.location.TerminalLocationHelper;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Date;
import java.util.Iterator;

public abstract class TransportationSegmentHelper
{
	/**
	 * From a segment returns its duration in minutes.
	 */
	public static Integer getDuration(TransportationSegment transportationSegment)
	{
		return TransportationSegmentHelper.getDuration(transportationSegment, null);
	}

	/**
	 * From a segment returns its duration in minutes.
	 */
	public static Integer getDuration(TransportationSegment transportationSegment, LocalToGMTDateService serv)
	{
		// Check whether the transportationSegment is correctly filled
		if (!TransportationSegmentHelper.checkConsistency(transportationSegment))
		{
			// A missing start date, end date, from or to terminal makes the duration inapplicable.
			return null;
		}

		LocalToGMTDateService service = serv;
		if (serv == null)
		{
			service = new LocalToGMTDateService();
		}

		String startCityCode = TerminalLocationHelper.getCityCode(transportationSegment.getFrom());
		String endCityCode = TerminalLocationHelper.getCityCode(transportationSegment.getTo());
		// Without a city code the GMT conversion cannot be looked up, so the duration is null.
		if (startCityCode == null || endCityCode == null)
		{
			return null;
		}
		return TransportationSegmentHelper.offset(transportationSegment.getStartDate(), startCityCode,
				transportationSegment.getEndDate(), endCityCode,service);
	}

	/**
	 * From a segment returns its elapsed transportation time in minutes.
	 */
	public static Integer getElapsedTransportationTime(TransportationSegment transportationSegment)
	{
		return getElapsedTransportationTime(transportationSegment, null);
	}

	/**
	 * From a segment returns its elapsed transportation time in minutes.
	 */
	public static Integer getElapsedTransportationTime(TransportationSegment transportationSegment, LocalToGMTDateService serv)
	{
		Integer totalDuration = getDuration(transportationSegment, serv);
		// A null duration is propagated as is, so callers never get a partial figure.
		if (totalDuration == null)
		{
			return null;
		}
		int _totalDuration = totalDuration.intValue();

		TechnicalStop technicalStop = null;
		Iterator itStops = transportationSegment.getStopsIterator();
		while (itStops.hasNext())
		{
			technicalStop = (TechnicalStop) itStops.next();

			// Check whether the technicalStop is correctly filled
			if (!TransportationSegmentHelper.checkConsistency(technicalStop))
			{
				// A stop without both dates is not subtracted at all.
				continue;
			}

			// Stop times are subtracted as a raw difference, with no GMT conversion. Example: a
			// 300-minute segment with a stop from 13:00 to 13:45 gives 255.
			_totalDuration -= TransportationSegmentHelper.offsetSameTimeZone(technicalStop
					.getStartDate(), technicalStop.getEndDate());
		}
		return _totalDuration;
	}
	
	/**
	 * serv must be non-null. The millisecond difference between the two GMT instants is divided by
	 * 60000 in long arithmetic and then cast, so partial minutes are truncated. The result is
	 * negative when the end falls before the start.
	 */
	public static int offset(Date startDate, String startCityCode, Date endDate, String endCityCode, LocalToGMTDateService serv)
	{
		return ((int) ((serv.getLocalDateInGMT(endDate, endCityCode).getTime() - serv
								.getLocalDateInGMT(startDate, startCityCode).getTime()) / 60000));
	}

	private static int offsetSameTimeZone(Date start, Date end)
	{
		// For example, 90,000 ms gives 1 minute, since the remaining 30 seconds are dropped.
		return ((int) ((end.getTime() - start.getTime()) / 60000));
	}

	private static boolean checkConsistency(TransportationSegment transporationSegment)
	{
		return (transporationSegment.getStartDate() != null
				&& transporationSegment.getEndDate() != null
				&& transporationSegment.getFrom() != null && transporationSegment.getTo() != null);
	}

	private static boolean checkConsistency(TechnicalStop technicalStop)
	{
		return (technicalStop.getStartDate() != null && technicalStop.getEndDate() != null);
	}
}
