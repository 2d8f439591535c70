/*
 * Holds an optional replacement strategy and an ordered list of RequestedElementDelta entries,
 * with list accessors, visitor traversal, cloning, equality and streaming over both fields. The
 * list stays null until the first add, insert or stream read creates an ArrayList, so each list
 * accessor first handles null as if the list were empty. accept visits this object, then its
 * non-null entries in list order. readExternal must read exactly the layout writeExternal
 * produces, starting with the flag byte.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

public class CoreAvailabilityInputDelta
		extends com.dalrotia.ocg.objectmodel.EntityImpl
		implements com.dalrotia.ocg.objectmodel.Entity {

	private com.dalrotia.ocg.objectmodel.middleware.request.DeltaReplacementStrategyEnum deltaReplacementStrategy;

	public com.dalrotia.ocg.objectmodel.middleware.request.DeltaReplacementStrategyEnum getDeltaReplacementStrategy() {
		return deltaReplacementStrategy;
	}

	public void setDeltaReplacementStrategy(com.dalrotia.ocg.objectmodel.middleware.request.DeltaReplacementStrategyEnum deltaReplacementStrategy) {
		this.deltaReplacementStrategy = deltaReplacementStrategy;
	}

	/**
	 * Raw list that may be null; a null list and an empty one count as the same state in size,
	 * emptiness, equals and hashCode.
	 */
	private java.util.List destinationChanges;

	public int getDestinationChangesSize() {
		if (destinationChanges == null) {
			return 0;
		}
		return destinationChanges.size();
	}

	public boolean isDestinationChangesEmpty() {
		if (destinationChanges == null) {
			return true;
		}
		return destinationChanges.isEmpty();
	}

	public void clearDestinationChanges() {
		if (destinationChanges == null) {
			return;
		}
		destinationChanges.clear();
	}

	public boolean containsDestinationChange(com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta destinationChange) {
		if (destinationChanges == null) {
			return false;
		}
		return destinationChanges.contains(destinationChange);
	}

	public java.util.Iterator getDestinationChangesIterator() {
		if (destinationChanges == null) {
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance(); 
		}
		return destinationChanges.iterator();
	}

	public boolean addDestinationChange(com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta destinationChange) {
		if (destinationChanges == null) {
			destinationChanges = new java.util.ArrayList();
		}
		return destinationChanges.add(destinationChange);
	}

	public boolean removeDestinationChange(com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta destinationChange) {
		if (destinationChanges == null) {
			return false;
		}
		return destinationChanges.remove(destinationChange);
	}

	/**
	 * With no list yet, this throws the same exception an empty list would give for any index.
	 */
	public com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta getDestinationChangeAt(int index) {
		if (destinationChanges == null) {
			throw new java.lang.IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta) destinationChanges.get(index);
	}

	/**
	 * A missing list accepts only index 0, as inserting into an empty list would; any other index
	 * throws before the list is created, so the field stays null.
	 */
	public void addDestinationChangeAt(int index, com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta destinationChange) {
		if (destinationChanges == null) {
			if (index != 0) {
				throw new java.lang.IndexOutOfBoundsException();
			}
			destinationChanges = new java.util.ArrayList();
		}
		destinationChanges.add(index, destinationChange);
	}

	public com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta removeDestinationChangeAt(int index) {
		if (destinationChanges == null) {
			throw new java.lang.IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta) destinationChanges.remove(index);
	}

	public void sortDestinationChanges(java.util.Comparator cmp) {
		if (destinationChanges == null) {
			return;
		}
		// A null comparator sorts by the entries' natural ordering.
		java.util.Collections.sort(destinationChanges, cmp);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.Entity
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A false answer from visit ends the walk here, so no list entries are visited.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		// Inherited children are visited before the list entries, and null entries are skipped.
		super.visitChildren(visitor);
		if (destinationChanges != null) {
			java.util.Iterator itDestinationChanges = destinationChanges.iterator();
			while (itDestinationChanges.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta) itDestinationChanges.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		CoreAvailabilityInputDelta copy =
			(CoreAvailabilityInputDelta) super.clone();
		copy.deltaReplacementStrategy = deltaReplacementStrategy;
		if (destinationChanges != null) {
			try {
				// List does not expose clone, so the list's own public clone is found by
				// reflection; for the ArrayList this class creates, the copy is a new list holding
				// the same element objects. Any failure, such as a list type with no public clone,
				// is rethrown as CloneNotSupportedException.
				java.lang.reflect.Method cloneMethod = destinationChanges.getClass().getMethod("clone", null);
				copy.destinationChanges = (java.util.List) cloneMethod.invoke(destinationChanges, null);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(java.lang.Object object) {
		if ((object != null) && (object instanceof CoreAvailabilityInputDelta)) {
			boolean eq = true;
			CoreAvailabilityInputDelta other = (CoreAvailabilityInputDelta) object;
			eq = eq && ((deltaReplacementStrategy == null) ? (other.deltaReplacementStrategy == null) : (deltaReplacementStrategy.equals(other.deltaReplacementStrategy)));
			// A null list on one side equals a null or empty list on the other, which matches
			// hashCode adding 0 in both cases.
			if (destinationChanges == null) {
				eq = eq && ((other.destinationChanges == null) || (other.destinationChanges.isEmpty()));
			} else if (other.destinationChanges == null) {
				eq = eq && ((destinationChanges == null) || (destinationChanges.isEmpty()));
			} else {
				eq = eq && (destinationChanges.equals(other.destinationChanges));
			}
			return eq;
		}
		return false;
	}

	public int hashCode() {
		// The result is a fixed seed plus the two field hashes; with a null strategy and an empty
		// list it is exactly 314159.
		int hc = 314159;
		hc += (deltaReplacementStrategy == null ? 0 : deltaReplacementStrategy.hashCode());
		hc += (destinationChanges == null || destinationChanges.isEmpty() ? 0 : destinationChanges.hashCode());
		return hc;
	}

	public void readExternal(java.io.ObjectInput in)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A set 0x01 bit means the strategy was null, so a name is read only when the bit is
		// clear.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			this.deltaReplacementStrategy = com.dalrotia.ocg.objectmodel.middleware.request.DeltaReplacementStrategyEnum.valueOf(in.readUTF());
		} else {
			this.deltaReplacementStrategy = null;
		}
		// A set 0x02 bit means the list was null; otherwise an int count follows, then for each
		// entry a presence boolean and, when true, the object.
		if ((nullOrNotNull[0] & 0x02) == 0) {
			// An existing list is reused, so entries read here are added after any it already
			// holds.
			if (this.destinationChanges == null) {
				this.destinationChanges = new java.util.ArrayList();
			}
			int destinationChangesLength = in.readInt();
			for (int i = 0; i < destinationChangesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta destinationChange = (com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta) in.readObject();
					this.destinationChanges.add(destinationChange);
				} else {
					this.destinationChanges.add(null);
				}
			}
		} else {
			this.destinationChanges = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		// Flags as readExternal expects: 0x01 for a null strategy, 0x02 for a null list. For
		// example, KEEP_OTHER with entries [d, null] writes byte 0, the UTF text KEEP_OTHER, int
		// 2, true, d, false.
		byte[] nullOrNotNull = new byte[1];
		if (this.deltaReplacementStrategy == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (this.destinationChanges == null) {
			nullOrNotNull[0] |= 0x02;
		}
		out.write(nullOrNotNull);
		if (this.deltaReplacementStrategy != null) {
			// The constant's name is written so that readExternal can pass it to valueOf.
			out.writeUTF(this.deltaReplacementStrategy.name());
		}
		if (this.destinationChanges != null) {
			out.writeInt(this.destinationChanges.size());
			java.util.Iterator it = this.destinationChanges.iterator();
			while (it.hasNext()) {
				com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta destinationChange = (com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta) it.next();
				// A null entry is written as a false flag with no object, so later entries keep
				// their positions.
				boolean b = destinationChange != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(destinationChange);
				}
			}
		}
	}

}
