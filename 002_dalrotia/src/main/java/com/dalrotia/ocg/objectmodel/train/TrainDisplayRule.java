package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.rules.DisplayRuleEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A display rule for train results, described only by its type.
 */
public class TrainDisplayRule extends EntityImpl implements Entity {
    private DisplayRuleEnum type;
    
    /**
     * Gets the Rule type.
     * @return the Rule type
     */
    public DisplayRuleEnum getType() {
        return type;
    }
    
    /**
     * Assigns the Rule type.
     * @param type the Rule type
     */
    public void setType(DisplayRuleEnum type) {
        this.type = type;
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
        super.visitChildren(visitor);
    }

    /**
     * Creates and returns a copy of this object.
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        TrainDisplayRule copy = (TrainDisplayRule)super.clone();
        copy.type = type;
        return copy;
    }
    
    /**
     * Compares this object to the specified object.
     * The result is <code>true</code> if and only if the argument is not
     * <code>null</code> and is a <code>TrainDisplayRule</code>
     * object that contains the same values
     * as this object.
     * @param object the object to compare with.
     * @return  <code>true</code> if the objects are the same;
     *          <code>false</code> otherwise.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        // Only type is compared, so two rules with the same type are equal.
        if (object == null || !(object instanceof TrainDisplayRule)) {
            return false;
        }
        boolean eq = true;
        TrainDisplayRule other = (TrainDisplayRule)object;
        eq = eq && (type == null ? (other.type == null) : type.equals(other.type));
        return eq;
    }
    
    /**
     * Returns a hash code for this Rule.
     * @return a hash code for this Rule.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // A fixed base plus the type's hash keeps hashCode in step with equals, which looks at
        // type alone.
        int hc = 314159;

        hc += (type == null) ? 0 : type.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // This reads exactly what writeExternal writes: one flag byte with bit 0x01 set when type
        // is null, then the type's name only when that bit is clear.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            type = DisplayRuleEnum.valueOf(in.readUTF());
        } else {
            type = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The output carries no parent data, so readExternal must not read any.
        byte[] nullOrNotNull = new byte[1];
        if (type == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if (type != null) {
            out.writeUTF(type.name());
        }
    }

}
