package com.dalrotia.ocg.standard.action.fareshopper.itineraryinformativequotation;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.objectmodel.fareshopper.response.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.standard.action.fareshopper.FareShopperContextFacade;
import com.dalrotia.ocg.util.exceptions.InconsistentSessionException;

/**
 * The final class ItineraryInformativeQuotationContextFacade is a facade to the context for Itinerary Informative Quotation action mode.
 * 
 * It is a Singleton.
 * 
 *
 */
public final class ItineraryInformativeQuotationContextFacade extends FareShopperContextFacade {

    /**
     * Constructs a ContextFacade.
     * 
     */
    private ItineraryInformativeQuotationContextFacade() {
        
        super();
        
        // an IIQ-specific key (optional as an IIQ can be treated like a base fare shopper
        // solely with the generic proposal list)
        m_allowedContextKeys.add(ContextKey.ITINERARY_INFORMATIVE_QUOTATION_OUTPUT);
    }
    
    /**
     * Get the unique instance of the class
     *
     * @return ItineraryInformativeQuotationContextFacade
     */
    public static ItineraryInformativeQuotationContextFacade getInstance() {
         return s_instance;
    }
    
    /**
     * Created eagerly when the class initializes. getInstance hands out only this object.
     */
    private static ItineraryInformativeQuotationContextFacade s_instance = new ItineraryInformativeQuotationContextFacade();
    
    /**
     * {@inheritDoc}
     *  
     * @see com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade#getFareShoppingProduct()
     */
    public int getFareShoppingProduct() {
        
        // Product number 1. The fare display facade returns 0, so each facade reports a distinct
        // product.
        return 1;
    }
    
    /**
     * Gets the output from the context.
     *
     * @return the ItineraryInformativeQuotationOutput 
     * @param context the context to check
     * @throws InconsistentSessionException if the context is null
     */
    public static ItineraryInformativeQuotationOutput getItineraryInformativeQuotationOutput(Context context) throws InconsistentSessionException {
            
        // try to access the context.
        
        if (null != context) {
            
            // Null when nothing was stored under ITINERARY_INFORMATIVE_QUOTATION_OUTPUT. Only a
            // null context throws.
            return (ItineraryInformativeQuotationOutput)context.retrievePreviousResult(ContextKey.ITINERARY_INFORMATIVE_QUOTATION_OUTPUT);
            
        } else {
            
            throw new InconsistentSessionException("Underlying session context is null.");
        }
    }
}
