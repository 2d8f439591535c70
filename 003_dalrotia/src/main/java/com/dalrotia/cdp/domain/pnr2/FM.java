/*
 * Holds two optional free-text strings and connects them to the Dataset framework by index. The
 * constructor gives the base class the element names, and each name's position matches an ELT_
 * index. loadElement, isDefined and delete switch on those indices. writeDiff writes each value
 * either against a reference FM or in full, and clone copies both fields through an optional clone
 * context. A null field means the element is unset, and the no-argument getters return an empty
 * string in its place.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/** Free Text Data */

public class FM extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.FM";

	public static String DS_VERSION = "b3e344ebeda6e6b870d73ee5a1d2d32a";

	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.FM\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"b3e344ebeda6e6b870d73ee5a1d2d32a\">\r\n" + "	<DataStructure>\r\n" +
	// Free Text ................................
			"		<Element name=\"FreeText\"/>\r\n" +
			// Element Association .........................
			"		<Element name=\"ElementAssociation\"/>\r\n" + "	</DataStructure>\r\n" + "</DatasetDefinition>";

	private static final String FREETEXT_LIT = "FreeText";

	private static final String ELEMENTASSOCIATION_LIT = "ElementAssociation";

	/**
	 * Each name's position in this array is its element index: FreeText is 0 and
	 * ElementAssociation is 1, matching the ELT_ constants. Reordering one without the other would
	 * send loaded values to the wrong field.
	 */
	private static final String [] CLASS_MEMBERS = { FREETEXT_LIT, ELEMENTASSOCIATION_LIT };

	public final int ELT_FREETEXT = 0;

	public final int ELT_ELEMENTASSOCIATION = 1;

	private static final int FIRST_STRUCT_IDX = -1;

	private String _freeText;

	private String _elementAssociation;

	public FM() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/** Free Text  */
	public String getFreeText() {
		return getFreeText(true);
	}

	/** Free Text  */
	public String getFreeText(boolean initIfNull) {
		// With initIfNull false the raw field is returned, so null still marks an unset value; the
		// no-argument overload always passes true.
		if (initIfNull && _freeText == null) {
			return "";
		}
		return _freeText;
	}

	/** Element Association  */
	public String getElementAssociation() {
		return getElementAssociation(true);
	}

	/** Element Association  */
	public String getElementAssociation(boolean initIfNull) {
		if (initIfNull && _elementAssociation == null) {
			return "";
		}
		return _elementAssociation;
	}

	/** Free Text  */
	public void setFreeText(String newVal) {
		_freeText = newVal;
	}

	/** Element Association  */
	public void setElementAssociation(String newVal) {
		_elementAssociation = newVal;
	}

	/**
	 * Reports whether the element was set, which the defaulting getters hide; any index other than
	 * 0 or 1 gives false.
	 */
	public boolean isDefined(int elementId) {
		boolean rc = false;
		switch (elementId) {
		case ELT_FREETEXT:
			rc = (_freeText != null);
			break;
		case ELT_ELEMENTASSOCIATION:
			rc = (_elementAssociation != null);
			break;
		}
		return rc;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		FM ref = null;

		// A null reference, one of another type, or a set ignore_ref flag all fall through to
		// writing every value without comparison.
		if (!ignore_ref && oRef != null && oRef instanceof FM) {
			ref = (FM) oRef;
		}
		// Open current element context
		writeCtxtElement(dc, ref, "FM");
		// Diff values
		if (ref != null) {
			// Free Text
			dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
			// Element Association
			dc.addValueElement(ELEMENTASSOCIATION_LIT, _elementAssociation, ref._elementAssociation);
		}
		// Add values
		else {
			// Set the replace attribut
			if (ignore_ref) {
				// The replace attribute is added and the context flushed before any value element
				// is written.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// Free Text
			dc.addValueElement(FREETEXT_LIT, _freeText);
			// Element Association
			dc.addValueElement(ELEMENTASSOCIATION_LIT, _elementAssociation);
		}
		// Closes current element context
		dc.closeLastCtxtElement();
	}

	/**
	 * Stores the raw string for the given index and always returns null; an unknown index leaves
	 * both fields untouched.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
			case ELT_FREETEXT:
				_freeText = ValueOrDataId;
				break;
			case ELT_ELEMENTASSOCIATION:
				_elementAssociation = ValueOrDataId;
				break;
			}
		}
		// Should never happen
		catch (NumberFormatException ex) {
			System.out.println("[FM.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
		case ELT_FREETEXT:
			_freeText = null;
			break;
		case ELT_ELEMENTASSOCIATION:
			_elementAssociation = null;
			break;
		}
	}

	/** Set context in order to manage the objects graph */
	public Dataset clone(DsCloneCtxt cc) {
		// An instance already cloned in this context is returned as is, so an object reached twice
		// maps to one copy; the new copy is registered only after its fields are filled.
		FM c = null;
		if (cc != null) {
			c = (FM) cc.getClone(this);
		}
		if (c != null) {
			return c;
		}
		c = new FM();
		c._freeText = _freeText;
		c._elementAssociation = _elementAssociation;
		if (cc != null) {
			cc.addClone(this, c);
		}
		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}

}
