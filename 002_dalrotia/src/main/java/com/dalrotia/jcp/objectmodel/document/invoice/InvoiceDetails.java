/*
 * Holds two lazily created lists, passengers and TST segment associations, behind list-like
 * methods that treat a missing list as empty for queries and create an ArrayList only when an
 * element is first added. Visitor traversal walks the passengers and then the associations,
 * skipping null entries. equals and hashCode treat a null list and an empty one as the same, and
 * clone copies each list through that list's own public clone method. writeExternal and
 * readExternal exchange a null-flag byte, then each present list as a size followed by one
 * presence flag per element.
 */
package com.dalrotia.jcp.objectmodel.document.invoice;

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

/**
 *  This class represents a InvoiceDetails
 *
 */
@SuppressWarnings("all")
public class InvoiceDetails extends EntityImpl {

    /**
     * A list that was never created reports size 0, so callers need not check for null.
     */
    public int getPassengerListSize() {
        if (this.passengerList == null) {
            return 0;
        }
        return this.passengerList.size();
    }

    public boolean isPassengerListEmpty() {
        if (this.passengerList == null) {
            return true;
        }
        return this.passengerList.isEmpty();
    }

    /**
     * Clearing empties an existing list object without dropping it; a list that was never created
     * stays null.
     */
    public void clearPassengerList() {
        if (this.passengerList == null) {
            return;
        }
        this.passengerList.clear();
    }

    public boolean containsPassenger(Passenger element) {
        if (this.passengerList == null) {
            return false;
        }
        return this.passengerList.contains(element);
    }

    /**
     * With no list, the iterator from EmptyIterator.getInstance() is returned, so loops over it
     * run zero times without the list being created.
     */
    public Iterator getPassengerListIterator() {
        if (this.passengerList == null) {
            return EmptyIterator.getInstance();
        }
        return this.passengerList.iterator();
    }

    /**
     * The first add creates the backing ArrayList; null elements and duplicates are accepted, as
     * ArrayList accepts them.
     */
    public boolean addPassenger(Passenger element) {
        if (this.passengerList == null) {
            this.passengerList = new ArrayList();
        }
        return this.passengerList.add(element);
    }

    public boolean removePassenger(Passenger element) {
        if (this.passengerList == null) {
            return false;
        }
        return this.passengerList.remove(element);
    }

    /**
     * With no list every index is out of range, so an IndexOutOfBoundsException is thrown, just as
     * an empty list would throw.
     */
    public Passenger getPassengerAt(int index) {
        if (this.passengerList == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Passenger) this.passengerList.get(index);
    }

    /**
     * On a missing list only index 0 is valid, matching an empty list where add(0, e) is the only
     * legal insert; index 3 throws before any list is created, so a failed call leaves the field
     * null.
     */
    public void addPassengerAt(int index, Passenger element) {
        if (this.passengerList == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.passengerList = new ArrayList();
        }
        this.passengerList.add(index, element);
    }

    /**
     * Removing the last element by index leaves an empty list, not null; equals and hashCode treat
     * the two states alike.
     */
    public Passenger removePassengerAt(int index) {
        if (this.passengerList == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Passenger) this.passengerList.remove(index);
    }

    /**
     * A null comparator makes Collections.sort use the elements' natural ordering; a missing list
     * is left untouched.
     */
    public void sortPassengerList(Comparator cmp) {
        if (this.passengerList == null) {
            return;
        }
        Collections.sort(this.passengerList, cmp);
    }

    /**
     * The association list methods from here on follow the same null-as-empty and lazy-creation
     * rules as the passenger methods above.
     */
    public int getTstSegmentAssociationListSize() {
        if (this.tstSegmentAssociationList == null) {
            return 0;
        }
        return this.tstSegmentAssociationList.size();
    }

    public boolean isTstSegmentAssociationListEmpty() {
        if (this.tstSegmentAssociationList == null) {
            return true;
        }
        return this.tstSegmentAssociationList.isEmpty();
    }

    public void clearTstSegmentAssociationList() {
        if (this.tstSegmentAssociationList == null) {
            return;
        }
        this.tstSegmentAssociationList.clear();
    }

    public boolean containsTstSegmentAssociation(TSTSegmentAssociation element) {
        if (this.tstSegmentAssociationList == null) {
            return false;
        }
        return this.tstSegmentAssociationList.contains(element);
    }

    public Iterator getTstSegmentAssociationListIterator() {
        if (this.tstSegmentAssociationList == null) {
            return EmptyIterator.getInstance();
        }
        return this.tstSegmentAssociationList.iterator();
    }

    public boolean addTstSegmentAssociation(TSTSegmentAssociation element) {
        if (this.tstSegmentAssociationList == null) {
            this.tstSegmentAssociationList = new ArrayList();
        }
        return this.tstSegmentAssociationList.add(element);
    }

    public boolean removeTstSegmentAssociation(TSTSegmentAssociation element) {
        if (this.tstSegmentAssociationList == null) {
            return false;
        }
        return this.tstSegmentAssociationList.remove(element);
    }

    public TSTSegmentAssociation getTstSegmentAssociationAt(int index) {
        if (this.tstSegmentAssociationList == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TSTSegmentAssociation) this.tstSegmentAssociationList.get(index);
    }

    public void addTstSegmentAssociationAt(int index, TSTSegmentAssociation element) {
        if (this.tstSegmentAssociationList == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.tstSegmentAssociationList = new ArrayList();
        }
        this.tstSegmentAssociationList.add(index, element);
    }

    public TSTSegmentAssociation removeTstSegmentAssociationAt(int index) {
        if (this.tstSegmentAssociationList == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TSTSegmentAssociation) this.tstSegmentAssociationList.remove(index);
    }

    public void sortTstSegmentAssociationList(Comparator cmp) {
        if (this.tstSegmentAssociationList == null) {
            return;
        }
        Collections.sort(this.tstSegmentAssociationList, cmp);
    }

    /**
     * Both lists stay null until the first add, an insert at index 0, or readExternal reading a
     * clear null flag; in the shown code they are only ever created as ArrayList.
     */
    private List passengerList;
    private List tstSegmentAssociationList;

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from visit stops the walk before any passenger or association is visited.
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        // Inherited children are visited first, then every passenger, then every association, each
        // in list order.
        super.visitChildren(visitor);

        if (this.passengerList != null) {
            Iterator itPassengerList = this.passengerList.iterator();
            while (itPassengerList.hasNext()) {
                // Each element is cast to its declared type, so an element of another type raises
                // ClassCastException here; null entries are passed over.
                Visitable visitable = (Passenger) itPassengerList.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.tstSegmentAssociationList != null) {
            Iterator itTstSegmentAssociationList = this.tstSegmentAssociationList.iterator();
            while (itTstSegmentAssociationList.hasNext()) {
                Visitable visitable = (TSTSegmentAssociation) itTstSegmentAssociationList.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // Each non-null list is replaced with a copy made by calling the list's own public clone
        // method through reflection, so the copy's list can be changed without changing this
        // object's list; for an ArrayList the element objects themselves are shared.
        InvoiceDetails clone = (InvoiceDetails) super.clone();

        if (this.passengerList != null) {
            try {
                clone.passengerList = (List) this.passengerList.getClass().getMethod("clone", new Class[]{}).invoke(this.passengerList, new Object[]{});
            } catch (Exception ex) {
                // Any failure, such as a list class without a public clone method, is rethrown as
                // CloneNotSupportedException carrying only the cause's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.tstSegmentAssociationList != null) {
            try {
                clone.tstSegmentAssociationList = (List) this.tstSegmentAssociationList.getClass().getMethod("clone",
                        new Class[]{}).invoke(this.tstSegmentAssociationList, new Object[]{});
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return clone;
    }

    /**
     * @see Object#equals(Object)
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof InvoiceDetails)) {
            return false;
        }

        boolean eq = true;
        InvoiceDetails other = (InvoiceDetails) object;

        // A null list equals a null or empty one on the other side, so an object whose list was
        // created and then cleared still equals a fresh one; two present lists compare element by
        // element, in order.
        if (this.passengerList == null) {
            eq = eq && (other.passengerList == null || other.passengerList.isEmpty());
        } else if (other.passengerList == null) {
            eq = eq && (this.passengerList == null || this.passengerList.isEmpty());
        } else {
            eq = eq && (this.passengerList.equals(other.passengerList));
        }
        if (this.tstSegmentAssociationList == null) {
            eq = eq && (other.tstSegmentAssociationList == null || other.tstSegmentAssociationList.isEmpty());
        } else if (other.tstSegmentAssociationList == null) {
            eq = eq && (this.tstSegmentAssociationList == null || this.tstSegmentAssociationList.isEmpty());
        } else {
            eq = eq && (this.tstSegmentAssociationList.equals(other.tstSegmentAssociationList));
        }

        return eq;
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        // Null and empty lists add 0, matching equals, where they count as equal. Example: with
        // both lists null or empty, the result is 314159.
        int hc = 314159;

        hc += (this.passengerList == null || this.passengerList.isEmpty()) ? 0 : this.passengerList.hashCode();
        hc += (this.tstSegmentAssociationList == null || this.tstSegmentAssociationList.isEmpty()) ? 0 : this.tstSegmentAssociationList.hashCode();

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        byte[] nullOrNotNull = new byte[1];

        // Bit 1 of the leading byte flags a null passenger list and bit 2 a null association list,
        // as written by writeExternal.
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            // An existing list is kept, and the read elements are appended after its current
            // contents; an object with no list gets a new one.
            if (this.passengerList == null) {
                this.passengerList = new ArrayList();
            }
            // The element count precedes the elements, and each element carries a boolean saying
            // whether an object follows, so null entries keep their positions.
            int passengerListLength = in.readInt();
            for (int i = 0; i < passengerListLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    Passenger passenger = (Passenger) in.readObject();
                    this.passengerList.add(passenger);
                } else {
                    this.passengerList.add(null);
                }
            } // end for
        } else {
            // A set flag leaves the list null even if it held elements before the read.
            this.passengerList = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            if (this.tstSegmentAssociationList == null) {
                this.tstSegmentAssociationList = new ArrayList();
            }
            int tstSegmentAssociationListLength = in.readInt();
            for (int i = 0; i < tstSegmentAssociationListLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    TSTSegmentAssociation tstSegmentAssociation = (TSTSegmentAssociation) in.readObject();
                    this.tstSegmentAssociationList.add(tstSegmentAssociation);
                } else {
                    this.tstSegmentAssociationList.add(null);
                }
            } // end for
        } else {
            this.tstSegmentAssociationList = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull = new byte[1];

        if (this.passengerList == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.tstSegmentAssociationList == null) {
            nullOrNotNull[0] |= 2;
        }

        // Example: a passengerList holding [p, null] and no association list writes byte 2, then
        // int 2, true, p, false, and nothing for the associations.
        out.write(nullOrNotNull);

        if (this.passengerList != null) {
            out.writeInt(this.passengerList.size());
            Iterator it = this.passengerList.iterator();
            while (it.hasNext()) {
                Passenger passenger = (Passenger) it.next();
                // A null element is written as a false flag alone, without a writeObject call,
                // matching the readBoolean check on read.
                boolean b = (passenger != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(passenger);
                }
            } // end while
        }
        // The association list follows the passenger list in the stream, in the same order
        // readExternal reads them.
        if (this.tstSegmentAssociationList != null) {
            out.writeInt(this.tstSegmentAssociationList.size());
            Iterator it = this.tstSegmentAssociationList.iterator();
            while (it.hasNext()) {
                TSTSegmentAssociation tstSegmentAssociation = (TSTSegmentAssociation) it.next();
                boolean b = (tstSegmentAssociation != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(tstSegmentAssociation);
                }
            } // end while
        }

    }

}
