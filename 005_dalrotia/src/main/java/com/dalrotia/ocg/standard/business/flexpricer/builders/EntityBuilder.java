/*
 * Contract for filling a FareShopper from a request and for laying out its panels, locations and
 * commercial fare family sets. DualFlowEntityBuilder in this document overrides buildPanels via
 * StandardFlowEntityBuilder. There, bound i reads its destination from destinationArray[i] and its
 * locations from locationArray at 2i and 2i+1.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.PanelPricingType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.List;

public interface EntityBuilder
{

	/**
	 * Takes an existing entity and a request map, and may throw FareBaseException for request
	 * problems.
	 */
	FareShopper buildFromRequest(FareShopper entity, DataMap request) throws FareBaseException;

	/**
	 * Receives both arrays and the index i, so one call fills the entries for a single bound.
	 */
	public void initDestinationAndLocation(final String airline, final String airport, final Date from, final Date to, final DateRange dateRange,
			final Byte dateType, final String orloc, final DataList cities, final DataList locations, final DataList airlines, final DataList resList, String resStatus,
			final Destination[] destinationArray, final Location[] locationArray, int i, TravellerGroup travellerGroup);

	/**
	 * In the dual-flow builder, a null or invalid pricing type falls back to the parent's panel
	 * layout.
	 */
	public void buildPanels(final FareShopper fs, final Search baseSearch, final Destination[] destinationArray, final Location[] locationArray, final PanelPricingType panelPricingType);
	
	/**
	 * Spreads the retrieved sets onto every panel alongside a base set, and may reject the input
	 * with FareFunctionalException.
	 */
	public void addListCFFSetOnAllPanels(List<CommercialFareFamilySet> retrieveCommercialFareFamilySet, CommercialFareFamilySet baseCff) throws FareFunctionalException;
}
