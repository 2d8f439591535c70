package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.AbstractTravellerGroupInit;
import com.dalrotia.ocg.standard.business.farecommon.init.NonInfantInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Template for building a traveller group. Subclasses supply the traveller list, a validation hook
 * and a per-traveller update.
 */
public abstract class TravellerGroupInit extends AbstractTravellerGroupInit {

	protected static Logger s_logger = LoggerFactory.getLogger(TravellerGroupBilletPrimeInitImpl.class);

	/**
	 * The logger.
	 * 
	 * @return The logger
	 */
	@Override
	protected Logger getLogger() {
		return s_logger;
	}

	/**
	 * Initialise the input traveler group.
	 * 
	 * @param fareContext
	 *            The fare context
	 * @param travellerGroup
	 *            The traveler group
	 * @return The traveler group initialised
	 * @throws FareBaseException
	 *             If an exception occurs
	 */
	@Override
	protected TravellerGroup initTravellerGroup(FareContext fareContext, TravellerGroup travellerGroup)
			throws FareBaseException {
		getLogger().info("init()");
		// Validation comes before anything is read or set, so a rejected request leaves the group
		// untouched.
		manageFareFunctionalException();
		DataList listTraveller = getListTraveller();
		// getListTraveller must not return null. An empty list gives a group with zero non
		// infants. Only non infants are counted: three travellers, one carrying an infant, set the
		// count to 3 while the group receives four entries.
		int numberOfNonInfants = listTraveller.getElementCount();
		travellerGroup.setNumberOfNonInfants(numberOfNonInfants);

		// Traveler
		DataMap travellerDM;
		NonInfant nonInfant;
		for (int indexListTraveller = 0; indexListTraveller < numberOfNonInfants; indexListTraveller++) {
			// Each element must be a DataMap, otherwise the cast throws ClassCastException.
			travellerDM = (DataMap) listTraveller.getAt(indexListTraveller);
			nonInfant = createNonInfant(fareContext, travellerDM);
			// Runs after NonInfantInitImpl has filled the traveller from its data map, so subclass
			// changes override request values.
			updateNonInfant(nonInfant, indexListTraveller);
			travellerGroup.add(nonInfant);
			// The infant is added directly after its carrier, keeping the pair adjacent in the
			// group.
			if (nonInfant.hasInfant()) {
				travellerGroup.add(nonInfant.getInfant());
			}
		}
		return travellerGroup;
	}

	/*
	 * Create the non infant
	 * 
	 * @param fareContext The fare context
	 * 
	 * @param travellerDM The traveler data map
	 * 
	 * @return NonInfant the non infant
	 * 
	 * @throws FareBaseException If an exception occurs
	 */
	private NonInfant createNonInfant(FareContext fareContext, DataMap travellerDM) throws FareBaseException {
		NonInfant nonInfant = new NonInfant();
		NonInfantInitImpl init = new NonInfantInitImpl(travellerDM);
		init.init(fareContext, nonInfant);
		return nonInfant;
	}

	/**
	 * Manage the functional exception.
	 * 
	 * @throws FareFunctionalException
	 *             if an exception occur
	 */
	protected abstract void manageFareFunctionalException() throws FareFunctionalException;

	/**
	 * Update the non infant based on its index.
	 * 
	 * @param nonInfant
	 *            The non infant
	 * @param index
	 *            The index of the non infant
	 */
	protected abstract void updateNonInfant(NonInfant nonInfant, int index);

	/**
	 * Get the list of traveler.
	 * 
	 * @return DataList list of traveler
	 */
	protected abstract DataList getListTraveller();

}
