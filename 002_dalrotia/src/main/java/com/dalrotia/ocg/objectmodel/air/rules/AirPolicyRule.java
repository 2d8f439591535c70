/*
 * Abstract air-specific layer over PolicyRule that adds no fields. It limits equals to
 * AirPolicyRule instances and inserts one zero flag byte into the externalized form after
 * PolicyRule's data.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.ocg.objectmodel.common.rules.PolicyRule;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class AirPolicyRule extends PolicyRule {

    public void accept(final Visitor visitor) {
        if (visitor == null) return;
        if (visitor.visit(this) == false) return;
        visitChildren(visitor);
    }

    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object object) {
        if (object == null || object instanceof AirPolicyRule == false) return false;
        return super.equals(object);
    }

    /**
     * The byte carries no bits but must be read to keep the stream aligned. Subclasses read their
     * own flag byte right after it.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
    }

    /**
     * Writes the zero byte that readExternal consumes. Removing it from either side would misalign
     * every subclass's data.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        out.write(nullOrNotNull);
    }

}
