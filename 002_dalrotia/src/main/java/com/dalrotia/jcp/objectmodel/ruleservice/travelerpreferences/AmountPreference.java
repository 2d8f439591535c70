/*
 * Holds a price value next to the preference id inherited from AbstractPreference. It extends the
 * parent's visitor walk, copying, equality, hashing and externalized form to cover that price.
 * Each method calls the parent first, so the id is always handled before the value. readExternal
 * must therefore consume the stream in the same order that writeExternal produced it.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences;

import com.dalrotia.ocg.objectmodel.common.price.SimplePrice;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Class AmountPreference
 */
public class AmountPreference extends AbstractPreference {

    private SimplePrice value;

    /**
     * @return Returns the value.
     */
    public SimplePrice getValue() {
        return this.value;
    }

    /**
     * @param value The value to set.
     */
    public void setValue(SimplePrice value) {
        this.value = value;
    }

    /**
     * @param visitor Param
     */
    @Override
    public void accept(Visitor visitor) {
        if ( visitor == null ) {
            return;
        }
        if ( !visitor.visit(this) ) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * @param visitor Param
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        // The price is optional, so a visitor reaches it only when one has been set.
        if ( value != null ) {
            value.accept(visitor);
        }
    }

    /**
     * @return Returns the clone
     * @throws CloneNotSupportedException Exception
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        AmountPreference copy = (AmountPreference)super.clone();
        // The copy refers to the same SimplePrice object as the original, so a change made to that
        // price through either object shows in both.
        copy.value = value;
        return copy;
    }

    /**
     * @param object Param
     * @return Returns true if equals
     */
    @Override
    public boolean equals(Object object) {
        if ( object == null || !(object instanceof AmountPreference) ) {
            return false;
        }
        // The parent compares the ids, and this method adds the price, so two preferences are
        // equal only when both the id and the price match.
        boolean eq = super.equals(object);
        AmountPreference other = (AmountPreference)object;
        eq = eq && (value == null ? other.value == null : value.equals(other.value));
        return eq;
    }

    /**
     * @return Returns the hash code
     */
    @Override
    public int hashCode() {
        int hc = super.hashCode();
        // Adds the price's hash to the parent's sum of 314159 plus the id hash; a null price adds
        // 0, in line with equals treating two null prices as equal.
        hc += value == null ? 0 : value.hashCode();
        return hc;
    }

    /**
     * @param in Param
     * @throws IOException Exception
     * @throws ClassNotFoundException Exception
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        // The parent has already read its own flag byte and id; a second one-byte flag for the
        // price follows them.
        in.readFully(nullOrNotNull);
        if ( (nullOrNotNull[0] & (byte)(1)) == 0 ) {
            value = (SimplePrice)in.readObject();
        } else {
            value = null;
        }
    }

    /**
     * @param out Param
     * @throws IOException Exception
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if ( value == null ) {
            // A null price writes the flag byte 0x01 and no object after it, which is the case
            // readExternal checks for before reading.
            nullOrNotNull[0] |= (byte)(1);
        }
        out.write(nullOrNotNull);
        if ( value != null ) {
            out.writeObject(value);
        }
    }

}
