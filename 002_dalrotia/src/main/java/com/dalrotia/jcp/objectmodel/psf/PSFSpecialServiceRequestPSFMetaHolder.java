/*
 * Stores the per-field metadata of a PSFSpecialServiceRequest as three PSFMeta objects, for
 * carrier code, party count and status code. getMetaHolder attaches one lazily to a request.
 * visitChildren passes the visitor to the superclass part and then to each present PSFMeta, and
 * clone returns a copy that shares those PSFMeta objects. readExternal and writeExternal exchange
 * the superclass state, a flag byte and the non-null metadata in one fixed order.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFSpecialServiceRequestPSFMetaHolder extends PSFItemPSFMetaHolder {

    /**
     * Set eagerly, so the getters on a new holder return non-null values; a setter given null, or
     * a read with the matching flag bit set, leaves the field null, and both visitChildren and
     * writeExternal handle that.
     */
    private PSFMeta carrierCodeMetadata = new PSFMeta();
    private PSFMeta numberInPartyMetadata = new PSFMeta();
    private PSFMeta statusCodeMetadata = new PSFMeta();

    public PSFMeta getCarrierCodeMetadata() {
        return carrierCodeMetadata;
    }

    public void setCarrierCodeMetadata(PSFMeta carrierCodeMetadata) {
        this.carrierCodeMetadata = carrierCodeMetadata;
    }

    public PSFMeta getNumberInPartyMetadata() {
        return numberInPartyMetadata;
    }

    public void setNumberInPartyMetadata(PSFMeta numberInPartyMetadata) {
        this.numberInPartyMetadata = numberInPartyMetadata;
    }

    public PSFMeta getStatusCodeMetadata() {
        return statusCodeMetadata;
    }

    public void setStatusCodeMetadata(PSFMeta statusCodeMetadata) {
        this.statusCodeMetadata = statusCodeMetadata;
    }


    /**
     * Lazily creates the holder in the request's protected field and returns it; a null request
     * fails with a NullPointerException.
     */
    public static PSFSpecialServiceRequestPSFMetaHolder getMetaHolder(PSFSpecialServiceRequest psfMetaHolderHolder) {
        if (psfMetaHolderHolder.pSFSpecialServiceRequestPSFMetaHolder == null) {
            psfMetaHolderHolder.pSFSpecialServiceRequestPSFMetaHolder = new PSFSpecialServiceRequestPSFMetaHolder();
        }
        return psfMetaHolderHolder.pSFSpecialServiceRequestPSFMetaHolder;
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
        if (carrierCodeMetadata != null) {
            carrierCodeMetadata.accept(visitor);
        }
        if (numberInPartyMetadata != null) {
            numberInPartyMetadata.accept(visitor);
        }

        if (statusCodeMetadata != null) {
            statusCodeMetadata.accept(visitor);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'clone'">
    public Object clone() throws CloneNotSupportedException {
        // After these assignments the copy and the original share the same three PSFMeta
        // instances, so edits made through one are seen through the other.
        PSFSpecialServiceRequestPSFMetaHolder copy = (PSFSpecialServiceRequestPSFMetaHolder) super.clone();
        copy.carrierCodeMetadata = carrierCodeMetadata;
        copy.numberInPartyMetadata = numberInPartyMetadata;
        copy.statusCodeMetadata = statusCodeMetadata;
        return copy;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'readExternal'">
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 0x01 covers carrier, 0x02 party count and 0x04 status; each position is one lower
        // than in PSFSpecialServiceRequest, which uses 0x01 for its holder.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            carrierCodeMetadata = (PSFMeta) in.readObject();
        } else {
            this.carrierCodeMetadata = null;
        }

        if ((nullOrNotNull[0] & 0x02) == 0) {
            numberInPartyMetadata = (PSFMeta) in.readObject();
        } else {
            this.numberInPartyMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            statusCodeMetadata = (PSFMeta) in.readObject();
        } else {
            this.statusCodeMetadata = null;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'writeExternal'">
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // With only numberInPartyMetadata set to null the byte is 0x02, and the carrier and status
        // PSFMeta objects follow in that order.
        byte[] nullOrNotNull = new byte[1];

        if (carrierCodeMetadata == null) {
            nullOrNotNull[0] |= 0x01;
        }

        if (numberInPartyMetadata == null) {
            nullOrNotNull[0] |= 0x02;
        }

        if (statusCodeMetadata == null) {
            nullOrNotNull[0] |= 0x04;
        }

        // The flag must come first so readExternal can tell which of the following objects exist.
        out.write(nullOrNotNull);

        if (carrierCodeMetadata != null) {
            out.writeObject(carrierCodeMetadata);
        }

        if (numberInPartyMetadata != null) {
            out.writeObject(numberInPartyMetadata);
        }

        if (statusCodeMetadata != null) {
            out.writeObject(statusCodeMetadata);
        }

    }
    // </editor-fold>
}
