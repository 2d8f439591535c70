/*
 * Gives the object model typed constants with a name and an ordinal, kept in a shared registry
 * keyed first by declaring class and then by name. Each constructor registers its own instance,
 * and valueOf forces the class to initialize before looking the name up. readResolve routes a
 * deserialized instance back through valueOf, so only the registered constant is used. Equality is
 * identity, hashing and ordering use the ordinal, and all registry access synchronizes on the map
 * itself.
 */
package com.dalrotia.ocg.objectmodel.lang;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the typed enumerations of the object model. Each constant has a name and an ordinal;
 * the constants of a class register themselves when they are built, so that valueOf finds them
 * by name. Constants are unique: they compare by reference and are read back from a stream as
 * the constant of the same name.
 */
public abstract class Enum implements Comparable, Serializable {

	private static final long serialVersionUID = 1L;

	/** Constants by declaring class, then by name. */
	private static final Map s_constants = new HashMap();

	private final String m_name;

	private final int m_ordinal;

	/**
	 * Registers the constant under its name in its declaring class.
	 * 
	 * @param name the name of the constant
	 * @param ordinal the position of the constant
	 */
	protected Enum(String name, int ordinal) {
		m_name = name;
		m_ordinal = ordinal;
		// getDeclaringClass relies only on getClass, so it already gives the right key inside the
		// constructor. A second constant with the same name in one class replaces the first one in
		// the map.
		synchronized (s_constants) {
			Map byName = (Map) s_constants.get(getDeclaringClass());
			if (byName == null) {
				byName = new HashMap();
				s_constants.put(getDeclaringClass(), byName);
			}
			byName.put(name, this);
		}
	}

	/**
	 * @return the name of the constant
	 */
	public final String name() {
		return m_name;
	}

	/**
	 * @return the position of the constant
	 */
	public final int ordinal() {
		return m_ordinal;
	}

	/**
	 * @return the name of the constant
	 */
	public String toString() {
		return m_name;
	}

	/**
	 * @return true only for the same constant
	 */
	public final boolean equals(Object other) {
		return this == other;
	}

	/**
	 * @return the ordinal, so that hashed collections of constants of one class iterate in
	 *         declaration order
	 */
	public final int hashCode() {
		return m_ordinal;
	}

	/**
	 * Orders constants of the same class by ordinal.
	 * 
	 * @param other a constant of the same class
	 * @return a negative, zero or positive number
	 * @throws ClassCastException if the other constant belongs to another class
	 */
	public final int compareTo(Object other) {
		Enum otherEnum = (Enum) other;
		// A null argument fails here with a NullPointerException.
		if (otherEnum.getDeclaringClass() != getDeclaringClass()) {
			throw new ClassCastException(otherEnum.getDeclaringClass().getName());
		}
		// For example, TRIP_TIME (2) against PRICE (0) gives 2, so TRIP_TIME sorts after PRICE.
		return m_ordinal - otherEnum.m_ordinal;
	}

	/**
	 * @return the enumeration class of the constant (the parent class for a constant with a body)
	 */
	public final Class getDeclaringClass() {
		Class clazz = getClass();
		Class parent = clazz.getSuperclass();
		// A constant with its own body is an anonymous subclass of its enumeration class, so that
		// parent is returned. A plain constant such as SearchCriterionTypeEnum.PRICE has Enum as
		// its parent, so its own class is returned.
		return parent == Enum.class ? clazz : parent;
	}

	/**
	 * Finds the constant of a class by name.
	 * 
	 * @param enumType the enumeration class
	 * @param name the name of the constant
	 * @return the constant
	 * @throws NullPointerException if the name is null
	 * @throws IllegalArgumentException if the class has no constant of that name
	 */
	public static Enum valueOf(Class enumType, String name) {
		if (name == null) {
			throw new NullPointerException("Name is null");
		}
		try {
			// Makes sure the constants of the class are built and registered.
			Class.forName(enumType.getName(), true, enumType.getClassLoader());
		} catch (ClassNotFoundException e) {
			// A type whose class cannot be loaded is reported as IllegalArgumentException, the
			// same as an unknown name.
			throw new IllegalArgumentException(e.getMessage());
		}
		Enum result = null;
		synchronized (s_constants) {
			// No map means no constant of that class was ever built, and the check below reports
			// this as an unknown name.
			Map byName = (Map) s_constants.get(enumType);
			if (byName != null) {
				result = (Enum) byName.get(name);
			}
		}
		if (result == null) {
			throw new IllegalArgumentException("No enum const " + enumType.getName() + "." + name);
		}
		return result;
	}

	/**
	 * Replaces a constant read from a stream by the constant of the same name.
	 * 
	 * @return the registered constant
	 * @throws ObjectStreamException if the class has no constant of that name
	 */
	protected Object readResolve() throws ObjectStreamException {
		try {
			// Deserialization builds a new object carrying the same name; returning the registered
			// constant instead keeps == equality working. A name the class no longer declares
			// becomes an InvalidObjectException.
			return valueOf(getDeclaringClass(), m_name);
		} catch (IllegalArgumentException e) {
			throw new java.io.InvalidObjectException(e.getMessage());
		}
	}
}
