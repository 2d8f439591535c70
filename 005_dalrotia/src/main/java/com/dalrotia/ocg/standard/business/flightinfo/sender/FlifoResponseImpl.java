/*
 * Wraps another flight information response and forwards every query to it unchanged, except
 * getLegInformation. That method rewrites each leg's service information: an entry carrying a
 * cabin is replaced by one new entry per booking class that the ListRBDFromCabinResolver returns
 * for that cabin. The resolver is fed the airline, the first and last leg airports, the first
 * leg's equipment and scheduled departure, and the flight number. The conversion is redone on
 * every call and writes the converted legs back into the array the wrapped response returned.
 */
package com.dalrotia.ocg.standard.business.flightinfo.sender;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.ServiceInformationResponseImpl;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.CommentResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.EquipmentInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.ServiceInformationResponse;
import com.dalrotia.ocg.standard.business.farecommon.util.ListRBDFromCabinResolver;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class FlifoResponseImpl implements FlightInformationResponse
{
    /**
     * Shared by all instances; only getLegInformation writes to it, at warn level, once per call.
     */
    private static Logger s_logger = LoggerFactory.getLogger(FlifoResponseImpl.class);

    /**
     * The wrapped response; every interface method reads from it, so it must be non-null before
     * any getter is called.
     */
    private FlightInformationResponse m_flightInformationResponse;

    private SiteContext m_siteContext;

    /**
     * Re-initialised through initAirImpTable before each cabin is solved, so any state it held
     * before the call is overwritten.
     */
    private ListRBDFromCabinResolver m_listRBDFromCabinResolver; //used to convert Cabin into RBD

    /**
     * General
     * @param flightInformationResponse
     * @param siteContext
     */
    public FlifoResponseImpl(FlightInformationResponse flightInformationResponse, SiteContext siteContext)
    {
        m_flightInformationResponse = flightInformationResponse;
        m_siteContext = siteContext;
        // Each instance built this way gets its own resolver, so separate wrappers never share
        // resolver state.
        m_listRBDFromCabinResolver = new ListRBDFromCabinResolver();
    }

    /**
     * Specific for post-processor
     * @param flightInformationResponse
     * @param listRBDFromCabinResolver
     * @param siteContext
     */
    public FlifoResponseImpl(FlightInformationResponse flightInformationResponse,
                             ListRBDFromCabinResolver listRBDFromCabinResolver,
                             SiteContext siteContext)
    {
        m_flightInformationResponse = flightInformationResponse;
        m_siteContext = siteContext;
        // The caller's resolver is re-initialised during getLegInformation, so a resolver shared
        // with other code carries the last flight's route and date afterwards.
        m_listRBDFromCabinResolver = listRBDFromCabinResolver;
    }

    /**
     * The simple getters from here through isETicketEligible pass straight to the wrapped
     * response, with no caching or conversion.
     */
    @Override
    public String getAirlineCode()
    {
        return m_flightInformationResponse.getAirlineCode();
    }

    @Override
    public String getAirlineName()
    {
        return m_flightInformationResponse.getAirlineName();
    }

    @Override
    public String getFlightNumber()
    {
        return m_flightInformationResponse.getFlightNumber();
    }

    @Override
    public String getFlightNumberSuffix()
    {
        return m_flightInformationResponse.getFlightNumberSuffix();
    }

    @Override
    public Boolean isOperated()
    {
        return m_flightInformationResponse.isOperated();
    }

    @Override
    public String getOperatingAirlineCode()
    {
        return m_flightInformationResponse.getOperatingAirlineCode();
    }

    @Override
    public String getOperatingAirlineName()
    {
        return m_flightInformationResponse.getOperatingAirlineName();
    }

    @Override
    public String getDeparturePoint()
    {
        return m_flightInformationResponse.getDeparturePoint();
    }

    @Override
    public Date getDepartureDate()
    {
        return m_flightInformationResponse.getDepartureDate();
    }

    @Override
    public String getArrivalPoint()
    {
        return m_flightInformationResponse.getArrivalPoint();
    }

    @Override
    public Date getArrivalDate()
    {
        return m_flightInformationResponse.getArrivalDate();
    }

    @Override
    public String getDaysOfOperation()
    {
        return m_flightInformationResponse.getDaysOfOperation();
    }

    @Override
    public Integer getNumberOfStops()
    {
        return m_flightInformationResponse.getNumberOfStops();
    }

    @Override
    public Integer getTotalElapsedTime()
    {
        return m_flightInformationResponse.getTotalElapsedTime();
    }

    @Override
    public Boolean isFlightCancelled()
    {
        return m_flightInformationResponse.isFlightCancelled();
    }

    @Override
    public Boolean isETicketEligible()
    {
        return m_flightInformationResponse.isETicketEligible();
    }

    /**
     * General information
     */
    @Override
    public LegInformationResponse[] getLegInformation()
    {
        // Logged on every call, even when there are no legs or no cabins to convert.
        s_logger.warn("FlightInformation.getLegInformation: The post-process is going to convert cabin found in LegInformationResponse.getServiceInformation into a list of RBD"); //$NON-NLS-1$

        //This is a special post-process.
        //Basically you want to convert the cabin (found in the returned response) into a list of RBD.
        String airline = this.m_flightInformationResponse.getAirlineCode();
        // The conversion below replaces entries of this same array, and this array is what the
        // method returns.
        LegInformationResponse[] legs = this.m_flightInformationResponse.getLegInformation();

        // A null leg array is returned as it is; an empty array skips the loop and is returned
        // empty.
        if ( legs == null )
        {
            // Returns directly if no legs
            return legs;
        }

        for ( int legCpt = 0; legCpt < legs.length; legCpt++ )
        {
            LegInformationResponse currentLeg = legs[legCpt];
            // A null leg stays null in the returned array.
            if ( currentLeg == null )
            {
                // Skips if leg is null
                continue;
            }

            ServiceInformationResponse[] serviceInfoPerLeg = currentLeg.getServiceInformation();

            // A leg with null service information keeps its original object and is not wrapped.
            if ( serviceInfoPerLeg == null )
            {
                // Skips if no serviceInformation
                continue;
            }

            // Insertion order is kept, so converted classes take the place of their cabin entry;
            // an element already in the set under its equals is not added twice.
            Set<ServiceInformationResponse> newLegsSet = new LinkedHashSet<ServiceInformationResponse>();

            // Example: services [cabin M, class Y], with M resolving to {B, H}, become [B, H, Y].
            for ( int srvInfCpt = 0; srvInfCpt < serviceInfoPerLeg.length; srvInfCpt++ )
            {
                ServiceInformationResponse currentService = serviceInfoPerLeg[srvInfCpt];

                if ( currentService.getCabin() != null )
                {
                    //A cabin was found, to be replaced by one or more RBD.
                    String departurePoint = legs[0].getAirportCode(); //retrieves departure point from the leg Informations
                    // The route runs from the first leg's airport to the last leg's airport,
                    // whichever leg is being processed; for legs at A, B and C it is A to C.
                    String arrivalPoint = legs[legs.length - 1].getAirportCode(); //retrieves arrival point from the leg Informations
                    EquipmentInformationResponse equipment = legs[0].getEquipmentInformationResponse();
                    // A leg without equipment passes a null equipment code to the resolver.
                    String equipmentCode = (equipment != null) ? equipment.getEquipmentCode() : null;
                    // The flight number must parse as a decimal int or NumberFormatException is
                    // thrown; for example, "0123" becomes 123.
                    Integer flightNumber = Integer.valueOf(getFlightNumber());
                    Date departureDate = legs[0].getScheduledDepartureDate();
                    // Every input here is the same for the whole call, yet the table is rebuilt
                    // for each cabin entry found.
                    this.m_listRBDFromCabinResolver.initAirImpTable(airline, departurePoint, arrivalPoint, flightNumber, equipmentCode, departureDate, this.m_siteContext);

                    String[] listRBD = this.m_listRBDFromCabinResolver.solveListClassOfServiceFromCabin(currentService.getCabin());

                    // When the resolver returns null, the cabin entry is dropped and nothing takes
                    // its place.
                    if ( listRBD != null )
                    {
                        for ( int rbdCpt = 0; rbdCpt < listRBD.length; rbdCpt++ )
                        {
                            // Adds a new ServiceInformationImpl for every RBD
                            ServiceInformationResponseImpl newService = new ServiceInformationResponseImpl();
                            // The new entry has no cabin, so it would pass through a later
                            // conversion unchanged; only the meal type is carried over from the
                            // original.
                            newService.setCabin(null);
                            newService.setClassOfService(listRBD[rbdCpt]);
                            newService.setMealType(currentService.getMealType());

                            newLegsSet.add(newService);
                        }
                    }
                }
                else
                {
                    // Keeps the ServiceInformationResponse without cabin as it is
                    newLegsSet.add(currentService);
                }
            }
            // The set is copied into an array in insertion order, and the array is sized after any
            // duplicates were dropped.
            ServiceInformationResponse[] serviceInfos = new ServiceInformationResponse[newLegsSet.size()];
            int i = 0;
            for ( ServiceInformationResponse s : newLegsSet )
            {
                serviceInfos[i++] = s;
            }

            // Replaces the leg by a new one carrying the converted service information
            legs[legCpt] = new LegInformationResponseImpl(currentLeg, serviceInfos);

        }

        // Legs that were null, or had no service information, come back unchanged; every other leg
        // is a new object carrying the converted entries.
        return legs;
    }

    @Override
    public CommentResponse[] getComment()
    {
        // Comments are forwarded as they are, with no cabin conversion.
        return m_flightInformationResponse.getComment();
    }

    /**
     * Error and status information
     */
    @Override
    public boolean hasCheckFlightNumberError()
    {
        // The error and status flags from here on come straight from the wrapped response; the
        // cabin conversion never changes them.
        return m_flightInformationResponse.hasCheckFlightNumberError();
    }

    @Override
    public boolean hasInvalidAirlineCodeError()
    {
        return m_flightInformationResponse.hasInvalidAirlineCodeError();
    }

    @Override
    public boolean hasInvalidCityPairError()
    {
        return m_flightInformationResponse.hasInvalidCityPairError();
    }

    @Override
    public boolean hasFlightNotOperationalError()
    {
        return m_flightInformationResponse.hasFlightNotOperationalError();
    }

    @Override
    public boolean hasInvalidRequestError()
    {
        return m_flightInformationResponse.hasInvalidRequestError();
    }

    /**
     * Generic Error and status information
     */
    @Override
    public boolean hasMessage(int type)
    {
        // Message queries, with or without a type and code filter, are answered entirely by the
        // wrapped response.
        return m_flightInformationResponse.hasMessage(type);
    }

    @Override
    public boolean hasMessage(int type, int code)
    {
        return m_flightInformationResponse.hasMessage(type, code);
    }

    @Override
    public Message getMessageStatus()
    {
        return m_flightInformationResponse.getMessageStatus();
    }

    @Override
    public Message[] getMessagesStatus()
    {
        return m_flightInformationResponse.getMessagesStatus();
    }

    @Override
    public Message[] getMessagesStatus(int type, int code)
    {
        return m_flightInformationResponse.getMessagesStatus(type, code);
    }

    @Override
    public Message[] getMessagesStatus(int type)
    {
        return m_flightInformationResponse.getMessagesStatus(type);
    }

    @Override
    public Boolean isSecuredFlight()
    {
        // Forwarded unchanged, like the other simple getters.
        return m_flightInformationResponse.isSecuredFlight();
    }
}
