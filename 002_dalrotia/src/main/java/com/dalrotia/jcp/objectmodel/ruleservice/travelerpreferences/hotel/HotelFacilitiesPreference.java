/*
 * Stores a hotel facilities preference as a list of strings, adding to the state that
 * AbstractPreference keeps, and defines how that list is copied, compared, hashed and serialized.
 * Equality treats a missing list and an empty one as identical, and hashing gives both a
 * contribution of 0, so the two stay consistent. The externalized layout is the superclass data,
 * then a one-byte null flag, then the list only when it was non-null. readExternal depends on
 * exactly that order.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.hotel;

import com.dalrotia.jcp.objectmodel.lang.StringList;
import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.AbstractPreference;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class HotelFacilitiesPreference extends AbstractPreference
{
    private StringList facilities_;
    
    /**
     * Lazy creation means the getter never returns null. It does set the field, so an untouched
     * preference that was only read is later written as an empty list rather than as null.
     */
    public StringList getFacilities()
    {
        if (facilities_ == null)
        {
            facilities_ = new StringList();
        }
        return facilities_;
    }
    
    public void setFacilities(StringList facilities)
    {
        // Passing null throws. The list can be emptied through getFacilities instead.
        if (facilities == null)
        {
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.lang.StringList facilities' cannot be set to `null'");
        }
        facilities_ = facilities;
    }
    
    @Override
    public void accept(Visitor v)
    {
        if (v == null)
            return;
        // When visit returns false, visitChildren is skipped for this node.
        if (!v.visit(this))
            return;
        visitChildren(v);
    }
    
    @Override
    public void visitChildren(Visitor v)
    {
        // Traversal goes no deeper than the superclass's children. The facility strings themselves
        // are not visited.
        super.visitChildren(v);
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        HotelFacilitiesPreference clone = (HotelFacilitiesPreference) super.clone();
        if (facilities_ != null)
        {
            try
            {
                // The list is cloned by reflectively calling its public clone method, giving the
                // copy its own list. If that call fails for any reason, the error becomes a
                // CloneNotSupportedException with the same message.
                clone.facilities_ = (StringList) facilities_.getClass().getMethod("clone").invoke(facilities_);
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
        if ((o == null) || !(o instanceof HotelFacilitiesPreference))
            return false;
        boolean equal = super.equals(o);
        HotelFacilitiesPreference other = (HotelFacilitiesPreference) o;
        // Example: an instance with null facilities equals one holding an empty list, but not one
        // holding a single facility.
        if (facilities_ == null)
        {
            equal &= (other.facilities_ == null) || other.facilities_.isEmpty();
        }
        else if (other.facilities_ == null)
        {
            equal &= (facilities_ == null) || facilities_.isEmpty();
        }
        else
            equal &= facilities_.equals(other.facilities_);
        return equal;
    }
    
    @Override
    public int hashCode()
    {
        int hc = super.hashCode();
        // An empty list adds 0, as a null list does, to match the equality rule above.
        hc += (facilities_ == null || facilities_.isEmpty()) ? 0 : facilities_.hashCode();
        return hc;
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit 0 means a list object follows in the stream. A set bit restores the field as
        // null.
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
            facilities_ = (StringList) in.readObject();
        else
            facilities_ = null;
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (facilities_ == null)
            nullOrNotNull[0] |= (1 << 0);
        out.write(nullOrNotNull);
        if (facilities_ != null)
        {
            out.writeObject(facilities_);
        }
    }
}
