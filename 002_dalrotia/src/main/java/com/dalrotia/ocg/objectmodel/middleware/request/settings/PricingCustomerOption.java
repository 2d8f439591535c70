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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds three lazily created collections and a nullable Boolean. A null collection behaves as
 * empty in the accessors, in equals and in hashCode. Serialization still keeps null apart from
 * empty.
 */
public class PricingCustomerOption extends EntityImpl {

    /**
     * Once created this is a LinkedHashSet, so duplicates are dropped and insertion order is kept.
     */
    private Set customerDiscounts;

    /**
     * Once created this is an ArrayList, so duplicates, null entries and positional access are
     * allowed.
     */
    private List customerDocuments;

    private List customerHoldFutureUses;

    private Boolean isCumulativeDiscount;

    /**
     * Returns the number of customerDiscounts.
     * 
     * @return number of customerDiscounts.
     */
    public int getCustomerDiscountsSize() {
        if (customerDiscounts == null) {
            return 0;
        }
        return customerDiscounts.size();
    }

    /**
     * Returns true if collection is empty.
     * 
     * @return true if customerDiscounts is empty.
     */
    public boolean isCustomerDiscountsEmpty() {
        if (customerDiscounts == null) {
            return true;
        }
        return customerDiscounts.isEmpty();
    }

    /**
     * Removes all entries.
     */
    public void clearCustomerDiscounts() {
        if (customerDiscounts == null) {
            return;
        }
        customerDiscounts.clear();
    }

    /**
     * Checks if collection contains specific customerDiscount entry.
     * 
     * @return true if the entry is contained in customerDiscounts.
     */
    public boolean containsCustomerDiscount(CustomerDiscount customerDiscount) {
        if (customerDiscounts == null) {
            return false;
        }
        return customerDiscounts.contains(customerDiscount);
    }

    /**
     * Return an iterator over the customerDiscounts.
     * 
     * @return iterator over customerDiscounts.
     */
    public Iterator getCustomerDiscountsIterator() {
        if (customerDiscounts == null) {
            return EmptyIterator.getInstance();
        }
        return customerDiscounts.iterator();
    }

    /**
     * Adds entry to customerDiscounts.
     * 
     * @return true if customerDiscounts changed.
     */
    public boolean addCustomerDiscount(CustomerDiscount customerDiscount) {
        if (customerDiscounts == null) {
            // The LinkedHashSet makes add return false for an entry already present. Iteration,
            // visiting and serialization follow insertion order.
            customerDiscounts = new LinkedHashSet();
        }
        return customerDiscounts.add(customerDiscount);
    }

    /**
     * Removes entry from customerDiscounts.
     * 
     * @return true if the entry was removed.
     */
    public boolean removeCustomerDiscount(CustomerDiscount customerDiscount) {
        if (customerDiscounts == null) {
            return false;
        }
        return customerDiscounts.remove(customerDiscount);
    }

    /**
     * Returns the number of customerDocuments.
     * 
     * @return number of customerDocuments.
     */
    public int getCustomerDocumentsSize() {
        if (customerDocuments == null) {
            return 0;
        }
        return customerDocuments.size();
    }

    /**
     * Returns true if collection is empty.
     * 
     * @return true if customerDocuments is empty.
     */
    public boolean isCustomerDocumentsEmpty() {
        if (customerDocuments == null) {
            return true;
        }
        return customerDocuments.isEmpty();
    }

    /**
     * Removes all entries.
     */
    public void clearCustomerDocuments() {
        if (customerDocuments == null) {
            return;
        }
        customerDocuments.clear();
    }

    /**
     * Checks if collection contains specific customerDocument entry.
     * 
     * @return true if the entry is contained in customerDocuments.
     */
    public boolean containsCustomerDocument(CustomerDocument customerDocument) {
        if (customerDocuments == null) {
            return false;
        }
        return customerDocuments.contains(customerDocument);
    }

    /**
     * Return an iterator over the customerDocuments.
     * 
     * @return iterator over customerDocuments.
     */
    public Iterator getCustomerDocumentsIterator() {
        if (customerDocuments == null) {
            return EmptyIterator.getInstance();
        }
        return customerDocuments.iterator();
    }

    /**
     * Adds entry to customerDocuments.
     * 
     * @return true if customerDocuments changed.
     */
    public boolean addCustomerDocument(CustomerDocument customerDocument) {
        if (customerDocuments == null) {
            customerDocuments = new ArrayList();
        }
        return customerDocuments.add(customerDocument);
    }

    /**
     * Removes entry from customerDocuments.
     * 
     * @return true if the entry was removed.
     */
    public boolean removeCustomerDocument(CustomerDocument customerDocument) {
        if (customerDocuments == null) {
            return false;
        }
        return customerDocuments.remove(customerDocument);
    }

    /**
     * Returns entry from customerDocuments.
     * 
     * @return entry at the given index.
     */
    public CustomerDocument getCustomerDocumentAt(int customerDocumentsIndex) {
        // With no list yet, every index fails the same way an empty list would.
        if (customerDocuments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustomerDocument) customerDocuments.get(customerDocumentsIndex);
    }

    /**
     * Inserts entry into customerDocuments at the given index.
     */
    public void addCustomerDocumentAt(int customerDocumentsIndex, CustomerDocument customerDocument) {
        if (customerDocuments == null) {
            // Only index 0 is valid on an empty list. Any other index throws before the list is
            // created, so the field stays null.
            if (customerDocumentsIndex != 0) {
                throw new IndexOutOfBoundsException();
            }
            customerDocuments = new ArrayList();
        }
        customerDocuments.add(customerDocumentsIndex, customerDocument);
    }

    /**
     * Removes entry from customerDocuments.
     * 
     * @return the removed entry.
     */
    public CustomerDocument removeCustomerDocumentAt(int customerDocumentsIndex) {
        if (customerDocuments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustomerDocument) customerDocuments.remove(customerDocumentsIndex);
    }

    /**
     * Sort customerDocuments.
     */
    public void sortCustomerDocuments(Comparator cmp) {
        if (customerDocuments == null) {
            return;
        }
        // Collections.sort is stable. A null comparator uses natural ordering, which needs
        // Comparable elements.
        Collections.sort(customerDocuments, cmp);
    }

    /**
     * Returns the number of customerHoldFutureUses.
     * 
     * @return number of customerHoldFutureUses.
     */
    public int getCustomerHoldFutureUsesSize() {
        if (customerHoldFutureUses == null) {
            return 0;
        }
        return customerHoldFutureUses.size();
    }

    /**
     * Returns true if collection is empty.
     * 
     * @return true if customerHoldFutureUses is empty.
     */
    public boolean isCustomerHoldFutureUsesEmpty() {
        if (customerHoldFutureUses == null) {
            return true;
        }
        return customerHoldFutureUses.isEmpty();
    }

    /**
     * Removes all entries.
     */
    public void clearCustomerHoldFutureUses() {
        if (customerHoldFutureUses == null) {
            return;
        }
        customerHoldFutureUses.clear();
    }

    /**
     * Checks if collection contains specific customerHoldFutureUse entry.
     * 
     * @return true if the entry is contained in customerHoldFutureUses.
     */
    public boolean containsCustomerHoldFutureUse(CustomerFutureUse customerHoldFutureUse) {
        if (customerHoldFutureUses == null) {
            return false;
        }
        return customerHoldFutureUses.contains(customerHoldFutureUse);
    }

    /**
     * Return an iterator over the customerHoldFutureUses.
     * 
     * @return iterator over customerHoldFutureUses.
     */
    public Iterator getCustomerHoldFutureUsesIterator() {
        if (customerHoldFutureUses == null) {
            return EmptyIterator.getInstance();
        }
        return customerHoldFutureUses.iterator();
    }

    /**
     * Adds entry to customerHoldFutureUses.
     * 
     * @return true if customerHoldFutureUses changed.
     */
    public boolean addCustomerHoldFutureUse(CustomerFutureUse customerHoldFutureUse) {
        if (customerHoldFutureUses == null) {
            customerHoldFutureUses = new ArrayList();
        }
        return customerHoldFutureUses.add(customerHoldFutureUse);
    }

    /**
     * Removes entry from customerHoldFutureUses.
     * 
     * @return true if the entry was removed.
     */
    public boolean removeCustomerHoldFutureUse(CustomerFutureUse customerHoldFutureUse) {
        if (customerHoldFutureUses == null) {
            return false;
        }
        return customerHoldFutureUses.remove(customerHoldFutureUse);
    }

    /**
     * Returns entry from customerHoldFutureUses.
     * 
     * @return entry at the given index.
     */
    public CustomerFutureUse getCustomerHoldFutureUseAt(int customerHoldFutureUsesIndex) {
        if (customerHoldFutureUses == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustomerFutureUse) customerHoldFutureUses.get(customerHoldFutureUsesIndex);
    }

    /**
     * Inserts entry into customerHoldFutureUses at the given index.
     */
    public void addCustomerHoldFutureUseAt(int customerHoldFutureUsesIndex, CustomerFutureUse customerHoldFutureUse) {
        // Only index 0 is valid on an empty list. Any other index throws before the list is
        // created, so the field stays null.
        if (customerHoldFutureUses == null) {
            if (customerHoldFutureUsesIndex != 0) {
                throw new IndexOutOfBoundsException();
            }
            customerHoldFutureUses = new ArrayList();
        }
        customerHoldFutureUses.add(customerHoldFutureUsesIndex, customerHoldFutureUse);
    }

    /**
     * Removes entry from customerHoldFutureUses.
     * 
     * @return the removed entry.
     */
    public CustomerFutureUse removeCustomerHoldFutureUseAt(int customerHoldFutureUsesIndex) {
        if (customerHoldFutureUses == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustomerFutureUse) customerHoldFutureUses.remove(customerHoldFutureUsesIndex);
    }

    /**
     * Sort customerHoldFutureUses.
     */
    public void sortCustomerHoldFutureUses(Comparator cmp) {
        if (customerHoldFutureUses == null) {
            return;
        }
        Collections.sort(customerHoldFutureUses, cmp);
    }

    /**
     * Gets the isCumulativeDiscount value for this PricingCustomerOption.
     * 
     * @return isCumulativeDiscount
     */
    public Boolean getIsCumulativeDiscount() {
        return isCumulativeDiscount;
    }

    /**
     * Sets the isCumulativeDiscount value for this PricingCustomerOption.
     * 
     * @param isCumulativeDiscount
     */
    public void setIsCumulativeDiscount(Boolean isCumulativeDiscount) {
        this.isCumulativeDiscount = isCumulativeDiscount;
    }

    /**
     * Accepts the visitor.
     * 
     * @param visitor
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A visitor returning false prunes this subtree, and no child is visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Accepts the visitor for children of this entity.
     * 
     * @param visitor
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Inherited children are visited first, then discounts, documents and future uses in that
        // order.
        super.visitChildren(visitor);
        if (customerDiscounts != null) {
            Iterator itCustomerDiscounts = customerDiscounts.iterator();
            while (itCustomerDiscounts.hasNext()) {
                Visitable visitable = (CustomerDiscount) itCustomerDiscounts.next();
                // Null entries can exist, because add methods and readExternal accept them. They
                // are skipped rather than dereferenced.
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (customerDocuments != null) {
            Iterator itCustomerDocuments = customerDocuments.iterator();
            while (itCustomerDocuments.hasNext()) {
                Visitable visitable = (CustomerDocument) itCustomerDocuments.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (customerHoldFutureUses != null) {
            Iterator itCustomerHoldFutureUses = customerHoldFutureUses.iterator();
            while (itCustomerHoldFutureUses.hasNext()) {
                Visitable visitable = (CustomerFutureUse) itCustomerHoldFutureUses.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Returns a clone of this object. The member instances are not cloned.
     * 
     * @return a clone of this object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the field references, so without the replacements below both objects
        // would share one collection.
        PricingCustomerOption copy = (PricingCustomerOption) super.clone();
        if (customerDiscounts != null) {
            try {
                // The field type Set exposes no public clone, so the runtime class's clone is
                // called reflectively. It is a shallow copy: the collection is new, but its
                // elements are shared. Any reflective failure is reported as
                // CloneNotSupportedException.
                copy.customerDiscounts = (Set) customerDiscounts.getClass().getMethod("clone").invoke(
                        customerDiscounts);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (customerDocuments != null) {
            try {
                copy.customerDocuments = (List) customerDocuments.getClass().getMethod("clone").invoke(
                        customerDocuments);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (customerHoldFutureUses != null) {
            try {
                copy.customerHoldFutureUses = (List) customerHoldFutureUses.getClass().getMethod("clone").invoke(
                        customerHoldFutureUses);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Tests for equality of this object with an other object.
     * 
     * @param object
     *            object that should be compared against this object.
     * @return True, if the other object is semantically equivalent to this
     *         object.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof PricingCustomerOption)) {
            return false;
        }
        boolean eq = true;
        PricingCustomerOption other = (PricingCustomerOption) object;
        // Null and empty count as equal. An object with null discounts equals one holding an empty
        // set.
        if (customerDiscounts == null) {
            eq = eq && (other.customerDiscounts == null || other.customerDiscounts.isEmpty());
        } else {
            if (other.customerDiscounts == null) {
                eq = eq && (customerDiscounts == null || customerDiscounts.isEmpty());
            } else {
                // Set equality ignores order, while the list comparisons below depend on element
                // order.
                eq = eq && customerDiscounts.equals(other.customerDiscounts);
            }
        }
        if (customerDocuments == null) {
            eq = eq && (other.customerDocuments == null || other.customerDocuments.isEmpty());
        } else {
            if (other.customerDocuments == null) {
                eq = eq && (customerDocuments == null || customerDocuments.isEmpty());
            } else {
                eq = eq && customerDocuments.equals(other.customerDocuments);
            }
        }
        if (customerHoldFutureUses == null) {
            eq = eq && (other.customerHoldFutureUses == null || other.customerHoldFutureUses.isEmpty());
        } else {
            if (other.customerHoldFutureUses == null) {
                eq = eq && (customerHoldFutureUses == null || customerHoldFutureUses.isEmpty());
            } else {
                eq = eq && customerHoldFutureUses.equals(other.customerHoldFutureUses);
            }
        }
        // Null only equals null. Otherwise the Boolean values are compared.
        eq = eq && ((isCumulativeDiscount == null) ? other.isCumulativeDiscount == null : isCumulativeDiscount
                .equals(other.isCumulativeDiscount));
        return eq;
    }

    /**
     * Returns a hash code for this object.
     * 
     * @return Hash code for this object.
     */
    @Override
    public int hashCode() {
        // Empty collections add 0, as null does, so objects that equals treats as equal hash
        // alike. The sum may overflow and wrap, which is harmless for a hash.
        int hc = 314159;
        hc += (customerDiscounts != null && !customerDiscounts.isEmpty()) ? customerDiscounts.hashCode() : 0;
        hc += (customerDocuments != null && !customerDocuments.isEmpty()) ? customerDocuments.hashCode() : 0;
        hc += (customerHoldFutureUses != null && !customerHoldFutureUses.isEmpty()) ? customerHoldFutureUses.hashCode()
                : 0;
        hc += (isCumulativeDiscount == null) ? 0 : isCumulativeDiscount.hashCode();
        return hc;
    }

    /**
     * Restores the state of this object from the specified <code>ObjectInput</code> stream.
     * @param in The <code>ObjectInput</code> stream.
     * @throws ClassNotFoundException
     * @throws IOException
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The first byte is a null mask written by writeExternal. Bit 0x01 is discounts, 0x02
        // documents, 0x04 future uses and 0x08 the Boolean. A set bit means the field was null and
        // nothing else follows for it. Reads must stay in the same order as the writes.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // An existing collection is not replaced, so the entries read are appended to any it
            // already holds.
            if (customerDiscounts == null) {
                customerDiscounts = new LinkedHashSet();
            }
            // Each element is a presence flag followed by the object only when the flag is true.
            int customerDiscountsLength = in.readInt();
            for (int i = 0; i < customerDiscountsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CustomerDiscount customerDiscount = (CustomerDiscount) in.readObject();
                    // Duplicate entries collapse in the set, so the final size can be below the
                    // count read.
                    customerDiscounts.add(customerDiscount);
                } else {
                    customerDiscounts.add(null);
                }
            }
        } else {
            customerDiscounts = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            if (customerDocuments == null) {
                customerDocuments = new ArrayList();
            }
            int customerDocumentsLength = in.readInt();
            for (int i = 0; i < customerDocumentsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CustomerDocument customerDocument = (CustomerDocument) in.readObject();
                    customerDocuments.add(customerDocument);
                } else {
                    customerDocuments.add(null);
                }
            }
        } else {
            customerDocuments = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            if (customerHoldFutureUses == null) {
                customerHoldFutureUses = new ArrayList();
            }
            int customerHoldFutureUsesLength = in.readInt();
            for (int i = 0; i < customerHoldFutureUsesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CustomerFutureUse customerHoldFutureUse = (CustomerFutureUse) in.readObject();
                    customerHoldFutureUses.add(customerHoldFutureUse);
                }else {
                    customerHoldFutureUses.add(null);
                }
            }
        } else {
            customerHoldFutureUses = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            // Present only when bit 0x08 is clear. It is read back with readObject because
            // writeObject wrote it.
            isCumulativeDiscount = (java.lang.Boolean) in.readObject();
        } else {
            isCumulativeDiscount = null;
        }
    }

    /**
     * Saves the state of this object to the given <code>ObjectOutput</code> stream.
     * @param out The <code>ObjectOutput</code> stream.
     * @throws IOException
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Worked example: with null discounts and a null Boolean, the mask is 0x01 | 0x08 = 0x09.
        byte[] nullOrNotNull = new byte[1];
        if (customerDiscounts == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (customerDocuments == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (customerHoldFutureUses == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (isCumulativeDiscount == null) {
            nullOrNotNull[0] |= 0x08;
        }
        // Exactly one byte is written, and readFully on the other side expects exactly one.
        out.write(nullOrNotNull);
        if (customerDiscounts != null) {
            // The size comes first so the reader knows how many flag and object pairs follow.
            out.writeInt(customerDiscounts.size());
            Iterator it = customerDiscounts.iterator();
            while (it.hasNext()) {
                CustomerDiscount customerDiscount = (CustomerDiscount) it.next();
                boolean b = (customerDiscount != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(customerDiscount);
                }
            }
        }
        if (customerDocuments != null) {
            out.writeInt(customerDocuments.size());
            Iterator it = customerDocuments.iterator();
            while (it.hasNext()) {
                CustomerDocument customerDocument = (CustomerDocument) it.next();
                boolean b = (customerDocument != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(customerDocument);
                }
            }
        }
        if (customerHoldFutureUses != null) {
            out.writeInt(customerHoldFutureUses.size());
            Iterator it = customerHoldFutureUses.iterator();
            while (it.hasNext()) {
                CustomerFutureUse customerHoldFutureUse = (CustomerFutureUse) it.next();
                boolean b = (customerHoldFutureUse != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(customerHoldFutureUse);
                }
            }
        }
        // A null Boolean writes nothing, because the reader learns that from bit 0x08.
        if (isCumulativeDiscount != null) {
            out.writeObject(isCumulativeDiscount);
        }
    }

}
