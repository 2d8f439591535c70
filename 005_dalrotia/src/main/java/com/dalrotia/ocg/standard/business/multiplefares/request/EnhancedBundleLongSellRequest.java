package com.dalrotia.ocg.standard.business.multiplefares.request;

import com.dalrotia.ocg.standard.business.fare.command.sell.BundleLongSellRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;

import java.util.List;

/**
 * A <code>EnhancedBundleLongSellRequest</code> handles the behavior of a classic <code>com.dalrotia.ocg.standard.business.fare.command.sell.BundleLongSellRequest</code>
 * but allows several RBD be set for a <code>Trip</code>.<br>
 */
public class EnhancedBundleLongSellRequest extends BundleLongSellRequest {

	/** Unique ID used for serialization */
	private static final long serialVersionUID = 5409448645550784845L;

	/** RBD List */
	protected List<String> m_listRBD = null;

	/** Cabin List */
	protected List<String> m_listCabin = null;

	/**
	 * Constructor
	 * @param element					The elment
	 * @param numberOfSeats				The number of seats
	 */
	public EnhancedBundleLongSellRequest(Element element, int numberOfSeats) {
		super(element, numberOfSeats);

	}

	/**
	 * Set the RBD list
	 * @param listRBD			The RBD list
	 */
	public void setRbd(List<String> listRBD) {
		// The list is stored by reference, not copied, so later changes by the caller show
		// through.
		m_listRBD = listRBD;
	}

	/**
	 * Set the cabin list
	 * @param listCabin				The cabin list
	 */
	public void setCabin(List<String> listCabin) {
		// Stored by reference like the RBD list. Index i must match segment i of the trip.
		m_listCabin = listCabin;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.command.sell.BundleLongSellRequest#getClassOfServiceOfSegment(int)
	 */
	@Override
	public String getClassOfServiceOfSegment(int indexOfList) {
		// The list stays null until setRbd is called, so reading before that throws
		// NullPointerException. The index must be inside the list.
		return m_listRBD.get(indexOfList);
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.command.sell.BundleLongSellRequest#getCabin(int)
	 */
	@Override
	public String getCabin(int indexOfList) {
		// Throws NullPointerException before setCabin, or IndexOutOfBoundsException for an index
		// past the list end.
		return m_listCabin.get(indexOfList);
	}

}
