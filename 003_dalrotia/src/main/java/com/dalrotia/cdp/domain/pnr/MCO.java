/*
 * Holds three optional text values (Tatoo, PassengerName, ElementNumber) and an optional nested
 * ErrorList dataset, each addressed by an element index from 0 to 3. During loading, loadElement
 * stores the plain values directly but resolves the ErrorList entry as a numeric id looked up in
 * the inherited dsLoadContainer, returning that list. writeDiff compares values and recurses into
 * the error list when a reference MCO is given, and otherwise writes the values plus a sub-dataset
 * reference. clone and addSubDatasets both carry the error list along: clone copies it through the
 * same clone context, and addSubDatasets registers it and its own sub-datasets in a container.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class MCO extends Dataset {

  public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.MCO";
  public static final String DS_VERSION = "2f6e5998526a5d029221da3c714c314";
  
  
  
  private static final String DS_DEFINITION = 
     "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.MCO\" version=\"2f6e5998526a5d029221da3c714c314\">\r\n" + 
    "\t<DataStructure>\r\n" + 
    "\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n" + 
    "\t \t<Element name=\"Tatoo\"/>\r\n" + 
    "\t \t<Element name=\"PassengerName\"/>\r\n" + 
    "\t \t<Element name=\"ElementNumber\"/>\r\n" + 
    "\t</DataStructure>\r\n" + 
    "</DatasetDefinition>";
  
  private static final String TATOO_LIT = "Tatoo";
  private static final String PASSENGERNAME_LIT = "PassengerName";
  private static final String ELEMENTNUMBER_LIT = "ElementNumber";
  private static final String ERRORLIST_LIT = "ErrorList";
  
  /**
   * ErrorList sits last here, at index 3, although the definition lists it first; the switches use
   * these array positions.
   */
  private static final String[] CLASS_MEMBERS = 
    {TATOO_LIT, PASSENGERNAME_LIT, ELEMENTNUMBER_LIT, ERRORLIST_LIT}; 
  
  public final int ELT_TATOO = 0;
  public final int ELT_PASSENGERNAME = 1;
  public final int ELT_ELEMENTNUMBER = 2;
  public final int ELT_ERRORLIST = 3;
  
  
  /**
   * Set to 3, the index of ErrorList, the only DatasetRef among the elements.
   */
  private static final int FIRST_STRUCT_IDX = 3;
  private String _tatoo;
  private String _passengerName;
  private String _elementNumber;
  
  /**
   * Null until set, loaded or first read through getErrorList.
   */
  private com.dalrotia.cdp.domain.errors.ErrorList _errorList;
  

  public MCO(){
    super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
  }
  
  /**
   * Unlike the other pnr datasets, no variant returns the raw null; an undefined value always
   * reads as "".
   */
  public String getTatoo(){
    if(_tatoo==null){return "";}
    return _tatoo;
  }
  public String getPassengerName(){
    if(_passengerName==null){return "";}
    return _passengerName;
  }
  public String getElementNumber(){
    if(_elementNumber==null){return "";}
    return _elementNumber;
  }
  
  public void setTatoo(String newVal){
    _tatoo = newVal;
  }
  public void setPassengerName(String newVal){
    _passengerName = newVal;
  }
  public void setElementNumber(String newVal){
    _elementNumber = newVal;
  }
  
  
  /**
   * The first call creates an empty list and keeps it, so afterwards isDefined(ELT_ERRORLIST) is
   * true, and writeDiff and addSubDatasets include the list.
   */
  public com.dalrotia.cdp.domain.errors.ErrorList getErrorList(){
    if(_errorList == null){_errorList = new com.dalrotia.cdp.domain.errors.ErrorList();}
    return _errorList;
  }
  public void setErrorList(com.dalrotia.cdp.domain.errors.ErrorList newVal){
    _errorList = newVal;
  }
  
  /**
   * Test _errorList through isDefined rather than getErrorList, which would create it.
   */
  public boolean isDefined(int elementId){
    switch (elementId) {
      case ELT_TATOO: return (_tatoo!=null);
      case ELT_PASSENGERNAME: return (_passengerName!=null);
      case ELT_ELEMENTNUMBER: return (_elementNumber!=null);
      case ELT_ERRORLIST: return (_errorList!=null);
    }
    return false;
  }
  
  
  public void writeDiff(DsDiffCtxt dc, Object oRef){
    MCO ref = null;
    if(!ignore_ref && oRef != null && oRef instanceof MCO){
      ref = (MCO) oRef;
    }    
    writeCtxtElement(dc,ref,"MCO");
    if(ref != null){
      dc.addValueElement(TATOO_LIT,_tatoo,ref._tatoo);
      dc.addValueElement(PASSENGERNAME_LIT,_passengerName,ref._passengerName);
      dc.addValueElement(ELEMENTNUMBER_LIT,_elementNumber,ref._elementNumber);
      // The nested list is compared against the reference's list by the context itself, not
      // written as plain values.
      dc.writeDiff(ERRORLIST_LIT,_errorList,ref._errorList);
    }else{
      if(ignore_ref){
        dc.addCtxtAttribute("replace","1");
        dc.flushContext();
      }
      dc.addValueElement(TATOO_LIT,_tatoo);
      dc.addValueElement(PASSENGERNAME_LIT,_passengerName);
      dc.addValueElement(ELEMENTNUMBER_LIT,_elementNumber);
      // Without a reference the list is written as a sub-dataset reference, even when _errorList
      // is null.
      dc.addSubDatasetRef(ERRORLIST_LIT,_errorList);
    }
    dc.closeLastCtxtElement();
  }
  
  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
    try{
      switch (ElementIdx) {
         case ELT_TATOO: _tatoo = ValueOrDataId;
                         return null;
         case ELT_PASSENGERNAME: _passengerName = ValueOrDataId;
                         return null;
         case ELT_ELEMENTNUMBER: _elementNumber = ValueOrDataId;
                         return null;
         // Example: value "12" fetches dataset id 12 of the ErrorList type from dsLoadContainer;
         // if a list is already present, or there is no load container, the lookup is skipped and
         // getErrorList returns the existing or a newly created empty list.
         case ELT_ERRORLIST: if(_errorList==null && dsLoadContainer != null){
           _errorList =  (com.dalrotia.cdp.domain.errors.ErrorList) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList",Integer.parseInt(ValueOrDataId),true);
         }
         return getErrorList();
      }
    }catch (NumberFormatException ex){
       // Only the ErrorList branch parses; an id that Integer.parseInt rejects leaves _errorList
       // unchanged and the method returns null.
       System.out.println("[MCO.loadElement] Invalid number: "+ValueOrDataId); 
    }
    return null;
  }
  
  public void delete(int elementId){
    switch (elementId) {
      case ELT_TATOO: _tatoo = null;
                     break;
      case ELT_PASSENGERNAME: _passengerName = null;
                     break;
      case ELT_ELEMENTNUMBER: _elementNumber = null;
                     break;
      case ELT_ERRORLIST: _errorList = null;
                     break;
    }  
  }
  
  
  /**
   * The three strings are copied directly; the error list is copied only when a context is given,
   * so clone(null) yields an MCO without one.
   */
  public Dataset clone(DsCloneCtxt cc){
    MCO c = null;
    if(cc != null){
      c = (MCO) cc.getClone(this);
    }
    if(c != null){
      return c;
    }
    c = new MCO();
    c._tatoo = _tatoo;
    c._passengerName = _passengerName;
    c._elementNumber = _elementNumber;
    // The new MCO is registered before its error list is cloned, so any lookup of this MCO in the
    // same context during that nested clone returns c.
    if(cc != null){ cc.addClone(this,c); 
      if(_errorList != null){ c._errorList = (com.dalrotia.cdp.domain.errors.ErrorList)_errorList.clone(cc);}
    }
    return c;
  }
  
  /**
   * The list is added before its own sub-datasets are walked; with no list, nothing is added.
   */
  @Override
  public void addSubDatasets(DsContainer dc){
    if(_errorList != null){
      dc.addDataset(_errorList);
      _errorList.addSubDatasets(dc);
    }
  }
  
  public String getDsDefinition(){
    return DS_DEFINITION;
  }
}
