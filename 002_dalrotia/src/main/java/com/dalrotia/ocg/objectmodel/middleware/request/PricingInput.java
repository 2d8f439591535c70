/*
 * Request input holding an ordered list of PricingRequest entries, with list accessors, visitor
 * traversal, cloning, equality and streaming over it. The list is created as an ArrayList only by
 * the first add, insert or stream read. Before that, the accessors answer as for an empty list:
 * size 0, an empty iterator, false from contains and remove, and IndexOutOfBoundsException from
 * indexed get and remove. Streaming writes a flag byte, a count and per-entry presence flags,
 * which readExternal reads back in the same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

public class PricingInput
		extends com.dalrotia.ocg.objectmodel.EntityImpl
		implements com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.objectmodel.Entity {

	/**
	 * May be null; null and empty are treated alike by equals and hashCode.
	 */
	private java.util.List requests;

	public int getRequestsSize() {
		if (requests == null) {
			return 0;
		}
		return requests.size();
	}

	public boolean isRequestsEmpty() {
		if (requests == null) {
			return true;
		}
		return requests.isEmpty();
	}

	public void clearRequests() {
		if (requests == null) {
			return;
		}
		requests.clear();
	}

	public boolean containsRequest(com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest request) {
		if (requests == null) {
			return false;
		}
		return requests.contains(request);
	}

	public java.util.Iterator getRequestsIterator() {
		if (requests == null) {
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance(); 
		}
		return requests.iterator();
	}

	public boolean addRequest(com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest request) {
		if (requests == null) {
			requests = new java.util.ArrayList();
		}
		return requests.add(request);
	}

	public boolean removeRequest(com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest request) {
		if (requests == null) {
			return false;
		}
		return requests.remove(request);
	}

	public com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest getRequestAt(int index) {
		if (requests == null) {
			throw new java.lang.IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest) requests.get(index);
	}

	public void addRequestAt(int index, com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest request) {
		if (requests == null) {
			// A missing list takes only index 0, matching an empty list; other indexes throw
			// before any list is created.
			if (index != 0) {
				throw new java.lang.IndexOutOfBoundsException();
			}
			requests = new java.util.ArrayList();
		}
		requests.add(index, request);
	}

	public com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest removeRequestAt(int index) {
		if (requests == null) {
			throw new java.lang.IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest) requests.remove(index);
	}

	public void sortRequests(java.util.Comparator cmp) {
		if (requests == null) {
			return;
		}
		// Passing a null comparator sorts by natural ordering.
		java.util.Collections.sort(requests, cmp);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.Entity
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A false result from visit skips all the requests.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		// Base-class children come first, then each non-null request in list order.
		super.visitChildren(visitor);
		if (requests != null) {
			java.util.Iterator itRequests = requests.iterator();
			while (itRequests.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest) itRequests.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		PricingInput copy =
			(PricingInput) super.clone();
		if (requests != null) {
			try {
				// The copy comes from the list's public clone method found by reflection, since
				// List itself has none; for an ArrayList it is a new list with the same request
				// objects. Errors are rethrown as CloneNotSupportedException.
				java.lang.reflect.Method cloneMethod = requests.getClass().getMethod("clone", null);
				copy.requests = (java.util.List) cloneMethod.invoke(requests, null);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(java.lang.Object object) {
		if ((object != null) && (object instanceof PricingInput)) {
			boolean eq = true;
			PricingInput other = (PricingInput) object;
			// A null list on either side equals a null or empty list on the other, which keeps
			// equals consistent with hashCode.
			if (requests == null) {
				eq = eq && ((other.requests == null) || (other.requests.isEmpty()));
			} else if (other.requests == null) {
				eq = eq && ((requests == null) || (requests.isEmpty()));
			} else {
				eq = eq && (requests.equals(other.requests));
			}
			return eq;
		}
		return false;
	}

	public int hashCode() {
		int hc = 314159;
		// A null or empty list adds 0, so both give 314159.
		hc += (requests == null || requests.isEmpty() ? 0 : requests.hashCode());
		return hc;
	}

	public void readExternal(java.io.ObjectInput in)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// When bit 0x01 is clear, a count follows, then for each entry a boolean and, when true,
		// the request object.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			// A list that already exists is reused, so requests read here follow any it already
			// holds.
			if (this.requests == null) {
				this.requests = new java.util.ArrayList();
			}
			// A count of zero or less reads no entries but still leaves an empty, non-null list.
			int requestsLength = in.readInt();
			for (int i = 0; i < requestsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest request = (com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest) in.readObject();
					this.requests.add(request);
				} else {
					this.requests.add(null);
				}
			}
		} else {
			this.requests = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		// Example: requests [r, null] write byte 0, int 2, true, r, false; a null list writes just
		// the byte, with 0x01 set.
		byte[] nullOrNotNull = new byte[1];
		if (this.requests == null) {
			nullOrNotNull[0] |= 0x01;
		}
		out.write(nullOrNotNull);
		if (this.requests != null) {
			out.writeInt(this.requests.size());
			java.util.Iterator it = this.requests.iterator();
			while (it.hasNext()) {
				com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest request = (com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest) it.next();
				// A null request is written as a false flag alone, so positions survive the round
				// trip.
				boolean b = request != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(request);
				}
			}
		}
	}

}
