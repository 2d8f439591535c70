/*
 * Holds four optional string values, a ticket number, free text, an element number and a segment
 * association, and connects them to the Dataset framework by index. The constructor passes the
 * element names to the base class, and each name's position matches an ELT_ index from 0 to 3.
 * loadElement fills fields by that index, isDefined and delete read and clear them, writeDiff
 * writes them in a fixed order, and clone copies all four. Unset values are null, and the
 * no-argument getters report them as empty strings.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Fa extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Fa";

	public static String DS_VERSION = "1433624fcc2db91533fe0a7468454ec";

	/**
	 * The elements are declared in the same order as CLASS_MEMBERS and carry no type attribute,
	 * which matches the four plain String fields.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr2.Fa\" version=\"1433624fcc2db91533fe0a7468454ec\">\r\n" + " <DataStructure>\r\n" + "   <Element name=\"TicketNumber\"/>\r\n" + "   <Element name=\"FreeText\"/>\r\n" + "   <Element name=\"ElementNumber\"/>\r\n" + "   <Element name=\"SegmentAssociation\"/>\r\n" + " </DataStructure>\r\n" + "</DatasetDefinition>";

	private static final String TICKETNUMBER_LIT = "TicketNumber";

	private static final String FREETEXT_LIT = "FreeText";

	private static final String ELEMENTNUMBER_LIT = "ElementNumber";

	private static final String SEGMENTASSOCIATION_LIT = "SegmentAssociation";

	/**
	 * Element index equals array position: TicketNumber 0, FreeText 1, ElementNumber 2,
	 * SegmentAssociation 3, matching the ELT_ constants used in every switch below.
	 */
	private static final String [] CLASS_MEMBERS = { TICKETNUMBER_LIT, FREETEXT_LIT, ELEMENTNUMBER_LIT, SEGMENTASSOCIATION_LIT };

	public final int ELT_TICKETNUMBER = 0;

	public final int ELT_FREETEXT = 1;

	public final int ELT_ELEMENTNUMBER = 2;

	public final int ELT_SEGMENTASSOCIATION = 3;

	private static final int FIRST_STRUCT_IDX = -1;

	private String _ticketNumber;

	private String _freeText;

	private String _elementNumber;

	private String _segmentAssociation;

	public Fa() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public String getTicketNumber() {
		return getTicketNumber(true);
	}

	public String getTicketNumber(boolean initIfNull) {
		// Passing false returns null for an unset ticket number, which the no-argument form turns
		// into an empty string.
		if (initIfNull && _ticketNumber == null) {
			return "";
		}
		return _ticketNumber;
	}

	public String getFreeText() {
		return getFreeText(true);
	}

	public String getFreeText(boolean initIfNull) {
		if (initIfNull && _freeText == null) {
			return "";
		}
		return _freeText;
	}

	public String getElementNumber() {
		return getElementNumber(true);
	}

	/**
	 * The element number is kept as text, so no parsing happens here or in loadElement.
	 */
	public String getElementNumber(boolean initIfNull) {
		if (initIfNull && _elementNumber == null) {
			return "";
		}
		return _elementNumber;
	}

	public String getSegmentAssociation() {
		return getSegmentAssociation(true);
	}

	public String getSegmentAssociation(boolean initIfNull) {
		if (initIfNull && _segmentAssociation == null) {
			return "";
		}
		return _segmentAssociation;
	}

	public void setTicketNumber(String newVal) {
		_ticketNumber = newVal;
	}

	public void setFreeText(String newVal) {
		_freeText = newVal;
	}

	public void setElementNumber(String newVal) {
		_elementNumber = newVal;
	}

	public void setSegmentAssociation(String newVal) {
		_segmentAssociation = newVal;
	}

	/**
	 * This tells an unset element (null) apart from one set to an empty string, which the
	 * no-argument getters cannot do; an index outside 0..3 gives false.
	 */
	public boolean isDefined(int elementId) {
		boolean rc = false;
		switch (elementId) {
		case ELT_TICKETNUMBER:
			rc = (_ticketNumber != null);
			break;
		case ELT_FREETEXT:
			rc = (_freeText != null);
			break;
		case ELT_ELEMENTNUMBER:
			rc = (_elementNumber != null);
			break;
		case ELT_SEGMENTASSOCIATION:
			rc = (_segmentAssociation != null);
			break;
		}
		return rc;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Fa ref = null;

		// A reference is used only when it is an Fa and ignore_ref is not set; otherwise every
		// value is written in full.
		if (!ignore_ref && oRef != null && oRef instanceof Fa) {
			ref = (Fa) oRef;
		}
		// Open current element context
		writeCtxtElement(dc, ref, "Fa");
		// Diff values
		if (ref != null) {
			// Each value is passed alongside the reference's value for the same element, in the
			// same order as the full write below.
			dc.addValueElement(TICKETNUMBER_LIT, _ticketNumber, ref._ticketNumber);
			dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
			dc.addValueElement(ELEMENTNUMBER_LIT, _elementNumber, ref._elementNumber);
			dc.addValueElement(SEGMENTASSOCIATION_LIT, _segmentAssociation, ref._segmentAssociation);
		}
		// Add values
		else {
			// Set the replace attribut
			if (ignore_ref) {
				// When the reference is ignored, replace="1" is put on the context and flushed
				// before the values are added.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(TICKETNUMBER_LIT, _ticketNumber);
			dc.addValueElement(FREETEXT_LIT, _freeText);
			dc.addValueElement(ELEMENTNUMBER_LIT, _elementNumber);
			dc.addValueElement(SEGMENTASSOCIATION_LIT, _segmentAssociation);
		}
		// Closes current element context
		dc.closeLastCtxtElement();
	}

	/**
	 * Copies the raw string into the field chosen by index and always returns null; an unknown
	 * index changes nothing.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
			case ELT_TICKETNUMBER:
				_ticketNumber = ValueOrDataId;
				break;
			case ELT_FREETEXT:
				_freeText = ValueOrDataId;
				break;
			case ELT_ELEMENTNUMBER:
				_elementNumber = ValueOrDataId;
				break;
			case ELT_SEGMENTASSOCIATION:
				_segmentAssociation = ValueOrDataId;
				break;
			}
		}
		// Should never happen
		catch (NumberFormatException ex) {
			System.out.println("[Fa.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	/**
	 * Resetting a field to null makes isDefined report false for it and the defaulting getters
	 * return an empty string.
	 */
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_TICKETNUMBER:
			_ticketNumber = null;
			break;
		case ELT_FREETEXT:
			_freeText = null;
			break;
		case ELT_ELEMENTNUMBER:
			_elementNumber = null;
			break;
		case ELT_SEGMENTASSOCIATION:
			_segmentAssociation = null;
			break;
		}
	}

	public Dataset clone(DsCloneCtxt cc) {
		Fa c = null;
		// A clone already recorded in the context is reused, so shared or repeated references
		// resolve to one copy; without a context a fresh copy is made on every call.
		if (cc != null) {
			c = (Fa) cc.getClone(this);
		}
		if (c != null) {
			return c;
		}
		c = new Fa();
		c._ticketNumber = _ticketNumber;
		c._freeText = _freeText;
		c._elementNumber = _elementNumber;
		c._segmentAssociation = _segmentAssociation;
		if (cc != null) {
			cc.addClone(this, c);
		}
		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}

}
