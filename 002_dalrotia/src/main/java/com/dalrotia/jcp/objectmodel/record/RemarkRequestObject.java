/*
 * Holds the request values (text, type, amount, currency, security code, office IDs, passenger and
 * segment associations, categories, access modes, usage type, permission flags and a timestamp
 * option) as a plain bean, together with a lazily attached metadata holder. Values are set and
 * read through accessors. Visitors enter through accept, which lets the visitor decide whether
 * traversal continues into the children handled by EntityImpl. equals and hashCode use the same
 * thirteen data fields and leave out the metadata holder. writeExternal and readExternal share one
 * stream layout, a two-byte null bitmap followed by each non-null field in a fixed order, so the
 * two methods must always be changed together.
 */
package com.dalrotia.jcp.objectmodel.record;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RemarkRequestObject extends EntityImpl
{

    // ==========================
    // Data Members
    // ==========================
    /**
     * access modes
     */
    private String[] accessModes;
    /**
     * amount
     */
    private String amount;
    /**
     * categories
     */
    private String[] categories;
    /**
     * currency
     */
    private String currency;
    /**
     * extended permissions
     */
    private Boolean[] extendedPermissions;
    /**
     * OFFICE
     */
    private String[] officeId;
    /**
     * PASSENGERS IDs
     */
    private String[] passengerAssociation;
    /**
     * SECURITY CODES
     */
    private String securityCode;
    /**
     * SEGMENTS IDs
     */
    private String[] segmentAssociation;
    /**
     * text
     */
    private String text;
    /**
     * timestamp option
     */
    private Boolean timestampOption;
    /**
     * Remark type
     */
    private String type;
    /**
     * usage type
     */
    private String usageType;
    /**
     * Package-visible so that RemarkRequestObjectMetadataHolder.getMetaHolder can create it on
     * first use and store it here. It stays null until then. It is serialized first in the stream,
     * under bit 0x01 of the first bitmap byte.
     */
    protected RemarkRequestObjectMetadataHolder remarkRequestObjectMetadataHolder;

    // ==========================
    // Mutators and Accessors
    // ==========================
    /**
     * Gets the value of the accessModes field.
     */
    public String[] getAccessModes()
    {
        return this.accessModes;
    }

    /**
     * Sets the value of the accessModes field.
     */
    public void setAccessModes(String[] accessModes)
    {
        // The array reference itself is stored, not a copy. The caller, this object and anyone
        // calling getAccessModes all share one array, so changing an element in one place shows up
        // everywhere. The other array setters behave the same way.
        this.accessModes = accessModes;
    }

    /**
     * Gets the value of the amount field.
     */
    public String getAmount()
    {
        return this.amount;
    }

    /**
     * Sets the value of the amount field.
     */
    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    /**
     * Gets the value of the categories field.
     */
    public String[] getCategories()
    {
        return this.categories;
    }

    /**
     * Sets the value of the categories field.
     */
    public void setCategories(String[] categories)
    {
        this.categories = categories;
    }

    /**
     * Gets the value of the currency field.
     */
    public String getCurrency()
    {
        return this.currency;
    }

    /**
     * Sets the value of the currency field.
     */
    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    /**
     * Gets the value of the extendedPermissions field.
     */
    public Boolean[] getExtendedPermissions()
    {
        return this.extendedPermissions;
    }

    /**
     * Sets the value of the extendedPermissions field.
     */
    public void setExtendedPermissions(Boolean[] extendedPermissions)
    {
        // Elements are Boolean objects, so the array may hold nulls as well as true and false.
        // Nothing here checks its length against any other array.
        this.extendedPermissions = extendedPermissions;
    }

    /**
     * Gets the value of the officeId field.
     */
    public String[] getOfficeId()
    {
        return this.officeId;
    }

    /**
     * Sets the value of the officeId field.
     */
    public void setOfficeId(String[] officeId)
    {
        this.officeId = officeId;
    }

    /**
     * Gets the value of the passengerAssociation field.
     */
    public String[] getPassengerAssociation()
    {
        return this.passengerAssociation;
    }

    /**
     * Sets the value of the passengerAssociation field.
     */
    public void setPassengerAssociation(String[] passengerAssociation)
    {
        this.passengerAssociation = passengerAssociation;
    }

    /**
     * Gets the value of the securityCode field.
     */
    public String getSecurityCode()
    {
        return this.securityCode;
    }

    /**
     * Sets the value of the securityCode field.
     */
    public void setSecurityCode(String securityCode)
    {
        this.securityCode = securityCode;
    }

    /**
     * Gets the value of the segmentAssociation field.
     */
    public String[] getSegmentAssociation()
    {
        return this.segmentAssociation;
    }

    /**
     * Sets the value of the segmentAssociation field.
     */
    public void setSegmentAssociation(String[] segmentAssociation)
    {
        this.segmentAssociation = segmentAssociation;
    }

    /**
     * Gets the value of the text field.
     */
    public String getText()
    {
        return this.text;
    }

    /**
     * Sets the value of the text field.
     */
    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * Gets the value of the timestampOption field.
     */
    public Boolean getTimestampOption()
    {
        return this.timestampOption;
    }

	/**
     * Sets the value of the timestampOption field.
     */
	public void setTimestampOption(Boolean timestampOption)
    {
		// Because the field is a Boolean object, unset (null) is distinct from false.
		// writeExternal records null through its own bitmap bit (0x08 of the second byte) and
		// writes no value for it.
		this.timestampOption = timestampOption;
	}

    /**
     * Gets the value of the type field.
     */
    public String getType()
    {
        return this.type;
    }

    /**
     * Sets the value of the type field.
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Gets the value of the usageType field.
     */
    public String getUsageType()
    {
        return this.usageType;
    }

    /**
     * Sets the value of the usageType field.
     */
    public void setUsageType(String usageType)
    {
        this.usageType = usageType;
    }

    // ==========================
    // I-Visitable members
    // ==========================
    /**
     * This method sets the visiting order of the fields and children of
     * RemarkRequestObject entity.
     */
    public void accept(Visitor visitor)
    {
        // A null visitor is silently ignored rather than causing a NullPointerException.
        if (visitor == null)
        {
            return;
        }
        // A false result from visit prunes the traversal, so children are skipped for this entity
        // only.
        if (!visitor.visit(this))
        {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // Adds nothing of its own, so only what EntityImpl.visitChildren walks is visited. The
        // data fields here reach the visitor only through the visit(this) call in accept.
        super.visitChildren(visitor);
    }

    // ==========================
    // Methods
    // ==========================

    public Object clone() throws CloneNotSupportedException
    {
        // Delegates entirely to EntityImpl.clone. No field is copied or replaced here.
        return super.clone();
    }

    public boolean equals(Object o)
    {
        if (o == null) return false;
        // instanceof also accepts subclasses and rejects null, so the explicit null check above is
        // only a shortcut.
        if (!(o instanceof RemarkRequestObject)) return false;
        RemarkRequestObject other = (RemarkRequestObject) o;
        // Each step is null-safe: two nulls count as equal, and null against non-null counts as
        // unequal. Once eq becomes false, the && short-circuits, so the remaining equals calls are
        // skipped.
        boolean eq = true;
        eq = eq && (accessModes == null ? other.accessModes == null : accessModes.equals(other.accessModes));
        eq = eq && (amount == null ? other.amount == null : amount.equals(other.amount));
        eq = eq && (categories == null ? other.categories == null : categories.equals(other.categories));
        eq = eq && (currency == null ? other.currency == null : currency.equals(other.currency));
        eq = eq && (extendedPermissions == null ? other.extendedPermissions == null : extendedPermissions.equals(other.extendedPermissions));
        eq = eq && (officeId == null ? other.officeId == null : officeId.equals(other.officeId));
        eq = eq && (passengerAssociation == null ? other.passengerAssociation == null : passengerAssociation.equals(other.passengerAssociation));
        eq = eq && (securityCode == null ? other.securityCode == null : securityCode.equals(other.securityCode));
        eq = eq && (segmentAssociation == null ? other.segmentAssociation == null : segmentAssociation.equals(other.segmentAssociation));
        eq = eq && (text == null ? other.text == null : text.equals(other.text));
        eq = eq && (timestampOption == null ? other.timestampOption == null : timestampOption.equals(other.timestampOption));
        eq = eq && (type == null ? other.type == null : type.equals(other.type));
        eq = eq && (usageType == null ? other.usageType == null : usageType.equals(other.usageType));
        // remarkRequestObjectMetadataHolder is not part of the comparison, so two objects that
        // differ only in their metadata compare equal.
        return eq;

    }

    public int hashCode()
    {
        // Starts from a fixed seed and adds each field's hash, with null adding 0. With every
        // field null the result is 314159. Addition makes the field order irrelevant, and int
        // overflow simply wraps around.
        int hc = 314159;
        hc += accessModes == null ? 0 : accessModes.hashCode();
        hc += amount == null ? 0 : amount.hashCode();
        hc += categories == null ? 0 : categories.hashCode();
        hc += currency == null ? 0 : currency.hashCode();
        hc += extendedPermissions == null ? 0 : extendedPermissions.hashCode();
        hc += officeId == null ? 0 : officeId.hashCode();
        hc += passengerAssociation == null ? 0 : passengerAssociation.hashCode();
        hc += securityCode == null ? 0 : securityCode.hashCode();
        hc += segmentAssociation == null ? 0 : segmentAssociation.hashCode();
        hc += text == null ? 0 : text.hashCode();
        hc += timestampOption == null ? 0 : timestampOption.hashCode();
        hc += type == null ? 0 : type.hashCode();
        hc += usageType == null ? 0 : usageType.hashCode();
        // Sums exactly the fields that equals compares, so objects that equals accepts produce the
        // same hash.
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Bitmap layout: in byte 0, 0x01 is the holder, then 0x02 through 0x80 are accessModes
        // through passengerAssociation. In byte 1, 0x01 through 0x20 are securityCode through
        // usageType. A set bit means the value was null and nothing was written for it.
        byte[] nullOrNotNull = new byte[2];
        // readFully blocks until both bytes arrive and throws EOFException if the stream ends
        // first.
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // The holder is read first because writeExternal writes it first. Each cast throws
            // ClassCastException if the stream holds a different type at that position.
            remarkRequestObjectMetadataHolder = (RemarkRequestObjectMetadataHolder) in.readObject();
        }
        else {
            // Explicitly clears the field so that an instance being re-read cannot keep a value
            // from before.
            remarkRequestObjectMetadataHolder = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            accessModes = (String[]) in.readObject();
        }
        else {
            accessModes = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            amount = (String) in.readObject();
        }
        else {
            amount = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            categories = (String[]) in.readObject();
        }
        else {
            categories = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            currency = (String) in.readObject();
        }
        else {
            currency = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            extendedPermissions = (Boolean[]) in.readObject();
        }
        else {
            extendedPermissions = null;
        }
        if ((nullOrNotNull[0] & 0x40) == 0) {
            officeId = (String[]) in.readObject();
        }
        else {
            officeId = null;
        }
        if ((nullOrNotNull[0] & 0x80) == 0) {
            passengerAssociation = (String[]) in.readObject();
        }
        else {
            passengerAssociation = null;
        }
        // Fields from securityCode onward are flagged in the second bitmap byte.
        if ((nullOrNotNull[1] & 0x01) == 0) {
            securityCode = (String) in.readObject();
        }
        else {
            securityCode = null;
        }
        if ((nullOrNotNull[1] & 0x02) == 0) {
            segmentAssociation = (String[]) in.readObject();
        }
        else {
            segmentAssociation = null;
        }
        if ((nullOrNotNull[1] & 0x04) == 0) {
            text = (String) in.readObject();
        }
        else {
            text = null;
        }
        if ((nullOrNotNull[1] & 0x08) == 0) {
            timestampOption = (Boolean) in.readObject();
        }
        else {
            timestampOption = null;
        }
        if ((nullOrNotNull[1] & 0x10) == 0) {
            type = (String) in.readObject();
        }
        else {
            type = null;
        }
        if ((nullOrNotNull[1] & 0x20) == 0) {
            // Bits 0x40 and 0x80 of the second byte are never read. They are the only free
            // positions if a field is added.
            usageType = (String) in.readObject();
        }
        else {
            usageType = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Example: with only amount and text set, byte 0 becomes 0xFB (every bit except 0x04) and
        // byte 1 becomes 0x3B (0x3F minus 0x04). Only the amount and then the text objects follow.
        byte[] nullOrNotNull = new byte[2];
        if (remarkRequestObjectMetadataHolder == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (accessModes == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (amount == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (categories == null) {
            nullOrNotNull[0] |= 0x08;
        }
        if (currency == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (extendedPermissions == null) {
            nullOrNotNull[0] |= 0x20;
        }
        if (officeId == null) {
            nullOrNotNull[0] |= 0x40;
        }
        if (passengerAssociation == null) {
            // The compound |= narrows back to byte, so 0x80 is stored as -128. readExternal's (b &
            // 0x80) test still sees that bit, because the AND works on the same bit pattern.
            nullOrNotNull[0] |= 0x80;
        }
        if (securityCode == null) {
            nullOrNotNull[1] |= 0x01;
        }
        if (segmentAssociation == null) {
            nullOrNotNull[1] |= 0x02;
        }
        if (text == null) {
            nullOrNotNull[1] |= 0x04;
        }
        if (timestampOption == null) {
            nullOrNotNull[1] |= 0x08;
        }
        if (type == null) {
            nullOrNotNull[1] |= 0x10;
        }
        if (usageType == null) {
            nullOrNotNull[1] |= 0x20;
        }
        // The bitmap must precede every object so the reader knows which reads to perform.
        out.write(nullOrNotNull);
        // The write order here must match the read order in readExternal exactly. A skipped or
        // reordered entry shifts every later read onto the wrong object.
        if (remarkRequestObjectMetadataHolder != null) {
            out.writeObject(remarkRequestObjectMetadataHolder);
        }
        if (accessModes != null) {
            out.writeObject(accessModes);
        }
        if (amount != null) {
            out.writeObject(amount);
        }
        if (categories != null) {
            out.writeObject(categories);
        }
        if (currency != null) {
            out.writeObject(currency);
        }
        if (extendedPermissions != null) {
            out.writeObject(extendedPermissions);
        }
        if (officeId != null) {
            out.writeObject(officeId);
        }
        if (passengerAssociation != null) {
            out.writeObject(passengerAssociation);
        }
        if (securityCode != null) {
            out.writeObject(securityCode);
        }
        if (segmentAssociation != null) {
            out.writeObject(segmentAssociation);
        }
        if (text != null) {
            out.writeObject(text);
        }
        if (timestampOption != null) {
            out.writeObject(timestampOption);
        }
        if (type != null) {
            out.writeObject(type);
        }
        if (usageType != null) {
            out.writeObject(usageType);
        }
    }

}
