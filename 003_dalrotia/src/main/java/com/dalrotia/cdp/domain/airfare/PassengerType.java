/*
 * Holds one passenger type as a dataset: three optional strings, an optional integer count and a
 * list of TattooReference datasets. The scalars stay null until they are set or loaded; their
 * getters fall back to an empty string or DEFAULT_INT without storing it, while the list getter
 * creates the list and keeps it. loadElement fills members by index and parses Count from text.
 * writeDiff emits either per-member deltas against another PassengerType or every member in full,
 * and clone copies the scalars, clones the list and records itself in the clone context.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.pnr.TattooReference;

public class PassengerType extends Dataset
{

    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.PassengerType";

    public static String DS_VERSION = "ac201b6e37a6bec0d615b74e985e281";

    /**
     * Schema text returned by getDsDefinition; its element names must match CLASS_MEMBERS and its
     * version attribute must match DS_VERSION.
     */
    private static final String DS_DEFINITION =
		"<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.PassengerType\" version=\"ac201b6e37a6bec0d615b74e985e281\">\r\n" +
		"\t<DataStructure>\r\n" +
		"\t\t<Element name=\"Type\"/>\r\n" +
		"\t\t<Element name=\"DefaultType\"/>\r\n" +
		"\t\t<Element name=\"Label\"/>\r\n" +
		"\t\t<Element name=\"Count\" type=\"integer\"/>\r\n" +
		"\t\t<Array keyName=\"key\" name=\"PNRReferences\">\r\n" +
		"\t\t\t<DatasetRef name=\"Reference\" type=\"com.dalrotia.cdp.domain.pnr.TattooReference\"/>\r\n" +
		"\t\t</Array>\r\n" +
		"\t</DataStructure>\r\n" +
		"</DatasetDefinition>";
	
	private static final String TYPE_LIT = "Type";
	private static final String DEFAULTTYPE_LIT = "DefaultType";
	private static final String LABEL_LIT = "Label";
	private static final String COUNT_LIT = "Count";
	private static final String PNRREFERENCES_LIT = "PNRReferences";
	/**
	 * The order fixes the ELT_ indexes: Type 0, DefaultType 1, Label 2, Count 3, PNRReferences 4.
	 */
	private static final String[] CLASS_MEMBERS = { "Type", "DefaultType", "Label", "Count", "PNRReferences" };
	public final int ELT_TYPE = 0;
	public final int ELT_DEFAULTTYPE = 1;
	public final int ELT_LABEL = 2;
	public final int ELT_COUNT = 3;
	public final int ELT_PNRREFERENCES = 4;
	/**
	 * Equals ELT_PNRREFERENCES, the first entry that is a list rather than a scalar.
	 */
	private static final int FIRST_STRUCT_IDX = 4;
	private String _type;
	private String _defaultType;
	private String _label;
	private Integer _count;
	private PNRReferences _pNRReferences;

    // constructor

    public PassengerType()
    {
        super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
    }

    // getters

    public String getType()
    { return this.getType(true); }

    /**
     * The empty string is returned but not stored, so isDefined(ELT_TYPE) stays false and
     * writeDiff still writes null.
     */
    public String getType(boolean initIfNull)
    {
        if (initIfNull && _type == null)
        {
            return "";
        }
        return _type;
    }

    public String getDefaultType()
    { return this.getDefaultType(true); }

    public String getDefaultType(boolean initIfNull)
    {
        if (initIfNull && _defaultType == null)
        {
            return "";
        }
        return _defaultType;
    }

    public String getLabel()
    { return this.getLabel(true); }

    public String getLabel(boolean initIfNull)
    {
        if (initIfNull && _label == null)
        {
            return "";
        }
        return _label;
    }

    public Integer getCount()
    { return this.getCount(true); }

    /**
     * DEFAULT_INT is returned without being stored, so an unset count is still absent when
     * written.
     */
    public Integer getCount(boolean initIfNull)
    {
        if (initIfNull && _count == null)
        {
            return DEFAULT_INT;
        }
        return _count;
    }

    public PNRReferences getPNRReferences()
    { return this.getPNRReferences(true); }

    /**
     * Unlike the scalar getters, this one keeps the new list, so even a plain read marks the
     * member defined and it gets written.
     */
    public PNRReferences getPNRReferences(boolean initIfNull)
    {
        if (initIfNull && _pNRReferences == null)
        {
            _pNRReferences = new PNRReferences();
        }
        return _pNRReferences;
    }

    // setters

    public void setType(String newVal)
    { _type = newVal; }

    public void setDefaultType(String newVal)
    { _defaultType = newVal; }

    public void setLabel(String newVal)
    { _label = newVal; }

    public void setCount(Integer newVal)
    { _count = newVal; }

    public boolean isDefined(int elementId) 
	{	
		switch (elementId)
		{
			case ELT_TYPE:
			    return (_type!=null);
			case ELT_DEFAULTTYPE:
			    return (_defaultType!=null);
			case ELT_LABEL:
			    return (_label!=null);
			case ELT_COUNT:
			    return (_count!=null);
			case ELT_PNRREFERENCES:
			    return (_pNRReferences!=null);
		}
		return false;
	}		

	// serialization

	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
	    PassengerType ref = null;

	    // A reference is used only when ignore_ref is clear and oRef is another PassengerType.
	    if ( !ignore_ref && oRef != null && oRef instanceof PassengerType )
	    {
	        ref = (PassengerType) oRef;
	    }
	    
		// Opens the element closed by closeLastCtxtElement at the end.
		this.writeCtxtElement(dc, ref, "PassengerType");
		
		if (ref != null)
		{
			// delta write 
			dc.addValueElement(TYPE_LIT, _type, ((ref != null) ? ref._type : null));
			dc.addValueElement(DEFAULTTYPE_LIT, _defaultType, ((ref != null) ? ref._defaultType : null));
			dc.addValueElement(LABEL_LIT, _label, ((ref != null) ? ref._label : null));
			// Both counts pass through the inherited convert before they are compared.
			dc.addValueElement(COUNT_LIT, convert(_count), convert(((ref != null) ? ref._count : null)));
			dc.writeDiff(PNRREFERENCES_LIT, _pNRReferences, ((ref != null) ? ref._pNRReferences : null));
		}
		else 
		{
			// With ignore_ref set, the element gets the replace attribute and is flushed before
			// its values are written.
			if (this.ignore_ref)
			{
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			// A full write passes every scalar to addValueElement, null ones included; the list is
			// written only when present.
			dc.addValueElement(TYPE_LIT, _type);
			dc.addValueElement(DEFAULTTYPE_LIT, _defaultType);
			dc.addValueElement(LABEL_LIT, _label);
			dc.addValueElement(COUNT_LIT, convert(_count));
			if (_pNRReferences != null)
			{
				_pNRReferences.writeDiff(dc, null);
			}				
		}
		
		dc.closeLastCtxtElement();
	}
	
	protected XmlElement loadElement (int ElementIdx, String ValueOrDataId)
	{ 
		try
		{
			switch (ElementIdx)
			{
				case ELT_TYPE:
				{
					_type = ValueOrDataId;
					return null;
				}
				case ELT_DEFAULTTYPE:
				{
					_defaultType = ValueOrDataId;
					return null;
				}
				case ELT_LABEL:
				{
					_label = ValueOrDataId;
					return null;
				}
				case ELT_COUNT:
				{
					// Text such as "3" becomes 3; non-numeric text throws NumberFormatException
					// before the assignment, so _count keeps its earlier value.
					_count = new Integer(ValueOrDataId);
					return null;
				}
				// Returns the list, creating it if absent; the scalar cases return null after
				// storing the value.
				case ELT_PNRREFERENCES:
				{ return getPNRReferences(); }
			}
				
			return null; 
		}
		catch (NumberFormatException ex)
		{
			// The bad value is logged to standard output and null is returned, as it is for a
			// scalar.
			System.out.println("[PassengerType.loadElement] Invalid number: "+ValueOrDataId);
			return null;
		}
	}			
	
	// remove / clear
	
	public void delete(int elementId)
	{
		// Unknown ids are ignored; after clearing, the scalar getters fall back to their defaults.
		switch (elementId)
		{
		    case ELT_TYPE:
		        _type = null;
		        break;
		    case ELT_DEFAULTTYPE:
		        _defaultType = null;
		        break;
		    case ELT_LABEL:
		        _label = null;
		        break;
		    case ELT_COUNT:
		        _count = null;
		        break;
		    case ELT_PNRREFERENCES:
		        _pNRReferences = null;
		        break;
		}
	}
	
	// clone
	
	public Dataset clone(DsCloneCtxt cc)
	{
	    PassengerType c = null;

		if (cc != null)
		{
			// A copy already made for this object in the same context is returned, so a dataset
			// reached twice is cloned once.
			c = (PassengerType) cc.getClone(this);
		}
		
		if (c != null)
		{
			return c;
		}
		
		c = new PassengerType();

		// String and Integer are immutable, so the copy shares these values; only the list is
		// cloned.
		c._type = _type;

		c._defaultType = _defaultType;

		c._label = _label;

		c._count = _count;

		if (_pNRReferences != null)
		{
			c._pNRReferences = _pNRReferences.clone(cc);
		}

		if (cc != null)
		{
			// Recorded so that later lookups of this source in the same context return this copy.
			cc.addClone(this, c);
		}
		
		return c;
	}

	// sub-dataset list 
	
	public void addSubDatasets(DsContainer dc)
	{
		if (_pNRReferences != null)
		{
			_pNRReferences.addSubDatasets(dc);
		}
	}
	
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

	/**
	 * Index-keyed list of TattooReference datasets; an inner class, so it can read the outer
	 * dataset's dsLoadContainer.
	 */
	public class PNRReferences extends DsList
	{

		private static final String STRUCT_NAME = "PNRReferences";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "Reference";
		
		public PNRReferences() 
		{ 
			super(STRUCT_NAME,KEY_NAME,ITEM_NAME,true); 
			// Names TattooReference as the item dataset type, the same class that createItem
			// builds.
			setDsRefType("com.dalrotia.cdp.domain.pnr.TattooReference");
		}

		protected DsArrayElement createItem()
		{
			return new TattooReference();
		}

		/**
		 * Stores ds at index key through addItem.
		 */
		public void setItem(int key, TattooReference ds)
		{
			addItem(key,ds);
		}

		public TattooReference getItem(int Key)
		{
		    return this.getItem(Key,true);
		}

		public TattooReference getItem(int Key, boolean CreateIfUndefined)
		{
		    return (TattooReference) getDsArrayItem(Key,CreateIfUndefined);
		}
		
		public DsContainer getDsLoadContainer()
		{ 
		    return PassengerType.this.dsLoadContainer; 
		}
				
		public PNRReferences clone(DsCloneCtxt cc)
		{
			// When isDsArray is set and no context is given, null is returned instead of a copy.
			if (isDsArray && cc == null)
			{
				return null;
			}
			
			PNRReferences c = new PNRReferences();
			
			int sz = this.getSize();
			TattooReference itm;
			
			// Reads indexes 0 to getSize()-1 without creating missing items; empty slots are
			// skipped, the others keep their index, and each item is cloned with the same context.
			for (int i=0; i<sz; i++)
			{
				itm = getItem(i,false);
				
				if (itm != null)
				{
					c.addItem(i, itm.clone(cc));
				}
			}
			
			return c;
		}		
	}
}
