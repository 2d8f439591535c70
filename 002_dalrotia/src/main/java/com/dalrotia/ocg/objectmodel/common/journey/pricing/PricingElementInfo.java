/*
 * Adds no state to ServiceElementInfo and only marks the element as an Entity while keeping the
 * visitor, clone, equality and serialization protocol. equals narrows the type check to this class
 * and then defers to the superclass. The serialized form is the superclass data followed by one
 * flags byte.
 */
package com.dalrotia.ocg.objectmodel.common.journey.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PricingElementInfo
    extends ServiceElementInfo
    implements Entity
{

    public PricingElementInfo() 
    {
        super();
    }

    public void accept(Visitor visitor) 
    {
        if (visitor == null) return;
        // A false return from visit stops the walk before the superclass children.
        if (!visitor.visit(this)) return;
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

    public boolean equals(Object object) 
    {
        if (object == null) return false;
        if (!(object instanceof PricingElementInfo)) return false;
        
        return super.equals(object);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
    {
        super.readExternal(in);

        // null-flags byte, always zero since this class has no own fields
        byte[] nullOrNotNull = new byte[1];
        // The byte must still be consumed so the stream stays aligned with writeExternal.
        in.readFully(nullOrNotNull);
        
    }

    public void writeExternal(ObjectOutput out) throws IOException 
    {
        super.writeExternal(out);

        // A new byte array is zero-filled, so the flags byte written is always 0.
        byte[] nullOrNotNull = new byte[1];
        out.write(nullOrNotNull);
    }
    
}
