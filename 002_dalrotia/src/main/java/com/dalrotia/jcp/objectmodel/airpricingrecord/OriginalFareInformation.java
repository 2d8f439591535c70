/*
 * Holds a currency code and an ordered, lazily created list of PricingRecordAmount entries, with
 * list helpers that treat a missing list as an empty one. A visitor reaches this object first and
 * then each non-null price. Equality and hashing also count a null list and an empty list as the
 * same. writeExternal and readExternal share a one-byte null mask followed by the present fields,
 * so both must keep the same bit assignments and field order. clone gives the copy its own list
 * object holding the same price references.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class OriginalFareInformation extends EntityImpl implements Entity {
    private String currency;
    /**
     * Stays null until addPrice or addPriceAt first needs it, or until readExternal finds a list
     * in the stream; it is only ever created as an ArrayList here.
     */
    private List prices;
    
    public OriginalFareInformation() {
    }
    public String getCurrency() {
        return currency;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public int getPricesSize() {
        if (prices == null) {
            return 0;
        }
        return prices.size();
    }
    public boolean isPricesEmpty() {
        if (prices == null) {
            return true;
        }
        return prices.isEmpty();
    }
    public void clearPrices() {
        if (prices == null) {
            return;
        }
        prices.clear();
    }
    public boolean containsPrice(PricingRecordAmount price) {
        if (prices == null) {
            return false;
        }
        return prices.contains(price);
    }
    public Iterator getPricesIterator() {
        if (prices == null) {
            // A null list yields the EmptyIterator instance, so no list is allocated just to
            // iterate nothing.
            return EmptyIterator.getInstance();
        }
        return prices.iterator();
    }
    public boolean addPrice(PricingRecordAmount price) {
        if (prices == null) {
            prices = new ArrayList();
        }
        return prices.add(price);
    }
    public boolean removePrice(PricingRecordAmount price) {
        if (prices == null) {
            return false;
        }
        return prices.remove(price);
    }
    public PricingRecordAmount getPriceAt(int index) {
        // A missing list behaves like an empty one, so every index is out of range.
        if (prices == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingRecordAmount)prices.get(index);
    }
    public void addPriceAt(int index, PricingRecordAmount price) {
        // On a missing list only index 0 is valid, which matches what ArrayList.add(index, e)
        // accepts on an empty list; for example, addPriceAt(1, p) throws here before any list is
        // created.
        if (prices == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            prices = new ArrayList();
        }
        prices.add(index, price);
    }
    public PricingRecordAmount removePriceAt(int index) {
        if (prices == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingRecordAmount)prices.remove(index);
    }
    public void sortPrices(Comparator cmp) {
        if (prices == null) {
            return;
        }
        Collections.sort(prices, cmp);
    }
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from visit stops the walk, so neither the superclass children nor the
        // prices are visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (prices != null) {
            Iterator itPrices = prices.iterator();
            while (itPrices.hasNext()) {
                Visitable visitable = (PricingRecordAmount)itPrices.next();
                // Null entries can be stored by addPrice and by readExternal; they are skipped
                // rather than visited.
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }
    public Object clone() throws CloneNotSupportedException {
        OriginalFareInformation copy = (OriginalFareInformation)super.clone();
        if (prices != null) {
            try {
                // Invokes the list's own clone reflectively on its runtime class; for an ArrayList
                // this gives a new list with the same price references, so adding or removing
                // prices on the copy leaves the original list alone. Any failure is rethrown as
                // CloneNotSupportedException carrying the cause's message.
                copy.prices = (List)prices.getClass().getMethod("clone").invoke(prices);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }
    public boolean equals(Object object) {
        if (object == null || !(object instanceof OriginalFareInformation)) {
            return false;
        }
        boolean eq = true;
        OriginalFareInformation other = (OriginalFareInformation)object;
        eq = eq && (this.currency == null ? other.currency == null : this.currency.equals(other.currency));
        // A null list on one side matches an empty list on the other, so an object that never had
        // prices equals one whose prices were cleared.
        if (this.prices == null) {
            eq = eq && (other.prices == null || other.prices.isEmpty());
        } else if (other.prices == null) {
            eq = eq && (this.prices == null || this.prices.isEmpty());
        } else {
            eq = eq && this.prices.equals(other.prices);
        }
        return eq;
    }
    public int hashCode() {
        int hc = 314159;
        hc += currency == null ? 0 : currency.hashCode();
        // An empty list contributes 0, the same as a null list, which keeps the hash consistent
        // with equals treating the two alike.
        hc += prices == null || prices.isEmpty() ? 0 : prices.hashCode();
        return hc;
    }
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // currency
        if ((nullOrNotNull[0] & 0x01) == 0) {
            currency = (String)in.readObject();
        } else {
            currency = null;
        }
        // prices
        if ((nullOrNotNull[0] & 0x02) == 0) {
            // An existing list is reused, so the entries read here are appended after whatever it
            // already holds.
            if (prices == null) {
                prices = new ArrayList();
            }
            int pricesLength = in.readInt();
            for (int i = 0; i < pricesLength; i++) {
                // Each element is preceded by a flag telling whether a PricingRecordAmount object
                // follows or the slot was null.
                boolean b = in.readBoolean();
                if (b) {
                    PricingRecordAmount price = (PricingRecordAmount)in.readObject();
                    prices.add(price);
                } else {
                    prices.add(null);
                }
            }
        } else {
            prices = null;
        }
    }
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        // currency0
        if (currency == null) {
            nullOrNotNull[0] |= 0x01;
        } 
        // prices
        if (prices == null) {
            nullOrNotNull[0] |= 0x02;
        }
        // Example: with the currency set and two prices, the second of them null, the stream gets
        // mask 0x00, the currency string, int 2, true followed by the first price object, and then
        // false alone.
        out.write(nullOrNotNull);
        // currency
        if (currency != null) {
            out.writeObject(currency);
        }
        // prices
        if (prices != null) {
            out.writeInt(prices.size());
            Iterator it = prices.iterator();
            while (it.hasNext()) {
                PricingRecordAmount price = (PricingRecordAmount)it.next();
                boolean b = price != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(price);
                }
            }
        }
    }
}
