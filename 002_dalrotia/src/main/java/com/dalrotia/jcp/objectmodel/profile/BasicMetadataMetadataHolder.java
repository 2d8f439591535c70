/*
 * Holds the class-level Metadata for a BasicMetadata entity. getMetaHolder is the entry point: it
 * creates the holder on first use and stores it in the entity, so later calls return that same
 * instance. Serialization writes a one-byte null flag, then writes the Metadata only when it is
 * present, using the same format as BasicMetadata.
 */
package com.dalrotia.jcp.objectmodel.profile;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BasicMetadataMetadataHolder extends EntityImpl implements Entity   {
    // ------------ Data Members
    private Metadata basicMetadataClassLevelMetadata = new Metadata();

    /**
     * Returns the attribute <code>basicMetadataClassLevelMetadata</code>
     */
    public Metadata getBasicMetadataClassLevelMetadata() {
        return this.basicMetadataClassLevelMetadata;
    }

    /**
     * Updates the attribute <code>basicMetadataClassLevelMetadata</code>
     */
    public void setBasicMetadataClassLevelMetadata(Metadata basicMetadataClassLevelMetadata) {
        this.basicMetadataClassLevelMetadata = basicMetadataClassLevelMetadata;
    }

    public static BasicMetadataMetadataHolder getMetaHolder(BasicMetadata basicMetadata) {
        // Lazy creation changes the given entity; a null argument throws NullPointerException
        // here.
        if(basicMetadata.basicMetadataMetadataHolder == null)
            basicMetadata.basicMetadataMetadataHolder  = new BasicMetadataMetadataHolder();
        return basicMetadata.basicMetadataMetadataHolder ;
    }

    public void accept(Visitor visitor) {
        if(visitor == null)
            return;
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException{
        BasicMetadataMetadataHolder clonedObj = (BasicMetadataMetadataHolder)super.clone();
        // The clone receives the same Metadata reference as this holder, so changes made through
        // either object's Metadata are seen by both.
        clonedObj.basicMetadataClassLevelMetadata = this.basicMetadataClassLevelMetadata;
        return clonedObj;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte [] nullOrNotNull  = new byte[1];
        in.readFully(nullOrNotNull );
        // A clear bit 1 means a Metadata object follows in the stream.
        if( (nullOrNotNull[0] & 1L) == 0L)
            this.basicMetadataClassLevelMetadata = (Metadata) in.readObject();
        else
            this.basicMetadataClassLevelMetadata = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte [] nullOrNotNull  = new byte[1];
        if( basicMetadataClassLevelMetadata == null)
            nullOrNotNull[0] |= 1L;
        out.write(nullOrNotNull);
        if( basicMetadataClassLevelMetadata  != null)
            out.writeObject(basicMetadataClassLevelMetadata );
    }
}
