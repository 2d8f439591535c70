/*
 * Models a room type preference as a string list on top of AbstractPreference state, with deep
 * cloning, equality, hashing and externalized form defined around that list. Equality and hashing
 * treat a null list exactly like an empty one. Serialization writes the superclass state, one flag
 * byte and then the list only when non-null, and reading must consume the same three parts in that
 * order.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.hotel;

import com.dalrotia.jcp.objectmodel.lang.StringList;
import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.AbstractPreference;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RoomTypesPreference extends AbstractPreference
{
    private StringList roomTypes_;
    
    /**
     * The getter creates an empty list on demand and stores it, so it never returns null. As a
     * side effect, a later write emits an empty list instead of marking the field null.
     */
    public StringList getRoomTypes()
    {
        if (roomTypes_ == null)
        {
            roomTypes_ = new StringList();
        }
        return roomTypes_;
    }
    
    public void setRoomTypes(StringList roomTypes)
    {
        // Null input throws. Room types are removed by emptying the list that getRoomTypes
        // returns.
        if (roomTypes == null)
        {
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.lang.StringList roomTypes' cannot be set to `null'");
        }
        roomTypes_ = roomTypes;
    }
    
    @Override
    public void accept(Visitor v)
    {
        if (v == null)
            return;
        // A false answer from visit prevents visiting this node's children.
        if (!v.visit(this))
            return;
        visitChildren(v);
    }
    
    @Override
    public void visitChildren(Visitor v)
    {
        // Only the superclass's children are traversed. The room type strings are not handed to
        // the visitor.
        super.visitChildren(v);
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        RoomTypesPreference clone = (RoomTypesPreference) super.clone();
        if (roomTypes_ != null)
        {
            try
            {
                // The public clone method of the list is invoked reflectively, so the clone owns a
                // separate list. Any exception from lookup or invocation is converted into
                // CloneNotSupportedException with its message.
                clone.roomTypes_ = (StringList) roomTypes_.getClass().getMethod("clone").invoke(roomTypes_);
            }
            catch (Exception e)
            {
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        return clone;
    }
    
    @Override
    public boolean equals(Object o)
    {
        if ((o == null) || !(o instanceof RoomTypesPreference))
            return false;
        boolean equal = super.equals(o);
        RoomTypesPreference other = (RoomTypesPreference) o;
        // Example: a null list matches an empty list, but it does not match a list holding one
        // room type.
        if (roomTypes_ == null)
        {
            equal &= (other.roomTypes_ == null) || other.roomTypes_.isEmpty();
        }
        else if (other.roomTypes_ == null)
        {
            equal &= (roomTypes_ == null) || roomTypes_.isEmpty();
        }
        else
            equal &= roomTypes_.equals(other.roomTypes_);
        return equal;
    }
    
    @Override
    public int hashCode()
    {
        int hc = super.hashCode();
        // Null and empty both contribute 0, so objects that equals treats as equal also hash
        // alike.
        hc += (roomTypes_ == null || roomTypes_.isEmpty()) ? 0 : roomTypes_.hashCode();
        return hc;
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A set bit 0 means the list was null when written, so no object is read and the field is
        // set to null.
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
            roomTypes_ = (StringList) in.readObject();
        else
            roomTypes_ = null;
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (roomTypes_ == null)
            nullOrNotNull[0] |= (1 << 0);
        out.write(nullOrNotNull);
        if (roomTypes_ != null)
        {
            out.writeObject(roomTypes_);
        }
    }
}
