/*
 * Groups a sell status, a class of service and the segment they apply to. All three references
 * start null and are set independently, with no check that they belong together.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * This class describes a segment sell option.
 *             
 */
public class SegmentSellOption extends Entity{

    /**
     * A fixed serial version keeps serialized forms compatible as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1;
    
    private SegmentSellStatus m_status;
    private ClassOfService m_classOfService;
    private Segment m_segment;
    
    public void setStatus(SegmentSellStatus status) {
        m_status=status;
    }
    public SegmentSellStatus getStatus() {
        return m_status;
    }
    
    public ClassOfService getClassOfService() {
        return m_classOfService;
    }
    public void setClassOfService(ClassOfService classOfService) {
        m_classOfService=classOfService;
    }
    
    public Segment getSegment() {
        return m_segment;
    }
    public void setSegment(Segment segment) {
        m_segment=segment;
    }

}
