/*
 * Represents a miscellaneous TST fare remark extended with a tattoo, a line number, and lists of
 * segment and passenger tattoo strings. The constructor sets the remark type and installs a
 * FareRemarkAccessorInternal bound to this object. That accessor serializes the four fields by
 * calling this object's getters and setters. equals and hashCode both build on the superclass
 * result with the same four fields, which keeps them consistent with each other.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;
import com.dalrotia.jcp.objectmodel.fareremarks.MiscTstElement;

import java.util.List;

/**
 * The Class MiscTicketingTSTInfoElementInternal.
 */
public class MiscTicketingTSTInfoElementInternal extends MiscTstElement implements FareElementInternal {

    /** The tattoo. */
    private Integer  tattoo;

    /** The line number. */
    private Integer  lineNumber;

    /** The segment tattoo. */
    private List<String> segmentTattoo;

    /** The pax tattoo. */
    private List<String> paxTattoo;

    /**
     * Instantiates a new MiscTicketingTSTInfoElementInternal.
     */
    public MiscTicketingTSTInfoElementInternal() {
        super();
        // Set after super() returns, overriding any type the superclass constructor assigned.
        super.type = FareRemarksType.MISCELLANEOUS_TST;
        // The accessor keeps this reference and uses it later in readExternal and writeExternal;
        // it calls nothing on the object during construction.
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
    public void setTattoo(final Integer miscTstTicketingInfo) {
        this.tattoo = miscTstTicketingInfo;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Each field is folded in as 31 * result + its hash, with 0 for null, starting from the
        // superclass hash. For superclass hash 1 and all four fields null, the result is 31^4 =
        // 923521.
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
        // Inherited state must match first; otherwise the method returns false without looking at
        // the fields below.
        if (!super.equals(object)) {
            return false;
        }

        // Required before the cast, and false for a null argument.
        if (!(object instanceof MiscTicketingTSTInfoElementInternal)) {
            return false;
        }

        boolean eq = true;
        final MiscTicketingTSTInfoElementInternal other = (MiscTicketingTSTInfoElementInternal) object;

        // Null-safe comparison: a field matches only when both sides are null or both hold equal
        // values. The lists are compared with List.equals.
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
        // Stores the caller's list without copying, so the caller and this element share it.
        this.segmentTattoo = segmentTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getSegmentTattoo() {
        // The returned list is the one held here; FareRemarkAccessorInternal appends read entries
        // to it when it is non-null.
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
