/*
 * Holds a map of credit card records, keyed by string, as a dataset that can be loaded element by
 * element, cloned and written as a diff against another instance. The outer class owns one map
 * that is created when first asked for. The map builds one structure per key through createItem,
 * and each structure holds four string fields and one Double charge amount. When loading, the
 * outer level returns the map so the loader can fill it, while the structure stores each value
 * itself. writeDiff follows the same nesting and opens a context element at each level, closing it
 * after that level's children.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsMap;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

import java.util.Enumeration;

public class CreditCards extends Dataset
{
	/**
	 * Passed to the base constructor as the dataset type; it is the same text as the type
	 * attribute in DS_DEFINITION.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.CreditCards";
	
	/**
	 * Passed to the base constructor; the same text appears again in the version attribute of
	 * DS_DEFINITION, so the two are kept equal by hand.
	 */
	public static String DS_VERSION ="db72c8e8436260191f3362af5c5d983";
	
	// ----------------------------------------------------------------
	// Dataset definition (xml)
	// ----------------------------------------------------------------
	private final static String DS_DEFINITION = 
			"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.CreditCards\" " +
					"xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" "+
					"version=\"db72c8e8436260191f3362af5c5d983\">\r\n" +  
					"\r\n" +
					"\t<DataStructure>\r\n" +
					"\t\t<Array keyName=\"key\" name=\"CreditCardMap\" type=\"map\">\r\n" +
					"\t\t\t<Structure name=\"CreditCardInfo\">\r\n" +
					"\t\t\t\t<Element name=\"Provider\"/>\r\n" +
					"\t\t\t\t<Element name=\"Code\"/>\r\n" +
					"\t\t\t\t<Element name=\"Label\"/>\r\n" +
					"\t\t\t\t<Element name=\"CodeLabel\"/>\r\n" +
					"\t\t\t\t<Element name=\"ChargeAmount\" type=\"decimal\"/>\r\n" +
					"\t\t\t</Structure>\r\n" +
					"\t\t</Array>\r\n" +
					"\t</DataStructure>\r\n" +
					"</DatasetDefinition>";	
	// ----------------------------------------------------------------
	// Literals Definition
	// ----------------------------------------------------------------
	// Members variable names
	private final static String CREDITCARDMAP_LIT = "CreditCardMap";			//	ELT_CREDITCARDMAP

	// Members variable names array
	private final static String[] CLASS_MEMBERS = {
		CREDITCARDMAP_LIT
	};
	// ----------------------------------------------------------------
	// Elements Definition
	// ----------------------------------------------------------------
	// Element line (CreditCardMap)
	public final int ELT_CREDITCARDMAP = 0;

	// ----------------------------------------------------------------
	// Structures First Index Definition
	// ----------------------------------------------------------------
	private final static int FIRST_STRUCT_IDX = 0;
	
	// ----------------------------------------------------------------
	// Member variables
	// ----------------------------------------------------------------
	private CreditCardMap _creditCardMap; // CreditCardMap

	// ----------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------
	public CreditCards() 
	{
		// The member names go to the base class in the same order as the ELT_ constants, so
		// CreditCardMap at position 0 lines up with ELT_CREDITCARDMAP; the first structure index
		// here is 0.
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	
	// ----------------------------------------------------------------
	// Getter Methods
	// ----------------------------------------------------------------
	// CreditCardMap
	public CreditCardMap getCreditCardMap()
	{
		return getCreditCardMap(true);
	}
	/**
	 * With initIfNull true, an empty map is created and stored on first use. With false, the
	 * method returns null when nothing was loaded or set, so callers can test for presence without
	 * creating a map.
	 */
	public CreditCardMap getCreditCardMap(boolean initIfNull)
	{
		if (initIfNull && _creditCardMap == null)
			_creditCardMap = new CreditCardMap();
		return _creditCardMap;
	}

	// -----------------------------------------------------------------
	// Utilities Methods
	// -----------------------------------------------------------------
	public boolean isDefined(int elementId)
	{
		// Presence is a null check only, so a map that exists but has no items still counts as
		// defined; unknown ids give false.
		switch (elementId)
		{
		case ELT_CREDITCARDMAP:
			return _creditCardMap != null;
		default:
			return false;
		}
	}
	
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		CreditCards ref = null;
		// The reference is used only when ignore_ref is false and oRef is a CreditCards; a null
		// reference, one of another type, or an ignored one all lead to writing the full content.
		if (! ignore_ref && oRef != null && oRef instanceof CreditCards)
			ref = (CreditCards) oRef;
		// Opens this dataset's context element; both branches below fall through to
		// closeLastCtxtElement, which keeps the open and the close paired.
		writeCtxtElement(dc, ref, "CreditCards");
		if (ref != null)
		{
			// The diff context receives both maps even when either one is null, and the comparison
			// happens there.
			dc.writeDiff(CREDITCARDMAP_LIT, _creditCardMap, ref._creditCardMap);
		}
		else
		{
			if (ignore_ref)
			{
				// Only when the reference is ignored on purpose is the element marked replace=1,
				// and the pending context is flushed before any child content is written.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// With no reference and no map, the element is opened and closed with nothing inside.
			if (_creditCardMap != null)
			{
				_creditCardMap.writeDiff(dc, null);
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
			case ELT_CREDITCARDMAP:
				// Returns the map, creating it if needed, so the loader fills the items into this
				// object; the value string is not used for this element, and any other index falls
				// through to null.
				return getCreditCardMap();
			}
		}
		catch(NumberFormatException ex)
		{
			System.out.println("[CreditCards.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId)
	{
		switch (elementId)
		{
		case ELT_CREDITCARDMAP:
			_creditCardMap = null;
			break;
		}
	}

	public Dataset clone(DsCloneCtxt cc)
	{
		CreditCards c = null;
		// A clone context keeps one copy per source object. A copy it already holds is returned as
		// it is, so an object reached twice in one clone pass is copied only once.
		if (cc != null)
			c = (CreditCards) cc.getClone(this);
		if (c != null)
			return c;
		c = new CreditCards();
		if (_creditCardMap != null)
			c._creditCardMap = _creditCardMap.clone(cc);

		// The new copy is registered only after its map has been cloned.
		if (cc != null)
			cc.addClone(this, c);
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc)
	{
		// Forwards only to the map; when there is no map, nothing is added.
		if (_creditCardMap != null)
			_creditCardMap.addSubDatasets(dc);
	}

	public String getDsDefinition()
	{
		// The embedded XML names the same array, structure and element names as the literals in
		// this class, in the same order as the ELT_ indices.
		return DS_DEFINITION;
	}
	
	// ----------------------------------------------------------------
	// Embedded Array Class (CreditCardMap)
	// ----------------------------------------------------------------
	public class CreditCardMap extends DsMap
	{
		// --------------------------------------------
		// Array Specific Literals
		// --------------------------------------------
		// Structure name
		private final static String STRUCT_NAME = "CreditCardMap";
		private final static String KEY_NAME = "key";
		private final static String ITEM_NAME = "CreditCardInfo";
		
		private final static String CREDITCARDINFO_LIT = "CreditCardInfo";

		// --------------------------------------------
		// Constructor
		// --------------------------------------------
		public CreditCardMap()
		{
			// Passes the array name, the key attribute name and the item element name, which match
			// the Array and Structure entries in DS_DEFINITION.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}
		
		protected DsArrayElement createItem()
		{
			// The base map uses this to build new empty items; since every item comes from here,
			// the casts to CreditCardInfo below hold.
			return new CreditCardInfo();
		}
		
		// --------------------------------------------
		// Accessors (based on array Key)
		// --------------------------------------------
		public CreditCardInfo getItem(String Key)
		{
			// Passes true, so asking for a key that is not yet present creates an item under that
			// key.
			return (CreditCardInfo) getDsArrayItem(Key, true);
		}

		public CreditCardInfo getItem(String Key, boolean CreateIfUndefined)
		{
			return (CreditCardInfo) getDsArrayItem(Key, CreateIfUndefined);
		}
		
		// --------------------------------------------
		// ContainerUtility Methods
		// --------------------------------------------
		public DsContainer getDsLoadContainer()
		{
			// Reaches the load container of the enclosing CreditCards, which ties each map to the
			// dataset instance that created it.
			return CreditCards.this.dsLoadContainer;
		}
		public CreditCardMap clone(DsCloneCtxt cc)
		{
			// When isDsArray is set and no clone context is given, no copy is made and null comes
			// back, which leaves the outer clone without a map.
			if (isDsArray && cc == null)
				return null;
			CreditCardMap c = new CreditCardMap();
			if (items != null)
			{
				// Copies entry by entry under the same key. Entries with a null key or a null item
				// are skipped, and each item is cloned separately, so the copy shares no structure
				// objects with the source.
				Enumeration keys = items.keys();
				while(keys.hasMoreElements())
				{
					String key = (String) keys.nextElement();
					if (key == null)
						continue;
					CreditCardInfo itm = (CreditCardInfo) items.get(key);
					if (itm != null)
						c.addItem(key, itm.clone(cc));
				}
			}
			return c;
		}

	// ----------------------------------------------------------------
	// Embedded Structure Class (CreditCardInfo)
	// ----------------------------------------------------------------
   public class CreditCardInfo extends DsStructure
	{
		// --------------------------------------------
		// Structure Specific Literals
		// --------------------------------------------
		// Literal line (Provider)
		private final static String PROVIDER_LIT = "Provider";		//	ELT_PROVIDER

		// Literal line (Code)
		private final static String CODE_LIT = "Code";				//	ELT_CODE

		// Literal line (Label)
		private final static String LABEL_LIT = "Label";			//	ELT_LABEL

		// Literal line (CodeLabel)
		private final static String CODELABEL_LIT = "CodeLabel";	//	ELT_CODELABEL

		// Literal line (ChargeAmount)
		private final static String CHARGEAMOUNT_LIT = "ChargeAmount";	//	ELT_CHARGEAMOUNT

		// --------------------------------------------
		// Elements Definition
		// --------------------------------------------
		// Element line (Provider)
		public final int ELT_PROVIDER = 0;

		// Element line (Code)
		public final int ELT_CODE = 1;

		// Element line (Label)
		public final int ELT_LABEL = 2;

		// Element line (CodeLabel)
		public final int ELT_CODELABEL = 3;

		// Element line (ChargeAmount)
		public final int ELT_CHARGEAMOUNT = 4;

		// --------------------------------------------
		// Structures First Index Definition
		// --------------------------------------------
		private final static int FIRST_STRUCT_IDX = -1;

		// --------------------------------------------
		// Member variables
		// --------------------------------------------
		private String _provider; // Element line (Provider)

		private String _code; // Element line (Code)

		private String _label; // Element line (Label)

		private String _codeLabel; // Element line (CodeLabel)

		/**
		 * Kept as a Double so that null can mean not set; isDefined, delete and the diff all
		 * depend on that.
		 */
		private Double _chargeAmount; // Element line (ChargeAmount)

		// --------------------------------------------
		// Constructor
		// --------------------------------------------
		public CreditCardInfo()
		{
			// The field names are passed in the order of ELT_PROVIDER through ELT_CHARGEAMOUNT,
			// indices 0 to 4, with a first structure index of -1.
			super(new String[] { PROVIDER_LIT, CODE_LIT, LABEL_LIT, CODELABEL_LIT, CHARGEAMOUNT_LIT }, FIRST_STRUCT_IDX);
		}
		
		// --------------------------------------------
		// Getter Methods (Simple Typed Members)
		// --------------------------------------------
		// Provider
		public String getProvider()
		{
			return getProvider(true);
		}
		public String getProvider(boolean initIfNull)
		{
			// An unset value reads as an empty string but is not stored, so isDefined still
			// reports false afterwards; pass false to tell unset apart from set to empty.
			if (initIfNull && _provider == null)
				return "";
			return _provider;
		}

		// Code
		public String getCode()
		{
			return getCode(true);
		}
		public String getCode(boolean initIfNull)
		{
			if (initIfNull && _code == null)
				return "";
			return _code;
		}

		// Label
		public String getLabel()
		{
			return getLabel(true);
		}
		public String getLabel(boolean initIfNull)
		{
			if (initIfNull && _label == null)
				return "";
			return _label;
		}

		// CodeLabel
		public String getCodeLabel()
		{
			return getCodeLabel(true);
		}
		public String getCodeLabel(boolean initIfNull)
		{
			if (initIfNull && _codeLabel == null)
				return "";
			return _codeLabel;
		}

		// ChargeAmount
		public Double getChargeAmount()
		{
			return getChargeAmount(true);
		}
		public Double getChargeAmount(boolean initIfNull)
		{
			// An unset amount reads as Dataset.DEFAULT_DOUBLE without being stored; pass false to
			// tell an unset amount from one that equals that default.
			if (initIfNull && _chargeAmount == null)
				return Dataset.DEFAULT_DOUBLE;
			return _chargeAmount;
		}

		// -----------------------------------------------------------------
		// Setter Methods (Simple Typed Members)
		// -----------------------------------------------------------------
		// Provider
		public void setProvider(String newVal)
		{
			// Setting null makes the field undefined again, with the same effect as delete for
			// this element.
			_provider = newVal;
		}

		// Code
		public void setCode(String newVal)
		{
			_code = newVal;
		}

		// Label
		public void setLabel(String newVal)
		{
			_label = newVal;
		}

		// CodeLabel
		public void setCodeLabel(String newVal)
		{
			_codeLabel = newVal;
		}

		// ChargeAmount
		public void setChargeAmount(Double newVal)
		{
			_chargeAmount = newVal;
		}

		// -----------------------------------------------------------------
		// Utilities Methods
		// -----------------------------------------------------------------
		public boolean isDefined(int elementId)
		{
			switch (elementId)
			{
			case ELT_PROVIDER:
				return _provider != null;
			case ELT_CODE:
				return _code != null;
			case ELT_LABEL:
				return _label != null;
			case ELT_CODELABEL:
				return _codeLabel != null;
			case ELT_CHARGEAMOUNT:
				return _chargeAmount != null;
			default:
				return false;
			}
		}

		public void writeDiff(DsDiffCtxt dc, Object oRef)
		{
			CreditCardInfo ref = null;
			if (! ignore_ref && oRef != null && oRef instanceof CreditCardInfo)
				ref = (CreditCardInfo) oRef;
			// The structure opens its context with the fixed name CreditCardInfo rather than
			// through writeCtxtElement.
			dc.addCtxtElement(CREDITCARDINFO_LIT);
			if (ref != null)
			{
				dc.addValueElement(PROVIDER_LIT, _provider, ref._provider);
				dc.addValueElement(CODE_LIT, _code, ref._code);
				dc.addValueElement(LABEL_LIT, _label, ref._label);
				dc.addValueElement(CODELABEL_LIT, _codeLabel, ref._codeLabel);
				// The charge amount goes through Dataset.convert on both sides, while the string
				// fields are passed to the context as they are.
				dc.addValueElement(CHARGEAMOUNT_LIT, Dataset.convert(_chargeAmount), Dataset.convert(ref._chargeAmount));
			}
			else
			{
				if (ignore_ref)
				{
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
				// Without a usable reference, every field is written as its current value,
				// including fields that are null.
				dc.addValueElement(PROVIDER_LIT, _provider);
				dc.addValueElement(CODE_LIT, _code);
				dc.addValueElement(LABEL_LIT, _label);
				dc.addValueElement(CODELABEL_LIT, _codeLabel);
				dc.addValueElement(CHARGEAMOUNT_LIT, Dataset.convert(_chargeAmount));
			}
			dc.closeLastCtxtElement();
		}

		protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
		{
			try
			{
				switch (ElementIdx)
				{
				case ELT_PROVIDER:
					_provider = ValueOrDataId;
					break;
				case ELT_CODE:
					_code = ValueOrDataId;
					break;
				case ELT_LABEL:
					_label = ValueOrDataId;
					break;
				case ELT_CODELABEL:
					_codeLabel = ValueOrDataId;
					break;
				case ELT_CHARGEAMOUNT:
					// The text is parsed as a double; for example, 12.50 is stored as 12.5. On a
					// NumberFormatException the message is printed, the previous amount stays, and
					// loading continues.
					_chargeAmount = new Double(ValueOrDataId);
					break;
				}
			}
			catch (NumberFormatException ex)
			{
				System.out.println("[" + CREDITCARDINFO_LIT + ".loadElement] Invalid number: " + ValueOrDataId);
			}
			// Always returns null, because each value is stored directly in a field and there is
			// no child element to fill.
			return null;
		}

		public void delete(int elementId)
		{
			switch (elementId)
			{
			case ELT_PROVIDER:
				_provider = null;
				break;
			case ELT_CODE:
				_code = null;
				break;
			case ELT_LABEL:
				_label = null;
				break;
			case ELT_CODELABEL:
				_codeLabel = null;
				break;
			case ELT_CHARGEAMOUNT:
				_chargeAmount = null;
				break;
			}
		}

		/**
		 * Copies the five field references directly. Strings and Double are immutable, so changing
		 * a field on the copy never changes the source; the clone context is not used at this
		 * level.
		 */
		public CreditCardInfo clone(DsCloneCtxt cc)
		{
			CreditCardInfo c = new CreditCardInfo();
			c._provider = _provider;
			c._code = _code;
			c._label = _label;
			c._codeLabel = _codeLabel;
			c._chargeAmount = _chargeAmount;

			return c;

		}

	}
	}
}
