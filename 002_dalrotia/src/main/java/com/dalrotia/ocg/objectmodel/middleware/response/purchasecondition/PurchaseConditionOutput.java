/*
 * Holds one list of ItineraryPC entries and offers list-style operations on it (size, contains,
 * add, remove, indexed access, sort) that treat a never-created list as empty. The list stays null
 * until an add or readExternal creates it. Visitor traversal, cloning, equality, hashing and
 * externalization all work through this single list. Equality and hashing treat null and empty
 * alike, while the serialized form keeps the difference in a header bit.
 */
package com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * <b>Classe PurchaseCondition Output</b><br>
 * SÃ©quence superRef : EntityImpl<br>
 * 
 * 
 */
public class PurchaseConditionOutput
        extends EntityImpl
        implements ErrorBindable, Output, Entity {

    /**
     * Null until addItinerary, addItineraryAt or readExternal creates it as an ArrayList. It may
     * contain null entries, which visitChildren skips and writeExternal marks with a false flag.
     */
    private List itineraries;

    public int getItinerariesSize() {
        if (this.itineraries == null) {
            return 0;
        }
        return this.itineraries.size();
    }

    public boolean isItinerariesEmpty() {
        if (this.itineraries == null) {
            return true;
        }
        return this.itineraries.isEmpty();
    }

    public void clearItineraries() {
        if (this.itineraries == null) {
            return;
        }
        this.itineraries.clear();
    }

    public boolean containsItinerary(ItineraryPC itinerary) {
        if (this.itineraries == null) {
            return false;
        }
        return this.itineraries.contains(itinerary);
    }

    /**
     * Returns the live list iterator, so removing through it changes this object. When no list
     * exists it returns EmptyIterator.getInstance() instead.
     */
    public Iterator getItinerariesIterator() {
        if (this.itineraries == null) {
            return EmptyIterator.getInstance();
        }
        return this.itineraries.iterator();
    }

    /**
     * Creates the list on first add. A null itinerary is accepted and stored.
     */
    public boolean addItinerary(ItineraryPC itinerary) {
        if (this.itineraries == null) {
            this.itineraries = new ArrayList();
        }
        return this.itineraries.add(itinerary);
    }

    public boolean removeItinerary(ItineraryPC itinerary) {
        if (this.itineraries == null) {
            return false;
        }
        return this.itineraries.remove(itinerary);
    }

    /**
     * Without a list, any index throws IndexOutOfBoundsException, as an empty list would.
     * Otherwise get(index) requires 0 <= index < size.
     */
    public ItineraryPC getItineraryAt(int index) {
        if (this.itineraries == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ItineraryPC) this.itineraries.get(index);
    }

    /**
     * Only index 0 is accepted while the list does not exist, matching insertion into an empty
     * list. For example, addItineraryAt(0, x) on a fresh object creates a one-element list, while
     * index 1 throws.
     */
    public void addItineraryAt(int index, ItineraryPC itinerary) {
        if (this.itineraries == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.itineraries = new ArrayList();
        }
        this.itineraries.add(index, itinerary);
    }

    public ItineraryPC removeItineraryAt(int index) {
        if (this.itineraries == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ItineraryPC) this.itineraries.remove(index);
    }

    /**
     * Sorts in place with Collections.sort and does nothing when the list was never created. With
     * a null comparator the itineraries must be Comparable.
     */
    public void sortItineraries(Comparator cmp) {
        if (this.itineraries == null) {
            return;
        }
        Collections.sort(this.itineraries, cmp);
    }

    /**
     * Visits this object first and descends only when visit returns true. A null visitor does
     * nothing.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /**
     * Visits superclass children before the itineraries, which are walked in list order with null
     * entries skipped.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.itineraries != null) {
            Iterator itItineraries = this.itineraries.iterator();
            while (itItineraries.hasNext()) {
                Visitable visitable = (ItineraryPC) itItineraries.next();
                if ((visitable != null)) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Reflectively calls the list's own clone, giving the copy a separate list that still refers
     * to the same ItineraryPC objects. Any reflection failure becomes a CloneNotSupportedException
     * with the cause's message.
     */
    public Object clone() throws CloneNotSupportedException {
        PurchaseConditionOutput copy = (PurchaseConditionOutput) super.clone();
        if (this.itineraries != null) {
            try {
                Method clone = this.itineraries.getClass().getMethod(
                        "clone",
                        null);
                copy.itineraries = (List) clone.invoke(this.itineraries, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Compares only the itinerary list, and a null list matches an empty one. Otherwise
     * List.equals compares the elements pairwise in order.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof PurchaseConditionOutput)) {
            return false;
        }
        boolean eq = true;
        PurchaseConditionOutput other = (PurchaseConditionOutput) object;
        if (this.itineraries == null) {
            eq = eq
                    && ((other.itineraries == null) || other.itineraries
                            .isEmpty());
        } else if (other.itineraries == null) {
            eq = eq
                    && ((this.itineraries == null) || this.itineraries
                            .isEmpty());
        } else {
            eq = eq && this.itineraries.equals(other.itineraries);
        }
        return eq;
    }

    /**
     * A null list and an empty list both contribute 0, so objects that equals treats as equal get
     * the same hash.
     */
    public int hashCode() {
        int hc = 314159;
        hc += ((this.itineraries == null) || this.itineraries.isEmpty()) ? 0
                : this.itineraries.hashCode();
        return hc;
    }

    /**
     * A set header bit 0x1 means the list was null when written. Otherwise an int count follows,
     * then for each element a boolean presence flag and, when the flag is true, the object.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means the list was present when written, even if empty. The list is created
        // when absent, so a count of 0 still leaves a non-null list.
        if ((nullOrNotNull[0] & 0x1) == 0) {
            if (this.itineraries == null) {
                this.itineraries = new ArrayList();
            }
            int itinerariesLength = in.readInt();
            for (int i = 0; i < itinerariesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    ItineraryPC itinerary = (ItineraryPC) in.readObject();
                    this.itineraries.add(itinerary);
                } else {
                    this.itineraries.add(null);
                }
            }
        } else {
            this.itineraries = null;
        }
    }

    /**
     * Example: itineraries [I1, null] write header 0x0, int 2, true, I1, false. A null list writes
     * only the header byte 0x1.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (this.itineraries == null) {
            nullOrNotNull[0] |= 0x1;
        }
        out.write(nullOrNotNull);
        if (this.itineraries != null) {
            out.writeInt(this.itineraries.size());
            Iterator it = this.itineraries.iterator();
            while (it.hasNext()) {
                ItineraryPC itinerary = (ItineraryPC) it.next();
                boolean b = (itinerary != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(itinerary);
                }
            }
        }
    }

}
