/*
 * Specializes traveller group setup for the subscriber ("Abonne") flow: travellers are read from
 * the LIST_TRAVELLER entry of the fare request. The request must carry LIST_DISCOUNT_CARD,
 * otherwise a functional exception is raised, and non-infant travellers get no extra attributes.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravellerGroupAbonneInitImpl extends TravellerGroupInit {

	private DataMap m_input = null;

	@Override
	protected void updateNonInfant(NonInfant nonInfant, int index) {
		// No other attributes to specify here
	}

	@Override
	protected void manageFareFunctionalException() throws FareFunctionalException{
		// Only the presence of the tag is checked; an empty discount card list passes.
		if( !m_input.isThere( "LIST_DISCOUNT_CARD" ) ) {
			throw new FareFunctionalException( FareMessages.ABONNE_DISCOUNT_CARD_NOT_PROVIDED, "Abonnes process : tag list_discount_card is missing !",
				new EventLogItem( 7, "ABONNES" ) );
		}
	}


	/**
	 * The request map is stored after the parent constructor has run.
	 */
	public TravellerGroupAbonneInitImpl(DataMap fareRequest) {
		super();
		m_input = fareRequest;
	}

	@Override
	protected DataList getListTraveller() {
		return m_input.getAsDataList( "LIST_TRAVELLER" );
	}
}
