/*
 * Parses a cryptic fare selection screen into segments, where each segment is a list of flights
 * holding an airline code, a departure point and an arrival point. The constructor runs process
 * once to fill the segment Vector, and the getters then index into it by segment and flight
 * position.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.SelectFareResponse;
import com.dalrotia.ocg.util.log.Log;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class SelectFareResponseImpl implements SelectFareResponse
{
	/**
	 * Vector of Vectors of Hashtables, with one inner Vector per segment number in the order the
	 * numbers appear.
	 */
	private Vector	segment	= new Vector();

	public SelectFareResponseImpl(String data) throws FunctionalException
	{
		process(data);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.SelectFareResponse#getNumberOfFlightSegment(int)
	 */
	public int getNumberOfFlightSegment(int segmentIndex)
	{
		// An out-of-range segment index gives 0 rather than failing.
		if (getFlightSegmentList(segmentIndex) == null)
			return 0;
		return getFlightSegmentList(segmentIndex).size();
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.SelectFareResponse#getNumberOfSegment()
	 */
	public int getNumberOfSegment()
	{
		return segment.size();
	}

	private Vector getFlightSegmentList(int segmentIndex)
	{
		if (segment.size() <= segmentIndex)
			return null;
		return (Vector) segment.get(segmentIndex);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.SelectFareResponse#getAirlineCode(int, int)
	 */
	public String getAirlineCode(int segmentIndex, int flightSegmentIndex)
	{
		// Both indexes must be valid, because an unknown segment yields null from
		// getFlightSegmentList and the chained call then fails.
		return (String) ((Hashtable) getFlightSegmentList(segmentIndex).get(flightSegmentIndex)).get("AirlineCode");
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.SelectFareResponse#getArrivalPoint(int, int)
	 */
	public String getArrivalPoint(int segmentIndex, int flightSegmentIndex)
	{
		return (String) ((Hashtable) getFlightSegmentList(segmentIndex).get(flightSegmentIndex)).get("ArrivalPoint");
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.SelectFareResponse#getDeparturePoint(int, int)
	 */
	public String getDeparturePoint(int segmentIndex, int flightSegmentIndex)
	{
		return (String) ((Hashtable) getFlightSegmentList(segmentIndex).get(flightSegmentIndex)).get("DeparturePoint");
	}

	/**
	 * Process the crypticResponse to get information.
	 */
	private void process(String data)
	{
		Log.debug(this, "Handling cryptic response.");

		StringTokenizer st = new StringTokenizer(data, "\n");
		String token;
		String num;
		boolean init = false;
		boolean start = false;
		Vector flightSegmentList = null;
		int segnum = 0;

		while (st.hasMoreTokens())
		{
			token = st.nextToken();
			Log.debug(this, "Handling line: " + token);

			// A line starting with "--" arms the parser, the next blank line starts the flight
			// rows, and a line starting with "**" ends them; lines outside that window are
			// ignored.
			if (token.startsWith("--"))
				init = true;
			else if (init && token.trim().equalsIgnoreCase(""))
			{
				init = false;
				start = true;
			}
			else if (start && token.startsWith("**"))
				start = false;
			else if (start)
			{
				Log.debug(this, "Parsing line " + token);
				// The first two characters, with '*' and ':' blanked, hold the segment number, so
				// "*2" reads as 2 and a blank prefix continues the current segment.
				num = token.substring(0, 2).replace('*', ' ').replace(':', ' ').trim();
				if (!num.equalsIgnoreCase(""))
				{
					// A new number flushes the previous segment's list and opens a new one; the
					// first row must carry a number, since the list exists only after a number is
					// read.
					if (Integer.parseInt(num) != segnum)
					{
						segnum = Integer.parseInt(num);
						if (flightSegmentList != null)
							segment.add(flightSegmentList);
						flightSegmentList = new Vector();
					}
				}
				// Offsets below apply after dropping the two-character prefix: airline at 2-3,
				// departure at 20-22 and arrival at 26-28, which are 4-5, 22-24 and 28-30 of the
				// full line.
				token = token.substring(2);
				Hashtable ht = new Hashtable();
				ht.put("AirlineCode", token.substring(2, 4));
				ht.put("DeparturePoint", token.substring(20, 23));
				ht.put("ArrivalPoint", token.substring(26, 29));
				flightSegmentList.add(ht);
			}
		}
		// No new number follows the last segment, so it is added here after the loop.
		if (flightSegmentList != null)
		{
			segment.add(flightSegmentList);
			Log.debug(this, segment);
		}
	}

	protected int decodeResponse(int iType, String strCode, String strText)
	{
		try
		{
			// Uses the same mapping as FareNotesResponseImpl: "ZZZ" or null gives -1, and
			// otherwise the trimmed code is parsed, with unparseable text logged and giving -1.
			if ((strCode != null) && strCode.equalsIgnoreCase("ZZZ"))
				return -1;
			else if (strCode == null)
				return -1;
			else
				return (Integer.parseInt(strCode.trim()));
		}
		catch (NumberFormatException nfe)
		{
			Log.error(this, nfe.getMessage(), nfe);
			return -1;
		}
	}

	public Message[] getMessagesStatus()
	{
		return null;
	}

	public Message[] getMessagesStatus(int segmentIndex, int flightSegmentIndex)
	{
		return null;
	}

	public Message[] getMessagesStatus(int segmentIndex)
	{
		return null;
	}

	public Message getMessageStatus()
	{
		return null;
	}

	public boolean hasMessage(int segmentIndex, int flightSegmentIndex)
	{
		return false;
	}

	public boolean hasMessage(int segmentIndex)
	{
		return false;
	}

}
