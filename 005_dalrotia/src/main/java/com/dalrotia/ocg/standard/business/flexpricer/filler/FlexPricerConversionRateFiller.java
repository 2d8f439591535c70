package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.ArrayList;
import java.util.List;

//@formatter:off
/**
 * This class is responsible for collecting the currencies of the conversion rate information.
 *
 */
//@formatter:on
public class FlexPricerConversionRateFiller implements FlexPricerFiller<Entity>
{

    protected DecodeCache m_cache = null;
    /**
     * Stays null until a response with at least one currency arrives. A response with none keeps
     * the list from an earlier call.
     */
    protected List m_listOfCurrencies = null;

    /**
     * Creates a new instance of FlexPricerConversionRateFiller.
     * 
     * @param cache the DecodeCache instance
     */
    public FlexPricerConversionRateFiller(DecodeCache cache)
    {
        m_cache = cache;
    }

    /**
     * This method builds the list of currencies from data in the FareDrivenResponse data structure.
     * 
     * @param flexPricerContext the flexPricer context
     * @param flexPricerResponse the flexPricer Response
     * @param entity the entity being filled
     * @param flexPricerCache contains the filling index
     * @param flexPricerRequest the flexPricer request
     * @throws FareBaseException
     */
    public void updateFromResponse(FlexPricerContext flexPricerContext, FareDrivenResponse flexPricerResponse,
            Entity entity, FlexPricerCache flexPricerCache, FlexPricerRequest flexPricerRequest) throws FareBaseException
    {

        int nbOfNumberOfConversionRateDetails = flexPricerResponse.getNumberOfCurrencies();
        if (nbOfNumberOfConversionRateDetails > 0)
        {
            m_listOfCurrencies = new ArrayList(nbOfNumberOfConversionRateDetails);

            for (int i = 0; i < nbOfNumberOfConversionRateDetails; i++)
            {
                // List order follows the response's currency index order.
                processConversionRateDetails(i, flexPricerResponse);
            }
        }
    }

    /**
     * Process the conversion rate data unit
     * 
     * @param detailsIdx
     * @param flexPricerResponse the flexPricerResponse
     */
    protected void processConversionRateDetails(int detailsIdx, FareDrivenResponse flexPricerResponse)
    {
        // Requires the list created in updateFromResponse. Calling this first throws
        // NullPointerException.
        m_listOfCurrencies.add(m_cache.getCurrency(flexPricerResponse.getCurrency(detailsIdx)));
    }

}
