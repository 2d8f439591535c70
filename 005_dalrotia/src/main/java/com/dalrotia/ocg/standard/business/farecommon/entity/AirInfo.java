package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Air information.
 */
public class AirInfo extends Entity {
    /**
     * The index of the rule.
     */
    protected int m_ruleIndex = -1;

    /**
     * The ID of the airRule associated with this object.
     */
    protected int m_airRuleId = -1;

    /**
     * List of <code>SegmentInfo</code>.
     */
    protected List m_listSegmentInfo = null;

    /**
     * Constructor.
     */
    public AirInfo() {
        // Created here so that addSegmentInfo and getSegmentInfoAt can use the list without a null
        // check, provided subclasses do not set this protected field to null.
        m_listSegmentInfo = new ArrayList();
    }

    /**
     * Get the rule index identifier.
     * @return the rule index identifier.
     */
    public int getRuleIndex() {
        return m_ruleIndex;
    }

    /**
     * Get the ID of the airRule associated with this object.
     * @return the ID of the airRule associated with this object.
     */
    public int getAirRuleId() {
        return m_airRuleId;
    }

    /**
     * Set the ID of the airRule associated with this object.
     * @param airRuleId the ID of the airRule associated with this object.
     */
    public void setAirRuleId(int airRuleId) {
        m_airRuleId = airRuleId;
    }

    /**
     * Returns the segmentInfo object at the specified segmentID or null if it doesn't exist.
     * @param segmentId the ID of the segmentInfo to return.
     * @return segmentInfo matching the specified segmentId.
     */
    public SegmentInfo getSegmentInfoAt(int segmentId) {
        // Linear search by segment id that returns the first match, so with duplicate ids the
        // earlier one wins; returns null when none matches.
        SegmentInfo segmentInfo = null;
        if (!m_listSegmentInfo.isEmpty()) {
            Iterator segmentInfoIterator = m_listSegmentInfo.iterator();
            while (segmentInfoIterator.hasNext()) {
                segmentInfo = (SegmentInfo) segmentInfoIterator.next();
                if (segmentId == segmentInfo.getSegmentId()) {
                    return segmentInfo;
                }
            }
        }
        return null;
    }

    /**
     * Returns the size of the segmentInfo list.
     * @return the size of the segmentInfo list.
     */
    protected int size() {
        // Guards against a subclass having nulled the protected list; in that case the size is
        // reported as 0.
        if (m_listSegmentInfo != null) {
            return m_listSegmentInfo.size();
        }
        return 0;
    }

    /**
     * Get the number of segment info.
     * @return the number of segment info. 0, if there is no segment information.
     */
    public int getNumberOfSegmentInfo() {
        return size();
    }

    /**
     * Add info about a flight segment.
     * @param segmentInfo the segmentInfo containing information about a particular segment.
     */
    public void addSegmentInfo(SegmentInfo segmentInfo) {
        m_listSegmentInfo.add(segmentInfo);
    }

    /**
     * Set the rule index identifier.
     * @param ruleId the index of the rule.
     */
    public void setRuleIndex(int ruleId) {
        m_ruleIndex = ruleId;
    }
}
