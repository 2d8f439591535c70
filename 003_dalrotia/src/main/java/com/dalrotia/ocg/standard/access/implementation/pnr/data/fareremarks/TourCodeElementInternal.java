/*
 * Represents a tour code fare remark that also holds a tattoo, a line number, and lists of segment
 * and passenger tattoo strings. The constructor fixes the remark type and attaches a
 * FareRemarkAccessorInternal bound to this object. The accessor's read and write methods reach the
 * four fields only through the getters and setters here. equals and hashCode extend the superclass
 * versions with the same four fields, so objects that compare equal produce equal hashes.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;
import com.dalrotia.jcp.objectmodel.fareremarks.TourCodeElement;

import java.util.List;

/**
 * The Class TourCodeElementInternal.
 */
public class TourCodeElementInternal extends TourCodeElement implements FareElementInternal {

    /** The tattoo. */
    private Integer  tattoo;

    /** The line number. */
    private Integer  lineNumber;

    /** The segment tattoo. */
    private List<String> segmentTattoo;

    /** The pax tattoo. */
    private List<String> paxTattoo;

    /**
     * Instantiates a new TourCodeElementInternal.
     */
    public TourCodeElementInternal() {
        super();
        // Placed after super() so this type replaces any value the superclass constructor set.
        super.type = FareRemarksType.TOUR_CODE;
        // Binding the accessor to this object means its readExternal fills these fields and its
        // writeExternal serializes them.
        super.fareRemarkAccessor = new FareRemarkAccessorInternal(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getTattoo() {
        return tattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTattoo(final Integer tourCodeTattoo) {
        this.tattoo = tourCodeTattoo;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // The superclass hash seeds the result, and each field then adds as 31 * result + field
        // hash, null counting as 0. Example: superclass hash 2 and a tattoo of 5 with the rest
        // null gives 2 * 923521 + 5 = 1847047.
        int result = super.hashCode();
        result = prime * result + ((this.lineNumber == null) ? 0 : this.lineNumber.hashCode());
        result = prime * result + ((this.paxTattoo == null) ? 0 : this.paxTattoo.hashCode());
        result = prime * result + ((this.segmentTattoo == null) ? 0 : this.segmentTattoo.hashCode());
        result = prime * result + ((this.tattoo == null) ? 0 : this.tattoo.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean equals(final Object object) {
        // Returns false at once when the inherited parts differ.
        if (!super.equals(object)) {
            return false;
        }
        // Ensures the cast below succeeds and returns false for null.
        if (!(object instanceof TourCodeElementInternal)) {
            return false;
        }

        boolean eq = true;
        final TourCodeElementInternal other = (TourCodeElementInternal) object;

        // Both null or equal values counts as a match for each field; lists match only with the
        // same entries in the same order.
        eq = eq && ((this.tattoo == null && other.tattoo == null) || (this.tattoo != null && this.tattoo.equals(other.tattoo)));
        eq = eq
                && ((this.lineNumber == null && other.lineNumber == null) || (this.lineNumber != null && this.lineNumber
                        .equals(other.lineNumber)));
        eq = eq
                && ((this.segmentTattoo == null && other.segmentTattoo == null) || (this.segmentTattoo != null && this.segmentTattoo
                        .equals(other.segmentTattoo)));
        eq = eq
                && ((this.paxTattoo == null && other.paxTattoo == null) || (this.paxTattoo != null && this.paxTattoo
                        .equals(other.paxTattoo)));

        return eq;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSegmentTattoo(final List<String> segmentTattoo) {
        // Keeps the caller's list instance, so changes made to it after this call are seen by
        // equals, hashCode and serialization.
        this.segmentTattoo = segmentTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getSegmentTattoo() {
        // Hands out the stored list itself; FareRemarkAccessorInternal adds to it while reading.
        return this.segmentTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPaxTattoo(final List<String> paxTattoo) {
        this.paxTattoo = paxTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getPaxTattoo() {
        return this.paxTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLineNumber(final Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getLineNumber() {
        return this.lineNumber;
    }
}
