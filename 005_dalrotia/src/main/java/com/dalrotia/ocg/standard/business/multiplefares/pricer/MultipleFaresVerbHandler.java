package com.dalrotia.ocg.standard.business.multiplefares.pricer;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.FlightPriceLegacyCommandImpl;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.familypricer.pricer.RequestFactoryInterface;
import com.dalrotia.ocg.standard.business.familypricer.pricer.VerbHandlerFactoryInterface;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.request.CreateFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.fare.request.CreateSaturneFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.CreateSubscriberRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.multiplefares.context.MultipleFaresContext;
import com.dalrotia.ocg.standard.business.multiplefares.request.EnhancedBundleLongSellRequest;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: Multiple Fares verb handler</p>
 * <p>Description: Gather input from request and executes commands on API</p>
 */

public class MultipleFaresVerbHandler {

  /**
   * request factory
   */
  protected RequestFactoryInterface m_requestFactory;

  /**
   * command factory
   */
  protected FareCommandFactoryInterface m_commandFactory;

  /**
   * verb handler factory
   */
  protected VerbHandlerFactoryInterface m_verbHandlerFactory;

  /**
   * real verb handler (the real API handler)
   */
  protected VerbHandler m_verbHandler;

  /**
   * multiple fares multiple itinerary response
   */
  protected ArrayList m_listItineraryResponse;

  /**
   * retrieve response
   */
  protected RetrieveResponse m_retrieveResponse;

  /**
   * PNR name response
   */
  protected Response m_nameResponse;

  /**
   * fare exception management
   */
  public class FareTechnicalException extends TechnicalException {

    private static final int ERROR = 0;
    private static final int FATAL_ERROR = 0;

    public FareTechnicalException(Exception e) {
      // Both codes are 0. Only the wrapped exception's message text is carried into the Message.
      super(new Message(ERROR, FATAL_ERROR, e.getMessage()));

    }
  }

  /**
   * name request
   */
  protected Request m_nameRequest = null;

  /**
   * multiple fares fare discount request
   */
  protected List m_listFareDiscountRequests = null;

  /**
   * multiple fares fare discount Saturne request
   */
  protected CreateSaturneFareDiscountRequest m_saturneFareDiscountRequest = null;

  /**
   * multiple fares bundle long sell request
   */
  protected List m_listBundleLongSellRequests = null;

  /**
   * Itinerary Pricing requests list
   */
  protected List m_listPriceItineraryRequest = null;

  /**
   * Retrieve request
   */
  protected RetrieveRequestImpl m_retrieveRequest = null;

  /**
   * String de type de GDS
   */
  protected String m_GDSUsed = null;

  /**
   * Constructor.
   * @param multipleFaresContext the context of this sequence
   * @param nameRequest name request
   * @param listFareDiscountRequests fare discount requests
   * @param saturneFareDiscountRequest Saturne fare discount request
   * @param listBundleLongSellRequests bundle long sell requests
   * @param listPriceItineraryRequest itinerary pricing requests
   * @param retrieveRequest retrieve request
   */
  public MultipleFaresVerbHandler(MultipleFaresContext multipleFaresContext,
                                  Request nameRequest,
                                  List listFareDiscountRequests,
                                  CreateSaturneFareDiscountRequest saturneFareDiscountRequest,
                                  List listBundleLongSellRequests,
                                  List listPriceItineraryRequest,
                                  RetrieveRequestImpl retrieveRequest) {

    // Only the factories are taken here. The verb handler is created in openConversation, so every
    // command method needs that call first, or it passes a null handler to execute.
    m_commandFactory = multipleFaresContext.getCommandFactory();

    m_verbHandlerFactory = multipleFaresContext.getVerbHandlerFactory();

    m_nameRequest = nameRequest;

    m_listFareDiscountRequests = listFareDiscountRequests;

    m_saturneFareDiscountRequest = saturneFareDiscountRequest;

    m_listBundleLongSellRequests = listBundleLongSellRequests;
    m_listPriceItineraryRequest = listPriceItineraryRequest;
    m_retrieveRequest = retrieveRequest;

    // The GDS code is fixed at construction. priceItinerary compares it with 1A for every request.
    m_GDSUsed = getGDSType(multipleFaresContext);

    // The list is created once. Each priceItinerary call appends to it, so a second call adds
    // after the first call's entries.
    m_listItineraryResponse = new ArrayList();
  }

  /**
   * Returns a String containing the type of the API
   * @return the String containing the type of the API
   */
  private String getGDSType(MultipleFaresContext multipleFaresContext) {
    return GDSTool.getCurrentGDS(multipleFaresContext.getSiteContext());
  }

  /**
   * Open the API conversation
   */
  public void openConversation() throws CommandException {
    Log.info(this, "openConversation");

    // ApiException and RemoteException are both wrapped in FareTechnicalException, which keeps
    // only their message text.
    try {

      // create new verb handler
      m_verbHandler = m_verbHandlerFactory.newVerbHandler();

    }
    catch (ApiException e) {
      throw new FareTechnicalException(e);
    } catch (RemoteException re) {
      throw new FareTechnicalException(re);
    }
  }

  /**
   * Close the conversation with the API
   */
  public void closeConversation() throws CommandException {

    Log.info(this, "closeConversation");

    // Closing before opening, or after a failed open, does nothing. The handler field is not
    // cleared, so a second close releases the same handler again.
    if (m_verbHandler != null) {
      m_verbHandler.release();
    }
  }

  /**
   * Close the conversation with the API and release the Host system
   */
  public void release() throws CommandException {

    // Does the same as closeConversation.
    Log.info(this, "release");

    // close conversation
    closeConversation();
  }

  /**
   * Enter temporary ticketing mode
   */
  public void enterTemporaryTicketingMode() throws CommandException {

    Log.info(this, "enterTemporaryTicketingMode");

    // create and get command
    TemporaryTicketingModeCommand command = m_commandFactory.newTemporaryTicketingModeCommand();

    // execute command
    command.execute(new TemporaryTicketingModeRequest(), m_verbHandler);
  }

  /**
   * Add a name element in the pnr
   */
  public void addNameElement() throws CommandException {

    // A name request that is null or of any other type adds nothing and leaves m_nameResponse
    // null.
    Log.info(this, "addNameElement");

    // check if it a create name request, or a create subscriber request
    if (m_nameRequest instanceof CreateNameRequest) {

      // create and get command
      CreateNameElementCommand command = m_commandFactory.newCreateNameElementCommand();

      // execute command
      m_nameResponse = command.execute((CreateNameRequest) m_nameRequest, m_verbHandler);

    } else if (m_nameRequest instanceof CreateSubscriberRequest) {

      // create and get command
      CreateSubscriberCommand command = m_commandFactory.newCreateSubscriberCommand();

      // execute command
      m_nameResponse =
        command.execute((CreateSubscriberRequest) m_nameRequest, m_verbHandler);
    }
  }

  /**
   * Add the FareDiscount elements in the PNR
   */
  public void addFareDiscount() throws CommandException {

    Log.info(this, "addFareDiscount");

    // create and get command
    FareDiscountCommand command = m_commandFactory.newFareDiscountCommand();

    CreateFareDiscountRequest request = null;
    // One command instance sends every discount request, in list order. An empty list sends
    // nothing. Every element must be a CreateFareDiscountRequest, or a ClassCastException is
    // thrown.
    for (int discountIndex = 0; discountIndex < m_listFareDiscountRequests.size(); discountIndex++) {

      request = (CreateFareDiscountRequest) m_listFareDiscountRequests.get(discountIndex);
      // execute command
      command.execute(request, m_verbHandler);
    }
  }

  /**
   * Add the Saturne FareDiscount element in the PNR
   */
  public void addSaturneFareDiscount() throws CommandException {

    Log.info(this, "addSaturneFareDiscount");

    // create and get command
    FareDiscountCommand command = m_commandFactory.newFareDiscountCommand();

    // execute request
    command.execute(m_saturneFareDiscountRequest, m_verbHandler);
  }

  /**
   * Check the Saturne FareDiscount element in the PNR
   */
  public void checkSaturneFareDiscount() throws CommandException {

    // Sends the same request, through the same kind of command, as addSaturneFareDiscount.
    Log.info(this, "checkSaturneFareDiscount");

    // create and get command
    FareDiscountCommand command = m_commandFactory.newFareDiscountCommand();

    // execute request
    command.execute(m_saturneFareDiscountRequest, m_verbHandler);
  }

  /**
   * Bundle Long Sell command execute in the PNR
   */
  public void bundleLongSell() throws CommandException {

    // create and get command
    BundleLongSellCommand command = m_commandFactory.newBundleLongSellCommand();

    EnhancedBundleLongSellRequest sellRequest = null;
    // Sell requests are sent in list order through one command. Every element must be an
    // EnhancedBundleLongSellRequest.
    for (int elementIndex = 0; elementIndex < m_listBundleLongSellRequests.size(); elementIndex++) {

      sellRequest = (EnhancedBundleLongSellRequest) m_listBundleLongSellRequests.get(elementIndex);
      // execute request
      command.execute(sellRequest, m_verbHandler);
    }
  }

  /**
   * priceItinerary command excute
   */
  public void priceItinerary() throws FareBaseException, CommandException {

    Log.info(this, "priceItinerary");

    ItineraryPricingRequester priceItineraryRequest;
    PriceItineraryCommand command = null;
    PriceItineraryResponse response = null;

    // Exactly one entry is appended per request, in order. Any exception for one request,
    // including a bad element type, is recorded as null and the loop moves on to the next request.
    for (int requestIndex = 0; requestIndex < m_listPriceItineraryRequest.size(); requestIndex++) {

      try {

        priceItineraryRequest =
          (ItineraryPricingRequester) m_listPriceItineraryRequest.get(requestIndex);

        // Create the pricer command
        boolean isAmadeusGDS = "1A".equals(m_GDSUsed);

        // Only the exact code 1A uses the factory command. Any other code, including null, gets a
        // new FlightPriceLegacyCommandImpl.
        if (isAmadeusGDS) {
          command = m_commandFactory.newPriceItineraryCommand();
        }
        else {
          // other GDS use the legacy flight price command
          command = new FlightPriceLegacyCommandImpl(); 
        }

        // execute the command
        response = command.execute(priceItineraryRequest, m_verbHandler);

        // Check if transaction must be repeated
        if (response != null && response.isRepeatTransactionNeeded()) {
          // Repeated at most once. The second response replaces the first, even if it asks for a
          // repeat too.
          response = command.execute(priceItineraryRequest, m_verbHandler);
        }

        // A null response skips the segment count and is still appended as null, which keeps
        // positions aligned with the requests.
        if (response != null) {
          // Update response with number of segments
          response.setNumberOfSegmentsPerElement(priceItineraryRequest.getNumberOfSegmentsPerElement());
        }

        // Add the response in the list
        addItineraryResponse(response);

      } // end try
      catch (FunctionalException pe) {
        // Add a void response
        addItineraryResponse(null);
      }
      catch (Exception e) {
        // Add a void response
        addItineraryResponse(null);
      }
    } // end for
  }

  /**
   * Execute a record locator retrieve to get saturne fare discount lines
   */
  public void retrievePNR() throws CommandException {

    Log.info(this, "retrievePNR");

    // Replaces any earlier retrieve response. Unlike pricing, an exception here leaves the method.
    RetrieveCommand command = m_commandFactory.newRetrieveCommand(2);

    m_retrieveResponse = command.execute(m_retrieveRequest, m_verbHandler);



  }

  /*** GETTERS ***/

  /**
   * PNR name response access
   * @return nameReponse
   */
  public Response getNameResponse() {

    return m_nameResponse;
  }

  /**
   * Multiple fares multi itinerary response access
   * @return ListPriceItineraryResponse
   */
  public ArrayList getListItineraryResponse() {

    return m_listItineraryResponse;
  }

  /**
   * Retrieve response access
   * @return RetrieveReponse
   */
  public RetrieveResponse getRetrieveResponse() {

    return m_retrieveResponse;
  }


  /**
   * add structure to list itinerary
   * @param response PriceItineraryResponse
   */
  protected void addItineraryResponse(Response response) {

    // Null is accepted. It marks a request whose pricing failed or returned nothing, at that
    // request's position.
    m_listItineraryResponse.add(response);
  }

  /**
   * Return true is Saturne card required
   * @return boolean true if required
   */
  protected boolean isSaturneRequired() {

    // Whether the Saturne steps run depends only on a Saturne request being present, not on what
    // it contains.
    return m_saturneFareDiscountRequest != null ? true : false;
  }

}
