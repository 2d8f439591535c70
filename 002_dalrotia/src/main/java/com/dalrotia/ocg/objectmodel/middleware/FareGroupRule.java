/*
 * Holds an ordered list of FareGroupRuleListAssociation entries and wraps it in list operations
 * that accept a null field, so callers never handle the backing list directly. The field stays
 * null until the first add. The read methods treat null as an empty list, and equals and hashCode
 * do the same, so an object with no list equals one with an empty list. The visitor walk, clone
 * and the Externalizable pair all work on this one field. writeExternal and readExternal must keep
 * the same flag byte, count and per-element layout.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.Iterator;

/**
 * Class Definition: FareGroupRule.
 *
 */
public class FareGroupRule extends EntityImpl implements Entity {

	/**
	 * Property.
	 */
	private java.util.List fareGroupRuleListAssociation;

	/**
	 * Accessor to property fareGroupRuleListAssociation.
	 * @return <code>int</code> size of list 
	 */
	public int getFareGroupRuleListAssociationSize() {
		if (fareGroupRuleListAssociation == null) return 0;
		return fareGroupRuleListAssociation.size();
	}

	/**
	 * Convienence method for empty check of property fareGroupRuleListAssociation.
	 * @return <code>boolean</code> true if list or no list is empty
	 */
	public boolean isFareGroupRuleListAssociationEmpty() {
		if (fareGroupRuleListAssociation == null) return true;
		return fareGroupRuleListAssociation.isEmpty();
	}
	
	/**
	 * Convienence method for clear of property fareGroupRuleListAssociation.
	 */
	public void clearFareGroupRuleListAssociation() {
		if (fareGroupRuleListAssociation == null) return;
		fareGroupRuleListAssociation.clear();
	}

	/**
	 * Convienence method to check containment of property fareGroupRuleListAssociation.
	 * @return <code>boolean</code> true/false
	 */
	public boolean containsFareGroupRuleListAssociation(final FareGroupRuleListAssociation fareGroupRuleListAssociation) {
		if (this.fareGroupRuleListAssociation == null) return false;
		return this.fareGroupRuleListAssociation.contains(fareGroupRuleListAssociation);
	}

	/**
	 * Convienence method to access iterator of property fareGroupRuleListAssociation.
	 * @return <code>java.util.Iterator</code> iterator
	 */
	public java.util.Iterator getFareGroupRuleListAssociationIterator() {
		// Returns an EmptyIterator rather than null, so callers can loop before anything has been
		// added.
		if (fareGroupRuleListAssociation == null) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		return fareGroupRuleListAssociation.iterator();
	}

	/**
	 * Convienence method for add of property fareGroupRuleListAssociation.
	 * Side Effect: list instantiated
	 */
	public boolean addFareGroupRuleListAssociation(final FareGroupRuleListAssociation fareGroupRuleListAssociation) {
		// The list is created on first add and null elements are kept, which is why visitChildren
		// and writeExternal check each element for null.
		if (this.fareGroupRuleListAssociation == null) {
			this.fareGroupRuleListAssociation = new java.util.ArrayList();
		}
		return this.fareGroupRuleListAssociation.add(fareGroupRuleListAssociation);
	}

	/**
	 * Convienence method for remove of property fareGroupRuleListAssociation.
	 */
	public boolean removeFareGroupRuleListAssociation(final FareGroupRuleListAssociation fareGroupRuleListAssociation) {
		if (this.fareGroupRuleListAssociation == null) return false;
		return this.fareGroupRuleListAssociation.remove(fareGroupRuleListAssociation);
	}

	/**
	 * Convienence method to access list element of property fareGroupRuleListAssociation.
	 * @return FareGroupRuleListAssociation
	 */
	public FareGroupRuleListAssociation getFareGroupRuleListAssociationAt(final int index) {
		// With no list yet every index is out of range, which matches what an empty ArrayList
		// would throw.
		if (fareGroupRuleListAssociation == null) throw new java.lang.IndexOutOfBoundsException();
		return (FareGroupRuleListAssociation)fareGroupRuleListAssociation.get(index);
	}

	/**
	 * Convienence method to insert a list element of property fareGroupRuleListAssociation.
	 * Side Effect: list instantiated
	 */
	public void addFareGroupRuleListAssociationAt(final int index, final FareGroupRuleListAssociation fareGroupRuleListAssociation) {
		if (this.fareGroupRuleListAssociation == null) {
			// Without a list only position 0 is valid: addFareGroupRuleListAssociationAt(2, x) on
			// a fresh object throws, while index 0 creates the list with x as its single element.
			if (index != 0) throw new java.lang.IndexOutOfBoundsException();
			this.fareGroupRuleListAssociation = new java.util.ArrayList();
		}
		this.fareGroupRuleListAssociation.add(index, fareGroupRuleListAssociation);
	}

	/**
	 * Convienence method to remove list element of property fareGroupRuleListAssociation.
	 * @return FareGroupRuleListAssociation
	 */
	public FareGroupRuleListAssociation removeFareGroupRuleListAssociationAt(final int index) {
		if (fareGroupRuleListAssociation == null) throw new java.lang.IndexOutOfBoundsException();
		return (FareGroupRuleListAssociation)fareGroupRuleListAssociation.remove(index);
	}

	/**
	 * Convienence method to sort the collection fareGroupRuleListAssociation.
	 * @param comparator the ordering to apply
	 */
	public void sortFareGroupRuleListAssociation(final java.util.Comparator comparator) {
		// Sorting a missing list does nothing, and the comparator is handed any null elements the
		// list holds.
		if (fareGroupRuleListAssociation == null) return;
		java.util.Collections.sort(fareGroupRuleListAssociation,comparator);
	}

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
    	if (visitor == null) return;
    	// A visitor that returns false from visit stops the walk here, so none of this rule's
    	// associations are visited.
    	if (!visitor.visit(this)) return;
    	visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
    	// Inherited children are visited first, then each association in list order, and null
    	// entries are skipped rather than passed on.
    	super.visitChildren(visitor);
		if (fareGroupRuleListAssociation != null) {
			for (java.util.Iterator itFareGroupRuleListAssociation = fareGroupRuleListAssociation.iterator(); itFareGroupRuleListAssociation.hasNext();) {
				Visitable visitable = (FareGroupRuleListAssociation) itFareGroupRuleListAssociation.next();
				if (visitable != null) {
		    		visitable.accept(visitor);
				}
			}
		}
    }

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {

    	FareGroupRule copy = (FareGroupRule)super.clone();

        if (fareGroupRuleListAssociation != null) {
            try {
                // The field is typed as List, which declares no clone, so the list's public clone
                // is called by reflection. For an ArrayList the copy is a new list holding the
                // same element references: copies share association objects but can add or remove
                // entries independently.
                copy.fareGroupRuleListAssociation = (java.util.List) fareGroupRuleListAssociation.getClass().getMethod("clone",null).invoke(fareGroupRuleListAssociation,null);
	        } catch (Exception ex) {
	            // Any reflection failure, such as a list class with no public clone, is rethrown
	            // as CloneNotSupportedException carrying only the message.
	            throw new CloneNotSupportedException(ex.getMessage());
	        }
		}

        return copy;
	}
    
	/**
	 * Compares two objects by their own properties, ignoring the state
	 * inherited from EntityImpl.
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final java.lang.Object object) {

			if (object == null) return false;
		
			if(!(object instanceof FareGroupRule)) return false;
			
			boolean eq = true;
			final FareGroupRule other = (FareGroupRule) object;
			
			// A null list and an empty list count as equal in either direction, and only two
			// existing lists are compared element by element in order.
			if (fareGroupRuleListAssociation == null) {
				eq = eq && (other.fareGroupRuleListAssociation == null || other.fareGroupRuleListAssociation.isEmpty());
			} else if (other.fareGroupRuleListAssociation == null) {
				eq = eq && (fareGroupRuleListAssociation == null || fareGroupRuleListAssociation.isEmpty());
			} else {
				eq = eq && fareGroupRuleListAssociation.equals(other.fareGroupRuleListAssociation);
			}
			
			return eq;
		}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	@Override
	public int hashCode() {
		int hc = 314159;
			
		// Null and empty lists both add 0, so the hash agrees with equals; a rule with no list and
		// one with an empty list both hash to 314159.
		hc += fareGroupRuleListAssociation != null && !fareGroupRuleListAssociation.isEmpty() ? fareGroupRuleListAssociation.hashCode() : 0;

		return hc;
	}
	
	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {

		final byte[] nullOrNotNull = new byte[1];
		// The first byte is a null flag: bit 1 set means the list was null when written, and
		// nothing else follows.
		in.readFully(nullOrNotNull);

		// Otherwise an int count follows, then for each element a presence boolean and the object
		// only when that boolean is true; a list [a, null] reads as count 2, true, a, false.
		if ((nullOrNotNull[0] & 1) == 0) {
			if (fareGroupRuleListAssociation == null) fareGroupRuleListAssociation = new java.util.ArrayList();
			int fareGroupRuleListAssociationLength = in.readInt();
			for (int i = 0; i < fareGroupRuleListAssociationLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					FareGroupRuleListAssociation fareGroupRuleListAssociation = (FareGroupRuleListAssociation)in.readObject();
					this.fareGroupRuleListAssociation.add(fareGroupRuleListAssociation);
				} else {
					this.fareGroupRuleListAssociation.add(null);
				}
			}
		} else fareGroupRuleListAssociation = null;
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {

		final byte[] nullOrNotNull = new byte[1];

		// An empty but non-null list leaves bit 1 clear and writes a count of 0, so it reads back
		// as an empty list rather than null.
		if (fareGroupRuleListAssociation == null) nullOrNotNull[0] |= 1;

		out.write(nullOrNotNull);

		if (fareGroupRuleListAssociation != null) {
			out.writeInt(fareGroupRuleListAssociation.size());
			Iterator it = fareGroupRuleListAssociation.iterator();
			while (it.hasNext()) {
				FareGroupRuleListAssociation fareGroupRuleListAssociation = (FareGroupRuleListAssociation) it.next();
				// A null element is written as a single false, so readExternal puts a null back at
				// the same position.
				boolean b = fareGroupRuleListAssociation != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(fareGroupRuleListAssociation);
				}
			}
		}
	}
}
