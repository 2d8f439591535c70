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
 * This class is used to fetch Journey by its element references.
 */
public class JourneyReference
        extends EntityImpl
        implements JourneyInterface, Entity {

    /**
     * Created lazily by addElementRef, addElementRefAt and readExternal. Null and empty are
     * indistinguishable to the queries, equals and hashCode; only the serialized flag keeps the
     * difference.
     */
    private List elementRefs;

    /**
     * Returns the number of elements in this list.
     * @return  the number of elements in this list.
     */
    public int getElementRefsSize() {
        if (elementRefs == null) {
            return 0;
        }
        return elementRefs.size();
    }

    /**
     * Returns true if this list contains no elements.
     * @return  true if this list contains no elements.
     */
    public boolean isElementRefsEmpty() {
        if (elementRefs == null) {
            return true;
        }
        return elementRefs.isEmpty();
    }

    /**
     * Removes all of the elements from this list.  (Optional operation.)
     */
    public void clearElementRefs() {
        if (elementRefs == null) {
            return;
        }
        elementRefs.clear();
    }

    /**
     * Returns true if this list contains the specified element.
     * @param   elementRef element whose presence in this list is to be
     *          tested.
     * @return  true if this list contains the specified element.
     * @throws  ClassCastException if the type of the specified element
     *          is incompatible with this list (optional).
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements (optional).
     */
    public boolean containsElementRef(ElementReference elementRef) {
        if (elementRefs == null) {
            return false;
        }
        return elementRefs.contains(elementRef);
    }

    /**
     * Returns an iterator over the elementRefs of this list in proper sequence.
     * @return  an iterator over the elementRefs of this list in proper sequence.
     */
    public Iterator getElementRefsIterator() {
        if (elementRefs == null) {
            return EmptyIterator.getInstance();
        }
        return elementRefs.iterator();
    }

    /**
     * Appends the specified element to the end of this list (optional
     * operation).
     * @param   elementRef element to be appended to this list.
     * @return  true if this collection changed as a result of the call.
     * @throws  UnsupportedOperationException addElementRef is not supported by
     *          this list.
     * @throws  ClassCastException if the class of the specified element
     *          prevents it from being added to this list.
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements.
     * @throws  IllegalArgumentException if some aspect of this element
     *          prevents it from being added to this list.
     */
    public boolean addElementRef(ElementReference elementRef) {
        if (elementRefs == null) {
            // clone() copies this list through its public clone method found by reflection, so the
            // list type must provide one.
            elementRefs = new java.util.ArrayList();
        }
        return elementRefs.add(elementRef);
    }

    /**
     * Removes the first occurrence in this list of the specified element
     * (optional operation).
     * @param   elementRef element to be removed from this list, if present.
     * @return  true if this list changed as a result of the call.
     * @throws  ClassCastException if the type of the specified element
     *          is incompatible with this list (optional).
     * @throws  NullPointerException if the specified element is null and this
     *          list does not support null elements (optional).
     * @throws  UnsupportedOperationException if the <tt>remove</tt> method is
     *          not supported by this list.
     */
    public boolean removeElementRef(ElementReference elementRef) {
        if (elementRefs == null) {
            return false;
        }
        return elementRefs.remove(elementRef);
    }

    /**
     * Returns the element at the specified position in this list.
     * @param   index index of element to return.
     * @return  the element at the specified position in this list.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt;= size()).
     */
    public ElementReference getElementRefAt(int index) {
        if (elementRefs == null) {
            // With no list created, any index is out of range, exactly as for an empty list.
            throw new IndexOutOfBoundsException();
        }
        return (ElementReference)elementRefs.get(index);
    }

    /**
     * Inserts the specified element at the specified position in this list
     * (optional operation). Shifts the element currently at that position (if
     * any) and any subsequent elements to the right (adds one to their
     * indices).
     * @param   index index at which the specified element is to be inserted.
     * @param   elementRef element to be inserted.
     * @throws  IndexOutOfBoundsException if the index is out of range (index
     *          &lt; 0 || index &gt; size()).
     * @throws  UnsupportedOperationException if the <tt>addElementRefAt</tt>
     *          method is not supported by this list.
     * @throws  ClassCastException if the class of the specified element
     *          prevents it from being added to this list.
     * @throws  NullPointerException if the specified element is null  and this
     *          list does not support null elements.
     * @throws  IllegalArgumentException if some aspect of the specified
     *          element prevents it from being added to this list.
     */
    public void addElementRefAt(int index, ElementReference elementRef) {
        if (elementRefs == null) {
            // A missing list has size 0, so only index 0 is accepted. ArrayList applies the same 0
            // to size range once the list exists.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            elementRefs = new java.util.ArrayList();
        }
        elementRefs.add(index, elementRef);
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
    public ElementReference removeElementRefAt(int index) {
        if (elementRefs == null) {
            throw new IndexOutOfBoundsException();
        }
        return (ElementReference)elementRefs.remove(index);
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
    public void sortElementRefs(Comparator cmp) {
        if (elementRefs == null) {
            return;
        }
        // A null cmp means natural ordering, which needs Comparable entries; a null entry then
        // causes NullPointerException.
        Collections.sort(elementRefs, cmp);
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
        // A false result from visit skips both the inherited children and the element references.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits all aggregated element references.
     * @param   visitor the {@link Visitor Visitor} to accept.
     */
    public void visitChildren(Visitor visitor) {
        // Inherited children go first, then the references in list order, skipping null entries.
        super.visitChildren(visitor);
        if (elementRefs != null) {
            Iterator itElementRefs = elementRefs.iterator();
            while (itElementRefs.hasNext()) {
                ElementReference visitable = (ElementReference)itElementRefs.next();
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
        JourneyReference copy = (JourneyReference)super.clone();
        if (elementRefs != null) {
            try {
                // The copied list is separate, but both copies point to the same ElementReference
                // objects. Reflection failures surface as CloneNotSupportedException with only the
                // original message.
                copy.elementRefs = (List)
                            elementRefs.getClass().getMethod("clone").invoke(elementRefs);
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
                || !(object instanceof JourneyReference)) {
            return false;
        }
        boolean eq = true;
        JourneyReference other = (JourneyReference)object;
        // A null list and an empty list are equal. Two present lists must hold equal references in
        // the same order.
        if (elementRefs == null) {
            eq = eq && ((other.elementRefs == null) || other.elementRefs.isEmpty());
        }
        else if (other.elementRefs == null) {
            eq = eq && ((elementRefs == null) || elementRefs.isEmpty());
        }
        else {
            eq = eq && elementRefs.equals(other.elementRefs);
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
        // Empty adds 0 rather than the empty-list hash of 1. A JourneyReference with a null or
        // empty list thus always hashes to 314159, consistent with equals.
        hc += (elementRefs == null) || elementRefs.isEmpty() 
                ? 0 : elementRefs.hashCode();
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
        // Layout read here: one flag byte (bit value 1 = no list), then an int count, then per
        // entry a boolean marker followed by the object when true.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            // A list already present is kept, and the entries read are appended to it.
            if (elementRefs == null) {
                elementRefs = new java.util.ArrayList();
            }
            int elementRefsLength = in.readInt();
            for (int i = 0; i < elementRefsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    ElementReference elementRef = (ElementReference)in.readObject();
                    elementRefs.add(elementRef);
                }
                else {
                    // A false marker restores a null entry, preserving positions.
                    elementRefs.add(null);
                }
            }
        }
        else {
            elementRefs = null;
        }
    }

    /**
     * Saves the <code>Externalizable</code> object state.
     * @param   out the stream to write the object to.
     * @throws  IOException if an I/O error occurs.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (elementRefs == null) {
            // Bit value 1 flags an absent list; readExternal checks this same bit.
            nullOrNotNull[0] |= 1;
        }
        out.write(nullOrNotNull);
        if (elementRefs != null) {
            // Size counts null entries too. Each null is written as a false marker without an
            // object.
            out.writeInt(elementRefs.size());
            Iterator it = elementRefs.iterator();
            while (it.hasNext()) {
                ElementReference elementRef = (ElementReference)it.next();
                boolean b = (elementRef != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(elementRef);
                }
            }
        }
    }
}
