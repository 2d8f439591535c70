/*
 * Describes a place by a primary code descriptor with its code type and location type, optional
 * city, country and state descriptors, and an optional list of alternate LocationCoding entries.
 * The list is created only on the first add, and every list method treats a missing list as empty.
 * Visitors reach the alternate codes first and then the descriptors, while equality and hashing
 * look only at codeType, location and locationType. writeExternal and readExternal share a
 * two-byte null-flag header followed by the non-null fields in a fixed order.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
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

public class Location extends EntityImpl implements Entity {
	/**
	 * These code-system and location-type strings are not checked against codeType or locationType
	 * anywhere in this class.
	 */
	public static final String CODE_IATA = "IATA";

	public static final String CODE_RDP = "RDP";

	public static final String CODE_SNCF = "SNCF";
	
	public static final String CODE_UIC = "UIC";

	public static final String TYPE_AIRPORT = "A";

	public static final String TYPE_CITY = "C";

	public static final String TYPE_HELIPORT = "H";

	public static final String TYPE_TRAIN_CITY = "T";

	public static final String TYPE_TRAIN_STATION = "R";

	/**
	 * Holds LocationCoding entries and may contain nulls. It stays null until the first add, and
	 * readExternal sets it back to null when the stream flags it absent.
	 */
	private List alternateLocationCodes;

	private CodeDescriptor city = null;

	private String codeType = null;

	private CodeDescriptor country = null;

	private CodeDescriptor location = null;

	private CodeDescriptor locationType = null;

	private CodeDescriptor state = null;

	public int getAlternateLocationCodesSize() {
		if (alternateLocationCodes == null) {
			return 0;
		}
		return alternateLocationCodes.size();
	}

	public boolean isAlternateLocationCodesEmpty() {
		if (alternateLocationCodes == null) {
			return true;
		}
		return alternateLocationCodes.isEmpty();
	}

	public void clearAlternateLocationCodes() {
		if (alternateLocationCodes == null) {
			return;
		}
		alternateLocationCodes.clear();
	}

	public boolean containsAlternateLocationCode(LocationCoding alternateLocationCode) {
		if (alternateLocationCodes == null) {
			return false;
		}
		return alternateLocationCodes.contains(alternateLocationCode);
	}

	public Iterator getAlternateLocationCodesIterator() {
		if (alternateLocationCodes == null) {
			return EmptyIterator.getInstance();
		}
		return alternateLocationCodes.iterator();
	}

	public boolean addAlternateLocationCode(LocationCoding alternateLocationCode) {
		if (alternateLocationCodes == null) {
			alternateLocationCodes = new ArrayList();
		}
		return alternateLocationCodes.add(alternateLocationCode);
	}

	public boolean removeAlternateLocationCode(LocationCoding alternateLocationCode) {
		if (alternateLocationCodes == null) {
			return false;
		}
		return alternateLocationCodes.remove(alternateLocationCode);
	}

	/**
	 * With no list yet, any index throws, just as it would on an empty list.
	 */
	public LocationCoding getAlternateLocationCodeAt(int index) {
		if (alternateLocationCodes == null) {
			throw new IndexOutOfBoundsException();
		}
		return (LocationCoding) alternateLocationCodes.get(index);
	}

	/**
	 * On a missing list only index 0 is valid, as on an empty list. The list is created just
	 * before the insert, so a rejected index leaves the field null.
	 */
	public void addAlternateLocationCodeAt(int index, LocationCoding alternateLocationCode) {
		if (alternateLocationCodes == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			alternateLocationCodes = new ArrayList();
		}
		alternateLocationCodes.add(index, alternateLocationCode);
	}

	public LocationCoding removeAlternateLocationCodeAt(int index) {
		if (alternateLocationCodes == null) {
			throw new IndexOutOfBoundsException();
		}
		return (LocationCoding) alternateLocationCodes.remove(index);
	}

	/**
	 * Sorts in place; with no list there is nothing to sort and the comparator is never used.
	 */
	public void sortAlternateLocationCodes(Comparator cmp) {
		if (alternateLocationCodes == null) {
			return;
		}
		Collections.sort(alternateLocationCodes, cmp);
	}

	public CodeDescriptor getCity() {
		return city;
	}

	public void setCity(CodeDescriptor city) {
		this.city = city;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public CodeDescriptor getCountry() {
		return country;
	}

	public void setCountry(CodeDescriptor country) {
		this.country = country;
	}

	public CodeDescriptor getLocation() {
		return location;
	}

	public void setLocation(CodeDescriptor location) {
		this.location = location;
	}

	public CodeDescriptor getLocationType() {
		return locationType;
	}

	public void setLocationType(CodeDescriptor locationType) {
		this.locationType = locationType;
	}

	public CodeDescriptor getState() {
		return state;
	}

	public void setState(CodeDescriptor state) {
		this.state = state;
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (! visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * Null entries in the alternate list are skipped rather than passed to the visitor; after the
	 * list, the five descriptors are visited in declaration order.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (alternateLocationCodes != null) {
			Iterator itAlternateLocationCodes = alternateLocationCodes.iterator();
			while (itAlternateLocationCodes.hasNext()) {
				Visitable visitable = (LocationCoding) itAlternateLocationCodes.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (city != null) {
			city.accept(visitor);
		}
		if (country != null) {
			country.accept(visitor);
		}
		if (location != null) {
			location.accept(visitor);
		}
		if (locationType != null) {
			locationType.accept(visitor);
		}
		if (state != null) {
			state.accept(visitor);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		Location copy = (Location) super.clone();

		// The list is always an ArrayList created in this class. Calling its public clone
		// reflectively gives the copy its own list holding the same LocationCoding objects, so
		// adding to one list does not change the other. Any reflection failure is reported as
		// CloneNotSupportedException.
		if (alternateLocationCodes != null) {
			try {
				copy.alternateLocationCodes = (List) alternateLocationCodes.getClass().getMethod("clone", null).invoke(alternateLocationCodes, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// The descriptors themselves are shared between original and copy.
		copy.city = city;
		copy.country = country;
		copy.location = location;
		copy.locationType = locationType;
		copy.state = state;

		return copy;
	}

	/**
	 * Two locations with the same code, code type and location type are equal even if their city,
	 * country, state or alternate codes differ. hashCode uses the same three fields, so equal
	 * objects hash alike.
	 */
	public boolean equals(Object object) {
		if ((object == null) || ! (object instanceof Location)) {
			return false;
		}

		boolean eq = true;

		Location other = (Location) object;

		eq = eq && (codeType == null ? other.codeType == null : codeType.equals(other.codeType));
		eq = eq && (location == null ? other.location == null : location.equals(other.location));
		eq = eq && (locationType == null ? other.locationType == null : locationType.equals(other.locationType));

		return eq;
	}

	public int hashCode() {
		int hc = 314159;

		hc += codeType == null ? 0 : codeType.hashCode();
		hc += location == null ? 0 : location.hashCode();
		hc += locationType == null ? 0 : locationType.hashCode();

		return hc;
	}

	/**
	 * Reads both header bytes but consults only the second. Fields must be read in exactly the
	 * order writeExternal wrote them, because each readObject consumes the next object in the
	 * stream.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull;

		nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[1] & 1 << 0) == 0) {
			if (alternateLocationCodes == null) {
				alternateLocationCodes = new ArrayList();
			}
			// Each element is preceded by a boolean, so a list such as [coding, null] is read back
			// as two entries with the null kept in place.
			int alternateLocationCodesLength = in.readInt();
			for (int i = 0; i < alternateLocationCodesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					LocationCoding alternateLocationCode = (LocationCoding) in.readObject();
					alternateLocationCodes.add(alternateLocationCode);
				} else {
					alternateLocationCodes.add(null);
				}
			}
		} else {
			alternateLocationCodes = null;
		}
		if ((nullOrNotNull[1] & 1 << 1) == 0) {
			city = (CodeDescriptor) in.readObject();
		} else {
			city = null;
		}
		if ((nullOrNotNull[1] & 1 << 2) == 0) {
			codeType = (String) in.readObject();
		} else {
			codeType = null;
		}
		if ((nullOrNotNull[1] & 1 << 3) == 0) {
			country = (CodeDescriptor) in.readObject();
		} else {
			country = null;
		}
		if ((nullOrNotNull[1] & 1 << 4) == 0) {
			location = (CodeDescriptor) in.readObject();
		} else {
			location = null;
		}
		if ((nullOrNotNull[1] & 1 << 5) == 0) {
			locationType = (CodeDescriptor) in.readObject();
		} else {
			locationType = null;
		}
		if ((nullOrNotNull[1] & 1 << 6) == 0) {
			state = (CodeDescriptor) in.readObject();
		} else {
			state = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull;

		// Byte 0 has one bit per class constant; those constants are non-null literals, so the
		// byte is always written as zero.
		nullOrNotNull = new byte[2];
		if (CODE_IATA == null) {
			nullOrNotNull[0] |= 1 << 0;
		}
		if (CODE_RDP == null) {
			nullOrNotNull[0] |= 1 << 1;
		}
		if (CODE_SNCF == null) {
			nullOrNotNull[0] |= 1 << 2;
		}
		if (CODE_UIC == null) {
			nullOrNotNull[0] |= 1 << 3;
		}
		if (TYPE_AIRPORT == null) {
			nullOrNotNull[0] |= 1 << 4;
		}
		if (TYPE_CITY == null) {
			nullOrNotNull[0] |= 1 << 5;
		}
		if (TYPE_TRAIN_CITY == null) {
			nullOrNotNull[0] |= 1 << 6;
		}
		if (TYPE_TRAIN_STATION == null) {
			nullOrNotNull[0] |= 1 << 7;
		}
		// Byte 1 flags nulls for the list and the six fields in bit order 0 to 6. For example,
		// with only location and locationType set, the null list, city, codeType, country and
		// state give 1+2+4+8+64 = 0x4F.
		if (alternateLocationCodes == null) {
			nullOrNotNull[1] |= 1 << 0;
		}
		if (city == null) {
			nullOrNotNull[1] |= 1 << 1;
		}
		if (codeType == null) {
			nullOrNotNull[1] |= 1 << 2;
		}
		if (country == null) {
			nullOrNotNull[1] |= 1 << 3;
		}
		if (location == null) {
			nullOrNotNull[1] |= 1 << 4;
		}
		if (locationType == null) {
			nullOrNotNull[1] |= 1 << 5;
		}
		if (state == null) {
			nullOrNotNull[1] |= 1 << 6;
		}
		out.write(nullOrNotNull);
		// The list is written as its size, then, for each element, a presence boolean and, when
		// present, the object.
		if (alternateLocationCodes != null) {
			out.writeInt(alternateLocationCodes.size());
			Iterator it = alternateLocationCodes.iterator();
			while (it.hasNext()) {
				LocationCoding alternateLocationCode = (LocationCoding) it.next();
				boolean b = alternateLocationCode != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(alternateLocationCode);
				}
			}
		}
		if (city != null) {
			out.writeObject(city);
		}
		if (codeType != null) {
			out.writeObject(codeType);
		}
		if (country != null) {
			out.writeObject(country);
		}
		if (location != null) {
			out.writeObject(location);
		}
		if (locationType != null) {
			out.writeObject(locationType);
		}
		if (state != null) {
			out.writeObject(state);
		}
	}
}
