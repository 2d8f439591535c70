/*
 * Holds an optional Byte ticket and supplies the visitor walk, equality, hashing, cloning and
 * external serialization for it; the shown subclass calls each of these first before handling its
 * own fields. The serialized form is one flag byte, with bit 0 set when ticket is null, followed
 * by the ticket object only when it is present.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class SubsequentInput extends EntityImpl implements Input, Entity
{
    /**
     * Storage for property ticket.
     */
    private Byte ticket;


    /**
     * Getter for the property ticket.
     *
     * @return The value of ticket.
     */
    public Byte getTicket() {
        return this.ticket;
    }
    /**
     * Setter for the property ticket.
     *
     * @param  ticket  The new value of property ticket.
     */
    public void setTicket(Byte ticket) {
        this.ticket = ticket;
    }

    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if(visitor == null)
            return;
        // A false return from visit stops the walk here, so no children are visited.
        if(visitor.visit((com.dalrotia.ocg.objectmodel.util.Visitable)this) == false)
            return;
        visitChildren(visitor);
    }

    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object object) {
        if((object == null) || !(object instanceof SubsequentInput))
            return false;
        boolean eq = true;
        SubsequentInput other = (SubsequentInput)object;
        // Only ticket is compared, and two null tickets count as equal.
        eq = eq && ((ticket == null) ? other.ticket == null : ticket.equals(other.ticket));
        return eq;
    }

    public int hashCode() {
        int hc = 0x4CB2F;
        hc += (ticket == null) ? 0 : ticket.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit 0 means writeExternal wrote the ticket object right after the flag byte.
        if((nullOrNotNull[0] & (1 << 0)) == 0)
            ticket = (Byte)in.readObject();
        else
            ticket = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        // Example: a null ticket writes flag byte 1 and nothing more, while a ticket holding 5
        // writes flag byte 0 and then the Byte object.
        if(ticket == null)
            nullOrNotNull[0] |= (1 << 0);
        out.write(nullOrNotNull);
        if(ticket != null)
            out.writeObject(ticket);
    }
}
