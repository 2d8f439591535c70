package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.fareless.ProcessFareLess;
import com.dalrotia.ocg.standard.business.fare.rebooking.ProcessRebookingFamilyPricerFare;
import com.dalrotia.ocg.standard.business.fare.rebooking.ProcessRebookingFlexPricerFare;
import com.dalrotia.ocg.standard.business.fare.redemption.ProcessRedemptionFlexPricerFare;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.ProcessTicketChangerFare;
import com.dalrotia.ocg.standard.business.fare.travelpass.TravelPassFaringProcess;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.credit.ProcessCredit;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.ticketchanger.partialrefund.ProcessPartialRefundFare;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The fare dispatcher.
 * Its purpose is to return the most adequate ProcessFare, based on the fare request
 */
public class ProcessFareDispatcher {

  /** logger of the class */
  private static Logger s_logger = LoggerFactory.getLogger(ProcessFareDispatcher.class);

  /**
   * Simple method that takes the flow signature or the creation mode in the fare request and returns
   * the appropriate instance of ProcessFare
   * @param fareRequest
   * @param siteContext
   * @return The appropriate ProcessFare object
   */
  public ProcessFare getProcessFare(DataMap fareRequest, SiteContext siteContext) {
    ProcessFare processFare;

    // Get the flow signature from input
    DataMap flowSignatureDM = fareRequest.getDataMap("FLOW_SIGNATURE");
    // A missing or empty FLOW_SIGNATURE falls back to the creation mode.
    if (flowSignatureDM != null && !flowSignatureDM.isEmpty()) {
      FlowSignature flowSignature = new FlowSignature(flowSignatureDM);

      // The checks below are ordered and the first match wins; partial refund is tested before all
      // others and returns at once.
      if (DispatcherTool.isPartialRefundFlow(flowSignature))
        return new ProcessPartialRefundFare();

      if (DispatcherTool.eVoucherFlowCheck(flowSignature)) {
        processFare = new ProcessRedemptionFlexPricerFare();
      } else if (DispatcherTool.ticketChangerFlowCheck(flowSignature) ||
          DispatcherTool.flexPricerTicketChangerFlowCheck(flowSignature) ||
          DispatcherTool.ticketChangerUpgradeFlowCheck(flowSignature) ||
          DispatcherTool.ticketChangerUpgradeRevenueFlowCheck(flowSignature)) {
        processFare = new ProcessTicketChangerFare();
      } else if (DispatcherTool.oneShotMultipleFareFlowCheck(flowSignature)) {
        processFare = new ProcessSplitConcurrentFare();
      } else if (DispatcherTool.multiCarrierCorpSplitFlowCheck(flowSignature)) {
        processFare = new ProcessSplitFare();
      } else if (DispatcherTool.isTPTPCRebooking(fareRequest)) {
        processFare = new TravelPassFaringProcess();
      } else if (DispatcherTool.scheduleDrivenFlowCheck(flowSignature)) {
        processFare = new ProcessFare();
      } else if (DispatcherTool.flexPricerRebookFlowCheck(flowSignature)) {
        processFare = new ProcessRebookingFlexPricerFare();
      } else if (DispatcherTool.flexPricerCreationForRebookingFlowCheck(flowSignature)) {
        processFare = new ProcessFlexPricerFareForRebooking();
      } else if (DispatcherTool.familyPricerRebookFlowCheck(flowSignature)) {
        processFare = new ProcessRebookingFamilyPricerFare();
      } else if (DispatcherTool.familyPricerCreationForRebookingFlowCheck(flowSignature)) {
        processFare = new ProcessFamilyPricerFareForRebooking();
      } else if (DispatcherTool.farelessFlowCheck(flowSignature) ||
                 DispatcherTool.disruptionFlowCheck(flowSignature)) {
        processFare = new ProcessFareLess();
      } else if (DispatcherTool.faringForFareConditions(flowSignature) &&
          flowSignature!=null &&
          flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)) {
        // Fare conditions carrying the ticket changer feature must be tested before the plain
        // fare-conditions branch below, which would otherwise catch them.
        processFare = new ProcessTicketChangerFare();
      } else if (DispatcherTool.faringForFareConditions(flowSignature)) {
        processFare = new ProcessFare();
      } else if (DispatcherTool.standalonePNRCreationFlowCheck(flowSignature)){
        processFare = new ProcessFareLess();
      } else {
        // A signature that matches no flow also falls back to the creation mode.
        processFare = determineProcessFareFromCreationMode(fareRequest, siteContext);
      }
    } else {
      // No flow signature
      processFare = determineProcessFareFromCreationMode(fareRequest, siteContext);
    }
    return processFare;
  }

  /**
   * No flow signature was provided. Let's use the creation mode to call the right process
   * @param fareRequest
   * @param siteContext
   * @return ProcessFare subclass
   */
  private ProcessFare determineProcessFareFromCreationMode(DataMap fareRequest, SiteContext siteContext) {
    ProcessFare processFare = null;
    Integer mode = getCreationMode(fareRequest, siteContext);
    // The resolved mode, including the default 0, is written back so later steps read the same
    // value.
    fareRequest.put("CREATION_MODE", mode);
    // Modes not listed here, such as 0, 6, 80 and 81, take the default branch.
    switch (mode.intValue()) {
      //REBOOKING FLEX
      case 21: //21-Flex Pricer
    	  processFare = new ProcessFlexPricerFareForRebooking();
    	  break;
      case 22: //22-Rebooking Flex Pricer
    	  processFare = new ProcessRebookingFlexPricerFare();
    	  break;
      case 31: //31-Faring without cancel fare for standalone Commands
    	  processFare = new ProcessFareLess();
    	  break;
      case 32: //32-Faring without cancel fare involving price commands
    	  processFare = new ProcessFareLess();
    	  break;
      case 10: //10-Family Pricer Fare for rebooking
    	  processFare = new ProcessFamilyPricerFareForRebooking();
    	  break;
      case 11: //11-Family Pricer Rebooking
    	  processFare = new ProcessRebookingFamilyPricerFare();
    	  break;
      default:
        // The default uses the credit variant only when the site allows those credits.
        if (ProcessCredit.isAllowBluebizCredits(siteContext)) {
          processFare = new ProcessCreditFare();
        } else {
          processFare = new ProcessFare();
        }
    }
    return processFare;
  }

  /**
   * Check creation mode.
   * @param fareRequest
   * @param siteContext
   */
  private Integer getCreationMode(DataMap fareRequest, SiteContext siteContext) {
    s_logger.info("getCreationMode(DataMap fareRequest)");

    // Null when the request has no CREATION_MODE.
    Integer creationMode = fareRequest.getInteger("CREATION_MODE");

    // Fare details output activated on the site
    if (FareDatabaseHandler.getBooleanParameter(siteContext,"SITE_FARE_DETAILS_OUTPUT")) {
      // With fare details output on, 20 becomes 81 and any other value, null included, becomes 80.
      if(creationMode != null && creationMode.intValue() == 20){
        creationMode = 81;
      } else {
        creationMode = 80;
      }
      fareRequest.put("CREATION_MODE", creationMode);
    }
    
    // Applies only while fare details output is off. Null becomes 80, and 0 becomes 6 only when
    // the current GDS is "1A". Other values are kept.
    if (FareDatabaseHandler.getBooleanParameter(siteContext,"SITE_OB_FEE_ACTIVATION")
        && !FareDatabaseHandler.getBooleanParameter(siteContext,"SITE_FARE_DETAILS_OUTPUT")) {
      if (creationMode == null) {
        creationMode = 80;
        fareRequest.put("CREATION_MODE", creationMode);
      } else {
        // if creation mode already exists for instance when the Fare Shopping is
        // also activated, this is the most important mode
        if (creationMode.intValue() == 0) {
          String currentGDS =GDSTool.getCurrentGDS(siteContext);
          if ("1A".equals(currentGDS)) {
            creationMode = 6;
            fareRequest.put("CREATION_MODE", creationMode);
          }
        }
      }
    }
    // Null remains only when neither site flag changed it; 0 is then used.
    if (creationMode==null)
       creationMode = Integer.valueOf(0);

    return creationMode;
  }

  public FareBeanResponseInterface process(DataMap fareRequest, SiteContext siteContext) {
    // Get the process fare out of the input (ie creationMode)
    ProcessFare processFare = this.getProcessFare(fareRequest, siteContext);
    return this.process(processFare, fareRequest, siteContext);
  }

  /**
   * A ProcessFare serves one request: cleanUp runs as soon as its response has been built.
   */
  public FareBeanResponseInterface process(ProcessFare processFare, DataMap fareRequest, SiteContext siteContext) {
    // Process the response
    FareBeanResponseInterface fareBeanResponse = processFare.process(fareRequest, siteContext);

    // Free the resources held by the process
    processFare.cleanUp();

    // Return output of the process
    return fareBeanResponse;
  }
}
