/*
 * Holds an ordered list of currency entries, each with a name and a code, as a dataset that can be
 * loaded, cloned and written as a diff. The outer class owns one list that is created when first
 * asked for. The list indexes its items by int, builds each item through createItem and copies
 * them index by index when cloned. Loading returns the list at the outer level so the loader can
 * fill it, while each Currency stores its two strings directly. writeDiff nests a context element
 * per level and closes it after that level's children.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class CurrencyCodeList extends Dataset
{
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.CurrencyCodeList";
	
	/**
	 * Passed to the base constructor; the same text appears in the version attribute of
	 * DS_DEFINITION, so the two are kept equal by hand.
	 */
	public static String DS_VERSION ="d2441c3fa2a8d1d883a85f1e75aa8a76";
	
	// ----------------------------------------------------------------
	// Dataset definition (xml)
	// ----------------------------------------------------------------
	private final static String DS_DEFINITION = 
			"<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" " +
					"type=\"com.dalrotia.cdp.domain.airfare.CurrencyCodeList\" "+
					"version=\"d2441c3fa2a8d1d883a85f1e75aa8a76\">\r\n" +
					"\t<DataStructure>\r\n" +
					"\t\t<Array keyName=\"currIdx\" name=\"CurrencyCodes\">\r\n" +
					"\t\t\t<Structure name=\"Currency\">\r\n" +
					"\t\t\t\t<Element name=\"Name\"/>\r\n" +
					"\t\t\t\t<Element name=\"Code\"/>\r\n" +
					"\t\t\t</Structure>\t\t\t\r\n" +
					"\t\t</Array>\r\n" +
					"\t</DataStructure>\r\n" +
					"</DatasetDefinition>";	
	// ----------------------------------------------------------------
	// Literals Definition
	// ----------------------------------------------------------------
	// Members variable names
	private final static String CURRENCYCODES_LIT = "CurrencyCodes";			//	ELT_CURRENCYCODES

	// Members variable names array
	private final static String[] CLASS_MEMBERS = {
		CURRENCYCODES_LIT
	};
	// ----------------------------------------------------------------
	// Elements Definition
	// ----------------------------------------------------------------
	// Element line (CurrencyCodes)
	public final int ELT_CURRENCYCODES = 0;

	// ----------------------------------------------------------------
	// Structures First Index Definition
	// ----------------------------------------------------------------
	private final static int FIRST_STRUCT_IDX = 0;
	
	// ----------------------------------------------------------------
	// Member variables
	// ----------------------------------------------------------------
	private CurrencyCodes _currencyCodes; // CurrencyCodes

	// ----------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------
	public CurrencyCodeList() 
	{
		// The member names are in the same order as the ELT_ constants, so CurrencyCodes at
		// position 0 is ELT_CURRENCYCODES; the first structure index is 0.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	
	// ----------------------------------------------------------------
	// Getter Methods
	// ----------------------------------------------------------------
	// CurrencyCodes
	public CurrencyCodes getCurrencyCodes()
	{
		return getCurrencyCodes(true);
	}
	/**
	 * With initIfNull true, an empty list is created and kept; with false, the method returns null
	 * when nothing is present, so presence can be checked without creating a list.
	 */
	public CurrencyCodes getCurrencyCodes(boolean initIfNull)
	{
		if (initIfNull && _currencyCodes == null)
			_currencyCodes = new CurrencyCodes();
		return _currencyCodes;
	}

	// -----------------------------------------------------------------
	// Utilities Methods
	// -----------------------------------------------------------------
	public boolean isDefined(int elementId)
	{
		// A list that exists but is empty still counts as defined; any id other than
		// ELT_CURRENCYCODES gives false.
		switch (elementId)
		{
		case ELT_CURRENCYCODES:
			return _currencyCodes != null;
		default:
			return false;
		}
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		CurrencyCodeList ref = null;
		// The reference is compared against only if ignore_ref is false and it is a
		// CurrencyCodeList; otherwise the full content is written.
		if (! ignore_ref && oRef != null && oRef instanceof CurrencyCodeList)
			ref = (CurrencyCodeList) oRef;
		writeCtxtElement(dc, ref, "CurrencyCodeList");
		if (ref != null)
		{
			dc.writeDiff(CURRENCYCODES_LIT, _currencyCodes, ref._currencyCodes);
		}
		else
		{
			// An ignored reference marks the element replace=1 and flushes the context before the
			// list writes its items.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			if (_currencyCodes != null)
			{
				_currencyCodes.writeDiff(dc, null);
			}
		}
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		try
		{
			switch(ElementIdx)
			{
			case ELT_CURRENCYCODES:
				// Hands the list, creating it if needed, back to the loader so the loader fills
				// its items; the value string is not used here.
				return getCurrencyCodes();
			}
		}
		catch(NumberFormatException ex)
		{
			System.out.println("[CurrencyCodeList.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId)
	{
		switch (elementId)
		{
		case ELT_CURRENCYCODES:
			_currencyCodes = null;
			break;
		}
	}

	public Dataset clone(DsCloneCtxt cc)
	{
		CurrencyCodeList c = null;
		if (cc != null)
			c = (CurrencyCodeList) cc.getClone(this);
		if (c != null)
			return c;
		c = new CurrencyCodeList();
		if (_currencyCodes != null)
			c._currencyCodes = _currencyCodes.clone(cc);

		if (cc != null)
			cc.addClone(this, c);
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc)
	{
		// Forwards only to the list; nothing is added when the list is absent.
		if (_currencyCodes != null)
			_currencyCodes.addSubDatasets(dc);
	}

	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}
	
	// ----------------------------------------------------------------
	// Embedded List Class (CurrencyCodes)
	// ----------------------------------------------------------------
	public class CurrencyCodes extends DsList
	{
		// --------------------------------------------
		// Array Specific Literals
		// --------------------------------------------
		// Structure name
		private final static String STRUCT_NAME = "CurrencyCodes";
		private final static String KEY_NAME = "currIdx";
		private final static String ITEM_NAME = "Currency";
		
		private final static String CURRENCY_LIT = "Currency";

		// --------------------------------------------
		// Constructor
		// --------------------------------------------
		public CurrencyCodes()
		{
			// Passes the list name, the currIdx key name and the Currency item name, which match
			// the Array entry in DS_DEFINITION.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}
		
		protected DsArrayElement createItem()
		{
			// Every item is built here, which is why the casts to Currency in the accessors hold.
			return new Currency();
		}
		
		// --------------------------------------------
		// Accessors (based on array Key)
		// --------------------------------------------
		public Currency getItem(int Key)
		{
			// Passes true, so a missing index gets a new Currency created.
			return (Currency) getDsArrayItem(Key, true);
		}

		public Currency getItem(int Key, boolean CreateIfUndefined)
		{
			return (Currency) getDsArrayItem(Key, CreateIfUndefined);
		}
		
		// --------------------------------------------
		// ContainerUtility Methods
		// --------------------------------------------
		public DsContainer getDsLoadContainer()
		{
			// Reaches the load container of the enclosing CurrencyCodeList, which is why the list
			// is an inner class.
			return CurrencyCodeList.this.dsLoadContainer;
		}
		public CurrencyCodes clone(DsCloneCtxt cc)
		{
			// With isDsArray set and no clone context, null is returned and the outer clone ends
			// up without a list.
			if (isDsArray && cc == null)
				return null;
			CurrencyCodes c = new CurrencyCodes();
			// Walks the indices 0 to getSize()-1 and adds a copy at the same index for each item
			// that is present. For example, a source of size 3 with items at 0 and 2 gets copies
			// added at 0 and 2 only.
			int sz = getSize();
			for (int i = 0; i < sz; i++)
			{
				// Passes false so the walk does not create empty items in the source for empty
				// slots.
				Currency itm = getItem(i, false);
				if (itm != null)
					c.addItem(i, itm.clone(cc));
			}
			return c;
		}

	// ----------------------------------------------------------------
	// Embedded Structure Class (Currency)
	// ----------------------------------------------------------------
   public class Currency extends DsStructure
	{
		// --------------------------------------------
		// Structure Specific Literals
		// --------------------------------------------
		// Literal line (Name)
		private final static String NAME_LIT = "Name";		//	ELT_NAME

		// Literal line (Code)
		private final static String CODE_LIT = "Code";		//	ELT_CODE

		// --------------------------------------------
		// Elements Definition
		// --------------------------------------------
		// Element line (Name)
		public final int ELT_NAME = 0;

		// Element line (Code)
		public final int ELT_CODE = 1;

		// --------------------------------------------
		// Structures First Index Definition
		// --------------------------------------------
		private final static int FIRST_STRUCT_IDX = -1;

		// --------------------------------------------
		// Member variables
		// --------------------------------------------
		private String _name; // Element line (Name)

		private String _code; // Element line (Code)

		// --------------------------------------------
		// Constructor
		// --------------------------------------------
		public Currency()
		{
			// The field names are passed in the order of ELT_NAME and ELT_CODE, 0 and 1, with a
			// first structure index of -1.
			super(new String[] { NAME_LIT, CODE_LIT }, FIRST_STRUCT_IDX);
		}
		
		// --------------------------------------------
		// Getter Methods (Simple Typed Members)
		// --------------------------------------------
		// Name
		public String getName()
		{
			return getName(true);
		}
		public String getName(boolean initIfNull)
		{
			// An unset name reads as an empty string but is not stored, so isDefined stays false;
			// pass false to get null instead.
			if (initIfNull && _name == null)
				return "";
			return _name;
		}

		// Code
		public String getCode()
		{
			return getCode(true);
		}
		public String getCode(boolean initIfNull)
		{
			// An unset code likewise reads as an empty string without being stored.
			if (initIfNull && _code == null)
				return "";
			return _code;
		}

		// -----------------------------------------------------------------
		// Setter Methods (Simple Typed Members)
		// -----------------------------------------------------------------
		// Name
		public void setName(String newVal)
		{
			// Passing null makes the field undefined again, the same as delete.
			_name = newVal;
		}

		// Code
		public void setCode(String newVal)
		{
			_code = newVal;
		}

		// -----------------------------------------------------------------
		// Utilities Methods
		// -----------------------------------------------------------------
		public boolean isDefined(int elementId)
		{
			// Presence is a null check per field, so a field set to an empty string counts as
			// defined; unknown ids give false.
			switch (elementId)
			{
			case ELT_NAME:
				return _name != null;
			case ELT_CODE:
				return _code != null;
			default:
				return false;
			}
		}

		public void writeDiff(DsDiffCtxt dc, Object oRef)
		{
			Currency ref = null;
			if (! ignore_ref && oRef != null && oRef instanceof Currency)
				ref = (Currency) oRef;
			// Opens the context with the fixed name Currency; every path below ends with
			// closeLastCtxtElement.
			dc.addCtxtElement(CURRENCY_LIT);
			if (ref != null)
			{
				// Each field is written with both its own value and the reference value, so the
				// diff context can compare them.
				dc.addValueElement(NAME_LIT, _name, ref._name);
				dc.addValueElement(CODE_LIT, _code, ref._code);
			}
			else
			{
				if (ignore_ref)
				{
					// When the reference is ignored on purpose, the element is marked replace=1
					// and the context is flushed before both values are written in full.
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
				dc.addValueElement(NAME_LIT, _name);
				dc.addValueElement(CODE_LIT, _code);
			}
			dc.closeLastCtxtElement();
		}

		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
		{
			try
			{
				// Both fields are strings and are stored as given; any other index leaves the
				// structure unchanged, and the method always returns null.
				switch (ElementIdx)
				{
				case ELT_NAME:
					_name = ValueOrDataId;
					break;
				case ELT_CODE:
					_code = ValueOrDataId;
					break;
				}
			}
			catch (NumberFormatException ex)
			{
				System.out.println("[" + CURRENCY_LIT + ".loadElement] Invalid number: " + ValueOrDataId);
			}
			return null;
		}

		public void delete(int elementId)
		{
			// Clearing a field makes isDefined report false for it; unknown ids change nothing.
			switch (elementId)
			{
			case ELT_NAME:
				_name = null;
				break;
			case ELT_CODE:
				_code = null;
				break;
			}
		}

		public Currency clone(DsCloneCtxt cc)
		{
			// Copies the two string references directly; strings are immutable, so the copy can be
			// changed independently, and the clone context is not used here.
			Currency c = new Currency();
			c._name = _name;
			c._code = _code;

			return c;

		}

	}
	}
}
