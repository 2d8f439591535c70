/*
 * Holds an airline code, a description and an array of strings, and compares and hashes elements
 * by those three values only. writeExternal and readExternal carry the same three values plus an
 * optional OsiElementMetadataHolder, which OsiElementMetadataHolder.getMetaHolder creates and
 * attaches on first request. The stream starts with one flag byte marking the null fields, then
 * holds each non-null value in a fixed order. accept passes the element to a Visitor and then
 * walks its children through EntityImpl.
 */
package com.dalrotia.jcp.objectmodel.air;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public class OsiElement extends EntityImpl {
	
	// Attributes

	private String airlineCode;
	private String description;
	/**
	 * Compared with Arrays.equals, so two elements holding distinct arrays with the same strings
	 * in the same order are equal.
	 */
	private String[] paxAssoList;
	
	// Entity Metadata Holder

	protected OsiElementMetadataHolder osiElementMetadataHolder;

	// Getters and Setters

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String[] getPaxAssoList() {
		return paxAssoList;
	}

	public void setPaxAssoList(String[] paxAssoList) {
		this.paxAssoList = paxAssoList;
	}

	// Public Methods

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A false result from visit ends the walk before any children are visited.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof OsiElement)) {
			return false;
		}
		boolean eq = true;
		OsiElement other = (OsiElement) object;
		eq = eq && (this.airlineCode == null ? other.airlineCode == null : this.airlineCode.equals(other.airlineCode));
		eq = eq && (this.description == null ? other.description == null : this.description.equals(other.description));
		eq = eq && Arrays.equals(this.paxAssoList, other.paxAssoList);

		return eq;
	}

	public int hashCode() {
		// Adds each field's hash to a fixed seed; with all three fields null the result is 314159,
		// and equal elements give equal sums because equals checks the same three fields.
		int hc = 314159;
		hc += this.airlineCode == null ? 0 : this.airlineCode.hashCode();
		hc += this.description == null ? 0 : this.description.hashCode();
		hc += this.paxAssoList == null ? 0 : Arrays.hashCode(this.paxAssoList);

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear bit means the value follows in the stream, so the reads must keep
		// writeExternal's order: holder, airlineCode, description, paxAssoList.
		if ((nullOrNotNull[0] & (0x1)) == 0) { // if osiElementMetadataHolder is
												// not null
			this.osiElementMetadataHolder = (OsiElementMetadataHolder) in.readObject();
		} else {
			this.osiElementMetadataHolder = null;
		}
		if ((nullOrNotNull[0] & (0x2)) == 0) { // if airlineCode is not null
			this.airlineCode = (String) in.readObject();
		} else {
			this.airlineCode = null;
		}
		if ((nullOrNotNull[0] & (0x4)) == 0) { // if description is not null
			this.description = (String) in.readObject();
		} else {
			this.description = null;
		}
		if ((nullOrNotNull[0] & (0x8)) == 0) { // if paxAssoList is not null
			this.paxAssoList = (String[]) in.readObject();
		} else {
			this.paxAssoList = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// A set bit marks a null field; e.g. a null holder and a null description give 0x05, after
		// which only airlineCode and paxAssoList are written.
		byte[] nullOrNotNull = new byte[1]; // some attributes can be null
		if (this.osiElementMetadataHolder == null) {
			nullOrNotNull[0] |= (0x1);
		}
		if (this.airlineCode == null) {
			nullOrNotNull[0] |= (0x2);
		}
		if (this.description == null) {
			nullOrNotNull[0] |= (0x4);
		}
		if (this.paxAssoList == null) {
			nullOrNotNull[0] |= (0x8);
		}
		out.write(nullOrNotNull);

		if (this.osiElementMetadataHolder != null) {
			out.writeObject(this.osiElementMetadataHolder);
		}
		if (this.airlineCode != null) {
			out.writeObject(this.airlineCode);
		}
		if (this.description != null) {
			out.writeObject(this.description);
		}
		if (this.paxAssoList != null) {
			out.writeObject(this.paxAssoList);
		}
	}

}
