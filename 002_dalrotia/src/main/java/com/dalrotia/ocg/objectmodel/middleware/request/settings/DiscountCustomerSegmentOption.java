package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents an option that is specific to pricing for customer segment (NewBusiness type Discount)
 * It contains the discounts to apply.
 */
public class DiscountCustomerSegmentOption extends PricingCustomerSegmentOption
{
    /**
     * This field is a list of "DiscountData" that can be present if the QualifiedForDiscount has been used to specify a share or save code
     * program for customer specific discount.
     * 
     * One or more pax or matching pax may have one of more of these discount codes.
     * For each discount code, the pax's Deduction Amount and Pax Discount Amount are specified.
     * It is the System's responsibility to determine which of the discount codes apply for each pax.
     * For a given pax there can be a maximum of one amount based discount code and one percent based discount code per pax.
     * It is not possible for the same pax to have two amount based discount codes and two percent based discount codes.
     */
    private List discounts;

    /**
     * Gets the number of "discounts" elements
     *
     * @return the number of "discounts" elements
     */
    public int getDiscountsSize()
    {
        // A null list counts as zero elements. The list is created by the add methods or by
        // readExternal.
        if (discounts == null) {
            return 0;
        }
        return discounts.size();
    }

    /**
     * Tells whether the "discounts" list is empty or not
     *
     * @return true if the "discounts" list is empty, false otherwise
     */
    public boolean isDiscountsEmpty()
    {
        if (discounts == null) {
            return true;
        }
        return discounts.isEmpty();
    }

    /**
     * Empties the "discounts" list
     */
    public void clearDiscounts()
    {
        if (discounts == null) {
            return;
        }
        discounts.clear();
    }

    /**
     * Tells whether a particular "discount" belongs to the "discounts" list or not
     *
     * @param discount the <code>CustomerDiscount</code> element to look for
     *
     * @return true if the "discount" element has been found in the "discounts" list, false otherwise
     */
    public boolean containsDiscount(CustomerDiscount discount)
    {
        if (discounts == null) {
            return false;
        }
        return discounts.contains(discount);
    }

    /**
     * Gives an iterator over the "discounts" list
     *
     * @return an iterator over the "discounts" list
     */
    public Iterator getDiscountsIterator()
    {
        if (discounts == null) {
            return EmptyIterator.getInstance();
        }
        return discounts.iterator();
    }

    /**
     * Adds a particular "discount" to the "discounts" list
     *
     * @param discount the <code>CustomerDiscount</code> element to add
     *
     * @return true if the "discount" element has been successfully added to the "discounts" list, false otherwise
     */
    public boolean addDiscount(CustomerDiscount discount)
    {
        // Unlike the customers set in CustomerFutureUse, this ArrayList keeps duplicates and
        // nulls, so adding the same discount twice stores it twice.
        if (discounts == null) {
            discounts = new ArrayList();
        }
        return discounts.add(discount);
    }

    /**
     * Removes a particular "discount" from the "discounts" list
     *
     * @param discount the <code>CustomerDiscount</code> object to remove
     *
     * @return true if the "discount" element has been successfully removed from the "discounts" list, false otherwise
     */
    public boolean removeDiscount(CustomerDiscount discount)
    {
        if (discounts == null) {
            return false;
        }
        // Only the first element equal to the argument is removed.
        return discounts.remove(discount);
    }

    /**
     * Gets one particular "discount" from the "discounts" list
     *
     * @param index the index of the requested "discount" element
     *
     * @return the given <code>CustomerDiscount</code> element from its index position
     *
     * @throws IndexOutOfBoundsException if the "discounts" list is empty ({@link #isDiscountsEmpty}) or the requested index is out of range ( {@link #getDiscountsSize})
     */
    public CustomerDiscount getDiscountAt(int index)
    {
        // A null list throws for every index, the same as an empty list.
        if (discounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustomerDiscount) discounts.get(index);
    }

    /**
     * Adds one particular "discount" to the "discounts" list at a given position
     *
     * @param index the index of the "discount" element
     * @param discount the <code>CustomerDiscount</code> element to insert
     *
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 OR index > {@link #getDiscountsSize()})
     */
    public void addDiscountAt(int index, CustomerDiscount discount)
    {
        // With no list yet, only index 0 is valid, as for an empty list (0 <= index <= size).
        // addDiscountAt(0, d) creates [d]; addDiscountAt(1, d) throws without creating a list.
        if (discounts == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            discounts = new ArrayList();
        }
        discounts.add(index, discount);
    }

    /**
     * Removes one particular "discount" from the "discounts" list
     *
     * @param index the index from which the "discount" element will be removed
     *
     * @throws IndexOutOfBoundsException if the "discounts" list is empty ({@link #isDiscountsEmpty}) or the requested index is out of range ( {@link #getDiscountsSize})
     */
    public CustomerDiscount removeDiscountAt(int index)
    {
        if (discounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustomerDiscount) discounts.remove(index);
    }

    /**
     * Sorts the "discounts" list using a comparator
     *
     * @param cmp the <code>Comparator</code> to be used to sort the collection
     */
    public void sortDiscounts(Comparator cmp)
    {
        // Does nothing when there is no list. Collections.sort is stable, and a null comparator
        // uses natural ordering, which needs Comparable elements.
        if (discounts == null) {
            return;
        }
        Collections.sort(discounts, cmp);
    }

    /**
     * A null visitor is ignored. A false return from visit(this) skips all children.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Calls the accept method of each child on the given visitor.
     * @param visitor the visitor to let visit the children
     */
    public void visitChildren(Visitor visitor)
    {
        // Inherited children are visited first, then the discounts in list order. Null entries are
        // skipped.
        super.visitChildren(visitor);
        if (discounts != null) {
            for (Iterator itDiscounts = discounts.iterator(); itDiscounts.hasNext(); ) {
                Visitable visitable = (CustomerDiscount) itDiscounts.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Creates a copy of this object
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The list is cloned reflectively so the copy's list can change on its own.
        // ArrayList.clone is shallow, so the CustomerDiscount elements are shared.
        DiscountCustomerSegmentOption copy = (DiscountCustomerSegmentOption) super.clone();
        if (discounts != null) {
            try {
                copy.discounts = (List) discounts.getClass().getMethod("clone").invoke(discounts);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Returns true if two <code>DiscountCustomerSegmentOption</code> represent the same object
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof DiscountCustomerSegmentOption)) {
            return false;
        }
        // This starts from super.equals, so inherited fields take part in the comparison.
        boolean eq = super.equals(object);
        DiscountCustomerSegmentOption other = (DiscountCustomerSegmentOption) object;
        // A null list and an empty list count as equal. Otherwise List.equals is order-sensitive:
        // [a, b] does not equal [b, a].
        if (discounts == null) {
            eq = eq && (other.discounts == null || other.discounts.isEmpty());
        } else if (other.discounts == null) {
            eq = eq && (discounts == null || discounts.isEmpty());
        } else {
            eq = eq && discounts.equals(other.discounts);
        }
        return eq;
    }

    /**
     * Returns the hash code of this <code>DiscountCustomerSegmentOption</code> object
     */
    public int hashCode()
    {
        // Builds on the inherited hash. A null or empty list adds 0, matching equals.
        int hc = super.hashCode();
        hc += discounts == null || discounts.isEmpty() ? 0 : discounts.hashCode();
        return hc;
    }

    /**
     * Inherited data is read before this class's flag byte. The order must match writeExternal.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
    {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0x01 set means the list is null. Otherwise an int count follows, then a presence
        // boolean per element and the element when present.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // Elements read are appended to any list already held by this object.
            if (discounts == null) {
                discounts = new ArrayList();
            }
            int discountsLength = in.readInt();
            for (int i = 0; i < discountsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CustomerDiscount discount = (CustomerDiscount) in.readObject();
                    discounts.add(discount);
                } else {
                    discounts.add(null);
                }
            }
        } else {
            discounts = null;
        }
    }

    /**
     * Inherited data goes first. An empty list writes the byte 0x00 and a count of 0; a null list
     * writes only 0x01.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if (discounts == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if (discounts != null) {
            out.writeInt(discounts.size());
            for (Iterator it = discounts.iterator(); it.hasNext(); ) {
                CustomerDiscount discount = (CustomerDiscount) it.next();
                boolean b = discount != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(discount);
                }
            }
        }
    }
}
