/*
 * Holds a pricing review result made of three fields: AvailabilityPreference values keyed by
 * Integer, the PricingReviewInput being answered, and a list of PricingSolutionBundle responses.
 * The map and the list are created lazily, and each accessor reads a null collection as empty.
 * request is a plain property. Visiting, cloning, equality, hashing and externalization all handle
 * the fields in the same order: options, request, responses. readExternal must consume the stream
 * in exactly the order writeExternal produced it.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolutionBundle;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PricingReviewOutput extends EntityImpl implements ErrorBindable, Output, Entity {
	/**
	 * Becomes a HashMap once created here or in readExternal, so iteration order in visiting and
	 * writing is unspecified. Null keys and null values can be stored.
	 */
	private Map availabilityOptions;

	private PricingReviewInput request;

	/**
	 * Stays null until the first add, or until readExternal runs with bit 2 clear. It may hold
	 * null entries.
	 */
	private List responses;

	public int getAvailabilityOptionsSize() {
		if (this.availabilityOptions == null) {
			return 0;
		}
		return this.availabilityOptions.size();
	}

	public boolean isAvailabilityOptionsEmpty() {
		if (this.availabilityOptions == null) {
			return true;
		}
		return this.availabilityOptions.isEmpty();
	}

	public void clearAvailabilityOptions() {
		if (this.availabilityOptions == null) {
			return;
		}
		this.availabilityOptions.clear();
	}

	public boolean containsAvailabilityOption(Integer key) {
		if (this.availabilityOptions == null) {
			return false;
		}
		return this.availabilityOptions.containsKey(key);
	}

	/**
	 * These iterators come from the map's live views, so for a HashMap, removing through them
	 * changes this object.
	 */
	public Iterator getAvailabilityOptionsValuesIt() {
		if (this.availabilityOptions == null) {
			return EmptyIterator.getInstance();
		}
		return this.availabilityOptions.values().iterator();
	}

	public Iterator getAvailabilityOptionsKeysIt() {
		if (this.availabilityOptions == null) {
			return EmptyIterator.getInstance();
		}
		return this.availabilityOptions.keySet().iterator();
	}

	public Iterator getAvailabilityOptionsEntriesIt() {
		if (this.availabilityOptions == null) {
			return EmptyIterator.getInstance();
		}
		return this.availabilityOptions.entrySet().iterator();
	}

	public AvailabilityPreference getAvailabilityOption(Integer key) {
		if (this.availabilityOptions == null) {
			return null;
		}
		return (AvailabilityPreference) this.availabilityOptions.get(key);
	}

	/**
	 * Returns the previous value under the key. The result is null both when nothing was stored
	 * and when null was stored.
	 */
	public AvailabilityPreference putAvailabilityOption(Integer key, AvailabilityPreference availabilityOption) {
		if (this.availabilityOptions == null) {
			this.availabilityOptions = new HashMap();
		}
		return (AvailabilityPreference) this.availabilityOptions.put(key, availabilityOption);
	}

	public AvailabilityPreference removeAvailabilityOption(Integer key) {
		if (this.availabilityOptions == null) {
			return null;
		}
		return (AvailabilityPreference) this.availabilityOptions.remove(key);
	}

	public PricingReviewInput getRequest() {
		return this.request;
	}

	public void setRequest(PricingReviewInput request) {
		this.request = request;
	}

	public int getResponsesSize() {
		if (this.responses == null) {
			return 0;
		}
		return this.responses.size();
	}

	public boolean isResponsesEmpty() {
		if (this.responses == null) {
			return true;
		}
		return this.responses.isEmpty();
	}

	public void clearResponses() {
		if (this.responses == null) {
			return;
		}
		this.responses.clear();
	}

	public boolean containsResponse(PricingSolutionBundle response) {
		if (this.responses == null) {
			return false;
		}
		return this.responses.contains(response);
	}

	public Iterator getResponsesIterator() {
		if (this.responses == null) {
			return EmptyIterator.getInstance();
		}
		return this.responses.iterator();
	}

	public boolean addResponse(PricingSolutionBundle response) {
		if (this.responses == null) {
			this.responses = new ArrayList();
		}
		return this.responses.add(response);
	}

	public boolean removeResponse(PricingSolutionBundle response) {
		if (this.responses == null) {
			return false;
		}
		return this.responses.remove(response);
	}

	public PricingSolutionBundle getResponseAt(int index) {
		if (this.responses == null) {
			throw new IndexOutOfBoundsException();
		}
		return (PricingSolutionBundle) this.responses.get(index);
	}

	/**
	 * With no list yet, only index 0 is accepted. After that, ArrayList bounds apply, and index ==
	 * size appends.
	 */
	public void addResponseAt(int index, PricingSolutionBundle response) {
		if (this.responses == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.responses = new ArrayList();
		}
		this.responses.add(index, response);
	}

	public PricingSolutionBundle removeResponseAt(int index) {
		if (this.responses == null) {
			throw new IndexOutOfBoundsException();
		}
		return (PricingSolutionBundle) this.responses.remove(index);
	}

	public void sortResponses(Comparator cmp) {
		if (this.responses == null) {
			return;
		}
		Collections.sort(this.responses, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		// Visit order is superclass children, map values, request, then responses. Null values and
		// null entries are skipped.
		super.visitChildren(visitor);
		if (this.availabilityOptions != null) {
			for (Iterator itAvailabilityOptions = this.availabilityOptions.values().iterator(); itAvailabilityOptions.hasNext(); ) {
				Visitable visitable = (AvailabilityPreference) itAvailabilityOptions.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (this.request != null) {
			this.request.accept(visitor);
		}
		if (this.responses != null) {
			for (Iterator itResponses = this.responses.iterator(); itResponses.hasNext(); ) {
				Visitable visitable = (PricingSolutionBundle) itResponses.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		PricingReviewOutput copy = (PricingReviewOutput) super.clone();
		if (this.availabilityOptions != null) {
			try {
				// The container's own clone is invoked reflectively. For a HashMap or an ArrayList
				// this yields a new container over the same keys, values and elements, so adding
				// to the copy leaves the original untouched.
				copy.availabilityOptions = (Map) this.availabilityOptions.getClass().getMethod("clone", null).invoke(this.availabilityOptions, null);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// The request object is shared with the copy, not cloned, so changes to it show through
		// both objects.
		copy.request = this.request;
		if (this.responses != null) {
			try {
				copy.responses = (List) this.responses.getClass().getMethod("clone", null).invoke(this.responses, null);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof PricingReviewOutput)) {
			return false;
		}
		boolean eq = true;
		PricingReviewOutput other = (PricingReviewOutput) object;
		// On each side, null and empty collections compare equal. The request uses its own equals,
		// and null matches only null. Superclass state is not compared.
		if (this.availabilityOptions == null) {
			eq = eq && (other.availabilityOptions == null || other.availabilityOptions.isEmpty());
		}
		else if (other.availabilityOptions == null) {
			eq = eq && (this.availabilityOptions == null || this.availabilityOptions.isEmpty());
		}
		else {
			eq = eq && this.availabilityOptions.equals(other.availabilityOptions);
		}
		eq = eq && ((this.request == null) ? (other.request == null) : this.request.equals(other.request));
		if (this.responses == null) {
			eq = eq && (other.responses == null || other.responses.isEmpty());
		}
		else if (other.responses == null) {
			eq = eq && (this.responses == null || this.responses.isEmpty());
		}
		else {
			eq = eq && this.responses.equals(other.responses);
		}
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Each field adds 0 when null or empty, matching equals. Because the parts are summed,
		// equal objects hash alike whatever the map's iteration order.
		hc += (this.availabilityOptions == null || this.availabilityOptions.isEmpty()) ? 0 : this.availabilityOptions.hashCode();
		hc += (this.request == null) ? 0 : this.request.hashCode();
		hc += (this.responses == null || this.responses.isEmpty()) ? 0 : this.responses.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// leading byte holds one bit per nullable field; a set bit means the field was null
		byte[] nullOrNotNull = new byte[1];
		// Bit 0 flags options, bit 1 the request and bit 2 responses. For example, a byte of 5
		// (bits 0 and 2) means that only the request object follows.
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (1 << 0)) == 0) {
			if (this.availabilityOptions == null) {
				this.availabilityOptions = new HashMap();
			}
			// Each map entry is a key presence boolean, the key if present, a value presence
			// boolean, then the value if present. Entries merge into any existing map, and a
			// repeated key keeps the last value read.
			for (int availabilityOptionsLength = in.readInt(), i = 0; i < availabilityOptionsLength; i++) {
				Integer keyAvailabilityOption;
				boolean bKey = in.readBoolean();
				if (bKey) {
					keyAvailabilityOption = (Integer) in.readObject();
				}
				else {
					keyAvailabilityOption = null;
				}
				AvailabilityPreference availabilityOption;
				boolean bVal = in.readBoolean();
				if (bVal) {
					availabilityOption = (AvailabilityPreference) in.readObject();
				}
				else {
					availabilityOption = null;
				}
				this.availabilityOptions.put(keyAvailabilityOption, availabilityOption);
			}
		}
		else {
			this.availabilityOptions = null;
		}
		if ((nullOrNotNull[0] & (1 << 1)) == 0) {
			// The request has no presence boolean of its own; bit 1 alone tells whether an object
			// follows.
			this.request = (PricingReviewInput) in.readObject();
		}
		else {
			this.request = null;
		}
		if ((nullOrNotNull[0] & (1 << 2)) == 0) {
			// An existing responses list is kept, and read entries are appended after its
			// contents.
			if (this.responses == null) {
				this.responses = new ArrayList();
			}
			for (int responsesLength = in.readInt(), i = 0; i < responsesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					PricingSolutionBundle response = (PricingSolutionBundle) in.readObject();
					this.responses.add(response);
				}
				else {
					this.responses.add(null);
				}
			}
		}
		else {
			this.responses = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// leading byte holds one bit per nullable field; a set bit means the field is null
		byte[] nullOrNotNull = new byte[1];
		// Bits are set in field order so that readExternal can test the same positions. For
		// example, if only request is null, the byte is 2.
		if (this.availabilityOptions == null) {
			nullOrNotNull[0] |= (1 << 0);
		}
		if (this.request == null) {
			nullOrNotNull[0] |= (1 << 1);
		}
		if (this.responses == null) {
			nullOrNotNull[0] |= (1 << 2);
		}
		out.write(nullOrNotNull);
		if (this.availabilityOptions != null) {
			// The count written here is the loop bound readExternal uses, so it must equal the
			// number of entries that follow.
			out.writeInt(this.availabilityOptions.size());
			for (Iterator it = this.availabilityOptions.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry) it.next();
				Integer keyAvailabilityOption = (Integer) entry.getKey();
				AvailabilityPreference availabilityOption = (AvailabilityPreference) entry.getValue();
				boolean bKey = (keyAvailabilityOption != null);
				out.writeBoolean(bKey);
				if (bKey) {
					out.writeObject(keyAvailabilityOption);
				}
				boolean bVal = (availabilityOption != null);
				out.writeBoolean(bVal);
				if (bVal) {
					out.writeObject(availabilityOption);
				}
			}
		}
		// The request is written as a bare object with no count or boolean before it.
		if (this.request != null) {
			out.writeObject(this.request);
		}
		if (this.responses != null) {
			out.writeInt(this.responses.size());
			for (Iterator it = this.responses.iterator(); it.hasNext(); ) {
				PricingSolutionBundle response = (PricingSolutionBundle) it.next();
				boolean b = (response != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(response);
				}
			}
		}
	}
}
