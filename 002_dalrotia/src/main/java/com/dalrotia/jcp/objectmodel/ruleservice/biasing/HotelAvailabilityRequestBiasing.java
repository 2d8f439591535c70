package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.jcp.objectmodel.ruleservice.HotelRule;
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

/**
 * Model representing the {@link HotelAvailabilityRequestBiasing} for a specific product.
 * 
 * <dl>
 *    <dt><b>Note:</b></dt>
 *    <dd>This class is not thread safe.</dd>
 * </dl>
 * 
 * @see RequestBiasing
 */
public class HotelAvailabilityRequestBiasing extends EntityImpl implements RequestBiasing {

    /**
     * stored here as a reference to {@link HotelRule}s. 
     */
    private List hotelRules; 


    /* ======================================================================== */
    /*  Accessors 
    /* ======================================================================== */
    ////////////////////////////////////////////////////////////////////////////
    //  hotelRules
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Gets the size of the list {@link HotelRule}s referenced by the model element.
     * @return	the size of hotelRules.
     */
    public int getHotelRulesSize()
    {
    	// The list is created lazily on the first add. A null list stands for no rules and reads
    	// as empty here and in the other query methods.
    	if (null == hotelRules)
    		return 0;
    	return hotelRules.size();
    }

    /**
     * Is the list of {@link HotelRule}s referenced by the model element empty or not.
     * @return			<code>true</code> if hotelRules is empty. <code>false</code> otherwise.
     */
	public boolean isHotelRulesEmpty()
	{
		if (null == hotelRules)
			return true;
		return hotelRules.isEmpty(); 
	}

    /**
     * Clears the list of referenced {@link HotelRule}s. 
     * @see             java.util.List#clear()
     */
	public void clearHotelRules()
	{
		if (null == hotelRules)
			return;
		// Clearing keeps the list object, so a cleared element still externalizes as an empty list
		// rather than as null.
		hotelRules.clear();
	}

    /**
     * Tests if the specified object is a {@link HotelRule} contained in the list of
     * referenced {@link HotelRule}s. More formally, returns true if and only if the list contains
     * the specified element.
     * @param hotelRule			A requested {@link HotelRule} object. 
     * @return				<code>true</code> if the specified object is an element of the list
	 * 					of referenced {@link HotelRule}s. <code>false</code> otherwise.
     * @see				java.util.List#contains(java.lang.Object)
     */
	public boolean containsHotelRule(HotelRule hotelRule)
	{
		if (null == hotelRules)
			return false;
		return hotelRules.contains(hotelRule); 
	}
    
    /**
     * Returns an iterator over the list of {@link HotelRule}s referenced by the model element.
     * @return			An empty <code>Iterator</code> if no elements exists.  
     * @see				java.util.List#iterator()
     */
	public Iterator getHotelRulesIterator()
	{
		if (null == hotelRules)
			return EmptyIterator.getInstance();
		return hotelRules.iterator();
	}

	/**
	 * Appends the specified {@link HotelRule} to the list of referenced {@link HotelRule}s.
	 * The list may contain the same {@link HotelRule} more than once.
	 * @param hotelRule			The {@link HotelRule} object to add to the list of 
	 *                              referenced {@link HotelRule}s.
	 * @return			<code>true</code> if the list of the referenced {@link HotelRule}s
	 *					changed as a result of the call.
	 * @see				java.util.List#add(java.lang.Object)
	 */
	public boolean addHotelRule(HotelRule hotelRule)
	{
		// Null rules are accepted and kept as entries. visitChildren and writeExternal both allow
		// for them.
		if (null == hotelRules)
			hotelRules = new ArrayList();
		return hotelRules.add(hotelRule);
	}
    
    /**
     * Removes the specified {@link HotelRule} from the list of referenced
     * {@link HotelRule} objects, if it is in the list. If the specified element 
     * appears more than once in the list, only a single occurence is removed.
	 * @param hotelRule			The {@link HotelRule} object to remove from 
	 *                              the list of the referenced {@link HotelRule}s.
     * @return			<code>true</code> if the specified {@link HotelRule} object 
	 *					is removed from the list of the referenced {@link HotelRule}s.
     * @see				java.util.List#remove(java.lang.Object)
     */
	public boolean removeHotelRule(HotelRule hotelRule)
	{
		if (null == hotelRules)
			return false;
		return hotelRules.remove(hotelRule);
	}

	/**
	 * Returns the element in the list of the referenced {@link HotelRule}s 
	 * linked with the model element specified position in the list. Elements 
	 * start position 0. 
	 * @param		index is the specified position in the list of the referenced 
	 * 				{@link HotelRule}s. 
	 * @return		Returns the {@link HotelRule} linked in the list of referenced
	 * 				{@link HotelRule}s on the specified position in the list of 
	 *				referenced {@link HotelRule}s.
	 * @see			java.util.List#get(int)
	 */
	public HotelRule getHotelRuleAt(int index)
	{
		// With no list, every index is out of range, which matches what an empty list would throw.
		if (null == hotelRules)
			throw new IndexOutOfBoundsException();
		return (HotelRule) hotelRules.get(index);
	}

	/**
	 * Adds an element to a position in the list of the referenced {@link HotelRule}s. 
	 * Elements start position 0. 
	 * The element already at the specified position - if any - is shifted to the 
	 * next position up.
	 * @param	index is the specified position for the element.
	 * @param	hotelRule is the {@link HotelRule} to place in the list at the 
	 *          specified position.
	 * @see		java.util.List#add(int, java.lang.Object)
	 */
	public void addHotelRuleAt(int index, HotelRule hotelRule)
	{
		if (null == hotelRules) {
			// Only index 0 is valid on a missing list, as on an empty one. The check comes before
			// creation, so a bad index leaves the list null.
			if (index != 0)
				throw new IndexOutOfBoundsException();
			hotelRules = new ArrayList();
		}		
		hotelRules.add(index, hotelRule);
	}

    /**
     * Removes the object at the specified position in the list of the referenced
     * objects. Elements start position 0.
     * @param	index is the specified position for the element.
     * @return			The {@link HotelRule} previously at the specified position 
     *              in the list of {@link HotelRule} objects.
     * @see				java.util.List#remove(int)
     */
	public HotelRule removeHotelRuleAt(int index)
	{
		if (null == hotelRules)
			throw new IndexOutOfBoundsException();
		return (HotelRule) hotelRules.remove(index);
	}

	/**
	 * Sorts the list of referenced {@link HotelRule}s according to a specified order.
	 * The sort is stable.
	 * @param	cmp is the Comparator defining the desired order.  A default natural 
	 * 			order can be obtained by using {@link java.util.Comparator#naturalOrder()}.
	 * @see		java.util.Comparator
	 * @see     java.util.Collections#sort(java.util.List, java.util.Comparator)
	 */
	public void sortHotelRules(Comparator cmp) 
	{
		if (null == hotelRules)
			return;
		// A null comparator sorts by natural order, which needs every rule to be Comparable and
		// non-null.
		Collections.sort(hotelRules, cmp); 
	}

    


    /* ======================================================================== */
    /*  Implementation of 'Visitable' interface. 
    /* ======================================================================== */

    /**
     * Accepts the specified {@link Visitor}. If the {@link Visitor} wants to visit this {@link HotelAvailabilityRequestBiasing},
     * then the call { @link Visitor#visit(Visitable) } returns a <b>true</b> value and the {@link Visitor} is passed
     * recursively to the referenced model elements.
     * 
     * @param visitor the {@link Visitor} to accept.
     */
    public void accept(Visitor visitor) {
          if (null == visitor)
              return;
          // A false answer from the visitor stops the walk here, so none of the hotel rules are
          // visited.
          if (!visitor.visit(this))
              return;
          visitChildren(visitor);
    }
    
    /**
     * Visits the {@link HotelRule}s of this {@link HotelAvailabilityRequestBiasing} with the specified {@link Visitor}.
     * This method is then called by {@link #accept(Visitor)} and should only be
     * overwritten if all children must be handled.
     * 
     * @param visitor the {@link Visitor} to use for visiting.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        
        if (null != hotelRules) {
            final Iterator itHotelRules = hotelRules.iterator();
            while (itHotelRules.hasNext()) {
                HotelRule entity = (HotelRule) itHotelRules.next();
                // The list can hold null entries, so they are skipped rather than passed to
                // accept.
                if (null != entity)
                    entity.accept(visitor);
            }
        }
    }

    
    /* ======================================================================== */
    /*  Implementation of 'Object' methods. 
    /* ======================================================================== */

    /** 
     * Returns a copy of this {@link HotelAvailabilityRequestBiasing} object.
     * 
     * <dl>
     *    <dt><b>Note:</b></dt>
     *    <dd>This implementation is a shallow-copy: the list of referenced {@link HotelRule}s is cloned,
     *      but not the {@link HotelRule}s themselves.
     *      Please consider implementing something better for your own purpose.</dd>
     * </dl>
     * 
     * @see java.lang.Object#clone()
     * @see java.lang.Cloneable
     */
    public Object clone() throws CloneNotSupportedException {
        HotelAvailabilityRequestBiasing copy = (HotelAvailabilityRequestBiasing) super.clone();
        
        if (null != hotelRules) {
            try {
                // List does not expose clone, so it is called by reflection on the concrete class.
                // An ArrayList yields a new list holding the same HotelRule instances. Any
                // failure, such as a list class without a public clone, surfaces as
                // CloneNotSupportedException.
                copy.hotelRules = (List) hotelRules.getClass().getMethod("clone").invoke(hotelRules);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        
        return copy;
    }

    /** 
     * Checks if two {@link HotelAvailabilityRequestBiasing} are equivalent (not necessarily the same!).
     * They are equivalent iff:
     *   <ul>
     *     <li>all the hotelRules references link the same elements (or empty references), and</li>
     *     <li>the other object is a {@link HotelAvailabilityRequestBiasing}</li>
     *   </ul>
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        if (null == object || !(object instanceof HotelAvailabilityRequestBiasing))
            return false;
        
        // Only the rule lists are compared, and a null list counts as equal to an empty one.
        boolean eq = true;
        HotelAvailabilityRequestBiasing other = (HotelAvailabilityRequestBiasing) object;
        
        if (null == hotelRules)
        {
        	eq = eq && (null == other.hotelRules || other.hotelRules.isEmpty());
        }
        else if (null == other.hotelRules) 
        {
        	eq = eq && (null == hotelRules || hotelRules.isEmpty());
        }
        else 
        {
        	// List equality is element by element and depends on order, so the same rules in
        	// another order are not equal.
        	eq = eq && hotelRules.equals(other.hotelRules);
        }

        return eq;
    }


    /** 
     * Returns a hash code for this {@link HotelAvailabilityRequestBiasing}.
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // This is a fixed seed. A null or empty list adds 0, so the two states that equals treats
        // as equal also share a hash code.
        int hc = 314159;

        hc += (null == hotelRules || hotelRules.isEmpty()) ? 0 : hotelRules.hashCode();

        return hc;
    }

    
    /* ======================================================================== */
    /*  Implementation of 'Externalizable' methods. 
    /* ======================================================================== */
    /**
     * Reads this object from the specified input stream (object is externalized).
     * @param in the repository object input stream to read from.
     * @throws IOException thrown in case of an I/O error during read opertaion.
     * @throws ClassNotFoundException in case the stream requires an additional class 
     * to load. 
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Stream layout is one flag byte, then, only when its low bit is clear, an int count and
        // for each entry a boolean followed by the rule when true. This must mirror writeExternal
        // exactly.
        byte[] nullOrNotNull = new byte[1];

        // read whether hotelRules link array is null or filled
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
        	if (null == hotelRules)
        		hotelRules = new ArrayList();
            // The count includes null entries, and each is read back as null in the same position,
            // so list indexes survive a round trip.
            final int hotelRulesLength = in.readInt();
            for (int i = 0; i < hotelRulesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    HotelRule hotelRule = (HotelRule) in.readObject();
                    hotelRules.add(hotelRule);
                }
                else {
                	hotelRules.add(null);
                }
            }
        } else 
        	hotelRules = null;
    }

    
    /**
     * Writes this object into the specified output stream (object is externalized).
     * @param out the repository object output stream to write in.
     * @throws IOException thrown in case of an I/O error during write operation.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        
        // write whether hotelRules link array is null or filled
        if (null == hotelRules) {
            // A null list is written as flag byte 1 and nothing more.
            nullOrNotNull[0] |= 1;
        }
        out.write(nullOrNotNull);
        
        if (null != hotelRules) {
            // For example, the list [r1, null] is written as flag byte 0, int 2, true, r1, false.
            // An empty list gives flag 0 and count 0 and is read back as an empty list rather than
            // null.
            out.writeInt(hotelRules.size());
            Iterator it = hotelRules.iterator();
            while(it.hasNext()) {
                HotelRule hotelRule = (HotelRule) it.next();
                boolean b = (null != hotelRule);
                out.writeBoolean(b);
                if (b) {
	                out.writeObject(hotelRule);
                }
            }
        }
    }


}
