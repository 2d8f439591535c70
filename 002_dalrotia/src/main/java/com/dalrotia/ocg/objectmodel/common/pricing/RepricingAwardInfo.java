/*
 * Holds seven optional miles amounts for an award repricing, both current and earlier values, and
 * gives them value equality, cloning, visitor support and compact externalization. Every field may
 * be null, and equals, hashCode and the stream format treat null as its own state, not as zero.
 * Serialization packs the null state of all seven fields into one flag byte. It then writes only
 * the non-null values, in declaration order. writeExternal and readExternal must therefore keep
 * the same field order and the same bit for each field.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Container for the miles amounts of an award repricing.
 */
public class RepricingAwardInfo extends EntityImpl {
    /**
     * Each amount is a boxed Integer, so an absent value stays null instead of defaulting to 0.
     * Callers must check for null before unboxing.
     */
    private Integer milesBalance;
    private Integer milesFare;
    private Integer milesNettedPenalty;
    private Integer milesPenalty;
    private Integer milesUpgrade;
    private Integer oldMilesFare;
    private Integer oldTotalMiles;

    public Integer getMilesBalance() {
        return milesBalance;
    }

    public void setMilesBalance(Integer milesBalance) {
        this.milesBalance = milesBalance;
    }

    public Integer getMilesFare() {
        return milesFare;
    }

    public void setMilesFare(Integer milesFare) {
        this.milesFare = milesFare;
    }

    public Integer getMilesNettedPenalty() {
        return milesNettedPenalty;
    }

    public void setMilesNettedPenalty(Integer milesNettedPenalty) {
        this.milesNettedPenalty = milesNettedPenalty;
    }

    public Integer getMilesPenalty() {
        return milesPenalty;
    }

    public void setMilesPenalty(Integer milesPenalty) {
        this.milesPenalty = milesPenalty;
    }

    public Integer getMilesUpgrade() {
        return milesUpgrade;
    }

    public void setMilesUpgrade(Integer milesUpgrade) {
        this.milesUpgrade = milesUpgrade;
    }

    public Integer getOldMilesFare() {
        return oldMilesFare;
    }

    public void setOldMilesFare(Integer oldMilesFare) {
        this.oldMilesFare = oldMilesFare;
    }

    public Integer getOldTotalMiles() {
        return oldTotalMiles;
    }

    public void setOldTotalMiles(Integer oldTotalMiles) {
        this.oldTotalMiles = oldTotalMiles;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(Visitor v) {
        // A null visitor is ignored. If visit returns false, the walk stops here and visitChildren
        // is not reached.
        if (v == null) {
            return;
        }
        else if (v != null && !v.visit(this)) {
            return;
        }
        visitChildren(v);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void visitChildren(Visitor v) {
        super.visitChildren(v);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // No field is adjusted after the superclass copy. Integer values are immutable, so a copy
        // and its original can share them without one changing the other.
        return super.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        // The instanceof test also accepts subclasses, and no superclass state is compared, so
        // only the seven amounts decide equality.
        if (obj == null || !(obj instanceof RepricingAwardInfo)) {
            return false;
        }

        boolean isEqual = true;
        RepricingAwardInfo other = (RepricingAwardInfo)obj;

        // Each step matches null only with null, so a null amount and an amount of 0 compare
        // unequal.
        isEqual = isEqual && (this.milesBalance == null ? other.milesBalance == null : this.milesBalance
            .equals(other.milesBalance));
        isEqual = isEqual
            && (this.milesFare == null ? other.milesFare == null : this.milesFare.equals(other.milesFare));
        isEqual = isEqual
            && (this.milesNettedPenalty == null ? other.milesNettedPenalty == null : this.milesNettedPenalty
                .equals(other.milesNettedPenalty));
        isEqual = isEqual
            && (this.milesPenalty == null ? other.milesPenalty == null : this.milesPenalty
                .equals(other.milesPenalty));
        isEqual = isEqual
            && (this.milesUpgrade == null ? other.milesUpgrade == null : this.milesUpgrade
                .equals(other.milesUpgrade));
        isEqual = isEqual
            && (this.oldMilesFare == null ? other.oldMilesFare == null : this.oldMilesFare
                .equals(other.oldMilesFare));
        isEqual = isEqual
            && (this.oldTotalMiles == null ? other.oldTotalMiles == null : this.oldTotalMiles
                .equals(other.oldTotalMiles));

        return isEqual;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Adds the hash of each Integer, which is its int value, to a fixed seed. For example,
        // milesBalance 1000 and milesFare 2500 with the rest null give 314159 + 1000 + 2500 =
        // 317659. The sum wraps on overflow. Because addition ignores which field a value sits in,
        // swapping values between fields gives the same hash.
        int hc = 314159;
        hc += this.milesBalance == null ? 0 : this.milesBalance.hashCode();
        hc += this.milesFare == null ? 0 : this.milesFare.hashCode();
        hc += this.milesNettedPenalty == null ? 0 : this.milesNettedPenalty.hashCode();
        hc += this.milesPenalty == null ? 0 : this.milesPenalty.hashCode();
        hc += this.milesUpgrade == null ? 0 : this.milesUpgrade.hashCode();
        hc += this.oldMilesFare == null ? 0 : this.oldMilesFare.hashCode();
        hc += this.oldTotalMiles == null ? 0 : this.oldTotalMiles.hashCode();
        return hc;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // A set bit i marks the i-th field in declaration order as null, and nothing is read for
        // it. Values for clear bits are read in the same order writeExternal wrote them.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if (((nullOrNotNull[0] & 1 << 0) == 0)) {
            // If the stream is out of step and the next object is not an Integer, this cast throws
            // ClassCastException.
            this.milesBalance = (Integer)in.readObject();
        }
        else {
            this.milesBalance = null;
        }
        if (((nullOrNotNull[0] & 1 << 1) == 0)) {
            this.milesFare = (Integer)in.readObject();
        }
        else {
            this.milesFare = null;
        }
        if (((nullOrNotNull[0] & 1 << 2) == 0)) {
            this.milesNettedPenalty = (Integer)in.readObject();
        }
        else {
            this.milesNettedPenalty = null;
        }
        if (((nullOrNotNull[0] & 1 << 3) == 0)) {
            this.milesPenalty = (Integer)in.readObject();
        } else {
            this.milesPenalty = null;
        }
        if (((nullOrNotNull[0] & 1 << 4) == 0)) {
            this.milesUpgrade = (Integer)in.readObject();
        } else {
            this.milesUpgrade = null;
        }
        if (((nullOrNotNull[0] & 1 << 5) == 0)) {
            this.oldMilesFare = (Integer)in.readObject();
        } else {
            this.oldMilesFare = null;
        }
        if (((nullOrNotNull[0] & 1 << 6) == 0)) {
            this.oldTotalMiles = (Integer)in.readObject();
        } else {
            this.oldTotalMiles = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        // Bits 0 to 6 map to milesBalance through oldTotalMiles, and bit 7 stays clear. Example:
        // with only milesFare and oldTotalMiles null, bits 1 and 6 give 2 + 64 = 66 (0x42),
        // followed by five Integer objects.
        byte[] nullOrNotNull = new byte[1];

        if (this.milesBalance == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | (1 << 0));
        if (this.milesFare == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | (1 << 1));
        if (this.milesNettedPenalty == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | (1 << 2));
        if (this.milesPenalty == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | (1 << 3));
        if (this.milesUpgrade == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | (1 << 4));
        if (this.oldMilesFare == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | (1 << 5));
        if (this.oldTotalMiles == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | (1 << 6));
        out.write(nullOrNotNull);

        // Values follow the flag byte in declaration order with no separators. A new field needs
        // its own bit, and its write and read must sit at the same position in both methods.
        if (this.milesBalance != null) out.writeObject(this.milesBalance);

        if (this.milesFare != null) out.writeObject(this.milesFare);

        if (this.milesNettedPenalty != null) out.writeObject(this.milesNettedPenalty);

        if (this.milesPenalty != null) out.writeObject(this.milesPenalty);

        if (this.milesUpgrade != null) out.writeObject(this.milesUpgrade);

        if (this.oldMilesFare != null) out.writeObject(this.oldMilesFare);

        if (this.oldTotalMiles != null) out.writeObject(this.oldTotalMiles);

    }	
}
