package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * This class describes a segment sell status.
 *             
 */
public class SegmentSellStatus extends Entity {
    /**
     * Null until setStatus is called; any string is accepted without checks.
     */
    private String m_status;
    

    public String getStatus() {
        return m_status;
    }
    public void setStatus(String status) {
        this.m_status=status;    
    }
    

}
