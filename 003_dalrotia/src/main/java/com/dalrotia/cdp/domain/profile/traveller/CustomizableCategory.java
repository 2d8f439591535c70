/*
 * Holds a customizable category as a flat dataset of three string values, Type, ID and Code, with
 * no nested datasets. Element indices 0 to 2 follow the order of CLASS_MEMBERS and of
 * DS_DEFINITION and drive isDefined, loadElement and delete. writeDiff compares against a
 * same-typed reference or writes every value, and clone copies through an optional DsCloneCtxt.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class CustomizableCategory extends Dataset {

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.CustomizableCategory";
    /**
     * Version passed to the base constructor; the same value is the version attribute inside
     * DS_DEFINITION.
     */
    public static String DS_VERSION = "95dd7f22050961cf301272861ef0b9";
	/**
	 * XML schema listing the three plain elements in CLASS_MEMBERS order, with no DatasetRef
	 * entries.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.CustomizableCategory\" "
		+"xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"95dd7f22050961cf301272861ef0b9\">\r\n\t<DataStructure>"
		+"\t\r\n\t\t<Element name=\"Type\"/>\t\t\t\t\t\t\t\r\n\t\t<Element name=\"ID\"/>\t\t\t\t\t\t\r\n\t" 
		+"\t<Element name=\"Code\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";

	private static final String TYPE_LIT = "Type";
	private static final String ID_LIT = "ID";
	private static final String CODE_LIT = "Code";


       	/**
       	 * Positions are the element indices: Type 0, ID 1, Code 2, as in the ELT_ constants.
       	 */
       	private static final String[] CLASS_MEMBERS = {
               TYPE_LIT, ID_LIT, CODE_LIT
       	};

	public final int ELT_TYPE = 0;
	public final int ELT_ID = 1;
	public final int ELT_CODE = 2;

	/**
	 * Set to -1 because no member is structured, unlike CustomerNumber where it points at
	 * Validity.
	 */
	private static final int FIRST_STRUCT_IDX = -1;	// first index of structured element

	private String _type;
	private String _iD;
	private String _code;


	public CustomizableCategory()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public String getType() {
		return this.getType(true);
	}
	/**
	 * An unset value reads as an empty string without being stored; pass false to get the null.
	 * getID and getCode work the same way.
	 */
	public String getType(boolean initIfNull) {
		if (initIfNull && _type == null)
			return "";

		return _type;
	}

	public String getID() {
		return this.getID(true);
	}
	public String getID(boolean initIfNull) {
		if (initIfNull && _iD == null)
			return "";

		return _iD;
	}

	public String getCode() {
		return this.getCode(true);
	}
	public String getCode(boolean initIfNull) {
		if (initIfNull && _code == null)
			return "";

		return _code;
	}

	public void setType(String newVal) {
		_type = newVal;
	}

	public void setID(String newVal) {
		_iD = newVal;
	}

	public void setCode(String newVal) {
		_code = newVal;
	}

	/**
	 * Any index other than 0, 1 or 2 returns false.
	 */
	public boolean isDefined(int elementId) {
		switch(elementId) {
			case ELT_TYPE:
				return (_type != null);
			case ELT_ID:
				return (_iD != null);
			case ELT_CODE:
				return (_code != null);
		}

		return false;
	}

    /**
     * With ignore_ref unset and a CustomizableCategory reference, each value is written next to
     * the reference value; otherwise all three are written in full, flagged replace=1 first when
     * ignore_ref is set.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef) {
        CustomizableCategory      ref = null;
        if (!ignore_ref && oRef != null && oRef instanceof CustomizableCategory)
            ref = (CustomizableCategory) oRef;

        writeCtxtElement(dc, ref, "CustomizableCategory");
        if (ref != null) {
            dc.addValueElement(TYPE_LIT, _type, ref._type);
            dc.addValueElement(ID_LIT, _iD, ref._iD);
            dc.addValueElement(CODE_LIT, _code, ref._code);
        }else {
            if (ignore_ref) {
            	dc.addCtxtAttribute("replace", "1");
            	dc.flushContext();
            }

            dc.addValueElement(TYPE_LIT, _type);
            dc.addValueElement(ID_LIT, _iD);
            dc.addValueElement(CODE_LIT, _code);

        }
        dc.closeLastCtxtElement();
	}

	/**
	 * Assigns the loaded text to the element at that index and returns null, as there is no nested
	 * dataset to hand back; unknown indices change nothing.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch(ElementIdx) {
				case ELT_TYPE:
					_type = ValueOrDataId;
					break;
				case ELT_ID:
					_iD = ValueOrDataId;
					break;
				case ELT_CODE:
					_code = ValueOrDataId;
					break;
			}
		}catch(NumberFormatException ex) {
				System.out.println("[CustomizableCategory.loadElement] Invalid number: " + ValueOrDataId);
		}
            return null;
		}

	/**
	 * Resets an element to null so isDefined reports it undefined; unknown indices do nothing.
	 */
	public void delete(int elementId) {
		switch(elementId) {
			case ELT_TYPE:
				_type = null;
				break;
			case ELT_ID:
				_iD = null;
				break;
			case ELT_CODE:
				_code = null;
				break;
		}
	}

	/**
	 * Returns the copy already recorded in the context if there is one; otherwise it builds a new
	 * object and shares the three immutable strings with it.
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		CustomizableCategory c = null;
		if (cc != null)
			c = (CustomizableCategory) cc.getClone(this);
		if (c != null)
			return c;

		c = new CustomizableCategory();

		// the field _type is a string. Its implementation is standard.
		c._type = _type;
		// the field _iD is a string. Its implementation is standard.
		c._iD = _iD;
		// the field _code is a string. Its implementation is standard.
		c._code = _code;



		if (cc != null)
		{
			// Registering the copy lets later lookups for this object in the same context return
			// c.
			cc.addClone(this, c);

		}
		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}

}
