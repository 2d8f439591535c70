package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.AirlineFact;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.CabinFact;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Base for cabin combiners. It builds the set of cabin codes from the cabin fact and completes it
 * with cabins looked up from the airline fact's RBDs on each destination sector.
 */
public abstract class AbstractCabinRulesCombiner implements RulesCombinerInterface {
    
    private static Logger s_logger = LoggerFactory.getLogger( AbstractCabinRulesCombiner.class );

    /**
     * Each entry is a map with B_LOCATION and E_LOCATION. The list must be non-null whenever an
     * RBD lookup runs, because its size is read directly.
     */
    protected DataList m_listDestination = null;

    public AbstractCabinRulesCombiner( DataList listDestination ) {
        super();
        m_listDestination = listDestination;
    }

    /**
     * The LONG HAUL rule signifies that a fare is restricted and hence returns all the cabins, when all the cabins are present explicitly or
     * 'ANY Cabin' is present explicitly
     * 
     * @param cabinSet Set containing cabins (existing cabins and not the key whether fare restricted or not )
     * @return true if cabinSet contains all the cabins or key corresponding to ANY Cabin
     */
    private boolean hasAllCabins( Set cabinSet ) {
        // "X" is ANY Cabin; having E, B and F together counts the same. These checks are
        // case-sensitive, unlike the airline and RBD key checks below.
        boolean allSingleCabinsDefined = cabinSet.contains( "E" )
                && cabinSet.contains( "B" )
                && cabinSet.contains( "F" );
        return allSingleCabinsDefined || cabinSet.contains( "X" );
    }

    /**
     * This method adds cabins from RBDs to the cabinSet.<br>
     * For each airline fact RBD Key, retrieve the corresponding cabin for each destination. Add the cabin into the cabinSet if this
     * cabin does not yet exists Stop when the cabinSet contains all cabins
     * 
     * @param cabinSet Set containing cabins
     * @param airlineFact airline fact
     * @param siteContext site context
     * @exception TravelShopperException in case of data retrieving exceptions
     */
    private void addCabinsFromRBDs( Set cabinSet, AirlineFact airlineFact, SiteContext siteContext )
            throws TravelShopperException
    {
        s_logger
                .info( "addCabinsFromRBDs(CabinFact cabinFact, AirlineFact airlineFact, SiteContext siteContext)" );
        // First, get the list of all Airline RBD's keys
        //
        Set airlineKeys = airlineFact.getFactKeys();
        String airline = null;
        HashMap rbdMap = null;
        Set rbdSet = null;
        String rbd = null;
        String cabin = null;
        Iterator rbdIterator = null;

        // For each airline
        //
        for (Iterator airlineIterator = airlineKeys.iterator(); airlineIterator.hasNext();)
        {
            airline = (String) airlineIterator.next();

            // For each RBD from airline
            //
            if (!airline.equalsIgnoreCase( "X" )) {
                rbdMap = (HashMap) airlineFact.getFactValue( airline );
                rbdSet = rbdMap.keySet();

                for (rbdIterator = rbdSet.iterator(); rbdIterator.hasNext();) {
                    rbd = (String) rbdIterator.next();

                    // The "*" RBD is skipped; only explicit RBDs are mapped to a cabin.
                    if (!rbd.equalsIgnoreCase( "*" ))
                    {
                        try {
                            // Try to get the cabin
                            //
                            if (s_logger.isInfoEnabled()) {
                                s_logger.info( "Try to get cabin from RBD " + rbd + " and airline "
                                        + airline );
                            }
                            int listDestinationSize = m_listDestination.size();

                            // Manage fare driven hooks with multi-destination
                            // by looking up each sector
                            //
                            for( int indexDestination = 0; indexDestination < listDestinationSize; indexDestination++ ){

                                DataMap aDestination = m_listDestination.getDataMapAt(indexDestination);

                                String departurePoint = aDestination.getString("B_LOCATION");
                                String arrivalPoint = aDestination.getString("E_LOCATION");                                    
                                cabin = FareDatabaseHandler.getCabinFromClassOfService(airline,
                                        departurePoint,
                                        arrivalPoint, rbd, null, null);
                                if (cabin != null) {

                                    // Map "R" to economy and "N" to business
                                    if( cabin.equalsIgnoreCase("R") ) {
                                        cabin = "E";
                                    }
                                    if( cabin.equalsIgnoreCase("N") ) {
                                        cabin = "B";
                                    }
                                    
                                    // Add cabin to cabinSet if different
                                    if( !cabinSet.contains(cabin) ){
                                        cabinSet.add( cabin );
        
                                        // Leave when the fare is defined for
                                        // all the cabins
                                        //
                                        if (hasAllCabins( cabinSet )) {
                                            return;
                                        }
                                    }
                                }
                                else {
                                    // If cabin does not exist, send a warning
                                    //
                                    if (s_logger.isInfoEnabled()) {
                                        s_logger
                                                .info( "FareDatabaseHandler.getCabinFromClassOfService does not return a cabin for the given RBD "
                                                        + rbd + " and airline " + airline );
                                    }

                                    // Functional log
                                    //
                                    FunctionalLogger
                                            .log(
                                                    this,
                                                    23,
                                                    "RulesManagement",
                                                    0,
                                                    "FareDatabaseHandler.getCabinFromClassOfService does not return a cabin for the given RBD "
                                                            + rbd + " and airline " + airline );
                                }

                            }
                        }
                        catch (SQLException sqlException) {
                            // Any SQL failure aborts the whole combination. The message names the
                            // RBD and airline being looked up.
                            throw new TravelShopperException(
                                    "FareDrivenRulesException when trying to get Cabin from RBD "
                                            + rbd + " and airline " + airline, sqlException );
                        }
                    }
                }
            }
        }
    }

    /**
     * @param setOfFact The situation
     * @param siteContext Site context (used for functional logger ...)
     * @return cabinSet The current combined cabins, existing cabins and not the key whether fare
     *         restricted or not
     * @throws TravelShopperException
     */
    protected Set getCabinSet(SetOfFact setOfFact, SiteContext siteContext) 
    throws TravelShopperException {
        s_logger.info( "getCabinSet(SetOfFact setOfFact, SiteContext siteContext)" );

        CabinFact cabinFact = (CabinFact) setOfFact.getCabinFact();
        Set cabinSet = cabinFact.getFactKeys();
        // Work on a copy, so the additions below never reach the set returned by the cabin fact.
        Set cabinKeys = new HashSet(cabinSet);

        // If not "had" ANY Cabin or all single cabins defined,
        // get combined cabins from RBDs
        //
        if (!hasAllCabins(cabinKeys)) {
            AirlineFact airlineFact = (AirlineFact) setOfFact.getAirlineFact();
            addCabinsFromRBDs( cabinKeys, airlineFact, siteContext);
        }

        // Always a new, non-null set. It may be empty when neither the fact nor the RBDs gave a
        // cabin.
        return cabinKeys;
    }
}
