/*
 * Describes a requested time as an optional start and end Time, on top of the bias from
 * RequestedTime. Each override runs the superclass part first, then handles timeEnd before
 * timeStart. That end-then-start order holds for visiting, hashing, the flag bits and the stream.
 * readExternal depends on it matching writeExternal.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RequestedTimeRange extends RequestedTime
    implements Entity
{

    public Time getTimeEnd()
    {
        return timeEnd;
    }

    public void setTimeEnd(Time timeEnd)
    {
        this.timeEnd = timeEnd;
    }

    public Time getTimeStart()
    {
        return timeStart;
    }

    public void setTimeStart(Time timeStart)
    {
        this.timeStart = timeStart;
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

    /**
     * The visitor sees timeEnd before timeStart, and a missing time is skipped rather than
     * visited.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        if(timeEnd != null)
            timeEnd.accept(visitor);
        if(timeStart != null)
            timeStart.accept(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
    	RequestedTimeRange copy;
        copy = (RequestedTimeRange)super.clone();
        // Both Time references are shared with the original object, not copied.
        copy.timeEnd = timeEnd;
        copy.timeStart = timeStart;
        return copy;
    }

    public boolean equals(Object object)
    {
        if(object == null || !(object instanceof RequestedTimeRange))
            return false;
        boolean eq = super.equals(object);
        RequestedTimeRange other = (RequestedTimeRange)object;
        eq = eq && (timeEnd != null ? timeEnd.equals(other.timeEnd) : other.timeEnd == null);
        eq = eq && (timeStart != null ? timeStart.equals(other.timeStart) : other.timeStart == null);
        return eq;
    }

    public int hashCode()
    {
        int hc = super.hashCode();
        // Because the two hashes are summed, swapping the start and end values gives the same
        // hash, though equals tells them apart.
        hc += timeEnd != null ? timeEnd.hashCode() : 0;
        hc += timeStart != null ? timeStart.hashCode() : 0;
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 1 marks a null timeEnd and bit 2 a null timeStart, in their own byte after the bias
        // block.
        if((nullOrNotNull[0] & 1) == 0)
            timeEnd = (Time)in.readObject();
        else
            timeEnd = null;
        if((nullOrNotNull[0] & 2) == 0)
            timeStart = (Time)in.readObject();
        else
            timeStart = null;
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        super.writeExternal(out);
        byte nullOrNotNull[] = new byte[1];
        // Example: only timeStart set gives flag byte 1 followed by timeStart alone; both null
        // gives 3 and no objects.
        if(timeEnd == null)
            nullOrNotNull[0] |= 1;
        if(timeStart == null)
            nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if(timeEnd != null)
            out.writeObject(timeEnd);
        if(timeStart != null)
            out.writeObject(timeStart);
    }

    private Time timeEnd;
    private Time timeStart;
}
