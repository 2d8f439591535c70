package com.dalrotia.ocg.standard.business.air.availability.output.award;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.RbdToCabinCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.decoder.AirlineDecodeCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.decoder.EquipmentDecoder;
import com.dalrotia.ocg.standard.business.air.availability.output.decoder.LocationDecodeCheck;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Map;

/**
 * Decodes a segment and checks its RBDs against the database cabins.
 */
public class DecodeSegmentItem extends DataMapCheck
{
  private RbdToCabinCheck m_rbdToCabinCheck;
  
  public DecodeSegmentItem(DataMap dmGlobalPreferences, LocationDecoder locationDecoder, Map airlineCache, Map equipmentCache)
  {
    // Decode locations
    addCheck(new LocationDecodeCheck(locationDecoder));

    // Decode airlines
    addCheck(new AirlineDecodeCheck("AIRLINE", airlineCache));

    // Decode other airlines
    addCheck(new AirlineDecodeCheck("OTHER_AIRLINE", airlineCache));

    // Decode equipments
    addCheck(new EquipmentDecoder("EQUIPMENT", equipmentCache));
    
    //We check that the RBD returned by Central System is supported by BE.
    m_rbdToCabinCheck = new RbdToCabinCheck(new DataMap(), dmGlobalPreferences, locationDecoder);
  }

  /*
   * @see DataMapCheck#doCheck(DataList, int, ErrorList, SiteContext, DataMap)
   */
  public boolean doCheck(DataList dataList, int position,
      ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
  {
    // Location, airline and equipment decoding run first. Only their result is returned, and the
    // RBD comparison below never changes it.
    boolean bResult = super.doCheck(dataList, position, errorList, ctx, outputDataMap);  
    DataMap dmSegment = dataList.getDataMapAt(position);
    
    if(dmSegment.isThere("LIST_CABIN"))
    {
      // The cabins returned by Central System are removed, so they cannot be confused with the
      // LIST_CABIN read back after the RBD check. Cabins without LIST_RBD add nothing.
      DataList dlGDSCabins = (DataList) dmSegment.remove("LIST_CABIN");
      DataList dlFlatRBDs = new DataList();
      for(int i = 0; i < dlGDSCabins.getElementCount(); i++)
      {
        DataList dlTmp = dlGDSCabins.getDataMapAt(i).getAsDataList("LIST_RBD");
        if(dlTmp != null)
          dlFlatRBDs.addAll(dlTmp);
      }
      
      dmSegment.put("LIST_RBD", dlFlatRBDs);
      
      m_rbdToCabinCheck.doCheck(dmSegment, errorList, ctx, outputDataMap);
      // These are the cabins left in the segment once the RBD check has run on the flattened RBD
      // list.
      DataList dlCalculatedCabins = dmSegment.getAsDataList("LIST_CABIN");
      
      compareRbdFromCS (dlGDSCabins, dlCalculatedCabins);
    }
    return bResult;
  }
  
  /**
   * @param dlCSCabins the cabins returned by Central System
   * @param dlBECabins the cabins calculated from the database
   */
  private void compareRbdFromCS(DataList dlCSCabins, DataList dlBECabins)
  {
    for(int i = 0; i < dlCSCabins.getElementCount(); i++)
    {
      DataMap dmCSCabin = dlCSCabins.getDataMapAt(i);
      String strCSCabin = dmCSCabin.getString("CABIN");
      DataList dlCSRbd = dmCSCabin.getDataList("LIST_RBD");
      for(int j = 0; j < dlCSRbd.getElementCount(); j++)
      {
        String strCSRBD = dlCSRbd.getDataMapAt(j).getString("RBD");
        if(!verifyRBD(strCSRBD, strCSCabin, dlBECabins))
          FunctionalLogger.log(this, 21, "AwardBusiness", -1, "The RBD '"+strCSRBD+"' doesn't have the same cabin in Central System and in the database.");
      }      
    }
    
  }

  /**
   * @param strCSRbd the RBD returned by Central System
   * @param strCScabin the cabin returned by Central System for this RBD
   * @param dlBECabins the cabins calculated from the database
   * @return false if the RBD is found in the database under another cabin
   */
  private boolean verifyRBD(String strCSRbd, String strCScabin, DataList dlBECabins)
  {
    for(int i = 0; i < dlBECabins.getElementCount(); i++)
    {
      DataMap dmBECabin = dlBECabins.getDataMapAt(i);
      String strBECabin = dmBECabin.getString("CABIN");
      // A database cabin of R is compared as E.
      if(strBECabin.equalsIgnoreCase("R")) //special case of R
        strBECabin = "E";
      DataList dlBERbd = dmBECabin.getDataList("LIST_RBD");
      for(int j = 0; j < dlBERbd.getElementCount(); j++)
      {
        String strBERbd = dlBERbd.getDataMapAt(j).getString("RBD");
        if(strBERbd.equalsIgnoreCase(strCSRbd))
        {
          return strBECabin.equalsIgnoreCase(strCScabin);
        }
      }      
    }
    
    // An RBD unknown to the database is logged but treated as matching.
    FunctionalLogger.log(this, 21, "AwardBusiness", -1, "An RBD returned by Central System couldn't be found in our database");
    
    return true;    
  }
}
