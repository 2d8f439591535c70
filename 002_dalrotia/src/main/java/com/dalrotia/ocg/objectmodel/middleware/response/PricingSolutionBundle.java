package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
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
 * Groups pricing solutions under one global currency and the id of the request they answer. The
 * list is null until the first add and is treated as empty wherever it is read.
 */
public class PricingSolutionBundle extends EntityImpl implements ErrorBindable, Output, Entity {

    /**
     * Global currency
     */
private CodeDescriptor globalCurrency;

    /**
     * List of pricing solutions
     */
private List pricingSolutions;

    /**
     * Id associated to the recommendation request
     */
private Integer requestId;

    /**
     * @return global currency
     */
    public CodeDescriptor getGlobalCurrency() {
        return globalCurrency;
    }

    /**
     * @param globalCurrency global currency
     */
    public void setGlobalCurrency(final CodeDescriptor globalCurrency) {
        this.globalCurrency = globalCurrency;
    }

    /**
     * Gets the length of the list pricingSolutions
     * 
     * @return the number of elements in the list pricingSolutions
     */
    public int getPricingSolutionsSize() {
        if (pricingSolutions == null) {
            return 0;
        }
        return pricingSolutions.size();
    }

    /**
     * Indicates whether list pricingSolutions contains elements
     * 
     * @return true if the list pricingSolutions is empty
     */
    public boolean isPricingSolutionsEmpty() {
        if (pricingSolutions == null) {
            return true;
        }
        return pricingSolutions.isEmpty();
    }

    /**
     * Empties the list pricingSolutions
     */
    public void clearPricingSolutions() {
        if (pricingSolutions == null) {
            return;
        }
        pricingSolutions.clear();
    }

    /**
     * Checks if the list contains the given element
     * 
     * @param pricingSolution element whose presence in the list is to be tested
     * @return true if the list contains the specified element
     */
    public boolean containsPricingSolution(final Recommendation pricingSolution) {
        if (pricingSolutions == null) {
            return false;
        }
        return pricingSolutions.contains(pricingSolution);
    }

    /**
     * Gets an Iterator on the list pricingSolutions
     * 
     * @return an Iterator on the list pricingSolutions
     */
    public Iterator getPricingSolutionsIterator() {
        if (pricingSolutions == null) {
            // No list is created just to iterate an absent one.
            return EmptyIterator.getInstance();
        }
        return pricingSolutions.iterator();
    }

    /**
     * Appends the specified element to the end of this list pricingSolutions
     * 
     * @param pricingSolution element to be appended to this list
     * @return true (as per the general contract of Collection.add)
     */
    public boolean addPricingSolution(final Recommendation pricingSolution) {
        if (pricingSolutions == null) {
            // The list is created lazily here; null elements are accepted and kept.
            pricingSolutions = new ArrayList();
        }
        return pricingSolutions.add(pricingSolution);
    }

    /**
     * Removes the first occurrence in list pricingSolutions of the specified element
     * 
     * @param pricingSolution element to be removed from this list
     * @return true if this list contained the specified element
     */
    public boolean removePricingSolution(final Recommendation pricingSolution) {
        if (pricingSolutions == null) {
            return false;
        }
        return pricingSolutions.remove(pricingSolution);
    }

    /**
     * Returns the element at the specified position of the list pricingSolutions
     * 
     * @param index index of the element to return
     * @return The element at the specified position in this list
     * @throws IndexOutOfBoundsException if (index < 0 || index >= getPricingSolutionsSize())
     */
    public Recommendation getPricingSolutionAt(final int index) {
        if (pricingSolutions == null) {
            // A missing list behaves like an empty one, so every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        return (Recommendation) pricingSolutions.get(index);
    }

    /**
     * Inserts the specified element at the specified position of the list pricingSolutions
     * 
     * @param index index at which the specified element is to be inserted
     * @param pricingSolution element to be inserted
     * @throws IndexOutOfBoundsException if (index < 0 || index > getPricingSolutionsSize())
     */
    public void addPricingSolutionAt(final int index, final Recommendation pricingSolution) {
        if (pricingSolutions == null) {
            // With no list yet only index 0 is valid, matching insertion into an empty list.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            pricingSolutions = new ArrayList();
        }
        pricingSolutions.add(index, pricingSolution);
    }

    /**
     * Removes the element at the specified position of the list pricingSolutions
     * 
     * @param index the index of the element to removed
     * @return the element that was removed from the list
     * @throws IndexOutOfBoundsException if (index < 0 || index >= getPricingSolutionsSize())
     */
    public Recommendation removePricingSolutionAt(final int index) {
        if (pricingSolutions == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Recommendation) pricingSolutions.remove(index);
    }

    /**
     * Sorts the list pricingSolutions according to the order induced by the specified comparator.
     * All elements in this list must be mutually comparable using the specified comparator.
     * 
     * @param cmp the comparator to determine the order of the list. A null value indicates that the elements' natural
     * ordering should be used.
     * @throws ClassCastException if the list contains elements that are not mutually comparable using the specified comparator.
     */
    public void sortPricingSolutions(final Comparator cmp) {
        if (pricingSolutions == null) {
            return;
        }
        // Sorts in place. Any null entries are passed to the comparator as they are.
        Collections.sort(pricingSolutions, cmp);
    }

    /**
     * @return id associated to the recommendation request
     */
    public Integer getRequestId() {
        return requestId;
    }

    /**
     * @param requestId id associated to the recommendation request
     */
    public void setRequestId(final Integer requestId) {
        this.requestId = requestId;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(final Visitor visitor) {
        // A null visitor is ignored. A visitor whose visit returns false stops the descent into
        // currency and solutions.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits the children of this object
     * 
     * @param visitor the visitor that should visit the children
     */
    @Override
    public void visitChildren(final Visitor visitor) {
        // Order is base children, then globalCurrency, then each non-null pricing solution in list
        // order.
        super.visitChildren(visitor);
        if (globalCurrency != null) {
            globalCurrency.accept(visitor);
        }
        if (pricingSolutions != null) {
            for (final Iterator itPricingSolutions = pricingSolutions.iterator(); itPricingSolutions.hasNext();) {
                final Visitable visitable = (Recommendation) itPricingSolutions.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final PricingSolutionBundle copy = (PricingSolutionBundle) super.clone();
        // The currency is shared. The list is cloned through its public clone method, so additions
        // to the copy do not reach this object, but the Recommendation objects are shared.
        copy.globalCurrency = this.globalCurrency;
        if (pricingSolutions != null) {
            try {
                copy.pricingSolutions =
                        (List) pricingSolutions.getClass().getMethod("clone", (Class[]) null).invoke(pricingSolutions, (Object[]) null);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object object) {
        if (object != null && object instanceof PricingSolutionBundle) {
            boolean eq = true;
            final PricingSolutionBundle other = (PricingSolutionBundle) object;
            eq = eq && (this.globalCurrency == null ? other.globalCurrency == null : this.globalCurrency.equals(other.globalCurrency));
            if (pricingSolutions == null) {
                // Null and empty lists are equal here. Currency and requestId must match exactly,
                // with null equal only to null.
                eq = eq && (other.pricingSolutions == null || other.pricingSolutions.isEmpty());
            } else if (other.pricingSolutions == null) {
                eq = eq && (pricingSolutions == null || pricingSolutions.isEmpty());
            } else {
                eq = eq && pricingSolutions.equals(other.pricingSolutions);
            }
            eq = eq && (this.requestId == null ? other.requestId == null : this.requestId.equals(other.requestId));
            return eq;
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int hc = 314159;
        hc += this.globalCurrency == null ? 0 : this.globalCurrency.hashCode();
        // A null or empty list adds 0, so the hash agrees with equals; with every field null or
        // empty the result is 314159.
        hc += pricingSolutions == null || pricingSolutions.isEmpty() ? 0 : pricingSolutions.hashCode();
        // An Integer's hash is its value, so requestId 7 adds 7.
        hc += this.requestId == null ? 0 : this.requestId.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Flags: 0x01 means currency absent, 0x02 means list absent, 0x04 means requestId absent.
        // Fields are read in the order they were written.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.globalCurrency = (CodeDescriptor) in.readObject();
        } else {
            this.globalCurrency = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            if (pricingSolutions == null) {
                pricingSolutions = new java.util.ArrayList();
            }
            // A count is followed by one presence boolean per entry, and false adds a null so
            // positions are kept. A count of zero or less leaves the list empty but present.
            final int pricingSolutionsLength = in.readInt();
            for (int i = 0; i < pricingSolutionsLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    final Recommendation pricingSolution = (Recommendation) in.readObject();
                    pricingSolutions.add(pricingSolution);
                } else {
                    pricingSolutions.add(null);
                }
            }
        } else {
            pricingSolutions = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            // requestId is read as a full object, matching writeObject on the writing side rather
            // than writeInt.
            this.requestId = (Integer) in.readObject();
        } else {
            this.requestId = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        final byte[] nullOrNotNull = new byte[1];
        if (this.globalCurrency == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (pricingSolutions == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (this.requestId == null) {
            nullOrNotNull[0] |= 0x04;
        }
        // For example, currency set, list [r1] and requestId null write flag 0x04, the currency,
        // int 1, true, r1, and nothing more.
        out.write(nullOrNotNull);
        if (this.globalCurrency != null) {
            out.writeObject(this.globalCurrency);
        }
        if (pricingSolutions != null) {
            // The count must equal the number of presence booleans that follow, since the reader
            // loops on it.
            out.writeInt(pricingSolutions.size());
            for (final Iterator it = pricingSolutions.iterator(); it.hasNext();) {
                final Recommendation pricingSolution = (Recommendation) it.next();
                final boolean b = pricingSolution != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(pricingSolution);
                }
            }
        }
        if (this.requestId != null) {
            out.writeObject(this.requestId);
        }
    }

}
