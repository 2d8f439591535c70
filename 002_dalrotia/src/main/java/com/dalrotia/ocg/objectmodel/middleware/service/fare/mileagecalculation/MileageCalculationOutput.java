/*
 * Carries the raw result string of a mileage calculation together with the MileageCalculationInput
 * that produced it. Visitor traversal goes on into that input, and equals and hashCode compare
 * both fields. The external form is one flag byte followed by each non-null field written with
 * writeObject, in the same order readExternal reads them.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class MileageCalculationOutput
        extends EntityImpl
        implements Output {

    /**
     * Visited as a child of this output, and shared rather than copied when this output is cloned.
     */
    private MileageCalculationInput input;
    private String rawMileageCalculationOutput;

    public MileageCalculationInput getInput() {
        return this.input;
    }

    public void setInput(MileageCalculationInput input) {
        this.input = input;
    }

    public String getRawMileageCalculationOutput() {
        return this.rawMileageCalculationOutput;
    }

    public void setRawMileageCalculationOutput(String rawMileageCalculationOutput) {
        this.rawMileageCalculationOutput = rawMileageCalculationOutput;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.input != null) {
            this.input.accept(visitor);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        MileageCalculationOutput copy = (MileageCalculationOutput) super.clone();
        // The clone points to the same input instance as the original, so changing that input's
        // lists through either object affects both.
        copy.input = this.input;
        return copy;
    }

    public boolean equals(Object object) {
        if (object == null || !(object instanceof MileageCalculationOutput)) {
            return false;
        }
        boolean eq = true;
        MileageCalculationOutput other = (MileageCalculationOutput) object;
        // The comparisons are null-safe: two nulls are equal, and null never equals a non-null
        // value.
        eq = eq && (this.input == null ? other.input == null : this.input.equals(other.input));
        eq = eq && (this.rawMileageCalculationOutput == null ? other.rawMileageCalculationOutput == null : this.rawMileageCalculationOutput.equals(other.rawMileageCalculationOutput));
        return eq;
    }

    public int hashCode() {
        // Null fields add 0, which keeps the hash consistent with equals. With both fields null
        // the result is 314159.
        int hc = 314159;
        hc += this.input == null ? 0 : this.input.hashCode();
        hc += this.rawMileageCalculationOutput == null ? 0 : this.rawMileageCalculationOutput.hashCode();
        return hc;
    }

    /**
     * Bit 1 set means there is no input and bit 2 set means there is no raw string. Only the
     * fields marked present are read, in the order input then string.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            this.input = (MileageCalculationInput) in.readObject();
        } else {
            this.input = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            this.rawMileageCalculationOutput = (String) in.readObject();
        } else {
            this.rawMileageCalculationOutput = null;
        }
    }

    /**
     * For example, an input with no raw string writes flag byte 2 followed by the input object
     * alone.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte nullOrNotNull[] = new byte[1];
        if (this.input == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.rawMileageCalculationOutput == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (this.input != null) {
            out.writeObject(this.input);
        }
        if (this.rawMileageCalculationOutput != null) {
            out.writeObject(this.rawMileageCalculationOutput);
        }
    }
}
