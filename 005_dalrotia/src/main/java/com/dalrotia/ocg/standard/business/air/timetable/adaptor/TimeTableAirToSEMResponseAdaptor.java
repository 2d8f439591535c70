package com.dalrotia.ocg.standard.business.air.timetable.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestriction;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestrictionEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.DaysOfOperation;
import com.dalrotia.ocg.objectmodel.common.time.AirOperationalConditions;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.objectmodel.common.time.Period;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.DateRestriction;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityConverterContext;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert.MultiAvailabilityResponseAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.util.AirAvailabilityMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorDescContainer;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * TimeTableAirToSEMResponseAdaptor
 * 
 */
public class TimeTableAirToSEMResponseAdaptor extends MultiAvailabilityResponseAdaptor {
	
	/**
	 * The path to the segment structure below DataMap taking LIST_AVAILABILITY as root.
	 */
	protected static final String SEGMENT_XPATH = 
		new StringBuffer("")
			.append("/").append("LIST_AVAILABILITY")
			.append("/").append("LIST_FLIGHT")
			.append("/").append("LIST_SEGMENT")
		.toString();
	
	/**
	 * Default operational days string for time table. 
	 * 
	 * Tells the flight is running every day of the week. 
	 */
	protected static final String DEFAULT_OPERATIONAL_DAYS = "1234567";
	
	/**
	 * Regular expression used to verify the passed operational days data for
	 * bound validity. 
	 * 
	 * Must satisfy 1 to 7 numerical characters ranging from 1 to 7 included.
	 */
	protected static final String OPERATIONAL_DAYS_VERIFICATION_REGEXP = "[1-7]{1,7}";
	
	/**
	 * The string representing the daily service availability in the operational
	 * days information. 
	 */
	protected static final String DAILY_SERVICE_EXPRESSION = "D";
	
	/**
	 * The date format expected to be used in the effective period string at the beginning
	 * and the end of the EFFECTIVE_PERIOD field of segments. 
	 */
	protected static final String EFFECTIVE_PERIOD_DATE_FORMAT = "ddMMyy";
	
	
	/**
	 * Translation of days of week from calendar representation (1 - 7) to 
	 * DayOfWeekEnum enum value.
	 */
	private static Object[][] daysOfWeekTranslation = {
		{ Integer.valueOf(Calendar.SUNDAY),    DayOfWeekEnum.SUNDAY },
		{ Integer.valueOf(Calendar.MONDAY),    DayOfWeekEnum.MONDAY },
		{ Integer.valueOf(Calendar.TUESDAY),   DayOfWeekEnum.TUESDAY },
		{ Integer.valueOf(Calendar.WEDNESDAY), DayOfWeekEnum.WEDNESDAY },
		{ Integer.valueOf(Calendar.THURSDAY),  DayOfWeekEnum.THURSDAY },
		{ Integer.valueOf(Calendar.FRIDAY),    DayOfWeekEnum.FRIDAY },
		{ Integer.valueOf(Calendar.SATURDAY),  DayOfWeekEnum.SATURDAY },
		};
	
	/**
	 * Logger used by the class
	 */
	private static Logger s_logger = LoggerFactory.getLogger(TimeTableAirToSEMResponseAdaptor.class);
	
	/**
	 * Offset of the time table start from the requested departure date.
	 */
	private String m_timeTableStartOffset = "D-3";
	
	private Calendar m_timeTableStart = null;
	
	/**
	 * Offset of the time table end from the requested departure date.
	 */
	private String m_timeTableStopOffset = "D4";
	
	private Calendar m_timeTableStop = null;

	
	/**
	 * Constructor
	 * 
	 * @param converterContext
	 * The response adaptor converter context
	 */
	public TimeTableAirToSEMResponseAdaptor(AirAvailabilityConverterContext converterContext) {
		super(converterContext);
	}

	/**
	 * Creates the provider availability output. 
	 */
	@Override
	protected ProviderAvailabilityOutput createProviderAvailabilityOutput(AirAvailabilityConverterContext converterContext, ErrorList errorList) {
		// Runs before the super call so that the "D" alias in the result data is already rewritten
		// to "1234567" before the data is converted further.
		verifyTimeTableData(converterContext, errorList);
		
		return super.createProviderAvailabilityOutput(converterContext, errorList);
	}
	
	/**
	 * Builds the panel of one bound, or returns null when the bound has no LIST_FLIGHT or no
	 * element group. Each day tab holds, in its first proposal's solution, the elements that have
	 * at least one segment operating on that day.
	 */
	@Override
	protected Panel createPanel(DataMap boundMap) {
		Panel panel = null;
	
		DataList listFlight = boundMap.getDataList("LIST_FLIGHT");
		if (listFlight != null) {
			ProposedElementGroup proposedElementGroup = createProposedElementGroup(listFlight);
			if (proposedElementGroup != null) {
				panel = new Panel();
				createElementIndex(
					panel, 
					boundMap.getDataMap("SEARCH_DATA")
				);
				
				// Adding the whole list of elements to the panel
				// Day proposals are loosely referencing elements by Java reference
				panel.addElement(proposedElementGroup);
				
				// The panel contains one day proposal per day of the time table
				// The day proposal has a solution referencing 
				// the elements of the panel operating on that day
				List listDayProposal = createTimeTableDayProposals();
				
				if (listDayProposal != null) {
					Iterator dayProposals = listDayProposal.iterator();
					
					// Adding the day proposals to the panel
					while (dayProposals.hasNext()) {
						DayProposal day = (DayProposal) dayProposals.next();
						panel.addTab(day);
						
						// Makes sure proposal 0 and its solution exist, because the loop below
						// always reads index 0.
						if (day.getProposalsSize() == 0) {
							day.addProposal(new ScheduleDrivenAvailabilityProposal());
						}
						
						ScheduleDrivenAvailabilityProposal availProposal = (ScheduleDrivenAvailabilityProposal) day.getProposalAt(0);
						if (availProposal.getSolution() == null) {
							availProposal.setSolution(new CombiningAvailabilitySolution());
						}
						
						
						// The counter restarts for every day and the element order stays the same,
						// so each segment gets the same global index on every pass.
						int timeTableSegmentIdx = 0;
						for (int elementIdx = 0; elementIdx < proposedElementGroup.getProposedElementsSize(); elementIdx ++) {
							AvailabilityElementInfo elementInfo = proposedElementGroup.getProposedElementAt(elementIdx);
							
							for (int segmentIdx = 0; segmentIdx < elementInfo.getSegmentsSize(); segmentIdx++) {
								AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(segmentIdx);
								segmentInfo.setGlobalIndex(timeTableSegmentIdx++);
								
								if (isSegmentOperationalOnTheDay(segmentInfo, day)) {
									ScheduleDrivenAvailabilityProposal currentAvailProposal = (ScheduleDrivenAvailabilityProposal)day.getProposalAt(0);
									CombiningAvailabilitySolution currentAvailSolution = (CombiningAvailabilitySolution)currentAvailProposal.getSolution();
									
									if (currentAvailSolution.getElementsSize() == 0) {
										currentAvailSolution.addElement(new ProposedElementGroup());
									}
									
									ProposedElementGroup timeTableElements = currentAvailSolution.getElementAt(0);
									// An element with several segments operating on the same day
									// is added only once.
									if (!timeTableElements.containsProposedElement(elementInfo)) {
										timeTableElements.addProposedElement(elementInfo);
									}
								}
							}
						}
					}
				}
			}
		}
		
		return panel;
	}	
	
	@Override
	protected AvailabilitySegmentInfo createSegmentInfo(DataMap segment) {
		AvailabilitySegmentInfo segmentInfo = super.createSegmentInfo(segment);
		
		// Can be null, in which case no day is added here.
		String numericDaysOfOperation = segment.getString("OPERATIONAL_DAYS");
		
		AirOperationalConditions segmentOperationalData = segmentInfo.getOperationalConditions();
		if (segmentOperationalData == null) {
			segmentOperationalData = new AirOperationalConditions();
			segmentInfo.setOperationalConditions(segmentOperationalData);
		}
		
		DaysOfOperation daysOfOperation = segmentOperationalData.getDaysOfOperation();
		if (daysOfOperation == null) {
			daysOfOperation = new DaysOfOperation();
			
			// Setting the days of operation to operational segment conditions
			segmentOperationalData.setDaysOfOperation(daysOfOperation);
		}
		
		if (numericDaysOfOperation != null) {
			// Host days run from '1' (Monday) to '7' (Sunday)
			for (int chIdx = 0; chIdx < numericDaysOfOperation.length(); chIdx++) {
				// Host digits run from '1' (Monday) to '7' (Sunday), while the table starts at
				// SUNDAY. For example, '1' gives (1 - 1 + 1) % 7 = 1, which is MONDAY, and '7'
				// gives 7 % 7 = 0, which is SUNDAY. Only digits 1 to 7 land inside the table.
				char dayChar = numericDaysOfOperation.charAt(chIdx);
				if (dayChar < '1' || dayChar > '7') {
					continue;
				}
				daysOfOperation.addDay((DayOfWeekEnum)daysOfWeekTranslation[(dayChar - '1' + 1) % daysOfWeekTranslation.length][1]);
			}
		}
		
		// Extracting the effective period
		String effectivePeriod = segment.getString("EFFECTIVE_PERIOD");
		if (effectivePeriod != null) {
			SimpleDateFormat formatter = new SimpleDateFormat(EFFECTIVE_PERIOD_DATE_FORMAT);
			
			// Building the AirFareDatesRestriction object to store the period definition
			AirFareDatesRestriction datesRestriction = new AirFareDatesRestriction();
			datesRestriction.setPeriod(new Period());
			// A restriction due to seasonality 
			datesRestriction.setQualifier(AirFareDatesRestrictionEnum.SEASONALITY);
		
			// Extracting the effective date
			int positionIndex = 0;
			// The first six characters hold the effective date and the next six the discontinued
			// date, both as ddMMyy. Only ParseException is caught, so a string shorter than six
			// characters from this position ends in an uncaught StringIndexOutOfBoundsException.
			if (positionIndex < effectivePeriod.length()) {
				Calendar effectiveDate = Calendar.getInstance();
				try {
					// SimpleDateFormat puts a two-digit year within 80 years before and 20 years
					// after the time of parsing. The parsed time of day is midnight in the default
					// time zone.
					effectiveDate.setTime(formatter.parse(effectivePeriod.substring(positionIndex, positionIndex + EFFECTIVE_PERIOD_DATE_FORMAT.length())));
					datesRestriction.getPeriod().setStart(effectiveDate);
				} catch(ParseException exception) {
					if(s_logger.isWarnEnabled()) {
						s_logger.warn("TimeTableAirToSEMResponseAdaptor.createSegmentInfo : " +
								"Failed to parse effective date!", 
								exception);
					}
				}
			}
			// With no discontinued part, the end stays unset and the period is open-ended.
			positionIndex += EFFECTIVE_PERIOD_DATE_FORMAT.length();
			
			// Extracting the discontinued date
			if (positionIndex < effectivePeriod.length()) {
				Calendar discontinuedDate = Calendar.getInstance();
				try {
					discontinuedDate.setTime(formatter.parse(effectivePeriod.substring(positionIndex, 
							positionIndex + EFFECTIVE_PERIOD_DATE_FORMAT.length())));
					// If either parse fails, that bound stays unset and is treated as unbounded
					// when days are matched.
					datesRestriction.getPeriod().setEnd(discontinuedDate);
				}
				catch(ParseException exception) {
					if(s_logger.isWarnEnabled()) {
						s_logger.warn("TimeTableAirToSEMResponseAdaptor.createSegmentInfo : " +
								"Failed to parse discontinued date!", 
								exception);
					}
				}
			}
			
			// Adding the date restriction to the operational conditions
			segmentOperationalData.addDatesRestriction(datesRestriction);
		}
		
		return segmentInfo;
	}
	
	/**
	 * Precondition: the day carries a date restriction at index 0, and the segment has operational
	 * conditions with days of operation, which createSegmentInfo always sets.
	 */
	private boolean isSegmentOperationalOnTheDay(AvailabilitySegmentInfo segmentInfo, DayProposal day) {
		Calendar dayDate = Calendar.getInstance();
		dayDate.setTime(day.getDateRestrictionAt(0).getDate());
		
		AirOperationalConditions segmentOperationalData = segmentInfo.getOperationalConditions();
		
		boolean isOperational = isOperationalOnDayOfWeek(segmentOperationalData.getDaysOfOperation(), dayDate.get(Calendar.DAY_OF_WEEK));
		if (isOperational) {
			// Only the first dates restriction is checked. A null restriction keeps the
			// day-of-week result.
			AirFareDatesRestriction datesRestrictions = segmentOperationalData.getDatesRestrictionAt(0);
			if (datesRestrictions != null) {
				Period period = datesRestrictions.getPeriod();
				if (period != null) {
					Calendar effectiveDate = period.getStart();
					Calendar discontinuedDate = period.getEnd();
					
					// The bounds are inclusive. Calendar.equals compares the instant and also the
					// calendar settings, so a day matches a bound only when both times are
					// identical.
					isOperational &= (effectiveDate == null) || dayDate.after(effectiveDate) || dayDate.equals(effectiveDate);
					isOperational &= (discontinuedDate == null) || dayDate.before(discontinuedDate) || dayDate.equals(discontinuedDate);
				}
			}
		}
		
		return isOperational;
	}
	
	/**
	 * Creates the time table day proposals
	 * 
	 * @return
	 * List of day proposals containing date restriction
	 */
	List createTimeTableDayProposals() {
		List dayProposals = new ArrayList();
		
		// Initializing the min/max date if not done yet
		if (m_minDate == null || m_maxDate == null) {
			initializeMinMaxDates(m_firstSegmentFrom);
		}
		
		// Computing timetable boundaries from the site parameters and the requested date
		if (m_timeTableStart == null) {
			String startOffset = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_TTABL_START_OFFSET");
			if (startOffset != null) {
				m_timeTableStartOffset = startOffset;
			}
			
			m_timeTableStart = getTimeTableDate(m_timeTableStartOffset);
		}
		
		if (m_timeTableStop == null) {
			String stopOffset = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_TTABL_STOP_OFFSET");
			if (stopOffset != null) {
				m_timeTableStopOffset = stopOffset;
			}
			
			m_timeTableStop = getTimeTableDate(m_timeTableStopOffset);
		}
		
		boolean bIsPreviousWeekAvailable = checkCalendarShiftedByWeekIsBefore(m_minDate, m_timeTableStart);
		boolean bIsNextWeekAvailable = checkCalendarShiftedByWeekIsBefore(m_timeTableStop, m_maxDate);
		
		Calendar currentDate = (Calendar) m_timeTableStart.clone();
		
		// Both ends are inclusive: a start and a stop seven days apart yield eight day proposals.
		while(currentDate.before(m_timeTableStop) || currentDate.equals(m_timeTableStop)) {
			DayProposal day = new DayProposal();
			dayProposals.add(day);
			// getTime returns a new Date, so each day keeps its own date while currentDate moves
			// on.
			day.addDate(currentDate.getTime());
			
			// Setting the date restriction 
			DateRestriction dateRestriction = new DateRestriction();
			day.addDateRestriction(dateRestriction);
			dateRestriction.setDate(day.getDateAt(0));
			
			// Limits are reached when no full week is available before or after the time table
			dateRestriction.setLowerLimitReached(!bIsPreviousWeekAvailable);
			dateRestriction.setUpperLimitReached(!bIsNextWeekAvailable);
			
			currentDate.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		return dayProposals;
	}
	
	/**
	 * Checks whether at least one week separates the two dates, one being a Date
	 * and the other a Calendar.
	 * 
	 * @param dateBefore
	 * The earlier date
	 * @param dateAfter
	 * The later date
	 * @return
	 * True if dateBefore shifted by one week is not after dateAfter
	 */
	private boolean checkCalendarShiftedByWeekIsBefore(Object dateBefore, Object dateAfter) {
		// Any other pair of types, including two Calendars, throws IllegalArgumentException. For
		// example, with stop on the 10th and maxDate on the 17th, stop + 7 days lands on the 17th,
		// which is within 23:59:59.999 of the 17th, so the result is true.
		Calendar calBefore = null;
		Calendar calAfter = null;
	
		if (dateBefore instanceof Date && dateAfter instanceof Calendar) {
			// Cloned so that adding the week does not move the caller's calendar.
			calAfter = (Calendar) ((Calendar)dateAfter).clone();
			calAfter.add(Calendar.WEEK_OF_YEAR, -1);
			
			calBefore = Calendar.getInstance();
			calBefore.setTime((Date)dateBefore);
			// The Date is cut to the start of its day, and in the other branch stretched to the
			// end of its day. This way a time of day cannot make a full week count as incomplete.
			calBefore.set(Calendar.HOUR_OF_DAY, 0);
			calBefore.set(Calendar.MINUTE, 0);
			calBefore.set(Calendar.SECOND, 0);
			calBefore.set(Calendar.MILLISECOND, 0);
			
			return !calBefore.after(calAfter);
		}
		else
		if (dateBefore instanceof Calendar && dateAfter instanceof Date) {
			calBefore = (Calendar) ((Calendar)dateBefore).clone();
			calBefore.add(Calendar.WEEK_OF_YEAR, 1);
			
			calAfter = Calendar.getInstance();
			calAfter.setTime((Date)dateAfter);
			calAfter.set(Calendar.HOUR_OF_DAY, 23);
			calAfter.set(Calendar.MINUTE, 59);
			calAfter.set(Calendar.SECOND, 59);
			calAfter.set(Calendar.MILLISECOND, 999);
			
			return !calBefore.after(calAfter);
		}

		throw new IllegalArgumentException(
			"DateBefore and dateAfter must be of type Calendar or Date." 
			+ dateBefore 
			+ ":"
			+ dateAfter
		);		
	}
	
	/**
	 * Extract a date from the first departure segment and add an offset to it.
	 * 
	 * @param timeTableOffset
	 * Time table offset
	 * 
	 * @return
	 * Calendar
	 */
	private Calendar getTimeTableDate(String timeTableOffset) {
		CoreAvailabilityInput core = m_converterContext.getCoreInput(0);
		// Getting departure date proposal
		RequestedTransportationElement firstElement = (RequestedTransportationElement) core.getElementAt(0);
		
		Calendar timeTableDate = Calendar.getInstance();
		
		// Always based on the date of the first element of the first core input.
		timeTableDate.setTime(DateServices.getAdjustedDate(firstElement.getDate().getDateInfo().getDate(), timeTableOffset));
		
		return timeTableDate;
	}
	
	/**
	 * Checks if the passed days of operation contains the passed day of week.
	 * 
	 * @param daysOfOperation
	 * The days of operation object
	 * @param calendarDayOfWeek
	 * The day of week as defined by java.util.Calendar specification.
	 * 
	 * @return
	 * True is the passed days of operation contains at least one operation 
	 * day of the passed week day.<br>
	 * False otherwise.
	 */
	private boolean isOperationalOnDayOfWeek(DaysOfOperation daysOfOperation, int calendarDayOfWeek) {
		// Calendar days run from 1 (SUNDAY) to 7 (SATURDAY), matching the table order. For
		// example, Calendar.MONDAY = 2 gives index 1, which is MONDAY.
		return 
			daysOfOperation.containsDay(
				(DayOfWeekEnum)daysOfWeekTranslation[calendarDayOfWeek-1][1]
			);
	}
	
	/**
	 * Obtains the maximum time table time span from the site parameters
	 */
	@Override
	protected String getMaxTime() {
		return FareDatabaseHandler.getStringParameter(
				m_siteContext,
				"SITE_MAX_TTABL_TIME_SPAN");
	}
	
	/**
	 * Obtains the minimum time table time span from the site parameters
	 */
	@Override
	protected String getMinTime() {
		return FareDatabaseHandler.getStringParameter(
				m_siteContext,
				"SITE_MIN_TTABL_TIME_SPAN");
	}
	
	/**
	 * Performs a validation of operational days of the time table response
	 * 
	 * @param converterContext
	 * The availability converter context
	 * 
	 * @param errorList
	 * The error list to complete
	 */
	void verifyTimeTableData(AirAvailabilityConverterContext converterContext, ErrorList errorList) {
		DataMap output = converterContext.getAvailabilityResult();
		// Nothing is checked for an empty result
		if(output != null && !output.isEmpty()) {
			// The LIST_RESPONSE level is optional, so the segment path is built with or without
			// it.
			String xpathToSegment = "";
	
			if(output.isThere("LIST_RESPONSE")) {
				xpathToSegment += "/LIST_RESPONSE";
			}
			
			xpathToSegment += SEGMENT_XPATH;

			
			List segmentList = null;
			Object segmentObject = output.getByXPath(xpathToSegment, false);
			// A single segment comes back as a DataMap and several as a List. Wrapping the single
			// one lets both be iterated alike.
			if(segmentObject instanceof DataMap) {
				segmentList = new DataList();
				segmentList.add(segmentObject);
			} else
			if(segmentObject instanceof List) {
				segmentList = (List) segmentObject;
			}
			
			if(segmentList != null) {
				Iterator segments = segmentList.iterator();
				while(segments.hasNext()) {
					DataMap segment = (DataMap) segments.next();
					
					// A segment without the key is left as is and gets no days from it in
					// createSegmentInfo.
					if(!segment.isThere("OPERATIONAL_DAYS")) {
						continue;
					}
					
					// A present key with a null value is treated like "D". matches() needs the
					// whole string to fit, so digits surrounded by spaces fail, while repeated
					// digits such as "11" pass.
					String operationalDays = segment.getString("OPERATIONAL_DAYS");
					// Special operational days alias meaning all days of the week 
					if(operationalDays == null || DAILY_SERVICE_EXPRESSION.equals(operationalDays.trim())) {
						// Replacing the alias by the explicit list of all days
						segment.put("OPERATIONAL_DAYS", DEFAULT_OPERATIONAL_DAYS);
					}
					else
					if(operationalDays.matches(OPERATIONAL_DAYS_VERIFICATION_REGEXP)) {
						// Ok we could proceed with that string response
					}
					else {
						// Host has sent operational days that could not be understood
						ErrorDescContainer failedToParseTimeTable = ErrorsHashMap.getErrorDescriptor(
									AirAvailabilityMessages.TIME_TABLE_UNABLE_TO_PARSE_HOST_RESPONSE
								);
						// The error is recorded but the segment stays in the data, and the
						// remaining segments are still checked.
						errorList.add(failedToParseTimeTable.getUserErrorCode().intValue());
						
						if (s_logger.isErrorEnabled()) {
							s_logger.error(
								"TimeTableAirToSEMResponseAdaptor.verifyTimeTableData() : " +
								"failed to decode operational days : " +
								operationalDays
							);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Creates a list of segments organized by elements. 
	 * 
	 * Elements having a segment starting outside the min/max dates are removed.
	 * @param listFlight
	 * The list flight
	 * 
	 * @return
	 * A POJO representing unique proposed elements by index.
	 */
	@Override
	protected ProposedElementGroup createProposedElementGroup(DataList listFlight) {
		ProposedElementGroup group = super.createProposedElementGroup(listFlight);
		
		if (m_minDate == null || m_maxDate == null) {
			initializeMinMaxDates(m_firstSegmentFrom);
		}
		
		Calendar min = Calendar.getInstance();
		min.setTime(m_minDate);
		Calendar max = Calendar.getInstance();
		max.setTime(m_maxDate);
		
		int elementIdx =0;
		
		// Here we manage the time bounds we have for the time range
		while (elementIdx < group.getProposedElementsSize()) {
			AvailabilityElementInfo elementInfo = group.getProposedElementAt(elementIdx);
			boolean elementToRemove = false;
				
			for (int segmentIdx = 0; segmentIdx < elementInfo.getSegmentsSize(); segmentIdx++) {
				AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(segmentIdx);
				Segment segment = segmentInfo.getSegment();
				Calendar segDate = Calendar.getInstance();
				
				segDate.setTime(segment.getStartDate());
				
				// The element is dropped as soon as any of its segments starts before min or after
				// max. Both bounds are inclusive.
				elementToRemove = segDate.before(min) || segDate.after(max); 
				if (elementToRemove) {
					break;
				}
			}
			
			// The index advances only when the element is kept, because removal shifts the next
			// element into the current slot.
			if (elementToRemove) {
				group.removeProposedElementAt(elementIdx);
			}
			else {
				elementIdx ++;
			}
		}
		
		return group; 
	}
}
