package com.dalrotia.ocg.standard.business.multiplefares.pricer;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.request.CreateSaturneFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.multiplefares.context.MultipleFaresContext;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: Multiple Fares pricer</p>
 * <p>Description: Call pricing process for
 * multiple fares on several PNRs</p>
 */

public class MultipleFaresPricer implements Serializable{

  /**
   * Multiple fares pricer verb handler
   */
  protected MultipleFaresVerbHandler  m_multipleFaresVerbHandler;

  /**
   * PNR name response
   */
  protected Response m_nameResponse;

  /**
   * The multiple fares price/itinerary responses
   */
  protected ArrayList m_listPriceItineraryResponse;

  /**
   * Retrieve response
   */
  protected RetrieveResponse m_retrieveResponse;

  /**
   * Constructor.
   */
  public MultipleFaresPricer(MultipleFaresContext multipleFaresContext,
                             Request nameRequest,
                             List listFareDiscountRequests,
                             CreateSaturneFareDiscountRequest saturneFareDiscountRequest,
                             List listBundleLongSellRequests,
                             List listPriceItineraryRequests,
                             RetrieveRequestImpl retrieveRequest) {

    // Create the Multiple Fares verb hanlder
    m_multipleFaresVerbHandler = new MultipleFaresVerbHandler(multipleFaresContext,
                                                              nameRequest,
                                                              listFareDiscountRequests,
                                                              saturneFareDiscountRequest,
                                                              listBundleLongSellRequests,
                                                              listPriceItineraryRequests,
                                                              retrieveRequest);
  }

  /**
   * Price the itinerary
   * @throws PricerException pricer exception
   */
  public void price() throws PricerException {
    // Open conversation
    try {
      // If the conversation cannot be opened, a release is tried first, then the failure is thrown
      // as UnexpectedException.
      m_multipleFaresVerbHandler.openConversation();

    } catch(CommandException ce) {
      // release the API if needed
      release(ce);
      throw new UnexpectedException("unexpected exception occured", ce);
    }

    // Verb handler main loop
    try {

      // Add a name element on the PNRs
      m_multipleFaresVerbHandler.enterTemporaryTicketingMode();
      // The commands below run in this fixed order on the one conversation opened above: ticketing
      // mode, name, discounts, optional Saturne discount, sell, pricing, optional retrieve.
      m_multipleFaresVerbHandler.addNameElement();
      m_nameResponse = m_multipleFaresVerbHandler.getNameResponse();

      // Add the Fare Discount that is mandatory
      m_multipleFaresVerbHandler.addFareDiscount();
      
      // Add the Saturne Fare Discount if required
      if (m_multipleFaresVerbHandler.isSaturneRequired()) {
        // The Saturne discount is added only when a Saturne request was passed to the constructor.
        m_multipleFaresVerbHandler.addSaturneFareDiscount();
      }

      // Bundle Long Sell command
      m_multipleFaresVerbHandler.bundleLongSell();

      // Price the itinerary
      m_multipleFaresVerbHandler.priceItinerary();

      if (m_multipleFaresVerbHandler.isSaturneRequired()) {
          // Execute retrieve
          m_multipleFaresVerbHandler.retrievePNR();
          // Without a Saturne request no retrieve is made, and getRetrieveResponse stays null.
          m_retrieveResponse = m_multipleFaresVerbHandler.getRetrieveResponse();
        }

      // Get itinerary response
      m_listPriceItineraryResponse = m_multipleFaresVerbHandler.getListItineraryResponse();

    }
    catch (FunctionalException fe) {
      // Only FunctionalException becomes ServerException. Technical, command and any other
      // exception become UnexpectedException. Per-request pricing failures never arrive here,
      // because priceItinerary records them as null entries.
      release(fe);
      throw new ServerException("gds exception occured", fe);
    }
    catch (TechnicalException te) {
      release(te);
      throw new UnexpectedException("unexpected exception occured", te);
    }
    catch (CommandException ce) {
      release(ce);
      throw new UnexpectedException("unexpected exception occured", ce);
    }
    catch (Exception ee) {
      Log.error(this, "Exception in price method", ee);
      release(ee);
      throw new UnexpectedException("unexpected exception occured", ee);
    }

    // Close conversation
    try {
      // Reached only when the main block ends normally, since every catch above rethrows.
      m_multipleFaresVerbHandler.closeConversation();

    } catch(CommandException ce) {
      throw new UnexpectedException("unexpected exception occured", ce);
    }
  }

  public Response getNameResponse() {
    // Null until price() has passed the name step, and also when the name request is of neither
    // handled type.
    return m_nameResponse;
  }

  public ArrayList getListPriceItineraryResponse() {

    // Holds one entry per pricing request, in request order, with null for a failed request. It is
    // null before price() reaches the pricing step.
    return m_listPriceItineraryResponse;
  }

  /**
   * Retrieve response access
   * @return RetrieveReponse
   */
  public RetrieveResponse getRetrieveResponse() {

    return m_retrieveResponse;
  }

  /**
   * Releases the verb handler conversation.
   * @throws PricerException pricer exception
   */
  public void release() throws PricerException {

    Log.info(this, "release()");

    try {
      // Call verb handler release
      m_multipleFaresVerbHandler.release();

    }
    catch (CommandException e) {
      // The CommandException is replaced by a PricerException that does not carry it.
      throw new PricerException();
    }
  }

  /**
   * Used while another failure is being reported. A failed release is dropped, so the caller still
   * throws the first failure.
   */
  private void release(Exception e) {

    try {
      this.release();
    }
    catch (PricerException pe) {
    }
  }


}
