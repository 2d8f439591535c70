package com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Award Quotation request input object.
 */
public class AwardQuotationInput extends EntityImpl implements Input {
    /**
     * Award Quotation queries list.
     */
    private List awardQuotRequests;

    // ---- awardQuotRequests getters / setters ----

    /**
     * 1:n with {@link AwardQuotationRequest} role collection getter.
     *
     * @see #getAwardQuotRequestsIterator()
     * @return the count of linked {@link AwardQuotationRequest} entities.
     */
    public int getAwardQuotRequestsSize() {
        // A null list counts as zero, so callers never need to tell a list that was never created
        // from an empty one.
        if (this.awardQuotRequests == null) {
            return 0;
        } else {
            return this.awardQuotRequests.size();
        }
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection getter.
     *
     * @see #getAwardQuotRequestsIterator()
     * @return true if the collection of {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} is null or empty, false otherwise.
     */
    public boolean isAwardQuotRequestsEmpty() {
        if (this.awardQuotRequests == null) {
            return true;
        } else {
            return this.awardQuotRequests.isEmpty();
        }
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection clearer.
     * Does nothing if collection is null.
     */
    public void clearAwardQuotRequests() {
        if (this.awardQuotRequests == null) {
            return;
        }
        this.awardQuotRequests.clear();
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection contains method.
     *
     * @param awardQuotationRequests is the {@link AwardQuotationRequest} instance.
     * @return true if the {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} is included, false otherwise.
     */
    public boolean containsAwardQuotRequest(AwardQuotationRequest awardQuotationRequests) {
        if (this.awardQuotRequests == null) {
            return false;
        } else {
            // Membership is decided by the elements' equals, so an equal but distinct request
            // counts as included; a null argument matches a stored null element.
            return this.awardQuotRequests.contains(awardQuotationRequests);
        }
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection getter.
     *
     * @return the iterator on the collection of {@link AwardQuotationRequest} objects.
     * @see #getAwardQuotRequestsSize()
     * @see #isAwardQuotRequestsEmpty()
     */
    public Iterator getAwardQuotRequestsIterator() {
        if (this.awardQuotRequests == null) {
            return EmptyIterator.getInstance();
        } else {
            // The iterator is live on the stored list, so removing through it changes this object.
            return this.awardQuotRequests.iterator();
        }
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection adder.
     *
     * @param awardQuotationRequest is a {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} instance.
     * @return true if the {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} is added, false otherwise.
     */
    public boolean addAwardQuotRequest(AwardQuotationRequest awardQuotationRequest) {
        if (this.awardQuotRequests == null) {
            // The list is created on the first add; null requests are accepted and stored as
            // elements.
            this.awardQuotRequests = new ArrayList();
        }

        return this.awardQuotRequests.add(awardQuotationRequest);
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection remover.
     * Does nothing if collection is null.
     *
     * @param awardQuotationRequest is a {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} instance.
     * @return true if the {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} is removed, false otherwise.
     */
    public boolean removeAwardQuotRequest(AwardQuotationRequest awardQuotationRequest) {
        if (this.awardQuotRequests == null) {
            return false;
        }

        // Only the first equal element is removed, so duplicates stay in the list.
        return this.awardQuotRequests.remove(awardQuotationRequest);
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection indexed getter.
     *
     * @param index is the position of the entity to find in the collection.
     * @see #getAwardQuotRequestsSize() to get the count of entities
     * @see #isAwardQuotRequestsEmpty() to test if there is no entities
     * @return the {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} at the index <i>index</i>.
     */
    public AwardQuotationRequest getAwardQuotRequestAt(int index) {
        if (this.awardQuotRequests == null) {
            // A missing list throws the same exception as an out-of-range index, so callers handle
            // one failure for both cases.
            throw new java.lang.IndexOutOfBoundsException();
        }

        return (AwardQuotationRequest) (this.awardQuotRequests.get(index));
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection indexed adder.
     * If collection is null, then a collection is automatically created.
     *
     * @param index is the position where to put {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} instance.
     * @param awardQuotationRequest is the {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} instance.
     * @throws IndexOutOfBoundsException if <i>this.awardQuotRequests</i> is null and <i>index</i> != 0 or, if <i>index</i> < 0
     *          or <i>index</i> > this.awardQuotRequests.size().
     */
    public void addAwardQuotRequestAt(int index, AwardQuotationRequest awardQuotationRequest) {
        if (this.awardQuotRequests == null) {
            // With no list the only valid position is 0, the same rule an empty list applies,
            // where the index must be 0 to size.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            } else {
                this.awardQuotRequests = new ArrayList();
            }
        }
        this.awardQuotRequests.add(index, awardQuotationRequest);
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection indexed remover.
     *
     * @param index is the position do retrieve allocation element from
     * @throws IndexOutOfBoundsException if <i>this.awardQuotRequests</i> is null, or <i>index</i> < 0
     *          or <i>index</i> >= this.awardQuotRequests.size().
     * @return the removed {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest} instance.
     */
    public AwardQuotationRequest removeAwardQuotRequestAt(int index) {
        if (this.awardQuotRequests == null) {
            throw new IndexOutOfBoundsException();
        }

        return (AwardQuotationRequest) this.awardQuotRequests.remove(index);
    }

    /**
     * 1:n with {@link AwardQuotationRequest} role collection sorter.
     * Allows you to pass a {@link java.util.Comparator} to be used
     * to sort the collection.
     *
     * @param cmp is the comparator to use to sort the collection.
     *          Make sure that all the elements in the collection are compatible
     *          with the comparator you pass.
     * @see java.lang.Comparable
     */
    public void sortAwardQuotRequests(Comparator cmp) {
        if (this.awardQuotRequests == null) {
            return;
        }
        // With a null comparator the requests are sorted by natural ordering and must then be
        // Comparable.
        java.util.Collections.sort(this.awardQuotRequests, cmp);
    }

    // -------------------------------------------------------------
    //  visitable implementation
    // -------------------------------------------------------------

    /**
     * @see Visitable#accept(Visitor)
     */
    public void accept(Visitor v) {
        if (v == null) {
            return;
        }
        // When the visitor returns false, the requests below this object are not visited.
        if (!v.visit(this)) {
            return;
        }
        visitChildren(v);
    }

    /**
     * Passes the visitor to the linked award quotation requests.
     */
    public void visitChildren(Visitor v) {
        // Inherited children are visited first, then the requests in list order; null entries are
        // skipped.
        super.visitChildren(v);
        if (this.awardQuotRequests != null) {
            Iterator itAwardQuotRequests = this.awardQuotRequests.iterator();
            while (itAwardQuotRequests.hasNext()) {
                Visitable o = (AwardQuotationRequest) (itAwardQuotRequests.next());
                if (o != null) {
                    o.accept(v);
                }
            }
        }
    }

    // -------------------------------------------------------------
    //  overridden Object methods
    // -------------------------------------------------------------

    /**
     * Implementation of Object.clone().
     */
    public Object clone() throws CloneNotSupportedException {
        AwardQuotationInput c = (AwardQuotationInput) super.clone();

        if (this.awardQuotRequests != null) {
            try {
                // List declares no clone, so clone is called by reflection on the concrete list
                // class. The copy gets its own list, but both lists hold the same request
                // instances.
                c.awardQuotRequests = (List) this.awardQuotRequests.getClass().getMethod("clone", new Class[0]).invoke(this.awardQuotRequests, new Object[0]);
            } catch (Exception e) {
                // Any reflective failure is reported with only its message; the original exception
                // is not kept as the cause.
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        return c;
    }

    /**
     * Overridden equals method. This method returns true iff
     * the other object is of the same type and has the same fields;
     * a null collection equals an empty one.
     *
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof AwardQuotationInput)) {
            return false;
        }

        boolean eq = true;

        AwardQuotationInput uObj = (AwardQuotationInput) obj;

        // Null and empty lists compare equal, so an object that never had a request equals one
        // whose requests were all removed.
        if (this.awardQuotRequests == null) {
            eq = eq && (uObj.awardQuotRequests == null || uObj.awardQuotRequests.isEmpty());
        } else if (uObj.awardQuotRequests == null) {
            eq = eq && (this.awardQuotRequests == null || this.awardQuotRequests.isEmpty());
        } else {
            eq = eq && this.awardQuotRequests.equals(uObj.awardQuotRequests);
        }

        return eq;
    }

    /**
     * Overridden hashCode method.
     *
     * @see Object#hashCode()
     */
    public int hashCode() {
        int hc = 314159;
        // An empty list adds 0, just as a null one does, which keeps the hash consistent with
        // equals. With no requests the hash is 314159.
        hc += this.awardQuotRequests != null && !this.awardQuotRequests.isEmpty() ? this.awardQuotRequests.hashCode() : 0;
        return hc;
    }

    // -------------------------------------------------------------
    //  externalizable implementation
    // -------------------------------------------------------------
    /**
     * @see Externalizable#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 0 of the flag byte set means the list was null when written. The layout must mirror
        // writeExternal: flag byte, element count, then for each element a presence boolean
        // followed by the object when true.
        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            if (this.awardQuotRequests == null) {
                this.awardQuotRequests = new ArrayList();
            }
            int awardQuotRequestsLength = in.readInt();
            for (int i = 0; i < awardQuotRequestsLength; i++) {
                // A false flag marks a null element, so nulls keep their position through a round
                // trip.
                boolean b = in.readBoolean();
                if (b) {
                    AwardQuotationRequest awardQuotationRequests = (AwardQuotationRequest) in.readObject();
                    this.awardQuotRequests.add(awardQuotationRequests);
                } else {
                    this.awardQuotRequests.add(null);
                }
            }
        } else {
            this.awardQuotRequests = null;
        }
    }

    /**
     * @see Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws java.io.IOException {
        byte nullOrNotNull[] = new byte[1];

        // Only a null list sets the bit. An empty list is written as count 0 and reads back as an
        // empty list, not null. Example: the list [r, null] is written as byte 0, int 2, true, r,
        // false.
        if (this.awardQuotRequests == null) {
            nullOrNotNull[0] |= (1 << 0);
        }

        out.write(nullOrNotNull);

        if (this.awardQuotRequests != null) {
            out.writeInt(this.awardQuotRequests.size());
            Iterator it = this.awardQuotRequests.iterator();

            while (it.hasNext()) {
                AwardQuotationRequest awardQuotationRequests = (AwardQuotationRequest) (it.next());
                boolean b = awardQuotationRequests != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(awardQuotationRequests);
                }
            }
        }
    }
}
