/*
 * Hand-built flight information response for tests: every answer comes from a field filled through
 * its setters, with no lookup behind it. Leg data can be handed over as a ready array, or built by
 * setLegInformation from parallel tables of strings, dates, integers and service triples, plus
 * booleans in one overload. The public position constants name which column of each leg's row
 * holds which value. The five-argument overload builds the legs through the four-argument one
 * before it sets their gauge flags. Message queries report nothing, and the secured-flight query
 * reports true.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.EquipmentInformationResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.LegInformationResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.ServiceInformationResponseImpl;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.CommentResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.EquipmentInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse;

import java.util.Date;

public class MockFlightInformationResponse implements FlightInformationResponse
{
    /* String parameters for a leg */
    public final static int STRING_ARRAY_SIZE = 5;

    /**
     * Column indexes into one leg's row of strParam, as read by setLegInformation; together they
     * run from 0 to 4, so each row needs at least STRING_ARRAY_SIZE entries or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int STR_AIRPORT_CODE_POSITION = 0;

    public static final int STR_EQUIPMENT_CODE_POSITION = 1;

    public static final int STR_EQUIPMENT_NAME_POSITION = 2;

    /**
     * Arrival comes before departure here, the same order the date row uses.
     */
    public static final int STR_SCHEDULE_ARRIVAL_TERMINAL_POSITION = 3;

    public static final int STR_SCHEDULE_DEPARTURE_TERMINAL_POSITION = 4;

    /* integer parameters for a leg */
    public final static int INTEGER_ARRAY_SIZE = 2;

    /**
     * Column indexes into one leg's row of integerParam; the values are handed to the leg
     * unchanged, so a null entry stays null.
     */
    public static final int INT_FLIGHT_DURATION_POSITION = 0;

    public static final int INT_STOP_DURATION_POSITION = 1;

    /* date parameters for a leg */
    public final static int DATE_ARRAY_SIZE = 2;

    /**
     * Column indexes into one leg's row of dateParam; each row needs two entries.
     */
    public static final int DATE_SCHEDULE_ARRIVAL_DATE_POSITION = 0;

    public static final int DATE_SCHEDULE_DEPARTURE_DATE_POSITION = 1;

    /* service information parameters for a leg */
    public final static int SERVICE_INFO_ARRAY_SIZE = 3;

    /**
     * serviceInfoParam[i] holds three parallel arrays, and the j-th entry of each forms one
     * service; setLegInformation indexes them with the literals 0, 1 and 2 and takes the service
     * count from the SI_CABIN_POSITION array, so these three values must stay 0, 1 and 2.
     */
    public static final int SI_CABIN_POSITION = 0;

    public static final int SI_CLASS_OF_SERVICE_POSITION = 1;

    public static final int SI_MEAL_POSITION = 2;

    /* boolean parameters for a leg */
    public static final int BOOLEAN_ARRAY_SIZE = 1;

    /**
     * Column index into one leg's row of boolParam, read only by the five-argument
     * setLegInformation overload.
     */
    public static final int BOOLEAN_CHANGE_OF_GAUGE_POSITION = 0;

    /**
     * Every object field starts null and every error flag starts false, so a fresh mock returns
     * null from each object getter except getNumberOfStops.
     */
    private String m_airlineCode = null;

    private String m_airlineName = null;

    private Date m_arrivalDate = null;

    private Date m_departureDate = null;

    private String m_arrivalPoint = null;

    private String m_departurePoint = null;

    private CommentResponse[] m_commentResponse = null;

    private String m_daysOfOperation = null;

    private String m_flightNumber = null;

    private String m_flightNumberSuffix = null;

    /**
     * A null count is reported as 0 by getNumberOfStops rather than as null.
     */
    private Integer m_numberOfStops = null;

    private String m_operatingAirlineCode = null;

    private String m_operatingAirlineName = null;

    private Integer m_totalElapsedTime = null;

    /**
     * The error flags default to false, so the mock reports no error until a test sets one.
     */
    private boolean m_hasCheckFlightNumberError = false;

    private boolean m_hasFlightNotOperationalError = false;

    private boolean m_hasInvalidAirlineCodeError = false;

    private boolean m_hasInvalidCityPairError = false;

    private boolean m_hasInvalidRequestError = false;

    /**
     * Wrapper Booleans so that a test can leave the answer unset; the getters return null in that
     * case rather than false.
     */
    private Boolean m_isETicketEligible = null;

    private Boolean m_isFlightCancelled = null;

    private Boolean m_isOperated = null;

    /**
     * Null until a setLegInformation overload runs; each such call replaces the whole array
     * instead of appending legs.
     */
    private LegInformationResponse[] m_legInformationResponse;


    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getAirlineCode()
     */
    @Override
    public String getAirlineCode()
    {
        return m_airlineCode;
    }

    /**
     * @param airline
     *            The airline code to set.
     */
    public void setAirlineCode(final String airline)
    {
        this.m_airlineCode = airline;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getAirlineName()
     */
    @Override
    public String getAirlineName()
    {
        return m_airlineName;
    }

    /**
     * @param airline
     *            The airline name to set.
     */
    public void setAirlineName(final String airline)
    {
        this.m_airlineName = airline;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getArrivalDate()
     */
    @Override
    public Date getArrivalDate()
    {
        return m_arrivalDate;
    }

    /**
     * @param arrivalDate
     *            The arrivalDate to set.
     */
    public void setArrivalDate(final Date arrivalDate)
    {
        this.m_arrivalDate = arrivalDate;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getArrivalPoint()
     */
    @Override
    public String getArrivalPoint()
    {
        return m_arrivalPoint;
    }

    /**
     * @param arrivalPoint
     *            The arrivalPoint to set.
     */
    public void setArrivalPoint(final String arrivalPoint)
    {
        this.m_arrivalPoint = arrivalPoint;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getComment()
     */
    @Override
    public CommentResponse[] getComment()
    {
        // Returns the stored array itself, not a copy, so changes a caller makes to its elements
        // are seen by the mock.
        return m_commentResponse;
    }

    /**
     * @param commentResponse
     *            The commentResponse to set.
     */
    public void setComment(final CommentResponse[] commentResponse)
    {
        this.m_commentResponse = commentResponse;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getDaysOfOperation()
     */
    @Override
    public String getDaysOfOperation()
    {
        return m_daysOfOperation;
    }

    /**
     * @param daysOfOperation
     *            The daysOfOperation to set.
     */
    public void setDaysOfOperation(final String daysOfOperation)
    {
        this.m_daysOfOperation = daysOfOperation;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getDepartureDate()
     */
    @Override
    public Date getDepartureDate()
    {
        return m_departureDate;
    }

    /**
     * @param departureDate
     *            The departureDate to set.
     */
    public void setDepartureDate(final Date departureDate)
    {
        this.m_departureDate = departureDate;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getDeparturePoint()
     */
    @Override
    public String getDeparturePoint()
    {
        return m_departurePoint;
    }

    /**
     * @param departurePoint
     *            The departurePoint to set.
     */
    public void setDeparturePoint(final String departurePoint)
    {
        this.m_departurePoint = departurePoint;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getFlightNumber()
     */
    @Override
    public String getFlightNumber()
    {
        return m_flightNumber;
    }

    /**
     * @param flightNumber
     *            The flightNumber to set.
     */
    public void setFlightNumber(final String flightNumber)
    {
        this.m_flightNumber = flightNumber;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getFlightNumberSuffix()
     */
    @Override
    public String getFlightNumberSuffix()
    {
        return m_flightNumberSuffix;
    }

    /**
     * @param flightNumberSuffix
     *            The flightNumberSuffix to set.
     */
    public void setFlightNumberSuffix(final String flightNumberSuffix)
    {
        this.m_flightNumberSuffix = flightNumberSuffix;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getLegInformation()
     */
    @Override
    public LegInformationResponse[] getLegInformation()
    {
        // Returns the array held by the mock, whether it was passed in directly or built from the
        // parameter tables.
        return m_legInformationResponse;
    }

    /**
     * @param legInformationResponse
     *            The legInformationResponse to set.
     */
    public void setLegInformation(final LegInformationResponse[] legInformationResponse)
    {
        // Stores the caller's array reference as it is and replaces any legs built earlier by the
        // table overloads.
        this.m_legInformationResponse = legInformationResponse;
    }

    /**
     * @param strParam
     *            The String parameters to set.
     * @param dateParam
     *            The Date parameters to set.
     * @param integerParam
     *            The Integer parameters to set.
     * @param serviceInfoParam
     *            The service information parameters to set.
     */
    public void setLegInformation(final String strParam[][], final Date dateParam[][], final Integer integerParam[][],
            final String serviceInfoParam[][][])
    {

        /*
         * string parameter for segment 0 : strParam[0] string parameter for segment 1 : strParam[1] ...
         */

        // Get the number of segments
        m_legInformationResponse = new LegInformationResponse[strParam.length];

        // The number of legs comes from strParam.length; dateParam, integerParam and
        // serviceInfoParam are indexed with the same i, so each needs at least that many rows or
        // the loop throws ArrayIndexOutOfBoundsException partway, leaving later slots null.
        for (int i = 0; i < m_legInformationResponse.length; i++)
        {
            // Each slot gets a new LegInformationResponseImpl, which is what lets the
            // five-argument overload cast the slots back to that class.
            final LegInformationResponseImpl currentLegInfo = new LegInformationResponseImpl();
            m_legInformationResponse[i] = currentLegInfo;

            // Reads all columns of leg i first; a missing column throws before any setter on this
            // leg runs, although the leg is already in the array.
            final String strAirportCode = strParam[i][STR_AIRPORT_CODE_POSITION];
            final String strEquipmentCode = strParam[i][STR_EQUIPMENT_CODE_POSITION];
            final String strEquipmentName = strParam[i][STR_EQUIPMENT_NAME_POSITION];
            final Integer iFlightDuration = integerParam[i][INT_FLIGHT_DURATION_POSITION];
            final Integer iStopDuration = integerParam[i][INT_STOP_DURATION_POSITION];
            final String strScheduledArrivalTerminal = strParam[i][STR_SCHEDULE_ARRIVAL_TERMINAL_POSITION];
            final String strScheduledDepartureTerminal = strParam[i][STR_SCHEDULE_DEPARTURE_TERMINAL_POSITION];
            final Date scheduledArrivalDate = dateParam[i][DATE_SCHEDULE_ARRIVAL_DATE_POSITION];
            final Date scheduledDepartureDate = dateParam[i][DATE_SCHEDULE_DEPARTURE_DATE_POSITION];

            // The airport code is the only string column that goes straight onto the leg; the
            // equipment code and name go into a separate object.
            currentLegInfo.setAirportCode(strAirportCode);

            // refers to the equipment information loop of the response.
            final EquipmentInformationResponse equipmentInformation = new EquipmentInformationResponseImpl();
            // Each leg gets its own new equipment object, so legs never share equipment data.
            equipmentInformation.setEquipmentCode(strEquipmentCode);
            equipmentInformation.setEquipmentName(strEquipmentName);
            currentLegInfo.setEquipmentInformationResponse(equipmentInformation);
            // Duration values are passed as given, including null.
            currentLegInfo.setFlightDuration(iFlightDuration);

            // The value in this element will be the minutes of stop
            currentLegInfo.setStopDuration(iStopDuration);

            // The arrival and departure dates are stored without checking that departure comes
            // before arrival.
            currentLegInfo.setScheduledArrivalDate(scheduledArrivalDate);

            // The value in this element will be the terminal of arrival.
            currentLegInfo.setScheduledArrivalTerminal(strScheduledArrivalTerminal);

            currentLegInfo.setScheduledDepartureDate(scheduledDepartureDate);

            // The value in this element will be the terminal of departure.
            currentLegInfo.setScheduledDepartureTerminal(strScheduledDepartureTerminal);

            // Service informations are listed below
            for (int j = 0; j < serviceInfoParam[i][SI_CABIN_POSITION].length; j++)
            {
                // One service per column j, for example serviceInfoParam[i] =
                // {{"c1","c2"},{"k1","k2"},{"m1","m2"}} gives two services, (c1,k1,m1) then
                // (c2,k2,m2); the class and meal arrays must be at least as long as the cabin
                // array.
                final ServiceInformationResponseImpl newService = new ServiceInformationResponseImpl();
                newService.setCabin(serviceInfoParam[i][0][j]);
                newService.setClassOfService(serviceInfoParam[i][1][j]);
                newService.setMealType(serviceInfoParam[i][2][j]);

                // Services are added in j order, so their order on the leg follows the column
                // order of the tables.
                currentLegInfo.addServiceInformation(newService);
            }
        }
    }

    /**
     * Builds the leg information, then sets the change of gauge flag of each leg.
     * 
     * @param integerParam
     *            The Integer parameters to set.
     * @param boolParam
     *            The Boolean parameters to set.
     */
    public void setLegInformation(final String strParam[][], final Date dateParam[][], final Integer integerParam[][],
            final String serviceInfoParam[][][], final Boolean boolParam[][])
    {
        // Must run first, because it rebuilds m_legInformationResponse from the tables, and the
        // loop below only sets a flag on the legs it created.
        this.setLegInformation(strParam, dateParam, integerParam, serviceInfoParam);

        // boolParam needs a row for each leg built above, each with at least BOOLEAN_ARRAY_SIZE
        // entries.
        for (int i = 0; i < m_legInformationResponse.length; i++)
        {
            // The cast holds because the call above put a LegInformationResponseImpl in every
            // slot.
            final LegInformationResponseImpl currentLegInfo = (LegInformationResponseImpl) m_legInformationResponse[i];
            // A null entry in boolParam is passed through to the leg as it is.
            currentLegInfo.setGaugeChangeRequired(boolParam[i][BOOLEAN_CHANGE_OF_GAUGE_POSITION]);
        }
    }

    
    @Override
    public Integer getNumberOfStops()
    {
        // Unboxes and reboxes the stored value; for example, a fresh mock reports 0 stops while
        // getTotalElapsedTime still reports null.
        return this.m_numberOfStops != null?this.m_numberOfStops.intValue():0;
    }

    /**
     * @param numberOfStops
     *            The numberOfStops to set.
     */
    public void setNumberOfStops(final Integer numberOfStops)
    {
        // Null is accepted here and read back as 0 by getNumberOfStops.
        this.m_numberOfStops = numberOfStops;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getOperatingAirlineCode()
     */
    @Override
    public String getOperatingAirlineCode()
    {
        return m_operatingAirlineCode;
    }

    /**
     * @param operatingAirlineCode
     *            The operatingAirlineCode to set.
     */
    public void setOperatingAirlineCode(final String operatingAirlineCode)
    {
        this.m_operatingAirlineCode = operatingAirlineCode;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getOperatingAirlineName()
     */
    @Override
    public String getOperatingAirlineName()
    {
        return m_operatingAirlineName;
    }

    /**
     * @param operatingAirlineName
     *            The operatingAirlineName to set.
     */
    public void setOperatingAirlineName(final String operatingAirlineName)
    {
        this.m_operatingAirlineName = operatingAirlineName;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#getTotalElapsedTime()
     */
    @Override
    public Integer getTotalElapsedTime()
    {
        // Unlike the stop count, a null elapsed time is returned as null.
        return m_totalElapsedTime;
    }

    /**
     * @param totalElapsedTime
     *            The totalElapsedTime to set.
     */
    public void setTotalElapsedTime(final Integer totalElapsedTime)
    {
        this.m_totalElapsedTime = totalElapsedTime;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#hasCheckFlightNumberError()
     */
    @Override
    public boolean hasCheckFlightNumberError()
    {
        // Each has-error getter returns its flag exactly as the matching setter left it, with no
        // link between the flags.
        return m_hasCheckFlightNumberError;
    }

    /**
     * @param hasCheckFlightNumberError
     *            The hasCheckFlightNumberError to set.
     */
    public void setHasCheckFlightNumberError(final boolean hasCheckFlightNumberError)
    {
        this.m_hasCheckFlightNumberError = hasCheckFlightNumberError;
    }

    /**
     * Has flight not operational error.
     */
    @Override
    public boolean hasFlightNotOperationalError()
    {
        return m_hasFlightNotOperationalError;
    }

    /**
     * @param hasFlightNotOperationalError
     *            The hasFlightNotOperationalError to set.
     */
    public void setHasFlightNotOperationalError(final boolean hasFlightNotOperationalError)
    {
        this.m_hasFlightNotOperationalError = hasFlightNotOperationalError;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#hasInvalidAirlineCodeError()
     */
    @Override
    public boolean hasInvalidAirlineCodeError()
    {
        return m_hasInvalidAirlineCodeError;
    }

    /**
     * @param hasInvalidAirlineCodeError
     *            The hasInvalidAirlineCodeError to set.
     */
    public void setHasInvalidAirlineCodeError(final boolean hasInvalidAirlineCodeError)
    {
        this.m_hasInvalidAirlineCodeError = hasInvalidAirlineCodeError;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#hasInvalidCityPairError()
     */
    @Override
    public boolean hasInvalidCityPairError()
    {
        return m_hasInvalidCityPairError;
    }

    /**
     * @param hasInvalidCityPairError
     *            The hasInvalidCityPairError to set.
     */
    public void setHasInvalidCityPairError(final boolean hasInvalidCityPairError)
    {
        this.m_hasInvalidCityPairError = hasInvalidCityPairError;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#hasInvalidRequestError()
     */
    @Override
    public boolean hasInvalidRequestError()
    {
        return m_hasInvalidRequestError;
    }

    /**
     * @param hasInvalidRequestError
     *            The hasInvalidRequestError to set.
     */
    public void setHasInvalidRequestError(final boolean hasInvalidRequestError)
    {
        this.m_hasInvalidRequestError = hasInvalidRequestError;
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#isETicketEligible()
     */
    @Override
    public Boolean isETicketEligible()
    {
        // Returns null until setIsETicketEligible is called.
        return m_isETicketEligible;
    }

    /**
     * @param isETicketEligible
     *            The m_isETicketEligible to set.
     */
    public void setIsETicketEligible(final Boolean isETicketEligible)
    {
        this.m_isETicketEligible = isETicketEligible;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#isFlightCancelled()
     */
    @Override
    public Boolean isFlightCancelled()
    {
        return m_isFlightCancelled;
    }

    /**
     * @param isFlightCancelled
     *            The isFlightCancelled to set.
     */
    public void setIsFlightCancelled(final Boolean isFlightCancelled)
    {
        this.m_isFlightCancelled = isFlightCancelled;
    }

    /*
     * @see com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse#isOperated()
     */
    @Override
    public Boolean isOperated()
    {
        return m_isOperated;
    }

    /**
     * @param isOperated
     *            The isOperated value to set.
     */
    public void setIsOperated(final Boolean isOperated)
    {
        this.m_isOperated = isOperated;
    }

    /**
     * Every message query returns null instead of an empty array, so callers that iterate the
     * result must check for null.
     */
    public Message[] getMessagesStatus()
    {
        return null;
    }

    /**
     * Both severity arguments are ignored.
     */
    public Message[] getMessagesStatus(final int severityEqu, final int severityNotEqu)
    {
        return null;
    }

    public Message[] getMessagesStatus(final int severity)
    {
        return null;
    }

    public Message getMessageStatus()
    {
        return null;
    }

    /**
     * Reports no message for any severity or error code.
     */
    public boolean hasMessage(final int severity, final int errorCode)
    {
        return false;
    }

    public boolean hasMessage(final int severity)
    {
        return false;
    }

    /**
     * Always returns true, and the class offers no setter to change it.
     */
    public Boolean isSecuredFlight()
    {
        return true;
    }
}
