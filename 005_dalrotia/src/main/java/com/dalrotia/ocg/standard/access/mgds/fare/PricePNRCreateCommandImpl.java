package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.jcp.standard.access.mgds.pnr.create.EndTransaction;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.mgds.fare.input.DiscountPricing;
import com.dalrotia.ocg.standard.access.mgds.fare.input.pnrcreate.PNRCreateRQ;
import com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice.PNRPricingResponseImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The PricePNRCreateCommandImpl prices an itinerary through a PNR creation request
 */
public class PricePNRCreateCommandImpl extends AbstractMGDSPricingCommand implements PriceItineraryCommand {

  /**
   * The PNR creation request being built
   */
  PNRCreateRQ m_pnrCreateRQ = new PNRCreateRQ();

  /**
   * The method to price an itinerary
   */
  @Override
  public PriceItineraryResponse execute(PriceItineraryRequestInterface request, VerbHandler verbHandler)
      throws CommandException {
    // The cast requires the parent's result to be a PriceItineraryResponse, otherwise it throws
    // ClassCastException.
    return (PriceItineraryResponse) super.execute(request, verbHandler);
  }

  /**
   * The method to build request
   */
  protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
    // Clearing keeps info from an earlier call out of this request.
    m_pnrCreateRQ.clear();
    addRequestInfo(request, verbHandler);
    DataMap requestDM = new DataMap();
    // The whole request sits under the single root key PNRCreateRQ.
    requestDM.put("PNRCreateRQ", m_pnrCreateRQ.getDataMap());
    return requestDM;
  }

  /**
   * The method to add the common request info and the end transaction
   *
   * @param request PriceItineraryRequestInterface
   */
  protected void addRequestInfo(Request request, VerbHandler verbHandler) throws FunctionalException {
    PriceItineraryRequestInterface pricingRequest = (PriceItineraryRequestInterface) request;
    addCommonRequestInfo(pricingRequest, verbHandler);
    // The end transaction is added after the common info.
    addEndTransaction(pricingRequest);
  }

  /**
   * The method to convert to response
   *
   * @param dmOut DataMap
   * @param verbHandler VerbHandler
   */
  protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
    /*
     * Return PNRPricingResponseImpl wrapper given received parameters
     */
    return new PNRPricingResponseImpl(dmOut, m_provider);
  }

  /**
   * The method to construct all object according to the provider
   *
   */
  protected void addCommonRequestInfo(Request request, VerbHandler verbHandler) throws FunctionalException {
    setCommonRequestInfo(request, verbHandler);
    // Provider 1W, compared case-insensitively, gets pricing info only, with no sale or ticketing
    // info.
    if (!m_provider.equalsIgnoreCase("1W")) {
      m_pnrCreateRQ.setSaleInfo(m_saleInfo);
      m_pnrCreateRQ.setTicketingInfo(m_ticketingInfo);
    }
    m_pnrCreateRQ.setPricingInfo(m_pricingInfo);
  }

  /**
   * The method to add a redisplay in CompletePNRElement's EndTransactionDetails
   *
   * @param request
   */
  protected void addEndTransaction(PriceItineraryRequestInterface request) {
    EndTransaction endTransaction = new EndTransaction();
    endTransaction.redisplay();
    m_pnrCreateRQ.addEndTransaction(endTransaction);
  }

  /**
   * The method to set the pricing options, the DiscountPricing and the classified fare
   *
   * @param request
   */
  @Override
  protected void setPricingInfo(PriceItineraryRequestInterface request) {
    // The parent's options are set first, then extended here.
    super.setPricingInfo(request);
    m_pricingInfo.setPriceOption(true);
    m_pricingInfo.setStorePriceOption(request.getTSTIndicator());
    // Either indicator alone sets best price to Y.
    if (request.getBestBuyIndicator() || request.getPNRCreateBestBuyIndicator()) {
      m_pricingInfo.setBestPrice("Y");
    }
    // All three conditions are required: provider 1V, carrier AC among the carriers, and the TST
    // indicator set.
    if (m_provider.equalsIgnoreCase("1V") && checkForCarrierCode(request.getCarriers(), "AC") && request.getTSTIndicator()) {
      m_pricingInfo.setETicketReqdOption("Y");
    }
    addDiscountPricing(request);
    addClassifiedFare(request);
  }

  /**
   * The method to add the DiscountPricing
   *
   * @param request
   */
  protected void addDiscountPricing(PriceItineraryRequestInterface request) {
    String tourCode = null;
    String ticketDesignator = null;
    // Tour code and ticket designator are only sent when a TST is stored; otherwise they stay
    // null.
    if (request.getTSTIndicator()) {
      tourCode = request.getTourCode();
      ticketDesignator = request.getTicketDesignator();
    }
    DiscountPricing discountPricing = new DiscountPricing();
    discountPricing.setDiscountGroup(tourCode, ticketDesignator, request.getDiscountType(), request.getDiscount());
    // Only attached when something was set, so a request with no discount data sends no
    // DiscountPricing element.
    if (!discountPricing.getDataMap().isEmpty()) {
      m_pricingInfo.setDiscountPricing(discountPricing);
    }
  }

}
