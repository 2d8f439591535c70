/*
 * Builds a cabin from a data map. It sets the cabin code and status and creates one fare family
 * from the nested FARE_FAMILY map. Every entry of LIST_RBD is attached to that family as a class
 * of service, and then the family is added to the cabin.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class CabinFamilyPricerRebookingInitImpl implements InitInterface< Cabin >{

	private DataMap m_input;
	
	public CabinFamilyPricerRebookingInitImpl(DataMap cabin) {
		// The map is kept as given and is read only when init runs.
		m_input = cabin;
	}
	 /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void init(FareContext fareContext, Cabin cabin) throws FareBaseException {
        Log.info(this, "init()");

        String cabinCode = m_input.getString("CABIN");
        cabin.setCabinCode(cabinCode);

        String status = m_input.getString("STATUS");
        cabin.setStatus(status);
        InitInterface<AbstractFareFamily> fareFamilyInitImpl = new FareFamilyRebookingInitImpl(m_input.getDataMap("FARE_FAMILY"));
        FareFamily fareFamily = new FareFamily();
        fareFamily.init(fareFamilyInitImpl, fareContext);

        // Get the list of rbd
        DataList listRbd = m_input.getDataList("LIST_RBD");
        // Entries are added in list order, each as a ClassOfService built from its RBD and STATUS
        // values; an empty list leaves the family without any.
        for (int rbdIndex = 0; rbdIndex < listRbd.size(); rbdIndex++) {
            DataMap rbdInput = listRbd.getDataMapAt(rbdIndex);
            ClassOfService rbd = new ClassOfService(rbdInput.getString("RBD"), rbdInput.getString("STATUS"));
            fareFamily.addRbd(rbd);
        }
       
        // The family is added only after its classes of service, so the cabin receives it
        // complete.
        cabin.addFareFamily(fareFamily);

    }
}
