/*
 * Prices a rebooking request and returns the answer as a data map. process builds a flow signature
 * and faring context, turns the request into a trip list, prices it, then runs the registered
 * post-processing services. A status message map, the trip list data and a decoded pricing
 * response make up the output. Any exception yields an error status map instead.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.decode.PricingResponseDecode;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.SimpleBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.SimpleRebookFeeService;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.RefundableService;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.pnrpricing.todictionary.TripListPnrPricingDataMapBuilder;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ProcessRebookPrice extends ProcessRebookFare
{

   /**
    * Called by process after the trip list is built and before pricing, so these services are in
    * place when applyPostProcessingServices runs.
    */
   @Override
   protected void declareServices()
   {

      addPostProcessingService(new RefundableService());

      addPostProcessingService(new SimpleRebookFeeService());
      addPostProcessingService(new SimpleBalanceService());

   }
   
   public DataMap process(final VerbHandler verbHandler, final DataMap fareRequest, final SiteContext siteContext) 
   {
      Log.info(this, "process(VerbHandler verbHandler, DataMap fareRequest, SiteContext siteContext)");
      
      // Stored before the try block because every catch path reads it back through m_siteContext
      // to build its error map.
      setSiteContext(siteContext);
      logDataMapInput(fareRequest);
      
      // 
      // Declare Local Variables
      //
      DataMap outputDataMap = null;
      // Declared outside the try block so the debug call at the end can use them; each stays null
      // if a failure comes before it is set.
      TripList tripList = null;
      DataMapBuilderContext dataMapBuilderContext = null;
      try
      {
         // This return leaves straight from the try block, so the debug info and output logging
         // below are skipped.
         if (verbHandler == null)
         {
            return getBusinessErrorMessageAndStatusAsDataMap(siteContext, "VerbHandler is null");
         }

         // The signature may be null; then no FLOW_SIGNATURE entry is written and the null still
         // goes to the context builder.
         FlowSignature flowSignature = createFlowSignature(fareRequest);
         if (flowSignature != null)
         {
            flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
            fareRequest.put("FLOW_SIGNATURE", flowSignature.toDataMap());
         }

         ContextBuilderInterface faringContextBuilder = createFaringContextBuilder(fareRequest, siteContext, flowSignature);

         FareContext faringContext = faringContextBuilder.createFareContext(verbHandler);
         // Created before pricing so the debug info call still gets a builder context if a later
         // step throws.
         dataMapBuilderContext = faringContextBuilder.createDataMapBuilderContext();

         setFareContext(faringContext);

         tripList = initializeEntity(fareRequest);
         declareServices();
         price(fareRequest, tripList);
         applyPostProcessingServices(tripList);
         
         // 
         // Format Tld Result for Output!
         // 
         outputDataMap = ListMessageHandler.computeListMessageWithStatus(getFareContext().getErrorList(), getFareContext().getSiteContext());
         // Built again after pricing and post-processing, replacing the earlier context for the
         // output build.
         dataMapBuilderContext = faringContextBuilder.createDataMapBuilderContext();
         DataMapBuilderInterface dataMapBuilder = TripListPnrPricingDataMapBuilder.getInstanceOf();
         // putAll lets trip list keys overwrite same-named keys from the status map.
         outputDataMap.putAll(dataMapBuilder.build(tripList, dataMapBuilderContext));
         
         // Decode the pricing response
         PricingResponseDecode fare = new PricingResponseDecode (fareRequest);
         // The decoder reads the original request and writes its result into the output map in
         // place.
         fare.decode(outputDataMap, siteContext);

      }
      catch (FareFunctionalException fareFunctionalException) 
      {
         // Each fare exception case becomes an error list through handleFareBaseException; any
         // output built so far is dropped.
         ErrorList err = handleFareBaseException(fareFunctionalException);
         outputDataMap = ListMessageHandler.computeListMessageWithStatus(err, m_siteContext);
      }
      catch (FareTechnicalException fareTechnicalException) 
      {
         ErrorList err = handleFareBaseException(fareTechnicalException);
         outputDataMap = ListMessageHandler.computeListMessageWithStatus(err, m_siteContext);
      }
      catch (FareBaseException fareBaseException)
      {
         ErrorList err = handleFareBaseException(fareBaseException);
         outputDataMap = ListMessageHandler.computeListMessageWithStatus(err, m_siteContext);
      }
      catch (Exception exception)
      {
         // Programming error or other
         Log.error(this, "Runtime exception in process method", exception);
         // Any other exception gets a fresh error list holding one BUSINESS_ERROR user message.
         ErrorList err = new ErrorList();
         ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", err);
         outputDataMap = ListMessageHandler.computeListMessageWithStatus(err, m_siteContext);
      }
      // Runs after success and after every caught exception.
      TripListDataMapBuilder.addDebugInfoInPricingOutput(outputDataMap, tripList, dataMapBuilderContext);
      logDataMapOutput(outputDataMap);
      return outputDataMap;
   }
   
    /**
     * This part of the code do not apply on Pricer execution flow,
     * so it does not do anything.
     */    
    protected void setSegmentId(DataMap fareRequest) {}
 
}
