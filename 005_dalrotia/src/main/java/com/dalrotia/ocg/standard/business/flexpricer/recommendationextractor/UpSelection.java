package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;

/**
 * A selection that can also record the amount of the recommendation it replaces.
 */
public class UpSelection extends Selection {

	private Amount m_initialAmount = null;
	
	public UpSelection(Recommendation reco, Panel p, Search s) {
		super(reco, p, s);
	}
	
	public UpSelection(Recommendation recoUpsellCandidate, Panel panel, Search search, Amount previousAmount) {

		this(recoUpsellCandidate, panel, search);
		//for constant pricing, initial amount should be recorded
		if ("C".equalsIgnoreCase(search.getPricingType())) {
			setInitialAmount(previousAmount);
		}
		
	}

	/**
	 * @return the InitialAmount - for use in constant pricing
	 */
	public Amount getInitialAmount() {
		return m_initialAmount;
	}

	/**
	 * @param initialAmount the InitialAmount to set  - for use in constant pricing
	 */
	public void setInitialAmount(Amount initialAmount) {
		m_initialAmount = initialAmount;
	}
}
