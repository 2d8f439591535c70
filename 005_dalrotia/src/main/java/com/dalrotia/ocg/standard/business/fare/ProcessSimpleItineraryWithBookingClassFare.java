package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Fare entry point for a simple itinerary with booking classes. It drops surface segments and maps
 * the first requested currency to CURRENCY_TO.
 */
public class ProcessSimpleItineraryWithBookingClassFare extends ProcessFare
{
   private static Logger s_logger = LoggerFactory.getLogger(ProcessSimpleItineraryWithBookingClassFare.class);

   /**
    * This method is the Entry point of the Business to get the fares
    * for a booking class.
    * @param fareRequest the wrapper of the request
    * @param siteContext the site context
    * @param verbHandler the verb handler. Can be null
    * @return the wrapper of the fare result
    */
   public FareBeanResponseInterface process(final DataMap fareRequest,
                                            final SiteContext siteContext,
                                            final VerbHandler verbHandler)
   {
      if (s_logger.isInfoEnabled()) 
      {
         s_logger.info("process(DataMap fareRequest, SiteContext siteContext, VerbHandler verbHandler)");
      }

      // set the verbhandler in the DataMap
      if (verbHandler != null)
      {
         // The handler travels to the parent flow inside the caller's request map. When it is null
         // nothing is stored, so any VERB_HANDLER already in the map is kept.
         fareRequest.put("VERB_HANDLER", verbHandler);
      }

      return super.process(fareRequest, siteContext);
   }

   /**
    * Do all necessary checks on the input to have an barely important
    * information for the business
    * @param fareRequest the wrapper of the request
    * @param siteContext the site context
    * @param errorList the errorList that may be updated by the checks
    * @return the result of the input checks
    * @throws FareFunctionalException if the input is corrupted
    */
   @Override
   protected boolean checkInput(final DataMap fareRequest,
                                final SiteContext siteContext,
                                final ErrorList errorList) throws FareFunctionalException
   {
      if (s_logger.isInfoEnabled()) 
      {
         s_logger.info("checkInput(DataMap fareRequest, SiteContext siteContext)");
      }
      
      // Surface segments are removed from the request before the data checks run, so they are
      // never validated.
      removeSurfaceSegments(fareRequest);
      // 11: simple itinerary with booking class
      return DataCheckHandler.checkInput(fareRequest, siteContext, errorList,
                                         11);
   }

   @Override
   protected void preProcessDataMapIn(final DataMap fareRequest,
                                      final SiteContext siteContext,
                                      final FlowSignature flowSignature)
   {
      super.preProcessDataMapIn(fareRequest, siteContext, flowSignature);
      // This mapping runs after the parent's preprocessing, so CURRENCY_TO set here replaces any
      // value already in the request.
      mapInputTags(fareRequest);
   }
 
   /**
    * Map InputTags to Internal tags for convenience
    * @param fareRequest
    */
   private void mapInputTags(final DataMap fareRequest)
   {
      // Put first currency of LIST_CURRENCY As currency to 
      DataList currencyDL = fareRequest.getAsDataList ("LIST_CURRENCY");
      // Only the first currency entry is used. A missing or empty list, or a first entry without
      // CODE, leaves CURRENCY_TO unchanged.
      if (currencyDL != null && !currencyDL.isEmpty())
      {
         DataMap firstCurrencyDM = currencyDL.getDataMapAt (0).getDataMap ("CURRENCY");
         if (firstCurrencyDM != null && firstCurrencyDM.isThere("CODE"))
         {
            fareRequest.put ("CURRENCY_TO", firstCurrencyDM.getString ("CODE"));
         }
      }
   }
}
