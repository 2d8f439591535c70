/*
 * Extends PSFItem with six nullable segment values and its own meta holder field, which is
 * separate from the inherited one. Accessors store and return values as given. Serialization
 * appends a second flag byte after all of PSFItem's data. Its seven bits run from 0x1 for the meta
 * holder to 0x40 for statusCode, and the non-null values follow in that order. Reads and writes
 * must keep the same order, or values get cast from the wrong objects. Cloning copies only the
 * Calendar; the other values are immutable types.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;

public class PSFManualAuxiliarySegment extends PSFItem {

    private String carrierCode;
    private Calendar date;
    private String destination;
    private Integer numberInParty;
    private String origin;
    private String statusCode;
    /**
     * Distinct from the inherited pSFItemPSFMetaHolder. Both are serialized, each in its own
     * class's section of the stream.
     */
    protected com.dalrotia.jcp.objectmodel.psf.PSFManualAuxiliarySegmentPSFMetaHolder pSFManualAuxiliarySegmentPSFMetaHolder;

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public Calendar getDate() {
        return date;
    }

    /**
     * Calendar is mutable and is stored by reference, so a caller changing its instance afterwards
     * changes this segment.
     */
    public void setDate(Calendar date) {
        this.date = date;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Integer getNumberInParty() {
        return numberInParty;
    }

    public void setNumberInParty(Integer numberInParty) {
        this.numberInParty = numberInParty;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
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
    }

    /**
     * Only date needs copying: the Strings and Integer are immutable. The meta holder reference
     * stays shared with the original.
     */
    public Object clone()
        throws CloneNotSupportedException {
        PSFManualAuxiliarySegment copy = (PSFManualAuxiliarySegment)super.clone();
        if (date != null) {
            copy.date = (java.util.Calendar)date.clone();
        }
        return copy;
    }

    /**
     * Adds only a type check. carrierCode, date and the other segment values are not compared, so
     * equality rests on the PSFItem and superclass result.
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof PSFManualAuxiliarySegment)) {
            return false;
        }
        return super.equals(object);
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Seven of the byte's bits are in use. Only 0x80 is left, so a ninth nullable field would
        // need another byte.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            pSFManualAuxiliarySegmentPSFMetaHolder = (com.dalrotia.jcp.objectmodel.psf.PSFManualAuxiliarySegmentPSFMetaHolder)in.readObject();
        } else {
            pSFManualAuxiliarySegmentPSFMetaHolder = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            carrierCode = (java.lang.String)in.readObject();
        } else {
            carrierCode = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            date = (java.util.Calendar)in.readObject();
        } else {
            date = null;
        }
        if ((nullOrNotNull[0] & 0x8) == 0) {
            destination = (java.lang.String)in.readObject();
        } else {
            destination = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            numberInParty = (java.lang.Integer)in.readObject();
        } else {
            numberInParty = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            origin = (java.lang.String)in.readObject();
        } else {
            origin = null;
        }
        if ((nullOrNotNull[0] & 0x40) == 0) {
            statusCode = (java.lang.String)in.readObject();
        } else {
            statusCode = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException {
        super.writeExternal(out);
        // Example: with only carrierCode and date set, the byte is 0x1 | 0x8 | 0x10 | 0x20 | 0x40
        // = 0x79. Then carrierCode and date are written, in that order.
        byte[] nullOrNotNull = new byte[1];
        if (pSFManualAuxiliarySegmentPSFMetaHolder == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (carrierCode == null) {
            nullOrNotNull[0] |= 0x2;
        }
        if (date == null) {
            nullOrNotNull[0] |= 0x4;
        }
        if (destination == null) {
            nullOrNotNull[0] |= 0x8;
        }
        if (numberInParty == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (origin == null) {
            nullOrNotNull[0] |= 0x20;
        }
        if (statusCode == null) {
            nullOrNotNull[0] |= 0x40;
        }
        out.write(nullOrNotNull);
        if (pSFManualAuxiliarySegmentPSFMetaHolder != null) {
            out.writeObject(pSFManualAuxiliarySegmentPSFMetaHolder);
        }
        if (carrierCode != null) {
            out.writeObject(carrierCode);
        }
        if (date != null) {
            out.writeObject(date);
        }
        if (destination != null) {
            out.writeObject(destination);
        }
        if (numberInParty != null) {
            out.writeObject(numberInParty);
        }
        if (origin != null) {
            out.writeObject(origin);
        }
        if (statusCode != null) {
            out.writeObject(statusCode);
        }
    }
}
