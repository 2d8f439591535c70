/*
 * Carries class-level Metadata for a FarePriceOverrideElement, attached lazily to the element
 * through getMetaHolder. The holder is written as a one-byte null mask followed by the Metadata
 * object. readExternal consumes exactly what writeExternal produced, in the same order. Visiting
 * stops at the holder itself; its Metadata is not passed to the visitor.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class FarePriceOverrideElementMetadataHolder extends EntityImpl implements Entity {

    /**
     * Starts non-null, so a new holder serializes its Metadata unless a caller has set null.
     */
    private Metadata farePriceOverrideElementClassLevelMetadata = new Metadata();

    public Metadata getFarePriceOverrideElementClassLevelMetadata() {
        return farePriceOverrideElementClassLevelMetadata;
    }

    public void setFarePriceOverrideElementClassLevelMetadata(Metadata farePriceOverrideElementClassLevelMetadata) {
        this.farePriceOverrideElementClassLevelMetadata = farePriceOverrideElementClassLevelMetadata;
    }

    /**
     * Creates the holder on first request and stores it on the element, so later calls for the
     * same element return that instance; a null entity raises NullPointerException.
     */
    public static com.dalrotia.jcp.objectmodel.fareremarks.FarePriceOverrideElementMetadataHolder getMetaHolder(com.dalrotia.jcp.objectmodel.fareremarks.FarePriceOverrideElement entity) {
        if (entity.farePriceOverrideElementMetadataHolder == null) {
            entity.farePriceOverrideElementMetadataHolder = new com.dalrotia.jcp.objectmodel.fareremarks.FarePriceOverrideElementMetadataHolder();
        }
        return entity.farePriceOverrideElementMetadataHolder;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) return;
        // mark as visited
        if (!visitor.visit(this)) return;
        // visit children
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        com.dalrotia.jcp.objectmodel.fareremarks.FarePriceOverrideElementMetadataHolder e = (com.dalrotia.jcp.objectmodel.fareremarks.FarePriceOverrideElementMetadataHolder) super.clone();

        // The copy refers to the same Metadata instance as the original, so changes to it are seen
        // through both holders.
        e.farePriceOverrideElementClassLevelMetadata = this.farePriceOverrideElementClassLevelMetadata;

        return e;
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        byte[] b_nullOrNotNull = new byte[1];
        in.readFully(b_nullOrNotNull);

        //Read attribute "farePriceOverrideElementClassLevelMetadata" of this class
        if ((b_nullOrNotNull[0] & 0x01) == 0) {
            // Bit 0x01 clear means writeExternal found a non-null Metadata and wrote the object
            // right after the mask byte.
            this.farePriceOverrideElementClassLevelMetadata = (Metadata) in.readObject();
        } else {
            this.farePriceOverrideElementClassLevelMetadata = null;
        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        byte[] b_nullOrNotNull = new byte[1];

        //Check 'farePriceOverrideElementClassLevelMetadata' for null
        if (this.farePriceOverrideElementClassLevelMetadata == null) {
            b_nullOrNotNull[0] |= 0x01;
        }
        // The mask goes out before the object so the reader knows whether to call readObject; a
        // null Metadata gives mask 0x01 and nothing after it.
        out.write(b_nullOrNotNull);

        //Write attribute "farePriceOverrideElementClassLevelMetadata" of this class
        if (this.farePriceOverrideElementClassLevelMetadata != null) {
            out.writeObject(this.farePriceOverrideElementClassLevelMetadata);
        }
    }
}
