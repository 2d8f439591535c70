package com.dalrotia.ocg.objectmodel.middleware.service.fare.upgradequotation;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationInput;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * UpgradeQuotationInput
 */
public class UpgradeQuotationInput
    extends AwardQuotationInput
{
    //
    // Methods
    //

    /**
     * Accepts a visitor.
     * @param visitor the visitor instance.
     */
    public void accept(Visitor visitor)
    {
        // A null visitor is ignored rather than rejected, so accept(null) does nothing.
        if (visitor == null)
        {
            return;
        }
        
        // A false return from visit stops the walk here, and no inherited children are visited.
        if (!visitor.visit(this))
        {
            return;
        }
    
        visitChildren(visitor);
    }
    
    /**
     * Visit all the children.
     * @param visitor the visitor instance.
     */
    public void visitChildren(Visitor visitor)
    {
        // This class declares no fields of its own, so only the inherited children are visited.
        super.visitChildren(visitor);
    }
    
    /** 
     * Clones the object.
     * @return a clone of the object.
     * @throws CloneNotSupportedException thrown if this object can not be cloned.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }
    
    /**
     * Checks if two objects are equal.
     * @param object the object to compare.
     * @return true if both objects re equal.
     */
    public boolean equals(Object object)
    {
        // Only an UpgradeQuotationInput can compare equal here, even when an AwardQuotationInput
        // holds the same data. The field comparison itself is left to the superclass.
        if ( (object == null) || 
             !(object instanceof UpgradeQuotationInput) )
        {
            return false;
        }
        
        return super.equals(object);
    }
    
    /**
     * Reads the entity from external data input.
     * @param in external input.
     * @exception IOException thrown if an I/O error occurs.
     * @exception ClassNotFoundException thrown if a needed class can not be found.
     */
    public void readExternal(ObjectInput in)
        throws IOException,
               ClassNotFoundException
    {
        super.readExternal(in);
    
        // This class adds no fields, but one flag byte is still consumed after the superclass
        // data. It matches the byte written by writeExternal.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
    }

    /**
     * Writes the entity to extermal data output.
     * @param out external output.
     * @exception IOException thrown if an I/O error occurs.
     */
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        super.writeExternal(out);
    
        // This is always a zero byte. It must stay paired with the byte readExternal reads, or
        // every later read on the stream shifts by one byte.
        byte[] nullOrNotNull = new byte[1];
        out.write(nullOrNotNull);
    }
}
