/*
 * Describes a requested time as one optional Time plus a byte time window, layered on the bias
 * kept by RequestedTime. Visiting, equality, hashing and externalization all run the superclass
 * part first and then add these two fields. The stream therefore holds the bias block, a second
 * flag byte for time, the time if present and finally the window byte. The window has no null flag
 * because a primitive is never null.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RequestedTimeInfo extends RequestedTime
    implements Entity
{
    public Time getTime()
    {
        return time;
    }

    public void setTime(Time time)
    {
        this.time = time;
    }

    /**
     * Ranges from -128 to 127; an unset window reads as 0, and that 0 still takes part in equals
     * and hashCode.
     */
    public byte getTimeWindow()
    {
        return timeWindow;
    }

    public void setTimeWindow(byte timeWindow)
    {
        this.timeWindow = timeWindow;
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
        if(time != null)
            time.accept(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
    	RequestedTimeInfo copy;
        copy = (RequestedTimeInfo)super.clone();
        // The copy shares the same Time object rather than a copy of it.
        copy.time = time;
        return copy;
    }

    public boolean equals(Object object)
    {
        if(object == null || !(object instanceof RequestedTimeInfo))
            return false;
        boolean eq = super.equals(object);
        RequestedTimeInfo other = (RequestedTimeInfo)object;
        eq = eq && (time != null ? time.equals(other.time) : other.time == null);
        eq = eq && timeWindow == other.timeWindow;
        return eq;
    }

    public int hashCode()
    {
        int hc = super.hashCode();
        hc += time != null ? time.hashCode() : 0;
        // Byte.hashCode is the byte value, so bias and time null with window 5 gives 314159 + 5 =
        // 314164.
        hc += (new Byte(timeWindow)).hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 1) == 0)
            time = (Time)in.readObject();
        else
            time = null;
        timeWindow = in.readByte();
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        super.writeExternal(out);
        byte nullOrNotNull[] = new byte[1];
        if(time == null)
            nullOrNotNull[0] |= 1;
        out.write(nullOrNotNull);
        if(time != null)
            out.writeObject(time);
        out.writeByte(timeWindow);
    }

    private Time time;
    private byte timeWindow;
}
