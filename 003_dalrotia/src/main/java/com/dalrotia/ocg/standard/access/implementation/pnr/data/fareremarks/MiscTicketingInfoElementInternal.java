/*
 * Represents a miscellaneous fare remark that also carries a tattoo, a line number, and lists of
 * segment and passenger tattoo strings. The constructor fixes the remark type and gives the base
 * class a FareRemarkAccessorInternal bound to this object. That accessor's readExternal and
 * writeExternal move the four fields through the getters and setters here. equals and hashCode add
 * the same four fields to the superclass result, so equal objects hash alike.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;
import com.dalrotia.jcp.objectmodel.fareremarks.MiscElement;

import java.util.List;

/**
 * The Class MiscTicketingInfoElementInternal.
 */
public class MiscTicketingInfoElementInternal extends MiscElement implements FareElementInternal {

    /** The tattoo. */
    private Integer  tattoo;

    /** The line number. */
    private Integer  lineNumber;

    /** The segment tattoo. */
    private List<String> segmentTattoo;

    /** The pax tattoo. */
    private List<String> paxTattoo;

    /**
     * Instantiates a new MiscTicketingInfoElementInternal.
     */
    public MiscTicketingInfoElementInternal() {
        super();
        // Assigned after super() so this type takes precedence over any value the superclass
        // constructor set.
        super.type = FareRemarksType.MISCELLANEOUS;
        // Passing this lets the accessor reach the four fields through this object's getters and
        // setters. Its constructor only stores the reference, so nothing is read before this
        // object is fully built.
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
    public void setTattoo(final Integer miscTicketingInfo) {
        this.tattoo = miscTicketingInfo;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Begins with the superclass hash, then applies 31 * result + field hash for line number,
        // passenger list, segment list and tattoo in that order, with null adding 0. Changing the
        // order changes every hash value.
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
        // An inherited difference returns false before the fields of this class are compared.
        if (!super.equals(object)) {
            return false;
        }
        // Guards the cast below and rejects null.
        if (!(object instanceof MiscTicketingInfoElementInternal)) {
            return false;
        }

        boolean eq = true;
        final MiscTicketingInfoElementInternal other = (MiscTicketingInfoElementInternal) object;

        // A field matches when both values are null or both are equal; lists use List.equals, so
        // entry order and null entries both count.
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
        // The list is stored as given, so later changes the caller makes to it show up here and in
        // what the accessor writes.
        this.segmentTattoo = segmentTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getSegmentTattoo() {
        // Returns the stored list itself. FareRemarkAccessorInternal adds entries read from a
        // stream to it through this getter.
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
