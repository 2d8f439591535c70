package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;

/**
 * Supplies the services used to create a frequent flyer, hiding how they are located.
 */
public interface FrequentFlyerCreationFactory {

     /**
      * This method returns the <code>IFrequentFlyerServices</code> interface which can be used to create a Frequent flyer.
      * @return IFrequentFlyerServices - The service retrieved from the service locator.
      */
     IFrequentFlyerServices getFrequentFlyerCreationService();
     
}
