/*
 * Extends the discount fare remark element with the same tracking data as the other internal
 * elements: a tattoo, a line number, and segment and passenger tattoo lists. The constructor tags
 * the inherited type as DISCOUNT and attaches a FareRemarkAccessorInternal bound to this instance.
 * equality and hashing combine the base class result with these four fields.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.DiscountElement;
import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;

import java.util.List;

public class DiscountElementInternal extends DiscountElement implements FareElementInternal {

    private Integer tattoo;

    private Integer lineNumber;

    private List<String> segmentTattoo;

    private List<String> paxTattoo;

    public DiscountElementInternal() {
        // Marks the inherited type so readers of the base element see DISCOUNT without extra
        // setup.
        super.type = FareRemarksType.DISCOUNT;
        // Passes this to the accessor before the constructor has returned.
        super.fareRemarkAccessor = new FareRemarkAccessorInternal(this);
    }

    @Override
    public Integer getTattoo() {
        return this.tattoo;
    }

    @Override
    public void setTattoo(final Integer commission) {
        this.tattoo = commission;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Seeds the hash with the base hash, then mixes in line number, passenger tattoos, segment
        // tattoos and tattoo, each as 31 * result + hash, with null as 0.
        int result = super.hashCode();
        result = prime * result + ((this.lineNumber == null) ? 0 : this.lineNumber.hashCode());
        result = prime * result + ((this.paxTattoo == null) ? 0 : this.paxTattoo.hashCode());
        result = prime * result + ((this.segmentTattoo == null) ? 0 : this.segmentTattoo.hashCode());
        result = prime * result + ((this.tattoo == null) ? 0 : this.tattoo.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        // The base class check gates the rest, so a mismatch there ends the comparison with false.
        if (!super.equals(object)) {
            return false;
        }

        if (!(object instanceof DiscountElementInternal)) {
            return false;
        }

        boolean eq = true;
        final DiscountElementInternal other = (DiscountElementInternal) object;
        // eq stays true only while every field pair is either both null or equal. A single
        // differing field, such as line numbers 3 and 4, turns it false for good.
        eq &= ((this.tattoo == null) && (other.tattoo == null))
                || ((this.tattoo != null) && this.tattoo.equals(other.tattoo));
        eq &= ((this.lineNumber == null) && (other.lineNumber == null))
                || ((this.lineNumber != null) && this.lineNumber.equals(other.lineNumber));
        eq &= ((this.segmentTattoo == null) && (other.segmentTattoo == null))
                || ((this.segmentTattoo != null) && this.segmentTattoo.equals(other.segmentTattoo));
        eq &= ((this.paxTattoo == null) && (other.paxTattoo == null))
                || ((this.paxTattoo != null) && this.paxTattoo.equals(other.paxTattoo));

        return eq;
    }

    @Override
    public void setSegmentTattoo(final List<String> segmentTattoo) {
        this.segmentTattoo = segmentTattoo;
    }

    @Override
    public List<String> getSegmentTattoo() {
        return this.segmentTattoo;
    }

    @Override
    public void setPaxTattoo(final List<String> paxTattoo) {
        this.paxTattoo = paxTattoo;
    }

    @Override
    public List<String> getPaxTattoo() {
        return this.paxTattoo;
    }

    @Override
    public void setLineNumber(final Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    @Override
    public Integer getLineNumber() {
        return this.lineNumber;
    }
}
