package com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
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
 * Award Quotation response output object.
 */
public class AwardQuotationOutput extends EntityImpl implements Output {
    /**
     * Award Quotation responses list.
     */
    private List awardQuotResponses;
    /**
     * AwardQuotationInput request object.
     */
    private AwardQuotationInput input;

    // ---- awardQuotResponses getters / setters ----

    /**
     * 1:n with {@link AwardQuotationResponse} role collection getter.
     *
     * @see #getAwardQuotResponsesIterator()
     * @return the count of linked {@link AwardQuotationResponse} entities.
     */
    public int getAwardQuotResponsesSize() {
        // A null list counts as zero, so callers never need to tell a list that was never created
        // from an empty one.
        if (this.awardQuotResponses == null) {
            return 0;
        } else {
            return this.awardQuotResponses.size();
        }
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection getter.
     *
     * @see #getAwardQuotResponsesIterator()
     * @return true if the collection of {@link AwardQuotationResponse} is null or empty, false otherwise.
     */
    public boolean isAwardQuotResponsesEmpty() {
        if (this.awardQuotResponses == null) {
            return true;
        } else {
            return this.awardQuotResponses.isEmpty();
        }
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection clearer.
     * Does nothing if collection is null.
     */
    public void clearAwardQuotResponses() {
        if (this.awardQuotResponses == null) {
            return;
        }
        this.awardQuotResponses.clear();
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection contains method.
     *
     * @param awardQuotationResponse is the {@link AwardQuotationResponse} instance.
     * @return true if the {@link AwardQuotationResponse} is included, false otherwise.
     */
    public boolean containsAwardQuotResponse(AwardQuotationResponse awardQuotationResponse) {
        if (this.awardQuotResponses == null) {
            return false;
        } else {
            // Membership is decided by the elements' equals; a null argument matches a stored null
            // element.
            return this.awardQuotResponses.contains(awardQuotationResponse);
        }
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection getter.
     *
     * @return the iterator on the collection of {@link AwardQuotationResponse} objects.
     * @see #getAwardQuotResponsesSize()
     * @see #isAwardQuotResponsesEmpty()
     */
    public Iterator getAwardQuotResponsesIterator() {
        if (this.awardQuotResponses == null) {
            return EmptyIterator.getInstance();
        } else {
            // The iterator is live on the stored list, so removing through it changes this object.
            return this.awardQuotResponses.iterator();
        }
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection adder.
     *
     * @param awardQuotationResponse is a {@link AwardQuotationResponse} instance.
     * @return true if the {@link AwardQuotationResponse} is added, false otherwise.
     */
    public boolean addAwardQuotResponse(AwardQuotationResponse awardQuotationResponse) {
        if (this.awardQuotResponses == null) {
            // The list is created on the first add; null responses are accepted and stored as
            // elements.
            this.awardQuotResponses = new ArrayList();
        }

        return this.awardQuotResponses.add(awardQuotationResponse);
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection remover.
     * Does nothing if collection is null.
     *
     * @param awardQuotationResponse is a {@link AwardQuotationResponse} instance.
     * @return true if the {@link AwardQuotationResponse} is removed, false otherwise.
     */
    public boolean removeAwardQuotResponse(AwardQuotationResponse awardQuotationResponse) {
        if (this.awardQuotResponses == null) {
            return false;
        }

        // Only the first equal element is removed, so duplicates stay in the list.
        return this.awardQuotResponses.remove(awardQuotationResponse);
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection indexed getter.
     *
     * @param index is the position of the entity to find in the collection.
     * @see #getAwardQuotResponsesSize() to get the count of entities
     * @see #isAwardQuotResponsesEmpty() to test if there is no entities
     * @return the {@link AwardQuotationResponse} at the index <i>index</i>.
     */
    public AwardQuotationResponse getAwardQuotResponseAt(int index) {
        if (this.awardQuotResponses == null) {
            // A missing list throws the same exception as an out-of-range index.
            throw new IndexOutOfBoundsException();
        }

        return (AwardQuotationResponse) (this.awardQuotResponses.get(index));
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection indexed adder.
     * If collection is null, then a collection is automatically created.
     *
     * @param index is the position where to put {@link AwardQuotationResponse} instance.
     * @param awardQuotationResponse is the {@link AwardQuotationResponse} instance.
     * @throws IndexOutOfBoundsException if <i>this.awardQuotResponses</i> is null and <i>index</i> != 0 or, if <i>index</i> < 0
     *          or <i>index</i> > this.awardQuotResponses.size().
     */
    public void addAwardQuotResponseAt(int index, AwardQuotationResponse awardQuotationResponse) {
        if (this.awardQuotResponses == null) {
            // With no list the only valid position is 0, the same rule an empty list applies.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            } else {
                this.awardQuotResponses = new ArrayList();
            }
        }
        this.awardQuotResponses.add(index, awardQuotationResponse);
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection indexed remover.
     *
     * @param index is the position do retrieve allocation element from
     * @throws IndexOutOfBoundsException if <i>this.awardQuotResponses</i> is null, or <i>index</i> < 0
     *          or <i>index</i> >= this.awardQuotResponses.size().
     * @return the removed {@link AwardQuotationResponse} instance.
     */
    public AwardQuotationResponse removeAwardQuotResponseAt(int index) {
        if (this.awardQuotResponses == null) {
            throw new IndexOutOfBoundsException();
        }

        return (AwardQuotationResponse) this.awardQuotResponses.remove(index);
    }

    /**
     * 1:n with {@link AwardQuotationResponse} role collection sorter.
     * Allows you to pass a {@link java.util.Comparator} to be used
     * to sort the collection.
     *
     * @param cmp is the comparator to use to sort the collection.
     *          Make sure that all the elements in the collection are compatible
     *          with the comparator you pass.
     * @see java.lang.Comparable
     */
    public void sortAwardQuotResponses(Comparator cmp) {
        if (this.awardQuotResponses == null) {
            return;
        }
        // With a null comparator the responses are sorted by natural ordering and must then be
        // Comparable.
        java.util.Collections.sort(this.awardQuotResponses, cmp);
    }

    // ---- input getters / setters ----

    /**
     * Assosiation getter.
     *
     * @return the input {@link AwardQuotationInput} object.
     */
    public AwardQuotationInput getInput() {
        return this.input;
    }

    /**
     * Assosiation setter.
     *
     * @param input is the new input {@link AwardQuotationInput} object.
     */
    public void setInput(AwardQuotationInput input) {
        // The given object is stored as is, so later changes to it are seen through this output.
        this.input = input;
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
        // When the visitor returns false, neither the responses nor the input are visited.
        if (!v.visit(this)) {
            return;
        }
        visitChildren(v);
    }

    /**
     * Passes the visitor to the linked award quotation responses and the input.
     */
    public void visitChildren(Visitor v) {
        // Order is inherited children, then the responses in list order with nulls skipped, and
        // the input last.
        super.visitChildren(v);
        if (this.awardQuotResponses != null) {
            Iterator itAwardQuotResponses = this.awardQuotResponses.iterator();
            while (itAwardQuotResponses.hasNext()) {
                Visitable o = (AwardQuotationResponse) (itAwardQuotResponses.next());
                if (o != null) {
                    o.accept(v);
                }
            }
        }
        if (this.input != null) {
            // The input goes through its own accept, so the visitor can also stop at it before its
            // requests.
            this.input.accept(v);
        }
    }

    // -------------------------------------------------------------
    //  overridden Object methods
    // -------------------------------------------------------------

    /**
     * Implementation of Object.clone().
     */
    public Object clone() throws CloneNotSupportedException {
        AwardQuotationOutput c = (AwardQuotationOutput) super.clone();

        if (this.awardQuotResponses != null) {
            try {
                // List declares no clone, so it is called by reflection. The copy gets its own
                // list, but both lists hold the same response instances.
                c.awardQuotResponses = (List) this.awardQuotResponses.getClass().getMethod("clone", new Class[0]).invoke(this.awardQuotResponses, new Object[0]);
            } catch (Exception e) {
                // Any reflective failure is reported with only its message; the original exception
                // is not kept as the cause.
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        // The input is not cloned; the copy and this object share the same instance, so changes to
        // it show in both.
        c.input = this.input;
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
        if ((obj == null) || !(obj instanceof AwardQuotationOutput)) {
            return false;
        }

        boolean eq = true;

        AwardQuotationOutput uObj = (AwardQuotationOutput) obj;

        // Null and empty response lists compare equal; the input must still match through its own
        // equals.
        if (this.awardQuotResponses == null) {
            eq = eq && (uObj.awardQuotResponses == null || uObj.awardQuotResponses.isEmpty());
        } else if (uObj.awardQuotResponses == null) {
            eq = eq && (this.awardQuotResponses == null || this.awardQuotResponses.isEmpty());
        } else {
            eq = eq && this.awardQuotResponses.equals(uObj.awardQuotResponses);
        }
        eq = eq && (this.input == null ? uObj.input == null : this.input.equals(uObj.input));

        return eq;
    }

    /**
     * Overridden hashCode method.
     *
     * @see Object#hashCode()
     */
    public int hashCode() {
        int hc = 314159;
        // Empty and null lists both add 0 to match equals. With no responses and no input the hash
        // is 314159.
        hc += this.awardQuotResponses != null && !this.awardQuotResponses.isEmpty() ? this.awardQuotResponses.hashCode() : 0;
        hc += this.input == null ? 0 : this.input.hashCode();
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

        // Bit 0 marks a null response list and bit 1 a null input. Fields are read in the order
        // writeExternal writes them: flag byte, responses, then input.
        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            if (this.awardQuotResponses == null) {
                this.awardQuotResponses = new ArrayList();
            }
            int awardQuotResponsesLength = in.readInt();
            for (int i = 0; i < awardQuotResponsesLength; i++) {
                // A false flag marks a null element, so nulls keep their position through a round
                // trip.
                boolean b = in.readBoolean();
                if (b) {
                    AwardQuotationResponse awardQuotationResponse = (AwardQuotationResponse) in.readObject();
                    this.awardQuotResponses.add(awardQuotationResponse);
                } else {
                    this.awardQuotResponses.add(null);
                }
            }
        } else {
            this.awardQuotResponses = null;
        }
        if ((nullOrNotNull[0] & (1 << 1)) == 0) {
            // The input is read after the whole response list, since it is written last.
            this.input = (AwardQuotationInput) in.readObject();
        } else {
            this.input = null;
        }
    }

    /**
     * @see Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws java.io.IOException {
        byte nullOrNotNull[] = new byte[1];

        if (this.awardQuotResponses == null) {
            nullOrNotNull[0] |= (1 << 0);
        }
        if (this.input == null) {
            // Example: a null response list and a null input give flag byte 3 (bits 0 and 1), and
            // nothing else is written.
            nullOrNotNull[0] |= (1 << 1);
        }

        out.write(nullOrNotNull);

        if (this.awardQuotResponses != null) {
            // An empty list is written as count 0 and reads back as an empty list, not null.
            out.writeInt(this.awardQuotResponses.size());
            Iterator it = this.awardQuotResponses.iterator();

            while (it.hasNext()) {
                AwardQuotationResponse awardQuotationResponse = (AwardQuotationResponse) (it.next());
                boolean b = awardQuotationResponse != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(awardQuotationResponse);
                }
            }
        }
        if (this.input != null) {
            out.writeObject(this.input);
        }
    }
}
