/*
 * Holds a single waiver flag, which is false until setHasWaiver(true) is called.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class WaiverInformation  extends Entity
{
    private boolean m_hasWaiver = false;

    public boolean hasWaiver()
    {
        return m_hasWaiver;
    }
    
    public void setHasWaiver(boolean hasWaiver)
    {
        m_hasWaiver = hasWaiver;
    }
}
