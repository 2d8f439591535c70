/*
 * Prices one RBD over a list of flights as a unit of concurrent work and reports the result as a
 * response. process unpacks an RBDPricerConcurrentRequest and builds a pricer context from its
 * site context and its four prebuilt service requests. It then runs RBDPricer and returns a
 * response that holds either the pricing result or the exception. Errors raised inside the try
 * block are stored on the response and are not thrown.
 */
package com.dalrotia.ocg.standard.business.familypricer.concurrent;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.business.familypricer.context.PricerConcurrentContextImpl;
import com.dalrotia.ocg.standard.business.familypricer.context.PricerConcurrentContextInterface;
import com.dalrotia.ocg.standard.business.familypricer.context.PricerContextException;
import com.dalrotia.ocg.standard.business.familypricer.pricer.RBDPricer;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

import java.util.List;
import java.util.Set;

public class RBDPricerConcurrentReceiver implements Receiver {

    /**
     * Reassigned from each incoming request in process; this is the only state the receiver keeps.
     */
    private SiteContext m_siteContext = null;
    
    public void preProcess() {
    }

    public Response process(Request request) {        
        
        // A request of another type fails here with a ClassCastException, outside the try block,
        // so it is thrown to the caller and not recorded in the response.
        RBDPricerConcurrentRequest rbdPricerRequest = (RBDPricerConcurrentRequest)request;
        
        List listOfFlights = (List)rbdPricerRequest.getRequest(); 
                        
        String rbdToPriceStr = rbdPricerRequest.getRBDToPrice();

        Set discountedPTCSet = rbdPricerRequest.getDiscountedPTCSet();

        m_siteContext = rbdPricerRequest.getSiteContext();
                
        FareDiscountRequest createFareDiscountRequest  = rbdPricerRequest.getCreateFareDiscountRequest();

        CreateNameElementRequestInterface createNameElementRequest = rbdPricerRequest.getCreateNameElementRequest();

        BundleLongSellRequest bundleLongSellRequest = rbdPricerRequest.getBundleLongSellRequest();
 
        PriceItineraryRequestInterface priceItineraryRequest = rbdPricerRequest.getPricingItineraryRequest();

        RBDPricerConcurrentResponse connResponse = new RBDPricerConcurrentResponse();

        // The request is attached before pricing so the caller can match every response, including
        // a failed one, back to its request and its order index.
        connResponse.setRequest(request);

        try {            
            PricerConcurrentContextInterface conCtxImpl = new PricerConcurrentContextImpl(m_siteContext,                                                          
                                                                createNameElementRequest,
                                                                createFareDiscountRequest,
                                                                bundleLongSellRequest,
                                                                priceItineraryRequest);
            
            RBDPricer rbdPricer = new RBDPricer(conCtxImpl);    
        
            rbdPricer.priceRBD(rbdToPriceStr, listOfFlights, discountedPTCSet);

            // The pricer's result is read only after priceRBD returns normally, and setResponse
            // drops it unless it is a PriceItineraryResponse.
            connResponse.setResponse(rbdPricer.getPriceItineraryResponse());

        } catch (PricerContextException pce) {
          connResponse.setException(pce);
        } catch (PricerException pe) {
          connResponse.setException(pe);
        } catch (Exception e) {          
          // Pricer and context exceptions are kept as they are; anything else, including runtime
          // exceptions, is wrapped in a PricerException with the cause attached.
          connResponse.setException(new PricerException (
              "Exception caught in com.dalrotia.ocg.standard.business.familypricer.concurrent.RBDPricerConcurrentReceiver::process()", e));
        }
        return connResponse;
    }

    public void postProcess() {
    }

}
