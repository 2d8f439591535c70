/*
 * Fare remark element that adds a protected FarePriceOverrideElementMetadataHolder to
 * FareRemarkBase, and provides visitor traversal, equality, cloning and externalization.
 * writeExternal emits the base state and then hands the holder to the inherited
 * fareRemarkAccessor, and readExternal reads in the same order, so changes to one side must be
 * made on the other.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**  
 * <p>
 * Class : FarePriceOverrideElement
 * 
 * </p>
 */
public class FarePriceOverrideElement extends FareRemarkBase 
{

    /**
     * FarePriceOverrideElementMetadataHolder OGC Objects.
     */
    protected FarePriceOverrideElementMetadataHolder farePriceOverrideElementMetadataHolder;
	
 
    /**
     * {@inheritDoc}
     */
    public void accept( Visitor visitor )
    {
        // A null visitor returns at once, and a false result from visit stops traversal before the
        // children.
        if ( visitor == null )
        {
            return;
        }
        if ( !visitor.visit( this ) )
        {
            return;
        }
        this.visitChildren( visitor );
    }

    /**
     * {@inheritDoc}
     */
    public void visitChildren( Visitor visitor )
    {
        super.visitChildren( visitor );
    }

    /**
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException
    {
        return ( FarePriceOverrideElement ) super.clone();
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals( Object object )
    {
        if ( object == null || !( object instanceof FarePriceOverrideElement ) )
        {
            return false;
        }
        // Equality checks the type and defers to the base state;
        // farePriceOverrideElementMetadataHolder plays no part in it.
        return  super.equals( object );
    }


    /**
     * {@inheritDoc}
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
    	super.readExternal( in );
	    // Read after the base state because writeExternal writes the holder after
	    // super.writeExternal; the cast expects the accessor to return this holder type.
	    this.farePriceOverrideElementMetadataHolder = ( FarePriceOverrideElementMetadataHolder ) this.fareRemarkAccessor.readExternal( in );
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal( ObjectOutput out ) throws IOException
    {
    	super.writeExternal( out );
    	this.fareRemarkAccessor.writeExternal( this.farePriceOverrideElementMetadataHolder , out );
    }
    	    
}
