/*
 * Gives the traveller pricing solution a distinct type without adding state. Visiting, cloning and
 * equality defer to the superclass, and the stream form appends one flag byte that is always zero
 * after the superclass data.
 */
package com.dalrotia.ocg.objectmodel.extra;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ExtraTravellerPricing extends TravellerPricingSolution
                                  implements Entity {

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // Visits this node before its children, and a false result skips the superclass's
        // children.
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Override of the equals method
     */
    @Override
    public boolean equals(final Object object) {
        // Objects that are not of this type are rejected before the superclass comparison runs.
        if ((object == null) || !(object instanceof ExtraTravellerPricing)) {
            return false;
        }
        return super.equals(object);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        final byte nullOrNotNull[] = new byte[1];
        // The byte carries no flags but must still be consumed to stay in step with writeExternal.
        in.readFully(nullOrNotNull);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        super.writeExternal(out);
        final byte nullOrNotNull[] = new byte[1];
        // Writes the single zero byte that readExternal expects.
        out.write(nullOrNotNull);
    }
}
