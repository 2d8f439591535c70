package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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
 * A journey or trip element is a base element for journey definition. For 
 * example, a journey can be described as: Paris ( Air Segment / Landside 
 * Segment / Global Walking time =30min / Landside Segment / Air segment) Rome 
 * Landside segment ( Transfer From airport "FCO" to Hotel Via Condotti in Rome 
 * / Hotel / Transfer From Hotel Via Condotti in Rome to airport "FCO" ). 
 */
public class Journey
        extends EntityImpl
        implements JourneyInterface, Entity {

    /**
     * Created lazily by addElement, addElementAt and readExternal. Queries, equals and hashCode
     * treat a null list and an empty one alike. Only the serialized form keeps the difference,
     * through its flag bit.
     */
    private List elements;

    /**
     * Returns the number of elements in this list.
     * @return  the number of elements in this list.
     */
    public int getElementsSize() {
        if (elements == null) {
            return 0;
        }
        return elements.size();
    }

    /**
     * Returns true if this list contains no elements.
     * @return  true if this list contains no elements.
     */
    public boolean isElementsEmpty() {
        if (elements == null) {
            return true;
        }
        return elements.isEmpty();
    }

    /**
     * Removes all of the elements from this list.  (Optional operation.)
     */
    public void clearElements() {
        if (elements == null) {
            return;
        }
        elements.clear();
    }

    /**
     * Returns true if this list contains the specified element.
     * @param   element element whose presence in this list is to be tested.
     * @return  true if this list contains the specified element.
     * @throws  ClassCastException if the type of the specified element
     *          is incompatible with this list (optional).
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements (optional).
     */
    public boolean containsElement(Element element) {
        if (elements == null) {
            return false;
        }
        return elements.contains(element);
    }

    /**
     * Returns an iterator over the elements of this list in proper sequence.
     * @return  an iterator over the elements of this list in proper sequence.
     */
    public Iterator getElementsIterator() {
        if (elements == null) {
            return EmptyIterator.getInstance();
        }
        return elements.iterator();
    }

    /**
     * Appends the specified element to the end of this list (optional
     * operation).
     * @param   element element to be appended to this list.
     * @return  true if this collection changed as a result of the call.
     * @throws  UnsupportedOperationException addElement is not supported by
     *          this list.
     * @throws  ClassCastException if the class of the specified element
     *          prevents it from being added to this list.
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements.
     * @throws  IllegalArgumentException if some aspect of this element
     *          prevents it from being added to this list.
     */
    public boolean addElement(Element element) {
        if (elements == null) {
            // clone() copies this list by calling its public clone method through reflection, so
            // the list type must expose one.
            elements = new java.util.ArrayList();
        }
        return elements.add(element);
    }

    /**
     * Removes the first occurrence in this list of the specified element
     * (optional operation).
     * @param   element element to be removed from this list, if present.
     * @return  true if this list changed as a result of the call.
     * @throws  ClassCastException if the type of the specified element
     *          is incompatible with this list (optional).
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements (optional).
     * @throws  UnsupportedOperationException if the <tt>remove</tt> method is
     *          not supported by this list.
     */
    public boolean removeElement(Element element) {
        if (elements == null) {
            return false;
        }
        return elements.remove(element);
    }

    /**
     * Returns the element at the specified position in this list.
     * @param   index index of element to return.
     * @return  the element at the specified position in this list.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt;= size()).
     */
    public Element getElementAt(int index) {
        // A list never created behaves like an empty one: every index is out of range.
        if (elements == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Element)elements.get(index);
    }

    /**
     * Inserts the specified element at the specified position in this list
     * (optional operation). Shifts the element currently at that position (if
     * any) and any subsequent elements to the right (adds one to their
     * indices).
     * @param   index index at which the specified element is to be inserted.
     * @param   element element to be inserted.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt; size()).
     * @throws  UnsupportedOperationException if the <tt>addElementAt</tt>
     *          method is not supported by this list.
     * @throws  ClassCastException if the class of the specified element
     *          prevents it from being added to this list.
     * @throws  NullPointerException if the specified element is null  and this
     *          list does not support null elements.
     * @throws  IllegalArgumentException if some aspect of the specified
     *          element prevents it from being added to this list.
     */
    public void addElementAt(int index, Element element) {
        if (elements == null) {
            // With no list yet the size is 0, so 0 is the only valid insertion index. This matches
            // the range ArrayList.add(index, e) enforces, 0 to size.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            elements = new java.util.ArrayList();
        }
        elements.add(index, element);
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
    public Element removeElementAt(int index) {
        if (elements == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Element)elements.remove(index);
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
    public void sortElements(Comparator cmp) {
        if (elements == null) {
            return;
        }
        // A null cmp sorts by natural ordering, so every entry must then be Comparable; a null
        // entry raises NullPointerException.
        Collections.sort(elements, cmp);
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
        // Returning false from visit prunes this node, so neither the inherited children nor the
        // elements are visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits all aggregated elements.
     * @param   visitor the {@link Visitor Visitor} to accept.
     */
    public void visitChildren(Visitor visitor) {
        // Inherited children are visited first, then the elements in list order. Null entries are
        // skipped.
        super.visitChildren(visitor);
        if (elements != null) {
            Iterator itElements = elements.iterator();
            while (itElements.hasNext()) {
                Element visitable = (Element)itElements.next();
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
        Journey copy = (Journey)super.clone();
        if (elements != null) {
            try {
                // The copy gets its own list but shares the Element instances. Adding or removing
                // in one journey leaves the other unchanged, while changes made inside an element
                // show in both. Any reflection failure is rethrown as CloneNotSupportedException
                // carrying only the message.
                copy.elements = (List)
                            elements.getClass().getMethod("clone").invoke(elements);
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
                || !(object instanceof Journey)) {
            return false;
        }
        boolean eq = true;
        Journey other = (Journey)object;
        // A null list equals an empty list. When both are present, List.equals compares entries
        // pairwise in order.
        if (elements == null) {
            eq = eq && ((other.elements == null) || other.elements.isEmpty());
        }
        else if (other.elements == null) {
            eq = eq && ((elements == null) || elements.isEmpty());
        }
        else {
            eq = eq && elements.equals(other.elements);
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
        int hc = 314159;
        // An empty list adds 0 instead of its List.hashCode, which is 1. A null-list journey and
        // an empty-list journey therefore both hash to 314159, as equals requires.
        hc += (elements == null) || elements.isEmpty() 
                ? 0 : elements.hashCode();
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
        // Mirrors writeExternal. One flag byte comes first, with bit value 1 meaning no list.
        // Otherwise an int count follows, then for each entry a boolean presence marker and the
        // object when present.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            // An existing list is reused, so entries read here are added after whatever it already
            // holds.
            if (elements == null) {
                elements = new java.util.ArrayList();
            }
            int elementsLength = in.readInt();
            for (int i = 0; i < elementsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    Element element = (Element)in.readObject();
                    elements.add(element);
                }
                else {
                    // Null entries are kept so that indexes match the written list.
                    elements.add(null);
                }
            }
        }
        else {
            elements = null;
        }
    }

    /**
     * Saves the <code>Externalizable</code> object state.
     * @param   out the stream to write the object to.
     * @throws  IOException if an I/O error occurs.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (elements == null) {
            // Bit value 1 marks the list as absent. readExternal tests the same bit, so the two
            // must change together.
            nullOrNotNull[0] |= 1;
        }
        out.write(nullOrNotNull);
        if (elements != null) {
            // The count is the full size including null entries; each null is written as a false
            // marker with no object.
            out.writeInt(elements.size());
            Iterator it = elements.iterator();
            while (it.hasNext()) {
                Element element = (Element)it.next();
                boolean b = (element != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(element);
                }
            }
        }
    }
}
