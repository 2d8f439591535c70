package com.dalrotia.ocg.standard.action.fareshopper.faredisplay;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareDisplayOutput;
import com.dalrotia.ocg.standard.action.fareshopper.FareShopperContextFacade;
import com.dalrotia.ocg.util.exceptions.InconsistentSessionException;

/**
 * The class FareDisplayContextFacade is a facade to the context for Fare Display action mode.
 * 
 * It is a Singleton.
 * 
 *
 */
public class FareDisplayContextFacade extends FareShopperContextFacade {

    /**
     * Constructs a ContextFacade.
     * 
     */
    private FareDisplayContextFacade() {
        
        super();
        
        // A fare display specific key (optional as a fare display can be treated like a base fare shopper
        // solely with the generic proposal list)
        m_allowedContextKeys.add(ContextKey.FARE_DISPLAY_OUTPUT);
    }
    
    /**
     * Get the unique instance of the class
     *
     * @return FareDisplayContextFacade
     */
    public static FareDisplayContextFacade getInstance() {
         return s_instance;
    }
    
    /**
     * Created eagerly when the class initializes. getInstance hands out only this object.
     */
    private static FareDisplayContextFacade s_instance = new FareDisplayContextFacade();
    
    /**
     * {@inheritDoc}
     *  
     * @see com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade#getFareShoppingProduct()
     */
    public int getFareShoppingProduct() {
        
        // Product number 0 identifies fare display. The itinerary informative quotation facade
        // returns 1.
        return 0;
    }
    
    /**
     * Gets the output from the context.
     *
     * @return the FareDisplayOutput 
     * @param context the context to check
     * @throws InconsistentSessionException if the context is null
     */
    public static FareDisplayOutput getFareDisplayOutput(Context context) throws InconsistentSessionException {
            
        // try to access the context.
        
        if (null != context) {
            
            // Null when nothing was stored under FARE_DISPLAY_OUTPUT. Only a null context throws.
            return (FareDisplayOutput)context.retrievePreviousResult(ContextKey.FARE_DISPLAY_OUTPUT);
            
        } else {
            
            throw new InconsistentSessionException("Underlying session context is null.");
        }
    }
}
