/*
 * Holds a reason-for-issuance sub-entry: a description and a sub-code, both nullable strings.
 * Equality and hashing compare only those two values. accept gives a visitor the chance to inspect
 * the object and to cut off the inherited child walk. Serialization writes a flag byte for null
 * fields, then description and sub-code when present. Reading must follow that same order.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class ReasonForIssuanceSub extends EntityImpl {

    private String description;
    private String subCode;

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(final String subCode) {
        this.subCode = subCode;
    }

    /**
     * No-op for a null visitor. If visit returns false, children are skipped.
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
     * Plain EntityImpl clone. The string fields are immutable, so sharing them is fine.
     */
    public Object clone () throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Compares description and subCode with null-aware checks only.
     */
    public boolean equals(final Object object) {
        if ((object == null) ||
                !(object instanceof ReasonForIssuanceSub)) {
            return false;
        }
        boolean eq = true;
        final ReasonForIssuanceSub other = (ReasonForIssuanceSub) object;
        eq = eq &&
                (description == null ? other.description == null : description.equals(other.description));
        eq = eq &&
                (subCode == null ? other.subCode == null : subCode.equals(other.subCode));
        return eq;
    }

    /**
     * Order-free sum over 314159, so equal objects hash equally. Overflow simply wraps.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (description == null ? 0 : description.hashCode());
        hc += (subCode == null ? 0 : subCode.hashCode());
        return hc;
    }

    /**
     * Bit 0x1 belongs to description and 0x2 to subCode. A clear bit means that string is the next
     * object in the stream.
     */
    public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0)
        {
            description = (String)in.readObject();
        }
        else
        {
            description = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0)
        {
            subCode = (String)in.readObject();
        }
        else
        {
            subCode = null;
        }
    }

    /**
     * Description is written before subCode. For example, a subCode-only object writes flag 0x1
     * and then the subCode string.
     */
    public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {
        final byte[] nullOrNotNull = new byte[1];
        if (description == null)
        {
            nullOrNotNull[0] |= 0x1;
        }
        if (subCode == null)
        {
            nullOrNotNull[0] |= 0x2;
        }
        out.write(nullOrNotNull);
        if (description != null)
        {
            out.writeObject(description);
        }
        if (subCode != null)
        {
            out.writeObject(subCode);
        }
    }


}
