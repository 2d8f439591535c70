/*
 * Describes a requested time by a TimeSegment value, on top of the bias from RequestedTime.
 * equals, hashCode and externalization add the segment after the superclass's bias handling.
 * visitChildren passes on to the superclass only, so the segment itself is not offered to the
 * visitor.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RequestedTimeSegment extends RequestedTime
    implements Entity
{

    public TimeSegment getSegment()
    {
        return segment;
    }

    public void setSegment(TimeSegment segment)
    {
        this.segment = segment;
    }

    public void accept(Visitor visitor)
    {
        if(visitor == null)
            return;
        boolean acceptChildren = visitor.visit(this);
        if(!acceptChildren)
            return;
        else
            visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
    	RequestedTimeSegment copy;
        copy = (RequestedTimeSegment)super.clone();
        // The copy refers to the same segment value.
        copy.segment = segment;
        return copy;
    }

    public boolean equals(Object object)
    {
        if(object == null || !(object instanceof RequestedTimeSegment))
            return false;
        boolean eq = super.equals(object);
        RequestedTimeSegment other = (RequestedTimeSegment)object;
        eq = eq && (segment != null ? segment.equals(other.segment) : other.segment == null);
        return eq;
    }

    public int hashCode()
    {
        int hc = super.hashCode();
        hc += segment != null ? segment.hashCode() : 0;
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        // The segment is written as the UTF string from segment.name() and read back through
        // TimeSegment.valueOf, so the stream holds text rather than a serialized object.
        if((nullOrNotNull[0] & 1) == 0)
            segment = TimeSegment.valueOf(in.readUTF());
        else
            segment = null;
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        super.writeExternal(out);
        byte nullOrNotNull[] = new byte[1];
        // Example: a null bias and a null segment produce two flag bytes, each 1, and nothing
        // else.
        if(segment == null)
            nullOrNotNull[0] |= 1;
        out.write(nullOrNotNull);
        if(segment != null)
            out.writeUTF(segment.name());
    }

    private TimeSegment segment;
}
