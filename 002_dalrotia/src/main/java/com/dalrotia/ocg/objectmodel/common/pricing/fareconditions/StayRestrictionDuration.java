/*
 * Holds a single optional stay Duration as an entity that can be visited, cloned, compared, hashed
 * and written to or read from an object stream. A visitor sees this object first and reaches the
 * Duration only if visit returns true. Serialization writes a one-byte null mask followed by the
 * Duration when present, and readExternal must consume that same layout in the same order.
 */
package com.dalrotia.ocg.objectmodel.common.pricing.fareconditions;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.time.Duration;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class StayRestrictionDuration extends EntityImpl
    implements StayRestriction, Entity
{
    /** the minimum or maximum stay time **/

    private Duration duration;

    /**
     * Getter for member 'duration'.
     *
     * @return com.dalrotia.ocg.objectmodel.common.time.Duration duration
     */
    public Duration getDuration() { return duration;}

    /**
     * Setter for member 'duration'.
     *
     * @param duration com.dalrotia.ocg.objectmodel.common.time.Duration 
     */
    public void setDuration(Duration duration) { this.duration = duration;}

    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if(visitor == null)
            return;
        // A false result from visit ends the walk here, so the Duration is never reached.
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        // The Duration is visited after the inherited children, and skipped when null.
        if(duration != null)
            duration.accept(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        StayRestrictionDuration copyObject = (StayRestrictionDuration) super.clone();
        // The copy refers to the same Duration instance as the original, so a change made through
        // one shows in the other.
        copyObject.duration = this.duration;
        return copyObject;
    }

    public boolean equals(Object object)
    {
        if((object == null) || !(object instanceof StayRestrictionDuration)) {
            return false;
        }
        boolean bEquals = true;
        
        StayRestrictionDuration objectToBeCompared = (StayRestrictionDuration) object;
        
        // Only the duration is compared; two instances whose durations are both null are equal.
        bEquals = bEquals && (this.duration == null ? objectToBeCompared.duration == null : this.duration.equals(objectToBeCompared.duration));
        return bEquals;
    }

    public int hashCode()
    {
        // Starts from a fixed seed and adds the Duration hash, so a null duration yields the seed
        // itself.
        int hc=0x4cb2f;
          
        hc += ((this.duration == null) ? 0 : this.duration.hashCode());
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 set means the writer saw a null duration and wrote no object after the mask byte.
        if((nullOrNotNull[0] & 1) == 0) {
            duration = (com.dalrotia.ocg.objectmodel.common.time.Duration) in.readObject();
        } else {
            duration = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        // The mask is 1 for a null duration and 0 otherwise, and it must come before the object so
        // the reader knows whether to read one.
        if(duration == null) nullOrNotNull[0] |= 1;
        out.write(nullOrNotNull);
        if(duration != null) out.writeObject(this.duration);
    }
    
}
