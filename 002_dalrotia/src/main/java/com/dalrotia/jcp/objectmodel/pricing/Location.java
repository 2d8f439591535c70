/*
 * Holds a pair of string codes as a visitable entity with value-based equals and hashCode. Its
 * externalized form is a one-byte mask, in which bits 1 and 2 mark a null cityCode and
 * locationCode, followed by only the non-null strings.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Location extends EntityImpl implements Entity {

	private String cityCode;
	private String locationCode;

	/**
	 * @return the cityCode
	 */
	public String getCityCode() {
		return cityCode;
	}
	/**
	 * @param cityCode the cityCode to set
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	/**
	 * @return the locationCode
	 */
	public String getLocationCode() {
		return locationCode;
	}
	/**
	 * @param locationCode the locationCode to set
	 */
	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}
	/**
	 * Visits this object and descends only if visit returns true; a null visitor does nothing.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (! visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	/**
	 * The base class copy is enough, since both fields are immutable Strings.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object object) {
		if ((object != null) && (object instanceof Location)) {
			boolean eq = true;
			Location other = (Location)object;
			eq = eq && ((cityCode == null) ? (other.cityCode == null) :
				(cityCode.equals(other.cityCode)));
			eq = eq && ((locationCode == null) ? (other.locationCode == null) :
				(locationCode.equals(other.locationCode)));
			return eq;
		}
		return false;
	}

	/**
	 * Sums the string hashes onto the seed; with both fields null the result is 314159.
	 */
	public int hashCode() {
		int hc = 314159;
		hc += (cityCode == null) ? 0 : cityCode.hashCode();
		hc += (locationCode == null) ? 0 : locationCode.hashCode();
		return hc;
	}

	/**
	 * Must read the fields in the order writeExternal writes them; for example, a mask of 1 means
	 * cityCode was omitted, so the next object read is locationCode.
	 */
	public void readExternal(ObjectInput in)	throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			cityCode = (String)in.readObject();
		} else {
			cityCode = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			locationCode = (String)in.readObject();
		} else {
			locationCode = null;
		}
	}

	public void writeExternal(ObjectOutput out)	throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (cityCode == null)
			nullOrNotNull[0] |= 1;
		if (locationCode == null)
			nullOrNotNull[0] |= 2;
		out.write(nullOrNotNull);
		if (cityCode != null) {
			out.writeObject(cityCode);
		}
		if (locationCode != null) {
			out.writeObject(locationCode);
		}
	}


}
