/*
 * Builds award quotation access requests from a trip list. fillRequest creates a base request,
 * adds every traveller and every itinerary segment to it, and then, when fare options exist, turns
 * the pricing customer segment options into award account request elements. With more than one
 * award account option, each associated traveller gets a separate request carrying the base
 * request's segments and travellers; these are collected in requestList. Otherwise the elements go
 * onto the base request, one per traveller type. Each element's travellers and segments are
 * recorded in m_assoMap under a running integer key, and getRequestArray returns requestList when
 * it is non-empty, else the base request.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.objectmodel.common.traveller.AwardAccountMarker;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationRequestInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.AwardAccountReqImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.AwardAccountRequestElementImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.RequestedSegmentTravellerAssociationImpl;
import com.dalrotia.ocg.standard.business.fare.awardquotation.request.access.impl.AwardQuotationRequestImpl;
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

public class AwardQuotationRequestFiller implements AwardRequestFiller {

	/**
	 * Keyed by the Integer award request id handed out in buildAccessRequest, starting at 0. Each
	 * value is an AssoMap that pairs the traveller wrappers with the segment wrappers of that
	 * request element.
	 */
	private Map m_assoMap = new HashMap();

	private AwardQuotationRequestImpl m_request;

	/**
	 * Receives requests only in the branch for more than one award account option.
	 */
	private List requestList;

	/**
	 * Maps a traveller type to the autoboxed positions of its travellers in traveller group order.
	 */
	private Map travellerMap = new HashMap();

	private TripList m_tripList;

	/**
	 * Holds wrappers in the same order as the positions stored in travellerMap, so a stored
	 * position indexes straight into this list.
	 */
	private List FEMTravellerList = new ArrayList();

	public AwardQuotationRequestFiller() {
		this.requestList = new ArrayList();
	}

	/**
	 * For air bound:
	 * returns an air bound request
	 */
	public AwardQuotationRequestInterface[] getRequestArray() {
		// searches if a list of request exists
		AwardQuotationRequestImpl[] aqArray = new AwardQuotationRequestImpl[requestList.size()];

		// Example: with two requests in requestList, those two are returned and m_request is
		// ignored. With an empty list and a null m_request, the zero-length array is returned.
		if (this.requestList.size() > 0) {
			aqArray = (AwardQuotationRequestImpl[])this.requestList.toArray(aqArray);
		} else if (m_request != null) {
			aqArray = new AwardQuotationRequestImpl[] { this.m_request };
		}
		return aqArray;

	}

	/**
	 * @param requestList The requestList to set.
	 */
	public void setRequestList(List requestList) {
		this.requestList = requestList;
	}
	public int getRequestListSize(){
		return this.requestList.size();
	}
	/**
	 * @return Returns the request.
	 */
	public AwardQuotationRequestImpl getRequest() {
		return m_request;
	}

	public void setRequest(AwardQuotationRequestImpl m_request) {
		this.m_request = m_request;
	}

	public Map getAssoMap() {
		return m_assoMap;
	}

	public void setAssoMap(HashMap assoMap) {
		this.m_assoMap = assoMap;
	}

	/**
	 * Pairs travellers with the segments of one award request element. buildAccessRequest uses
	 * only the list constructor, so getTraveller returns null for the entries it stores.
	 */
	protected class AssoMap {
		private List m_travellerList;

		private Traveller m_traveller;

		private List m_segmentsList;

		protected AssoMap(Traveller traveller, List segmentsList) {
			m_traveller =  traveller;
			m_segmentsList = segmentsList;
		}
		protected AssoMap(List travellerList, List segmentsList) {
			m_travellerList =  travellerList;
			m_segmentsList = segmentsList;
		}
		/**
		 * @return Returns the m_traveller.
		 */
		protected Traveller getTraveller() {
			return m_traveller;
		}

		/**
		 * @return Returns the m_travellerList.
		 */
		protected List getTravellerList() {
			return m_travellerList;
		}

		/**
		 * @return Returns the m_segmentsList.
		 */
		protected List getSegmentList() {
			return m_segmentsList;
		}
	}

	/**
	 * Travellers and segments must be added before buildAccessRequest runs, because it resolves
	 * traveller and segment indices against m_request. The trip list needs a traveller group and a
	 * requested itinerary, since both are dereferenced without a check.
	 */
	public void fillRequest(TripList tripList) {
		this.m_request = new AwardQuotationRequestImpl();
		this.m_tripList = tripList;

		fillTravellers();
		fillSegments();

		FareOptions fareoption = this.m_tripList.getFareOptions();
		if (fareoption != null)
			buildAccessRequest(fareoption);
	}

	/**
	 * Fill traveller access objects
	 */
	private void fillTravellers() {
		TravellerGroup travellerGroup = this.m_tripList.getTravellerGroup();
		Collection                  m_travellers = travellerGroup.getTravellers();

		Iterator    iterat = m_travellers.iterator();
		// Counts the position in iteration order; it matches the index of the wrapper added to
		// FEMTravellerList in the same pass.
		int travellerIndice = 0;

		while (iterat.hasNext()) {
			Traveller traveller = (Traveller)iterat.next();

			this.FEMTravellerList.add(new TravellerWrapperForObjectModel(traveller));

			// adds the traveller to list of travellers grouped by its ptcCode
			String travellerType = traveller.getType();
			this.m_request.addTraveller(traveller);

			// Example: types ADT, CHD, ADT in that order give ADT to [0, 2] and CHD to [1].
			List travellList = (List) this.travellerMap.get(travellerType);
			if (travellList != null)
				travellList.add(travellerIndice);// saves travellerID
			else {
				travellList = new ArrayList();
				travellList.add(travellerIndice);
				this.travellerMap.put(travellerType, travellList);
			}
			travellerIndice++;

		}
	}

	/**
	 * Fill requested segments from the itinerary, each with its matching sell option
	 */
	private void fillSegments() {
		Iterator it = m_tripList.getRequestedItinerary().getElements().iterator();

		while (it.hasNext()) {
			Element elt = (Element)it.next();
			// Elements without segments contribute nothing to the request.
			if (elt.size() > 0) {
				Segment[] listSegment = elt.getSegments();

				for (int i = 0; i < listSegment.length; i++) {
					Segment seg = listSegment[i];

					// Falls back to an empty sell option when none matches, so
					// fillRequestedSegment always receives a non-null option.
					SegmentSellOption   associatedSegmentSellOption = new SegmentSellOption();

					// A fresh iterator is taken for each segment, and the first sell option whose
					// segment equals this one is used.
					Iterator itSSO = m_tripList.getSegmentSellOptionIterator();

					while (itSSO.hasNext()) {
						SegmentSellOption segmentSellOption = (SegmentSellOption)itSSO.next();
						if ((segmentSellOption.getSegment() != null) &&
							segmentSellOption.getSegment().equals(seg)) {
							associatedSegmentSellOption = segmentSellOption;
							break;
						}
					}

					this.m_request.addSegment(fillRequestedSegment(seg, associatedSegmentSellOption));
				}
			}

		}

	}

	/**
	 * @param femSegment
	 * @param associatedSegmentSellOption
	 * @return
	 */
	private RequestedSegmentImpl fillRequestedSegment(Segment femSegment, SegmentSellOption associatedSegmentSellOption) {

		// Copies each segment field only when it is non-null, so absent values stay unset on the
		// requested segment.
		RequestedSegmentImpl    reqSegment = new RequestedSegmentImpl();

		reqSegment.setId(femSegment.getId());

		if (femSegment.getDepartureDate() != null) {
			reqSegment.setDepartureDate(formatDate(femSegment.getDepartureDate()));

			if (femSegment.getArrivalDate() != null) {
				reqSegment.setDepartureTime(formatTime(femSegment.getDepartureDate()));
			}
		}

		if (femSegment.getArrivalDate() != null) {
			reqSegment.setArrivalDate(formatDate(femSegment.getArrivalDate()));
			reqSegment.setArrivalTime(formatTime(femSegment.getArrivalDate()));
		}

		if (femSegment.getArrivalPoint() != null)
			reqSegment.setArrivalLocationCode(femSegment.getArrivalPoint());

		if (femSegment.getDeparturePoint() != null)
			reqSegment.setDepartureLocationCode(femSegment.getDeparturePoint());

		if (femSegment.getAirline() != null)
			reqSegment.setMarketingCarrierCode(femSegment.getAirline());

		if (femSegment.getFlightNumber() != null)
			reqSegment.setFlightNumber(Integer.valueOf(femSegment.getFlightNumber()));

		// Marks segments with stops using the indicator "V".
		if (femSegment.hasStop()) // if the segment has a stopover(s)
			reqSegment.setFlightIndicator("V");

		if (associatedSegmentSellOption.getClassOfService() != null)
			reqSegment.setClassOfService((associatedSegmentSellOption.getClassOfService()).getRbdCode());

		if (associatedSegmentSellOption.getStatus() != null) {
			String segmentStatus = associatedSegmentSellOption.getStatus()
										  .getStatus();

			// The status is split into a two-character designator and a numeric segment number.
			// Example: "HK1" gives "HK" and 1. A status of two characters or fewer leaves both
			// unset, and a non-numeric remainder makes Integer.valueOf throw
			// NumberFormatException.
			if (segmentStatus.length() > 2) {
				reqSegment.setDesignatorForStatus(segmentStatus.substring(0, 2));
				reqSegment.setSegmentNumberInElement(Integer.valueOf(segmentStatus.substring(2,
							segmentStatus.length())));
			}
		}

		
		return reqSegment;
	}

	private AwardAccountReqImpl getAwardAccountReqImpl(
			AwardAccountMarker femAwardAccount) {
		// Stays null when the trip list has no fare options.
		AwardAccountReqImpl awardAccountReq = null;

		if(this.m_tripList.getFareOptions() != null){
			awardAccountReq =  new AwardAccountReqImpl( (AwardAccount) femAwardAccount,
					this.m_tripList.getFareOptions().getAwardType());
		}

		return awardAccountReq;
	}

	/**
	 * @param traveller
	 * @param requestImp
	 * @return
	 */
	private int getTravellerIndice(
			TravellerWrapperForObjectModel traveller, AwardQuotationRequestImpl requestImp) {

        return requestImp.getTravellerIndice(traveller);
	}

	/**
	 * @param segment
	 * @param requestImp
	 * @return
	 */
	private int getSegmentIndice(
			SegmentWrapperForObjectModel segment, AwardQuotationRequestImpl requestImp) {

        // The request is searched with a probe segment that carries only the wrapper's id.
        RequestedSegmentImpl    reqSegment = new RequestedSegmentImpl();
		reqSegment.setId(segment.getId());
		return requestImp.getSegmentIndice(reqSegment);
	}

	/**
	 * Formats date to String based on "ddMMyy"
	 *
	 * @param baseDate Date to format
	 *
	 * @return formatted date
	 */
	public static String formatDate(Date baseDate) {
		// A null date is replaced by the current time. A new formatter is built on each call
		// because SimpleDateFormat instances are not safe to share across threads. The output is a
		// two-digit day, month and year in the default time zone.
		if (baseDate == null) {
			baseDate = new Date();
		}

		SimpleDateFormat    dateFormat = new SimpleDateFormat("ddMMyy");

		return dateFormat.format(baseDate);
	}

	/**
	 * Formats time to String based on "HHmm"
	 *
	 * @param baseDate Date to format
	 *
	 * @return formatted time
	 */
	public static String formatTime(Date baseDate) {
		if (baseDate == null) {
			baseDate = new Date();
		}

		// Uses a 24-hour clock: 14:05 gives "1405".
		SimpleDateFormat    dateFormat = new SimpleDateFormat("HHmm");

		return dateFormat.format(baseDate);
	}

	/**
	 * Build access requests for request according to fare options contained in
	 * the trip list.
	 *
	 * @param fareoption
	 */
	private void  buildAccessRequest(FareOptions fareoption) {
		// Counts across all award account options, so keys put in m_assoMap stay distinct within
		// one call.
		int awReqId = 0;

		// gets customerSegmentOption
		PricingCustomerSegmentOptions  customerSegOption = fareoption.getPricingCustomerSegmentOptions();

		// The fare options must carry pricing customer segment options, since the result is
		// dereferenced without a check.
		Iterator   iterAward = customerSegOption.getAwardAccountOptionsIterator();

		while (iterAward.hasNext()) {
			AwardAccountCustomerSegmentOption   awardCustomerSegmentOption = (AwardAccountCustomerSegmentOption)iterAward.next();

                        // One list per option, shared by every AssoMap entry created for that
                        // option.
                        List segmentsList = new ArrayList();

			Iterator    iterSeg = awardCustomerSegmentOption.getCustomerSegmentAssociation()
															.getSegmentsIterator();

			while (iterSeg.hasNext()) {
				SegmentWrapperForObjectModel seg = (SegmentWrapperForObjectModel)iterSeg.next();
				segmentsList.add(seg);
			}

			// if there is more than 1 award account option
			if (customerSegOption.getAwardAccountOptionsSize() > 1) {
				// for air bound: awardAccountOption contains 1 CustomerSegmentAssociation
				// which may contain only 1 traveller = pax associated to an awardAccount
				Iterator iterTravellers = awardCustomerSegmentOption.getCustomerSegmentAssociation()
												   .getCustomersIterator();

				while (iterTravellers.hasNext()) {
					RequestedSegmentTravellerAssociationImpl    reqSegmtTravAsso = new RequestedSegmentTravellerAssociationImpl();
					List paxList = new ArrayList();

					TravellerWrapperForObjectModel traveller = (TravellerWrapperForObjectModel)iterTravellers.next();
					paxList.add(traveller);

					// The index is taken from the base request, whose travellers are also given to
					// each per-traveller request.
					int travellerIndice = getTravellerIndice(traveller, m_request);

					reqSegmtTravAsso.addTravellerIndices(travellerIndice);

					AwardAccountRequestElementImpl awardAccountReq = buildSegmentAssociation(reqSegmtTravAsso,
							awardCustomerSegmentOption);


					// A new request per traveller holds exactly one award account element,
					// alongside the base request's segments and travellers.
					AwardQuotationRequestImpl request = new AwardQuotationRequestImpl();

					request.setSegments(m_request.getSegments());
					request.setTravellers(m_request.getTravellers());

					request.addAwardAccountRequestElement(awardAccountReq);
					requestList.add(request);

					// saves travellerID and SegmentID
					m_assoMap.put(awReqId, new AssoMap(paxList, segmentsList));
					awReqId += 1;
				}
			} else {
				// key = PTC; value = list of IDs corresponding to each traveller
				// using this PTC
				Iterator iteratorKeys = this.travellerMap.keySet().iterator();

				while (iteratorKeys.hasNext()) {
					String PTCKey = (String)iteratorKeys.next();
					List paxIndices = (List)this.travellerMap.get(PTCKey);
					List paxList = new ArrayList();

					RequestedSegmentTravellerAssociationImpl    reqSegmtTravAsso = new RequestedSegmentTravellerAssociationImpl();

					Iterator it = paxIndices.iterator();

					while (it.hasNext()) {
						// Positions were stored autoboxed, hence the cast back to Integer.
						int travellerID = ((Integer)it.next()).intValue();
						reqSegmtTravAsso.addTravellerIndices(travellerID);
						// The position indexes FEMTravellerList, whose order matches
						// travellerMap's positions.
						paxList.add(this.FEMTravellerList.get(travellerID));
					}


					AwardAccountRequestElementImpl awardAccountReq = buildSegmentAssociation(reqSegmtTravAsso,
							awardCustomerSegmentOption);


					this.m_request.addAwardAccountRequestElement(awardAccountReq);


					// saves travellerID and SegmentID
					this.m_assoMap.put(awReqId, new AssoMap(paxList, segmentsList));
					awReqId += 1;
				}
			}
		}
	}

	/**
	 * @param segtTravellerAsso
	 * @param awdCSOption
	 * @return ReqImpl
	 */
	private AwardAccountRequestElementImpl buildSegmentAssociation(
			RequestedSegmentTravellerAssociationImpl segtTravellerAsso,
			AwardAccountCustomerSegmentOption awdCSOption) {
		// gets segment list for the account
		
		Iterator iterSeg = awdCSOption.getCustomerSegmentAssociation()
										  .getSegmentsIterator();
			
		// Segment indices are resolved against the base request, whose segments are also given to
		// the per-traveller requests, so the same indices are used for both.
		while(iterSeg.hasNext()){
		
			SegmentWrapperForObjectModel    seg = (SegmentWrapperForObjectModel)iterSeg.next();
		
			segtTravellerAsso.addRequestedSegmentIndices(getSegmentIndice(seg, m_request));	
		
		}

		
		// add AwardAccountRequest 
		
		AwardAccount femAwardAccount = (AwardAccount)awdCSOption.getAwardAccount();
		
		// The account part is null when the trip list has no fare options, though
		// buildSegmentAssociation is only reached through buildAccessRequest, which runs when fare
		// options exist.
		return new AwardAccountRequestElementImpl(getAwardAccountReqImpl(femAwardAccount),
					segtTravellerAsso);
	}

}
