/*
 * Holds two lazily created lists for a location-decoding response: candidate Location
 * possibilities and TargetSystemPath systems. Each list has its own size, membership, indexed and
 * sorting helpers, which treat a null list as empty and allocate an ArrayList only when an element
 * is added. A visit walks possibilities, then systems. equals and hashCode count a null list the
 * same as an empty one. Externalization writes a one-byte null mask, then for each list a count
 * and a presence flag before each element.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SystemLocationDecoding extends com.dalrotia.ocg.objectmodel.EntityImpl implements com.dalrotia.ocg.objectmodel.Entity {

	/**
	 * Stays null until the first add, so every helper must cope with null.
	 */
	private List possibilities;
	private List systems;


public int getPossibilitiesSize() {
	if (possibilities == null) {
		return 0;
	}
	return possibilities.size();
}

public boolean isPossibilitiesEmpty() {
	if (possibilities == null) {
		return true;
	}
	return possibilities.isEmpty();
}

public void clearPossibilities() {
	if (possibilities == null) {
		return;
	}
	possibilities.clear();
}

public boolean containsPossibility(com.dalrotia.ocg.objectmodel.common.location.Location possibility) {
	if (possibilities == null) {
		return false;
	}
	return possibilities.contains(possibility);
}

/**
 * Returns the shared empty iterator instead of creating the list.
 */
public Iterator getPossibilitiesIterator() {
	if (possibilities == null) {
		return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
	}
	return possibilities.iterator();
}

/**
 * Creates the list on the first add and returns the List.add result, which is true for an
 * ArrayList.
 */
public boolean addPossibility(com.dalrotia.ocg.objectmodel.common.location.Location possibility) {
	if (possibilities == null) {
		possibilities = new ArrayList();
	}

	return possibilities.add(possibility);
}

public boolean removePossibility(com.dalrotia.ocg.objectmodel.common.location.Location possibility) {
	if (possibilities == null) {
		return false;
	}

	return possibilities.remove(possibility);
}

/**
 * With no list, every index is out of range, matching what an empty list would give.
 */
public com.dalrotia.ocg.objectmodel.common.location.Location getPossibilityAt(int index) {
	if (possibilities == null) {
		throw new IndexOutOfBoundsException();
	}
	return (com.dalrotia.ocg.objectmodel.common.location.Location) possibilities.get(index);
}

/**
 * Index 0 is the only valid position on an absent list: addPossibilityAt(0, loc) creates the list,
 * while index 1 throws before anything is allocated.
 */
public void addPossibilityAt(int index, com.dalrotia.ocg.objectmodel.common.location.Location possibility) {
	if (possibilities == null) {
		if (index != 0) {
			throw new IndexOutOfBoundsException();
		}
		possibilities = new ArrayList();
	}
	possibilities.add(index, possibility);
}

public com.dalrotia.ocg.objectmodel.common.location.Location removePossibilityAt(int index) {
	if (possibilities == null) {
		throw new IndexOutOfBoundsException();
	}
	return (com.dalrotia.ocg.objectmodel.common.location.Location) possibilities.remove(index);
}

/**
 * A null comparator sorts by natural ordering, as Collections.sort defines.
 */
public void sortPossibilities(Comparator cmp) {
	if (possibilities == null) {
		return;
	}
	Collections.sort(possibilities, cmp);
}

public int getSystemsSize() {
	if (systems == null) {
		return 0;
	}
	return systems.size();
}

public boolean isSystemsEmpty() {
	if (systems == null) {
		return true;
	}
	return systems.isEmpty();
}

public void clearSystems() {
	if (systems == null) {
		return;
	}
	systems.clear();
}

public boolean containsSystem(com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath system) {
	if (systems == null) {
		return false;
	}
	return systems.contains(system);
}

public Iterator getSystemsIterator() {
	if (systems == null) {
		return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
	}
	return systems.iterator();
}

public boolean addSystem(com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath system) {
	if (systems == null) {
		systems = new ArrayList();
	}

	return systems.add(system);
}

public boolean removeSystem(com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath system) {
	if (systems == null) {
		return false;
	}

	return systems.remove(system);
}

public com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath getSystemAt(int index) {
	if (systems == null) {
		throw new IndexOutOfBoundsException();
	}
	return (com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath) systems.get(index);
}

/**
 * Same rule as addPossibilityAt: only index 0 is accepted while systems is null.
 */
public void addSystemAt(int index, com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath system) {
	if (systems == null) {
		if (index != 0) {
			throw new IndexOutOfBoundsException();
		}
		systems = new ArrayList();
	}
	systems.add(index, system);
}

public com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath removeSystemAt(int index) {
	if (systems == null) {
		throw new IndexOutOfBoundsException();
	}
	return (com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath) systems.remove(index);
}

public void sortSystems(Comparator cmp) {
	if (systems == null) {
		return;
	}
	Collections.sort(systems, cmp);
}

	/**
	 * A null visitor is ignored, and a false visit result skips the elements of both lists.
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (visitor.visit(this) == false) {
			return;
		}

		visitChildren(visitor);
	}


	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		super.visitChildren(visitor);
		// Elements are visited in list order, possibilities before systems, and null entries are
		// skipped.
		if (possibilities != null) {
			Iterator itPossibilities = possibilities.iterator();
			while (itPossibilities.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.common.location.Location) itPossibilities.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (systems != null) {
			Iterator itSystems = systems.iterator();
			while (itSystems.hasNext()) {
				com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath) itSystems.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}


	public Object clone() throws CloneNotSupportedException {
		SystemLocationDecoding copy = (SystemLocationDecoding) super.clone();

		// Copies each list through its own public clone method, found by reflection. For an
		// ArrayList this gives the copy new lists that share the same elements. Any failure, such
		// as a list type without a public clone, becomes CloneNotSupportedException.
		if (possibilities != null) {
			try {
				copy.possibilities = (List) possibilities.getClass().getMethod("clone", null).invoke(possibilities, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (systems != null) {
			try {
				copy.systems = (List) systems.getClass().getMethod("clone", null).invoke(systems, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if ((object instanceof SystemLocationDecoding) == false) {
			return false;
		}

		boolean eq = true;
		SystemLocationDecoding other = (SystemLocationDecoding) object;
		// A null list equals a null or empty list on the other side, e.g. null possibilities match
		// an empty ArrayList; otherwise List.equals compares the elements in order.
		if (possibilities == null) {
			eq = eq && (other.possibilities == null || other.possibilities.isEmpty());
		} else if (other.possibilities == null) {
			eq = eq && (possibilities == null || possibilities.isEmpty());
		} else {
			eq = eq && (possibilities.equals(other.possibilities));
		}
		if (systems == null) {
			eq = eq && (other.systems == null || other.systems.isEmpty());
		} else if (other.systems == null) {
			eq = eq && (systems == null || systems.isEmpty());
		} else {
			eq = eq && (systems.equals(other.systems));
		}

		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Empty lists add 0, as null ones do, which keeps hashCode consistent with equals treating
		// them alike.
		hc += possibilities == null || possibilities.isEmpty() ? 0 : possibilities.hashCode();
		hc += systems == null || systems.isEmpty() ? 0 : systems.hashCode();

		return hc;
	}


	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		// A set bit 0x01 means possibilities was null, and 0x02 means systems was null. A clear
		// bit means an int count and that many entries follow for that list.
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			// Entries are appended to any list already present; a new list is created only when
			// none exists.
			if (possibilities == null) {
				possibilities = new ArrayList();
			}
			int possibilitiesLength = in.readInt();
			for (int i = 0; i < possibilitiesLength; i++) {
				// A false flag stands for a null entry, kept as null so that positions match the
				// written list.
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.common.location.Location possibility = (com.dalrotia.ocg.objectmodel.common.location.Location) in.readObject();
					possibilities.add(possibility);
				} else {
					possibilities.add(null);
				}
			}
		} else {
			possibilities = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			if (systems == null) {
				systems = new ArrayList();
			}
			int systemsLength = in.readInt();
			for (int i = 0; i < systemsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath system = (com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath) in.readObject();
					systems.add(system);
				} else {
					systems.add(null);
				}
			}
		} else {
			systems = null;
		}
	}


	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		byte[] nullOrNotNull = new byte[1];

		// The mask must be written before any list data, because readExternal reads it first to
		// decide which sections follow.
		if (possibilities == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x01);
		}
		if (systems == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x02);
		}

		out.write(nullOrNotNull);

		if (possibilities != null) {
			out.writeInt(possibilities.size());
			Iterator it = possibilities.iterator();
			while (it.hasNext()) {
				com.dalrotia.ocg.objectmodel.common.location.Location possibility = (com.dalrotia.ocg.objectmodel.common.location.Location) it.next();
				// Each entry gets a presence flag so that null elements survive the round trip,
				// e.g. [a, null] writes 2, true, a, false.
				boolean b = possibility != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(possibility);
				}
			}
		}
		// Systems follow possibilities, the same order readExternal uses.
		if (systems != null) {
			out.writeInt(systems.size());
			Iterator it = systems.iterator();
			while (it.hasNext()) {
				com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath system = (com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath) it.next();
				boolean b = system != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(system);
				}
			}
		}
	}
}
