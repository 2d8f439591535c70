/*
 * Keeps one ConnectorIDManager per connector ID and routes ID allocation and ID-mapping lookups to
 * the one picked by the last beginTx call. Callers select a connector with beginTx, then use the
 * tx_ methods, which all act on that selection. putConnectorReferenceIDs uses the same selection
 * to rewrite the element and pricing solution IDs of a journey's references through that
 * connector's mappings. Only the connector map is serialized; the current selection is not.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.IntegerMap;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InvalidReferenceException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class IDManager implements Externalizable {
    private static final long serialVersionUID = -8669088063771545747L;

    /**
     * Keyed by connector ID; sized from the number of managed connectors. This is the only state
     * that writeExternal persists.
     */
    Map m_connectorIDManagers = new HashMap(ConnectorManager.getInstance().getNbManagedConnector());
    
    /**
     * Set only by beginTx and never serialized, so after readExternal it is null until beginTx
     * runs again; any tx_ call before that fails.
     */
    transient ConnectorIDManager m_txIdManager;
    
    public IDManager() {

    }

    public void clean(Set connectorsStillInvolvedInCache)
    {
    	//forall the IDManagers, if their connector is not involved anymore in the cache, then clean it up
    	for (Iterator itConnectorIDManagers = m_connectorIDManagers.entrySet().iterator(); itConnectorIDManagers.hasNext(); )
    	{
    		Map.Entry entry = (Map.Entry)itConnectorIDManagers.next();
    		// Managers are cleaned but left in the map, so a later beginTx for the same connector
    		// reuses the same instance.
    		if (!connectorsStillInvolvedInCache.contains(entry.getKey()))
    		{
    			((ConnectorIDManager)entry.getValue()).clean();
    		}
    	}
    }
    
    public void beginTx(String connectorID) {
        m_txIdManager = (ConnectorIDManager)m_connectorIDManagers.get(connectorID);
        // Creates the manager on first use, so beginTx never leaves the selection null and
        // repeated calls with one ID share a single manager.
        if (null == m_txIdManager) {
            m_txIdManager = new ConnectorIDManager();
            m_connectorIDManagers.put(connectorID, m_txIdManager);
        }
    }

    public int tx_newAvailElementID() {
        return m_txIdManager.newAvailElementID();
    }
    
    public int tx_newPricingSolutionID() {
        return m_txIdManager.newPricingSolutionID();
    }
    
    public int tx_storePricingSolutionID(Integer id) {
        return m_txIdManager.storePricingSolutionID(id);
    }
    
    public int tx_storeAvailElementID(Integer id) {
        return m_txIdManager.storeAvailElementID(id);
    }
    
    public IntegerMap tx_getPricingSolutionMapping() {
        return m_txIdManager.getPricingSolutionMapping();
    }

    public IntegerMap tx_getAvailElementMapping() {
        return m_txIdManager.getAvailElementMapping();
    }
    
/**
 * Pops the two levels that the loop pushed for the current reference before propagating the
 * exception.
 */
private void throwAndPathUp(InvalidReferenceException e, EntityPath path) throws InvalidReferenceException {
	path.up();
	path.up();
	throw e;
}

/**
 * Rewrites IDs in place, one reference at a time; if an exception is thrown, references already
 * handled keep their new IDs. For example, if the element map holds 7 -> 42, element ID 7 becomes
 * 42.
 */
public void putConnectorReferenceIDs(String connectorID, JourneyReference journey, byte ticket, EntityPath path) throws InvalidReferenceException {
    beginTx(connectorID);
    IntegerMap groupMap = tx_getPricingSolutionMapping();
    IntegerMap elementMap = tx_getAvailElementMapping();
    int i_element = 0;
    for (Iterator itElementRef = journey.getElementRefsIterator(); itElementRef.hasNext(); ) {
        ElementReference elementRef = (ElementReference)itElementRef.next();
        path.append(Tags.common.journey.JourneyReference.elementRefs, i_element);
        path.append(Tags.common.journey.ElementReference.elementInternalID);
        // A missing mapping is reported like an unknown ID, with the path pointing at the
        // elementInternalID field.
        if (null==elementMap) {
        	throwAndPathUp(new InvalidReferenceException(ticket, connectorID, "element", elementRef.getElementInternalID().intValue(), path), path);
        }
        IntegerMap.Result result = elementMap.get(elementRef.getElementInternalID());
        if (!result.found) {
        	throwAndPathUp(new InvalidReferenceException(ticket, connectorID, "element", elementRef.getElementInternalID().intValue(), path), path);
        }
        elementRef.setElementInternalID(result.value);
        path.up();
        path.append(Tags.common.journey.ElementReference.pricingSolutionInternalID);
        // The pricing solution ID is optional; a null ID is left as is and needs no mapping.
        if (elementRef.getPricingSolutionInternalID()!=null) {
            if (null==groupMap) {
            	throwAndPathUp(new InvalidReferenceException(ticket, connectorID, "pricing solution", elementRef.getPricingSolutionInternalID().intValue(), path), path);
            }
            result = groupMap.get(elementRef.getPricingSolutionInternalID());
            if (!result.found) {
            	throwAndPathUp(new InvalidReferenceException(ticket, connectorID, "pricing solution", elementRef.getPricingSolutionInternalID().intValue(), path), path);
            }
            elementRef.setPricingSolutionInternalID(result.value);
        }
        // Pops the field and the indexed elementRefs entry, so the path is back at the journey
        // level for the next reference.
        path.up();
        path.up();
        i_element++;
    }
}


    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The connector count is a single byte, matching writeExternal. When it is zero, the empty
        // map built by the no-arg constructor stays in place.
        byte size = in.readByte();
        if (size != 0) {
            m_connectorIDManagers = new HashMap(size);
            ConnectorIDManager connectorIDManager = null;
            String connectorID;
            for (int i = 0; i < size; i++) {
                connectorID = (String) in.readObject();
                connectorIDManager = new ConnectorIDManager();
                connectorIDManager.readExternal(in);
                m_connectorIDManagers.put(connectorID, connectorIDManager);
            }
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Each entry is written as its connector ID object followed by that manager's own
        // externalized form, the order that readExternal reads back.
        out.writeByte(m_connectorIDManagers == null ? 0 : m_connectorIDManagers.size());
        if (m_connectorIDManagers != null) {
            for (Iterator itIDManager = m_connectorIDManagers.entrySet().iterator(); itIDManager.hasNext();) {
                Map.Entry entry = (Map.Entry) itIDManager.next();
                out.writeObject(entry.getKey());
                ((ConnectorIDManager) entry.getValue()).writeExternal(out);
            }
        }
    }

}
