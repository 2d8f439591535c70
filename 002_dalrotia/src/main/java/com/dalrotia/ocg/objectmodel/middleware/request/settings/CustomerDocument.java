/*
 * Holds a ticket document together with two ordered lists: the CustomerMarker customers and the
 * ServiceSegmentInfo segments. Both lists stay null until the first add or readExternal creates an
 * ArrayList. Every accessor treats null as empty, except the index-based get and remove, which
 * throw. equals and hashCode treat a null list like an empty one, while the list comparison itself
 * depends on element order. The visitor walk, clone and the externalized form cover customers,
 * segments and ticket in that order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.document.NumberedDocument;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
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

public class CustomerDocument extends EntityImpl {
	/**
	 * Stays null until first needed; an ArrayList keeps insertion order and allows duplicate and
	 * null entries.
	 */
	private List customers;

	private List segments;

	private NumberedDocument ticket;

	public int getCustomersSize() {
		if (customers == null)
			return 0;
		return customers.size();
	}

	public boolean isCustomersEmpty() {
		if (customers == null)
			return true;
		return customers.isEmpty();
	}

	public void clearCustomers() {
		if (customers == null)
			return;
		customers.clear();
	}

	public boolean containsCustomer(CustomerMarker customer) {
		if (customers == null)
			return false;
		return customers.contains(customer);
	}

	public Iterator getCustomersIterator() {
		if (customers == null)
			return EmptyIterator.getInstance();
		return customers.iterator();
	}

	public boolean addCustomer(CustomerMarker customer) {
		if (customers == null)
			customers = new ArrayList();
		return customers.add(customer);
	}

	public boolean removeCustomer(CustomerMarker customer) {
		if (customers == null)
			return false;
		return customers.remove(customer);
	}

	/**
	 * With no list yet every index is out of range, so this throws just as get on an empty list
	 * would.
	 */
	public CustomerMarker getCustomerAt(int index) {
		if (customers == null)
			throw new IndexOutOfBoundsException();
		return (CustomerMarker) customers.get(index);
	}

	/**
	 * On a null list only index 0 is valid: addCustomerAt(0, c) creates the list holding c, while
	 * addCustomerAt(1, c) throws. Otherwise List.add(index, ...) shifts later entries right.
	 */
	public void addCustomerAt(int index, CustomerMarker customer) {
		if (customers == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			customers = new ArrayList();
		}
		customers.add(index, customer);
	}

	public CustomerMarker removeCustomerAt(int index) {
		if (customers == null)
			throw new IndexOutOfBoundsException();
		return (CustomerMarker) customers.remove(index);
	}

	/**
	 * Sorting a null list does nothing; otherwise the order comes from cmp, which is also handed
	 * any null entries the list holds.
	 */
	public void sortCustomers(Comparator cmp) {
		if (customers == null)
			return;
		Collections.sort(customers, cmp);
	}

	public int getSegmentsSize() {
		if (segments == null)
			return 0;
		return segments.size();
	}

	public boolean isSegmentsEmpty() {
		if (segments == null)
			return true;
		return segments.isEmpty();
	}

	public void clearSegments() {
		if (segments == null)
			return;
		segments.clear();
	}

	public boolean containsSegment(ServiceSegmentInfo segment) {
		if (segments == null)
			return false;
		return segments.contains(segment);
	}

	public Iterator getSegmentsIterator() {
		if (segments == null)
			return EmptyIterator.getInstance();
		return segments.iterator();
	}

	public boolean addSegment(ServiceSegmentInfo segment) {
		if (segments == null)
			segments = new ArrayList();
		return segments.add(segment);
	}

	public boolean removeSegment(ServiceSegmentInfo segment) {
		if (segments == null)
			return false;
		return segments.remove(segment);
	}

	public ServiceSegmentInfo getSegmentAt(int index) {
		if (segments == null)
			throw new IndexOutOfBoundsException();
		return (ServiceSegmentInfo) segments.get(index);
	}

	/**
	 * Same rule as addCustomerAt: a null list accepts only index 0.
	 */
	public void addSegmentAt(int index, ServiceSegmentInfo segment) {
		if (segments == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			segments = new ArrayList();
		}
		segments.add(index, segment);
	}

	public ServiceSegmentInfo removeSegmentAt(int index) {
		if (segments == null)
			throw new IndexOutOfBoundsException();
		return (ServiceSegmentInfo) segments.remove(index);
	}

	public void sortSegments(Comparator cmp) {
		if (segments == null)
			return;
		Collections.sort(segments, cmp);
	}

	public NumberedDocument getTicket() {
		return ticket;
	}

	public void setTicket(NumberedDocument ticket) {
		this.ticket = ticket;
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * Visits each non-null customer in list order, then each non-null segment, then the ticket.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (customers != null) {
			Iterator itCustomers = customers.iterator();
			while (itCustomers.hasNext()) {
				Visitable visitable = (CustomerMarker) itCustomers.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
		if (segments != null) {
			Iterator itSegments = segments.iterator();
			while (itSegments.hasNext()) {
				Visitable visitable = (ServiceSegmentInfo) itSegments.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
		if (ticket != null)
			ticket.accept(visitor);
	}

	/**
	 * The lists are duplicated through their own public clone, found by reflection, so adding to
	 * or removing from the copy's lists leaves this object's lists unchanged; the elements and the
	 * ticket stay shared. Any reflective failure becomes CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		CustomerDocument copy = (CustomerDocument) super.clone();
		if (customers != null) {
			try {
				copy.customers = (List) customers.getClass().getMethod("clone")
						.invoke(customers);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (segments != null) {
			try {
				copy.segments = (List) segments.getClass().getMethod("clone")
						.invoke(segments);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.ticket = ticket;
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || (!(object instanceof CustomerDocument)))
			return false;
		boolean eq = true;
		CustomerDocument other = (CustomerDocument) object;
		// A null list on one side equals an empty list on the other; two non-null lists must hold
		// equal elements in the same order.
		if (customers == null)
			eq = eq && (other.customers == null || other.customers.isEmpty());
		else if (other.customers == null)
			eq = eq && (customers == null || customers.isEmpty());
		else
			eq = eq && (customers.equals(other.customers));
		if (segments == null)
			eq = eq && (other.segments == null || other.segments.isEmpty());
		else if (other.segments == null)
			eq = eq && (segments == null || segments.isEmpty());
		else
			eq = eq && (segments.equals(other.segments));
		eq = eq && (ticket == null ? other.ticket == null : ticket
				.equals(other.ticket));
		return eq;
	}

	/**
	 * Null and empty lists add 0, consistent with equals; a non-empty list's hash follows
	 * List.hashCode and so changes with element order.
	 */
	public int hashCode() {
		int hc = 314159;
		hc += customers == null || customers.isEmpty() ? 0 : customers
				.hashCode();
		hc += segments == null || segments.isEmpty() ? 0 : segments.hashCode();
		hc += ticket == null ? 0 : ticket.hashCode();
		return hc;
	}

	/**
	 * Reads the flag byte, then customers, segments and ticket in the order writeExternal writes
	 * them. Each list arrives as a count followed, for each entry, by a boolean and then the entry
	 * when the boolean is true.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear bit means the list was non-null when written, even if its count is 0, so an
		// empty list comes back empty rather than null.
		if ((nullOrNotNull[0] & 1) == 0) {
			if (customers == null)
				customers = new ArrayList();
			int customersLength = in.readInt();
			for (int i = 0; i < customersLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					CustomerMarker customer = (CustomerMarker) in.readObject();
					customers.add(customer);
				} else
					customers.add(null);
			}
		} else
			customers = null;
		if ((nullOrNotNull[0] & 2) == 0) {
			if (segments == null)
				segments = new ArrayList();
			int segmentsLength = in.readInt();
			for (int i = 0; i < segmentsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					ServiceSegmentInfo segment = (ServiceSegmentInfo) in
							.readObject();
					segments.add(segment);
				} else
					segments.add(null);
			}
		} else
			segments = null;
		// A clear bit 4 means a ticket object follows.
		if ((nullOrNotNull[0] & 4) == 0)
			ticket = (NumberedDocument) in.readObject();
		else
			ticket = null;
	}

	/**
	 * Flag bits are 1 for null customers, 2 for null segments and 4 for null ticket. For example,
	 * a document with customers only writes 2 | 4 = 6, then the customer count and entries.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (customers == null)
			nullOrNotNull[0] |= 1;
		if (segments == null)
			nullOrNotNull[0] |= 2;
		if (ticket == null)
			nullOrNotNull[0] |= 4;
		out.write(nullOrNotNull);
		if (customers != null) {
			out.writeInt(customers.size());
			Iterator it = customers.iterator();
			boolean b;
			while (it.hasNext()) {
				CustomerMarker customer = (CustomerMarker) it.next();
				// A null entry is written as false with no object, so readExternal restores it as
				// null at the same position.
				b = (customer != null);
				out.writeBoolean(b);
				if (b)
					out.writeObject(customer);
			}
		}
		if (segments != null) {
			out.writeInt(segments.size());
			Iterator it = segments.iterator();
			boolean b;
			while (it.hasNext()) {
				ServiceSegmentInfo segment = (ServiceSegmentInfo) it.next();
				b = (segment != null);
				out.writeBoolean(b);
				if (b)
					out.writeObject(segment);
			}
		}
		if (ticket != null)
			out.writeObject(ticket);
	}
}
