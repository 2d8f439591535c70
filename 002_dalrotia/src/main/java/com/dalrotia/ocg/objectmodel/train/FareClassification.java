/*
 * Holds ten nullable fare attributes, among them two code descriptors and three enum-typed
 * indicators, with value equality, hashing, a visitor walk and externalization. accept shows the
 * visitor this object and, only when visit returns true, walks the parent's children and then the
 * fare group and trip type descriptors. writeExternal and readExternal share one layout: two
 * null-flag bytes, then each non-null field in declaration order. The three enum-typed fields are
 * stored as their constant names rather than as objects, so the reader and writer must keep the
 * same field order and encodings.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.MODTicketless;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareClassification
    extends EntityImpl
{
    private Boolean eTicketCompliant;
    private String fareClass;
    private CodeDescriptor fareGroup;
    private CodeDescriptor fareTripType;
    private TrainFlexibilityLevelEnum flexibilityType;
    private Byte packageMarker;
    private FareReservationIndicatorEnum reservationIndicator;
    private String restrictionCode;
    private MODTicketless ticketlessCompliant;
    private String validityCode;

    public Boolean getETicketCompliant()
    {
        return this.eTicketCompliant;
    }

    public void setETicketCompliant(Boolean eTicketCompliant)
    {
        this.eTicketCompliant = eTicketCompliant;
    }

    public String getFareClass()
    {
        return this.fareClass;
    }

    public void setFareClass(String fareClass)
    {
        this.fareClass = fareClass;
    }

    public CodeDescriptor getFareGroup()
    {
        return this.fareGroup;
    }

    public void setFareGroup(CodeDescriptor fareGroup)
    {
        this.fareGroup = fareGroup;
    }

    public CodeDescriptor getFareTripType()
    {
        return this.fareTripType;
    }

    public void setFareTripType(CodeDescriptor fareTripType)
    {
        this.fareTripType = fareTripType;
    }

    public TrainFlexibilityLevelEnum getFlexibilityType()
    {
        return this.flexibilityType;
    }

    public void setFlexibilityType(TrainFlexibilityLevelEnum flexibilityType)
    {
        this.flexibilityType = flexibilityType;
    }

    public Byte getPackageMarker()
    {
        return this.packageMarker;
    }

    public void setPackageMarker(Byte packageMarker)
    {
        this.packageMarker = packageMarker;
    }

    public FareReservationIndicatorEnum getReservationIndicator()
    {
        return this.reservationIndicator;
    }

    public void setReservationIndicator(FareReservationIndicatorEnum reservationIndicator)
    {
        this.reservationIndicator = reservationIndicator;
    }

    public String getRestrictionCode()
    {
        return this.restrictionCode;
    }

    public void setRestrictionCode(String restrictionCode)
    {
        this.restrictionCode = restrictionCode;
    }

    public MODTicketless getTicketlessCompliant()
    {
        return this.ticketlessCompliant;
    }

    public void setTicketlessCompliant(MODTicketless ticketlessCompliant)
    {
        this.ticketlessCompliant = ticketlessCompliant;
    }

    public String getValidityCode()
    {
        return this.validityCode;
    }

    public void setValidityCode(String validityCode)
    {
        this.validityCode = validityCode;
    }

    public void accept(Visitor visitor)
    {
        if ( visitor == null) return;
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    /**
     * The parent's children come first, then fareGroup and then fareTripType; a null descriptor is
     * skipped rather than passed to the visitor.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        if ( this.fareGroup != null) this.fareGroup.accept(visitor);
        if ( this.fareTripType != null) this.fareTripType.accept(visitor);
    }

    /**
     * Points the copy's reference fields at the very objects this instance holds, so the copy and
     * the original share the same CodeDescriptor instances; the enum fields refer to the same
     * shared constants either way.
     */
    public Object clone() throws CloneNotSupportedException
    {
        FareClassification copy;
        copy = (FareClassification)(super.clone());
        copy.fareGroup = this.fareGroup;
        copy.fareTripType = this.fareTripType;
        copy.flexibilityType = this.flexibilityType;
        copy.reservationIndicator = this.reservationIndicator;
        copy.ticketlessCompliant = this.ticketlessCompliant;
        return copy;
    }

    /**
     * Compares all ten fields, each null-aware, with parent state taking no part; the descriptors
     * and enum values are compared through their own equals.
     */
    public boolean equals(Object object)
    {
        if ( object == null) return false;
        if (!(object instanceof FareClassification)) return false;
        boolean eq = true;
        FareClassification other = (FareClassification)object;
        eq = eq && (this.eTicketCompliant == null ? other.eTicketCompliant == null : this.eTicketCompliant.equals(other.eTicketCompliant));
        eq = eq && (this.fareClass == null ? other.fareClass == null : this.fareClass.equals(other.fareClass));
        eq = eq && (this.fareGroup == null ? other.fareGroup == null : this.fareGroup.equals(other.fareGroup));
        eq = eq && (this.fareTripType == null ? other.fareTripType == null : this.fareTripType.equals(other.fareTripType));
        eq = eq && (this.flexibilityType == null ? other.flexibilityType == null : this.flexibilityType.equals(other.flexibilityType));
        eq = eq && (this.packageMarker == null ? other.packageMarker == null : this.packageMarker.equals(other.packageMarker));
        eq = eq && (this.reservationIndicator == null ? other.reservationIndicator == null : this.reservationIndicator.equals(other.reservationIndicator));
        eq = eq && (this.restrictionCode == null ? other.restrictionCode == null : this.restrictionCode.equals(other.restrictionCode));
        eq = eq && (this.ticketlessCompliant == null ? other.ticketlessCompliant == null : this.ticketlessCompliant.equals(other.ticketlessCompliant));
        eq = eq && (this.validityCode == null ? other.validityCode == null : this.validityCode.equals(other.validityCode));
        return eq;
    }

    /**
     * Sums the field hashes onto the seed 314159, with null counting as 0, over the same fields
     * equals compares; with every field null the result is 314159, and int overflow simply wraps.
     */
    public int hashCode()
    {
        int hc = 314159;
        hc += (this.eTicketCompliant == null ? 0 : this.eTicketCompliant.hashCode());
        hc += (this.fareClass == null ? 0 : this.fareClass.hashCode());
        hc += (this.fareGroup == null ? 0 : this.fareGroup.hashCode());
        hc += (this.fareTripType == null ? 0 : this.fareTripType.hashCode());
        hc += (this.flexibilityType == null ? 0 : this.flexibilityType.hashCode());
        hc += (this.packageMarker == null ? 0 : this.packageMarker.hashCode());
        hc += (this.reservationIndicator == null ? 0 : this.reservationIndicator.hashCode());
        hc += (this.restrictionCode == null ? 0 : this.restrictionCode.hashCode());
        hc += (this.ticketlessCompliant == null ? 0 : this.ticketlessCompliant.hashCode());
        hc += (this.validityCode == null ? 0 : this.validityCode.hashCode());
        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Two flag bytes cover ten fields: byte 0 holds bits 0 to 7 for the first eight fields,
        // and byte 1 uses bits 0 and 1 for ticketlessCompliant and validityCode.
        byte[] nullOrNotNull = new byte[2];
        in.readFully(nullOrNotNull);

        if ( (nullOrNotNull[0] & 1) == 0)
            this.eTicketCompliant = (Boolean)in.readObject();
        else
            this.eTicketCompliant = null;

        if ( (nullOrNotNull[0] & 2) == 0)
            this.fareClass = (String)in.readObject();
        else
            this.fareClass = null;

        if ( (nullOrNotNull[0] & 4) == 0)
            this.fareGroup = (CodeDescriptor)in.readObject();
        else
            this.fareGroup = null;

        if ( (nullOrNotNull[0] & 8) == 0)
            this.fareTripType = (CodeDescriptor)in.readObject();
        else
            this.fareTripType = null;

        // An enum field arrives as a UTF name and is turned back into its constant through
        // valueOf, so the name written must still match a constant when the stream is read.
        if ( (nullOrNotNull[0] & 16) == 0)
            this.flexibilityType = TrainFlexibilityLevelEnum.valueOf(in.readUTF());
        else
            this.flexibilityType = null;

        if ( (nullOrNotNull[0] & 32) == 0)
            this.packageMarker = (Byte)in.readObject();
        else
            this.packageMarker = null;

        if ( (nullOrNotNull[0] & 64) == 0)
            this.reservationIndicator = FareReservationIndicatorEnum.valueOf(in.readUTF());
        else
            this.reservationIndicator = null;

        // Testing bit 7 of a signed byte still works: the byte widens to a negative int when set,
        // and the & with 128 keeps only that bit, giving 128 when set and 0 when clear.
        if ( (nullOrNotNull[0] & 128) == 0)
            this.restrictionCode = (String)in.readObject();
        else
            this.restrictionCode = null;

        // From here on the flags come from the second byte.
        if ( (nullOrNotNull[1] & 1) == 0)
            this.ticketlessCompliant = MODTicketless.valueOf(in.readUTF());
        else
            this.ticketlessCompliant = null;

        if ( (nullOrNotNull[1] & 2) == 0)
            this.validityCode = (String)in.readObject();
        else
            this.validityCode = null;

    }

    /**
     * Sets a bit for each null field, writes both flag bytes, then writes only the non-null
     * fields, in the same order readExternal consumes them. With only flexibilityType and
     * validityCode null, for example, byte 0 is 16, byte 1 is 2, and eight values follow.
     */
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        byte[] nullOrNotNull = new byte[2];

        if ( this.eTicketCompliant == null) {nullOrNotNull[0] |= (1<<0);}

        if ( this.fareClass == null) {nullOrNotNull[0] |= (1<<1);}

        if ( this.fareGroup == null) {nullOrNotNull[0] |= (1<<2);}

        if ( this.fareTripType == null) {nullOrNotNull[0] |= (1<<3);}

        if ( this.flexibilityType == null) {nullOrNotNull[0] |= (1<<4);}

        if ( this.packageMarker == null) {nullOrNotNull[0] |= (1<<5);}

        if ( this.reservationIndicator == null) {nullOrNotNull[0] |= (1<<6);}

        // (1<<7) is 128, which lies outside a byte's positive range; the compound |= narrows it,
        // so byte 0 turns negative when restrictionCode is null, which the reader's & 128 test
        // still handles.
        if ( this.restrictionCode == null) {nullOrNotNull[0] |= (1<<7);}

        if ( this.ticketlessCompliant == null) {nullOrNotNull[1] |= (1<<0);}

        if ( this.validityCode == null) {nullOrNotNull[1] |= (1<<1);}

        out.write(nullOrNotNull);

        if ( this.eTicketCompliant != null) out.writeObject(this.eTicketCompliant);

        if ( this.fareClass != null) out.writeObject(this.fareClass);

        if ( this.fareGroup != null) out.writeObject(this.fareGroup);

        if ( this.fareTripType != null) out.writeObject(this.fareTripType);

        // Only the constant's name goes into the stream, as a UTF string, in the same slot
        // readExternal reads it from.
        if ( this.flexibilityType != null) out.writeUTF(this.flexibilityType.name());

        if ( this.packageMarker != null) out.writeObject(this.packageMarker);

        if ( this.reservationIndicator != null) out.writeUTF(this.reservationIndicator.name());

        if ( this.restrictionCode != null) out.writeObject(this.restrictionCode);

        if ( this.ticketlessCompliant != null) out.writeUTF(this.ticketlessCompliant.name());

        if ( this.validityCode != null) out.writeObject(this.validityCode);

    }

}
