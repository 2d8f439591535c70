package com.dalrotia.ocg.standard.business.farecommon.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordResponse;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareQuoteDebugRecordSaveImpl;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.filler.TripListPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * This is an abstract pricing strategy that holds code common to other strategies
 */
public abstract class CommonPricingStrategy implements PricingStrategyInterface {

  /** 
   * whether pricing preparation has been done in execute()
   *  */
  protected boolean m_pricingPreparationDone = false;

  /**
   * {@inheritDoc}
   */
  @Override
  public void saveTraceRecord(FareContext pContext) {
    getLogger().info("saveTraceRecord");
    // When the setting is off, nothing is sent and no warning is added.
    if (pContext.settings().isFQTSAVactivated()) {
      FareQuoteDebugRecordRequestInterface faregetrecrequest = new FareQuoteDebugRecordSaveImpl();
      // On failure this is null, and the warning below is still added with "null" as the record.
      String myRecord = sendFareQuoteDebugRecord(pContext, faregetrecrequest);
      String traceRecordLog = "FQTSAV sent, retrieved trace record = " + myRecord;
      ArrayList formatedData = new ArrayList();
      formatedData.add("%s" + myRecord);
      // Duplicates are allowed so each pricing run adds its own trace warning to the error list.
      ListMessageHandler.addUserMessageAllowDuplicate(CommonMessages.WARNING_FQ_TRACEID, traceRecordLog, pContext
          .getErrorList(), formatedData);
      FunctionalLogger.log(this, 6, "Faring", CommonMessages.WARNING_FQ_TRACEID, traceRecordLog);
    }
  }


  /**
   * Send a Fare Quote Debug Record request 
   * @param pContext the FareContext
   * @param pFareQuoteDebugRecordRequestImpl the request
   * @return the id + server string or null in case of problem
   */
  protected String sendFareQuoteDebugRecord(FareContext pContext,
      FareQuoteDebugRecordRequestInterface pFareQuoteDebugRecordRequestImpl) {
    // Every failure is logged and swallowed, so callers get null instead of an exception.
    String myRecord = null;
    try {
      VerbHandler verbHandler = pContext.getVerbHandler();
      FareCommandFactoryInterface fareCommandFactory = pContext.getFareCommandFactory();
      FareQuoteDebugRecordCommand fareQuoteDebugRecordCommand = fareCommandFactory.newFareQuoteDebugRecordCommand();
      getLogger().info("Starts a debug record session");
      FareQuoteDebugRecordResponse fareQuoteDebugResponse = fareQuoteDebugRecordCommand.execute(
          pFareQuoteDebugRecordRequestImpl, verbHandler);
      // The id and server are joined by one space; a null part becomes the text "null".
      myRecord = fareQuoteDebugResponse.getId() + " " + fareQuoteDebugResponse.getServer();
    } catch (UnsupportedOperationException ue) {
      getLogger().error("Record FQ session not supported: " + ue.getMessage(), ue);
    } catch (Exception e) {
      getLogger().error("Exception occurs in sendFareQuoteDebugRecord", e);
    }
    return myRecord;
  }

  /**
   * @return a Logger
   */
  protected abstract Logger getLogger();

  /**
   * Perform a standard pricing
   * 
   * @param pContext the Fare Context
   * @param pTripList the TripList entity to be filled and on which the searching is based on
   * @param pPriceRequestFiller the filler used to fill the price request which contains information to be set in the
   *          request
   * @param pPriceRequest the price request
   * @param pListRequestedSegment the list of requested segments - if null the requested itinerary segments are taken
   * @param pRequestedSegmentIndex the index of the requested segment in pListRequestedSegment
   * @return the response to tipricing request
   * @throws FareBaseException if it fails the airpricing command
   */
  @Override
  public Response execute(final FareContext pContext,
      final FareFactory pFareFactory,
      final TripList pTripList,
      final RequestFiller pPriceRequestFiller,
      final PriceRequest pPriceRequest,
      final List pListRequestedSegment,
      final int pRequestedSegmentIndex) throws FareBaseException {
    // Order matters: prepare, fill the request, send the trace request, create the requester, then
    // execute.
    getLogger().info("execute");
    // prepare pricing
    preparePricing(pContext, pFareFactory, pTripList, pPriceRequest);

    updatePricingRequest(pContext, pTripList, pPriceRequestFiller, pPriceRequest, pListRequestedSegment,
        pRequestedSegmentIndex);

    // save trace record on demand
    saveTraceRecord(pContext);

    // create the pricing requester for the price request
    final CommonPricingRequest pricingRequester = createAirPricingRequester(pContext, pPriceRequest);
    // The flag is set only after every preparation step succeeds. It stays false if one throws,
    // and nothing here resets it.
    m_pricingPreparationDone = true;

    // execute tipricing command
    final PnrInfo pnrInfo = pTripList.getPnrInfo();
    return pPriceRequest.execute(pContext, pTripList.getTravellerGroup(), pTripList
        .getRequestedItinerary(), pnrInfo, pricingRequester);
  }

  /**
   * update the price request with travellers and segments in display numbers
   * 
   * @param pContext the Fare Context
   * @param pTripList the TripList entity to be filled and on which the searching is based on
   * @param pPriceRequestFiller the filler used to fill the price request which contains information to be set in the
   *          request
   * @param pPriceRequest the price request
   * @param pListRequestedSegment the list of requested segments - if null the requested itinerary segments are taken
   * @param pRequestedSegmentIndex the index of the requested segment in pListRequestedSegment
   * @throws FareBaseException
   */
  protected void updatePricingRequest(final FareContext pContext, final TripList pTripList,
      final RequestFiller pPriceRequestFiller,
      final PriceRequest pPriceRequest,
      List pListRequestedSegment,
      final int pRequestedSegmentIndex) throws FareBaseException {
    getLogger().info("updatePricingRequest");
    final DataMap fareInputDataMap = pTripList.getProcessInputDataMap();

    TripListPriceRequestFiller tripListPriceRequestFiller = null;
    // The filler must be a TripListPriceRequestFiller, or this cast throws ClassCastException.
    tripListPriceRequestFiller = (TripListPriceRequestFiller) pPriceRequestFiller;

    // update travellers information
    tripListPriceRequestFiller.updatePriceRequestTravellerGroup(pPriceRequest, pTripList.getTravellerGroup());

    // update segments in display numbers
    if ((pListRequestedSegment == null) && (tripListPriceRequestFiller.getListRequestedSegment() != null)) {
      pListRequestedSegment = tripListPriceRequestFiller.getListRequestedSegment();
    }
    tripListPriceRequestFiller.updatePriceRequestSegmentDisplayNumber(pContext, fareInputDataMap, pPriceRequest,
        pTripList, pListRequestedSegment, pRequestedSegmentIndex, false);
    // The first-segment display number always comes from the requested itinerary, whatever segment
    // list was used above.
    tripListPriceRequestFiller.updatePriceRequestFirstSegmentDisplayNumber(pPriceRequest,
        pTripList.getRequestedItinerary());
  }
}
