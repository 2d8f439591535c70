/*
 * Decodes one RBD entry in several steps. String decoders handle RBD, the traveller types,
 * availability, fare basis, fare type and corporate id, and a list check handles
 * LIST_REQUESTED_DISCOUNT. An optional cabin decoder runs last. A mandatory null map ends the
 * check at once; otherwise every decoder runs regardless of earlier failures, and the method
 * returns false if any of them did.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DecodeListRBD extends RgDataMapCheck
{
    /**
     * Stays null unless the package-private constructor built it; then doCheck also runs the cabin
     * decoder on the RBD and CABIN tags with the given flight map and resolver.
     */
    private DecodeRBDCabin m_RBDCabin = null;
    
    public DecodeListRBD(String inTag, boolean mandatory)
    {
        super(inTag, mandatory);
    }
    
    /**
     * Package-private and the only path that enables cabin decoding, so callers using the public
     * constructor get no cabin step.
     */
    DecodeListRBD(String inTag, boolean mandatory, DataMap flightMap, CabinFromRBDResolver rbdSolver)
    {
        this(inTag, mandatory);
        m_RBDCabin  = new DecodeRBDCabin( "RBD", true, "CABIN", true, flightMap, rbdSolver);
    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean success = true;

        // A missing mandatory map fails at once without running any decoder; a missing optional
        // map falls through.
        if ((dataMap == null) && isMandatory()) 
        {
            success = false;
            return success;
        }
        
        // RBD 
        DecodeString decodeRBD = new DecodeString("RBD", true, "RBD", true);
        // Only RBD is guarded against a null map; the decoders below are called with the map even
        // when it is null and optional.
        if( dataMap != null ) 
        {
            if( ! decodeRBD.doCheck(dataMap, errorList, ctx, outputDataMap) ) 
            {
                success = false;
            }
        }
        
        // TRAVELLER_TYPE
        DecodeString decodeTravType = new DecodeString("TRAVELLER_TYPE", true, "TRAVELLER_TYPE", true);
        if( ! decodeTravType.doCheck(dataMap, errorList, ctx, outputDataMap) ) 
        {
            success = false;
        }
        
        // PRICED_TRAVELLER_TYPE
        DecodeString decodePricedTravType = new DecodeString("PRICED_TRAVELLER_TYPE", true, "PRICED_TRAVELLER_TYPE", true);
        if( ! decodePricedTravType.doCheck(dataMap, errorList, ctx, outputDataMap) ) 
        {
            success = false;
        }
        
        // LIST_REQUESTED_DISCOUNT
        RgDataListCheck decodeListRequestedDiscount = new RgDataListCheck("LIST_REQUESTED_DISCOUNT",
                new DecodeString("LIST_REQUESTED_DISCOUNT", false, "LIST_REQUESTED_DISCOUNT", true),
                "LIST_REQUESTED_DISCOUNT", true );
        if( ! decodeListRequestedDiscount.doCheck(dataMap, errorList, ctx, outputDataMap) ) 
        {
            success = false;
        }
        
        // AVAIL_STATUS
        DecodeString decodeAvlStatus = new DecodeString("AVAIL_STATUS", true, "AVAIL_STATUS", true);
        if( ! decodeAvlStatus.doCheck(dataMap, errorList, ctx, outputDataMap) ) 
        {
            success = false;
        }
        
        // FARE_BASIS
        DecodeString fareBasis = new DecodeString("FARE_BASIS", true, "FARE_BASIS", true);
        if( ! fareBasis.doCheck(dataMap, errorList, ctx, outputDataMap) ) 
        {
            success = false;
        }
        
        // FARE_TYPE
        DecodeString fareType = new DecodeString("FARE_TYPE", true, "FARE_TYPE", true);
        if( ! fareType.doCheck(dataMap, errorList, ctx, outputDataMap) ) 
        {
            success = false;
        }
        
        // CORPORATE_ID
        DecodeString corporateId = new DecodeString("CORPORATE_ID", false, "CORPORATE_ID", true);
        // CORPORATE_ID is the one scalar field here built with mandatory set to false.
        if( ! corporateId.doCheck(dataMap, errorList, ctx, outputDataMap) ) 
        {
            success = false;
        }
        
        // "CABIN"
        if( m_RBDCabin != null && ! m_RBDCabin.doCheck(dataMap, errorList, ctx, outputDataMap) ) 
        {
            success = false;
        }
        
        return success;
    }
}
