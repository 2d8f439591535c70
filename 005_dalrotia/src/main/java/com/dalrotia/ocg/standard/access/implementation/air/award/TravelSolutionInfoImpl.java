/*
 * Holds one travel solution: a total flight duration and an ordered array of flight segments.
 * Segments are added one at a time through addSegment, and getSegments returns that internal array
 * itself, which stays null until the first non-null segment is added. toString renders the
 * duration and then each segment through the segment's own toString.
 */
package com.dalrotia.ocg.standard.access.implementation.air.award;

import com.dalrotia.ocg.standard.access.interfaces.air.award.SegmentInfo;
import com.dalrotia.ocg.standard.access.interfaces.air.award.TravelSolutionInfo;

import java.io.Serializable;

/**
 * Implementation for the TravelSolutionInfo interface
 */
public class TravelSolutionInfoImpl
    implements TravelSolutionInfo, Serializable, Cloneable
{
    //
    // member variables
    //

    /** Total Flight Duration */
    private Integer m_iDuration;

    /** Flight segments */
    private SegmentInfo[] m_segments;

    //
    // public methods
    //

    /**
     * Get total flight Duration
     * @return Duration
     */
    @Override
    public Integer getFlightDuration ()
    {
        return m_iDuration;
    }
      
    /**
     * Set the total flight Duration.
     * @param duration
     */
    public void setFlightDuration (Integer duration)
    {
        m_iDuration = duration;
    }

    /**
     * Get segments.
     * @return segments
     */
    @Override
    public SegmentInfo[] getSegments()
    {
        return m_segments;
    }

    /**
     * Add a new segment.
     * @param newSegment
     */
    public void addSegment(SegmentInfo newSegment)
    {
        // Null segments are skipped, so every array entry is a segment that was actually added.
        if (newSegment != null)
        {
            if (m_segments == null)
            {
                m_segments = new SegmentInfo[1];
                m_segments[0] = newSegment;
            }
            else
            {
                // Each add copies into a new array one slot longer, which keeps insertion order;
                // with two segments, tmp has length 3 and the new segment goes at index 2.
                SegmentInfo[] tmp
                    = new SegmentInfo[m_segments.length + 1];
                System.arraycopy(m_segments, 0, tmp, 0, m_segments.length);
                tmp[m_segments.length] = newSegment;
                m_segments = tmp;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("TravelSolutionInfoImpl:[");
        sb.append("m_iDuration=" + m_iDuration);
        sb.append(", m_segments=");
        // A list with no segments prints as null; otherwise the segments are joined by commas with
        // no spaces.
        if (m_segments == null)
            sb.append("null");
        else
        {
            for (int i = 0; i < m_segments.length; i++)
            {
                if (i > 0)
                    sb.append(',');
                sb.append(m_segments[i]);
            }
        }
        sb.append("]");
        return sb.toString();
    }
  
}
