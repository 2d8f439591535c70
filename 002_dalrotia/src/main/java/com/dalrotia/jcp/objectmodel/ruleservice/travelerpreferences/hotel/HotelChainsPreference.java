/*
 * Holds a preference made of a list of hotel chain strings, on top of the preference state that
 * AbstractPreference holds, and gives that list value semantics, deep copying and a compact
 * externalized form. A null list and an empty list count as the same value: equals and hashCode
 * treat them alike, so when the lazy getter creates an empty list, equality does not change.
 * writeExternal and readExternal must stay in step: each handles the superclass state first, then
 * one flag byte, then the list, which is present only when the flag allows.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.hotel;

import com.dalrotia.jcp.objectmodel.lang.StringList;
import com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.AbstractPreference;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class HotelChainsPreference extends AbstractPreference
{
    private StringList chains_;
    
    /**
     * Creates an empty list on first call so callers can add chains to it directly. After this
     * call the field is no longer null, so a later write sends an empty list instead of setting
     * the null flag.
     */
    public StringList getChains()
    {
        if (chains_ == null)
        {
            chains_ = new StringList();
        }
        return chains_;
    }
    
    public void setChains(StringList chains)
    {
        // Null is refused here. To clear the chains, empty the list returned by getChains.
        if (chains == null)
        {
            throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.lang.StringList chains' cannot be set to `null'");
        }
        chains_ = chains;
    }
    
    @Override
    public void accept(Visitor v)
    {
        if (v == null)
            return;
        // A false return from the visitor stops the walk before this node's children are visited.
        if (!v.visit(this))
            return;
        visitChildren(v);
    }
    
    @Override
    public void visitChildren(Visitor v)
    {
        // Only the superclass's children are visited. The chain strings are never passed to the
        // visitor.
        super.visitChildren(v);
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        HotelChainsPreference clone = (HotelChainsPreference) super.clone();
        if (chains_ != null)
        {
            try
            {
                // The list's public clone method is found by reflection, so the copy does not
                // share the list with the original. Any reflective failure is rethrown as
                // CloneNotSupportedException carrying the cause's message.
                clone.chains_ = (StringList) chains_.getClass().getMethod("clone").invoke(chains_);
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
        if ((o == null) || !(o instanceof HotelChainsPreference))
            return false;
        boolean equal = super.equals(o);
        HotelChainsPreference other = (HotelChainsPreference) o;
        // Example: null on one side and an empty list on the other compare equal, but null against
        // a list holding one chain compares unequal.
        if (chains_ == null)
        {
            equal &= (other.chains_ == null) || other.chains_.isEmpty();
        }
        else if (other.chains_ == null)
        {
            equal &= (chains_ == null) || chains_.isEmpty();
        }
        else
            equal &= chains_.equals(other.chains_);
        return equal;
    }
    
    @Override
    public int hashCode()
    {
        int hc = super.hashCode();
        // A null list and an empty list both add 0, which keeps hashCode consistent with equals.
        hc += (chains_ == null || chains_.isEmpty()) ? 0 : chains_.hashCode();
        return hc;
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // If bit 0 of the flag byte is set, the list was null when written and no object follows.
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
            chains_ = (StringList) in.readObject();
        else
            chains_ = null;
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (chains_ == null)
            nullOrNotNull[0] |= (1 << 0);
        out.write(nullOrNotNull);
        if (chains_ != null)
        {
            out.writeObject(chains_);
        }
    }
}
