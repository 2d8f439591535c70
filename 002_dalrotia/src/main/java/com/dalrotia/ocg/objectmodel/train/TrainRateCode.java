/*
 * Extends a corporate rate with a train sub code, a TrainProductClass and a train company
 * descriptor. Visiting walks the corporate rate first, then the train class, then the company
 * descriptor. Equality, hashing and externalization each run the CorporateRate logic first and
 * then cover the three fields here. Nulls are encoded as bits in one flag byte, which readExternal
 * must decode in the same order that writeExternal wrote them.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 
 * <p>Entity extending the CorporateRate with some train specific data </p>
 */
public class TrainRateCode extends CorporateRate implements Entity {


    private String subCode;
    /**
     * A nested entity that is visited as a child and streamed as a whole object.
     */
    private TrainProductClass trainClass;
    private CodeDescriptor trainCompany;
    

    /**
     * Returns the subCode.
     */
    public String getSubCode() {
        return subCode;
    }

    /**
     * Sets the subCode.
     */
    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    /**
     * Returns the trainClass.
     */
    public TrainProductClass getTrainClass() {
        return trainClass;
    }
    
    /**
     * Sets the trainClass.
     */
    public void setTrainClass(TrainProductClass trainClass) {
        this.trainClass = trainClass;
    }
    
    /**
     * Returns the trainCompany.
     */
    public CodeDescriptor getTrainCompany() {
        return trainCompany;
    }

    /**
     * Sets the trainCompany.
     */
    public void setTrainCompany(CodeDescriptor trainCompany) {
        this.trainCompany = trainCompany;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor is ignored, so neither this rate nor its children are visited.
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
        super.visitChildren(visitor);
        // After the inherited children, these two are visited in this fixed order, and null
        // members are skipped instead of being handed the visitor. Each child's accept can cut off
        // its own subtree when the visitor returns false.
        if (this.trainClass != null) this.trainClass.accept(visitor);
        if (this.trainCompany != null) this.trainCompany.accept(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        TrainRateCode copy = (TrainRateCode) super.clone();
        
        // The copy refers to the same TrainProductClass and CodeDescriptor instances as the
        // original, so a change made to either through one object is seen through the other.
        copy.trainClass = this.trainClass;
        
        copy.trainCompany = this.trainCompany;
        return copy;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof TrainRateCode)) {
            return false;
        }

        // The inherited corporate rate content must already match before the train fields are
        // compared, and the nested objects use their own equals.
        boolean eq = super.equals(object);
        TrainRateCode other = (TrainRateCode) object;

        eq = eq && (this.subCode == null ? other.subCode == null : this.subCode.equals(other.subCode));
        eq = eq && (this.trainClass == null ? other.trainClass == null : this.trainClass.equals(other.trainClass));
        eq = eq && (this.trainCompany == null ? other.trainCompany == null : this.trainCompany.equals(other.trainCompany));
        return eq;
        
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
     */
    @Override
    public int hashCode() {
        // Adds each field hash, with 0 for null, onto the inherited hash, so the result stays in
        // step with equals.
        int hc = super.hashCode();

        hc += this.subCode == null ? 0 : this.subCode.hashCode();
        hc += this.trainClass == null ? 0 : this.trainClass.hashCode();
        hc += this.trainCompany == null ? 0 : this.trainCompany.hashCode();
        return hc;
    }

    
    /**
     * Invoked by <code>readObject</code> to read the object content.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        // Bit 1 marks subCode null, bit 2 trainClass and bit 4 trainCompany; present values follow
        // as whole objects, in that order.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0]&1) == 0) {
            this.subCode = (String) in.readObject();
        } else {
            this.subCode = null;
        }
        if ((nullOrNotNull[0]&2) == 0) {
            // The cast throws ClassCastException if the stream holds a different type at this
            // position.
            this.trainClass = (TrainProductClass) in.readObject();
        } else {
            this.trainClass = null;
        }
        if ((nullOrNotNull[0]&4) == 0) {
            this.trainCompany = (CodeDescriptor) in.readObject();
        } else {
            this.trainCompany = null;
        }
    }

    /**
     * Invoked by the <code>writeObject</code> to write the object content.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        
        byte[] nullOrNotNull = new byte[1];

        // Example: with only subCode null, the flag is 1, and the trainClass and trainCompany
        // objects follow it.
        if (this.subCode == null) { nullOrNotNull[0] |= 1; }
        if (this.trainClass == null) { nullOrNotNull[0] |= 2; }
        if (this.trainCompany == null) { nullOrNotNull[0] |= 4; }

        out.write(nullOrNotNull);

        if (this.subCode != null) {
            out.writeObject(this.subCode);
        }
        if (this.trainClass != null) {
            out.writeObject(this.trainClass);
        }
        if (this.trainCompany != null) {
            out.writeObject(this.trainCompany);
        }
    }
    
}
