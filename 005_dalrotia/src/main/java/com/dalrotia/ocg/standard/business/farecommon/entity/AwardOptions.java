package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Class consisting of all required Award Options.
 * 
 */
public class AwardOptions extends Entity {

	/**
	 * Defaults to false, and the string fields default to null, when the no-argument constructor
	 * is used.
	 */
	private boolean m_isPricingWithPublishedMiles;

	private String m_awardPublishingCarrier;

	private String m_awardType;

	private String m_awardTierLevel;

	/**
	 * Method used to define Award Options.
	 * @param isPricingWithPublishedMiles boolean value to specify if the pricing should be
     *        done with the published miles.
	 * @param awardPublishingCarrier pricing carrier active loyalty code.
	 * @param awardType Defines a supported revenue type . For e.g. MI or UPG
     *        Note : However there are still many other values that can be used.
	 */
	public AwardOptions(boolean isPricingWithPublishedMiles,
			String awardPublishingCarrier, String awardType) {
		// Goes through the setters, so any rule added to a setter also applies here. The award
		// tier level is not set here and stays null.
		setPricingWithPublishedMiles(isPricingWithPublishedMiles);
		setAwardPublishingCarrier(awardPublishingCarrier);
		setAwardType(awardType);
	}

	/**
	 * Method used to define Award options.
	 *
	 */
	public AwardOptions() {
	}

	/**
	 * Method used to decide to price with published rates.
	 * 
	 * @param isPricingWithPublishedMiles set to true to price with published rates that are included in a normal
	 *            availability response, false to not.
	 */
	public void setPricingWithPublishedMiles(boolean isPricingWithPublishedMiles) {
		m_isPricingWithPublishedMiles = isPricingWithPublishedMiles;
	}

	/**
	 * Method used to get Published m iles count.
	 *
	 * @return boolean true if the pricing set to be with the published miles else false.
	 */
	public boolean isPricingWithPublishedMiles() {
		return m_isPricingWithPublishedMiles;
	}

	/**
	 * Method used to set the pricing carrier active loyalty code.
	 * 
	 * @param awardPublishingCarrier the pricing carrier active loyalty code 
	 */
	public void setAwardPublishingCarrier(String awardPublishingCarrier) {
		m_awardPublishingCarrier = awardPublishingCarrier;
	}

	/**
	 * Method used to get pricing carrier loyalty code.
	 *
	 * @return String Pricing carrier loyalty code 
	 * 
	 */
	public String getAwardPublishingCarrier() {
		return m_awardPublishingCarrier;
	}

	/**
	 * Method used to set the award type.
	 * 
	 * @param awardType the award type, e.g. MI or UPG
	 * 
	 */
	public void setAwardType(String awardType) {
		// Stored as given without validation. "MI" and "UPG" are examples, not a closed set.
		m_awardType = awardType;
	}

	/**
	 * Method used to get Award type.
	 *
	 * @return String award Type
	 * 
	 */
	public String getAwardType() {
		return m_awardType;
	}

	/**
	 * Getter for award tier level.
	 * @return the awardTierLevel
	 */
	public String getAwardTierLevel() {
		return m_awardTierLevel;
	}

	/**
	 * Setter for award tier level.
	 * @param awardTierLevel the awardTierLevel to set
	 */
	public void setAwardTierLevel(String awardTierLevel) {
		m_awardTierLevel = awardTierLevel;
	}
}
