/*
 * Pairs a requested element with an availability preference and a booked element id, and carries
 * all three through visiting, cloning, equality, hashing and externalised serialisation. accept
 * visits this object, then the base entity's children, then the availability preference and the
 * element; the string id is not visited. Serialisation writes one header byte whose bits mark the
 * null fields. It then writes only the non-null fields in a fixed order, and readExternal reads
 * them back in that same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RequestedElementPreference extends EntityImpl
{
    private ElementAvailabilityPreference availabilityPreference;
    private String                        bookedElementId;
    private RequestedElement              element;

    public ElementAvailabilityPreference getAvailabilityPreference()
    {
        return availabilityPreference;
    }

    public void setAvailabilityPreference(ElementAvailabilityPreference availabilityPreference)
    {
        this.availabilityPreference = availabilityPreference;
    }

    public String getBookedElementId()
    {
        return bookedElementId;
    }

    public void setBookedElementId(String bookedElementId)
    {
        this.bookedElementId = bookedElementId;
    }

    public RequestedElement getElement()
    {
        return element;
    }

    public void setElement(RequestedElement element)
    {
        this.element = element;
    }

    public void accept(Visitor visitor)
    {
        if (  visitor == null)
        {
            return;
        }
        // If visit returns false the walk stops here and no child is visited.
        if (!visitor.visit(this))
        {
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

        if (availabilityPreference != null)
        {
            availabilityPreference.accept(visitor);
        }
        if (element != null)
        {
            element.accept(visitor);
        }
    }

    public Object clone() throws CloneNotSupportedException
    {
        RequestedElementPreference copy = (RequestedElementPreference)super.clone();

        // Only references are copied, so the clone and the original share the same availability
        // preference and element objects.
        copy.availabilityPreference = this.availabilityPreference;
        copy.element = this.element;

        return copy;
    }

    public boolean equals(Object object)
    {
        if (  object == null ||
            !(object instanceof RequestedElementPreference) )
        {
            return false;
        }
        // Starts from true rather than from the parent's equals, so only these three fields decide
        // equality, whatever the subclass of either object.
        boolean eq = true;

        RequestedElementPreference other = (RequestedElementPreference)object;
        eq = eq && ( availabilityPreference == null ? other.availabilityPreference == null : availabilityPreference.equals(other.availabilityPreference) );
        eq = eq && ( bookedElementId == null ? other.bookedElementId == null : bookedElementId.equals(other.bookedElementId) );
        eq = eq && ( element == null ? other.element == null : element.equals(other.element) );

        return eq;
    }

    public int hashCode()
    {
        int hc = 314159;

        // Sums the field hashes onto a fixed seed, adding zero for each null field, so objects
        // that are equal under equals hash the same.
        hc += availabilityPreference == null ? 0 : availabilityPreference.hashCode();
        hc += bookedElementId == null ? 0 : bookedElementId.hashCode();
        hc += element == null ? 0 : element.hashCode();

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Each field owns one bit of the single header byte: 0x01 for the availability preference,
        // 0x02 for the booked element id, 0x04 for the element. A set bit means the field was null
        // and nothing was written for it.
        if (( nullOrNotNull[0] & 0x01 ) == 0x00)
        {
            availabilityPreference = (ElementAvailabilityPreference)in.readObject();
        }
        else
        {
            availabilityPreference = null;
        }
        if (( nullOrNotNull[0] & 0x02 ) == 0x00)
        {
            bookedElementId = (String)in.readObject();
        }
        else
        {
            bookedElementId = null;
        }
        // Read last because the element was written last; the reads must follow the write order of
        // the 0x01, 0x02 and 0x04 fields.
        if (( nullOrNotNull[0] & 0x04 ) == 0x00)
        {
            element = (RequestedElement)in.readObject();
        }
        else
        {
            element = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (availabilityPreference == null)
        {
            // Example: with only the booked element id set, the byte is 0x01 | 0x04 = 0x05, and
            // the stream then holds just the id string.
            nullOrNotNull[0] |= 0x01;
        }
        if (bookedElementId == null)
        {
            nullOrNotNull[0] |= 0x02;
        }
        if (element == null)
        {
            nullOrNotNull[0] |= 0x04;
        }
        
        // The header byte goes out before any field so that the reader knows which objects follow.
        out.write(nullOrNotNull);

        if (availabilityPreference != null)
        {
            out.writeObject(availabilityPreference);
        }
        if (bookedElementId != null)
        {
            out.writeObject(bookedElementId);
        }
        if (element != null)
        {
            out.writeObject(element);
        }
    }
}
