/*
 * Holds three optional text values (company name, company code and account number) as a Dataset,
 * addressed by element indices 0 to 2 that follow the order of CLASS_MEMBERS. loadElement,
 * isDefined and delete all switch on those indices to set, test or clear one field. writeDiff
 * writes either a comparison with a LoyaltyCard reference or all values outright, and clone
 * produces a field-by-field copy that is registered in an optional clone context. A null field is
 * an undefined element; the no-argument getters report it as "".
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * LEC-Card Frequent flyer(LEC-Card number)
 *       <br><b>Note:</b> 
 *        DE005012 - Company Name - an..28
 *        DE005018 - Company Code (SSR code)- an..7
 *        DE005020 - Company Account Number - an..26 
 */
public class LoyaltyCard extends Dataset {

  public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.LoyaltyCard";
  /**
   * DS_DEFINITION carries this same version string and DS_TYPE in its root attributes.
   */
  public static String DS_VERSION = "f41136e27053cff789ee982337cb";
  
  
  
  private static final String DS_DEFINITION = 
     "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.LoyaltyCard\" version=\"f41136e27053cff789ee982337cb\">\r\n" + 
    "\t<DataStructure>\r\n" + 
    "\t\t<Element name=\"CompanyName\"/>\r\n" + 
    "\t\t<Element name=\"CompanyCode\"/>\r\n" + 
    "\t\t<Element name=\"AccountNb\"/>\r\n" + 
    "\t</DataStructure>\r\n" + 
    "</DatasetDefinition>";
  
  private static final String COMPANYNAME_LIT = "CompanyName";
  private static final String COMPANYCODE_LIT = "CompanyCode";
  private static final String ACCOUNTNB_LIT = "AccountNb";
  
  /**
   * Index order here must match the ELT_ constants: position 1 is "CompanyCode" and
   * ELT_COMPANYCODE is 1.
   */
  private static final String[] CLASS_MEMBERS = 
    {COMPANYNAME_LIT, COMPANYCODE_LIT, ACCOUNTNB_LIT}; 
  
  public final int ELT_COMPANYNAME = 0;
  public final int ELT_COMPANYCODE = 1;
  public final int ELT_ACCOUNTNB = 2;
  
  
  private static final int FIRST_STRUCT_IDX = -1;
  /**
   * Each field stays null until set or loaded, and delete puts it back to null.
   */
  private String _companyName;
  private String _companyCode;
  private String _accountNb;
  
  
  
  public LoyaltyCard(){
    super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
  }
  
  public String getCompanyName(){
    return getCompanyName(true);
  }
  /**
   * Passing false exposes the null of an undefined element; for example, getCompanyName(false) on
   * a new card returns null, while getCompanyName() returns "".
   */
  public String getCompanyName(boolean initIfNull){
    if(initIfNull && _companyName==null){return "";}
    return _companyName;
  }
  public String getCompanyCode(){
    return getCompanyCode(true);
  }
  public String getCompanyCode(boolean initIfNull){
    if(initIfNull && _companyCode==null){return "";}
    return _companyCode;
  }
  public String getAccountNb(){
    return getAccountNb(true);
  }
  public String getAccountNb(boolean initIfNull){
    if(initIfNull && _accountNb==null){return "";}
    return _accountNb;
  }
  
  public void setCompanyName(String newVal){
    _companyName = newVal;
  }
  public void setCompanyCode(String newVal){
    _companyCode = newVal;
  }
  public void setAccountNb(String newVal){
    _accountNb = newVal;
  }
  
  
  /**
   * Only indices 0 to 2 can return true; any other index falls through to false.
   */
  public boolean isDefined(int elementId){
    switch (elementId) {
      case ELT_COMPANYNAME: return (_companyName!=null);
      case ELT_COMPANYCODE: return (_companyCode!=null);
      case ELT_ACCOUNTNB: return (_accountNb!=null);
    }
    return false;
  }
  
  public void writeDiff(DsDiffCtxt dc, Object oRef){
    LoyaltyCard ref = null;
    // Any oRef that is null or not a LoyaltyCard, or any call with ignore_ref set, leaves ref null
    // and sends control to the full-value branch.
    if(!ignore_ref && oRef != null && oRef instanceof LoyaltyCard){
      ref = (LoyaltyCard) oRef;
    }    
    writeCtxtElement(dc,ref,"LoyaltyCard");
    if(ref != null){
      // Each element is written with its reference value so the context can compare the pair.
      dc.addValueElement(COMPANYNAME_LIT,_companyName,ref._companyName);
      dc.addValueElement(COMPANYCODE_LIT,_companyCode,ref._companyCode);
      dc.addValueElement(ACCOUNTNB_LIT,_accountNb,ref._accountNb);
    }else{
      // The replace="1" attribute and flush happen before the values, so they belong to the
      // context element itself.
      if(ignore_ref){
        dc.addCtxtAttribute("replace","1");
        dc.flushContext();
      }
      dc.addValueElement(COMPANYNAME_LIT,_companyName);
      dc.addValueElement(COMPANYCODE_LIT,_companyCode);
      dc.addValueElement(ACCOUNTNB_LIT,_accountNb);
    }
    dc.closeLastCtxtElement();
  }
  
  /**
   * Each value is stored as the raw string; nothing is parsed, so the catch block is never reached
   * here, and null is always returned since there is no nested dataset to load into.
   */
  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
    try{
      switch (ElementIdx) {
         case ELT_COMPANYNAME: _companyName = ValueOrDataId;
                        break;
         case ELT_COMPANYCODE: _companyCode = ValueOrDataId;
                        break;
         case ELT_ACCOUNTNB: _accountNb = ValueOrDataId;
                        break;
         }
    }catch (NumberFormatException ex){
       System.out.println("[LoyaltyCard.loadElement] Invalid number: "+ValueOrDataId); 
    }
    return null;
  }
  
  public void delete(int elementId){
    switch (elementId) {
      case ELT_COMPANYNAME: _companyName = null;
                     break;
      case ELT_COMPANYCODE: _companyCode = null;
                     break;
      case ELT_ACCOUNTNB: _accountNb = null;
                     break;
    }  
  }
  
  
  /**
   * A clone already recorded in the context is returned as is; otherwise a new card receives the
   * three string references, which Strings being immutable makes an independent copy.
   */
  public Dataset clone(DsCloneCtxt cc){
    LoyaltyCard c = null;
    if(cc != null){
      c = (LoyaltyCard) cc.getClone(this);
    }
    if(c != null){
      return c;
    }
    c = new LoyaltyCard();
    c._companyName = _companyName;
    c._companyCode = _companyCode;
    c._accountNb = _accountNb;
    if(cc != null){ cc.addClone(this,c); }
    return c;
  }
  
  public String getDsDefinition(){
    return DS_DEFINITION;
  }
}
