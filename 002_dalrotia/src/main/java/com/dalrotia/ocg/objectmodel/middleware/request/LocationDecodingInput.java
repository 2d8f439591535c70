/*
 * Request input carrying an ordered list of SystemLocationDecodingInput entries, with list
 * accessors, visitor traversal, cloning, equality and streaming over that one list. The list stays
 * null until the first add, insert or stream read creates an ArrayList. Until then the accessors
 * treat it as empty: size 0, an empty iterator, false from contains and remove, and
 * IndexOutOfBoundsException from indexed reads. readExternal expects exactly the layout
 * writeExternal produces: a flag byte, then the count and a presence flag for each entry.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

public class LocationDecodingInput
		extends com.dalrotia.ocg.objectmodel.EntityImpl
		implements com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.objectmodel.Entity {

	/**
	 * A null list and an empty one are equivalent for equals and hashCode.
	 */
	private java.util.List locations;

	public int getLocationsSize() {
		if (locations == null) {
			return 0;
		}
		return locations.size();
	}

	public boolean isLocationsEmpty() {
		if (locations == null) {
			return true;
		}
		return locations.isEmpty();
	}

	public void clearLocations() {
		if (locations == null) {
			return;
		}
		locations.clear();
	}

	public boolean containsLocation(com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput location) {
		if (locations == null) {
			return false;
		}
		return locations.contains(location);
	}

	public java.util.Iterator getLocationsIterator() {
		if (locations == null) {
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance(); 
		}
		return locations.iterator();
	}

	public boolean addLocation(com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput location) {
		if (locations == null) {
			locations = new java.util.ArrayList();
		}
		return locations.add(location);
	}

	public boolean removeLocation(com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput location) {
		if (locations == null) {
			return false;
		}
		return locations.remove(location);
	}

	public com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput getLocationAt(int index) {
		if (locations == null) {
			throw new java.lang.IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput) locations.get(index);
	}

	public void addLocationAt(int index, com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput location) {
		if (locations == null) {
			// Without a list only index 0 is valid, as for an empty list; any other index throws
			// and leaves the field null.
			if (index != 0) {
				throw new java.lang.IndexOutOfBoundsException();
			}
			locations = new java.util.ArrayList();
		}
		locations.add(index, location);
	}

	public com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput removeLocationAt(int index) {
		if (locations == null) {
			throw new java.lang.IndexOutOfBoundsException();
		}
		return (com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput) locations.remove(index);
	}

	public void sortLocations(java.util.Comparator cmp) {
		if (locations == null) {
			return;
		}
		// A null comparator sorts by natural ordering.
		java.util.Collections.sort(locations, cmp);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.Entity
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// If visit returns false, the entries are not visited.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		// Inherited children are visited first, then non-null entries in list order.
		super.visitChildren(visitor);
		if (locations != null) {
			java.util.Iterator itLocations = locations.iterator();
			while (itLocations.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput) itLocations.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		LocationDecodingInput copy =
			(LocationDecodingInput) super.clone();
		if (locations != null) {
			try {
				// List exposes no clone, so the list's own public clone is found by reflection;
				// for the ArrayList created here, that gives a new list sharing the element
				// objects. Any failure becomes CloneNotSupportedException.
				java.lang.reflect.Method cloneMethod = locations.getClass().getMethod("clone", null);
				copy.locations = (java.util.List) cloneMethod.invoke(locations, null);
			} catch (java.lang.Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(java.lang.Object object) {
		if ((object != null) && (object instanceof LocationDecodingInput)) {
			boolean eq = true;
			LocationDecodingInput other = (LocationDecodingInput) object;
			// A null list equals a null or empty one, consistent with hashCode adding 0 in both
			// cases.
			if (locations == null) {
				eq = eq && ((other.locations == null) || (other.locations.isEmpty()));
			} else if (other.locations == null) {
				eq = eq && ((locations == null) || (locations.isEmpty()));
			} else {
				eq = eq && (locations.equals(other.locations));
			}
			return eq;
		}
		return false;
	}

	public int hashCode() {
		int hc = 314159;
		// For example, a null or empty list gives exactly 314159.
		hc += (locations == null || locations.isEmpty() ? 0 : locations.hashCode());
		return hc;
	}

	public void readExternal(java.io.ObjectInput in)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear 0x01 bit means a list follows: an int count, then for each entry a boolean and,
		// when true, the object.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			// An existing list is kept, so entries read here are appended after its current
			// contents.
			if (this.locations == null) {
				this.locations = new java.util.ArrayList();
			}
			// A zero or negative count adds nothing but still leaves a non-null list.
			int locationsLength = in.readInt();
			for (int i = 0; i < locationsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput location = (com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput) in.readObject();
					this.locations.add(location);
				} else {
					this.locations.add(null);
				}
			}
		} else {
			this.locations = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		// Example: entries [a, null] write byte 0, int 2, true, a, false; a null list writes only
		// the byte, with 0x01 set.
		byte[] nullOrNotNull = new byte[1];
		if (this.locations == null) {
			nullOrNotNull[0] |= 0x01;
		}
		out.write(nullOrNotNull);
		if (this.locations != null) {
			out.writeInt(this.locations.size());
			java.util.Iterator it = this.locations.iterator();
			while (it.hasNext()) {
				com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput location = (com.dalrotia.ocg.objectmodel.middleware.request.SystemLocationDecodingInput) it.next();
				// A null entry keeps its position through a false flag.
				boolean b = location != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(location);
				}
			}
		}
	}

}
