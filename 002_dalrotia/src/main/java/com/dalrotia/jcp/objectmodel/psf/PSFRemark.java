/*
 * Models a remark item that has no data fields of its own and carries only an optional metadata
 * holder on top of PSFItem. Visiting, cloning and equality all go to PSFItem. External
 * serialization appends one flag byte and, when present, the holder after the superclass state, so
 * the read and write methods must stay in step.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFRemark extends PSFItem {

    /**
     * Stays null until PSFRemarkPSFMetaHolder.getMetaHolder creates it; it is protected so that
     * class, in the same package, can assign it.
     */
    protected PSFRemarkPSFMetaHolder pSFRemarkPSFMetaHolder;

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

    // <editor-fold defaultstate="collapsed" desc="Method 'equals'">
    public boolean equals(Object object) {
        // Only the type is checked here; the metadata holder takes no part in equality, which is
        // left to PSFItem.
        if ((object == null) || (!(object instanceof PSFRemark))) {
            return false;
        }
        return (super.equals(object));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'readExternal'">
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x01) == 0) {
            pSFRemarkPSFMetaHolder = (PSFRemarkPSFMetaHolder) in.readObject();
        } else {
            this.pSFRemarkPSFMetaHolder = null;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'writeExternal'">
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];

        // A set bit 0x01 means no holder follows: a null holder writes the byte 0x01 and nothing
        // more, while a present holder writes 0x00 and then the object.
        if (pSFRemarkPSFMetaHolder == null) {
            nullOrNotNull[0] |= 0x01;
        }

        out.write(nullOrNotNull);

        if (pSFRemarkPSFMetaHolder != null) {
            out.writeObject(pSFRemarkPSFMetaHolder);
        }

    }
    // </editor-fold>
}
