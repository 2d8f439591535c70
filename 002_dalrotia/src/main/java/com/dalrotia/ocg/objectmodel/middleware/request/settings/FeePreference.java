package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.price.Fee;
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
 * Fare addition preference holding three independent ordered lists of Fee: exempted, included and
 * withheld. Each list follows the same rules. It may be null, null and empty count as equal, and
 * serialization keeps null apart from empty.
 */
public class FeePreference extends FareAdditionPreference
{
    /**
     * Each list stays null until its first add or a read of a non-null list, and accessors treat
     * null as empty. Nothing stops a Fee from appearing in more than one list, and elements may be
     * null.
     */
    private List exemptedFees;
    private List includedFees;
    private List withheldFees;
    
    /**
     * 
     * Returns how many elements the <code>exemptedFee</code> property contains.
     * 
     * @return how many elements the <code>exemptedFee</code> property contains.
     */
    public int getExemptedFeesSize()
    {
        if ( exemptedFees == null ) {
            return 0;
        }
        
        return exemptedFees.size();
    }

    /**
     * 
     * Returns <code>true</code> if the <code>exemptedFee</code> property is
     * empty, or <code>false</code> otherwise.
     * 
     * @return <code>true</code> if the <code>exemptedFee</code> property is
     * empty, or <code>false</code> otherwise.
     */
    public boolean isExemptedFeesEmpty()
    {
        if ( exemptedFees == null ) {
            return true;
        }
        
        return exemptedFees.isEmpty();
    }

    /**
     * 
     * Empties the <code>exemptedFee</code> property.
     */
    public void clearExemptedFees()
    {
        if ( exemptedFees == null ) {
            return;
        }
        
        exemptedFees.clear();
    }

    /**
     * 
     * Returns <code>true</code> if the <code>exemptedFee</code> property contains the
     * specified <code>Fee</code> element, or <code>false</code> otherwise.
     * 
     * @param exemptedFee The element whose presence in this property is to be
     * tested.
     * 
     * @return <code>true</code> if the <code>exemptedFee</code> property contains the
     * <code>exemptedFee</code> element, or <code>false</code> otherwise.
     */
    public boolean containsExemptedFee(Fee exemptedFee)
    {
        if ( exemptedFees == null ) {
            return false;
        }
        
        return exemptedFees.contains(exemptedFee);
    }

    /**
     * 
     * Returns an iterator over the elements in the <code>exemptedFee</code> property.
     * 
     * @return an iterator over the elements in the <code>exemptedFee</code> property.
     */
    public Iterator getExemptedFeesIterator()
    {
        if ( exemptedFees == null ) {
            return EmptyIterator.getInstance();
        }
        
        return exemptedFees.iterator();
    }

    /**
     * 
     * Adds a <code>Fee</code> element to the <code>exemptedFee</code>
     * property.
     * 
     * @param exemptedFee The element whose addition is to be performed.
     * 
     * @return <code>true</code> if this property changed as a result, or <code>false</code>
     * otherwise.
     */
    public boolean addExemptedFee(Fee exemptedFee)
    {
        if ( exemptedFees == null ) {
            exemptedFees = new ArrayList();         
        }
        
        return exemptedFees.add(exemptedFee);
    }

    /**
     * 
     * Removes a <code>Fee</code> element from the <code>exemptedFee</code>
     * property.
     * 
     * @param exemptedFee The element whose removal is to be performed.
     * 
     * @return <code>true</code> if this property changed as a result, or <code>false</code>
     * otherwise.                 
     */
    public boolean removeExemptedFee(Fee exemptedFee)
    {
        if ( exemptedFees == null ) {
            return false;
        }
        
        return exemptedFees.remove(exemptedFee);
    }

    /**
     * 
     * Returns the <code>Fee</code> element stored in the <code>exemptedFee</code>
     * property with the given <code>index</code>.
     * 
     * @param index The index of the <code>Fee</code> element whose retrieval 
     * is to be performed.
     * 
     * @return the <code>Fee</code> element stored in the <code>exemptedFee</code>
     * property with the given <code>index</code>.
     */
    public Fee getExemptedFeeAt(int index)
    {
        if ( exemptedFees == null ) {
            // With no list, every index is out of range, as for an empty list.
            throw new IndexOutOfBoundsException();
        }
        
        return (Fee)exemptedFees.get(index);
    }

    /**
     * 
     * Adds a <code>Fee</code> element at a specified position in the <code>exemptedFee</code>
     * property.
     * 
     * @param index The <code>index</code> at which the <code>Fee</code> element is 
     * to be added, using zero-offset.
     * 
     * @param exemptedFee The <code>Fee</code> element whose addition is 
     * to be performed.
     */
    public void addExemptedFeeAt(int index, Fee exemptedFee)
    {
        if ( exemptedFees == null ) {
            // With no list, only index 0 may be used, matching ArrayList.add(int, Object) on an
            // empty list. The list is created only after this check.
            if ( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            
            exemptedFees = new ArrayList();    
        }
        
        exemptedFees.add(index, exemptedFee);
    }

    /**
     * 
     * Removes the <code>Fee</code> element stored at the <code>exemptedFee</code>
     * property with the given <code>index</code>.
     * 
     * @param index The <code>index</code> at which the <code>Fee</code> 
     * element stored in this property, using zero-offset, is to be removed.
     * 
     * @return the <code>Fee</code> element stored at the <code>exemptedFee</code>
     * property with the given <code>index</code>.
     */
    public Fee removeExemptedFeeAt(int index)
    {
        if ( exemptedFees == null ) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Fee)exemptedFees.remove(index);
    }

    /**
     * 
     * Sorts the <code>exemptedFee</code> property using the given <code>cmp</code>.
     * 
     * @param cmp The <code>Comparator</code> used to sort the <code>exemptedFee</code>
     * property.
     */
    public void sortExemptedFees(Comparator cmp)
    {
        if ( exemptedFees == null ) {
            return;
        }
        
        Collections.sort(exemptedFees, cmp);
    }    

    /**
     * 
     * Returns how many elements the <code>includedFee</code> property contains.
     * 
     * @return how many elements the <code>includedFee</code> property contains.
     */
    public int getIncludedFeesSize()
    {
        if ( includedFees == null ) {
            return 0;
        }
        
        return includedFees.size();
    }

    /**
     * 
     * Returns <code>true</code> if the <code>includedFee</code> property is
     * empty, or <code>false</code> otherwise.
     * 
     * @return <code>true</code> if the <code>includedFee</code> property is
     * empty, or <code>false</code> otherwise.
     */
    public boolean isIncludedFeesEmpty()
    {
        if ( includedFees == null ) {
            return true;
        }
        
        return includedFees.isEmpty();
    }

    /**
     * 
     * Empties the <code>includedFee</code> property.
     */
    public void clearIncludedFees()
    {
        if ( includedFees == null ) {
            return;
        }
        
        includedFees.clear();
    }

    /**
     * 
     * Returns <code>true</code> if the <code>includedFee</code> property contains the
     * specified <code>Fee</code> element, or <code>false</code> otherwise.
     * 
     * @param includedFee The element whose presence in this property is to be
     * tested.
     * 
     * @return <code>true</code> if the <code>includedFee</code> property contains the
     * <code>includedFee</code> element, or <code>false</code> otherwise.
     */
    public boolean containsIncludedFee(Fee includedFee)
    {
        if ( includedFees == null ) {
            return false;
        }
        
        return includedFees.contains(includedFee);
    }

    /**
     * 
     * Returns an iterator over the elements in the <code>includedFee</code> property.
     * 
     * @return an iterator over the elements in the <code>includedFee</code> property.
     */
    public Iterator getIncludedFeesIterator()
    {
        if ( includedFees == null ) {
            return EmptyIterator.getInstance();
        }
        
        return includedFees.iterator();
    }

    /**
     * 
     * Adds a <code>Fee</code> element to the <code>includedFee</code>
     * property.
     * 
     * @param includedFee The element whose addition is to be performed.
     * 
     * @return <code>true</code> if this property changed as a result, or <code>false</code>
     * otherwise.
     */
    public boolean addIncludedFee(Fee includedFee)
    {
        if ( includedFees == null ) {
            includedFees = new ArrayList();         
        }
        
        return includedFees.add(includedFee);
    }

    /**
     * 
     * Removes a <code>Fee</code> element from the <code>includedFee</code>
     * property.
     * 
     * @param includedFee The element whose removal is to be performed.
     * 
     * @return <code>true</code> if this property changed as a result, or <code>false</code>
     * otherwise.                 
     */
    public boolean removeIncludedFee(Fee includedFee)
    {
        if ( includedFees == null ) {
            return false;
        }
        
        return includedFees.remove(includedFee);
    }

    /**
     * 
     * Returns the <code>Fee</code> element stored in the <code>includedFee</code>
     * property with the given <code>index</code>.
     * 
     * @param index The index of the <code>Fee</code> element whose retrieval 
     * is to be performed.
     * 
     * @return the <code>Fee</code> element stored in the <code>includedFee</code>
     * property with the given <code>index</code>.
     */
    public Fee getIncludedFeeAt(int index)
    {
        if ( includedFees == null ) {
            // Same rule as getExemptedFeeAt: with no list, every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        
        return (Fee)includedFees.get(index);
    }

    /**
     * 
     * Adds a <code>Fee</code> element at a specified position in the <code>includedFee</code>
     * property.
     * 
     * @param index The <code>index</code> at which the <code>Fee</code> element is 
     * to be added, using zero-offset.
     * 
     * @param includedFee The <code>Fee</code> element whose addition is 
     * to be performed.
     */
    public void addIncludedFeeAt(int index, Fee includedFee)
    {
        if ( includedFees == null ) {
            // Same rule as addExemptedFeeAt: with no list, only index 0 is accepted.
            if ( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            
            includedFees = new ArrayList();    
        }
        
        includedFees.add(index, includedFee);
    }

    /**
     * 
     * Removes the <code>Fee</code> element stored at the <code>includedFee</code>
     * property with the given <code>index</code>.
     * 
     * @param index The <code>index</code> at which the <code>Fee</code> 
     * element stored in this property, using zero-offset, is to be removed.
     * 
     * @return the <code>Fee</code> element stored at the <code>includedFee</code>
     * property with the given <code>index</code>.
     */
    public Fee removeIncludedFeeAt(int index)
    {
        if ( includedFees == null ) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Fee)includedFees.remove(index);
    }

    /**
     * 
     * Sorts the <code>includedFee</code> property using the given <code>cmp</code>.
     * 
     * @param cmp The <code>Comparator</code> used to sort the <code>includedFee</code>
     * property.
     */
    public void sortIncludedFees(Comparator cmp)
    {
        if ( includedFees == null ) {
            return;
        }
        
        Collections.sort(includedFees, cmp);
    }    

    /**
     * 
     * Returns how many elements the <code>withheldFee</code> property contains.
     * 
     * @return how many elements the <code>withheldFee</code> property contains.
     */
    public int getWithheldFeesSize()
    {
        if ( withheldFees == null ) {
            return 0;
        }
        
        return withheldFees.size();    
    }

    /**
     * 
     * Returns <code>true</code> if the <code>withheldFee</code> property is
     * empty, or <code>false</code> otherwise.
     * 
     * @return <code>true</code> if the <code>withheldFee</code> property is
     * empty, or <code>false</code> otherwise.
     */
    public boolean isWithheldFeesEmpty()
    {
        if ( withheldFees == null ) {
            return true;
        }
        
        return withheldFees.isEmpty();    
    }

    /**
     * 
     * Empties the <code>withheldFee</code> property.
     */
    public void clearWithheldFees()
    {
        if ( withheldFees == null ) {
            return;
        }
        
        withheldFees.clear();    
    }

    /**
     * 
     * Returns <code>true</code> if the <code>withheldFee</code> property contains the
     * specified <code>Fee</code> element, or <code>false</code> otherwise.
     * 
     * @param withheldFee The element whose presence in this property is to be
     * tested.
     * 
     * @return <code>true</code> if the <code>withheldFee</code> property contains the
     * <code>withheldFee</code> element, or <code>false</code> otherwise.
     */
    public boolean containsWithheldFee(Fee withheldFee)
    {
        if ( withheldFees == null ) {
            return false;
        }
        
        return withheldFees.contains(withheldFee);    
    }

    /**
     * 
     * Returns an iterator over the elements in the <code>withheldFee</code> property.
     * 
     * @return an iterator over the elements in the <code>withheldFee</code> property.
     */
    public Iterator getWithheldFeesIterator()
    {
        if ( withheldFees == null ) {
            return EmptyIterator.getInstance();
        }
        
        return withheldFees.iterator();    
    }

    /**
     * 
     * Adds a <code>Fee</code> element to the <code>withheldFee</code>
     * property.
     * 
     * @param withheldFee The element whose addition is to be performed.
     * 
     * @return <code>true</code> if this property changed as a result, or <code>false</code>
     * otherwise.
     */
    public boolean addWithheldFee(Fee withheldFee)
    {
        if ( withheldFees == null ) {
            withheldFees = new ArrayList();         
        }
        
        return withheldFees.add(withheldFee);
    }

    /**
     * 
     * Removes a <code>Fee</code> element from the <code>withheldFee</code>
     * property.
     * 
     * @param withheldFee The element whose removal is to be performed.
     * 
     * @return <code>true</code> if this property changed as a result, or <code>false</code>
     * otherwise.                 
     */
    public boolean removeWithheldFee(Fee withheldFee)
    {
        if ( withheldFees == null ) {
            return false;
        }
        
        return withheldFees.remove(withheldFee);
    }

    /**
     * 
     * Returns the <code>Fee</code> element stored in the <code>withheldFee</code>
     * property with the given <code>index</code>.
     * 
     * @param index The index of the <code>Fee</code> element whose retrieval 
     * is to be performed.
     * 
     * @return the <code>Fee</code> element stored in the <code>withheldFee</code>
     * property with the given <code>index</code>.
     */
    public Fee getWithheldFeeAt(int index)
    {
        if ( withheldFees == null ) {
            // Same rule as getExemptedFeeAt: with no list, every index is out of range.
            throw new IndexOutOfBoundsException();
        }
        
        return (Fee)withheldFees.get(index);
    }

    /**
     * 
     * Adds a <code>Fee</code> element at a specified position in the <code>withheldFee</code>
     * property.
     * 
     * @param index The <code>index</code> at which the <code>Fee</code> element is 
     * to be added, using zero-offset.
     * 
     * @param withheldFee The <code>Fee</code> element whose addition is 
     * to be performed.
     */
    public void addWithheldFeeAt(int index, Fee withheldFee)
    {
        if ( withheldFees == null ) {
            // Same rule as addExemptedFeeAt: with no list, only index 0 is accepted.
            if ( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            
            withheldFees = new ArrayList();
        }
        
        withheldFees.add(index, withheldFee);
    }

    /**
     * 
     * Removes the <code>Fee</code> element stored at the <code>withheldFee</code>
     * property with the given <code>index</code>.
     * 
     * @param index The <code>index</code> at which the <code>Fee</code> 
     * element stored in this property, using zero-offset, is to be removed.
     * 
     * @return the <code>Fee</code> element stored at the <code>withheldFee</code>
     * property with the given <code>index</code>.
     */
    public Fee removeWithheldFeeAt(int index)
    {
        if ( withheldFees == null ) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Fee)withheldFees.remove(index);
    }

    /**
     * 
     * Sorts the <code>withheldFee</code> property using the given <code>cmp</code>.
     * 
     * @param cmp The <code>Comparator</code> used to sort the <code>withheldFee</code>
     * property.
     */
    public void sortWithheldFees(Comparator cmp)
    {
        if ( withheldFees == null ) {
            return;
        }
        
        Collections.sort(withheldFees, cmp);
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
        
        // A false return from visit skips the fees of all three lists as well as the superclass
        // children.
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
        // Visiting order is superclass children first, then exempted, included and withheld fees,
        // each in list order.
        super.visitChildren(visitor);
        
        if ( exemptedFees != null ) {
            
            Iterator itExemptedFees = exemptedFees.iterator();
            while ( itExemptedFees.hasNext() ) {
                Visitable visitable = (Fee)itExemptedFees.next();
                // Null elements, possible through add or readExternal, are skipped here and in the
                // two loops below.
                if ( visitable != null ) {
                    visitable.accept(visitor);
                }
            }
            
        }
        if ( includedFees != null ) {
            
            Iterator itIncludedFees = includedFees.iterator();
            while ( itIncludedFees.hasNext() ) {
                Visitable visitable = (Fee)itIncludedFees.next();
                if ( visitable != null ) {
                    visitable.accept(visitor);
                }
            }
            
        }
        if ( withheldFees != null ) {
            
            Iterator itWithheldFees = withheldFees.iterator();
            while ( itWithheldFees.hasNext() ) {
                Visitable visitable = (Fee)itWithheldFees.next();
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
     * <code>FeePreference</code> resulting from the
     * cloning process.
     *
     * @throws CloneNotSupportedException If the cloning process of some descendant
     * of this <code>FeePreference</code> fails.
     */
    public Object clone() throws CloneNotSupportedException
    {
        FeePreference copy = (FeePreference)super.clone();
        
        if ( this.exemptedFees != null ) {
            try {
                // Each list is copied through its public clone method, found by reflection. The
                // lists are always ArrayLists here, so the copies are shallow: copy and original
                // share the Fee objects but not the lists.
                copy.exemptedFees = (List)exemptedFees.getClass().getMethod("clone").invoke(exemptedFees);
            }
            catch ( Exception ex ) {
                // A reflective failure becomes a CloneNotSupportedException carrying only the
                // failure's message. If this happens on a later list, the partly built copy is
                // never returned.
                throw new CloneNotSupportedException(ex.getMessage());
            }            
        }
        if ( this.includedFees != null ) {
            try {
                copy.includedFees = (List)includedFees.getClass().getMethod("clone").invoke(includedFees);
            }
            catch ( Exception ex ) {
                throw new CloneNotSupportedException(ex.getMessage());
            }            
        }
        if ( this.withheldFees != null ) {
            try {
                copy.withheldFees = (List)withheldFees.getClass().getMethod("clone").invoke(withheldFees);
            }
            catch ( Exception ex ) {
                throw new CloneNotSupportedException(ex.getMessage());
            }            
        }
        
        return copy;    
    }

    
    /**
     * Services an equality comparison between this element and an <code>Object</code>.
     * @param object The <code>Object</code> to be compared to this 
     * <code>FeePreference</code>.
     *
     * @return <code>true</code> if the given <code>object</code> is 
     * also a <code>FeePreference</code>, and both this object and
     * the <code>FeePreference</code> counterpart
     * have their property values mutually satisfying the <code>equals()</code>
     * test.
     */
    public boolean equals(Object object)
    {
        if ( object == null || !(object instanceof FeePreference) ) {
            return false;
        }
        
        boolean eq = super.equals(object);
        FeePreference other = (FeePreference)object;
        // For each list, null on one side equals null or empty on the other. Two non-null lists
        // compare element by element, in order.
        if ( this.exemptedFees == null ) {
            eq = eq && (other.exemptedFees == null || other.exemptedFees.isEmpty());
        }
        else if ( other.exemptedFees == null ) {
            eq = eq && (this.exemptedFees == null || this.exemptedFees.isEmpty());
        }
        else {
            eq = eq && this.exemptedFees.equals(other.exemptedFees);
        }
        // Same null-or-empty rule, applied to includedFees.
        if ( this.includedFees == null ) {
            eq = eq && (other.includedFees == null || other.includedFees.isEmpty());
        }
        else if ( other.includedFees == null ) {
            eq = eq && (this.includedFees == null || this.includedFees.isEmpty());
        }
        else {
            eq = eq && this.includedFees.equals(other.includedFees);
        }
        // Same null-or-empty rule, applied to withheldFees.
        if ( this.withheldFees == null ) {
            eq = eq && (other.withheldFees == null || other.withheldFees.isEmpty());
        }
        else if ( other.withheldFees == null ) {
            eq = eq && (this.withheldFees == null || this.withheldFees.isEmpty());
        }
        else {
            eq = eq && this.withheldFees.equals(other.withheldFees);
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
        // An empty list adds 0 like a null one, keeping hashCode consistent with equals. An int
        // overflow in the sum simply wraps around.
        hc += ( exemptedFees == null || exemptedFees.isEmpty() ) ? 0 : exemptedFees.hashCode();
        hc += ( includedFees == null || includedFees.isEmpty() ) ? 0 : includedFees.hashCode();
        hc += ( withheldFees == null || withheldFees.isEmpty() ) ? 0 : withheldFees.hashCode();
        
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
        // Must mirror writeExternal exactly: superclass state, one flag byte, then the exempted,
        // included and withheld sections in that order.
        super.readExternal(in);
        
        byte[] nullOrNotNull = new byte[1];
        
        in.readFully(nullOrNotNull);
        
        // Bit 1 of the flag byte marks a null exemptedFees. When it is clear, a count and the
        // elements follow.
        if ( (nullOrNotNull[0] & 1) == 0 ) {
            
            // An existing list is kept, and the fees read are appended to it.
            if ( exemptedFees == null ) {
                exemptedFees = new ArrayList();
            }
            
            int exemptedFeesLength = in.readInt();
            for ( int i = 0; i < exemptedFeesLength; i++ ) {
                // A false presence flag restores a null element, keeping later indexes in place.
                boolean b = in.readBoolean();
                if ( b ) {
                    Fee exemptedFee = (Fee)in.readObject();
                    exemptedFees.add(exemptedFee);
                }
                else {
                    exemptedFees.add(null);
                }
            }         
            
        }
        else {
            // A list that was null when written is restored as null, not as an empty list.
            exemptedFees = null;
        }
        // Bit 2 marks a null includedFees. Its section is read only after the exempted section.
        if ( (nullOrNotNull[0] & 2) == 0 ) {
            
            if ( includedFees == null ) {
                includedFees = new ArrayList();
            }
            
            int includedFeesLength = in.readInt();
            for ( int i = 0; i < includedFeesLength; i++ ) {
                boolean b = in.readBoolean();
                if ( b ) {
                    Fee includedFee = (Fee)in.readObject();
                    includedFees.add(includedFee);
                }
                else {
                    includedFees.add(null);
                }
            }         
            
        }
        else {
            includedFees = null;
        }
        // Bit 4 marks a null withheldFees. Its section is always the last one read.
        if ( (nullOrNotNull[0] & 4) == 0 ) {
            
            if ( withheldFees == null ) {
                withheldFees = new ArrayList();
            }
            
            int withheldFeesLength = in.readInt();
            for ( int i = 0; i < withheldFeesLength; i++ ) {
                boolean b = in.readBoolean();
                if ( b ) {
                    Fee withheldFee = (Fee)in.readObject();
                    withheldFees.add(withheldFee);
                }
                else {
                    withheldFees.add(null);
                }
            }         
            
        }
        else {
            withheldFees = null;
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
        
        // One flag byte serves all three lists: bit 1 for exempted, 2 for included and 4 for
        // withheld, each set when that list is null. For example, only withheldFees null gives 4,
        // and all three null give 7.
        byte[] nullOrNotNull = new byte[1];
                
        if ( exemptedFees == null ) {
            nullOrNotNull[0] |= 1;
        }
        if ( includedFees == null ) {
            nullOrNotNull[0] |= 2;
        }
        if ( withheldFees == null ) {
            nullOrNotNull[0] |= 4;
        }
        
        // Written even when every list is present, so readExternal can always read exactly one
        // byte.
        out.write(nullOrNotNull);
        
        // Sections are written only for non-null lists, in the same order readExternal reads them.
        // Each section is the size, then for each element a boolean and, if true, the Fee. For
        // example, exemptedFees null, includedFees empty and withheldFees [f] give flag 1, int 0,
        // int 1, true, f.
        if ( exemptedFees != null ) {
            
            out.writeInt(exemptedFees.size());
            Iterator it = exemptedFees.iterator();
            while ( it.hasNext() ) {
                Fee exemptedFee = (Fee)it.next();
                boolean b = ( exemptedFee != null );
                out.writeBoolean(b);
                if ( b ) {
                    out.writeObject(exemptedFee);
                }
            }         
            
        }
        if ( includedFees != null ) {
            
            out.writeInt(includedFees.size());
            Iterator it = includedFees.iterator();
            while ( it.hasNext() ) {
                Fee includedFee = (Fee)it.next();
                boolean b = ( includedFee != null );
                out.writeBoolean(b);
                if ( b ) {
                    out.writeObject(includedFee);
                }
            }         
            
        }
        if ( withheldFees != null ) {
            
            out.writeInt(withheldFees.size());
            Iterator it = withheldFees.iterator();
            while ( it.hasNext() ) {
                Fee withheldFee = (Fee)it.next();
                boolean b = ( withheldFee != null );
                out.writeBoolean(b);
                if ( b ) {
                    out.writeObject(withheldFee);
                }
            }         
            
        }
    }

}
