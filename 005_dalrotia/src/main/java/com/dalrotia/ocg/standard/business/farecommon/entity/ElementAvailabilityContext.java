package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Availability context of an {@link Element}
 */
public class ElementAvailabilityContext extends Entity {
    
    /**
     * Collection of the allowed connection types of the {@link Element}
     */
    protected List m_connectionTypes = new ArrayList();
    
    /**
     * Collection of the elements RBDs
     */
    protected List m_rbdCodes = new ArrayList();
    
    /**
     * @param The allowed connection to add
     */
    public void addConnectionType(CodeDescriptor connectionType) {
        // Null is ignored, so the list never holds null.
        if (connectionType != null) {
            m_connectionTypes.add(connectionType);
        }
    }
    
    /**
     * @param index
     * @return The connection descriptor at index
     */
    public CodeDescriptor getConnectionTypeAt(int index) {
        // Throws IndexOutOfBoundsException outside 0 to getConnectionTypesSize() - 1.
        return (CodeDescriptor)m_connectionTypes.get(index);
    }
    
    /**
     * @return The connectionTypes list size
     */
    public int getConnectionTypesSize() {
        return m_connectionTypes.size();
    }
    
    /**
     * @param rbdCode
     */
    public void addRbdCode(String rbdCode) {
        // Null is ignored, so the list never holds null.
        if (rbdCode != null) {
            m_rbdCodes.add(rbdCode);
        }
    }
    
    /**
     * @param index
     * @return The rbd at index
     */
    public String getRbdCodeAt(int index) {
        return (String)m_rbdCodes.get(index);
    }
    
    /**
     * @return The rbd list size
     */
    public int getRbdCodesSize() {
        return m_rbdCodes.size();
    }
}
