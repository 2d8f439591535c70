/*
 * Tests the transportation availability preference update service on a preference that holds one
 * requested cabin built from code "E". Each test sets up its contexts and builds that preference.
 * It then requires the preference to pass fare-driven availability settings validation with master
 * pricer features and no errors, and runs the update. Object identity shows whether the update
 * changed anything: the same instance comes back when nothing is added, and a new one when data is
 * added.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckSetting;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.standard.business.common.objectmodel.air.AirCabinHelper;
import com.dalrotia.ocg.standard.business.faredriven.input.TransportationAvailabilityPreferenceUpdateService;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenAvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;

import java.util.Iterator;

public class TestTransportationAvailabilityPreferenceUpdateService extends AbstractTestUpdateService {
	
	/**
	 * With no extra context setup the update adds nothing, so the very same object must come back,
	 * still holding its single cabin.
	 */
	public void testUpdateNoChange() throws Exception {
		final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference = createTransportationAvailabilityPreferenceWithDefaultCabin();
		validateTransportationAvailabilityPreference(transportationAvailabilityPreference);
		final GlobalTransportationAvailabilityPreference newTransportationAvailabilityPreference = getUpdatedTransportationAvailabilityPreference(transportationAvailabilityPreference);
		assertTrue(transportationAvailabilityPreference == newTransportationAvailabilityPreference);
		assertEquals(1, newTransportationAvailabilityPreference.getClassListSize());
	}

	/**
	 * With the airline contexts, update returns a new preference holding two excluded suppliers.
	 * The input keeps none, so the count goes from 0 to 2 on the new object only.
	 */
	public void testUpdateAddDatabaseExcludedAirlinesFromScratch() throws Exception {
		initWithAirlinesRelatedContexts();
		
		final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference = createTransportationAvailabilityPreferenceWithDefaultCabin();
		validateTransportationAvailabilityPreference(transportationAvailabilityPreference);
		final GlobalTransportationAvailabilityPreference newTransportationAvailabilityPreference = getUpdatedTransportationAvailabilityPreference(transportationAvailabilityPreference);
		assertTrue(transportationAvailabilityPreference != newTransportationAvailabilityPreference);
		
		// Checked on the input after the update, so the added suppliers must not be written into
		// the object passed in.
		assertEquals(0, transportationAvailabilityPreference.getExcludedSuppliersSize());
		assertEquals(2, newTransportationAvailabilityPreference.getExcludedSuppliersSize());
	}
	
	/**
	 * With "AF" already excluded, the count goes from 1 to 3. The update keeps the existing
	 * supplier and adds two more rather than replacing it.
	 */
	public void testUpdateAddDatabaseExcludedAirlines() throws Exception {
		initWithAirlinesRelatedContexts();
		
		final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference = createTransportationAvailabilityPreferenceWithDefaultCabin();
		transportationAvailabilityPreference.addExcludedSupplier(CodeDescriptorFactory.getCodeDescriptor("AF"));
		validateTransportationAvailabilityPreference(transportationAvailabilityPreference);
		final GlobalTransportationAvailabilityPreference newTransportationAvailabilityPreference = getUpdatedTransportationAvailabilityPreference(transportationAvailabilityPreference);
		assertTrue(transportationAvailabilityPreference != newTransportationAvailabilityPreference);
		
		assertEquals(1, transportationAvailabilityPreference.getExcludedSuppliersSize());
		assertEquals(3, newTransportationAvailabilityPreference.getExcludedSuppliersSize());
	}

	/**
	 * The loop sets a flag for each of the three ticketability precheck options it meets. All
	 * three flags and the precheck flag must end up true. Other options are ignored, and a
	 * repeated option just sets its flag again.
	 */
	public void testUpdateAddTicketabilityPrecheckPhase2CheckActivated() {
		initWithTicketabilityPrecheckPhase2CheckActivated();
		
		final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference = createTransportationAvailabilityPreferenceWithDefaultCabin();
		validateTransportationAvailabilityPreference(transportationAvailabilityPreference);
		final GlobalTransportationAvailabilityPreference newTransportationAvailabilityPreference = getUpdatedTransportationAvailabilityPreference(transportationAvailabilityPreference);
		
		boolean incNoBSP = false;
		boolean incBSP = false;
		boolean excl = false;
		for (Iterator precheckSettingsIter = newTransportationAvailabilityPreference.getTicketabilityPrecheckSettingsIterator();
				precheckSettingsIter.hasNext(); ) {
			TicketabilityPrecheckOption precheckOption = ((TicketabilityPrecheckSetting) precheckSettingsIter.next()).getOption();
			if (precheckOption == TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT) {
				incNoBSP = true;
			} else if (precheckOption == TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT) {
				incBSP = true;
			} else if (precheckOption == TicketabilityPrecheckOption.EXCLUDE_VALIDATING_CARRIER) {
				excl = true;
			}
		}
		
		assertTrue(transportationAvailabilityPreference != newTransportationAvailabilityPreference);
		assertTrue(newTransportationAvailabilityPreference.getTicketabilityPrecheck());
		assertTrue(incNoBSP);
		assertTrue(incBSP);
		assertTrue(excl);
	}
	
	/**
	 * When the phase 2 check is deactivated, update still returns a new instance, but with the
	 * precheck flag off and no precheck settings.
	 */
	public void testUpdateAddTicketabilityPrecheckPhase2CheckDeactivated() {
		initWithTicketabilityPrecheckPhase2CheckDeactivated();
		
		final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference = createTransportationAvailabilityPreferenceWithDefaultCabin();
		validateTransportationAvailabilityPreference(transportationAvailabilityPreference);
		final GlobalTransportationAvailabilityPreference newTransportationAvailabilityPreference = getUpdatedTransportationAvailabilityPreference(transportationAvailabilityPreference);
		
		assertTrue(transportationAvailabilityPreference != newTransportationAvailabilityPreference);
		assertTrue(!newTransportationAvailabilityPreference.getTicketabilityPrecheck());
		assertEquals(0, newTransportationAvailabilityPreference.getTicketabilityPrecheckSettingsSize());
	}

	/**
	 * Gives every test the same start, one cabin and no excluded suppliers. The excluded airline
	 * tests rely on this for their before and after counts.
	 */
	private GlobalTransportationAvailabilityPreference createTransportationAvailabilityPreferenceWithDefaultCabin() {
		final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference = new GlobalTransportationAvailabilityPreference();
		final RequestedCabin requestCabin = new RequestedCabin();
		requestCabin.setAirCabin(AirCabinHelper.toObjectModelAirCabin("E"));
		transportationAvailabilityPreference.addClass(requestCabin);
		return transportationAvailabilityPreference;
	}
	
	/**
	 * Serves as a precondition in each test: the validator from the fare-driven factory, with
	 * features built from m_siteContext, must accept the preference and leave the error list
	 * empty. Later asserts then test only what the update did.
	 */
	private void validateTransportationAvailabilityPreference(TransportationAvailabilityPreference transportationAvailabilityPreference) {
		final ErrorList errorList = new ErrorList();
		final ValidationContext context = new MockValidationContext(errorList);

		final AvailabilitySettingsValidationFactory factory = FareDrivenAvailabilitySettingsValidationFactory.getFareDrivenInstance();
		final MasterPricerAvailabilitySettingsValidationFeatures features = new MasterPricerAvailabilitySettingsValidationFeatures(m_siteContext);
		
		context.pushContext(factory, features, AvailabilitySettingsValidationErrorsImpl.getDefaultInstance());
		
		// The factory's global preference validator is called directly with the context pushed
		// above. Without that push the context would carry no factory, features or error set.
		final boolean success = factory.getGlobalTransportationAvailabilityPreferenceValidator().validate(transportationAvailabilityPreference, context);
		
		assertTrue(success);
		assertEquals(0, errorList.getElementCount());
	}
	
	/**
	 * Calls the update service singleton with m_updateServiceContext. Callers compare the result
	 * with the input by reference, so whether the same object comes back is part of what they
	 * test.
	 */
	private GlobalTransportationAvailabilityPreference getUpdatedTransportationAvailabilityPreference(final GlobalTransportationAvailabilityPreference transportationAvailabilityPreference) {
		final TransportationAvailabilityPreferenceUpdateService transportationAvailabilityPreferenceUpdateService = TransportationAvailabilityPreferenceUpdateService.getInstanceOf();
		return transportationAvailabilityPreferenceUpdateService.update(transportationAvailabilityPreference, m_updateServiceContext);
	}
}
