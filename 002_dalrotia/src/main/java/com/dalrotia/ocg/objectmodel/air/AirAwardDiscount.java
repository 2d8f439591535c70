package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.common.price.Discount;
import com.dalrotia.ocg.objectmodel.common.time.Period;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The serialized form is the Discount state, then one flag byte, then milesValuation and
 * validityPeriod when non-null.
 */
@SuppressWarnings("serial")
public class AirAwardDiscount extends Discount {


	private Integer milesValuation;

	private Period validityPeriod;


    /**
     * @return the milesValuation
     */
    public Integer getMilesValuation() {
        return this.milesValuation;
    }

    /**
     * @param milesValuation
     *            the milesValuation to set
     */
    public void setMilesValuation(Integer milesValuation) {
        this.milesValuation = milesValuation;
    }

    /**
     * @return the validityPeriod
     */
    public Period getValidityPeriod() {
        return this.validityPeriod;
    }

    /**
     * @param validityPeriod
     *            the validityPeriod to set
     */
    public void setValidityPeriod(Period validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public void accept(Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        this.visitChildren(visitor);
    }

    /**
     * Only validityPeriod is visited; milesValuation is a plain Integer and has no accept method.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.validityPeriod != null)
            this.validityPeriod.accept(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        AirAwardDiscount copy = (AirAwardDiscount) super.clone();
        // The copy shares the same Period instance rather than a copy of it.
        copy.validityPeriod = this.validityPeriod;
        return copy;
    }

    public boolean equals(Object object) {
        // This uses instanceof, so a subclass instance can pass the type check here.
        if ((object == null) || !(object instanceof AirAwardDiscount))
            return false;

        // Discount state is compared first; the field checks below can only turn a true result
        // into false.
        boolean eq = super.equals(object);

        AirAwardDiscount other = (AirAwardDiscount) object;

        eq = eq
                && (this.milesValuation == null ? other.milesValuation == null : this.milesValuation
                        .equals(other.milesValuation));
        eq = eq
                && (this.validityPeriod == null ? other.validityPeriod == null : this.validityPeriod
                        .equals(other.validityPeriod));

        return eq;
    }

    public int hashCode() {
        // The hash is the superclass hash plus each field's hash, covering the same fields as
        // equals. A null field adds 0.
        int hc = super.hashCode();
        hc += (this.milesValuation == null ? 0 : this.milesValuation.hashCode());
        hc += (this.validityPeriod == null ? 0 : this.validityPeriod.hashCode());
        return hc;
    }

    /**
     * <p>
     * Set the state of this object according to the serialized state of the given ObjectInput in parameter.
     * </p>
     * <p>
     * Typically, read methods are required to read the elements in the same order in which they were written by the
     * writeExternal method
     * </p>
     * 
     * @param in
     *            ObjectInput
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // Discount state is read first, matching the order in writeExternal.
        super.readExternal(in);

        byte nullOrNotNull[] = new byte[1];

        in.readFully(nullOrNotNull);

        // In the flag byte, bit 0x01 marks a null milesValuation and bit 0x02 a null
        // validityPeriod. A set bit means that field is absent from the stream.
        if ((nullOrNotNull[0] & 0x01) == 0) {

            this.milesValuation = (Integer) in.readObject();

        } else {
            this.milesValuation = null;
        }

        if ((nullOrNotNull[0] & 0x02) == 0) {

            this.validityPeriod = (Period) in.readObject();

        } else {
            this.validityPeriod = null;
        }

    }

    /**
     * <p>
     * Takes the current state of this object and saves it into given ObjectOutput.
     * </p>
     * <p>
     * Typically, read methods and write methods have to read and write elements in the same order
     * </p>
     * 
     * @param out
     *            ObjectOutput
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        super.writeExternal(out);

        // Example: both fields null gives flag 0x03, and nothing follows the byte for this class.
        byte nullOrNotNull[] = new byte[1];

        if (this.milesValuation == null)
            nullOrNotNull[0] |= 0x01;
        if (this.validityPeriod == null)
            nullOrNotNull[0] |= 0x02;

        out.write(nullOrNotNull);

        if (this.milesValuation != null)
            out.writeObject(this.milesValuation);
        if (this.validityPeriod != null)
            out.writeObject(this.validityPeriod);
    }

}
