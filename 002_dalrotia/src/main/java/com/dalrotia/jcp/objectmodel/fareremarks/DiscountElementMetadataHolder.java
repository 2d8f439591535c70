/*
 * Holds the class-level Metadata for a DiscountElement and is created lazily through
 * getMetaHolder, which keeps it in the element's protected field. The field begins as a fresh
 * Metadata and may be replaced or set to null by the setter. Externalization uses a one-byte mask
 * whose bit 1 marks a null field, followed by the object only when it is present.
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
 * Class : DiscountElementMetadataHolder
 * 
 * </p>
 */
public class DiscountElementMetadataHolder extends EntityImpl implements Entity
{

    /**
     * DiscountElementClassLevelMetadata field.
     */
    private Metadata discountElementClassLevelMetadata = new Metadata();
	
    /**
     * Getter. 
     * 
     * @return the discountElementClassLevelMetadata
     */
    public Metadata getDiscountElementClassLevelMetadata()
    {
        return this.discountElementClassLevelMetadata;
    }
	
    /**
     * Setter.
     * 
     * @param discountElementClassLevelMetadata the discountElementClassLevelMetadata to set
     */
    public void setDiscountElementClassLevelMetadata( Metadata discountElementClassLevelMetadata )
    {
        this.discountElementClassLevelMetadata = discountElementClassLevelMetadata;
    }
	
    /**
     * DiscountELement MetadataHolder Getter
     * 
     * @return DiscountElementMetadataHolder
     */
    public static DiscountElementMetadataHolder getMetaHolder( DiscountElement discountElement )
    {
    	// Creates and stores a holder on the first call and returns the stored one after that; a
    	// null element argument throws NullPointerException.
    	if( discountElement.discountElementMetadataHolder == null ) {
    		discountElement.discountElementMetadataHolder = new DiscountElementMetadataHolder();
    	}
    	return discountElement.discountElementMetadataHolder;
    	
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
        DiscountElementMetadataHolder copy = ( DiscountElementMetadataHolder ) super.clone();
        // Copies the reference, so the original and the clone share one Metadata object.
        copy.discountElementClassLevelMetadata = this.discountElementClassLevelMetadata;
        return copy;
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull, 0, nullOrNotNull.length );

        // Bit 1 clear means an object follows the mask: mask 0 reads it, while mask 1 reads
        // nothing and leaves the field null.
        if( ( nullOrNotNull[ 0 ] & 1 ) == 0 )
        {
        	this.discountElementClassLevelMetadata = ( Metadata ) in.readObject();
        }
        else
        {
        	this.discountElementClassLevelMetadata = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal( ObjectOutput out ) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if( this.discountElementClassLevelMetadata == null )
        {
            // Sets the bit only when the field is null, and the object is written after the mask
            // only when the bit stays clear.
            nullOrNotNull[ 0 ] |= 1;
        }
        out.write( nullOrNotNull );

        if( this.discountElementClassLevelMetadata != null )
        {
        	out.writeObject( this.discountElementClassLevelMetadata );
        }
    }
}
