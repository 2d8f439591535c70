/*
 * Holds two Metadata values for a CommissionElement: a class-level one and a type one. Both start
 * as fresh objects and can be replaced, including with null, through the setters. getMetaHolder
 * creates the holder lazily inside the element. Externalization packs the null state of both
 * fields into one byte, with bit 1 for the class-level metadata and bit 2 for the type metadata,
 * then writes each present value in that order. readExternal decodes exactly this layout.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**  
 * <p>
 * Class : CommissionElementMetadataHolder
 * 
 * </p>
 */
public class CommissionElementMetadataHolder extends EntityImpl implements Entity
 {

    /**
     * CommissionElementClassLevelMetadata field.
     */
    private Metadata commissionElementClassLevelMetadata = new Metadata();
    /**
     * TypeMetadata field.
     */
    private Metadata typeMetadata = new Metadata();

    
    
    /**
     * Getter. 
     * 
     * @return the commissionElementClassLevelMetadata
     */
    public Metadata getCommissionElementClassLevelMetadata()
    {
        return this.commissionElementClassLevelMetadata;
    }

    
    /**
     * Setter.
     * 
     * @param commissionElementClassLevelMetadata the commissionElementClassLevelMetadata to set
     */
    public void setCommissionElementClassLevelMetadata( Metadata commissionElementClassLevelMetadata )
    {
        this.commissionElementClassLevelMetadata = commissionElementClassLevelMetadata;
    }

	/**
     * Getter. 
     * 
     * @return the typeMetadata
     */
    public Metadata getTypeMetadata() 
    {
		return typeMetadata;
	}

    /**
     * Setter.
     * 
     * @param typeMetadata the typeMetadata to set
     */
    public void setTypeMetadata( Metadata typeMetadata ) 
    {
		this.typeMetadata = typeMetadata;
	}

    
    
    
    
    
    
    
    
    
    
    
    /**
     * Method to get the metadataHolder so that enabled Metadata are initialized.
     * 
     * @return metadataHolder
     */

    public static CommissionElementMetadataHolder getMetaHolder( CommissionElement commissionElement )
    {
        // Lazily creates the holder on first use and returns the one already stored on later
        // calls; passing a null element throws NullPointerException.
        if( commissionElement.commissionElementMetadataHolder == null )
        {
        	commissionElement.commissionElementMetadataHolder = new CommissionElementMetadataHolder();
        }
        return commissionElement.commissionElementMetadataHolder;
    }

    
    
    
    
    
    
    
    /**
     * {@inheritDoc}
     */
    public void accept( Visitor visitor )
    {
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
        CommissionElementMetadataHolder copy = ( CommissionElementMetadataHolder ) super.clone();
        // Both fields copy references, not objects, so the clone and the original share the same
        // two Metadata instances, and a change through either is visible in both.
        copy.commissionElementClassLevelMetadata = this.commissionElementClassLevelMetadata;
        copy.typeMetadata = this.typeMetadata;
        return copy;
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull, 0, nullOrNotNull.length );

        // Each field is decoded from its own bit of the shared mask, in the order written. For
        // example, mask 2 reads only the class-level object and sets typeMetadata to null, and
        // mask 3 reads nothing and nulls both.
        if( ( nullOrNotNull[ 0 ] & 1 ) == 0 )
        {
        	this.commissionElementClassLevelMetadata = ( Metadata ) in.readObject();
        }
        else
        {
        	this.commissionElementClassLevelMetadata = null;
        }
        if( ( nullOrNotNull[ 0 ] & 2 ) == 0 )
        {
        	this.typeMetadata = ( Metadata ) in.readObject();
        }
        else
        {
        	this.typeMetadata = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal( ObjectOutput out ) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if( this.commissionElementClassLevelMetadata == null )
        {
            nullOrNotNull[ 0 ] |= 1;
        }
        // Both bits are set before the single byte is written, because the reader needs the
        // complete mask before it can tell which objects follow.
        if( this.typeMetadata == null )
        {
            nullOrNotNull[ 0 ] |= 2;
        }
        out.write( nullOrNotNull );

        if( this.commissionElementClassLevelMetadata != null )
        {
        	out.writeObject( this.commissionElementClassLevelMetadata );
        }
        // Written second, so readExternal must read the type metadata after the class-level one.
        if( this.typeMetadata != null )
        {
        	out.writeObject( this.typeMetadata );
        }
    }
}
