package com.dalrotia.jcp.standard.access.interfaces.pnr.cancelelement;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Cancels elements of a PNR, identified by their tattoo numbers.
 */
public interface DeleteElementRequest extends Request {

	/** Type of an element to cancel. */
	enum ElementType { ITINERARY }

	/** @return the record locator of the PNR */
	String getRecordLocator();

	/** @return the number of elements to cancel */
	int getNumberOfElementToCancel();

	/** @return the tattoo number of the element */
	String getTattooNumber(int elementIndex);

	/** @return the identifier of the element */
	String getIdentifier(int elementIndex);

	/** @return the type of the element */
	ElementType getElementType(int elementIndex);

	/** @return true to cancel the elements without booking */
	boolean isDeleteElementWithoutBook();

	/** @return the number of passengers to cancel */
	int getNumberOfPaxToCancel();

	/** @return the tattoo number of the passenger */
	String getPaxTattooNumber(int elementIndex);

	/** @return the type of the passenger */
	String getPaxType(int elementIndex);

	/** @return the entry type */
	String getEntryType();
}
