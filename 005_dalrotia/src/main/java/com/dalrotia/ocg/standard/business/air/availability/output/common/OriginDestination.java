/*
 * Pairs the origin and destination of a flight with a segment counter that starts at 0 and grows
 * by one with each increamentNumberOfSegments call. Equality and hashing use only origin and
 * destination, so the counter can change while the object is a key in a map or set. setDestination
 * changes the hash, so it must not be called while the object sits in a hashed collection.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.common;

/**
 * Origin and destination of a flight, with the number of its segments. Two instances are equal
 * when their origin and destination are.
 */
public class OriginDestination {
    private String m_origin;
    private String m_destination;
    private int m_numberOfSegments;

    /**
     * @param origin the departure location
     * @param destination the arrival location
     */
    public OriginDestination(String origin, String destination) {
        m_origin = origin;
        m_destination = destination;
    }

    /** @return the departure location */
    public String getOrigin() {
        return m_origin;
    }

    /** @return the arrival location */
    public String getDestination() {
        return m_destination;
    }

    /** @param destination the arrival location */
    public void setDestination(String destination) {
        m_destination = destination;
    }

    /** @return the number of segments counted */
    public int getNumberOfSegments() {
        return m_numberOfSegments;
    }

    /** Counts one more segment. */
    public void increamentNumberOfSegments() {
        m_numberOfSegments++;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OriginDestination)) {
            return false;
        }
        OriginDestination od = (OriginDestination) other;
        // Objects.equals lets a null origin or destination match another null, and the segment
        // count is ignored. Example: NCE to PAR with 1 segment equals NCE to PAR with 3 segments.
        return java.util.Objects.equals(m_origin, od.m_origin)
                && java.util.Objects.equals(m_destination, od.m_destination);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(m_origin, m_destination);
    }
}
