/*
 * Plain holder of one segment's flight attributes, with every field public so callers read and
 * write them directly. The constructor fills nineteen fields from its arguments. The rest,
 * including m_id, the fare family fields, m_mapClassOfService and every Boolean flag, stay at 0 or
 * null until a caller assigns them.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class SegmentData used for grouping data from a segment, it is the
 * analogy of the class Segment.
 *
 */
public class SegmentData{

    /**
     * Not set by the constructor, so it reads 0 until assigned.
     */
    public int m_id;
    public int m_displayNumber; 
    public int m_fakeDisplayNumber; 
    public String m_soldCabin;
    public ArrayList m_listInputCabin; 
    public String m_listInputCabinsNonfiltered;
    public String m_flightNumber;
    public String m_accessLevel;
    public CodeDescriptor m_airLine; 
    public CodeDescriptor m_otherAirline; 
    public boolean m_eTicketIndicator; 
    public String m_availDataSource;
    public String m_codeShareIndicator;
    public int m_numberOfStops;
    public int m_flightTime;
    public String m_lastSeatAvailable;
    public CodeDescriptor m_equipment;
    public List /* Stop List */ m_stopList;
    public FareFamily m_fareFamily;
    public FareFamilyCS m_fareFamilyCS;
    /**
     * These are Boolean wrappers rather than primitives, so each flag can be null, meaning not
     * set, as well as true or false. They are null after construction.
     */
    public Boolean m_hasTrafficRestriction;
    public Boolean m_irregularityIndicator;
    public Boolean m_hasMeal;
    public Boolean m_isLastSeatAvailable;
    public Boolean m_hasEntertainment;
    public Boolean m_equipmentChangeIndicator;
    public Boolean m_timeChangeIndicator;
    public Boolean m_isShuttleFlight;
    public Boolean m_isCancelledFlight;
    public int m_onTimePerformance;
    public String m_availableCabin;
    public int m_displayRank; /* Mandatory */
    public String m_tattooNumber;
    public Integer m_lineNumber;
    public Boolean m_isPastDated;
    public Boolean m_isFlown;
    /**
     * Keyed by RBD code according to the inline note. It is never created here, so it is null
     * until a caller assigns a map.
     */
    public Map m_mapClassOfService; /* HashMap <rbd,ClassOfService> */

    public SegmentData(int displayNumber,
                        int fakeDisplayNumber,
                        String soldCabin,
                        ArrayList listInputCabin, 
                        String listInputCabinsNonfiltered,
                        String flightNumber,
                        String accessLevel,
                        CodeDescriptor airLine, 
                        CodeDescriptor otherAirline, 
                        boolean ticketIndicator, 
                        String availDataSource,
                        String codeShareIndicator,
                        int numberOfStops,
                        int flightTime,
                        String lastSeatAvailable,
                        CodeDescriptor equipment,
                        List /* Stop List */ stopList,
                        int onTimePerformance,
                        int displayRank){
           m_displayNumber=displayNumber;
           m_fakeDisplayNumber=fakeDisplayNumber;
           m_soldCabin=soldCabin;
           // The list is stored by reference, not copied, so the caller and this object share it
           // and later changes made through either are seen by both; m_stopList is stored the same
           // way.
           m_listInputCabin=listInputCabin; 
           m_listInputCabinsNonfiltered=listInputCabinsNonfiltered;
           m_flightNumber=flightNumber;
           m_accessLevel=accessLevel;
           m_airLine=airLine; 
           m_otherAirline = otherAirline; 
           // The parameter ticketIndicator fills m_eTicketIndicator.
           m_eTicketIndicator=  ticketIndicator; 
           m_availDataSource=availDataSource;
           m_codeShareIndicator=codeShareIndicator;
           m_numberOfStops=numberOfStops;
           m_flightTime=flightTime;
           m_lastSeatAvailable=lastSeatAvailable;
           m_equipment=equipment;
           m_stopList=stopList;
           m_onTimePerformance=onTimePerformance;
           m_displayRank=displayRank;
    } 
}
