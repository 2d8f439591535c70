package com.dalrotia.cdp.domain.profile;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * This dataset has three plain string elements and no sub-datasets.
 */
public class CSXError extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.profile.CSXError";
	/**
	 * This is the same value as the version attribute in DS_DEFINITION; keep both equal.
	 */
	public static String DS_VERSION = "e89f6572835965d98b77cbf5b7582163";
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.CSXError\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"e89f6572835965d98b77cbf5b7582163\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Element name=\"Code\" type=\"string\"/>\r\n" + 
			"\t\t<Element name=\"Category\" type=\"string\"/>\r\n" + 
			"\t\t<Element name=\"Description\" type=\"string\"/>\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";
	// Structure literal(s)
	private static final String CODE_LIT = "Code";
	private static final String CATEGORY_LIT = "Category";
	private static final String DESCRIPTION_LIT = "Description";
	/**
	 * The array position is the element index: entry i must match ELT_ value i and the order in
	 * DS_DEFINITION.
	 */
	private static final String CLASS_MEMBERS[] = {
		CODE_LIT,
		CATEGORY_LIT,
		DESCRIPTION_LIT
	};

	// Element Indices (strucure members)
	public final int ELT_CODE = 0;
	public final int ELT_CATEGORY = 1;
	public final int ELT_DESCRIPTION = 2;

	// Private constants
	private static final int FIRST_STRUCT_IDX = -1;

	// Data Members
	private String _code;
	private String _category;
	private String _description;

	/**
	 * Constructor
	 */
	public CSXError()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/**
	 * Getters
	 */
	public String getCode()
	{
		return getCode(true);
	}

	/**
	 * When initIfNull is set, a null field reads as "", but nothing is stored, so isDefined stays
	 * false. Pass false to tell null from empty.
	 */
	public String getCode(boolean initIfNull)
	{
		if (initIfNull && _code == null)
		{
			return "";
		}
		return _code;
	}

	public String getCategory()
	{
		return getCategory(true);
	}

	public String getCategory(boolean initIfNull)
	{
		if (initIfNull && _category == null)
		{
			return "";
		}
		return _category;
	}

	public String getDescription()
	{
		return getDescription(true);
	}

	public String getDescription(boolean initIfNull)
	{
		if (initIfNull && _description == null)
		{
			return "";
		}
		return _description;
	}

	/**
	 * Setters
	 */
	public void setCode(String newVal)
	{
		_code = newVal;
	}

	public void setCategory(String newVal)
	{
		_category = newVal;
	}

	public void setDescription(String newVal)
	{
		_description = newVal;
	}

	/**
	 * Test if the given element is defined.
	 * @param elementId Element index
	 * @return true if the approriate element data member is not null.
	 */
	public boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case ELT_CODE: return _code != null;
			case ELT_CATEGORY: return _category != null;
			case ELT_DESCRIPTION: return _description != null;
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
		CSXError ref = null;
		// The diff is taken against the reference only when it is a CSXError and ignore_ref is
		// off; otherwise all three values are written in full.
		if (!ignore_ref && oRef != null && oRef instanceof CSXError)
		{
			ref = (CSXError)oRef;
		}
		writeCtxtElement(dc, ref, "CSXError");
		if (ref != null)
		{
			dc.addValueElement(CODE_LIT, _code, ref._code);
			dc.addValueElement(CATEGORY_LIT, _category, ref._category);
			dc.addValueElement(DESCRIPTION_LIT, _description, ref._description);
		}
		else
		{
			// With ignore_ref the context is flushed, so the element is written marked replace="1"
			// even when all values are null.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext(); // Force the context label
			}
			dc.addValueElement(CODE_LIT, _code);
			dc.addValueElement(CATEGORY_LIT, _category);
			dc.addValueElement(DESCRIPTION_LIT, _description);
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
			// Every element is a raw string stored as given, and unknown indices change nothing.
			// The method always returns null, since there is nothing to descend into.
			switch (elementId)
			{
				case ELT_CODE:
					_code = ValueOrDataId;
					break;
				case ELT_CATEGORY:
					_category = ValueOrDataId;
					break;
				case ELT_DESCRIPTION:
					_description = ValueOrDataId;
					break;
			}
		}
		catch (java.lang.NumberFormatException ex)
		{
			System.out.println("[CSXError.loadElement] Invalid number: " + ValueOrDataId);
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
			case ELT_CODE:
				_code = null;
				break;
			case ELT_CATEGORY:
				_category = null;
				break;
			case ELT_DESCRIPTION:
				_description = null;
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
		CSXError c = null;
		// A clone already made in this context is returned as is. Strings are immutable, so
		// copying the references is enough for a deep copy.
		if (cc != null)
		{
			c = (CSXError)cc.getClone(this);
		}
		if (c != null)
		{
			return c;
		}
		c = new CSXError();
		c._code = _code;
		c._category = _category;
		c._description = _description;
		if (cc != null)
		{
			cc.addClone(this, c);
		}
		return c;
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
