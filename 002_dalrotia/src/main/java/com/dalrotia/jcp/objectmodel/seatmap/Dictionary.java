/*
 * Holds three lazily created string-to-string maps (facility types, seat characteristics and seat
 * occupations), each served by the same set of accessors. While a map is still null, those
 * accessors treat it as empty. The put methods are the only accessors that create a map; every
 * other accessor returns 0, true, false, null or an empty iterator until then. Equality, hashing,
 * cloning and the readExternal/writeExternal pair all cover the three maps, and equals and
 * hashCode treat a null map and an empty map alike. readExternal must consume exactly the byte
 * layout that writeExternal produces, with the maps in the same order.
 */
package com.dalrotia.jcp.objectmodel.seatmap;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Dictionary extends EntityImpl implements Entity {

	/**
	 * The collection element facilityTypes.
	 */
	private Map facilityTypes;
	
	/**
	 * The collection element seatCharacteristics.
	 */
	private Map seatCharacteristics;
	
	/**
	 * The collection element seatOccupations.
	 */
	private Map seatOccupations;

	/**
	 * Get the child element count.
	 */
	public int getFacilityTypesSize() {
		// A null map means no facility type was ever put, so it counts as zero entries rather than
		// failing.
		if (facilityTypes == null) {
			return 0;
		}
		return facilityTypes.size();
	}

	/**
	 * Check if the collection is empty.
	 */
	public boolean isFacilityTypesEmpty() {
		if (facilityTypes == null) {
			return true;
		}
		return facilityTypes.isEmpty();
	}

	/**
	 * Remove all elements.
	 */
	public void clearFacilityTypes() {
		if (facilityTypes == null) {
			return;
		}
		facilityTypes.clear();
	}

	/**
	 * Check if the key is among the keys.
	 */
	public boolean containsFacilityType(String key) {
		if (facilityTypes == null) {
			return false;
		}
		return facilityTypes.containsKey(key);
	}

	/**
	 * Get all children values.
	 */
	public Iterator getFacilityTypesValuesIt() {
		if (facilityTypes == null) {
			// An iterator with no elements is returned in place of a map view, so callers can loop
			// without their own null check.
			return EmptyIterator.getInstance();
		}
		return facilityTypes.values().iterator();
	}

	/**
	 * Get all children keys.
	 */
	public Iterator getFacilityTypesKeysIt() {
		if (facilityTypes == null) {
			return EmptyIterator.getInstance();
		}
		return facilityTypes.keySet().iterator();
	}

	/**
	 * Get all children entries.
	 */
	public Iterator getFacilityTypesEntriesIt() {
		if (facilityTypes == null) {
			return EmptyIterator.getInstance();
		}
		// The entries come from a view of a HashMap, so their order is unspecified, and removing
		// through the iterator changes this dictionary.
		return facilityTypes.entrySet().iterator();
	}
	
	/**
	 * Get the child element for the given key (if any).
	 */
	public String getFacilityType(String key) {
		if (facilityTypes == null) {
			return null;
		}
		// Returns null both for an absent key and for a key mapped to null; containsFacilityType
		// tells the two cases apart.
		return (String) facilityTypes.get(key);
	}
	
	/**
	 * Add the child element.
	 */
	public String putFacilityType(String key, String facilityType) {
		if (facilityTypes == null) {
			// The map is created on the first put, and from then on the other accessors use it
			// instead of their null fallbacks. HashMap accepts null keys and values, so they are
			// stored too.
			facilityTypes = new HashMap();
		}
		// Returns the value previously stored under the key, or null if there was none.
		return (String) facilityTypes.put(key, facilityType);
	}
	
	/**
	 * Remove the child element for the given key (if any).
	 */
	public String removeFacilityType(String key) {
		if (facilityTypes == null) {
			return null;
		}
		// Removing the last entry leaves an empty map rather than null; equals and hashCode treat
		// both states alike.
		return (String) facilityTypes.remove(key);
	}

	/**
	 * Get the child element count.
	 */
	public int getSeatCharacteristicsSize() {
		// Same null-as-empty rule as the facility-type accessors, applied to the seat
		// characteristics map.
		if (seatCharacteristics == null) {
			return 0;
		}
		return seatCharacteristics.size();
	}

	/**
	 * Check if the collection is empty.
	 */
	public boolean isSeatCharacteristicsEmpty() {
		if (seatCharacteristics == null) {
			return true;
		}
		return seatCharacteristics.isEmpty();
	}

	/**
	 * Remove all elements.
	 */
	public void clearSeatCharacteristics() {
		if (seatCharacteristics == null) {
			return;
		}
		seatCharacteristics.clear();
	}

	/**
	 * Check if the key is among the keys.
	 */
	public boolean containsSeatCharacteristic(String key) {
		if (seatCharacteristics == null) {
			return false;
		}
		return seatCharacteristics.containsKey(key);
	}

	/**
	 * Get all children values.
	 */
	public Iterator getSeatCharacteristicsValuesIt() {
		if (seatCharacteristics == null) {
			return EmptyIterator.getInstance();
		}
		return seatCharacteristics.values().iterator();
	}

	/**
	 * Get all children keys.
	 */
	public Iterator getSeatCharacteristicsKeysIt() {
		if (seatCharacteristics == null) {
			return EmptyIterator.getInstance();
		}
		return seatCharacteristics.keySet().iterator();
	}

	/**
	 * Get all children entries.
	 */
	public Iterator getSeatCharacteristicsEntriesIt() {
		if (seatCharacteristics == null) {
			return EmptyIterator.getInstance();
		}
		return seatCharacteristics.entrySet().iterator();
	}
	
	/**
	 * Get the child element for the given key (if any).
	 */
	public String getSeatCharacteristic(String key) {
		if (seatCharacteristics == null) {
			return null;
		}
		return (String) seatCharacteristics.get(key);
	}
	
	/**
	 * Add the child element.
	 */
	public String putSeatCharacteristic(String key, String seatCharacteristic) {
		if (seatCharacteristics == null) {
			// As with facility types, only a put creates this map.
			seatCharacteristics = new HashMap();
		}
		return (String) seatCharacteristics.put(key, seatCharacteristic);
	}
	
	/**
	 * Remove the child element for the given key (if any).
	 */
	public String removeSeatCharacteristic(String key) {
		if (seatCharacteristics == null) {
			return null;
		}
		// Returns the removed value, or null when the key was absent or mapped to null.
		return (String) seatCharacteristics.remove(key);
	}

	/**
	 * Get the child element count.
	 */
	public int getSeatOccupationsSize() {
		// Same null-as-empty rule, applied to the seat occupations map.
		if (seatOccupations == null) {
			return 0;
		}
		return seatOccupations.size();
	}

	/**
	 * Check if the collection is empty.
	 */
	public boolean isSeatOccupationsEmpty() {
		if (seatOccupations == null) {
			return true;
		}
		return seatOccupations.isEmpty();
	}

	/**
	 * Remove all elements.
	 */
	public void clearSeatOccupations() {
		if (seatOccupations == null) {
			return;
		}
		seatOccupations.clear();
	}

	/**
	 * Check if the key is among the keys.
	 */
	public boolean containsSeatOccupation(String key) {
		if (seatOccupations == null) {
			return false;
		}
		return seatOccupations.containsKey(key);
	}

	/**
	 * Get all children values.
	 */
	public Iterator getSeatOccupationsValuesIt() {
		if (seatOccupations == null) {
			return EmptyIterator.getInstance();
		}
		return seatOccupations.values().iterator();
	}

	/**
	 * Get all children keys.
	 */
	public Iterator getSeatOccupationsKeysIt() {
		if (seatOccupations == null) {
			return EmptyIterator.getInstance();
		}
		return seatOccupations.keySet().iterator();
	}

	/**
	 * Get all children entries.
	 */
	public Iterator getSeatOccupationsEntriesIt() {
		if (seatOccupations == null) {
			return EmptyIterator.getInstance();
		}
		return seatOccupations.entrySet().iterator();
	}
	
	/**
	 * Get the child element for the given key (if any).
	 */
	public String getSeatOccupation(String key) {
		if (seatOccupations == null) {
			return null;
		}
		return (String) seatOccupations.get(key);
	}
	
	/**
	 * Add the child element.
	 */
	public String putSeatOccupation(String key, String seatOccupation) {
		if (seatOccupations == null) {
			// As with the other two maps, only a put creates this map.
			seatOccupations = new HashMap();
		}
		return (String) seatOccupations.put(key, seatOccupation);
	}
	
	/**
	 * Remove the child element for the given key (if any).
	 */
	public String removeSeatOccupation(String key) {
		if (seatOccupations == null) {
			return null;
		}
		return (String) seatOccupations.remove(key);
	}


	/**
	 * Accept a visitor.
	 */
	public void accept(Visitor visitor) {
		// A null visitor is ignored, and children are visited only when visit(this) returns true,
		// so a visitor can skip this subtree.
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Visit children.
	 */
	public void visitChildren(Visitor visitor) {
		// Only the superclass's children are visited; the entries of the three maps are plain
		// strings and are not passed to the visitor here.
		super.visitChildren(visitor);
	}	

	/**
	 * Create a copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		// Whatever super.clone() does with the maps, each non-null map is then replaced in the
		// copy by the result of that map's own public clone method. The method is called by
		// reflection because Map declares no clone. For the HashMap instances this class creates,
		// that clone copies the entries but shares the String keys and values, which cannot
		// change.
		Dictionary copy = (Dictionary) super.clone();
		if (this.facilityTypes != null) {
			try {
				copy.facilityTypes = (Map) facilityTypes.getClass().getMethod("clone", (Class[]) null).invoke(facilityTypes, (Object[]) null);
			} catch (Exception ex) {
				// Any reflection failure is rethrown as CloneNotSupportedException carrying only
				// the message, not the cause.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (this.seatCharacteristics != null) {
			try {
				copy.seatCharacteristics = (Map) seatCharacteristics.getClass().getMethod("clone", (Class[]) null).invoke(seatCharacteristics, (Object[]) null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (this.seatOccupations != null) {
			try {
				copy.seatOccupations = (Map) seatOccupations.getClass().getMethod("clone", (Class[]) null).invoke(seatOccupations, (Object[]) null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}
	
	/**
	 * Check equality.
	 */
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof Dictionary)) {
			return false;
		}
		boolean eq = true;
		Dictionary other = (Dictionary) object;
		// Only the three maps are compared, and a null map on one side equals a null or empty map
		// on the other. For example, a dictionary that never had a seat occupation put equals one
		// whose seat occupations were put and then cleared.
		if (this.facilityTypes == null) {
			eq = eq && ((other.facilityTypes == null) || other.facilityTypes.isEmpty());
		} else {
			if (other.facilityTypes == null) {
				// this.facilityTypes is known to be non-null here, so this reduces to whether it
				// is empty.
				eq = eq && ((this.facilityTypes == null) || this.facilityTypes.isEmpty());
			} else {
				// Both maps exist, so map equality decides, comparing entries regardless of
				// iteration order.
				eq = eq && this.facilityTypes.equals(other.facilityTypes);
			}
		}
		if (this.seatCharacteristics == null) {
			eq = eq && ((other.seatCharacteristics == null) || other.seatCharacteristics.isEmpty());
		} else {
			if (other.seatCharacteristics == null) {
				eq = eq && ((this.seatCharacteristics == null) || this.seatCharacteristics.isEmpty());
			} else {
				eq = eq && this.seatCharacteristics.equals(other.seatCharacteristics);
			}
		}
		if (this.seatOccupations == null) {
			eq = eq && ((other.seatOccupations == null) || other.seatOccupations.isEmpty());
		} else {
			if (other.seatOccupations == null) {
				eq = eq && ((this.seatOccupations == null) || this.seatOccupations.isEmpty());
			} else {
				eq = eq && this.seatOccupations.equals(other.seatOccupations);
			}
		}
		return eq;
	}
	
	/**
	 * Create a hash code.
	 */
	public int hashCode() {
		// Starts from a fixed seed and adds each map's hash. Null and empty maps both add 0, which
		// matches equals treating them as equal. Integer overflow simply wraps around.
		int hc = 314159;
		hc += (this.facilityTypes == null) || this.facilityTypes.isEmpty() ? 0 : this.facilityTypes.hashCode();
		hc += (this.seatCharacteristics == null) || this.seatCharacteristics.isEmpty() ? 0 : this.seatCharacteristics.hashCode();
		hc += (this.seatOccupations == null) || this.seatOccupations.isEmpty() ? 0 : this.seatOccupations.hashCode();
		return hc;
	}

	/**
	 * Deserialize.
	 */
	public void readExternal(ObjectInput	in) throws IOException, ClassNotFoundException {
		// One flag byte comes first: bit 1 set means facilityTypes was null, bit 2
		// seatCharacteristics, bit 4 seatOccupations. For example, a byte of 5 leaves only
		// seatCharacteristics to be read, as a count followed by its entries.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			if (facilityTypes == null) {
				this.facilityTypes = new HashMap();
			}
			String keyFacilityType;
			boolean bKey;
			String facilityType;
			boolean bVal;
			// Each entry follows as a boolean saying whether a key object comes next, the key if
			// present, and then the same pair for the value. A count of 0 leaves the map non-null.
			int facilityTypesLength = in.readInt();
			for (int i = 0; i < facilityTypesLength; i++) {
				bKey = in.readBoolean();
				if (bKey) {
					keyFacilityType = (String) in.readObject();
				} else {
					keyFacilityType = null;
				}

				bVal = in.readBoolean();
				if (bVal) {
					facilityType = (String) in.readObject();
				} else {
					facilityType = null;
				}

				facilityTypes.put(keyFacilityType, facilityType);
			}
		} else {
			// A set bit restores the null state, dropping any map this object held.
			this.facilityTypes = null;
		}
		// Bit 2 governs seatCharacteristics, in the same count-then-entries format.
		if ((nullOrNotNull[0] & 2) == 0) {
			if (seatCharacteristics == null) {
				this.seatCharacteristics = new HashMap();
			}
			String keySeatCharacteristic;
			boolean bKey;
			String seatCharacteristic;
			boolean bVal;
			int seatCharacteristicsLength = in.readInt();
			for (int i = 0; i < seatCharacteristicsLength; i++) {
				bKey = in.readBoolean();
				if (bKey) {
					keySeatCharacteristic = (String) in.readObject();
				} else {
					keySeatCharacteristic = null;
				}

				bVal = in.readBoolean();
				if (bVal) {
					seatCharacteristic = (String) in.readObject();
				} else {
					seatCharacteristic = null;
				}

				seatCharacteristics.put(keySeatCharacteristic, seatCharacteristic);
			}
		} else {
			this.seatCharacteristics = null;
		}
		// Bit 4 governs seatOccupations, which are read last to match writeExternal.
		if ((nullOrNotNull[0] & 4) == 0) {
			if (seatOccupations == null) {
				this.seatOccupations = new HashMap();
			}
			String keySeatOccupation;
			boolean bKey;
			String seatOccupation;
			boolean bVal;
			int seatOccupationsLength = in.readInt();
			for (int i = 0; i < seatOccupationsLength; i++) {
				bKey = in.readBoolean();
				if (bKey) {
					keySeatOccupation = (String) in.readObject();
				} else {
					keySeatOccupation = null;
				}

				bVal = in.readBoolean();
				if (bVal) {
					seatOccupation = (String) in.readObject();
				} else {
					seatOccupation = null;
				}

				seatOccupations.put(keySeatOccupation, seatOccupation);
			}
		} else {
			this.seatOccupations = null;
		}
	}


	/**
	 * Serialize.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Builds the flag byte that readExternal decodes first: all three maps null gives 7, none
		// null gives 0, and only facilityTypes null gives 1.
		byte[] nullOrNotNull = new byte[1];
		if (this.facilityTypes == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		}
		if (this.seatCharacteristics == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
		}
		if (this.seatOccupations == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 4);
		}
		// The flag byte must precede all map data, and the maps must follow in the order
		// readExternal reads them.
		out.write(nullOrNotNull);
		if (this.facilityTypes != null) {
			// This count tells readExternal how many entry records to read, so it must equal the
			// number of entries the loop below writes.
			out.writeInt(facilityTypes.size());
			String keyFacilityType;
			boolean bKey;
			String facilityType;
			boolean bVal;
			for (Iterator it = facilityTypes.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry) it.next();
				keyFacilityType = (String) entry.getKey();
				facilityType = (String) entry.getValue();
				// A null key or value is marked with false and not written; readExternal turns a
				// false flag back into null.
				bKey = keyFacilityType != null;
				out.writeBoolean(bKey);
				if (bKey) {
					out.writeObject(keyFacilityType);
				}
				bVal = facilityType != null;
				out.writeBoolean(bVal);
				if (bVal) {
					out.writeObject(facilityType);
				}
			}
		}
		// Written only when present, exactly as the flag byte announced.
		if (this.seatCharacteristics != null) {
			out.writeInt(seatCharacteristics.size());
			String keySeatCharacteristic;
			boolean bKey;
			String seatCharacteristic;
			boolean bVal;
			for (Iterator it = seatCharacteristics.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry) it.next();
				keySeatCharacteristic = (String) entry.getKey();
				seatCharacteristic = (String) entry.getValue();
				bKey = keySeatCharacteristic != null;
				out.writeBoolean(bKey);
				if (bKey) {
					out.writeObject(keySeatCharacteristic);
				}
				bVal = seatCharacteristic != null;
				out.writeBoolean(bVal);
				if (bVal) {
					out.writeObject(seatCharacteristic);
				}
			}
		}
		// Written last, matching the order in which readExternal reads the maps.
		if (this.seatOccupations != null) {
			out.writeInt(seatOccupations.size());
			String keySeatOccupation;
			boolean bKey;
			String seatOccupation;
			boolean bVal;
			for (Iterator it = seatOccupations.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry entry = (Map.Entry) it.next();
				keySeatOccupation = (String) entry.getKey();
				seatOccupation = (String) entry.getValue();
				bKey = keySeatOccupation != null;
				out.writeBoolean(bKey);
				if (bKey) {
					out.writeObject(keySeatOccupation);
				}
				bVal = seatOccupation != null;
				out.writeBoolean(bVal);
				if (bVal) {
					out.writeObject(seatOccupation);
				}
			}
		}
	}


}
