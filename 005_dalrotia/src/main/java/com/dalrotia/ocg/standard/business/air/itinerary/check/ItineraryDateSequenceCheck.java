package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.datacheck.common.Format;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * Check code to make sure that the itinerary is in a reasonable time sequence
 * i.e. the next city's departure date does not precede the present city's arrival date
 */
public class ItineraryDateSequenceCheck
	implements ContextualDataChecking
{
	/**
	 * One Format serves the instance, and its site context is replaced on every call.
	 */
	private Format m_format = new Format();

	/**
	 * This method checks that the nth element in the itinerary has a begin date (B_DATE) that
	 * starts after the (n-1)th element's end date (E_DATE).
	 * @param dl input list containing segment info to be checked.
	 * @param i index of read information in list
	 * @param el ErrorList to put errors into, if any
	 * @param ctx a SiteContext containing all site info
	 * @param outputDataMap output datamap
	 * @return true if there are no errors detected, false if there is an error detected
	 */
	public boolean doCheck(DataList dl, int i, ErrorList el, SiteContext ctx, DataMap outputDataMap){

		m_format.setSiteContext(ctx);
	
		// The first element has no preceding element to compare with
		if(i > 0) {

			try {
				// Each element is compared with the one directly before it in dl, so index 0
				// always passes.
				DataMap precedingElement = dl.getDataMapAt(i - 1).getDataMap("ELEMENT");
				DataMap element = dl.getDataMapAt(i).getDataMap("ELEMENT");
				// Unlike the other checks here, a missing ELEMENT on either side is reported as
				// error 9111 and fails.
				if ((precedingElement == null) || (element == null)){
					el.add(9111,"B_DATE");
					Log.warning(this, "ItineraryDateSequenceCheck: one of datamaps in input describing air element was empty");
					return false;
				}

				DataList segmentList = element.getAsDataList("LIST_SEGMENT");
				Date beginDate = segmentList.getFirstDataMap().getDate("B_DATE");
				DataList precedingSegmentList = precedingElement.getAsDataList("LIST_SEGMENT");
				// The current element's first B_DATE is compared with the preceding element's last
				// E_DATE.
				Date precedingEndDate = precedingSegmentList.getDataMapAt(precedingSegmentList.size()-1).getDate("E_DATE");

				// Only a strictly earlier begin date fails. Arriving at 10:00 and departing at
				// 10:00 passes.
				if(beginDate.before(precedingEndDate)){
					DataMap output = new DataMap();

					// Get the departure city name
					String departureCity = dl.getDataMapAt(i).getString("/SEARCH_DATA/B_LOCATION/CITY_NAME");
					// if not yet available this information, get it from the segment list
					if( departureCity  == null )
						departureCity = segmentList.getFirstDataMap().getString("/B_LOCATION/CITY_NAME");
					// DEPARTURE_CITY is added only when a name was found, either from SEARCH_DATA
					// or from the segment.
					if( departureCity != null )
						output.put("DEPARTURE_CITY", departureCity);

					// Get the arrival city name
					String destinationCity = dl.getDataMapAt(i).getString("/SEARCH_DATA/E_LOCATION/CITY_NAME");
					// if not yet available this information, get it from the segment list
					if( destinationCity == null )
						destinationCity = segmentList.getDataMapAt(segmentList.size()-1).getString("/E_LOCATION/CITY_NAME");
					output.put("ARRIVAL_CITY", destinationCity);

					// A date lookup or formatting failure only drops DESTINATION_DATE, and error
					// 10210 is still reported.
					try {
						// Use the search date if it is available
						Date retrievedDate = dl.getDataMapAt(i).getDate("/SEARCH_DATA/B_DATE");
						
						// Date that generated the error
						if( retrievedDate == null )
							retrievedDate = beginDate;
						// The search date is preferred over the segment's begin date when one is
						// present.
						output.put("DESTINATION_DATE",
								   m_format.format(retrievedDate, ctx.getStringParameter("LANG_FULL_DATE_FMT_JAVA")));
					} catch (Exception e) {
						// If a formatting problem occurs then just don't put the date
						Log.warning(this, "Unable to format DESTINATION_DATE with database format");
					}

					el.add(10210, output, "B_DATE", true);
					if(Log.getLogLevel() <= 20000) Log.info(this, "ItineraryDateSequenceCheck: dates are not in chronological order " +
												 precedingEndDate + " is after " + beginDate);
					return false;
				}
			} catch (RuntimeException re) {
				// Any RuntimeException, such as a missing segment list or date, fails the check
				// with 9111 rather than passing.
				el.add(9111, "B_DATE");
				Log.warning(this, "ItineraryDateSequenceCheck: RuntimeException while doing check" +re.toString(),re);
				return false;
			}

		}
		return true;
	}// end of the method doCheck

	/**
	 * Implements the startCheck method as required by the interface
	 * NOP for this class
	 * */
	public void startCheck()
	{
		// NOP
	}

	/**
	 * Implements the endCheck method as required by the interface
	 * NOP for this class
	 * */
	public void endCheck()
	{
		// NOP
	}

} // end of the class ItineraryDateSequenceCheck
