/*
 * Holds three child datasets (supplementary data, service fee data and general data) as a
 * composite Dataset, and passes its member names, version and type to the base class. Each getter
 * creates an empty child on first access, but isDefined, delete and the setters work on the raw
 * fields, so calling a getter makes that slot defined. loadElement fetches a missing child by
 * numeric id from dsLoadContainer. writeDiff either compares each child with a reference or writes
 * it out whole, and clone and addSubDatasets walk the three children in the same order.
 */
package com.dalrotia.cdp.domain.security;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class OfficeProfileResponse_2 extends Dataset
{
  public final static String      DS_TYPE             = "com.dalrotia.cdp.domain.security.OfficeProfileResponse_2";
  public final static String      DS_VERSION          = "e911fa5a2c192e4939c692e9476bf";
  /**
   * Declares the three DatasetRef entries in the same order as CLASS_MEMBERS, and getDsDefinition
   * returns it unchanged.
   */
  private final static String     DS_DEFINITION       = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.security.OfficeProfileResponse_2\" xmlns=\"http://cdp.example/fwk/Dataset.xsd\" version=\"e911fa5a2c192e4939c692e9476bf\">\r\n\t<DataStructure>\r\n\t\t\t<DatasetRef name=\"SupplementaryData\" type=\"com.dalrotia.cdp.domain.security.SupplementaryData\"/>\t\t\t\t\r\n\t\t\t<DatasetRef name=\"ServiceFeeData\" type=\"com.dalrotia.cdp.domain.security.ServiceFeeData_2\"/>\t\t\t\t\r\n\t\t\t<DatasetRef name=\"GeneralData\" type=\"com.dalrotia.cdp.domain.security.GeneralData\"/>\t\t\t\t\r\n\t</DataStructure>\r\n</DatasetDefinition>";
  private final static String     SUPPLEMENTARYDATA_LIT   = "SupplementaryData";
  private final static String     SERVICEFEEDATA_LIT   = "ServiceFeeData";
  private final static String     GENERALDATA_LIT   = "GeneralData";
  /**
   * Positions here must match the ELT_ indices, so index 1 names ServiceFeeData, and loadElement
   * and isDefined map index 1 to _serviceFeeData.
   */
  private final static String   [] CLASS_MEMBERS      = {SUPPLEMENTARYDATA_LIT, SERVICEFEEDATA_LIT, GENERALDATA_LIT};
  public final int ELT_SUPPLEMENTARYDATA     = 0;
  public final int ELT_SERVICEFEEDATA     = 1;
  public final int ELT_GENERALDATA     = 2;
  /**
   * Passed to the base class as 0, and member 0 is the first of the three dataset references.
   */
  private final static int        FIRST_STRUCT_IDX    = 0;
  private SupplementaryData               _supplementaryData;
  private ServiceFeeData_2               _serviceFeeData;
  private GeneralData               _generalData;

  public OfficeProfileResponse_2() 
  {
    super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
  }

  /**
   * Never returns null, and after this call isDefined(ELT_SUPPLEMENTARYDATA) is true even if
   * nothing was loaded.
   */
  public SupplementaryData getSupplementaryData() 
  {
    if(_supplementaryData == null)
      _supplementaryData = new SupplementaryData();
    return(_supplementaryData);
  }

  public ServiceFeeData_2 getServiceFeeData() 
  {
    if(_serviceFeeData == null)
      _serviceFeeData = new ServiceFeeData_2();
    return(_serviceFeeData);
  }

  public GeneralData getGeneralData() 
  {
    if(_generalData == null)
      _generalData = new GeneralData();
    return(_generalData);
  }

  /**
   * A null argument makes the slot undefined again, just as delete does.
   */
  public void setSupplementaryData(SupplementaryData newVal) 
  {
   _supplementaryData = newVal;
  }

  public void setServiceFeeData(ServiceFeeData_2 newVal) 
  {
   _serviceFeeData = newVal;
  }

  public void setGeneralData(GeneralData newVal) 
  {
   _generalData = newVal;
  }

  /**
   * Ids outside 0..2, such as 3 or -1, fall through the switch and give false.
   */
  public boolean isDefined(int elementId) 
  {
    switch (elementId)
    {
      case ELT_SUPPLEMENTARYDATA : return(_supplementaryData != null);
      case ELT_SERVICEFEEDATA : return(_serviceFeeData != null);
      case ELT_GENERALDATA : return(_generalData != null);
    }
    return(false);
  }

  /**
   * A reference is used only when ignore_ref is false and oRef is an OfficeProfileResponse_2;
   * otherwise ref stays null and each child is written whole.
   */
  public void writeDiff(DsDiffCtxt dc, Object oRef)
  {
    OfficeProfileResponse_2 ref = null;
    if((!ignore_ref) && (oRef != null) && (oRef instanceof OfficeProfileResponse_2))
      ref = (OfficeProfileResponse_2) oRef;
    writeCtxtElement(dc, ref, "OfficeProfileResponse_2");
    if(ref != null) 
    {
      // Each child goes to the context together with its counterpart from the reference, so each
      // child is compared member by member instead of being replaced.
      dc.writeDiff(SUPPLEMENTARYDATA_LIT, _supplementaryData, ref._supplementaryData);
      dc.writeDiff(SERVICEFEEDATA_LIT, _serviceFeeData, ref._serviceFeeData);
      dc.writeDiff(GENERALDATA_LIT, _generalData, ref._generalData);
    }
    else 
    {
      if(ignore_ref) 
      {
        // When the reference is ignored, the context element is marked replace="1" and flushed
        // before the child references are added.
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
      }
      dc.addSubDatasetRef(SUPPLEMENTARYDATA_LIT, _supplementaryData);
      dc.addSubDatasetRef(SERVICEFEEDATA_LIT, _serviceFeeData);
      dc.addSubDatasetRef(GENERALDATA_LIT, _generalData);
    }
    // Closes the element opened by writeCtxtElement, whichever branch ran.
    dc.closeLastCtxtElement();
  }

  /**
   * ValueOrDataId is parsed as an integer dataset id, and a slot is filled from the container only
   * while it is still null and a container exists. If not, the getter returns the current child or
   * a new empty one. Input such as "abc" is caught and printed, and the method returns null.
   */
  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) 
  {
    try 
    {
      switch (ElementIdx)
      {
        case ELT_SUPPLEMENTARYDATA :

          if((_supplementaryData == null) && (dsLoadContainer != null))
            _supplementaryData = (SupplementaryData) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.security.SupplementaryData", Integer.parseInt(ValueOrDataId), true);

          return(getSupplementaryData());
        case ELT_SERVICEFEEDATA :
          if((_serviceFeeData == null) && (dsLoadContainer != null))
            _serviceFeeData = (ServiceFeeData_2) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.security.ServiceFeeData_2", Integer.parseInt(ValueOrDataId), true);

          return(getServiceFeeData());
        case ELT_GENERALDATA :
          if((_generalData == null) && (dsLoadContainer != null))
            _generalData = (GeneralData) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.security.GeneralData", Integer.parseInt(ValueOrDataId), true);

          return(getGeneralData());
      }
    }
    catch(NumberFormatException ex) 
    {
      System.out.println("[OfficeProfileResponse_2.loadElement] Invalid number: " + ValueOrDataId);
    }

    // Also reached for any index outside 0..2.
    return(null);
  }

  public void delete(int elementId) 
  {
    switch (elementId)
    {
      case ELT_SUPPLEMENTARYDATA :
        _supplementaryData = null;
        break;
      case ELT_SERVICEFEEDATA :
        _serviceFeeData = null;
        break;
      case ELT_GENERALDATA :
        _generalData = null;
        break;
    }
  }

  /**
   * A clone already registered in cc is returned at once, so a dataset reached twice while cloning
   * maps to a single copy.
   */
  public Dataset clone(DsCloneCtxt cc) 
  {
    OfficeProfileResponse_2 c = null;
    if(cc != null)
      c = (OfficeProfileResponse_2) cc.getClone(this);
    if(c != null) 
      return(c);
    c = new OfficeProfileResponse_2();
    // Without a context the result is a new, empty instance, and no children are copied.
    if(cc != null) 
    {
      // Registering c before cloning the children means a child that points back here gets c from
      // getClone instead of recursing again.
      cc.addClone(this, c);
      if(_supplementaryData != null) 
        c._supplementaryData = (SupplementaryData) _supplementaryData.clone(cc);
      if(_serviceFeeData != null) 
        c._serviceFeeData = (ServiceFeeData_2) _serviceFeeData.clone(cc);
      if(_generalData != null) 
        c._generalData = (GeneralData) _generalData.clone(cc);
    }
    return(c);
  }

  /**
   * Adds each non-null child to the container and then that child's own descendants, depth first,
   * in member order.
   */
  @Override
  public void addSubDatasets(DsContainer dc) 
  {
    if(_supplementaryData != null) 
    {
      dc.addDataset(_supplementaryData);
      _supplementaryData.addSubDatasets(dc);
    }
    if(_serviceFeeData != null) 
    {
      dc.addDataset(_serviceFeeData);
      _serviceFeeData.addSubDatasets(dc);
    }
    if(_generalData != null) 
    {
      dc.addDataset(_generalData);
      _generalData.addSubDatasets(dc);
    }
  }

  public String getDsDefinition()
  {
    return DS_DEFINITION;
  }
}
