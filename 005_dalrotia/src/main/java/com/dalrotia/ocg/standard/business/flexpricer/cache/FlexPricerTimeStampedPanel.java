package com.dalrotia.ocg.standard.business.flexpricer.cache;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;

import java.io.Serializable;

/**
 * Protected contents of the low-level cache of the application regarding Flex Pricer requests. This
 * contains the following elements:
 * <li>Response panel contents.
 * <li>Timestamp of the element.
 * <li>Interface methods to reach the previously enumerated contents.
 * 
 * 
 */
final class FlexPricerTimeStampedPanel implements Serializable
{
    
    /**
     * The panel reference is stored as given, so later changes to that Panel object are visible
     * through the cache.
     */
    private final long m_timeOfRetrievalFromAPI;
    private final Panel m_undecodedPanel;

    /**
     * Constructor of the object, which will store the contents and metadata of the response and
     * cache element.
     * 
     * @param undecodedPanel Panel object, containing all the inner contents of the
     *            panel response.
     */
    FlexPricerTimeStampedPanel(final Panel undecodedPanel)
    {
        // This is wall-clock time, so a system clock change shifts when entries expire.
        final long timeOfRetrievalFromAPI = System.currentTimeMillis();
        m_timeOfRetrievalFromAPI = timeOfRetrievalFromAPI;  
        m_undecodedPanel = undecodedPanel;
    }

    /**
     * Test if this cache element is still valid at the current time, given its time of validity.
     * 
     * @param timeOfValidityInSec time of validity of the element, in seconds.
     * @return a <code>boolean</code> which indicates if the element is valid or not.
     */
    boolean isResponseValid(final long timeOfValidityInSec)
    {
        boolean result = false;
        final long currentTime = System.currentTimeMillis();

        // Check the validity of the element with regards to the current time and the
        // response timestamp. If the difference is smaller than the limit, the element is
        // considered to be valid.

        final long responseValidityLimit = m_timeOfRetrievalFromAPI + (timeOfValidityInSec * 1000);
        // Example: an entry stored at 1,000,000 ms with a TTL of 60 s has a limit of 1,060,000 ms.
        // It is valid strictly before that instant and expired at it. A TTL of 0 or less makes an
        // entry never valid.
        result = (currentTime < responseValidityLimit);

        return result;
    }
    
    
    /**
     * Method to access the undecoded panel of the response. This is used, once the entry is found
     * valid, to extract the panel from the cached object.
     * 
     * @return the <code>Panel</code> object with all the inner undecoded elements.
     */
    Panel getUndecodedPanel()
    {
        return m_undecodedPanel;
    }
}
