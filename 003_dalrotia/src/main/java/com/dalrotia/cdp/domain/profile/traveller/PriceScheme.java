/*
 * Holds three string attributes of a price scheme (reference, product name and transfer indicator)
 * as a Dataset with no sub-datasets. Base-class code reaches the fields through the indices tied
 * to CLASS_MEMBERS: loadElement fills them, isDefined and delete test and clear them, writeDiff
 * writes them against an optional reference, and clone copies them. The getters turn null into ""
 * unless asked for the raw value.
 */
package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class PriceScheme extends Dataset {

	// ---------------------------------------------------------------------------
	// START OF DATASET DESCRIPTION
	// ---------------------------------------------------------------------------

	/** Dataset Type Name: com.dalrotia.cdp.domain.profile.traveller.PriceScheme */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.traveller.PriceScheme";

	/** Dataset Type Version: b3749a5fd750a28f7e759458575b7f53 */
	public static String DS_VERSION = "b3749a5fd750a28f7e759458575b7f53";

	/** Dataset Definition */

	private static final String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.PriceScheme\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"b3749a5fd750a28f7e759458575b7f53\">\r\n"+
		"\t<DataStructure>\r\n"+
		"\t\t<Element name=\"Reference\" type=\"string\"/>\r\n"+
		"\t\t<Element name=\"ProductName\" type=\"string\"/>\r\n"+
		"\t\t<Element name=\"TransferIndicator\" type=\"string\"/>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";

	// Litteral for Fields with valued types
	private static final String REFERENCE_LIT = "Reference";
	private static final String PRODUCTNAME_LIT = "ProductName";
	private static final String TRANSFERINDICATOR_LIT = "TransferIndicator";
	/**
	 * Fields Names (Litteral / Constants)
	 *  <li> access by Names or IDs
	 */
	private static final String[] CLASS_MEMBERS = {
		REFERENCE_LIT,
		PRODUCTNAME_LIT,
		TRANSFERINDICATOR_LIT,
	};

	/**
	 * ELT_REFERENCE, ELT_PRODUCTNAME and ELT_TRANSFERINDICATOR equal the positions 0, 1 and 2 of
	 * their literals in CLASS_MEMBERS, and the switches in isDefined, loadElement and delete
	 * depend on that match.
	 */
	public final int ELT_REFERENCE = 0;

	public final int ELT_PRODUCTNAME = 1;

	public final int ELT_TRANSFERINDICATOR = 2;

	/**
	 * -1 is passed because every element is a plain string; Language, which has a sub-dataset
	 * field at index 1, passes 1.
	 */
	private static final int FIRST_STRUCT_IDX = -1;

	// ---------------------------------------------------------------------------
	// END OF DATASET DESCRIPTION
	// ---------------------------------------------------------------------------

	// ---------------------------------------------------------------------------
	// START OF DATASET MEMBERS
	// ---------------------------------------------------------------------------

	private String _reference;

	private String _productName;

	private String _transferIndicator;

	// ---------------------------------------------------------------------------
	// END OF DATASET MEMBERS
	// ---------------------------------------------------------------------------
	// No parameters constructor
	public PriceScheme()
	{
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}

	// Accessors
	// ---------------------------------------------------------------------------
	// START OF DATASET FIELDS ACCESSORS
	// ---------------------------------------------------------------------------

	// -----------------------
	// reference
	// -----------------------
	public String getReference() {
		return getReference(true);
	}

	/**
	 * Returns "" in place of null only when initIfNull is true, and getReference() calls this with
	 * true, so the no-argument form never yields null. For an unset reference, getReference()
	 * gives "" and getReference(false) gives null.
	 */
	public String getReference(boolean initIfNull) {
		if(initIfNull && _reference == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _reference;
		}
	}

	/** setter  */
	public void setReference(String newVal) {
		_reference = newVal;
	}
	// -----------------------
	// productName
	// -----------------------
	public String getProductName() {
		return getProductName(true);
	}

	public String getProductName(boolean initIfNull) {
		if(initIfNull && _productName == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _productName;
		}
	}

	/** setter  */
	public void setProductName(String newVal) {
		_productName = newVal;
	}
	// -----------------------
	// transferIndicator
	// -----------------------
	public String getTransferIndicator() {
		return getTransferIndicator(true);
	}

	/**
	 * The transfer indicator is kept as free text: nothing here checks its value, so any string
	 * read by loadElement or passed to the setter is stored unchanged.
	 */
	public String getTransferIndicator(boolean initIfNull) {
		if(initIfNull && _transferIndicator == null) {
			// return String empty or NULL
			return "";
		}
		else {
			return _transferIndicator;
		}
	}

	/** setter  */
	public void setTransferIndicator(String newVal) {
		_transferIndicator = newVal;
	}

	// ---------------------------------------------------------------------------
	// END OF DATASET FIELDS ACCESSORS
	// ---------------------------------------------------------------------------

	/** @see Dataset#isDefined(int) */
	@Override
	public boolean isDefined(int elementId) {
		// Only null counts as undefined, so a field set to "" is still defined, even though the
		// getter returns "" in both cases.
		switch (elementId) {
		case ELT_REFERENCE:
			return _reference != null ;
		case ELT_PRODUCTNAME:
			return _productName != null ;
		case ELT_TRANSFERINDICATOR:
			return _transferIndicator != null ;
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
        PriceScheme ref = ! ignore_ref && oRef != null  &&  oRef instanceof PriceScheme ? (PriceScheme)oRef: null;
        // Write context
        writeCtxtElement(dc,ref,"PriceScheme");

        // Write difference
        if(ref != null) {
			// Each field is written with both its own value and the reference value, leaving it to
			// the diff context to compare them.
			dc.addValueElement(REFERENCE_LIT,_reference,ref._reference);
			dc.addValueElement(PRODUCTNAME_LIT,_productName,ref._productName);
			dc.addValueElement(TRANSFERINDICATOR_LIT,_transferIndicator,ref._transferIndicator);
        }
        // clone-like
        else {
        	// Reached when ignore_ref is set or when oRef is null or not a PriceScheme. Only the
        	// ignore_ref case marks the context with replace="1" and flushes it, and in both cases
        	// the full values follow.
        	if(ignore_ref) {
                dc.addCtxtAttribute("replace","1");
        		dc.flushContext();
        	}
			dc.addValueElement(REFERENCE_LIT,_reference);
			dc.addValueElement(PRODUCTNAME_LIT,_productName);
			dc.addValueElement(TRANSFERINDICATOR_LIT,_transferIndicator);
        }
        // Close context
        dc.closeLastCtxtElement();
    }

	/** @see Dataset#loadElement(int,String) */
	protected XmlElement loadElement(int ElementIdx,String ValueOrDataId) {
		try
		{
			// Each matching index takes the incoming text as its value, and the method returns
			// null because there is no child dataset for the loader to continue into.
			switch (ElementIdx) {
			case ELT_REFERENCE:
				_reference = ValueOrDataId;
				break;
			case ELT_PRODUCTNAME:
				_productName = ValueOrDataId;
				break;
			case ELT_TRANSFERINDICATOR:
				_transferIndicator = ValueOrDataId;
				break;
			default:
				break;
			}
		}
		catch(NumberFormatException ex)
		{ System.out.println("[PriceScheme.loadElement] Invalid number: "+ValueOrDataId); }
		return null;
	}

	/** @see Dataset#delete(int) */
	@Override
	public void delete(int elementId) {
		// Clearing a field to null makes isDefined false for that index, and its getter falls back
		// to "".
		switch (elementId) {
		case ELT_REFERENCE:
				_reference = null;
				break;
		case ELT_PRODUCTNAME:
				_productName = null;
				break;
		case ELT_TRANSFERINDICATOR:
				_transferIndicator = null;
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
		PriceScheme c = (cc!=null? (PriceScheme)cc.getClone(this) : null );
		// A copy already registered for this instance in cc is reused rather than built again.
		if(c!=null) return c;
		// Create clone
		c = new PriceScheme();
		// Clone primitive members
		c._reference = _reference;
		c._productName = _productName;
		c._transferIndicator = _transferIndicator;
		// The new copy is recorded only when a context exists; called with null, clone returns an
		// unregistered copy whose three strings are shared with this one.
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
