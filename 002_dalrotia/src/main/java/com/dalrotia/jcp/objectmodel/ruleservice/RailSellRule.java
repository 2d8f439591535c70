/*
 * Extends the rail rule with selling preferences, all optional: coach type, meal type, seat type,
 * a nested seat assignment and a smoking flag. The nested seat assignment is the only extra child
 * reached by visiting, after the inherited rail children. Equality and hashing combine the parent
 * result with each field, with two nulls counting as equal. Externalization appends one null-mask
 * byte after the parent state, then, for each field that is present and in declaration order, the
 * enum name, the seat assignment object or the Boolean.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Rail rule applied when selling rail segments.
 */
public class RailSellRule extends RailRule {

    private CoachTypeEnum coachPreference;

    private MealTypeEnum mealType;

    /**
     * May be null; when set it is visited, compared by its coach and seat ids, and externalized as
     * a nested object.
     */
    private RailSeatPreference seatAssignmentPref;

    private SeatTypeEnum seatType;

    /**
     * A Boolean rather than a boolean, so "not stated" (null) stays distinct from false through
     * equals, hashCode and the stream.
     */
    private Boolean smokingAllowed;

    /**
     * Get attribute CoachPreference
     */
    public CoachTypeEnum getCoachPreference() {
        return coachPreference;
    }

    /**
     * Set attribute CoachPreference
     */
    public void setCoachPreference(CoachTypeEnum coachPreference) {
        this.coachPreference = coachPreference;
    }

    /**
     * Get attribute MealType
     */
    public MealTypeEnum getMealType() {
        return mealType;
    }

    /**
     * Set attribute MealType
     */
    public void setMealType(MealTypeEnum mealType) {
        this.mealType = mealType;
    }

    /**
     * Get attribute SeatAssignmentPref
     */
    public RailSeatPreference getSeatAssignmentPref() {
        return seatAssignmentPref;
    }

    /**
     * Set attribute SeatAssignmentPref
     */
    public void setSeatAssignmentPref(RailSeatPreference seatAssignmentPref) {
        this.seatAssignmentPref = seatAssignmentPref;
    }

    /**
     * Get attribute SeatType
     */
    public SeatTypeEnum getSeatType() {
        return seatType;
    }

    /**
     * Set attribute SeatType
     */
    public void setSeatType(SeatTypeEnum seatType) {
        this.seatType = seatType;
    }

    public Boolean getSmokingAllowed() {
        return smokingAllowed;
    }

    public void setSmokingAllowed(Boolean smokingAllowed) {
        this.smokingAllowed = smokingAllowed;
    }

    /* Interface Visitable */

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null)
            return;

        if (!visitor.visit(this))
            return;

        visitChildren(visitor);
    }

    /**
     * The parent's children, including the train preferences, are visited before the seat
     * assignment.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        if (seatAssignmentPref != null) {
            seatAssignmentPref.accept(visitor);
        }
    }

    /**
     * Field assignments copy references: the copy points at the same RailSeatPreference instance
     * as the original, so a change made to it through one rule is seen through the other.
     */
    public Object clone() throws CloneNotSupportedException {
        RailSellRule copy = (RailSellRule) super.clone();

        copy.coachPreference = coachPreference;

        copy.mealType = mealType;

        copy.seatAssignmentPref = seatAssignmentPref;

        copy.seatType = seatType;
        return copy;
    }

    public boolean equals(Object object) {
        if (object == null || !(object instanceof RailSellRule))
            return false;
        // Parent fields first; each following check can only turn the result false.
        boolean eq = super.equals(object);
        RailSellRule other = (RailSellRule) object;
        eq = eq
                && (coachPreference == null ? other.coachPreference == null
                        : coachPreference.equals(other.coachPreference));
        eq = eq
                && (mealType == null ? other.mealType == null : mealType
                        .equals(other.mealType));
        eq = eq
                && (seatAssignmentPref == null ? other.seatAssignmentPref == null
                        : seatAssignmentPref.equals(other.seatAssignmentPref));
        eq = eq
                && (seatType == null ? other.seatType == null : seatType
                        .equals(other.seatType));
        eq = eq
                && (smokingAllowed == null ? other.smokingAllowed == null
                        : smokingAllowed.equals(other.smokingAllowed));
        return eq;
    }

    public int hashCode() {
        // Sum of the parent hash and the hash of each non-null field; a null field adds 0.
        int hc = super.hashCode();
        hc += coachPreference == null ? 0 : coachPreference.hashCode();
        hc += mealType == null ? 0 : mealType.hashCode();
        hc += seatAssignmentPref == null ? 0 : seatAssignmentPref.hashCode();
        hc += seatType == null ? 0 : seatType.hashCode();
        hc += smokingAllowed == null ? 0 : smokingAllowed.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        super.readExternal(in);
        // Mask bits: 0x01 coach preference, 0x02 meal type, 0x04 seat assignment, 0x08 seat type,
        // 0x10 smoking flag. A set bit means the field is null and nothing follows for it.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x0001) == 0) {
            // Enum values are stored by constant name, so a name not defined in CoachTypeEnum
            // makes valueOf throw IllegalArgumentException; the same holds for the meal and seat
            // types.
            coachPreference = CoachTypeEnum.valueOf(in.readUTF());
        } else {
            coachPreference = null;
        }
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            mealType = MealTypeEnum.valueOf(in.readUTF());
        } else {
            mealType = null;
        }
        if ((nullOrNotNull[0] & 0x0004) == 0) {
            seatAssignmentPref = (com.dalrotia.jcp.objectmodel.ruleservice.RailSeatPreference) in
                    .readObject();
        } else {
            seatAssignmentPref = null;
        }
        if ((nullOrNotNull[0] & 0x0008) == 0) {
            seatType = SeatTypeEnum.valueOf(in.readUTF());
        } else {
            seatType = null;
        }
        if ((nullOrNotNull[0] & 0x0010) == 0) {
            smokingAllowed = (java.lang.Boolean) in.readObject();
        } else {
            smokingAllowed = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Example: with only mealType and smokingAllowed set, the mask is 0x01 | 0x04 | 0x08 =
        // 0x0D, followed by the meal type name and then the Boolean object.
        byte[] nullOrNotNull = new byte[1];
        if (coachPreference == null)
            nullOrNotNull[0] |= 0x0001;
        if (mealType == null)
            nullOrNotNull[0] |= 0x0002;
        if (seatAssignmentPref == null)
            nullOrNotNull[0] |= 0x0004;
        if (seatType == null)
            nullOrNotNull[0] |= 0x0008;
        if (smokingAllowed == null)
            nullOrNotNull[0] |= 0x0010;
        out.write(nullOrNotNull);
        // Values are written in the same order readExternal reads them; changing one side without
        // the other misaligns every later field.
        if (coachPreference != null)
            out.writeUTF(coachPreference.name());
        if (mealType != null)
            out.writeUTF(mealType.name());
        if (seatAssignmentPref != null)
            out.writeObject(seatAssignmentPref);
        if (seatType != null)
            out.writeUTF(seatType.name());
        if (smokingAllowed != null)
            out.writeObject(smokingAllowed);
    }
}
