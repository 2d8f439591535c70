package com.dalrotia.ocg.objectmodel.common;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentInterface;
import com.dalrotia.ocg.objectmodel.common.traveller.CustomerMarker;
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
 * Link between selected customers and selected segments. <BR/>
 */
public class CustomerSegmentAssociation extends EntityImpl  {



	/**
	 * Array of customer(s) related to a specific service.
	 */
	private List  customers; // reference

	/**
	 * Array of segment (journey) related to a specific service.
	 */
	private List  segments; // reference


	
	/**
	 * Returns the number of elements currently contained by customers (reference).
	 */
	public int getCustomersSize() {
		// A null list stands for an empty one in every method here. The list is only created by an
		// add or by readExternal.
		if (customers == null) {
			return 0;
		}
		return customers.size();
	}



	/**
	 * Returns true if this customers (reference) property is empty.
	 */
	public boolean isCustomersEmpty() {
		if (customers == null) {
			return true;
		}
		return customers.isEmpty();
	}
	
	
	
	/**
	 * Clears this customers (reference) property if not empty.
	 */
	public void clearCustomers() {
		if (customers == null) {
			return;
		}
		customers.clear();
	}
	
	
	
	/**
	 * Verifies if there is such CustomerMarker in customers (reference).
	 */
	public boolean containsCustomer(CustomerMarker customer) {
		if (customers == null) {
			return false;
		}
		return customers.contains(customer);
	}



	/**
	 * Returns the natural iterator on customers (reference) elements.
	 */
	public Iterator getCustomersIterator() {
		if (customers == null) {
			return EmptyIterator.getInstance();
		}
		// The iterator runs over the internal list itself, so its remove changes this object.
		return customers.iterator();
	}

	
	
	/**
	 *  Add specified CustomerMarker to customers (reference).
	 */
	public boolean addCustomer(CustomerMarker customer) {
		// Duplicates and null entries are accepted. ArrayList.add always returns true, so this
		// never returns false.
		if (customers == null) {
			customers = new ArrayList();
		}
		return customers.add(customer);
	}



	/**
	 *  Remove specified CustomerMarker from customers (reference) if exist.
	 */
	public boolean removeCustomer(CustomerMarker customer) {
		if (customers == null) {
			return false;
		}
		// Only the first entry equal to the argument is removed.
		return customers.remove(customer);
	}



	/**
	 *  Returns specified position CustomerMarker from customers (reference).
	 */
	public CustomerMarker getCustomerAt(int index) {
		// A null list behaves like an empty one, so every index is out of range.
		if (customers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CustomerMarker)customers.get(index);		
	}



	/**
	 *  Add the specified CustomerMarker at specified position in customers (reference).
	 */
	public void addCustomerAt(int index, CustomerMarker customer) {
		if (customers == null) {
			// ArrayList accepts indexes from 0 up to its size. With no list the size is 0, so only
			// index 0 can create it.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			customers = new ArrayList();
		}
		customers.add(index, customer);
	}



	/**
	 *  Remove specified position CustomerMarker from customers.
	 */
	public CustomerMarker removeCustomerAt(int index) {
		if (customers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CustomerMarker)customers.remove(index);
	}
	
	
	
	/**
	 * Sorts, without output structural modification, this customers (reference) property,
	 * according to the order specified by mean of the comparator.
	 */
	public void sortCustomers(Comparator cmp) {
		if (customers == null) {
			return;
		}
		// Collections.sort is stable. A null comparator sorts by natural ordering, which needs
		// every element to be Comparable.
		Collections.sort(customers, cmp);
	}



	/**
	 * Returns the number of elements currently contained by segments (reference).
	 */
	public int getSegmentsSize() {
		if (segments == null) {
			return 0;
		}
		return segments.size();
	}



	/**
	 * Returns true if this segments (reference) property is empty.
	 */
	public boolean isSegmentsEmpty() {
		if (segments == null) {
			return true;
		}
		return segments.isEmpty();
	}
	
	
	
	/**
	 * Clears this segments (reference) property if not empty.
	 */
	public void clearSegments() {
		if (segments == null) {
			return;
		}
		segments.clear();
	}
	
	
	
	/**
	 * Verifies if there is such SegmentInterface in segments (reference).
	 */
	public boolean containsSegment(SegmentInterface segment) {
		if (segments == null) {
			return false;
		}
		return segments.contains(segment);
	}



	/**
	 * Returns the natural iterator on segments (reference) elements.
	 */
	public Iterator getSegmentsIterator() {
		if (segments == null) {
			return EmptyIterator.getInstance();
		}
		return segments.iterator();
	}

	
	
	/**
	 *  Add specified SegmentInterface to segments (reference).
	 */
	public boolean addSegment(SegmentInterface segment) {
		if (segments == null) {
			segments = new ArrayList();
		}
		return segments.add(segment);
	}



	/**
	 *  Remove specified SegmentInterface from segments (reference) if exist.
	 */
	public boolean removeSegment(SegmentInterface segment) {
		if (segments == null) {
			return false;
		}
		return segments.remove(segment);
	}



	/**
	 *  Returns specified position SegmentInterface from segments (reference).
	 */
	public SegmentInterface getSegmentAt(int index) {
		if (segments == null) {
			throw new IndexOutOfBoundsException();
		}
		return (SegmentInterface)segments.get(index);		
	}



	/**
	 *  Add the specified SegmentInterface at specified position in segments (reference).
	 */
	public void addSegmentAt(int index, SegmentInterface segment) {
		if (segments == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			segments = new ArrayList();
		}
		segments.add(index, segment);
	}



	/**
	 *  Remove specified position SegmentInterface from segments.
	 */
	public SegmentInterface removeSegmentAt(int index) {
		if (segments == null) {
			throw new IndexOutOfBoundsException();
		}
		return (SegmentInterface)segments.remove(index);
	}
	
	
	
	/**
	 * Sorts, without output structural modification, this segments (reference) property,
	 * according to the order specified by mean of the comparator.
	 */
	public void sortSegments(Comparator cmp) {
		if (segments == null) {
			return;
		}
		Collections.sort(segments, cmp);
	}


	

	/**
	 * Accepts the visitor, if visitor is not null, and process
	 * visit on itself and allows the visit on its components, and so on.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A visitor that returns false here stops the descent into customers and segments.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}



	/**
	 * Accepts the visitor on containing components.
	 */
	public void visitChildren(Visitor visitor) {
		// Inherited children are visited first, then every customer, then every segment. Null
		// entries are skipped.
		super.visitChildren(visitor);
		if (customers != null) {
			for (Iterator itCustomers = customers.iterator(); itCustomers.hasNext(); ) {
				Visitable visitable = (CustomerMarker)itCustomers.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (segments != null) {
			for (Iterator itSegments = segments.iterator(); itSegments.hasNext(); ) {
				Visitable visitable = (SegmentInterface)itSegments.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}



	/**
	 * Clones the object.
	 */ 
	public Object clone() throws CloneNotSupportedException {
		CustomerSegmentAssociation copy = (CustomerSegmentAssociation)super.clone();
		// copy customers
		if (customers != null) {
			try {
				// This gives the copy its own list, so adds and removes on one object do not show
				// in the other. ArrayList.clone is shallow, so customer objects stay shared. Any
				// reflection failure becomes CloneNotSupportedException.
				copy.customers = (List)customers.getClass().getMethod("clone").invoke(customers);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// copy segments
		if (segments != null) {
			try {
				// Same rule as customers: a separate list, with shared segment objects.
				copy.segments = (List)segments.getClass().getMethod("clone").invoke(segments);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}



	/**
	 * Tests that instances are deep-equal, i.e., components are same (deep-equal) properties values.
	 */ 
	public boolean equals(Object object) {
		if (object == null || !(object instanceof CustomerSegmentAssociation)) {
			return false;
		}
		boolean eq = true;
		CustomerSegmentAssociation other = (CustomerSegmentAssociation)object;
		// compare customers
		if (customers == null) {
			// A null list and an empty list count as equal, so a cleared object equals a fresh
			// one.
			eq = eq && (other.customers == null || other.customers.isEmpty());
		} else if (other.customers == null) {
			eq = eq && (customers == null || customers.isEmpty());
		} else {
			eq = eq && customers.equals(other.customers);
		}
		// compare segments
		if (segments == null) {
			eq = eq && (other.segments == null || other.segments.isEmpty());
		} else if (other.segments == null) {
			eq = eq && (segments == null || segments.isEmpty());
		} else {
			eq = eq && segments.equals(other.segments);
		}
		return eq;
	}



	/**
	 * Returns a hashcode value for the object.
	 */ 
	public int hashCode() {
		// This mirrors equals: null and empty lists both add 0, so equal objects hash alike. The
		// sum may overflow and wrap, which is harmless.
		int hc = 314159;
		hc += (customers != null && !customers.isEmpty()) ? customers.hashCode() : 0;
		hc += (segments != null && !segments.isEmpty()) ? segments.hashCode() : 0;
		return hc;
	}



	/**
	 * Reads object's content needed to save.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// read null state
		byte[] nullOrNotNull = new byte[1]; // 2
		// This must read fields in exactly the order writeExternal writes them. That order is the
		// flag byte, the customers block, then the segments block.
		in.readFully(nullOrNotNull);
		// read customers
		if ((nullOrNotNull[0] & 1) == 0) {
			if (customers == null) {
				customers = new ArrayList();
			}
			// A count of 0 yields an empty list, not null. A negative count reads no entries.
			int customersLength = in.readInt();
			for (int i = 0; i < customersLength; i++) {
				// Each entry carries a presence flag, so null entries come back at their original
				// positions.
				boolean b = in.readBoolean();
				CustomerMarker customer;
				if (b) {
					customer = (CustomerMarker)in.readObject();
					customers.add(customer);
				} else {
					customers.add(null);
				}
			}
		} else {
			customers = null;
		}
		// read segments
		if ((nullOrNotNull[0] & 2) == 0) {
			if (segments == null) {
				segments = new ArrayList();
			}
			int segmentsLength = in.readInt();
			for (int i = 0; i < segmentsLength; i++) {
				boolean b = in.readBoolean();
				SegmentInterface segment;
				if (b) {
					segment = (SegmentInterface)in.readObject();
					segments.add(segment);
				} else {
					segments.add(null);
				}
			}
		} else {
			segments = null;
		}
	}



	/**
	 * Writes object's content needed to be saved.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// write null state
		byte[] nullOrNotNull = new byte[1]; // 2
		// Example: customers null and segments [s, null] give flag byte 1. Then come int 2, true,
		// s, and false.
		if (customers == null) {
			nullOrNotNull[0] |= 1;
		}
		if (segments == null) {
			nullOrNotNull[0] |= 2;
		}
		out.write(nullOrNotNull);
		// write customers
		if (customers != null) {
			out.writeInt(customers.size());
			for (Iterator it = customers.iterator(); it.hasNext(); ) {
				CustomerMarker customer = (CustomerMarker)it.next();
				// A false flag stands in for a null entry, so nothing is passed to writeObject for
				// it.
				boolean b = customer != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(customer);
				}
			}
		}
		// write segments
		if (segments != null) {
			out.writeInt(segments.size());
			for (Iterator it = segments.iterator(); it.hasNext(); ) {
				SegmentInterface segment = (SegmentInterface)it.next();
				boolean b = segment != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(segment);
				}
			}
		}
	}



}
