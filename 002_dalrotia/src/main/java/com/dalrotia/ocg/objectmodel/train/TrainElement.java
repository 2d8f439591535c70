package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A journey element for trains that adds the service class of the product.
 */
public class TrainElement extends Element {
    private TrainProductClass serviceClass;

    /**
     * Gets the Product class.
     * @return the Product class
     */
    public TrainProductClass getServiceClass() {
        return serviceClass;
    }

    /**
     * Assigns the Product class.
     * @param serviceClass the Product class
     */
    public void setServiceClass(TrainProductClass serviceClass) {
        this.serviceClass = serviceClass;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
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
     * Visits the children of this object.
     * @param visitor the visitor to be applied.
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        // The service class is visited after the parent's children.
        super.visitChildren(visitor);
        if (serviceClass != null) {
            serviceClass.accept(visitor);
        }
    }

    /**
     * Creates and returns a copy of this object.
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        TrainElement copy = (TrainElement)super.clone();
        // The copy refers to the same service class instance as this element.
        copy.serviceClass = serviceClass;
        return copy;
    }

    /**
     * Compares this object to the specified object.
     * The result is <code>true</code> if and only if the argument is not
     * <code>null</code> and is a <code>TrainElement</code>
     * object that contains the same values
     * as this object.
     * @param object the object to compare with.
     * @return  <code>true</code> if the objects are the same;
     *          <code>false</code> otherwise.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof TrainElement)) {
            return false;
        }
        boolean eq = true;
        eq = super.equals(object);
        TrainElement other = (TrainElement)object;
        eq = eq && (serviceClass == null ? (other.serviceClass == null) : serviceClass.equals(other.serviceClass));
        return eq;
    }

    /**
     * Returns a hash code for this train element.
     * @return a hash code for this train element.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // The service class hash is added to the parent's, which matches equals: it checks the
        // parent fields and then serviceClass.
        int hc = super.hashCode();
        hc += serviceClass == null ? 0 : serviceClass.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // After the parent's data comes one flag byte with bit 0x01 set when serviceClass is null.
        // The object follows only when that bit is clear.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            serviceClass = (TrainProductClass)in.readObject();
        } else {
            serviceClass = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The parent's data comes first, then the flag byte, then the object. readExternal reads
        // them in the same order.
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (serviceClass == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if (serviceClass != null) {
            out.writeObject(serviceClass);
        }
    }

}
