package com.dalrotia.ocg.standard.business.familypricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *
 * This cabin init implementation is for family pricer flow. 
 * 
 */
public class CabinFamilyPricerInitImpl implements InitInterface<Cabin> {

    /** Map containing the cabin information and the family code list. */
    private DataMap m_input;

    /**
     * Constructor
     * 
     * @param cabin map containing the various cabin informations 
     */
    public CabinFamilyPricerInitImpl(DataMap cabin) {
        m_input = cabin;
    }
    
    /** 
     * @see InitInterface#init(FareContext, Object)
     **/  
    public void init(FareContext fareContext, Cabin cabin) throws FareBaseException {
        
        Log.info(this, "init()");
                          
        // Retrieve infos from input
        
        // Cabin_code
        String cabinCode = m_input.getString("CABIN");
        cabin.setCabinCode(cabinCode);
        
        // Status
        String status = m_input.getString("STATUS");
        cabin.setStatus(status);
        
        // FareFamily
        DataList listFareFamily = m_input.getAsDataList("LIST_FARE_FAMILY");
        // Two input shapes are accepted. If LIST_FARE_FAMILY is absent, a single FARE_FAMILY map
        // is read together with the cabin-level LIST_RBD. Otherwise each family map in the list
        // carries its own data.
        if (listFareFamily == null) {
            // The input is given as a single datamap
            InitInterface<FareFamily> fareFamilyInitImpl = new FareFamilyFamilyPricerInitImpl(m_input.getDataMap("FARE_FAMILY"));
            FareFamily currentFareFamily = new FareFamily();
            currentFareFamily.init(fareFamilyInitImpl, fareContext);
            
            // We must also handle the rbd information in this case
            DataList listRbd = m_input.getDataList("LIST_RBD");
            // LIST_RBD is used without a null check, so this shape requires it. These RBDs are
            // added after the family's own init, which also reads LIST_RBD from the FARE_FAMILY
            // map, so the family ends up with both sets.
            for (int rbdIndex = 0 ; rbdIndex < listRbd.size() ; rbdIndex++) {
                DataMap rbdInput = listRbd.getDataMapAt(rbdIndex);
                // Built directly from the RBD and STATUS strings rather than through
                // ClassOfServiceInitImpl.
                ClassOfService rbd = new ClassOfService(rbdInput.getString("RBD"),rbdInput.getString("STATUS"));
                currentFareFamily.addRbd(rbd);
            }
           
            cabin.addFareFamily(currentFareFamily);            
        }       
        else {
            // The input is given as an array of datamap        
            for (int familyIndex = 0 ; familyIndex < listFareFamily.getElementCount() ; familyIndex++) {
                DataMap familyDataMap = listFareFamily.getDataMapAt(familyIndex);
                InitInterface<FareFamily> fareFamilyInitImpl = new FareFamilyFamilyPricerInitImpl(familyDataMap);
                FareFamily currentFareFamily = new FareFamily();
                currentFareFamily.init(fareFamilyInitImpl, fareContext);
                            
                // Families are added in input order, and an empty list leaves the cabin with none
                // from this init.
                cabin.addFareFamily(currentFareFamily); 
            }        
        }
    }
}
