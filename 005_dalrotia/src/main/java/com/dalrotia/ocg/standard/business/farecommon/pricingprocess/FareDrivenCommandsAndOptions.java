package com.dalrotia.ocg.standard.business.farecommon.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Fare command Commands and options builder specific to the FareDrivenTraveller.<br>
 * cf. its mother class to understand its usage. <br>
 * There, we set the published fare option to false.
 *
 */
public class FareDrivenCommandsAndOptions extends FareCommandsAndOptions {

    /**
     * Constructor without backup command
     *
     */
    public FareDrivenCommandsAndOptions() {
        this(false);
    }

    /**
     * Constructor, optionnal backup command
     *
     * @param isBackupRequired True if there is backup required
     */
    public FareDrivenCommandsAndOptions(boolean isBackupRequired) {
        super(isBackupRequired);
        // Set after the parent constructor so that it takes precedence over whatever default that
        // constructor leaves in m_fareOptions.
        m_fareOptions.setPublishedFare(false);
    }

    /**
     * Build dynamically the commands and options of the current instance, based on the arguments <br>
     * This methods needs a FareCommandInInterface to build the fareOptions <br>
     * and command built. Here, we completely fake the FareCommandInInterface, since <br>
     * we don't need its information. <br>
     * @param cabinTypeId               Integer identifier of the cabin type
     * @param siteContext               SiteContext of the current <code>Site</code>
     * @param isBackupCommandRequired   <code>true</code> iif a backup command is necessary
     * @param isBooking indicates if it is for a validation
     * @throws FareTechnicalException   Throws in case of a technical error, with a detail string
     * @throws FareFunctionalException  Throws in case of a functional error, with a detail string
     */
    public void solve(int cabinTypeId, SiteContext siteContext, boolean isBackupCommandRequired, boolean isBooking) throws FareTechnicalException, FareFunctionalException {
        // The real travellers are never consulted; options and commands are solved as for a single
        // adult.
        super.solve(cabinTypeId, createFakeFareCommandInWithOnePassenger(), isBackupCommandRequired, isBooking, siteContext);
    }
    
    /**
     * Completely fake method : Build a FarecommandInInterface, only based on a <br>
     * single ADULT traveller. It is used only to keep the behavior of the class, <br>
     * not reacting to the actual traveller, but to allow to run the standard <br>
     * pricing.<br>
     * NB: You should know that we want a faked one with only one ADT here, <br>
     * because this is enough for the Commands and options builder to run <br>
     * @return the fake FareCommandIn
     */
    private FareCommandInInterface createFakeFareCommandInWithOnePassenger() {
        // Fresh fare options with their defaults, so no traveller-specific option reaches the
        // solver.
        FareOptions fareOptions = new FareOptions();
        TravellerGroup travellerGroup = new TravellerGroup();
        
        Traveller fakeTravellerWhoRepresentsALlFareDrivenTravellers = new NonInfant();
        // One adult is enough for the parent solver to run, and the resulting commands do not vary
        // with the real passenger mix.
        fakeTravellerWhoRepresentsALlFareDrivenTravellers.setType("ADT");
        travellerGroup.add(fakeTravellerWhoRepresentsALlFareDrivenTravellers);
        travellerGroup.setFareOptions(fareOptions);
        
        // No request data is passed in, so nothing from the actual request affects the solve.
        return new FareCommandInImpl(new DataMap(), 0, travellerGroup);
    }
    
}
