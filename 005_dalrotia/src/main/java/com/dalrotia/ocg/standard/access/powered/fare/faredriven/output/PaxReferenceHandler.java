package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractPaxReferenceHandler;

/**
 * <p>
 * This handler is used to retrieve pax type reference(s), see paxReference
 * within paxFareProduct in the XML schema.
 * </p>
 */
public class PaxReferenceHandler extends AbstractPaxReferenceHandler {
	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#complete()
	 */
	public void complete() {
		int size = m_list.size();
		// The father must be a PaxFareProduct. The array type is the common.output PaxReference,
		// fully qualified because this package has its own PaxReference class.
		PaxFareProduct pfd = (PaxFareProduct) m_father.responseElement();
		pfd.numberOfPaxReferences = size;
		pfd.paxReference = (com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxReference[]) m_list.toArray(new com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxReference[size]);
	}

}
