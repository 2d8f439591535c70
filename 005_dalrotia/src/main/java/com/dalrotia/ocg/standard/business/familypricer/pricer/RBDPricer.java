package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.business.familypricer.context.PricerConcurrentContextInterface;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.factory.RequestFactoryException;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.ServerException;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.UnexpectedException;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Prices one RBD through a FareVerbHandler: enter temporary ticketing mode,
 * create name elements, add fare discounts, long sell and price itinerary.
 */
public class RBDPricer implements Serializable, RBDPricerInterface{
    
    /**
     * A Map in which the key is the specific fare discount and the value is the 
     * concatenation of the name element numbers grouped by specific fare discount
     */
    protected HashMap m_discountMap;

    /**
     * The request factory used when no name element request is given.
     */
    protected RequestFactoryInterface m_requestFactory;

    /**
     * A FareVerbHandler instance.
     */
    protected FareVerbHandler m_fareVerbHandler;

    /**
     * A PriceItineraryResponse instance. 
     */
    protected PriceItineraryResponse m_priceItineraryResponse;

    /**
     * The last priced RBD.
     */
    protected String m_rbd;

    /**
     * CreateNameElementRequest Entity
     */
    private CreateNameElementRequestInterface m_createNameElementRequest = null;
    
    /**
     * Initializes this object with the given values.
     * @param p_pricerConcurrentContext the pricer concurrent context
     */
    public RBDPricer(PricerConcurrentContextInterface p_pricerConcurrentContext) {
       // The discount map starts null. It is built on the first priceRBD and reused by every later
       // call on this instance.
       m_createNameElementRequest = p_pricerConcurrentContext.getCreateNameElementRequest();
       m_fareVerbHandler = new FareVerbHandler(p_pricerConcurrentContext);
       m_discountMap = null;
    }

    
    /**
     * This method creates the mapping of the discount to passenger.
     * @param p_createNameElementResponse the technical response for 
     * the name element command.
     * @param p_discountedPTCSet the set of discounted passenger type code
     * @return the passenger/discount map
     * @throws UnexpectedException the exception
     */
    public HashMap createDiscountMap(CreateNameElementResponse p_createNameElementResponse, Set p_discountedPTCSet) throws UnexpectedException {
        try{
            HashMap discountMap = new HashMap();

            CreateNameElementRequestInterface request = null;
            // The factory is consulted only when the context supplied no name element request.
            if(m_createNameElementRequest != null) {
               request = m_createNameElementRequest;
            } else {
                request = m_requestFactory.newCreateNameElementRequest();
            }

            int numberOfPassengers = request.getNumberOfPassengers();
            for (int passengerIndex = 0; passengerIndex < numberOfPassengers; passengerIndex++) {
                String firstName = request.getFirstName(passengerIndex);
                String lastName = request.getLastName(passengerIndex);
                String type = request.getPassengerType(passengerIndex);
                // With a null set no passenger qualifies and the map stays empty, so priceRBD adds
                // no discounts.
                if( (p_discountedPTCSet != null) && (p_discountedPTCSet.contains(type)) ) {
                    String discount = ApiPassengerTypeResolver.getSpecificPaxTypeCode(type);

                    // The key is the specific pax type code. The value is the tatoo reference
                    // numbers of its passengers, joined by commas in passenger order: references 2
                    // and 5 sharing one code give "2,5".
                    StringBuffer passengerAssociation = (StringBuffer)discountMap.get(discount);

                    if(passengerAssociation == null) {
                        StringBuffer newPassengerAssociation = new StringBuffer();

                        int referenceNumber = p_createNameElementResponse.getPassengerTatooReferenceNumber(lastName, firstName, type);
                        String referenceValue = String.valueOf(referenceNumber);
                        newPassengerAssociation.append(referenceValue);
                        //associate the new passenger Association to the specific Fare Type
                        discountMap.put(discount,newPassengerAssociation);
                    } else {
                        int referenceNumber = p_createNameElementResponse.getPassengerTatooReferenceNumber(lastName, firstName, type);
                        String referenceValue = String.valueOf(referenceNumber);
                        //update the existing passenger Association 
                        passengerAssociation.append(",").append(referenceValue);
                    }
                }
            }
            return discountMap;
        }
        catch(RequestFactoryException e){
            // Any RequestFactoryException, including one from newCreateNameElementRequest, becomes
            // an UnexpectedException.
            throw new UnexpectedException("unable to get specific pax type code for FD", e);
        }
    }


    /**
     * Prices the itinerary for the given rbd.
     * @param p_rbdToPrice the rbd to price
     * @param p_listOfFlights the list of flights
     * @param p_discountedPTCSet the set of discounted passenger type code
     * @throws PricerException the exception
     */
    public void priceRBD(String p_rbdToPrice, List p_listOfFlights, Set p_discountedPTCSet) throws PricerException{ 
        if (Log.getLogLevel() <= 20000){
           Log.info(this, "priceRBD(" + p_rbdToPrice + ")");
        }
        // Reset before any call, so after a failure getPriceItineraryResponse and
        // getTotalFareAmount return null while getRBD still reports the attempted RBD.
        m_rbd = p_rbdToPrice;
        m_priceItineraryResponse = null;
        try {
            m_fareVerbHandler.openConversation();
        } catch(CommandException ce){
            // Every failure path releases the handler before throwing. On success only the
            // conversation is closed, and the caller must call release.
            release(ce);
            throw new UnexpectedException("unexpected exception occured", ce);
        }
            
        try {
            // create a new context necessary for adding discounts and for pricing.
            m_fareVerbHandler.enterTemporaryTicketingMode();
            // add the name elements
            m_fareVerbHandler.addNameElement();
            // Get all the passengers that belong to the same specific fare type 
            HashMap discountMap = m_discountMap;
            // Because the map is cached, p_discountedPTCSet is read only on the first call on this
            // instance; later sets are ignored.
            if(discountMap == null) {
                // First the createNameElementResponse is retrieved
                CreateNameElementResponse response = (CreateNameElementResponse)m_fareVerbHandler.getResponse();
                discountMap = createDiscountMap(response, p_discountedPTCSet);
                m_discountMap = discountMap;                
            }
            
            // Get all the discounts applied and loop through them.
            Set passengerSet = m_discountMap.keySet();
            Iterator passengerIterator = passengerSet.iterator();

            // Loop through the discounts and map them by applying them to the existing passengers.
            while(passengerIterator.hasNext()){
                String discountCode = (String) passengerIterator.next();
                StringBuffer passengerAssociation = (StringBuffer) m_discountMap.get(discountCode);
                // One discount command per code with its comma-joined references, all sent before
                // the long sell and the pricing.
                m_fareVerbHandler.addFareDiscount(discountCode, passengerAssociation.toString());
            }
            // add long sell
            m_fareVerbHandler.bundleLongSell(p_rbdToPrice, p_listOfFlights);
            // price itinerary
            m_fareVerbHandler.priceItinerary();
            // save the responses
            m_priceItineraryResponse = (PriceItineraryResponse)m_fareVerbHandler.getResponse();
        }
        catch(UnexpectedException ue){
            // Caught first so that an UnexpectedException from createDiscountMap is rethrown as
            // is, instead of being wrapped again by the generic catch below.
            release(ue);
            throw ue;
        }
        catch(FunctionalException fe){
            // Only FunctionalException maps to ServerException; every other failure becomes
            // UnexpectedException.
            release(fe);
            throw new ServerException("gds exception occured",fe);
        }
        catch(TechnicalException te){
            release(te);
            throw new UnexpectedException("unexpected exception occured",te);
        }
        catch(CommandException ce){
            release(ce);
            throw new UnexpectedException("unexpected exception occured",ce);
        }
        catch(Exception ee){
            release(ee);
            throw new UnexpectedException("unexpected exception occured",ee);
        }
       
        // Close to session to finish the recommendation process.
        try{
            // Runs only after a successful pricing. A failing close still releases the handler.
            m_fareVerbHandler.closeConversation();
        } 
        catch(CommandException ce){
           release(ce);
           throw new UnexpectedException("unexpected exception occured",ce);
        }
    }
    
    /**
     * @return a string which represents the RBD.
     */
    public String getRBD() {
        return m_rbd;
    }

    /**
     * @return the priceItienararyResponse
     */
    public PriceItineraryResponse getPriceItineraryResponse() {
        return m_priceItineraryResponse;
    }

    /**
     * Returns the base fare amount of the priced itinerary.
     * @return the fare amount, or null if nothing was priced or a message was returned
     */
    public Double getTotalFareAmount() {
        if (m_priceItineraryResponse == null) {
            return null;
        }
        // if a message is found.
        if (m_priceItineraryResponse.hasMessage(0, 2)) {
            return null;
        }
        // This is the base fare amount, whatever the method name says.
        return m_priceItineraryResponse.getBaseFareAmount();
    }
    
    
    /**
     * This method releases the fare verb handler.
     * @throws PricerException the exception
     */
    public void release() 
    throws PricerException{
       Log.info(this, "release()");
       try{
          m_fareVerbHandler.release();
       }
       catch(CommandException ce){
          // The CommandException is not chained, so callers lose its cause.
          throw new PricerException();
       }
    }
    
    /**
     * Releases the fare verb handler, ignoring any failure.
     * @param p_ce the exception that caused the release
     */
    private void release(Exception p_ce){
       // A failing release is swallowed so that the caller sees the exception that triggered it.
       try{
          release();
       } catch (PricerException pe){}
    }
    
}
