/*
 * Holds a contact dataset with two strings, Type and FreeText, plus a keyed list of
 * TattooReference dataset references, and connects them to the Dataset framework's load, diff,
 * clone and sub-dataset walks. loadElement stores string members directly and returns the
 * PassengerRefs list, creating it if needed, for filling. writeDiff writes or compares the two
 * strings, then the list. clone copies the strings and clones the list through the shared
 * DsCloneCtxt.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Contact extends Dataset
{
	// -------------------------------------------
	// Static public properties
	// -------------------------------------------
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Contact";
	public static String DS_VERSION = "e8ecaeb8ef7ea5ab689e226329db3fa3" ;
	
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.Contact\" xmlns=\"http://datasets.example/fwk/Dataset.xsd\" version=\"e8ecaeb8ef7ea5ab689e226329db3fa3\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Element name=\"Type\"/>\r\n" + 
			"\t\t<Element name=\"FreeText\"/>\r\n" + 
			"\t\t<!-- Association of the Contact to potential Passengers -->\r\n" + 
			"\t\t<Array keyName=\"key\" name=\"PassengerRefs\">\r\n" + 
			"\t\t\t<DatasetRef name=\"TattooReference\" type=\"com.dalrotia.cdp.domain.pnr2.TattooReference\"/>\r\n" + 
			"\t\t</Array>\t\t\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";
	// -------------------------------------------
	// Private properties
	// -------------------------------------------
	private final static String TYPE_LIT = "Type";
	private final static String FREETEXT_LIT = "FreeText";
	private final static String PASSENGERREFS_LIT = "PassengerRefs";
	private static final String[] CLASS_MEMBERS =
	{
		TYPE_LIT,
		FREETEXT_LIT,
		PASSENGERREFS_LIT
	};
	/**
	 * ELT_TYPE, ELT_FREETEXT and ELT_PASSENGERREFS equal the positions 0, 1 and 2 in
	 * CLASS_MEMBERS, and isDefined, loadElement and delete switch on them, so the array and these
	 * constants must change together.
	 */
	public final int ELT_TYPE = 0; // Type
	public final int ELT_FREETEXT = 1; // FreeText
	public final int ELT_PASSENGERREFS = 2; // PassengerRefs
	/**
	 * The value 2 equals the position of PassengerRefs, the first member in CLASS_MEMBERS that is
	 * a list rather than a string.
	 */
	private static final int FIRST_STRUCT_IDX = 2; // OFFSET !!!! start from 0

	// -------------------------------------------
	// Members
	// -------------------------------------------
	private String _type;
	private String _freeText;
	private PassengerRefs _passengerRefs;

	// -------------------------------------------
	// Constructors
	// --------------------------------------------
	public Contact()
	{
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	// -------------------------------------------
	// Public Methods
	// --------------------------------------------
	public String getType() { return getType(true); }
	public String getType(boolean initIfNull)
	{
		// "" is returned but not stored, so _type stays null and isDefined(ELT_TYPE) stays false.
		if (initIfNull && _type == null) { return ""; }
		return _type;
	}
	public String getFreeText() { return getFreeText(true); }
	public String getFreeText(boolean initIfNull)
	{
		if (initIfNull && _freeText == null) { return ""; }
		return _freeText;
	}
	public PassengerRefs getPassengerRefs() { return getPassengerRefs(true); }
	public PassengerRefs getPassengerRefs(boolean initIfNull)
	{
		// Unlike the string getters, this stores what it creates, so a plain getPassengerRefs()
		// call makes the list count as defined.
		if (initIfNull && _passengerRefs == null) { _passengerRefs = new PassengerRefs(); }
		return _passengerRefs;
	}

	// --Property Setters
	public void setType(String newVal)
	{
		_type = newVal;
	}
	public void setFreeText(String newVal)
	{
		_freeText = newVal;
	}
	
	@Override
	public boolean isDefined(int elementId)
	{
		switch (elementId)
		{
			case ELT_TYPE:
				return (_type != null);
			case ELT_FREETEXT:
				return (_freeText != null);
			case ELT_PASSENGERREFS:
				return (_passengerRefs != null);
		}
		return false;
	}

	@Override
	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
		Contact ref = null;
		// A reference of another type, or any reference while ignore_ref is set, is treated as
		// absent, and everything is then written in full.
		if (!ignore_ref && oRef != null && oRef instanceof Contact) ref = (Contact) oRef;

		writeCtxtElement(dc, ref, "Contact");

		if (ref != null)
		{
			// With a reference, each string is paired with its counterpart, and the context diffs
			// the two lists, either of which may be null.
			dc.addValueElement(TYPE_LIT, this._type, ref._type);
			dc.addValueElement(FREETEXT_LIT, this._freeText, ref._freeText);
			dc.writeDiff(PASSENGERREFS_LIT, this._passengerRefs, ref._passengerRefs);
		}
		else
		{
			// The replace="1" flag and flush happen only when ignore_ref caused the reference to
			// be dropped, and they come before any value is written.
			if (ignore_ref)
			{
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// Without a reference, both strings are always written, while the list is written only
			// if it exists.
			dc.addValueElement(TYPE_LIT, this._type);
			dc.addValueElement(FREETEXT_LIT, this._freeText);
			if (this._passengerRefs != null) this._passengerRefs.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement();
	}

	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
	{
		try
		{
			switch (ElementIdx)
			{
				case ELT_TYPE:
					// Strings are stored as received. No parsing occurs in any branch.
					_type = ValueOrDataId;
					return null;
				case ELT_FREETEXT:
					_freeText = ValueOrDataId;
					return null;
				case ELT_PASSENGERREFS:
				{
					// Returns the list, creating it if absent, so the caller can load the
					// TattooReference items into it.
					return getPassengerRefs();
				}
				default:
					return null;
			}
		}
		catch (java.lang.NumberFormatException err)
		{
			System.out.println("[Contact.loadElement] Invalid number: " + ValueOrDataId);
			return null;
		}
	}

	@Override
	public void delete(int elementId)
	{
		switch (elementId)
		{
			case ELT_TYPE:
				_type = null;
				break;
			case ELT_FREETEXT:
				_freeText = null;
				break;
			case ELT_PASSENGERREFS:
				_passengerRefs = null;
				break;
		}
	}

	@Override
	public Dataset clone(DsCloneCtxt cc)
	{
		Contact c = null;
		if(cc != null)
			c = (Contact) cc.getClone(this);
		if (c != null) return c;
		c = new Contact();
		// Sharing the String values is enough because Strings are immutable.
		c._type = _type;
		c._freeText = _freeText;

		// With a null context and the list flagged isDsArray, PassengerRefs.clone returns null, so
		// the copy has no list.
		if(_passengerRefs != null)
			c._passengerRefs = _passengerRefs.clone(cc);
		if (cc != null)	cc.addClone(this, c);
		return c;
	}

	@Override
	public void addSubDatasets(DsContainer dc)
	{
		if (this._passengerRefs != null)
			this._passengerRefs.addSubDatasets(dc);
	}

	@Override
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}
	
	public class PassengerRefs extends DsList
	{
		// -----------------------------------------
		// Constants
		// -----------------------------------------
		private final static String STRUCT_NAME = "PassengerRefs";
		private final static String KEY_NAME = "key";
		private final static String ITEM_NAME = "TattooReference";
		// -----------------------------------------
		// Constructors
		// -----------------------------------------

		public PassengerRefs()
		{
			// The true flag plus setDsRefType set up the list for TattooReference dataset
			// references, as declared by the DatasetRef in DS_DEFINITION.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME,true);
			this.setDsRefType("com.dalrotia.cdp.domain.pnr2.TattooReference");	
		}
		// -----------------------------------------
		// Properties
		// -----------------------------------------

		@Override
		protected DsArrayElement createItem()
		{
			return new TattooReference();
		}

		// -----------------------------------------
		// Public Methods
		// -----------------------------------------

		public void setItem(int key, TattooReference ds)
		{
			super.addItem(key, ds);
		}

		public TattooReference getItem(int Key)
		{
			return (TattooReference) this.getDsArrayItem(Key, true);

		}

		public TattooReference getItem(int Key, boolean CreateIfUndefined)
		{
			return (TattooReference) this.getDsArrayItem(Key, CreateIfUndefined);
		}

		@Override
		public DsContainer getDsLoadContainer()
		{
			// Because this is an inner class, the list uses its owning Contact's load container.
			return Contact.this.dsLoadContainer;
		}

		public PassengerRefs clone(DsCloneCtxt cc)
		{
			if (isDsArray && cc == null) return null;

			PassengerRefs c = new PassengerRefs();
			int sz = getSize();
			for (int i = 0; i < sz; i++)
			{
				// Reads without creating, skips empty keys, and clones each present item into the
				// same key, so gaps in the keys carry over to the copy.
				TattooReference itm = this.getItem(i, false);
				if (itm != null) c.addItem(i, (TattooReference) itm.clone(cc));
			}
			return c;
		}
	}
}
