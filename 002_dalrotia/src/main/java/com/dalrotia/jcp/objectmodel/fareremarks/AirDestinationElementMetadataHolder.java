/*
 * Holds the class-level Metadata for an AirDestinationElement and is created on demand through
 * getMetaHolder, which stores it in the element's protected field. The field starts as a fresh
 * Metadata and can be replaced, even with null, through the setter. Externalization writes a
 * one-byte null mask and then the object only when it is present, so readExternal and
 * writeExternal must keep the same bit and the same write order.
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
 * Class : AirDestinationElementMetadataHolder
 * 
 * </p>
 */
public class AirDestinationElementMetadataHolder extends EntityImpl implements Entity
{

    /**
     * AirDestinationElementClassLevelMetadata field.
     */
    private Metadata airDestinationElementClassLevelMetadata = new Metadata();
	
    /**
     * Getter. 
     * 
     * @return the airDestinationElementClassLevelMetadata
     */
    public Metadata getAirDestinationElementClassLevelMetadata()
    {
        return this.airDestinationElementClassLevelMetadata;
    }
	
    /**
     * Setter.
     * 
     * @param airDestinationElementClassLevelMetadata the airDestinationElementClassLevelMetadata to set
     */
    public void setAirDestinationElementClassLevelMetadata( Metadata airDestinationElementClassLevelMetadata )
    {
        this.airDestinationElementClassLevelMetadata = airDestinationElementClassLevelMetadata;
    }
	
    /**
     * AirDestinationELement MetadataHolder Getter
     * 
     * @return AirDestinationElementMetadataHolder
     */
    public static AirDestinationElementMetadataHolder getMetaHolder( AirDestinationElement airDestinationElement )
    {
    	// Creates the holder on the first request and afterwards returns the one already stored in
    	// the element; a null element argument throws NullPointerException.
    	if( airDestinationElement.airDestinationElementMetadataHolder == null ) {
    		airDestinationElement.airDestinationElementMetadataHolder = new AirDestinationElementMetadataHolder();
    	}
    	return airDestinationElement.airDestinationElementMetadataHolder;
    	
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
        AirDestinationElementMetadataHolder copy = ( AirDestinationElementMetadataHolder ) super.clone();
        // Assigns the same reference, so the clone and the original share one Metadata object, and
        // changes made through either are seen by both.
        copy.airDestinationElementClassLevelMetadata = this.airDestinationElementClassLevelMetadata;
        return copy;
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull, 0, nullOrNotNull.length );

        // A clear bit 1 means the writer found a value and put it after the mask: mask 0 reads one
        // object, while mask 1 reads nothing and leaves the field null.
        if( ( nullOrNotNull[ 0 ] & 1 ) == 0 )
        {
        	this.airDestinationElementClassLevelMetadata = ( Metadata ) in.readObject();
        }
        else
        {
        	this.airDestinationElementClassLevelMetadata = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal( ObjectOutput out ) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if( this.airDestinationElementClassLevelMetadata == null )
        {
            // Bit 1 is set only for a null field, and the object follows the mask only when this
            // bit stays clear.
            nullOrNotNull[ 0 ] |= 1;
        }
        out.write( nullOrNotNull );

        if( this.airDestinationElementClassLevelMetadata != null )
        {
        	out.writeObject( this.airDestinationElementClassLevelMetadata );
        }
    }
}
