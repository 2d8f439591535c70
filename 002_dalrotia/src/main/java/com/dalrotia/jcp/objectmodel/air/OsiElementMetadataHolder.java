/*
 * Keeps four Metadata values for an OsiElement: one each for its airline code, description and
 * string list, and one for the element as a whole. getMetaHolder creates a holder on the first
 * request and stores it in the element's protected field, so later calls return that same
 * instance. The holder serializes with the same one-byte null-flag scheme as OsiElement.
 * OsiElement.writeExternal writes it as the first object after its own flag byte.
 */
package com.dalrotia.jcp.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class OsiElementMetadataHolder extends EntityImpl implements Entity {

	// Attributes

	private Metadata airlineCodeMetadata;
	private Metadata descriptionMetadata;
	private Metadata osiElementClassLevelMetadata;
	private Metadata paxAssoListMetadata;

	// Getters and Setters

	public Metadata getAirlineCodeMetadata() {
		return airlineCodeMetadata;
	}

	public void setAirlineCodeMetadata(Metadata airlineCodeMetadata) {
		this.airlineCodeMetadata = airlineCodeMetadata;
	}

	public Metadata getDescriptionMetadata() {
		return descriptionMetadata;
	}

	public void setDescriptionMetadata(Metadata descriptionMetadata) {
		this.descriptionMetadata = descriptionMetadata;
	}

	public Metadata getOsiElementClassLevelMetadata() {
		return osiElementClassLevelMetadata;
	}

	public void setOsiElementClassLevelMetadata(Metadata osiElementClassLevelMetadata) {
		this.osiElementClassLevelMetadata = osiElementClassLevelMetadata;
	}

	public Metadata getPaxAssoListMetadata() {
		return paxAssoListMetadata;
	}

	public void setPaxAssoListMetadata(Metadata paxAssoListMetadata) {
		this.paxAssoListMetadata = paxAssoListMetadata;
	}

	// Simple Constructor

	public OsiElementMetadataHolder() {
		// Every slot starts as a new Metadata, so a fresh holder writes a flag byte of 0 followed
		// by all four objects; a slot becomes null only through a setter or readExternal.
		this.airlineCodeMetadata = new Metadata();
		this.descriptionMetadata = new Metadata();
		this.osiElementClassLevelMetadata = new Metadata();
		this.paxAssoListMetadata = new Metadata();
	}

	// Public Methods

	static public OsiElementMetadataHolder getMetaHolder(OsiElement osiElement) {
		// Reads the element's protected field directly, which works because both classes share a
		// package; a null osiElement throws NullPointerException here. An element read back with
		// flag 0x1 set gets a brand-new holder on its next call, not a restored one.
		if (osiElement.osiElementMetadataHolder == null) {
			osiElement.osiElementMetadataHolder = new OsiElementMetadataHolder();
		}
		return osiElement.osiElementMetadataHolder;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		OsiElementMetadataHolder copy = (OsiElementMetadataHolder) super.clone();
		// The copy gets the same Metadata references, so changes made to a Metadata object through
		// the copy are also seen by the original; only replacing a slot through a setter separates
		// them.
		copy.airlineCodeMetadata = this.airlineCodeMetadata;
		copy.descriptionMetadata = this.descriptionMetadata;
		copy.osiElementClassLevelMetadata = this.osiElementClassLevelMetadata;
		copy.paxAssoListMetadata = this.paxAssoListMetadata;

		return copy;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bits 0x1, 0x2, 0x4 and 0x8 cover the four slots in declaration order; a clear bit means
		// a Metadata object follows.
		if ((nullOrNotNull[0] & (0x1)) == 0) { // if airlineCodeMetadata is not
												// null
			this.airlineCodeMetadata = (Metadata) in.readObject();
		} else {
			this.airlineCodeMetadata = null;
		}
		if ((nullOrNotNull[0] & (0x2)) == 0) { // if descriptionMetadata is not
												// null
			this.descriptionMetadata = (Metadata) in.readObject();
		} else {
			this.descriptionMetadata = null;
		}
		if ((nullOrNotNull[0] & (0x4)) == 0) { // if osiElementClassLevelMetadata
												// is not null
			this.osiElementClassLevelMetadata = (Metadata) in.readObject();
		} else {
			this.osiElementClassLevelMetadata = null;
		}
		if ((nullOrNotNull[0] & (0x8)) == 0) { // if paxAssoListMetadata is not
												// null
			this.paxAssoListMetadata = (Metadata) in.readObject();
		} else {
			this.paxAssoListMetadata = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// Flags and objects must keep readExternal's order; e.g. with only descriptionMetadata
		// null the byte is 0x02, and the other three objects follow.
		byte[] nullOrNotNull = new byte[1]; // some attributes can be null
		if (this.airlineCodeMetadata == null) {
			nullOrNotNull[0] |= (0x1);
		}
		if (this.descriptionMetadata == null) {
			nullOrNotNull[0] |= (0x2);
		}
		if (this.osiElementClassLevelMetadata == null) {
			nullOrNotNull[0] |= (0x4);
		}
		if (this.paxAssoListMetadata == null) {
			nullOrNotNull[0] |= (0x8);
		}
		out.write(nullOrNotNull);

		if (this.airlineCodeMetadata != null) {
			out.writeObject(this.airlineCodeMetadata);
		}
		if (this.descriptionMetadata != null) {
			out.writeObject(this.descriptionMetadata);
		}
		if (this.osiElementClassLevelMetadata != null) {
			out.writeObject(this.osiElementClassLevelMetadata);
		}
		if (this.paxAssoListMetadata != null) {
			out.writeObject(this.paxAssoListMetadata);
		}
	}

}
