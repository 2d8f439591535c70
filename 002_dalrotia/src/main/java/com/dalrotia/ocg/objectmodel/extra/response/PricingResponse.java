/*
 * Holds an ordered list of PricingRequest objects as a pricing output, created only on the first
 * insert, so a null list acts as empty for size, lookup, iteration, equality and hashing. equals,
 * hashCode and the Externalizable methods cover only this list and do not call the parent's
 * versions, while clone and visitChildren do start from the parent. The stream is a flag byte (bit
 * 0x1 marks a null list), an element count, and a presence boolean before each element.
 */
package com.dalrotia.ocg.objectmodel.extra.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.extra.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * POJO pour la réponse de la tarification
 */
@SuppressWarnings("unchecked")
public class PricingResponse extends EntityImpl implements ErrorBindable, Output, Entity {

	/**
	 * Raw list whose elements are cast to PricingRequest when read. It is null until an add
	 * creates an ArrayList, and entries may be null.
	 */
	private List responses;

	public int getResponsesSize() {
		if (responses == null) {
			return 0;
		}
		return responses.size();
	}

	public boolean isResponsesEmpty() {
		if (responses == null) {
			return true;
		}
		return responses.isEmpty();
	}

	public void clearResponses() {
		if (responses == null) {
			return;
		}
		responses.clear();
	}

	public boolean containsResponse(PricingRequest response) {
		if (responses == null) {
			return false;
		}
		return responses.contains(response);
	}

	public Iterator getResponsesIterator() {
		if (responses == null) {
			return EmptyIterator.getInstance();
		}
		return responses.iterator();
	}

	public boolean addResponse(PricingRequest response) {
		if (responses == null) {
			responses = new ArrayList();
		}
		return responses.add(response);
	}

	public boolean removeResponse(PricingRequest response) {
		if (responses == null) {
			return false;
		}
		return responses.remove(response);
	}

	public PricingRequest getResponseAt(int index) {
		if (responses == null) {
			// A null list acts as empty, so any index is out of range.
			throw new IndexOutOfBoundsException();
		}
		return (PricingRequest) responses.get(index);
	}

	public void addResponseAt(int index, PricingRequest response) {
		if (responses == null) {
			// With no list, only index 0 is legal, as for an empty list. Other indices throw, and
			// the field stays null.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			responses = new ArrayList();
		}
		responses.add(index, response);
	}

	public PricingRequest removeResponseAt(int index) {
		if (responses == null) {
			throw new IndexOutOfBoundsException();
		}
		return (PricingRequest) responses.remove(index);
	}

	public void sortResponses(Comparator cmp) {
		if (responses == null) {
			return;
		}
		Collections.sort(responses, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// Returning false from visit prunes this node, so neither the parent's children nor the
		// requests are visited.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		// The parent's children go first, then each non-null request in list order.
		super.visitChildren(visitor);
		if (responses != null) {
			for (Iterator itResponses = responses.iterator(); itResponses.hasNext();) {
				Visitable visitable = (PricingRequest) itResponses.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		PricingResponse copy = (PricingResponse) super.clone();
		if (responses != null) {
			try {
				// The list's public clone is invoked by reflection because the field is typed as
				// List. An ArrayList gives a shallow copy that shares its PricingRequest objects,
				// and any reflective failure becomes CloneNotSupportedException.
				Method cloneMeth = responses.getClass().getMethod("clone", (Class[]) null);
				copy.responses = (List) cloneMeth.invoke(responses, (Object[]) null);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof PricingResponse)) {
			return false;
		}
		// Starts from true rather than super.equals, so only the list decides equality, and null
		// and empty lists are equal.
		boolean eq = true;
		PricingResponse other = (PricingResponse) object;
		if (responses == null) {
			eq = eq && ((other.responses == null) || other.responses.isEmpty());
		}
		else if (other.responses == null) {
			eq = eq && ((responses == null) || responses.isEmpty());
		}
		else {
			eq = eq && responses.equals(other.responses);
		}
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// A null or an empty list both add 0, keeping the hash consistent with equals.
		hc += (responses == null || responses.isEmpty()) ? 0 : responses.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		// No parent data precedes this flag byte. Bit 0x1 set means the list was null and no count
		// follows.
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0) {
			// A list is created only when the field is null, and decoded entries are appended to
			// the list the field holds.
			if (responses == null) {
				responses = new ArrayList();
			}
			int responsesLength = in.readInt();
			for (int i = 0; i < responsesLength; i++) {
				// A false presence flag restores a null entry without reading an object.
				boolean b = in.readBoolean();
				if (b) {
					PricingRequest response = (PricingRequest) in.readObject();
					responses.add(response);
				}
				else {
					responses.add(null);
				}
			}
		}
		else {
			responses = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		// Example: the list [r] writes flag 0x00, count 1, true, r, while a null list writes only
		// 0x01.
		if (responses == null) {
			nullOrNotNull[0] |= 0x1;
		}
		out.write(nullOrNotNull);
		if (responses != null) {
			out.writeInt(responses.size());
			for (Iterator it = responses.iterator(); it.hasNext();) {
				PricingRequest response = (PricingRequest) it.next();
				boolean b = (response != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(response);
				}
			}
		}
	}
}
