package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Transportation segment that adds changeDuration to the inherited fields.
 */
public class ShuttleServiceSegment extends TransportationSegment
implements SegmentInterface, Entity
{

   /**
    * @return Returns the value of the changeDuration field.
    * @see #setChangeDuration
    */
    public Integer getChangeDuration()
    {   
        return this.changeDuration;
    }
    /**
     * @param changeDuration An argument for the changeDuration field.
     * @see #getChangeDuration
     */
    public void setChangeDuration(Integer changeDuration)
    {   
        this.changeDuration = changeDuration;
    }

    // Visitor pattern
    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {   
            return;
        }

        if (!visitor.visit(this))
        {   
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // Delegate to super.
        super.visitChildren(visitor);
    }

    /**
     * Clones the object.
     *
     */
    public Object clone() throws CloneNotSupportedException
    {
        // changeDuration is an Integer, which is immutable, so no separate copy of it is needed.
        return super.clone();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof ShuttleServiceSegment))
        {   
            return false;
        }

        boolean eq = super.equals(object);
        ShuttleServiceSegment other = (ShuttleServiceSegment)object;

        // Two null durations are equal; a null and a non-null duration are not.
        eq = eq && (this.changeDuration == null ? other.changeDuration == null : this.changeDuration.equals(other.changeDuration));

        return eq;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        int hc = super.hashCode();

        hc += (this.changeDuration == null ? 0 : this.changeDuration.hashCode());

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Superclass data comes first and must be read in the same order that writeExternal wrote
        // it.
        super.readExternal(in);
        // a set bit marks a field that was written as null
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);


        // The only bit in use is 0x01 for changeDuration; the other bits stay zero.
        if ((nullOrNotNull[0] & 0x01) == 0)
        {   
            this.changeDuration = (Integer)in.readObject();
        }
        else
        {   
            this.changeDuration = null;
        }
    }
    // end of readExternal

    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);

        // a set bit marks a null field, which is then not written
        byte[] nullOrNotNull = new byte[1];
        if (this.changeDuration == null)
        {   
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);

        if (this.changeDuration != null)
        {   
            out.writeObject(this.changeDuration);
        }
    }
    // end of writeExternal

    private Integer changeDuration;
}
