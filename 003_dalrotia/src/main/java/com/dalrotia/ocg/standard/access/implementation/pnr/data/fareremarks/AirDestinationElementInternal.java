/*
 * Extends the air-destination fare remark element with tracking data: a tattoo, a line number, and
 * lists of segment and passenger tattoos. The constructor sets the inherited type and attaches a
 * FareRemarkAccessorInternal bound to this instance before any setter can run. equals and hashCode
 * combine the base class result with the four extra fields, so two elements match only when both
 * parts agree.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.AirDestinationElement;
import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;

import java.util.List;

public class AirDestinationElementInternal extends AirDestinationElement implements FareElementInternal {

    private Integer tattoo;

    private Integer lineNumber;

    private List<String> segmentTattoo;

    private List<String> paxTattoo;

    public AirDestinationElementInternal() {
        // Tags the inherited type, so code that reads the base element sees AIR_DESTINATION
        // without further setup.
        super.type = FareRemarksType.AIR_DESTINATION;
        // Hands the accessor a reference to this object while the constructor is still running.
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
        // Starts from the base hash, then folds in each extra field as result = 31 * result +
        // fieldHash, with null counting as 0, so equal objects get equal hashes.
        int result = super.hashCode();
        result = prime * result + ((this.lineNumber == null) ? 0 : this.lineNumber.hashCode());
        result = prime * result + ((this.paxTattoo == null) ? 0 : this.paxTattoo.hashCode());
        result = prime * result + ((this.segmentTattoo == null) ? 0 : this.segmentTattoo.hashCode());
        result = prime * result + ((this.tattoo == null) ? 0 : this.tattoo.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        // The base comparison runs first; if it fails, the extra fields are never examined.
        if (!super.equals(object)) {
            return false;
        }

        if (!(object instanceof AirDestinationElementInternal)) {
            return false;
        }

        // Each step keeps eq true only if both values are null or both are equal. For example,
        // tattoos 5 and 5 keep it true, but 5 and null make it false. Lists match only with the
        // same elements in the same order.
        boolean eq = true;
        final AirDestinationElementInternal other = (AirDestinationElementInternal) object;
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
