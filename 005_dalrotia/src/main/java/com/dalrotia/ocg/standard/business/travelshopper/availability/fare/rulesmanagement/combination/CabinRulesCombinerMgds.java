package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Iterator;
import java.util.Set;

/**
 * Maps the combined cabin set to a single cabin code, where CabinRulesCombiner would return null
 * for all cabins.
 */
public class CabinRulesCombinerMgds extends AbstractCabinRulesCombiner
{
            private static Logger s_logger = LoggerFactory
            .getLogger( CabinRulesCombinerMgds.class );

    /**
     * Constructor.
     * @param listDestination
     */
    public CabinRulesCombinerMgds(DataList listDestination)
    {
        super( listDestination );
    }

    /**
     * This method combines the situation: it gets the cabin set (cabins from cabin fact, completed with
     * cabins from RBDs if needed) and maps it to a single Mgds cabin code.<br>
     * A single cabin is returned as is; 'ANY Cabin' or all three single cabins give "X";
     * economy and business give "L", economy and first give "K", business and first give "J".
     * @param setOfFact The situation
     * @param siteContext Site context (used for functional logger ...)
     * @return cabinOut The current restricted cabins
     * @throws TravelShopperException
     */
    @Override
    public Object combine( SetOfFact setOfFact, SiteContext siteContext ) throws TravelShopperException
    {
        s_logger.info( "combine(SetOfFact setOfFact, SiteContext siteContext)" );

        Set cabinKeys = getCabinSet( setOfFact, siteContext );
        String strCabin = null;
        String cabinOut = null;
        boolean isEconomyCabin = false;
        boolean isFirstCabin = false;
        boolean isBusinessCabin = false;
        boolean isAnyCabin = false;

        // An empty set gives null and a warning.
        if (cabinKeys == null || cabinKeys.isEmpty()) {
            s_logger.warn("Problem in the Cabin Fact hashMap !");
            return cabinOut;
        }

        // Only one cabin
        // Store the cabin
        //
        if ( cabinKeys.size() == 1 )
        {
            // A single cabin is returned unchanged, including "X". CabinRulesCombiner turns a lone
            // "X" into null instead.
            return (String) cabinKeys.iterator().next();
        }


        // More that 1 cabin
        //
        for (Iterator i = cabinKeys.iterator(); i.hasNext();) {

            strCabin = (String)i.next();

            // Only the first character is tested. Unrecognised codes set no flag.
            switch( strCabin.charAt(0) )
            {
            case 'E':
                isEconomyCabin = true;
                break;

            case 'F':
                isFirstCabin = true;
                break;
                
            case 'B':
                isBusinessCabin = true;
                break;
                                
            case 'X':
                isAnyCabin = true;
                break;
            }

            // "X" decides the result, so the remaining keys are not scanned.
            if(isAnyCabin)
               break;
        }//for loop

        // The order matters: ANY Cabin or all three cabins must be tested before the two-cabin
        // pairs.
        if (isAnyCabin || (isBusinessCabin && isFirstCabin && isEconomyCabin)) {
            cabinOut = "X";

        // L for pricing economy and business
        //
        } else if( isEconomyCabin && isBusinessCabin ){
            cabinOut = "L";

        // K for pricing economy and first
        //
        } else if( isEconomyCabin && isFirstCabin ){
            cabinOut = "K";

        // J for pricing business and first
        //
        } else if( isBusinessCabin && isFirstCabin ){
            cabinOut = "J";
        }

        // End of cabin combination
        //
        if( cabinOut != null ){
            if( s_logger.isInfoEnabled() )
                s_logger.info( "Mgds Cabin rules combination output : " + cabinOut );
        }
        else {
            s_logger.warn("Problem in the Cabin Fact hashMap !");
        }

        return cabinOut;
    }
}
