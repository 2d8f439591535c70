package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * Oversimplified implementation of a length validator.
 * <p>
 * This validator checks that the string representation of its object has exactly a
 * given length, when that length is not negative.
 * 
 */
public class LengthValidator extends DecorativeValidator {

	/**
	 * A negative length, the default of -1, disables the check.
	 */
	private int m_length = -1;

	protected boolean validateLength(Object object) {
		// Compares the length of toString, so Integer 42 has length 2. The object must be non-null
		// when a length is set.
		return object.toString().length() == getLength();
	}

	protected boolean additionalValidate(Object object, ValidatorParameter parameters) {
		if (getLength() >= 0) {
			return validateLength(object);
		} else {
			return true;
		}
	}
	
	protected int getLength(){
		return m_length;
	}
	
	public void setLength(int length){
		m_length = length;
	}

}
