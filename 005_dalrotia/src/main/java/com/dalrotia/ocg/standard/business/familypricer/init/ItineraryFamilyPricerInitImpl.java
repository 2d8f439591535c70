package com.dalrotia.ocg.standard.business.familypricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.factory.InitFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.factory.InitFactoryLocator;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *
 * This itinerary init implementation is for family pricer flow. 
 * 
 */
public class ItineraryFamilyPricerInitImpl implements InitInterface<Itinerary> {

    /** List containing the element information. */
    private DataList m_input;

    /**
     * Constructor
     * 
     * @param listElement the element list information 
     */
    public ItineraryFamilyPricerInitImpl(DataList listElement) {
        m_input = listElement;
    }

    /** 
     * @see InitInterface#init(FareContext, Object)
     **/  
    public void init(FareContext fareContext, Itinerary itinerary) throws FareBaseException {
     
        Log.info(this, "init()");
        
        // Retrieve infos from input
        
        InitFactoryLocator initFactoryLocator = InitFactoryLocator.getInstanceOf();
       
        FlowSignature flowSignature = fareContext.getFlowSignature();       
        InitFactoryInterface initFactory = null;
        
        // The flow signature takes precedence over the creation mode. The factory is looked up
        // once and reused for every element, so all elements of this itinerary are read by the
        // same kind of init.
        if (flowSignature != null) {
            // Use the flow signature to lookup the correct init factory
            initFactory = initFactoryLocator.lookUp(flowSignature);
        }
        else {
            // Otherwise use the creation mode to lookup the correct init factory
            initFactory = initFactoryLocator.lookUp(fareContext.getCreationMode());
        }
         
        // Elements are added in list order; an empty list leaves the itinerary with no elements.
        for (int elementIndex = 0 ; elementIndex < m_input.size() ; elementIndex++) {

            DataMap itineraryDataMap = m_input.getDataMapAt(elementIndex);
            
            // Each list entry is passed whole, and the factory's element init decides which keys
            // it reads.
            InitInterface<Element> elementInitImpl = initFactory.getElementInitImpl(itineraryDataMap);
       
            Element currentElement = new Element();
            currentElement.init(elementInitImpl, fareContext);               
            itinerary.addElement(currentElement);
        }       
    }
}
