package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.fare.filler.DeleteElementRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.ItineraryBundleLongSellRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.DeleteElementRequestImpl;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;

/**
 * Class DeleteAirElement.<br>
 * <p>
 * This class will check and filter element to delete
 *   <ul>
 *       <li> Construct a set of deletion element</li>
 *   </ul>
 * <p>
 */
public class DeleteAirElement {
	/** List of booked itineraries */
	private DataList m_listBookedItinerary;
	/** Trip object constructed by public API */
	private TripList m_TripList;
	/** Fare context used to send request */
	private FareContext m_fareContext;
	/** Status information (is cancel a full booking ?) */
	private DeleteStatus m_deleteStatus;
	
	/**
	 *  Sub class used to send status to caller ressource
	 * 
	 */
	static class DeleteStatus {
		/** true is there's no more element in Amadeus PNR else false */
		private boolean m_isPnrEmpty = false;
		
		/** 
		 * Constructor
		 */
		public DeleteStatus(boolean isPnrEmpty) {
			m_isPnrEmpty = isPnrEmpty;
		}

		/**
		 * @return Returns the result of m_isPnrEmpty.
		 */
		public boolean isPnrEmpty() {
			return m_isPnrEmpty;
		}

	}
	/** true when the requested itinerary contains modified elements */
	private boolean m_sellStatus = false;
	
	/**
	 * Constructor
	 */
	public DeleteAirElement() {
	
	}

	/**
	 * LIST_BOOKED_ITINERARY is read once here; process works on this snapshot and on the given
	 * trip list.
	 */
	public DeleteAirElement(DataMap fareRequest, TripList triplist,
			FareContext fareContext) {
		super();
		m_TripList = triplist;
		m_listBookedItinerary = fareRequest.getAsDataList("LIST_BOOKED_ITINERARY");
		m_fareContext = fareContext;
	}
	
	/**
	 * Process all step
	 * 
	 * @throws FareBaseException
	 */
	public DeleteStatus process() throws FareBaseException {
		// Must run before the status is returned, because it is also what sets m_deleteStatus and
		// m_sellStatus.
		Set set = retrieveElementToDelete();
		
		// Build the list in reverse order
		LinkedList list = new LinkedList();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			// addFirst reverses the set's ascending order. The TreeSet orders strings lexically,
			// e.g. "2", "10", "3" are stored as "10", "2", "3" and sent as "3", "2", "10".
			list.addFirst(it.next());
		}

		//
		// Send DeleteAirElement cmd
		//
		if (!list.isEmpty()) {
			// The flag is the inverse of m_sellStatus, so it is false as soon as any element of
			// the requested itinerary is modified.
			DeleteElementRequestImpl request = new DeleteElementRequestImpl(
					list, !m_sellStatus);
			try {
				Response response = request.execute(m_fareContext);

				//
				// Add modification status to modified/added/deleted elements 
				// 
				DeleteElementRequestFiller filler = new DeleteElementRequestFiller();
				filler.updateFromResponse(m_fareContext, response, m_TripList);
				
				//
				// Add display number
				//
				RequestFiller bundleLongSellFiller = null;
				// Display numbers are written back into the requested itinerary only when the
				// settings ask for it.
				if (m_fareContext.settings().isUpdateDisplayNumberInItinerary()) {
					bundleLongSellFiller = ItineraryBundleLongSellRequestFiller.getInstanceOf();
					bundleLongSellFiller.updateFromResponse(m_fareContext, 
							 	response, m_TripList.getRequestedItinerary());
				}
			} catch (TechnicalException te) {
				// Technical failures become FareSystemException and command failures become
				// FareBackendException; the original exception is kept as the cause in both.
				throw new FareSystemException(
						"Technical pb occured when sending delete "
								+ "air element command", te);
			} catch (CommandException ce) {
				throw new FareBackendException(
						"Functional pb occured when sending delete "
								+ "air element command", ce, new EventLogItem(
								7,
								"DELETE SEGMENT CMD"));
			}
		}
		
		// Stays the status computed by retrieveElementToDelete even when there is nothing to
		// delete and no command is sent.
		return m_deleteStatus;
	}

	
	protected Set retrieveElementToDelete() {
		//
		// Create a set (to avoid duplication)
		//
		Set set = new TreeSet();
		//
		// retrieve elements from booking map
		//
		Iterator listIti = m_listBookedItinerary.iterator();
		while (listIti.hasNext()) {
			//
			// retrieve "ELEMENT"
			//
			DataList listSeg = ((DataMap) listIti.next()).getDataMap("ELEMENT")
					.getAsDataList("LIST_SEGMENT");
			Iterator listElem = listSeg.iterator();
			while (listElem.hasNext()) {
				//
				// retrieve line number from single segment
				//
				DataMap segment = (DataMap) listElem.next();
				String lineNumber = segment.getString("LINE_NUMBER");
				set.add(lineNumber);
			}
		}

		//
		// Keep segments of unmodified elements of the requested itinerary
		//
		int setSize = set.size();
		Itinerary itinerary = m_TripList.getRequestedItinerary();
		for (int k = 0; k < itinerary.size(); k++) {
			Element element = itinerary.getElement(k);

			if (element.getModificationStatus() == null) {
				for (int j = 0; j < element.getNumberOfSegments(); j++) {
					Segment segment = element.getSegment(j);
					// Display numbers are compared as their decimal text, so LINE_NUMBER values
					// must be written the same way, without padding, to match and be kept.
					set.remove(String.valueOf(segment.getDisplayNumber()));
				}				
			} else {
				// Requested itinerary contains a modified element
				m_sellStatus = true;
			}
		}
				
		// The PNR counts as empty only if no booked line belongs to an unmodified requested
		// element, i.e. nothing was removed from the set.
		m_deleteStatus = new DeleteStatus(setSize == set.size());
	
		return set;
	}
}
