/*
 * Holds filter criteria: an absolute date range, lists of allowed and blacklisted date ranges,
 * booking-class (RBD) codes and a fare component range. All fields are final, and the has* methods
 * treat a null list and an empty list alike.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Date;
import java.util.List;

public class Filter extends Entity{

    private static final long serialVersionUID = 5970028360505609943L;
    
    private final Range<Date> m_absoluteRange;
    private final List<Range<Date>> m_listAnyRange;
    private final List<Range<Date>> m_listBlacklistRange;
    private final List<String> m_listRbd;
    private final Range<Integer> m_fareComponentRange;

    public Filter(Range<Date> absoluteRange,
            List<Range<Date>> listAnyRange,
            List<Range<Date>> listBlacklistRange,
            List<String> listRbd,
            Range<Integer> fareComponentRange) {
        // The references are stored as passed; no list is copied, so later changes made by the
        // caller show through the getters.
        m_absoluteRange = absoluteRange;
        m_listAnyRange = listAnyRange;
        m_listBlacklistRange = listBlacklistRange;
        m_listRbd = listRbd;
        m_fareComponentRange = fareComponentRange;
    }

    public Range<Date> getAbsoluteRange() {
        return m_absoluteRange;
    }

    public List<Range<Date>> getListAnyRange() {
        return m_listAnyRange;
    }

    public List<Range<Date>> getListBlacklistRange() {
        return m_listBlacklistRange;
    }

    public List<String> getListRbd() {
        return m_listRbd;
    }

    public Range<Integer> getFareComponentRange() {
        return m_fareComponentRange;
    }

    @Override
    public String toString() {
        return "Filter [m_absoluteRange=" + m_absoluteRange + ", m_listAnyRange=" + m_listAnyRange
                + ", m_listBlacklistRange=" + m_listBlacklistRange + ", m_listRbd=" + m_listRbd + "]";
    }

    /**
     * Only checks for null, because a single range has no empty state here.
     */
    public boolean hasAbsoluteRange() {
        return m_absoluteRange != null;
    }

    public boolean hasListAnyRange() {
        return m_listAnyRange != null && m_listAnyRange.size() > 0;
    }

    public boolean hasListBlacklistRange() {
        return m_listBlacklistRange != null && m_listBlacklistRange.size() > 0;
    }

    public boolean hasListRbd() {
        return m_listRbd != null && m_listRbd.size() > 0;
    }
}
