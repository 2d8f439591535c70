package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class is defined to specify an unknown transportation between two point.
 *     
 */
public class OpenTransportationSegment
        extends AbstractTransportationSegment {

    /**
     * Both lists are created lazily by their add methods and by readExternal. For each list, null
     * and empty behave alike in queries, equals and hashCode; only the serialized flag bits tell
     * them apart.
     */
    private List segments;
    private List suppliers;

    /**
     * Returns the number of elements in this list.
     * @return  the number of elements in this list.
     */
    public int getSegmentsSize() {
        if (segments == null) {
            return 0;
        }
        return segments.size();
    }

    /**
     * Returns true if this list contains no elements.
     * @return  true if this list contains no elements.
     */
    public boolean isSegmentsEmpty() {
        if (segments == null) {
            return true;
        }
        return segments.isEmpty();
    }

    /**
     * Removes all of the elements from this list.  (Optional operation.)
     */
    public void clearSegments() {
        if (segments == null) {
            return;
        }
        segments.clear();
    }

    /**
     * Returns true if this list contains the specified element.
     * @param   segment element whose presence in this list is to be tested.
     * @return  true if this list contains the specified element.
     * @throws  ClassCastException if the type of the specified element
     *          is incompatible with this list (optional).
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements (optional).
     */
    public boolean containsSegment(TransportationSegment segment) {
        if (segments == null) {
            return false;
        }
        return segments.contains(segment);
    }

    /**
     * Returns an iterator over the elements of this list in proper sequence.
     * @return  an iterator over the elements of this list in proper sequence.
     */
    public Iterator getSegmentsIterator() {
        if (segments == null) {
            return EmptyIterator.getInstance();
        }
        return segments.iterator();
    }

    /**
     * Appends the specified element to the end of this list (optional
     * operation).
     * @param   segment element to be appended to this list.
     * @return  true if this collection changed as a result of the call.
     * @throws  UnsupportedOperationException addSegment is not supported by
     *          this list.
     * @throws  ClassCastException if the class of the specified element
     *          prevents it from being added to this list.
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements.
     * @throws  IllegalArgumentException if some aspect of this element
     *          prevents it from being added to this list.
     */
    public boolean addSegment(TransportationSegment segment) {
        if (segments == null) {
            // clone() copies each list through its public clone method found by reflection, so the
            // list type must have one.
            segments = new java.util.ArrayList();
        }
        return segments.add(segment);
    }

    /**
     * Removes the first occurrence in this list of the specified element
     * (optional operation).
     * @param   segment element to be removed from this list, if present.
     * @return  true if this list changed as a result of the call.
     * @throws  ClassCastException if the type of the specified element
     *          is incompatible with this list (optional).
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements (optional).
     * @throws  UnsupportedOperationException if the <tt>remove</tt> method is
     *          not supported by this list.
     */
    public boolean removeSegment(TransportationSegment segment) {
        if (segments == null) {
            return false;
        }
        return segments.remove(segment);
    }

    /**
     * Returns the element at the specified position in this list.
     * @param   index index of element to return.
     * @return  the element at the specified position in this list.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt;= size()).
     */
    public TransportationSegment getSegmentAt(int index) {
        if (segments == null) {
            // With no list created, every index is out of range, as on an empty list.
            throw new IndexOutOfBoundsException();
        }
        return (TransportationSegment)segments.get(index);
    }

    /**
     * Inserts the specified element at the specified position in this list
     * (optional operation). Shifts the element currently at that position (if
     * any) and any subsequent elements to the right (adds one to their
     * indices).
     * @param   index index at which the specified element is to be inserted.
     * @param   segment element to be inserted.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt; size()).
     * @throws  UnsupportedOperationException if the <tt>addSegmentAt</tt>
     *          method is not supported by this list.
     * @throws  ClassCastException if the class of the specified element
     *          prevents it from being added to this list.
     * @throws  NullPointerException if the specified element is null  and this
     *          list does not support null elements.
     * @throws  IllegalArgumentException if some aspect of the specified
     *          element prevents it from being added to this list.
     */
    public void addSegmentAt(int index, TransportationSegment segment) {
        if (segments == null) {
            // A missing list has size 0, so index 0 is the only valid insertion point. This is the
            // same 0 to size range ArrayList checks.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            segments = new java.util.ArrayList();
        }
        segments.add(index, segment);
    }

    /**
     * Removes the element at the specified position in this list (optional
     * operation).  Shifts any subsequent elements to the left (subtracts one
     * from their indices).  Returns the element that was removed from the
     * list.
     * @param   index the index of the element to removed.
     * @return  the element previously at the specified position.
     * @throws  UnsupportedOperationException if the <tt>remove</tt> method is
     *          not supported by this list.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt;= size()).
     */
    public TransportationSegment removeSegmentAt(int index) {
        if (segments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TransportationSegment)segments.remove(index);
    }

    /**
     * Sorts this list according to the order induced by the specified
     * <tt>Comparator</tt>.<p>
     * @param   cmp the {@link Comparator} used to compare list elements.
     *          A <tt>null</tt> value indicates that the elements' <i>natural
     *          ordering</i> should be used.
     * @throws  ClassCastException if the array contains elements that are not
     *         <i>mutually comparable</i> using the specified comparator.
     */
    public void sortSegments(Comparator cmp) {
        if (segments == null) {
            return;
        }
        // A null cmp uses natural ordering, so entries must be Comparable and non-null.
        Collections.sort(segments, cmp);
    }

    /**
     * Returns the number of elements in this list.
     * @return  the number of elements in this list.
     */
    public int getSuppliersSize() {
        if (suppliers == null) {
            return 0;
        }
        return suppliers.size();
    }

    /**
     * Returns true if this list contains no elements.
     * @return  true if this list contains no elements.
     */
    public boolean isSuppliersEmpty() {
        if (suppliers == null) {
            return true;
        }
        return suppliers.isEmpty();
    }

    /**
     * Removes all of the elements from this list.  (Optional operation.)
     */
    public void clearSuppliers() {
        if (suppliers == null) {
            return;
        }
        suppliers.clear();
    }

    /**
     * Returns true if this list contains the specified element.
     * @param   supplier element whose presence in this list is to be tested.
     * @return  true if this list contains the specified element.
     * @throws  ClassCastException if the type of the specified element
     *          is incompatible with this list (optional).
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements (optional).
     */
    public boolean containsSupplier(CodeDescriptor supplier) {
        if (suppliers == null) {
            return false;
        }
        return suppliers.contains(supplier);
    }

    /**
     * Returns an iterator over the elements of this list in proper sequence.
     * @return  an iterator over the elements of this list in proper sequence.
     */
    public Iterator getSuppliersIterator() {
        if (suppliers == null) {
            return EmptyIterator.getInstance();
        }
        return suppliers.iterator();
    }

    /**
     * Appends the specified element to the end of this list (optional
     * operation).
     * @param   supplier element to be appended to this list.
     * @return  true if this collection changed as a result of the call.
     * @throws  UnsupportedOperationException addSupplier is not supported by
     *          this list.
     * @throws  ClassCastException if the class of the specified element
     *          prevents it from being added to this list.
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements.
     * @throws  IllegalArgumentException if some aspect of this element
     *          prevents it from being added to this list.
     */
    public boolean addSupplier(CodeDescriptor supplier) {
        if (suppliers == null) {
            // Same lazy creation as segments; the list must also stay cloneable through
            // reflection.
            suppliers = new java.util.ArrayList();
        }
        return suppliers.add(supplier);
    }

    /**
     * Removes the first occurrence in this list of the specified element
     * (optional operation).
     * @param   supplier element to be removed from this list, if present.
     * @return  true if this list changed as a result of the call.
     * @throws  ClassCastException if the type of the specified element
     *          is incompatible with this list (optional).
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements (optional).
     * @throws  UnsupportedOperationException if the <tt>remove</tt> method is
     *          not supported by this list.
     */
    public boolean removeSupplier(CodeDescriptor supplier) {
        if (suppliers == null) {
            return false;
        }
        return suppliers.remove(supplier);
    }

    /**
     * Returns the element at the specified position in this list.
     * @param   index index of element to return.
     * @return  the element at the specified position in this list.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt;= size()).
     */
    public CodeDescriptor getSupplierAt(int index) {
        if (suppliers == null) {
            // No list means no valid index, as on an empty list.
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)suppliers.get(index);
    }

    /**
     * Inserts the specified element at the specified position in this list
     * (optional operation). Shifts the element currently at that position (if
     * any) and any subsequent elements to the right (adds one to their
     * indices).
     * @param   index index at which the specified element is to be inserted.
     * @param   supplier element to be inserted.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt; size()).
     * @throws  UnsupportedOperationException if the <tt>addSupplierAt</tt>
     *          method is not supported by this list.
     * @throws  ClassCastException if the class of the specified element
     *          prevents it from being added to this list.
     * @throws  NullPointerException if the specified element is null  and this
     *          list does not support null elements.
     * @throws  IllegalArgumentException if some aspect of the specified
     *          element prevents it from being added to this list.
     */
    public void addSupplierAt(int index, CodeDescriptor supplier) {
        if (suppliers == null) {
            // Only index 0 is valid before the list exists, since its size is 0.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            suppliers = new java.util.ArrayList();
        }
        suppliers.add(index, supplier);
    }

    /**
     * Removes the element at the specified position in this list (optional
     * operation).  Shifts any subsequent elements to the left (subtracts one
     * from their indices).  Returns the element that was removed from the
     * list.
     * @param   index the index of the element to removed.
     * @return  the element previously at the specified position.
     * @throws  UnsupportedOperationException if the <tt>remove</tt> method is
     *          not supported by this list.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt;= size()).
     */
    public CodeDescriptor removeSupplierAt(int index) {
        if (suppliers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)suppliers.remove(index);
    }

    /**
     * Sorts this list according to the order induced by the specified
     * <tt>Comparator</tt>.<p>
     * @param   cmp the {@link Comparator} used to compare list elements.
     *          A <tt>null</tt> value indicates that the elements' <i>natural
     *          ordering</i> should be used.
     * @throws  ClassCastException if the array contains elements that are not
     *         <i>mutually comparable</i> using the specified comparator.
     */
    public void sortSuppliers(Comparator cmp) {
        if (suppliers == null) {
            return;
        }
        // With a null cmp, entries must be Comparable and non-null.
        Collections.sort(suppliers, cmp);
    }

    /**
     * Accepts the specified {@link Visitor Visitor}: notifies it through
     * {@link Visitor#visit Visitor.visit} and, if that returns true, visits
     * the children.
     * @param   visitor the {@link Visitor Visitor} to accept.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from visit skips the inherited children, the segments and the suppliers.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits all aggregated segments and suppliers.
     * @param   visitor the {@link Visitor Visitor} to accept.
     */
    public void visitChildren(Visitor visitor) {
        // Order of visits: inherited children, then segments, then suppliers, each list in its
        // stored order. Null entries are skipped.
        super.visitChildren(visitor);
        if (segments != null) {
            Iterator itSegments = segments.iterator();
            while (itSegments.hasNext()) {
                TransportationSegment visitable = (TransportationSegment)itSegments.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (suppliers != null) {
            Iterator itSuppliers = suppliers.iterator();
            while (itSuppliers.hasNext()) {
                CodeDescriptor visitable = (CodeDescriptor)itSuppliers.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Creates and returns a copy of this object.
     * @return  a clone of this instance.
     * @throws  CloneNotSupportedException if the object's class does not
     *          support the <code>Cloneable</code> interface.
     */
    public Object clone()
            throws CloneNotSupportedException {
        OpenTransportationSegment copy = (OpenTransportationSegment)super.clone();
        if (segments != null) {
            try {
                // Each list is copied separately while the TransportationSegment and
                // CodeDescriptor instances are shared. Any reflection failure becomes
                // CloneNotSupportedException with only its message.
                copy.segments = (List)
                            segments.getClass().getMethod("clone").invoke(segments);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (suppliers != null) {
            try {
                // If copying the suppliers fails, the exception is thrown and the partly built
                // copy is never returned.
                copy.suppliers = (List)
                            suppliers.getClass().getMethod("clone").invoke(suppliers);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Indicates whether some other object is &quot;equal to&quot; this one.
     * @param   object the reference object with which to compare.
     * @return  <code>true</code> if this object is the same as the object
     *          argument; <code>false</code> otherwise.
     * @see java.util.Hashtable
     */
    public boolean equals(Object object) {
        if ((object == null) 
                || !(object instanceof OpenTransportationSegment)) {
            return false;
        }
        // Starts from the inherited comparison; both lists must also match.
        boolean eq = super.equals(object);
        OpenTransportationSegment other = (OpenTransportationSegment)object;
        // A null list equals an empty one. Two present lists must hold equal entries in the same
        // order.
        if (segments == null) {
            eq = eq && ((other.segments == null) || other.segments.isEmpty());
        }
        else if (other.segments == null) {
            eq = eq && ((segments == null) || segments.isEmpty());
        }
        else {
            eq = eq && segments.equals(other.segments);
        }    
        // Suppliers follow the same rule: null equals empty, otherwise ordered entry-by-entry
        // equality.
        if (suppliers == null) {
            eq = eq && ((other.suppliers == null) || other.suppliers.isEmpty());
        }
        else if (other.suppliers == null) {
            eq = eq && ((suppliers == null) || suppliers.isEmpty());
        }
        else {
            eq = eq && suppliers.equals(other.suppliers);
        }    
        return eq;
    }

    /**
     * Returns a hash code value for the <code>Object</code>.
     * <p>
     * Note that this method is supported for the benefit of hashcode based
     * data structures like <code>java.util.Hashtable</code>.
     * @return  a hash code value for the <code>Object</code>.
     * @see     #equals( Object )
     */
    public int hashCode() {
        int hc = super.hashCode();
        // An empty list adds 0 instead of 1, its List.hashCode. Null and empty lists thus hash the
        // same, as equals requires.
        hc += (segments == null) || segments.isEmpty() 
                ? 0 : segments.hashCode();
        hc += (suppliers == null) || suppliers.isEmpty() 
                ? 0 : suppliers.hashCode();
        return hc;
    }

    /**
     * Restores the <code>Externalizable</code> object state.
     * @param   in the stream to read data from in order to restore the object.
     * @throws  IOException if an I/O error occurs.
     * @throws  ClassNotFoundException if the class for an object being
     *          restored cannot be found.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Superclass state comes first, in the order writeExternal wrote it.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // One flag byte covers both lists: bit value 1 = no segments, 2 = no suppliers. For
        // example, a flag of 3 means neither list follows, and 1 means only the supplier list
        // follows.
        if ((nullOrNotNull[0] & 1) == 0) {
            // An existing list is reused, so entries read here are appended to it.
            if (segments == null) {
                segments = new java.util.ArrayList();
            }
            int segmentsLength = in.readInt();
            for (int i = 0; i < segmentsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    TransportationSegment segment = (TransportationSegment)in.readObject();
                    segments.add(segment);
                }
                else {
                    // A false marker restores a null entry, keeping indexes aligned with the
                    // written list.
                    segments.add(null);
                }
            }
        }
        else {
            segments = null;
        }
        // The supplier list is read only after the whole segment list, matching the write order.
        if ((nullOrNotNull[0] & 2) == 0) {
            if (suppliers == null) {
                suppliers = new java.util.ArrayList();
            }
            int suppliersLength = in.readInt();
            for (int i = 0; i < suppliersLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor supplier = (CodeDescriptor)in.readObject();
                    suppliers.add(supplier);
                }
                else {
                    suppliers.add(null);
                }
            }
        }
        else {
            suppliers = null;
        }
    }

    /**
     * Saves the <code>Externalizable</code> object state.
     * @param   out the stream to write the object to.
     * @throws  IOException if an I/O error occurs.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order must stay in step with readExternal: superclass state, flag byte,
        // segments, then suppliers.
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        // Bit value 1 flags absent segments and bit value 2 absent suppliers; readExternal tests
        // the same bits.
        if (segments == null) {
            nullOrNotNull[0] |= 1;
        }
        if (suppliers == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (segments != null) {
            // Each present list is written as an int count, including nulls, then a boolean marker
            // per entry followed by the object when present.
            out.writeInt(segments.size());
            Iterator it = segments.iterator();
            while (it.hasNext()) {
                TransportationSegment segment = (TransportationSegment)it.next();
                boolean b = (segment != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(segment);
                }
            }
        }
        // Written after all segment entries, since readExternal expects the segments to be
        // complete before the suppliers.
        if (suppliers != null) {
            out.writeInt(suppliers.size());
            Iterator it = suppliers.iterator();
            while (it.hasNext()) {
                CodeDescriptor supplier = (CodeDescriptor)it.next();
                boolean b = (supplier != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(supplier);
                }
            }
        }
    }
}
