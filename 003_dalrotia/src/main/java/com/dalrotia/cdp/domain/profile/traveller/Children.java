package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Dataset with one literal, NumberOfChildren, kept as a string, and a list BirthDates of BirthDate
 * items keyed by index.
 */
public class Children extends Dataset {
	public static final String	DS_TYPE			= "com.dalrotia.cdp.domain.profile.traveller.Children";
	/**
	 * Must equal the version attribute in DS_DEFINITION; it is read when the constructor passes it
	 * to the superclass.
	 */
	public static String        DS_VERSION		= "be402cff8ada763bdcb6f857bf76dee";
	
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Children\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"be402cff8ada763bdcb6f857bf76dee\">\r\n"
	+ "\t<DataStructure>\r\n"
	+ "\t\t<Element name=\"NumberOfChildren\" type=\"string\"/>\r\n"
	+ "\t\t<Array keyName=\"idx\" name=\"BirthDates\" type=\"list\">\r\n"
	+ "\t\t\t<DatasetRef name=\"BirthDate\" type=\"com.dalrotia.cdp.domain.profile.traveller.BirthDate\"/>\r\n"
	+ "\t\t</Array>\r\n"
	+ "\t</DataStructure>\r\n"
	+ "</DatasetDefinition>";

	// Element names
    private static final String NUMBEROFCHILDREN_LIT = "NumberOfChildren";
    private static final String BIRTHDATES_LIT = "BirthDates";
    
	/**
	 * Order must match the ELT_ ids: the position in this array is the element id, literals first,
	 * structures from FIRST_STRUCT_IDX on (here BirthDates at 1).
	 */
	private static final String[] CLASS_MEMBERS = {
		NUMBEROFCHILDREN_LIT,
		BIRTHDATES_LIT
	};

	// Data structure element ids
	public final int ELT_NUMBEROFCHILDREN = 0;
	public final int ELT_BIRTHDATES = 1;
	
	// index of the first element that is not a literal value (-1 if none)
	private static final int FIRST_STRUCT_IDX = 1;

	// Element declarations
	private String _numberOfChildren;
	private BirthDates _birthDates;
	
    
    /**
    * Constructor
    */
    public Children() {
      super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }
    
    /**
     * Get Literal element NumberOfChildren
     * @return value of element, non-null ("" by default)
     */
     public String getNumberOfChildren() {
    	return getNumberOfChildren(true);
    }

    /**
     * Get Literal element NumberOfChildren
     * @param initIfNull return "" if current value is null 
     * @return value of element (can be null if initIfNull == false and value uninitiated)
     */
    public String getNumberOfChildren(boolean initIfNull) {
    	// The "" default is returned but never stored; the field stays null and isDefined keeps
    	// reporting false.
    	if (initIfNull && _numberOfChildren == null) {
    		return "";
    	}
    	return _numberOfChildren;
    }
        
    /**
     * Get structure element BirthDates
     * @return value of element, non-null (empty (initMode list/map) by default)
     */
    public BirthDates getBirthDates() {
    	return getBirthDates(true);
    }

    /**
     * Get structure element BirthDates
     * @param initIfNull init element if current value is null 
     * @return value of element (can be null if initIfNull == false and value uninitiated)
     */
    public BirthDates getBirthDates(boolean initIfNull) {
		// Unlike the literal getter, this stores the new empty list, so after this call
		// isDefined(ELT_BIRTHDATES) is true and writeDiff writes the list.
		if (initIfNull && _birthDates == null) {
			_birthDates = new BirthDates();
    	}
    	return _birthDates;
    }
    
    
    /**
	 * Set Literal element NumberOfChildren
	 * @param newVal new value of element
     */
    public void setNumberOfChildren(String newVal) {
    	this._numberOfChildren = newVal;
    }    
    
    // **** Generic Datamodel Methods ****
    
    /**
     * Generic method to test whether the dataset element is defined
     * @param elementId Element Id
     * @return true is defined (not null)
     */
    public boolean isDefined(int elementId) {
    	switch (elementId) {
			case ELT_NUMBEROFCHILDREN: return _numberOfChildren != null;
			case ELT_BIRTHDATES: return _birthDates != null;
		}
    	return false;
    }

    // **** Dataset Methods ****
    
    /**
	 * Get Dataset definition as XML
	 * @return serialized XML dataset definition
	 */
     public String getDsDefinition() {
      return DS_DEFINITION;
    }
    
    
    // ** diff **
    
    /**
     * write dataset diff relative to the specified reference dataset
     * @param dc Current diff context
     * @param oRef (optional) the reference dataset used to write diff. If specified, only differences between the ref and this dataset are written
     */
     public void writeDiff(DsDiffCtxt dc, Object oRef) {
      Children ref = null;
      // ignore_ref forces a full write even when a reference is given; a reference of another type
      // is treated as none.
      if (!ignore_ref && oRef != null && oRef instanceof Children) {
       ref = (Children) oRef;
      }
      writeCtxtElement(dc, ref, "Children");
      if (ref != null) {
       // write difference with reference
       dc.addValueElement(NUMBEROFCHILDREN_LIT, _numberOfChildren, ref._numberOfChildren);
       dc.writeDiff(BIRTHDATES_LIT, _birthDates, ref._birthDates);
      } else {
       // write full dataset (no reference)
       // write replace attribute
       if (ignore_ref) {
        // Only forced full writes carry replace="1"; a full write for a missing reference carries
        // no attribute.
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
       }
       dc.addValueElement(NUMBEROFCHILDREN_LIT, _numberOfChildren);
       if (_birthDates != null) {
        _birthDates.writeDiff(dc, null);
       } 
      }
      // Closes the element opened by writeCtxtElement on every path, so no return may be added
      // between them.
      dc.closeLastCtxtElement();
    }
    
   
   /**
    * update dataset element value using ElementIdx and ValueOrDataId
    * Called on load context end
    * @param ElementIdx ElementIdx
    * @param ValueOrDataId if in sub-dataset, dataId of sub-dataset, otherwise element value
    * @return dataset dependency (null if isolated)
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
        try { 
      switch (ElementIdx) {
          case ELT_NUMBEROFCHILDREN:
       _numberOfChildren = ValueOrDataId;
       break;
          case ELT_BIRTHDATES:
       // returns the array element to be loaded
       return getBirthDates();
      }
        } catch (NumberFormatException ex) {
            System.out.println("[Children.loadElement] Invalid number: " + ValueOrDataId);
        }
      return null;
    }    

    public void delete(int elementId) {
    	switch (elementId) {
			case ELT_NUMBEROFCHILDREN: _numberOfChildren = null; break;
			case ELT_BIRTHDATES: _birthDates = null; break;
		}
    }

    // ** clone **
    
    
    /**
     * Clone dataset using clone context
     * @param cc Current cloning context. Can optionally be used with a null value.
     * @return a cloned dataset
     */
     public Dataset clone(DsCloneCtxt cc) {
      // A dataset already cloned in this context returns that same clone, so shared references
      // stay shared.
      Children c = null;
      if (cc != null) {
         // test if not return context clone
         c = (Children) cc.getClone(this);
      }
      if (c != null) {
       // returns context clone
       return c;
      }
      // create new instance
      c = new Children();
      // clone literal elements
      c._numberOfChildren = _numberOfChildren;
      // clone subdatasets
      if (_birthDates != null) {
       // The copy gets whatever the list clone returns, which can be null for a null context.
       c._birthDates = _birthDates.clone(cc);
      }
      // Registered only after the list has been cloned.
      if (cc != null) {
       // add clone in context
       cc.addClone(this, c);
      }
      return c;
    }
    
    
    @Override
    public void addSubDatasets(DsContainer dc) {
    	// Delegates to the list; unlike Contact's Telephone, the list itself is not passed to
    	// dc.addDataset here.
    	if (_birthDates != null) {
      		_birthDates.addSubDatasets(dc);
    	}
    }

    /**
     * Dataset Array Element (List)
     * DS versions:
     * 	initMode: list
     * 	keyName: idx
     * 	array type: datasetRef
     * 	item: BirthDate
     * 	item type: com.dalrotia.cdp.domain.profile.traveller.BirthDate
     */
    public class BirthDates extends DsList {
    	
  	  	private static final String STRUCT_NAME = "BirthDates";
  	  	private static final String KEY_NAME = "idx";
  	  	private static final String ITEM_NAME = "BirthDate";
  	  
    	
    	/** 
    	 * Array constructor
    	 */
    	public BirthDates() {
    		super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
    		// Must match the DatasetRef type declared for BirthDates in DS_DEFINITION.
    		setDsRefType("com.dalrotia.cdp.domain.profile.traveller.BirthDate");
    	}
    	
        /**
         * API to create new instance of array items. Must be overriden by Array creator.
         * @return a new array item
         */
    	protected DsArrayElement createItem() {
    		return new BirthDate();
    	}
    	

        /**
         * set an array item.
         * @param key index of element to be set
         * @param ds value to be set
         */    	
    	public void setItem(int key, BirthDate ds) {
    		addItem(key, ds);
    	}

    	/**
         * get the array item with the specified key (if not found returns new item with ds version).
         * @param Key index of element
         * @return value to be get, new item if not found
         */    	
    	public BirthDate getItem(int Key) {
    		return (BirthDate) getDsArrayItem(Key, true);
    	}

    	/**
         * get the array item with the specified key.
         * @param Key index of element
         * @param CreateIfUndefined if false, return null value if not set
         * @return value to be get
         */    	
    	public BirthDate getItem(int Key, boolean CreateIfUndefined) {
    		return (BirthDate) getDsArrayItem(Key, CreateIfUndefined);
    	}

    	/**
    	 * Items load through the enclosing Children's container.
    	 */
    	public DsContainer getDsLoadContainer() {
    		return Children.this.dsLoadContainer;
    	}

      /**
       * With a null context this returns null when isDsArray is set, so Children.clone(null) then
       * yields a copy without BirthDates. Items are read with getItem(i, false) so no empty
       * placeholders are created in the source, and each clone keeps its original index, gaps
       * included.
       */
      public BirthDates clone(DsCloneCtxt cc) {
        // case of list
        if (isDsArray && cc == null) return null;
        BirthDates c = new BirthDates();
        int sz = getSize();
        for(int i=0; i<sz; i++) {
         BirthDate itm = getItem(i, false);
         if (itm != null) c.addItem(i, itm.clone(cc));
        }
        return c;
      }
    }

}
