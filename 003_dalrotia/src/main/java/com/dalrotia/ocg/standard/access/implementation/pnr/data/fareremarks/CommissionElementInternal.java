/*
 * Extends the commission fare remark element with a tattoo, a line number, and segment and
 * passenger tattoo lists. The constructor sets the inherited type to COMMISSION and attaches a
 * FareRemarkAccessorInternal bound to this element. equals first defers to the base class and then
 * compares the four extra fields. hashCode folds the same fields into the base hash, so the two
 * methods stay consistent.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.CommissionElement;
import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;

import java.util.List;

public class CommissionElementInternal extends CommissionElement implements FareElementInternal {
    private Integer tattoo;

    private Integer lineNumber;

    private List<String> segmentTattoo;

    private List<String> paxTattoo;

    public CommissionElementInternal() {
        // Sets the inherited type, so the base element reports COMMISSION from the moment it is
        // built.
        super.type = FareRemarksType.COMMISSION;
        // The accessor receives this object before construction finishes.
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
        // Each extra field adds to the hash as 31 * result + its hash, with null as 0. For
        // example, a base hash of 1 and a line number of 2 give 33 before the next field.
        int result = super.hashCode();
        result = prime * result + ((this.lineNumber == null) ? 0 : this.lineNumber.hashCode());
        result = prime * result + ((this.paxTattoo == null) ? 0 : this.paxTattoo.hashCode());
        result = prime * result + ((this.segmentTattoo == null) ? 0 : this.segmentTattoo.hashCode());
        result = prime * result + ((this.tattoo == null) ? 0 : this.tattoo.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        // If the base comparison fails, the method returns false at once without checking the
        // extra fields.
        if (!super.equals(object)) {
            return false;
        }

        if (!(object instanceof CommissionElementInternal)) {
            return false;
        }

        boolean eq = true;
        final CommissionElementInternal other = (CommissionElementInternal) object;
        // Both values null counts as a match, and one null against one value counts as a mismatch.
        // List fields are compared in order, element by element.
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
