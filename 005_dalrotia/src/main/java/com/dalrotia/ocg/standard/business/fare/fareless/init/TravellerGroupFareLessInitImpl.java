/*
 * Builds the fareless traveller group from the request's LIST_TRAVELLER. Each entry becomes a
 * NonInfant, initialised by NonInfantInitImpl and given a sequential id, and any infant it carries
 * is added right after it with the same id. The number of entries is recorded as the number of
 * non-infants.
 */
package com.dalrotia.ocg.standard.business.fare.fareless.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.AbstractTravellerGroupInit;
import com.dalrotia.ocg.standard.business.farecommon.init.NonInfantInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravellerGroupFareLessInitImpl extends AbstractTravellerGroupInit
{
    /**
     * One logger shared by every instance and returned by getLogger.
     */
    protected static Logger s_logger = LoggerFactory.getLogger(TravellerGroupFareLessInitImpl.class);

    protected DataMap m_input;

    /**
     * Constructor.
     * 
     * @param fareInput the input data map
     */
    public TravellerGroupFareLessInitImpl(DataMap fareInput)
    {
        m_input = fareInput;
    }

    /**
     * Initialize the traveller group for the fareless with its non infants and their infants.
     * 
     * @param fareContext the fare context
     * @param travellerGroup travellerGroup instance to initialize
     */
    @Override
    protected TravellerGroup initTravellerGroup(FareContext fareContext, TravellerGroup travellerGroup) throws FareBaseException
    {
        getLogger().info("init(FareContext fareContext, Entity travellerGroupEntity)");

        NonInfantInitImpl nonInfantInitImpl = null;
        NonInfant nonInfant = null;
        Infant infant = null;

        DataList listTraveller = m_input.getDataList("LIST_TRAVELLER");
        // Every entry is treated as a non-infant and infants come from each NonInfant, so this
        // count is the non-infant total.
        int numberOfNonInfants = listTraveller.getElementCount();
        travellerGroup.setNumberOfNonInfants(numberOfNonInfants);
        // Post-incremented once per entry, so it holds n + 1 after n entries.
        int maxTravellerId = 1;
        for (int indexListTraveller = 0; indexListTraveller < numberOfNonInfants; indexListTraveller++)
        {

            DataMap nonInfantDataMap = listTraveller.getDataMapAt(indexListTraveller);
            nonInfantInitImpl = new NonInfantInitImpl(nonInfantDataMap);
            nonInfant = new NonInfant();
            // Set the temporary traveller id
            nonInfant.setTravellerId(maxTravellerId++);
            nonInfant.init(nonInfantInitImpl, fareContext);
            travellerGroup.add(nonInfant);
            if (nonInfant.hasInfant())
            {
                // the infant shares the id of its non infant
                infant = nonInfant.getInfant();
                // The counter was already incremented, so subtracting 1 gives the carrier's id;
                // for example, three entries where the second carries an infant give ids 1, 2, 2,
                // 3 in the order they are added.
                infant.setTravellerId(maxTravellerId - 1);
                travellerGroup.add(infant);
            }
        }
        return travellerGroup;
    }

    @Override
    protected Logger getLogger()
    {
        return s_logger;
    }

    /**
     * Leaves the group exactly as initTravellerGroup built it.
     */
    @Override
    protected void overrideWithPreInitializedNames(TravellerGroup travellerGroup)
    {
    }
}
