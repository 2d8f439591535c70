package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * <tt>NonInfant</tt> class represents passenger information.
 * 
 * 
 */
public class NonInfant extends Traveller {

	private static final long serialVersionUID = -5705714666135432046L;

	// ///////////////////////////////////////////////
	// Members
	// ///////////////////////////////////////////////

	/** Infant travelling with passenger (0 or 1) */
	protected Infant m_infant = null;

	/** True if the passenger is a primary passenger */
	protected boolean m_isPrimary = false;

	/** Reference number given by the PNR assigned to a name */
	protected int m_referenceNumber = -1;

	// ///////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////

	/**
	 * Creates a <tt>NonInfant</tt> instance with a placeholder last name, flagged as a fake last name.
	 */
	public NonInfant() {
		// Keeps m_lastName non-null from construction, which hashCode needs because new
		// StringBuffer(null) throws NullPointerException. The trait marks the name as not real.
		this.m_lastName = "placeholder";
		traits.enable(Person.Traits.FAKE_LAST_NAME);
	}

	/**
	 * Returns the infant associated with this traveller.
	 * 
	 * @return null if the traveller is not travelling with an infant, or the infant associated with this traveller.
	 */
	public Infant getInfant() {
		return m_infant;
	}

	/**
	 * Tells if the passenger is a primary passenger
	 * 
	 * @return true if the passenger is a primary passenger
	 */
	public boolean isPrimary() {
		return m_isPrimary;
	}

	/**
	 * Tells if the traveller has an infant.
	 * 
	 * @return true if the traveller is associated with a non null infant.
	 */
	public boolean hasInfant() {
		return m_infant != null;
	}

	// ///////////////////////////////////////////////
	// Setters/Getters
	// ///////////////////////////////////////////////

	/*
	 * (non-Javadoc)
	 * 
	 * @see Traveller#getReferenceNumber()
	 */
	@Override
	public int getReferenceNumber() {
		// -1 until setReferenceNumber is called, from the field's initial value.
		return m_referenceNumber;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Traveller#getPassengerTatooReferenceNumber()
	 */
	@Override
	public int getPassengerTatooReferenceNumber() {
		// m_tatooReferenceNumber is an inherited field. This class sets it only through
		// setPassengerTatooReferenceNumber.
		return m_tatooReferenceNumber;
	}

	// ///////////////////////////////////////////////
	// Helpers
	// ///////////////////////////////////////////////
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Fields are concatenated with no separator, and a null first name, title or type appends
		// the text "null".
		StringBuffer str = new StringBuffer(m_lastName);
		str.append(m_firstName).append(m_title).append(m_type);
		for (int i = 0; i < str.length(); i++) {
			str.setCharAt(i, Character.toLowerCase(Character.toUpperCase(str.charAt(i))));
		}
		String travellerInfo = str.toString();
		return travellerInfo.intern().hashCode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object o) {
		// Only names, title and type are compared, all ignoring case. Reference numbers, the
		// primary flag and the infant do not affect equality.
		boolean areEqual = false;
		if (o instanceof NonInfant) {
			NonInfant nonInfant = (NonInfant) o;
			// Compare Last names
			final boolean areLastNamesEqual = safeEqualsIgnoreCase(m_lastName, nonInfant.m_lastName);
			// Compare first names
			final boolean areFirstNamesEqual = safeEqualsIgnoreCase(m_firstName, nonInfant.m_firstName);
			// Compare titles
			final boolean areTitlesEqual = safeEqualsIgnoreCase(m_title, nonInfant.m_title);
			// Compare type (AD/CH)
			final boolean areTypesEqual = safeEqualsIgnoreCase(getType(), nonInfant.getType());

			areEqual = areLastNamesEqual && areFirstNamesEqual && areTitlesEqual && areTypesEqual;
		}

		return areEqual;
	}

	private static boolean safeEqualsIgnoreCase(final String str1, final String str2) {
		// Two nulls are equal, and null against non-null is unequal in either order. For example,
		// "smith" and "SMITH" are equal.
		return (str1 == null && str2 == null) || (str1 != null && str1.equalsIgnoreCase(str2));
	}

	// ///////////////////////////////////////////////
	// Setters/Getters
	// ///////////////////////////////////////////////

	/**
	 * Sets the internal reference number assgned by the PNR to the Traveller.
	 * 
	 * @param referenceNumber
	 *            the number assigned to the Traveller.
	 */
	@Override
	public void setReferenceNumber(final int referenceNumber) {
		m_referenceNumber = referenceNumber;
	}

	/**
	 * Sets an internal reference number used to link a tatoo RT with a Traveller.
	 * 
	 * @param tatooReferenceNumber
	 *            the Traveller ref. number
	 */
	@Override
	public void setPassengerTatooReferenceNumber(final int tatooReferenceNumber) {
		m_tatooReferenceNumber = tatooReferenceNumber;
	}

	/**
	 * Sets if the traveller is a primary passenger.
	 * 
	 * @param isPrimary
	 *            if the traveller is a primary passenger (isPrimary == true) or if it is not a primary passenger (
	 *            isPrimary == false)
	 */
	public void setIsPrimary(final boolean isPrimary) {
		m_isPrimary = isPrimary;
	}

	/**
	 * Sets the infant associated with this Traveller.
	 * 
	 * @param infant
	 *            the infant associated with this Traveller
	 */
	public void setInfant(final Infant infant) {
		// Passing null removes the infant and makes hasInfant false. Nothing here links the infant
		// back to this traveller.
		this.m_infant = infant;
	}

	// ///////////////////////////////////////////////
	// Utilities
	// ///////////////////////////////////////////////
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Appends the infant flag after the text from Traveller.toString.
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(", hasInfant: ").append(hasInfant());
		return sb.toString();
	}
}
