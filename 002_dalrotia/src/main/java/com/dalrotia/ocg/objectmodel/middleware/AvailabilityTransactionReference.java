/*
 * Marks a transaction reference as a ServiceTransaction without adding fields, so visiting,
 * cloning and equality defer to the parent, while serialization adds one extra byte after the
 * parent's data.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.util.Visitor;

public class AvailabilityTransactionReference extends TransactionReference implements ServiceTransaction
{

    public AvailabilityTransactionReference() {
        super();
    }

    
    /**
     * Implements the acceptance of a {@link Visitor}.
     *
     * @param  visitor An {@link Visitor} instance.
     */
    public void accept( Visitor visitor )
    {
        if ( null == visitor ) return;
        // If visit returns false, visitChildren is skipped and nothing below this object is
        // visited.
        if ( !visitor.visit( this ) ) return;

        visitChildren( visitor );
    }

    public void visitChildren( Visitor visitor )
    {
        super.visitChildren( visitor );
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public boolean equals( Object object )
    {
        // Objects of any other type are rejected here before the parent compares the inherited
        // fields.
        if ( null == object || !( object instanceof AvailabilityTransactionReference ) )
            return false;

        return super.equals( object );
    }


    public void readExternal( java.io.ObjectInput in ) throws java.io.IOException, ClassNotFoundException
    {
        super.readExternal( in );

        // This byte has to be read even though it is never used, so the stream stays in step with
        // writeExternal.
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull );
    }


    public void writeExternal( java.io.ObjectOutput out ) throws java.io.IOException
    {
        super.writeExternal( out );

        // With no fields of its own, the flag byte has no bits set.
        byte[] nullOrNotNull = new byte[1];
        out.write( nullOrNotNull );
    }

}
