/*
 * Serves as an Output whose payload is an ordered list of TargetSystemPath entries, allocated only
 * when first added to or read in. The list helpers treat a null list as empty, except the indexed
 * get and remove, which throw IndexOutOfBoundsException. The visitor pass goes into the entries
 * only after visit(this) returns true. Copying gives the clone its own list. Equality and hashing
 * treat null and empty lists alike. The stream format is a null-flag byte, then a count, then a
 * presence flag before each entry, and readExternal mirrors writeExternal step for step.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AvailabilityProvidersLookupOutput extends EntityImpl implements Output {

	/**
	 * Null until first needed. Only ArrayList instances are assigned to it in this class.
	 */
	private List responses;

	public int getResponsesSize() {
		if(responses == null) return 0;
		return responses.size();
	}

	public boolean isResponsesEmpty() {
		if(responses == null) return true;
		return responses.isEmpty();
	}

	public void clearResponses() {
		if(responses == null) return;
		responses.clear();
	}

	public boolean containsResponse(TargetSystemPath response) {
		if(responses == null) return false;
		return responses.contains(response);
	}

	public Iterator getResponsesIterator() {
		if(responses == null) return EmptyIterator.getInstance();
		return responses.iterator();
	}

	public boolean addResponse(TargetSystemPath response) {
		if(responses == null) {
			responses = new ArrayList();
		}
		return responses.add(response);
	}

	public boolean removeResponse(TargetSystemPath response) {
		if(responses == null) return false;
		return responses.remove(response);
	}

	public TargetSystemPath getResponseAt(int index) {
		// An absent list has no valid index, so every call throws here.
		if(responses == null) throw new IndexOutOfBoundsException();
		return (TargetSystemPath)responses.get(index);
	}

	public void addResponseAt(int index, TargetSystemPath response) {
		if(responses == null) {
			// With no list, index 0 is the only legal insertion point, as on an empty ArrayList.
			// Any other index throws and leaves the field null.
			if(index != 0) throw new IndexOutOfBoundsException();
			responses = new ArrayList();
		}
		responses.add(index,response);
	}

	public TargetSystemPath removeResponseAt(int index) {
		if(responses == null) throw new IndexOutOfBoundsException();
		return (TargetSystemPath)responses.remove(index);
	}

	public void sortResponses(Comparator cmp) {
		if(responses == null) return;
		Collections.sort(responses, cmp);
	}

	/**
	 * call v.visit(AvailabilityProvidersLookupOutput) and visit children if it returns true during a visit
	 */
	public void accept(Visitor visitor) {
		if(visitor == null) return;
		if(!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * call super.visitChildren(visitor) and call accept(visitor) on all attached Visitable during a visit
	 */
	public void visitChildren(Visitor visitor) {
		// Inherited children are visited first, then each response in list order.
		super.visitChildren(visitor);
		if(responses != null) {
			Iterator itResponses = responses.iterator();
			Visitable visitable;
			while(itResponses.hasNext()) {
				visitable = (TargetSystemPath)itResponses.next();
				// Null entries can be stored by addResponse and readExternal, so they are skipped
				// here.
				if(visitable != null) visitable.accept(visitor);
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		AvailabilityProvidersLookupOutput copy = (AvailabilityProvidersLookupOutput)super.clone();
		if(responses != null) {
			try {
				// Without this line the copy would share the original's list, because super.clone
				// copies the reference only. The new list still refers to the same
				// TargetSystemPath objects. Reflection errors become CloneNotSupportedException.
				copy.responses = (List)responses.getClass().getMethod("clone").invoke(responses);
			} catch(Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if(object == null || !(object instanceof AvailabilityProvidersLookupOutput)) return false;
		boolean eq = true;
		AvailabilityProvidersLookupOutput other = (AvailabilityProvidersLookupOutput)object;
		// A null list and an empty list are treated as equal. Otherwise the lists are compared
		// element by element using each entry's equals. Inherited fields are not compared.
		if(responses == null) {
			eq = eq && (other.responses == null || other.responses.isEmpty());
		} else {
			if(other.responses == null) {
				eq = eq && (responses == null || responses.isEmpty());
			} else {
				eq = eq && responses.equals(other.responses);
			}
		}
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Both null and empty contribute 0, to agree with equals. For example, an empty output
		// hashes to 314159.
		hc += responses == null || responses.isEmpty()?0:responses.hashCode();
		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 0x01 clear means a list follows, as an int count and then one boolean per entry. The
		// entry object is read only when its boolean is true.
		if((nullOrNotNull[0] & 0x01) == 0) {
			// A list that already exists is reused, so the decoded entries go after whatever it
			// already contains.
			if(responses == null) {
				responses = new ArrayList();
			}
			TargetSystemPath response;
			boolean b;
			int responsesLength = in.readInt();
			for(int i=0; i<responsesLength; i++) {
				b = in.readBoolean();
				if(b) {
					response = (TargetSystemPath)in.readObject();
					responses.add(response);
				} else {
					responses.add(null);
				}
			}
		} else {
			responses = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[1];
		if(responses == null) {
			// A null list is sent as the single byte 0x01 with nothing after it. For example, [r]
			// is sent as 0x00, int 1, true, r.
			nullOrNotNull[0] |= 0x01;
		}
		out.write(nullOrNotNull);
		TargetSystemPath response;
		boolean b;
		if(responses != null) {
			out.writeInt(responses.size());
			Iterator it = responses.iterator();
			while(it.hasNext()) {
				response = (TargetSystemPath)it.next();
				b = response != null;
				out.writeBoolean(b);
				if(b) {
					out.writeObject(response);
				}
			}
		}
	}

}
