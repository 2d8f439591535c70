/*
 * Sends a fixed set of fare verbs through one verb-handler session and keeps the response of the
 * latest one: temporary ticketing mode, name element, fare discount, bundle long sell, price
 * itinerary and cancel itinerary. The constructor takes the command factory, the verb handler
 * factory and ready-made requests from the pricer context. openConversation creates the verb
 * handler that every verb passes to its command's execute, so it must run before any verb, and
 * closeConversation or release frees it again. Each verb asks the command factory for a new
 * command, runs it with a request and the handler, then stores the result for getResponse. Checked
 * failures from handler or request creation are rethrown as FareTechnicalException.
 */
package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellResponse;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeResponse;
import com.dalrotia.ocg.standard.business.familypricer.context.PricerConcurrentContextInterface;
import com.dalrotia.ocg.standard.business.familypricer.request.EnhancedBundleLongSellConcurrentRequestInterface;
import com.dalrotia.ocg.standard.business.familypricer.request.EnhancedCreateFareDiscountRequestInterface;
import com.dalrotia.ocg.standard.business.farecommon.factory.RequestFactoryException;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.List;

/** Implements the fare verb handler.
 * This class is not thread safe.
 */
public class FareVerbHandler
    implements FareVerbHandlerInterface
{
    /** Request factory.
     */
    protected RequestFactoryInterface m_requestFactory;

    /** Command factory.
     */
    protected CommandFactoryInterface m_commandFactory;

    /** Verb handler factory.
     */
    protected VerbHandlerFactoryInterface m_verbHandlerFactory;

    /** Generic UAPI verb handler.
     */
    protected VerbHandler m_verbHandler;

    /** Last fare response.
     */
    protected Response m_response;

    /** Fare technical exception.
     */
    public class FareTechnicalException
        extends TechnicalException
    {
        /** Error code.
         */
        private static final int ERROR = 0;

        /** Fatal error code.
         */
        private static final int FATAL_ERROR = 0;

        /** Constructs an object of FareTechnicalException.
         */
        public FareTechnicalException(Exception e)
        {
            // Turns any exception into a TechnicalException whose Message holds the two class
            // constants and the cause's message text; the cause object itself is not passed on, so
            // only its message survives.
            super(new Message(FATAL_ERROR, ERROR, e.getMessage()));
        }
    }

    /** Create Name Element request.
     */
    private CreateNameElementRequestInterface m_createNameElementRequest = null;

    /** Create Fare Discount request.
     */
    private EnhancedCreateFareDiscountRequestInterface m_enhancedCreateFareDiscountRequest = null;

    /** Bundle Long Sell request.
     */
    private EnhancedBundleLongSellConcurrentRequestInterface m_enhancedBundleLongSellRequest = null;

    /** Last price itinerary request.
     */
    private PriceItineraryRequestInterface m_priceItineraryRequest = null;

    /** Constructs an object of FareVerbHandler.
     * @param pricerConcurrentContextInterface context providing the factories and requests.
     */
    public FareVerbHandler(PricerConcurrentContextInterface pricerConcurrentContextInterface)
    {
        // Everything the handler needs is captured once here, so every verb call on this instance
        // works with the same request objects rather than building new ones.
        m_commandFactory = pricerConcurrentContextInterface.getCommandFactory();
        m_verbHandlerFactory = pricerConcurrentContextInterface.getVerbHandlerFactory();
        m_createNameElementRequest = pricerConcurrentContextInterface.getCreateNameElementRequest();
        // These casts require the context to supply requests that implement the enhanced
        // interfaces, whose setters addFareDiscount and bundleLongSell use; if they do not,
        // construction fails with ClassCastException.
        m_enhancedCreateFareDiscountRequest = (EnhancedCreateFareDiscountRequestInterface) pricerConcurrentContextInterface.getCreateFareDiscountRequest();
        m_enhancedBundleLongSellRequest = (EnhancedBundleLongSellConcurrentRequestInterface) pricerConcurrentContextInterface.getBundleLongSellRequest();
        m_priceItineraryRequest = pricerConcurrentContextInterface.getPricingItineraryRequest();
    }

    /** Opens a Worksession.
     */
    public void openConversation()
        throws CommandException
    {
        Log.info( this,
                  "openConversation");

        try {
            // The handler created here is the session that every verb method below passes to its
            // command, so this call has to come first.
            m_verbHandler = m_verbHandlerFactory.newVerbHandler();
        } // end of try
        catch (ApiException e) {
            // ApiException and RemoteException are both reported as the same
            // FareTechnicalException, keeping only the message.
            throw new FareTechnicalException( e);
        } // end of catch
        catch (RemoteException re) {
            throw new FareTechnicalException( re);
        } // end of catch
    }

    /** Closes the worksession.
     */
    public void closeConversation()
        throws CommandException
    {
        Log.info( this,
                  "closeConversation");

        // The null check lets closeConversation run before openConversation, or after an open that
        // failed, without error; the field is not cleared afterwards, so the same handler stays
        // referenced.
        if (m_verbHandler != null) {
            m_verbHandler.release();
        } // end of if
    }

    /** Closes the conversation.
     */
    public void release()
        throws CommandException
    {
        Log.info( this,
                  "release");

        // release only logs and then delegates, so releasing and closing a conversation are the
        // same operation here.
        closeConversation();
    }

    /** Enters the temporary ticketing mode.
     */
    public void enterTemporaryTicketingMode()
        throws CommandException
    {
        Log.info( this,
                  "enterTemporaryTicketingMode");

        TemporaryTicketingModeCommand command = m_commandFactory.newTemporaryTicketingModeCommand();
        // This verb builds a new request on each call, whereas the other verbs use requests taken
        // from the context.
        TemporaryTicketingModeResponse response = command.execute( new TemporaryTicketingModeRequest(),
                                                                   m_verbHandler);

        setResponse( response);
    }

    /** Adds a name element.
     */
    public void addNameElement()
        throws CommandException
    {
        Log.info( this,
                  "addNameElement");

        CreateNameElementCommand command = m_commandFactory.newCreateNameElementCommand();
        // The name element request is used exactly as the context supplied it; this method puts no
        // values into it.
        CreateNameElementResponse response = command.execute( m_createNameElementRequest,
                                                              m_verbHandler);

        setResponse( response);
    }

    /** Adds a fare discount.
     */
    public void addFareDiscount(String discountCode,
                                String passengerAssociation)
        throws CommandException
    {
        Log.info( this,
                  "addFareDiscount");

        FareDiscountCommand command = m_commandFactory.newFareDiscountCommand();
        // Both setters change the single request held since construction, so each call overwrites
        // the previous discount before executing; calling with code "A" and then with "B" sends
        // "B" the second time. The cast on execute requires the same object to be a
        // FareDiscountRequest as well.
        m_enhancedCreateFareDiscountRequest.setDiscountCode( discountCode);
        m_enhancedCreateFareDiscountRequest.setPassengerAssociation( passengerAssociation);
        FareDiscountResponse response = command.execute( (FareDiscountRequest) m_enhancedCreateFareDiscountRequest,
                                                         m_verbHandler);

        setResponse( response);
    }

    /** Bundle long sell.
     */
    public void bundleLongSell(String rbd,
                               List listFlightNumber)
        throws CommandException
    {
        // The argument string is built only when the log level passes this threshold, so the loop
        // over flights runs only then; for rbd "Y" and flights ["100", "200"] it logs
        // "bundleLongSell(Y, 100, 200)". Each list element is cast to String, so a non-String
        // element throws ClassCastException here, but only when logging.
        if (Log.getLogLevel() <= 20000) {
            StringBuffer args = new StringBuffer( "bundleLongSell(");
            args.append(rbd);

            int numberOfFlights = listFlightNumber.size();

            for (int flightIndex = 0; flightIndex < numberOfFlights; flightIndex++) {
                String flightNumber = (String) listFlightNumber.get( flightIndex);

                args.append(
                    ", ");
                args.append(
                    flightNumber);
            } // end of for

            args.append(
                ")");

            Log.info( this,
                  args);
        } // end of if

        BundleLongSellCommand command = m_commandFactory.newBundleLongSellCommand();

        // As with fare discounts, the flight list and RBD are set on the request held since
        // construction, replacing whatever the previous sell set.
        EnhancedBundleLongSellConcurrentRequestInterface request = m_enhancedBundleLongSellRequest;
        request.setListFlightNumber( listFlightNumber);
        request.setRbd( rbd);

        BundleLongSellResponse response = command.execute( request,
                                                           m_verbHandler);

        setResponse( response);
    }

    /** Prices an itinerary.
     */
    public void priceItinerary()
        throws CommandException
    {
        Log.info( this,
                  "priceItinerary");

        PriceItineraryCommand command = m_commandFactory.newPriceItineraryCommand();
        // Prices with the context's request as it stands; callers read the result through
        // getResponse.
        PriceItineraryResponse response = command.execute( m_priceItineraryRequest,
                                                           m_verbHandler);

        setResponse( response);
    }

    /** Cancels an itinerary.
     */
    public void cancelItinerary()
        throws CommandException
    {
        Log.info( this,
                  "cancelItinerary");

        try {
            // The request factory makes a new cancel request on each call, and a
            // RequestFactoryException from it is rethrown as FareTechnicalException before any
            // command runs; exceptions from execute pass through unchanged.
            CancelItineraryRequestInterface cancelItineraryRequest = m_requestFactory.newCancelItineraryRequest();
            CancelItineraryCommand command = m_commandFactory.newCancelItineraryCommand();
            CancelItineraryResponse response = command.execute( cancelItineraryRequest,
                                                                m_verbHandler);

            setResponse( response);
        } // end of try
        catch (RequestFactoryException rfe) {
            throw new FareTechnicalException( rfe);
        } // end of catch
    }

    /** Returns the latest fare verb response.
     */
    public Response getResponse()
    {
        // Returns null until a verb completes, and a verb that throws leaves the previous response
        // in place, because setResponse runs only after execute returns.
        return m_response;
    }

    /** Sets the last fare verb response.
     */
    protected void setResponse(Response response)
    {
        // Every verb method calls this after its command returns, so each new response replaces
        // the one before.
        m_response = response;
    }
}
