package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * A telephone number held as four independent, optional string parts. None of them is checked or
 * parsed here, and there is no sub-dataset.
 */
public class Telephone extends Dataset {

	/** The _internationalDialCode element. */
	/** International dialing code of the telephone number. */
	private String _internationalDialCode;

	/** The _localPrefixCode element. */
	/** Local prefix code of the telephone number. */
	private String _localPrefixCode;

	/** The _areaCode element. */
	/** Area code/city code of the telephone number. */
	private String _areaCode;

	/** The _number element. */
	private String _number;

	public final static String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.Telephone";
	/**
	 * Must stay equal to the version attribute inside DS_DEFINITION.
	 */
	public static String DS_VERSION = "69fa9a13392ea8b6789c3199e3f6aad";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Telephone\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"69fa9a13392ea8b6789c3199e3f6aad\">\r\n\t<DataStructure>\r\n\t\t<Element name=\"InternationalDialCode\" type=\"string\"/>\r\n\t\t<Element name=\"LocalPrefixCode\" type=\"string\"/>\r\n\t\t<Element name=\"AreaCode\" type=\"string\"/>\r\n\t\t<Element name=\"Number\" type=\"string\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";

	private static final String INTERNATIONALDIALCODE_LIT = "InternationalDialCode";
	private static final String LOCALPREFIXCODE_LIT = "LocalPrefixCode";
	private static final String AREACODE_LIT = "AreaCode";
	private static final String NUMBER_LIT = "Number";
	/**
	 * Array position is the element index: InternationalDialCode 0, LocalPrefixCode 1, AreaCode 2,
	 * Number 3. This matches the ELT_ constants and the DS_DEFINITION order.
	 */
	private static final String CLASS_MEMBERS[] = { INTERNATIONALDIALCODE_LIT, LOCALPREFIXCODE_LIT, AREACODE_LIT,
			NUMBER_LIT };

	public final int ELT_INTERNATIONALDIALCODE = 0;
	public final int ELT_LOCALPREFIXCODE = 1;
	public final int ELT_AREACODE = 2;
	public final int ELT_NUMBER = 3;
	private static final int FIRST_STRUCT_IDX = -1; // no sub-dataset

	public Telephone() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/*
	 * Get methods
	 */
	/** International dialing code of the telephone number. */
	public String getInternationalDialCode() {
		// Returns an empty string, never null, for an unset part. Call the overload with false to
		// see whether the part is defined.
		return getInternationalDialCode(true);
	}

	/** International dialing code of the telephone number. */
	public String getInternationalDialCode(boolean initIfNull) {
		if (initIfNull && _internationalDialCode == null)
			return "";
		return _internationalDialCode;
	}

	/** Local prefix code of the telephone number. */
	public String getLocalPrefixCode() {
		return getLocalPrefixCode(true);
	}

	/** Local prefix code of the telephone number. */
	public String getLocalPrefixCode(boolean initIfNull) {
		if (initIfNull && _localPrefixCode == null)
			return "";
		return _localPrefixCode;
	}

	/** Area code/city code of the telephone number. */
	public String getAreaCode() {
		return getAreaCode(true);
	}

	/** Area code/city code of the telephone number. */
	public String getAreaCode(boolean initIfNull) {
		if (initIfNull && _areaCode == null)
			return "";
		return _areaCode;
	}

	/** Number part of the telephone number. */
	public String getNumber() {
		return getNumber(true);
	}

	/** Number part of the telephone number. */
	public String getNumber(boolean initIfNull) {
		if (initIfNull && _number == null)
			return "";
		return _number;
	}

	/*
	 * Set methods
	 */
	/** International dialing code of the telephone number. */
	public void setInternationalDialCode(String newVal) {
		_internationalDialCode = newVal;
	}

	/** Local prefix code of the telephone number. */
	public void setLocalPrefixCode(String newVal) {
		_localPrefixCode = newVal;
	}

	/** Area code/city code of the telephone number. */
	public void setAreaCode(String newVal) {
		_areaCode = newVal;
	}

	/** Number part of the telephone number. */
	public void setNumber(String newVal) {
		_number = newVal;
	}

	/*
	 * Dataset Implementation
	 */
	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_INTERNATIONALDIALCODE:
			return _internationalDialCode != null;
		case ELT_LOCALPREFIXCODE:
			return _localPrefixCode != null;
		case ELT_AREACODE:
			return _areaCode != null;
		case ELT_NUMBER:
			return _number != null;
		}
		return false;
	}

	/**
	 * A reference is used only when ignore_ref is off and oRef is a Telephone. With it, each part
	 * is written against the reference part; without it, all four parts are written in full.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Telephone ref = null;
		if (!ignore_ref && oRef != null && oRef instanceof Telephone)
			ref = (Telephone) oRef;

		writeCtxtElement(dc, ref, "Telephone");
		if (ref != null) {
			dc.addValueElement(INTERNATIONALDIALCODE_LIT, _internationalDialCode, ref._internationalDialCode);
			dc.addValueElement(LOCALPREFIXCODE_LIT, _localPrefixCode, ref._localPrefixCode);
			dc.addValueElement(AREACODE_LIT, _areaCode, ref._areaCode);
			dc.addValueElement(NUMBER_LIT, _number, ref._number);
		} else {
			// Under ignore_ref the element is marked replace="1" and flushed before the parts are
			// written.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(INTERNATIONALDIALCODE_LIT, _internationalDialCode);
			dc.addValueElement(LOCALPREFIXCODE_LIT, _localPrefixCode);
			dc.addValueElement(AREACODE_LIT, _areaCode);
			dc.addValueElement(NUMBER_LIT, _number);
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Each part is stored as given, with no trimming or digit check. An unknown index is ignored,
	 * and null is always returned.
	 */
	protected XmlElement loadElement(int ElementIdx, String s) {
		try {
			switch (ElementIdx) {
			case ELT_INTERNATIONALDIALCODE:
				_internationalDialCode = s;
				break;
			case ELT_LOCALPREFIXCODE:
				_localPrefixCode = s;
				break;
			case ELT_AREACODE:
				_areaCode = s;
				break;
			case ELT_NUMBER:
				_number = s;
				break;
			}
		} catch (NumberFormatException ex) {
			System.out.println("[Telephone.loadElement] Invalid number: " + s);
		}
		return null;
	}

	/**
	 * Undefines a single part and leaves the others as they are; an unknown id does nothing.
	 */
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_INTERNATIONALDIALCODE: // Undefine _internationalDialCode
			_internationalDialCode = null;
			break;
		case ELT_LOCALPREFIXCODE: // Undefine _localPrefixCode
			_localPrefixCode = null;
			break;
		case ELT_AREACODE: // Undefine _areaCode
			_areaCode = null;
			break;
		case ELT_NUMBER: // Undefine _number
			_number = null;
			break;
		}
	}

	/**
	 * Reuses a clone already held in cc. Otherwise the new copy shares the four strings and is
	 * then registered in cc.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		Telephone c = null;
		if (cc != null)
			c = (Telephone) cc.getClone(this);
		if (c != null)
			return c;

		c = new Telephone();
		c._internationalDialCode = this._internationalDialCode;
		c._localPrefixCode = this._localPrefixCode;
		c._areaCode = this._areaCode;
		c._number = this._number;
		if (cc != null)
			cc.addClone(this, c);
		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
}
