/*
 * Holds a traveller's name parts (surname, first name, title, additional title and prefix) as five
 * nullable strings inside the generic Dataset machinery. The constructor hands CLASS_MEMBERS to
 * the base class, and loadElement, isDefined, delete and writeDiff each switch on the ELT_ indices
 * that match that array. The getters hide null behind an empty string unless called with false,
 * while isDefined reports the raw null state. writeDiff writes either per-field differences
 * against a reference Name or the full set of values. clone copies every field into a new instance
 * and registers it in the clone context.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Name extends Dataset {

	// ---------------------------------------------------------------------------
	// START OF DATASET DESCRIPTION
	// ---------------------------------------------------------------------------

	/** Dataset Type Name: com.dalrotia.cdp.domain.profile.traveller.Name */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.Name";

	/** Dataset Type Version: b6c2928ccea6ef7602e6a52ec85bd */
	public static String DS_VERSION = "b6c2928ccea6ef7602e6a52ec85bd";

	/** Dataset Definition */

	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Name\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"b6c2928ccea6ef7602e6a52ec85bd\">\r\n"+
		"\t<DataStructure>\r\n"+
		"\r\n"+
		"\t\t<Element name=\"Surname\" type=\"string\"/>\r\n"+
		"\t\t<Element name=\"FirstName\" type=\"string\"/>\r\n"+
		"\t\t<Element name=\"Title\" type=\"string\"/>\r\n"+
		"\t\t<Element name=\"AdditionalTitle\" type=\"string\"/>\r\n"+
		"\t\t<Element name=\"Prefix\" type=\"string\"/>\r\n"+
		"\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";

	// Litteral for Fields with valued types
	private static final String SURNAME_LIT = "Surname";
	private static final String FIRSTNAME_LIT = "FirstName";
	private static final String TITLE_LIT = "Title";
	private static final String ADDITIONALTITLE_LIT = "AdditionalTitle";
	private static final String PREFIX_LIT = "Prefix";
	/**
	 * Fields Names (Litteral / Constants)
	 *  <li> access by Names or IDs
	 */
	private static final String[] CLASS_MEMBERS = {
		SURNAME_LIT,
		FIRSTNAME_LIT,
		TITLE_LIT,
		ADDITIONALTITLE_LIT,
		PREFIX_LIT,
	};

	/**
	 * Each ELT_ index is the position of its literal in CLASS_MEMBERS, so reordering that array
	 * without renumbering these would send loaded values into the wrong field. They are final ints
	 * with constant initialisers, which is what lets the switches below use them as case labels.
	 */
	public final int ELT_SURNAME = 0;

	public final int ELT_FIRSTNAME = 1;

	public final int ELT_TITLE = 2;

	public final int ELT_ADDITIONALTITLE = 3;

	public final int ELT_PREFIX = 4;

	/**
	 * Language passes 1 here, the index of its first sub-dataset field; Name has only plain string
	 * elements and passes -1.
	 */
	private static final int FIRST_STRUCT_IDX = -1;

	// ---------------------------------------------------------------------------
	// END OF DATASET DESCRIPTION
	// ---------------------------------------------------------------------------

	// ---------------------------------------------------------------------------
	// START OF DATASET MEMBERS
	// ---------------------------------------------------------------------------

	private String _surname;

	private String _firstName;

	private String _title;

	private String _additionalTitle;

	private String _prefix;

	// ---------------------------------------------------------------------------
	// END OF DATASET MEMBERS
	// ---------------------------------------------------------------------------
	// No parameters constructor
	public Name()
	{
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}

	// Accessors
	// ---------------------------------------------------------------------------
	// START OF DATASET FIELDS ACCESSORS
	// ---------------------------------------------------------------------------

	// -----------------------
	// surname
	// -----------------------
	public String getSurname() {
		return getSurname(true);
	}

	/**
	 * With initIfNull true, a missing surname comes back as "", so callers cannot tell unset from
	 * empty; pass false to get the stored null. For example, after delete(ELT_SURNAME),
	 * getSurname() returns "" and getSurname(false) returns null.
	 */
	public String getSurname(boolean initIfNull) {
		if(initIfNull && _surname == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _surname;
		}
	}

	/** setter  */
	public void setSurname(String newVal) {
		_surname = newVal;
	}
	// -----------------------
	// firstName
	// -----------------------
	public String getFirstName() {
		return getFirstName(true);
	}

	public String getFirstName(boolean initIfNull) {
		if(initIfNull && _firstName == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _firstName;
		}
	}

	/** setter  */
	public void setFirstName(String newVal) {
		_firstName = newVal;
	}
	// -----------------------
	// title
	// -----------------------
	public String getTitle() {
		return getTitle(true);
	}

	public String getTitle(boolean initIfNull) {
		if(initIfNull && _title == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _title;
		}
	}

	/** setter  */
	public void setTitle(String newVal) {
		_title = newVal;
	}
	// -----------------------
	// additionalTitle
	// -----------------------
	public String getAdditionalTitle() {
		return getAdditionalTitle(true);
	}

	public String getAdditionalTitle(boolean initIfNull) {
		if(initIfNull && _additionalTitle == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _additionalTitle;
		}
	}

	/** setter  */
	public void setAdditionalTitle(String newVal) {
		_additionalTitle = newVal;
	}
	// -----------------------
	// prefix
	// -----------------------
	public String getPrefix() {
		return getPrefix(true);
	}

	public String getPrefix(boolean initIfNull) {
		if(initIfNull && _prefix == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _prefix;
		}
	}

	/** setter  */
	public void setPrefix(String newVal) {
		_prefix = newVal;
	}

	// ---------------------------------------------------------------------------
	// END OF DATASET FIELDS ACCESSORS
	// ---------------------------------------------------------------------------

	/** @see Dataset#isDefined(int) */
	@Override
	public boolean isDefined(int elementId) {
		// Tests the field against null, not emptiness: a surname set to "" counts as defined,
		// while a field cleared by delete or never loaded does not, and unknown indices report
		// false.
		switch (elementId) {
		case ELT_SURNAME:
			return _surname != null ;
		case ELT_FIRSTNAME:
			return _firstName != null ;
		case ELT_TITLE:
			return _title != null ;
		case ELT_ADDITIONALTITLE:
			return _additionalTitle != null ;
		case ELT_PREFIX:
			return _prefix != null ;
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
        Name ref = ! ignore_ref && oRef != null  &&  oRef instanceof Name ? (Name)oRef: null;
        // Write context
        writeCtxtElement(dc,ref,"Name");

        // Write difference
        if(ref != null) {
			// Reference mode: ref is non-null only when ignore_ref is off and oRef is a Name, and
			// each call passes both the current and the reference value so the context can compare
			// them field by field.
			dc.addValueElement(SURNAME_LIT,_surname,ref._surname);
			dc.addValueElement(FIRSTNAME_LIT,_firstName,ref._firstName);
			dc.addValueElement(TITLE_LIT,_title,ref._title);
			dc.addValueElement(ADDITIONALTITLE_LIT,_additionalTitle,ref._additionalTitle);
			dc.addValueElement(PREFIX_LIT,_prefix,ref._prefix);
        }
        // clone-like
        else {
        	// Without a usable reference, all five values are written whole; when ignore_ref
        	// forced this branch, the replace="1" attribute is added to the context and flushed
        	// before any value is written.
        	if(ignore_ref) {
                dc.addCtxtAttribute("replace","1");
        		dc.flushContext();
        	}
			dc.addValueElement(SURNAME_LIT,_surname);
			dc.addValueElement(FIRSTNAME_LIT,_firstName);
			dc.addValueElement(TITLE_LIT,_title);
			dc.addValueElement(ADDITIONALTITLE_LIT,_additionalTitle);
			dc.addValueElement(PREFIX_LIT,_prefix);
        }
        // Close context
        dc.closeLastCtxtElement();
    }

	/** @see Dataset#loadElement(int,String) */
	protected XmlElement loadElement(int ElementIdx,String ValueOrDataId) {
		// Stores the raw text for the matching index and returns null, since none of these
		// elements is a sub-dataset for the loader to descend into; an index outside 0..4 is
		// ignored.
		try
		{
			switch (ElementIdx) {
			case ELT_SURNAME:
				_surname = ValueOrDataId;
				break;
			case ELT_FIRSTNAME:
				_firstName = ValueOrDataId;
				break;
			case ELT_TITLE:
				_title = ValueOrDataId;
				break;
			case ELT_ADDITIONALTITLE:
				_additionalTitle = ValueOrDataId;
				break;
			case ELT_PREFIX:
				_prefix = ValueOrDataId;
				break;
			default:
				break;
			}
		}
		catch(NumberFormatException ex)
		{ System.out.println("[Name.loadElement] Invalid number: "+ValueOrDataId); }
		return null;
	}

	/** @see Dataset#delete(int) */
	@Override
	public void delete(int elementId) {
		// Resets the field to null so isDefined then reports false for it; other indices leave the
		// object unchanged.
		switch (elementId) {
		case ELT_SURNAME:
				_surname = null;
				break;
		case ELT_FIRSTNAME:
				_firstName = null;
				break;
		case ELT_TITLE:
				_title = null;
				break;
		case ELT_ADDITIONALTITLE:
				_additionalTitle = null;
				break;
		case ELT_PREFIX:
				_prefix = null;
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
		Name c = (cc!=null? (Name)cc.getClone(this) : null );
		// A clone already recorded in cc for this instance is returned as it is, so a Name reached
		// twice in one clone pass maps to a single copy.
		if(c!=null) return c;
		// Create clone
		c = new Name();
		// Clone primitive members
		c._surname = _surname;
		// Sharing the string references, as these copies do, is enough because Java strings are
		// immutable.
		c._firstName = _firstName;
		c._title = _title;
		c._additionalTitle = _additionalTitle;
		c._prefix = _prefix;
		// With a null cc nothing is looked up or recorded, so each such call yields a separate
		// copy.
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
