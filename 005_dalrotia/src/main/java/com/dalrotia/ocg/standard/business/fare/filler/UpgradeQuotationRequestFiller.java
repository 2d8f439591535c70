/*
 * Builds upgrade quotation requests from a trip list. fillRequest makes a new main request, adds
 * every traveller (keeping a wrapper list and grouping traveller positions by type), then one
 * requested segment per itinerary segment, then, when fare options exist, award account request
 * elements. With more than one award account option, each customer of each option gets its own
 * request in requestList; otherwise elements go onto the main request, one per traveller type.
 * m_assoMap records which travellers and segments each element covers, and getRequestArray returns
 * requestList's requests, or the main request alone if that list is empty.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.objectmodel.common.traveller.AwardAccountMarker;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationRequestInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.AwardAccountReqImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.AwardAccountRequestElementImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.RequestedSegmentTravellerAssociationImpl;
import com.dalrotia.ocg.standard.business.fare.awardquotation.request.access.impl.UpgradeQuotationRequestImpl;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedSegmentImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.SegmentSellOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.SegmentWrapperForObjectModel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerWrapperForObjectModel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An <code>UpgradeQuotationRequestFiller</code>: builds upgrade quotation requests from a trip list.
 */
public class UpgradeQuotationRequestFiller implements AwardRequestFiller{

	/* Map linking request ID to AssoMaps. Allows multiple awsreqElmt */
	private Map m_assoMap = new HashMap();

	/**
	 * Keys are autoboxed Integer element ids assigned by buildAccessRequest in order from 0;
	 * values are AssoMap instances.
	 */
	public Map getAssoMap() {
		return m_assoMap;
	}

	public void setAssoMap(HashMap asoMap) {
		m_assoMap = asoMap;
	}

	/**
	 * Replaced by a new request on every fillRequest call; the later steps add travellers,
	 * segments and, in the single-account case, award elements to it.
	 */
	private UpgradeQuotationRequestImpl m_request ;
	public UpgradeQuotationRequestFiller(){
		requestList = new ArrayList();
	}

	/**
	 * Only the multiple award account branch of buildAccessRequest adds to this list.
	 */
	private List requestList;

	@Override
	public AwardQuotationRequestInterface[] getRequestArray(){
		UpgradeQuotationRequestImpl[] aqArray = new UpgradeQuotationRequestImpl[this.requestList.size()];
		if (requestList.size() > 0){
			aqArray =  (UpgradeQuotationRequestImpl[])requestList.toArray(aqArray);
		}else if (m_request != null){
			aqArray = new UpgradeQuotationRequestImpl[] {m_request};
		}
		return aqArray;
	}

	public void setRequestList(List requestList) {
		this.requestList = requestList;
	}


	public int getRequestListSize() {
		return requestList.size();
	}

	public UpgradeQuotationRequestImpl getRequest() {
		return m_request;
	}

	public void setRequest(UpgradeQuotationRequestImpl request) {
		m_request = request;
	}

	/* Container linking
	 * Request Elements to Traveller(s)
	 * and Segment(s).
	 */
	protected class AssoMap{
		/**
		 * Only one of m_travellerList and m_traveller is set, depending on the constructor; the
		 * other stays null, and buildAccessRequest always uses the list form.
		 */
		private List m_travellerList;
		private Traveller m_traveller;
		private final List m_segmentsList;

		protected AssoMap(Traveller trav, List segList){
			m_traveller = trav;
			m_segmentsList = segList;
		}

		protected AssoMap(List travList, List segList){
			m_travellerList = travList;
			m_segmentsList = segList;
		}

		protected Traveller getTraveller() {
			return m_traveller;
		}

		protected List getTravellerList(){
			return m_travellerList;
		}

		protected List getSegmentList(){
			return m_segmentsList;
		}

	}

	private TripList m_tripList;
	/**
	 * Position i holds the wrapper of the i-th traveller in group iteration order, matching the
	 * indices stored in travellerMap so they can be turned back into wrappers; fillRequest does
	 * not clear this list or travellerMap, so a second call adds to what the first left.
	 */
	private final List FEMTravellerList = new ArrayList();
	/**
	 * Maps a traveller type to its traveller positions; travellers of types A, B, A give A to [0,
	 * 2] and B to [1].
	 */
	private final Map travellerMap = new HashMap();


	@Override
	public void fillRequest(TripList tripList) {
		m_request = new UpgradeQuotationRequestImpl();
		m_tripList = tripList;

		//TRAVELLERS
		fillTravellers();

		//SEGMENTS
		fillSegments();

		// BuildAccessRequest

		FareOptions fareoption = m_tripList.getFareOptions();
		// Without fare options no award account element is built and the request holds only
		// travellers and segments.
		if (fareoption != null){
			buildAccessRequest(fareoption);
		}
	}

	/**
	 * Must run before buildAccessRequest, which reads travellerMap and FEMTravellerList and looks
	 * up traveller positions in m_request.
	 */
	private void fillTravellers() {

		TravellerGroup travellerGroup = m_tripList.getTravellerGroup();
		Collection m_travellers = travellerGroup.getTravellers();
		Iterator iterat = m_travellers.iterator();

		int travellerIndice = 0;
		while(iterat.hasNext()){
			Traveller traveller = (Traveller)iterat.next();
			TravellerWrapperForObjectModel travWrapper = new TravellerWrapperForObjectModel(traveller);
			// Add Wrapper instead.
			FEMTravellerList.add(travWrapper);

			String travellerType = traveller.getType();
			m_request.addTraveller(traveller);

			// Group traveller indices by traveller type
			List travellList = (List)travellerMap.get(travellerType);
			if (travellList != null){
				travellList.add(Integer.valueOf(travellerIndice));
			}else{
				travellList = new ArrayList();
				travellList.add(Integer.valueOf(travellerIndice));
				travellerMap.put(travellerType, travellList);
			}
			travellerIndice++;
		}
	}

	private void fillSegments(){
		Iterator it = m_tripList.getRequestedItinerary().getElements().iterator();
		while (it.hasNext()){
			Element elt = (Element)it.next();
			// Elements holding no segments are skipped.
			if (elt.size() > 0){
				Segment[] listSegment = elt.getSegments();
				for (int i=0; i<listSegment.length; i++){
					Segment seg = listSegment[i];

					SegmentSellOption associatedSegmentSellOption = null;
					// Scans all sell options again for each segment; the first one whose segment
					// equals this one is used, and options without a segment are ignored.
					Iterator itSSO = m_tripList.getSegmentSellOptionIterator();
					while (itSSO.hasNext())
					{
						SegmentSellOption segmentSellOption = (SegmentSellOption) itSSO.next();
						if (segmentSellOption.getSegment() != null && segmentSellOption.getSegment().equals(seg))
						{
							associatedSegmentSellOption = segmentSellOption;
							break;
						}
					}

					// A null segment gets no sell option from the scan above and is replaced by an
					// empty Segment so fillRequestedSegment can call its getters.
					if (seg == null)
					{
						seg = new Segment();
					}

					m_request.addSegment(fillRequestedSegment(seg, associatedSegmentSellOption));
				}
			}
		}
	}

	private RequestedSegmentImpl fillRequestedSegment(Segment femSegment, SegmentSellOption associatedSegmentSellOption){

		RequestedSegmentImpl reqSegment = new RequestedSegmentImpl();
		reqSegment.setId(femSegment.getId());
		if (femSegment.getDepartureDate()!= null){
			reqSegment.setDepartureDate(formatDate(femSegment.getDepartureDate()));
			// The departure time is set only when the arrival date is also present.
			if (femSegment.getArrivalDate() != null)
			reqSegment.setDepartureTime(formatTime(femSegment.getDepartureDate()));
		}

		if (femSegment.getArrivalDate()!=null){
			reqSegment.setArrivalDate(formatDate(femSegment.getArrivalDate()));
			reqSegment.setArrivalTime(formatTime(femSegment.getArrivalDate()));
		}
		if (femSegment.getArrivalPoint()!= null)
			reqSegment.setArrivalLocationCode(femSegment.getArrivalPoint());
		if (femSegment.getDeparturePoint()!= null)
			reqSegment.setDepartureLocationCode(femSegment.getDeparturePoint());
		if (femSegment.getAirline()!= null)
			reqSegment.setMarketingCarrierCode(femSegment.getAirline());
		// A flight number that is not a decimal integer makes Integer.valueOf throw
		// NumberFormatException.
		if (femSegment.getFlightNumber()!= null)
			reqSegment.setFlightNumber( Integer.valueOf(femSegment.getFlightNumber()));
		if (femSegment.hasStop())
			reqSegment.setFlightIndicator("V");
		// Without a sell option, class of service and status are left unset.
		if (associatedSegmentSellOption == null) {
			return reqSegment;
		}
		if (associatedSegmentSellOption.getClassOfService() != null) {
		reqSegment.setClassOfService( associatedSegmentSellOption.getClassOfService().getRbdCode());
		}
		if (associatedSegmentSellOption.getStatus() != null)
		{
			// Status is a two-character designator followed by the segment number in the element
			String segmentStatus = associatedSegmentSellOption.getStatus().getStatus();
			// Example: status "AB3" gives designator "AB" and segment number 3; a status of two
			// characters or fewer sets neither, and a non-numeric tail throws
			// NumberFormatException.
			if (segmentStatus.length() > 2)
			{
				reqSegment.setDesignatorForStatus(segmentStatus.substring(0, 2));
				reqSegment.setSegmentNumberInElement(Integer.valueOf(segmentStatus.substring(2, segmentStatus.length())));
			}
		}

		return reqSegment;
	}

	/**
	 * Returns null when the marker is null or the trip list has no fare options; the marker is
	 * cast to AwardAccount.
	 */
	private AwardAccountReqImpl getAwardAccountReqImpl(AwardAccountMarker femAwardAccount){
		AwardAccountReqImpl awardAccountReq = null;
		if (femAwardAccount != null && m_tripList.getFareOptions()!= null){
			awardAccountReq = new AwardAccountReqImpl((AwardAccount)femAwardAccount,m_tripList.getFareOptions().getAwardType());
		}
		return awardAccountReq;
	}


	private int getTravellerIndice(TravellerWrapperForObjectModel traveller, UpgradeQuotationRequestImpl requestImp){
		return requestImp.getTravellerIndice(traveller);
	}

	/**
	 * Only the id is copied into the temporary requested segment, so the lookup in the request can
	 * use nothing but the id.
	 */
	private int getSegmentIndice(SegmentWrapperForObjectModel segment, UpgradeQuotationRequestImpl requestImp){
		// Transform Wrapper to Interface.
		RequestedSegmentImpl reqSegment = new RequestedSegmentImpl();
		reqSegment.setId(segment.getId());

		return requestImp.getSegmentIndice(reqSegment);
	}


	/**
	 * Return the date in "ddMMyy" format
	 * @param baseDate : the date to format.
	 * If null is used, the current date is used
	 * @return String : the date in "ddMMyy" format
	 */
	public static String formatDate(Date baseDate){
		// Day, month and two-digit year, each zero-padded, in the default time zone; a new
		// formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
		if(baseDate == null){
			baseDate = new Date();
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy");
		return dateFormat.format(baseDate);
	}


	/**
	 * Return the time in "HHmm" format
	 * @param baseDate : the date to format.
	 * If null is used, the current date is used
	 * @return String : the time in "HHmm" format
	 */
	public static String formatTime(Date baseDate){
		// Example: 9:05 in the afternoon gives "1705" because HH is the 24-hour clock.
		if(baseDate == null){
			baseDate = new Date();
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm");
		return dateFormat.format(baseDate);
	}


	/**
	 * awReqId runs across all award options, so m_assoMap keys are 0 to n-1 over every element
	 * built; the option iterator comes from PricingCustomerSegmentOptions, which must not be null
	 * here.
	 */
	private void buildAccessRequest(FareOptions fareoption) {
		int awReqId = 0;
		PricingCustomerSegmentOptions customerSegOption = fareoption.getPricingCustomerSegmentOptions();
		Iterator iterAward = customerSegOption.getAwardAccountOptionsIterator();
		while (iterAward.hasNext()) {
			AwardAccountCustomerSegmentOption awardCustomerSegmentOption = (AwardAccountCustomerSegmentOption)iterAward.next();
			List segmentsList = new ArrayList();
			Iterator iterSeg = awardCustomerSegmentOption.getCustomerSegmentAssociation().getSegmentsIterator();
			while (iterSeg.hasNext()){
				SegmentWrapperForObjectModel seg = (SegmentWrapperForObjectModel)iterSeg.next();
				segmentsList.add(seg);
			}
			// Example: two options, the first with customers X and Y, the second with Z, give
			// three separate requests with ids 0, 1 and 2, each holding one traveller and one
			// element.
			if (customerSegOption.getAwardAccountOptionsSize() > 1) {	// for multiple awardAccounts
				Iterator iterTravellers = awardCustomerSegmentOption.getCustomerSegmentAssociation().getCustomersIterator();
				while (iterTravellers.hasNext()) {
					RequestedSegmentTravellerAssociationImpl reqSegmtTravAsso = new RequestedSegmentTravellerAssociationImpl();
					List paxList = new ArrayList();
					TravellerWrapperForObjectModel traveller  =  (TravellerWrapperForObjectModel)iterTravellers.next();
					paxList.add(traveller);
					int travellerIndice = getTravellerIndice(traveller,m_request);
					reqSegmtTravAsso.addTravellerIndices( travellerIndice);
					AwardAccountRequestElementImpl awardAccountReq = buildSegmentAssociation(reqSegmtTravAsso, awardCustomerSegmentOption);
					// The separate request is given the main request's segments and travellers so
					// its traveller and segment indices refer to the same positions.
					UpgradeQuotationRequestImpl request = new UpgradeQuotationRequestImpl();
					request.setSegments(m_request.getSegments());
					request.setTravellers(m_request.getTravellers());
					request.addAwardAccountRequestElement(awardAccountReq);
					requestList.add(request);
					m_assoMap.put(awReqId, new AssoMap(paxList, segmentsList));
					awReqId++;
				}
			} else {
				// one request element per traveller type
				Iterator iteratorKeys = travellerMap.keySet().iterator();
				while(iteratorKeys.hasNext()){
					String PTCKey = (String)iteratorKeys.next();
					List paxIndices = (List)travellerMap.get(PTCKey);
					List paxList = new ArrayList();
					RequestedSegmentTravellerAssociationImpl reqSegmtTravAsso = new RequestedSegmentTravellerAssociationImpl();

					Iterator it = paxIndices.iterator();
					while(it.hasNext()){
						int travellerID = ((Integer) it.next()).intValue();
						reqSegmtTravAsso.addTravellerIndices(travellerID);
						// travellerID is a position from fillTravellers, so it indexes
						// FEMTravellerList directly.
						paxList.add(FEMTravellerList.get(travellerID));
					}

					AwardAccountRequestElementImpl awardAccountReq = buildSegmentAssociation(reqSegmtTravAsso, awardCustomerSegmentOption);
					m_request.addAwardAccountRequestElement(awardAccountReq);
					m_assoMap.put(awReqId, new AssoMap(paxList, segmentsList));
					awReqId++;
				}
			}
		}
	}

	/**
	 * Adds the request index of each segment in the option's association, then pairs the
	 * association with an award account request built from the option's account, which may be
	 * null.
	 */
	private AwardAccountRequestElementImpl buildSegmentAssociation(RequestedSegmentTravellerAssociationImpl segtTravellerAsso, AwardAccountCustomerSegmentOption awdCSOption) {

		Iterator iterSeg = awdCSOption.getCustomerSegmentAssociation().getSegmentsIterator();
		while (iterSeg.hasNext()){
			SegmentWrapperForObjectModel seg = (SegmentWrapperForObjectModel)iterSeg.next();
			// Indices are looked up in m_request, which is why fillSegments runs before
			// buildAccessRequest.
			segtTravellerAsso.addRequestedSegmentIndices( getSegmentIndice(seg, m_request));
		}

		AwardAccount femAwardAccount = (AwardAccount)awdCSOption.getAwardAccount();
		return new AwardAccountRequestElementImpl(getAwardAccountReqImpl(femAwardAccount),segtTravellerAsso);
	}

}
