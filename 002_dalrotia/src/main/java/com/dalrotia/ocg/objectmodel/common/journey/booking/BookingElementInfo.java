package com.dalrotia.ocg.objectmodel.common.journey.booking;

import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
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

/**
 * <br>
 * Link a combination of booking segments together in a booking and propose extended information.
 * 
 * @see ServiceElementInfo
 * @see BookingSegmentCustomerInfo
 */
public class BookingElementInfo extends ServiceElementInfo {

    /**
     * Get the size of the segments list.
     * @return The size of the segments list.
     * @see List#size() 
     */
    public int getSegmentsSize() {
        // The list is created lazily, so null stands for an empty list in every accessor below.
        if (this.segments == null) {
            return 0;
        }
        return this.segments.size();
    }

    /**
     * Verify if the segments list is empty.
     * @return <code>true</code> if the segments list is empty.
     * @see List#isEmpty() 
     */
    public boolean isSegmentsEmpty() {
        if (this.segments == null) {
            return true;
        }
        return this.segments.isEmpty();
    }
    
    /**
     * Clear the segments list.
     * @see List#clear() 
     */
    public void clearSegments() {
        if (this.segments == null) {
            return;
        }
        this.segments.clear();
    }
    
    /**
     * Verify if the segments list contains the element passed in parameter.
     * @param segment the element to verify
     * @return <code>true</code> if the segments list contains the element passed in parameter.
     * @see List#contains(Object) 
     */
    public boolean containsSegment(ServiceSegmentInfo segment) {
        if (this.segments == null) {
            return false;
        }
        return this.segments.contains(segment);
    }
    
    /**
     * Get an iterator of the segments list.
     * @return an iterator of the segments list.
     * @see List#iterator() 
     */
    public Iterator getSegmentsIterator() {
        if (this.segments == null) {
            // A shared empty iterator stands in while no list has been created.
            return EmptyIterator.getInstance();
        }
        return this.segments.iterator();
    }
    
    /**
     * Add the element in the segments list.
     * @param segment the element added
     * @see List#add(Object) 
     */
    public boolean addSegment(ServiceSegmentInfo segment) {
        if (this.segments == null) {
            // The first add creates the list. Only ArrayList instances are ever stored here, which
            // gives clone a public clone method to call.
            this.segments = new ArrayList();
        }
        return this.segments.add(segment);
    }
    
    /**
     * Remove the element in the segments list.
     * @param segment the element removed
     * @see List#remove(Object) 
     */
    public boolean removeSegment(ServiceSegmentInfo segment) {
        if (this.segments == null) {
            return false;
        }
        return this.segments.remove(segment);
    }
    
    /**
     * Get the element in the segments list at position <code>index</code>.
     * @return the element in the segments list at position <code>index</code>.
     * @param index the position of the element to get
     * @see List#get(int) 
     */
    public ServiceSegmentInfo getSegmentAt(int index) {
        if (this.segments == null) {
            // With no list, every index is out of range, just as it would be for an empty list.
            throw new IndexOutOfBoundsException();
        }
        return (ServiceSegmentInfo)this.segments.get(index);
    }

    /**
     * Add an element at position <code>index</code> in the segments list.
     * @param index the position to add the element
     * @param segment the element to add
     * @see List#add(int, Object) 
     */
    public void addSegmentAt(int index, ServiceSegmentInfo segment) {
        if (this.segments == null) {
            // Only index 0 is valid while no list exists, matching add on an empty list. Any other
            // index throws before a list is created.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.segments = new ArrayList();
        }
        this.segments.add(index, segment);
    }
    
    /**
     * Remove the element at position <code>index</code> in the segments list.
     * @param index the position of the element to remove
     * @return the element removed
     * @see List#remove(int) 
     */
    public ServiceSegmentInfo removeSegmentAt(int index) {
        if (this.segments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ServiceSegmentInfo)this.segments.remove(index);
    }
    
    /**
     * Sort the segments list with the comparator <code>cmp</code>.
     * @param cmp the comparator to use
     * @see Collections#sort(List, Comparator)
     */
    public void sortSegments(Comparator cmp) {
        if (this.segments == null) {
            return;
        }
        // Sorts in place. A null comparator uses the elements' natural ordering.
        Collections.sort(this.segments, cmp);
    }
    
    /**
     * Holds ServiceSegmentInfo entries and may hold nulls, which visiting skips and serialization
     * keeps in place.
     */
    private List segments;

    /**
     * {@inheritDoc}
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     * @see BookingElementInfo#visitChildren(Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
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
        // Inherited children are visited first, then each segment in list order.
        super.visitChildren(visitor);
        if (this.segments != null) {
            for (final Iterator itSegments = this.segments.iterator(); itSegments.hasNext();) {
                final Visitable visitable = (ServiceSegmentInfo)itSegments.next();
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
        BookingElementInfo copy = (BookingElementInfo)super.clone();
        if (this.segments != null) {
            try {
                // List declares no clone, so the list's own public clone is invoked by reflection.
                // The copy gets a new list holding the same segment objects, not copies of them.
                // Any failure surfaces as CloneNotSupportedException carrying only the cause's
                // message.
                copy.segments = (List)this.segments.getClass().getMethod("clone").invoke(this.segments);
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
        if (object == null || !(object instanceof BookingElementInfo)) {
            return false;
        }
        
        boolean eq = true;
        eq &= super.equals(object);
        
        BookingElementInfo other = (BookingElementInfo)object;
        if (this.segments == null) {
            // A null list and an empty list count as equal, so an object whose segments were added
            // and then all removed still equals one that never had any.
            eq &= other.segments == null || other.segments.isEmpty();
        } else if (other.segments == null) {
            eq &= this.segments == null || this.segments.isEmpty();
        } else {
            eq &= this.segments.equals(other.segments);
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
        // Mirrors equals. An empty ArrayList hashes to 1, so both null and empty are forced to 0
        // to keep equal objects hashing alike.
        hc += (this.segments == null || this.segments.isEmpty()) ? 0 : this.segments.hashCode();
        return hc;
    }

    /**
     * {@inheritDoc}
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
       // The order must match writeExternal: inherited fields, flag byte, count, then for each
       // entry a presence boolean and, if true, the object.
       super.readExternal(in);
       byte[] nullOrNotNull = new byte[1];
       in.readFully(nullOrNotNull);
       if ((nullOrNotNull[0] & (byte)0x01) == 0) {
           // Entries are appended to any list already present. A new instance has none, so it ends
           // up holding just the stream's entries.
           if (this.segments == null) {
               this.segments = new ArrayList();
           }
           int segmentsLength = in.readInt();
           for (int i = 0; i < segmentsLength; ++i) {
               boolean b = in.readBoolean();
               if (b) {
                   ServiceSegmentInfo segment = (ServiceSegmentInfo)in.readObject();
                   this.segments.add(segment);
               } else {
                   // Keeps a null entry at its position so indexes survive the round trip.
                   this.segments.add(null);
               }
           }
       } else {
           this.segments = null;
       }
    }

    /**
     * {@inheritDoc}
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // Bit 0x01 means no list at all. An empty list is written with a count of 0 instead, so
        // null and empty stay distinct in the stream even though equals treats them alike.
        if (this.segments == null) {
            nullOrNotNull[0] |= (byte)0x01;
        }
        out.write(nullOrNotNull);
        if (this.segments != null) {
            out.writeInt(this.segments.size());
            for (final Iterator it = this.segments.iterator(); it.hasNext();) {
                final ServiceSegmentInfo segment = (ServiceSegmentInfo)it.next();
                boolean b = segment != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(segment);
                }
            }
        }
    }
}
