/*
 * Extends the requested element preference with a fare preference and adds it to visiting,
 * cloning, equality, hashing and externalised serialisation. Each method runs the parent's logic
 * first and then handles the fare preference. The serialised form is therefore the parent's header
 * byte and fields, followed by a second header byte and the fare preference.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RequestedElementFullPreference extends RequestedElementPreference implements Entity
{
    private ElementFarePreference farePreference;

    public ElementFarePreference getFarePreference()
    {
        return farePreference;
    }

    public void setFarePreference(ElementFarePreference farePreference)
    {
        this.farePreference = farePreference;
    }

    public void accept(Visitor visitor)
    {
        if (  visitor == null)
        {
            return;
        }
        // When visit returns false, neither the parent's children nor the fare preference are
        // visited.
        if (!visitor.visit(this))
        {
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        
        if (farePreference != null)
        {
            farePreference.accept(visitor);
        }
    }

    public Object clone() throws CloneNotSupportedException
    {
        RequestedElementFullPreference copy = (RequestedElementFullPreference)super.clone();

        // The clone shares the same fare preference object with the original.
        copy.farePreference = this.farePreference;

        return copy;
    }

    public boolean equals(Object object)
    {
        if (  object == null ||
            !(object instanceof RequestedElementFullPreference) )
        {
            return false;
        }
        // Starts from the parent's comparison of availability preference, booked element id and
        // element, then also requires equal or both-null fare preferences.
        boolean eq = super.equals(object);

        RequestedElementFullPreference other = (RequestedElementFullPreference)object;
        eq = eq && ( farePreference == null ? other.farePreference == null : farePreference.equals(other.farePreference) );

        return eq;
    }

    public int hashCode()
    {
        int hc = super.hashCode();

        // Adds zero for a null fare preference, keeping objects that are equal under equals on the
        // same hash.
        hc += farePreference == null ? 0 : farePreference.hashCode();

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The parent's data comes first in the stream. This matches writeExternal, which also
        // calls super first, and the two orders must stay aligned.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0x01 of this second header byte is set when the fare preference was null, and in
        // that case no object follows.
        if (( nullOrNotNull[0] & 0x01 ) == 0x00)
        {
            farePreference = (ElementFarePreference)in.readObject();
        }
        else
        {
            farePreference = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (farePreference == null)
        {
            nullOrNotNull[0] |= 0x01;
        }
        
        out.write(nullOrNotNull);

        if (farePreference != null)
        {
            out.writeObject(farePreference);
        }
    }
}
