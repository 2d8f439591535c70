/*
 * Stores a postal address as six optional text values plus PassengerRefs, a keyed list of
 * TattooReference datasets, and exposes them to the Dataset framework by element index. Each value
 * has two getters. The plain one substitutes an empty string for null, and the boolean form can
 * return the raw null. Loading, diffing, cloning and sub-dataset registration all switch on the
 * same indexes, and the list handles its own items through the outer Address's load container.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Address extends Dataset {

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Address";
	public static String DS_VERSION = "8bc695b7e96464c1cf5349ea365842c";
	
/**
 * Mirrors CLASS_MEMBERS. The Array entry's name, key name and item type are the same strings
 * PassengerRefs passes to DsList.
 */
private static final String DS_DEFINITION =
	"<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.Address\" xmlns=\"http://dataset.example/fwk/Dataset.xsd\" version=\"8bc695b7e96464c1cf5349ea365842c\">\r\n" + 
	"\t<DataStructure>\r\n" + 
	"\t\t<Element name=\"Line1\"/>\r\n" + 
	"\t\t<Element name=\"Zip\"/>\r\n" + 
	"\t\t<Element name=\"City\"/>\r\n" + 
	"\t\t<Element name=\"State\"/>\r\n" + 
	"\t\t<Element name=\"Country\"/>\r\n" + 
	"\t\t<Element name=\"CountryCode\"/>\r\n" + 
	"\t\t<!-- Association of the Address to potential Passengers -->\r\n" + 
	"\t\t<Array keyName=\"key\" name=\"PassengerRefs\">\r\n" + 
	"\t\t\t<DatasetRef name=\"TattooReference\" type=\"com.dalrotia.cdp.domain.pnr2.TattooReference\"/>\r\n" + 
	"\t\t</Array>\r\n" + 
	"\t</DataStructure>\r\n" + 
	"</DatasetDefinition>";


private static final String LINE1_LIT="Line1"; 
private static final String ZIP_LIT="Zip"; 
private static final String CITY_LIT="City"; 
private static final String STATE_LIT="State"; 
private static final String COUNTRY_LIT="Country"; 
private static final String COUNTRYCODE_LIT="CountryCode"; 
private static final String PASSENGERREFS_LIT="PassengerRefs"; 

/**
 * Array positions must stay aligned with the ELT_ constants, e.g. index 5 is CountryCode and index
 * 6 is PassengerRefs.
 */
private static final String[] CLASS_MEMBERS
= { LINE1_LIT
,  ZIP_LIT
,  CITY_LIT
,  STATE_LIT
,  COUNTRY_LIT
,  COUNTRYCODE_LIT
,  PASSENGERREFS_LIT
	};

	//------ Element indexes
	public final int ELT_LINE1 = 0;
	public final int ELT_ZIP = 1;
	public final int ELT_CITY = 2;
	public final int ELT_STATE = 3;
	public final int ELT_COUNTRY = 4;
	public final int ELT_COUNTRYCODE = 5;
	public final int ELT_PASSENGERREFS = 6;
	/**
	 * Equals ELT_PASSENGERREFS: the first six entries are plain values, and the list is the only
	 * structured member.
	 */
	private static final int FIRST_STRUCT_IDX = 6;
	
	//------ Class members
	private String _line1;
	private String _zip;
	private String _city;
	private String _state;
	private String _country;
	private String _countryCode;
	private PassengerRefs _passengerRefs;

	//------ Constructors 
	public Address() {
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);		
	}

	public String getLine1() {
		return getLine1(true);
	}
	
	/**
	 * With initIfNull false, a missing value comes back as null, so a caller can tell unset from
	 * empty. The no-argument form passes true.
	 */
	public String getLine1(boolean initIfNull) {
		if ( initIfNull && _line1==null ) {
			return "";
		}	
		return _line1;
	}
	
	public String getZip() {
		return getZip(true);
	}
	
	public String getZip(boolean initIfNull) {
		if ( initIfNull && _zip==null ) {
			return "";
		}	
		return _zip;
	}
	
	public String getCity() {
		return getCity(true);
	}
	
	public String getCity(boolean initIfNull) {
		if ( initIfNull && _city==null ) {
			return "";
		}	
		return _city;
	}
	
	public String getState() {
		return getState(true);
	}
	
	public String getState(boolean initIfNull) {
		if ( initIfNull && _state==null ) {
			return "";
		}	
		return _state;
	}
	
	public String getCountry() {
		return getCountry(true);
	}
	
	public String getCountry(boolean initIfNull) {
		if ( initIfNull && _country==null ) {
			return "";
		}	
		return _country;
	}
	
	public String getCountryCode() {
		return getCountryCode(true);
	}
	
	public String getCountryCode(boolean initIfNull) {
		if ( initIfNull && _countryCode==null ) {
			return "";
		}	
		return _countryCode;
	}
	
	public PassengerRefs getPassengerRefs()  { 
		return getPassengerRefs(true);
	}	
	/**
	 * With true, a missing list is created and kept, so afterwards isDefined(ELT_PASSENGERREFS) is
	 * true and writeDiff writes the list. With false the result may be null.
	 */
	public PassengerRefs getPassengerRefs(boolean initIfNull)  { 
		if ( initIfNull && _passengerRefs==null ) {
			_passengerRefs = new PassengerRefs();
		}	
		return _passengerRefs;
	}	
	
	//------ Setters
	/** Set the Value for Members 
	* @param newVal  Value to set
	*/
	public void setLine1(String newVal) {
		_line1 = newVal;	
	}
	public void setZip(String newVal) {
		_zip = newVal;	
	}
	public void setCity(String newVal) {
		_city = newVal;	
	}
	public void setState(String newVal) {
		_state = newVal;	
	}
	public void setCountry(String newVal) {
		_country = newVal;	
	}
	public void setCountryCode(String newVal) {
		_countryCode = newVal;	
	}
	

	//------ Utilities
	@Override
	public boolean isDefined(int elementId) {
		// Ids below 0 or above 6 return false.
		switch(elementId) {
case ELT_LINE1 : { return _line1 != null; }
case ELT_ZIP : { return _zip != null; }
case ELT_CITY : { return _city != null; }
case ELT_STATE : { return _state != null; }
case ELT_COUNTRY : { return _country != null; }
case ELT_COUNTRYCODE : { return _countryCode != null; }
case ELT_PASSENGERREFS : { return _passengerRefs != null; }
	
		}		
		return false;
	} 	
	
	@Override
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
	
		Address ref = null;
		
		// Only another Address is used as a reference, and only when ignore_ref is off; otherwise
		// everything is written in full.
		if ( !this.ignore_ref && oRef!=null && oRef instanceof Address ) {
			ref = (Address)oRef;
		}
		
		writeCtxtElement(dc,ref,"Address");
		if ( ref!=null ) {
			// Each value is paired with the reference's value so the context can record
			// differences. The list is compared through the context's own writeDiff.
			dc.addValueElement(LINE1_LIT,_line1,ref._line1);
			dc.addValueElement(ZIP_LIT,_zip,ref._zip);
			dc.addValueElement(CITY_LIT,_city,ref._city);
			dc.addValueElement(STATE_LIT,_state,ref._state);
			dc.addValueElement(COUNTRY_LIT,_country,ref._country);
			dc.addValueElement(COUNTRYCODE_LIT,_countryCode,ref._countryCode);
		dc.writeDiff(PASSENGERREFS_LIT, _passengerRefs, ref._passengerRefs);
			
		} else {
			if ( ignore_ref ) {
				// write a completion context to override current memory state
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			// With no reference, values go out as they are. A present list writes itself in full
			// through its own writeDiff with a null reference, and an absent list writes nothing.
			dc.addValueElement(LINE1_LIT,_line1);
			dc.addValueElement(ZIP_LIT,_zip);
			dc.addValueElement(CITY_LIT,_city);
			dc.addValueElement(STATE_LIT,_state);
			dc.addValueElement(COUNTRY_LIT,_country);
			dc.addValueElement(COUNTRYCODE_LIT,_countryCode);
		if ( _passengerRefs!=null ) {
		_passengerRefs.writeDiff(dc,null);
		    }
			
		}
		
		dc.closeLastCtxtElement();
	}
	

	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		// Value elements are stored and return null. The PassengerRefs case returns the list,
		// created on first use, so the loader can fill in its items.
		try {
			switch (ElementIdx) {
			case ELT_LINE1:
				_line1 = ValueOrDataId;
				break;
			case ELT_ZIP:
				_zip = ValueOrDataId;
				break;
			case ELT_CITY:
				_city = ValueOrDataId;
				break;
			case ELT_STATE:
				_state = ValueOrDataId;
				break;
			case ELT_COUNTRY:
				_country = ValueOrDataId;
				break;
			case ELT_COUNTRYCODE:
				_countryCode = ValueOrDataId;
				break;
			case ELT_PASSENGERREFS :
				return getPassengerRefs();
			}

		} catch (NumberFormatException ex) {
			System.out.println("[Address.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}
		
	@Override
	public void delete(int elementId) {

// Deleting the list drops it with all its items; unknown ids are ignored.
switch(elementId) {
case ELT_LINE1 : { _line1 = null; break; }
case ELT_ZIP : { _zip = null; break; }
case ELT_CITY : { _city = null; break; }
case ELT_STATE : { _state = null; break; }
case ELT_COUNTRY : { _country = null; break; }
case ELT_COUNTRYCODE : { _countryCode = null; break; }
case ELT_PASSENGERREFS : { _passengerRefs = null; break; }

		}
	}
	
	@Override
	public Dataset clone(DsCloneCtxt cc) {

		Address c=null;
		if ( cc != null ) {
			// If the context already holds a copy of this instance, that copy is returned instead
			// of building another.
			c=(Address) cc.getClone(this);
		}
		
		if ( c != null ) {
			return c;  		
		} 
		
		c = new Address(); 

	
		c._line1 = _line1;
		c._zip = _zip;
		c._city = _city;
		c._state = _state;
		c._country = _country;
		c._countryCode = _countryCode;

	
	// The list clone receives the same context, which it passes on to each item's clone.
	if ( _passengerRefs != null ) {
		c._passengerRefs = _passengerRefs.clone(cc); 
	}
		
		if ( cc!=null ) {
			cc.addClone(this,c);
			}
		
		return c;		
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public void addSubDatasets( DsContainer dc) {
		
		// Passes the container to the list; with no list, nothing is added.
		if ( _passengerRefs!=null ) {
			_passengerRefs.addSubDatasets(dc);
		}
		
	}

	
	public String getDsDefinition() {
		return DS_DEFINITION;
	}


	/** Association of the Address to potential Passengers **/
	public class PassengerRefs extends DsList { 
		private static final String STRUCT_NAME="PassengerRefs";
		private static final String KEY_NAME="key";
		private static final String ITEM_NAME="TattooReference";

		/**
		 * The names and item type match the Array entry in DS_DEFINITION.
		 */
		public PassengerRefs() {
			super(STRUCT_NAME,KEY_NAME,ITEM_NAME,true);
            setDsRefType("com.dalrotia.cdp.domain.pnr2.TattooReference");
        }  
		/**
		 * New entries are always TattooReference instances.
		 */
		protected DsArrayElement createItem() { 
			return new TattooReference(); 
		} 
		public void setItem(int key, TattooReference ds) {
			addItem(key,ds);	
		}		
		/**
		 * Creates the item when the key is undefined. Use the two-argument form with false to look
		 * without creating.
		 */
		public TattooReference getItem(int Key) {
			return (TattooReference) getDsArrayItem(Key, true); 
		}
		public TattooReference getItem(int Key, boolean CreateIfUndefined) {
			return (TattooReference) getDsArrayItem(Key, CreateIfUndefined); 
		}
		/**
		 * Works because PassengerRefs is a non-static inner class, so items resolve against the
		 * enclosing Address's container during loading.
		 */
		public DsContainer getDsLoadContainer() { 
			return Address.this.dsLoadContainer; 
		}
		
		public PassengerRefs clone(DsCloneCtxt cc) {
			// With no clone context, an array-backed list yields null rather than a copy.
			if (isDsArray && cc == null)
				return null;
			
			PassengerRefs c = new PassengerRefs();
	
			// Visits keys 0 to getSize()-1 without creating items, skips empty slots, and keeps
			// each copy under its original key. For example, with items at keys 0 and 2 and key 1
			// empty, the copy has only 0 and 2.
			int sz = this.getSize();
			for (int i = 0; i < sz; i++) {
				com.dalrotia.cdp.domain.pnr2.TattooReference itm = this.getItem(i, false);
				if (itm!=null)
					c.addItem(i, itm.clone(cc));
			}
			
			return c;
		}
	} 


}
