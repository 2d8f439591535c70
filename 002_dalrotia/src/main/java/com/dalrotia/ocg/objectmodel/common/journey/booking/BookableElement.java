package com.dalrotia.ocg.objectmodel.common.journey.booking;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * <br>
 * Define an element of the booking that is referenced from 1..n of its customers.
 * A bookable element is any single journey object that may affect a customer’s travel experience.
 */
public class BookableElement extends EntityImpl {

    /**
     * Get the value of bookingStatus.
     * @return Returns the value of bookingStatus.
     */
    public String getBookingStatus() {
        return bookingStatus;
    }

    /**
     * Set the value of bookingStatus.
     * @param bookingStatus The value to assign to bookingStatus.
     */
    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    private String bookingStatus;

    /**
     * {@inheritDoc}
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     * @see BookableElement#visitChildren(Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from the visitor stops the walk before any child is visited.
        if (!visitor.visit(this)) {
           return;
        }
        this.visitChildren(visitor);
    }

    /**
     * Accept a visitor for all children of this object. This method should be called only by <code>this.accept()</code>
     * and all a derived class <code>d</code> of this object should explicitly accept a <code>Visitor</code>
     * to its class attributes by calling <code>d.visitChildren(visitor)</code>, present in its own <code>accept(Visitor)</code> method.
     * 
     * @param visitor a non-null <code>Visitor</code> that can be accepted by objects of this class.
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * {@inheritDoc}
     * @see java.lang.Cloneable
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * {@inheritDoc}
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof BookableElement)) {
            return false;
        }
        
        boolean eq = true;
        // Equality rests on bookingStatus alone and no EntityImpl state is compared. hashCode
        // follows the same rule, so equal elements hash alike.
        BookableElement other = (BookableElement)object;
        eq &= (this.bookingStatus == null ? other.bookingStatus == null : this.bookingStatus.equals(other.bookingStatus));
        return eq;
    }
 
    /**
     * {@inheritDoc}
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {      
        // Fixed starting value. A null status adds 0, so every element without a status hashes to
        // exactly this value.
        int hc = 0x0004cb2f;
        hc += this.bookingStatus == null ? 0 : this.bookingStatus.hashCode();
        return hc;
    }

    /**
     * {@inheritDoc}
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
       // Neither this method nor writeExternal calls super, so the stream holds only the flag byte
       // and, when present, the status.
       byte[] nullOrNotNull = new byte[1];
       in.readFully(nullOrNotNull);
       // A set bit 0x01 means the status was null and no object follows in the stream.
       if ((nullOrNotNull[0] & (byte)0x01) == 0) {
           this.bookingStatus = (String)in.readObject();
       } else {
           this.bookingStatus = null;
       }
    }

    /**
     * {@inheritDoc}
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (this.bookingStatus == null) {
            // Marks a null status. The string is written only when this bit is clear, and
            // readExternal relies on that to know whether an object follows.
            nullOrNotNull[0] |= (byte)0x01;
        }
        out.write(nullOrNotNull);
        if (this.bookingStatus != null) {
            out.writeObject(this.bookingStatus);
        }
    }
}
