package com.dalrotia.ocg.objectmodel.common.journey.booking;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedClassOfService;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.CustomerMarker;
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
 * <br>
 * Information about a travel by public means of transport governed by a regular 
 * schedule between two points without stops in between that can be booked for a customer.
 * 
 * @see ServiceSegmentInfo
 * @see RequestedClassOfService
 * @see CustomerBookableElement
 * @see CustomerMarker
 */
public class BookingSegmentCustomerInfo extends ServiceSegmentInfo {

    /**
     * Get the value of bookingClass.
     * @return Returns the value of bookingClass.
     */
    public RequestedClassOfService getBookingClass() {
        return bookingClass;
    }

    /**
     * Set the value of bookingClass.
     * @param bookingClass The value to assign to bookingClass.
     */
    public void setBookingClass(RequestedClassOfService bookingClass) {
        this.bookingClass = bookingClass;
    }

    /**
     * Visited, compared and serialized with the two lists, but clone shares this reference instead
     * of copying it.
     */
    private RequestedClassOfService bookingClass;

    /**
     * Get the size of the customerBookings list.
     * @return The size of the customerBookings list.
     * @see List#size() 
     */
    public int getCustomerBookingsSize() {
        // The list is created lazily, so null counts as empty in every customerBookings accessor
        // below.
        if (this.customerBookings == null) {
            return 0;
        }
        return this.customerBookings.size();
    }

    /**
     * Verify if the customerBookings list is empty.
     * @return <code>true</code> if the customerBookings list is empty.
     * @see List#isEmpty() 
     */
    public boolean isCustomerBookingsEmpty() {
        if (this.customerBookings == null) {
            return true;
        }
        return this.customerBookings.isEmpty();
    }
    
    /**
     * Clear the customerBookings list.
     * @see List#clear() 
     */
    public void clearCustomerBookings() {
        if (this.customerBookings == null) {
            return;
        }
        this.customerBookings.clear();
    }
    
    /**
     * Verify if the customerBookings list contains the element passed in parameter.
     * @param customerBooking the element to verify
     * @return <code>true</code> if the customerBookings list contains the element passed in parameter.
     * @see List#contains(Object) 
     */
    public boolean containsCustomerBooking(CustomerBookableElement customerBooking) {
        if (this.customerBookings == null) {
            return false;
        }
        return this.customerBookings.contains(customerBooking);
    }
    
    /**
     * Get an iterator of the customerBookings list.
     * @return an iterator of the customerBookings list.
     * @see List#iterator() 
     */
    public Iterator getCustomerBookingsIterator() {
        if (this.customerBookings == null) {
            // A shared empty iterator stands in while no list has been created.
            return EmptyIterator.getInstance();
        }
        return this.customerBookings.iterator();
    }
    
    /**
     * Add the element in the customerBookings list.
     * @param customerBooking the element added
     * @see List#add(Object) 
     */
    public boolean addCustomerBooking(CustomerBookableElement customerBooking) {
        if (this.customerBookings == null) {
            // The first add creates the list. Only ArrayList instances are ever stored here, which
            // gives clone a public clone method to call.
            this.customerBookings = new ArrayList();
        }
        return this.customerBookings.add(customerBooking);
    }
    
    /**
     * Remove the element in the customerBookings list.
     * @param customerBooking the element removed
     * @see List#remove(Object) 
     */
    public boolean removeCustomerBooking(CustomerBookableElement customerBooking) {
        if (this.customerBookings == null) {
            return false;
        }
        return this.customerBookings.remove(customerBooking);
    }
    
    /**
     * Get the element in the customerBookings list at position <code>index</code>.
     * @return the element in the customerBookings list at position <code>index</code>.
     * @param index the position of the element to get
     * @see List#get(int) 
     */
    public CustomerBookableElement getCustomerBookingAt(int index) {
        if (this.customerBookings == null) {
            // With no list, every index is out of range, as for an empty list.
            throw new IndexOutOfBoundsException();
        }
        return (CustomerBookableElement)this.customerBookings.get(index);
    }

    /**
     * Add an element at position <code>index</code> in the customerBookings list.
     * @param index the position to add the element
     * @param customerBooking the element to add
     * @see List#add(int, Object) 
     */
    public void addCustomerBookingAt(int index, CustomerBookableElement customerBooking) {
        if (this.customerBookings == null) {
            // Only index 0 is valid while no list exists, matching add on an empty list. Any other
            // index throws before a list is created.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.customerBookings = new ArrayList();
        }
        this.customerBookings.add(index, customerBooking);
    }
    
    /**
     * Remove the element at position <code>index</code> in the customerBookings list.
     * @param index the position of the element to remove
     * @return the element removed
     * @see List#remove(int) 
     */
    public CustomerBookableElement removeCustomerBookingAt(int index) {
        if (this.customerBookings == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustomerBookableElement)this.customerBookings.remove(index);
    }
    
    /**
     * Sort the customerBookings list with the comparator <code>cmp</code>.
     * @param cmp the comparator to use
     * @see Collections#sort(List, Comparator)
     */
    public void sortCustomerBookings(Comparator cmp) {
        if (this.customerBookings == null) {
            return;
        }
        // Sorts in place. A null comparator uses the elements' natural ordering.
        Collections.sort(this.customerBookings, cmp);
    }
    
    /**
     * Holds CustomerBookableElement entries and may hold nulls, which visiting skips and
     * serialization keeps in place.
     */
    private List customerBookings;

    /**
     * Get the size of the customers list.
     * @return The size of the customers list.
     * @see List#size() 
     */
    public int getCustomersSize() {
        // The customers list is created lazily too, so null counts as empty in every accessor
        // below.
        if (this.customers == null) {
            return 0;
        }
        return this.customers.size();
    }

    /**
     * Verify if the customers list is empty.
     * @return <code>true</code> if the customers list is empty.
     * @see List#isEmpty() 
     */
    public boolean isCustomersEmpty() {
        if (this.customers == null) {
            return true;
        }
        return this.customers.isEmpty();
    }
    
    /**
     * Clear the customers list.
     * @see List#clear() 
     */
    public void clearCustomers() {
        if (this.customers == null) {
            return;
        }
        this.customers.clear();
    }
    
    /**
     * Verify if the customers list contains the element passed in parameter.
     * @param customer the element to verify
     * @return <code>true</code> if the customers list contains the element passed in parameter.
     * @see List#contains(Object) 
     */
    public boolean containsCustomer(CustomerMarker customer) {
        if (this.customers == null) {
            return false;
        }
        return this.customers.contains(customer);
    }
    
    /**
     * Get an iterator of the customers list.
     * @return an iterator of the customers list.
     * @see List#iterator() 
     */
    public Iterator getCustomersIterator() {
        if (this.customers == null) {
            return EmptyIterator.getInstance();
        }
        return this.customers.iterator();
    }
    
    /**
     * Add the element in the customers list.
     * @param customer the element added
     * @see List#add(Object) 
     */
    public boolean addCustomer(CustomerMarker customer) {
        if (this.customers == null) {
            // The first add creates the list as an ArrayList, the only list type stored here.
            this.customers = new ArrayList();
        }
        return this.customers.add(customer);
    }
    
    /**
     * Remove the element in the customers list.
     * @param customer the element removed
     * @see List#remove(Object) 
     */
    public boolean removeCustomer(CustomerMarker customer) {
        if (this.customers == null) {
            return false;
        }
        return this.customers.remove(customer);
    }
    
    /**
     * Get the element in the customers list at position <code>index</code>.
     * @return the element in the customers list at position <code>index</code>.
     * @param index the position of the element to get
     * @see List#get(int) 
     */
    public CustomerMarker getCustomerAt(int index) {
        if (this.customers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustomerMarker)this.customers.get(index);
    }

    /**
     * Add an element at position <code>index</code> in the customers list.
     * @param index the position to add the element
     * @param customer the element to add
     * @see List#add(int, Object) 
     */
    public void addCustomerAt(int index, CustomerMarker customer) {
        if (this.customers == null) {
            // Only index 0 is valid while no list exists. Any other index throws before a list is
            // created.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.customers = new ArrayList();
        }
        this.customers.add(index, customer);
    }
    
    /**
     * Remove the element at position <code>index</code> in the customers list.
     * @param index the position of the element to remove
     * @return the element removed
     * @see List#remove(int) 
     */
    public CustomerMarker removeCustomerAt(int index) {
        if (this.customers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CustomerMarker)this.customers.remove(index);
    }
    
    /**
     * Sort the customers list with the comparator <code>cmp</code>.
     * @param cmp the comparator to use
     * @see Collections#sort(List, Comparator)
     */
    public void sortCustomers(Comparator cmp) {
        if (this.customers == null) {
            return;
        }
        Collections.sort(this.customers, cmp);
    }
    
    /**
     * Holds CustomerMarker entries and may hold nulls, which visiting skips and serialization
     * keeps in place.
     */
    private List customers;

    /**
     * {@inheritDoc}
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     * @see BookingSegmentCustomerInfo#visitChildren(Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from the visitor stops the walk before any child is visited.
        if (!visitor.visit(this)) {
           return;
        }
        this.visitChildren(visitor);
    }

    /**
     * Accept a visitor for all children of this object. This method should be called only by <code>this.accept()</code>
     * and all a derived class <code>d</code> of this object should explicitly accept a <code>Visitor</code>
     * to its class attributes by calling <code>d.visitChildren(visitor)</code>, present in its own <code>accept(Visitor)</code> method.
     * 
     * @param visitor a non-null <code>Visitor</code> that can be accepted by objects of this class.
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        // Children are visited in a fixed order: inherited ones first, then bookingClass, then
        // every customer booking, then every customer. Each list is visited in its own order and
        // null entries are skipped.
        super.visitChildren(visitor);
        if (this.bookingClass != null) {
            this.bookingClass.accept(visitor);
        }
        if (this.customerBookings != null) {
            for (final Iterator itCustomerBookings = this.customerBookings.iterator(); itCustomerBookings.hasNext();) {
                final Visitable visitable = (CustomerBookableElement)itCustomerBookings.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.customers != null) {
            for (final Iterator itCustomers = this.customers.iterator(); itCustomers.hasNext();) {
                final Visitable visitable = (CustomerMarker)itCustomers.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see java.lang.Cloneable
     */
    public Object clone() throws CloneNotSupportedException {
        BookingSegmentCustomerInfo copy = (BookingSegmentCustomerInfo)super.clone();
        // The booking class is shared with the copy, not cloned. Changes to it show through both
        // objects, and only the two lists get new instances.
        copy.bookingClass = this.bookingClass;
        if (this.customerBookings != null) {
            try {
                // List declares no clone, so the list's own public clone is invoked by reflection.
                // The new list holds the same element objects as the original. A failure surfaces
                // as CloneNotSupportedException carrying only the cause's message.
                copy.customerBookings = (List)this.customerBookings.getClass().getMethod("clone").invoke(this.customerBookings);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.customers != null) {
            try {
                // Same shallow list copy for customers. If it throws, no copy is returned even
                // though customerBookings was already copied.
                copy.customers = (List)this.customers.getClass().getMethod("clone").invoke(this.customers);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * {@inheritDoc}
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof BookingSegmentCustomerInfo)) {
            return false;
        }
        
        boolean eq = true;
        eq &= super.equals(object);
        
        BookingSegmentCustomerInfo other = (BookingSegmentCustomerInfo)object;
        // A null booking class equals only another null booking class. The lists below, by
        // contrast, treat null as empty.
        eq &= (this.bookingClass == null ? other.bookingClass == null : this.bookingClass.equals(other.bookingClass));
        if (this.customerBookings == null) {
            // A null list and an empty list count as equal, so clearing a list leaves the object
            // equal to one whose list was never created.
            eq &= other.customerBookings == null || other.customerBookings.isEmpty();
        } else if (other.customerBookings == null) {
            eq &= this.customerBookings == null || this.customerBookings.isEmpty();
        } else {
            eq &= this.customerBookings.equals(other.customerBookings);
        }
        if (this.customers == null) {
            // Same null-equals-empty rule for customers.
            eq &= other.customers == null || other.customers.isEmpty();
        } else if (other.customers == null) {
            eq &= this.customers == null || this.customers.isEmpty();
        } else {
            eq &= this.customers.equals(other.customers);
        }
        return eq;
    }
 
    /**
     * {@inheritDoc}
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {      
        int hc = 0;
        hc += super.hashCode();
        hc += this.bookingClass == null ? 0 : this.bookingClass.hashCode();
        // Mirrors equals. An empty ArrayList hashes to 1, so null and empty lists are both forced
        // to 0. With both lists empty and no booking class, the result is just the inherited hash.
        hc += (this.customerBookings == null || this.customerBookings.isEmpty()) ? 0 : this.customerBookings.hashCode();
        hc += (this.customers == null || this.customers.isEmpty()) ? 0 : this.customers.hashCode();
        return hc;
    }

    /**
     * {@inheritDoc}
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
       // The order must match writeExternal: inherited fields, one flag byte, the booking class,
       // then each list as a count followed by a presence boolean and object per entry.
       super.readExternal(in);
       byte[] nullOrNotNull = new byte[1];
       in.readFully(nullOrNotNull);
       // In the flag byte, bit 0x01 is bookingClass, 0x02 is customerBookings and 0x04 is
       // customers. A set bit means the field was null and nothing for it follows.
       if ((nullOrNotNull[0] & (byte)0x01) == 0) {
           this.bookingClass = (RequestedClassOfService)in.readObject();
       } else {
           this.bookingClass = null;
       }
       if ((nullOrNotNull[0] & (byte)0x02) == 0) {
           // Entries are appended to any list already present. A new instance has none, so it ends
           // up holding just the stream's entries.
           if (this.customerBookings == null) {
               this.customerBookings = new ArrayList();
           }
           int customerBookingsLength = in.readInt();
           for (int i = 0; i < customerBookingsLength; ++i) {
               boolean b = in.readBoolean();
               if (b) {
                   CustomerBookableElement customerBooking = (CustomerBookableElement)in.readObject();
                   this.customerBookings.add(customerBooking);
               } else {
                   // Keeps a null entry at its position so indexes survive the round trip.
                   this.customerBookings.add(null);
               }
           }
       } else {
           this.customerBookings = null;
       }
       if ((nullOrNotNull[0] & (byte)0x04) == 0) {
           if (this.customers == null) {
               this.customers = new ArrayList();
           }
           int customersLength = in.readInt();
           for (int i = 0; i < customersLength; ++i) {
               boolean b = in.readBoolean();
               if (b) {
                   CustomerMarker customer = (CustomerMarker)in.readObject();
                   this.customers.add(customer);
               } else {
                   // Keeps a null customer at its position so indexes survive the round trip.
                   this.customers.add(null);
               }
           }
       } else {
           this.customers = null;
       }
    }

    /**
     * {@inheritDoc}
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // Flags for all three fields go in one byte before any data. For example, only customers
        // null gives 0x04, and all three null gives 0x07 with nothing after the byte.
        if (this.bookingClass == null) {
            nullOrNotNull[0] |= (byte)0x01;
        }
        if (this.customerBookings == null) {
            nullOrNotNull[0] |= (byte)0x02;
        }
        if (this.customers == null) {
            nullOrNotNull[0] |= (byte)0x04;
        }
        out.write(nullOrNotNull);
        // Fields follow in bit order, which readExternal depends on. An empty list still writes a
        // count of 0, so it reads back as empty, not null.
        if (this.bookingClass != null) {
            out.writeObject(this.bookingClass);
        }
        if (this.customerBookings != null) {
            out.writeInt(this.customerBookings.size());
            for (final Iterator it = this.customerBookings.iterator(); it.hasNext();) {
                final CustomerBookableElement customerBooking = (CustomerBookableElement)it.next();
                // Each entry is preceded by a presence flag, so null entries cost one boolean and
                // write no object.
                boolean b = customerBooking != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(customerBooking);
                }
            }
        }
        if (this.customers != null) {
            out.writeInt(this.customers.size());
            for (final Iterator it = this.customers.iterator(); it.hasNext();) {
                final CustomerMarker customer = (CustomerMarker)it.next();
                boolean b = customer != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(customer);
                }
            }
        }
    }
}
