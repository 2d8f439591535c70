/*
 * Bundles one availability element with its position (a byte index) and its fare availability
 * status, and supports the model's visitor walk, copying, comparison and stream encoding. The
 * visitor walk descends only into the element, since the status is not handed to the visitor.
 * Stream encoding writes a flag byte marking which references are null, then the element if
 * present, the index byte, and the status name if present. readExternal must consume exactly this
 * sequence, so the two methods have to change together.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PricedElement extends EntityImpl implements Entity {

    /**
     * Element
     */
private AvailabilityElementInfo element;

    /**
     * Element index
     */
private byte elementIndex;

    /**
     * Availability for the element
     */
private FareAvailabilityStatus fareAvailabilityStatus;

    /**
     * @return element
     */
    public AvailabilityElementInfo getElement() {
        return element;
    }

    /**
     * @param element element
     */
    public void setElement(final AvailabilityElementInfo element) {
        this.element = element;
    }

    /**
     * @return element index
     */
    public byte getElementIndex() {
        return elementIndex;
    }

    /**
     * @param elementIndex element index
     */
    public void setElementIndex(final byte elementIndex) {
        this.elementIndex = elementIndex;
    }

    /**
     * @return availability for the element
     */
    public FareAvailabilityStatus getFareAvailabilityStatus() {
        return fareAvailabilityStatus;
    }

    /**
     * @param fareAvailabilityStatus availability for the element
     */
    public void setFareAvailabilityStatus(final FareAvailabilityStatus fareAvailabilityStatus) {
        this.fareAvailabilityStatus = fareAvailabilityStatus;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A visitor that returns false from visit stops the walk here, so none of the children
        // below this object are visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits the children of this object
     * 
     * @param visitor the visitor that should visit the children
     */
    @Override
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
        // Only the element is a visitable child; the index and the status are not passed to the
        // visitor.
        if (element != null) {
            element.accept(visitor);
        }
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final PricedElement copy = (PricedElement) super.clone();
        // The copy refers to the same element and status objects as the original, so changes made
        // to the element through either one are seen by both.
        copy.element = this.element;
        copy.fareAvailabilityStatus = this.fareAvailabilityStatus;
        return copy;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object object) {
        // Equality compares these three fields only; two nulls count as equal, while a null and a
        // non-null value do not.
        if (object != null && object instanceof PricedElement) {
            boolean eq = true;
            final PricedElement other = (PricedElement) object;
            eq = eq && (this.element == null ? other.element == null : this.element.equals(other.element));
            eq = eq && this.elementIndex == other.elementIndex;
            eq = eq && (this.fareAvailabilityStatus == null ? other.fareAvailabilityStatus == null : this.fareAvailabilityStatus
                    .equals(other.fareAvailabilityStatus));
            return eq;
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The hash is a plain sum of the field hashes, which is consistent with equals. For
        // example, index 3 with both references null gives 314159 + 3 = 314162, because a Byte's
        // hash is its value.
        int hc = 314159;
        hc += this.element == null ? 0 : this.element.hashCode();
        hc += (new Byte(this.elementIndex)).hashCode();
        hc += this.fareAvailabilityStatus == null ? 0 : this.fareAvailabilityStatus.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A set bit in the flag byte means the field is null and nothing was written for it. Bit
        // 0x01 covers the element and bit 0x04 covers the status.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.element = (AvailabilityElementInfo) in.readObject();
        } else {
            this.element = null;
        }
        // The index is always present in the stream and sits between the optional element and the
        // optional status, matching the order in writeExternal.
        this.elementIndex = in.readByte();
        if ((nullOrNotNull[0] & 0x04) == 0) {
            // The status is rebuilt from the constant name that writeExternal stored with
            // writeUTF.
            this.fareAvailabilityStatus = FareAvailabilityStatus.valueOf(in.readUTF());
        } else {
            this.fareAvailabilityStatus = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        // The flags start at zero. For example, a null element with a non-null status gives flags
        // 0x01, followed only by the index byte and the status name.
        final byte[] nullOrNotNull = new byte[1];
        if (this.element == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.fareAvailabilityStatus == null) {
            nullOrNotNull[0] |= 0x04;
        }
        out.write(nullOrNotNull);
        if (this.element != null) {
            out.writeObject(this.element);
        }
        out.writeByte(this.elementIndex);
        if (this.fareAvailabilityStatus != null) {
            // Writing name() rather than the object lets readExternal resolve the same constant
            // through valueOf.
            out.writeUTF(this.fareAvailabilityStatus.name());
        }
    }

}
