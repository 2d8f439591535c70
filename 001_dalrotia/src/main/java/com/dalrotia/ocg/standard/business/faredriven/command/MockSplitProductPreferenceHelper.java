package com.dalrotia.ocg.standard.business.faredriven.command;

import java.util.Map;

/**
 * Exposes the parent's product preference mapping and subscriber flag so tests can read and preset
 * them.
 */
public class MockSplitProductPreferenceHelper extends SplitProductPreferenceHelper {
    public Map getProductPreferenceMapping() {
        return m_productPreferenceMapping;
    }
    
    /**
     * Sets the map to keep track of the source ProductPreferenceId of the split product 
     * @param p_mapping the new map
     */

    public void setProductPreferenceMapping(Map p_mapping) {
        m_productPreferenceMapping = p_mapping;
    }
   
    /**
     * Set the AF configuration
     */
    public void setAFSubscriber() {
        // Only ever sets the flag to true; this mock offers no way back to false.
        m_isAFSubscriber = true;
    }
}
