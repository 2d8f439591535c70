/*
 * Holds four scalar values, one integer and three strings, as a flat Dataset with no child
 * datasets. Getters turn an unset field into a default, Dataset.DEFAULT_INT or "", while isDefined
 * reports whether the raw field is set, so only isDefined tells a stored default from an unset
 * value. loadElement fills fields from text, writeDiff writes each value with or without a
 * reference value, and clone copies the four fields into a new instance that is registered in the
 * clone context.
 */
package com.dalrotia.cdp.domain.security;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ServiceFeeData extends Dataset
{
  public final static String      DS_TYPE             = "com.dalrotia.cdp.domain.security.ServiceFeeData";
  public final static String      DS_VERSION          = "e6fb115b8457fbd2d65ec1cfd3f615";
  /**
   * Lists the four elements with their types in the same order as CLASS_MEMBERS and the ELT_
   * indices.
   */
  private final static String     DS_DEFINITION       = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.security.ServiceFeeData\" xmlns=\"http://cdp.example/fwk/Dataset.xsd\" version=\"e6fb115b8457fbd2d65ec1cfd3f615\">\r\n\t<DataStructure>\r\n\t\t<Element name=\"TFU_ServiceFeeManager\" type=\"integer\"/>\r\n\t\t<Element name=\"TFP_DefaultPSR\" type=\"string\"/>\r\n\t\t<Element name=\"TFA_AdminOffice\" type=\"string\"/>\r\n\t\t<Element name=\"TAD_TsfAdjustmentAllowed\" type=\"string\"/>\r\n\t</DataStructure>\r\n</DatasetDefinition>";
  private final static String     TFU_SERVICEFEEMANAGER_LIT = "TFU_ServiceFeeManager";
  private final static String     TFP_DEFAULTPSR_LIT = "TFP_DefaultPSR";
  private final static String     TFA_ADMINOFFICE_LIT = "TFA_AdminOffice";
  private final static String     TAD_TSFADJUSTMENTALLOWED_LIT = "TAD_TsfAdjustmentAllowed";
  private final static String   [] CLASS_MEMBERS      = {TFU_SERVICEFEEMANAGER_LIT, TFP_DEFAULTPSR_LIT, TFA_ADMINOFFICE_LIT, TAD_TSFADJUSTMENTALLOWED_LIT};
  public final int ELT_TFU_SERVICEFEEMANAGER     = 0; 
  public final int ELT_TFP_DEFAULTPSR     = 1; 
  public final int ELT_TFA_ADMINOFFICE     = 2; 
  public final int ELT_TAD_TSFADJUSTMENTALLOWED     = 3; 
  /**
   * Set to -1 here, where none of the members is a dataset reference.
   */
  private final static int        FIRST_STRUCT_IDX    = -1;
  /**
   * A null field means unset, and each setter, delete and isDefined rely on this.
   */
  private Integer                 _tFU_ServiceFeeManager;
  private String                  _tFP_DefaultPSR;
  private String                  _tFA_AdminOffice;
  private String                  _tAD_TsfAdjustmentAllowed;

  public ServiceFeeData()
  {
    super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
  }

  /**
   * Returns Dataset.DEFAULT_INT when unset, so a stored value equal to that default looks the same
   * here; use isDefined to tell them apart.
   */
  public Integer getTFU_ServiceFeeManager()
  {
    if(_tFU_ServiceFeeManager == null)
      return(Dataset.DEFAULT_INT);
    return(_tFU_ServiceFeeManager);
  }

  /**
   * Returns "" when unset, so a stored "" and a missing value read the same.
   */
  public String getTFP_DefaultPSR()
  {
    if(_tFP_DefaultPSR == null)
      return("");
    return(_tFP_DefaultPSR) ; 
    }

  public String getTFA_AdminOffice()
  {
    if(_tFA_AdminOffice == null)
      return("");
    return(_tFA_AdminOffice) ;
  }

  public String getTAD_TsfAdjustmentAllowed()
  {
    if(_tAD_TsfAdjustmentAllowed == null)
      return("");
    return(_tAD_TsfAdjustmentAllowed) ; 
  }


  /**
   * A null argument clears the value, just as delete does.
   */
  public void setTFU_ServiceFeeManager( Integer newVal ) 
  {
   _tFU_ServiceFeeManager = newVal;
  }

  public void setTFP_DefaultPSR( String newVal ) 
  {
   _tFP_DefaultPSR = newVal;
  }

  public void setTFA_AdminOffice( String newVal ) 
  {
   _tFA_AdminOffice = newVal;
  }

  public void setTAD_TsfAdjustmentAllowed( String newVal ) 
  {
   _tAD_TsfAdjustmentAllowed = newVal;
  }


  /**
   * Ids outside 0..3 give false.
   */
  public boolean isDefined(int elementId) 
  {
    switch (elementId)
    { 
     case ELT_TFU_SERVICEFEEMANAGER: return(_tFU_ServiceFeeManager != null); 
     case ELT_TFP_DEFAULTPSR: return(_tFP_DefaultPSR != null); 
     case ELT_TFA_ADMINOFFICE: return(_tFA_AdminOffice != null); 
     case ELT_TAD_TSFADJUSTMENTALLOWED: return(_tAD_TsfAdjustmentAllowed != null); 
    }
    return(false);
  }

  public void writeDiff(DsDiffCtxt dc, Object oRef)
  {
    ServiceFeeData ref = null;

    // Without a usable reference, ref stays null and all four values are written without
    // comparison.
    if((!ignore_ref) && (oRef != null) && (oRef instanceof ServiceFeeData))
      ref = (ServiceFeeData) oRef;
    writeCtxtElement(dc, ref, "ServiceFeeData");

    if(ref != null) 
    {
      // The integer is passed through convert on both sides, while the three strings go in as
      // stored, nulls included.
      dc.addValueElement(TFU_SERVICEFEEMANAGER_LIT, convert(_tFU_ServiceFeeManager), convert(ref._tFU_ServiceFeeManager));
      dc.addValueElement(TFP_DEFAULTPSR_LIT, _tFP_DefaultPSR, ref._tFP_DefaultPSR);
      dc.addValueElement(TFA_ADMINOFFICE_LIT, _tFA_AdminOffice, ref._tFA_AdminOffice);
      dc.addValueElement(TAD_TSFADJUSTMENTALLOWED_LIT, _tAD_TsfAdjustmentAllowed, ref._tAD_TsfAdjustmentAllowed);
    }
    else 
    {
      if(ignore_ref) 
      {
        // When the reference is ignored, the element is marked replace="1" and flushed before the
        // values are written.
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
      }
      dc.addValueElement(TFU_SERVICEFEEMANAGER_LIT, convert(_tFU_ServiceFeeManager));
      dc.addValueElement(TFP_DEFAULTPSR_LIT, _tFP_DefaultPSR);
      dc.addValueElement(TFA_ADMINOFFICE_LIT, _tFA_AdminOffice);
      dc.addValueElement(TAD_TSFADJUSTMENTALLOWED_LIT, _tAD_TsfAdjustmentAllowed);
    }
    dc.closeLastCtxtElement();
  }

  /**
   * Element 0 is parsed with new Integer, so "42" stores 42, while "4x2" is caught and printed and
   * leaves the previous value in place. The strings are stored as given. The method returns null
   * in every case.
   */
  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) 
  {
    try 
    {
      switch (ElementIdx)
      {
        case ELT_TFU_SERVICEFEEMANAGER : _tFU_ServiceFeeManager = new Integer(ValueOrDataId); break;
        case ELT_TFP_DEFAULTPSR : _tFP_DefaultPSR = ValueOrDataId; break;
        case ELT_TFA_ADMINOFFICE : _tFA_AdminOffice = ValueOrDataId; break;
        case ELT_TAD_TSFADJUSTMENTALLOWED : _tAD_TsfAdjustmentAllowed = ValueOrDataId; break;
      }
    }
    catch(NumberFormatException ex) 
    {
      System.out.println("[ServiceFeeData.loadElement] Invalid number: " + ValueOrDataId);
    }
    return(null);
  }

  /**
   * Unknown ids match no case and change nothing.
   */
  public void delete(int elementId) 
  {
    switch (elementId)
    {
      case ELT_TFU_SERVICEFEEMANAGER : _tFU_ServiceFeeManager = null; break;
      case ELT_TFP_DEFAULTPSR : _tFP_DefaultPSR = null; break;
      case ELT_TFA_ADMINOFFICE : _tFA_AdminOffice = null; break;
      case ELT_TAD_TSFADJUSTMENTALLOWED : _tAD_TsfAdjustmentAllowed = null; break;
    }
  }

  /**
   * A clone already registered in cc is returned unchanged, so the same source maps to a single
   * copy.
   */
  public Dataset clone(DsCloneCtxt cc) 
  {
    ServiceFeeData c = null;

    if(cc != null)
      c = (ServiceFeeData) cc.getClone(this);
    if(c != null) 
        return(c);
    c = new ServiceFeeData();
    // Copying references is enough because Integer and String values cannot change.
    c._tFU_ServiceFeeManager = _tFU_ServiceFeeManager;
    c._tFP_DefaultPSR = _tFP_DefaultPSR;
    c._tFA_AdminOffice = _tFA_AdminOffice;
    c._tAD_TsfAdjustmentAllowed = _tAD_TsfAdjustmentAllowed;
    // With no child datasets, registering after the copy is not needed to handle back-references.
    if(cc != null)
      cc.addClone(this, c);
    return(c);
  }

  public String getDsDefinition()
  {
    return DS_DEFINITION;
  }

}
