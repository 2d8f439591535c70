package com.dalrotia.ocg.standard.business.familypricer.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.AbstractTravellerGroupInit;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.NonInfantInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 *
 * This traveller group init implementation for family pricer flow. 
 * 
 */
public class TravellerGroupFamilyPricerInitImpl extends AbstractTravellerGroupInit {
    
    /**
     * One logger is shared by all instances and handed to the base class through getLogger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(TravellerGroupFamilyPricerInitImpl.class);
    
    /** List containing the traveller information. */
    private DataList m_input = null;
    
    /**
     * Constructor
     * 
     * @param listTraveller list containing the traveller informations 
     */
    public TravellerGroupFamilyPricerInitImpl(DataList listTraveller) {
        m_input = listTraveller;
    }

    @Override
    protected Logger getLogger() {
        return s_logger;
    }

    @Override
    protected TravellerGroup initTravellerGroup(FareContext fareContext,
            TravellerGroup travellers) throws FareBaseException {
        
        getLogger().info("init()");        
        
        // Retrieve infos from input  
        
        // 1) Number of non infants
        int numberOfNonInfants = m_input.getElementCount();
        // The input lists only non-infants, so this count excludes infants, who are reached
        // through their adult.
        travellers.setNumberOfNonInfants(numberOfNonInfants);
        
        // 2) Traveller list
        for (int indexListTraveller = 0 ; indexListTraveller < numberOfNonInfants ; indexListTraveller++) {
            
            // a) Retrieve non infant 
            DataMap nonInfantDataMap = m_input.getDataMapAt(indexListTraveller);
            
            InitInterface<NonInfant> nonInfantInitImpl = new NonInfantInitImpl(nonInfantDataMap);
            NonInfant nonInfant = new NonInfant(); 
            // Init indeed the business entity
            nonInfant.init(nonInfantInitImpl, fareContext);
           
            // b) Add non infants and their infants
            travellers.add(nonInfant);           
            // An infant is added straight after its adult, so before sorting the group holds each
            // adult followed by its infant.
            if (nonInfant.hasInfant()) {
                travellers.add(nonInfant.getInfant());
            }
        }
        // c) Reorder the traveller list by pax type
        travellers.sortTravellersByPaxType();
        
        // The group is returned after sorting by pax type, so the input order is not kept.
        return travellers;
    }

}
