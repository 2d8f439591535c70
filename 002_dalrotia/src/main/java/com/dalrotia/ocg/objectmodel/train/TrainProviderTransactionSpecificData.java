/*
 * Holds a single transaction-level string, dcxId, as backend transaction contextual data. It joins
 * visitor traversal without children, leaves cloning to the superclass, and compares and hashes
 * only on dcxId, ignoring any superclass state. Its externalized form is one flag byte, followed
 * by the string when one is present.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TrainProviderTransactionSpecificData extends EntityImpl 
                                                  implements BackendTransactionContextualData, Entity {

    
    /**
     * May be null; null is encoded through the flag byte instead of by writing a null object.
     */
    private String dcxId;

    /**
     * Returns the dcxId.
     */
    public String getDcxId() {
        return dcxId;
    }

    /**
     * Sets the dcxId.
     */
    public void setDcxId(String dcxId) {
        this.dcxId = dcxId;
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor makes the call a no-op.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            // do not traverse object graph if visitor returns false
            return;
        }
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Adds no children, so only this object and whatever the superclass visits are reached.
        super.visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof TrainProviderTransactionSpecificData)) {
            return false;
        }

        // The comparison starts from true instead of from super.equals, so inherited EntityImpl
        // state never affects equality.
        boolean eq = true;
        TrainProviderTransactionSpecificData other = (TrainProviderTransactionSpecificData) object;

        // Two instances whose dcxId is null are equal to each other.
        eq = eq && (this.dcxId == null ? other.dcxId == null : this.dcxId.equals(other.dcxId));
        return eq;
        
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
     */
    @Override
    public int hashCode() {
        // Fixed seed plus the dcxId hash, with 0 for null, so instances that are equal under
        // equals always agree here.
        int hc = 314159;

        hc += this.dcxId == null ? 0 : this.dcxId.hashCode();
        return hc;
    }

    
    /**
     * Invoked by <code>readObject</code> to read the object content.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 set means dcxId was null on write and no object follows; otherwise exactly one
        // String object is read.
        if ((nullOrNotNull[0]&1) == 0) {
            this.dcxId = (String) in.readObject();
        } else {
            this.dcxId = null;
        }
    }

    /**
     * Invoked by the <code>writeObject</code> to write the object content.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        // Example: a null dcxId yields flag 1 and nothing more, while a set one yields flag 0
        // followed by the string.
        if (this.dcxId == null) { nullOrNotNull[0] |= 1; }

        out.write(nullOrNotNull);

        if (this.dcxId != null) {
            out.writeObject(this.dcxId);
        }
    }
    
}
