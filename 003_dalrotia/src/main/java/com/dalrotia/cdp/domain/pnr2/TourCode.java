/*
 * TourCode holds five text values and one linked ReferenceDetails dataset. They are reachable
 * through getters and setters and also through integer element indices that follow the order of
 * CLASS_MEMBERS. The constructor hands those names, the first structured index, the version and
 * the type to the Dataset base. isDefined, loadElement, delete and writeDiff all switch on the
 * same indices. writeDiff either compares each field against a reference TourCode or dumps every
 * field, and clone uses a clone context to hand back a copy already made for this instance.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class TourCode extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.TourCode";
	public static String DS_VERSION = "43e72e17af15eca5909c76c6cb998f";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.TourCode\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"43e72e17af15eca5909c76c6cb998f\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Element name=\"FreeText\"/>\r\n" + 
			"\t\t<Element name=\"Type\"/>\r\n" + 
			"\t\t<Element name=\"Year\"/>\r\n" + 
			"\t\t<Element name=\"Airline\"/>\r\n" + 
			"\t\t<Element name=\"Approval\"/>\r\n" + 
			"\t\t<DatasetRef name=\"ReferenceDetails\" type=\"com.dalrotia.cdp.domain.pnr2.ReferenceDetails\"/>\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";
	// Structure literal(s)
	private static final String FREETEXT_LIT = "FreeText";
	private static final String TYPE_LIT = "Type";
	private static final String YEAR_LIT = "Year";
	private static final String AIRLINE_LIT = "Airline";
	private static final String APPROVAL_LIT = "Approval";
	private static final String REFERENCEDETAILS_LIT = "ReferenceDetails";
	/**
	 * Positions here must match the ELT_ indices below. ReferenceDetails sits at position 5, the
	 * only dataset reference, which is why FIRST_STRUCT_IDX is 5.
	 */
	private static final String CLASS_MEMBERS[] = {
		FREETEXT_LIT,
		TYPE_LIT,
		YEAR_LIT,
		AIRLINE_LIT,
		APPROVAL_LIT,
		REFERENCEDETAILS_LIT
	};

	// Element Indices (strucure members)
	public final int ELT_FREETEXT = 0;
	public final int ELT_TYPE = 1;
	public final int ELT_YEAR = 2;
	public final int ELT_AIRLINE = 3;
	public final int ELT_APPROVAL = 4;
	public final int ELT_REFERENCEDETAILS = 5;

	// Private constants
	private static final int FIRST_STRUCT_IDX = 5;

	// Data Members
	private String _freeText;
	private String _type;
	private String _year;
	private String _airline;
	private String _approval;
	private ReferenceDetails _referenceDetails;

	/**
	 * Constructor
	 */
	public TourCode()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * Getters
	 */
	public String getFreeText()
	{
		return getFreeText(true);
	}

	/**
	 * With initIfNull true a missing value reads as ""; with false the raw null is returned, so
	 * callers can tell an unset field from an empty one.
	 */
	public String getFreeText(boolean initIfNull)
	{
		if (initIfNull && _freeText == null)
		{
			return "";
		}
		return _freeText;
	}

	public String getType()
	{
		return getType(true);
	}

	public String getType(boolean initIfNull)
	{
		if (initIfNull && _type == null)
		{
			return "";
		}
		return _type;
	}

	public String getYear()
	{
		return getYear(true);
	}

	public String getYear(boolean initIfNull)
	{
		if (initIfNull && _year == null)
		{
			return "";
		}
		return _year;
	}

	public String getAirline()
	{
		return getAirline(true);
	}

	public String getAirline(boolean initIfNull)
	{
		if (initIfNull && _airline == null)
		{
			return "";
		}
		return _airline;
	}

	public String getApproval()
	{
		return getApproval(true);
	}

	public String getApproval(boolean initIfNull)
	{
		if (initIfNull && _approval == null)
		{
			return "";
		}
		return _approval;
	}

	public ReferenceDetails getReferenceDetails()
	{
		return getReferenceDetails(true);
	}

	/**
	 * Unlike the string getters, this one stores the new ReferenceDetails it creates. Calling the
	 * no-argument getter therefore makes isDefined(ELT_REFERENCEDETAILS) true from then on.
	 */
	public ReferenceDetails getReferenceDetails(boolean initIfNull)
	{
		if (initIfNull && _referenceDetails == null)
		{
			_referenceDetails = new ReferenceDetails();
		}
		return _referenceDetails;
	}

	/**
	 * Setters
	 */
	public void setFreeText(String newVal)
	{
		_freeText = newVal;
	}

	public void setType(String newVal)
	{
		_type = newVal;
	}

	public void setYear(String newVal)
	{
		_year = newVal;
	}

	public void setAirline(String newVal)
	{
		_airline = newVal;
	}

	public void setApproval(String newVal)
	{
		_approval = newVal;
	}

	public void setReferenceDetails(ReferenceDetails newVal)
	{
		_referenceDetails = newVal;
	}

	/**
	 * Test if the given element is defined.
	 * @param elementId Element index
	 * @return true if the approriate element data member is not null.
	 */
	public boolean isDefined(int elementId)
	{
		// Any index outside 0 to 5 falls through and reports false.
		switch (elementId)
		{
			case ELT_FREETEXT: return _freeText != null;
			case ELT_TYPE: return _type != null;
			case ELT_YEAR: return _year != null;
			case ELT_AIRLINE: return _airline != null;
			case ELT_APPROVAL: return _approval != null;
			case ELT_REFERENCEDETAILS: return _referenceDetails != null;
		}
		return false;
	}

	/**
	 * Generates the Diff XML output, relatively to the value contained in the given reference.
	 * @param dc Diff Context.
	 * @param oRef Reference.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		TourCode ref = null;
		// A reference is used only when ignore_ref is false and oRef really is a TourCode. A null
		// reference, an object of another type, or ignore_ref all lead to the full-dump branch.
		if (!ignore_ref && oRef != null && oRef instanceof TourCode)
		{
			ref = (TourCode)oRef;
		}
		writeCtxtElement(dc, ref, "TourCode");
		if (ref != null)
		{
			dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
			dc.addValueElement(TYPE_LIT, _type, ref._type);
			dc.addValueElement(YEAR_LIT, _year, ref._year);
			dc.addValueElement(AIRLINE_LIT, _airline, ref._airline);
			dc.addValueElement(APPROVAL_LIT, _approval, ref._approval);
			dc.writeDiff(REFERENCEDETAILS_LIT, _referenceDetails, ref._referenceDetails);
		}
		else
		{
			if (ignore_ref)
			{
				// Marks the written element as a whole replacement rather than a field-by-field
				// change.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext(); // Force the context label
			}
			dc.addValueElement(FREETEXT_LIT, _freeText);
			dc.addValueElement(TYPE_LIT, _type);
			dc.addValueElement(YEAR_LIT, _year);
			dc.addValueElement(AIRLINE_LIT, _airline);
			dc.addValueElement(APPROVAL_LIT, _approval);
			dc.addSubDatasetRef(REFERENCEDETAILS_LIT, _referenceDetails);
		}
		dc.closeLastCtxtElement();
	}

	/**
	 * Recursively loads the given element, until the last leaf.
	 * @param elementId Element index.
	 * @param ValueOrDataId Raw Value or Data Id, specific to the element.
	 * @return An XmlElement that returns this method's arguments, or null if the processing is terminated.
	 */
	protected XmlElement loadElement(int elementId, String ValueOrDataId)
	{
		try
		{
			switch (elementId)
			{
				case ELT_FREETEXT:
					_freeText = ValueOrDataId;
					break;
				case ELT_TYPE:
					_type = ValueOrDataId;
					break;
				case ELT_YEAR:
					_year = ValueOrDataId;
					break;
				case ELT_AIRLINE:
					_airline = ValueOrDataId;
					break;
				case ELT_APPROVAL:
					_approval = ValueOrDataId;
					break;
				case ELT_REFERENCEDETAILS:
					// The container lookup runs only when no ReferenceDetails is set yet. The
					// value is parsed as an integer id, so "12" asks dsLoadContainer for
					// ReferenceDetails 12. A non-numeric value throws NumberFormatException, which
					// is logged below and leads to a null return. With no container, the getter
					// call that follows creates an empty ReferenceDetails.
					if (_referenceDetails == null && dsLoadContainer != null)
					{
						_referenceDetails = (ReferenceDetails)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr2.ReferenceDetails", Integer.parseInt(ValueOrDataId), true);
					}
					// Returning the child lets loading continue into ReferenceDetails. The text
					// cases break out and return null, which ends the descent.
					return getReferenceDetails();
			}
		}
		catch (java.lang.NumberFormatException ex)
		{
			// Only the ReferenceDetails id parse can raise this. The failure is printed, and
			// loading of this element stops with null.
			System.out.println("[TourCode.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	/**
	 * Deletes the given element.
	 * @param elementId Element index.
	 */
	public void delete(int elementId)
	{
		switch (elementId)
		{
			case ELT_FREETEXT:
				_freeText = null;
				break;
			case ELT_TYPE:
				_type = null;
				break;
			case ELT_YEAR:
				_year = null;
				break;
			case ELT_AIRLINE:
				_airline = null;
				break;
			case ELT_APPROVAL:
				_approval = null;
				break;
			case ELT_REFERENCEDETAILS:
				_referenceDetails = null;
				break;
		}
	}

	/**
	 * Clones this dataset (deep copy of the data).
	 * @param Clone context.
	 * @return Cloned dataset.
	 */
	public Dataset clone(DsCloneCtxt cc)
	{
		TourCode c = null;
		if (cc != null)
		{
			// A clone already registered for this instance is returned as is, so a TourCode
			// reached twice through one context is copied once.
			c = (TourCode)cc.getClone(this);
		}
		if (c != null)
		{
			return c;
		}
		c = new TourCode();
		c._freeText = _freeText;
		c._type = _type;
		c._year = _year;
		c._airline = _airline;
		c._approval = _approval;
		// ReferenceDetails is copied only when a context exists, so clone(null) yields a TourCode
		// without it. The context records this clone before the child is cloned, so a lookup of
		// this TourCode during the child's cloning returns c instead of making another copy.
		if (cc != null)
		{
			cc.addClone(this, c);
			if (_referenceDetails != null)
			{
				c._referenceDetails = (ReferenceDetails)_referenceDetails.clone(cc);
			}
		}
		return c;
	}

	/**
	 * Adds all the sub-datasets referenced by this instance.
	 * @param dc DsContainer in which the sub-datasets are added
	 */
	@Override
	public void addSubDatasets(DsContainer dc)
	{
		// The child is added first and then asked to add its own sub-datasets, placing the whole
		// reachable tree into the container. Nothing is added when ReferenceDetails is unset.
		if (_referenceDetails != null)
		{
			dc.addDataset(_referenceDetails);
			_referenceDetails.addSubDatasets(dc);
		}
	}

	/**
	 * Gets the internal dataset definition
	 * @return A string containing the dataset definition
	 */
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}
}
