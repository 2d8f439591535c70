/*
 * Holds a paper reason-for-issuance code and description as nullable strings. The two strings
 * alone decide equality and hashing. Traversal goes through accept, which lets the visitor stop
 * before the inherited child walk. The externalized form is one flag byte marking null fields,
 * followed by the non-null strings. Code is always written before description, and reading expects
 * the same order.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class ReasonForIssuancePaper extends EntityImpl {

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
     * A null visitor is ignored. When visit returns false, visitChildren is not called.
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

    /**
     * Returns the EntityImpl clone. Both fields are immutable strings, so the copy can share them.
     */
    public Object clone () throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Checks only code and description. Two objects that both have null fields are equal.
     */
    public boolean equals(final Object object) {
        if ((object == null) ||
                !(object instanceof ReasonForIssuancePaper)) {
            return false;
        }
        boolean eq = true;
        final ReasonForIssuancePaper other = (ReasonForIssuancePaper) object;
        eq = eq &&
                (code == null ? other.code == null : code.equals(other.code));
        eq = eq &&
                (description == null ? other.description == null : description.equals(other.description));
        return eq;
    }

    /**
     * Adds the field hashes to 314159. For example, null code and null description give 314159.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (code == null ? 0 : code.hashCode());
        hc += (description == null ? 0 : description.hashCode());
        return hc;
    }

    /**
     * A set bit means the field was null when written, so it is cleared here instead of read from
     * the stream.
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
     * Bit 0x1 marks a null code and 0x2 a null description. With both null, flag 0x3 is written
     * and no strings follow.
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
