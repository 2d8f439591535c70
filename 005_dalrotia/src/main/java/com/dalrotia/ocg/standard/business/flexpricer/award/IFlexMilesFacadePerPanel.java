/*
 * Extends the single-result miles facade with a per-panel calculation that returns an array of
 * catalogs. FlexMilesExternalSystemFacade fills this array by converting each external result with
 * its matching panel's pricing type.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;

public interface IFlexMilesFacadePerPanel extends IFlexMilesFacade {
	MilesCostCatalog[] calculateMinimumMilesCostPerPanel(
			final String[] tariffCode) throws FareSystemException,
			FareFunctionalException, MilesExternalSystemTechnicalException;
}
