/*
 * Turns a data list of element-update maps into ElementUpdate entries added to an
 * ElementsToUpdate, one per map in list order, each keyed by the map's ITEM_ID.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class ElementsToUpdateInitImpl implements InitInterface<ElementsToUpdate> {

    /**
     * The ElementsToUpdate info stored in a data list.
     */
    private DataList m_listElementUpdate;
    
    /**
     * The list is stored and iterated only when init runs; every entry must be a DataMap.
     */
    public ElementsToUpdateInitImpl(DataList listElementUpdate) {
    	m_listElementUpdate = listElementUpdate;
    }
    
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	@Override
	public void init(FareContext fareContext, ElementsToUpdate elementsToUpdate) {
        Iterator iListElementUpdate = m_listElementUpdate.iterator();
        
        while(iListElementUpdate.hasNext()) {
        	DataMap elementUpdateDM = (DataMap)iListElementUpdate.next();
        	// The second constructor argument is null; an update type is set afterwards only for
        	// recognized types.
        	ElementUpdate elementUpdate = new ElementUpdate(elementUpdateDM.getInteger("ITEM_ID"), null);
        	
        	String type = elementUpdateDM.getString("TYPE");
        	// Only INT, K or C are accepted. A missing or other TYPE, such as X, leaves the update
        	// type as the constructor set it, and the entry is still added.
        	if (type!=null && (type.equals("INT") || type.equals("K") || type.equals("C"))) {
        		elementUpdate.setUpdateType(type);
        	}
        	elementsToUpdate.addElementUpdate(elementUpdate);
        }
	}
}
