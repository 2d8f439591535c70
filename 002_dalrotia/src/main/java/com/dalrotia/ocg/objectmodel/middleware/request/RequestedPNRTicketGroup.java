package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Ticket group of a request: three ordered lists (segment options, tickets, travellers) and a
 * validating supplier. Each list stays null until its first add, and every list accessor reads
 * null as an empty list.
 */
public class RequestedPNRTicketGroup extends EntityImpl implements Entity {

    private List segmentOptions;
    private List tickets;
    private List travellerList;
    private CodeDescriptor validatingSupplier;

    /**
     * Get the number of elements in this collection
     *
     * @return the number of elements in this collection
     */
    public int getSegmentOptionsSize() {
        if (segmentOptions == null) {
            return 0;
        }
        return segmentOptions.size();
    }

    /**
     * Return <code>true</code> if this collection is empty
     * @return <code>true</code> if this collection is empty
     */
    public boolean isSegmentOptionsEmpty() {
        if (segmentOptions == null) {
            return true;
        }
        return segmentOptions.isEmpty();
    }

    /**
     * Removes all elements from this collection
     */
    public void clearSegmentOptions() {
        if (segmentOptions == null) {
            return;
        }
        segmentOptions.clear();
    }

    /**
     * Returns <code>true</code> if this collection contains the specified
     * object. More formally, returns <tt>true</tt> if and only if this
     * collection contains at least one object <tt>o</tt> such that
     * <tt>(o == null ? item == null : o.equals(item))</tt>.
     *
     * @param segmentOption an object.
     * @return true if this collection contains the specified object
     */
    public boolean containsSegmentOption(RequestedPNRTicketGroupSegmentInfo segmentOption) {
        if (segmentOptions == null) {
            return false;
        }
        // Matching uses the entries' equals, so a null argument is found only if a null entry was
        // added.
        return segmentOptions.contains(segmentOption);
    }

    /**
     * Returns an iterator over all the elements in this collection
     *
     * @return an <code>Iterator</code> over all the elements in this collection
     */
    public Iterator getSegmentOptionsIterator() {
        if (segmentOptions == null) {
            return EmptyIterator.getInstance();
        }
        // The iterator runs over the live list, so removing through it changes this group.
        return segmentOptions.iterator();
    }

    /**
     * Adds a new object in this collection.
     * equals() comparisons are not performed to ensure unicity of
     * elements in this collection.
     *
     * @param segmentOption to be added to this collection
     */
    public boolean addSegmentOption(RequestedPNRTicketGroupSegmentInfo segmentOption) {
        // Creates the list on first add. Duplicates and null entries are accepted. Null entries
        // are skipped when visiting and kept when serialized.
        if (segmentOptions==null) {
            segmentOptions=new ArrayList();
        }
        return segmentOptions.add(segmentOption);
    }

    /**
     * Removes the object from this collection.
     * More formally, this method will remove an object <tt>o</tt> from
     * this collection such that <tt>(o == null ? item == null : o.equals(item))</tt>.
     *
     * @param segmentOption object to remove from this collection
     */
    public boolean removeSegmentOption(RequestedPNRTicketGroupSegmentInfo segmentOption) {
        if (segmentOptions == null) {
            return false;
        }
        // Only the first matching entry is removed. Returns false when nothing matches or the list
        // is absent.
        return segmentOptions.remove(segmentOption);
    }

    /**
     * Returns the element at the specified position the collection
     * @param index the index of the element to return
     */
    public RequestedPNRTicketGroupSegmentInfo getSegmentOptionAt(int index) {
        // An absent list has no valid index, the same as an empty one.
        if (segmentOptions == null) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        return (RequestedPNRTicketGroupSegmentInfo) segmentOptions.get(index);
    }

    /**
     * Adds a new object in this collection at a given index.
     * equals() comparisons are not performed to ensure unicity
     * of elements.
     *
     * @param index the index where the object will be added
     * @param segmentOption the Object to add
     */
    public void addSegmentOptionAt(int index, RequestedPNRTicketGroupSegmentInfo segmentOption) {
        if (segmentOptions == null) {
            // Before the list exists only index 0 is accepted, the same bound an empty list
            // imposes.
            if (index != 0) {
                throw new java.lang.IndexOutOfBoundsException();
            }
            segmentOptions = new java.util.ArrayList();
        }
        segmentOptions.add(index, segmentOption);
    }

    /**
     * Removes the element at the specified position the collection
     * @param index the index of the element to remove
     */
    public RequestedPNRTicketGroupSegmentInfo removeSegmentOptionAt(int index) {
        if (segmentOptions == null) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        return (RequestedPNRTicketGroupSegmentInfo) segmentOptions.remove(index);
    }

    /**
     * A null comparator sorts by natural order, which then requires the entries to be Comparable.
     * Nothing happens while the list is null.
     */
    public void sortSegmentOptions(Comparator cmp) {
        if (segmentOptions == null) {
            return;
        }
        Collections.sort(segmentOptions, cmp);
    }

    /**
     * Get the number of elements in this collection
     *
     * @return the number of elements in this collection
     */
    public int getTicketsSize() {
        if (tickets == null) {
            return 0;
        }
        return tickets.size();
    }

    /**
     * Return <code>true</code> if this collection is empty
     * @return <code>true</code> if this collection is empty
     */
    public boolean isTicketsEmpty() {
        if (tickets == null) {
            return true;
        }
        return tickets.isEmpty();
    }

    /**
     * Removes all elements from this collection
     */
    public void clearTickets() {
        if (tickets == null) {
            return;
        }
        tickets.clear();
    }

    /**
     * Returns <code>true</code> if this collection contains the specified
     * object. More formally, returns <tt>true</tt> if and only if this
     * collection contains at least one object <tt>o</tt> such that
     * <tt>(o == null ? item == null : o.equals(item))</tt>.
     *
     * @param ticket an object.
     * @return true if this collection contains the specified object
     */
    public boolean containsTicket(RequestedTicket ticket) {
        if (tickets == null) {
            return false;
        }
        return tickets.contains(ticket);
    }

    /**
     * Returns an iterator over all the elements in this collection
     *
     * @return an <code>Iterator</code> over all the elements in this collection
     */
    public Iterator getTicketsIterator() {
        if (tickets == null) {
            return EmptyIterator.getInstance();
        }
        return tickets.iterator();
    }

    /**
     * Adds a new object in this collection.
     * equals() comparisons are not performed to ensure unicity of
     * elements in this collection.
     *
     * @param ticket to be added to this collection
     */
    public boolean addTicket(RequestedTicket ticket) {
        // Created on first add. Order is kept, and the same ticket may appear more than once.
        if (tickets==null) {
            tickets=new ArrayList();
        }
        return tickets.add(ticket);
    }

    /**
     * Removes the object from this collection.
     * More formally, this method will remove an object <tt>o</tt> from
     * this collection such that <tt>(o == null ? item == null : o.equals(item))</tt>.
     *
     * @param ticket object to remove from this collection
     */
    public boolean removeTicket(RequestedTicket ticket) {
        if (tickets == null) {
            return false;
        }
        return tickets.remove(ticket);
    }

    /**
     * Returns the element at the specified position the collection
     * @param index the index of the element to return
     */
    public RequestedTicket getTicketAt(int index) {
        // Throws for any index while no ticket was ever added.
        if (tickets == null) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        return (RequestedTicket) tickets.get(index);
    }

    /**
     * Adds a new object in this collection at a given index.
     * equals() comparisons are not performed to ensure unicity
     * of elements.
     *
     * @param index the index where the object will be added
     * @param ticket the Object to add
     */
    public void addTicketAt(int index, RequestedTicket ticket) {
        if (tickets == null) {
            // Only index 0 is valid before the first ticket exists.
            if (index != 0) {
                throw new java.lang.IndexOutOfBoundsException();
            }
            tickets = new java.util.ArrayList();
        }
        tickets.add(index, ticket);
    }

    /**
     * Removes the element at the specified position the collection
     * @param index the index of the element to remove
     */
    public RequestedTicket removeTicketAt(int index) {
        if (tickets == null) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        return (RequestedTicket) tickets.remove(index);
    }

    /**
     * A null comparator sorts by natural order, which needs Comparable entries. The call does
     * nothing without a list.
     */
    public void sortTickets(Comparator cmp) {
        if (tickets == null) {
            return;
        }
        Collections.sort(tickets, cmp);
    }

    /**
     * Get the number of elements in this collection
     *
     * @return the number of elements in this collection
     */
    public int getTravellerListSize() {
        if (travellerList == null) {
            return 0;
        }
        return travellerList.size();
    }

    /**
     * Return <code>true</code> if this collection is empty
     * @return <code>true</code> if this collection is empty
     */
    public boolean isTravellerListEmpty() {
        if (travellerList == null) {
            return true;
        }
        return travellerList.isEmpty();
    }

    /**
     * Removes all elements from this collection
     */
    public void clearTravellerList() {
        if (travellerList == null) {
            return;
        }
        travellerList.clear();
    }

    /**
     * Returns <code>true</code> if this collection contains the specified
     * object. More formally, returns <tt>true</tt> if and only if this
     * collection contains at least one object <tt>o</tt> such that
     * <tt>(o == null ? item == null : o.equals(item))</tt>.
     *
     * @param traveller an object.
     * @return true if this collection contains the specified object
     */
    public boolean containsTraveller(Traveller traveller) {
        if (travellerList == null) {
            return false;
        }
        return travellerList.contains(traveller);
    }

    /**
     * Returns an iterator over all the elements in this collection
     *
     * @return an <code>Iterator</code> over all the elements in this collection
     */
    public Iterator getTravellerListIterator() {
        if (travellerList == null) {
            return EmptyIterator.getInstance();
        }
        return travellerList.iterator();
    }

    /**
     * Adds a new object in this collection.
     * equals() comparisons are not performed to ensure unicity of
     * elements in this collection.
     *
     * @param traveller to be added to this collection
     */
    public boolean addTraveller(Traveller traveller) {
        // Created on first add. The same traveller may be added twice, and each copy is visited
        // and serialized.
        if (travellerList==null) {
            travellerList=new ArrayList();
        }
        return travellerList.add(traveller);
    }

    /**
     * Removes the object from this collection.
     * More formally, this method will remove an object <tt>o</tt> from
     * this collection such that <tt>(o == null ? item == null : o.equals(item))</tt>.
     *
     * @param traveller object to remove from this collection
     */
    public boolean removeTraveller(Traveller traveller) {
        if (travellerList == null) {
            return false;
        }
        return travellerList.remove(traveller);
    }

    /**
     * Returns the element at the specified position the collection
     * @param index the index of the element to return
     */
    public Traveller getTravellerAt(int index) {
        if (travellerList == null) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        return (Traveller) travellerList.get(index);
    }

    /**
     * Adds a new object in this collection at a given index.
     * equals() comparisons are not performed to ensure unicity
     * of elements.
     *
     * @param index the index where the object will be added
     * @param traveller the Object to add
     */
    public void addTravellerAt(int index, Traveller traveller) {
        if (travellerList == null) {
            // Only index 0 is valid before the first traveller exists.
            if (index != 0) {
                throw new java.lang.IndexOutOfBoundsException();
            }
            travellerList = new java.util.ArrayList();
        }
        travellerList.add(index, traveller);
    }

    /**
     * Removes the element at the specified position the collection
     * @param index the index of the element to remove
     */
    public Traveller removeTravellerAt(int index) {
        if (travellerList == null) {
            throw new java.lang.IndexOutOfBoundsException();
        }
        return (Traveller) travellerList.remove(index);
    }

    public void sortTravellerList(Comparator cmp) {
        if (travellerList == null) {
            return;
        }
        Collections.sort(travellerList, cmp);
    }

    public CodeDescriptor getValidatingSupplier() {
        return validatingSupplier;
    }

    public void setValidatingSupplier(CodeDescriptor validatingSupplier) {
        this.validatingSupplier = validatingSupplier;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from visit stops the walk here, so none of the lists or the supplier are
        // visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        // Order: parent children, then segment options, tickets and travellers in list order, then
        // the validating supplier. Null list entries are skipped, not visited.
        super.visitChildren(visitor);

        // accept children
        if (segmentOptions != null) {
            Visitable visitable;
            for (Iterator itSegmentOptions=segmentOptions.iterator(); itSegmentOptions.hasNext(); ) {
                visitable = (RequestedPNRTicketGroupSegmentInfo) itSegmentOptions.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (tickets != null) {
            Visitable visitable;
            for (Iterator itTickets=tickets.iterator(); itTickets.hasNext(); ) {
                visitable = (RequestedTicket) itTickets.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (travellerList != null) {
            Visitable visitable;
            for (Iterator itTravellerList=travellerList.iterator(); itTravellerList.hasNext(); ) {
                visitable = (Traveller) itTravellerList.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }

        if (validatingSupplier != null) {
            validatingSupplier.accept(visitor);
        }

    }


    public Object clone() throws java.lang.CloneNotSupportedException {

        // Perform the shallow copy
        RequestedPNRTicketGroup copy = (RequestedPNRTicketGroup) super.clone();


        // Each list is always an ArrayList here, and its clone is shallow. The copy gets its own
        // list but shares the segment, ticket and traveller objects with the original.
        if (segmentOptions != null) {
            try {
                copy.segmentOptions = (List)
                    segmentOptions.getClass().getMethod("clone", new Class[0]).invoke(segmentOptions, new Object[0]);
            }
            catch (Exception ex) {
                // Reflection failures are rethrown with only their message, and the cause is
                // dropped.
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (tickets != null) {
            try {
                copy.tickets = (List)
                    tickets.getClass().getMethod("clone", new Class[0]).invoke(tickets, new Object[0]);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        if (travellerList != null) {
            try {
                copy.travellerList = (List)
                    travellerList.getClass().getMethod("clone", new Class[0]).invoke(travellerList, new Object[0]);
            }
            catch (Exception ex) {
                throw new java.lang.CloneNotSupportedException(ex.getMessage());
            }
        }

        // The supplier is shared by reference, not copied.
        copy.validatingSupplier = validatingSupplier;


        return copy;
    }

    /**
     * Test for equality (value-based, not identity-based).
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof RequestedPNRTicketGroup)) {
            return false;
        }

        boolean eq = true;
        RequestedPNRTicketGroup other = (RequestedPNRTicketGroup) object;

        // handle composition relations in declaration order
        if (segmentOptions == null) {
            // Null and empty lists compare equal, on either side. List order matters because
            // List.equals compares position by position.
            eq = eq && (other.segmentOptions == null || other.segmentOptions.isEmpty());
        } else if (other.segmentOptions == null) {
            eq = eq && (segmentOptions == null || segmentOptions.isEmpty());
        } else {
            eq = eq && segmentOptions.equals(other.segmentOptions);
        }

        if (tickets == null) {
            eq = eq && (other.tickets == null || other.tickets.isEmpty());
        } else if (other.tickets == null) {
            eq = eq && (tickets == null || tickets.isEmpty());
        } else {
            eq = eq && tickets.equals(other.tickets);
        }

        if (travellerList == null) {
            eq = eq && (other.travellerList == null || other.travellerList.isEmpty());
        } else if (other.travellerList == null) {
            eq = eq && (travellerList == null || travellerList.isEmpty());
        } else {
            eq = eq && travellerList.equals(other.travellerList);
        }

        // handle composition relations in declaration order
        eq = eq && (validatingSupplier == null ? other.validatingSupplier == null : validatingSupplier.equals(other.validatingSupplier));

        return eq;
    }

    /**
     * Returns a hash code based on the data values in this object.
     */
    public int hashCode() {
        // Each non-empty list adds its own hash and empty ones add nothing, matching equals.
        // Example: every field null or empty gives exactly 314159.
        int hc = 314159;

        // handle composition relations in declaration order
        if ((segmentOptions != null) && !segmentOptions.isEmpty()) {
            hc += segmentOptions.hashCode();
        }


        if ((tickets != null) && !tickets.isEmpty()) {
            hc += tickets.hashCode();
        }


        if ((travellerList != null) && !travellerList.isEmpty()) {
            hc += travellerList.hashCode();
        }



        // handle composition relations in declaration order
        hc += (validatingSupplier == null ? 0 : validatingSupplier.hashCode());

        return hc;
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {

        // read null-or-not-null indicator(s)
        byte[] nullOrNotNull = new byte[1];
        // Mask bits mark null fields: 1 segment options, 2 tickets, 4 travellers, 8 validating
        // supplier. Each field with a clear bit follows, in that order, which must match
        // writeExternal.
        in.readFully(nullOrNotNull);


        // read composition relations in declaration order

        if ((nullOrNotNull[0] & 1) == 0) {

            // Created before reading, so a written count of 0 yields an empty list rather than
            // null.
            if (segmentOptions == null) {
                segmentOptions = new ArrayList();
            }
            // Each list is an int count, then for each entry a boolean; false means a null entry,
            // and true is followed by the entry object.
            int segmentOptionsLength = in.readInt();
            for (int i = 0; i < segmentOptionsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    RequestedPNRTicketGroupSegmentInfo segmentOption = (RequestedPNRTicketGroupSegmentInfo) in.readObject();
                    segmentOptions.add(segmentOption);
                } else {
                    segmentOptions.add(null);
                }

            }

        } else {

            segmentOptions = null;

        }

        if ((nullOrNotNull[0] & 2) == 0) {

            if (tickets == null) {
                tickets = new ArrayList();
            }
            int ticketsLength = in.readInt();
            for (int i = 0; i < ticketsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    RequestedTicket ticket = (RequestedTicket) in.readObject();
                    tickets.add(ticket);
                } else {
                    tickets.add(null);
                }

            }

        } else {

            tickets = null;

        }

        if ((nullOrNotNull[0] & 4) == 0) {

            if (travellerList == null) {
                travellerList = new ArrayList();
            }
            int travellerListLength = in.readInt();
            for (int i = 0; i < travellerListLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    Traveller traveller = (Traveller) in.readObject();
                    travellerList.add(traveller);
                } else {
                    travellerList.add(null);
                }

            }

        } else {

            travellerList = null;

        }

        // read composition relations in declaration order

        if ((nullOrNotNull[0] & 8) == 0) {

            validatingSupplier = (CodeDescriptor) in.readObject();

        } else {

            validatingSupplier = null;

        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {

        // write null-or-not-null indicator(s)
        byte[] nullOrNotNull = new byte[1];

        // Bits are set only for null fields. A present but empty list is written as count 0 and
        // reads back as empty, so serialization keeps the null versus empty difference that equals
        // ignores.
        if (segmentOptions == null) {
            nullOrNotNull[0] |= 1;
        }

        if (tickets == null) {
            nullOrNotNull[0] |= 2;
        }

        if (travellerList == null) {
            nullOrNotNull[0] |= 4;
        }

        if (validatingSupplier == null) {
            nullOrNotNull[0] |= 8;
        }
        // Example: tickets and travellers null, the others present gives mask 2 | 4 = 6, then the
        // segment options count and entries, then the supplier.
        out.write(nullOrNotNull);

        // write composition relations in declaration order (if not null)
        if (segmentOptions != null) {
            out.writeInt(segmentOptions.size());
            for (Iterator it = segmentOptions.iterator(); it.hasNext();) {
                RequestedPNRTicketGroupSegmentInfo segmentOption = (RequestedPNRTicketGroupSegmentInfo) it.next();
                boolean b = (segmentOption != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(segmentOption);
                }
            }
        }

        if (tickets != null) {
            out.writeInt(tickets.size());
            for (Iterator it = tickets.iterator(); it.hasNext();) {
                RequestedTicket ticket = (RequestedTicket) it.next();
                boolean b = (ticket != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(ticket);
                }
            }
        }

        if (travellerList != null) {
            out.writeInt(travellerList.size());
            for (Iterator it = travellerList.iterator(); it.hasNext();) {
                Traveller traveller = (Traveller) it.next();
                boolean b = (traveller != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(traveller);
                }
            }
        }

        if (validatingSupplier != null) {
            out.writeObject(validatingSupplier);
        }
    }
}
