package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.common.time.OperationalConditions;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * <br>
 * Add the time table to the daily operations of a service segment.
 */
public class TimeTableSegmentOperationalConditions extends OperationalConditions {

    /**
     * Get the value of timeTableIndex.
     * @return Returns the value of timeTableIndex.
     */
    public int getTimeTableIndex() {
        return timeTableIndex;
    }

    /**
     * Set the value of timeTableIndex.
     * @param timeTableIndex The value to assign to timeTableIndex.
     */
    public void setTimeTableIndex(int timeTableIndex) {
        this.timeTableIndex = timeTableIndex;
    }

    private int timeTableIndex;

    /**
     * {@inheritDoc}
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     * @see TimeTableSegmentOperationalConditions#visitChildren(Visitor)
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
        if (object == null || !(object instanceof TimeTableSegmentOperationalConditions)) {
            return false;
        }
        
        boolean eq = true;
        // Both the inherited state and the index must match. The instanceof test lets a subclass
        // instance compare equal on these fields.
        eq &= super.equals(object);
        
        TimeTableSegmentOperationalConditions other = (TimeTableSegmentOperationalConditions)object;
        eq &= (this.timeTableIndex == other.timeTableIndex);
        return eq;
    }
 
    /**
     * {@inheritDoc}
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {      
        int hc = 0;
        hc += super.hashCode();
        // Boxing adds the plain int value, so an index of 7 adds 7 to the inherited hash.
        hc += new Integer(this.timeTableIndex).hashCode();
        return hc;
    }

    /**
     * {@inheritDoc}
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
       super.readExternal(in);
       // An int cannot be null, so this flag byte carries no bits. It is still read to stay in
       // step with writeExternal.
       byte[] nullOrNotNull = new byte[1];
       in.readFully(nullOrNotNull);
       this.timeTableIndex = in.readInt();
    }

    /**
     * {@inheritDoc}
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Always written as zero so the layout is inherited fields, one flag byte, then the index,
        // the same shape the other entity classes use.
        byte[] nullOrNotNull = new byte[1];
        out.write(nullOrNotNull);
        // Must follow the flag byte because readExternal reads in this order.
        out.writeInt(this.timeTableIndex);
    }
}
