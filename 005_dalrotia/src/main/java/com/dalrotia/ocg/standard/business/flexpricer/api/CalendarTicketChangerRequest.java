package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerCalendarRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 *  <b>Purpose:</b><br>
 * Generic representation of a request to the server to perform a flex pricer ticket changer calendar. Request holds :
 * <ul>
 *  <li> Traveller Group information</li>
 *  <li> Search criteria: {@link Search}</li>
 *  <li> Request options: {@link RequestOptions}</li>
 *  <li> Host information: {@link TripList}</li>
 *  <li> Issued PNR info: {@link PnrInfo}</li>
 * </ul>
 */
public class CalendarTicketChangerRequest
		extends AbstractTicketChangerRequest
		implements TicketChangerCalendarRequest
{
	private static final long serialVersionUID = 8599707035656164262L;


	/**
	 * Constructor with a given bound id to reprice.
	 */
	public CalendarTicketChangerRequest(final TravellerGroup travelerGroup,
			                                final Search search,
			                                final RequestOptions options,
			                                final RequestSpecificOptions specificOptions,
			                                final TripList bookedTrip,
			                                final PnrInfo issuedPnrInfo,
			                                final int boundId,
			                                final String defaultADTPTC)
	{
		// The bound id decides which bound updateBoundType marks "I".
		super(travelerGroup,
		      search,
		      options,
		      specificOptions,
		      bookedTrip,
		      issuedPnrInfo,
		      boundId,
		      defaultADTPTC);
	}

	/**
	 * Constructor without a bound id.
	 */
	public CalendarTicketChangerRequest(final TravellerGroup travelerGroup,
			                                final Search search,
			                                final RequestOptions options,
			                                final RequestSpecificOptions specificOptions,
			                                final TripList bookedTrip,
			                                final PnrInfo issuedPnrInfo,
			                                final String defaultADTPTC)
	{
		super(travelerGroup,
		      search,
		      options,
		      specificOptions,
		      bookedTrip,
		      issuedPnrInfo,
		      defaultADTPTC);
	}

	@Override
	public boolean allowProductDetailsInRequest() {
		return m_specificOptions.allowProductDetailsInfoRequest();
	}

	@Override
	public boolean getCalendarDisplayNADates()
	{
		return m_options.getCalendarDisplayNADates();
	}

	@Override
	FareDrivenCommand getCommand(
			final CommandFactory commandFactory,
			final VerbHandler verbHandler) {

		// Ticket changer commands are built from the pricing type alone. The verb handler is not
		// used.
		return commandFactory.getTicketChangerCalendarCommand(getPricingType());
	}

	@Override
	public String getRequestedSegmentDate(final int itineraryIndex) {
		// Calendar requests report the calendar variant of the segment date.
		return getRequestedSegmentDateCalendar(itineraryIndex);
	}

	/**
	 * Uses the point of sale from the options when set, otherwise the inherited one.
	 */
	@Override
	public String getSellingPointLocationId() {

		// A point of sale set in the options takes precedence over the inherited value.
		if(m_options.getPointOfSale()!= null){
			return m_options.getPointOfSale();
		}

		return super.getSellingPointLocationId();
	}

	/**
	 * Uses the point of ticketing from the options when set, otherwise the inherited one.
	 */
	@Override
	public String getTicketingPointLocationId() {

		// Same precedence for the point of ticketing.
		if(m_options.getPointOfTicketing()!= null){
			return m_options.getPointOfTicketing();
		}

		return super.getTicketingPointLocationId();
	}

	@Override
	public boolean hasRequestedSegmentDayIntervalInfo(
			final int iitineraryIndex) {
		// Interval info counts as present only when both the interval type and the interval are
		// non-null.
		return (
		    (getRequestedSegmentDayIntervalType(iitineraryIndex)!=null)
		    &&  (getRequestedSegmentDayInterval(iitineraryIndex)!=null)
		    );
	}

	@Override
	public boolean isCFFDistribution() {
		// Overrides the base class, which always returns false, with the specific options value.
		return m_specificOptions.getCFFDistribution();
	}

	@Override
	public boolean isFFDistribution() {
		return m_specificOptions.getFFDistribution();
	}

	@Override
	public boolean useAwardClassesForSoldOutOnCalendar() {
		return m_options.useAwardClassesForSoldOutOnCalendar();
	}

	@Override
	public boolean isMultiPTCRequest() {
		// This request never declares itself multi-PTC.
		return false;
	}
}
