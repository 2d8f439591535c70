package com.dalrotia.ocg.standard.business.farecommon.command.price.strategy;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

import java.util.List;

/**
 * This interface defines methods used to set pricing strategy.
 */
public interface PricingStrategyInterface {

  /**
   * Process to first pricing steps when employing pricing strategy
   * @param pContext the Fare Context
   * @param pFareFactory the FareFactory
   * @param pTripList the TripList entity to be filled and on which the searching is based on
   * @param pPriceRequest the price request
   * @throws FareBaseException
   */
  void preparePricing(FareContext pContext,
      FareFactory pFareFactory,
      TripList pTripList,
      PriceRequest pPriceRequest) throws FareBaseException;

  /**
   * Extract trace reference from fare quote session and saves it in FareContext
   * 
   * @param pContext
   */
  void saveTraceRecord(FareContext pContext);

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
   * @throws FareBaseException
   */
  Response execute(FareContext pContext,
      FareFactory pFareFactory,
      TripList pTripList,
      RequestFiller pPriceRequestFiller,
      PriceRequest pPriceRequest,
      List pListRequestedSegment,
      int pRequestedSegmentIndex) throws FareBaseException;

  /**
   * Create the airRequest with the type of pricing strategy
   * 
   * @param pContext the Fare Context
   * @param pPriceRequest the price request
   * @return the request which will be used to perform the fare display process
   */
  CommonPricingRequest createAirPricingRequester(FareContext pContext, PriceRequest pPriceRequest);


  /**
   * Process to last pricing steps when employing pricing strategy
   * @param pContext the Fare Context
   * @param pTripList the TripList entity to be filled and on which the searching is based on
   * @throws FareBaseException
   */
  void finishPricing(final FareContext pContext,
      final TripList pTripList) throws FareBaseException;

}
