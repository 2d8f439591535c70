package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This class is used to transfer information of the list of customers to remember and whether the customer selection data is remembered.
 */
public class CustomerFutureUse extends EntityImpl
{
    /**
     * This field indicates the list of customers
     */
    private Set customers;

    /**
     * Gets the number of "customers" elements
     *
     * @return the number of "customers" elements
     */
    public int getCustomersSize()
    {
        // A null set reports a size of zero. The set is only created by addCustomer or
        // readExternal.
        if (customers == null) {
            return 0;
        }
        return customers.size();
    }

    /**
     * Tells whether the "customers" cross reference is empty or not
     *
     * @return true if the "customers" cross reference is empty, false otherwise
     */
    public boolean isCustomersEmpty()
    {
        if (customers == null) {
            return true;
        }
        return customers.isEmpty();
    }

    /**
     * Empties the "customers" cross reference
     */
    public void clearCustomers()
    {
        if (customers == null) {
            return;
        }
        customers.clear();
    }

    /**
     * Tells whether a particular "customer" belongs to the "customers" cross reference or not
     *
     * @param customer the related <code>Traveller</code> object to look for
     *
     * @return true if the "customer" element has been found in the "customers" cross reference, false otherwise
     */
    public boolean containsCustomer(com.dalrotia.ocg.objectmodel.common.traveller.Traveller customer)
    {
        if (customers == null) {
            return false;
        }
        return customers.contains(customer);
    }

    /**
     * Gives an iterator over the "customers" cross reference
     *
     * @return an iterator over the "customers" cross reference
     */
    public Iterator getCustomersIterator()
    {
        // A null set yields the shared empty iterator instead of creating a set just to iterate
        // it.
        if (customers == null) {
            return EmptyIterator.getInstance();
        }
        return customers.iterator();
    }

    /**
     * Adds a particular "customer" to the "customers" cross reference
     *
     * @param customer the <code>Traveller</code> object to add
     *
     * @return true if the "customer" element has been successfully added to the "customers" cross reference, false otherwise
     */
    public boolean addCustomer(com.dalrotia.ocg.objectmodel.common.traveller.Traveller customer)
    {
        // The set is created on first add. LinkedHashSet keeps insertion order and holds each
        // customer once, so adding a customer equal to one already present returns false and
        // changes nothing.
        if (customers == null) {
            customers = new LinkedHashSet();
        }
        return customers.add(customer);
    }

    /**
     * Removes a particular "customer" from the "customers" cross reference
     *
     * @param customer the <code>Traveller</code> object to remove
     *
     * @return true if the "customer" element has been successfully removed from the "customers" cross reference, false otherwise
     */
    public boolean removeCustomer(com.dalrotia.ocg.objectmodel.common.traveller.Traveller customer)
    {
        if (customers == null) {
            return false;
        }
        return customers.remove(customer);
    }

    /**
     * This field indicates whether the customer selection data is remembered (true ) or not (false ).
     */
    private Boolean holdForFutureUse;

    /**
     * Gets the "holdForFutureUse" attribute value
     *
     * @return the "holdForFutureUse" attribute value
     */
    public Boolean getHoldForFutureUse()
    {
        return holdForFutureUse;
    }

    /**
     * Sets the "holdForFutureUse" attribute value
     *
     * @param holdForFutureUse the "holdForFutureUse" attribute value to set
     */
    public void setHoldForFutureUse(Boolean holdForFutureUse)
    {
        this.holdForFutureUse = holdForFutureUse;
    }

    /**
     * A null visitor is ignored. A visitor that returns false from visit(this) stops the walk
     * before any child is reached.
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
        // Inherited children are visited first, then each customer in insertion order. Null
        // entries in the set are skipped.
        super.visitChildren(visitor);
        if (customers != null) {
            for (Iterator itCustomers = customers.iterator(); itCustomers.hasNext(); ) {
                Visitable visitable = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) itCustomers.next();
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
        // super.clone() copies the field reference only, so the set is cloned reflectively through
        // its public clone() to let the copy add or remove customers on its own. With
        // LinkedHashSet that clone is shallow, so the Traveller objects are shared. Any reflective
        // failure becomes a CloneNotSupportedException carrying only the cause's message.
        CustomerFutureUse copy = (CustomerFutureUse) super.clone();
        if (customers != null) {
            try {
                copy.customers = (Set) customers.getClass().getMethod("clone").invoke(customers);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Returns true if two <code>CustomerFutureUse</code> represent the same object
     */
    public boolean equals(Object object)
    {
        // Only the fields declared here are compared; super.equals is not called.
        if (object == null || !(object instanceof CustomerFutureUse)) {
            return false;
        }
        boolean eq = true;
        CustomerFutureUse other = (CustomerFutureUse) object;
        // A null set and an empty set count as equal. Otherwise Set.equals applies, which ignores
        // order.
        if (customers == null) {
            eq = eq && (other.customers == null || other.customers.isEmpty());
        } else if (other.customers == null) {
            eq = eq && (customers == null || customers.isEmpty());
        } else {
            eq = eq && customers.equals(other.customers);
        }
        eq = eq && (holdForFutureUse == null ? other.holdForFutureUse == null : holdForFutureUse.equals(other.holdForFutureUse));
        return eq;
    }

    /**
     * Returns the hash code of this <code>CustomerFutureUse</code> object
     */
    public int hashCode()
    {
        int hc = 314159;
        // Null and empty both add 0 here, matching equals, which treats them as equal. With no
        // customers and a null flag the hash is 314159.
        hc += customers == null || customers.isEmpty() ? 0 : customers.hashCode();
        hc += holdForFutureUse == null ? 0 : holdForFutureUse.hashCode();
        return hc;
    }

    /**
     * The flag byte must mirror writeExternal. Bit 0x01 set means customers is null and bit 0x02
     * set means holdForFutureUse is null; a field's data follows only when its bit is clear.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // Elements read are added to any set already held by this object.
            if (customers == null) {
                customers = new LinkedHashSet();
            }
            int customersLength = in.readInt();
            for (int i = 0; i < customersLength; i++) {
                // Each element is preceded by a boolean that says whether an object follows. False
                // restores a null entry.
                boolean b = in.readBoolean();
                if (b) {
                    com.dalrotia.ocg.objectmodel.common.traveller.Traveller customer = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) in.readObject();
                    customers.add(customer);
                } else {
                    customers.add(null);
                }
            }
        } else {
            customers = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            holdForFutureUse = (Boolean) in.readObject();
        } else {
            holdForFutureUse = null;
        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        // Both fields null gives 0x03 and nothing else is written. Customers present with a null
        // flag gives 0x02, then the count and elements.
        byte[] nullOrNotNull = new byte[1];
        if (customers == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (holdForFutureUse == null) {
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);
        if (customers != null) {
            // The reader loops exactly this many times, so the count and the elements must come
            // from the same set.
            out.writeInt(customers.size());
            for (Iterator it = customers.iterator(); it.hasNext(); ) {
                com.dalrotia.ocg.objectmodel.common.traveller.Traveller customer = (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) it.next();
                boolean b = customer != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(customer);
                }
            }
        }
        if (holdForFutureUse != null) {
            out.writeObject(holdForFutureUse);
        }
    }
}
