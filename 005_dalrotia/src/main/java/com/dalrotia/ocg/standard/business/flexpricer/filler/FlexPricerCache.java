package com.dalrotia.ocg.standard.business.flexpricer.filler;

import java.util.HashMap;
import java.util.Map;

//@formatter:off
/**
 * This class manages the objects useful for the FareShopperFillers.
 *
 */
//@formatter:on
public class FlexPricerCache
{
    /**
     * Creates a new segment ID
     * 
     * @return a new segment ID
     */
    public int nextSegmentId()
    {
        // Post-increment: the first call returns 0, then 1, 2 and so on per cache instance.
        return m_segmentID++;
    }

    /**
     * Creates a new instance of FlexPricerCache.
     */
    public FlexPricerCache()
    {
        m_index = new HashMap();
    }

    /**
     * Set an index for a key. This method is used to set the index of the last successful mapping search.
     * 
     * @param key the key for which this index is to be used
     * @param currentIndex the index of the desired element
     */
    public void setCurrentIndex(String key, int currentIndex)
    {
        // This overwrites any index stored earlier for the same key.
        m_index.put(key, currentIndex);
    }

    /**
     * Returns an index for a key. This method is used to return the index stored by the last successful mapping search.
     * 
     * @param key the key
     * @return the index, -1 if none is stored
     */
    public int getCurrentIndex(String key)
    {
        // -1 means nothing is stored, so 0 remains a valid stored index.
        int toReturn = -1;
        Object o = m_index.get(key);
        if (o != null && o instanceof Integer)
        {
            toReturn = ((Integer) o).intValue();
        }
        return toReturn;
    }

    /**
     *  This HashMap is used to store indexes for an object
     */
    private Map m_index;

    /**
     * Counter used to generate incrementing segment IDs
     */
    private int m_segmentID = 0;

}
