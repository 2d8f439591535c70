package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.postprocessor;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAction;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Iterator;

/**
 * 
 * Filter the empty cells for fictitious flights from the calendar. (Keep empty cells for other airlines).
 *
 */
public class TicketChangerFictitiousFlightsFilterPostProcessor implements FareShopperPostProcessor {

	/**
	 * {@inheritDoc}
	 */
	public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext) {
		// Despite its name, this holds true only when some calendar panel (type 2) has an empty
		// cell. Other panel types are ignored, and no panels gives false.
		boolean hasCalendarPanel = false;
		for(int i = 0; i < entity.getNumberOfPanels(); i ++) {
			Panel panel = entity.getPanelAt(i);
			// calendar panel
			if(panel.getType() == 2) {
				hasCalendarPanel = hasCalendarPanel || panel.hasEmptyCell();
			}
		}
		return hasCalendarPanel;
	}

	/**
	 * {@inheritDoc}
	 */
	public void postProcessFareShopper(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {
		TripList bookedTrip = entity.getBookedTrip();
		if (bookedTrip != null) {
			ElementActionGroup group = bookedTrip.getElementActionGroup();
			Iterator<ElementAction> groupIterator = group.getGroupIterator();
			// i counts actions in group order and is used as the bound id. For example, the third
			// action (i = 2) of type "K" or "KF" clears fictitious flights from flight group 2.
			int i = 0;
			while (groupIterator.hasNext()) {
				ElementAction ea = groupIterator.next();
				if ("K".equals(ea.getType()) || "KF".equals(ea.getType())) {
					removeFictiousFlightsFromPanel(entity, i);
				}
				i++;
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {	
	}
	
	/**
	 * Remove all the fictitious flights from a Panel for a given bound.
	 *
	 * @param entity - the entity containing the panels
	 * @param boundId - bound ID on which we remove the fictitious flights
	 */
	void removeFictiousFlightsFromPanel(FareShopper entity, int boundId) {
		for (int i = 0; i < entity.getNumberOfPanels(); i++) {
			Panel panel = entity.getPanelAt(i);
			// Remove only in the calendar panel
			if (panel.getType() == 2) {
				int j = 0;
				// boundId is used as the flight group index within each calendar panel.
				FlightGroup fg = panel.getFlightGroupAt(boundId);
				if (fg != null) {
					// Process all flight in the FlightGroup
					while (j < fg.getNumberOfFlights()) {
						Element flight = fg.getFlightAt(j);
						// Remove if fictitious flight (marketing company = YY)
						if ("YY".equals(flight.getSegment(0).getAirline())) {
							fg.removeFlightById(flight.getId());
						} else {
							j++;
						}
					}
				}
			}
		}
	}
}
