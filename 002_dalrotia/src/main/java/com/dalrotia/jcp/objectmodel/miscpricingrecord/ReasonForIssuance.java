/*
 * Holds a reason-for-issuance code and its description, both nullable strings. Equality and
 * hashing compare only these strings. Visitors see it through accept, which defers to the
 * EntityImpl child walk when the visitor continues. Serialization writes one null-flag byte, then
 * code and description when present. Reading consumes them in the same order.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class ReasonForIssuance extends EntityImpl {

    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Ignores a null visitor, and skips the children when visit returns false.
     */
    public void accept (final Visitor visitor) {
        if (visitor == null) {
            return ;
        }

        if (!visitor.visit(this)) {
            return ;
        }

        visitChildren(visitor);
    }

    public void visitChildren (final Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone () throws CloneNotSupportedException
    {
        // super.clone yields a field-by-field copy. Strings are immutable, so sharing code and
        // description with the original is harmless.
        final ReasonForIssuance copy = (ReasonForIssuance)super.clone();
        copy.code = code;

        return copy;
    }

    /**
     * Compares code and description with null-aware checks and does not involve super.equals.
     */
    public boolean equals(final Object object) {
        if ((object == null) ||
                !(object instanceof ReasonForIssuance)) {
            return false;
        }
        boolean eq = true;
        final ReasonForIssuance other = (ReasonForIssuance) object;
        eq = eq &&
                (code == null ? other.code == null : code.equals(other.code));
        eq = eq &&
                (description == null ? other.description == null : description.equals(other.description));
        return eq;
    }

    /**
     * Adds each string's hash to 314159. Swapping code and description therefore gives the same
     * hash, and an object with both fields null hashes to 314159.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (code == null ? 0 : code.hashCode());
        hc += (description == null ? 0 : description.hashCode());
        return hc;
    }

    /**
     * Each clear flag bit means a string follows. Bit 0x1 covers code and 0x2 covers description,
     * matching writeExternal.
     */
    public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0)
        {
            code = (String)in.readObject();
        }
        else
        {
            code = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0)
        {
            description = (String)in.readObject();
        }
        else
        {
            description = null;
        }
    }

    /**
     * A record with a null code and a set description writes flag 0x1, then only the description.
     */
    public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {

        final byte[] nullOrNotNull = new byte[1];
        if (code == null)
        {
            nullOrNotNull[0] |= 0x1;
        }
        if (description == null)
        {
            nullOrNotNull[0] |= 0x2;
        }
        out.write(nullOrNotNull);
        if (code != null)
        {
            out.writeObject(code);
        }
        if (description != null)
        {
            out.writeObject(description);
        }
    }


}
