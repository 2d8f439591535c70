/*
 * Builds a fare display from a "FareQuoteRS" data map. The constructor walks each fare entry once,
 * turning it into a FareImpl, and puts fares that share airline, departure, arrival and global
 * direction indicator into one FareGroupImpl, found through a hash map keyed by FareGroupCriteria.
 * A second pass collects the distinct airline codes of the built fares into an array. Most getters
 * read these prepared structures; the currency and free text count read the data map again.
 * Several interface methods return a fixed null or 0.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.standard.access.mgds.air.output.PassErrors;
import com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.helper.FareQuoteRSFaresHelper;
import com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.helper.FareQuoteRSHeaderHelper;
import com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.helper.FareQuoteRSUtils;
import com.dalrotia.ocg.standard.access.mgds.util.FPriceTool;
import com.dalrotia.ocg.standard.util.common.DataMapUtils;
import com.dalrotia.ocg.standard.util.objectmodel.lang.EnumUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FareDisplayResponseImpl extends PassResponse implements FareDisplayResponse
{
    /**
     * Only the starting capacity of the group map; the map grows past ten groups as needed.
     */
    private static final int INIT_FARE_GROUPS_SIZE = 10;
    /**
     * Maps FareGroupCriteria to FareGroupImpl; its size is the number of groups, whose indexes run
     * 0..size-1 in the order the groups were first met.
     */
    private Map m_HashFareGroups ;
    /**
     * FareImpl objects in response order; the position here is the index taken by getFare.
     */
    private List m_Fares ;
    /**
     * Distinct airline codes taken from a HashSet, so their order does not follow the response
     * order.
     */
    private String[] m_ItineraryAirlines;

    public FareDisplayResponseImpl(DataMap response) throws FunctionalException
    {
        // Hands the response map to PassResponse under the name "FareQuoteRS"; the getDataMap()
        // calls below read the map through the superclass.
        super( "FareQuoteRS", response );
        
        // Order matters: initItineraryAirlines reads the fares and the group count, so both must
        // be built first.
        initFaresAndFareGroups();
        initItineraryAirlines();
    }
    
    /* Get list of fares and group fares by specific criteria */
    private void initFaresAndFareGroups () {
        // initialisation
        m_HashFareGroups = new HashMap(INIT_FARE_GROUPS_SIZE) ;
        // The fare count only sizes the list; the fares are fetched again below for the loop.
        m_Fares = new ArrayList( DataMapUtils.getNumberOfElements( FareQuoteRSUtils.getFares(getDataMap()) ) );
        
        FareQuoteRSHeaderHelper headerHelper = new FareQuoteRSHeaderHelper( FareQuoteRSUtils.getHeader(getDataMap()) );
        // Currency and decimal count come from the header once and are copied into every group and
        // fare.
        String currency = headerHelper.getCurrencyCode();
        int nbDecimals = headerHelper.getCurrencyCodeNumberOfDecimals();

        DataList fares = FareQuoteRSUtils.getFares(getDataMap());
        int nbFares = DataMapUtils.getNumberOfElements( fares );
        // Grows only when a new group is created. Example: fares AF PAR-NYC, BA LON-NYC, AF
        // PAR-NYC (same indicator) give groups 0 and 1, and the third fare joins group 0.
        int fareGroupIndex = 0;
        for ( int fareIndex = 0; fareIndex < nbFares; fareIndex++ ) {
            DataMap fareDm = fares.getDataMapAt( fareIndex );
            FareQuoteRSFaresHelper fareHelper = new FareQuoteRSFaresHelper( fareDm );
            
            // The airline is upper-cased before it becomes part of the key, so "af" and "AF" share
            // a group; locations are not normalized, so locations that differ only in case form
            // separate groups.
            String airlineCode = Converter.normalizeAirlineCode( fareHelper.getAirlineCode() );
            String departureLocation = fareHelper.getDepartureLocation();
            String arrivalLocation = fareHelper.getArrivalLocation();
            String globalIndicator = fareHelper.getGlobalIndicator();
            // The indicator is converted to the enum before it becomes part of the grouping key.
            GlobalDirectionIndicatorEnum globalIndicatorEnum = EnumsBinding.toGlobalDirectionIndicatorEnum( globalIndicator );
            FareGroupCriteria fgCriteria = new FareGroupCriteria( airlineCode, departureLocation, arrivalLocation, globalIndicatorEnum );
            // The lookup depends on FareGroupCriteria.equals and hashCode matching on all four
            // fields.
            FareGroupImpl fareGroup = (FareGroupImpl) m_HashFareGroups.get( fgCriteria );
            if ( null == fareGroup ) {
                // create group fareinfo
                FareInfoImpl groupFareInfo = new FareInfoImpl();
                groupFareInfo.setAirline( airlineCode );
                groupFareInfo.setCurrency( currency );
                groupFareInfo.setMaximumPermittedMileage( headerHelper.getMaximumPermittedMileage() );

                // create new fare group
                
                fareGroup = new FareGroupImpl();
                fareGroup.setOriginLocation( departureLocation );
                fareGroup.setDestinationLocation( arrivalLocation );
                fareGroup.setFareInfo( groupFareInfo );
                fareGroup.setGlobalDirectionIndicator( globalIndicatorEnum );
                // Post-increment gives this group the current number and moves the counter on for
                // the next new group.
                fareGroup.setGroupIndex( fareGroupIndex++ );
                // add group to FareGroup hashmap
                m_HashFareGroups.put( fgCriteria, fareGroup );
            } // if ( null == fareGroup )
            
            // create fareinfo for fare
            FareInfoImpl fareFareInfo = new FareInfoImpl();
            fareFareInfo.setAirline( airlineCode );
            fareFareInfo.setCurrency( currency );
            fareFareInfo.setMaximumPermittedMileage( headerHelper.getMaximumPermittedMileage() );
            
            FareImpl fareImpl = new FareImpl();
            fareImpl.setFareInfo( fareFareInfo );
            fareImpl.setFareGroup( fareGroup );
            // The index is copied from the group so that callers can match fares to groups by
            // number.
            fareImpl.setFareGroupIndex( fareGroup.getGroupIndex() );
            fareImpl.setBookingClass( Converter.normalizeBookingClass( fareHelper.getBookingClass() ) );
            fareImpl.setFareApplicationType( Converter.normalizeTripType( fareHelper.getTripType() ) );
            fareImpl.setFareBasis( Converter.normalizeFareBasisCode( fareHelper.getFareBasisCode() ) );
            
            // split "NEGO" into "NEGO_CORP" and "NEGO"
            String corporateCode = StringUtils.trimToNull( fareHelper.getCorporateCode() );
            String responseFareType = Converter.normalizeFareType( fareHelper.getFareType() );
            String fareType;
            // Example: type "nego" with code " ABC " becomes NEGO_CORP with corporate code "ABC";
            // with a blank code it stays NEGO and no corporate code is set.
            if( "NEGO".equals( responseFareType ) && null != corporateCode ) {
                // a negotiated fare with a corporate code is reported as NEGO_CORP
                fareType = "NEGO_CORP";
                fareImpl.setCorporateCode(corporateCode);
            }
            else {
                fareType = responseFareType;
            }
            fareImpl.setFareType( fareType );
            
            // the base amount is formatted with the currency's number of decimals
            if ( "R".equals( fareImpl.getFareApplicationType() ) ) {
                String baseFareAmount = fareHelper.getBaseFareAmount();
                fareImpl.setRoundTripBaseAmount( new Double( FPriceTool.formatPrice( baseFareAmount, nbDecimals ) ) );
            }
            else if ( ( "O".equals( fareImpl.getFareApplicationType() ) ) || ( "X".equals( fareImpl.getFareApplicationType() ) ) ) {
                String baseFareAmount = fareHelper.getBaseFareAmount();
                fareImpl.setOneWayBaseAmount( new Double( FPriceTool.formatPrice( baseFareAmount, nbDecimals ) ) );
            }
            
            // Upper-cased with null kept as null, so the emptiness check below covers both a
            // missing and an empty type.
            String travelerType = Converter.normalizeTravelerInfoType( fareHelper.getTravelerInfoType() );
            // only set travelerinfo if there is one
            if( StringUtils.isNotEmpty( travelerType )) {
                // Any non-empty traveler type yields a descriptor with a null description; a fare
                // without one reports zero traveler infos.
                CodeDescriptor cd = CodeDescriptorFactory.getCodeDescriptor( travelerType, null );
                fareImpl.setTravelerInfoType( cd );
            }
            
            // Added after every branch, so each response entry yields exactly one fare at the
            // matching index.
            m_Fares.add( fareImpl );
        } // for ( int fareIndex = 0; fareIndex < nbFares; fareIndex++ )
    } // initFaresAndFareGroups()
    
    /* Get the list of distinct airlines from each Fare in the response */
    protected void initItineraryAirlines ()
    {
        // The group count is only a sizing hint; airlines can repeat across groups.
        HashSet setOfAirlines = new HashSet( getNumberOfFareGroups() );
        for ( int fareIndex = 0; fareIndex < getNumberOfFares(); fareIndex++ ) {
            Fare fare = getFare( fareIndex );
            // These are the upper-cased codes set during fare creation; a null airline becomes one
            // element of the set.
            setOfAirlines.add( fare.getFareInfo().getAirline() );
        }
        // The array is built once here, so the airline getters below never touch the data map.
        m_ItineraryAirlines = (String[]) setOfAirlines.toArray( new String[setOfAirlines.size()] );
    } // initItineraryAirlines()

	/**
	 * A non-empty error code is mapped through PassErrors; otherwise a non-empty error type yields
	 * 0, and no error data yields -1.
	 */
	protected int decodeResponse(String errorType, String errorCode, String textResponse)
	{
        if (StringUtils.isNotEmpty(errorCode))
        	return PassErrors.get1aRESCode(errorCode);
        
		if (StringUtils.isNotEmpty(errorType))
			return 0; 
		
		return -1;
    } // decodeResponse()

    public String getCurrency() {
        // A new header helper is built on each call; it reads the same header that supplied the
        // fares' currency.
        return new FareQuoteRSHeaderHelper( FareQuoteRSUtils.getHeader(getDataMap()) ).getCurrencyCode();
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getNumberOfFares()
     */
    public int getNumberOfFares()
    {
        return m_Fares.size();
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getFare(int)
     */
    public Fare getFare( int fareIndex )
    {
        // An index outside 0..getNumberOfFares()-1 makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return (Fare) m_Fares.get( fareIndex );
    }
    public Fare getFare( int fareIndex, String feeRequestedStatus ) {
    	return null;
    } // getFare()

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getNumberOfFareGroups()
     */
    public int getNumberOfFareGroups()
    {
        // One entry per distinct combination of airline, locations and indicator.
        return m_HashFareGroups.size();
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getNumberOfFreeTextFacts()
     */
    public int getNumberOfFreeTextFacts()
    {
        // Counted directly from the data map, not from any prepared structure.
        return DataMapUtils.getNumberOfElements( FareQuoteRSUtils.getFreeTextFacts( getDataMap() ) );
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getFreeTextFact(int)
     */
    public String getFreeTextFact( int freeTextFactIndex )
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getNumberOfItineraryAirlines()
     */
    public int getNumberOfItineraryAirlines()
    {
        // Zero when the response has no fares.
        return m_ItineraryAirlines.length;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getItineraryAirline(int)
     */
    public String getItineraryAirline( int itineraryAirlineIndex )
    {
        // An out-of-range index throws ArrayIndexOutOfBoundsException.
        return m_ItineraryAirlines[itineraryAirlineIndex];
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getNotParticipatingInYYFaresAirline(int)
     */
    public String getNotParticipatingInYYFaresAirline( int notParticipatingInYYFaresAirlineIndex )
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getNumberOfNotParticipatingInYYFaresAirlines()
     */
    public int getNumberOfNotParticipatingInYYFaresAirlines()
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getNumberOfParticipatingInYYFaresAirlines()
     */
    public int getNumberOfParticipatingInYYFaresAirlines()
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayResponse#getParticipatingInYYFaresAirline(int)
     */
    public String getParticipatingInYYFaresAirline( int participatingInYYFaresAirlineIndex )
    {
        return null;
    }
    
    /**
     * Key of the group map. equals compares all four fields null-safely. hashCode is cached in
     * m_HashCode, and every setter clears that cache; a key must still not be changed while it is
     * in the map, or its lookups would miss it.
     */
    private class FareGroupCriteria {
        private String m_Airline;
        private String m_DepartureLocation;
        private String m_ArrivalLocation;
        private GlobalDirectionIndicatorEnum m_GlobalDirectionIndicator;
        /**
         * null means no hash has been computed since construction or since the last setter call.
         */
        private Integer m_HashCode = null;

        public FareGroupCriteria ( String airline,
                                   String departureLocation,
                                   String arrivalLocation,
                                   GlobalDirectionIndicatorEnum globalDirectionIndicator ) {
            m_Airline = airline;
            m_DepartureLocation = departureLocation;
            m_ArrivalLocation = arrivalLocation;
            m_GlobalDirectionIndicator = globalDirectionIndicator;
        } // FareGroupCriteria()
    
        public String getDepartureLocation() {
            return m_DepartureLocation;
        }
    
        public void setDepartureLocation( String departureLocation ) {
            m_DepartureLocation = departureLocation;
            flagModified();
        }
    
        public String getArrivalLocation() {
            return m_ArrivalLocation;
        }
    
        public void setArrivalLocation( String arrivalLocation ) {
            m_ArrivalLocation = arrivalLocation;
            flagModified();
        }
    
        public String getAirline() {
            return m_Airline;
        }
    
        public void setAirline( String airline ) {
            m_Airline = airline;
            flagModified();
        }
    
        public GlobalDirectionIndicatorEnum getGlobalDirectionIndicator() {
            return m_GlobalDirectionIndicator;
        }
    
        public void setGlobalDirectionIndicator( GlobalDirectionIndicatorEnum globalDirectionIndicator ) {
            m_GlobalDirectionIndicator = globalDirectionIndicator;
            flagModified();
        }
    
        /**
         * Clearing the cache makes the next hashCode call recompute from the current fields.
         */
        private void flagModified() {
            m_HashCode = null;
        }
        
        
        /**
         * A null argument fails the instanceof test, so it returns false.
         */
        public boolean equals(Object o )
        {
            if ( o instanceof FareGroupCriteria ) {
                FareGroupCriteria oObj = (FareGroupCriteria) o;
                return
                    EnumUtils.equals( m_GlobalDirectionIndicator, oObj.m_GlobalDirectionIndicator ) 
                    && StringUtils.equals( m_Airline, oObj.m_Airline )
                    && StringUtils.equals( m_DepartureLocation, oObj.m_DepartureLocation )
                    && StringUtils.equals( m_ArrivalLocation, oObj.m_ArrivalLocation );
            }
            
            return false;
        } // equals( Object )
        

        /* (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        public int hashCode()
        {
            if ( null == m_HashCode ) {
                int primes[] = { 37, 37, 37, 37, 37 };
                int hashCode = 1;
                // Each step works out to hash = 38 * hash + fieldHash, with null fields counting
                // 0. Example: with all fields null the value goes 1, 38, 1444, 54872, 2085136;
                // large values wrap around in int.
                hashCode += primes[0] * hashCode + ( null == m_GlobalDirectionIndicator ? 0 : m_GlobalDirectionIndicator.hashCode() );
                hashCode += primes[1] * hashCode + ( null == m_Airline ? 0 : m_Airline.hashCode() );
                hashCode += primes[2] * hashCode + ( null == m_DepartureLocation ? 0 : m_DepartureLocation.hashCode() );
                hashCode += primes[3] * hashCode + ( null == m_ArrivalLocation ? 0 : m_ArrivalLocation.hashCode() );
                // Stored so that later lookups skip the recomputation until a setter clears it.
                m_HashCode = hashCode;
            }
            
            return m_HashCode.intValue();
        } // hashCode()
    } // class FareGroupCriteria

	/**
	 * Alternative origin-destination data is not read from this response: the count is 0 and both
	 * location getters return null for any index.
	 */
	public String getAlternativeOriginDestinationDestinationLocation(int alternativeOriginDestinationIndex) {
		return null;
	}

	public int getNumberOfAlternativeOriginDestinations() {
		return 0;
	}

	public String getAlternativeOriginDestinationOriginLocation(int alternativeOriginDestinationIndex) {
		return null;
	}
} // class FareDisplayResponseImpl
