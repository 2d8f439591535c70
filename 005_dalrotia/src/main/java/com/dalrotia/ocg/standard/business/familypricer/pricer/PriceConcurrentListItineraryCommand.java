/*
 * Prices a list of itinerary pricers concurrently, one request per pricer, and later turns each
 * kept response into fare components. execute must run first: it builds requests numbered by their
 * position in the pricer list, sends them through a named sender, keeps the responses and closes
 * the sender. getFareComponents then finds a response and its RBD by that request order index,
 * keeps the fare only when the response exists, hasMessage(0, 2) is false and every price to reach
 * is met, and reports the outcome to the pricer's shared RBDMatrix through prune.
 */
package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.business.familypricer.concurrent.ConcurrentProcessResponse;
import com.dalrotia.ocg.standard.business.familypricer.concurrent.RBDPricerConcurrentRequest;
import com.dalrotia.ocg.standard.business.familypricer.concurrent.RBDPricerConcurrentResponse;
import com.dalrotia.ocg.standard.business.familypricer.model.ModelFacade;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * PriceConcurrentListItineraryCommand.java
 * 
 * <br>
 * Launches concurrent pricing for a list of itinerary pricers.
 */
public class PriceConcurrentListItineraryCommand implements PriceListItineraryCommand { 
    /**
     * Passed to each request as the receiver class name and quoted in the PricerException raised
     * when a response carries an exception.
     */
    private static final String RECEIVER_CLASS = "com.dalrotia.ocg.standard.business.familypricer.concurrent.RBDPricerConcurrentReceiver";
    
    
    /**
     * Requests built by execute, in the same order as the pricer list they came from.
     */
    protected ArrayList m_rbdPricerList;
    
    /**
     * Pricer list of the last execute; getFareComponents reads it directly at the response index,
     * so that index must be below its size.
     */
    protected ArrayList m_itineraryPricerList;
    
    /**
     * Holds only responses without an exception; it is null until sender.execute returns a
     * non-null list.
     */
    private ArrayList m_priceItineraryReponseList;    
    
    /**
     * Get the number of responses.
     * @return int
     */
    public int getNumberOfResponses() {
        return m_priceItineraryReponseList.size();
    }
    
    /**
     * checkPricesToReach.
     * @param pricer ItineraryPricer
     * @param priceItineraryResponse PriceItineraryResponse
     * @return boolean
     */
    private boolean checkPricesToReach(ItineraryPricer pricer, PriceItineraryResponse priceItineraryResponse) {

        Log.info(this, "checkPricesToReach(ItineraryPricer pricer, PriceItineraryResponse priceItineraryResponse)");

        //-- get the list of price to reach.
        ArrayList listPriceToReach = pricer.getListPriceToReach();
        // No price-to-reach list means no constraint, so the RBD is accepted.
        if( listPriceToReach == null){
            return true;
        }
               
        // Any single traveller whose base fare is below its target rejects the whole RBD. With
        // targets 100 and 80 and fares 120 and 75, the second check fails and false is returned; a
        // fare equal to its target passes.
        for (int priceToReachIdx = 0; priceToReachIdx < listPriceToReach.size(); priceToReachIdx++) {
            ModelFacade.PriceToReachXRef priceToReachItem = (ModelFacade.PriceToReachXRef) listPriceToReach.get(priceToReachIdx);     
            double priceToReach = priceToReachItem.getAmount().doubleValue();
            //-- get the Traveller of the flight component.
            Traveller travellerRef = priceToReachItem.getTraveller();

            //-- check if the passenger base fare amount is not lower than the price to reach
            String i_surname  = travellerRef.getLastName();
            String i_firstname  = travellerRef.getFirstName();
            int displayNo  = travellerRef.getReferenceNumber();
            String type  = travellerRef.getType();
            // The ticket image index located from name, type and reference number selects which
            // passenger's base fare is compared.
            int ticketImageIdx = priceItineraryResponse.getTicketImageIndex(i_surname,i_firstname,type, displayNo);
            
            double baseFareAmount = priceItineraryResponse.getPassengerBaseFareAmount(ticketImageIdx).doubleValue();

            if (baseFareAmount < priceToReach)    {
                return false;
            }
        }
        // Also reached when the list is empty.
        return true;
    }
    
    /**
     * getFareComponents.
     * @param responseIndex int
     * @return FareComponents
     */
    public FareComponents getFareComponents(int responseIndex) {
        
        FareComponents fareComponents = new FareComponents();
        Double amount = null;
        // Response and RBD are both found by request order index, so the order of the stored
        // response list does not matter.
        PriceItineraryResponse priceItineraryResponse = getPriceItineraryResponse(responseIndex);
        ItineraryPricer pricer = (ItineraryPricer)m_itineraryPricerList.get(responseIndex);
        String rbd = getRbd(responseIndex);

        // A null response or a true hasMessage(0, 2) leaves amount null, so the RBD counts as not
        // found.
        if (priceItineraryResponse != null && !priceItineraryResponse.hasMessage(0, 2))
        {
            Double  baseAmount = priceItineraryResponse.getBaseFareAmount();
            // amount is set only when every price to reach is met, so found depends on both this
            // check and a non-null base amount.
            if ( checkPricesToReach(pricer, priceItineraryResponse) ) {
                amount = baseAmount;
            }
            else {
                if (Log.getLogLevel(this) <= 20000 ){
                    Log.info(this, "RBD " + rbd + " not elligible because one of its base fares is cheaper than the price to reach");
                }
            }
        }
        
        int tripListIndex = pricer.getTripListIndex();

        //-- add Price entity.
        boolean found = false;
        if( amount != null)
        {
            found = true;
            // The component is keyed by trip index and RBD and carries the whole response.
            fareComponents.addFareComponent(tripListIndex, rbd,  priceItineraryResponse);
        }

        RBDMatrix matrix = pricer.getMatrix();
        // prune runs for every response index, found or not; the manager's enumeration keeps
        // producing lists until the matrix reports empty, so this call is how each result feeds
        // the next solve.
        matrix.prune(rbd, found);

        return fareComponents;
    }
    
    /**
     * getPriceItineraryResponse.
     * @param responseIndex int
     * @return PriceItineraryResponse
     */
    protected PriceItineraryResponse getPriceItineraryResponse(int responseIndex) {    
        PriceItineraryResponse priceItineraryResponse = null;    
        // With no stored list the result is null, which getFareComponents treats as no price.
        if ( m_priceItineraryReponseList != null ) {
            for(int i = 0; i < m_priceItineraryReponseList.size(); i++)	{
                RBDPricerConcurrentResponse response = (RBDPricerConcurrentResponse)m_priceItineraryReponseList.get(i);  
                RBDPricerConcurrentRequest req = (RBDPricerConcurrentRequest)response.getRequest();
                // The first response whose request carries this index wins; responses with no
                // request are skipped.
                if ( req != null && req.getRequestOrderIndex() == responseIndex) {
                    priceItineraryResponse = (PriceItineraryResponse)response.getResponse();
                    break;
                }	
            }
        }   
         return priceItineraryResponse;
    }  
    
    /**
     * getRbd.
     * @param responseIndex int
     * @return String
     */
    protected String getRbd(int responseIndex) {    
        String rbd = null;
        // Returns null when no stored response carries this index.
        for(int i = 0; i < m_priceItineraryReponseList.size(); i++)	{
            RBDPricerConcurrentResponse response = (RBDPricerConcurrentResponse)m_priceItineraryReponseList.get(i);  
            RBDPricerConcurrentRequest req = (RBDPricerConcurrentRequest)response.getRequest();
            if ( req != null && req.getRequestOrderIndex() == responseIndex) {
                rbd = req.getRBDToPrice();
                break;
            }	
        }
        return rbd;
    }
    
   
    /**
     * execute.
     * @param itineraryPricerList ArrayList
     * @param discountedPTCSet Set
     * @throws PricerException
     * @throws TimeOutException
     */
    public void execute(ArrayList itineraryPricerList,Set discountedPTCSet) throws PricerException, TimeOutException {
        this.m_rbdPricerList       = new ArrayList();
        m_itineraryPricerList       = itineraryPricerList;
        // requestIndex equals the pricer's position in itineraryPricerList, which is the value
        // later lookups match on.
        int requestIndex = 0;
        for (Iterator iter = itineraryPricerList.iterator(); iter.hasNext();) {
            ItineraryPricer itineraryPricer = (ItineraryPricer) iter.next();
            PricerContextInterface pricerContext = itineraryPricer.getContext();
                        RBDPricerConcurrentRequest rbdPricerRequest = new RBDPricerConcurrentRequest(RECEIVER_CLASS, itineraryPricer.getRbd(),
                    itineraryPricer.getListOfFlights(),  discountedPTCSet, pricerContext.getSiteContext(), pricerContext.getRequestFactory(), requestIndex);    	    
            requestIndex++;
            m_rbdPricerList.add(rbdPricerRequest);
        }

        /* start the concurrent process */
        Sender sender = null;
        ConcurrentProcessResponse processResponse = new ConcurrentProcessResponse();
        try {
        	// The sender is closed in the finally block even when sending or a response check
        	// throws.
        	sender = Factory.getSenderInstance("FPLayer3");
        	sender.open();
        	// Cleared before sending so a null result or a failure does not leave responses from
        	// an earlier call.
        	m_priceItineraryReponseList = null;
        	List listOfResponses = sender.execute(m_rbdPricerList, processResponse);
        	if ( listOfResponses != null ) {
        	    m_priceItineraryReponseList = new ArrayList();     
                Iterator iter = listOfResponses.iterator();
                while (iter.hasNext()) {

                	RBDPricerConcurrentResponse connResponse = (RBDPricerConcurrentResponse) iter.next();
                    /* receiver did not catch the exception */
                    if (connResponse.getException() != null) {
                    	Exception ex = connResponse.getException();
                        throw new PricerException(
                                "Exception caught in " + RECEIVER_CLASS + "::process()", ex);
                    }
                    else {                       
                        m_priceItineraryReponseList.add(connResponse);
                    }                        
                }
        	}
        } catch (FatalException fe) {
        	// FatalException and MaximumLoadException are both wrapped as PricerException, while
        	// TimeOutException passes through as declared.
        	throw new PricerException("Concurrent Framework exception", fe);
        } catch (MaximumLoadException mle) {
        	throw new PricerException("Concurrent Framework exception", mle);
        } finally {
        	if ( sender != null ) {
        		sender.close();
        	}
        }
    }
}
