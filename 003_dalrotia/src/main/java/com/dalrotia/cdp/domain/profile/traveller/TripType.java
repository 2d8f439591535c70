/*
 * Holds an ID and a code as optional strings and implements the Dataset hooks for them, with no
 * nested datasets. The ELT_ indices 0 and 1 match the order of CLASS_MEMBERS and drive isDefined,
 * delete and loadElement, while writeDiff and clone read the fields directly.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class TripType extends Dataset {

	/** The _iD element. */
	private String _iD;

	/** The _code element. */
	private String _code;

	public final static String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.TripType";
	public static String DS_VERSION = "8c45f581a7bb313b36285b95666448";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.TripType\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"8c45f581a7bb313b36285b95666448\">\r\n\t<DataStructure>\t\t\r\n\t\t<Element name=\"ID\"/>\t\t\t\t\r\n\t\t<Element name=\"Code\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";

	private static final String ID_LIT = "ID";
	private static final String CODE_LIT = "Code";
	private static final String CLASS_MEMBERS[] = { ID_LIT, CODE_LIT };

	public final int ELT_ID = 0;
	public final int ELT_CODE = 1;
	private static final int FIRST_STRUCT_IDX = -1; // no sub-dataset

	public TripType() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/*
	 * Get methods
	 */
	public String getID() {
		return getID(true);
	}

	public String getID(boolean initIfNull) {
		// An unset ID reads as an empty string unless initIfNull is false; nothing is stored, so
		// the ID stays undefined.
		if (initIfNull && _iD == null)
			return "";
		return _iD;
	}

	public String getCode() {
		return getCode(true);
	}

	public String getCode(boolean initIfNull) {
		if (initIfNull && _code == null)
			return "";
		return _code;
	}

	/*
	 * Set methods
	 */
	public void setID(String newVal) {
		_iD = newVal;
	}

	public void setCode(String newVal) {
		_code = newVal;
	}

	/*
	 * Dataset Implementation
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_ID:
			return _iD != null;
		case ELT_CODE:
			return _code != null;
		}
		return false;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		TripType ref = null;
		// Only another TripType serves as reference, and only while ignore_ref is false; otherwise
		// both values are written in full.
		if (!ignore_ref && oRef != null && oRef instanceof TripType)
			ref = (TripType) oRef;

		writeCtxtElement(dc, ref, "TripType");
		if (ref != null) {
			dc.addValueElement(ID_LIT, _iD, ref._iD);
			dc.addValueElement(CODE_LIT, _code, ref._code);
		} else {
			if (ignore_ref) {
				// With ignore_ref set, the element is tagged replace="1" and flushed before its
				// values are added.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(ID_LIT, _iD);
			dc.addValueElement(CODE_LIT, _code);
		}
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String s) {
		try {
			switch (ElementIdx) {
			case ELT_ID:
				// Loaded text is stored unchanged; an index other than 0 or 1 is ignored, and
				// every case returns null.
				_iD = s;
				break;
			case ELT_CODE:
				_code = s;
				break;
			}
		} catch (NumberFormatException ex) {
			System.out.println("[TripType.loadElement] Invalid number: " + s);
		}
		return null;
	}

	/**
	 * Nulling a field returns it to the state isDefined reports as undefined; unknown indices
	 * change nothing.
	 */
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_ID: // Undefine _iD
			_iD = null;
			break;
		case ELT_CODE: // Undefine _code
			_code = null;
			break;
		}
	}

	public Dataset clone(DsCloneCtxt cc) {
		TripType c = null;
		if (cc != null)
			c = (TripType) cc.getClone(this);
		if (c != null)
			return c;

		c = new TripType();
		c._iD = this._iD;
		c._code = this._code;
		// Without a context the copy is simply returned. With one, it is recorded so that later
		// clones of this instance in that context give back the same object.
		if (cc != null)
			cc.addClone(this, c);

		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
