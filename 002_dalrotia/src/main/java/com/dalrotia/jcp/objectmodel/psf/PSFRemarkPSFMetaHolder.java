/*
 * Holds metadata for a PSFRemark and adds no fields beyond PSFItemPSFMetaHolder. A remark gets its
 * holder lazily through getMetaHolder. Serialization writes one flag byte after the superclass
 * state, and the matching read consumes it.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFRemarkPSFMetaHolder extends PSFItemPSFMetaHolder {

    /**
     * Creates the holder on the first call and stores it in the remark, so later calls return the
     * same instance; a null remark causes a NullPointerException on the field access.
     */
    public static PSFRemarkPSFMetaHolder getMetaHolder(PSFRemark psfMetaHolderHolder) {
        if (psfMetaHolderHolder.pSFRemarkPSFMetaHolder == null) {
            psfMetaHolderHolder.pSFRemarkPSFMetaHolder = new PSFRemarkPSFMetaHolder();
        }
        return psfMetaHolderHolder.pSFRemarkPSFMetaHolder;
    }

    // <editor-fold defaultstate="collapsed" desc="Method 'accept'">
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!(visitor.visit(this))) {
            return;
        }
        this.visitChildren(visitor);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'visitChildren'">
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'clone'">
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'readExternal'">
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        // The byte read here is never inspected, but it must still be consumed so the stream stays
        // aligned with the zero byte that writeExternal emits.
        in.readFully(nullOrNotNull);

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'writeExternal'">
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];

        out.write(nullOrNotNull);

    }
    // </editor-fold>
}
