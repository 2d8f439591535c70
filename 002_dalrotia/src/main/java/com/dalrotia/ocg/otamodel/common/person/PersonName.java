/*
 * Holds a person's name and converts it to and from the three name elements through JiBX hooks.
 * Each public hook picks a namespace and delegates to the private unmarshal or marshal. The
 * AirLowFareSearchRQ10a and AirBookRQ hooks read in the OTA namespace and write with index 3,
 * while the Common hooks read with no namespace and write with index 0. Callers parse past the
 * enclosing element's start tag first and past its end tag afterwards, so these hooks see only the
 * children. equals and hashCode compare all three fields and treat two nulls as equal.
 */
package com.dalrotia.ocg.otamodel.common.person;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Name of a person as the OTA messages carry it: an optional NamePrefix, an optional GivenName
 * and the Surname, in that order, each kept as the plain text read.
 */
public class PersonName implements Serializable {

	private static final String OTA_NS = "http://www.opentravel.org/OTA/2003/05";

	private String namePrefix;
	private String givenName;
	private String surname;

	public String getNamePrefix() {
		return namePrefix;
	}
	public void setNamePrefix(String namePrefix) {
		this.namePrefix = namePrefix;
	}
	public String getGivenName() {
		return givenName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Worked example: with all three fields null the result is 31*(31*(31*1+0)+0)+0 = 29791.
		result = prime * result + ((namePrefix == null) ? 0 : namePrefix.hashCode());
		result = prime * result + ((givenName == null) ? 0 : givenName.hashCode());
		result = prime * result + ((surname == null) ? 0 : surname.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		PersonName other = (PersonName) obj;
		return (namePrefix == null ? other.namePrefix == null : namePrefix.equals(other.namePrefix))
			&& (givenName == null ? other.givenName == null : givenName.equals(other.givenName))
			&& (surname == null ? other.surname == null : surname.equals(other.surname));
	}

	/**
	 * Reuses the supplied object and creates a new PersonName only when none is given.
	 */
	public static PersonName JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(PersonName obj,
			UnmarshallingContext ctx) throws JiBXException {
		if (obj == null) {
			obj = new PersonName();
		}
		return obj;
	}

	/**
	 * Reads the content of a name element in the OTA namespace.
	 */
	public static PersonName JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0(PersonName obj,
			UnmarshallingContext ctx) throws JiBXException {
		return unmarshal(obj, ctx, OTA_NS);
	}

	/**
	 * Writes the content of a name element in the OTA namespace.
	 */
	public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0(PersonName obj, MarshallingContext ctx)
			throws JiBXException {
		marshal(obj, ctx, 3);
	}

	/**
	 * Reads the content of a name element without a namespace.
	 */
	public static PersonName JiBX_OTA_Common_unmarshal_1_0(PersonName obj, UnmarshallingContext ctx)
			throws JiBXException {
		return unmarshal(obj, ctx, null);
	}

	/**
	 * Writes the content of a name element without a namespace.
	 */
	public static void JiBX_OTA_Common_marshal_1_0(PersonName obj, MarshallingContext ctx) throws JiBXException {
		marshal(obj, ctx, 0);
	}

	/**
	 * Same as the AirLowFareSearchRQ reader, for the AirBookRQ binding.
	 */
	public static PersonName JiBX_OTA_AirBookRQ_binding_unmarshal_1_1(PersonName obj, UnmarshallingContext ctx)
			throws JiBXException {
		return unmarshal(obj, ctx, OTA_NS);
	}

	/**
	 * Same as the AirLowFareSearchRQ writer, for the AirBookRQ binding.
	 */
	public static void JiBX_OTA_AirBookRQ_binding_marshal_1_1(PersonName obj, MarshallingContext ctx)
			throws JiBXException {
		marshal(obj, ctx, 3);
	}

	/**
	 * Surname is required; a missing optional element leaves its field null.
	 */
	private static PersonName unmarshal(PersonName obj, UnmarshallingContext ctx, String ns) throws JiBXException {
		ctx.pushTrackedObject(obj);
		// Elements are read in this fixed order. Given a null default, NamePrefix and GivenName
		// are optional: an absent one returns null, replacing any value a reused object held.
		obj.namePrefix = ctx.parseElementText(ns, "NamePrefix", null);
		obj.givenName = ctx.parseElementText(ns, "GivenName", null);
		// Without a default, parseElementText demands the Surname element and throws a
		// JiBXException when it is missing.
		obj.surname = ctx.parseElementText(ns, "Surname");
		ctx.popObject();
		return obj;
	}

	/**
	 * Null fields are left out.
	 */
	private static void marshal(PersonName obj, MarshallingContext ctx, int nsIndex) throws JiBXException {
		// Writes in the order unmarshal reads: NamePrefix, then GivenName, then Surname.
		ctx.pushObject(obj);
		if (obj.namePrefix != null) ctx.element(nsIndex, "NamePrefix", obj.namePrefix);
		if (obj.givenName != null) ctx.element(nsIndex, "GivenName", obj.givenName);
		if (obj.surname != null) ctx.element(nsIndex, "Surname", obj.surname);
		ctx.popObject();
	}
}
