/*
 * Models passenger-type discounts as a dataset: a string-keyed map of PTC structures, each owning
 * an integer-indexed list of Discount structures that have no members of their own. Each level
 * creates its child lazily through a getter that takes initIfNull, and isDefined reports a member
 * as present only once it is non-null. writeDiff walks the tree top-down and writes either a delta
 * against a reference of the same type or a full copy. clone copies the tree the same way, and
 * only the outer dataset records itself in the clone context. Nested arrays reach the outer
 * dataset's load container through their enclosing instance.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsMap;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

import java.util.Enumeration;

public class PTCDiscountList extends Dataset
{

    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.PTCDiscountList";

    public static String DS_VERSION = "983c26a1cf0253d4bdd3ffeaebf2be";

    /**
     * Schema text returned by getDsDefinition; its nesting of map, structure, list and structure
     * mirrors the inner classes below, and its version attribute repeats DS_VERSION, so all of
     * them must change together.
     */
    private static final String DS_DEFINITION =
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.PTCDiscountList\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"983c26a1cf0253d4bdd3ffeaebf2be\">\r\n" +
		"\t<DataStructure>\r\n" +
		"\t\t<Array keyName=\"key\" name=\"PTCMap\" type=\"map\">\r\n" +
		"\t\t\t<Structure name=\"PTC\">\r\n" +
		"\t\t\t\t<Array keyName=\"idx\" name=\"ArrayOfDiscount\" type=\"list\">\r\n" +
		"\t\t\t\t\t<Structure name=\"Discount\">\r\n" +
		"\t\t\t\t\t</Structure>\r\n" +
		"\t\t\t\t</Array>\r\n" +
		"\t\t\t</Structure>\r\n" +
		"\t\t</Array>\r\n" +
		"\t</DataStructure>\r\n" +
		"</DatasetDefinition>";
	
	private static final String PTCMAP_LIT = "PTCMap";
	/**
	 * Member names indexed by the ELT_ constants; ELT_PTCMAP, which is 0, selects "PTCMap".
	 */
	private static final String[] CLASS_MEMBERS = { "PTCMap" };
	public final int ELT_PTCMAP = 0;
	/**
	 * Matches the position of PTCMap, the first and only entry in CLASS_MEMBERS, which is an array
	 * rather than a scalar.
	 */
	private static final int FIRST_STRUCT_IDX = 0;
	private PTCMap _pTCMap;

    // constructor

    public PTCDiscountList()
    {
        super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
    }

    // getters

    public PTCMap getPTCMap()
    { return this.getPTCMap(true); }

    /**
     * With initIfNull true, a missing map is created and kept, so afterwards isDefined(ELT_PTCMAP)
     * is true and writeDiff emits it; pass false to inspect without creating anything.
     */
    public PTCMap getPTCMap(boolean initIfNull)
    {
        if (initIfNull && _pTCMap == null)
        {
            _pTCMap = new PTCMap();
        }
        return _pTCMap;
    }

    public boolean isDefined(int elementId) 
	{	
		// Unknown ids fall through to false.
		switch (elementId)
		{
			case ELT_PTCMAP:
			    return (_pTCMap!=null);
		}
		return false;
	}		

	// serialization

	public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
	    PTCDiscountList ref = null;

	    // A reference is used only when ignore_ref is clear and oRef is another PTCDiscountList;
	    // any other object, or null, leads to a full write.
	    if ( !ignore_ref && oRef != null && oRef instanceof PTCDiscountList )
	    {
	        ref = (PTCDiscountList) oRef;
	    }
	    
		// Opens the element that closeLastCtxtElement at the end closes, so every branch must
		// reach that call.
		this.writeCtxtElement(dc, ref, "PTCDiscountList");
		
		// Both maps go to the context for comparison, and either of them may be null.
		if (ref != null)
		{
			// delta write 
			dc.writeDiff(PTCMAP_LIT, _pTCMap, ((ref != null) ? ref._pTCMap : null));
		}
		else 
		{
			// With ignore_ref set, the element gets the replace attribute and is flushed before
			// any child is written.
			if (this.ignore_ref)
			{
				dc.addCtxtAttribute("replace","1");
				dc.flushContext();
			}
			if (_pTCMap != null)
			{
				// A null reference asks the map for a full write, just as a null reference does
				// here.
				_pTCMap.writeDiff(dc, null);
			}				
		}
		
		dc.closeLastCtxtElement();
	}
	
	protected XmlElement loadElement (int ElementIdx, String ValueOrDataId)
	{ 
		try
		{
			// PTCMap is returned, and created first if absent; any other index yields null.
			switch (ElementIdx)
			{
				case ELT_PTCMAP:
				{ return getPTCMap(); }
			}
				
			return null; 
		}
		catch (NumberFormatException ex)
		{
			System.out.println("[PTCDiscountList.loadElement] Invalid number: "+ValueOrDataId);
			return null;
		}
	}			
	
	// remove / clear
	
	public void delete(int elementId)
	{
		// Unknown ids are ignored; after clearing, the next getPTCMap() builds an empty map.
		switch (elementId)
		{
		    case ELT_PTCMAP:
		        _pTCMap = null;
		        break;
		}
	}
	
	// clone
	
	public Dataset clone(DsCloneCtxt cc)
	{
	    PTCDiscountList c = null;

		if (cc != null)
		{
			// A copy already made for this object in the same context is returned, so a dataset
			// reached twice is cloned once.
			c = (PTCDiscountList) cc.getClone(this);
		}
		
		if (c != null)
		{
			return c;
		}
		
		c = new PTCDiscountList();

		if (_pTCMap != null)
		{
			c._pTCMap = _pTCMap.clone(cc);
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
		// Forwards the container down the tree; nothing is added when the map is absent.
		if (_pTCMap != null)
		{
			_pTCMap.addSubDatasets(dc);
		}
	}
	
	public String getDsDefinition()
	{
		return DS_DEFINITION;
	}

	/**
	 * An inner, non-static class, so getDsLoadContainer can read the outer dataset's
	 * dsLoadContainer.
	 */
	public class PTCMap extends DsMap
	{

		private static final String STRUCT_NAME = "PTCMap";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "PTC";
		private static final String PTC_LIT = "PTC";
		
		public PTCMap() 
		{ 
			// Name, key name and item name match the PTCMap Array entry in DS_DEFINITION.
			super(STRUCT_NAME,KEY_NAME,ITEM_NAME,false); 
		}

		protected DsArrayElement createItem()
		{
			return new PTC();
		}

		public PTC getItem(String Key)
		{
		    return this.getItem(Key,true);
		}

		public PTC getItem(String Key, boolean CreateIfUndefined)
		{
		    return (PTC) getDsArrayItem(Key,CreateIfUndefined);
		}
		
		public DsContainer getDsLoadContainer()
		{ 
		    return PTCDiscountList.this.dsLoadContainer; 
		}
				
		public PTCMap clone(DsCloneCtxt cc)
		{
			// When isDsArray is set and no context is given, null is returned instead of a copy.
			if (isDsArray && cc == null)
			{
				return null;
			}
			
			PTCMap c = new PTCMap();
			
			if (items != null)
			{
				// Null keys and null items are skipped; every other item is cloned under the same
				// key.
				Enumeration keys = items.keys();
				String key;
				PTC itm;
				
				while (keys.hasMoreElements())
				{
					if ((key = (String)keys.nextElement()) == null)
					{
						continue;
					}
					
					itm = (PTC)items.get(key);
					
					if (itm != null)
					{
						c.addItem(key, itm.clone(cc));
					}
				}
			}
			
			return c;
		}		

		/**
		 * One map entry, whose only member is the discount list.
		 */
		public class PTC extends DsStructure
		{
			private static final String ARRAYOFDISCOUNT_LIT = "ArrayOfDiscount";
			public final int ELT_ARRAYOFDISCOUNT = 0;
			private static final int FIRST_STRUCT_IDX = 0;
			private ArrayOfDiscount _arrayOfDiscount;

		    public PTC()
		    {
		        // ArrayOfDiscount is the only member, at index 0, and it is also the first
		        // structured one.
		        super(new String[]{ARRAYOFDISCOUNT_LIT},FIRST_STRUCT_IDX);
		    }

		    // getters
		    
		    public ArrayOfDiscount getArrayOfDiscount()
		    { return this.getArrayOfDiscount(true); }
		    
		    public ArrayOfDiscount getArrayOfDiscount(boolean initIfNull)
		    {
		        // Same lazy rule as getPTCMap: the created list is kept and marks the member
		        // defined.
		        if (initIfNull && _arrayOfDiscount == null)
		        {
		            _arrayOfDiscount = new ArrayOfDiscount();
		        }
		        return _arrayOfDiscount;
		    }

		    public boolean isDefined(int elementId) 
			{	
				switch (elementId)
				{
					case ELT_ARRAYOFDISCOUNT:
					    return (_arrayOfDiscount!=null);
				}
				return false;
			}		

			// serialization

			public void writeDiff(DsDiffCtxt dc, Object oRef)
			{
			    PTC ref = null;

			    if ( !ignore_ref && oRef != null && oRef instanceof PTC )
			    {
			        ref = (PTC) oRef;
			    }
			    
				// Opens a plain PTC context element; closeLastCtxtElement at the end must pair
				// with it on every path.
				dc.addCtxtElement(PTC_LIT);
				
				if (ref != null)
				{
					// delta write 
					dc.writeDiff(ARRAYOFDISCOUNT_LIT, _arrayOfDiscount, ((ref != null) ? ref._arrayOfDiscount : null));
				}
				else 
				{
					if (this.ignore_ref)
					{
						dc.addCtxtAttribute("replace","1");
						dc.flushContext();
					}
					if (_arrayOfDiscount != null)
					{
						_arrayOfDiscount.writeDiff(dc, null);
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
						case ELT_ARRAYOFDISCOUNT:
						{ return getArrayOfDiscount(); }
					}
						
					return null; 
				}
				catch (NumberFormatException ex)
				{
					System.out.println("[PTC.loadElement] Invalid number: "+ValueOrDataId);
					return null;
				}
			}			
			
			// remove / clear
			
			public void delete(int elementId)
			{
				switch (elementId)
				{
				    case ELT_ARRAYOFDISCOUNT:
				        _arrayOfDiscount = null;
				        break;
				}
			}
			
			// clone
			
			public PTC clone(DsCloneCtxt cc)
			{
			    // Always builds a fresh PTC, because it does not consult the context for an
			    // existing copy; it passes cc on to the list.
			    PTC c = new PTC();

				if (_arrayOfDiscount != null)
				{
					c._arrayOfDiscount = _arrayOfDiscount.clone(cc);
				}

				return c;
			}
	
			// sub-dataset list 
			
			public void addSubDatasets(DsContainer dc)
			{
				if (_arrayOfDiscount != null)
				{
					_arrayOfDiscount.addSubDatasets(dc);
				}
			}
				
			// internal classes
			
			public class ArrayOfDiscount extends DsList
			{

				private static final String STRUCT_NAME = "ArrayOfDiscount";
				private static final String KEY_NAME = "idx";
				private static final String ITEM_NAME = "Discount";
				private static final String DISCOUNT_LIT = "Discount";
				
				public ArrayOfDiscount() 
				{ 
					super(STRUCT_NAME,KEY_NAME,ITEM_NAME,false); 
				}
	
				protected DsArrayElement createItem()
				{
					return new Discount();
				}
	
				public Discount getItem(int Key)
				{
				    return this.getItem(Key,true);
				}
	
				public Discount getItem(int Key, boolean CreateIfUndefined)
				{
				    return (Discount) getDsArrayItem(Key,CreateIfUndefined);
				}
				
				public DsContainer getDsLoadContainer()
				{ 
				    return PTCDiscountList.this.dsLoadContainer; 
				}
						
				public ArrayOfDiscount clone(DsCloneCtxt cc)
				{
					// Same rule as PTCMap.clone: with isDsArray set and no context there is no
					// copy.
					if (isDsArray && cc == null)
					{
						return null;
					}
					
					ArrayOfDiscount c = new ArrayOfDiscount();
					
					int sz = this.getSize();
					Discount itm;
					
					// Walks indexes 0 to getSize()-1 without creating missing items; null slots
					// are skipped and the rest keep their index, so items at 0 and 2 are copied to
					// 0 and 2.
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

				public class Discount extends DsStructure
				{
					/**
					 * -1 with a null member array: Discount has no members, so isDefined is always
					 * false.
					 */
					private static final int FIRST_STRUCT_IDX = -1;

				    public Discount()
				    {
				        super(null,FIRST_STRUCT_IDX);
				    }

				    public boolean isDefined(int elementId) 
					{	
						return false;
					}		

					// serialization

					public void writeDiff(DsDiffCtxt dc, Object oRef)
					{
					    Discount ref = null;

					    if ( !ignore_ref && oRef != null && oRef instanceof Discount )
					    {
					        ref = (Discount) oRef;
					    }
					    
						// Always writes an empty Discount element; with a reference there is
						// nothing to compare, and without one only the replace marker may be
						// added.
						dc.addCtxtElement(DISCOUNT_LIT);
						
						if (ref != null)
						{
							// delta write 
							// nothing to write !
						}
						else 
						{
							if (this.ignore_ref)
							{
								dc.addCtxtAttribute("replace","1");
								dc.flushContext();
							}
							
						}
						
						dc.closeLastCtxtElement();
					}
					
					// clone
					
					public Discount clone(DsCloneCtxt cc)
					{
					    // There is no state to copy, so a new instance is the whole clone.
					    return new Discount();
					}
						
				}
			}
		}
	}
}
