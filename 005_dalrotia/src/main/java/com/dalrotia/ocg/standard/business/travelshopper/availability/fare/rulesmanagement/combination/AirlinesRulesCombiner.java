package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.AirlineFact;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;

import java.util.Set;

/**
 * Returns the airline fact's key set as the airline restriction applied to all fares.
 */
public class AirlinesRulesCombiner implements RulesCombinerInterface
{

     private static Logger s_logger = LoggerFactory.getLogger( AirlinesRulesCombiner.class );

    /**
     * @param setOfFact The situation
     * @param siteContext Site context (used for functional logger ...)
     * @return airlineSet The airline restriction (applies to all fares)
     */
    @Override
    public Object combine( SetOfFact setOfFact, SiteContext siteContext ) {

        s_logger
                .info( "combine(SetOfFact setOfFact, SiteContext siteContext)" );

        AirlineFact airlineFact = (AirlineFact) setOfFact.getAirlineFact();
        Set airlineKeys = airlineFact.getFactKeys();

        // No combination to do in case of:
        // . Nothing
        // . All airlines
        //
        if (airlineKeys == null || airlineKeys.isEmpty() || airlineKeys.contains("X")) {
            s_logger.info("Airline rules combination output : no airline (ALL)");
            return null;
        }

        // Get airlines
        //
        if (s_logger.isInfoEnabled()) {
            s_logger.info("Airline rules combination output : " + airlineKeys.toString());
        }

        // The set comes straight from getFactKeys; no copy is made here.
        return airlineKeys;
    }

}
