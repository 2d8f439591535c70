/*
 * Carries a fare-details result: a list of fare details, an enum dictionary and the
 * FareDetailsInput request it answers. It offers the same list helpers that tolerate a null list,
 * plus visitor traversal, copying, equality and an externalized form. The fareDetails list is
 * created lazily, and a null list reads as empty everywhere except serialization, which keeps the
 * two apart. writeExternal and readExternal share one flag byte with one bit per nullable field,
 * and must handle the fields in the same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.EnumDictionary;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetail;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FareDetailsOutput extends EntityImpl implements ErrorBindable,
		Output, Entity {

	/**
	 * Held as given: clone shares it by reference, and equals compares it with its own equals.
	 */
	private EnumDictionary enumDictionary;

	private List fareDetails;

	/**
	 * The input this output answers. It is visited after the fare details, and clone shares it
	 * rather than copying it.
	 */
	private FareDetailsInput request;

	public FareDetailsOutput() {
	}

	public EnumDictionary getEnumDictionary() {
		return this.enumDictionary;
	}

	public void setEnumDictionary(EnumDictionary enumDictionary) {
		this.enumDictionary = enumDictionary;
	}

	public int getFareDetailsSize() {
		if (this.fareDetails == null)
			return 0;
		return this.fareDetails.size();
	}

	public boolean isFareDetailsEmpty() {
		if (this.fareDetails == null)
			return true;
		return this.fareDetails.isEmpty();
	}

	public void clearFareDetails() {
		if (this.fareDetails == null)
			return;
		this.fareDetails.clear();
	}

	public boolean containsFareDetail(FareDetail fareDetail) {
		if (this.fareDetails == null)
			return false;
		return this.fareDetails.contains(fareDetail);
	}

	public Iterator getFareDetailsIterator() {
		if (this.fareDetails == null)
			return EmptyIterator.getInstance();
		return this.fareDetails.iterator();
	}

	public boolean addFareDetail(FareDetail fareDetail) {
		if (this.fareDetails == null)
			this.fareDetails = new java.util.ArrayList();
		return this.fareDetails.add(fareDetail);
	}

	public boolean removeFareDetail(FareDetail fareDetail) {
		if (this.fareDetails == null)
			return false;
		return this.fareDetails.remove(fareDetail);
	}

	public FareDetail getFareDetailAt(int index) {
		if (this.fareDetails == null)
			throw new IndexOutOfBoundsException();
		return (FareDetail) this.fareDetails.get(index);
	}

	/**
	 * Without a list, only index 0 is accepted, as on an empty list.
	 */
	public void addFareDetailAt(int index, FareDetail fareDetail) {
		if (this.fareDetails == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			this.fareDetails = new java.util.ArrayList();
		}
		this.fareDetails.add(index, fareDetail);
	}

	public FareDetail removeFareDetailAt(int index) {
		if (this.fareDetails == null)
			throw new IndexOutOfBoundsException();
		return (FareDetail) this.fareDetails.remove(index);
	}

	public void sortFareDetails(Comparator cmp) {
		if (this.fareDetails == null)
			return;
		java.util.Collections.sort(this.fareDetails, cmp);
	}

	public FareDetailsInput getRequest() {
		return this.request;
	}

	public void setRequest(FareDetailsInput request) {
		this.request = request;
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * Visiting order is inherited children, the dictionary, each non-null fare detail, then the
	 * request. The request's own accept lets the visitor stop before reaching its elements.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (this.enumDictionary != null)
			this.enumDictionary.accept(visitor);
		if (this.fareDetails != null) {
			Iterator itFareDetails = this.fareDetails.iterator();
			while (itFareDetails.hasNext()) {
				Visitable visitable = (FareDetail) itFareDetails.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
		if (this.request != null)
			this.request.accept(visitor);
	}

	/**
	 * Only the fare-details list gets a new container, copied shallowly through its reflected
	 * clone method. The dictionary and request are shared with the original, so mutating either
	 * through the copy also changes the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		FareDetailsOutput copy = (FareDetailsOutput) super.clone();
		copy.enumDictionary = this.enumDictionary;
		if (this.fareDetails != null)
			try {
				copy.fareDetails = (List) this.fareDetails.getClass()
						.getMethod("clone", new Class[0])
						.invoke(this.fareDetails, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		copy.request = this.request;
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || object instanceof FareDetailsOutput == false)
			return false;
		boolean eq = true;
		FareDetailsOutput other = (FareDetailsOutput) object;
		eq = eq
				&& (this.enumDictionary == null ? other.enumDictionary == null
						: this.enumDictionary.equals(other.enumDictionary));
		// As in the input class, a null list equals an empty one. The dictionary and the request
		// must each be null on both sides or equal.
		if (this.fareDetails == null)
			eq = eq && (other.fareDetails == null || other.fareDetails.isEmpty());
		else if (other.fareDetails == null)
			eq = eq && (this.fareDetails == null || this.fareDetails.isEmpty());
		else
			eq = eq && this.fareDetails.equals(other.fareDetails);
		eq = eq
				&& (this.request == null ? other.request == null : this.request
						.equals(other.request));
		return eq;
	}

	public int hashCode() {
		// Part hashes are summed on a fixed seed, and int overflow simply wraps. Null and empty
		// lists both add 0 to match equals.
		int hc = 314159;
		hc += this.enumDictionary == null ? 0 : this.enumDictionary.hashCode();
		hc += this.fareDetails == null || this.fareDetails.isEmpty() ? 0
				: this.fareDetails.hashCode();
		hc += this.request == null ? 0 : this.request.hashCode();
		return hc;
	}

	/**
	 * Flag bit 1 marks a null dictionary, bit 2 a null fare-details list and bit 4 a null request.
	 * The fields are then read in that order, each only when its bit is clear.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			this.enumDictionary = (EnumDictionary) in.readObject();
		} else {
			this.enumDictionary = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			if (this.fareDetails == null)
				this.fareDetails = new java.util.ArrayList();
			// A count comes first, then a presence boolean for each slot. Absent slots come back
			// as null entries, appended to the held list.
			int fareDetailsLength = in.readInt();
			for (int i = 0; i < fareDetailsLength; i++) {
				FareDetail fareDetail;
				boolean isPresent = in.readBoolean();
				if (isPresent) {
					fareDetail = (FareDetail) in.readObject();
					this.fareDetails.add(fareDetail);
				} else {
					this.fareDetails.add(null);
				}
			}
		} else {
			this.fareDetails = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			this.request = (FareDetailsInput) in.readObject();
		} else {
			this.request = null;
		}
	}

	/**
	 * Example: with a dictionary, no list and a request, the flag byte is 0 | 2 = 2. The
	 * dictionary object follows, then the request object, and no count is written.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.enumDictionary == null)
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		if (this.fareDetails == null)
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
		if (this.request == null)
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 4);
		out.write(nullOrNotNull);
		if (this.enumDictionary != null) {
			out.writeObject(this.enumDictionary);
		}
		if (this.fareDetails != null) {
			out.writeInt(this.fareDetails.size());
			for (Iterator it = this.fareDetails.iterator(); it.hasNext();) {
				FareDetail fareDetail = (FareDetail) it.next();
				boolean isPresent = fareDetail != null;
				out.writeBoolean(isPresent);
				if (isPresent) {
					out.writeObject(fareDetail);
				}
			}
		}
		if (this.request != null) {
			out.writeObject(this.request);
		}
	}
}
