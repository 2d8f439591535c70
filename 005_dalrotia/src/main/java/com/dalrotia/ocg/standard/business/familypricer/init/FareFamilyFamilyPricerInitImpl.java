package com.dalrotia.ocg.standard.business.familypricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.init.ClassOfServiceInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *
 * This fare family init implementation for family pricer flow. 
 * 
 */
public class FareFamilyFamilyPricerInitImpl implements InitInterface<FareFamily> {
    
    /** Map containing the fare family information and the RBD list. */
    private DataMap m_input;

    /**
     * Constructor
     * 
     * @param fareFamily map containing the fare family information 
     */
    public FareFamilyFamilyPricerInitImpl(DataMap fareFamily) {
        m_input = fareFamily;
    }

    /** 
     * @see InitInterface#init(FareContext, FareFamily)
     **/  
    public void init(FareContext fareContext, FareFamily fareFamily) throws FareBaseException {

        Log.info(this, "init()");
              
        // Retrieve infos from input

        // 1) FareFamily codes
        String fareFamilyCode = m_input.getString("FARE_FAMILY");
        fareFamily.setFareFamilyCode(fareFamilyCode);

        // 2) Class of service list
        DataList listRbd = m_input.getAsDataList("LIST_RBD");    
        // LIST_RBD must be present. Each entry becomes one class of service through
        // ClassOfServiceInitImpl, added in input order.
        for (int rbdIndex = 0 ; rbdIndex < listRbd.getElementCount() ; rbdIndex++) {

            // a) Retrieve rbds 
            DataMap rbdDataMap = listRbd.getDataMapAt(rbdIndex);
        
            // A fresh init implementation and entity are made per entry, so no state carries over
            // between RBDs.
            InitInterface<ClassOfService> rbdInitImpl = new ClassOfServiceInitImpl(rbdDataMap); 
            ClassOfService currentRbd = new ClassOfService();
            currentRbd.init(rbdInitImpl, fareContext);
            fareFamily.addRbd(currentRbd);
        }  
    }
}
