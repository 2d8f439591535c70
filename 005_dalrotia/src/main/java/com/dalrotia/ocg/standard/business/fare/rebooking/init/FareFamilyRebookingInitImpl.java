/*
 * Initializes a fare family from a data map by copying CODE into the short name and NAME, when
 * present, into the brand name.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class FareFamilyRebookingInitImpl implements InitInterface<AbstractFareFamily> {
    /**
     * The FareFamily info stored in a data map.
     */
    private DataMap m_input;

    /**
     * Creates a new FareFamilyRebookingInitImpl.
     * 
     * @param fareFamily
     *            the fareFamily in a data map
     */
    public FareFamilyRebookingInitImpl(DataMap fareFamily) {
        // The map is kept as given and is read when init runs.
        m_input = fareFamily;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void init(FareContext fareContext, AbstractFareFamily fareFamily) throws FareBaseException {
        Log.info(this, "init()");

        String fareFamilyCode = m_input.getString("CODE");
        // CODE is passed on without a null check.
        fareFamily.setShortName(fareFamilyCode);

        String nameFromInput = m_input.getString("NAME");
        // Without a NAME the setter is skipped, so any brand name the family already had stays in
        // place.
        if (nameFromInput !=null) {
            fareFamily.setBrandName(nameFromInput);
        }

    }
}
