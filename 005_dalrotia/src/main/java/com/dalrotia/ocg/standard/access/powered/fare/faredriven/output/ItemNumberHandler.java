/*
 * Streaming handler for one itemNumber element of a recommendation. The number and numberType
 * values go onto the current item number id from the inherited helper, and each priceType value is
 * appended to a list. complete wraps that list in a new PriceTicketing on the item number and
 * attaches the item number to the parent's Recommendation.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractItemNumberHandler;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.ItemNumber;

import java.util.LinkedList;

public class ItemNumberHandler extends AbstractItemNumberHandler {

	/**
	 * This list is only converted in complete, so every priceType seen ends up in one array, in
	 * tag order.
	 */
	private LinkedList priceTypeList = new LinkedList();

	public void startElement(String name) {
		if("itemNumber".equals(name)) {
			m_in = true;
			m_currentItemNumber = new ItemNumber();
		} else if(m_in) {
			if("number".equals(name)) {
				read(true);
			} else if("numberType".equals(name)) {
				read(true);
			} else if("priceType".equals(name)) {
				read(true);
			}
		} else {
			// This should never happen and is a parsing problem ...
			m_father.restore();
			m_father.notify(name);
		}
	}

	public void endElement(String name) {
		if(m_in) {
			if("itemNumber".equals(name)) {
				m_in = false;
				// Closing itemNumber restores the parent handler at once instead of forwarding the
				// close event.
				m_father.restore();
			} else if("number".equals(name)) {
				ItemNumber.ItemNumberId id = getCurrentItemNumberId();
				id.setNumber(getBuffer());
				read(false);
			} else if("numberType".equals(name)) {
				ItemNumber.ItemNumberId id = getCurrentItemNumberId();
				id.setType(getBuffer());
				read(false);
            } else if("priceType".equals(name)) {
                priceTypeList.add(getBuffer());
                read(false);
            }
		} else {
			// End of father delegate
			m_father.restore();
			m_father.notifyClose(name);
		}		
	}

	/**
	 * Always installs a fresh PriceTicketing, even when no priceType was read, which gives an
	 * empty array. An itemNumber start tag must already have set m_currentItemNumber.
	 */
	public void complete() {
		m_currentItemNumber.setPriceTicketing(new ItemNumber.PriceTicketing());
		m_currentItemNumber.getPriceTicketing().setPriceType((String[])priceTypeList.toArray(new String[priceTypeList.size()]));
		Recommendation reco = (Recommendation)m_father.responseElement();
		reco.itemNumber = m_currentItemNumber;
		
	}
	
}
