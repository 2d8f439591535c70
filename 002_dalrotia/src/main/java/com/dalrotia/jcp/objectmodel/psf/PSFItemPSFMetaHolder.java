/*
 * Keeps one PSFMeta for each of PSFItem's parameters and ids fields. Both are created with the
 * holder, so a fresh holder has non-null metadata. getMetaHolder attaches a holder to an item on
 * the first call and returns that same holder afterwards. Visiting walks the superclass children
 * and then the two metadata objects, skipping nulls. Serialization mirrors PSFItem: a flag byte
 * follows the superclass state, with 0x1 for null parameters metadata and 0x2 for null ids
 * metadata, and then the non-null objects in that order.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFItemPSFMetaHolder extends PSFObjectPSFMetaHolder {

    private PSFMeta parametersMetadata = new PSFMeta();
    private PSFMeta psfBookableIdMetadata = new PSFMeta();

    public PSFMeta getParametersMetadata() {
        return parametersMetadata;
    }

    public void setParametersMetadata(PSFMeta parametersMetadata) {
        this.parametersMetadata = parametersMetadata;
    }

    public PSFMeta getPsfBookableIdMetadata() {
        return psfBookableIdMetadata;
    }

    public void setPsfBookableIdMetadata(PSFMeta psfBookableIdMetadata) {
        this.psfBookableIdMetadata = psfBookableIdMetadata;
    }

    /**
     * The holder is stored in the item's field, so it is serialized with the item. A null item
     * throws NullPointerException on the field access.
     */
    public static PSFItemPSFMetaHolder getMetaHolder( PSFItem pSFItem ) {
        if (pSFItem.pSFItemPSFMetaHolder == null) {
            pSFItem.pSFItemPSFMetaHolder =  new PSFItemPSFMetaHolder();
        }
        return pSFItem.pSFItemPSFMetaHolder;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        } else if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (parametersMetadata != null) {
            parametersMetadata.accept(visitor);
        }
        if (psfBookableIdMetadata != null) {
            psfBookableIdMetadata.accept(visitor);
        }
    }

    /**
     * The copy receives the same PSFMeta references, so a metadata change made through either
     * holder is seen by both.
     */
    public Object clone()
        throws CloneNotSupportedException {
        PSFItemPSFMetaHolder copy = (PSFItemPSFMetaHolder)super.clone();
        copy.parametersMetadata = parametersMetadata;
        copy.psfBookableIdMetadata = psfBookableIdMetadata;
        return copy;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // The flag bit order must match writeExternal below: 0x1 is parametersMetadata and 0x2 is
        // psfBookableIdMetadata.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            parametersMetadata = (com.dalrotia.jcp.objectmodel.psf.PSFMeta)in.readObject();
        } else {
            parametersMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            psfBookableIdMetadata = (com.dalrotia.jcp.objectmodel.psf.PSFMeta)in.readObject();
        } else {
            psfBookableIdMetadata = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (parametersMetadata == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (psfBookableIdMetadata == null) {
            nullOrNotNull[0] |= 0x2;
        }
        out.write(nullOrNotNull);
        if (parametersMetadata != null) {
            out.writeObject(parametersMetadata);
        }
        if (psfBookableIdMetadata != null) {
            out.writeObject(psfBookableIdMetadata);
        }
    }
}
