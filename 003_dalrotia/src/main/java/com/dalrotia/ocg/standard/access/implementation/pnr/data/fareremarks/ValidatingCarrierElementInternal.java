/*
 * Represents a validating carrier fare remark extended with a tattoo, a line number, and lists of
 * segment and passenger tattoo strings. The constructor fixes the remark type and gives the base
 * class a FareRemarkAccessorInternal bound to this object. The accessor reads and writes the four
 * fields through the getters and setters below. equals and hashCode add those same four fields to
 * the superclass result, so the two stay consistent.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;
import com.dalrotia.jcp.objectmodel.fareremarks.ValidatingCarrierElement;

import java.util.List;

/**
 * The Class ValidatingCarrierElementInternal.
 */
public class ValidatingCarrierElementInternal extends ValidatingCarrierElement implements FareElementInternal {

    /** The tattoo. */
    private Integer  tattoo;

    /** The line number. */
    private Integer  lineNumber;

    /** The segment tattoo. */
    private List<String> segmentTattoo;

    /** The pax tattoo. */
    private List<String> paxTattoo;

    /**
     * Instantiates a new ValidatingCarrierElementInternal.
     */
    public ValidatingCarrierElementInternal() {
        super();
        // Assigned after super() so it replaces any type the superclass constructor assigned.
        super.type = FareRemarksType.VALIDATING_CARRIER;
        // The accessor stores this reference and later serializes the four fields by calling back
        // into this object.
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
    public void setTattoo(final Integer validatingCarrier) {
        this.tattoo = validatingCarrier;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Seeded with the superclass hash, then each of line number, passenger list, segment list
        // and tattoo adds as 31 * result + hash, null adding 0. The int arithmetic wraps on
        // overflow.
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
        // Stops early when the inherited state differs.
        if (!super.equals(object)) {
            return false;
        }
        // Guards the cast and yields false for null.
        if (!(object instanceof ValidatingCarrierElementInternal)) {
            return false;
        }

        boolean eq = true;
        final ValidatingCarrierElementInternal other = (ValidatingCarrierElementInternal) object;

        // Each field matches when both sides are null or both values are equal; list comparison
        // follows List.equals, entry by entry.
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
        // The given list is kept as is, with no copy, so the caller still shares it with this
        // element.
        this.segmentTattoo = segmentTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getSegmentTattoo() {
        // Returns the stored list, into which FareRemarkAccessorInternal appends entries read from
        // a stream.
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
        // Same as getSegmentTattoo: the held list is returned, and the accessor appends passenger
        // entries to it while reading.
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
