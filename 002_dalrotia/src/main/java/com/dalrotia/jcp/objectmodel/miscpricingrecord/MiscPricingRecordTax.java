/*
 * Holds one tax line of a miscellaneous pricing record: a nullable amount, code and currency.
 * Equality and hashing depend only on those three values. Visitors reach it through accept, which
 * passes control to the EntityImpl child walk only when the visitor asks to continue.
 * writeExternal and readExternal must stay in step. Both use one leading flag byte, then the
 * non-null fields in the order amount, code, currency.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class MiscPricingRecordTax extends EntityImpl {

    private Float amount;
    private String code;
    private String currency;

    public Float getAmount() {
        return amount;
    }

    public void setAmount(final Float amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    /**
     * A null visitor is ignored. If visit returns false the walk stops at this node and no
     * children are visited.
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
        return super.clone();
    }

    /**
     * Compares only the three fields and never calls super.equals. Float.equals compares bit
     * patterns, so two NaN amounts count as equal while 0.0f and -0.0f do not.
     */
    public boolean equals(final Object object) {
        if ((object == null) ||
                !(object instanceof MiscPricingRecordTax)) {
            return false;
        }
        boolean eq = true;
        final MiscPricingRecordTax other = (MiscPricingRecordTax) object;
        eq = eq &&
                (amount == null ? other.amount == null : amount.equals(other.amount));
        eq = eq &&
                (code == null ? other.code == null : code.equals(other.code));
        eq = eq &&
                (currency == null ? other.currency == null : currency.equals(other.currency));
        return eq;
    }

    /**
     * Adds each field's hash to 314159, so equal objects get equal codes. The sum ignores field
     * order, can wrap on overflow, and is exactly 314159 when all three fields are null.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (amount == null ? 0 : amount.hashCode());
        hc += (code == null ? 0 : code.hashCode());
        hc += (currency == null ? 0 : currency.hashCode());
        return hc;
    }

    public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means the value follows in the stream. Reads must keep the write order, or
        // later fields receive the wrong objects and the casts fail.
        if ((nullOrNotNull[0] & 0x1) == 0)
        {
            amount = (Float)in.readObject();
        }
        else
        {
            amount = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0)
        {
            code = (String)in.readObject();
        }
        else
        {
            code = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0)
        {
            currency = (String)in.readObject();
        }
        else
        {
            currency = null;
        }
    }

    public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {
        // Bit 0x1 marks a null amount, 0x2 a null code and 0x4 a null currency. For example, a
        // record with only code set writes flag 0x5 followed by just the code string.
        final byte[] nullOrNotNull = new byte[1];
        if (amount == null)
        {
            nullOrNotNull[0] |= 0x1;
        }
        if (code == null)
        {
            nullOrNotNull[0] |= 0x2;
        }
        if (currency == null)
        {
            nullOrNotNull[0] |= 0x4;
        }
        out.write(nullOrNotNull);
        if (amount != null)
        {
            out.writeObject(amount);
        }
        if (code != null)
        {
            out.writeObject(code);
        }
        if (currency != null)
        {
            out.writeObject(currency);
        }
    }


}
