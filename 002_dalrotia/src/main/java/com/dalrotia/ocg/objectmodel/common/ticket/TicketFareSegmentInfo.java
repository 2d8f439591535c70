/*
 * Pairs one segment's pricing info with its ticket segment info and provides visiting, shallow
 * cloning, value equality and flag-byte serialization over those two fields. visitChildren and
 * clone delegate to the superclass first. equals, hashCode, readExternal and writeExternal touch
 * only these two fields.
 */
package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Entity
 */
public class TicketFareSegmentInfo extends EntityImpl implements Entity {
    /**
     * The pricing info associated
     */
    private SegmentPricingInfo pricingInfo;

    /**
     * The ticket segment that this fare info applies to. It may be null, which writeExternal
     * records in bit 2 of the flag byte.
     */
    private TicketSegmentInfo segmentInfo;

    /**
     * The pricing info associated
     * 
     * @return pricingInfo
     */
    public SegmentPricingInfo getPricingInfo() {
        return pricingInfo;
    }

    /**
     * The pricing info associated
     * 
     * @param pricingInfo
     *            the pricingInfo to set
     */
    public void setPricingInfo(final SegmentPricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }

    public TicketSegmentInfo getSegmentInfo() {
        return segmentInfo;
    }

    public void setSegmentInfo(final TicketSegmentInfo segmentInfo) {
        this.segmentInfo = segmentInfo;
    }

    /**
     * If visit returns false, neither child is visited. A null visitor does nothing.
     */
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }

        final boolean goDeeper = visitor.visit(this);

        if (!goDeeper) {
            return;
        }

        visitChildren(visitor);
    }

    /**
     * Visits the inherited children first, then pricingInfo, then segmentInfo, skipping whichever
     * is null.
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
        if (pricingInfo != null) {
            pricingInfo.accept(visitor);
        }
        if (segmentInfo != null) {
            segmentInfo.accept(visitor);
        }
    }

    /**
     * Shallow copy: the clone refers to the same pricing and segment objects as the original.
     */
    public Object clone() throws CloneNotSupportedException {
        final TicketFareSegmentInfo copy = (TicketFareSegmentInfo) super.clone();
        copy.pricingInfo = pricingInfo;
        copy.segmentInfo = segmentInfo;
        return copy;
    }

    /**
     * Compares only the two fields, with null checks, and ignores any state held by the
     * superclass.
     */
    public boolean equals(final Object object) {
        if ((object == null) || !(object instanceof TicketFareSegmentInfo)) {
            return false;
        }
        boolean eq = true;
        final TicketFareSegmentInfo other = (TicketFareSegmentInfo) object;
        eq = eq && (pricingInfo == null ? other.pricingInfo == null : pricingInfo.equals(other.pricingInfo));
        eq = eq && (segmentInfo == null ? other.segmentInfo == null : segmentInfo.equals(other.segmentInfo));
        return eq;
    }

    public int hashCode() {
        // Starts from the fixed seed 314159 and adds the hash of each field that is not null. So
        // an instance with both fields null hashes to 314159.
        int hc = 314159;
        hc += pricingInfo == null ? 0 : pricingInfo.hashCode();
        hc += segmentInfo == null ? 0 : segmentInfo.hashCode();
        return hc;
    }

    /**
     * Once the instance is created, readExternal is called for specific initialization.
     */
    public void readExternal(final ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // Expects the single flag byte that writeExternal writes, where a clear bit means the
        // field follows. For example, a byte of 2 reads pricingInfo and sets segmentInfo to null.
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & ((byte) 1)) == 0) {
            pricingInfo = (SegmentPricingInfo) in.readObject();
        } else {
            pricingInfo = null;
        }
        if ((nullOrNotNull[0] & ((byte) 2)) == 0) {
            segmentInfo = (TicketSegmentInfo) in.readObject();
        } else {
            segmentInfo = null;
        }
    }

    /**
     * Writes no superclass data, matching readExternal, which reads none before its flag byte.
     */
    public void writeExternal(final ObjectOutput out) throws java.io.IOException {
        // one bit per field, set when the field is null
        final byte[] nullOrNotNull = new byte[1];
        if (pricingInfo == null) {
            nullOrNotNull[0] |= (byte) 1;
        }
        if (segmentInfo == null) {
            nullOrNotNull[0] |= (byte) 2;
        }
        out.write(nullOrNotNull);
        if (pricingInfo != null) {
            out.writeObject(pricingInfo);
        }
        if (segmentInfo != null) {
            out.writeObject(segmentInfo);
        }
    }
}
