package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.init.ClassOfServiceInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Faring implementation of the {@link InitInterface}
 */
public class CabinFaringInitImpl 
implements InitInterface<Cabin>
{
    /**
     * The appropriate PoJo
     */
    private DataMap m_input;

    /**
     * Creates the CabinInit and for this the Initiation object is needed.
     * @param cabinDataMap The PoJo, relative to the Cabin
     */
    public CabinFaringInitImpl(DataMap cabinDataMap)
    {
        m_input = cabinDataMap;
    }
    
    /**
     * Initializes the Cabin from the PoJo
     * @param fareContext fare context
     * @param cabin The Cabin Object
     * @throws FareBaseException fare exception
     */
    @Override
    public void init(FareContext fareContext, Cabin cabin) throws FareBaseException
    {
        //Here we have a PoJo Typed
        if (m_input != null)
        {
            //Set the Cabin's Code (retrieve from the PoJo)
            cabin.setCode(m_input.getString("CABIN"));
            //Set the Cabin's Status (retrieve from the PoJo)
            cabin.setStatus(m_input.getString("STATUS"));
            //Set the Cabin's Class Of Service (retrieve from the PoJo)
            DataList RBDInputList = m_input.getAsDataList("LIST_RBD");
            // The waitlisted flag is set only when the key is present.
            if (m_input.isThere("WAITLISTED"))
            {   
                Boolean bool = m_input.getBool("WAITLISTED");
                cabin.setWaitListed(bool);
            }
            
            DataMap fareFamilyDataMap;
            FareFamily fareFamily;
            CodeDescriptor fareFamilyCD;
            
            // With a FARE_FAMILY map, the RBDs go into that fare family and not onto the cabin.
            // Without one, they go onto the cabin as classes of service. So a cabin gets its RBDs
            // in exactly one of the two places.
            if ((fareFamilyDataMap = m_input.getDataMap("FARE_FAMILY")) != null)
            {
                fareFamily = new FareFamily();
                // The fare family descriptor is taken from the decode cache by CODE and decoded
                // with the NAME from the input.
                fareFamilyCD = fareContext.getDecodeCache().getFareFamily(fareFamilyDataMap.getString("CODE"));
                fareFamilyCD.decode(fareFamilyDataMap.getString("NAME"));
                fareFamily.setCodeDescriptor(fareFamilyCD);
                // A missing LIST_RBD still adds the fare family to the cabin, just with no RBDs.
                if(RBDInputList!=null)
                {
                    for (int RBDIndex=0;RBDIndex<RBDInputList.size();RBDIndex++)
                    {
                        DataMap RBDInput = RBDInputList.getDataMapAt(RBDIndex);
                        ClassOfService classOfService = new ClassOfService();
                        InitInterface<ClassOfService> rbdInitImpl = new ClassOfServiceInitImpl(RBDInput);
                        classOfService.init(rbdInitImpl, fareContext);
                        fareFamily.addRbd(classOfService);
                    }
                }
                
                cabin.addFareFamily(fareFamily);
            }
            else
            {
                // With neither a fare family nor LIST_RBD, the cabin gets only code, status and
                // the optional waitlisted flag.
                if (RBDInputList != null)
                {
                    for (int RBDIndex=0;RBDIndex<RBDInputList.size();RBDIndex++)
                    {
                        DataMap RBDInput = RBDInputList.getDataMapAt(RBDIndex);
                        ClassOfService classOfService = new ClassOfService();
                        InitInterface<ClassOfService> rbdInitImpl = new ClassOfServiceInitImpl(RBDInput);
                        classOfService.init(rbdInitImpl, fareContext);
                        cabin.addClassOfService(classOfService);
                    }
                }
            }
        }
    }
}
