/*
 * Holds six optional text values (Code, Category, DOB, IDCard, Zip, CertificateNB) as a Dataset,
 * and addresses each one by an element index from 0 to 5. Loading fills a field by index through
 * loadElement, and isDefined and delete test or clear a field by the same index. writeDiff emits
 * either per-field comparisons against a reference of the same type or the full set of values.
 * clone copies all six fields into a new instance and, given a clone context, returns a clone
 * already made for this object instead. A null field means the element is undefined, and the
 * one-argument getters turn it into an empty string.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Specific ISI companion entity of Code (IBERIFTD)
 */
public class IbericDiscount extends Dataset {

  /**
   * Both values go to the Dataset constructor, and DS_DEFINITION repeats the same type and version
   * in its root attributes.
   */
  public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.IbericDiscount";
  public static String DS_VERSION = "e2753fcbe315d0b0e2b133b0256e307e";
  
  
  
  /**
   * Returned by getDsDefinition; it declares six plain elements and no DatasetRef, unlike MCO,
   * whose one reference sits at the index it passes as FIRST_STRUCT_IDX.
   */
  private static final String DS_DEFINITION = 
     "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.IbericDiscount\" version=\"e2753fcbe315d0b0e2b133b0256e307e\">\r\n" + 
    "\t<DataStructure>\r\n" + 
    "\t\t<Element name=\"Code\"/>\r\n" + 
    "\t\t<Element name=\"Category\"/>\r\n" + 
    "\t\t\r\n" + 
    "\t\t<Element name=\"DOB\"/>\r\n" + 
    "\t\t<Element name=\"IDCard\"/>\r\n" + 
    "\t\t<Element name=\"Zip\"/>\r\n" + 
    "\t\t<Element name=\"CertificateNB\"/>\r\n" + 
    "\t\t\t\t\r\n" + 
    "\t\t\t\t\r\n" + 
    "\t\t\r\n" + 
    "\t</DataStructure>\r\n" + 
    "</DatasetDefinition>";
  
  private static final String CODE_LIT = "Code";
  private static final String CATEGORY_LIT = "Category";
  private static final String DOB_LIT = "DOB";
  private static final String IDCARD_LIT = "IDCard";
  private static final String ZIP_LIT = "Zip";
  private static final String CERTIFICATENB_LIT = "CertificateNB";
  
  /**
   * Array position is the element index: CLASS_MEMBERS[2] is "DOB" and ELT_DOB is 2, so reordering
   * either side without the other misroutes the index switches in isDefined, loadElement and
   * delete.
   */
  private static final String[] CLASS_MEMBERS = 
    {CODE_LIT, CATEGORY_LIT, DOB_LIT, IDCARD_LIT, ZIP_LIT, CERTIFICATENB_LIT}; 
  
  /**
   * These are final fields initialised with literals, which makes them constant variables that can
   * serve as case labels in the switches below.
   */
  public final int ELT_CODE = 0;
  public final int ELT_CATEGORY = 1;
  public final int ELT_DOB = 2;
  public final int ELT_IDCARD = 3;
  public final int ELT_ZIP = 4;
  public final int ELT_CERTIFICATENB = 5;
  
  
  private static final int FIRST_STRUCT_IDX = -1;
  /**
   * Null marks an undefined element: isDefined and writeDiff see the null, while the getters
   * called with initIfNull set see "".
   */
  private String _code;
  private String _category;
  private String _dOB;
  private String _iDCard;
  private String _zip;
  private String _certificateNB;
  
  
  
  public IbericDiscount(){
    super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
  }
  
  public String getCode(){
    return getCode(true);
  }
  /**
   * Example: with _code null, getCode() and getCode(true) return "", but getCode(false) returns
   * null; after setCode("") all three return "" and isDefined(ELT_CODE) is true.
   */
  public String getCode(boolean initIfNull){
    if(initIfNull && _code==null){return "";}
    return _code;
  }
  public String getCategory(){
    return getCategory(true);
  }
  public String getCategory(boolean initIfNull){
    if(initIfNull && _category==null){return "";}
    return _category;
  }
  public String getDOB(){
    return getDOB(true);
  }
  public String getDOB(boolean initIfNull){
    if(initIfNull && _dOB==null){return "";}
    return _dOB;
  }
  public String getIDCard(){
    return getIDCard(true);
  }
  public String getIDCard(boolean initIfNull){
    if(initIfNull && _iDCard==null){return "";}
    return _iDCard;
  }
  public String getZip(){
    return getZip(true);
  }
  public String getZip(boolean initIfNull){
    if(initIfNull && _zip==null){return "";}
    return _zip;
  }
  public String getCertificateNB(){
    return getCertificateNB(true);
  }
  public String getCertificateNB(boolean initIfNull){
    if(initIfNull && _certificateNB==null){return "";}
    return _certificateNB;
  }
  
  /**
   * Values are stored as given, so setCode(null) leaves the element undefined, exactly as
   * delete(ELT_CODE) does.
   */
  public void setCode(String newVal){
    _code = newVal;
  }
  public void setCategory(String newVal){
    _category = newVal;
  }
  public void setDOB(String newVal){
    _dOB = newVal;
  }
  public void setIDCard(String newVal){
    _iDCard = newVal;
  }
  public void setZip(String newVal){
    _zip = newVal;
  }
  public void setCertificateNB(String newVal){
    _certificateNB = newVal;
  }
  
  
  /**
   * An index outside 0 to 5, such as 6 or -1, matches no case and yields false.
   */
  public boolean isDefined(int elementId){
    switch (elementId) {
      case ELT_CODE: return (_code!=null);
      case ELT_CATEGORY: return (_category!=null);
      case ELT_DOB: return (_dOB!=null);
      case ELT_IDCARD: return (_iDCard!=null);
      case ELT_ZIP: return (_zip!=null);
      case ELT_CERTIFICATENB: return (_certificateNB!=null);
    }
    return false;
  }
  
  public void writeDiff(DsDiffCtxt dc, Object oRef){
    IbericDiscount ref = null;
    // The reference is used only when ignore_ref is false and oRef is an IbericDiscount; otherwise
    // ref stays null and the else branch writes every value without comparison.
    if(!ignore_ref && oRef != null && oRef instanceof IbericDiscount){
      ref = (IbericDiscount) oRef;
    }    
    writeCtxtElement(dc,ref,"IbericDiscount");
    if(ref != null){
      // The three-argument form hands the context both the current and the reference value of each
      // element.
      dc.addValueElement(CODE_LIT,_code,ref._code);
      dc.addValueElement(CATEGORY_LIT,_category,ref._category);
      dc.addValueElement(DOB_LIT,_dOB,ref._dOB);
      dc.addValueElement(IDCARD_LIT,_iDCard,ref._iDCard);
      dc.addValueElement(ZIP_LIT,_zip,ref._zip);
      dc.addValueElement(CERTIFICATENB_LIT,_certificateNB,ref._certificateNB);
    }else{
      // With ignore_ref set, the context element is marked replace="1" and flushed before the
      // values are added.
      if(ignore_ref){
        dc.addCtxtAttribute("replace","1");
        dc.flushContext();
      }
      dc.addValueElement(CODE_LIT,_code);
      dc.addValueElement(CATEGORY_LIT,_category);
      dc.addValueElement(DOB_LIT,_dOB);
      dc.addValueElement(IDCARD_LIT,_iDCard);
      dc.addValueElement(ZIP_LIT,_zip);
      dc.addValueElement(CERTIFICATENB_LIT,_certificateNB);
    }
    // Both branches end here, closing the element opened by writeCtxtElement.
    dc.closeLastCtxtElement();
  }
  
  /**
   * The raw string is assigned unchanged to the field at the given index, and an unknown index is
   * ignored; the method always returns null because this dataset has no sub-datasets.
   */
  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
    try{
      switch (ElementIdx) {
         case ELT_CODE: _code = ValueOrDataId;
                        break;
         case ELT_CATEGORY: _category = ValueOrDataId;
                        break;
         case ELT_DOB: _dOB = ValueOrDataId;
                        break;
         case ELT_IDCARD: _iDCard = ValueOrDataId;
                        break;
         case ELT_ZIP: _zip = ValueOrDataId;
                        break;
         case ELT_CERTIFICATENB: _certificateNB = ValueOrDataId;
                        break;
         }
    }catch (NumberFormatException ex){
       System.out.println("[IbericDiscount.loadElement] Invalid number: "+ValueOrDataId); 
    }
    return null;
  }
  
  public void delete(int elementId){
    switch (elementId) {
      case ELT_CODE: _code = null;
                     break;
      case ELT_CATEGORY: _category = null;
                     break;
      case ELT_DOB: _dOB = null;
                     break;
      case ELT_IDCARD: _iDCard = null;
                     break;
      case ELT_ZIP: _zip = null;
                     break;
      case ELT_CERTIFICATENB: _certificateNB = null;
                     break;
    }  
  }
  
  
  public Dataset clone(DsCloneCtxt cc){
    IbericDiscount c = null;
    if(cc != null){
      // If the context already holds a clone of this object, that same instance is returned, so
      // repeated references map to one copy.
      c = (IbericDiscount) cc.getClone(this);
    }
    if(c != null){
      return c;
    }
    c = new IbericDiscount();
    c._code = _code;
    c._category = _category;
    c._dOB = _dOB;
    c._iDCard = _iDCard;
    c._zip = _zip;
    c._certificateNB = _certificateNB;
    // Registering the pair lets later getClone calls on the same context find c.
    if(cc != null){ cc.addClone(this,c); }
    return c;
  }
  
  public String getDsDefinition(){
    return DS_DEFINITION;
  }
}
