package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Dataset with a single string literal, Code, and no structures, hence FIRST_STRUCT_IDX of -1 and
 * loadElement always returning null.
 */
public class Country extends Dataset {
	public static final String	DS_TYPE			= "com.dalrotia.cdp.domain.profile.traveller.Country";
	/**
	 * Must equal the version attribute in DS_DEFINITION; the constructor passes it to the
	 * superclass.
	 */
	public static String        DS_VERSION		= "ee6ade506b44967a5a37db433aa8af";
	
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Country\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"ee6ade506b44967a5a37db433aa8af\">\r\n"
	+ "\t<DataStructure>\r\n"
	+ "\t\t<Element name=\"Code\" type=\"string\"/>\r\n"
	+ "\t</DataStructure>\r\n"
	+ "</DatasetDefinition>";

	// Element names
    private static final String CODE_LIT = "Code";
    
	private static final String[] CLASS_MEMBERS = {
		CODE_LIT
	};

	// Data structure element ids
	public final int ELT_CODE = 0;
	
	// index of the first element that is not a literal value (-1 if none)
	private static final int FIRST_STRUCT_IDX = -1;

	// Element declarations
	private String _code;

    /**
    * Constructor
    */
    public Country() {
      super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }
    
    /**
     * Get Literal element Code
     * @return value of element, non-null ("" by default)
     */
     public String getCode() {
    	return getCode(true);
    }

    /**
     * Get Literal element Code
     * @param initIfNull return "" if current value is null 
     * @return value of element (can be null if initIfNull == false and value uninitiated)
     */
    public String getCode(boolean initIfNull) {
    	// "" is returned, not stored; the field stays null and isDefined reports false.
    	if (initIfNull && _code == null) {
    		return "";
    	}
    	return _code;
    }
    
    
    /**
	 * Set Literal element Code
	 * @param newVal new value of element
     */
    public void setCode(String newVal) {
    	this._code = newVal;
    }
    
    // **** Generic Datamodel Methods ****
    
    /**
     * Generic method to test whether the dataset element is defined
     * @param elementId Element Id
     * @return true is defined (not null)
     */
    public boolean isDefined(int elementId) {
    	switch (elementId) {
			case ELT_CODE: return _code != null;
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
      Country ref = null;
      // ignore_ref forces a full write; a reference of another type is treated as none.
      if (!ignore_ref && oRef != null && oRef instanceof Country) {
       ref = (Country) oRef;
      }
      writeCtxtElement(dc, ref, "Country");
      if (ref != null) {
       // write difference with reference
       dc.addValueElement(CODE_LIT, _code, ref._code);
      } else {
       // write full dataset (no reference)
       // write replace attribute
       if (ignore_ref) {
        // Only forced full writes carry replace="1".
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
       }
       dc.addValueElement(CODE_LIT, _code);
      }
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
          case ELT_CODE:
       _code = ValueOrDataId;
       break;
      }
        } catch (NumberFormatException ex) {
            System.out.println("[Country.loadElement] Invalid number: " + ValueOrDataId);
        }
      return null;
    }    

    public void delete(int elementId) {
    	switch (elementId) {
			// Unknown ids are ignored.
			case ELT_CODE: _code = null; break;
		}
    }

    // ** clone **
    
    
    /**
     * Clone dataset using clone context
     * @param cc Current cloning context. Can optionally be used with a null value.
     * @return a cloned dataset
     */
     public Dataset clone(DsCloneCtxt cc) {
      // A Country already cloned in this context returns that same clone.
      Country c = null;
      if (cc != null) {
         // test if not return context clone
         c = (Country) cc.getClone(this);
      }
      if (c != null) {
       // returns context clone
       return c;
      }
      // create new instance
        c = new Country();
        // clone literal elements
        c._code = _code;
        // Only the literal needs copying; with a null context the copy is returned without being
        // registered anywhere.
        if (cc != null) {
         // add clone in context
         cc.addClone(this, c);
        }
      return c;
    }
    
}
