package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Dataset with two plain string members, Code and Name. Nothing in it refers to another dataset.
 */
public class OwnerContact extends Dataset {

	// ---------------------------------------------------------------------------
	// START OF DATASET DESCRIPTION
	// ---------------------------------------------------------------------------

	/** Dataset Type Name: com.dalrotia.cdp.domain.profile.traveller.OwnerContact */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.OwnerContact";

	/** Dataset Type Version: 50671bafa464ce4d887b86403b116b82 */
	public static String DS_VERSION = "50671bafa464ce4d887b86403b116b82";

	/** Dataset Definition */

	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.OwnerContact\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"50671bafa464ce4d887b86403b116b82\">\r\n"+
		"\t<DataStructure>\t\t\r\n"+
		"\t\t<Element name=\"Code\"/>\r\n"+
		"\t\t<Element name=\"Name\"/>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";

	// Litteral for Fields with valued types
	private static final String CODE_LIT = "Code";
	private static final String NAME_LIT = "Name";
	/**
	 * Fields Names (Litteral / Constants)
	 *  <li> access by Names or IDs
	 */
	private static final String[] CLASS_MEMBERS = {
		CODE_LIT,
		NAME_LIT,
	};

	/**
	 * Final with a literal, so it can serve as a case label. It must match CODE_LIT's index in
	 * CLASS_MEMBERS.
	 */
	public final int ELT_CODE = 0;

	public final int ELT_NAME = 1;

	/**
	 * -1: no member is a sub-dataset.
	 */
	private static final int FIRST_STRUCT_IDX = -1;

	// ---------------------------------------------------------------------------
	// END OF DATASET DESCRIPTION
	// ---------------------------------------------------------------------------

	// ---------------------------------------------------------------------------
	// START OF DATASET MEMBERS
	// ---------------------------------------------------------------------------

	private String _code;

	private String _name;

	// ---------------------------------------------------------------------------
	// END OF DATASET MEMBERS
	// ---------------------------------------------------------------------------
	// No parameters constructor
	public OwnerContact()
	{
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}

	// Accessors
	// ---------------------------------------------------------------------------
	// START OF DATASET FIELDS ACCESSORS
	// ---------------------------------------------------------------------------

	// -----------------------
	// code
	// -----------------------
	public String getCode() {
		return getCode(true);
	}

	/**
	 * initIfNull turns null into "" for reading only. The field stays null and isDefined(ELT_CODE)
	 * stays false.
	 */
	public String getCode(boolean initIfNull) {
		if(initIfNull && _code == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _code;
		}
	}

	/** setter  */
	public void setCode(String newVal) {
		_code = newVal;
	}
	// -----------------------
	// name
	// -----------------------
	public String getName() {
		return getName(true);
	}

	public String getName(boolean initIfNull) {
		if(initIfNull && _name == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _name;
		}
	}

	/** setter  */
	public void setName(String newVal) {
		_name = newVal;
	}

	// ---------------------------------------------------------------------------
	// END OF DATASET FIELDS ACCESSORS
	// ---------------------------------------------------------------------------

	/** @see Dataset#isDefined(int) */
	@Override
	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_CODE:
			return _code != null ;
		case ELT_NAME:
			return _name != null ;
		default:
			break;
		}
		return false;
	}

	/** @see Dataset#writeDiff(DsDiffCtxt, Object) */
	@Override
    public void writeDiff(DsDiffCtxt dc, Object oRef)
    {
        // Reference dataset
        OwnerContact ref = ! ignore_ref && oRef != null  &&  oRef instanceof OwnerContact ? (OwnerContact)oRef: null;
        // Write context
        writeCtxtElement(dc,ref,"OwnerContact");

        // Write difference
        if(ref != null) {
			dc.addValueElement(CODE_LIT,_code,ref._code);
			dc.addValueElement(NAME_LIT,_name,ref._name);
        }
        // clone-like
        else {
        	// The reference was dropped because of ignore_ref. replace="1" is attached and the
        	// context flushed before both values are written in full.
        	if(ignore_ref) {
                dc.addCtxtAttribute("replace","1");
        		dc.flushContext();
        	}
			dc.addValueElement(CODE_LIT,_code);
			dc.addValueElement(NAME_LIT,_name);
        }
        // Close context
        dc.closeLastCtxtElement();
    }

	/** @see Dataset#loadElement(int,String) */
	protected XmlElement loadElement(int ElementIdx,String ValueOrDataId) {
		try
		{
			// Plain values are stored as received. Null is returned since there is nothing to
			// descend into, and unknown indexes are ignored.
			switch (ElementIdx) {
			case ELT_CODE:
				_code = ValueOrDataId;
				break;
			case ELT_NAME:
				_name = ValueOrDataId;
				break;
			default:
				break;
			}
		}
		catch(NumberFormatException ex)
		{ System.out.println("[OwnerContact.loadElement] Invalid number: "+ValueOrDataId); }
		return null;
	}

	/** @see Dataset#delete(int) */
	@Override
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_CODE:
				_code = null;
				break;
		case ELT_NAME:
				_name = null;
				break;
			default:
				break;
			}
	}

	/**
	 * @see Dataset#clone(DsCloneCtxt)
	 * @see DsCloneCtxt
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		// Global ClonedObjects map - Avoid duplicate clones
		OwnerContact c = (cc!=null? (OwnerContact)cc.getClone(this) : null );
		// Returns the copy already recorded in cc, so one source maps to one clone.
		if(c!=null) return c;
		// Create clone
		c = new OwnerContact();
		// Clone primitive members
		c._code = _code;
		c._name = _name;
		// Without a context the copy is still made, just not recorded.
		if(cc != null)
			// Important: add clone to context IMMEDIATELY after its creation => break recursive loops 
			cc.addClone(this, c);
		return c;
	}

	/** @see Dataset#getDsDefinition() */
	@Override
	public String getDsDefinition() {
		return DS_DEFINITION;
	}

}
