package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

//-----------------------------------------------------------------------------
/**
 * A SortingOption is a container entity for options related to the sorting
 * of elements of the response.
 */ 
//-----------------------------------------------------------------------------
public class SortingOption
                extends EntityImpl
                implements Entity
{
    //-----------------------------------------------------------------------------
    /**
     * The criteria for sorting elements of the response.
     */ 
    //-----------------------------------------------------------------------------
    private List elementSortCriteria;

    //-----------------------------
    /**
     * Returns the number of elements in the list elementSortCriteria.
     */ 
    //-----------------------------
    public int getElementSortCriteriaSize()
    {
        // A list that was never created counts as empty, so callers need no null check. The same
        // rule holds for every criteria list in this class.
        if(elementSortCriteria == null)
            return 0;
        return elementSortCriteria.size();
    }

    //-----------------------------
    /**
     * Tells if the list elementSortCriteria is empty or not.
     */ 
    //-----------------------------
    public boolean isElementSortCriteriaEmpty()
    {
        if(elementSortCriteria == null)
            return true;
        return elementSortCriteria.isEmpty();
    }

    //-----------------------------
    /**
     * Removes all the elements from the list elementSortCriteria.
     */ 
    //-----------------------------
    public void clearElementSortCriteria()
    {
        if(elementSortCriteria == null)
            return;
        elementSortCriteria.clear();
    }

    //-----------------------------
    /**
     * Verifies if the elementSortCriteria is contained in the list elementSortCriteria.
     *
     * @param    elementSortCriteria     the elementSortCriteria to look for in the list.
     */ 
    //-----------------------------
    public boolean containsElementSortCriteria(final String elementSortCriteria)
    {
        if(this.elementSortCriteria == null)
            return false;
        return this.elementSortCriteria.contains(elementSortCriteria);
    }

    //-----------------------------
    /**
     * Returns an iterator over the elements in the list elementSortCriteria.
     */ 
    //-----------------------------
    public Iterator getElementSortCriteriaIterator()
    {
        if(elementSortCriteria == null)
            return EmptyIterator.getInstance();
        return elementSortCriteria.iterator();
    }

    //-----------------------------
    /**
     * Adds the elementSortCriteria to the list elementSortCriteria.
     *
     * @param    elementSortCriteria     the elementSortCriteria to add to the list.
     */ 
    //-----------------------------
    public boolean addElementSortCriteria(final String elementSortCriteria)
    {
        // The list is created on the first add, so a fresh object holds null rather than an empty
        // list until something is added.
        if(this.elementSortCriteria == null)
            this.elementSortCriteria = new ArrayList();
        // Duplicates and null entries are accepted, and ArrayList.add always returns true.
        return this.elementSortCriteria.add(elementSortCriteria);
    }

    //-----------------------------
    /**
     * Removes the elementSortCriteria from the list elementSortCriteria.
     *
     * @param    elementSortCriteria     the elementSortCriteria to remove from the list.
     */ 
    //-----------------------------
    public boolean removeElementSortCriteria(final String elementSortCriteria)
    {
        if(this.elementSortCriteria == null)
            return false;
        // Removes only the first entry equal to the argument; returns false when the list was
        // never created.
        return this.elementSortCriteria.remove(elementSortCriteria);
    }

    //-----------------------------
    /**
     * Returns the element at the specified position in the list elementSortCriteria.
     *
     * @param    index   the index of the element to return.
     */ 
    //-----------------------------
    public String getElementSortCriteriaAt(final int index)
    {
        // A never-created list behaves like an empty one, so any index is out of bounds.
        if(elementSortCriteria == null)
            throw new IndexOutOfBoundsException();
        return (String) elementSortCriteria.get(index);
    }

    //-----------------------------
    /**
     * Adds the elementSortCriteria to the list elementSortCriteria at the specified position.
     *
     * @param    index               the position in the list to add the elementSortCriteria.
     * @param    elementSortCriteria the elementSortCriteria to add to the list.
     */ 
    //-----------------------------
    public void addElementSortCriteriaAt(final int index,
                                         final String elementSortCriteria)
    {
        // The nested if/else belongs entirely to this null check. With no list yet, only index 0
        // is accepted, and it creates the list. With an existing list, the index goes straight to
        // ArrayList.add, which accepts 0 to size.
        if(this.elementSortCriteria == null)
        if(index != 0)
            throw new IndexOutOfBoundsException();
        else
            this.elementSortCriteria = new ArrayList();
        this.elementSortCriteria.add(index,
                                     elementSortCriteria);
    }

    //-----------------------------
    /**
     * Removes the element at the specified position in the list elementSortCriteria.
     *
     * @param    index   the index of the element to remove.
     */ 
    //-----------------------------
    public String removeElementSortCriteriaAt(final int index)
    {
        // A never-created list behaves like an empty one here as well.
        if(elementSortCriteria == null)
            throw new IndexOutOfBoundsException();
        return (String) elementSortCriteria.remove(index);
    }

    //-----------------------------
    /**
     * Sorts the list elementSortCriteria with the given comparator.
     *
     * @param    cmp     the comparator used to sort the list.
     */ 
    //-----------------------------
    public void sortElementSortCriteria(final Comparator cmp)
    {
        // Nothing to sort when the list was never created.
        if(elementSortCriteria == null)
            return;
        // Sorts the live list in place. A null comparator means natural String order, and a null
        // entry then throws NullPointerException.
        Collections.sort(elementSortCriteria,
                         cmp);
    }

    //-----------------------------------------------------------------------------
    /**
     * The criteria for sorting group elements of the response.
     */ 
    //-----------------------------------------------------------------------------
    private List groupSortCriteria;

    //-----------------------------
    /**
     * Returns the number of elements in the list groupSortCriteria.
     */ 
    //-----------------------------
    public int getGroupSortCriteriaSize()
    {
        // Same null-as-empty rule as the element criteria list.
        if(groupSortCriteria == null)
            return 0;
        return groupSortCriteria.size();
    }

    //-----------------------------
    /**
     * Tells if the list groupSortCriteria is empty or not.
     */ 
    //-----------------------------
    public boolean isGroupSortCriteriaEmpty()
    {
        if(groupSortCriteria == null)
            return true;
        return groupSortCriteria.isEmpty();
    }

    //-----------------------------
    /**
     * Removes all the elements from the list groupSortCriteria.
     */ 
    //-----------------------------
    public void clearGroupSortCriteria()
    {
        if(groupSortCriteria == null)
            return;
        groupSortCriteria.clear();
    }

    //-----------------------------
    /**
     * Verifies if the groupSortCriteria is contained in the list groupSortCriteria.
     *
     * @param    groupSortCriteria     the groupSortCriteria to look for in the list.
     */ 
    //-----------------------------
    public boolean containsGroupSortCriteria(final String groupSortCriteria)
    {
        if(this.groupSortCriteria == null)
            return false;
        return this.groupSortCriteria.contains(groupSortCriteria);
    }

    //-----------------------------
    /**
     * Returns an iterator over the elements in the list groupSortCriteria.
     */ 
    //-----------------------------
    public Iterator getGroupSortCriteriaIterator()
    {
        if(groupSortCriteria == null)
            return EmptyIterator.getInstance();
        return groupSortCriteria.iterator();
    }

    //-----------------------------
    /**
     * Adds the groupSortCriteria to the list groupSortCriteria.
     *
     * @param    groupSortCriteria     the groupSortCriteria to add to the list.
     */ 
    //-----------------------------
    public boolean addGroupSortCriteria(final String groupSortCriteria)
    {
        // Created lazily on the first add, like the element list.
        if(this.groupSortCriteria == null)
            this.groupSortCriteria = new ArrayList();
        return this.groupSortCriteria.add(groupSortCriteria);
    }

    //-----------------------------
    /**
     * Removes the groupSortCriteria from the list groupSortCriteria.
     *
     * @param    groupSortCriteria     the groupSortCriteria to remove from the list.
     */ 
    //-----------------------------
    public boolean removeGroupSortCriteria(final String groupSortCriteria)
    {
        if(this.groupSortCriteria == null)
            return false;
        return this.groupSortCriteria.remove(groupSortCriteria);
    }

    //-----------------------------
    /**
     * Returns the element at the specified position in the list groupSortCriteria.
     *
     * @param    index   the index of the element to return.
     */ 
    //-----------------------------
    public String getGroupSortCriteriaAt(final int index)
    {
        // A never-created list rejects every index.
        if(groupSortCriteria == null)
            throw new IndexOutOfBoundsException();
        return (String) groupSortCriteria.get(index);
    }

    //-----------------------------
    /**
     * Adds the groupSortCriteria to the list groupSortCriteria at the specified position.
     *
     * @param    index               the position in the list to add the groupSortCriteria.
     * @param    groupSortCriteria   the groupSortCriteria to add to the list.
     */ 
    //-----------------------------
    public void addGroupSortCriteriaAt(final int index,
                                       final String groupSortCriteria)
    {
        // Same nesting as addElementSortCriteriaAt: the index check applies only while the list is
        // still null.
        if(this.groupSortCriteria == null)
        if(index != 0)
            throw new IndexOutOfBoundsException();
        else
            this.groupSortCriteria = new ArrayList();
        this.groupSortCriteria.add(index,
                                   groupSortCriteria);
    }

    //-----------------------------
    /**
     * Removes the element at the specified position in the list groupSortCriteria.
     *
     * @param    index   the index of the element to remove.
     */ 
    //-----------------------------
    public String removeGroupSortCriteriaAt(final int index)
    {
        if(groupSortCriteria == null)
            throw new IndexOutOfBoundsException();
        return (String) groupSortCriteria.remove(index);
    }

    //-----------------------------
    /**
     * Sorts the list groupSortCriteria with the given comparator.
     *
     * @param    cmp     the comparator used to sort the list.
     */ 
    //-----------------------------
    public void sortGroupSortCriteria(final Comparator cmp)
    {
        if(groupSortCriteria == null)
            return;
        // Sorts the live list in place; a null list is left untouched.
        Collections.sort(groupSortCriteria,
                         cmp);
    }

    //-----------------------------------------------------------------------------
    /**
     * The criteria for sorting journeys of the response.
     */ 
    //-----------------------------------------------------------------------------
    private List journeySortCriteria;

    //-----------------------------
    /**
     * Returns the number of elements in the list journeySortCriteria.
     */ 
    //-----------------------------
    public int getJourneySortCriteriaSize()
    {
        // Same null-as-empty rule as the other two criteria lists.
        if(journeySortCriteria == null)
            return 0;
        return journeySortCriteria.size();
    }

    //-----------------------------
    /**
     * Tells if the list journeySortCriteria is empty or not.
     */ 
    //-----------------------------
    public boolean isJourneySortCriteriaEmpty()
    {
        if(journeySortCriteria == null)
            return true;
        return journeySortCriteria.isEmpty();
    }

    //-----------------------------
    /**
     * Removes all the elements from the list journeySortCriteria.
     */ 
    //-----------------------------
    public void clearJourneySortCriteria()
    {
        if(journeySortCriteria == null)
            return;
        journeySortCriteria.clear();
    }

    //-----------------------------
    /**
     * Verifies if the journeySortCriteria is contained in the list journeySortCriteria.
     *
     * @param    journeySortCriteria     the journeySortCriteria to look for in the list.
     */ 
    //-----------------------------
    public boolean containsJourneySortCriteria(final String journeySortCriteria)
    {
        if(this.journeySortCriteria == null)
            return false;
        return this.journeySortCriteria.contains(journeySortCriteria);
    }

    //-----------------------------
    /**
     * Returns an iterator over the elements in the list journeySortCriteria.
     */ 
    //-----------------------------
    public Iterator getJourneySortCriteriaIterator()
    {
        if(journeySortCriteria == null)
            return EmptyIterator.getInstance();
        return journeySortCriteria.iterator();
    }

    //-----------------------------
    /**
     * Adds the journeySortCriteria to the list journeySortCriteria.
     *
     * @param    journeySortCriteria     the journeySortCriteria to add to the list.
     */ 
    //-----------------------------
    public boolean addJourneySortCriteria(final String journeySortCriteria)
    {
        // Created lazily on the first add; duplicates and nulls are kept.
        if(this.journeySortCriteria == null)
            this.journeySortCriteria = new ArrayList();
        return this.journeySortCriteria.add(journeySortCriteria);
    }

    //-----------------------------
    /**
     * Removes the journeySortCriteria from the list journeySortCriteria.
     *
     * @param    journeySortCriteria     the journeySortCriteria to remove from the list.
     */ 
    //-----------------------------
    public boolean removeJourneySortCriteria(final String journeySortCriteria)
    {
        if(this.journeySortCriteria == null)
            return false;
        return this.journeySortCriteria.remove(journeySortCriteria);
    }

    //-----------------------------
    /**
     * Returns the element at the specified position in the list journeySortCriteria.
     *
     * @param    index   the index of the element to return.
     */ 
    //-----------------------------
    public String getJourneySortCriteriaAt(final int index)
    {
        // A never-created list rejects every index.
        if(journeySortCriteria == null)
            throw new IndexOutOfBoundsException();
        return (String) journeySortCriteria.get(index);
    }

    //-----------------------------
    /**
     * Adds the journeySortCriteria to the list journeySortCriteria at the specified position.
     *
     * @param    index               the position in the list to add the journeySortCriteria.
     * @param    journeySortCriteria the journeySortCriteria to add to the list.
     */ 
    //-----------------------------
    public void addJourneySortCriteriaAt(final int index,
                                         final String journeySortCriteria)
    {
        // The index check applies only while the list is null; after that, ArrayList.add validates
        // the index.
        if(this.journeySortCriteria == null)
        if(index != 0)
            throw new IndexOutOfBoundsException();
        else
            this.journeySortCriteria = new ArrayList();
        this.journeySortCriteria.add(index,
                                     journeySortCriteria);
    }

    //-----------------------------
    /**
     * Removes the element at the specified position in the list journeySortCriteria.
     *
     * @param    index   the index of the element to remove.
     */ 
    //-----------------------------
    public String removeJourneySortCriteriaAt(final int index)
    {
        if(journeySortCriteria == null)
            throw new IndexOutOfBoundsException();
        return (String) journeySortCriteria.remove(index);
    }

    //-----------------------------
    /**
     * Sorts the list journeySortCriteria with the given comparator.
     *
     * @param    cmp     the comparator used to sort the list.
     */ 
    //-----------------------------
    public void sortJourneySortCriteria(final Comparator cmp)
    {
        if(journeySortCriteria == null)
            return;
        // Sorts the live list in place; a null list is left untouched.
        Collections.sort(journeySortCriteria,
                         cmp);
    }

    //-----------------------------------------------------------------------------
    /**
     * Invokes the <code>visit</code> method on the specified <code>Visitor</code> object for this object
     * and, if it returns <code>true</code>, visits the children.
     *
     * @param    visitor   an object implementing the <code>Visitor</code> interface
     *
     * @see      com.dalrotia.ocg.objectmodel.util.Visitor
     */ 
    //-----------------------------------------------------------------------------
    public void accept(final Visitor visitor)
    {
        // A null visitor is ignored. If visit returns false, the children are skipped.
        if(visitor == null)
            return;
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    /**
     * Invokes the <code>visit</code> method on the specified <code>Visitor</code> object for the
     * children of this object.
     *
     * @param    visitor   an object implementing the <code>Visitor</code> interface
     *
     * @see      com.dalrotia.ocg.objectmodel.util.Visitor
     */ 
    public void visitChildren(final Visitor visitor)
    {
        // The criteria lists hold plain strings, not model elements, so only the superclass
        // children are visited.
        super.visitChildren(visitor);
    }

    /**
     * Creates and returns a copy of the object. The criteria lists are copied.
     *
     * @return   the copy of the object.
     */ 
    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone leaves the copy pointing at the same lists, so each non-null list is
        // replaced by its own copy. The strings themselves are shared.
        SortingOption copy = (SortingOption) super.clone();
        if(elementSortCriteria != null)
            try
            {
                // Reflection is needed because List does not declare clone; it works for any list
                // class with a public clone method, such as ArrayList. Any failure, including a
                // missing method, becomes a CloneNotSupportedException that carries only the
                // message.
                copy.elementSortCriteria = (List) elementSortCriteria.getClass().getMethod("clone", null).invoke(elementSortCriteria, null);
            }
            catch(Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        if(groupSortCriteria != null)
            try
            {
                copy.groupSortCriteria = (List) groupSortCriteria.getClass().getMethod("clone", null).invoke(groupSortCriteria, null);
            }
            catch(Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        if(journeySortCriteria != null)
            try
            {
                copy.journeySortCriteria = (List) journeySortCriteria.getClass().getMethod("clone", null).invoke(journeySortCriteria, null);
            }
            catch(Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        return copy;
    }

    /**
     * Indicates whether some other object is "equal to" this object. It compares the
     * attributes and the children and returns the result.
     *
     * @param    object  object to compare with.
     *
     * @return   <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
     */ 
    public boolean equals(final Object object)
    {
        if(object == null || !(object instanceof SortingOption))
            return false;
        boolean eq = true;
        SortingOption other = (SortingOption) object;
        // A null list and an empty list compare equal, which matches the lazy creation. Non-empty
        // lists must hold the same strings in the same order.
        if(elementSortCriteria == null)
            eq = eq && (other.elementSortCriteria == null || other.elementSortCriteria.isEmpty());
        else
            if(other.elementSortCriteria == null)
                eq = eq && (elementSortCriteria == null || elementSortCriteria.isEmpty());
            else
                eq = eq && elementSortCriteria.equals(other.elementSortCriteria);
        if(groupSortCriteria == null)
            eq = eq && (other.groupSortCriteria == null || other.groupSortCriteria.isEmpty());
        else
            if(other.groupSortCriteria == null)
                eq = eq && (groupSortCriteria == null || groupSortCriteria.isEmpty());
            else
                eq = eq && groupSortCriteria.equals(other.groupSortCriteria);
        if(journeySortCriteria == null)
            eq = eq && (other.journeySortCriteria == null || other.journeySortCriteria.isEmpty());
        else
            if(other.journeySortCriteria == null)
                eq = eq && (journeySortCriteria == null || journeySortCriteria.isEmpty());
            else
                eq = eq && journeySortCriteria.equals(other.journeySortCriteria);
        return eq;
    }

    /**
     * Returns a hash code value for the object. It is computed by adding the hash code values
     * of all attributes and children.
     *
     * @return   an <code>int</code> hash code value for this object.
     */ 
    public int hashCode()
    {
        // Null and empty lists both add 0, so objects that are equal under equals share a hash
        // code. Example: with all three lists null or empty the result is 314159. The sum may
        // overflow, and the int then wraps.
        int hc = 314159;
        hc += elementSortCriteria == null || elementSortCriteria.isEmpty() ? 0 : elementSortCriteria.hashCode();
        hc += groupSortCriteria == null || groupSortCriteria.isEmpty() ? 0 : groupSortCriteria.hashCode();
        hc += journeySortCriteria == null || journeySortCriteria.isEmpty() ? 0 : journeySortCriteria.hashCode();
        return hc;
    }

    /**
     * Restores the contents of this object from the given object input.
     *
     * @param    in      the input to read from.
     *
     * @exception    IOException if an I/O error occurs.
     * @exception    ClassNotFoundException if a problem with serialization occurs.
     */ 
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // The flag byte uses bit 1 for elementSortCriteria, 2 for groupSortCriteria and 4 for
        // journeySortCriteria. A set bit means the list was null and no data follows for it. The
        // sections are read in the same order writeExternal writes them.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 1) == 0)
        {
            // An existing list is kept, and the entries read are appended after what it already
            // holds.
            if(this.elementSortCriteria == null)
                this.elementSortCriteria = new ArrayList();
            // Each entry is preceded by a boolean that says whether a string follows, so null
            // entries survive the round trip. A count of zero or less yields an empty list, not
            // null.
            int elementSortCriteriaLength = in.readInt();
            for(int i = 0; i < elementSortCriteriaLength; i++)
            {
                boolean b = in.readBoolean();
                if(b)
                {
                    String elementSortCriteria = (String) in.readObject();
                    this.elementSortCriteria.add(elementSortCriteria);
                }
                else
                    this.elementSortCriteria.add(null);
            }
        }
        else
            this.elementSortCriteria = null;
        // Bit 2 covers groupSortCriteria; the layout is the same as for the element list.
        if((nullOrNotNull[0] & 2) == 0)
        {
            if(this.groupSortCriteria == null)
                this.groupSortCriteria = new ArrayList();
            int groupSortCriteriaLength = in.readInt();
            for(int i = 0; i < groupSortCriteriaLength; i++)
            {
                boolean b = in.readBoolean();
                if(b)
                {
                    String groupSortCriteria = (String) in.readObject();
                    this.groupSortCriteria.add(groupSortCriteria);
                }
                else
                    this.groupSortCriteria.add(null);
            }
        }
        else
            this.groupSortCriteria = null;
        // Bit 4 covers journeySortCriteria; the layout is the same as for the element list.
        if((nullOrNotNull[0] & 4) == 0)
        {
            if(this.journeySortCriteria == null)
                this.journeySortCriteria = new ArrayList();
            int journeySortCriteriaLength = in.readInt();
            for(int i = 0; i < journeySortCriteriaLength; i++)
            {
                boolean b = in.readBoolean();
                if(b)
                {
                    String journeySortCriteria = (String) in.readObject();
                    this.journeySortCriteria.add(journeySortCriteria);
                }
                else
                    this.journeySortCriteria.add(null);
            }
        }
        else
            this.journeySortCriteria = null;
    }

    /**
     * Saves the contents of this object to the given object output.
     *
     * @param    out     the output to write to.
     *
     * @exception    IOException if an I/O error occurs.
     */ 
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // A bit is set for each null list. Example: with only groupSortCriteria null the byte is
        // 2; with all three null it is 7 and nothing else is written.
        byte[] nullOrNotNull = new byte[1];
        if(elementSortCriteria == null)
            nullOrNotNull[0] |= 1;
        if(groupSortCriteria == null)
            nullOrNotNull[0] |= 2;
        if(journeySortCriteria == null)
            nullOrNotNull[0] |= 4;
        out.write(nullOrNotNull);
        // Each list is written as its size, then one presence flag per entry, then the string when
        // present. The order element, group, journey must match readExternal.
        if(elementSortCriteria != null)
        {
            out.writeInt(elementSortCriteria.size());
            for(Iterator it = elementSortCriteria.iterator(); it.hasNext();)
            {
                String elementSortCriteria = (String) it.next();
                boolean b = elementSortCriteria != null;
                out.writeBoolean(b);
                if(b)
                    out.writeObject(elementSortCriteria);
            }
        }
        if(groupSortCriteria != null)
        {
            out.writeInt(groupSortCriteria.size());
            for(Iterator it = groupSortCriteria.iterator(); it.hasNext();)
            {
                String groupSortCriteria = (String) it.next();
                boolean b = groupSortCriteria != null;
                out.writeBoolean(b);
                if(b)
                    out.writeObject(groupSortCriteria);
            }
        }
        if(journeySortCriteria != null)
        {
            out.writeInt(journeySortCriteria.size());
            for(Iterator it = journeySortCriteria.iterator(); it.hasNext();)
            {
                String journeySortCriteria = (String) it.next();
                boolean b = journeySortCriteria != null;
                out.writeBoolean(b);
                if(b)
                    out.writeObject(journeySortCriteria);
            }
        }
    }
}
