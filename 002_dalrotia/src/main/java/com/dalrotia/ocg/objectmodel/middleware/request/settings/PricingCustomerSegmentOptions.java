/*
 * Holds an optional list of AwardAccountCustomerSegmentOption entries and gives list-style access,
 * visitor traversal, copying, equality and an externalized form. The list field stays null until
 * the first add, and every accessor treats null as an empty list. Only writeExternal and
 * readExternal keep null and empty apart. Visiting goes first through the superclass's children
 * and then through each non-null option in list order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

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

public class PricingCustomerSegmentOptions extends EntityImpl {
    /**
     * Null until the first add or a non-null read; the only list this class creates is an
     * ArrayList, whose public clone method clone depends on.
     */
    private List awardAccountOptions;

    public int getAwardAccountOptionsSize() {
        if (awardAccountOptions == null) {
            return 0;
        }
        return awardAccountOptions.size();
    }

    public boolean isAwardAccountOptionsEmpty() {
        if (awardAccountOptions == null) {
            return true;
        }
        return awardAccountOptions.isEmpty();
    }

    public void clearAwardAccountOptions() {
        if (awardAccountOptions == null) {
            return;
        }
        awardAccountOptions.clear();
    }

    public boolean containsAwardAccountOption(final AwardAccountCustomerSegmentOption awardAccountOption) {
        if (awardAccountOptions == null) {
            return false;
        }
        return awardAccountOptions.contains(awardAccountOption);
    }

    /**
     * When the list exists this is its live iterator, so a removal made through it changes this
     * object.
     */
    public Iterator getAwardAccountOptionsIterator() {
        if (awardAccountOptions == null) {
            return EmptyIterator.getInstance();
        }
        return awardAccountOptions.iterator();
    }

    /**
     * Creates the list on demand and accepts null and duplicate entries; ArrayList.add always
     * returns true.
     */
    public boolean addAwardAccountOption(final AwardAccountCustomerSegmentOption awardAccountOption) {
        if (awardAccountOptions == null) {
            awardAccountOptions = new ArrayList();
        }
        return awardAccountOptions.add(awardAccountOption);
    }

    public boolean removeAwardAccountOption(final AwardAccountCustomerSegmentOption awardAccountOption) {
        if (awardAccountOptions == null) {
            return false;
        }
        return awardAccountOptions.remove(awardAccountOption);
    }

    /**
     * A null list throws IndexOutOfBoundsException, the same failure an empty list gives for any
     * index.
     */
    public AwardAccountCustomerSegmentOption getAwardAccountOptionAt(final int index) {
        if (awardAccountOptions == null) {
            throw new IndexOutOfBoundsException();
        }
        return (AwardAccountCustomerSegmentOption) awardAccountOptions.get(index);
    }

    /**
     * With no list only index 0 is accepted, as on an empty ArrayList; index 1, for example,
     * throws before any list is created, so the field stays null.
     */
    public void addAwardAccountOptionAt(final int index, final AwardAccountCustomerSegmentOption awardAccountOption) {
        if (awardAccountOptions == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            awardAccountOptions = new ArrayList();
        }
        awardAccountOptions.add(index, awardAccountOption);
    }

    public AwardAccountCustomerSegmentOption removeAwardAccountOptionAt(final int index) {
        if (awardAccountOptions == null) {
            throw new IndexOutOfBoundsException();
        }
        return (AwardAccountCustomerSegmentOption) awardAccountOptions.remove(index);
    }

    public void sortAwardAccountOptions(final Comparator cmp) {
        if (awardAccountOptions == null) {
            return;
        }
        Collections.sort(awardAccountOptions, cmp);
    }

    /**
     * A false return from visitor.visit stops the descent, so neither the superclass's children
     * nor the options are visited.
     */
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Null entries, which add and readExternal can both store, are skipped rather than visited.
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);

        if (awardAccountOptions != null) {
            Iterator itAwardAccountOptions = awardAccountOptions.iterator();
            while (itAwardAccountOptions.hasNext()) {
                Visitable visitable = (AwardAccountCustomerSegmentOption) itAwardAccountOptions.
                        next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * The copy gets its own list through a reflective call to the list's public clone, but it
     * shares the option objects, so changes inside an option show in both. Any reflective failure
     * is rethrown as CloneNotSupportedException with only its message.
     */
    public Object clone() throws CloneNotSupportedException {
        PricingCustomerSegmentOptions copy = (PricingCustomerSegmentOptions) super.clone();

        if (awardAccountOptions != null) {
            try {
                copy.awardAccountOptions = (List) awardAccountOptions.getClass().getMethod("clone").invoke(awardAccountOptions);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Null and empty lists compare equal, e.g. an object that never had an add equals one whose
     * only option was added and then removed; non-empty lists compare element by element in order.
     */
    public boolean equals(final Object object) {
        if (object == null || !(object instanceof PricingCustomerSegmentOptions)) {
            return false;
        }
        boolean eq = true;
        PricingCustomerSegmentOptions other = (PricingCustomerSegmentOptions) object;

        if (awardAccountOptions == null) {
            eq = eq && (other.awardAccountOptions == null || other.awardAccountOptions.isEmpty());
        }
        else if (other.awardAccountOptions == null) {
            eq = eq && (awardAccountOptions == null || awardAccountOptions.isEmpty());
        }
        else {
            eq = eq && awardAccountOptions.equals(other.awardAccountOptions);
        }


        return eq;
    }

    /**
     * Null and empty lists both add 0, which keeps the hash consistent with equals; both objects
     * in the equals example hash to 314159.
     */
    public int hashCode() {
        int hc = 314159;

        hc += (awardAccountOptions == null || awardAccountOptions.isEmpty()) ? 0 : awardAccountOptions.hashCode();



        return hc;
    }

    /**
     * Mirrors writeExternal: a set low bit in the flag byte means a null list, else an int count
     * follows, then for each entry a presence boolean and the object only when present. An
     * existing list is kept, and the entries read are appended to it.
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            if (awardAccountOptions == null) {
                awardAccountOptions = new ArrayList();
            }
            int awardAccountOptionsLength = in.readInt();
            for (int i = 0; i < awardAccountOptionsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    AwardAccountCustomerSegmentOption awardAccountOption = (AwardAccountCustomerSegmentOption) in.readObject();
                    awardAccountOptions.add(awardAccountOption);
                }
                else {
                    awardAccountOptions.add(null);
                }
            }
        }
        else {
            awardAccountOptions = null;
        }
    }

    /**
     * Example: a null list writes only the byte 0x01, an empty list writes 0x00 and the int 0, and
     * the list [a, null] writes 0x00, 2, true, a, false.
     */
    public void writeExternal(final ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (awardAccountOptions == null) {
            nullOrNotNull[0] |= 0x1;
        }

        out.write(nullOrNotNull);

        if (awardAccountOptions != null) {
            out.writeInt(awardAccountOptions.size());
            Iterator it = awardAccountOptions.iterator();
            while (it.hasNext()) {
                AwardAccountCustomerSegmentOption awardAccountOption = (AwardAccountCustomerSegmentOption) it.next();
                boolean b = awardAccountOption != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(awardAccountOption);
                }
            }
        }
    }

}
