package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Bank dataset with three string elements and no sub-datasets. The position in CLASS_MEMBERS is
 * the element index used by ELT_ constants and switches.
 */
public class Bank extends Dataset {

	public final static String DS_TYPE  = "com.dalrotia.cdp.domain.profile.traveller.Bank";
	public static String DS_VERSION  = "18fb4aecf89bf259be3456fc3d913593";
	private final static String DS_DEFINITION =     
		  "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Bank\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"18fb4aecf89bf259be3456fc3d913593\">\r\n"
		+ "\t<DataStructure>\r\n"
		+ "\r\n"
		+ "\t\t<Element name=\"Code\"/>\r\n"
		+ "\t\t<Element name=\"Name\"/>\r\n"
		+ "\t\t<Element name=\"City\"/>\r\n"
		+ "\t\t\r\n"	
		+ "\t</DataStructure>\r\n"+
		  "</DatasetDefinition>";

    /**********************************************************/
	/** Literals defining element names                      **/
    /**********************************************************/ 	
	private final static String CODE_LIT="Code";
	private final static String NAME_LIT="Name";
	private final static String CITY_LIT="City";	
    /**
     * No entry is a sub-dataset, so FIRST_STRUCT_IDX is -1. Reordering this array changes every
     * index below.
     */
    private final static String[] CLASS_MEMBERS={ CODE_LIT, NAME_LIT, CITY_LIT };

    /**********************************************************/
	/** Indexes to efficiently access elements by their names **/
    /**********************************************************/ 
    public final int ELT_CODE=0;
    public final int ELT_NAME=1;
    public final int ELT_CITY=2;
    /**********************************************************/
	/** Index of the first sub-dataset attribute             **/
    /**********************************************************/ 
    private final static int FIRST_STRUCT_IDX=-1;

    /**********************************************************/
	/** Data member attributes (one per element)             **/
    /**********************************************************/ 
	private String _code;
	private String _name;
	private String _city;
	
	/** Constructor **/
	public Bank() {
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
				
	}//--------------------- constructor


	/** Getter for the field 'Code' **/
	public String getCode() { return getCode(true); }
	/**
	 * With initIfNull, an unset field reads as "" without being stored, so isDefined stays false.
	 * Pass false to see null.
	 */
	public String getCode(boolean initIfNull) { if (initIfNull && _code==null) return ""; else return _code; }

	/** Getter for the field 'Name' **/
	public String getName() { return getName(true); }
	public String getName(boolean initIfNull) { if (initIfNull && _name==null) return ""; else return _name; }

	/** Getter for the field 'City' **/
	public String getCity() { return getCity(true); }
	public String getCity(boolean initIfNull) { if (initIfNull && _city==null) return ""; else return _city; }

	/** Setter for the field 'Code' **/
	public void setCode(String newVal) { _code=newVal; }

	/** Setter for the field 'Name' **/
	public void setName(String newVal) { _name=newVal; }

	/** Setter for the field 'City' **/
	public void setCity(String newVal) { _city=newVal; }

    /** True if the field is defined for this element, false otherwise **/
	public boolean isDefined(int elementId) {
		// Cases match ELT_CODE, ELT_NAME and ELT_CITY. Any other index reports false.
		switch (elementId) {
			case 0: return (_code != null);
			case 1: return (_name != null);
			case 2: return (_city != null);
			default: return false;
		}//-------------------- switch
	}//----------------------------- isDefined()


	/** Enables the generation of a diff between two instances of Bank **/
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Bank ref=null;
		// The reference is used only when ignore_ref is off and oRef is a Bank. Otherwise all
		// three values are written in full.
		if (!ignore_ref && oRef!=null && (oRef instanceof Bank)) ref=(Bank)oRef;
		
		writeCtxtElement(dc, ref,"Bank");
		
		  // In case both elements exist, write the diff of each field
		if (ref!=null) {
			dc.addValueElement("Code",_code,ref._code);
			dc.addValueElement("Name",_name,ref._name);
			dc.addValueElement("City",_city,ref._city);

		} else { 
		  // If reference is not available, write out information from the current field
			if (ignore_ref) {
				dc.addCtxtAttribute("replace","1"); // Force update of the element and its children
				dc.flushContext();
			}
			// Bank has no sub-datasets, so the replace attribute above covers only these three
			// values.
			dc.addValueElement("Code",_code);
			dc.addValueElement("Name",_name);
			dc.addValueElement("City",_city);
		}//------------------ else (reference not available)

		  // Close context
		dc.closeLastCtxtElement(); 
		
	}//--------------------- writeDiff()
	

	  /** Store a value at a given location in the data model **/
	  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		  
		  try {	  
		    // Every case is a plain string assignment. The method always returns null, since there
		    // is no sub-dataset to hand back.
		    switch (ElementIdx) {
			case 0: this._code=ValueOrDataId; break;
			case 1: this._name=ValueOrDataId; break;
			case 2: this._city=ValueOrDataId; break;
	
		    }//------------ switch
	     } catch(NumberFormatException ex) { System.out.println("[Bank.loadElement] Invalid number: "+ValueOrDataId); }
	      return null;
	  }//-------------------------------- loadElement()
 

	/**
	 * An unknown index is ignored.
	 */
	public void delete(int elementId) {
		switch (elementId) {
			case 0: _code = null; break;
			case 1: _name = null; break;
			case 2: _city = null; break;
			
		}//-------------------- switch
	}//----------------------------- delete()

    /** Clone method, replicating all fields (using clone context to avoid infinite loops due to circular references) **/
    public Dataset clone(DsCloneCtxt cc) {
    	Bank c=null;
    	
    	// Look up the context first so that a Bank reached twice yields one clone.
    	if (cc!=null) c=(Bank)cc.getClone(this);
    	if (c!=null) return c;
    	c=new Bank();
    	
    	c. _code=_code;
    	c. _name=_name;
    	c. _city=_city;

        // Registered even though there are no sub-datasets, so later lookups in the same context
        // return this same copy.
        if (cc!=null) {
        	cc.addClone(this,c);
        }
        return c;
    }//----------------------------- clone()
  
    
   
	/** Dataset definition as XML definition **/
	@Override
	public String getDsDefinition() { return DS_DEFINITION; }
}
