package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;

/**
 * Contract for computing the minimum miles needed for the given tariff codes.
 */
public interface IFlexMilesFacade {

     /**
      * Returns one catalog for the whole request. It can be null for an unknown pricing type.
      */
     MilesCostCatalog calculateMinimumMilesCost(final String[] tariffCode)
			throws FareSystemException, FareFunctionalException,
			MilesExternalSystemTechnicalException ;

	/**
	 * @return true if combined solutions are supported
	 */
	boolean isSupportCombination();

	/**
	 * Sets whether combined solutions are supported.
	 * 
	 * @param support
	 *            true to support combined solutions
	 */
	void setSupportCombination(boolean support);

}
