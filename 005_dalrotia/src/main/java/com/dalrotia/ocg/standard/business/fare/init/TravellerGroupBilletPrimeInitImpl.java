/*
 * Supplies the billet prime steps of the traveller group initialisation that TravellerGroupInit
 * drives. The base class first calls manageFareFunctionalException, which rejects a request that
 * has no frequent flyer discount card list. It then reads the travellers from LIST_TRAVELLER in
 * the stored request and calls updateNonInfant once per traveller to rename all but the first.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravellerGroupBilletPrimeInitImpl extends TravellerGroupInit {

	/**
	 * Fare request map supplied at construction; every lookup in this class reads it.
	 */
	private DataMap m_input = null;

	public TravellerGroupBilletPrimeInitImpl(DataMap fareRequest) {
		m_input = fareRequest;
	}

	@Override
	protected void overrideWithPreInitializedNames(TravellerGroup travellerGroup) {
		// Do nothing
	}

	@Override
	protected void manageFareFunctionalException() throws FareFunctionalException {
		// The base class runs this check before it reads any traveller, so a missing tag stops the
		// init before anything is added to the group.
		if (!m_input.isThere("LIST_FREQUENT_FLYER_DISCOUNT_CARD")) {
			throw new FareFunctionalException(FareMessages.FREQUENT_FLYER_DISCOUNT_CARD_NOT_PROVIDED,
					"Billet Prime process : tag list_frequent_flyer_discount_card is missing.", new EventLogItem(
							7, "BILLET PRIME"));
		}
	}

	@Override
	protected void updateNonInfant(NonInfant nonInfant, int index) {
		// The array is indexed by list position: index 1 becomes "b", index 3 becomes "d", and
		// index 0 keeps the name given by NonInfantInitImpl.
		final String[] firstNames = new String[] { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j" };
		if (index != 0) {
			nonInfant.setFirstName(firstNames[index]);
		}
	}

	@Override
	protected DataList getListTraveller() {
		// The base class takes its element count as the number of non-infants.
		return m_input.getAsDataList("LIST_TRAVELLER");
	}
}
