/*
 * Keeps one Metadata object for each data field of RemarkRequestObject, plus one class-level
 * entry. Every entry is created eagerly, so a fresh holder never returns null from its getters.
 * getMetaHolder attaches a holder to a RemarkRequestObject on first request and returns the same
 * one afterwards, and the owner then serializes it as the first entry of its own stream. accept
 * and visitChildren follow the owner's visitor pattern. clone yields a holder that shares every
 * Metadata instance with the original. writeExternal and readExternal use a two-byte null bitmap
 * like the owner's, but with their own bit assignment.
 */
package com.dalrotia.jcp.objectmodel.record;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RemarkRequestObjectMetadataHolder extends EntityImpl implements Entity
{
    // ==========================
    // Data Members
    // ==========================
    private Metadata accessModesMetadata = new Metadata();
    /**
     * Eager initialization means getters return a usable Metadata until something replaces it.
     * Both a setter and readExternal can replace an entry with null.
     */
    private Metadata amountMetadata = new Metadata();
    private Metadata categoriesMetadata = new Metadata();
    private Metadata currencyMetadata = new Metadata();
    private Metadata extendedPermissionsMetadata = new Metadata();
    private Metadata officeIdMetadata = new Metadata();
    private Metadata passengerAssociationMetadata = new Metadata();
    /**
     * Not tied to any single field. It sits eighth in the serialization order, under bit 0x80 of
     * the first bitmap byte, between passengerAssociation and securityCode.
     */
    private Metadata remarkRequestObjectClassLevelMetadata = new Metadata();
    private Metadata securityCodeMetadata = new Metadata();
    private Metadata segmentAssociationMetadata = new Metadata();
    private Metadata textMetadata = new Metadata();
    private Metadata timestampOptionMetadata = new Metadata();
    private Metadata typeMetadata = new Metadata();
    private Metadata usageTypeMetadata = new Metadata();

    // ==========================
    // Mutators and Accessors
    // ==========================

    /**
     * Gets the value of the accessModesMetadata field.
     */
    public Metadata getAccessModesMetadata()
    {
        return this.accessModesMetadata;
    }

    /**
     * Sets the value of the accessModesMetadata field.
     */
    public void setAccessModesMetadata(Metadata accessModesMetadata)
    {
        // No null check is made: a null stored here is written as a set bitmap bit and comes back
        // as null after readExternal. The same holds for every setter in this class.
        this.accessModesMetadata = accessModesMetadata;
    }

    /**
     * Gets the value of the amountMetadata field.
     */
    public Metadata getAmountMetadata()
    {
        return this.amountMetadata;
    }

    /**
     * Sets the value of the amountMetadata field.
     */
    public void setAmountMetadata(Metadata amountMetadata)
    {
        this.amountMetadata = amountMetadata;
    }

    /**
     * Gets the value of the categoriesMetadata field.
     */
    public Metadata getCategoriesMetadata()
    {
        return this.categoriesMetadata;
    }

    /**
     * Sets the value of the categoriesMetadata field.
     */
    public void setCategoriesMetadata(Metadata categoriesMetadata)
    {
        this.categoriesMetadata = categoriesMetadata;
    }

    /**
     * Gets the value of the currencyMetadata field.
     */
    public Metadata getCurrencyMetadata()
    {
        return this.currencyMetadata;
    }

    /**
     * Sets the value of the currencyMetadata field.
     */
    public void setCurrencyMetadata(Metadata currencyMetadata)
    {
        this.currencyMetadata = currencyMetadata;
    }

    /**
     * Gets the value of the extendedPermissionsMetadata field.
     */
    public Metadata getExtendedPermissionsMetadata()
    {
        return this.extendedPermissionsMetadata;
    }

    /**
     * Sets the value of the extendedPermissionsMetadata field.
     */
    public void setExtendedPermissionsMetadata(Metadata extendedPermissionsMetadata)
    {
        this.extendedPermissionsMetadata = extendedPermissionsMetadata;
    }

    /**
     * Gets the value of the officeIdMetadata field.
     */
    public Metadata getOfficeIdMetadata()
    {
        return this.officeIdMetadata;
    }

    /**
     * Sets the value of the officeIdMetadata field.
     */
    public void setOfficeIdMetadata(Metadata officeIdMetadata)
    {
        this.officeIdMetadata = officeIdMetadata;
    }

    /**
     * Gets the value of the passengerAssociationMetadata field.
     */
    public Metadata getPassengerAssociationMetadata()
    {
        return this.passengerAssociationMetadata;
    }

    /**
     * Sets the value of the passengerAssociationMetadata field.
     */
    public void setPassengerAssociationMetadata(Metadata passengerAssociationMetadata)
    {
        this.passengerAssociationMetadata = passengerAssociationMetadata;
    }

    /**
     * Gets the value of the remarkRequestObjectClassLevelMetadata field.
     */
    public Metadata getRemarkRequestObjectClassLevelMetadata()
    {
        return this.remarkRequestObjectClassLevelMetadata;
    }

    /**
     * Sets the value of the remarkRequestObjectClassLevelMetadata field.
     */
    public void setRemarkRequestObjectClassLevelMetadata(Metadata remarkRequestObjectClassLevelMetadata)
    {
        // Replacing the class-level entry does not touch any per-field entry.
        this.remarkRequestObjectClassLevelMetadata = remarkRequestObjectClassLevelMetadata;
    }

    /**
     * Gets the value of the securityCodeMetadata field.
     */
    public Metadata getSecurityCodeMetadata()
    {
        return this.securityCodeMetadata;
    }

    /**
     * Sets the value of the securityCodeMetadata field.
     */
    public void setSecurityCodeMetadata(Metadata securityCodeMetadata)
    {
        this.securityCodeMetadata = securityCodeMetadata;
    }

    /**
     * Gets the value of the segmentAssociationMetadata field.
     */
    public Metadata getSegmentAssociationMetadata()
    {
        return this.segmentAssociationMetadata;
    }

    /**
     * Sets the value of the segmentAssociationMetadata field.
     */
    public void setSegmentAssociationMetadata(Metadata segmentAssociationMetadata)
    {
        this.segmentAssociationMetadata = segmentAssociationMetadata;
    }

    /**
     * Gets the value of the textMetadata field.
     */
    public Metadata getTextMetadata()
    {
        return this.textMetadata;
    }

    /**
     * Sets the value of the textMetadata field.
     */
    public void setTextMetadata(Metadata textMetadata)
    {
        this.textMetadata = textMetadata;
    }

    /**
     * Gets the value of the timestampOptionMetadata field.
     */
    public Metadata getTimestampOptionMetadata()
    {
        return this.timestampOptionMetadata;
    }

	/**
     * Sets the value of the timestampOptionMetadata field.
     */
	public void setTimestampOptionMetadata(Metadata timestampOptionMetadata)
    {
		// The Metadata object is stored by reference, so it can be shared with another holder or a
		// clone.
		this.timestampOptionMetadata = timestampOptionMetadata;
	}

    /**
     * Gets the value of the typeMetadata field.
     */
    public Metadata getTypeMetadata()
    {
        return this.typeMetadata;
    }

    /**
     * Sets the value of the typeMetadata field.
     */
    public void setTypeMetadata(Metadata typeMetadata)
    {
        this.typeMetadata = typeMetadata;
    }

    /**
     * Gets the value of the usageTypeMetadata field.
     */
    public Metadata getUsageTypeMetadata()
    {
        return this.usageTypeMetadata;
    }

    /**
     * Sets the value of the usageTypeMetadata field.
     */
    public void setUsageTypeMetadata(Metadata usageTypeMetadata)
    {
        this.usageTypeMetadata = usageTypeMetadata;
    }

    // ==========================
    // Static accessors for metadata objects
    // ==========================
    public static RemarkRequestObjectMetadataHolder getMetaHolder(RemarkRequestObject remarkRequestObject)
    {
        // A null argument throws NullPointerException on this field access. The check makes
        // creation lazy, so the holder is allocated only when metadata is first asked for.
        if (remarkRequestObject.remarkRequestObjectMetadataHolder == null)
        {
            // Stored back into the owner so later calls return the same instance. Changes made
            // through it persist on that owner and are serialized with it.
            remarkRequestObject.remarkRequestObjectMetadataHolder =
                new RemarkRequestObjectMetadataHolder();
        }
    	return remarkRequestObject.remarkRequestObjectMetadataHolder;
    }

    // ==========================
    // I-Visitable members
    // ==========================
    /**
     * This method sets the visiting order of the fields and children of
     * RemarkRequestObjectMetadataHolder entity.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {
            return;
        }
        // As in the owner, a false result from visit stops traversal before any children.
        if (!visitor.visit(this))
        {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // Only EntityImpl's own children are walked. The Metadata fields are not passed to the
        // visitor here.
        super.visitChildren(visitor);
    }

    // ==========================
    // Methods
    // ==========================

    public Object clone() throws CloneNotSupportedException
    {
        // The cast holds because super.clone returns an object of this runtime class when
        // EntityImpl delegates to Object.clone.
        RemarkRequestObjectMetadataHolder copy = (RemarkRequestObjectMetadataHolder) super.clone();
        // These are reference assignments, so the copy and the original share all fourteen
        // Metadata objects. A change inside a shared Metadata shows in both holders, whereas
        // calling a setter on one holder leaves the other unchanged.
        copy.accessModesMetadata = accessModesMetadata;
        copy.amountMetadata = amountMetadata;
        copy.categoriesMetadata = categoriesMetadata;
        copy.currencyMetadata = currencyMetadata;
        copy.extendedPermissionsMetadata = extendedPermissionsMetadata;
        copy.officeIdMetadata = officeIdMetadata;
        copy.passengerAssociationMetadata = passengerAssociationMetadata;
        copy.remarkRequestObjectClassLevelMetadata = remarkRequestObjectClassLevelMetadata;
        copy.securityCodeMetadata = securityCodeMetadata;
        copy.segmentAssociationMetadata = segmentAssociationMetadata;
        copy.textMetadata = textMetadata;
        copy.timestampOptionMetadata = timestampOptionMetadata;
        copy.typeMetadata = typeMetadata;
        copy.usageTypeMetadata = usageTypeMetadata;
        return copy;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Bitmap layout: in byte 0, 0x01 through 0x40 are accessModes through passengerAssociation
        // and 0x80 is the class-level entry. In byte 1, 0x01 through 0x20 are securityCode through
        // usageType. Unlike the owner's layout, bit 0x01 here belongs to a field, not to a holder.
        byte[] nullOrNotNull = new byte[2];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            accessModesMetadata = (Metadata) in.readObject();
        }
        else {
            // Overwrites the eagerly created default, so after reading, a getter can return null
            // even though a fresh holder never does.
            accessModesMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            amountMetadata = (Metadata) in.readObject();
        }
        else {
            amountMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            categoriesMetadata = (Metadata) in.readObject();
        }
        else {
            categoriesMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            currencyMetadata = (Metadata) in.readObject();
        }
        else {
            currencyMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            extendedPermissionsMetadata = (Metadata) in.readObject();
        }
        else {
            extendedPermissionsMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            officeIdMetadata = (Metadata) in.readObject();
        }
        else {
            officeIdMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x40) == 0) {
            passengerAssociationMetadata = (Metadata) in.readObject();
        }
        else {
            passengerAssociationMetadata = null;
        }
        if ((nullOrNotNull[0] & 0x80) == 0) {
            // The class-level entry is read eighth, matching its eighth place in writeExternal.
            remarkRequestObjectClassLevelMetadata = (Metadata) in.readObject();
        }
        else {
            remarkRequestObjectClassLevelMetadata = null;
        }
        if ((nullOrNotNull[1] & 0x01) == 0) {
            securityCodeMetadata = (Metadata) in.readObject();
        }
        else {
            securityCodeMetadata = null;
        }
        if ((nullOrNotNull[1] & 0x02) == 0) {
            segmentAssociationMetadata = (Metadata) in.readObject();
        }
        else {
            segmentAssociationMetadata = null;
        }
        if ((nullOrNotNull[1] & 0x04) == 0) {
            textMetadata = (Metadata) in.readObject();
        }
        else {
            textMetadata = null;
        }
        if ((nullOrNotNull[1] & 0x08) == 0) {
            timestampOptionMetadata = (Metadata) in.readObject();
        }
        else {
            timestampOptionMetadata = null;
        }
        if ((nullOrNotNull[1] & 0x10) == 0) {
            typeMetadata = (Metadata) in.readObject();
        }
        else {
            typeMetadata = null;
        }
        if ((nullOrNotNull[1] & 0x20) == 0) {
            // Bits 0x40 and 0x80 of the second byte are unused, which leaves room for two more
            // entries.
            usageTypeMetadata = (Metadata) in.readObject();
        }
        else {
            usageTypeMetadata = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Example: a freshly built holder has no nulls, so both bytes are 0 and all fourteen
        // Metadata objects follow. After setTextMetadata(null), byte 1 becomes 0x04 and only
        // thirteen objects follow.
        byte[] nullOrNotNull = new byte[2];
        if (accessModesMetadata == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (amountMetadata == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (categoriesMetadata == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (currencyMetadata == null) {
            nullOrNotNull[0] |= 0x08;
        }
        if (extendedPermissionsMetadata == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (officeIdMetadata == null) {
            nullOrNotNull[0] |= 0x20;
        }
        if (passengerAssociationMetadata == null) {
            nullOrNotNull[0] |= 0x40;
        }
        if (remarkRequestObjectClassLevelMetadata == null) {
            // The compound |= narrows to byte, so the stored value is -128. That bit pattern is
            // still what readExternal tests with & 0x80.
            nullOrNotNull[0] |= 0x80;
        }
        if (securityCodeMetadata == null) {
            nullOrNotNull[1] |= 0x01;
        }
        if (segmentAssociationMetadata == null) {
            nullOrNotNull[1] |= 0x02;
        }
        if (textMetadata == null) {
            nullOrNotNull[1] |= 0x04;
        }
        if (timestampOptionMetadata == null) {
            nullOrNotNull[1] |= 0x08;
        }
        if (typeMetadata == null) {
            nullOrNotNull[1] |= 0x10;
        }
        if (usageTypeMetadata == null) {
            nullOrNotNull[1] |= 0x20;
        }
        // Written before any object, so the reader can tell from the bitmap which objects to
        // expect.
        out.write(nullOrNotNull);
        // This order, with the class-level entry after passengerAssociation, must match
        // readExternal line for line. Otherwise each later object would be read into the wrong
        // field.
        if (accessModesMetadata != null) {
            out.writeObject(accessModesMetadata);
        }
        if (amountMetadata != null) {
            out.writeObject(amountMetadata);
        }
        if (categoriesMetadata != null) {
            out.writeObject(categoriesMetadata);
        }
        if (currencyMetadata != null) {
            out.writeObject(currencyMetadata);
        }
        if (extendedPermissionsMetadata != null) {
            out.writeObject(extendedPermissionsMetadata);
        }
        if (officeIdMetadata != null) {
            out.writeObject(officeIdMetadata);
        }
        if (passengerAssociationMetadata != null) {
            out.writeObject(passengerAssociationMetadata);
        }
        if (remarkRequestObjectClassLevelMetadata != null) {
            out.writeObject(remarkRequestObjectClassLevelMetadata);
        }
        if (securityCodeMetadata != null) {
            out.writeObject(securityCodeMetadata);
        }
        if (segmentAssociationMetadata != null) {
            out.writeObject(segmentAssociationMetadata);
        }
        if (textMetadata != null) {
            out.writeObject(textMetadata);
        }
        if (timestampOptionMetadata != null) {
            out.writeObject(timestampOptionMetadata);
        }
        if (typeMetadata != null) {
            out.writeObject(typeMetadata);
        }
        if (usageTypeMetadata != null) {
            out.writeObject(usageTypeMetadata);
        }
    }

}
