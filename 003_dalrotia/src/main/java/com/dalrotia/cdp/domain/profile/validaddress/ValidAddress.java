/*
 * Holds one address as a Dataset with ten elements: nine strings and the IsChosen flag. Each
 * element is addressed by an ELT_ index equal to its position in CLASS_MEMBERS, and loadElement,
 * isDefined and delete all switch on that index. writeDiff writes the ten values in the same
 * order, as pairs against a reference ValidAddress or in full. The getters without an argument
 * return an empty string, or Dataset.DEFAULT_BOOL for IsChosen, when a field is unset, without
 * storing that default. AddressResults creates these objects as the items of its ValidAddresses
 * list through createItem.
 */
package com.dalrotia.cdp.domain.profile.validaddress;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ValidAddress extends Dataset
{
//////////////////////////////////////////////////////////////////////////////
// CONSTANTS
//////////////////////////////////////////////////////////////////////////////

	public static final String DS_TYPE ="com.dalrotia.cdp.domain.profile.validaddress.ValidAddress";
	/**
	 * Repeats the version attribute inside DS_DEFINITION and goes to the superclass with DS_TYPE
	 * in the constructor.
	 */
	public static String DS_VERSION = "cc29d59bfd3f1b173cdad72d10da8f76";
	private static final String DS_DEFINITION ="<DatasetDefinition type=\"com.dalrotia.cdp.domain.profile.validaddress.ValidAddress\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"cc29d59bfd3f1b173cdad72d10da8f76\">"+"\r\n"+
	                                           "\t<DataStructure>\t"+"\r\n"+
	                                           "\t\t<Element name=\"Type\" type=\"string\"/>"+"\r\n"+
	                                           "\t\t<Element name=\"Line1\" type=\"string\"/>"+"\r\n"+
	                                           "\t\t<Element name=\"Line2\" type=\"string\"/>"+"\r\n"+
	                                           "\t\t<Element name=\"CityName\" type=\"string\"/>"+"\r\n"+
	                                           "\t\t<Element name=\"Region\" type=\"string\"/>"+"\r\n"+
	                                           "\t\t<Element name=\"CountryCode\" type=\"string\"/>"+"\r\n"+
	                                           "\t\t<Element name=\"CountryName\" type=\"string\"/>"+"\r\n"+
	                                           "\t\t<Element name=\"PostalCode\" type=\"string\"/>"+"\r\n"+
	                                           "\t\t<Element name=\"Location\" type=\"string\"/>"+"\r\n"+
	                                           "\t\t<Element name=\"IsChosen\" type=\"boolean\"/>\t\t\t\t\t\t\t\t\t\t\t\t\t"+"\r\n"+
	                                           "\t</DataStructure>"+"\r\n"+
	                                           "</DatasetDefinition>";
	
	
	// Element name
	private static final String TYPE_LIT = "Type";
	private static final String LINE1_LIT = "Line1";
	private static final String LINE2_LIT = "Line2";
	private static final String CITYNAME_LIT = "CityName";
	private static final String REGION_LIT = "Region";
	private static final String COUNTRYCODE_LIT = "CountryCode";
	private static final String COUNTRYNAME_LIT = "CountryName";
	private static final String POSTALCODE_LIT = "PostalCode";
	private static final String LOCATION_LIT = "Location";
	private static final String ISCHOSEN_LIT = "IsChosen";
		
	/**
	 * Array position is the element index: TYPE_LIT at 0 through ISCHOSEN_LIT at 9, matching
	 * ELT_TYPE to ELT_ISCHOSEN. Inserting a name here means shifting every later index and every
	 * switch case that uses it.
	 */
	private static final String[] CLASS_MEMBERS = {
													 TYPE_LIT,
													 LINE1_LIT,
													 LINE2_LIT,
													 CITYNAME_LIT,
													 REGION_LIT,
													 COUNTRYCODE_LIT,
													 COUNTRYNAME_LIT,
													 POSTALCODE_LIT,
													 LOCATION_LIT,
													 ISCHOSEN_LIT
													};
		
	// Element index
	public final int ELT_TYPE = 0;
	public final int ELT_LINE1 = 1;
	public final int ELT_LINE2 = 2;
	public final int ELT_CITYNAME = 3;
	public final int ELT_REGION = 4;
	public final int ELT_COUNTRYCODE = 5;
	public final int ELT_COUNTRYNAME = 6;
	public final int ELT_POSTALCODE = 7;
	public final int ELT_LOCATION = 8;
	public final int ELT_ISCHOSEN = 9;
		
		
	// First Index of the structure
	private static final int FIRST_STRUCT_IDX = -1;


//////////////////////////////////////////////////////////////////////////////
// MEMBER VARIABLES
//////////////////////////////////////////////////////////////////////////////

	// Element member variables
	private String _type;
	private String _line1;
	private String _line2;
	private String _cityName;
	private String _region;
	private String _countryCode;
	private String _countryName;
	private String _postalCode;
	private String _location;
	private Boolean _isChosen;

//////////////////////////////////////////////////////////////////////////////
// CONSTRUCTORS and METHODS
//////////////////////////////////////////////////////////////////////////////

public ValidAddress()
{
	// FIRST_STRUCT_IDX is -1, as in ValidityDate, since every element is a plain value;
	// AddressResults passes 1, the index of its list.
	super(CLASS_MEMBERS, FIRST_STRUCT_IDX , DS_VERSION , DS_TYPE);
}


	public String getType()	{
		return getType(true);
	}


	/**
	 * Returns an empty string for an unset type only when initIfNull is true, and the field stays
	 * null, so isDefined(ELT_TYPE) is still false. The other string getters below follow the same
	 * rule.
	 */
	public String getType(boolean initIfNull)	{
		if(initIfNull && _type == null){
			return "";
		}
		return _type;
	}
	
	public String getLine1()	{
		return getLine1(true);
	}


	public String getLine1(boolean initIfNull)	{
		if(initIfNull && _line1 == null){
			return "";
		}
		return _line1;
	}
	
	public String getLine2()	{
		return getLine2(true);
	}


	public String getLine2(boolean initIfNull)	{
		if(initIfNull && _line2 == null){
			return "";
		}
		return _line2;
	}
	
	public String getCityName()	{
		return getCityName(true);
	}


	public String getCityName(boolean initIfNull)	{
		if(initIfNull && _cityName == null){
			return "";
		}
		return _cityName;
	}
	
	public String getRegion()	{
		return getRegion(true);
	}


	public String getRegion(boolean initIfNull)	{
		if(initIfNull && _region == null){
			return "";
		}
		return _region;
	}
	
	public String getCountryCode()	{
		return getCountryCode(true);
	}


	public String getCountryCode(boolean initIfNull)	{
		if(initIfNull && _countryCode == null){
			return "";
		}
		return _countryCode;
	}
	
	public String getCountryName()	{
		return getCountryName(true);
	}


	public String getCountryName(boolean initIfNull)	{
		if(initIfNull && _countryName == null){
			return "";
		}
		return _countryName;
	}
	
	public String getPostalCode()	{
		return getPostalCode(true);
	}


	public String getPostalCode(boolean initIfNull)	{
		if(initIfNull && _postalCode == null){
			return "";
		}
		return _postalCode;
	}
	
	public String getLocation()	{
		return getLocation(true);
	}


	public String getLocation(boolean initIfNull)	{
		if(initIfNull && _location == null){
			return "";
		}
		return _location;
	}
	
	public Boolean getIsChosen()	{
		return getIsChosen(true);
	}


	/**
	 * An unset flag maps to Dataset.DEFAULT_BOOL; pass false to get null and so tell an unset flag
	 * from a stored one.
	 */
	public Boolean getIsChosen(boolean initIfNull)	{
		if(initIfNull && _isChosen == null){
			return Dataset.DEFAULT_BOOL;
		}
		return _isChosen;
	}

	
	/**
	 * Setters store the value as given, null included, with no trimming or checks; a null makes
	 * the element undefined again.
	 */
	public void setType(String newVal)	{
		_type = newVal;
	}

	public void setLine1(String newVal)	{
		_line1 = newVal;
	}
	
	public void setLine2(String newVal)	{
		_line2 = newVal;
	}
	
	public void setCityName(String newVal)	{
		_cityName = newVal;
	}
	
	public void setRegion(String newVal)	{
		_region = newVal;
	}
	
	public void setCountryCode(String newVal)	{
		_countryCode = newVal;
	}
	
	public void setCountryName(String newVal)	{
		_countryName = newVal;
	}
	
	public void setPostalCode(String newVal)	{
		_postalCode = newVal;
	}
	
	public void setLocation(String newVal)	{
		_location = newVal;
	}
	
	/**
	 * Passing null here has the same effect as delete(ELT_ISCHOSEN): isDefined then reports false
	 * and the plain getter falls back to the default.
	 */
	public void setIsChosen(Boolean newVal)	{
		_isChosen = newVal;
	}


	/* (non-Javadoc)
	 * @see Dataset#isDefined(int)
	 */
	public boolean isDefined( int elementId )
	{
		// Any index outside 0 to 9 returns false.
		switch(elementId)
		{
		
			case ELT_TYPE:
				return(_type != null);
			case ELT_LINE1:
				return(_line1 != null);
			case ELT_LINE2:
				return(_line2 != null);
			case ELT_CITYNAME:
				return(_cityName != null);
			case ELT_REGION:
				return(_region != null);
			case ELT_COUNTRYCODE:
				return(_countryCode != null);
			case ELT_COUNTRYNAME:
				return(_countryName != null);
			case ELT_POSTALCODE:
				return(_postalCode != null);
			case ELT_LOCATION:
				return(_location != null);
			case ELT_ISCHOSEN:
				return(_isChosen != null);
			
		}
		
		return(false);
	}
	
	/* (non-Javadoc)
	 * @see Dataset#writeDiff(DsDiffCtxt, Object)
	 */
	 public void writeDiff(DsDiffCtxt dc, Object oRef)
	{
	
		ValidAddress ref = null;
		// A reference is used only when ignore_ref is off and oRef is a ValidAddress; null or any
		// other object leads to the full write below.
		if (ignore_ref==false && oRef != null && oRef instanceof ValidAddress) ref = (ValidAddress)oRef; 
	
		{
			writeCtxtElement(dc, ref, "ValidAddress");
		
			// Each field goes with the reference's value so the context can compare the two; the
			// nine strings pass unchanged and only IsChosen goes through convert.
			if ( ref != null ) {
			
				// write all element differences
				dc.addValueElement(TYPE_LIT,  _type,  ref._type);
				dc.addValueElement(LINE1_LIT,  _line1,  ref._line1);
				dc.addValueElement(LINE2_LIT,  _line2,  ref._line2);
				dc.addValueElement(CITYNAME_LIT,  _cityName,  ref._cityName);
				dc.addValueElement(REGION_LIT,  _region,  ref._region);
				dc.addValueElement(COUNTRYCODE_LIT,  _countryCode,  ref._countryCode);
				dc.addValueElement(COUNTRYNAME_LIT,  _countryName,  ref._countryName);
				dc.addValueElement(POSTALCODE_LIT,  _postalCode,  ref._postalCode);
				dc.addValueElement(LOCATION_LIT,  _location,  ref._location);
				dc.addValueElement(ISCHOSEN_LIT,  convert(_isChosen),  convert(ref._isChosen));
			
			}
			else
			{
				// no reference, write all elements (replace=1 when the reference is ignored)
				if ( ignore_ref ) {
					// When the reference is ignored on purpose, the element is marked replace=1
					// and flushed before any value is added, so the attribute precedes the values.
					dc.addCtxtAttribute("replace", "1");
					dc.flushContext();
				}
			
				// Without a reference, every element is handed to the context, unset ones
				// included, in the same order as the comparing branch.
				dc.addValueElement(TYPE_LIT,  _type);
				dc.addValueElement(LINE1_LIT,  _line1);
				dc.addValueElement(LINE2_LIT,  _line2);
				dc.addValueElement(CITYNAME_LIT,  _cityName);
				dc.addValueElement(REGION_LIT,  _region);
				dc.addValueElement(COUNTRYCODE_LIT,  _countryCode);
				dc.addValueElement(COUNTRYNAME_LIT,  _countryName);
				dc.addValueElement(POSTALCODE_LIT,  _postalCode);
				dc.addValueElement(LOCATION_LIT,  _location);
				dc.addValueElement(ISCHOSEN_LIT,  convert(_isChosen));
			
			}
		
			// Closes the context element opened by writeCtxtElement; both branches reach this
			// line, so opens and closes stay paired.
			dc.closeLastCtxtElement();
		}
	
	}
	
	/* (non-Javadoc)
	 * @see Dataset#load(int, String)
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) 
	{
	
		try
		{
		
			switch(ElementIdx) {
				case ELT_TYPE:
					 _type = ValueOrDataId;
					break;
				case ELT_LINE1:
					 _line1 = ValueOrDataId;
					break;
				case ELT_LINE2:
					 _line2 = ValueOrDataId;
					break;
				case ELT_CITYNAME:
					 _cityName = ValueOrDataId;
					break;
				case ELT_REGION:
					 _region = ValueOrDataId;
					break;
				case ELT_COUNTRYCODE:
					 _countryCode = ValueOrDataId;
					break;
				case ELT_COUNTRYNAME:
					 _countryName = ValueOrDataId;
					break;
				case ELT_POSTALCODE:
					 _postalCode = ValueOrDataId;
					break;
				case ELT_LOCATION:
					 _location = ValueOrDataId;
					break;
				case ELT_ISCHOSEN:
					 // Only the exact text "1" gives TRUE; "true", "0", "" or "yes" all give
					 // FALSE. A null value throws NullPointerException from equals, which the
					 // NumberFormatException catch does not handle.
					 _isChosen =	 ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE;
					break;
			}
		
		}
		catch (NumberFormatException ex)
		{
			System.out.println("[ValidAddress.loadElement] Invalid number: "+ValueOrDataId);
		}
	
		// Always returns null, since no element here has child content for the loader to descend
		// into.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see Dataset#delete(int)
	 */
	public void delete(int elementId) 
	{
		// Unknown indices are ignored. Deleting only nulls the field, so afterwards the plain
		// getters return their defaults again.
		switch(elementId)
		{
		
			case ELT_TYPE:
				 _type = null;
				break;
			case ELT_LINE1:
				 _line1 = null;
				break;
			case ELT_LINE2:
				 _line2 = null;
				break;
			case ELT_CITYNAME:
				 _cityName = null;
				break;
			case ELT_REGION:
				 _region = null;
				break;
			case ELT_COUNTRYCODE:
				 _countryCode = null;
				break;
			case ELT_COUNTRYNAME:
				 _countryName = null;
				break;
			case ELT_POSTALCODE:
				 _postalCode = null;
				break;
			case ELT_LOCATION:
				 _location = null;
				break;
			case ELT_ISCHOSEN:
				 _isChosen = null;
				break;
			
		}
	}
	
	/* (non-Javadoc)
	 * @see Dataset#clone(DsCloneCtxt)
	 */
	public Dataset clone(DsCloneCtxt cc) { 
	  ValidAddress c = null;
	  if (cc != null) {
		  // Reuses a copy already made in this context, so an address reached twice is copied only
		  // once.
		  c = ((ValidAddress)cc.getClone(this)); 
	  }
	  if (c != null) { return c; }
	
	  c = new ValidAddress();
	
	  
	  // String and Boolean are immutable, so sharing these references with the copy behaves like
	  // copying the values.
	  c._type = _type;
	  
	  c._line1 = _line1;
	  
	  c._line2 = _line2;
	  
	  c._cityName = _cityName;
	  
	  c._region = _region;
	  
	  c._countryCode = _countryCode;
	  
	  c._countryName = _countryName;
	  
	  c._postalCode = _postalCode;
	  
	  c._location = _location;
	  
	  c._isChosen = _isChosen;
	  

	  // Registering the copy lets later lookups in the same context find it instead of making
	  // another.
	  if (cc!=null) { cc.addClone (this, c); }
	  return c;
	}
	
	/**
	 * Generic method to return a reference to the dsDefinition object in xml format
	 * @return  The dataset definition in XML format
	 */
	public String getDsDefinition() {
		// The XML lists the ten elements in the same order as CLASS_MEMBERS, with IsChosen typed
		// boolean and the rest typed string.
		return DS_DEFINITION;
	}
}
