package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAction;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

/**
 * This Init Class is used to create the Element list.
 * 
 * To Create the Element, this class needs:
 *  - The Owner of the Element : the Processing Characteristic (Process "C" or Build "B")
 *  - The Itemid of the Element
 *  - The list of Element defined in the Itinerary (AS XML Tags)
 *
 */
public class ElementActionGroupInitImpl implements InitInterface<ElementActionGroup> {

    /**
     * List of ListUpdateContent DataMap
     */
    private DataList m_input;
    /**
     * List of the elements
     */
    private List m_elementList;
    /**
     * Type of processing : Process "C" or Build "B"
     */
    private String m_pricingType;

    /**
     * Creates an ElementAction Group Impl using the LIST_UPDATE_CONTENT tag and corresponding list.
     * 
     * @param listUpdateDataMap The Data Map operation used for initialisation
     * @param elementList The list of the element used for initialisation
     * @param pricingType The type of processing : Process "C" or Build "B"
     */
    public ElementActionGroupInitImpl(DataList listUpdateDataMap, List elementList, String pricingType) {
        m_input = listUpdateDataMap;
        m_elementList = elementList;
        m_pricingType = pricingType;
    }


    /**
     * From the data map provided, this method fills the ElementActionGroup entity (ElementActionImpl entity list)
     * 
     * @param fareContext context for requesting DB
     * @param actionGroup represents the entity to initialise (must be empty)
     */
    @Override
    public void init(FareContext fareContext, ElementActionGroup actionGroup) throws FareBaseException {
        // Computed once for the whole group. "K" actions become "KF" when the pricing type is "C"
        // or the site parameter SITE_ATC_FP_KEEP_FARE is true. For "C" the short-circuit means the
        // parameter is never looked up.
        boolean keepTheFareActivated = ("C".equals(m_pricingType) || 
                FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_ATC_FP_KEEP_FARE")) ;
        // Loop into the list to init each element of the entity list. 
        Iterator listUpdateDLIterator = m_input.iterator();
        while(listUpdateDLIterator.hasNext()) {
            DataMap listUpdateElementDM = (DataMap)listUpdateDLIterator.next();
            // One action is added per input entry, in input order, even when no element matches
            // its item id.
            actionGroup.add(createElementAction(listUpdateElementDM, m_elementList, keepTheFareActivated));
        }
        
    }

    /**
     * This method is used as a factory to create an ElementAction
     * 
     * @param listUpdateElementDM The data map 
     * @param elementList The list of element
     * @param keepTheFareActivated indicates if a "K" action must keep the fare ("KF")
     * @return ElementAction entity
     */
    private ElementAction createElementAction(DataMap listUpdateElementDM, List elementList, boolean keepTheFareActivated) {
        ElementAction elementAction = new ElementAction();
        Integer idElement = listUpdateElementDM.getInteger("ITEM_ID");
        String type = listUpdateElementDM.getString("TYPE");
        elementAction.setItemId(idElement);
        elementAction.setType(type);
        
        // Keep the fare active hook
        if (keepTheFareActivated &&
        		type.equals("K")){
        	// Only an exact "K" is rewritten. Every other type, including an incoming "KF", passes
        	// through unchanged.
        	elementAction.setType("KF");
        }
        
        // retrieve the element to add to the ElementAction
        boolean found = false;
        // The first element with a matching item id is used. If none matches, the action is
        // returned without an element.
        Iterator elementListIter = elementList.iterator();
        while(elementListIter.hasNext() && !found) {
            Element element = (Element)elementListIter.next();
            if(element.getItemId()==idElement.intValue()) {
                elementAction.setElement(element);
                found = true;
            }
        }
        
        return elementAction;
    }
    
}
