package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Set;

/**
 * Cabin rules combiner
 * 
 * 
 * This combiner extends the AbstractCabinRulesCombiner abstract class, and combines the cabin facts
 */
public class CabinRulesCombiner extends AbstractCabinRulesCombiner
{
    private static Logger s_logger = LoggerFactory.getLogger( CabinRulesCombiner.class );

    /**
     * Creates an instance of the class
     * 
     * @param listDestination The destinations on which the rules apply
     */
    public CabinRulesCombiner( DataList listDestination )
    {
        // Instantiate the abstract class with the list of destinations
        super( listDestination );
    }

    /**
     * @param setOfFact The situation
     * @param siteContext Site context (used for functional logger ...)
     * @return cabinOut The current restricted cabin (all or null if problem)
     * @throws TravelShopperException
     */
    @Override
    public Object combine( SetOfFact setOfFact, SiteContext siteContext )
            throws TravelShopperException
    {

        s_logger.info( "combine(SetOfFact setOfFact, SiteContext siteContext)" );

        // Cabins from the cabin fact, completed with cabins derived from RBDs when the fact does
        // not cover all of them.
        Set cabinKeys = getCabinSet( setOfFact, siteContext );
        String cabinOut = null;

        if ( cabinKeys == null )
        {
            s_logger.warn( "No cabin key retrieved from the Cabin/Airlines Fact hashMaps !" );
            return null;
        }
        else
        {
            // Now, check the number of cabins retrieved:
            // . No cabin: problem !
            // . Only one cabin: restrict on this cabin
            // . More than 1: the combiner must resolve cabins conflict with site parameter
            //
            boolean businessFirstConflict = false;

            // No cabin from either fact or the RBDs. The null returned here looks the same to the
            // caller as "all cabins".
            if ( cabinKeys.isEmpty() )
            {
                s_logger.warn( "No cabin key retrieved from the Cabin/Airlines Fact hashMaps !" );
                return null;
            }
            else
            {
                // Only one cabin
                // Store the cabin
                //
                if ( cabinKeys.size() == 1 )
                {
                    Iterator cabinIterator = cabinKeys.iterator();
                    cabinOut = (String) cabinIterator.next();

                    // if "X Cabin" => none
                    //
                    if ( cabinOut.equalsIgnoreCase( "X" ) )
                    {
                        cabinOut = null;
                    }
                }

                // More that 1 cabin
                //
                else
                {
                    // A first / business conflict is a particular case
                    // Any other conflict with more that 1 cabin returns all the cabins
                    // (represented by a null)
                    //
                    businessFirstConflict = cabinKeys
                            .contains("B")
                            &&
                            cabinKeys
                                    .contains("F")
                            &&
                            !cabinKeys
                                    .contains("E")
                            &&
                            !cabinKeys.contains("X");

                    // First / Business conflict:
                    // . Get the parameter (Site)
                    // . Restrict on the returned cabin (don't care !)
                    //
                    if ( businessFirstConflict )
                    {
                        s_logger.info( "First / Business cabins conflict" );
                        try
                        {
                            // The site parameter value is used as is. A missing key or a remote
                            // error aborts the combination instead of falling back to all cabins.
                            cabinOut = siteContext
                                    .getStringParameter( "SITE_CABIN_PRICE_RESOLUTN" );
                        }
                        catch ( RemoteException re )
                        {
                            throw new TravelShopperException(
                                    "RemoteException when trying to get CABIN_PRICE_RESOLUTN DB parameter",
                                    re );
                        }
                        catch ( KeyNotFoundException ke )
                        {
                            throw new TravelShopperException(
                                    "KeyNotFoundException when trying to get CABIN_PRICE_RESOLUTN DB parameter",
                                    ke );
                        }
                    }
                }
            }
        }

        // End of cabin combination
        //
        if ( cabinOut == null )
        {
            s_logger.info( "Cabin rules combination output : no cabin (ALL)" );
        }
        else if ( s_logger.isInfoEnabled() )
        {
            s_logger.info( "Cabin rules combination output : " + cabinOut );
        }

        return cabinOut;
    }
}
