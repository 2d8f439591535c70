package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Address;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A local service segment is a journey segment defined by an address and a 
 * marketing supplier.
 */
public class LocalServiceSegment
        extends Segment
        implements SegmentInterface, Entity {

    /**
     * Both fields are optional. A null field is recorded as a flag bit when serialized and skipped
     * by visitChildren.
     */
    private Address address;
    private CodeDescriptor marketingSupplier;

    /**
     * Gets the address property.
     * @return  the address underlying property value.
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Sets the address property.
     * @param   address address to assign.
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Gets the marketingSupplier property.
     * @return  the marketingSupplier underlying property value.
     */
    public CodeDescriptor getMarketingSupplier() {
        return marketingSupplier;
    }

    /**
     * Sets the marketingSupplier property.
     * @param   marketingSupplier marketingSupplier to assign.
     */
    public void setMarketingSupplier(CodeDescriptor marketingSupplier) {
        this.marketingSupplier = marketingSupplier;
    }

    /**
     * Accepts the specified {@link Visitor Visitor}: notifies it through
     * {@link Visitor#visit Visitor.visit} and, if that returns true, visits
     * the children.
     * @param   visitor the {@link Visitor Visitor} to accept.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits the aggregated address and marketing supplier.
     * @param   visitor the {@link Visitor Visitor} to accept.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (address != null) {
            // The address is visited before the marketing supplier, after the inherited children.
            address.accept(visitor);
        }
        if (marketingSupplier != null) {
            marketingSupplier.accept(visitor);
        }
    }

    /**
     * Creates and returns a copy of this object.
     * @return  a clone of this instance.
     * @throws  CloneNotSupportedException if the object's class does not
     *          support the <code>Cloneable</code> interface.
     */
    public Object clone()
            throws CloneNotSupportedException {
        LocalServiceSegment copy = (LocalServiceSegment)super.clone();
        // The copy shares the same Address and CodeDescriptor instances as this segment.
        copy.address = address;
        copy.marketingSupplier = marketingSupplier;
        return copy;
    }

    /**
     * Indicates whether some other object is &quot;equal to&quot; this one.
     * @param   object the reference object with which to compare.
     * @return  <code>true</code> if this object is the same as the object
     *          argument; <code>false</code> otherwise.
     * @see java.util.Hashtable
     */
    public boolean equals(Object object) {
        if ((object == null) 
                || !(object instanceof LocalServiceSegment)) {
            return false;
        }
        // Starts from the inherited comparison, so inherited state must match as well as both
        // fields.
        boolean eq = super.equals(object);
        LocalServiceSegment other = (LocalServiceSegment)object;
        eq = eq && (address == null ? (other.address == null) 
                : address.equals(other.address));    
        eq = eq && (marketingSupplier == null ? (other.marketingSupplier == null) 
                : marketingSupplier.equals(other.marketingSupplier));    
        return eq;
    }

    /**
     * Returns a hash code value for the <code>Object</code>.
     * <p>
     * Note that this method is supported for the benefit of hashcode based
     * data structures like <code>java.util.Hashtable</code>.
     * @return  a hash code value for the <code>Object</code>.
     * @see     #equals( Object )
     */
    public int hashCode() {
        // A null field adds 0, so equal segments always produce equal sums.
        int hc = super.hashCode();
        hc += (address == null) ? 0 : address.hashCode();
        hc += (marketingSupplier == null) ? 0 : marketingSupplier.hashCode();
        return hc;
    }

    /**
     * Restores the <code>Externalizable</code> object state.
     * @param   in the stream to read data from in order to restore the object.
     * @throws  IOException if an I/O error occurs.
     * @throws  ClassNotFoundException if the class for an object being
     *          restored cannot be found.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Superclass state is read first, in the same order writeExternal writes it.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit value 1 means no address and 2 means no marketing supplier; present objects follow
        // in that order. For example, a flag of 3 means no object follows, and 2 means only the
        // address follows.
        if ((nullOrNotNull[0] & 1) == 0) {
            address = (Address)in.readObject();
        }
        else {
            address = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            marketingSupplier = (CodeDescriptor)in.readObject();
        }
        else {
            marketingSupplier = null;
        }
    }

    /**
     * Saves the <code>Externalizable</code> object state.
     * @param   out the stream to write the object to.
     * @throws  IOException if an I/O error occurs.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order must stay in step with readExternal: superclass state, flag byte,
        // address, marketing supplier.
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (address == null) {
            nullOrNotNull[0] |= 1;
        }
        if (marketingSupplier == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (address != null) {
            out.writeObject(address);
        }
        if (marketingSupplier != null) {
            out.writeObject(marketingSupplier);
        }
    }
}
