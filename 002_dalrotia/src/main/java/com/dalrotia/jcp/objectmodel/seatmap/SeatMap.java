package com.dalrotia.jcp.objectmodel.seatmap;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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
 * Holds an air segment, an ordered list of cabins and a dictionary. The cabin list stays null
 * until the first add, or until a read finds the list present. Every cabin accessor treats null as
 * an empty list.
 */
public class SeatMap extends EntityImpl implements Entity
{
    private AirSegment airSegment;
    private List cabins;
    private Dictionary dictionary;

    /* Default public constructor */
    public SeatMap()
    {
    }

    /** Get the value of airSegment.
     * @return value of airSegment.
     */
    public AirSegment getAirSegment()
    {
        return airSegment;
    }

    /** Set the value of airSegment.
     * @param v  Value to assign to airSegment.
     */
    public void setAirSegment(AirSegment v)
    {
        airSegment = v;
    }

    /** 
     * Gets the number of Cabin objects actually contained in this aggregation.
     * @return Number of Cabin objects actually contained within this association.
     */
    public int getCabinsSize()
    {
        if (cabins == null) return 0;
        return cabins.size();
    }

    /** 
     * Tests whether the aggregation is empty.
     * @return true if the aggregation is empty, false otherwise.
     */
    public boolean isCabinsEmpty()
    {
        if (cabins == null) return true;
        return cabins.isEmpty();
    }
    
    /** Clear the cabins aggregation. */
    public void clearCabins()
    {
        if (cabins == null) return;
        cabins.clear();
    }
    
    /** 
     * Does the aggregation contain the specified element.
     * @return true if the aggregation contains the specified element, false otherwise.
     */
    public boolean containsCabin(Cabin obj)
    {
        if (cabins == null) return false;
        return cabins.contains(obj);
    }
    
    /** 
     * Get an iterator over the cabins aggregation.
     * @return the Iterator.
     */
    public Iterator getCabinsIterator()
    {
        if (cabins == null) return EmptyIterator.getInstance();
        return cabins.iterator();
    }

    /** 
     * Add the specified Cabin object to the cabins aggregation.
     * @return true, the Cabin object is always appended.
     */
    public boolean addCabin(Cabin obj)
    {
        // The list is created lazily, so a map that never gets a cabin is written with the
        // cabins-null bit set.
        if (cabins == null) cabins = new ArrayList();
        return cabins.add(obj);
    }

    /** 
     * Removes the specified Cabin object from the cabins aggregation.
     * @return true if the Cabin object was effectively removed, false otherwise.
     */
    public boolean removeCabin(Cabin obj)
    {
        if (cabins == null) return false;
        return cabins.remove(obj);
    }
    
    /** 
     * Gets Cabin element at a specified position of the cabins aggregation.
     * @param index Zero-based index about the location of the element.
     * @return Cabin object located at the specified index position in the cabins
     * aggregation.
     */
    public Cabin getCabinAt(int index)
    {
        // Throws the same exception as an out-of-range index on an empty list.
        if (cabins == null) throw new IndexOutOfBoundsException();
        return (Cabin) cabins.get(index);
    }

    /** 
     * Add Cabin element at a specified position of the cabins aggregation.
     * @param index Zero-based index about the location of the element.
     * @param obj Element location at the position of the cabins aggregation.
     */
    public void addCabinAt(int index, Cabin obj)
    {
        if (cabins == null) {
                // A missing list behaves like an empty one: only index 0 is a valid insert
                // position, as with ArrayList.
                if (index != 0) throw new IndexOutOfBoundsException();
                cabins = new ArrayList();
        }
        cabins.add(index, obj);
    }
    
    /** 
     * Removes Cabin element at a specified position of the cabins aggregation.
     * @param index Zero-based index about the location of the element.
     * @return Cabin object located at the specified index position previously in 
     * cabins aggregation.
     */
    public Cabin removeCabinAt(int index)
    {
        if (cabins == null) throw new IndexOutOfBoundsException();
        return (Cabin) cabins.remove(index);
    }
    
    /** 
     * Sorts cabins values using a comparator.
     */
    public void sortCabins(Comparator cmp)
    {
        if (cabins == null) return;
        Collections.sort(cabins, cmp);
    }

    /** Get the value of dictionary.
     * @return value of dictionary.
     */
    public Dictionary getDictionary()
    {
        return dictionary;
    }

    /** Set the value of dictionary.
     * @param v  Value to assign to dictionary.
     */
    public void setDictionary(Dictionary v)
    {
        dictionary = v;
    }

    /** Method accept(Visitor) from visitable interface.
     * @param visitor The visitor we want to accept.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null) return;
        // A visitor returning false from visit stops descent into this map's children.
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    /** Method visitChildren(Visitor) from visitable interface.
     * @param visitor The visitor we want to accept
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        
        // Children are visited in field order: the air segment, then each cabin in list order,
        // then the dictionary. Null cabin entries are skipped.
        if (airSegment != null) airSegment.accept(visitor);
        if (cabins != null) {
                Iterator itCabins = cabins.iterator();
                while (itCabins.hasNext()) {
                    Visitable visitable = (Cabin) itCabins.next();
                    if (visitable != null) visitable.accept(visitor);
                }
        } 
        if (dictionary != null) dictionary.accept(visitor);
    }

    /** Method clone(). */
    public Object clone() throws CloneNotSupportedException
    {
        SeatMap copy = (SeatMap) super.clone();
        
        // can share the reference to the object
        copy.airSegment = airSegment; 
    
        // clone the aggregation of Cabin      
        if (cabins != null) {
                try {
                    // List does not declare a public clone, so it is called reflectively on the
                    // concrete class. For ArrayList this gives a new list holding the same Cabin
                    // objects, so the cabins themselves stay shared. Any reflective failure
                    // surfaces as CloneNotSupportedException carrying only the message.
                    copy.cabins = (List) cabins.getClass().getMethod("clone", null).invoke(cabins, null);
                } catch (Exception ex) {
                    throw new CloneNotSupportedException(ex.getMessage());
                } 
        }
    
        // can share the reference to the object
        copy.dictionary = dictionary;    
    
        // returns our object (copy)
        return copy;
    }

    /** Method equals(Object). */
    public boolean equals(Object object) 
    {
        if (object == null || !(object instanceof SeatMap))
        return false;
    
        boolean eq = true;
        SeatMap other = (SeatMap) object;

        eq = eq && ((airSegment == null) ? (other.airSegment == null) : airSegment.equals(other.airSegment));

        // A null list and an empty list count as equal, in either direction. hashCode keeps this
        // consistent by adding 0 for both.
        if (cabins == null)
        eq = eq && ((other.cabins == null) || other.cabins.isEmpty());
        else if (other.cabins == null)
        eq = eq && ((cabins == null) || cabins.isEmpty());
        else
        eq = eq && cabins.equals(other.cabins);

        eq = eq && ((dictionary == null) ? (other.dictionary == null) : dictionary.equals(other.dictionary));

        return eq;
    }

    /** Method hashCode(). */
    public int hashCode()
    {
        // Field hashes are summed onto a fixed seed, so a map with every field null or empty
        // hashes to 314159.
        int hc = 314159;
    
        hc += (airSegment == null) ? 0 : airSegment.hashCode();

        hc += (cabins == null || cabins.isEmpty()) ? 0 : cabins.hashCode();

        hc += (dictionary == null) ? 0 : dictionary.hashCode();

        return hc;
    }

    /**
     * Method readExternal().
     */
    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Header byte: bit 0 is airSegment, bit 1 cabins, bit 2 dictionary. A set bit means null
        // and no data follows for that field. The bits must stay in step with writeExternal.
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
        airSegment = (AirSegment) in.readObject();
        else
        airSegment = null;

        if ((nullOrNotNull[0] & (1 << 1)) == 0) {
                    // An existing list is kept, so the entries read are appended after any cabins
                    // already present.
                    if (cabins == null)
                        cabins = new ArrayList();
                    int cabinsLength = in.readInt();
                    for (int i = 0; i < cabinsLength; ++i) {
                        // Each entry is preceded by a presence flag, so null entries keep their
                        // position.
                        boolean b = in.readBoolean();
                        if (b) {
                            Cabin cabin = (Cabin) in.readObject();
                            cabins.add(cabin);
                        }
                        else {
                            cabins.add(null);
                        }
                    }
        }
        else
        cabins = null;

        if ((nullOrNotNull[0] & (1 << 2)) == 0)
        dictionary = (Dictionary) in.readObject();
        else
        dictionary = null;
    }

    /**
     * Method writeExternal().
     */
    public void writeExternal(ObjectOutput out)
    throws IOException
    {
        byte[] nullOrNotNull = new byte[1];

        if (airSegment == null)
        nullOrNotNull[0] |= (1 << 0);

        if (cabins == null)
        nullOrNotNull[0] |= (1 << 1);

        if (dictionary == null)
        nullOrNotNull[0] |= (1 << 2);

        // The flags byte goes first, and the fields follow in the order readExternal expects them.
        // Reordering either side misreads the stream.
        out.write(nullOrNotNull);

        if (airSegment != null)
        out.writeObject(airSegment);

        if (cabins != null) {
                    // Writes the count, then for each entry a boolean and the object only when it
                    // is non-null.
                    out.writeInt(cabins.size());
                    Iterator it = cabins.iterator();
    
                    while (it.hasNext()) {
                        Cabin cabin = (Cabin) it.next();
                        boolean b = (cabin != null) ;
                        out.writeBoolean(b);
                        if (b)
                        out.writeObject(cabin);
                    }
        }

        if (dictionary != null)
        out.writeObject(dictionary);
    }
}
