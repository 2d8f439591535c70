package com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules;

import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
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
 * Value object for a mini-rules request. It extends the fare-notes input with a flow reference,
 * segments and travellers. Both lists are created lazily, so a null list behaves as an empty one
 * throughout: size 0, an empty iterator, and clear and sort do nothing.
 */
public class MiniRulesInput extends FareNotesInput {

    private ProductTransactionReference fromFlowReference;

    private List segmentList;

    private List travellerList;

    /**
     * Gets the fromFlowReference.
     * 
     * @return the fromFlowReference.
     */
    public ProductTransactionReference getFromFlowReference() {
        return fromFlowReference;
    }

    /**
     * Sets the fromFlowReference.
     * 
     * @param fromFlowReference
     *            the fromFlowReference to set.
     */
    public void setFromFlowReference(final ProductTransactionReference fromFlowReference) {
        this.fromFlowReference = fromFlowReference;
    }

    /**
     * Returns the number of segments in this input.
     * 
     * @return this input number of segments.
     */
    public int getSegmentListSize() {
        if (segmentList == null) {
            return 0;
        }

        return segmentList.size();
    }

    /**
     * Checks if the segment list of this input is empty.
     * 
     * @return <code>true</code> if this input has no segments, otherwise returns <code>false</code>.
     */
    public boolean isSegmentListEmpty() {
        if (segmentList == null) {
            return true;
        }

        return segmentList.isEmpty();
    }

    /**
     * Removes all segments from this input.
     */
    public void clearSegmentList() {
        if (segmentList == null) {
            return;
        }

        segmentList.clear();
    }

    /**
     * Checks if this input contains the specified segment.
     * 
     * @param segment
     *            a segment.
     * @return <code>true</code> if the specified segment is in this input, otherwise returns
     *         <code>false</code>.
     */
    public boolean containsSegment(final TransportationTicketSegmentInfo segment) {
        if (segmentList == null) {
            return false;
        }

        return segmentList.contains(segment);
    }

    /**
     * Returns an iterator over the segments in this input.
     * 
     * @return an iterator over the segments in this input.
     */
    public Iterator getSegmentListIterator() {
        if (segmentList == null) {
            return EmptyIterator.getInstance();
        }

        return segmentList.iterator();
    }

    /**
     * Includes a segment into this input.
     * 
     * @param segment
     *            a segment.
     * @return <code>true</code> if the specified segment was added into this input, otherwise
     *         returns <code>false</code>.
     */
    public boolean addSegment(final TransportationTicketSegmentInfo segment) {
        if (segmentList == null) {
            segmentList = new ArrayList();
        }

        // The list is created on the first add. Null and duplicate segments are accepted, and
        // ArrayList.add always returns true.
        return segmentList.add(segment);
    }

    /**
     * Removes a segment from this input.
     * 
     * @param segment
     *            a segment.
     * @return <code>true</code> if the specified segment was removed from this input, otherwise
     *         returns <code>false</code>.
     */
    public boolean removeSegment(final TransportationTicketSegmentInfo segment) {
        if (segmentList == null) {
            return false;
        }

        // Removes only the first element equal to the argument.
        return segmentList.remove(segment);
    }

    /**
     * Returns the segment at the specified position in this input.
     * 
     * @param index
     *            the position of a segment.
     * @return the segment at the specified position in this input.
     * @throws IndexOutOfBoundsException
     *             if the given <code>index</code> is out of range (
     *             <code>index &lt 0 || index &gt= this.getSegmentListSize</code>).
     */
    public TransportationTicketSegmentInfo getSegmentAt(final int index) {
        // With no list, every index is out of range, as for an empty list; the exception carries
        // no message in this case.
        if (segmentList == null) {
            throw new IndexOutOfBoundsException();
        }

        return (TransportationTicketSegmentInfo)segmentList.get(index);
    }

    /**
     * Inserts the specified segment at the specified position in this input.
     * 
     * @param index
     *            the position to insert a segment.
     * @param segment
     *            a segment.
     * @throws IndexOutOfBoundsException
     *             if the given <code>index</code> is out of range (
     *             <code>index &lt 0 || index &gt this.getSegmentListSize</code>).
     */
    public void addSegmentAt(final int index, final TransportationTicketSegmentInfo segment) {
        // An absent list behaves as an empty one, where only index 0 is a valid insertion point.
        // Any other index throws before a list is created.
        if (segmentList == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }

            segmentList = new ArrayList();
        }

        segmentList.add(index, segment);
    }

    /**
     * Removes the segment at the specified position in this input.
     * 
     * @param index
     *            the position of a segment.
     * @return the segment at the specified position in this input.
     * @throws IndexOutOfBoundsException
     *             if the given <code>index</code> is out of range (
     *             <code>index &lt 0 || index &gt= this.getSegmentListSize</code>).
     */
    public TransportationTicketSegmentInfo removeSegmentAt(final int index) {
        if (segmentList == null) {
            throw new IndexOutOfBoundsException();
        }

        return (TransportationTicketSegmentInfo)segmentList.remove(index);
    }

    /**
     * Sorts the segment in this input according to the order induced by the specified comparator.
     * All elements in this input must be mutually comparable using the specified comparator.
     * 
     * @param cmp
     *            the comparator to be used to sort the list.
     */
    public void sortSegmentList(final Comparator cmp) {
        if (segmentList == null) {
            return;
        }

        // Sorts in place and is stable. A null comparator falls back to natural ordering, which
        // then requires Comparable elements.
        Collections.sort(segmentList, cmp);
    }

    /**
     * Returns the number of travellers in this input.
     * 
     * @return this input number of travellers.
     */
    public int getTravellerListSize() {
        // The traveller methods mirror the segment ones: the list is created lazily and null is
        // treated as empty.
        if (travellerList == null) {
            return 0;
        }

        return travellerList.size();
    }

    /**
     * Checks if the traveller list of this input is empty.
     * 
     * @return <code>true</code> if this input has no travellers, otherwise returns <code>false</code>.
     */
    public boolean isTravellerListEmpty() {
        if (travellerList == null) {
            return true;
        }

        return travellerList.isEmpty();
    }

    /**
     * Removes all travellers from this input.
     */
    public void clearTravellerList() {
        if (travellerList == null) {
            return;
        }

        travellerList.clear();
    }

    /**
     * Checks if this input contains the specified traveller.
     * 
     * @param traveller
     *            a traveller.
     * @return <code>true</code> if the specified traveller is in this input, otherwise returns
     *         <code>false</code>.
     */
    public boolean containsTraveller(final Traveller traveller) {
        if (travellerList == null) {
            return false;
        }

        return travellerList.contains(traveller);
    }

    /**
     * Returns an iterator over the travellers in this input.
     * 
     * @return an iterator over the travellers in this input.
     */
    public Iterator getTravellerListIterator() {
        if (travellerList == null) {
            return EmptyIterator.getInstance();
        }

        return travellerList.iterator();
    }

    /**
     * Includes a traveller into this input.
     * 
     * @param traveller
     *            a traveller.
     * @return <code>true</code> if the specified traveller was added into this input, otherwise
     *         returns <code>false</code>.
     */
    public boolean addTraveller(final Traveller traveller) {
        if (travellerList == null) {
            travellerList = new ArrayList();
        }

        return travellerList.add(traveller);
    }

    /**
     * Removes a traveller from this input.
     * 
     * @param traveller
     *            a traveller.
     * @return <code>true</code> if the specified traveller was removed from this input, otherwise
     *         returns <code>false</code>.
     */
    public boolean removeTraveller(final Traveller traveller) {
        if (travellerList == null) {
            return false;
        }

        return travellerList.remove(traveller);
    }

    /**
     * Returns the traveller at the specified position in this input.
     * 
     * @param index
     *            the position of a traveller.
     * @return the traveller at the specified position in this input.
     * @throws IndexOutOfBoundsException
     *             if the given <code>index</code> is out of range (
     *             <code>index &lt 0 || index &gt= this.getTravellerListSize</code>).
     */
    public Traveller getTravellerAt(final int index) {
        if (travellerList == null) {
            throw new IndexOutOfBoundsException();
        }

        return (Traveller)travellerList.get(index);
    }

    /**
     * Inserts the specified traveller at the specified position in this input.
     * 
     * @param index
     *            the position to insert a traveller.
     * @param traveller
     *            a traveller.
     * @throws IndexOutOfBoundsException
     *             if the given <code>index</code> is out of range (
     *             <code>index &lt 0 || index &gt this.getTravellerListSize</code>).
     */
    public void addTravellerAt(final int index, final Traveller traveller) {
        if (travellerList == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }

            travellerList = new ArrayList();
        }

        // With no list yet, only index 0 reaches here, and it is inserted into the newly created
        // list.
        travellerList.add(index, traveller);
    }

    /**
     * Removes the traveller at the specified position in this input.
     * 
     * @param index
     *            the position of a traveller.
     * @return the traveller at the specified position in this input.
     * @throws IndexOutOfBoundsException
     *             if the given <code>index</code> is out of range (
     *             <code>index &lt 0 || index &gt= this.getTravellerListSize</code>).
     */
    public Traveller removeTravellerAt(final int index) {
        if (travellerList == null) {
            throw new IndexOutOfBoundsException();
        }

        return (Traveller)travellerList.remove(index);
    }

    /**
     * Sorts the traveller in this input according to the order induced by the specified comparator.
     * All elements in this input must be mutually comparable using the specified comparator.
     * 
     * @param cmp
     *            the comparator to be used to sort the list.
     */
    public void sortTravellerList(final Comparator cmp) {
        if (travellerList == null) {
            return;
        }

        Collections.sort(travellerList, cmp);
    }

    /**
     * Accepts the specified visitor, which visits this entity and then visits other entities that
     * this entity contains (using {@link #visitChildren}) if {@link Visitor#visit}
     * <code>(Visitable visitedEntity)</code> returns <code>true</code> for this entity.
     * 
     * @param v
     *            the visitor that will visit.
     */
    public void accept(final Visitor v) {
        // A null visitor is ignored. Children are visited only when visit returns true for this
        // object.
        if (v == null) {
            return;
        }

        if (!v.visit(this)) {
            return;
        }

        this.visitChildren(v);
    }

    /**
     * Visits the other entities that this entity contains.
     * 
     * @param v
     *            the visitor that will visit.
     * @see #accept
     */
    public void visitChildren(final Visitor v) {
        // Visit order is inherited children, then fromFlowReference, then segments, then
        // travellers, each list in its current order. Null entries and a null reference are
        // skipped.
        super.visitChildren(v);

        if (fromFlowReference != null) {
            fromFlowReference.accept(v);
        }

        if (segmentList != null) {
            for (Iterator itSegmentList = segmentList.iterator(); itSegmentList.hasNext();) {
                Visitable visitable = (TransportationTicketSegmentInfo)itSegmentList.next();
                if (visitable != null) {
                    visitable.accept(v);
                }
            }
        }

        if (travellerList != null) {
            for (Iterator itTravellerList = travellerList.iterator(); itTravellerList.hasNext();) {
                Visitable visitable = (Traveller)itTravellerList.next();
                if (visitable != null) {
                    visitable.accept(v);
                }
            }
        }
    }

    /**
     * Creates and returns a copy of this object.
     * 
     * @return a clone of this instance.
     * @throws CloneNotSupportedException
     *             if the object's class does not support the <code>Cloneable</code> interface.
     *             Subclasses that override the <code>clone</code> method can also throw this
     *             exception to indicate that an instance cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        // Only the list containers are duplicated. The reference and the list elements are shared
        // with the original, so a change to a segment or traveller is seen through both copies.
        MiniRulesInput copy = (MiniRulesInput)super.clone();

        // shallow copy
        copy.fromFlowReference = fromFlowReference;

        if (segmentList != null) {
            try {
                // The list's public clone method is called reflectively, which keeps its concrete
                // class. A list type without a public clone, or a clone that fails, surfaces as
                // CloneNotSupportedException carrying the cause's message.
                copy.segmentList = (List)segmentList.getClass().getMethod("clone", new Class[0]).invoke(segmentList,
                        new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        if (travellerList != null) {
            try {
                copy.travellerList = (List)travellerList.getClass().getMethod("clone", new Class[0]).invoke(
                        travellerList, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    /**
     * Compares two VOs for equality.
     * 
     * @param object
     *            the reference object with which to compare.
     * @return <code>true</code> if this object is the same as the <code>object</code> argument;
     *         <code>false</code> otherwise.
     */
    public boolean equals(final Object object) {
        if (object == null || !(object instanceof MiniRulesInput)) {
            return false;
        }

        // Inherited state is compared first and folded into eq, so a mismatch there makes the
        // remaining checks short-circuit to false.
        boolean eq = super.equals(object);

        MiniRulesInput other = (MiniRulesInput)object;

        // fromFlowReference
        eq = eq
                && (this.fromFlowReference == null ? other.fromFlowReference == null : this.fromFlowReference
                        .equals(other.fromFlowReference));

        // segmentList
        if (this.segmentList == null) {
            // A null list equals an empty one, so either side may be null as long as the other
            // holds no elements. When both lists exist, List.equals compares them position by
            // position, so order matters.
            eq = eq && (other.segmentList == null || other.segmentList.isEmpty());
        } else if (other.segmentList == null) {
            eq = eq && (this.segmentList == null || this.segmentList.isEmpty());
        } else {
            eq = eq && this.segmentList.equals(other.segmentList);
        }

        // travellerList
        if (this.travellerList == null) {
            eq = eq && (other.travellerList == null || other.travellerList.isEmpty());
        } else if (other.travellerList == null) {
            eq = eq && (this.travellerList == null || this.travellerList.isEmpty());
        } else {
            eq = eq && this.travellerList.equals(other.travellerList);
        }

        return eq;

    }

    /**
     * Returns a hash code value for the object.
     * 
     * @return a hash code value for this object.
     */
    public int hashCode() {
        // Null and empty lists both add 0, so objects that equals treats as equal also hash alike.
        // Contributions are summed, and overflow simply wraps.
        int hc = super.hashCode();

        // fromFlowReference
        hc += (fromFlowReference == null ? 0 : fromFlowReference.hashCode());

        // segmentList
        hc += (segmentList != null && !segmentList.isEmpty() ? segmentList.hashCode() : 0);

        // travellerList
        hc += (travellerList != null && !travellerList.isEmpty() ? travellerList.hashCode() : 0);

        return hc;
    }

    /**
     * Reads the content of this VO using the supplied <code>DataInput</code> instance.
     * 
     * @param in
     *            data input.
     * @throws IOException
     *             if an I/O error occurs.
     * @throws ClassNotFoundException
     *             if the class is not defined in the virtual machine.
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // Must stay in step with writeExternal: superclass part, flag byte, then reference,
        // segments and travellers, each read only when its bit is clear.
        super.readExternal(in);

        // 1 - nulls
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // 2 - fromFlowReference
        if ((nullOrNotNull[0] & 0x01) == 0) { // Not null
            this.fromFlowReference = (ProductTransactionReference)in.readObject();
        } else {
            this.fromFlowReference = null;
        }

        // 3 - segmentList
        if ((nullOrNotNull[0] & 0x02) == 0) { // Not null
            // An existing list is reused, and the elements read are appended to it.
            if (this.segmentList == null) {
                this.segmentList = new ArrayList();
            }

            int segmentListLength = in.readInt();

            // The count comes straight from the stream; a count of zero or less reads no elements.
            for (int i = 0; i < segmentListLength; i++) {
                boolean b = in.readBoolean();

                if (b) {
                    TransportationTicketSegmentInfo segment = (TransportationTicketSegmentInfo)in.readObject();
                    this.segmentList.add(segment);
                } else {
                    this.segmentList.add(null);
                }
            }
        } else {
            // A set bit restores null rather than an empty list; equals and hashCode treat the two
            // alike.
            this.segmentList = null;
        }

        // 4 - travellerList
        if ((nullOrNotNull[0] & 0x04) == 0) { // Not null
            if (this.travellerList == null) {
                this.travellerList = new ArrayList();
            }

            int travellerListLength = in.readInt();

            for (int i = 0; i < travellerListLength; i++) {
                boolean b = in.readBoolean();

                if (b) {
                    Traveller traveller = (Traveller)in.readObject();
                    this.travellerList.add(traveller);
                } else {
                    this.travellerList.add(null);
                }
            }
        } else {
            this.travellerList = null;
        }
    }

    /**
     * Writes the content of this VO to the passed <code>DataOutput</code> instance.
     * 
     * @param out
     *            data output.
     * @throws IOException
     *             if an I/O error occurs.
     */
    public void writeExternal(final ObjectOutput out) throws IOException {
        // The superclass part comes first. readExternal reads in the same order, so any change to
        // the sequence here must be mirrored there or the stream goes out of step.
        super.writeExternal(out);

        // 1 - nulls
        byte[] nullOrNotNull = new byte[1];
        // One flag byte records which fields are null. A set bit means null, so 0 means every
        // field is present. The bits are 0x01 for fromFlowReference, 0x02 for segmentList and 0x04
        // for travellerList. Example: no reference, an empty segment list and no travellers give
        // 0x01 | 0x04 = 0x05. The empty list still writes a count of 0, because only null lists
        // are flagged.
        if (this.fromFlowReference == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.segmentList == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (this.travellerList == null) {
            nullOrNotNull[0] |= 0x04;
        }
        out.write(nullOrNotNull);

        // 2 - fromFlowReference
        if (this.fromFlowReference != null) {
            out.writeObject(this.fromFlowReference);
        }

        // 3 - segmentList
        if (this.segmentList != null) {
            // Each list is written as its size, then for each element a boolean presence flag,
            // followed by the element only when it is non-null. Null entries therefore keep their
            // positions after a round trip.
            out.writeInt(this.segmentList.size());

            for (Iterator it = this.segmentList.iterator(); it.hasNext();) {
                TransportationTicketSegmentInfo segment = (TransportationTicketSegmentInfo)it.next();
                boolean b = (segment != null);

                out.writeBoolean(b);

                if (b) {
                    out.writeObject(segment);
                }
            }
        }

        // 4 - travellerList
        if (this.travellerList != null) {
            out.writeInt(this.travellerList.size());

            for (Iterator it = this.travellerList.iterator(); it.hasNext();) {
                Traveller traveller = (Traveller)it.next();
                boolean b = (traveller != null);

                out.writeBoolean(b);

                if (b) {
                    out.writeObject(traveller);
                }
            }
        }
    }

}
