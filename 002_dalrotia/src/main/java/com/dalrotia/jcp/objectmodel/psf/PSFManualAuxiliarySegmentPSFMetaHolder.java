/*
 * Adds one PSFMeta for each of PSFManualAuxiliarySegment's six values to the two inherited from
 * PSFItemPSFMetaHolder, and creates all six with the holder. getMetaHolder lazily fills the
 * segment's own holder field, not the inherited one. Visiting covers the inherited children first
 * and then these six in field order, skipping nulls. Serialization puts the inherited holder data
 * first. A flag byte follows, with 0x1 for carrierCodeMetadata through 0x20 for
 * statusCodeMetadata, and then each non-null PSFMeta in the same order.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFManualAuxiliarySegmentPSFMetaHolder extends PSFItemPSFMetaHolder {

    /**
     * Because all six are created eagerly, visitChildren and writeExternal find nulls only after a
     * setter passed null or a read restored one.
     */
    private PSFMeta carrierCodeMetadata = new PSFMeta();
    private PSFMeta dateMetadata = new PSFMeta();
    private PSFMeta destinationMetadata = new PSFMeta();
    private PSFMeta numberInPartyMetadata = new PSFMeta();
    private PSFMeta originMetadata = new PSFMeta();
    private PSFMeta statusCodeMetadata = new PSFMeta();

    /**
     * Returns the live PSFMeta, so changing it changes this holder's metadata.
     */
    public PSFMeta getCarrierCodeMetadata() {
        return carrierCodeMetadata;
    }

    /**
     * Null is accepted. It is then skipped when visiting and flagged as null when serialized.
     */
    public void setCarrierCodeMetadata(PSFMeta carrierCodeMetadata) {
        this.carrierCodeMetadata = carrierCodeMetadata;
    }

    public PSFMeta getDateMetadata() {
        return dateMetadata;
    }

    public void setDateMetadata(PSFMeta dateMetadata) {
        this.dateMetadata = dateMetadata;
    }

    public PSFMeta getDestinationMetadata() {
        return destinationMetadata;
    }

    public void setDestinationMetadata(PSFMeta destinationMetadata) {
        this.destinationMetadata = destinationMetadata;
    }

    public PSFMeta getNumberInPartyMetadata() {
        return numberInPartyMetadata;
    }

    public void setNumberInPartyMetadata(PSFMeta numberInPartyMetadata) {
        this.numberInPartyMetadata = numberInPartyMetadata;
    }

    public PSFMeta getOriginMetadata() {
        return originMetadata;
    }

    public void setOriginMetadata(PSFMeta originMetadata) {
        this.originMetadata = originMetadata;
    }

    public PSFMeta getStatusCodeMetadata() {
        return statusCodeMetadata;
    }

    public void setStatusCodeMetadata(PSFMeta statusCodeMetadata) {
        this.statusCodeMetadata = statusCodeMetadata;
    }

    /**
     * Calling PSFItemPSFMetaHolder.getMetaHolder with the same segment creates or returns a
     * separate holder stored in the inherited field. The two holders are not linked. A null
     * segment throws NullPointerException.
     */
    public static PSFManualAuxiliarySegmentPSFMetaHolder getMetaHolder( PSFManualAuxiliarySegment pSFManualAuxiliarySegment ) {
        if (pSFManualAuxiliarySegment.pSFManualAuxiliarySegmentPSFMetaHolder == null) {
            pSFManualAuxiliarySegment.pSFManualAuxiliarySegmentPSFMetaHolder =  new PSFManualAuxiliarySegmentPSFMetaHolder();
        }
        return pSFManualAuxiliarySegment.pSFManualAuxiliarySegmentPSFMetaHolder;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        } else if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * The visitor sees the inherited parameters and ids metadata first, then these six, from
     * carrier code through status code.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (carrierCodeMetadata != null) {
            carrierCodeMetadata.accept(visitor);
        }
        if (dateMetadata != null) {
            dateMetadata.accept(visitor);
        }
        if (destinationMetadata != null) {
            destinationMetadata.accept(visitor);
        }
        if (numberInPartyMetadata != null) {
            numberInPartyMetadata.accept(visitor);
        }
        if (originMetadata != null) {
            originMetadata.accept(visitor);
        }
        if (statusCodeMetadata != null) {
            statusCodeMetadata.accept(visitor);
        }
    }

    /**
     * The six metadata references are shared with the original, not copied.
     */
    public Object clone()
        throws CloneNotSupportedException {
        PSFManualAuxiliarySegmentPSFMetaHolder copy = (PSFManualAuxiliarySegmentPSFMetaHolder)super.clone();
        copy.carrierCodeMetadata = carrierCodeMetadata;
        copy.dateMetadata = dateMetadata;
        copy.destinationMetadata = destinationMetadata;
        copy.numberInPartyMetadata = numberInPartyMetadata;
        copy.originMetadata = originMetadata;
        copy.statusCodeMetadata = statusCodeMetadata;
        return copy;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // The bits must follow the order of writeExternal: 0x1 carrierCode, 0x2 date, 0x4
        // destination, 0x8 numberInParty, 0x10 origin, 0x20 statusCode.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            carrierCodeMetadata = (com.dalrotia.jcp.objectmodel.psf.PSFMeta)in.readObject();
        } else {
            carrierCodeMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            dateMetadata = (com.dalrotia.jcp.objectmodel.psf.PSFMeta)in.readObject();
        } else {
            dateMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            destinationMetadata = (com.dalrotia.jcp.objectmodel.psf.PSFMeta)in.readObject();
        } else {
            destinationMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x8) == 0) {
            numberInPartyMetadata = (com.dalrotia.jcp.objectmodel.psf.PSFMeta)in.readObject();
        } else {
            numberInPartyMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            originMetadata = (com.dalrotia.jcp.objectmodel.psf.PSFMeta)in.readObject();
        } else {
            originMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            statusCodeMetadata = (com.dalrotia.jcp.objectmodel.psf.PSFMeta)in.readObject();
        } else {
            statusCodeMetadata = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException {
        super.writeExternal(out);
        // Example: with only dateMetadata and statusCodeMetadata null, the byte is 0x2 | 0x20 =
        // 0x22, and four PSFMeta objects follow.
        byte[] nullOrNotNull = new byte[1];
        if (carrierCodeMetadata == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (dateMetadata == null) {
            nullOrNotNull[0] |= 0x2;
        }
        if (destinationMetadata == null) {
            nullOrNotNull[0] |= 0x4;
        }
        if (numberInPartyMetadata == null) {
            nullOrNotNull[0] |= 0x8;
        }
        if (originMetadata == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (statusCodeMetadata == null) {
            nullOrNotNull[0] |= 0x20;
        }
        out.write(nullOrNotNull);
        if (carrierCodeMetadata != null) {
            out.writeObject(carrierCodeMetadata);
        }
        if (dateMetadata != null) {
            out.writeObject(dateMetadata);
        }
        if (destinationMetadata != null) {
            out.writeObject(destinationMetadata);
        }
        if (numberInPartyMetadata != null) {
            out.writeObject(numberInPartyMetadata);
        }
        if (originMetadata != null) {
            out.writeObject(originMetadata);
        }
        if (statusCodeMetadata != null) {
            out.writeObject(statusCodeMetadata);
        }
    }
}
