package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class AirFeaturesFlights extends Dataset 

    {


/*
 *  DATASET DEFINITION
 */


public static final String DS_TYPE="com.dalrotia.cdp.domain.airfare.AirFeaturesFlights";
    
/**
 * Must stay equal to the version attribute inside DS_DEFINITION. This field is not final, so
 * assigning it elsewhere would make the two disagree.
 */
public static String DS_VERSION="8db05939f8bfba525f8b5f148c6866b2";


/**
 * The type attribute repeats DS_TYPE and the version attribute repeats DS_VERSION. The element
 * names match the _LIT literals and the tags written by writeDiff. IsIntranet and IsHTMSupported
 * are the two boolean elements, and loadElement parses them from "1".
 */
private static final String DS_DEFINITION =    "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.AirFeaturesFlights\" version=\"8db05939f8bfba525f8b5f148c6866b2\">\r\n"+
"\t<DataStructure>\r\n"+
"\t\t<Array keyName=\"arrayOfFlightsIdx\" name=\"ArrayOfFlights\">\r\n"+
"\t\t\t<Structure name=\"Flight\">\r\n"+
"\t\t\t\t<Element name=\"MaxNumberOfAdverts\"/>\r\n"+
"\t\t\t\t<Element name=\"MaxNumberOfCharacters\"/>\r\n"+
"\t\t\t\t<Element name=\"RequestType\"/>\r\n"+
"\t\t\t\t<Element name=\"FlightReference\"/>\r\n"+
"\t\t\t\t<Element name=\"From\"/>\r\n"+
"\t\t\t\t<Element name=\"To\"/>\r\n"+
"\t\t\t\t<Element name=\"Date\"/>\r\n"+
"\t\t\t\t<Element name=\"ReturnDate\"/>\r\n"+
"\t\t\t\t<Element name=\"Airline\"/>\r\n"+
"\t\t\t\t<Array keyName=\"arrayOfProvidersIdx\" name=\"ArrayOfProviders\" type=\"list\">\r\n"+
"\t\t\t\t\t<Structure name=\"Provider\">\r\n"+
"\t\t\t\t\t\t<Element name=\"Code\"/>\r\n"+
"\t\t\t\t\t</Structure>\r\n"+
"\t\t\t\t</Array>\r\n"+
"\t\t\t\t<Element name=\"FlightNumber\"/>\r\n"+
"\t\t\t\t<Element name=\"Suffix\"/>\r\n"+
"\t\t\t\t<Array keyName=\"arrayOfClassesIdx\" name=\"ArrayOfClasses\" type=\"list\">\r\n"+
"\t\t\t\t\t<Structure name=\"BookingClass\">\r\n"+
"\t\t\t\t\t\t<Element name=\"ClassReference\"/>\r\n"+
"\t\t\t\t\t\t<Element name=\"ClassId\"/>\r\n"+
"\t\t\t\t\t</Structure>\r\n"+
"\t\t\t\t</Array>\r\n"+
"\t\t\t</Structure>\r\n"+
"\t\t</Array>\r\n"+
"\t\t<Element name=\"CountryCode\"/>\r\n"+
"\t\t<Element name=\"LanguageCode\"/>\r\n"+
"\t\t<Element name=\"CurrencyCode\"/>\r\n"+
"\t\t<Element name=\"OfficeId\"/>\r\n"+
"\t\t<Element name=\"SignIn\"/>\r\n"+
"\t\t<Element name=\"CallingUIArea\"/>\r\n"+
"\t\t<Element name=\"ClientType\"/>\r\n"+
"\t\t<Element name=\"TravelAgentType\"/>\r\n"+
"\t\t<Element name=\"IsIntranet\" type=\"boolean\"/>\r\n"+
"\t\t<Element name=\"ClientVersionNumber\"/>\r\n"+
"\t\t<Element name=\"IsHTMSupported\" type=\"boolean\"/>\r\n"+
"\t</DataStructure>\r\n"+
"</DatasetDefinition>";


/*
 * DATA STRUCTURE DEFINITION
 */


// Dataset literals declaration


/**
 * <Element name="CountryCode"/>
 */
private static final String COUNTRYCODE_LIT = "CountryCode";


/**
 * <Element name="LanguageCode"/>
 */
private static final String LANGUAGECODE_LIT = "LanguageCode";


/**
 * <Element name="CurrencyCode"/>
 */
private static final String CURRENCYCODE_LIT = "CurrencyCode";


/**
 * <Element name="OfficeId"/>
 */
private static final String OFFICEID_LIT = "OfficeId";


/**
 * <Element name="SignIn"/>
 */
private static final String SIGNIN_LIT = "SignIn";


/**
 * <Element name="CallingUIArea"/>
 */
private static final String CALLINGUIAREA_LIT = "CallingUIArea";


/**
 * <Element name="ClientType"/>
 */
private static final String CLIENTTYPE_LIT = "ClientType";


/**
 * <Element name="TravelAgentType"/>
 */
private static final String TRAVELAGENTTYPE_LIT = "TravelAgentType";


/**
 * <Element name="IsIntranet" type="boolean"/>
 */
private static final String ISINTRANET_LIT = "IsIntranet";


/**
 * <Element name="ClientVersionNumber"/>
 */
private static final String CLIENTVERSIONNUMBER_LIT = "ClientVersionNumber";


/**
 * <Element name="IsHTMSupported" type="boolean"/>
 */
private static final String ISHTMSUPPORTED_LIT = "IsHTMSupported";


/**
 * <Array name="ArrayOfFlights" keyName="arrayOfFlightsIdx">
 */
private static final String ARRAYOFFLIGHTS_LIT = "ArrayOfFlights";

    
/**
 * The position of each name here is the element index used by isDefined, loadElement and delete,
 * so it must agree with the ELT_ constants below. The order differs from DS_DEFINITION, where
 * ArrayOfFlights comes first. Here the value elements take 0 to 10 and the only array takes 11.
 */
private static final String CLASS_MEMBERS[]={
    
    COUNTRYCODE_LIT, // 0
    
    LANGUAGECODE_LIT, // 1
    
    CURRENCYCODE_LIT, // 2
    
    OFFICEID_LIT, // 3
    
    SIGNIN_LIT, // 4
    
    CALLINGUIAREA_LIT, // 5
    
    CLIENTTYPE_LIT, // 6
    
    TRAVELAGENTTYPE_LIT, // 7
    
    ISINTRANET_LIT, // 8
    
    CLIENTVERSIONNUMBER_LIT, // 9
    
    ISHTMSUPPORTED_LIT, // 10
    
    ARRAYOFFLIGHTS_LIT // 11

};


// Dataset field enumeration


public final int ELT_COUNTRYCODE=0;

/**
 * ELT_ values are final fields with constant initializers. That makes them constant variables,
 * which is what lets them serve as case labels in the switches below, so they cannot be computed
 * at run time.
 */
public final int ELT_LANGUAGECODE=1;

public final int ELT_CURRENCYCODE=2;

public final int ELT_OFFICEID=3;

public final int ELT_SIGNIN=4;

public final int ELT_CALLINGUIAREA=5;

public final int ELT_CLIENTTYPE=6;

public final int ELT_TRAVELAGENTTYPE=7;

public final int ELT_ISINTRANET=8;

public final int ELT_CLIENTVERSIONNUMBER=9;

public final int ELT_ISHTMSUPPORTED=10;

public final int ELT_ARRAYOFFLIGHTS=11;


// Dataset fields

      private static final int FIRST_STRUCT_IDX=11;
      
      private String _countryCode;
     
      private String _languageCode;
     
      private String _currencyCode;
     
      private String _officeId;
     
      private String _signIn;
     
      private String _callingUIArea;
     
      private String _clientType;
     
      private String _travelAgentType;
     
      private Boolean _isIntranet;
     
      private String _clientVersionNumber;
     
      private Boolean _isHTMSupported;
     
      private ArrayOfFlights _arrayOfFlights;
     

/**
 * Constructor of <AirFeaturesFlights>
 */
public AirFeaturesFlights () {
  // FIRST_STRUCT_IDX is 11 because index 11 in CLASS_MEMBERS is the first and only array entry,
  // and indices 0 to 10 are plain values. Any change to CLASS_MEMBERS must keep it pointing at the
  // first array entry.
  super(CLASS_MEMBERS,AirFeaturesFlights.FIRST_STRUCT_IDX,AirFeaturesFlights.DS_VERSION,AirFeaturesFlights.DS_TYPE);
  
}



/**
 * Accessor method of field <CountryCode> of element <AirFeaturesFlights>
 */
public String getCountryCode() {
  return getCountryCode(true);
}


/**
 * Accessor method of field <CountryCode> of element <AirFeaturesFlights>
 */
public String getCountryCode(boolean initIfNull) {

  // With initIfNull, a missing value is returned as "" but the field stays null.
  // isDefined(ELT_COUNTRYCODE) therefore stays false and writeDiff still gets null. Pass false to
  // tell an unset value from an empty one.
  if ( initIfNull && _countryCode==null )
    return "";
    
  return _countryCode;

}


/**
 * Accessor method of field <LanguageCode> of element <AirFeaturesFlights>
 */
public String getLanguageCode() {
  return getLanguageCode(true);
}


/**
 * Accessor method of field <LanguageCode> of element <AirFeaturesFlights>
 */
public String getLanguageCode(boolean initIfNull) {

  if ( initIfNull && _languageCode==null )
    return "";
    
  return _languageCode;

}


/**
 * Accessor method of field <CurrencyCode> of element <AirFeaturesFlights>
 */
public String getCurrencyCode() {
  return getCurrencyCode(true);
}


/**
 * Accessor method of field <CurrencyCode> of element <AirFeaturesFlights>
 */
public String getCurrencyCode(boolean initIfNull) {

  if ( initIfNull && _currencyCode==null )
    return "";
    
  return _currencyCode;

}


/**
 * Accessor method of field <OfficeId> of element <AirFeaturesFlights>
 */
public String getOfficeId() {
  return getOfficeId(true);
}


/**
 * Accessor method of field <OfficeId> of element <AirFeaturesFlights>
 */
public String getOfficeId(boolean initIfNull) {

  if ( initIfNull && _officeId==null )
    return "";
    
  return _officeId;

}


/**
 * Accessor method of field <SignIn> of element <AirFeaturesFlights>
 */
public String getSignIn() {
  return getSignIn(true);
}


/**
 * Accessor method of field <SignIn> of element <AirFeaturesFlights>
 */
public String getSignIn(boolean initIfNull) {

  if ( initIfNull && _signIn==null )
    return "";
    
  return _signIn;

}


/**
 * Accessor method of field <CallingUIArea> of element <AirFeaturesFlights>
 */
public String getCallingUIArea() {
  return getCallingUIArea(true);
}


/**
 * Accessor method of field <CallingUIArea> of element <AirFeaturesFlights>
 */
public String getCallingUIArea(boolean initIfNull) {

  if ( initIfNull && _callingUIArea==null )
    return "";
    
  return _callingUIArea;

}


/**
 * Accessor method of field <ClientType> of element <AirFeaturesFlights>
 */
public String getClientType() {
  return getClientType(true);
}


/**
 * Accessor method of field <ClientType> of element <AirFeaturesFlights>
 */
public String getClientType(boolean initIfNull) {

  if ( initIfNull && _clientType==null )
    return "";
    
  return _clientType;

}


/**
 * Accessor method of field <TravelAgentType> of element <AirFeaturesFlights>
 */
public String getTravelAgentType() {
  return getTravelAgentType(true);
}


/**
 * Accessor method of field <TravelAgentType> of element <AirFeaturesFlights>
 */
public String getTravelAgentType(boolean initIfNull) {

  if ( initIfNull && _travelAgentType==null )
    return "";
    
  return _travelAgentType;

}


/**
 * Accessor method of field <IsIntranet> of element <AirFeaturesFlights>
 */
public Boolean getIsIntranet() {
  return getIsIntranet(true);
}


/**
 * Accessor method of field <IsIntranet> of element <AirFeaturesFlights>
 */
public Boolean getIsIntranet(boolean initIfNull) {

  // DEFAULT_BOOL is returned without being stored, so the field and isDefined stay unset.
  if ( initIfNull && _isIntranet==null )
    return DEFAULT_BOOL;
    
  return _isIntranet;

}


/**
 * Accessor method of field <ClientVersionNumber> of element <AirFeaturesFlights>
 */
public String getClientVersionNumber() {
  return getClientVersionNumber(true);
}


/**
 * Accessor method of field <ClientVersionNumber> of element <AirFeaturesFlights>
 */
public String getClientVersionNumber(boolean initIfNull) {

  if ( initIfNull && _clientVersionNumber==null )
    return "";
    
  return _clientVersionNumber;

}


/**
 * Accessor method of field <IsHTMSupported> of element <AirFeaturesFlights>
 */
public Boolean getIsHTMSupported() {
  return getIsHTMSupported(true);
}


/**
 * Accessor method of field <IsHTMSupported> of element <AirFeaturesFlights>
 */
public Boolean getIsHTMSupported(boolean initIfNull) {

  // As for IsIntranet, the default is returned but not stored.
  if ( initIfNull && _isHTMSupported==null )
    return DEFAULT_BOOL;
    
  return _isHTMSupported;

}


/**
 * Accessor method of field <ArrayOfFlights> of element <AirFeaturesFlights>
 */
public ArrayOfFlights getArrayOfFlights() {
  return getArrayOfFlights(true);
}


/**
 * Accessor method of field <ArrayOfFlights> of element <AirFeaturesFlights>
 */
public ArrayOfFlights getArrayOfFlights(boolean initIfNull) {

  // Unlike the value getters, this one stores the new empty array. After the call,
  // isDefined(ELT_ARRAYOFFLIGHTS) is true, and writeDiff, clone and addSubDatasets all see the
  // array. Call getArrayOfFlights(false) to read it without creating it.
  if ( initIfNull && _arrayOfFlights==null )
    _arrayOfFlights=new ArrayOfFlights();
    
  return _arrayOfFlights;

}


/**
  * Set field <CountryCode> of <AirFeaturesFlights> with the given parameter
  */
  public void setCountryCode(String newVal) {
    
  // Stored as given. Passing null unsets the field, the same as delete(ELT_COUNTRYCODE).
  _countryCode=newVal;

  }


/**
  * Set field <LanguageCode> of <AirFeaturesFlights> with the given parameter
  */
  public void setLanguageCode(String newVal) {
    
  _languageCode=newVal;

  }


/**
  * Set field <CurrencyCode> of <AirFeaturesFlights> with the given parameter
  */
  public void setCurrencyCode(String newVal) {
    
  _currencyCode=newVal;

  }


/**
  * Set field <OfficeId> of <AirFeaturesFlights> with the given parameter
  */
  public void setOfficeId(String newVal) {
    
  _officeId=newVal;

  }


/**
  * Set field <SignIn> of <AirFeaturesFlights> with the given parameter
  */
  public void setSignIn(String newVal) {
    
  _signIn=newVal;

  }


/**
  * Set field <CallingUIArea> of <AirFeaturesFlights> with the given parameter
  */
  public void setCallingUIArea(String newVal) {
    
  _callingUIArea=newVal;

  }


/**
  * Set field <ClientType> of <AirFeaturesFlights> with the given parameter
  */
  public void setClientType(String newVal) {
    
  _clientType=newVal;

  }


/**
  * Set field <TravelAgentType> of <AirFeaturesFlights> with the given parameter
  */
  public void setTravelAgentType(String newVal) {
    
  _travelAgentType=newVal;

  }


/**
  * Set field <IsIntranet> of <AirFeaturesFlights> with the given parameter
  */
  public void setIsIntranet(Boolean newVal) {
    
  _isIntranet=newVal;

  }


/**
  * Set field <ClientVersionNumber> of <AirFeaturesFlights> with the given parameter
  */
  public void setClientVersionNumber(String newVal) {
    
  _clientVersionNumber=newVal;

  }


/**
  * Set field <IsHTMSupported> of <AirFeaturesFlights> with the given parameter
  */
  public void setIsHTMSupported(Boolean newVal) {
    
  _isHTMSupported=newVal;

  }



/**
 * Tests if the element identified by <elementId> is defined, that is
 * if the field holding it is not null.
 */
public boolean isDefined (int elementId) {

  // Any id outside 0 to 11 falls through to false.
  switch (elementId) {

  case ELT_COUNTRYCODE: return (_countryCode!=null); 

  case ELT_LANGUAGECODE: return (_languageCode!=null); 

  case ELT_CURRENCYCODE: return (_currencyCode!=null); 

  case ELT_OFFICEID: return (_officeId!=null); 

  case ELT_SIGNIN: return (_signIn!=null); 

  case ELT_CALLINGUIAREA: return (_callingUIArea!=null); 

  case ELT_CLIENTTYPE: return (_clientType!=null); 

  case ELT_TRAVELAGENTTYPE: return (_travelAgentType!=null); 

  case ELT_ISINTRANET: return (_isIntranet!=null); 

  case ELT_CLIENTVERSIONNUMBER: return (_clientVersionNumber!=null); 

  case ELT_ISHTMSUPPORTED: return (_isHTMSupported!=null); 

  case ELT_ARRAYOFFLIGHTS: return (_arrayOfFlights!=null); 

  }
  return false;

}



/**
 * Serializes the Dataset object into a diff object.
 */
public void writeDiff (DsDiffCtxt dc, Object oRef) {

  AirFeaturesFlights ref = null;
  
  // A reference is used only when ignore_ref is off and oRef is an AirFeaturesFlights. A null oRef
  // or any other object leads to a full write of every field.
  if ( !ignore_ref && oRef!=null && oRef instanceof AirFeaturesFlights )
    ref = (AirFeaturesFlights) oRef;
    
  writeCtxtElement (dc, ref, "AirFeaturesFlights");
  
      // With a reference, each value is passed together with its counterpart so that dc can
      // compare them. The two flight arrays are handed over as they are, null included.
      if (ref!=null) {
  
            dc.addValueElement("CountryCode",_countryCode,ref._countryCode);
          
            dc.addValueElement("LanguageCode",_languageCode,ref._languageCode);
          
            dc.addValueElement("CurrencyCode",_currencyCode,ref._currencyCode);
          
            dc.addValueElement("OfficeId",_officeId,ref._officeId);
          
            dc.addValueElement("SignIn",_signIn,ref._signIn);
          
            dc.addValueElement("CallingUIArea",_callingUIArea,ref._callingUIArea);
          
            dc.addValueElement("ClientType",_clientType,ref._clientType);
          
            dc.addValueElement("TravelAgentType",_travelAgentType,ref._travelAgentType);
          
            // Booleans go through Dataset.convert on both sides, so the current value and the
            // reference value reach dc in the same form.
            dc.addValueElement("IsIntranet",Dataset.convert(_isIntranet),Dataset.convert(ref._isIntranet));
          
            dc.addValueElement("ClientVersionNumber",_clientVersionNumber,ref._clientVersionNumber);
          
            dc.addValueElement("IsHTMSupported",Dataset.convert(_isHTMSupported),Dataset.convert(ref._isHTMSupported));
          
          dc.writeDiff("ArrayOfFlights", _arrayOfFlights, ref._arrayOfFlights);
  
    }
    else {
    
      // With ignore_ref, the element is marked replace="1" and the context is flushed. Both happen
      // before the first value element is written, and that order is kept in every class here.
      if (ignore_ref) {
          dc.addCtxtAttribute("replace", "1");
          dc.flushContext();
      }
      
            dc.addValueElement("CountryCode",_countryCode);
          
            dc.addValueElement("LanguageCode",_languageCode);
          
            dc.addValueElement("CurrencyCode",_currencyCode);
          
            dc.addValueElement("OfficeId",_officeId);
          
            dc.addValueElement("SignIn",_signIn);
          
            dc.addValueElement("CallingUIArea",_callingUIArea);
          
            dc.addValueElement("ClientType",_clientType);
          
            dc.addValueElement("TravelAgentType",_travelAgentType);
          
            dc.addValueElement("IsIntranet",Dataset.convert(_isIntranet));
          
            dc.addValueElement("ClientVersionNumber",_clientVersionNumber);
          
            dc.addValueElement("IsHTMSupported",Dataset.convert(_isHTMSupported));
          
          // In full-write mode a null array writes nothing. A present array is written without a
          // reference, so all its items are written in full too.
          if ( _arrayOfFlights!=null )
            _arrayOfFlights.writeDiff(dc, null);
  
  }
  // Closes the element opened by writeCtxtElement above. Every path through the method reaches
  // this line.
  dc.closeLastCtxtElement();

}


/**
 * Loads an element indicated by its position (in the DsDefinition file)
 * and its value expressed by a string (for value elements) or a
 * dsDataId string (for struct elements).
 */
protected XmlElement loadElement (int ElementIdx, String ValueOrDataId) {

  try {
    switch ( ElementIdx ) {
    
  case ELT_COUNTRYCODE:
            this._countryCode=ValueOrDataId; 
            break;
      
  case ELT_LANGUAGECODE:
            this._languageCode=ValueOrDataId; 
            break;
      
  case ELT_CURRENCYCODE:
            this._currencyCode=ValueOrDataId; 
            break;
      
  case ELT_OFFICEID:
            this._officeId=ValueOrDataId; 
            break;
      
  case ELT_SIGNIN:
            this._signIn=ValueOrDataId; 
            break;
      
  case ELT_CALLINGUIAREA:
            this._callingUIArea=ValueOrDataId; 
            break;
      
  case ELT_CLIENTTYPE:
            this._clientType=ValueOrDataId; 
            break;
      
  case ELT_TRAVELAGENTTYPE:
            this._travelAgentType=ValueOrDataId; 
            break;
      
  case ELT_ISINTRANET:
            // Only the exact string "1" gives TRUE; "true", "0" or "" all give FALSE.
            // ValueOrDataId must not be null here, because equals is called on it.
            this._isIntranet=ValueOrDataId.equals("1")?Boolean.TRUE:Boolean.FALSE; 
            break;
      
  case ELT_CLIENTVERSIONNUMBER:
            this._clientVersionNumber=ValueOrDataId; 
            break;
      
  case ELT_ISHTMSUPPORTED:
            // Same rule: only "1" is TRUE, and a null value is not accepted.
            this._isHTMSupported=ValueOrDataId.equals("1")?Boolean.TRUE:Boolean.FALSE; 
            break;
        
  case ELT_ARRAYOFFLIGHTS: 
          // For the array element the container is returned, created if missing, so the caller can
          // load the items into it. Value elements return null.
          return getArrayOfFlights();

      // An unknown index loads nothing and returns null.
      default:
         return null;
    
    }
  }
  catch (NumberFormatException e) {
    java.lang.System.out.println("[AirFeaturesFlights.loadElement] Invalid number: "+ValueOrDataId);
    return null;
  }

  return null;

}


/**
 * Deletes the element identified by <elementId> by setting its field to null.
 */
public void delete (int elementId) {

  // Deleting ArrayOfFlights drops every flight at once. Ids outside 0 to 11 are ignored.
  switch (elementId) {
  
  case ELT_COUNTRYCODE: 
    this._countryCode=null;
    break; 
  
  case ELT_LANGUAGECODE: 
    this._languageCode=null;
    break; 
  
  case ELT_CURRENCYCODE: 
    this._currencyCode=null;
    break; 
  
  case ELT_OFFICEID: 
    this._officeId=null;
    break; 
  
  case ELT_SIGNIN: 
    this._signIn=null;
    break; 
  
  case ELT_CALLINGUIAREA: 
    this._callingUIArea=null;
    break; 
  
  case ELT_CLIENTTYPE: 
    this._clientType=null;
    break; 
  
  case ELT_TRAVELAGENTTYPE: 
    this._travelAgentType=null;
    break; 
  
  case ELT_ISINTRANET: 
    this._isIntranet=null;
    break; 
  
  case ELT_CLIENTVERSIONNUMBER: 
    this._clientVersionNumber=null;
    break; 
  
  case ELT_ISHTMSUPPORTED: 
    this._isHTMSupported=null;
    break; 
  
  case ELT_ARRAYOFFLIGHTS: 
    this._arrayOfFlights=null;
    break; 
  
  }

}



/**
 * Returns a deep copy of the object with recursivity for nested objects.
 * Use DsCloneCtxt to manage multiple references to the same object in
 * the graph and avoid multiplication of duplicate objects. In case
 * you need to make a clone without returning to a parent level that
 * has already been cloned, initialize "cc" with null.
 * <p>
 */
public Dataset clone (DsCloneCtxt cc) {

  // With a context, an object already cloned in the same pass is returned as is, so a dataset
  // reached twice is copied only once.
  AirFeaturesFlights c = null;

  if ( cc!=null )
     c = (AirFeaturesFlights)cc.getClone(this);

  if ( c!=null )
    return c;

  c = new AirFeaturesFlights();
  
      // Strings and Booleans are immutable and shared with the copy. Only the array is copied in
      // depth.
      c._countryCode=_countryCode;
  
      c._languageCode=_languageCode;
  
      c._currencyCode=_currencyCode;
  
      c._officeId=_officeId;
  
      c._signIn=_signIn;
  
      c._callingUIArea=_callingUIArea;
  
      c._clientType=_clientType;
  
      c._travelAgentType=_travelAgentType;
  
      c._isIntranet=_isIntranet;
  
      c._clientVersionNumber=_clientVersionNumber;
  
      c._isHTMSupported=_isHTMSupported;
  
          if ( _arrayOfFlights!=null )
            c._arrayOfFlights=_arrayOfFlights.clone(cc);
    
  // The copy is recorded only after its array has been cloned. With cc null nothing is recorded,
  // and every call makes a fresh copy.
  if (cc!=null)
    cc.addClone(this,c);
    
  return c;

}


/**
 * Calls the addSubDataset() of the sub DsContainer in the Dataset.
 */
public void addSubDatasets(DsContainer dc) {

      // Only the array can hold sub datasets, so a null array adds nothing.
      if ( _arrayOfFlights!=null )
        _arrayOfFlights.addSubDatasets(dc);
  
}



/**
 * returns the definition of the Dataset in XML DS format
 */
public String getDsDefinition() {
  return DS_DEFINITION;
}



/**
 * Class for Array <ArrayOfFlights>
 */
public class ArrayOfFlights extends DsList {

  private static final String STRUCT_NAME = "ArrayOfFlights";
  private static final String KEY_NAME    = "arrayOfFlightsIdx";
  private static final String ITEM_NAME   = "Flight";
  

/**
 * Literals for struct <Flight>
 */
private static final String FLIGHT_LIT          = "Flight";
   
    
  /**
   * Constructor <ArrayOfFlights>
   */
  public ArrayOfFlights () {
    // The three names match the name, keyName and item Structure name given for this array in
    // DS_DEFINITION.
    super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
  }



  /**
   * Items are built through this factory. Each Flight is an inner instance bound to this array,
   * and through it to the enclosing dataset.
   */
  protected DsArrayElement createItem() {
    return new Flight();
  }

  

  public Flight getItem(int Key) {
    // The one-argument form creates the item when the key is undefined. Use getItem(Key, false) to
    // only look.
    return (Flight) getDsArrayItem(Key,true);
  }


  public Flight getItem(int Key, boolean CreateIfUndefined) {
    return (Flight) getDsArrayItem(Key,CreateIfUndefined);
  }


  public DsContainer getDsLoadContainer() {
    // This is an inner class, so this reads the dsLoadContainer of the enclosing
    // AirFeaturesFlights. Nested arrays at every depth return that same container.
    return AirFeaturesFlights.this.dsLoadContainer;
  }


  public ArrayOfFlights clone (DsCloneCtxt cc) {

    // Items are copied only when isDsArray is false or a context is given. With isDsArray set and
    // cc null, the method returns null, and AirFeaturesFlights.clone stores that null in its copy.
    if ( !isDsArray || cc!=null ) {
      ArrayOfFlights c = new ArrayOfFlights();

      // clone the items

      int sz = getSize();
      for ( int i=0; i<sz; i++ ) {
        // Reading with false means cloning never creates slots. An empty slot is skipped and the
        // others keep their keys. For example, with keys 0 and 2 set and 1 empty, the copy holds
        // items at 0 and 2 only.
        Flight itm = getItem(i,false);
        if ( itm!=null ) {
          c.addItem(i, itm.clone(cc));
        }
      }

      return c;
    }
    else {
      return null;
    }

 }


  /**
   * Flight is an inner class of ArrayOfFlights, so an instance needs an enclosing array, normally
   * obtained through createItem.
   */
  public class Flight extends DsStructure {


/**
 * Literals for fields in <Flight>
 */
private static final String MAXNUMBEROFADVERTS_LIT  = "MaxNumberOfAdverts";


/**
 * Literals for fields in <Flight>
 */
private static final String MAXNUMBEROFCHARACTERS_LIT  = "MaxNumberOfCharacters";


/**
 * Literals for fields in <Flight>
 */
private static final String REQUESTTYPE_LIT  = "RequestType";


/**
 * Literals for fields in <Flight>
 */
private static final String FLIGHTREFERENCE_LIT  = "FlightReference";


/**
 * Literals for fields in <Flight>
 */
private static final String FROM_LIT  = "From";


/**
 * Literals for fields in <Flight>
 */
private static final String TO_LIT  = "To";


/**
 * Literals for fields in <Flight>
 */
private static final String DATE_LIT  = "Date";


/**
 * Literals for fields in <Flight>
 */
private static final String RETURNDATE_LIT  = "ReturnDate";


/**
 * Literals for fields in <Flight>
 */
private static final String AIRLINE_LIT  = "Airline";


/**
 * Literals for fields in <Flight>
 */
private static final String FLIGHTNUMBER_LIT  = "FlightNumber";


/**
 * Literals for fields in <Flight>
 */
private static final String SUFFIX_LIT  = "Suffix";


/**
 * Literals for fields in <Flight>
 */
private static final String ARRAYOFPROVIDERS_LIT  = "ArrayOfProviders";


/**
 * Literals for fields in <Flight>
 */
private static final String ARRAYOFCLASSES_LIT  = "ArrayOfClasses";



    // Struct field enumeration

    public final int ELT_MAXNUMBEROFADVERTS=0;

    public final int ELT_MAXNUMBEROFCHARACTERS=1;

    public final int ELT_REQUESTTYPE=2;

    public final int ELT_FLIGHTREFERENCE=3;

    public final int ELT_FROM=4;

    public final int ELT_TO=5;

    public final int ELT_DATE=6;

    public final int ELT_RETURNDATE=7;

    public final int ELT_AIRLINE=8;

    public final int ELT_FLIGHTNUMBER=9;

    public final int ELT_SUFFIX=10;

    public final int ELT_ARRAYOFPROVIDERS=11;

    public final int ELT_ARRAYOFCLASSES=12;


  /**
   * Index 11 is ARRAYOFPROVIDERS_LIT in the constructor's name list, the first array entry.
   * ArrayOfClasses follows at 12, and the value fields occupy 0 to 10.
   */
  private static final int FIRST_STRUCT_IDX=11;


/**
 * Attributes for <Flight>
 */

        private String _maxNumberOfAdverts;
        
        private String _maxNumberOfCharacters;
        
        private String _requestType;
        
        private String _flightReference;
        
        private String _from;
        
        private String _to;
        
        private String _date;
        
        private String _returnDate;
        
        private String _airline;
        
        private String _flightNumber;
        
        private String _suffix;
        
      private ArrayOfProviders _arrayOfProviders;
      
      private ArrayOfClasses _arrayOfClasses;
      

 /**
 * Constructor of struct <Flight>
 */
    public Flight () {
      // The position of each name is its ELT_ index, 0 to 12, so this list, the constants and the
      // switches must change together.
      super(new String[]{ 
    MAXNUMBEROFADVERTS_LIT,
    MAXNUMBEROFCHARACTERS_LIT,
    REQUESTTYPE_LIT,
    FLIGHTREFERENCE_LIT,
    FROM_LIT,
    TO_LIT,
    DATE_LIT,
    RETURNDATE_LIT,
    AIRLINE_LIT,
    FLIGHTNUMBER_LIT,
    SUFFIX_LIT,
    ARRAYOFPROVIDERS_LIT,
    ARRAYOFCLASSES_LIT
      }, FIRST_STRUCT_IDX);
    }


        /**
         * Get field 'MaxNumberOfAdverts' in 'Flight'
         */
        public String getMaxNumberOfAdverts() {
        
          return getMaxNumberOfAdverts(true);
        
        }
        
        
        /**
         * Get field 'MaxNumberOfAdverts' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getMaxNumberOfAdverts(boolean initIfNull) {
        
          if ( initIfNull && _maxNumberOfAdverts==null )
            return "";
        
          return _maxNumberOfAdverts;
          
        }


        /**
         * Get field 'MaxNumberOfCharacters' in 'Flight'
         */
        public String getMaxNumberOfCharacters() {
        
          return getMaxNumberOfCharacters(true);
        
        }
        
        
        /**
         * Get field 'MaxNumberOfCharacters' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getMaxNumberOfCharacters(boolean initIfNull) {
        
          if ( initIfNull && _maxNumberOfCharacters==null )
            return "";
        
          return _maxNumberOfCharacters;
          
        }


        /**
         * Get field 'RequestType' in 'Flight'
         */
        public String getRequestType() {
        
          return getRequestType(true);
        
        }
        
        
        /**
         * Get field 'RequestType' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getRequestType(boolean initIfNull) {
        
          if ( initIfNull && _requestType==null )
            return "";
        
          return _requestType;
          
        }


        /**
         * Get field 'FlightReference' in 'Flight'
         */
        public String getFlightReference() {
        
          return getFlightReference(true);
        
        }
        
        
        /**
         * Get field 'FlightReference' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getFlightReference(boolean initIfNull) {
        
          if ( initIfNull && _flightReference==null )
            return "";
        
          return _flightReference;
          
        }


        /**
         * Get field 'From' in 'Flight'
         */
        public String getFrom() {
        
          return getFrom(true);
        
        }
        
        
        /**
         * Get field 'From' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getFrom(boolean initIfNull) {
        
          if ( initIfNull && _from==null )
            return "";
        
          return _from;
          
        }


        /**
         * Get field 'To' in 'Flight'
         */
        public String getTo() {
        
          return getTo(true);
        
        }
        
        
        /**
         * Get field 'To' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getTo(boolean initIfNull) {
        
          if ( initIfNull && _to==null )
            return "";
        
          return _to;
          
        }


        /**
         * Get field 'Date' in 'Flight'
         */
        public String getDate() {
        
          return getDate(true);
        
        }
        
        
        /**
         * Get field 'Date' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getDate(boolean initIfNull) {
        
          if ( initIfNull && _date==null )
            return "";
        
          return _date;
          
        }


        /**
         * Get field 'ReturnDate' in 'Flight'
         */
        public String getReturnDate() {
        
          return getReturnDate(true);
        
        }
        
        
        /**
         * Get field 'ReturnDate' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getReturnDate(boolean initIfNull) {
        
          if ( initIfNull && _returnDate==null )
            return "";
        
          return _returnDate;
          
        }


        /**
         * Get field 'Airline' in 'Flight'
         */
        public String getAirline() {
        
          return getAirline(true);
        
        }
        
        
        /**
         * Get field 'Airline' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getAirline(boolean initIfNull) {
        
          if ( initIfNull && _airline==null )
            return "";
        
          return _airline;
          
        }


        /**
         * Get field 'FlightNumber' in 'Flight'
         */
        public String getFlightNumber() {
        
          return getFlightNumber(true);
        
        }
        
        
        /**
         * Get field 'FlightNumber' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getFlightNumber(boolean initIfNull) {
        
          if ( initIfNull && _flightNumber==null )
            return "";
        
          return _flightNumber;
          
        }


        /**
         * Get field 'Suffix' in 'Flight'
         */
        public String getSuffix() {
        
          return getSuffix(true);
        
        }
        
        
        /**
         * Get field 'Suffix' in 'Flight' by assigning
         * an initial value if it is not defined.
         */
        public String getSuffix(boolean initIfNull) {
        
          if ( initIfNull && _suffix==null )
            return "";
        
          return _suffix;
          
        }

      
      /**
       * Get the field 'ArrayOfProviders' in 'Flight'.
       */
      public ArrayOfProviders getArrayOfProviders() {
        return getArrayOfProviders(true);
      }
      
      
      /**
       * Get the field 'ArrayOfProviders' in 'Flight' by assigning
       * a new value if the field is not defined (null).
       */
      public ArrayOfProviders getArrayOfProviders(boolean initIfNull) {
        // The new empty list is stored, so the element counts as defined from now on. Pass false
        // to read without creating.
        if (initIfNull&&_arrayOfProviders==null) {
          
          _arrayOfProviders=new ArrayOfProviders();
          
        }
        return _arrayOfProviders;
      }
      
      
      /**
       * Get the field 'ArrayOfClasses' in 'Flight'.
       */
      public ArrayOfClasses getArrayOfClasses() {
        return getArrayOfClasses(true);
      }
      
      
      /**
       * Get the field 'ArrayOfClasses' in 'Flight' by assigning
       * a new value if the field is not defined (null).
       */
      public ArrayOfClasses getArrayOfClasses(boolean initIfNull) {
        // The new empty list is stored, so the element counts as defined from now on. Pass false
        // to read without creating.
        if (initIfNull&&_arrayOfClasses==null) {
          
          _arrayOfClasses=new ArrayOfClasses();
          
        }
        return _arrayOfClasses;
      }


        /**
         * Set field 'MaxNumberOfAdverts' in 'Flight'.
         */
        public void setMaxNumberOfAdverts( String newVal) {
        
            this._maxNumberOfAdverts=newVal;

        }


        /**
         * Set field 'MaxNumberOfCharacters' in 'Flight'.
         */
        public void setMaxNumberOfCharacters( String newVal) {
        
            this._maxNumberOfCharacters=newVal;

        }


        /**
         * Set field 'RequestType' in 'Flight'.
         */
        public void setRequestType( String newVal) {
        
            this._requestType=newVal;

        }


        /**
         * Set field 'FlightReference' in 'Flight'.
         */
        public void setFlightReference( String newVal) {
        
            this._flightReference=newVal;

        }


        /**
         * Set field 'From' in 'Flight'.
         */
        public void setFrom( String newVal) {
        
            this._from=newVal;

        }


        /**
         * Set field 'To' in 'Flight'.
         */
        public void setTo( String newVal) {
        
            this._to=newVal;

        }


        /**
         * Set field 'Date' in 'Flight'.
         */
        public void setDate( String newVal) {
        
            this._date=newVal;

        }


        /**
         * Set field 'ReturnDate' in 'Flight'.
         */
        public void setReturnDate( String newVal) {
        
            this._returnDate=newVal;

        }


        /**
         * Set field 'Airline' in 'Flight'.
         */
        public void setAirline( String newVal) {
        
            this._airline=newVal;

        }


        /**
         * Set field 'FlightNumber' in 'Flight'.
         */
        public void setFlightNumber( String newVal) {
        
            this._flightNumber=newVal;

        }


        /**
         * Set field 'Suffix' in 'Flight'.
         */
        public void setSuffix( String newVal) {
        
            this._suffix=newVal;

        }



/**
 * Tests if the element identified by <elementId> is defined, that is
 * if the field holding it is not null.
 */
public boolean isDefined (int elementId) {

  switch (elementId) {

  case ELT_MAXNUMBEROFADVERTS: return (_maxNumberOfAdverts!=null); 

  case ELT_MAXNUMBEROFCHARACTERS: return (_maxNumberOfCharacters!=null); 

  case ELT_REQUESTTYPE: return (_requestType!=null); 

  case ELT_FLIGHTREFERENCE: return (_flightReference!=null); 

  case ELT_FROM: return (_from!=null); 

  case ELT_TO: return (_to!=null); 

  case ELT_DATE: return (_date!=null); 

  case ELT_RETURNDATE: return (_returnDate!=null); 

  case ELT_AIRLINE: return (_airline!=null); 

  case ELT_FLIGHTNUMBER: return (_flightNumber!=null); 

  case ELT_SUFFIX: return (_suffix!=null); 

  case ELT_ARRAYOFPROVIDERS: return (_arrayOfProviders!=null); 

  case ELT_ARRAYOFCLASSES: return (_arrayOfClasses!=null); 

   }
  return false;

}



/**
 * Serializes the Dataset object into a diff object.
 */
public void writeDiff (DsDiffCtxt dc, Object oRef) {

  Flight ref = null;
  
  // Same rule as the dataset: a reference is used only when ignore_ref is off and oRef is a
  // Flight.
  if ( !ignore_ref && oRef!=null && oRef instanceof Flight )
    ref = (Flight) oRef;
    
  // Nested structures open their element by name, while the dataset root opens its element through
  // writeCtxtElement with the reference.
  dc.addCtxtElement("Flight");
  
      if (ref!=null) {
  
            dc.addValueElement("MaxNumberOfAdverts",_maxNumberOfAdverts,ref._maxNumberOfAdverts);
          
            dc.addValueElement("MaxNumberOfCharacters",_maxNumberOfCharacters,ref._maxNumberOfCharacters);
          
            dc.addValueElement("RequestType",_requestType,ref._requestType);
          
            dc.addValueElement("FlightReference",_flightReference,ref._flightReference);
          
            dc.addValueElement("From",_from,ref._from);
          
            dc.addValueElement("To",_to,ref._to);
          
            dc.addValueElement("Date",_date,ref._date);
          
            dc.addValueElement("ReturnDate",_returnDate,ref._returnDate);
          
            dc.addValueElement("Airline",_airline,ref._airline);
          
            dc.addValueElement("FlightNumber",_flightNumber,ref._flightNumber);
          
            dc.addValueElement("Suffix",_suffix,ref._suffix);
          
          // Both lists are passed as they are, null included, for dc to compare.
          dc.writeDiff("ArrayOfProviders", _arrayOfProviders, ref._arrayOfProviders);
        
          dc.writeDiff("ArrayOfClasses", _arrayOfClasses, ref._arrayOfClasses);
  
    }
    else {
    
      // As at the dataset level, replace="1" is set and the context flushed before any value is
      // written.
      if (ignore_ref) {
          dc.addCtxtAttribute("replace", "1");
          dc.flushContext();
      }
      
            dc.addValueElement("MaxNumberOfAdverts",_maxNumberOfAdverts);
          
            dc.addValueElement("MaxNumberOfCharacters",_maxNumberOfCharacters);
          
            dc.addValueElement("RequestType",_requestType);
          
            dc.addValueElement("FlightReference",_flightReference);
          
            dc.addValueElement("From",_from);
          
            dc.addValueElement("To",_to);
          
            dc.addValueElement("Date",_date);
          
            dc.addValueElement("ReturnDate",_returnDate);
          
            dc.addValueElement("Airline",_airline);
          
            dc.addValueElement("FlightNumber",_flightNumber);
          
            dc.addValueElement("Suffix",_suffix);
          
          // Providers are written before classes, the same order as in DS_DEFINITION. A null list
          // writes nothing.
          if ( _arrayOfProviders!=null )
            _arrayOfProviders.writeDiff(dc, null);
         
          if ( _arrayOfClasses!=null )
            _arrayOfClasses.writeDiff(dc, null);
  
  }
  // Closes the Flight element opened above, on both branches.
  dc.closeLastCtxtElement();

}


/**
 * Loads an element indicated by its position (in the DsDefinition file)
 * and its value expressed by a string (for value elements) or a
 * dsDataId string (for struct elements).
 */
protected XmlElement loadElement (int ElementIdx, String ValueOrDataId) {

  try {
    switch ( ElementIdx ) {
    
  case ELT_MAXNUMBEROFADVERTS:
            this._maxNumberOfAdverts=ValueOrDataId; 
            break;
      
  case ELT_MAXNUMBEROFCHARACTERS:
            this._maxNumberOfCharacters=ValueOrDataId; 
            break;
      
  case ELT_REQUESTTYPE:
            this._requestType=ValueOrDataId; 
            break;
      
  case ELT_FLIGHTREFERENCE:
            this._flightReference=ValueOrDataId; 
            break;
      
  case ELT_FROM:
            this._from=ValueOrDataId; 
            break;
      
  case ELT_TO:
            this._to=ValueOrDataId; 
            break;
      
  case ELT_DATE:
            this._date=ValueOrDataId; 
            break;
      
  case ELT_RETURNDATE:
            this._returnDate=ValueOrDataId; 
            break;
      
  case ELT_AIRLINE:
            this._airline=ValueOrDataId; 
            break;
      
  case ELT_FLIGHTNUMBER:
            this._flightNumber=ValueOrDataId; 
            break;
      
  case ELT_SUFFIX:
            this._suffix=ValueOrDataId; 
            break;
        
  case ELT_ARRAYOFPROVIDERS: 
          // The providers list is returned, created if missing, so its items can be loaded into
          // it. Value elements return null.
          return getArrayOfProviders();
    
  case ELT_ARRAYOFCLASSES: 
          // The classes list is returned, created if missing, so its items can be loaded into it.
          return getArrayOfClasses();

      default:
         // An unknown index loads nothing.
         return null;
    
    }
  }
  catch (NumberFormatException e) {
    java.lang.System.out.println("[Flight.loadElement] Invalid number: "+ValueOrDataId);
    return null;
  }

  return null;

}


/**
 * Deletes the element identified by <elementId> by setting its field to null.
 */
public void delete (int elementId) {

  // Deleting either array drops all of its items. Unknown ids are ignored.
  switch (elementId) {
  
  case ELT_MAXNUMBEROFADVERTS: 
    this._maxNumberOfAdverts=null;
    break; 
  
  case ELT_MAXNUMBEROFCHARACTERS: 
    this._maxNumberOfCharacters=null;
    break; 
  
  case ELT_REQUESTTYPE: 
    this._requestType=null;
    break; 
  
  case ELT_FLIGHTREFERENCE: 
    this._flightReference=null;
    break; 
  
  case ELT_FROM: 
    this._from=null;
    break; 
  
  case ELT_TO: 
    this._to=null;
    break; 
  
  case ELT_DATE: 
    this._date=null;
    break; 
  
  case ELT_RETURNDATE: 
    this._returnDate=null;
    break; 
  
  case ELT_AIRLINE: 
    this._airline=null;
    break; 
  
  case ELT_FLIGHTNUMBER: 
    this._flightNumber=null;
    break; 
  
  case ELT_SUFFIX: 
    this._suffix=null;
    break; 
  
  case ELT_ARRAYOFPROVIDERS: 
    this._arrayOfProviders=null;
    break; 
  
  case ELT_ARRAYOFCLASSES: 
    this._arrayOfClasses=null;
    break; 
  
  }

}



/**
 * Returns a deep copy of the object with recursivity for nested objects.
 * The clone context is passed on to the nested arrays.
 */
public Flight clone (DsCloneCtxt cc) {

  // No lookup or registration in cc is made here, so each call builds a new Flight. cc is only
  // passed on to the nested arrays.
  Flight c = null;

  c = new Flight();
  
      c._maxNumberOfAdverts=_maxNumberOfAdverts;
  
      c._maxNumberOfCharacters=_maxNumberOfCharacters;
  
      c._requestType=_requestType;
  
      c._flightReference=_flightReference;
  
      c._from=_from;
  
      c._to=_to;
  
      c._date=_date;
  
      c._returnDate=_returnDate;
  
      c._airline=_airline;
  
      c._flightNumber=_flightNumber;
  
      c._suffix=_suffix;
  
          // Strings are shared, and the two lists are cloned with the same context.
          if ( _arrayOfProviders!=null )
            c._arrayOfProviders=_arrayOfProviders.clone(cc);
    
          if ( _arrayOfClasses!=null )
            c._arrayOfClasses=_arrayOfClasses.clone(cc);
    
  return c;

}


/**
 * Calls the addSubDataset() of the sub DsContainer in the Dataset.
 */
public void addSubDatasets(DsContainer dc) {

      // Only the two lists can hold sub datasets, and a null list is skipped.
      if ( _arrayOfProviders!=null )
        _arrayOfProviders.addSubDatasets(dc);
    
      if ( _arrayOfClasses!=null )
        _arrayOfClasses.addSubDatasets(dc);
  
}



/**
 * Class for Array <ArrayOfProviders>
 */
public class ArrayOfProviders extends DsList {

  private static final String STRUCT_NAME = "ArrayOfProviders";
  private static final String KEY_NAME    = "arrayOfProvidersIdx";
  private static final String ITEM_NAME   = "Provider";
  

/**
 * Literals for struct <Provider>
 */
private static final String PROVIDER_LIT          = "Provider";
   
    
  /**
   * Constructor <ArrayOfProviders>
   */
  public ArrayOfProviders () {
    // The three names match ArrayOfProviders, arrayOfProvidersIdx and Provider in DS_DEFINITION.
    super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
  }



  protected DsArrayElement createItem() {
    return new Provider();
  }

  

  public Provider getItem(int Key) {
    // Creates the Provider when the key is undefined. Use the two-argument form with false to only
    // look.
    return (Provider) getDsArrayItem(Key,true);
  }


  public Provider getItem(int Key, boolean CreateIfUndefined) {
    return (Provider) getDsArrayItem(Key,CreateIfUndefined);
  }


  public DsContainer getDsLoadContainer() {
    // Flight and this list are inner classes too, so this still reaches the outermost
    // AirFeaturesFlights.
    return AirFeaturesFlights.this.dsLoadContainer;
  }


  public ArrayOfProviders clone (DsCloneCtxt cc) {

    // Same rule as ArrayOfFlights: with isDsArray set and cc null, the result is null.
    if ( !isDsArray || cc!=null ) {
      ArrayOfProviders c = new ArrayOfProviders();

      // clone the items

      int sz = getSize();
      for ( int i=0; i<sz; i++ ) {
        // Slots are read without creating them, and empty ones are skipped while the others keep
        // their keys.
        Provider itm = getItem(i,false);
        if ( itm!=null ) {
          c.addItem(i, itm.clone(cc));
        }
      }

      return c;
    }
    else {
      return null;
    }

 }


  public class Provider extends DsStructure {


/**
 * Literals for fields in <Provider>
 */
private static final String CODE_LIT  = "Code";



    // Struct field enumeration

    public final int ELT_CODE=0;


  /**
   * -1 because Provider holds only the value element Code and no array.
   */
  private static final int FIRST_STRUCT_IDX=-1;


/**
 * Attributes for <Provider>
 */

        private String _code;
        

 /**
 * Constructor of struct <Provider>
 */
    public Provider () {
      // Code is at index 0, matching ELT_CODE.
      super(new String[]{ 
    CODE_LIT
      }, FIRST_STRUCT_IDX);
    }


        /**
         * Get field 'Code' in 'Provider'
         */
        public String getCode() {
        
          return getCode(true);
        
        }
        
        
        /**
         * Get field 'Code' in 'Provider' by assigning
         * an initial value if it is not defined.
         */
        public String getCode(boolean initIfNull) {
        
          if ( initIfNull && _code==null )
            return "";
        
          return _code;
          
        }


        /**
         * Set field 'Code' in 'Provider'.
         */
        public void setCode( String newVal) {
        
            this._code=newVal;

        }



/**
 * Tests if the element identified by <elementId> is defined, that is
 * if the field holding it is not null.
 */
public boolean isDefined (int elementId) {

  switch (elementId) {

  case ELT_CODE: return (_code!=null); 

   }
  return false;

}



/**
 * Serializes the Dataset object into a diff object.
 */
public void writeDiff (DsDiffCtxt dc, Object oRef) {

  Provider ref = null;
  
  // A reference is used only when ignore_ref is off and oRef is a Provider.
  if ( !ignore_ref && oRef!=null && oRef instanceof Provider )
    ref = (Provider) oRef;
    
  dc.addCtxtElement("Provider");
  
      if (ref!=null) {
  
            dc.addValueElement("Code",_code,ref._code);
  
    }
    else {
    
      // replace="1" is set and the context flushed before Code is written.
      if (ignore_ref) {
          dc.addCtxtAttribute("replace", "1");
          dc.flushContext();
      }
      
            dc.addValueElement("Code",_code);
  
  }
  dc.closeLastCtxtElement();

}


/**
 * Loads an element indicated by its position (in the DsDefinition file)
 * and its value expressed by a string (for value elements) or a
 * dsDataId string (for struct elements).
 */
protected XmlElement loadElement (int ElementIdx, String ValueOrDataId) {

  try {
    switch ( ElementIdx ) {
    
  case ELT_CODE:
            this._code=ValueOrDataId; 
            break;

      default:
         break;
    
    }
  }
  catch (NumberFormatException e) {
    java.lang.System.out.println("[Provider.loadElement] Invalid number: "+ValueOrDataId);
  }

  // Provider has no arrays, so loading always returns null and unknown indices are ignored.
  return null;

}


/**
 * Deletes the element identified by <elementId> by setting its field to null.
 */
public void delete (int elementId) {

  switch (elementId) {
  
  case ELT_CODE: 
    this._code=null;
    break; 
  
  }

}



/**
 * Returns a copy of the object.
 */
public Provider clone (DsCloneCtxt cc) {

  // cc is not used, since a Provider holds only a string that can be shared.
  Provider c = null;

  c = new Provider();
  
      c._code=_code;
    
  return c;

}

  }

}



/**
 * Class for Array <ArrayOfClasses>
 */
public class ArrayOfClasses extends DsList {

  private static final String STRUCT_NAME = "ArrayOfClasses";
  private static final String KEY_NAME    = "arrayOfClassesIdx";
  private static final String ITEM_NAME   = "BookingClass";
  

/**
 * Literals for struct <BookingClass>
 */
private static final String BOOKINGCLASS_LIT          = "BookingClass";
   
    
  /**
   * Constructor <ArrayOfClasses>
   */
  public ArrayOfClasses () {
    // The three names match ArrayOfClasses, arrayOfClassesIdx and BookingClass in DS_DEFINITION.
    super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
  }



  protected DsArrayElement createItem() {
    return new BookingClass();
  }

  

  public BookingClass getItem(int Key) {
    // Creates the BookingClass when the key is undefined. Use the two-argument form with false to
    // only look.
    return (BookingClass) getDsArrayItem(Key,true);
  }


  public BookingClass getItem(int Key, boolean CreateIfUndefined) {
    return (BookingClass) getDsArrayItem(Key,CreateIfUndefined);
  }


  public DsContainer getDsLoadContainer() {
    // This reaches the outermost AirFeaturesFlights through the enclosing Flight and
    // ArrayOfFlights.
    return AirFeaturesFlights.this.dsLoadContainer;
  }


  public ArrayOfClasses clone (DsCloneCtxt cc) {

    // Same rule as the other lists: with isDsArray set and cc null, the result is null.
    if ( !isDsArray || cc!=null ) {
      ArrayOfClasses c = new ArrayOfClasses();

      // clone the items

      int sz = getSize();
      for ( int i=0; i<sz; i++ ) {
        // Slots are read without creating them, and empty ones are skipped while the others keep
        // their keys.
        BookingClass itm = getItem(i,false);
        if ( itm!=null ) {
          c.addItem(i, itm.clone(cc));
        }
      }

      return c;
    }
    else {
      return null;
    }

 }


  public class BookingClass extends DsStructure {


/**
 * Literals for fields in <BookingClass>
 */
private static final String CLASSREFERENCE_LIT  = "ClassReference";


/**
 * Literals for fields in <BookingClass>
 */
private static final String CLASSID_LIT  = "ClassId";



    // Struct field enumeration

    public final int ELT_CLASSREFERENCE=0;

    public final int ELT_CLASSID=1;


  /**
   * -1 because BookingClass holds only value elements and no array.
   */
  private static final int FIRST_STRUCT_IDX=-1;


/**
 * Attributes for <BookingClass>
 */

        private String _classReference;
        
        private String _classId;
        

 /**
 * Constructor of struct <BookingClass>
 */
    public BookingClass () {
      // ClassReference is index 0 and ClassId is index 1, matching the ELT_ constants.
      super(new String[]{ 
    CLASSREFERENCE_LIT,
    CLASSID_LIT
      }, FIRST_STRUCT_IDX);
    }


        /**
         * Get field 'ClassReference' in 'BookingClass'
         */
        public String getClassReference() {
        
          return getClassReference(true);
        
        }
        
        
        /**
         * Get field 'ClassReference' in 'BookingClass' by assigning
         * an initial value if it is not defined.
         */
        public String getClassReference(boolean initIfNull) {
        
          if ( initIfNull && _classReference==null )
            return "";
        
          return _classReference;
          
        }


        /**
         * Get field 'ClassId' in 'BookingClass'
         */
        public String getClassId() {
        
          return getClassId(true);
        
        }
        
        
        /**
         * Get field 'ClassId' in 'BookingClass' by assigning
         * an initial value if it is not defined.
         */
        public String getClassId(boolean initIfNull) {
        
          if ( initIfNull && _classId==null )
            return "";
        
          return _classId;
          
        }


        /**
         * Set field 'ClassReference' in 'BookingClass'.
         */
        public void setClassReference( String newVal) {
        
            this._classReference=newVal;

        }


        /**
         * Set field 'ClassId' in 'BookingClass'.
         */
        public void setClassId( String newVal) {
        
            this._classId=newVal;

        }



/**
 * Tests if the element identified by <elementId> is defined, that is
 * if the field holding it is not null.
 */
public boolean isDefined (int elementId) {

  switch (elementId) {

  case ELT_CLASSREFERENCE: return (_classReference!=null); 

  case ELT_CLASSID: return (_classId!=null); 

   }
  return false;

}



/**
 * Serializes the Dataset object into a diff object.
 */
public void writeDiff (DsDiffCtxt dc, Object oRef) {

  BookingClass ref = null;
  
  // A reference is used only when ignore_ref is off and oRef is a BookingClass.
  if ( !ignore_ref && oRef!=null && oRef instanceof BookingClass )
    ref = (BookingClass) oRef;
    
  dc.addCtxtElement("BookingClass");
  
      if (ref!=null) {
  
            dc.addValueElement("ClassReference",_classReference,ref._classReference);
          
            dc.addValueElement("ClassId",_classId,ref._classId);
  
    }
    else {
    
      // replace="1" is set and the context flushed before the two values are written.
      if (ignore_ref) {
          dc.addCtxtAttribute("replace", "1");
          dc.flushContext();
      }
      
            dc.addValueElement("ClassReference",_classReference);
          
            dc.addValueElement("ClassId",_classId);
  
  }
  dc.closeLastCtxtElement();

}


/**
 * Loads an element indicated by its position (in the DsDefinition file)
 * and its value expressed by a string (for value elements) or a
 * dsDataId string (for struct elements).
 */
protected XmlElement loadElement (int ElementIdx, String ValueOrDataId) {

  try {
    switch ( ElementIdx ) {
    
  case ELT_CLASSREFERENCE:
            this._classReference=ValueOrDataId; 
            break;
      
  case ELT_CLASSID:
            this._classId=ValueOrDataId; 
            break;

      default:
         break;
    
    }
  }
  catch (NumberFormatException e) {
    java.lang.System.out.println("[BookingClass.loadElement] Invalid number: "+ValueOrDataId);
  }

  // BookingClass has no arrays, so loading always returns null and unknown indices are ignored.
  return null;

}


/**
 * Deletes the element identified by <elementId> by setting its field to null.
 */
public void delete (int elementId) {

  switch (elementId) {
  
  case ELT_CLASSREFERENCE: 
    this._classReference=null;
    break; 
  
  case ELT_CLASSID: 
    this._classId=null;
    break; 
  
  }

}



/**
 * Returns a copy of the object.
 */
public BookingClass clone (DsCloneCtxt cc) {

  // cc is not used, since both fields are strings shared with the copy.
  BookingClass c = null;

  c = new BookingClass();
  
      c._classReference=_classReference;
  
      c._classId=_classId;
    
  return c;

}

  }

}

  }

}

}
