/*
 * A train provider preference rule that adds an apply-to scope, a maximum connection count and a
 * train company name to TrainRule's rank and id. Equality, hashing and externalization each run
 * the TrainRule logic first and then handle the three fields here. As a result, the inherited rank
 * and id are always compared and streamed ahead of them. Null fields are encoded as bits in a
 * single flag byte, and readExternal must consume exactly what writeExternal produced, in the same
 * order.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.rules.RuleApplyToEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TrainProviderPreferenceRule extends TrainRule implements Entity {


    /**
     * Streamed by enum constant name, not by ordinal, so reordering the constants keeps old
     * streams readable but renaming one makes valueOf fail on them.
     */
    private RuleApplyToEnum applyTo;
    private Integer maxConnections;
    private String trainCompany;
    

    /**
     * Returns the applyTo.
     */
    public RuleApplyToEnum getApplyTo() {
        return applyTo;
    }

    /**
     * Sets the applyTo.
     */
    public void setApplyTo(RuleApplyToEnum applyTo) {
        this.applyTo = applyTo;
    }

    public Integer getMaxConnections() {
        return maxConnections;
    }

    public void setMaxConnections(Integer maxConnections) {
        this.maxConnections = maxConnections;
    }

    public String getTrainCompany() {
        return trainCompany;
    }

    public void setTrainCompany(String trainCompany) {
        this.trainCompany = trainCompany;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor is ignored instead of causing a failure.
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
        // Adds no children of its own, so traversal covers only what TrainRule and its parents
        // visit.
        super.visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy comes from the TrainRule chain; applyTo is an enum constant, so the copy refers
        // to the same value.
        TrainProviderPreferenceRule copy = (TrainProviderPreferenceRule) super.clone();
        
        copy.applyTo = this.applyTo;
        
        return copy;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof TrainProviderPreferenceRule)) {
            return false;
        }

        // super.equals already rejects anything that is not a TrainRule and compares rank and
        // ruleId; the cast below is valid because of the instanceof check above.
        boolean eq = super.equals(object);
        TrainProviderPreferenceRule other = (TrainProviderPreferenceRule) object;

        eq = eq && (this.applyTo == null ? other.applyTo == null : this.applyTo.equals(other.applyTo));
        eq = eq && (this.maxConnections == null ? other.maxConnections == null : this.maxConnections.equals(other.maxConnections));
        eq = eq && (this.trainCompany == null ? other.trainCompany == null : this.trainCompany.equals(other.trainCompany));
        return eq;
        
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
     */
    @Override
    public int hashCode() {
        // Each field hash, with 0 for null, is added onto the TrainRule hash, so objects that are
        // equal here sum to the same value.
        int hc = super.hashCode();

        hc += this.applyTo == null ? 0 : this.applyTo.hashCode();
        hc += this.maxConnections == null ? 0 : this.maxConnections.hashCode();
        hc += this.trainCompany == null ? 0 : this.trainCompany.hashCode();
        return hc;
    }

    
    /**
     * Invoked by <code>readObject</code> to read the object content.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        // Bit 1 marks applyTo null, bit 2 maxConnections and bit 4 trainCompany; a clear bit means
        // that value follows in the stream, in this order.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0]&1) == 0) {
            // valueOf throws IllegalArgumentException if the stream holds a name that the reader's
            // enum does not define.
            this.applyTo = RuleApplyToEnum.valueOf(in.readUTF());
        } else {
            this.applyTo = null;
        }
        if ((nullOrNotNull[0]&2) == 0) {
            this.maxConnections = (Integer) in.readObject();
        } else {
            this.maxConnections = null;
        }
        if ((nullOrNotNull[0]&4) == 0) {
            this.trainCompany = (String) in.readObject();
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

        // Example: applyTo set with maxConnections and trainCompany null gives the flag value 2|4
        // = 6, followed only by the applyTo name.
        if (this.applyTo == null) { nullOrNotNull[0] |= 1; }
        if (this.maxConnections == null) { nullOrNotNull[0] |= 2; }
        if (this.trainCompany == null) { nullOrNotNull[0] |= 4; }

        out.write(nullOrNotNull);

        if (this.applyTo != null) {
            // Written with writeUTF so that readExternal can rebuild the constant with readUTF and
            // valueOf.
            out.writeUTF(this.applyTo.name());
        }
        if (this.maxConnections != null) {
            out.writeObject(this.maxConnections);
        }
        if (this.trainCompany != null) {
            out.writeObject(this.trainCompany);
        }
    }
    
}
