/*
 * Holds a time of day as an hour byte and a minute byte. No range check is made, so any byte value
 * is stored as given. It takes part in visitor traversal and compares and hashes by these two
 * values. It writes itself to an object stream as one flag byte followed by hour and minute, and
 * reads them back in that order.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Time extends EntityImpl implements Entity {

    private byte hour;
    private byte minute;

    /**
     * @return the hour
     */
    public byte getHour() {
        return hour;
    }

    /**
     * @param hour the hour to set
     */
    public void setHour(byte hour) {
        this.hour = hour;
    }

    /**
     * @return the minute
     */
    public byte getMinute() {
        return minute;
    }

    /**
     * @param minute the minute to set
     */
    public void setMinute(byte minute) {
        this.minute = minute;
    }
    public void accept(Visitor visitor)
    {
        if(visitor == null) {
            return;
        }
        boolean navigateChildren = visitor.visit(this);
        if(!navigateChildren) {
            return;
        }
        visitChildren(visitor);
    }
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Only hour and minute decide equality, and subclasses pass the instanceof test.
     */
    public boolean equals(Object object)
    {
    	if (object == null || !(object instanceof com.dalrotia.ocg.objectmodel.common.journey.Time)) {
            return false;
        }
    	boolean eq = true;

        com.dalrotia.ocg.objectmodel.common.journey.Time other = (com.dalrotia.ocg.objectmodel.common.journey.Time)object;
        
        eq = eq && this.hour == other.hour;
        eq = eq && this.minute == other.minute;        
        
        return eq;

    }

    /**
     * Byte.hashCode is the byte value itself, so the two values are added to a fixed seed: hour 9
     * and minute 30 give 314159 + 9 + 30 = 314198. Equal times therefore get equal codes.
     */
    public int hashCode() {
        int hc = 314159;
        
        hc += new Byte(this.hour).hashCode();
        hc += new Byte(this.minute).hashCode();

        return hc;
    }


    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {   
    	 byte[] nullOrNotNull = new byte[1];
         in.readFully(nullOrNotNull);
    	 this.hour = in.readByte();
         this.minute = in.readByte();
   
    }

    /**
     * The one-byte flag array is left all zero and written first, and readExternal consumes it so
     * that the hour and minute bytes line up.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {       	
    	byte[] nullOrNotNull = new byte[1]; 	
    	out.write(nullOrNotNull);
        out.writeByte(hour);
        out.writeByte(minute);
        
    }
}
