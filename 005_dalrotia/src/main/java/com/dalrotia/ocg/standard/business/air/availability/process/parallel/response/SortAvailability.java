package com.dalrotia.ocg.standard.business.air.availability.process.parallel.response;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * Class used to sort the flights in LIST_FLIGHT around the date (B_DATE) of the request.
 * If ARRANGE_BY is set to "A" the arrival date is used, otherwise the departure date.
 *
 */
public class SortAvailability 
{
	private SortAvailability()
	{
		// This class is not instantiated
	}
	
	/**
	 * Method used to sort flights according to the requested time. This method
	 * can sort the flights according to the requested departure time or the
	 * requested arrival time. If the ARRANGE_BY property is set to "A" and the
	 * data B_DATE is present in the request then the algorithm use as
	 * reference the arrival time.
	 * 
	 * @param flightDL
	 * @param request
	 * @return DataList
	 */
	public static DataList sort( DataList flightDL, DataMap request )
	{
		// Without B_DATE the input list itself is returned unsorted. Otherwise a new list is built
		// and the input keeps its order.
		if( flightDL == null )
			return null;
		
		PendulumComparator comparator = null;
		// A missing ARRANGE_BY gives null, which "A".equals treats as departure ordering.
		String type = request.getString("ARRANGE_BY");
		if( request.containsKey("B_DATE") )
		{
			comparator = new PendulumComparator(request.getDate("B_DATE"), "A".equals(type));
		}
		else
		{
			return flightDL;
		}
		
		FlightWrapper[] flights = new FlightWrapper[flightDL.size()];
		for( int f = 0; f < flights.length; f++ )
		{
			flights[f] = new FlightWrapper( flightDL.getDataMapAt(f));
		}
		// Arrays.sort on objects is stable, so flights that compare equal keep the order they had
		// before sorting.
		Arrays.sort(flights, comparator);

		DataList newFlightDL = new DataList();
		for( int f = 0; f < flights.length; f++ )
		{
			newFlightDL.add(flights[f].m_flight);
		}
		return newFlightDL;
	}
		
    /**
     * Inner class used to sort flights, it implements the Comparator interface.
     * Flights with more segments come first, then the ones closest to the requested date.
     */
	static class PendulumComparator implements Comparator
	{
		Date m_requestedDate;
		boolean m_arrivalTimeComparison;
		
		PendulumComparator( Date requestedDate, boolean arrivalTimeComparison )
		{
			m_requestedDate = requestedDate;
			m_arrivalTimeComparison = arrivalTimeComparison;
		}

		@Override
		public int compare( Object o1, Object o2 )
		{
			int r;
			FlightWrapper f1 = (FlightWrapper)o1;
			FlightWrapper f2 = (FlightWrapper)o2;
			int s1 = f1.getComplexity();
			int s2 = f2.getComplexity();
			if( s1 != s2 )
			{
				// Example: a 2-segment flight sorts before a 1-segment one, whatever their dates.
				return ( s1 < s2 ) ? +1: -1;
			}

			// Get date according to time specification
			Date d1,d2;
			if( m_arrivalTimeComparison )
			{
				d1 = f1.getArrivalDate();
				d2 = f2.getArrivalDate();
			}
			else
			{
				d1 = f1.getDepartureDate();
				d2 = f2.getDepartureDate();
			}
			if( d1 == null || d2 == null )
			{
				// A flight without a date returns negative against one with a date, so undated
				// flights sort first within the same segment count.
				return (d1 != null) ? +1 : (d2 != null) ? -1: 0;
			}

			// Equality
			if( d1.equals(d2))
			{
				return 0;
			}
			// compute distances
			long e1 = Math.abs(m_requestedDate.getTime()-d1.getTime());
			long e2 = Math.abs(m_requestedDate.getTime()-d2.getTime());
			r = ( e1 > e2 ) ? 1 : ( (e1 == e2) ? 0 : -1);
			return r;
		}
	}

	/**
	 * Class used to sort flights, it defines a getArrivalDate and
	 * getDepartureDate method used respectively to get the arrival and
	 * departure date of a flight, and a getComplexity method used to get the
	 * complexity (number of segment) of a flight.
	 * 
	 */
	static class FlightWrapper 
	{
		DataMap m_flight;

		FlightWrapper( DataMap flight ) 
		{
			m_flight = flight;
		}

		/**
		 * Method used to get the departure date of the flight.
		 * 
		 * @return Date
		 */
		public Date getDepartureDate() 
		{
			return m_flight.getDate("/LIST_SEGMENT[0]/B_DATE");
		}

		/**
		 * Method used to get the arrival date of the flight.
		 * 
		 * @return Date
		 */
		public Date getArrivalDate() 
		{
			try 
			{
				// The arrival uses the B_DATE of the last segment. Example: 3 segments read
				// "/LIST_SEGMENT[2]/B_DATE".
				return m_flight.getDate("/LIST_SEGMENT["
						+ (m_flight.getAsDataList("LIST_SEGMENT").size() - 1)
						+ "]" + "/B_DATE");
			}
			catch (Exception e) 
			{
				Log.warning(this, "Unable to get arrival date: "
						+ e.getMessage());
				return null;
			}
		}

		/**
		 * Method used to get the number of segment from the flight.
		 * 
		 * @return int
		 */
		public int getComplexity() 
		{
			try 
			{
				return m_flight.getAsDataList("LIST_SEGMENT").size();
			}
			catch (Exception e) 
			{
				// A flight without LIST_SEGMENT is treated as highly complex
				Log.warning(this,
						"Unable to get complexity (number of segments): "
								+ e.getMessage());
				// 10 places such a flight ahead of any flight with fewer than 10 segments.
				return 10;
			}
		}
	}
}
