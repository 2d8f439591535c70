/*
 * Extends the middleware fare-display output with an ordered, lazily created list of
 * DecodedElement entries and an optional Dictionary. The list stays null until addDecodedElement,
 * addDecodedElementAt at index 0 or readExternal creates an ArrayList. Until then the query and
 * bulk methods treat it as empty, while the index-based methods throw IndexOutOfBoundsException.
 * Traversal, cloning, equality, hashing and Externalizable serialization each call the superclass
 * first and then handle the list and then the dictionary. equals and hashCode treat a null list
 * and an empty list as the same value, and the serialized form uses one flag byte plus a presence
 * boolean per entry so null entries survive a round trip.
 */
package com.dalrotia.ocg.objectmodel.fareshopper.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedElement;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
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

public class FareDisplayOutput
    extends com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput
    implements ErrorBindable, Output, Entity
{
    
    /**
     * Field decodedElements.
     */
    private List decodedElements;
    
    /**
     * Method getDecodedElementsSize.
     * @return int
     */
    public int getDecodedElementsSize()
    {
        // A list that was never created reports size 0, the same as an empty one.
        if (decodedElements == null) {
            return 0;
        }
        return decodedElements.size();
    }
    
    /**
     * Method isDecodedElementsEmpty.
     * @return boolean
     */
    public boolean isDecodedElementsEmpty()
    {
        // True both when no list exists and when an existing list has no entries.
        if (decodedElements == null) {
            return true;
        }
        return decodedElements.isEmpty();
    }
    
    /**
     * Method clearDecodedElements.
     */
    public void clearDecodedElements()
    {
        // Clearing keeps the existing list object, now empty but non-null; with no list, nothing
        // is created.
        if (decodedElements == null) {
            return;
        }
        decodedElements.clear();
    }
    
    /**
     * Method containsDecodedElement.
     * @param in_decodedElement DecodedElement
     * @return boolean
     */
    public boolean containsDecodedElement(DecodedElement in_decodedElement)
    {
        // Membership uses the entries' equals through List.contains; with no list the answer is
        // false for any argument, including null.
        if (decodedElements == null) {
            return false;
        }
        return decodedElements.contains(in_decodedElement);
    }
    
    /**
     * Method getDecodedElementsIterator.
     * @return Iterator
     */
    public Iterator getDecodedElementsIterator()
    {
        // With no list, the iterator comes from EmptyIterator.getInstance(), so callers can loop
        // without a null check; otherwise this is the live ArrayList iterator, which throws
        // ConcurrentModificationException if the list is structurally changed through this object
        // during the loop.
        if (decodedElements == null) {
            return EmptyIterator.getInstance();
        }
        return decodedElements.iterator();
    }
    
    /**
     * Method addDecodedElement.
     * @param in_decodedElement DecodedElement
     * @return boolean
     */
    public boolean addDecodedElement(DecodedElement in_decodedElement)
    {
        // The list is created on the first add; null arguments are stored like any other entry,
        // which is why visitChildren and writeExternal check each entry for null.
        if (decodedElements == null) {
            decodedElements = new ArrayList();
        }
        return decodedElements.add(in_decodedElement);
    }
    
    /**
     * Method removeDecodedElement.
     * @param in_decodedElement DecodedElement
     * @return boolean
     */
    public boolean removeDecodedElement(DecodedElement in_decodedElement)
    {
        if (decodedElements == null) {
            return false;
        }
        // Removes only the first entry equal to the argument; the Object overload of List.remove
        // is chosen because the argument is a DecodedElement, not an int.
        return decodedElements.remove(in_decodedElement);
    }
    
    /**
     * Method getDecodedElementAt.
     * @param in_index int
     * @return DecodedElement
     */
    public DecodedElement getDecodedElementAt(int in_index)
    {
        if (decodedElements == null) {
            // A missing list throws the same exception type an empty list would, though without a
            // message.
            throw new IndexOutOfBoundsException();
        }
        return (DecodedElement) decodedElements.get(in_index);
    }
    
    /**
     * Method addDecodedElementAt.
     * @param in_index int
     * @param in_decodedElement DecodedElement
     */
    public void addDecodedElementAt(
            int in_index, DecodedElement in_decodedElement)
    {
        if (decodedElements == null) {
            // With no list only index 0 is valid, the only legal insert position in an empty list;
            // any other index throws before a list is created, so a failed call leaves the field
            // null.
            if (in_index == 0) {
                decodedElements = new ArrayList();
            }
            else {
                throw new IndexOutOfBoundsException();
            }
        }
        // ArrayList accepts indexes 0 through size inclusive; for example, with 2 entries, index 2
        // appends and index 3 throws IndexOutOfBoundsException.
        decodedElements.add(in_index, in_decodedElement);
    }
    
    /**
     * Method removeDecodedElementAt.
     * @param in_index int
     * @return DecodedElement
     */
    public DecodedElement removeDecodedElementAt(int in_index)
    {
        if (decodedElements == null) {
            throw new IndexOutOfBoundsException();
        }
        // The int overload of List.remove is used, so the entry at that position is removed and
        // later entries shift one place left.
        return (DecodedElement) decodedElements.remove(in_index);
    }
    
    /**
     * Method sortDecodedElements.
     * @param in_cmp Comparator
     */
    public void sortDecodedElements(Comparator in_cmp)
    {
        if (decodedElements == null) {
            return;
        }
        // Sorts in place; a null comparator makes Collections.sort use natural ordering, which
        // needs the entries to be mutually Comparable.
        Collections.sort(decodedElements, in_cmp);
    }
    
    /**
     * Field dictionary.
     */
    private Dictionary dictionary;
    
    /**
     * Method getDictionary.
     * @return Dictionary
     */
    public Dictionary getDictionary()
    {
        return dictionary;
    }
    
    /**
     * Method setDictionary.
     * @param in_dictionary Dictionary
     */
    public void setDictionary(Dictionary in_dictionary)
    {
        dictionary = in_dictionary;
    }
        
    /**
     * Method accept.
     * @param in_visitor Visitor
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor in_visitor)
    {
        // A null visitor is ignored without error.
        if (in_visitor == null) {
            return;
        }
        // false from visit(this) prunes the walk, so no inherited child, decoded element or
        // dictionary below this node is visited.
        if (! in_visitor.visit(this)) {
            return;
        }
        visitChildren(in_visitor);
    }
    
    /**
     * Method visitChildren.
     * @param in_visitor Visitor
     * @see com.dalrotia.ocg.objectmodel.Entity#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor in_visitor)
    {
        // Visit order is inherited children, then decoded elements in list order, then the
        // dictionary; null list entries are skipped.
        super.visitChildren(in_visitor);
        if (decodedElements != null) {
            for (Iterator itDecodedElements = decodedElements.iterator(); 
                    itDecodedElements.hasNext(); ) {
                
                Visitable visitable = (DecodedElement) itDecodedElements.next();
                if (visitable != null) {
                    visitable.accept(in_visitor);
                }
            }
        }
        if (dictionary != null) {
            dictionary.accept(in_visitor);
        }
    }
    
    /**
     * Method clone.
     * @return Object
     * @throws CloneNotSupportedException
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        FareDisplayOutput out = (FareDisplayOutput) super.clone();
        if (decodedElements != null) {
            try{
                // The list is copied by reflectively calling its runtime class's public clone();
                // for the ArrayList this class creates, the list is copied but its DecodedElement
                // objects are not, so entries are shared while adds and removes on one list leave
                // the other unchanged.
                out.decodedElements = (List) decodedElements.getClass().getMethod("clone").invoke(decodedElements);
            } catch(Exception e) {
                // Any reflection failure is rethrown as CloneNotSupportedException carrying only
                // the original message.
                throw new CloneNotSupportedException(e.getMessage());
            }
        }
        // The dictionary reference is shared with the clone, not copied.
        out.dictionary = dictionary;
        
        return out;
    }

    /**
     * Method equals.
     * @param in_obj Object
     * @return boolean
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object in_obj)
    {
        if (in_obj == null || !(in_obj instanceof FareDisplayOutput)) {
            return false;
        }
        
        boolean result = super.equals(in_obj);
        
        FareDisplayOutput other = (FareDisplayOutput) in_obj;
        // A null list here equals a null or empty list on the other side; for example, an output
        // that never had an element added equals one whose list was created and then cleared.
        if (this.decodedElements == null) {
            result = result && (
                    (
                            other.decodedElements == null || 
                            (other.decodedElements.isEmpty()) 
                    )
            );
        }
        else if (other.decodedElements == null) {
            // This list is non-null on this branch, so the null test is false and the check
            // reduces to this list being empty.
            result = result && (
                    (
                            decodedElements == null ||
                            (decodedElements.isEmpty()) 
                    )
            );
        }
        else {
            // Both lists exist, so List.equals compares size and entries pairwise in order; the
            // same elements in a different order are not equal.
            result = result && (
                    decodedElements.equals(other.decodedElements)
            );
        }
        // Null-safe dictionary comparison: two null dictionaries are equal on this field.
        result = result && (
                (dictionary == null) ? (other.dictionary == null) : dictionary.equals(other.dictionary)
        );
        
        return result;
    }
    
    /**
     * Method hashCode.
     * @return int
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        int hc = super.hashCode();
        // An empty list adds 0 just like a null one, keeping hashCode consistent with equals,
        // which treats the two as equal.
        hc += (decodedElements == null || (decodedElements.isEmpty())) ? 0 : decodedElements.hashCode();
        hc += (dictionary == null) ? 0 : dictionary.hashCode();
        
        return hc;
    }
    
    /**
     * Method readExternal.
     * @param in ObjectInput
     * @throws IOException
     * @throws ClassNotFoundException
     * @see java.io.Externalizable#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        // Bit 0x01 clear means a list section follows; bit 0x02 is tested afterwards because the
        // writer emits the list section before the dictionary.
        if ((nullOrNotNull[0]&0x01) == 0) {
            // Entries are appended to the current list, which is created only if none exists.
            if (this.decodedElements == null) {
                this.decodedElements = new ArrayList();
            }
            int decodedElementsLength = in.readInt();
            for (int i = 0; i < decodedElementsLength; i++) {
                
                // Each of the counted entries starts with a boolean; false stands for a null entry
                // and has no object after it.
                boolean b_in = in.readBoolean();
                
                if (b_in) {
                
                    DecodedElement decodedElement_in = (DecodedElement) in.readObject();
                    this.decodedElements.add(decodedElement_in);
                } else {
                    this.decodedElements.add(null);
                }
            }
        } else {
            // A set 0x01 flag resets the field to null rather than leaving an empty list.
            this.decodedElements = null;
        }
        if ((nullOrNotNull[0]&0x02) == 0) {
            
            this.dictionary = (Dictionary) in.readObject();
        } else {
            dictionary = null;
        }
    }
    
    /**
     * Method writeExternal.
     * @param out ObjectOutput
     * @throws IOException
     * @see java.io.Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);
        
        // Worked layout: for the list [A, null] and a null dictionary, the data after the
        // superclass fields is flag 0x02, int 2, true, object A, false, and nothing for the
        // dictionary.
        byte[] nullOrNotNull = new byte[1];
        if (decodedElements == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (dictionary == null) {
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);
        
        if (decodedElements != null) {
            
            // The count goes first so readExternal knows how many presence booleans and objects to
            // read.
            out.writeInt(decodedElements.size());
            for (Iterator it = decodedElements.iterator(); it.hasNext(); ) {
                
                DecodedElement decodedElement = (DecodedElement) it.next();
                
                boolean b = (decodedElement != null);
                // The presence boolean lets null entries come back as nulls instead of being
                // written as objects.
                out.writeBoolean(b);
                
                if (b) {
                    out.writeObject(decodedElement);
                }
            }
        }
        if (dictionary != null) {
            
            out.writeObject(dictionary);
        }
    }
}
