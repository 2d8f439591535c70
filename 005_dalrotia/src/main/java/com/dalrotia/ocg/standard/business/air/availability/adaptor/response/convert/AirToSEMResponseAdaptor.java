package com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.RbdSpecialStatus;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.TechnicalStop;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.AsynchronousTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DateRestriction;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityConverterContext;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityDecoder;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.ErrorMapper;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.cache.CabinDisplayCodeFromInternalCodeDecoder;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.util.cache.DecodedValueCacheInterface;
import com.dalrotia.ocg.standard.util.cache.HashedDecodedValueCache;
import com.dalrotia.ocg.standard.util.cache.ValueDecoderInterface;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

public class AirToSEMResponseAdaptor {

	private static Logger s_logger = LoggerFactory.getLogger(AirToSEMResponseAdaptor.class);

	// the cached decodes for this availability execution
	private DecodeCache m_decodeCache;

	// HashMap<ClassOfServiceKey, ClassOfService>
	private HashMap m_classOfServices = new HashMap<ClassOfServiceKey, ClassOfService>();

	/**
	 * The errors to be displayed at an origin destination panel
	 */
	private Map m_originDestinationErrors = new IdentityHashMap(16);

	/**
	 * The availability context used along within the adaptation process
	 */
	protected AirAvailabilityConverterContext m_converterContext;

	protected Date m_minDate = null;

	protected Date m_maxDate = null;

	protected SiteContext m_siteContext;

	/** 
	 * FROM information of the first segment of the panel (requested from) 
	 */
	protected String m_firstSegmentFrom;

	//this object creates the local dates with different country codes
	LocalToGMTDateService m_localToGMTDateService = new LocalToGMTDateService(true);

    DecodedValueCacheInterface<String, String> cabinCodeCache = (DecodedValueCacheInterface) new HashedDecodedValueCache();

    ValueDecoderInterface<String, String> cabinCodeDecoder = null;

	public PolicyDecorationBuilder m_policyDecoration = null;

	/**
	 * Standard Constructor
	 * 
	 * @param converterContext_
	 *            the converter context
	 */
	public AirToSEMResponseAdaptor(AirAvailabilityConverterContext converterContext_) {
		m_converterContext = converterContext_;
		// This runs from the constructor, so an override in the same package executes before any
		// subclass fields are initialized.
		initPolicyDecoration();
	}

	/**
	 * Initializes the policy decoration builder. Override for defining custom
	 * policy decorations
	 */
	void initPolicyDecoration() {
		m_policyDecoration = new PolicyDecorationBuilder();
	}

	/**
	 * Adapts the response retrieved by the request execution to the sem response
	 * 
	 * @param siteContext_
	 *            the Site Context
	 * @return the adapted response
	 */
	public MiddlewareAvailabilityResponse adapt(SiteContext siteContext_) {
		m_siteContext = siteContext_;

		// A fresh decode cache and cabin decoder are created on every adapt call, tied to the site
		// context given here.
		m_decodeCache = new DecodeCache();
		cabinCodeDecoder =  new CabinDisplayCodeFromInternalCodeDecoder(m_siteContext);

		AvailabilityOutput output = new AvailabilityOutput();
		ErrorList errorList = new ErrorList();

		MiddlewareAvailabilityResponseImpl middlewareOutput = new MiddlewareAvailabilityResponseImpl(output, errorList);

		m_policyDecoration.initDecorationMap();
		ProviderAvailabilityOutput providerAvailabilityOutput = createProviderAvailabilityOutput(m_converterContext, errorList);

		output.addResponse(providerAvailabilityOutput);
		AirAvailabilityDecoder decoder = new AirAvailabilityDecoder(m_decodeCache);
		decoder.decode(m_siteContext);

		// This must run after the panels are built: it searches the existing panels by from/to
		// location and adds an ERROR panel only when none matches.
		addPanelErrors(m_converterContext, middlewareOutput);

		return middlewareOutput;

	}

	/**
	 * Adds the panel errors to the output
	 * 
	 * @param converterContext_
	 *            the converter context used
	 * @param output_
	 *            the availability output
	 */
	private void addPanelErrors(AirAvailabilityConverterContext converterContext_, MiddlewareAvailabilityResponseImpl output_) {
		AvailabilityOutput semAvailOutput = output_.getAvailabilityOutput();
		// Index 0 is the single provider output that adapt adds.
		ProviderAvailabilityOutput providerAvailOutput = semAvailOutput.getResponseAt(0);
		if (null == providerAvailOutput) {
			return;
		}

		List origDestsFromRequest = converterContext_.getOriginalOriginDestinations();
		if (origDestsFromRequest != null) {
			for (int i = 0; i < origDestsFromRequest.size(); i++) {

				RequestedTransportationElement reqTranspElement = (RequestedTransportationElement) origDestsFromRequest.get(i);

				// The error map is keyed by element identity, so this lookup finds errors only
				// when the converter context returns the same element instances that were used as
				// keys while mapping.
				ErrorList errorList = m_originDestinationErrors != null ? (ErrorList) m_originDestinationErrors.get(reqTranspElement) : null;

				if (errorList != null && errorList.getElementCount() > 0) {

					Panel panel = null;
					for (int j = 0; j < providerAvailOutput.getPanelsSize(); j++) {
						Panel panelTmp = providerAvailOutput.getPanelAt(j);
						if (PanelHelper.containsSameFromAndToLocation(reqTranspElement, panelTmp)) {
							panel = panelTmp;
							break;
						}
					}

					if (panel == null) {
						panel = createEmptyPanel(reqTranspElement);
						panel.setType(PanelTypeEnum.ERROR);
						// falls back to the list index when the requested element has no id
						Byte elementIndex = reqTranspElement.getId() != null ? reqTranspElement.getId().byteValue() : (byte) i;
						panel.setElementIndex(elementIndex);
						providerAvailOutput.addPanel(panel);
					}

					output_.addNestedErrors(panel, errorList);

				}
			}
		}

	}

	/**
	 * Creates an empty panel based on the requested origin destination
	 * 
	 * @param reqTranspElement_
	 *            the requested origin destination
	 * @return the empty panel
	 */
	private Panel createEmptyPanel(RequestedTransportationElement reqTranspElement_) {
		Panel emptyPanel = new Panel();

		RequestedDate reqDate = reqTranspElement_.getDate();
		RequestedDateInfo reqDateInfo = reqDate.getDateInfo();
		Date requestedDate = reqDateInfo.getDate();

		DayProposal emptyDayProp = new DayProposal();
		emptyDayProp.addDate(requestedDate);
		emptyPanel.addTab(emptyDayProp);

		// An error panel's restriction is based on the code of the first from location of the
		// request.
		DateRestriction dateRestriction = getDateRestriction(requestedDate, reqTranspElement_.getFrom().getLocationAt(0).getLocation()
				.getCode());
		if (null != dateRestriction) {
			emptyDayProp.addDateRestriction(dateRestriction);
		}

		return emptyPanel;

	}

	/**
	 * Creates the provider availability output based on th converter context provided
	 * 
	 * @param converterContext_
	 *            ,the converterContext to be decoded
	 * @param errorList_
	 *            the errorList to fill with errors if necessary
	 * @return the availability output
	 */
	protected ProviderAvailabilityOutput createProviderAvailabilityOutput(AirAvailabilityConverterContext converterContext_,
			ErrorList errorList_) {

		// the availability of the outputs to convert
		DataMap outputToConvert = converterContext_.getAvailabilityResult();
		// A non-empty list here marks a parallel availability response; otherwise the response is
		// handled as sequential.
		DataList listResponse = outputToConvert.getDataList("LIST_RESPONSE");
		
		// we have parallel availability if there is a non-empty response list
		boolean multiBounds = listResponse != null && listResponse.size() > 0;

		DataList listAvailability = new DataList();
		ProviderAvailabilityOutput providerAvailabilityOutput = new ProviderAvailabilityOutput();

		String status = outputToConvert.getString("TX_STATUS");
		DataList errors = outputToConvert.getDataList("LIST_MSG");

		// needed to map errors and assign them to the correspondent
		// transportation element
		Object[] requestedElements = converterContext_.getOriginalOriginDestinations().toArray();

		DecorationGroup policyRulesDecorationGroup = m_policyDecoration.createPolicyRulesDecorationGroup();

		// Sequential handling applies when there is no LIST_RESPONSE and a status or messages are
		// present. With no LIST_RESPONSE and neither status nor messages, the parallel path runs
		// and falls back to LIST_REQUEST.
		if (!multiBounds && (status != null || errors != null)) {
			// process errors involved in sequentials
			processSequentialResponseErrors(errorList_, outputToConvert, listAvailability, providerAvailabilityOutput, status, errors,
					requestedElements);
		} else {

			// map the global errors on an input failure or when messages are returned
			if ((status != null && status.equalsIgnoreCase("FAIL-INPUT") || errors != null && errors.size() > 0)
					&& errors != null && errors.size() > 0) {
				ErrorMapper.mapErrors(errors, errorList_, null);
			}

			// process errors for all origin destinations from the parallel response
			processParallelResponseErrors(listAvailability, converterContext_, errorList_, outputToConvert, listResponse,
					requestedElements);

		}

		// if there are proposed elements...
		if (listAvailability != null && listAvailability.size() > 0) {

			int boundCounter = 0;
			for (Iterator it = listAvailability.iterator(); it.hasNext();) {
				DataList dl = (DataList) it.next();
				if (null != dl) {
					for (Iterator itListAvail = dl.iterator(); itListAvail.hasNext();) {
						Panel panel = null;
						DataMap boundMap = (DataMap) itListAvail.next();
						// Reset for every bound so that createTerminalLocation records the first
						// departure location of this bound only. createPanel reads it for the date
						// restriction, so it must stay cleared before createPanel runs.
						m_firstSegmentFrom = null;

						if (boundMap != null) {
							m_policyDecoration.updateProfileMap(boundMap);

							panel = createPanel(boundMap);
							m_policyDecoration.fillPolicyDecorationGroupWithPolicyRules(policyRulesDecorationGroup, boundMap, panel);

							// ADAPT polling needed data
							if (boundMap.isThere("DEFERRED_MOVE_DOWN")) {
								// A bound that produced no panel still gets one here, so polling
								// state is never lost for a bound without flights.
								panel = adaptPollingNeededData(panel, boundMap.getDataMap("DEFERRED_MOVE_DOWN"));
							}
						}

						if (panel != null) {
							panel.setType(PanelTypeEnum.DETAILED);
							providerAvailabilityOutput.addPanel(panel);
						}

						boundCounter++;
					}

				}

			}

		}

		m_policyDecoration.fillDecorationGroups(providerAvailabilityOutput, policyRulesDecorationGroup);

		return providerAvailabilityOutput;
	}

	/**
	 * Sets on the panel the id of the requested element matching the bound reference of the bound search data.
	 * 
	 * @param panel_
	 *            the panel resulted from the bound
	 * @param boundSearchData_
	 *            the map containing the search data. Contains the reference of the bound from the request.
	 */
	protected void createElementIndex(Panel panel_, DataMap boundSearchData_) {
		if (null != boundSearchData_) {
			Integer requestedBoundRef = boundSearchData_.getInteger("REQUESTED_BOUND_REF");
			if (null != requestedBoundRef) {
				List originalOriginDestinations = m_converterContext.getOriginalOriginDestinations();
				for (Iterator it = originalOriginDestinations.iterator(); it.hasNext();) {
					RequestedTransportationElement reqTransportationElement = (RequestedTransportationElement) it.next();
					Integer boundId = reqTransportationElement.getId() != null ? reqTransportationElement.getId().intValue()
							: System.identityHashCode(reqTransportationElement);
					if (requestedBoundRef.equals(boundId)) {
						panel_.setElementIndex(reqTransportationElement.getId());
						break;
					}
				}
			}
		}
	}

	/**
	 * Creates a panel based on the flights information
	 * 
	 * @param boundMap_
	 *            a data map with all the flight information
	 * @return the created panel
	 */
	protected Panel createPanel(DataMap boundMap_) {
		Panel panel = null;
		DataList listFlight = boundMap_.getDataList("LIST_FLIGHT");
		if (listFlight != null) {
			ProposedElementGroup proposedElementGroup = createProposedElementGroup(listFlight);
			if (proposedElementGroup != null) {
				panel = new Panel();
				DataMap boundSearchData = boundMap_.getDataMap("SEARCH_DATA");

				createElementIndex(panel, boundSearchData);

				CombiningAvailabilitySolution availSolution = new CombiningAvailabilitySolution();
				ScheduleDrivenAvailabilityProposal availProposal = new ScheduleDrivenAvailabilityProposal();
				availProposal.setSolution(availSolution);

				DayProposal dayProp = new DayProposal();

				// This must come after createProposedElementGroup, which fills m_firstSegmentFrom
				// through fillSegment and createTerminalLocation; the restriction below depends on
				// it.
				Date boundStartDate = getAvailabilityDayProposal(proposedElementGroup, boundSearchData);

				DateRestriction dateRestriction = getDateRestriction(boundStartDate, m_firstSegmentFrom);
				if (null != dateRestriction) {
					dayProp.addDateRestriction(dateRestriction);
				}

				dayProp.addDate(boundStartDate);// the bound start date
				dayProp.addProposal(availProposal);
				panel.addTab(dayProp);

				panel.addElement(proposedElementGroup);
				availSolution.addElement(proposedElementGroup);

			}
		}

		return panel;
	}

	/**
	 * Gets the date restriction of the date based on the minMaxDates and the departure location. If the minMaxDates are not
	 * initialized yet an initialization of the will be executed
	 * 
	 * @param boundStartDate_
	 *            the bound start date
	 * @param firstSegmentDepartureLocation_
	 *            the first segment departure location
	 * @return the date restriction object if this was needed or null otherwise
	 */
	protected DateRestriction getDateRestriction(Date boundStartDate_, String firstSegmentDepartureLocation_) {
		if (null == boundStartDate_) {
			return null;
		}

		DateRestriction dateRestriction = null;
		boolean minMaxInitialized = true;

		// The min and max dates are computed until both are set and then kept for the life of
		// this adaptor. Later bounds reuse the dates worked out for the first departure city that
		// set them.
		if (m_minDate == null || m_maxDate == null) {
			if (!initializeMinMaxDates(firstSegmentDepartureLocation_)) {
				minMaxInitialized = false;
			}
		}

		if (minMaxInitialized) {
			// a limit is reached when the bound start date falls on the same day as the min or max date
			Calendar c = Calendar.getInstance();
			c.setTime(boundStartDate_);
			int returnedYear = c.get(Calendar.YEAR);
			int returnedMonth = c.get(Calendar.MONTH);
			int returnedDate = c.get(Calendar.DATE);

			c.setTime(m_minDate);
			if (returnedYear == c.get(Calendar.YEAR) && returnedMonth == c.get(Calendar.MONTH)
					&& returnedDate == c.get(Calendar.DATE)) {
				dateRestriction = new DateRestriction();
				dateRestriction.setDate(boundStartDate_);
				dateRestriction.setLowerLimitReached(true);
			}

			// Min and max may fall on the same day. In that case one restriction carries both the
			// lower and the upper limit flags.
			c.setTime(m_maxDate);
			if (returnedYear == c.get(Calendar.YEAR) && returnedMonth == c.get(Calendar.MONTH)
					&& returnedDate == c.get(Calendar.DATE)) {
				if (dateRestriction == null) {
					dateRestriction = new DateRestriction();
				}
				dateRestriction.setDate(boundStartDate_);
				dateRestriction.setUpperLimitReached(true);
			}
		}

		return dateRestriction;
	}

	/**
	 * Initializes the minDate and maxDate used for search validations
	 * 
	 * @param departureLocation_
	 *            the departure location used for getting the correct local
	 * @return <code>true</code> if the initialization succeded and <code>false</code> otherwise
	 */

	protected boolean initializeMinMaxDates(String departureLocation_) {
		String minTime = getMinTime();
		boolean initCorrect = true;

		Date nowInCity = null;

		// The current time in the departure city is used when a location code is known; otherwise
		// the server clock is used.
		if (departureLocation_ != null && departureLocation_.length() > 0) {
			nowInCity = m_localToGMTDateService.getNowInCity(departureLocation_);
		} else {
			nowInCity = new Date();
		}

		// When a span is missing, the other date is still set, but false is returned, so a later
		// call with either date still null tries again.
		if (minTime != null && minTime.length() > 0) {
			m_minDate = DateTimeUtils.adjustDateWithDateSpan(nowInCity, minTime);
		} else {
			initCorrect = false;
		}

		String maxTime = getMaxTime();
		if (maxTime != null && maxTime.length() > 0) {// adding the span
			m_maxDate = DateTimeUtils.adjustDateWithDateSpan(nowInCity, maxTime);
		} else {
			initCorrect = false;
		}

		return initCorrect;
	}

	/**
	 * Processes errors that could be found in the availability request for parallel availability
	 * 
	 * @param listAvailability_
	 *            list of availabilities
	 * @param converterContext_
	 *            the converter context used
	 * @param errorList_
	 *            the error list to add errors
	 * @param outputToConvert_
	 *            the raw availability data received
	 * @param listResponse_
	 *            list of responses returned by the availability request
	 * @param requestedElements_
	 *            all requested elements
	 */
	private void processParallelResponseErrors(DataList listAvailability_, AirAvailabilityConverterContext converterContext_,
			ErrorList errorList_, DataMap outputToConvert_, DataList listResponse_, Object[] requestedElements_) {

		// A non-empty LIST_RESPONSE is preferred; otherwise the bounds are read from LIST_REQUEST.
		final DataList listToIterateOver = listResponse_ != null && listResponse_.size() > 0 ? listResponse_ : outputToConvert_
				.getDataList("LIST_REQUEST");

		if (listToIterateOver != null) {

			for (int i = 0; i < listToIterateOver.size(); i++) {

				// bound container
				final DataMap oneListResponse = listToIterateOver.getDataMapAt(i);

				// Only bounds reported free of errors contribute availability. The origin
				// destination error map is passed along with the bound index i.
				if (!ErrorHelper.areThereErrorsInBound(converterContext_, requestedElements_, oneListResponse, errorList_, i,
						m_originDestinationErrors)) {
					DataList listAvails = oneListResponse.getDataList("LIST_AVAILABILITY");
					// This may add null when the bound has no LIST_AVAILABILITY; the panel loop in
					// createProviderAvailabilityOutput skips null entries.
					listAvailability_.add(listAvails);
				}
			}

		}
	}

	/**
	 * Processes errors for sequential availability
	 * 
	 * @param errorList_
	 *            the error list to add errors
	 * @param outputToConvert_
	 *            the raw availability data received
	 * @param listAvailability_
	 *            list of availabilities
	 * @param providerAvailabilityOutput_
	 *            the output
	 * @param status_
	 *            status of the sequential search
	 * @param errors_
	 *            the errors received
	 * @param requestedElements_
	 *            all requested elements
	 */
	private void processSequentialResponseErrors(ErrorList errorList_, DataMap outputToConvert_, DataList listAvailability_,
			ProviderAvailabilityOutput providerAvailabilityOutput_, String status_, DataList errors_, Object[] requestedElements_) {
		DataList listAvail = outputToConvert_.getDataList("LIST_AVAILABILITY");
		if (listAvail != null) {
			// The sequential list is added as one entry, so listAvailability is always a list of
			// per-bound lists on both paths.
			listAvailability_.add(listAvail);
		}

		// check if at least status is different from success or if errors exists to check each origin destination
		// against the mapped errors and input errors
		if (!"SUCCESS".equals(status_) || errors_ != null) {

			if (errors_ != null && errors_.size() > 0) {
				if (null == m_originDestinationErrors) {
					m_originDestinationErrors = new HashMap();
				}

				// check which origin destinations are involved and map their
				// errors
				DataList listDestination = outputToConvert_.getDataList("LIST_DESTINATION");
				if (listDestination != null) {
					for (Iterator it = listDestination.iterator(); it.hasNext();) {
						DataMap listDestMap = (DataMap) it.next();
						if (listDestMap != null) {
							for (int j = 0; j < requestedElements_.length; j++) {
								RequestedTransportationElement reqElement = (RequestedTransportationElement) requestedElements_[j];
								final Integer boundRef = listDestMap.getInteger("REQUESTED_BOUND_REF");

								// The backend's bound reference is matched against the identity
								// hash code of the requested element, so a match holds only for
								// the very element instance the reference was built from, not for
								// an equal copy.
								if (boundRef != null && boundRef.intValue() == System.identityHashCode(reqElement)) {
									ErrorHelper.mapRequestedBoundWithErrors(m_originDestinationErrors, errors_, reqElement);
									// Clearing the slot keeps one requested element from taking
									// the errors of a later destination. The array comes from
									// toArray, a new array per call, so the context's own list is
									// left untouched.
									requestedElements_[j] = null;
									break;
								}
							}
						}
					}

				} else {
					// Without LIST_DESTINATION the errors cannot be tied to an origin destination,
					// so they are mapped as global errors.
					ErrorMapper.mapErrors(errors_, errorList_, null);
				}

			}

		}
	}

	/**
	 * Creates a group of proposed elements based on the flight information provided
	 * 
	 * @param listFlight_
	 *            a list of flight objects as DataMaps
	 * @return a new ProposedElementGroup
	 */
	protected ProposedElementGroup createProposedElementGroup(DataList listFlight_) {
		if (listFlight_ == null) {
			return null;
		}

		ProposedElementGroup proposedElementGroup = new ProposedElementGroup();

		for (int i = 0; i < listFlight_.size(); i++) {
			DataMap flightInfo = listFlight_.getDataMapAt(i);
			AvailabilityElementInfo availElemInfo = createAvailabilityElementInfo(flightInfo);
			proposedElementGroup.addProposedElement(availElemInfo);
		}

		return proposedElementGroup;
	}

	/**
	 * Creates an availability element info based on the flight information provided
	 * 
	 * @param flightInfo_
	 *            a DataMap containing the flight information
	 * @return an AvailabilityElementInfo
	 */
	private AvailabilityElementInfo createAvailabilityElementInfo(DataMap flightInfo_) {
		if (flightInfo_ == null) {
			return null;
		}

		AvailabilityElementInfo availElementInfo = new AvailabilityElementInfo();

		DataList segments = flightInfo_.getAsDataList("LIST_SEGMENT");
		if (segments != null) {
			Element element = new Element();
			int duration = 0;

			for (int i = 0; i < segments.size(); i++) {
				DataMap segmentDm = segments.getDataMapAt(i);
				if (segmentDm != null) {
					TransportationSegment transportationSegment = new TransportationSegment();

					fillSegment(transportationSegment, segmentDm);
					duration += transportationSegment.getDuration() != null ? transportationSegment.getDuration().intValue() : 0;

					element.addSegment(transportationSegment);

					AvailabilitySegmentInfo availSegmentInfo = createSegmentInfo(segmentDm);
					availSegmentInfo.setSegment(transportationSegment);
					availElementInfo.addSegment(availSegmentInfo);
					m_policyDecoration.createAndAddDecoration(segmentDm, availSegmentInfo);
				}
			}

			element.setDuration(duration);
			availElementInfo.setElement(element);
		}

		Integer availLineNumber = flightInfo_
				.getInteger("AVAILABILITY_LINE_NUMBER");
		// The internal id is set only when the line number is present; otherwise it is left as the
		// default.
		if (availLineNumber != null) {
			availElementInfo.setInternalId(availLineNumber);
		}

		return availElementInfo;
	}

	/**
	 * Helper class for ClassOfServices
	 * 
	 */
	private static class ClassOfServiceKey {
		/**
		 * the rbd code
		 */
		String rbd;

		/**
		 * the entire status
		 */
		String status;

		/**
		 * Standard Constructor
		 * 
		 * @param rbd_
		 *            the rbd code
		 * @param status_
		 *            the status code
		 */
		public ClassOfServiceKey(String rbd_, String status_) {
			rbd = rbd_;
			status = status_;
		}

		/**
		 * Overrides the equals method
		 * 
		 * @param in
		 *            the object to compare
		 */
		@Override
		public boolean equals(Object in) {
			if (in == this) {
				return true;
			}

			boolean equals = true;

			if (in != null && in instanceof ClassOfServiceKey) {
				ClassOfServiceKey other = (ClassOfServiceKey) in;
				equals &= other.rbd == null ? rbd == null : other.rbd.equals(rbd);
				equals &= other.status == null ? status == null : other.status.equals(status);
			}
			return equals;
		}

		/**
		 * Overrides the hashcode method
		 */
		@Override
		public int hashCode() {
			int rbdAsciiValue = -1;
			int statusAsciiValue = -1;

			if (rbd != null) {
				// A one-character value hashes to its char code, a longer one to its length, and
				// null to -1. For example, rbd "Y" and status "4" give 89 * 52 = 4628.
				rbdAsciiValue = rbd.length() == 1 ? (int) (rbd.charAt(0)) : rbd.length();
			}

			if (status != null) {
				statusAsciiValue = status.length() == 1 ? (int) (status.charAt(0)) : status.length();
			}
			return rbdAsciiValue * statusAsciiValue;
		}
	}

	/**
	 * Creates a segment info with the information provided
	 * 
	 * @param segment_
	 *            a DataMap containing the information about the segment
	 * @return an AvailabilitySegmentInfo with all the information about a segment
	 */
	protected AvailabilitySegmentInfo createSegmentInfo(DataMap segment_) {
		if (segment_ == null) {
			return null;
		}

		AvailabilitySegmentInfo segmentInfo = new AvailabilitySegmentInfo();

		segmentInfo.setETicket(segment_.getBoolean("E_TICKETING"));

		DataList accessLevels = segment_.getDataList("LIST_ACCESS_LEVEL");
		if (accessLevels != null) {
			for (Iterator<String> it = accessLevels.iterator(); it.hasNext();) {
				String accessLevel = it.next();
				// Only DA and LK are kept. When both appear, the last one in the list wins; for
				// example ["LK","DA"] gives "DA".
				if (!"DA".equals(accessLevel) && !"LK".equals(accessLevel)) {
					continue;
				}

				segmentInfo.setAvailSourceInfo(accessLevel);
			}
		}

		// A segment-level LIST_RBD takes precedence: its classes go into one product class with no
		// cabin set, and LIST_CABIN is then ignored.
		DataList listRbd = segment_.getAsDataList("LIST_RBD");
		if (listRbd != null) {
			AirProductClass dummyAirProductClass = new AirProductClass();
			mapCabin(dummyAirProductClass, listRbd);
			segmentInfo.addAvailability(dummyAirProductClass);
		} else {
			DataList listCabin = segment_.getAsDataList("LIST_CABIN");
			if (listCabin != null) {
				try {
					for (int i = 0; i < listCabin.size(); i++) {
						DataMap cabinInfo = listCabin.getDataMapAt(i);
						if (cabinInfo != null) {
							String cabinCode = cabinInfo.getString("CABIN");

					        AirProductClass airProductClass = new AirProductClass();
							// The product class is added first and filled afterwards through the
							// same reference.
							segmentInfo.addAvailability(airProductClass);

							// decode the cabin code into its product class description
							CodeDescriptor cabin = m_decodeCache.getProductClassDescriptionForType(cabinCode, 0);
							airProductClass.setCabin(cabin);
						    // cabin display code based on the internal cabin code
						    airProductClass.setCabinDisplayCode(cabinCodeCache.getValueForKey(cabin.getCode(), cabinCodeDecoder));
							
							mapCabin(airProductClass, cabinInfo.getAsDataList("LIST_RBD"));
						}
					}
				} catch (KeyNotFoundException keyNotFoundException) {
					if (s_logger.isDebugEnabled()) {
						s_logger.debug("Cabin correspondenses are missing in the database! Verify the global list " 
								+ "SITE_DISPLAY_TO_INTERNAL_CABIN_MAP" + "! " + keyNotFoundException);
					}
					// A missing cabin correspondence stops the whole conversion. The exception
					// names the global list and the key that was not found.
					throw new MissingResourceException("Cabin correspondenses are missing in the database!", 
							"SITE_DISPLAY_TO_INTERNAL_CABIN_MAP",keyNotFoundException.getKey());
				}
			}
		}

		return segmentInfo;

	}

	/**
	 * Maps the cabin codes
	 * 
	 * @param airProductClass_
	 *            the product class
	 * @param listRbd_
	 *            the list containing rbds
	 */
	private void mapCabin(AirProductClass airProductClass_, DataList listRbd_) {
		if (listRbd_ != null) {

			for (int j = 0; j < listRbd_.size(); j++) {
				DataMap rbdInfo = listRbd_.getDataMapAt(j);
				ClassOfService classOfService = null;

				if (rbdInfo != null) {
					String rbdCode = rbdInfo.getString("RBD");
					String status = rbdInfo.getString("STATUS");

					ClassOfServiceKey key = new ClassOfServiceKey(rbdCode, status);
					// Class-of-service objects are cached per rbd and status for the whole
					// adaptor. Product classes with the same pair share one instance, so changing
					// it affects every product class that holds it.
					classOfService = (ClassOfService) m_classOfServices.get(key);

					// check if we have already encountered this rbd code
					if (classOfService == null) {
						classOfService = new ClassOfService();
						classOfService.setRbdCode(rbdCode);

						if (status != null) {
							// String.matches requires the whole status to be one ASCII digit, so
							// the posting level is always 0 to 9; for example "7" gives 7.
							// Anything else is looked up as a special status.
							if (status.matches("\\d")) {
								classOfService.setPostingLevel(Integer.valueOf(Integer.parseInt(status)).byteValue());
							} else {
								// An unknown special status is only logged; the class of service
								// is still cached and added without a status.
								RbdSpecialStatus specialStatus = EnumsBinding.toRbdSpecialStatus(status);
								if (specialStatus != null) {
									classOfService.setSpecialStatus(specialStatus);
								} else {
									if (s_logger.isErrorEnabled()) {
										s_logger.error("The RBD status " + status + " is unknown and cannot be mapped. The "
												+ "SEM needs to be updated to support this value. "+
													"(RbdSpecialStatus, EnumsBinding)");
									}
								}
							}
						}

						m_classOfServices.put(key, classOfService);
					}

					airProductClass_.addClassOfService(classOfService);
				}
			}
		}
	}

	/**
	 * Fills a segment with information contained in a DataMap
	 * 
	 * @param transportationSegment_
	 *            the segment which should be filled
	 * @param segment_
	 *            the DataMap containing the information
	 */
	protected void fillSegment(TransportationSegment transportationSegment_, DataMap segment_) {
		// default segment type
		transportationSegment_.setType(SegmentTypeEnum.AIR);

		Date bDate = segment_.getDate("B_DATE");
		Date eDate = segment_.getDate("E_DATE");

		transportationSegment_.setStartDate(bDate);
		transportationSegment_.setEndDate(eDate);

		Integer flightTimeInMilliseconds = segment_.getInteger("FLIGHT_TIME");
		if (flightTimeInMilliseconds != null) {
			// Milliseconds are converted to whole minutes with integer division, so the remainder
			// is dropped. For example, 5,400,000 ms gives 90 minutes and 119,999 ms gives 1.
			Integer flightTimeInMinutes = flightTimeInMilliseconds.intValue() / 1000 / 60;
			transportationSegment_.setDuration(flightTimeInMinutes);
		}

		transportationSegment_.setETicketEligible(segment_.getBoolean("E_TICKETING"));

		String flightNumber = segment_.getString("FLIGHT_NUMBER");
		if (flightNumber != null) {
			transportationSegment_.setTransportNumber(flightNumber);
		}

		Integer numberOfStops = segment_.getInteger("NUMBER_OF_STOPS");
		if (numberOfStops != null) {
			// Only the number of stops is known, so empty TechnicalStop placeholders are added. A
			// zero or negative count adds none.
			for (int i = 0; i < numberOfStops.intValue(); i++) {
				transportationSegment_.addStop(new TechnicalStop());
			}
		}

		DataMap equipment = segment_.getDataMap("EQUIPMENT");
		if (equipment != null) {
			String equipmentCode = equipment.getString("CODE");
			String equipmentName = equipment.getString("NAME");
			transportationSegment_.setEquipment(getCodeDescriptor(equipmentCode, equipmentName));
		}

		DataMap bLocation = segment_.getDataMap("B_LOCATION");
		String bLocationTerminal = segment_.getString("B_TERMINAL");
		TerminalLocation semFromLocation = createTerminalLocation(bLocation, bLocationTerminal);
		transportationSegment_.setFrom(semFromLocation);

		DataMap eLocation = segment_.getDataMap("E_LOCATION");
		String eLocationTerminal = segment_.getString("E_TERMINAL");
		TerminalLocation semToLocation = createTerminalLocation(eLocation, eLocationTerminal);
		transportationSegment_.setTo(semToLocation);

		DataMap airline = segment_.getDataMap("AIRLINE");
		if (airline != null) {
			String code = airline.getString("CODE");
			String name = airline.getString("NAME");
			transportationSegment_.setMarketingSupplier(getCodeDescriptor(code, name));
		}

		DataMap otherAirline = segment_.getDataMap("OTHER_AIRLINE");
		if (otherAirline != null) {
			String code = otherAirline.getString("CODE");
			String name = otherAirline.getString("NAME");
			transportationSegment_.setOperatingSupplier(getCodeDescriptor(code, name));
		}

		transportationSegment_.setOpen(segment_.getBool("SHUTTLE"));

		DataMap flightConfig = segment_.getDataMap("FLIGHT_CONFIGURATION");
		if (flightConfig != null) {
			String aircraftConfigVersion = flightConfig.getString("AIRCRAFT_CONFIG_VERSION");
			String saleableConfig = flightConfig.getString("SALEABLE_CONFIG");
			transportationSegment_.setAircraftConfigVersion(aircraftConfigVersion);
			transportationSegment_.setSaleableConfig(saleableConfig);
		}

	}

	/**
	 * Creates a TerminalLocation object for a location code
	 * 
	 * @param segment_
	 *            the object which contains all the information about the locations
	 * @param terminal_
	 *            the terminal associated with the location
	 * @return a TerminalLocation object for a location code
	 */
	private TerminalLocation createTerminalLocation(DataMap segment_, String terminal_) {
		if (segment_ == null) {
			return null;
		}

		String stateCode = segment_.getString("STATE_CODE");
		String stateName = segment_.getString("STATE_NAME");
		String countryCode = segment_.getString("COUNTRY_CODE");
		String countryName = segment_.getString("COUNTRY_NAME");
		String cityCode = segment_.getString("CITY_CODE");
		String cityName = segment_.getString("CITY_NAME");
		String locationCode = segment_.getString("LOCATION_CODE");

		// Only the first location built for the bound is kept. If a segment has no B_LOCATION, the
		// method returns before this point, and the first E_LOCATION code may be taken instead.
		if (m_firstSegmentFrom == null) { // the first segment from activity is not done yet
			m_firstSegmentFrom = locationCode;
		}
		String locationName = segment_.getString("LOCATION_NAME");

		CodeDescriptor state = getCodeDescriptor(stateCode, stateName);
		CodeDescriptor country = getCodeDescriptor(countryCode, countryName);
		CodeDescriptor city = getCodeDescriptor(cityCode, cityName);
		CodeDescriptor location = getCodeDescriptor(locationCode, locationName);

		Location semLocation = new Location();
		semLocation.setCity(city);
		semLocation.setCountry(country);
		semLocation.setLocation(location);
		semLocation.setState(state);
		// The code type is always IATA, whatever the source location data holds.
		semLocation.setCodeType("IATA");
		
		// set the location type from the FACILITY_CODE field, if present
		String facilityCode = segment_.getString("FACILITY_CODE");
		if (null != facilityCode) {
			// The facility code is trimmed and used as the location type code, with no name.
			semLocation.setLocationType(getCodeDescriptor(facilityCode.trim(), null));
		}
		
		TerminalLocation terminalLocation = new TerminalLocation();
		terminalLocation.setTerminal(terminal_);
		terminalLocation.setLocation(semLocation);

		return terminalLocation;
	}

	/**
	 * Gets the date proposed for the panel
	 * 
	 * @param proposedElementGroup_
	 *            contains the group of elements
	 * @param searchRequestDM_
	 *            the search request DataMap
	 * @return date proposed for the panel
	 */
	private static Date getAvailabilityDayProposal(ProposedElementGroup proposedElementGroup_, DataMap searchRequestDM_) {
		Date dayProposalDate = null;

		boolean hasFlights = !proposedElementGroup_.isProposedElementsEmpty()
				&& !proposedElementGroup_.getProposedElementAt(0).isSegmentsEmpty();

		if (hasFlights) {
			// The date comes from the first segment of the first proposed element; otherwise it is
			// taken from the SEARCH_DATA B_DATE. The result is null when neither is available.
			dayProposalDate = proposedElementGroup_.getProposedElementAt(0).getSegmentAt(0).getSegment().getStartDate();
		} else if (searchRequestDM_ != null) {
			dayProposalDate = searchRequestDM_.getDate("B_DATE");
		}

		return dayProposalDate;
	}

	/**
	 * Creates a CodeDescription from the name and code provided.
	 * 
	 * @param code_
	 *            the code of the description
	 * @param name_
	 *            the name of the description
	 * @return a CodeDescription from the name and code provided
	 */
	private static CodeDescriptor getCodeDescriptor(String code_, String name_) {
		CodeDescriptor cd = new CodeDescriptor();
		cd.setName(name_);
		cd.setCode(code_);

		return cd;
	}

	/**
	 * Fill the panel with polling needed data
	 * 
	 * @param panel_
	 *            the panel corresponding to one bound.
	 * @param deferredMoveDownDataMap_
	 *            the container for info about polling needed for this bound
	 * @return the panel which may have polling needed data
	 */
	private Panel adaptPollingNeededData(Panel panel_, DataMap deferredMoveDownDataMap_) {
		if (null == panel_) {
			panel_ = new Panel();
		}

		// The isThere check is followed by Boolean.TRUE.equals, so a null or false value leaves
		// the panel without polling.
		if (deferredMoveDownDataMap_.isThere("POLLING_NEEDED")
				&& Boolean.TRUE.equals(deferredMoveDownDataMap_.getBoolean("POLLING_NEEDED"))) {

			panel_.setPollingNeeded(Boolean.TRUE);

			if (deferredMoveDownDataMap_.isThere("LIST_TRANSACTIONAL_CONTEXT")) {
				DataList listTransactionalContext = deferredMoveDownDataMap_
						.getDataList("LIST_TRANSACTIONAL_CONTEXT");
				if (!listTransactionalContext.isEmpty()) {
					// Only the first transactional context in the list is used.
					DataMap transactionalContext = listTransactionalContext.getDataMapAt(0);
					if (transactionalContext != null && transactionalContext.isThere("CONTEXTUAL_DATA")) {
						AsynchronousTransactionContextualData contextualData = (AsynchronousTransactionContextualData) transactionalContext
								.get("CONTEXTUAL_DATA");
						panel_.setBackendTransactionData(contextualData);
					}
				}
			}
		}

		return panel_;

	}

	/**
	 * Retrieves the min time value for search from a dictionary
	 * 
	 * @return the min time value for search from a dictionary
	 */
	protected String getMinTime() {
		// The value is a date span read from site parameters and applied to the current time by
		// DateTimeUtils.adjustDateWithDateSpan.
		return FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_MIN_AVAIL_DATE_SPAN");
	}

	/**
	 * Retrieves the max time value for search from a dictionary
	 * 
	 * @return the max time value for search from a dictionary
	 */
	protected String getMaxTime() {
		// Like the min span, a missing or empty value makes initializeMinMaxDates return false.
		return FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_MAX_AIR_DATE_SPAN");
	}

	public SiteContext getSiteContext() {
		return m_siteContext;
	}

	public void setSiteContext(SiteContext siteContext_) {
		this.m_siteContext = siteContext_;
	}
	
}
