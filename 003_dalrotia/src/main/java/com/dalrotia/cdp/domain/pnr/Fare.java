package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/* Dataset definition:
<DatasetDefinition type="com.dalrotia.cdp.domain.pnr.Fare" xmlns="http://cdp.dalrotia.com/fwk/Dataset.xsd" version="b8ed7c4f81925bdba87c13c16b92e147">
	<DataStructure>
		<Element name="Amouint" type="decimal"/>
		<Element name="CurrencyCode"/>
	</DataStructure>
</DatasetDefinition>
*/

public class Fare 
	extends Dataset
{
	// Class metadata
	//---------------
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.Fare";
	/**
	 * Also embedded in DS_DEFINITION; both copies must change together.
	 */
	public static final String DS_VERSION = "b8ed7c4f81925bdba87c13c16b92e147";
	private static final String DS_DEFINITION =
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.Fare\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"b8ed7c4f81925bdba87c13c16b92e147\">" + "\r\n" +
		"\t<DataStructure>" + "\r\n" +
		"\t\t<Element name=\"Amouint\" type=\"decimal\"/>" + "\r\n" +
		"\t\t<Element name=\"CurrencyCode\"/>" + "\r\n" +
		"\t</DataStructure>" + "\r\n" +
		"</DatasetDefinition>";

	// Elements descriptor static data
	private static final String AMOUINT_LIT = "Amouint";
	private static final String CURRENCYCODE_LIT = "CurrencyCode";
	/**
	 * Positions must match ELT_AMOUINT (0) and ELT_CURRENCYCODE (1), the numbers used by the
	 * switches below.
	 */
	private static final String[] CLASS_MEMBERS = {
		AMOUINT_LIT,
		CURRENCYCODE_LIT
	};
	
	// Definition of indexes for the elements stored in the class
	public final int ELT_AMOUINT =0;
	public final int ELT_CURRENCYCODE =1;
	
	// Index of the first element defined within a structure
	private static final int FIRST_STRUCT_IDX = -1;

	// Class members
	private Double _amouint;
	private String _currencyCode;

	
	/**
	 * Default constructor. 
	 */
	public Fare ()
	{
		// Both fields start null, so isDefined is false until a setter or loadElement assigns
		// them.
		super (CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	
	/**
	 * Returns the amouint value
	 * @return Current amouint value
	 */
	public Double getAmouint ()
	{
		// There is no initIfNull variant, so an unset amount always reads as
		// Dataset.DEFAULT_DOUBLE. Only isDefined(ELT_AMOUINT) tells unset from a stored value
		// equal to it.
		if(this._amouint == null) return Dataset.DEFAULT_DOUBLE;
		else return _amouint;
	}
	

	/**
	 * Returns the currencyCode value
	 * @return Current currencyCode value
	 */
	public String getCurrencyCode ()
	{
		// An unset code reads as "" without being stored.
		if(this._currencyCode == null) return "";
		else return _currencyCode;
	}
	

	/**
	 * Sets the amouint field to the given value
	 * @param newVal The value to be set to the data field
	 */
	public void setAmouint (Double newVal)
	{
		this._amouint = newVal;
	}
	

	/**
	 * Sets the currencyCode field to the given value
	 * @param newVal The value to be set to the data field
	 */
	public void setCurrencyCode (String newVal)
	{
		this._currencyCode = newVal;
	}
	

	/**
	 * Checks if the element with the given ID is defined or not
	 * @param elementId The element ID to be tested
	 * @return true if the element is defined in the class instance, false otherwise.
	 * Lists are considered defined even if empty.
	 */
	public boolean isDefined(int elementId)
	{
		switch (elementId) {
		case ELT_AMOUINT:
			return _amouint != null;
		case ELT_CURRENCYCODE:
			return _currencyCode != null;
		default: return false;
		}
	}

	
	/**
	 * Writes out a diff XML context for this element.
	 * @param dc Diff context to be used for XML generation
	 * @param oRef Current diff reference, if any or null
	 */
	public void writeDiff (DsDiffCtxt dc, Object oRef)
	{
		Fare ref = null;
		
		// Can we cast the underlying reference as our own class?
		if(!ignore_ref && oRef != null && oRef instanceof Fare) ref = (Fare) oRef;

		// Open the Dataset context
		writeCtxtElement (dc, (Dataset) ref, "Fare");
		
		// Writes elements, either by diff or normally (if ref is null)
		if(ref != null) {
			// Both the current and the reference amount go through Dataset.convert, so they reach
			// the context in the same form.
			dc.addValueElement (AMOUINT_LIT, Dataset.convert(_amouint), Dataset.convert(ref._amouint));
			dc.addValueElement (CURRENCYCODE_LIT, _currencyCode, ref._currencyCode);
		} else {
			if(ignore_ref) {
				// The replace attribute appears only with ignore_ref, and it is flushed before the
				// first element.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement (AMOUINT_LIT, Dataset.convert(_amouint));
			dc.addValueElement (CURRENCYCODE_LIT, _currencyCode);
		}
		
		dc.closeLastCtxtElement();
	}
	

	/** 
	 * Loads a value into the element denoted by the given element index.
	 * @param ElementIdx Index that denote the element
	 * @param ValueOrDataId The value to be loaded. If it's a Dataset, this parameter contains
	 * the unique ID of the Dataset in the de-serialized dataset tree. 
	 * @return If the method has created a new object it should be returned, so that remaining data will
	 * be properly filled in. If it is null, the previous instantiated object is used
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		try {
			switch (ElementIdx) {
			case ELT_AMOUINT:
				// Text that does not parse throws NumberFormatException. The message below is
				// printed and any earlier amount stays in place.
				_amouint = new Double(ValueOrDataId);
				return null;
			case ELT_CURRENCYCODE:
				_currencyCode = ValueOrDataId;
				return null;
			}
		} catch (NumberFormatException ex) {
			System.out.println ("[Fare.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}	
	
	
	/**
	 * Removes the value of the specified field 
	 * @param elementId ID of the element to be removed
	 */
	public void delete(int elementId)
	{
		// Unknown IDs are ignored.
		switch (elementId) {
		case ELT_AMOUINT:
			_amouint = null; break;
		case ELT_CURRENCYCODE:
			_currencyCode = null; break;
		}
	}
	
	
	/**
	 * Creates a clone of the current Dataset
	 * @param cc Cloning context, used to manage a list of clones to avoid duplicates
	 * @return A clone of the current Dataset
	 */
	public Dataset clone (DsCloneCtxt cc) 
	{
		Fare c = null;
		if(cc != null) c = (Fare) cc.getClone (this);
		if(c != null) return c;
		
		c = new Fare();
		// Double and String are immutable, so the clone can share both references.
		c._amouint = _amouint;
		c._currencyCode = _currencyCode;
		if(cc != null) cc.addClone (this, c);
		return c;
	}
	
	
	/**
	 * Returns the XML definition of the class
	 * @return XML string with the XML definition for this dataset
	 */
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

}
