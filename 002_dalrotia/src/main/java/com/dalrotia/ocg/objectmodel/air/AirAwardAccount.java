package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.AwardAccountAbstract;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The serialized form is the superclass state, then one flag byte, then each non-null field in
 * declaration order.
 */
@SuppressWarnings("serial")
public class AirAwardAccount extends AwardAccountAbstract {

	private Integer milesBalance;

	private CodeDescriptor tierLevel;


    /**
     * @return the milesBalance
     */
    public Integer getMilesBalance() {
        return this.milesBalance;
    }

    /**
     * @param milesBalance
     *            the milesBalance to set
     */
    public void setMilesBalance(Integer milesBalance) {
        this.milesBalance = milesBalance;
    }

    /**
     * @return the tierLevel
     */
    public CodeDescriptor getTierLevel() {
        return this.tierLevel;
    }

    /**
     * @param tierLevel
     *            the tierLevel to set
     */
    public void setTierLevel(CodeDescriptor tierLevel) {
        this.tierLevel = tierLevel;
    }

    public void accept(Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        this.visitChildren(visitor);
    }

    /**
     * Only tierLevel is visited; milesBalance is a plain Integer and has no accept method.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.tierLevel != null)
            this.tierLevel.accept(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        AirAwardAccount copy = (AirAwardAccount) super.clone();
        // The copy shares the same tierLevel instance, so changes made through either object show
        // in both.
        copy.tierLevel = this.tierLevel;
        return copy;
    }

    public boolean equals(Object object) {
        // This uses instanceof, so a subclass instance can pass the type check here.
        if ((object == null) || !(object instanceof AirAwardAccount))
            return false;

        // Superclass state is compared first; the field checks below can only turn a true result
        // into false.
        boolean eq = super.equals(object);

        AirAwardAccount other = (AirAwardAccount) object;

        eq = eq && (this.milesBalance == null ? other.milesBalance == null : this.milesBalance
                .equals(other.milesBalance));
        eq = eq && (this.tierLevel == null ? other.tierLevel == null : this.tierLevel.equals(other.tierLevel));

        return eq;
    }

    public int hashCode() {
        // The hash is the superclass hash plus each field's hash, covering the same fields as
        // equals. A null field adds 0.
        int hc = super.hashCode();
        hc += (this.milesBalance == null ? 0 : this.milesBalance.hashCode());
        hc += (this.tierLevel == null ? 0 : this.tierLevel.hashCode());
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

        // Superclass state comes first in the stream, matching the order in writeExternal.
        super.readExternal(in);

        byte nullOrNotNull[] = new byte[1];

        in.readFully(nullOrNotNull);

        // In the flag byte, bit 0x01 marks a null milesBalance and bit 0x02 a null tierLevel. A
        // set bit means no object follows for that field.
        if ((nullOrNotNull[0] & 0x01) == 0) {

            this.milesBalance = (Integer) in.readObject();

        } else {
            this.milesBalance = null;
        }

        if ((nullOrNotNull[0] & 0x02) == 0) {

            this.tierLevel = (CodeDescriptor) in.readObject();

        } else {
            this.tierLevel = null;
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

        // Example: milesBalance null and tierLevel present gives flag 0x01, and only tierLevel is
        // written after it.
        byte nullOrNotNull[] = new byte[1];

        if (this.milesBalance == null)
            nullOrNotNull[0] |= 0x01;
        if (this.tierLevel == null)
            nullOrNotNull[0] |= 0x02;

        out.write(nullOrNotNull);

        if (this.milesBalance != null)
            out.writeObject(this.milesBalance);
        if (this.tierLevel != null)
            out.writeObject(this.tierLevel);
    }

}
