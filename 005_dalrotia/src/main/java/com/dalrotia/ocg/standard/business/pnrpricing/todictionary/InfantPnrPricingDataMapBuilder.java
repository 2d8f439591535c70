/*
 * Provides a shared instance of the PNR pricing traveller builder for infants; it adds no
 * behaviour, so an infant is converted exactly as the parent traveller builder does it.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;

public class InfantPnrPricingDataMapBuilder extends TravellerPnrPricingDataMapBuilder {

	private static final InfantPnrPricingDataMapBuilder	m_instance	= new InfantPnrPricingDataMapBuilder();

	private InfantPnrPricingDataMapBuilder() {
	}

	public static DataMapBuilderInterface< Traveller > getInstanceOf() {
		return m_instance;
	}

}
