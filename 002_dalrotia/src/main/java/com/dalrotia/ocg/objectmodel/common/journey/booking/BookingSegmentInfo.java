/*
 * Holds a service segment's requested class of service and an ordered list of bookable elements,
 * on top of the state in ServiceSegmentInfo. The list is created lazily: it stays null until
 * something is added, and every query treats null like an empty list. accept and visitChildren
 * walk the parent's children, then the class, then each non-null booking. clone, equals, hashCode
 * and the Externalizable pair each call the superclass first and then handle these two fields, so
 * the serialized form is the parent's data followed by this class's flags byte and fields.
 */
package com.dalrotia.ocg.objectmodel.common.journey.booking;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedClassOfService;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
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

public class BookingSegmentInfo
    extends ServiceSegmentInfo
{
    /**
     * Shared, not copied, by clone; may be null, which equals treats as equal only to another
     * null.
     */
    private RequestedClassOfService bookingClass;
    /**
     * Raw list of BookableElement that may hold null entries; it stays null until the first
     * addBooking, addBookingAt or a readExternal whose bit 2 is clear.
     */
    private List bookings;

    public BookingSegmentInfo() 
    {
        super();
    }

    public RequestedClassOfService getBookingClass() 
    {
        return bookingClass;
    }

    public void setBookingClass(RequestedClassOfService bookingClass) 
    {
        this.bookingClass = bookingClass;
    }
    
    public int getBookingsSize() 
    {
        if (bookings == null) return 0;
        return bookings.size();
    }
    
    public boolean isBookingsEmpty()
    {
        if (bookings == null) return true;
        return bookings.isEmpty();
    }
    
    public void clearBookings()
    {
        if (bookings == null) return;
        bookings.clear();
    }
    
    public boolean containsBooking(BookableElement booking)
    {
        if (bookings == null) return false;
        return bookings.contains(booking);
    }
    
    public Iterator getBookingsIterator() 
    {
        if (bookings == null) return EmptyIterator.getInstance();
        return bookings.iterator();
    }
    
    public boolean addBooking(BookableElement booking) 
    {
        // Lazy creation, so a segment that never had bookings carries no list and serializes with
        // bit 2 set.
        if (bookings == null) bookings = new ArrayList();
        return bookings.add(booking);
    }
    
    public boolean removeBooking(BookableElement booking) 
    {
        if (bookings == null) return false;
        return bookings.remove(booking);
    }

    public BookableElement getBookingAt(int index) 
    {
        // A null list has no valid index, so any index throws here, just as an empty list would.
        if (bookings == null) throw new IndexOutOfBoundsException();
        return (BookableElement) bookings.get(index);
    }
    
    public void addBookingAt(int index, BookableElement booking) 
    {
        // Only index 0 is legal on a missing list, as add(0, x) is the only legal insert into an
        // empty one; e.g. addBookingAt(1, b) on a fresh object throws.
        if (bookings == null)
          if (index == 0) bookings = new ArrayList();
          else throw new IndexOutOfBoundsException();
        bookings.add(index, booking);
    }
    
    public BookableElement removeBookingAt(int index) 
    {
        if (bookings == null) throw new IndexOutOfBoundsException();
        return (BookableElement) bookings.remove(index);
    }
    
    public void sortBookings(Comparator cmp) 
    {
        if (bookings == null) return;
        // Stable sort; a null comparator falls back to natural ordering, which needs the elements
        // to be Comparable.
        Collections.sort(bookings, cmp);
    }

    public void accept(Visitor visitor) 
    {
        if (visitor == null) return;
        // A false return from visit prunes the walk, so neither the superclass children nor this
        // object's class and bookings are visited.
        if (!visitor.visit(this)) return;
        visitChildren(visitor);  
    }

    public void visitChildren(Visitor visitor) 
    {
        // Superclass children come first, then bookingClass, then bookings in list order; visitors
        // that depend on order see this sequence.
        super.visitChildren(visitor);
        if (bookingClass != null) bookingClass.accept(visitor);
        if (bookings != null)
            {
                Iterator itBookings = bookings.iterator();
                while (itBookings.hasNext())
                    {
                        Visitable visitable = (BookableElement) itBookings.next();
                        if (visitable != null) 
                            visitable.accept(visitor);
                    }
            }
    }

    public Object clone() throws CloneNotSupportedException 
    {
        BookingSegmentInfo copy = (BookingSegmentInfo) super.clone();
        
        copy.bookingClass = bookingClass;
        
        if (bookings != null)
            try
              {
                  // Calls the list's public clone reflectively, so the copy gets its own list of
                  // the same class; for ArrayList that copy is shallow, so both objects share the
                  // same BookableElement instances. A list class without a public clone raises an
                  // exception that is rethrown as CloneNotSupportedException.
                  copy.bookings = (List) bookings.getClass().getMethod("clone", new Class[0]).invoke(bookings, new Object[0]);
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
        if (!(object instanceof BookingSegmentInfo)) return false;
        
        boolean eq = super.equals(object);
        
        BookingSegmentInfo other = (BookingSegmentInfo) object;
        
        // Null-safe comparison: both null counts as equal, exactly one null does not.
        eq = eq && ((bookingClass == null) ? (other.bookingClass == null) : bookingClass.equals(other.bookingClass)); 
      
        // a null list and an empty list are treated as equal
        if (bookings == null) eq = eq && ((other.bookings == null) || other.bookings.isEmpty());
        else 
          if (other.bookings == null) eq = eq && ((bookings == null) || bookings.isEmpty());
          else eq = eq && bookings.equals(other.bookings);
      
        return eq;
    }

    public int hashCode() 
    {
        int hc = super.hashCode();
        
        hc += (bookingClass == null) ? 0 : bookingClass.hashCode();
        
        // Null and empty lists both add 0, keeping hashCode consistent with equals, which treats
        // them as equal.
        hc += ((bookings == null) || bookings.isEmpty()) ? 0 : bookings.hashCode();
        
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
    {
        // Superclass fields are read first because writeExternal writes them first; reads must
        // follow the write order exactly.
        super.readExternal(in);

        // bit 1: bookingClass is null, bit 2: bookings is null
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        // A clear bit 1 means a class object follows; e.g. a flags byte of 2 reads the class but
        // leaves bookings null.
        if ((nullOrNotNull[0] & 1) == 0)
            bookingClass = (RequestedClassOfService) in.readObject();
        else 
            bookingClass = null;
        
        if ((nullOrNotNull[0] & 2) == 0)
            {
                if (bookings == null) bookings = new ArrayList();
                // Each entry is a boolean presence marker followed by the object only when true,
                // so null entries keep their positions.
                int bookingsLength = in.readInt();
                for (int i = 0; i < bookingsLength; i++)
                    {
                        boolean b = in.readBoolean();
                        if (b)
                          {
                              BookableElement booking = (BookableElement) in.readObject();
                              bookings.add(booking);
                          }
                        else bookings.add(null);
                    }
            }
        else bookings = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException 
    {
        super.writeExternal(out);

        // Flags byte is 1 when bookingClass is null, 2 when bookings is null and 3 when both are;
        // readExternal uses it to know which parts follow.
        byte[] nullOrNotNull = new byte[1];
        if (bookingClass == null) nullOrNotNull[0] |= 1;
        if ((bookings == null)) nullOrNotNull[0] |= 2;
        out.write(nullOrNotNull);
        if (bookingClass != null) out.writeObject(bookingClass);
        if (bookings != null) 
            {
                // After the flags come the size and, per entry, a boolean plus the element if
                // true; e.g. [a, null] writes 2, true, a, false.
                out.writeInt(bookings.size());
                Iterator it = bookings.iterator();
                while (it.hasNext())
                  {
                      BookableElement booking = (BookableElement) it.next();
                      boolean b = (booking != null);
                      out.writeBoolean(b);
                      if (b)
                        out.writeObject(booking);
                  }
            }
    }
    
}
