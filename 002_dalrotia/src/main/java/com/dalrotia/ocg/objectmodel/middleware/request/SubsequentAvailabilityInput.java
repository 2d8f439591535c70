package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.ServiceTransaction;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Request entity with a list of service transactions, one core input delta and a list of
 * preference deltas. Both lists stay null until first needed, and most methods treat a null list
 * like an empty one. Serialization still keeps null and empty apart.
 */
public class SubsequentAvailabilityInput extends EntityImpl
    implements Input, Entity {
    private List availabilityTransactions;
    private CoreAvailabilityInputDelta coreInputDelta;
    private List preferenceDelta;

    /*
     * Methods for property <code>availabilityTransactions</code>.
     */
    /**
     * Returns the number of objects contained by the specified property.
     *
     *
     * @return the number of objects contained by the specified property
     */
    public int getAvailabilityTransactionsSize() {
        if (this.availabilityTransactions == null) {
            return 0;
        }

        return this.availabilityTransactions.size();
    }

    /**
     * Returns true if the specified property does not contain any object.
     *
     *
     * @return true if the specified property does not contain any object
     */
    public boolean isAvailabilityTransactionsEmpty() {
        if (this.availabilityTransactions == null) {
            return true;
        }

        return this.availabilityTransactions.isEmpty();
    }

    /**
     * Removes all objects contained by the specified property.
     */
    public void clearAvailabilityTransactions() {
        if (this.availabilityTransactions == null) {
            return;
        }

        this.availabilityTransactions.clear();
    }

    /**
     * Returns true if the specified property contains the specified object.
     *
     *
     * @param availabilityTransaction The object to search in the specified property.
     *
     * @return true if the specified property contains the specified object
     */
    public boolean containsAvailabilityTransaction(
        ServiceTransaction availabilityTransaction) {
        if (this.availabilityTransactions == null) {
            return false;
        }

        return this.availabilityTransactions.contains(availabilityTransaction);
    }

    /**
     * Returns a forward iterator over the objects contained by the specified property.
     *
     *
     * @return a forward iterator over the objects contained by the specified property
     */
    public Iterator getAvailabilityTransactionsIterator() {
        if (this.availabilityTransactions == null) {
            return EmptyIterator.getInstance();
        }

        return this.availabilityTransactions.iterator();
    }

    /**
     * Adds a specified object into the specified property.
     *
     *
     * @param availabilityTransaction The object to add in the specified property.
     *
     * @return true if the specified property changed but false if it
     *         remained unchanged
     */
    public boolean addAvailabilityTransaction(
        ServiceTransaction availabilityTransaction) {
        if (this.availabilityTransactions == null) {
            // The list is created on the first add, so a fresh object never holds an empty list it
            // has not asked for.
            this.availabilityTransactions = new ArrayList();
        }

        return this.availabilityTransactions.add(availabilityTransaction);
    }

    /**
     * Removes a specified object from the specified property.
     *
     *
     * @param availabilityTransaction The object to remove from the specified property.
     *
     * @return true if the specified property changed but false if it
     *         remained unchanged
     */
    public boolean removeAvailabilityTransaction(
        ServiceTransaction availabilityTransaction) {
        if (this.availabilityTransactions == null) {
            return false;
        }

        return this.availabilityTransactions.remove(availabilityTransaction);
    }

    /**
     * Returns the object at the specified index of the specified property.
     *
     *
     * @param index The index of the object to find in the specified property.
     *
     * @return the object at the specified index of the specified property
     */
    public ServiceTransaction getAvailabilityTransactionAt(int index) {
        // A missing list has no valid index, so every index fails here, as it would on an empty
        // list.
        if (this.availabilityTransactions == null) {
            throw new IndexOutOfBoundsException();
        }

        return (ServiceTransaction) this.availabilityTransactions.get(index);
    }

    /**
     * Adds a specified object at a specified index into the specified property.
     *
     *
     * @param index The index of the object to add in the specified property.
     * @param availabilityTransaction The object to add in the specified property.
     */
    public void addAvailabilityTransactionAt(int index,
        ServiceTransaction availabilityTransaction) {
        if (this.availabilityTransactions == null) {
            // Only index 0 can be inserted into an empty list. Any other index throws before the
            // list is created, so a failed call leaves the field null.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }

            this.availabilityTransactions = new ArrayList();
        }

        this.availabilityTransactions.add(index, availabilityTransaction);
    }

    /**
     * Removes the object at the specified index from the specified property.
     *
     *
     * @param index The index of the object to remove from the specified property.
     *
     * @return the object at the specified index from the specified property
     */
    public ServiceTransaction removeAvailabilityTransactionAt(int index) {
        if (this.availabilityTransactions == null) {
            throw new IndexOutOfBoundsException();
        }

        return (ServiceTransaction) this.availabilityTransactions.remove(index);
    }

    /**
     * Sorts (stable) the objects contained by the specified property.
     *
     *
     * @param cmp The comparator used for the comparisons.  If this comparator
     *            is null, then the natural ordering of the list elements is used
     */
    public void sortAvailabilityTransactions(Comparator cmp) {
        if (this.availabilityTransactions == null) {
            return;
        }

        // A null comparator sorts by natural ordering, so every element must then be Comparable
        // and non-null. Otherwise the sort throws and the list may be left partly reordered.
        Collections.sort(this.availabilityTransactions, cmp);
    }

    /*
     * Methods for property <code>coreInputDelta</code>.
     */
    /**
     * Returns the <code>coreInputDelta</code> property.
     *
     *
     * @return The <code>coreInputDelta</code> property.
     */
    public CoreAvailabilityInputDelta getCoreInputDelta() {
        return this.coreInputDelta;
    }

    /**
     * Sets a new <code>coreInputDelta</code> property.
     *
     *
     * @param coreInputDelta The new <code>coreInputDelta</code> property.
     */
    public void setCoreInputDelta(CoreAvailabilityInputDelta coreInputDelta) {
        this.coreInputDelta = coreInputDelta;
    }

    /*
     * Methods for property <code>preferenceDelta</code>.
     */
    /**
     * Returns the number of objects contained by the specified property.
     *
     *
     * @return the number of objects contained by the specified property
     */
    public int getPreferenceDeltaSize() {
        if (this.preferenceDelta == null) {
            return 0;
        }

        return this.preferenceDelta.size();
    }

    /**
     * Returns true if the specified property does not contain any object.
     *
     *
     * @return true if the specified property does not contain any object
     */
    public boolean isPreferenceDeltaEmpty() {
        if (this.preferenceDelta == null) {
            return true;
        }

        return this.preferenceDelta.isEmpty();
    }

    /**
     * Removes all objects contained by the specified property.
     */
    public void clearPreferenceDelta() {
        if (this.preferenceDelta == null) {
            return;
        }

        this.preferenceDelta.clear();
    }

    /**
     * Returns true if the specified property contains the specified object.
     *
     *
     * @param preferenceDelta The object to search in the specified property.
     *
     * @return true if the specified property contains the specified object
     */
    public boolean containsPreferenceDelta(
        ProductPreferenceDelta preferenceDelta) {
        if (this.preferenceDelta == null) {
            return false;
        }

        return this.preferenceDelta.contains(preferenceDelta);
    }

    /**
     * Returns a forward iterator over the objects contained by the specified property.
     *
     *
     * @return a forward iterator over the objects contained by the specified property
     */
    public Iterator getPreferenceDeltaIterator() {
        if (this.preferenceDelta == null) {
            return EmptyIterator.getInstance();
        }

        return this.preferenceDelta.iterator();
    }

    /**
     * Adds a specified object into the specified property.
     *
     *
     * @param preferenceDelta The object to add in the specified property.
     *
     * @return true if the specified property changed but false if it
     *         remained unchanged
     */
    public boolean addPreferenceDelta(ProductPreferenceDelta preferenceDelta) {
        if (this.preferenceDelta == null) {
            this.preferenceDelta = new ArrayList();
        }

        return this.preferenceDelta.add(preferenceDelta);
    }

    /**
     * Removes a specified object from the specified property.
     *
     *
     * @param preferenceDelta The object to remove from the specified property.
     *
     * @return true if the specified property changed but false if it
     *         remained unchanged
     */
    public boolean removePreferenceDelta(
        ProductPreferenceDelta preferenceDelta) {
        if (this.preferenceDelta == null) {
            return false;
        }

        return this.preferenceDelta.remove(preferenceDelta);
    }

    /**
     * Returns the object at the specified index of the specified property.
     *
     *
     * @param index The index of the object to find in the specified property.
     *
     * @return the object at the specified index of the specified property
     */
    public ProductPreferenceDelta getPreferenceDeltaAt(int index) {
        if (this.preferenceDelta == null) {
            throw new IndexOutOfBoundsException();
        }

        return (ProductPreferenceDelta) this.preferenceDelta.get(index);
    }

    /**
     * Adds a specified object at a specified index into the specified property.
     *
     *
     * @param index The index of the object to add in the specified property.
     * @param preferenceDelta The object to add in the specified property.
     */
    public void addPreferenceDeltaAt(int index,
        ProductPreferenceDelta preferenceDelta) {
        if (this.preferenceDelta == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }

            this.preferenceDelta = new ArrayList();
        }

        this.preferenceDelta.add(index, preferenceDelta);
    }

    /**
     * Removes the object at the specified index from the specified property.
     *
     *
     * @param index The index of the object to remove from the specified property.
     *
     * @return the object at the specified index from the specified property
     */
    public ProductPreferenceDelta removePreferenceDeltaAt(int index) {
        if (this.preferenceDelta == null) {
            throw new IndexOutOfBoundsException();
        }

        return (ProductPreferenceDelta) this.preferenceDelta.remove(index);
    }

    /**
     * Sorts (stable) the objects contained by the specified property.
     *
     *
     * @param cmp The comparator used for the comparisons.  If this comparator
     *            is null, then the natural ordering of the list elements is used
     */
    public void sortPreferenceDelta(Comparator cmp) {
        if (this.preferenceDelta == null) {
            return;
        }

        Collections.sort(this.preferenceDelta, cmp);
    }

    public void accept(Visitor v) {
        if (v == null) {
            return;
        }

        // A false result from visit stops the walk from going into this object's children. The
        // parent is always visited before its children.
        if (!v.visit(this)) {
            return;
        }

        visitChildren(v);
    }

    public void visitChildren(Visitor v) {
        // Children are visited in a fixed order: base-class children, then transactions, then the
        // core delta, then preference deltas. Null list elements are skipped.
        super.visitChildren(v);

        if (this.availabilityTransactions != null) {
            ServiceTransaction availabilityTransactionsNext;

            for (Iterator itAvailabilityTransactions = this.availabilityTransactions
                .iterator(); itAvailabilityTransactions.hasNext();) {
                availabilityTransactionsNext = (ServiceTransaction) itAvailabilityTransactions.next();

                if (availabilityTransactionsNext != null) {
                    availabilityTransactionsNext.accept(v);
                }
            }
        }

        if (this.coreInputDelta != null) {
            this.coreInputDelta.accept(v);
        }

        if (this.preferenceDelta != null) {
            ProductPreferenceDelta preferenceDeltaNext;

            for (Iterator itPreferenceDelta = this.preferenceDelta.iterator();
                    itPreferenceDelta.hasNext();) {
                preferenceDeltaNext = (ProductPreferenceDelta) itPreferenceDelta
                    .next();

                if (preferenceDeltaNext != null) {
                    preferenceDeltaNext.accept(v);
                }
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        // The copy gets its own list instances, so adding or removing on it leaves this object's
        // lists unchanged. The elements inside the lists are shared, not copied.
        SubsequentAvailabilityInput copy = (SubsequentAvailabilityInput) super.clone();

        if (this.availabilityTransactions != null) {
            // List does not declare clone, so it is looked up by reflection on the list's runtime
            // class. A list class with no public clone ends in CloneNotSupportedException carrying
            // the cause's message.
            try {
                // Copy the list through its own clone method.
                copy.availabilityTransactions = (List) this.availabilityTransactions
                    .getClass().getMethod("clone", null).invoke(this.availabilityTransactions,
                        null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        // The copy and this object share the same core delta instance.
        copy.coreInputDelta = this.coreInputDelta;

        if (this.preferenceDelta != null) {
            try {
                // Copy the list through its own clone method.
                copy.preferenceDelta = (List) this.preferenceDelta.getClass()
                    .getMethod("clone", null).invoke(this.preferenceDelta, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof SubsequentAvailabilityInput)) {
            return false;
        }

        boolean eq = true;

        // The specified object is not null and is an instance of SubsequentAvailabilityInput.
        SubsequentAvailabilityInput other = (SubsequentAvailabilityInput) object;

        // A null list equals an empty one, so an object whose list was created and then cleared
        // equals one that never had the list. Non-empty lists must match element by element in
        // order.
        if (this.availabilityTransactions == null) {
            eq = eq &&
                ((other.availabilityTransactions == null) ||
                other.availabilityTransactions.isEmpty());
        } else if (other.availabilityTransactions == null) {
            // The own list is non-null in this branch, so only its emptiness decides.
            eq = eq &&
                ((this.availabilityTransactions == null) ||
                this.availabilityTransactions.isEmpty());
        } else {
            eq = eq &&
                this.availabilityTransactions.equals(other.availabilityTransactions);
        }

        // The core delta gets no null-versus-empty folding: null matches only null.
        eq = eq &&
            ((this.coreInputDelta == null) ? (other.coreInputDelta == null)
                                           : this.coreInputDelta.equals(
                    other.coreInputDelta));

        if (this.preferenceDelta == null) {
            eq = eq &&
                ((other.preferenceDelta == null) ||
                other.preferenceDelta.isEmpty());
        } else if (other.preferenceDelta == null) {
            eq = eq &&
                ((this.preferenceDelta == null) ||
                this.preferenceDelta.isEmpty());
        } else {
            eq = eq && this.preferenceDelta.equals(other.preferenceDelta);
        }

        return eq;
    }

    public int hashCode() {
        // Empty lists add 0, the same as null ones, so objects that equals treats as equal hash
        // alike. With every property null or empty the result is 314159. The int sum wraps
        // silently on overflow.
        int hc = 314159;
        hc += ((this.availabilityTransactions == null) ||
            this.availabilityTransactions.isEmpty())
            ? 0 : this.availabilityTransactions.hashCode();
        hc += (this.coreInputDelta == null) ? 0 : this.coreInputDelta.hashCode();
        hc += ((this.preferenceDelta == null) ||
            this.preferenceDelta.isEmpty()) ? 0 : this.preferenceDelta.hashCode();

        return hc;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        // The wire format starts with one flag byte. Bit 1 means transactions are null, bit 2
        // means the core delta is null, bit 4 means preference deltas are null. The present
        // properties follow in that order, and this must stay in step with writeExternal.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Deserialize the property Availability transactions
        if ((nullOrNotNull[0] & 1) == 0) {
            // An existing list is reused, so read elements are appended after whatever it already
            // holds rather than replacing them.
            if (this.availabilityTransactions == null) {
                this.availabilityTransactions = new ArrayList();
            }

            // A length comes first. Each element then has a boolean presence marker, and an object
            // follows only when the marker is true. For example, the list [a, null] is read as 2,
            // true, a, false.
            int availabilityTransactionsLength = in.readInt();
            ServiceTransaction availabilityTransaction = null;

            for (int i = 0; i < availabilityTransactionsLength; i++) {
                boolean b = in.readBoolean();

                if (b) {
                    availabilityTransaction = (ServiceTransaction) in.readObject();
                    this.availabilityTransactions.add(availabilityTransaction);
                } else {
                    this.availabilityTransactions.add(null);
                }
            }
        } else {
            // A set bit means the list was null when written. An empty list arrives as length 0
            // and comes back empty, not null.
            this.availabilityTransactions = null;
        }

        // Deserialize the property Core input delta
        if ((nullOrNotNull[0] & 2) == 0) {
            // The core delta has no per-object marker; the flag bit alone says whether an object
            // follows.
            this.coreInputDelta = (CoreAvailabilityInputDelta) in.readObject();
        } else {
            this.coreInputDelta = null;
        }

        // Deserialize the property Preference delta
        if ((nullOrNotNull[0] & 4) == 0) {
            if (this.preferenceDelta == null) {
                this.preferenceDelta = new ArrayList();
            }

            int preferenceDeltaLength = in.readInt();
            ProductPreferenceDelta preferenceDelta = null;

            for (int i = 0; i < preferenceDeltaLength; i++) {
                boolean b = in.readBoolean();

                if (b) {
                    preferenceDelta = (ProductPreferenceDelta) in.readObject();
                    this.preferenceDelta.add(preferenceDelta);
                } else {
                    this.preferenceDelta.add(null);
                }
            }
        } else {
            this.preferenceDelta = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (this.availabilityTransactions == null) {
            // With all three properties null the byte is 1|2|4 = 7, and nothing else is written.
            nullOrNotNull[0] |= 1;
        }

        if (this.coreInputDelta == null) {
            nullOrNotNull[0] |= 2;
        }

        if (this.preferenceDelta == null) {
            nullOrNotNull[0] |= 4;
        }

        // The flag byte has to come before any property data, because readExternal reads it first
        // to know what follows.
        out.write(nullOrNotNull);

        // Serialize the property Availability transactions
        if (this.availabilityTransactions != null) {
            // The count is written before the elements. If the list changed during the write, the
            // count and the elements written would disagree.
            out.writeInt(this.availabilityTransactions.size());

            boolean b;

            for (Iterator it = this.availabilityTransactions.iterator();
                    it.hasNext();) {
                ServiceTransaction availabilityTransaction = (ServiceTransaction) it
                    .next();
                b = (availabilityTransaction != null);
                out.writeBoolean(b);

                if (b) {
                    out.writeObject(availabilityTransaction);
                }
            }
        }

        // Serialize the property Core input delta
        if (this.coreInputDelta != null) {
            out.writeObject(this.coreInputDelta);
        }

        // Serialize the property Preference delta
        if (this.preferenceDelta != null) {
            out.writeInt(this.preferenceDelta.size());

            boolean b;

            for (Iterator it = this.preferenceDelta.iterator(); it.hasNext();) {
                ProductPreferenceDelta preferenceDelta = (ProductPreferenceDelta) it
                    .next();
                b = (preferenceDelta != null);
                out.writeBoolean(b);

                if (b) {
                    out.writeObject(preferenceDelta);
                }
            }
        }
    }
}
