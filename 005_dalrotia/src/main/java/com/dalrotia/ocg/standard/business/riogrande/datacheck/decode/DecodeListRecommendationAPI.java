package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class implements the decode/standardization of the 
 * LIST_RECOMMENDATION detailed fare pricing sub-parameters. 
 * The following parameters are decoded and standardized:
 * <ul>
 * <li> RECOMM_REF
 * <li> REQUESTED_SEGMENT
 * <li>LAST_TICKET_DATE
 * <li>LIST_DETAILED_FARE
 * <li>LIST_PRICING_MESSAGE_API
 * <li> LIST_VALIDATING_SUPPLIER
 * </ul>
 */  
class DecodeListRecommendationAPI extends RgDataMapCheck
{
    /**
     * Built once in the constructor and reused on every doCheck. The same segment decoder and
     * resolver therefore serve all recommendations checked by this instance.
     */
    RgDataListCheck m_myDecodedReqSegCheck = null;
    
    CabinFromRBDResolver m_rbdSolver = null;

    /**
     * Null until the first doCheck. After that it holds the SITE_USE_PREFERRED_FARES site
     * parameter for the life of this instance.
     */
    Boolean m_preferredFaresUsed = null;

    /**
     * Constructor.
     * @param inTag --String I. input tag
     * @param mandatory --boolean I. indication if input tag is mandatory.
     * @param rbdSolver --CabinFromRBDResolver I. resolver of cabins from RBDs.
     */
    DecodeListRecommendationAPI(String inTag, boolean mandatory, CabinFromRBDResolver rbdSolver)
    {
        super(inTag, mandatory);
       
        // Create decode object for the REQUESTED_SEGMENT list data.
        m_myDecodedReqSegCheck =
            new RgDataListCheck("REQUESTED_SEGMENT", 
                                   new DecodeRequestedSegment("REQUESTED_SEGMENT", true, rbdSolver), 
                                   "REQUESTED_SEGMENT",
                                   true);

        // The segment decoder was given this same resolver, so a deferral set on it in doCheck
        // applies while segments are decoded.
        m_rbdSolver = rbdSolver;                    
    }

    /**
     * Do the decode.
     * @param dataMap --DataMap I/O input data map.
     * @param errorList --ErrorList I/O the return error messages
     * @param ctx --SiteContext I. the Context where the check is done. 
     * @param outputDataMap --DataMap I/O output DataMap.
     * @return true if all decodes succeeded, false otherwise.
     */  
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        // Every step runs even after a failure so that errors are gathered. The result is false if
        // any step failed.
        boolean success = true;
        // A missing mandatory map fails at once, before anything is written to the output map.
        if ((dataMap == null) && isMandatory())
        {
            success = false;
            return success;
        }
        
        // RECOMM_PRICE
        DecodeRecommPrice decodeRecommPrice
            = new DecodeRecommPrice("RECOMM_PRICE_API", "RECOMM_PRICE", true, true);
        // The input and output keys differ: RECOMM_PRICE_API is written out as RECOMM_PRICE.
        if (!decodeRecommPrice.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }
        
        // LIST_MSG_API
        RgDataListCheck mylistMsgAPICheck =
            new RgDataListCheck("LIST_MSG_API", 
                                   new DecodeListMsgAPI(), 
                                   "LIST_MSG",
                                   true);
        // Each element of LIST_MSG_API goes through DecodeListMsgAPI, and the list is written out
        // as LIST_MSG.
        if (!mylistMsgAPICheck.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }
        
        // LIST_DETAILED_FARE 
        RgDataListCheck pListDetailedFareCheck =
                    new RgDataListCheck("LIST_DETAILED_FARE", 
                                        new DecodeListDetailedFare("LIST_DETAILED_FARE", true), 
                                           "LIST_DETAILED_FARE",
                                           true);
        if (!pListDetailedFareCheck.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }
        
        // For ENHANCED_AIRIMP, defer cabin resolution until the RBDs of
        // the requested segments have been decoded.
        if ( m_rbdSolver.getIsEnhancedAirimp() )
        {
            // This must be set before REQUESTED_SEGMENT is decoded. Set afterwards, the segments
            // would already have resolved their cabins.
            m_rbdSolver.setDeferCabinResolution(true);
        }

        // REQUESTED_SEGMENT    
        if (!m_myDecodedReqSegCheck.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }

        // Resolve deferred cabin.
        if ( m_rbdSolver.deferCabinResolution() )
        {
            // Runs only after all requested segments are decoded, so every RBD is available. A
            // failure here only marks the result false.
            if (!m_rbdSolver.doDeferredDecodeRBDCabin())
            {
                success = false;
            }
        }
        
        // RECOMM_REF
        DecodeRef decodeRecommRef =
            new DecodeRef("RECOMM_REF", true, "RECOMM_REF", true);
        if (!decodeRecommRef.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }

        // RECOMM_CARRIER
        DecodeRecommCarrier decodeRecommCarrier =
            new DecodeRecommCarrier("RECOMM_CARRIER", false, "RECOMM_CARRIER", true);
        if (!decodeRecommCarrier.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }
        
        // LAST_TICKET_DATE
        DecodeStringDate decodeLastTicketDate =
            new DecodeStringDate("LAST_TICKET_DATE", false, 
                              "LAST_TICKET_DATE", true);
        if (!decodeLastTicketDate.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }
        
        // LIST_PRICING_MESSAGE
        RgDataListCheck decodeListPricingMessage =
                    new RgDataListCheck("LIST_PRICING_MESSAGE_API", 
                                        new DecodeListPricingMessageAPI("LIST_PRICING_MESSAGE_API", false),
                                           "LIST_PRICING_MESSAGE",
                                           true);
        // Each message goes through DecodeListPricingMessageAPI, and the list is written out as
        // LIST_PRICING_MESSAGE.
        if (!decodeListPricingMessage.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }

        // LIST_VALIDATING_SUPPLIER
        RgDataListCheck decodeValidatingCarriers =
            new RgDataListCheck("LIST_VALIDATING_SUPPLIER",
                new DecodeAirline("LIST_VALIDATING_SUPPLIER", false, "LIST_VALIDATING_SUPPLIER", true),
                "LIST_VALIDATING_SUPPLIER", true);
        if (!decodeValidatingCarriers.doCheck(dataMap, errorList, ctx, outputDataMap)) 
        {
           success = false;
        }
        
        // ticketGroup
        // NB: it is just forwarded.
        if ( dataMap.containsKey("ticketGroup") == true )
        {
            // ticketGroup is not decoded; the list is placed in the output under the same key.
            DataList myTicketGroup = dataMap.getAsDataList("ticketGroup");
            outputDataMap.put("ticketGroup", myTicketGroup);
        }

        // FARE_QUOTE_GROUP_ID
        Integer fareQuoteGroupIdIntToForward = dataMap.getInteger("FARE_QUOTE_GROUP_ID");
        // FARE_QUOTE_GROUP_ID has no decoder. A missing value fails the check without adding
        // anything to the error list here, and nothing is written out.
        if(fareQuoteGroupIdIntToForward == null) 
        {
            success = false;
        }
        else
        {
            outputDataMap.put("FARE_QUOTE_GROUP_ID", fareQuoteGroupIdIntToForward);
        }
        
        // PREFERRED_FARES_USED
        if (m_preferredFaresUsed == null)
        {
            // Looked up lazily and only once per instance. Later calls reuse the cached value even
            // if the site parameter changes.
            initPreferredFaresUsed(ctx);
        }
        // Unboxing throws NullPointerException if the site lookup returned null.
        boolean preferredFaresUsed = m_preferredFaresUsed.booleanValue();
        // The single site flag is passed for both boolean arguments of the decoder.
        DecodeBoolean decodePreferredFaresIndicator =
            new DecodeBoolean("PREFERRED_FARES_USED", preferredFaresUsed, "PREFERRED_FARES_USED", preferredFaresUsed);
        if (!decodePreferredFaresIndicator.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            success = false;
        }
        
        // PTC_DISCOUNTED
        outputDataMap.put("PTC_DISCOUNTED", dataMap.getBool("PTC_DISCOUNTED"));   
        
        return success;
    }

    /**
     * Inits preferred fares flag.
     * 
     * @param ctx --SiteContext I Site Context.
     */
    private void initPreferredFaresUsed(SiteContext ctx)
    {
        // Reads the site parameter that decides how PREFERRED_FARES_USED is decoded.
        m_preferredFaresUsed = FareDatabaseHandler.getBooleanParameter(ctx, "SITE_USE_PREFERRED_FARES");
    }
}
