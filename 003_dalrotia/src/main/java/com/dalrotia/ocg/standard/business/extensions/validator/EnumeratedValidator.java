package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class represents a validator that checks enumerated values. 
 * 
 */
public class EnumeratedValidator extends DecorativeValidator {

	private Set m_allowedValues;

	public EnumeratedValidator() {
		this(null);
	}

	public EnumeratedValidator(ObjectValidator basicTypeValidator) {
		super(basicTypeValidator);
		m_allowedValues = null;
	}

	public EnumeratedValidator(ObjectValidator basicTypeValidator,
			Iterator enumeratedIterator) {
		super(basicTypeValidator);
		addValues(enumeratedIterator);
	}

	protected boolean additionalValidate(Object object,
			ValidatorParameter parameters) {
		// A null set means there is no restriction. Membership uses equals and hashCode on the raw
		// object, so the String "1" does not match Integer 1.
		return m_allowedValues == null || m_allowedValues.contains(object);
	}

	/**
	 * Adds a value to the set of enumerated values. The previous set is enhanced.
	 * @param object The object that a valid object must be equal to.
	 */
	public void addValue(Object object){
		// The set is allocated even when the value is null. After such a call the validator
		// switches from accepting anything to accepting nothing.
		allocateSet();
		if (object != null) {
			m_allowedValues.add(object);
		}
	}

	/**
	 * Adds a set of values to the set of enumerated values. The previous set is enhanced.
	 * @param objectIterator An iterator to all valid values.
	 */
	public void addValues(Iterator objectIterator) {
		// Allocation happens only when the iterator yields something, so a null or empty iterator
		// leaves the validator unrestricted. Null elements are added as is.
		while (objectIterator != null && objectIterator.hasNext()) {
			allocateSet();
			m_allowedValues.add(objectIterator.next());
		}
	}

	/**
	 * Adds a set of values to the set of enumerated values. The previous set is enhanced.
	 * @param objectArray An array containing all valid values.
	 */
	public void addValues(Object[] objectArray) {
		// Allocation happens even for a null or empty array, so such a call makes every value
		// invalid.
		allocateSet();
		if (objectArray != null) {
			for (int _i = 0; _i < objectArray.length; _i++) {
				m_allowedValues.add(objectArray[_i]);
			}
		}
	}

	protected void allocateSet() {
		if (m_allowedValues == null) {
			m_allowedValues = new HashSet();
		}
	}

}
