/*
 * Fills an Itinerary from a request map. It first sets the requested and user cabin, then builds
 * one Element per entry of the list named by the tag given at construction. The tag also picks the
 * element builder: "LIST_DESTINATION" (in any case) uses ElementValuePricerInitImpl, and any other
 * tag uses ElementFaringInitImpl. Both builders get the context's GMT date service. A missing or
 * empty list throws a FareFunctionalException before any element is added, though the cabin has
 * already been set by then.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.ElementFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.valuepricer.init.ElementValuePricerInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Itinerary initialization impl.
 */
public class ItineraryInitImpl implements InitInterface<Itinerary> {
    private static Logger LOG = LoggerFactory.getLogger(ItineraryInitImpl.class);

	protected DataMap m_input;
	/**
	 * Serves both as the key of the element list and as the switch between value-pricer and faring
	 * element handling.
	 */
	private String m_itineraryTagName;

	/**
	 * Instantiates a new itinerary init impl.
	 * 
	 * @param itineraryInput
	 *            the itinerary input
	 * @param itineraryTagName
	 *            the itinerary tag name
	 */
	public ItineraryInitImpl(DataMap itineraryInput, String itineraryTagName) {
		m_input = itineraryInput;
		m_itineraryTagName = itineraryTagName;
	}

	@Override
	public void init(FareContext fareContext, Itinerary itinerary)
			throws FareBaseException {
		String requestedCabin;

		if (m_input.isThere("CABIN")) {
			requestedCabin = m_input.getString("CABIN");

		} else {
			// default to economy cabin
			requestedCabin = "E";
		}
		// Requested and user cabin start from the same value; a request without CABIN gives "E"
		// for both.
		itinerary.setRequestedCabin(requestedCabin);
		itinerary.setRequestedUserCabin(requestedCabin);

		DataList listOfItineraryInput;
		DataMap anItineraryInput;
        Element anElement;
        boolean arriveBy;

        // The element list is read under the tag name supplied at construction, not a fixed key.
        listOfItineraryInput = m_input.getAsDataList(m_itineraryTagName);
        if (listOfItineraryInput == null || listOfItineraryInput.size() <= 0) {
            // Error when itinerary is empty
            throw new FareFunctionalException(CommonMessages.COMMON_ERROR,
                    "Empty itinerary was found during itinerary initialization", new EventLogItem(
                            7, "DATACHECK"));
        }

        for (int itineraryIndex = 0; itineraryIndex < listOfItineraryInput.size(); itineraryIndex++) {
            anItineraryInput = listOfItineraryInput.getDataMapAt(itineraryIndex);
			anElement = new Element();
			InitInterface<Element> elementInitImpl;

			/**
			 * The ValuePricer uses a different mechanism of specifying
			 * destinations and origins in the data. Based on the tag we know
			 * which mechanism to use, so below code uses different data
			 * handlers.
			 */
            if (m_itineraryTagName.equalsIgnoreCase("LIST_DESTINATION")) {
				// A request-level B_TIME_WINDOW is copied into each destination entry that lacks
				// one, so an entry's own window wins. This writes into the input entry map itself.
				if (!anItineraryInput.isThere("B_TIME_WINDOW")
						&& m_input.isThere("B_TIME_WINDOW")) {
					anItineraryInput.put("B_TIME_WINDOW",
							m_input.getInteger("B_TIME_WINDOW"));
				}
                elementInitImpl = new ElementValuePricerInitImpl(anItineraryInput);
				((ElementValuePricerInitImpl) elementInitImpl)
						.setGmtService(fareContext.gmtDateService());
            } else {
                elementInitImpl = new ElementFaringInitImpl(anItineraryInput);
                ((ElementFaringInitImpl) elementInitImpl).setGmtService(fareContext.gmtDateService());
			}
			anElement.init(elementInitImpl, fareContext);

			// ARRIVE_BY true marks the element ARRIVAL; otherwise it is DEPARTURE.
			arriveBy = anItineraryInput.getBool("ARRIVE_BY");
			anElement.setTimeQualifier((arriveBy) ? "ARRIVAL"
					: "DEPARTURE");

			itinerary.addElement(anElement);
			// Ids follow list position from 0 and are set after the element is added, so the third
			// entry gets id 2.
			anElement.setId(itineraryIndex);
		}
	}
}
