/*
 * Groups an area code, a geocode and a Location into one entity that a Visitor can walk and that
 * can be cloned, compared and written to or read from an object stream. accept hands this object
 * to the visitor and, unless the visitor returns false, descends into the three parts in the order
 * area, geocode, location. writeExternal and readExternal share one layout: a header byte with one
 * bit per null field, then only the non-null fields in that same order. The two methods must
 * therefore change together.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LocalServiceLocation extends EntityImpl implements Entity {
	private CodeDescriptor area = null;

	private GeoCode geocode = null;

	private Location location = null;

	public CodeDescriptor getArea() {
		return area;
	}

	public void setArea(CodeDescriptor area) {
		this.area = area;
	}

	public GeoCode getGeocode() {
		return geocode;
	}

	public void setGeocode(GeoCode geocode) {
		this.geocode = geocode;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (! visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);

		if (area != null) {
			area.accept(visitor);
		}
		if (geocode != null) {
			geocode.accept(visitor);
		}
		if (location != null) {
			location.accept(visitor);
		}
	}

	/**
	 * The copy shares the same area, geocode and location instances as this object; none of them
	 * is cloned here.
	 */
	public Object clone() throws CloneNotSupportedException {
		LocalServiceLocation copy = (LocalServiceLocation) super.clone();

		copy.area = area;
		copy.geocode = geocode;
		copy.location = location;

		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || ! (object instanceof LocalServiceLocation)) {
			return false;
		}

		boolean eq = true;

		LocalServiceLocation other = (LocalServiceLocation) object;

		eq = eq && (area == null ? other.area == null : area.equals(other.area));
		eq = eq && (geocode == null ? other.geocode == null : geocode.equals(other.geocode));
		eq = eq && (location == null ? other.location == null : location.equals(other.location));

		return eq;
	}

	/**
	 * Adds each non-null field's hash to a fixed seed, so an object with all three fields null
	 * hashes to 314159; int overflow simply wraps.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += area == null ? 0 : area.hashCode();
		hc += geocode == null ? 0 : geocode.hashCode();
		hc += location == null ? 0 : location.hashCode();

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull;

		nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1 << 0) == 0) {
			area = (CodeDescriptor) in.readObject();
		} else {
			area = null;
		}
		if ((nullOrNotNull[0] & 1 << 1) == 0) {
			geocode = (GeoCode) in.readObject();
		} else {
			geocode = null;
		}
		if ((nullOrNotNull[0] & 1 << 2) == 0) {
			location = (Location) in.readObject();
		} else {
			location = null;
		}
	}

	/**
	 * Bit 0 marks a null area, bit 1 a null geocode and bit 2 a null location. For example, a null
	 * area with the other two set gives header 0x01, followed by two objects.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull;

		nullOrNotNull = new byte[1];
		if (area == null) {
			nullOrNotNull[0] |= 1 << 0;
		}
		if (geocode == null) {
			nullOrNotNull[0] |= 1 << 1;
		}
		if (location == null) {
			nullOrNotNull[0] |= 1 << 2;
		}
		out.write(nullOrNotNull);
		if (area != null) {
			out.writeObject(area);
		}
		if (geocode != null) {
			out.writeObject(geocode);
		}
		if (location != null) {
			out.writeObject(location);
		}
	}
}
