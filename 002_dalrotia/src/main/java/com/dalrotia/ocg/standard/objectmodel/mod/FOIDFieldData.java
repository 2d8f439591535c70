package com.dalrotia.ocg.standard.objectmodel.mod;

import java.io.Serializable;
import java.util.Set;

/**
 * Holds the data for a particular field and other associated information like max/min <bR>
 * length, values etc
 * 
 * 
 */
public class FOIDFieldData implements Serializable {

	/**
	 * the FOID attribute
	 */
	private FOIDField m_field;

	/**
	 * Notifies whether the field is mandatory
	 */
	private boolean m_mandatory;

	/**
	 * Holds the maximum length for the FOID data associated with this field
	 */
	private Integer m_maxLength;

	/**
	 * <b> Could hold one of the following values based upon the field attribute
	 * <br>
	 * <br>
	 * Number /type /Descriptor :- This is a list of all allowed values for this
	 * field <br>
	 * Expiration Date :- The values would contain the format for the date <br>
	 * Rest would always hold null<br>
	 * </b>
	 */
	private Set<String> m_allowedValues;

	/**
	 * Holds the minimum length for the FOID data associated with this field
	 */
	private Integer m_minLength;

	/**
	 * Used to separate the minimum and the maximum length in the bounds given
	 * to the constructor, e.g. 00/99
	 */
	public static final String SLASH = "/";

	/**
	 * a constructor
	 * 
	 * @param field
	 * @param isMandatory
	 * @param formatRegEx
	 *            the bounds of the field as min/max, or null
	 * @param allowedValues
	 */
	public FOIDFieldData(final FOIDField field, final boolean isMandatory,
			final String formatRegEx, final Set<String> allowedValues) {
		// No equals or hashCode is defined, so sets of field data, as held by FOIDPojo, tell
		// entries apart by identity.
		m_field = field;
		m_mandatory = isMandatory;
		m_maxLength = null;
		m_minLength = null;
		// A null bounds string leaves both lengths null.
		if (formatRegEx != null) {
			final String[] formatRegExArray = formatRegEx.split(SLASH);
			// Only an exact min/max pair sets the lengths: "02/35" gives min 2 and max 35. "12"
			// and "5/" leave both null, because split drops trailing empty parts.
			if ((formatRegExArray != null) && (formatRegExArray.length == 2)) {
				// Each part must parse as an integer; "/9" or "a/b" throws NumberFormatException
				// from the constructor.
				m_minLength = Integer.valueOf(formatRegExArray[0]);
				// The bounds are not checked against each other, so "9/2" is stored as min 9 and
				// max 2.
				m_maxLength = Integer.valueOf(formatRegExArray[1]);
			}
		}

		// The set is kept as passed, not copied, so later changes by the caller show through
		// getAllowedValues.
		m_allowedValues = allowedValues;
	}

	/**
	 * getter for field (the FOID attribute) associated with this field data
	 * 
	 * @return {@link #m_field}
	 */
	public FOIDField getField() {
		return m_field;
	}

	/**
	 * @return {@link #m_allowedValues}
	 */
	public Set<String> getAllowedValues() {
		return m_allowedValues;
	}

	/**
	 * Depending upon the rule data a field may have to be mandatory
	 * 
	 * @return TRUE:- if the field is mandatory<br/>
	 *         FALSE:- if the field is not mandatory
	 */
	public boolean isMandatory() {
		return m_mandatory;
	}

	/**
	 * @return {@link #m_maxLength}
	 */
	public Integer getMaxLength() {
		return m_maxLength;
	}

	/**
	 * @return {@link #m_minLength}
	 */
	public Integer getMinLength() {
		return m_minLength;
	}

	/**
	 * This is the setter method for the member variable {@link #m_field}
	 * 
	 * @param field
	 *            to set to the field data
	 */
	public void setField(final FOIDField field) {
		m_field = field;
	}

	/**
	 * This is the setter method for the member variable
	 * Flag{@link #m_mandatory}
	 * 
	 * @param mandatory
	 *            flag indicating if the field is mandatory or not
	 */
	public void setMandatory(final boolean mandatory) {
		m_mandatory = mandatory;
	}

	/**
	 * This is the setter method for the member variable maximum length <br>
	 * {@link #m_maxLength}
	 * 
	 * @param maxLength
	 *            with the maximum length to set to the field data
	 */
	public void setMaxLength(final Integer maxLength) {
		m_maxLength = maxLength;
	}

	/**
	 * This is the setter method for the member variable minimum length{@link #m_minLength}
	 * 
	 * @param minLength
	 *            with the minimum length to set to the field data
	 */
	public void setMinLength(final Integer minLength) {
		m_minLength = minLength;
	}

}
