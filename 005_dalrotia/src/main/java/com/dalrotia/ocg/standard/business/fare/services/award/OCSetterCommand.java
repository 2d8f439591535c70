/*
 * Fetches the miles cost catalog for a trip list through the external system facade and records
 * the outcome as redemption data. beforeVisit runs the retrieval and, instead of throwing, stores
 * failures in instance fields; afterVisit reads them, adds a redemption with an OK or KO status,
 * then throws for invalid miles, throws or warns for a failed retrieval according to
 * SITE_FAR_MILES_OC_FAILURE, and sets all-inclusive eligibility. The flags are never reset, so a
 * failure carries into every later afterVisit on the same instance.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.ApiSubError;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * This class implements a {@link SetterCommand} for {@link TripList} and tries to set a
 * {@link MilesCostCatalog} by calling the open connector. In case of an error a functional error is
 * thrown or not according to site parameter SITE_FAR_MILES_OC_FAILURE.
 * 
 */
public class OCSetterCommand extends SetterCommand {

	/**
	 * Holds the parameters named by verbHandlerParams, read once at construction and handed to the
	 * facade and into log messages.
	 */
	private DataMap m_SiteParameters;
	/**
	 * The retrieval flag turns false on a technical exception and the validity flag on
	 * InvalidMilesException; the error id starts as the generic failure and is overwritten by
	 * whichever exception was caught.
	 */
	private boolean m_MilesCostRetrievalOK = true;
	private boolean m_ValidMiles = true;
	private Integer m_MilesCostRetrievalError = FareMessages.ERROR_MILES_OC_FAILURE;
	private String m_MilesCostRetrievalErrorReason = null;
	private ApiSubError m_MilesCostExternalSystemApiSubError = null;
	/**
	 * One validator instance serves every command; MilesOptionsValidator has no fields, so sharing
	 * it carries no state between calls.
	 */
	protected static final MilesBreakDownValidator MILES_BREAKDOWN_VALIDATOR = new MilesOptionsValidator();

	/**
	 * Constructor takes {@link FareContext} as its sole argument.
	 * 
	 * @param fareContext
	 *            context that was sent by calling application during flow instantiation
	 */
	protected OCSetterCommand(final FareContext fareContext) {
		super(fareContext);
		m_SiteParameters = FareDatabaseHandler.getParameters(fareContext.getSiteContext(),
															 verbHandlerParams());
	}

	/**
	 * Call OC facade to get {@link MilesCostCatalog}.
	 * 
	 * @param fareTripList
	 *            a {@link TripList} instance
	 * @throws FareBaseException
	 */
	@Override
	public final void beforeVisit(final TripList fareTripList) throws FareBaseException {
		try {
			getLogger().info("Retrieving miles from open connector: " + m_SiteParameters);
			// Obtain miles cost via external system facade
			MilesCostCatalog milesCostCatalog = retrieveMilesCost(fareTripList);

			getLogger().info("Retrieving miles OK");
			// Throwing here with the OC-exception error id means a null catalog is never stored on
			// the search.
			if (milesCostCatalog == null) {
				throw new MilesExternalSystemTechnicalException(
						FareMessages.ERROR_MILES_OC_FAILURE_OC_EXCEPTION,
						"No miles cost retrieved from external system service", null);
			}

			fareTripList.getSearch()
						 .setMilesCostCatalog(milesCostCatalog);

		} catch (FareTechnicalException exceptionOfType) {
			handleMilesExternalSystemTechnicalException(exceptionOfType);
		} catch (InvalidMilesException e) {
			// Invalid miles leave the retrieval flag true; only the validity flag and error id
			// change, which makes afterVisit throw a functional error.
			m_MilesCostRetrievalError = FareMessages.ERROR_MILES_OC_FAILURE_OC_EXCEPTION;
			getLogger().warn("The miles retrieved from miles web service is invalid");
			m_ValidMiles = false;
		}

	}

	/**
	 * Protected so a subclass can obtain the catalog another way; getTripMiles's result is
	 * returned as is, null included.
	 */
	protected MilesCostCatalog retrieveMilesCost(final TripList tripList) throws FareBaseException {
		FareMilesExternalSystemFacade exSystFacade = createExternalSystemMilesFacade(tripList);
		exSystFacade.setMilesBreakDownValidator(MILES_BREAKDOWN_VALIDATOR);
		return exSystFacade.getTripMiles();
	}

	/**
	 * Sets redemption information on trip list.
	 * 
	 * @param tripList
	 *            a {@link TripList} instance
	 */
	@Override
	public final void afterVisit(final TripList tripList) throws FareBaseException {

		// The redemption is added before either exception below, so the trip list carries the
		// status even when afterVisit throws.
		Redemption redemption = createRedemptionObject();
		redemption.getAdditionalInformation()
				  .setOpenConnectorStatus(m_MilesCostRetrievalOK ? "OK" : "KO");
		tripList.addRedemption(redemption);

		// Invalid miles are checked first and always throw, whatever SITE_FAR_MILES_OC_FAILURE
		// says.
		if (!m_ValidMiles) {
			throw new FareFunctionalException(m_MilesCostRetrievalError,
											  "Invalid miles retrieved from miles open connector",
											  new EventLogItem(7,
															   "MILES REDEMPTION"));
		}

		// handleOpenConnectorError calls setAllInclusiveEligible(false) before throwing or
		// warning; the final eligibility combines that with m_ValidMiles through a
		// non-short-circuit and.
		if (!m_MilesCostRetrievalOK) {
			handleOpenConnectorError(getContext());
		}

		// Set all inclusive eligible or not
		redemption.getAdditionalInformation()
				  .setAllInclusiveEligibility(isAllInclusiveEligible() & m_ValidMiles);
	}

	/**
	 * Read per call from SITE_OFFICE_ID, not from the map loaded at construction.
	 */
	protected String obtainOfficeID() {
		return FareDatabaseHandler.getStringParameter(getContext().getSiteContext(),
													  "SITE_OFFICE_ID");
	}

	private FareMilesExternalSystemFacade createExternalSystemMilesFacade(final TripList tripList) throws FareBaseException {

		FareMilesExternalSystemFacade exSystemMilesFacade = new FareMilesExternalSystemFacade(ocSiteParams(),
																							  tripList,
																							  obtainOfficeID(),
																							  externalIds());
		exSystemMilesFacade.setMilesBreakDownValidator(MILES_BREAKDOWN_VALIDATOR);
		return exSystemMilesFacade;
	}

	/**
	 * 
	 * @return an internal {@link DataMap} containing the site parameters read at construction
	 */
	protected DataMap ocSiteParams() {
		return m_SiteParameters;
	}

	protected String[] externalIds() {
		// A null external id list gives null rather than an empty array; otherwise the list is
		// copied into an array of the same size.
		if (getContext().getListExternalId() == null) {
			return null;
		}

		List<String> externalIds = getContext().getListExternalId();
		return externalIds.toArray(new String[externalIds.size()]);
	}

	/**
	 * Only the parameters named here end up in the map passed to the facade.
	 */
	private static String[] verbHandlerParams() {
		return new String[] { "SITE_MILES_OC_URL",
				"SITE_MILES_TEST_OC", "SITE_FARING_REDEM_MODE",
				"SITE_MILES_OC_NG_VH", "SITE_EBMS_API_SERVERURL",
				"SITE_EBMS_API_SERVICEID", "SITE_EBMS_API_SYSTEM_NAME" };
	}

	private void handleOpenConnectorError(final FareContext context) throws FareFunctionalException {
		setAllInclusiveEligible(false);
		// With ERROR the failure becomes a MilesExternalSystemFailureException carrying the caught
		// error id, reason and any API sub-error; otherwise only a warning is added to the
		// context's error list.
		if (isToGenerateErrorOnOpenConnectorFailure(context)) {
			MilesExternalSystemFailureException finalException = new MilesExternalSystemFailureException(m_MilesCostRetrievalError,
																										 "Cannot contact miles webservice; "
																												 + m_MilesCostRetrievalErrorReason,
																										 new EventLogItem(7,
																														  "MILES REDEMPTION"));

			if (m_MilesCostExternalSystemApiSubError != null) {
				finalException.setExternalSystemAPIFailurerCode(m_MilesCostExternalSystemApiSubError.getCode(),
																m_MilesCostExternalSystemApiSubError.getMessage());
			}
			throw finalException;
		}

		// Just send a warning. All fares will be displayed
		// but they won't be all-inclusive eligible
		ListMessageHandler.addUserMessage(FareMessages.WARNING_MILES_OC_FAILURE,
										  "Cannot contact miles webservice",
										  context.getErrorList());
	}

	private boolean isToGenerateErrorOnOpenConnectorFailure(final FareContext context) {
		// Only the exact, case-sensitive value ERROR turns a failure into an exception.
		return FareDatabaseHandler.getStringParameter(context.getSiteContext(),
													  "SITE_FAR_MILES_OC_FAILURE")
								  .equals("ERROR");
	}

	/**
	 * Handle an exception thrown by openconnector.
	 * 
	 * @param ex
	 *            exception that was thrown by openconnector
	 */
	private void handleMilesExternalSystemTechnicalException(final FareTechnicalException ex) {
		m_MilesCostRetrievalError = ex.getErrorId();
		m_MilesCostRetrievalOK = false;

		// Sub-error and reason are replaced only when the exception supplies them; otherwise
		// earlier values stay.
		if (ex.getApiSubError() != null) {
			m_MilesCostExternalSystemApiSubError = ex.getApiSubError();
		}
		if (ex.getMessage() != null) {
			m_MilesCostRetrievalErrorReason = ex.getMessage();
		}
		getLogger().warn("Cannot contact miles external system of " + m_SiteParameters + " Reason "
								 + m_MilesCostRetrievalErrorReason);

	}

}
