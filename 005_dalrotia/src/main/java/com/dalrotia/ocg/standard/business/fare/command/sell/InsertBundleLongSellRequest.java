package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

/**
 * <p>
 * This class represents an insert bundle long sell request.
 * </p>
 *
 */

public class InsertBundleLongSellRequest extends BundleLongSellRequest
{

	/**
	 * True if this is the last element to sell in the itinerary
	 */
	private boolean m_lastElement = false;

	/**
	 * Sell action of the element, "A" or "I"
	 */
	private String m_sellType = "I";

	/**
	 * Constructor
	 * @param element
	 * @param numberOfSeats
	 */
	public InsertBundleLongSellRequest(Element element, int numberOfSeats, boolean lastElement, String sellType) {
		// getStatus is overridden below, so the sell option of the base class never affects the
		// status of this request.
		super(element,numberOfSeats);
		m_lastElement = lastElement;
		m_sellType = sellType;
	}

	
	@Override
	public boolean isLastElement() {
		return m_lastElement;
	} 
	
	@Override
	public String getSegmentNumberOfAction() {
		// Uses the first segment's display number, which UpdateDisplayNumber sets before the
		// request is built; the element must have a segment.
		return Integer.toString(m_element.getSegment(0).getDisplayNumber());
	} 

	@Override
	public String getActionOfElement() {
		return m_sellType;
	}

	/**
	 * Returns the Segment number for the given index, which is the id of the segment.
	 * @param indexOfList Segment index
	 * @return the segment number
	 */
	
	@Override
	public String getSegmentNumberOfSegment(int indexOfList) {
		// Uses the segment id, whereas the action segment number uses the display number.
		return Integer.toString(m_element.getSegment(indexOfList).getId());
	}

    @Override
    public String getStatus() {
    	// Always "NN", whatever setStatus was given.
    	return "NN";
    }
    
}
