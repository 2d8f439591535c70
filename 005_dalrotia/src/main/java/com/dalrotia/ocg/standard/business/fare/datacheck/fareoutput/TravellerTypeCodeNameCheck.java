package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
 * Check traveller type structure (code and name)
 */
public class TravellerTypeCodeNameCheck extends FareDataMapCheck {
	/*
	 * Traveller type code check
	 */
	private TravellerTypeCodeCheck m_TravellerTypeCodeCheck;
		
	/**
	 * TravellerTypeCodeName constructor
	 */
	public TravellerTypeCodeNameCheck() {
		addChecks();		
	}

	/**
	 * TravellerTypeCodeName constructor with tag and mandatory indicator.
	 */
	public TravellerTypeCodeNameCheck(final String tag, final boolean mandatory) {
		super(tag, mandatory);
		addChecks();
	}

	/**
	 * Private method to add checks<br>
	 */
	private void addChecks () {
		// Kept as a field so getTravellerCode can read back the code after the structure check
		// runs.
		m_TravellerTypeCodeCheck = new TravellerTypeCodeCheck(true);
		this.addCheck(m_TravellerTypeCodeCheck);
		this.addCheck(new TravellerTypeNameCheck(true));
	}
	/**
	 * Get traveller code checked
	 */
	public String getTravellerCode() {
		// Returns the code from the last passing code check, or null if none has passed.
		return this.m_TravellerTypeCodeCheck.getTravellerCode();
	}
}
