/*
 * Holds class-level Metadata for a MiscElement, created on demand by getMetaHolder and stored in
 * the element's miscElementMetadataHolder field, which MiscElement serializes through
 * FareRemarkAccessor. Its own external form is one mask byte, with bit 0x01 marking null Metadata,
 * then the Metadata object when present.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class MiscElementMetadataHolder extends EntityImpl implements Entity {

    /**
     * Initialized to a new Metadata, so the null bit is only set after
     * setMiscElementClassLevelMetadata(null).
     */
    private Metadata miscElementClassLevelMetadata = new Metadata();

    public Metadata getMiscElementClassLevelMetadata() {
        return miscElementClassLevelMetadata;
    }

    public void setMiscElementClassLevelMetadata(Metadata miscElementClassLevelMetadata) {
        this.miscElementClassLevelMetadata = miscElementClassLevelMetadata;
    }

    /**
     * Lazily attaches a holder to the element on the first call and returns the stored one
     * afterwards.
     */
    public static com.dalrotia.jcp.objectmodel.fareremarks.MiscElementMetadataHolder getMetaHolder(MiscElement entity) {
        if (entity.miscElementMetadataHolder == null) {
            entity.miscElementMetadataHolder = new MiscElementMetadataHolder();
        }
        return entity.miscElementMetadataHolder;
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
        MiscElementMetadataHolder e = (MiscElementMetadataHolder) super.clone();

        // Shallow copy: the clone shares this Metadata instance.
        e.miscElementClassLevelMetadata = this.miscElementClassLevelMetadata;

        return e;
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        byte[] b_nullOrNotNull = new byte[1];
        in.readFully(b_nullOrNotNull);

        //Read attribute "miscElementClassLevelMetadata" of this class
        if ((b_nullOrNotNull[0] & 0x01) == 0) {
            this.miscElementClassLevelMetadata = (Metadata) in.readObject();
        } else {
            this.miscElementClassLevelMetadata = null;
        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        byte[] b_nullOrNotNull = new byte[1];

        //Check 'miscElementClassLevelMetadata' for null
        if (this.miscElementClassLevelMetadata == null) {
            b_nullOrNotNull[0] |= 0x01;
        }
        // Writing the mask before the object lets readExternal decide whether a readObject call
        // follows; the two methods must keep the same order.
        out.write(b_nullOrNotNull);

        //Write attribute "miscElementClassLevelMetadata" of this class
        if (this.miscElementClassLevelMetadata != null) {
            out.writeObject(this.miscElementClassLevelMetadata);
        }
    }
}
