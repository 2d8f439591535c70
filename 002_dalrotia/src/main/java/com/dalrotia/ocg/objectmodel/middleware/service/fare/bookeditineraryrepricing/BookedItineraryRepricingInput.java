/*
 * Repricing input that adds no fields of its own to BookedItineraryPricingInput. Visiting, cloning
 * and equality delegate to the parent. Externalization appends one zero flag byte after the
 * parent's data, and readExternal reads and discards it so the stream position still matches.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BookedItineraryRepricingInput
    extends BookedItineraryPricingInput
{

    public BookedItineraryRepricingInput()
    {
    }

    public void accept(Visitor visitor)
    {
        if(visitor == null)
            return;
        // A false return from visit skips the parent's children.
        if(!visitor.visit(this))
        {
            return;
        } else
        {
            visitChildren(visitor);
            return;
        }
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

    public boolean equals(Object object)
    {
        // A plain BookedItineraryPricingInput never equals this, because the instanceof check
        // fails first.
        if(object == null || !(object instanceof BookedItineraryRepricingInput))
            return false;
        else
            return super.equals(object);
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        // no own fields; the flag byte is still part of the stream
        byte nullOrNotNull[] = new byte[1];
        // The byte's value is ignored, but skipping this read would leave the stream one byte
        // behind.
        in.readFully(nullOrNotNull);
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        super.writeExternal(out);
        // Always writes a single zero byte, which readExternal consumes.
        byte nullOrNotNull[] = new byte[1];
        out.write(nullOrNotNull);
    }
}
