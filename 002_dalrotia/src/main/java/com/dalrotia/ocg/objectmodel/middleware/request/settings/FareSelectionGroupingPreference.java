package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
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
 * Pricing option holding an ordered list of FareSelectionGrouping elements. The list may be null.
 * equals and hashCode treat a null list and an empty list alike, while writeExternal keeps the two
 * apart.
 */
public class FareSelectionGroupingPreference extends PricingOption implements Entity
{
    /**
     * Stays null until the first add or a read of a non-null list, and every accessor below treats
     * null as an empty list. Elements may be null.
     */
    private List fareSelectionGroupings;
    
    /**
     * 
     * Returns how many elements the <code>fareSelectionGrouping</code> property contains.
     * 
     * @return how many elements the <code>fareSelectionGrouping</code> property contains.
     */
    public int getFareSelectionGroupingsSize()
    {
        if ( fareSelectionGroupings == null ) {
            return 0;
        }
        
        return fareSelectionGroupings.size();      
    }

    /**
     * 
     * Returns <code>true</code> if the <code>fareSelectionGrouping</code> property is
     * empty, or <code>false</code> otherwise.
     * 
     * @return <code>true</code> if the <code>fareSelectionGrouping</code> property is
     * empty, or <code>false</code> otherwise.
     */
    public boolean isFareSelectionGroupingsEmpty()
    {
        if ( fareSelectionGroupings == null ) {
            return true;
        }
        
        return fareSelectionGroupings.isEmpty();
    }

    /**
     * 
     * Empties the <code>fareSelectionGrouping</code> property.
     */
    public void clearFareSelectionGroupings()
    {
        if ( fareSelectionGroupings == null ) {
            return;
        }
        
        fareSelectionGroupings.clear();       
    }

    /**
     * 
     * Returns <code>true</code> if the <code>fareSelectionGrouping</code> property contains the
     * specified <code>FareSelectionGrouping</code> element, or <code>false</code> otherwise.
     * 
     * @param fareSelectionGrouping The element whose presence in this property is to be
     * tested.
     * 
     * @return <code>true</code> if the <code>fareSelectionGrouping</code> property contains the
     * <code>fareSelectionGrouping</code> element, or <code>false</code> otherwise.
     */
    public boolean containsFareSelectionGrouping(FareSelectionGrouping fareSelectionGrouping)
    {
        if ( fareSelectionGroupings == null ) {
            return false;
        }
        
        return fareSelectionGroupings.contains(fareSelectionGrouping);
    }

    /**
     * 
     * Returns an iterator over the elements in the <code>fareSelectionGrouping</code> property.
     * 
     * @return an iterator over the elements in the <code>fareSelectionGrouping</code> property.
     */
    public Iterator getFareSelectionGroupingsIterator()
    {
        if ( fareSelectionGroupings == null ) {
            return EmptyIterator.getInstance();
        }
        
        return fareSelectionGroupings.iterator();
    }

    /**
     * 
     * Adds a <code>FareSelectionGrouping</code> element to the <code>fareSelectionGrouping</code>
     * property.
     * 
     * @param fareSelectionGrouping The element whose addition is to be performed.
     * 
     * @return <code>true</code> if this property changed as a result, or <code>false</code>
     * otherwise.
     */
    public boolean addFareSelectionGrouping(FareSelectionGrouping fareSelectionGrouping)
    {
        if ( fareSelectionGroupings == null ) {
            fareSelectionGroupings = new ArrayList();      
        }
        
        return fareSelectionGroupings.add(fareSelectionGrouping);
    }

    /**
     * 
     * Removes a <code>FareSelectionGrouping</code> element from the <code>fareSelectionGrouping</code>
     * property.
     * 
     * @param fareSelectionGrouping The element whose removal is to be performed.
     * 
     * @return <code>true</code> if this property changed as a result, or <code>false</code>
     * otherwise.                 
     */
    public boolean removeFareSelectionGrouping(FareSelectionGrouping fareSelectionGrouping)
    {
        if ( fareSelectionGroupings == null ) {
            return false;
        }
        
        return fareSelectionGroupings.remove(fareSelectionGrouping);
    }

    /**
     * 
     * Returns the <code>FareSelectionGrouping</code> element stored in the <code>fareSelectionGrouping</code>
     * property with the given <code>index</code>.
     * 
     * @param index The index of the <code>FareSelectionGrouping</code> element whose retrieval 
     * is to be performed.
     * 
     * @return the <code>FareSelectionGrouping</code> element stored in the <code>fareSelectionGrouping</code>
     * property with the given <code>index</code>.
     */
    public FareSelectionGrouping getFareSelectionGroupingAt(int index)
    {
        if ( fareSelectionGroupings == null ) {
            // With no list, every index is out of range, as it would be for an empty list.
            throw new IndexOutOfBoundsException();
        }
        
        return (FareSelectionGrouping)fareSelectionGroupings.get(index);
    }

    /**
     * 
     * Adds a <code>FareSelectionGrouping</code> element at a specified position in the <code>fareSelectionGrouping</code>
     * property.
     * 
     * @param index The <code>index</code> at which the <code>FareSelectionGrouping</code> element is 
     * to be added, using zero-offset.
     * 
     * @param fareSelectionGrouping The <code>FareSelectionGrouping</code> element whose addition is 
     * to be performed.
     */
    public void addFareSelectionGroupingAt(int index, FareSelectionGrouping fareSelectionGrouping)
    {
        if ( fareSelectionGroupings == null ) {
            // With no list, only index 0 is a valid insertion point, the same rule
            // ArrayList.add(int, Object) applies to an empty list. The list is created only after
            // the index passes.
            if ( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            
            fareSelectionGroupings = new ArrayList();        
        }
        
        fareSelectionGroupings.add(index, fareSelectionGrouping);
    }

    /**
     * 
     * Removes the <code>FareSelectionGrouping</code> element stored at the <code>fareSelectionGrouping</code>
     * property with the given <code>index</code>.
     * 
     * @param index The <code>index</code> at which the <code>FareSelectionGrouping</code> 
     * element stored in this property, using zero-offset, is to be removed.
     * 
     * @return the <code>FareSelectionGrouping</code> element stored at the <code>fareSelectionGrouping</code>
     * property with the given <code>index</code>.
     */
    public FareSelectionGrouping removeFareSelectionGroupingAt(int index)
    {
        if ( fareSelectionGroupings == null ) {
            throw new IndexOutOfBoundsException();
        }
        
        return (FareSelectionGrouping)fareSelectionGroupings.remove(index);
    }

    /**
     * 
     * Sorts the <code>fareSelectionGrouping</code> property using the given <code>cmp</code>.
     * 
     * @param cmp The <code>Comparator</code> used to sort the <code>fareSelectionGrouping</code>
     * property.
     */
    public void sortFareSelectionGroupings(Comparator cmp)
    {
        if ( fareSelectionGroupings == null ) {
            return;
        }
        
        Collections.sort(fareSelectionGroupings, cmp);
    }

    /**
     * Accepts a <code>Visitor</code> to process the traversal of the
     * current <code>Visitable</code> element.
     *
     * @param visitor The <code>Visitor</code> that will process the traversal.
     */
    public void accept(Visitor visitor)
    {
        if ( visitor == null ) {
            return;
        }
        
        // Children are visited only when the visitor accepts this element, so a false return skips
        // the whole subtree.
        if ( !visitor.visit(this) ) {
            return;
        }
        
        this.visitChildren(visitor);
    }

    /**
     * Accepts a <code>Visitor</code> to process the traversal over all the child
     * elements of the current <code>Visitable</code> element.
     *
     * @param visitor The <code>Visitor</code> that will process the traversal of each
     * child element.
     */
    public void visitChildren(Visitor visitor)
    {
        // Superclass children are visited before the groupings, and the groupings are visited in
        // list order.
        super.visitChildren(visitor);
        
        if ( fareSelectionGroupings != null ) {
            
            Iterator itFareSelectionGroupings = fareSelectionGroupings.iterator();
            while ( itFareSelectionGroupings.hasNext() ) {
                Visitable visitable = (FareSelectionGrouping)itFareSelectionGroupings.next();
                // Null elements can be stored through add or readExternal, so they are skipped
                // here.
                if ( visitable != null ) {
                    visitable.accept(visitor);
                }
            }
            
        }
    }

    
    /**
     * Obtain a clone of this <code>Entity</code>.
     * If a descendant property implements the <code>List</code> interface,
     * this method assumes that the descendant's <code>clone()</code>
     * method can be obtained from the actual <code>List</code>
     * implementation's class via <code>Class.getMethod()</code>.
     *
     * @return An <code>Object</code> that is presumed to be a 
     * <code>FareSelectionGroupingPreference</code> resulting from the
     * cloning process.
     *
     * @throws CloneNotSupportedException If the cloning process of some descendant
     * of this <code>FareSelectionGroupingPreference</code> fails.
     */
    public Object clone() throws CloneNotSupportedException
    {
        FareSelectionGroupingPreference copy = (FareSelectionGroupingPreference)super.clone();
        
        if ( this.fareSelectionGroupings != null ) {
            try {
                // Copies the list through its own public clone method, found by reflection. The
                // list is always an ArrayList here, whose clone is shallow. The copy and the
                // original therefore share the same FareSelectionGrouping elements but can be
                // resized independently.
                copy.fareSelectionGroupings = (List)fareSelectionGroupings.getClass().getMethod("clone", null).invoke(fareSelectionGroupings, null);
            }
            catch ( Exception ex ) {
                // Any reflective failure becomes a CloneNotSupportedException that carries only
                // the failure's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }            
        }
        
        return copy;    
    }

    
    /**
     * Services an equality comparison between this element and an <code>Object</code>.
     * @param object The <code>Object</code> to be compared to this 
     * <code>FareSelectionGroupingPreference</code>.
     *
     * @return <code>true</code> if the given <code>object</code> is 
     * also a <code>FareSelectionGroupingPreference</code>, and both this object and
     * the <code>FareSelectionGroupingPreference</code> counterpart
     * have their property values mutually satisfying the <code>equals()</code>
     * test.
     */
    public boolean equals(Object object)
    {
        if ( object == null || !(object instanceof FareSelectionGroupingPreference) ) {
            return false;
        }
        
        boolean eq = super.equals(object);
        FareSelectionGroupingPreference other = (FareSelectionGroupingPreference)object;
        if ( this.fareSelectionGroupings == null ) {
            // A null list on one side equals an empty or null list on the other, so an object that
            // was never filled equals one that was cleared.
            eq = eq && (other.fareSelectionGroupings == null || other.fareSelectionGroupings.isEmpty());
        }
        else if ( other.fareSelectionGroupings == null ) {
            eq = eq && (this.fareSelectionGroupings == null || this.fareSelectionGroupings.isEmpty());
        }
        else {
            eq = eq && this.fareSelectionGroupings.equals(other.fareSelectionGroupings);
        }
        
        return eq;
    }

    /**
     * Services a hash code request for this element.
     *
     * @return the sum of this element's <code>superclass</code>
     * hash code and the hash code of <b>all</b> of its properties.
     */
    public int hashCode()
    {
        int hc = super.hashCode();
        // An empty list adds 0 just like a null one, which keeps hashCode consistent with equals
        // above.
        hc += ( fareSelectionGroupings == null || fareSelectionGroupings.isEmpty() ) ? 0 : fareSelectionGroupings.hashCode();
        
        return hc;
    }

    
    /**
     * 
     * Implements <code>readExternal()</code> from the 
     * <code>Externalizable</code> interface.
     * 
     * @param in The stream from which this entity must be loaded.
     * 
     * @throws IOException If the loading process fails.
     * @throws ClassNotFoundException If the loading process requires
     * the deserialization of some type but the required type is not
     * found in the classpath.
     */
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException 
    {
        // Must read in exactly the order writeExternal writes: superclass state, one flag byte,
        // then the list data.
        super.readExternal(in);
        
        byte[] nullOrNotNull = new byte[1];
        
        in.readFully(nullOrNotNull);
        
        // Bit 1 set in the flag byte means the list was null when written. When it is clear, a
        // count and the elements follow.
        if ( (nullOrNotNull[0] & 1) == 0 ) {
            
            // An existing list is kept, and the elements read are appended to it.
            if ( fareSelectionGroupings == null ) {
                fareSelectionGroupings = new ArrayList();
            }
            
            int fareSelectionGroupingsLength = in.readInt();
            for ( int i = 0; i < fareSelectionGroupingsLength; i++ ) {
                // Each element is preceded by a presence flag. A false flag restores a null at
                // that position so later indexes are preserved.
                boolean b = in.readBoolean();
                if ( b ) {
                    FareSelectionGrouping fareSelectionGrouping = (FareSelectionGrouping)in.readObject();
                    fareSelectionGroupings.add(fareSelectionGrouping);
                }
                else {
                    fareSelectionGroupings.add(null);
                }
            }         
            
        }
        else {
            // A list that was null when written is restored as null, not as an empty list.
            fareSelectionGroupings = null;
        }

    }

    /**
     * 
     * Implements <code>writeExternal()</code> from the 
     * <code>Externalizable</code> interface.
     * 
     * @param out The stream into which this entity must be serialized.
     * 
     * @throws IOException If the serialization process fails.
     */
    public void writeExternal(ObjectOutput out)
        throws IOException 
    {
        super.writeExternal(out);
        
        // Flag byte with bit 1 set when the list is null; the other bits stay 0. It is written
        // even when the list is present, so readExternal always knows whether a count follows.
        byte[] nullOrNotNull = new byte[1];
                
        if ( fareSelectionGroupings == null ) {
            nullOrNotNull[0] |= 1;
        }
        
        out.write(nullOrNotNull);
        
        if ( fareSelectionGroupings != null ) {
            
            // Layout after the flag byte is the size, then for each element a boolean and, if
            // true, the object. For example, [g1, null] is written as flag 0, int 2, true, g1,
            // false.
            out.writeInt(fareSelectionGroupings.size());
            Iterator it = fareSelectionGroupings.iterator();
            while ( it.hasNext() ) {
                FareSelectionGrouping fareSelectionGrouping = (FareSelectionGrouping)it.next();
                boolean b = ( fareSelectionGrouping != null );
                out.writeBoolean(b);
                if ( b ) {
                    out.writeObject(fareSelectionGrouping);
                }
            }         
            
        }
    }

}
