package com.dalrotia.ocg.standard.business.farecommon.extern;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helper class for OB Fee business objects
 */
public class OBFeeHelper {
    public static Logger s_logger = LoggerFactory.getLogger(OBFeeHelper.class);
    /**
     * Set the default state of an OB Fee object:
     * - APPLIED if its type of OB fee is "T"
     * - ON_REQUEST otherwise
     * @param obFee the OB Fee to update
     */    
    public static void updateDefaultOBFeeState(OBFee obFee) {
        s_logger.info("OBFeeHelper.updateDefaultOBFeeState()");
        
        // A null type of OB fee falls to ON_REQUEST, because equalsIgnoreCase is called on the
        // literal.
        if("T".equalsIgnoreCase(obFee.getTypeOfOBFee())) {
            obFee.setState(OBFeeState.APPLIED);
        }
        else {
            obFee.setState(OBFeeState.ON_REQUEST);
        }        
    }
    
    /**
     * Check if there is a list of OB Fee in the list of all the fees
     * @param listFee the list of fees
     * @return true if at least one OB Fee is in the list
     */    
    public static boolean isOBFeesInTheList(List listFee) {
        s_logger.info("OBFeeHelper.isOBFeesInTheList()");
        
        if(listFee != null) {
            for(int i=0;i<listFee.size(); i++)
            {
                // Every element must be a Fee or the cast throws ClassCastException. Null elements
                // are skipped by instanceof.
                Fee fee = (Fee) listFee.get(i);
                if(fee instanceof OBFee) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Merge the OB Fee with same commercial code and same BIN Range (if BIN Range exists)
     * @param listFee the list of fees, updated in place
     */    
    public static void updateOBFeeList(List listFee) {
        s_logger.info("OBFeeHelper.updateOBFeeList()");
        
        if(listFee != null) {
            // Each OB fee absorbs every later OB fee with the same applicability. The earliest one
            // in list order is the one kept.
            for(int i=0;i<listFee.size(); i++)
            {
                Fee feeToKeep = (Fee) listFee.get(i); 
                if(feeToKeep instanceof OBFee) {
                    OBFee obFeeToKeep = (OBFee) feeToKeep;
                
                    // j only advances when nothing is removed, because a removal shifts the next
                    // candidate into position j.
                    for(int j=i+1;j<listFee.size();)
                    {
                        Fee feeToRemove = (Fee) listFee.get(j);
                        if(feeToRemove instanceof OBFee) {
                            OBFee obFeeToRemove = (OBFee) feeToRemove;
                            if(haveOBFeesSameApplicability(obFeeToKeep, obFeeToRemove))
                            {
                                ValueDescriptor valueDescriptorToKeep = obFeeToKeep.getFirstValue();
                                ValueDescriptor valueDescriptorToAdd = obFeeToRemove.getFirstValue();
                                
                                // type code 0: values are summed, otherwise the merged value replaces the kept one
                                if(valueDescriptorToAdd.getTypeCode() == 0)
                                {
                                    valueDescriptorToKeep.setFloatValue(valueDescriptorToAdd.getFloatValue()
                                                                        + valueDescriptorToKeep.getFloatValue());
                                }
                                else
                                {
                                    valueDescriptorToKeep.setFloatValue(valueDescriptorToAdd.getFloatValue());
                                }
    
                                listFee.remove(obFeeToRemove);
                            }
                            else
                            {
                                j++;
                            }
                        }
                        else
                        {
                            j++;
                        }
                    }
                }
            }
        }   
    }
    
    /**
     * Checks the commercial code and BIN Range (if exists) 
     * Returns true if both OB Fee have same applicability
     * @param obFee1 the first OB Fee
     * @param obFee2 the second OB Fee
     * @return true if both have the same applicability
     */    
    public static boolean haveOBFeesSameApplicability(OBFee obFee1, OBFee obFee2) {
        // A null code on the first fee never matches. BIN ranges match when they are equal or both
        // null.
        return obFee1.getCode()!=null && obFee1.getCode().equals(obFee2.getCode()) &&
               ((obFee1.getBinRange()!=null && obFee1.getBinRange().equals(obFee2.getBinRange())) ||
                       (obFee1.getBinRange()==null && obFee2.getBinRange()==null));
    }
    
    /**
     * Returns only the OB Fee from the list
     * @param listFee the list of fees
     * @return the OB Fees of the list
     */    
    public static List getListOBFee(List listFee) {
        List listOBFee = new ArrayList();
        
        if(listFee != null) {
            for(int i=0;i<listFee.size(); i++)
            {
                Fee feeToKeep = (Fee) listFee.get(i); 
                if(feeToKeep instanceof OBFee) {
                    listOBFee.add(feeToKeep);
                }
            }
        }
        
        return listOBFee;
    }

    /**
     * Retrieve the commercial name of an OB Fee code
     * @param siteContext the site context
     * @param obFeeCode code of OB Fee 
     * @return the commercial name corresponding to the obFeeCode, or empty if none
     * @throws FareSQLException
     */    
    public static String getLanguageCommercialName(SiteContext siteContext,String obFeeCode) throws FareSQLException {
        s_logger.info("OBFeeHelper.getCommercialNameFromStoreProc()");
        
       Map loadedMap = FareDatabaseHandler.getMapCommercialNameFromStoreProc(siteContext);
        
       // An unknown code yields an empty string rather than null. The loaded map must not be null.
       return loadedMap.get(obFeeCode) == null ? "" : (String)loadedMap.get(obFeeCode);
    }
    
    /**
     * Removes the fees of type code 2 and 9 from the list unless they are to be shown
     * @param siteContext the site context
     * @param showCCAndTktFees true to keep these fees
     * @param listFee the list of fees, updated in place
     */    
    public static void filterCCFeeAndTKTFee(SiteContext siteContext, boolean showCCAndTktFees, List listFee){
        // A null list, or a request to show these fees, leaves the list untouched.
        if(null == listFee || showCCAndTktFees){
            return;
        }
        
        for(int i = 0; i < listFee.size();i++){
            Fee fee = (Fee)listFee.get(i);
            // Null entries are kept.
            if(null != fee && ( 2 == fee.getTypeCode() || 9 == fee.getTypeCode())){
                listFee.remove(fee);
                // Steps back so the element shifted into position i after the removal is not
                // skipped.
                i--;
            }
        }
        
    }

    
}
