/*
 * Abstract concurrent receiver that runs one air availability search through a GDS conversation.
 * process sends backward-scan requests to BackwardScanEmulator, passing this object as the
 * callback, and runs everything else through processStandardAvail. That method opens a
 * VerbHandler, may retrieve a PNR and add frequent flyer data, sends a first request, loops over
 * move-down requests while collecting flights, then builds a response from the flights, errors and
 * policies. Subclasses supply request building, sending, filtering, flight extraction and the
 * move-down stop rule. An AvailabilityProcessOrchestrator, created on each call and cleared at its
 * end, gates each phase through transitionToStep.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.standard.access.GDSUtility;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.ErrorOrWarningSectionCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.AirAvailabilityParallelResponse;
import com.dalrotia.ocg.standard.business.air.availability.util.AFSubscriberUtil;
import com.dalrotia.ocg.standard.business.fare.filler.PnrInfoPnrRetrieveRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

public abstract class AirAvailabilityReceiver implements Receiver,
		BackwardScanEmulator.AvailabilityProcessor {

	/**
	 * Copied from the request at the start of processStandardAvail, so getDateFormat returns null
	 * before the first call.
	 */
	private String m_strDateFormat;

	/**
	 * Boxed and copied as is, so it can be null when the request holds none.
	 */
	private Boolean m_multiAirport;

	protected String getDateFormat() {
		return this.m_strDateFormat;
	}

	protected Boolean getMultiAirport() {
		return m_multiAirport;
	}

	/** Store the concurrent request for further use **/
	protected AirAvailabilityParallelRequest m_concurrentRequest;

	/** Orchestrates the processing steps **/
	private AvailabilityProcessOrchestrator m_availabilityProcessOrchestrator;

	public void preProcess() {
	}

	public Response process(Request request) {
		Response response;
		if (BackwardScanEmulator.isBackwardRequest(request)) {
			response = BackwardScanEmulator.processBackwardRequest(this, request);
		} else {
			response = processStandardAvail(request);
		}
		return response;
	}

	/**
	 * Retrieve the PNR
	 */
	private RetrieveResponse retrievePnr(ErrorList errorList,
			VerbHandler verbHandler, String recordLocator) {
		// Stays null if execute throws, so the caller must cope with a null result.
		RetrieveResponse retrieveResponse = null;
		RetrieveRequestImpl retrieveRequest = new RetrieveRequestImpl();
		retrieveRequest.setRecordLocator(recordLocator);
		try {
			retrieveResponse = (RetrieveResponse) retrieveRequest
					.execute(verbHandler);
			// Error 1930 is added only when the response carries a message of kind 2 and the
			// filler finds a relevant one. Other messages are ignored.
			if (retrieveResponse.hasMessage(2)) {
				Message message = PnrInfoPnrRetrieveRequestFiller
						.getRelevantErrorMessage(retrieveResponse);
				if (message != null) {
					errorList.add(1930,
							new DataList(), true);
				}
			}
		} catch (Exception e) {
			// Any failure, including a null response reaching hasMessage, turns into the same
			// error 1930. The caller checks this code to skip the search.
			errorList.add(1930, new DataList(),
					true);
		}
		return retrieveResponse;
	}

	/**
	 * Every path, including exceptions, ends in createAirResponse. A response is therefore built
	 * from whatever segments and errors were gathered, and the orchestrator is null again once
	 * this method returns.
	 */
	public Response processStandardAvail(Request request) {
		if (Log.isInfoEnabled(this))
			Log.info(this, "Starting the process method of air receiver");
		ErrorList errorList = new ErrorList();

		AirAvailabilityParallelRequest concurrentRequest = (AirAvailabilityParallelRequest) request
				.getRequest();
		// Kept in a field because addFQTV reads the passengers through it.
		m_concurrentRequest = concurrentRequest;
		Response concurrentResponse = null;

		DataList dlListSegment = new DataList();

		DataList dListPolicy = null;

		String strHours = concurrentRequest.getHoursString();
		String strDays = concurrentRequest.getDaysString();
		// Set before any subclass hook runs, so getDateFormat and getMultiAirport reflect the
		// current request.
		m_strDateFormat = concurrentRequest.getDateFormat();

		m_multiAirport = concurrentRequest.getMultiAirport();

		VerbHandler verbHandler = null;

		DataMap dmResponse = null;

		String strNextToken = null;
		try {
			// Creates the orchestrator that every later getAvailabilityProcessOrchestrator call in
			// this method relies on. The result of the step 1 transition is ignored.
			createAvailabilityProcessOrchestrator(concurrentRequest)
					.transitionToStep(true, 1, concurrentRequest);
			String recordLocator = getRecordLocator(request);
			// A REC_LOC value makes createVerbHandler request a stateful parallel conversation.
			boolean parallelStatefull = recordLocator != null;
			verbHandler = createVerbHandler(request, errorList,
					concurrentRequest, parallelStatefull);

			// A null handler means the configuration or handler type was missing. Error 5101 is
			// recorded and no GDS call is made.
			if (verbHandler == null) {
				errorList.add(5101,
						"");
				Log.error(this, "Open API conversation failed (VerbHandler).");
				getAvailabilityProcessOrchestrator().transitionToStep(false,
						0, concurrentRequest);
			} else {
				RetrieveResponse response = null;
				if (recordLocator != null) {
					response = retrievePnr(errorList, verbHandler,
							recordLocator);
				}

				// Error 1930 from retrievePnr stops the search, and the else branch reports
				// failure.
				if (!errorList.isThere(1930)) {
					// Preparation of frequent flyer information
					if (response != null
							&& concurrentRequest.getGlobalPreferences().isThere(
									"SD_AVAIL_BY_FF_INFO")
							&& concurrentRequest.getGlobalPreferences()
									.getBool("SD_AVAIL_BY_FF_INFO")
							&& concurrentRequest.getPassengers().isThere("LIST_FREQUENT_FLYER_DISCOUNT_CARD")) {
						// Only the first traveller is used, so LIST_TRAVELLER must hold at least
						// one entry.
						DataMap passengerDM = m_concurrentRequest
								.getPassengers().getDataList(
										"LIST_TRAVELLER").getDataMapAt(
										0);
						SiteContext siteContext = concurrentRequest
								.getSiteContext();
						// The service locator is used only when the request has no site context
						// and both "site" and "lang" preferences exist. Otherwise a null context
						// reaches addFQTV.
						if ((null == siteContext)
								&& concurrentRequest.getGlobalPreferences()
										.isThere("site")
								&& concurrentRequest.getGlobalPreferences()
										.isThere("lang")) {
							siteContext = (SiteContext) ServiceLocator
									.locateService(
											"SiteContext",
											new SiteLangPK(
													(String) concurrentRequest
															.getGlobalPreferences()
															.get(
																	"site"),
													(String) concurrentRequest
															.getGlobalPreferences()
															.get(
																	"lang")));
						}
						// The passenger tattoo is found in the retrieved PNR by matching the first
						// traveller's first and last names.
						addFQTV(
								verbHandler,
								siteContext,
								errorList,
								recordLocator,
								PnrInfoPnrRetrieveRequestFiller
										.getInstanceOf().getPassengerTattoo(
												response,
												passengerDM
														.getString("FIRST_NAME"),
												passengerDM
														.getString("LAST_NAME")));
					}

					DataMap rqInput = concurrentRequest.getRequest();
					String gdsCode = GDSUtility.getCurrentGDS(verbHandler);
					// GDS_CODE is added only for a non-empty code.
					if (gdsCode != null && gdsCode.length() > 0) {
						rqInput.add("GDS_CODE", gdsCode);
					}

					DataMap dmGDSRequest = buildAPIDataMap(rqInput,
							concurrentRequest.getGlobalPreferences(),
							concurrentRequest.getPassengers(),
							m_concurrentRequest.getSiteContext());

					GDSAvailabilityReturn availabilityReturn = null;
					// A null build result for a request that AFSubscriberUtil accepts yields an
					// empty response map and skips the GDS call. A null result in any other case
					// still goes to the orchestrator and sendRequest.
					if (dmGDSRequest == null
							&& AFSubscriberUtil
									.isAFSubscriberRequest(concurrentRequest
											.getPassengers())) {
						dmResponse = new DataMap();
					} else {
						getAvailabilityProcessOrchestrator().setVerbHandler(
								verbHandler);
						// If step 2 is refused, dmResponse stays null and no request is sent.
						if (getAvailabilityProcessOrchestrator()
								.transitionToStep(true, 2,
										concurrentRequest)) {
							if (Log.isInfoEnabled(this)) {
								Log.info(this,
										"Sending first request to VerbHandler");
							}
							availabilityReturn = sendRequest(concurrentRequest
									.getRequest(), dmGDSRequest,
									errorList, verbHandler);

							dmResponse = availabilityReturn
									.getAvailabilityResult();

							// Subclass filtering runs before addFlights, so dropped flights never
							// reach dlListSegment.
							postFilter(dmResponse, errorList);

							// The token is carried into each move-down request.
							strNextToken = availabilityReturn
									.getMoreFlightsToken();
							if (Log.isInfoEnabled(this)) {
								Log
										.info(this,
												"Received first response from GDS.");
							}
						}
					}

					// The first response supplies full policies. Later calls fill the list only
					// while it is still null.
					dListPolicy = retrievePolicies(dmResponse, dListPolicy,
							false);

					// When getFlights returns null, move-downs are skipped unless the orchestrator
					// allows them without main availability. When they are allowed, the code
					// continues into the move-down branch with no flights collected.
					if (!addFlights(dmResponse, dlListSegment)
							&& !getAvailabilityProcessOrchestrator()
									.isMoveDownsWithoutMainAvailabilityAllowed(
											concurrentRequest)) {
						if (Log.isInfoEnabled(this))
							Log.info(this, "No flight returned for the request.");

						// dmResponse is null here when step 2 was refused.
						if (dmResponse != null) {
							ErrorOrWarningSectionCheck outputCheck = new ErrorOrWarningSectionCheck(
									strHours, strDays);
							outputCheck.doCheck(dmResponse, errorList, null, null);
						}

						getAvailabilityProcessOrchestrator()
								.transitionToStep(false, 0,
										concurrentRequest);
					} else if (!errorList.isThere("E")
							&& !errorList.isThere(5116)) {
						int moveDownsDone = 0;
						final int maxMoveDownBeforeSleep = concurrentRequest
								.getMaxMoveDown();
						// Counts down from getMaxMoveDown. For example, with a maximum of 3,
						// isMoveDownRequired sees 3, then 2, then 1. The subclass decides when the
						// loop stops.
						int moveDownRemaining = maxMoveDownBeforeSleep;
						updateMoveDownRequired(concurrentRequest, moveDownsDone,
								errorList);
						if (getAvailabilityProcessOrchestrator()
								.transitionToStep(true, 3, concurrentRequest)) {
							while (isMoveDownRequired(moveDownRemaining)) {
								DataMap moveDownDataMap = buildMoveDownRequestDataMap(
										concurrentRequest.getRequest(),
										concurrentRequest.getGlobalPreferences(),
										dmGDSRequest, strNextToken);

								if (Log.getLogLevel(this) <= 20000) {
									Log
											.info(this, "Move down count:  "
													+ moveDownRemaining);
									Log
											.info(this,
													"Sending move down request to VerbHandler.");
								}
								availabilityReturn = sendRequest(
										concurrentRequest.getRequest(),
										moveDownDataMap, errorList,
										verbHandler);
								dmResponse = availabilityReturn
										.getAvailabilityResult();

								postFilter(dmResponse, errorList);

								strNextToken = availabilityReturn
										.getMoreFlightsToken();
								if (Log.isInfoEnabled(this)) {
									Log
											.info(this,
													"Received move down response from GDS.");
								}
								// Move-down responses fill the list only when it is still null.
								// They then give profiles with preference sections removed.
								dListPolicy = retrievePolicies(dmResponse,
										dListPolicy, true);
								// The loop stops on a null flight list, an "E" error, error 5116,
								// or a pass-type handler that returned no more-flights token.
								if (!addFlights(dmResponse, dlListSegment)
										|| (errorList
												.isThere("E"))
										|| errorList
												.isThere(5116)
										|| (GDSUtility.isPassVerbHandler(verbHandler) && strNextToken == null)) {
									// stop asking for move down
									break;
								}
								moveDownRemaining--;
							}
							// The full maximum is added even if the loop broke early. For example,
							// with a maximum of 3 and a break after one request, moveDownsDone is
							// still 3.
							moveDownsDone += concurrentRequest.getMaxMoveDown();
						}
						// The hook runs again with the updated count before the asynchronous step
						// 4.
						updateMoveDownRequired(concurrentRequest, moveDownsDone,
								errorList);
						if (getAvailabilityProcessOrchestrator()
								.transitionToStep(true, 4, concurrentRequest)) {
							createAndStartAsyncMoveDownJobs(
									concurrentRequest, dlListSegment);
						}
					}
				} else {
					getAvailabilityProcessOrchestrator().transitionToStep(false, 0,
							concurrentRequest);
				}
			}
			// Every path that did not throw reaches this success transition, including paths that
			// already reported step 0 as failed.
			getAvailabilityProcessOrchestrator().transitionToStep(true,
					0,
					concurrentRequest);
		} catch (ApiException e) {
			// Only an ApiException adds an error (9102). Other exceptions are logged without
			// adding anything to errorList.
			errorList.add(9102, "");
			Log.warning(this, "Host connection exception.", e);
			getAvailabilityProcessOrchestrator().transitionToStep(false, 0,
					concurrentRequest);
		} catch (Exception e) {
			Log.warning(this, "Exception occurs.", e);
			getAvailabilityProcessOrchestrator().transitionToStep(false, 0,
					concurrentRequest);
		} finally {
			// The handler is released on every path, including after exceptions.
			if (verbHandler != null) {
				verbHandler.release();
			}
		}
		concurrentResponse = createAirResponse(request, errorList,
				concurrentRequest, concurrentResponse, dlListSegment,
				dListPolicy);
		if (Log.isInfoEnabled(this))
			Log.info(this, "Enf of the process method of air receiver");
		// Must follow createAirResponse, which still uses the orchestrator.
		setAvailabilityProcessOrchestrator(null);
		return concurrentResponse;
	}

	/**
	 * Reads the first traveller and the first frequent flyer card, then passes names, card number,
	 * company, tattoo and record locator to the IFrequentFlyerServices instance from
	 * ObjectFactoryService. Both lists must be non-empty.
	 */
	private void addFQTV(VerbHandler verbHandler, SiteContext siteContext,
			ErrorList errorList, String recLoc, String passengerTattoo) {
		IFrequentFlyerServices ffServices = ObjectFactoryService
				.instance(IFrequentFlyerServices.class);
		DataMap passengerDM = m_concurrentRequest.getPassengers().getDataList(
				"LIST_TRAVELLER").getDataMapAt(0);
		DataMap freqFlyerDM = m_concurrentRequest.getPassengers().getDataList(
				"LIST_FREQUENT_FLYER_DISCOUNT_CARD").getDataMapAt(0);
		ffServices.createFQTV(passengerDM.getString("LAST_NAME"),
				passengerDM.getString("FIRST_NAME"), freqFlyerDM
						.getString("NUMBER"), freqFlyerDM
						.getString("COMPANY"), passengerTattoo,
				verbHandler, siteContext, errorList, recLoc);
	}

	/**
	 * A non-null list is returned unchanged. Otherwise the list comes from this response, as full
	 * policies or as profiles. For example, if the first response lacks LIST_POLICY_RULES, the
	 * first move-down that has it supplies a profile-only list.
	 */
	private DataList retrievePolicies(DataMap dmResponse, DataList dListPolicy,
			Boolean getOnlyProfiles) {
		DataList result = dListPolicy;
		if (dListPolicy == null) {
			if (getOnlyProfiles) {
				result = getProfiles(dmResponse);
			} else {
				result = getPolicies(dmResponse);
			}
		}
		return result;
	}

	/**
	 * The four preference keys are removed in place from each entry of the list taken from the
	 * response map.
	 */
	private DataList getProfiles(DataMap dmResponse) {
		DataList result = getPolicies(dmResponse);
		if (result != null) {
			for (int i = 0; i < result.size(); i++) {
				DataMap policyInfo = result.getDataMapAt(i);
				policyInfo.remove("AVAILABILITY_INFORMATION");
				policyInfo.remove("LOCATION_PREFERENCE");
				policyInfo.remove("SUPPLIER_PREFERENCE");
				policyInfo.remove("CABIN_PREFERENCE");
			}
		}
		return result;
	}

	/**
	 * Returns null when the response is null or has no LIST_POLICY_RULES.
	 */
	private DataList getPolicies(DataMap dmResponse) {
		DataList result = null;
		if (dmResponse != null && dmResponse.getAsDataList("LIST_POLICY_RULES") != null)
			result = dmResponse.getAsDataList("LIST_POLICY_RULES");
		return result;
	}

	/**
	 * Returns null when the request has no inner map or no REC_LOC entry.
	 */
	private String getRecordLocator(Request request) {
		String recordLocator = null;
		// record locator
		AirAvailabilityParallelRequest req = (AirAvailabilityParallelRequest) request
				.getRequest();

		if (req.getRequest() != null) {
			recordLocator = req.getRequest().getString("REC_LOC");
		}
		return recordLocator;
	}

	/**
	 * Adds the stateful flag directly into the request's configuration map. Returns null when the
	 * configuration or the handler type is missing.
	 */
	private VerbHandler createVerbHandler(Request request,
			ErrorList errorList, AirAvailabilityParallelRequest concurrentRequest,
			boolean parallelStatefull) throws ApiException {
		// Get Verb Handler
		VerbHandler verbHandler = null;
		DataMap dmApiConfiguration = concurrentRequest.getConfigurationDataMap();
		String verbHandlerType = concurrentRequest.getVerbHandlerType();
		if (dmApiConfiguration != null && verbHandlerType != null) {
			if (parallelStatefull)
				dmApiConfiguration.put(
						"USE_PARALLEL_MODE_STATEFUL",
						Boolean.TRUE);
			verbHandler = GDSUtility.getHandler(dmApiConfiguration,
					verbHandlerType);
		}
		return verbHandler;
	}

	/**
	 * The passed concurrentResponse is returned unchanged when Factory throws FatalException. The
	 * caller passes null, so the result is then null.
	 */
	private Response createAirResponse(Request request, ErrorList errorList,
			AirAvailabilityParallelRequest concurrentRequest, Response concurrentResponse,
			DataList dlListSegment, DataList policyList) {
		try {
			AirAvailabilityParallelResponse airAvailabilityParallelResponse = createAirAvailabilityParallelResponse(
					errorList, dlListSegment, policyList);
			concurrentResponse = Factory.createResponse(
					airAvailabilityParallelResponse, request);
			getAvailabilityProcessOrchestrator()
					.transitionToStep(
							true, 0,
							concurrentRequest);
		} catch (FatalException e) {
			Log.error(this, "No concurrent response could be created", e);
			getAvailabilityProcessOrchestrator().transitionToStep(false, 0,
					concurrentRequest);
		}
		return concurrentResponse;
	}

	public void postProcess() {
	}

	/**
	 * Must return null when there are no flights, since null stops processing, while an empty list
	 * counts as success.
	 */
	protected abstract DataList getFlights(DataMap dmResponse);

	/**
	 * Returns true for any non-null list, even an empty one.
	 */
	private final boolean addFlights(DataMap dmResponse, DataList dlListSegment) {
		DataList flights = getFlights(dmResponse);
		if (flights != null) {
			dlListSegment.addAll(flights);
		}
		return (flights != null);
	}

	/**
	 * Receives the number of move-downs still remaining, which starts at getMaxMoveDown.
	 */
	protected abstract boolean isMoveDownRequired(int moveDownCount);

	protected abstract void postFilter(DataMap dmResponse, ErrorList errorList);

	/**
	 * The result is used immediately by the caller, so it must be non-null.
	 */
	protected abstract GDSAvailabilityReturn sendRequest(DataMap rqInput,
			DataMap dmGDSRequest, ErrorList errorList, VerbHandler verbHandler);

	/**
	 * May return null. The caller then either skips the GDS call or sends the null map on.
	 */
	protected abstract DataMap buildAPIDataMap(DataMap rqInput,
			DataMap globalPreferences, DataMap passengers,
			SiteContext siteContext);

	protected abstract DataMap buildMoveDownRequestDataMap(DataMap rqInput,
			DataMap globalPreferences, DataMap dmGDSRequest, String nextToken);

	public AvailabilityProcessOrchestrator
    getAvailabilityProcessOrchestrator() {
		return m_availabilityProcessOrchestrator;
	}

	public void setAvailabilityProcessOrchestrator(
			AvailabilityProcessOrchestrator availabilityProcessOrchestrator) {
		m_availabilityProcessOrchestrator = availabilityProcessOrchestrator;
	}

	/**
	 * Does nothing by default. It receives the segments already collected.
	 */
	protected void createAndStartAsyncMoveDownJobs(
			AirAvailabilityParallelRequest concurrentRequest, List previousFligts)
			throws FatalException {

	}

	/**
	 * Does nothing by default. It is called once before the move-down loop and once after it.
	 */
	protected void updateMoveDownRequired(
			AirAvailabilityParallelRequest concurrentRequest, int moveDownExecuted,
			ErrorList errorList) {
	}

	/**
	 * Replaces any previous orchestrator in the field on each call.
	 */
	protected AvailabilityProcessOrchestrator createAvailabilityProcessOrchestrator(
			AirAvailabilityParallelRequest concurrentRequest) {
		this.setAvailabilityProcessOrchestrator(new AvailabilityProcessOrchestrator(
				concurrentRequest));
		return getAvailabilityProcessOrchestrator();
	}

	/**
	 * Override point for the type of response built from the collected data.
	 */
	protected AirAvailabilityParallelResponse createAirAvailabilityParallelResponse(
			ErrorList errorList, DataList dlListSegment, DataList policyList) {
		return new AirAvailabilityParallelResponse(errorList, dlListSegment,
				policyList);
	}
}
