package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerUpsellRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 *  <b>Purpose:</b><br>
 * Generic representation of a request to the server to perform a flex pricer ticket changer family panel. Request holds :
 * <ul>
 *  <li> Traveller Group information</li>
 *  <li> Search criteria: {@link Search}</li>
 *  <li> Request options: {@link RequestOptions}</li>
 *  <li> Host information: {@link TripList}</li>
 *  <li> Issued PNR info: {@link PnrInfo}</li>
 * </ul>
 */
public class FamilyPanelTicketChangerRequest
		extends AbstractTicketChangerRequest
		implements TicketChangerUpsellRequest
{


	private static final long serialVersionUID = 4848025694476914241L;

	/**
	 * Constructor with a given bound id to reprice.
	 */
	public FamilyPanelTicketChangerRequest(final TravellerGroup travelerGroup,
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
	public FamilyPanelTicketChangerRequest(final TravellerGroup travelerGroup,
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
	FareDrivenCommand getCommand(
			final CommandFactory commandFactory,
			final VerbHandler verbHandler) {

		// Built from the pricing type only. The verb handler is not used.
		return commandFactory.getTicketChangerFamilyPanelCommand(getPricingType());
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
	public boolean isAllowDisplaySoldoutFlightsOnUpsell() {
		return m_options.isAllowDisplaySoldoutFlightsOnUpsell();
	}

	@Override
	public boolean isFFDistribution() {
		// Always false for the family panel, whereas the calendar request reads it from the
		// specific options.
		return false;
	}

	@Override
	public boolean useAwardClassesForSoldOutOnUpsell() {
		return m_options.useAwardClassesForSoldOutOnUpsell();
	}

	@Override
	public boolean isMultiPTCRequest() {
		// This request never declares itself multi-PTC.
		return false;
	}
}
