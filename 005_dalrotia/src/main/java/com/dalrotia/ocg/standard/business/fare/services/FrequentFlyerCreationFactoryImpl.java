package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.business.profileservices.IFrequentFlyerServices;

public class FrequentFlyerCreationFactoryImpl implements FrequentFlyerCreationFactory {

    @Override
    public IFrequentFlyerServices getFrequentFlyerCreationService() {
        // Looks up the implementation registered for IFrequentFlyerServices in the object factory
        // service.
        return ObjectFactoryService.instance(IFrequentFlyerServices.class);
    }

}
