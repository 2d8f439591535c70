package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Fields shared by all fare remarks. Subclasses serialize these first and append their own data
 * after them.
 */
public abstract class FareRemarkBase extends EntityImpl implements FareRemarkMiscInterface, FareRemarkBaseInterface {

    // Association between Fare Remarks and Passenger / Segment
    private AssociationPaxSeg association;

    // Free Text
    private String freeText;

    // Type of passenger segment association
    private PaxTypeAssociation passengerType;

    // Fare Remarks Type
    protected FareRemarksType type;

    // Serializes the metadata holders of the subclasses
    protected com.dalrotia.jcp.objectmodel.fareremarks.FareRemarkAccessor fareRemarkAccessor;

    // contract methods

    public com.dalrotia.jcp.objectmodel.fareremarks.AssociationPaxSeg getAssociation() {
        return this.association;
    }

    public void setAssociation(com.dalrotia.jcp.objectmodel.fareremarks.AssociationPaxSeg association) {
        this.association = association;
    }

    public java.lang.String getFreeText() {
        return this.freeText;
    }

    public void setFreeText(java.lang.String freeText) {
        this.freeText = freeText;
    }

    public com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation getPassengerType() {
        return this.passengerType;
    }

    public void setPassengerType(com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation passengerType) {
        this.passengerType = passengerType;
    }

    public com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType getType() {
        return this.type;
    }

    public void setType(com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType type) {
        this.type = type;
    }

    /**
     * Visitor pattern: Accept a visitor
     */
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        // mark as visited
        if (!visitor.visit(this)) return;
        // visit children
        visitChildren(visitor);
    }

    /**
     * Visitor pattern: Visit the component only
     *
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        // Only the association is visited as a child. Free text and the enum fields are not.
        if (this.association != null) this.association.accept(visitor);
    }

    /**
     * Returns a copy of this object that shares the field values.
     *
     */
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: association, passengerType and type refer to the same objects as in the
        // original.
        FareRemarkBase e = (FareRemarkBase) super.clone();
        e.association = this.association;
        e.passengerType = this.passengerType;
        e.type = this.type;
        return e;
    }

    /**
     * Compares association, freeText, passengerType and type. A field that is null on both sides
     * counts as equal.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FareRemarkBase)) {
            return false;
        }
        boolean eq = true;
        FareRemarkBase x = (FareRemarkBase) obj;
        eq = eq && (this.association == null ? x.association == null : this.association.equals(x.association));
        eq = eq && (this.freeText == null ? x.freeText == null : this.freeText.equals(x.freeText));
        eq = eq && (this.passengerType == null ? x.passengerType == null : this.passengerType.equals(x.passengerType));
        eq = eq && (this.type == null ? x.type == null : this.type.equals(x.type));
        return eq;
    }

    public int hashCode() {
        // Adds the field hashes, and a null field adds 0. Example: with all four fields null the
        // result is 314159.
        int hc = 314159;
        hc += this.association == null ? 0 : this.association.hashCode();
        hc += this.freeText == null ? 0 : this.freeText.hashCode();
        hc += this.passengerType == null ? 0 : this.passengerType.hashCode();
        hc += this.type == null ? 0 : this.type.hashCode();
        return hc;
    }

    /**
     * Flag byte bits are 0x01 association, 0x02 freeText, 0x04 passengerType and 0x08 type. A set
     * bit means null, and nothing follows for that field. Values follow in that same order.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        byte[] b_nullOrNotNull = new byte[1];
        in.readFully(b_nullOrNotNull);

        //Read attribute "association" of this class
        if ((b_nullOrNotNull[0] & 0x01) == 0) {
            this.association = (com.dalrotia.jcp.objectmodel.fareremarks.AssociationPaxSeg) in.readObject();
        } else {
            this.association = null;
        }

        //Read attribute "freeText" of this class
        if ((b_nullOrNotNull[0] & 0x02) == 0) {
            this.freeText = (java.lang.String) in.readObject();
        } else {
            this.freeText = null;
        }

        //Read attribute "passengerType" of this class
        if ((b_nullOrNotNull[0] & 0x04) == 0) {
            // Enums are stored by name, so renaming a constant stops older streams from reading.
            this.passengerType = com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation.valueOf(in.readUTF());
        } else {
            this.passengerType = null;
        }

        //Read attribute "type" of this class
        if ((b_nullOrNotNull[0] & 0x08) == 0) {
            this.type = com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType.valueOf(in.readUTF());
        } else {
            this.type = null;
        }
    }

    /**
     * Bit assignment and field order must match readExternal. Four of the eight flag bits are in
     * use.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        byte[] b_nullOrNotNull = new byte[1];

        //Check 'association' for null
        if (this.association == null) {
            b_nullOrNotNull[0] |= 0x01;
        }

        //Check 'freeText' for null
        if (this.freeText == null) {
            b_nullOrNotNull[0] |= 0x02;
        }

        //Check 'passengerType' for null
        if (this.passengerType == null) {
            b_nullOrNotNull[0] |= 0x04;
        }

        //Check 'type' for null
        if (this.type == null) {
            b_nullOrNotNull[0] |= 0x08;
        }
        // The flag byte goes first so the reader knows which fields follow.
        out.write(b_nullOrNotNull);

        //Write attribute "association" of this class
        if (this.association != null) {
            out.writeObject(this.association);
        }

        //Write attribute "freeText" of this class
        if (this.freeText != null) {
            out.writeObject(this.freeText);
        }

        //Write attribute "passengerType" of this class
        if (this.passengerType != null) {
            out.writeUTF(this.passengerType.name());
        }

        //Write attribute "type" of this class
        if (this.type != null) {
            out.writeUTF(this.type.name());
        }
    }
}
