/*
 * Represents a preference for specific hotel names, kept as a string list on top of
 * AbstractPreference state, with cloning, equality, hashing and externalization built around that
 * list. A null list and an empty list are interchangeable for equals and hashCode. The serialized
 * form writes the superclass first, then a flag byte whose bit 0 marks a null list, then the list
 * if one exists. Reading mirrors that order exactly.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.hotel;

import com.dalrotia.jcp.objectmodel.lang.StringList;
import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.AbstractPreference;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class HotelNamesPreference extends AbstractPreference
{
    private StringList names_;
    
    /**
     * The first call replaces null with a new empty list, so callers can always add names without
     * a null check.
     */
    public StringList getNames()
    {
        if (names_ == null)
        {
            names_ = new StringList();
        }
        return names_;
    }
    
    public void setNames(StringList names)
    {
        // Null is rejected. Clearing is done by emptying the list that the getter returns.
        if (names == null)
        {
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.lang.StringList names' cannot be set to `null'");
        }
        names_ = names;
    }
    
    @Override
    public void accept(Visitor v)
    {
        if (v == null)
            return;
        // If visit returns false, this node's children are not visited.
        if (!v.visit(this))
            return;
        visitChildren(v);
    }
    
    @Override
    public void visitChildren(Visitor v)
    {
        // Only superclass children are traversed. The name strings are not visited.
        super.visitChildren(v);
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        HotelNamesPreference clone = (HotelNamesPreference) super.clone();
        if (names_ != null)
        {
            try
            {
                // Reflection finds the list's public clone method, so the cloned preference gets
                // its own list. Any failure surfaces as CloneNotSupportedException.
                clone.names_ = (StringList) names_.getClass().getMethod("clone").invoke(names_);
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
        if ((o == null) || !(o instanceof HotelNamesPreference))
            return false;
        boolean equal = super.equals(o);
        HotelNamesPreference other = (HotelNamesPreference) o;
        // Example: null compared with an empty list is equal, while null compared with a list
        // holding one name is not.
        if (names_ == null)
        {
            equal &= (other.names_ == null) || other.names_.isEmpty();
        }
        else if (other.names_ == null)
        {
            equal &= (names_ == null) || names_.isEmpty();
        }
        else
            equal &= names_.equals(other.names_);
        return equal;
    }
    
    @Override
    public int hashCode()
    {
        int hc = super.hashCode();
        // Both empty and null add 0, keeping equal objects' hash codes equal.
        hc += (names_ == null || names_.isEmpty()) ? 0 : names_.hashCode();
        return hc;
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0 set means nothing follows for this field and names_ becomes null.
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
            names_ = (StringList) in.readObject();
        else
            names_ = null;
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (names_ == null)
            nullOrNotNull[0] |= (1 << 0);
        out.write(nullOrNotNull);
        if (names_ != null)
        {
            out.writeObject(names_);
        }
    }
}
