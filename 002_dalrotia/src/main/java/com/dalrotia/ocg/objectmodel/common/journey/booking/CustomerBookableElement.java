/*
 * Pairs one bookable element with an ordered list of customer markers, on top of EntityImpl. The
 * customer list is created lazily, and a null list behaves like an empty one for every query and
 * for equals and hashCode. Visiting goes through EntityImpl's children, then the booking, then
 * each non-null customer. Unlike the segment class, equals, hashCode and the Externalizable pair
 * use only the two own fields and never call the superclass versions, so the serialized form
 * starts directly with this class's flags byte.
 */
package com.dalrotia.ocg.objectmodel.common.journey.booking;

import com.dalrotia.ocg.objectmodel.EntityImpl;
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

public class CustomerBookableElement
    extends EntityImpl
{

    /**
     * Shared between an object and its clone; null is allowed and recorded through bit 1 of the
     * serialized flags.
     */
    private BookableElement booking;
    /**
     * Raw list of CustomerMarker, possibly with null entries; stays null until the first add or a
     * readExternal whose bit 2 is clear.
     */
    private List customers;

    public CustomerBookableElement() 
    {
        super();
    }

    public BookableElement getBooking() 
    {
        return booking;
    }

    public void setBooking(BookableElement booking) 
    {
        this.booking = booking;
    }
    
    public int getCustomersSize() 
    {
        if (customers == null) return 0;
        return customers.size();
    }
    
    public boolean isCustomersEmpty()
    {
        if (customers == null) return true;
        return customers.isEmpty();
    }
    
    public void clearCustomers()
    {
        if (customers == null) return;
        customers.clear();
    }
    
    public boolean containsCustomer(CustomerMarker customer)
    {
        if (customers == null) return false;
        return customers.contains(customer);
    }
    
    public Iterator getCustomersIterator() 
    {
        if (customers == null) return EmptyIterator.getInstance();
        return customers.iterator();
    }
    
    public boolean addCustomer(CustomerMarker customer) 
    {
        // Lazy creation, so an element with no customers keeps a null list and serializes with bit
        // 2 set.
        if (customers == null) customers = new ArrayList();
        return customers.add(customer);
    }
    
    public boolean removeCustomer(CustomerMarker customer) 
    {
        if (customers == null) return false;
        return customers.remove(customer);
    }

    public CustomerMarker getCustomerAt(int index) 
    {
        // A missing list has no valid index, so every index throws, as it would on an empty list.
        if (customers == null) throw new IndexOutOfBoundsException();
        return (CustomerMarker) customers.get(index);
    }
    
    public void addCustomerAt(int index, CustomerMarker customer) 
    {
        // Index 0 is the only legal insert position on a missing list; any other index throws
        // before a list is created.
        if (customers == null)
          if (index == 0) customers = new ArrayList();
          else throw new IndexOutOfBoundsException();
        customers.add(index, customer);
    }
    
    public CustomerMarker removeCustomerAt(int index) 
    {
        if (customers == null) throw new IndexOutOfBoundsException();
        return (CustomerMarker) customers.remove(index);
    }
    
    public void sortCustomers(Comparator cmp) 
    {
        if (customers == null) return;
        Collections.sort(customers, cmp);
    }

    public void accept(Visitor visitor) 
    {
        if (visitor == null) return;
        // A false return from visit stops the walk before any child is visited.
        if (!visitor.visit(this)) return;
        visitChildren(visitor);  
    }

    public void visitChildren(Visitor visitor) 
    {
        // Order is superclass children, then booking, then customers in list order, skipping null
        // entries.
        super.visitChildren(visitor);
        if (booking != null) booking.accept(visitor);
        if (customers != null)
        {
            Iterator itCustomers = customers.iterator();
            while (itCustomers.hasNext())
            {
                Visitable visitable = (CustomerMarker) itCustomers.next();
                if (visitable != null) 
                    visitable.accept(visitor);
            }
        }
    }

    public Object clone() throws CloneNotSupportedException 
    {
        CustomerBookableElement copy = (CustomerBookableElement) super.clone();
        
        copy.booking = booking;
        
        if (customers != null)
          try
            {
                // Reflective call to the list's public clone gives the copy its own list; for
                // ArrayList the customers themselves are shared, and any failure becomes
                // CloneNotSupportedException.
                copy.customers = (List) customers.getClass().getMethod("clone", new Class[0]).invoke(customers, new Object[0]);
            }
          catch (Exception ex)
            { 
                throw new CloneNotSupportedException(ex.getMessage());
            }
        return copy;
    }

    public boolean equals(Object object) 
    {
        if (object == null) return false;
        if (!(object instanceof CustomerBookableElement)) return false;
        
        // Starts from true instead of super.equals, so two instances compare equal on booking and
        // customers alone, whatever EntityImpl state they hold.
        boolean eq = true;
        
        CustomerBookableElement other = (CustomerBookableElement) object;
        
        // Null-safe: two null bookings are equal, one null booking is not.
        eq = eq && ((booking == null) ? (other.booking == null) : booking.equals(other.booking)); 
      
        // a null list and an empty list are treated as equal
        if (customers == null) eq = eq && ((other.customers == null) || other.customers.isEmpty());
        else 
          if (other.customers == null) eq = eq && ((customers == null) || customers.isEmpty());
          else eq = eq && customers.equals(other.customers);
      
        return eq;
    }

    public int hashCode() 
    {
        // A fixed seed instead of super.hashCode, matching equals, which also ignores the
        // superclass.
        int hc = 314159;
        
        hc += (booking == null) ? 0 : booking.hashCode();
        
        // Null and empty lists both add 0, consistent with equals treating them as equal.
        hc += ((customers == null) || customers.isEmpty()) ? 0 : customers.hashCode();
        
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
    {
        // bit 1: booking is null, bit 2: customers is null
        byte[] nullOrNotNull = new byte[1];
        // Read order mirrors writeExternal: flags byte, optional booking, then the optional
        // customer block.
        in.readFully(nullOrNotNull);
        
        if ((nullOrNotNull[0] & 1) == 0)
            booking = (BookableElement) in.readObject();
        else 
            booking = null;
        if ((nullOrNotNull[0] & 2) == 0)
            {
                if (customers == null) customers = new ArrayList();
                // Count of entries; each is a presence boolean followed by the object only when
                // true, so null entries keep their positions.
                int customersLength = in.readInt();
                for (int i = 0; i < customersLength; i++)
                    {
                        boolean b = in.readBoolean();
                        if (b)
                          {
                              CustomerMarker customer = (CustomerMarker) in.readObject();
                              customers.add(customer);
                          }
                        else customers.add(null);
                    }
            }
        else customers = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException 
    {
        // Flags byte: 1 for a null booking, 2 for a null customer list, 3 for both.
        byte[] nullOrNotNull = new byte[1];
        if (booking == null) nullOrNotNull[0] |= 1;
        if ((customers == null)) nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if (booking != null) out.writeObject(booking);
        if (customers != null) 
            {
                // E.g. a null booking and customers [c] write flags 1, then 1, true, c.
                out.writeInt(customers.size());
                Iterator it = customers.iterator();
                while (it.hasNext())
                  {
                      CustomerMarker customer = (CustomerMarker) it.next();
                      boolean b = (customer != null);
                      out.writeBoolean(b);
                      if (b)
                        out.writeObject(customer);
                  }
            }
    }
    
}
