package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Implemented {@link com.dalrotia.ocg.objectmodel.Entity} interface.
 */
public class OBFeesBreakDown extends EntityImpl {
    /**
     * Fields are nullable; every null is carried through equals, hashCode and the external form as
     * its own state.
     */
    private Float amount;

    private String currency;

    private String description;

    private String type;

    private String state;

    /**
     * @return amount
     */
    public Float getAmount() {
        return amount;
    }

    /**
     * @param newAmount the amount to set
     */
    public void setAmount(Float newAmount) {
        amount = newAmount;
    }

    /**
     * @return currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @param newCurrency the currency to set
     */
    public void setCurrency(String newCurrency) {
        currency = newCurrency;
    }

    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param newDescription the description to set
     */
    public void setDescription(String newDescription) {
        description = newDescription;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * @param newType the type to set
     */
    public void setType(String newType) {
        type = newType;
    }

    /**
     * @return state
     */
    public String getState() {
        return state;
    }

    /**
     * @param newState the state to set
     */
    public void setState(String newState) {
        state = newState;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * @return a clone of this with the same values
     * @throws CloneNotSupportedException if the object's class does not support the java.lang.Cloneable interface.
     *             Subclasses that override the clone method can also throw this exception to indicate that an instance
     *             cannot be cloned.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is enough because Float and String are immutable, so sharing them cannot
        // leak changes.
        return super.clone();
    }

    /**
     * @param object the object to compare \'this\' with.
     * @return true if and only if both objects are instances of the same class and have the same values.
     */
    @Override
    public boolean equals(final Object object) {
        boolean eq = true;

        if ((object == null) || !(object instanceof OBFeesBreakDown)) {
            return false;
        }

        final OBFeesBreakDown other = (OBFeesBreakDown) object;

        // Each field is compared null-safely: two nulls match, and a null never matches a value.
        eq &= (this.amount == null) ? (other.amount == null) : this.amount.equals(other.amount);
        eq &= (this.currency == null) ? (other.currency == null) : this.currency.equals(other.currency);
        eq &= (this.description == null) ? (other.description == null) : this.description.equals(other.description);
        eq &= (this.type == null) ? (other.type == null) : this.type.equals(other.type);
        eq &= (this.state == null) ? (other.state == null) : this.state.equals(other.state);

        return eq;
    }

    /**
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // The hash is the sum of the same five fields equals compares, with 0 for a null, so equal
        // objects hash alike.
        int hc = 314159;

        hc += (this.amount == null) ? 0 : this.amount.hashCode();
        hc += (this.currency == null) ? 0 : this.currency.hashCode();
        hc += (this.description == null) ? 0 : this.description.hashCode();
        hc += (this.type == null) ? 0 : this.type.hashCode();
        hc += (this.state == null) ? 0 : this.state.hashCode();

        return hc;
    }

    /**
     * Reads the layout writeExternal produces: one header byte, then one object for each field
     * whose bit is clear.
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // A set bit means the field was null and nothing follows for it; bits 1, 2, 4, 8 and 16
        // must stay matched to the same fields and order as in writeExternal.
        if ((nullOrNotNull[0] & 1) == 0) {
            this.amount = (java.lang.Float) in.readObject();
        } else {
            this.amount = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            this.currency = (java.lang.String) in.readObject();
        } else {
            this.currency = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            this.description = (java.lang.String) in.readObject();
        } else {
            this.description = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            this.type = (java.lang.String) in.readObject();
        } else {
            this.type = null;
        }
        if ((nullOrNotNull[0] & 16) == 0) {
            this.state = (java.lang.String) in.readObject();
        } else {
            this.state = null;
        }
    }

    /**
     * Header bits mark null fields. For example, amount and state null gives 1 | 16 = 17, followed
     * by currency, description and type only.
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        final byte[] nullOrNotNull = new byte[1];

        if (this.amount == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.currency == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.description == null) {
            nullOrNotNull[0] |= 4;
        }
        if (this.type == null) {
            nullOrNotNull[0] |= 8;
        }
        if (this.state == null) {
            nullOrNotNull[0] |= 16;
        }
        // The header must go out before any field, since the reader needs it to know which objects
        // follow.
        out.write(nullOrNotNull);

        if (this.amount != null) {
            out.writeObject(this.amount);
        }
        if (this.currency != null) {
            out.writeObject(this.currency);
        }
        if (this.description != null) {
            out.writeObject(this.description);
        }
        if (this.type != null) {
            out.writeObject(this.type);
        }
        if (this.state != null) {
            out.writeObject(this.state);
        }
    }

}
