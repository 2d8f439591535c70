/*
 * Holds the requested fare elements for a fare-details request, with list operations that tolerate
 * a null list, visitor traversal, copying, value equality and a custom externalized form. The list
 * is created lazily by the add methods and by readExternal, so every reader treats a null list as
 * empty. writeExternal and readExternal must stay in step: a flag byte comes first, then a count,
 * then a presence marker before each element.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedFareElement;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FareDetailsInput extends EntityImpl implements Input, Entity {

	/**
	 * Raw list of RequestedFareElement. It stays null until the first add and may hold null
	 * entries, which traversal skips and serialization marks as absent.
	 */
	private List requestedFareDetails;

	public FareDetailsInput() {
	}

	public int getRequestedFareDetailsSize() {
		if (this.requestedFareDetails == null)
			return 0;
		return this.requestedFareDetails.size();
	}

	public boolean isRequestedFareDetailsEmpty() {
		if (this.requestedFareDetails == null)
			return true;
		return this.requestedFareDetails.isEmpty();
	}

	public void clearRequestedFareDetails() {
		if (this.requestedFareDetails == null)
			return;
		this.requestedFareDetails.clear();
	}

	public boolean containsRequestedFareDetail(
			RequestedFareElement requestedFareDetail) {
		if (this.requestedFareDetails == null)
			return false;
		return this.requestedFareDetails.contains(requestedFareDetail);
	}

	public Iterator getRequestedFareDetailsIterator() {
		if (this.requestedFareDetails == null)
			return EmptyIterator.getInstance();
		return this.requestedFareDetails.iterator();
	}

	public boolean addRequestedFareDetail(
			RequestedFareElement requestedFareDetail) {
		if (this.requestedFareDetails == null)
			this.requestedFareDetails = new java.util.ArrayList();
		return this.requestedFareDetails.add(requestedFareDetail);
	}

	public boolean removeRequestedFareDetail(
			RequestedFareElement requestedFareDetail) {
		if (this.requestedFareDetails == null)
			return false;
		return this.requestedFareDetails.remove(requestedFareDetail);
	}

	/**
	 * While no list exists, any index throws, just as it would on an empty list.
	 */
	public RequestedFareElement getRequestedFareDetailAt(int index) {
		if (this.requestedFareDetails == null)
			throw new IndexOutOfBoundsException();
		return (RequestedFareElement) this.requestedFareDetails.get(index);
	}

	public void addRequestedFareDetailAt(int index,
			RequestedFareElement requestedFareDetail) {
		// A missing list counts as empty, so only index 0 is valid here; any other index throws,
		// as ArrayList.add would on an empty list.
		if (this.requestedFareDetails == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			this.requestedFareDetails = new java.util.ArrayList();
		}
		this.requestedFareDetails.add(index, requestedFareDetail);
	}

	public RequestedFareElement removeRequestedFareDetailAt(int index) {
		if (this.requestedFareDetails == null)
			throw new IndexOutOfBoundsException();
		return (RequestedFareElement) this.requestedFareDetails.remove(index);
	}

	public void sortRequestedFareDetails(Comparator cmp) {
		if (this.requestedFareDetails == null)
			return;
		java.util.Collections.sort(this.requestedFareDetails, cmp);
	}

	/**
	 * A visit returning false stops descent into the elements; a null visitor does nothing.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * Inherited children are visited first, then each element in list order, skipping null
	 * entries.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (this.requestedFareDetails != null) {
			Iterator itRequestedFareDetails = this.requestedFareDetails
					.iterator();
			while (itRequestedFareDetails.hasNext()) {
				Visitable visitable = (RequestedFareElement) itRequestedFareDetails
						.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	}

	/**
	 * The list is copied through its public clone method, found by reflection. For the ArrayList
	 * this class creates, that copy is shallow: both objects share the element instances but not
	 * the container, so adding or removing on one does not affect the other. Any reflection
	 * failure surfaces as CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		FareDetailsInput copy = (FareDetailsInput) super.clone();
		if (this.requestedFareDetails != null)
			try {
				copy.requestedFareDetails = (List) this.requestedFareDetails
						.getClass().getMethod("clone", new Class[0])
						.invoke(this.requestedFareDetails, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || object instanceof FareDetailsInput == false)
			return false;
		boolean eq = true;
		FareDetailsInput other = (FareDetailsInput) object;
		// A null list and an empty list compare equal, so a cleared object equals one that never
		// had elements.
		if (this.requestedFareDetails == null)
			eq = eq && (other.requestedFareDetails == null || other.requestedFareDetails
					.isEmpty());
		else if (other.requestedFareDetails == null)
			eq = eq && (this.requestedFareDetails == null || this.requestedFareDetails
					.isEmpty());
		else
			eq = eq
					&& this.requestedFareDetails
							.equals(other.requestedFareDetails);
		return eq;
	}

	/**
	 * Null and empty lists both add 0, which keeps the hash consistent with equals treating them
	 * alike.
	 */
	public int hashCode() {
		int hc = 314159;
		hc += this.requestedFareDetails == null
				|| this.requestedFareDetails.isEmpty() ? 0
				: this.requestedFareDetails.hashCode();
		return hc;
	}

	/**
	 * Bit 1 of the flag byte set means the list was null. Otherwise a count follows, then for each
	 * slot a boolean and, when it is true, the element; a false slot restores a null entry.
	 * Elements are appended to the held list, which is created if absent.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			if (this.requestedFareDetails == null)
				this.requestedFareDetails = new java.util.ArrayList();
			int requestedFareDetailsLength = in.readInt();
			for (int i = 0; i < requestedFareDetailsLength; i++) {
				RequestedFareElement requestedFareDetail;
				boolean isPresent = in.readBoolean();
				if (isPresent) {
					requestedFareDetail = (RequestedFareElement) in.readObject();
					this.requestedFareDetails.add(requestedFareDetail);
				} else {
					this.requestedFareDetails.add(null);
				}
			}
		} else {
			this.requestedFareDetails = null;
		}
	}

	/**
	 * Example: the list [a, null] is written as flag byte 0, int 2, true, a, false. A null list is
	 * written as the single byte 1 and nothing more.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.requestedFareDetails == null)
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		out.write(nullOrNotNull);
		if (this.requestedFareDetails != null) {
			out.writeInt(this.requestedFareDetails.size());
			for (Iterator it = this.requestedFareDetails.iterator(); it
					.hasNext();) {
				RequestedFareElement requestedFareDetail = (RequestedFareElement) it
						.next();
				boolean isPresent = requestedFareDetail != null;
				out.writeBoolean(isPresent);
				if (isPresent) {
					out.writeObject(requestedFareDetail);
				}
			}
		}
	}
}
