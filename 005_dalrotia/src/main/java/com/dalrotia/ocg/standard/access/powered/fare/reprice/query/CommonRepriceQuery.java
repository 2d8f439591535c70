package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

/**

 * This is a common class for sending Query to the Server and is
 * parent for different Verb
 *
 */

public class CommonRepriceQuery extends RepriceQuery {

	/** tag for Pricing Options Group */
	private String m_pricingOptionsGroup;
	/** tag for PAS Seg Selection */
	private String m_pasSegSelection;

	/**
	 * constructor
	 * @param verbTag
	 * 		verb tag
	 * @param pricingOptionsGroup
	 * 		tag for pricing options group
	 * @param pasSegSelection
	 * 		tag for PAS seg selection
	 */
	public CommonRepriceQuery(String verbTag, String pricingOptionsGroup, String pasSegSelection) {
		// The two tag arguments become the keys under which setPricingOptionsGroup and
		// setPasSegSelection store their maps, so each subclass chooses the key names sent for its
		// verb.
		super(verbTag);
		m_pricingOptionsGroup = pricingOptionsGroup;
		m_pasSegSelection = pasSegSelection;
	}

	/**
	 * method to set PAS Seg Selection
	 * @param pasSegSelection
	 * 		object of PAS Seg Selection class
	 * @return
	 * 		obejct of this class
	 */
	public CommonRepriceQuery setPasSegSelection(PasSegSelection pasSegSelection) {
		// A null argument or a null m_query returns null rather than this, so a caller chaining
		// setters must check the result first.
		if (pasSegSelection == null) {
			return null;
		}
		if (m_query == null) {
			return null;
		}
		m_query.put(m_pasSegSelection, pasSegSelection.getDataMap());
		return this;
	}

	/**
	 * method to set Pricing Options Group
	 * @param pricingOptionsGroup
	 * 		object of Pricing Options Group class
	 * @return
	 * 		obejct of this class
	 */
	public CommonRepriceQuery setPricingOptionsGroup(PricingOptionsGroup pricingOptionsGroup) {
		// Same null rules as setPasSegSelection; the group goes under the key given to the
		// constructor.
		if (pricingOptionsGroup == null) {
			return null;
		}
		if (m_query == null) {
			return null;
		}
		m_query.put(m_pricingOptionsGroup, pricingOptionsGroup.getDataMap());
		return this;
	}
}
