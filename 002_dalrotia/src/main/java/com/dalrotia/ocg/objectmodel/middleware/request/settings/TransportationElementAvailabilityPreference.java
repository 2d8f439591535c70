package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.location.Location;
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

/**
 * Transportation element availability preferences.
 */
public class TransportationElementAvailabilityPreference
	extends TransportationAvailabilityPreference
	implements ElementAvailabilityPreference {

	/**
	 * Ancillary service preferences
	 */
	private List ancillaryServicePreferences;

	/**
	 * Returns the ancillary service preferences size.
	 */
	public int getAncillaryServicePreferencesSize() {
		// Each list is created only on first add or read, so a null list stands for an empty one
		// throughout this class.
		if (ancillaryServicePreferences == null) return 0;
		return ancillaryServicePreferences.size();
	}

	/**
	 * Returns true if the collection is empty.
	 * 
	 * @return boolean
	 */
	public boolean isAncillaryServicePreferencesEmpty() {
		if (ancillaryServicePreferences == null) return true;
		return ancillaryServicePreferences.isEmpty();
	}

	/**
	 * Clears the collection.
	 */
	public void clearAncillaryServicePreferences() {
		if (ancillaryServicePreferences == null) return;
		ancillaryServicePreferences.clear();
	}

	/**
	 * Returns true if the collection contains the specified element.
	 * 
	 * @param ancillaryServicePreference com.dalrotia.ocg.objectmodel.middleware.request.settings.AncillaryServicePreference
	 * @return boolean
	 */
	public boolean containsAncillaryServicePreference(AncillaryServicePreference ancillaryServicePreference) {
		if (ancillaryServicePreferences == null) return false;
		return ancillaryServicePreferences.contains(ancillaryServicePreference);
	}

	/**
	 * Returns an iterator over the elements in this collection.
	 * 
	 * @return Iterator
	 */
	public Iterator getAncillaryServicePreferencesIterator() {
		if (ancillaryServicePreferences == null) return EmptyIterator.getInstance();
		return ancillaryServicePreferences.iterator();
	}

	/**
	 * Adds the specified element to this collection.
	 * 
	 * @param ancillaryServicePreference com.dalrotia.ocg.objectmodel.middleware.request.settings.AncillaryServicePreference
	 * @return boolean
	 */
	public boolean addAncillaryServicePreference(AncillaryServicePreference ancillaryServicePreference) {
		// Creates the list on first add; later adds append to it.
		if (ancillaryServicePreferences == null)
			ancillaryServicePreferences = new ArrayList();
		return ancillaryServicePreferences.add(ancillaryServicePreference);
	}

	/**
	 * Removes the specified element from this collection.
	 * 
	 * @param ancillaryServicePreference com.dalrotia.ocg.objectmodel.middleware.request.settings.AncillaryServicePreference
	 * @return boolean
	 */
	public boolean removeAncillaryServicePreference(AncillaryServicePreference ancillaryServicePreference) {
		if (ancillaryServicePreferences == null) return false;
		return ancillaryServicePreferences.remove(ancillaryServicePreference);
	}

	/**
	 * Returns the element at the specified index.
	 * 
	 * @param index the index from which the item is returned
	 * @return AncillaryServicePreference
	 */
	public AncillaryServicePreference getAncillaryServicePreferenceAt(int index) {
		// A list that was never created has no valid index, so this throws the same exception an
		// empty list would.
		if (ancillaryServicePreferences == null)
			throw new IndexOutOfBoundsException();
		return (AncillaryServicePreference)ancillaryServicePreferences.get(index);
	}

	/**
	 * Adds the specified element to this collection at the indicated index.
	 * 
	 * @param index the index at which the item is added
	 * @param ancillaryServicePreference com.dalrotia.ocg.objectmodel.middleware.request.settings.AncillaryServicePreference
	 */
	public void addAncillaryServicePreferenceAt(int index, AncillaryServicePreference ancillaryServicePreference) {
		// On a list not yet created, only index 0 is a valid insertion point, the same bound an
		// empty ArrayList applies; any other index throws before the list is created.
		if (ancillaryServicePreferences == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			ancillaryServicePreferences = new ArrayList();
		}
		ancillaryServicePreferences.add(index, ancillaryServicePreference);
	}

	/**
	 * Removes the element from this collection at the indicated index.
	 * 
	 * @param index the index at which the item is removed
	 * @return AncillaryServicePreference
	 */
	public AncillaryServicePreference removeAncillaryServicePreferenceAt(int index) {
		if (ancillaryServicePreferences == null)
			throw new IndexOutOfBoundsException();
		return (AncillaryServicePreference)ancillaryServicePreferences.remove(index);
	}

	/**
	 * Sorts the elements in this collection.
	 * 
	 * @param cmp the comparator used to order the elements
	 */
	public void sortAncillaryServicePreferences(Comparator cmp) {
		// With a null list there is nothing to sort, and the comparator is never called.
		if (ancillaryServicePreferences == null) return;
		Collections.sort(ancillaryServicePreferences, cmp);
	}

	/**
	 * Connection type
	 */
	private ConnectionTypeEnum connectionType;

	/**
	 * Returns the connectionType.
	 * 
	 * @return ConnectionTypeEnum
	 */
	public ConnectionTypeEnum getConnectionType() {
		return connectionType;
	}

	/**
	 * Sets the connectionType.
	 * 
	 * @param connectionType the connectionType to set
	 */
	public void setConnectionType(ConnectionTypeEnum connectionType) {
		this.connectionType = connectionType;
	}

	/**
	 * Excluded locations
	 */
	private List excludedLocations;

	/**
	 * Returns the excluded locations size.
	 */
	public int getExcludedLocationsSize() {
		if (excludedLocations == null) return 0;
		return excludedLocations.size();
	}

	/**
	 * Returns true if the collection is empty.
	 * 
	 * @return boolean
	 */
	public boolean isExcludedLocationsEmpty() {
		if (excludedLocations == null) return true;
		return excludedLocations.isEmpty();
	}

	/**
	 * Clears the collection.
	 */
	public void clearExcludedLocations() {
		if (excludedLocations == null) return;
		excludedLocations.clear();
	}

	/**
	 * Returns true if the collection contains the specified element.
	 * 
	 * @param excludedLocation com.dalrotia.ocg.objectmodel.common.location.Location
	 * @return boolean
	 */
	public boolean containsExcludedLocation(Location excludedLocation) {
		if (excludedLocations == null) return false;
		return excludedLocations.contains(excludedLocation);
	}

	/**
	 * Returns an iterator over the elements in this collection.
	 * 
	 * @return Iterator
	 */
	public Iterator getExcludedLocationsIterator() {
		if (excludedLocations == null) return EmptyIterator.getInstance();
		return excludedLocations.iterator();
	}

	/**
	 * Adds the specified element to this collection.
	 * 
	 * @param excludedLocation com.dalrotia.ocg.objectmodel.common.location.Location
	 * @return boolean
	 */
	public boolean addExcludedLocation(Location excludedLocation) {
		if (excludedLocations == null)
			excludedLocations = new ArrayList();
		return excludedLocations.add(excludedLocation);
	}

	/**
	 * Removes the specified element from this collection.
	 * 
	 * @param excludedLocation com.dalrotia.ocg.objectmodel.common.location.Location
	 * @return boolean
	 */
	public boolean removeExcludedLocation(Location excludedLocation) {
		if (excludedLocations == null) return false;
		return excludedLocations.remove(excludedLocation);
	}

	/**
	 * Returns the element at the specified index.
	 * 
	 * @param index the index from which the item is returned
	 * @return Location
	 */
	public Location getExcludedLocationAt(int index) {
		if (excludedLocations == null)
			throw new IndexOutOfBoundsException();
		return (Location)excludedLocations.get(index);
	}

	/**
	 * Adds the specified element to this collection at the indicated index.
	 * 
	 * @param index the index at which the item is added
	 * @param excludedLocation com.dalrotia.ocg.objectmodel.common.location.Location
	 */
	public void addExcludedLocationAt(int index, Location excludedLocation) {
		if (excludedLocations == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			excludedLocations = new ArrayList();
		}
		excludedLocations.add(index, excludedLocation);
	}

	/**
	 * Removes the element from this collection at the indicated index.
	 * 
	 * @param index the index at which the item is removed
	 * @return Location
	 */
	public Location removeExcludedLocationAt(int index) {
		if (excludedLocations == null)
			throw new IndexOutOfBoundsException();
		return (Location)excludedLocations.remove(index);
	}

	/**
	 * Sorts the elements in this collection.
	 * 
	 * @param cmp the comparator used to order the elements
	 */
	public void sortExcludedLocations(Comparator cmp) {
		if (excludedLocations == null) return;
		Collections.sort(excludedLocations, cmp);
	}

	/**
	 * Included locations
	 */
	private List includedLocations;

	/**
	 * Returns the included locations size.
	 */
	public int getIncludedLocationsSize() {
		if (includedLocations == null) return 0;
		return includedLocations.size();
	}

	/**
	 * Returns true if the collection is empty.
	 * 
	 * @return boolean
	 */
	public boolean isIncludedLocationsEmpty() {
		if (includedLocations == null) return true;
		return includedLocations.isEmpty();
	}

	/**
	 * Clears the collection.
	 */
	public void clearIncludedLocations() {
		if (includedLocations == null) return;
		includedLocations.clear();
	}

	/**
	 * Returns true if the collection contains the specified element.
	 * 
	 * @param includedLocation com.dalrotia.ocg.objectmodel.common.location.Location
	 * @return boolean
	 */
	public boolean containsIncludedLocation(Location includedLocation) {
		if (includedLocations == null) return false;
		return includedLocations.contains(includedLocation);
	}

	/**
	 * Returns an iterator over the elements in this collection.
	 * 
	 * @return Iterator
	 */
	public Iterator getIncludedLocationsIterator() {
		if (includedLocations == null) return EmptyIterator.getInstance();
		return includedLocations.iterator();
	}

	/**
	 * Adds the specified element to this collection.
	 * 
	 * @param includedLocation com.dalrotia.ocg.objectmodel.common.location.Location
	 * @return boolean
	 */
	public boolean addIncludedLocation(Location includedLocation) {
		if (includedLocations == null)
			includedLocations = new ArrayList();
		return includedLocations.add(includedLocation);
	}

	/**
	 * Removes the specified element from this collection.
	 * 
	 * @param includedLocation com.dalrotia.ocg.objectmodel.common.location.Location
	 * @return boolean
	 */
	public boolean removeIncludedLocation(Location includedLocation) {
		if (includedLocations == null) return false;
		return includedLocations.remove(includedLocation);
	}

	/**
	 * Returns the element at the specified index.
	 * 
	 * @param index the index from which the item is returned
	 * @return Location
	 */
	public Location getIncludedLocationAt(int index) {
		if (includedLocations == null)
			throw new IndexOutOfBoundsException();
		return (Location)includedLocations.get(index);
	}

	/**
	 * Adds the specified element to this collection at the indicated index.
	 * 
	 * @param index the index at which the item is added
	 * @param includedLocation com.dalrotia.ocg.objectmodel.common.location.Location
	 */
	public void addIncludedLocationAt(int index, Location includedLocation) {
		if (includedLocations == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			includedLocations = new ArrayList();
		}
		includedLocations.add(index, includedLocation);
	}

	/**
	 * Removes the element from this collection at the indicated index.
	 * 
	 * @param index the index at which the item is removed
	 * @return Location
	 */
	public Location removeIncludedLocationAt(int index) {
		if (includedLocations == null)
			throw new IndexOutOfBoundsException();
		return (Location)includedLocations.remove(index);
	}

	/**
	 * Sorts the elements in this collection.
	 * 
	 * @param cmp the comparator used to order the elements
	 */
	public void sortIncludedLocations(Comparator cmp) {
		if (includedLocations == null) return;
		Collections.sort(includedLocations, cmp);
	}

	/**
	 * Accept visitor
	 * 
	 * @param visitor com.dalrotia.ocg.objectmodel.util.Visitor
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		// A false return from the visitor stops the walk at this node, so none of its lists are
		// visited.
		boolean visitChildren = visitor.visit(this);
		if (!visitChildren) return;
		visitChildren(visitor);
	}

	/**
	 * Visit children
	 * 
	 * @param visitor com.dalrotia.ocg.objectmodel.util.Visitor
	 */
	public void visitChildren(Visitor visitor) {
		// Superclass children are visited first, then ancillary service preferences, excluded
		// locations and included locations, in that order.
		super.visitChildren(visitor);

		// accept on ancillaryServicePreferences
		if (ancillaryServicePreferences != null) { // check nullity before iterate
			Iterator itAncillaryServicePreferences = ancillaryServicePreferences.iterator();
			while (itAncillaryServicePreferences.hasNext()) {
					// Lists may hold null entries (readExternal adds them for absent elements), so
					// nulls are skipped here rather than visited.
					Visitable visitable = (AncillaryServicePreference) itAncillaryServicePreferences.next();
					if (visitable != null)
						visitable.accept(visitor);
			}
		}

		// accept on excludedLocations
		if (excludedLocations != null) { // check nullity before iterate
			Iterator itExcludedLocations = excludedLocations.iterator();
			while (itExcludedLocations.hasNext()) {
					Visitable visitable = (Location) itExcludedLocations.next();
					if (visitable != null)
						visitable.accept(visitor);
			}
		}
		// accept on includedLocations
		if (includedLocations != null) { // check nullity before iterate
			Iterator itIncludedLocations = includedLocations.iterator();
			while (itIncludedLocations.hasNext()) {
					Visitable visitable = (Location) itIncludedLocations.next();
					if (visitable != null)
						visitable.accept(visitor);
			}
		}
	}

	/**
	 * Returns a clone of this instance.
	 * 
	 * @return Object
	 * @exception CloneNotSupportedException if one or more fields cannot be cloned
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() leaves the copy sharing this instance's lists; each non-null list is
		// replaced below by its own clone so adding or removing on one instance does not affect
		// the other. Elements stay shared.
		TransportationElementAvailabilityPreference c = (TransportationElementAvailabilityPreference)super.clone();

		// Clone ancillary service preferences
		if(ancillaryServicePreferences != null){
			try {
				// The list's public clone is called by reflection. Any failure, such as a list
				// type with no public clone, becomes CloneNotSupportedException carrying only the
				// message.
				c.ancillaryServicePreferences = (List)ancillaryServicePreferences.getClass().getMethod("clone").invoke(ancillaryServicePreferences);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// Clone connection type
		c.connectionType = connectionType;
		
		// Clone excluded locations
		if(excludedLocations != null){
			try {
				c.excludedLocations = (List)excludedLocations.getClass().getMethod("clone").invoke(excludedLocations);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// Clone included locations
		if(includedLocations != null){
			try {
				c.includedLocations = (List)includedLocations.getClass().getMethod("clone").invoke(includedLocations);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return c;
	}

	/**
	 * Implements basic equality. Two objects are considered to be equal they have the same type and the same attribute values. Subclasses may override this
	 * method in order to implement a different equality methodology
	 * 
	 * @param object Object
	 * @return boolean
	 */
	public boolean equals(Object object) {
		// A null list and an empty list compare as equal, so an instance that never had an element
		// added equals one whose list was cleared.
		if (object == null) return false;
		if (!(object instanceof TransportationElementAvailabilityPreference)) return false;
		boolean eq = super.equals(object);
		TransportationElementAvailabilityPreference other = (TransportationElementAvailabilityPreference)object;
		// compares ancillary service preferences
		if (ancillaryServicePreferences == null){ 
			// Here this list is null, so equality needs the other list to be null or empty.
			eq = eq && (other.ancillaryServicePreferences == null || other.ancillaryServicePreferences.isEmpty()); 
		} else if (other.ancillaryServicePreferences == null){ 
			eq = eq && (ancillaryServicePreferences == null || ancillaryServicePreferences.isEmpty()); 
		} else {
			// Both lists exist, so List.equals decides, which compares order as well as content.
			eq = eq && ancillaryServicePreferences.equals(other.ancillaryServicePreferences);
		}
		// compares connection type
		eq = eq && (connectionType == null ? other.connectionType == null : connectionType.equals(other.connectionType));
		// compares excluded locations
		if (excludedLocations == null){ 
			eq = eq && (other.excludedLocations == null || other.excludedLocations.isEmpty()); 
		} else if (other.excludedLocations == null){ 
			eq = eq && (excludedLocations == null || excludedLocations.isEmpty() ); 
		} else {
			eq = eq && excludedLocations.equals(other.excludedLocations);
		}
		// compares included locations
		if (includedLocations == null){ 
			eq = eq && (other.includedLocations == null || other.includedLocations.isEmpty()); 
		} else if (other.includedLocations == null){ 
			eq = eq && (includedLocations == null || includedLocations.isEmpty()); 
		} else {
			eq = eq && includedLocations.equals(other.includedLocations);
		}
		return eq;
	}

	/**
	 * Returns a hash value for this instance.
	 * 
	 * @return int
	 */
	public int hashCode() {
		// The hash is a sum of field hashes. A null or empty list adds 0. The isEmpty check is
		// needed because an empty List hashes to 1, so without it a null list (0) and an empty
		// list (1) would hash differently while equals treats them as equal.
		int hc = super.hashCode();
		hc += ancillaryServicePreferences == null || ancillaryServicePreferences.isEmpty() ? 0 : ancillaryServicePreferences.hashCode();
		hc += connectionType == null ? 0 : connectionType.hashCode();
		hc += excludedLocations == null || excludedLocations.isEmpty() ? 0 : excludedLocations.hashCode();
		hc += includedLocations == null || includedLocations.isEmpty() ? 0 : includedLocations.hashCode();
		return hc;
	}

	/**
	 * Reads the layout that writeExternal writes: superclass data, one flag byte, then each
	 * non-null field in the order ancillary service preferences, connection type, excluded
	 * locations, included locations. Both methods must change together.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Read ancillary service preferences
		if ((nullOrNotNull[0] & 0x1) == 0) {
			// An existing list is reused, so elements read here are appended after any it already
			// holds.
			if (ancillaryServicePreferences == null) ancillaryServicePreferences = new ArrayList();
			// The element count comes first. A count of zero or less reads no elements but still
			// leaves an empty list, not null.
			int ancillaryServicePreferencesLength = in.readInt();
			for (int i = 0; i < ancillaryServicePreferencesLength; i++) {
				// Each element has a presence flag, so null entries written out are restored as
				// null entries in the same positions.
				boolean b = in.readBoolean();
				if (b) {
					AncillaryServicePreference ancillaryServicePreference = (AncillaryServicePreference)in.readObject();
					ancillaryServicePreferences.add(ancillaryServicePreference);
				} else {
					ancillaryServicePreferences.add(null);
				}
			}
		} else {
			ancillaryServicePreferences = null;
		}

		// Read connection type
		if ((nullOrNotNull[0] & 0x2) == 0) {
			// The connection type is stored by constant name, so renaming a constant stops streams
			// written under the old name from resolving.
			connectionType = ConnectionTypeEnum.valueOf(in.readUTF());
		} else {
			connectionType = null;
		}

		// Read excluded locations
		if ((nullOrNotNull[0] & 0x4) == 0) {
			if (excludedLocations == null) excludedLocations = new ArrayList();
			int excludedLocationsLength = in.readInt();
			for (int i = 0; i < excludedLocationsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					Location excludedLocation = (Location)in.readObject();
					excludedLocations.add(excludedLocation);
				} else {
					excludedLocations.add(null);
				}
			}
		} else {
			excludedLocations = null;
		}

		// Read included locations
		if ((nullOrNotNull[0] & 0x8) == 0) {
			if (includedLocations == null) includedLocations = new ArrayList();
			int includedLocationsLength = in.readInt();
			for (int i = 0; i < includedLocationsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					Location includedLocation = (Location)in.readObject();
					includedLocations.add(includedLocation);
				} else {
					includedLocations.add(null);
				}
			}
		} else {
			includedLocations = null;
		}
	}

	/**
	 * Layout: superclass data, a flag byte with a bit set for each null field, then the non-null
	 * fields in flag order. For example, with the connection type and included locations null and
	 * the other two lists present, the byte is 0x2 | 0x8 = 0x0A, followed by both lists' data.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// Analyse ancillary service preferences
		if (ancillaryServicePreferences == null) {
			nullOrNotNull[0] |= 0x1;
		}

		// Analyse connection type
		if (connectionType == null) {
			nullOrNotNull[0] |= 0x2;
		}

		// Analyse excluded locations
		if (excludedLocations == null) {
			nullOrNotNull[0] |= 0x4;
		}

		// Analyse included locations
		if (includedLocations == null) {
			nullOrNotNull[0] |= 0x8;
		}
		// Write analyses
		out.write(nullOrNotNull);

		// Write ancillary service preferences
		if (ancillaryServicePreferences != null) {
			// The size is written before the elements, then each element is written as a presence
			// boolean plus the object only when the element is non-null.
			out.writeInt(ancillaryServicePreferences.size());
			Iterator it = ancillaryServicePreferences.iterator();
			while (it.hasNext()) {
				AncillaryServicePreference ancillaryServicePreference = (AncillaryServicePreference)it.next();
				boolean b = ancillaryServicePreference != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(ancillaryServicePreference);
			}
		}

		// Write connection type
		if (connectionType != null) {
			// Only the constant name is written; readExternal resolves it with
			// ConnectionTypeEnum.valueOf.
			out.writeUTF(connectionType.name());
		}

		// Write excluded locations 
		if (excludedLocations != null) {
			out.writeInt(excludedLocations.size());
			Iterator it = excludedLocations.iterator();
			while (it.hasNext()) {
				Location location = (Location)it.next();
				boolean b = location != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(location);
			}
		}

		// Write included locations 
		if (includedLocations != null) {
			out.writeInt(includedLocations.size());
			Iterator it = includedLocations.iterator();
			while (it.hasNext()) {
				Location location = (Location)it.next();
				boolean b = location != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(location);
			}
		}
	}
}
