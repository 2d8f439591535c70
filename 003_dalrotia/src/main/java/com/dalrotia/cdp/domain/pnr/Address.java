/*
 * Stores a postal address as six optional string elements inside the Dataset framework, passing
 * the element names, version and type to the base constructor. Each element is either null,
 * meaning undefined, or a value. The getters hide that difference by returning "", while isDefined
 * and delete work on the null state by element index. writeDiff writes the elements against a
 * reference Address, loadElement fills them by index, and clone copies them through an optional
 * clone context.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Address extends Dataset {
  public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.Address";
  public static final String DS_VERSION = "81dbbafa90257edce1d512dbf1622d95";

  static private final String DS_DEFINITION= "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.Address\" version=\"81dbbafa90257edce1d512dbf1622d95\">\r\n"
  		+ "\t<DataStructure>\r\n"
  		+ "\t\t<Element name=\"Line1\"/>\r\n"
  		+ "\t\t<Element name=\"Zip\"/>\r\n"
  		+ "\t\t<Element name=\"City\"/>\r\n"
  		+ "\t\t<Element name=\"State\"/>\r\n"
  		+ "\t\t<Element name=\"Country\"/>\r\n"
  		+ "\t\t<Element name=\"CountryCode\"/>\r\n"
  		+ "\t</DataStructure>\r\n"
  		+ "</DatasetDefinition>";
  private static final String LINE1_LIT = "Line1";
  private static final String ZIP_LIT = "Zip";
  private static final String CITY_LIT = "City";
  private static final String STATE_LIT = "State";
  private static final String COUNTRY_LIT = "Country";
  private static final String COUNTRYCODE_LIT = "CountryCode";
  
  /**
   * The order must match the ELT_ indices below, because loadElement, isDefined and delete switch
   * on those indices. For example, Zip sits at position 1, and ELT_ZIP is 1.
   */
  private static final String[] CLASS_MEMBERS= { LINE1_LIT, ZIP_LIT, CITY_LIT, STATE_LIT, COUNTRY_LIT, COUNTRYCODE_LIT };
  
  public final int ELT_LINE1=0;
  public final int ELT_ZIP=1;
  public final int ELT_CITY=2;
  public final int ELT_STATE=3;
  public final int ELT_COUNTRY=4;
  public final int ELT_COUNTRYCODE=5;
 
  private static final int FIRST_STRUCT_IDX = -1;
  private String _line1;
  private String _zip;
  private String _city;
  private String _state;
  private String _country;
  private String _countryCode;

  public Address() {
    super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
  }
  
  /**
   * An undefined element reads as "", so a caller cannot tell unset from empty without isDefined.
   */
  public String getLine1() { return (_line1 == null)? "": _line1; }
  public String getZip() { return (_zip == null)? "": _zip; }
  public String getCity() { return (_city == null)? "": _city; }
  public String getState() { return (_state == null)? "": _state; }
  public String getCountry() { return (_country == null)? "": _country; }
  public String getCountryCode() { return (_countryCode == null)? "": _countryCode; }

  public void setLine1(String newVal) { _line1 = newVal; }
  public void setZip(String newVal) { _zip = newVal; }
  public void setCity(String newVal) { _city = newVal; }
  public void setState(String newVal) { _state = newVal; }
  public void setCountry(String newVal) { _country = newVal; }
  public void setCountryCode(String newVal) { _countryCode = newVal; }
  
  /**
   * Example: after setZip(""), isDefined(ELT_ZIP) is true, while after delete(ELT_ZIP) it is
   * false. Indices outside 0..5 give false.
   */
  public boolean isDefined(int elementId) {
    switch(elementId) {
      case ELT_LINE1: return (_line1 != null);
      case ELT_ZIP: return (_zip != null);
      case ELT_CITY: return (_city != null);
      case ELT_STATE: return (_state != null);
      case ELT_COUNTRY: return (_country != null);
      case ELT_COUNTRYCODE: return (_countryCode != null);
      default: return  false;
    }
  }
  
  public void writeDiff(DsDiffCtxt dc, Object oRef) {
    Address ref = null;
    // The reference is used only when ignore_ref is false and oRef is an Address. A null or other
    // object leads to writing the values alone.
    if(ignore_ref == false && oRef != null && oRef instanceof Address) {
      ref = (Address) oRef;
    }
    writeCtxtElement(dc, ref, "Address");
    if(ref != null) {
      // Each element is written with its own value and the reference's matching value, pairing the
      // fields one by one.
      dc.addValueElement(LINE1_LIT, _line1, ref._line1);
      dc.addValueElement(ZIP_LIT, _zip, ref._zip);
      dc.addValueElement(CITY_LIT, _city, ref._city);
      dc.addValueElement(STATE_LIT, _state, ref._state);
      dc.addValueElement(COUNTRY_LIT, _country, ref._country);
      dc.addValueElement(COUNTRYCODE_LIT, _countryCode, ref._countryCode);
    }
    else {
      // With ignore_ref set, the context element gets the attribute replace="1" and is flushed
      // before all six values are written.
      if(ignore_ref == true){
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
      }
      dc.addValueElement(LINE1_LIT, _line1);
      dc.addValueElement(ZIP_LIT, _zip);
      dc.addValueElement(CITY_LIT, _city);
      dc.addValueElement(STATE_LIT, _state);
      dc.addValueElement(COUNTRY_LIT, _country);
      dc.addValueElement(COUNTRYCODE_LIT, _countryCode);
    }
    // Closes the context element opened by writeCtxtElement, on both branches.
    dc.closeLastCtxtElement();
  }

  /**
   * Stores the raw string in the element chosen by index and always returns null. Indices outside
   * 0..5 change nothing.
   */
  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
    try {
      switch(ElementIdx) {
        case ELT_LINE1: _line1 = ValueOrDataId; break;
        case ELT_ZIP: _zip = ValueOrDataId; break;
        case ELT_CITY: _city = ValueOrDataId; break;
        case ELT_STATE: _state = ValueOrDataId; break;
        case ELT_COUNTRY: _country = ValueOrDataId; break;
        case ELT_COUNTRYCODE: _countryCode = ValueOrDataId; break;
        default: break;
      }
    }
    catch(NumberFormatException ex) {
      System.out.println("[Address.loadElement] Invalid number: " + ValueOrDataId);
    }
    return null;
  }

  public void delete(int elementId) {
    switch(elementId) {
      case ELT_LINE1: _line1 = null; break;
      case ELT_ZIP: _zip = null; break;
      case ELT_CITY: _city = null; break;
      case ELT_STATE: _state = null; break;
      case ELT_COUNTRY: _country = null; break;
      case ELT_COUNTRYCODE: _countryCode = null; break;
      default: break;
    }
  }

  /**
   * When the clone context already holds a copy of this instance, that copy is returned unchanged.
   * Otherwise a new Address gets the six field references and is registered in the context before
   * it is returned. With a null context, a fresh copy is made on every call.
   */
  public Dataset clone(DsCloneCtxt cc) {
    Address c = null;
    if(cc != null)
      c = (Address) cc.getClone(this);
    if(c != null)
      return c;
    c = new Address();
    
    c._line1 = _line1;
    c._zip = _zip;
    c._city = _city;
    c._state = _state;
    c._country = _country;
    c._countryCode = _countryCode;
    if(cc != null)
      cc.addClone(this, c);
    return c;
  }

  public String getDsDefinition() { return DS_DEFINITION; }
}
