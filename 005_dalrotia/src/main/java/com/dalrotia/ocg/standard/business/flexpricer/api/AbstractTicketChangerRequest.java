package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  <b>Purpose:</b><br>
 * Generic representation of a request to the server to perform a flex pricer ticket changer. Request holds :
 * <ul>
 *  <li> Traveller Group information</li>
 *  <li> Search criteria: {@link Search}</li>
 *  <li> Request options: {@link RequestOptions}</li>
 *  <li> Host information: {@link TripList}</li>
 *  <li> Issued PNR info: {@link PnrInfo}</li>
 * </ul>
 */
public abstract class AbstractTicketChangerRequest
		extends AbstractFlexPricerRequestImpl implements TicketChangerRequest
{
	private static final long serialVersionUID = -4693970967173799219L;

	/**
	 * Connection points, action status and fare family of one booked element.
	 */
	static class SegmentBean implements Serializable
	{
		private static final long serialVersionUID = -6799922218005065991L;
		List<ConnectingPoint> m_connectPoints = null;

		String m_segmentStatus = null;

		FareFamilyCS m_fareFamily = null;

		/**
		 * The fare family is not a constructor argument, so a bean built without setFareFamily
		 * keeps it null.
		 */
		SegmentBean(final List<ConnectingPoint> connectPoints,
				        final String segmentStatus)
		{
			m_connectPoints = connectPoints;
			m_segmentStatus = segmentStatus;
		}

		void setFareFamily(final FareFamilyCS fareFamily)
		{
			m_fareFamily = fareFamily;
		}
	}

	/**
	 * One bean per element of the first trip's itinerary, in iteration order; the list index is
	 * the segment id every segment getter takes. It stays null if the itinerary cannot be reached,
	 * and then the segment count reports 0.
	 */
	protected List<SegmentBean> m_bookedSegments = null;

	/**
	 * Booked PNR elements information: {@link PnrInfo}
	 */
	protected PnrInfo m_issuedPnrInfo = null;

	/**
	 * Pax references built from the issued PNR and the traveller group.
	 */
	protected List<PaxReference> m_listPaxReference = null;

	/**
	 * Index 0 and 1 are bounds. Only updateBoundType sets an entry, when the bound being repriced
	 * carries action code "KF"; init reads them right after, to decide whether the previous PTC is
	 * requested.
	 */
	protected boolean[] m_requestPreviousPtcBound = { false, false }; // For bound 0, bound 1


	/**
	 * Constructor for Date Changer with a given bound id to reprice.
	 */
	public AbstractTicketChangerRequest(final TravellerGroup travelerGroup,
			                                final Search search,
			                                final RequestOptions options,
			                                final RequestSpecificOptions specificOptions,
			                                final TripList bookedTrip,
			                                final PnrInfo issuedPnrInfo,
			                                final int boundId,
			                                final String defaultADTPTC)
	{

		super(travelerGroup,
		      search,
		      options,
		      specificOptions,
		      bookedTrip.getTravelSponsorInfo());

		// Must be set before init, because updateBoundType reads it. The other constructor never
		// assigns it.
		m_boundId = boundId;

		init(issuedPnrInfo,
		     bookedTrip,
		     options,
		     travelerGroup,
		     defaultADTPTC,
		     specificOptions);

	}

	/**
	 * Constructor for Date Changer without a bound id.
	 */
	public AbstractTicketChangerRequest(final TravellerGroup travelerGroup,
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
		      bookedTrip.getTravelSponsorInfo());

		init(issuedPnrInfo,
		     bookedTrip,
		     options,
		     travelerGroup,
		     defaultADTPTC,
		     specificOptions);
	}

	@Override
	public String getAwardProgramAirline() {

		if (hasFrequentTravellerInfo()) {
			return m_frequentTravellerInfo.getAwardAccount().
				      getAwardProgramAirlineDescriptor().
				      getCode();
		}

		return null;
	}

	@Override
	public String getCustomerIdentifier() {
		return null;
	}

	@Override
	public String getCustomerReference() {

		if (hasFrequentTravellerInfo()) {
			return m_frequentTravellerInfo.getAwardAccount().getAccountNumber();
		}

		return null;
	}

	@Override
	public int getNumberOfPaxDiscounts(final int paxRefInd) {

		int number = 0;

		// A pax reference with a null discount list counts as zero discounts. paxRefInd is not
		// range-checked.
		final PaxReference paxRef = m_listPaxReference.get(paxRefInd);
		final List<?> listDisc = paxRef.getListOfDiscounts();

		number = (listDisc == null) ? 0 : listDisc.size();

		return number;
	}

	@Override
	public int getNumberOfPaxReferences()
	{
		int number = 0;

		number = m_listPaxReference.size();

		return number;
	}

	@Override
	public int getNumberOfPaxRefTravellers(final int paxRefInd) {

		int number = 0;

		final PaxReference paxRef = m_listPaxReference.get(paxRefInd);
		final List<?> listTraveller = paxRef.getListOfTravellers();

		number = listTraveller.size();

		return number;
	}

	@Override
	public int getNumberOfTicketNumberDetailsDocNumber()
	{
		return (m_issuedPnrInfo != null) ? m_issuedPnrInfo.getNumberOfDocuments() : 0;
	}

	@Override
	public int getNumberOfTicketRequestedSegmentActionProductDetailsModifier
	(final int segmentIdx) {

		return 0;
	}

	@Override
	public int getNumberOfTicketRequestedSegmentConnectPointDetailsLocation
	(final int segmentId) {

		// An out-of-range segment id gives 0 rather than throwing, and that makes the location
		// getter return null. Negative ids are not guarded.
		if ( segmentId < getNumberOfTicketRequestedSegments() )
		{
			SegmentBean segmentBean = m_bookedSegments.get(segmentId);
			return (segmentBean.m_connectPoints != null
					? segmentBean.m_connectPoints.size() : 0);
		}

		return 0;
	}

	@Override
	public int getNumberOfTicketRequestedSegments() {

		//The first trip is the booked one
		return (m_bookedSegments != null ? m_bookedSegments.size() : 0);
	}

	//PAX PREFERENCES
	@Override
	public  String getPaxDiscounts(final int paxRefInd, final int discountIndex)
	{
		final PaxReference paxRef = m_listPaxReference.get(paxRefInd);
		return paxRef.getListOfDiscounts().get(discountIndex);
	}

	@Override
	public String getPaxReferencePTC(final int paxRefInd)
	{
		return m_listPaxReference.get(paxRefInd).getPTC();
	}

	@Override
	public String getPaxReferenceTravellerRef(final int paxRefInd,
			                                      final int travellerIndex)
	{
		final PaxReference paxRef = m_listPaxReference.get(paxRefInd);
		final List<PaxReferenceTraveller> listTraveller = paxRef.getListOfTravellers();
		return listTraveller.get(travellerIndex).getRef();
	}

	@Override
	public String getPaxReferenceTravellerTicketNumber(final int paxRefInd,
			                                                final int travellerIndex)
	{
		final PaxReference paxRef = m_listPaxReference.get(paxRefInd);
		final List<PaxReferenceTraveller> listTraveller = paxRef.getListOfTravellers();
		String number = listTraveller.get(travellerIndex).getTicketNumber();
		// Dashes are stripped from ticket numbers, e.g. "123-4567890123" becomes "1234567890123".
		number = number.replaceAll("-", "");
		return number;
	}

	@Override
	public String getTicketNumberDetailsDocNumber(final int docId)
	{
		// A null anywhere in the chain (no PNR info, no document at docId) is caught and reported
		// as no number.
		try {
			String number = m_issuedPnrInfo.getDocumentAt(docId).getDocumentNumber();
			if (number != null) {
				number = number.replaceAll("-", "");
			}
			return number;
		} catch (final NullPointerException npex) {
			return null;
		}
	}

	@Override
	public String getTicketRequestedSegmentActionProductDetailsBookingClass(
			final int segmentId)
	{
		return null;
	}

	@Override
	public String getTicketRequestedSegmentActionProductDetailsFlightNumber(
			final int segmentId)
	{
		// Returns null whether or not the segment exists.
		if (segmentId < getNumberOfTicketRequestedSegments()) {
			return null;
		}

		return null;
	}

	@Override
	public String getTicketRequestedSegmentActionProductDetailsModifier(
			                                                                 final int segmentId, final int modifierId)
	{
		return null;

	}

	@Override
	public String getTicketRequestedSegmentActionProductDetailsOperationalSuffix(
			final int segmentId)
	{
		return null;

	}

	@Override
	public String getTicketRequestedSegmentActionRequestCode( final int segmentId) {
		return ( (segmentId < getNumberOfTicketRequestedSegments())
				 ? m_bookedSegments.get(segmentId).m_segmentStatus
				 : null);
	}

	@Override
	public String getTicketRequestedSegmentConnectPointDetailsLocation(
			                                                                final int segmentId, final int locationId)
	{
		String result = null;

		// The count is 0 for an unknown segment, so get is only reached for a valid segment and
		// location.
		if ((locationId < getNumberOfTicketRequestedSegmentConnectPointDetailsLocation(segmentId))) {

			final ConnectingPoint point = m_bookedSegments.get(segmentId).m_connectPoints.get(locationId);
			result = (point != null) ? point.getLocation() : null;

		}
		return result;
	}

	// from the host
	@Override
	public FareFamilyCS getTicketRequestedSegmentFareFamily(
			                                           final int segmentId)
	{
		//We need to apply this method only on booked segments, booked includes Flown
		return (segmentId < getNumberOfTicketRequestedSegments()
				? m_bookedSegments.get(segmentId).m_fareFamily : null);
	}

	@Override
	public String getTierLevel()
	{
		if(hasFrequentTravellerInfo()
				&& (m_frequentTravellerInfo.getAwardAccount().getTierLevel() != null)){
			return m_frequentTravellerInfo.getAwardAccount().getTierLevel().getCode();
		}
		return null;
	}

	@Override
	public boolean hasBiasingOptions()
	{
		//At the moment we don't support biasing for ticket changer requests
		return false;
	}

	@Override
	public boolean hasCustomerReference()
	{
		return false;
	}

	@Override
	public boolean hasCorporateRecognitionReference()
	{
		return false;
	}
	@Override
	public List<CorporateRecognition> getCorporateRecognitionIdentifier() {

	  return null;
	}

	/**
	 * Frequent traveller data is used only when the option for targeted partner flights is on. The
	 * award airline, customer reference and tier level getters all return null otherwise.
	 */
	@Override
	public boolean hasFrequentTravellerInfo()
	{
		//apply frequent traveler info on marketed and targeted partner flights
		return ((m_frequentTravellerInfo != null) && m_options.isTargetPartnerFlights());
	}

	@Override
	public boolean hasTicketChangeInfo()
	{
		// True when the PNR has issued documents or the booked trip yielded at least one segment
		// bean.
		return ((getNumberOfTicketNumberDetailsDocNumber() > 0)
				|| (getNumberOfTicketRequestedSegments() > 0));
	}

	/**
	 * Inits the booked segments with their connection points according to the booked trip in parameter,
	 * then the pax references.
	 */
	private void init(final PnrInfo issuedPnrInfo,
			                              final TripList bookedTrip,
			                              final RequestOptions options,
			                              final TravellerGroup travelerGroup,
			                              final String defaultADTPTC,
			                              final RequestSpecificOptions specificOptions
			)
	{
		m_issuedPnrInfo = issuedPnrInfo;



		// Created before the try, so pax references are built even when the booked itinerary
		// cannot be read.
		m_listPaxReference = new ArrayList<PaxReference>();

		try
		{
			// This trip is the hosts one with additional information
			Itinerary bookedItinerary = bookedTrip.getTripAt(0).getItinerary();

			m_bookedSegments = new ArrayList<SegmentBean>();

			Element element = null;
			Segment currentSegment = null;
			List<ConnectingPoint> connectPoints = null;
			String type = null;

			int nbOfChangedBounds = 0;

			for(final Iterator<Element> elements = bookedItinerary.elementIterator(); elements.hasNext(); )
			{
				//Reinitialize connectPoint for every element
				connectPoints = new ArrayList<ConnectingPoint>();
				currentSegment = null;

				element = elements.next();

				// The element's action type is also the bean's request code. "C" marks a changed
				// bound and is counted for updateBoundType.
				type = bookedTrip.getElementActionGroup().getTypeAssociatedToElement(element);

				//count the changed bounds
				if("C".equals(type))
				{
					nbOfChangedBounds++;
				}

				Arrival previousConnectionArrival = null;

				String currentDepartureLocation=null;
				String previousArrivalLocation=null;

				for(final Element.SegmentIterator segments = element.segmentIterator(); segments.hasNext(); )
				{
					currentSegment = segments.next();

					// we have a connection point. Allow element with no dep.or arr.LOC (Open segment)
					if(previousConnectionArrival!=null)
					{
						if( currentSegment.getDeparture()!=null && currentSegment.getDeparture().getLocation()!=null) {
							currentDepartureLocation = currentSegment.getDeparture().getLocation();
							previousArrivalLocation =  previousConnectionArrival.getLocation();

							if(! previousArrivalLocation.equalsIgnoreCase(currentDepartureLocation))
							{
								connectPoints.add(previousConnectionArrival);
							}
						}
					}

					// Added even when null, so open segments still take a slot.
					connectPoints.add(currentSegment.getDeparture());

					// A segment without an arrival location leaves the earlier arrival as the
					// pending connection.
					if( currentSegment.getArrival()!=null && currentSegment.getArrival().getLocation()!=null)
					{
						previousConnectionArrival = currentSegment.getArrival();
					}
				}

				// add last arrival
				if(currentSegment != null)
				{
					connectPoints.add(currentSegment.getArrival());
				}

				SegmentBean segment = new SegmentBean(connectPoints, type);

				// The fare family comes from the element's last segment. An element with no
				// segments keeps a null fare family.
				if(currentSegment != null)
				{
					segment.setFareFamily(currentSegment.getFareFamilyCS());
				}

				m_bookedSegments.add(segment);
			}

			// Runs only after every bean exists, because it compares the bean count and replaces
			// beans by index. It must also precede the flag read below.
			updateBoundType(specificOptions, nbOfChangedBounds);

		} catch (final NullPointerException npe)
		{
			//The booked trip may not contain any itinerary
		}


		// Depends on flags that updateBoundType set above, so this cannot move before the
		// itinerary parsing.
		boolean isRequestPreviousPtcForKFbound = specificOptions.isRequestPreviousPTCforKFbound() &&
				( m_requestPreviousPtcBound[0] || m_requestPreviousPtcBound[1]);

		// Fills m_listPaxReference in every case, even when the itinerary parsing failed.
		TicketChangerUtils.initaliseListOfPaxReferencePTCPerTraveller(
				issuedPnrInfo,
				options,
				travelerGroup,
				m_listPaxReference,
				defaultADTPTC,
				isRequestPreviousPtcForKFbound
				);
	}

	@Override
	public boolean isCFFDistribution() {
		return false;
	}

	@Override
	public boolean isExtendedCalendar()
	{
		return false;
	}

	@Override
	public boolean isInfant(final int paxRefInd, final int travellerIndex) {

		final PaxReference paxRef = m_listPaxReference.get(paxRefInd);
		final List<PaxReferenceTraveller> listTraveller = paxRef.getListOfTravellers();
		return listTraveller.get(travellerIndex).isInfant();
	}

	@Override
	public boolean isRequestUST()
	{
		return m_options.isRequestUST();
	}

	@Override
	public boolean isRequestYQR()
	{
		return m_options.isRequestYQR();
	}
	@Override
	public boolean isTravellerInfant(final int requestPaxIndex)
	{
		// for ticket changer, we always give infant when required by the pax reference, there is no need to go through the discounts list
		return false;
	}

	/**
	 * When there is more than one booked bound, all of them are changed (or the split is forced) and the pricing
	 * type is "C", the bound other than the bound id is marked "I".
	 *
	 * @param specificOptions
	 *            options telling whether the split is forced
	 * @param nbOfChangedBounds
	 *            number of bounds marked "C"
	 *
	 * @throws NullPointerException
	 *             in case no itinerary or elements elements.
	 */
	private void updateBoundType(final RequestSpecificOptions specificOptions,
	                                final int nbOfChangedBounds)
	                                throws NullPointerException
	{

		//only if all the bounds are to be repriced, the request will consider both
		//bounds independently
		boolean isForceSplitRequest = specificOptions.isForceOWCinATCShopper();

		// Example: two elements both typed "C", pricing type "C", bound id 0. Element 1 becomes
		// "I" and element 0 stays "C". With one element, or with a bound id other than 0 or 1,
		// nothing changes.
		if((m_bookedSegments.size() > 1)
				&& ((nbOfChangedBounds == m_bookedSegments.size()) || isForceSplitRequest)
				&& "C".equals(m_search.getPricingType()))
		{
			//We are in case of VDC with 2 bounds to change
			//Aportionate each bound independently
			if(m_boundId==0)
			{
				List<ConnectingPoint> connectPoints =
					m_bookedSegments.get(1).m_connectPoints;
				// The replacement bean keeps the connection points but has no fare family, so the
				// fare family getter returns null for that bound.
				m_bookedSegments.set(
						1,
						new SegmentBean(connectPoints, "I"));

				//perform change on previous ptc if needed in BHT/CHT
				if(getTicketRequestedSegmentActionRequestCode(0).equals("KF")) {
					m_requestPreviousPtcBound[0] = true;
				}
			}else if(m_boundId==1)
			{
				List<ConnectingPoint> connectPoints =
					m_bookedSegments.get(0).m_connectPoints;

				m_bookedSegments.set(
						0,
						new SegmentBean(connectPoints, "I"));

				//perform change on previous ptc if needed in BHT/CHT
				if(getTicketRequestedSegmentActionRequestCode(1).equals("KF")) {
					m_requestPreviousPtcBound[1] = true;
				}
			}
		}
	}
}
