/*
 * Value object for an amount, its currency and a type constant from an enum chosen by the
 * subclass. equals and hashCode rest on the same three fields, accept lets a visitor look at the
 * object before its children, and readExternal and writeExternal store the three fields as objects
 * in one fixed order.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;

/**
 * An amount of a pricing record: the amount, its currency and its type, the type enum being
 * given by the subclass (pricing record amount, reissue amount).
 *
 * @param <T> the enum of the amount types
 */
public class GenericPricingRecordAmount<T extends Enum<T>> extends EntityImpl {
    protected BigDecimal amount;
    protected String currency;
    protected T type;

    public BigDecimal getAmount() {
        return amount;
    }
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
    public String getCurrency() {
        return currency;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public T getType() {
        return type;
    }
    public void setType(T type) {
        this.type = type;
    }
    /**
     * A null visitor does nothing; a visitor returning false from visit skips the children.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    public boolean equals(Object object) {
        // Exact class comparison means two subclasses, even with equal fields, are never equal.
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        GenericPricingRecordAmount<?> other = (GenericPricingRecordAmount<?>)object;
        // Amounts use BigDecimal.equals, which counts scale, so 1.0 and 1.00 differ; types compare
        // with == because enum constants are unique.
        return (amount == null ? other.amount == null : amount.equals(other.amount))
            && (currency == null ? other.currency == null : currency.equals(other.currency))
            && type == other.type;
    }
    public int hashCode() {
        // Adds the hashes of the three fields that equals compares to a fixed base, so equal
        // objects hash alike; a null field adds 0.
        int hc = 314159;
        hc += amount == null ? 0 : amount.hashCode();
        hc += currency == null ? 0 : currency.hashCode();
        hc += type == null ? 0 : type.hashCode();
        return hc;
    }
    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads in the order writeExternal writes: amount, currency, type.
        amount = (BigDecimal)in.readObject();
        currency = (String)in.readObject();
        // The cast to T is unchecked, so the enum read back is not verified against the subclass's
        // type.
        type = (T)in.readObject();
    }
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(amount);
        out.writeObject(currency);
        out.writeObject(type);
    }
}
