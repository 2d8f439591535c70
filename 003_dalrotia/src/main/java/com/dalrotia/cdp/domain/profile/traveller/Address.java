package com.dalrotia.cdp.domain.profile.traveller;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Traveller address dataset with nine scalar elements and one sub-dataset, Country. The position
 * of a name in CLASS_MEMBERS is its element index, and that index must match the ELT_ constants
 * and every switch below.
 */
public class Address extends Dataset {

	public final static String DS_TYPE  = "com.dalrotia.cdp.domain.profile.traveller.Address";
	/**
	 * Holds the same value as the version attribute in DS_DEFINITION. This field is not final, so
	 * it can be reassigned at run time, while DS_DEFINITION keeps its literal.
	 */
	public static String DS_VERSION  = "1a7c80ed9ddcecae46d1e7c8f5522094";
	private final static String DS_DEFINITION =     
		  "<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.traveller.Address\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"1a7c80ed9ddcecae46d1e7c8f5522094\">\r\n"
		+ "\t<DataStructure>\r\n"
		+ "\t\t<Element name=\"TypeCode\" type=\"string\"/>\r\n"
		+ "\t\t<Element name=\"Line1\" type=\"string\"/>\r\n"
		+ "\t\t<Element name=\"Line2\" type=\"string\"/>\r\n"
		+ "\t\t<Element name=\"CityName\" type=\"string\"/>\r\n"
		+ "\t\t<Element name=\"Region\" type=\"string\"/>\r\n"
		+ "\t\t<DatasetRef name=\"Country\" type=\"com.dalrotia.cdp.domain.profile.traveller.Country\"/>\r\n"
		+ "\t\t<Element name=\"PostalCode\" type=\"string\"/>\r\n"
		+ "\t\t<Element name=\"Location\" type=\"string\"/>\r\n"
		+ "\t\t<Element name=\"IsPreferred\" type=\"boolean\"/>\r\n"
		+ "\t\t<Element name=\"ValidationStatus\" type=\"string\"/>\t\t\r\n"	
		+ "\t</DataStructure>\r\n"+
		  "</DatasetDefinition>";

    /**********************************************************/
	/** Literals defining element names                      **/
    /**********************************************************/ 	
	private final static String TYPECODE_LIT="TypeCode";
	private final static String LINE1_LIT="Line1";
	private final static String LINE2_LIT="Line2";
	private final static String CITYNAME_LIT="CityName";
	private final static String REGION_LIT="Region";
	private final static String POSTALCODE_LIT="PostalCode";
	private final static String LOCATION_LIT="Location";
	private final static String ISPREFERRED_LIT="IsPreferred";
	private final static String VALIDATIONSTATUS_LIT="ValidationStatus";	
	private final static String COUNTRY_LIT="Country";	
    /**
     * The order here differs from the DataStructure order: Country comes last, not sixth. Indexes
     * follow this array, so reordering it shifts every ELT_ value and switch case.
     */
    private final static String[] CLASS_MEMBERS=
    	{ TYPECODE_LIT, LINE1_LIT, LINE2_LIT, CITYNAME_LIT, REGION_LIT, POSTALCODE_LIT, LOCATION_LIT, ISPREFERRED_LIT, VALIDATIONSTATUS_LIT, COUNTRY_LIT };

    /**********************************************************/
	/** Indexes to efficiently access elements by their names **/
    /**********************************************************/ 
    public final int ELT_TYPECODE=0;
    public final int ELT_LINE1=1;
    public final int ELT_LINE2=2;
    public final int ELT_CITYNAME=3;
    public final int ELT_REGION=4;
    public final int ELT_POSTALCODE=5;
    public final int ELT_LOCATION=6;
    public final int ELT_ISPREFERRED=7;
    public final int ELT_VALIDATIONSTATUS=8;
    /**
     * Country is last so that all scalar indexes (0 to 8) come before FIRST_STRUCT_IDX (9).
     */
    public final int ELT_COUNTRY=9;

    /**********************************************************/
	/** Index of the first sub-dataset attribute             **/
    /**********************************************************/ 
    private final static int FIRST_STRUCT_IDX=9;

    /**********************************************************/
	/** Data member attributes (one per element)             **/
    /**********************************************************/ 
	private String _typeCode;
	private String _line1;
	private String _line2;
	private String _cityName;
	private String _region;
	private String _postalCode;
	private String _location;
	private Boolean _isPreferred;
	private String _validationStatus;
	private Country _country;
	
	/** Constructor **/
	public Address() {
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
	}//--------------------- constructor


	/** Getter for the field 'TypeCode' **/
	public String getTypeCode() { return getTypeCode(true); }
	/**
	 * With initIfNull, an unset field reads as "" but nothing is stored, so isDefined stays false.
	 * Pass false to tell an unset field from an empty one.
	 */
	public String getTypeCode(boolean initIfNull) { if (initIfNull && _typeCode==null) return ""; else return _typeCode; }

	/** Getter for the field 'Line1' **/
	public String getLine1() { return getLine1(true); }
	public String getLine1(boolean initIfNull) { if (initIfNull && _line1==null) return ""; else return _line1; }

	/** Getter for the field 'Line2' **/
	public String getLine2() { return getLine2(true); }
	public String getLine2(boolean initIfNull) { if (initIfNull && _line2==null) return ""; else return _line2; }

	/** Getter for the field 'CityName' **/
	public String getCityName() { return getCityName(true); }
	public String getCityName(boolean initIfNull) { if (initIfNull && _cityName==null) return ""; else return _cityName; }

	/** Getter for the field 'Region' **/
	public String getRegion() { return getRegion(true); }
	public String getRegion(boolean initIfNull) { if (initIfNull && _region==null) return ""; else return _region; }

	/** Getter for the field 'PostalCode' **/
	public String getPostalCode() { return getPostalCode(true); }
	public String getPostalCode(boolean initIfNull) { if (initIfNull && _postalCode==null) return ""; else return _postalCode; }

	/** Getter for the field 'Location' **/
	public String getLocation() { return getLocation(true); }
	public String getLocation(boolean initIfNull) { if (initIfNull && _location==null) return ""; else return _location; }

	/** Getter for the field 'IsPreferred' **/
	public Boolean getIsPreferred() { return getIsPreferred(true); }
	/**
	 * An unset flag reads as Dataset.DEFAULT_BOOL without being stored.
	 */
	public Boolean getIsPreferred(boolean initIfNull) { if (initIfNull && _isPreferred==null) return Dataset.DEFAULT_BOOL; else return _isPreferred; }

	/** Getter for the field 'ValidationStatus' **/
	public String getValidationStatus() { return getValidationStatus(true); }
	public String getValidationStatus(boolean initIfNull) { if (initIfNull && _validationStatus==null) return ""; else return _validationStatus; }

	/** Getter for the field 'Country' (Sub-Dataset) **/
	public Country getCountry() { return getCountry(true); }
	public Country getCountry(boolean initIfNull) {
		// Unlike the scalar getters, this stores the new empty Country. After the call
		// isDefined(9) is true, and writeDiff and addSubDatasets will include it.
		if (initIfNull && _country==null) _country=new Country();
		return _country;
	}

	/** Setter for the field 'TypeCode' **/
	public void setTypeCode(String newVal) { _typeCode=newVal; }

	/** Setter for the field 'Line1' **/
	public void setLine1(String newVal) { _line1=newVal; }

	/** Setter for the field 'Line2' **/
	public void setLine2(String newVal) { _line2=newVal; }

	/** Setter for the field 'CityName' **/
	public void setCityName(String newVal) { _cityName=newVal; }

	/** Setter for the field 'Region' **/
	public void setRegion(String newVal) { _region=newVal; }

	/** Setter for the field 'PostalCode' **/
	public void setPostalCode(String newVal) { _postalCode=newVal; }

	/** Setter for the field 'Location' **/
	public void setLocation(String newVal) { _location=newVal; }

	/** Setter for the field 'IsPreferred' **/
	public void setIsPreferred(Boolean newVal) { _isPreferred=newVal; }

	/** Setter for the field 'ValidationStatus' **/
	public void setValidationStatus(String newVal) { _validationStatus=newVal; }

	/** Setter for the field 'Country' (Sub-Dataset) **/
	public void setCountry(Country newVal) { _country=newVal; }

    /** True if the field is defined for this element, false otherwise **/
	public boolean isDefined(int elementId) {
		// Cases match the ELT_ constants. An unknown index reports false.
		switch (elementId) {
			case 0: return (_typeCode != null);
			case 1: return (_line1 != null);
			case 2: return (_line2 != null);
			case 3: return (_cityName != null);
			case 4: return (_region != null);
			case 5: return (_postalCode != null);
			case 6: return (_location != null);
			case 7: return (_isPreferred != null);
			case 8: return (_validationStatus != null);
			case 9: return (_country != null);
			default: return false;
		}//-------------------- switch
	}//----------------------------- isDefined()


	/** Enables the generation of a diff between two instances of Address **/
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Address ref=null;
		// The reference is used only when ignore_ref is off and oRef is an Address. Otherwise
		// every field is written in full below.
		if (!ignore_ref && oRef!=null && (oRef instanceof Address)) ref=(Address)oRef;
		
		writeCtxtElement(dc, ref,"Address");
		
		  // In case both elements exist, write the diff of each field
		if (ref!=null) {
			dc.addValueElement("TypeCode",_typeCode,ref._typeCode);
			dc.addValueElement("Line1",_line1,ref._line1);
			dc.addValueElement("Line2",_line2,ref._line2);
			dc.addValueElement("CityName",_cityName,ref._cityName);
			dc.addValueElement("Region",_region,ref._region);
			dc.addValueElement("PostalCode",_postalCode,ref._postalCode);
			dc.addValueElement("Location",_location,ref._location);
			dc.addValueElement("IsPreferred",Dataset.convert(_isPreferred),Dataset.convert(ref._isPreferred));
			dc.addValueElement("ValidationStatus",_validationStatus,ref._validationStatus);
			// Country is compared recursively through the context rather than as a single value.
			dc.writeDiff("Country", _country, ref._country);

		} else { 
		  // If reference is not available, write out information from the current field
			if (ignore_ref) {
				dc.addCtxtAttribute("replace","1"); // Force update of the element and its children
				dc.flushContext();
			}
			dc.addValueElement("TypeCode",_typeCode);
			dc.addValueElement("Line1",_line1);
			dc.addValueElement("Line2",_line2);
			dc.addValueElement("CityName",_cityName);
			dc.addValueElement("Region",_region);
			dc.addValueElement("PostalCode",_postalCode);
			dc.addValueElement("Location",_location);
			dc.addValueElement("IsPreferred",Dataset.convert(_isPreferred));
			dc.addValueElement("ValidationStatus",_validationStatus);
			// Without a reference, Country is emitted as a sub-dataset reference, not as a
			// field-by-field diff.
			dc.addSubDatasetRef("Country", _country);
		}//------------------ else (reference not available)

		  // Close context
		dc.closeLastCtxtElement(); 
		
	}//--------------------- writeDiff()
	

	  /** Store a value at a given location in the data model **/
	  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		  
		  try {	  
		    switch (ElementIdx) {
			case 0: this._typeCode=ValueOrDataId; break;
			case 1: this._line1=ValueOrDataId; break;
			case 2: this._line2=ValueOrDataId; break;
			case 3: this._cityName=ValueOrDataId; break;
			case 4: this._region=ValueOrDataId; break;
			case 5: this._postalCode=ValueOrDataId; break;
			case 6: this._location=ValueOrDataId; break;
			// Only "1" gives true; any other text, "true" included, gives false. A null value
			// throws NullPointerException, which the handler below does not catch.
			case 7: this._isPreferred = ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE; break;
			case 8: this._validationStatus=ValueOrDataId; break;
			// The value is a dataset id resolved through dsLoadContainer. An existing Country is
			// kept. If there is no container, getCountry() creates an empty one. A non-numeric id
			// is caught below, leaving _country unset.
			case 9:  if ((_country==null) && (dsLoadContainer!=null))
		  				_country=(Country)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.profile.traveller.Country",
		  						Integer.parseInt(ValueOrDataId),true);
		  			return getCountry();
		    }//------------ switch
	     } catch(NumberFormatException ex) { System.out.println("[Address.loadElement] Invalid number: "+ValueOrDataId); }
	      // Scalar elements and a bad id return null. Only Country hands back a dataset for the
	      // loader to fill.
	      return null;
	  }//-------------------------------- loadElement()
 

	/**
	 * Unset the element at the given index. An unknown index is ignored.
	 */
	public void delete(int elementId) {
		switch (elementId) {
			case 0: _typeCode = null; break;
			case 1: _line1 = null; break;
			case 2: _line2 = null; break;
			case 3: _cityName = null; break;
			case 4: _region = null; break;
			case 5: _postalCode = null; break;
			case 6: _location = null; break;
			case 7: _isPreferred = null; break;
			case 8: _validationStatus = null; break;
			case 9: _country = null; break;
		}//-------------------- switch
	}//----------------------------- delete()

    /** Clone method, recursively replicating all fields in sub-datasets (but using clone context to avoid infinite loops due to circular references) **/
    public Dataset clone(DsCloneCtxt cc) {
    	Address c=null;
    	
    	// Look up the context first so that an Address reached twice yields one clone.
    	if (cc!=null) c=(Address)cc.getClone(this);
    	if (c!=null) return c;
    	c=new Address();
    	
    	c. _typeCode=_typeCode;
    	c. _line1=_line1;
    	c. _line2=_line2;
    	c. _cityName=_cityName;
    	c. _region=_region;
    	c. _postalCode=_postalCode;
    	c. _location=_location;
    	c. _isPreferred=_isPreferred;
    	c. _validationStatus=_validationStatus;
        // The clone is registered before Country is cloned, so a cycle leading back here resolves
        // to c. Without a context, Country is not copied and stays null in the clone.
        if (cc!=null) {
        	cc.addClone(this,c);
    		if (_country!=null) c._country=(Country)_country.clone(cc);
        }
        return c;
    }//----------------------------- clone()
  
    
    /** Add all sub-datasets to a dataset container **/
    @Override
    public void addSubDatasets(DsContainer dc) {
    	// Country is added before its own sub-datasets, recursively.
    	if (_country!=null) {
    		dc.addDataset(_country);
			_country.addSubDatasets(dc);
    	}

    }//--------------------- addSubDatasets()

	/** Dataset definition as XML definition **/
	@Override
	public String getDsDefinition() { return DS_DEFINITION; }
}
