/*
 * Pairs a pricing option with a requested PNR ticket group, and supports the model's visitor walk,
 * copying, comparison and stream encoding for that pair. The visitor walk visits this object
 * first, then the pricing option, then the ticket group, skipping any null. Stream encoding writes
 * a flag byte where bit 0x01 marks a null pricing option and bit 0x02 marks a null ticket group.
 * Only the non-null objects follow, in that same order, and readExternal relies on this order.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PricingContext extends EntityImpl implements Entity {

    /**
     * Pricing option
     */
private PricingOption pricingOption;

    /**
     * Requested PNR ticket group
     */
private RequestedPNRTicketGroup requestedPNRTicketGroup;

    /**
     * @return pricing option
     */
    public PricingOption getPricingOption() {
        return pricingOption;
    }

    /**
     * @param pricingOption pricing option
     */
    public void setPricingOption(final PricingOption pricingOption) {
        this.pricingOption = pricingOption;
    }

    /**
     * @return requested PNR ticket group
     */
    public RequestedPNRTicketGroup getRequestedPNRTicketGroup() {
        return requestedPNRTicketGroup;
    }

    /**
     * @param requestedPNRTicketGroup requested PNR ticket group
     */
    public void setRequestedPNRTicketGroup(final RequestedPNRTicketGroup requestedPNRTicketGroup) {
        this.requestedPNRTicketGroup = requestedPNRTicketGroup;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false return from visit stops the walk before either child is visited.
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
        // The superclass children are visited before this class's own two fields.
        super.visitChildren(visitor);
        if (pricingOption != null) {
            pricingOption.accept(visitor);
        }
        if (requestedPNRTicketGroup != null) {
            requestedPNRTicketGroup.accept(visitor);
        }
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final PricingContext copy = (PricingContext) super.clone();
        // Both fields are copied by reference, so the clone and the original share the same option
        // and ticket group objects.
        copy.pricingOption = this.pricingOption;
        copy.requestedPNRTicketGroup = this.requestedPNRTicketGroup;
        return copy;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object object) {
        if (object != null && object instanceof PricingContext) {
            boolean eq = true;
            final PricingContext other = (PricingContext) object;
            // Null-safe comparison: two nulls are equal, while null against a non-null value is
            // not.
            eq = eq && (this.pricingOption == null ? other.pricingOption == null : this.pricingOption.equals(other.pricingOption));
            eq =
                    eq && (this.requestedPNRTicketGroup == null ? other.requestedPNRTicketGroup == null : this.requestedPNRTicketGroup
                            .equals(other.requestedPNRTicketGroup));
            return eq;
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The field hashes are added to a fixed seed, and a null field contributes 0. With both
        // fields null the result is 314159.
        int hc = 314159;
        hc += this.pricingOption == null ? 0 : this.pricingOption.hashCode();
        hc += this.requestedPNRTicketGroup == null ? 0 : this.requestedPNRTicketGroup.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means the object was written and must be read here, before the ticket
        // group's bit is checked.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.pricingOption = (PricingOption) in.readObject();
        } else {
            this.pricingOption = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            this.requestedPNRTicketGroup = (RequestedPNRTicketGroup) in.readObject();
        } else {
            this.requestedPNRTicketGroup = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        // For example, with both fields null the flags become 0x03 and the flag byte is the only
        // data written.
        final byte[] nullOrNotNull = new byte[1];
        if (this.pricingOption == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.requestedPNRTicketGroup == null) {
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);
        // The writes follow the same order as the flag bits, because readExternal reads them in
        // that sequence.
        if (this.pricingOption != null) {
            out.writeObject(this.pricingOption);
        }
        if (this.requestedPNRTicketGroup != null) {
            out.writeObject(this.requestedPNRTicketGroup);
        }
    }

}
