/*
 * Keeps class-level Metadata for a MiscTstElement. getMetaHolder creates the holder the first time
 * it is asked for and keeps it in the element's field, and MiscTstElement then writes and reads it
 * through FareRemarkAccessor. Serialization uses a single mask byte whose 0x01 bit says the
 * Metadata is null, followed by the Metadata object only when it is not.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class MiscTstElementMetadataHolder extends EntityImpl implements Entity {

    private Metadata miscTstElementClassLevelMetadata = new Metadata();

    public Metadata getMiscTstElementClassLevelMetadata() {
        return miscTstElementClassLevelMetadata;
    }

    public void setMiscTstElementClassLevelMetadata(Metadata miscTstElementClassLevelMetadata) {
        this.miscTstElementClassLevelMetadata = miscTstElementClassLevelMetadata;
    }

    /**
     * A null entity throws NullPointerException; otherwise repeated calls for one element return
     * the same holder.
     */
    public static com.dalrotia.jcp.objectmodel.fareremarks.MiscTstElementMetadataHolder getMetaHolder(MiscTstElement entity) {
        if (entity.miscTstElementMetadataHolder == null) {
            entity.miscTstElementMetadataHolder = new MiscTstElementMetadataHolder();
        }
        return entity.miscTstElementMetadataHolder;
    }

    /**
     * A null visitor is ignored, and a false result from visit skips visitChildren.
     */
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
        MiscTstElementMetadataHolder e = (MiscTstElementMetadataHolder) super.clone();

        // Both copies point to one Metadata object, so changing it through either holder affects
        // the other.
        e.miscTstElementClassLevelMetadata = this.miscTstElementClassLevelMetadata;

        return e;
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        byte[] b_nullOrNotNull = new byte[1];
        in.readFully(b_nullOrNotNull);

        //Read attribute "miscTstElementClassLevelMetadata" of this class
        if ((b_nullOrNotNull[0] & 0x01) == 0) {
            // Mask 0x00 means a Metadata object follows; mask 0x01 means nothing follows and the
            // field becomes null.
            this.miscTstElementClassLevelMetadata = (Metadata) in.readObject();
        } else {
            this.miscTstElementClassLevelMetadata = null;
        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        byte[] b_nullOrNotNull = new byte[1];

        //Check 'miscTstElementClassLevelMetadata' for null
        if (this.miscTstElementClassLevelMetadata == null) {
            b_nullOrNotNull[0] |= 0x01;
        }
        out.write(b_nullOrNotNull);

        //Write attribute "miscTstElementClassLevelMetadata" of this class
        if (this.miscTstElementClassLevelMetadata != null) {
            out.writeObject(this.miscTstElementClassLevelMetadata);
        }
    }
}
