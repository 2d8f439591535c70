package com.dalrotia.ocg.standard.business.familypricer.factory;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.AirBookingCommandFactory;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.IAirBookingAccessService;
import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.ocg.framework.factory.MultiThreadModel;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.access.cryptic.fare.CancelItineraryCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.PriceItineraryCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.TemporaryTicketingModeCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeCommand;
import com.dalrotia.ocg.standard.access.powered.fare.farediscount.FareDiscountCommandImpl;
import com.dalrotia.ocg.standard.access.standard.fare.CreateNameElementCommandImpl;
import com.dalrotia.ocg.standard.business.familypricer.pricer.CommandFactoryInterface;

/**
 * Holds no fields, and every method returns a fresh command object, so no request state is shared
 * between callers of one instance.
 */
public class CommandFactoryImpl implements CommandFactoryInterface, MultiThreadModel {

    public CommandFactoryImpl() {
        super();
    }
    
    /**
     * newTemporaryTicketingModeCommand
     * The TemporaryTicketingModeCommand is used to create a temporary ticketing mode element.
     * 
     * @return TemporaryTicketingModeCommand interface command 
     * 
     */
    @Override
    public TemporaryTicketingModeCommand newTemporaryTicketingModeCommand(){
        // The implementations come from different access packages (cryptic, powered, standard).
        // Replacing one affects only that command.
        return new TemporaryTicketingModeCommandImpl();
    }
    
    /**
     * newCreateNameElementCommand
     * The CreateNameElementCommand is used to create a name element.
     * 
     * @return CreateNameElementCommand interface command 
     * 
     */
    @Override
    public CreateNameElementCommand newCreateNameElementCommand(){
        return new CreateNameElementCommandImpl();
    }


    /**
     * newFareDiscountCommand
     * The FareDiscountCommand is used to create fare discount entries.
     * 
     * @return FareDiscountCommand interface command 
     * 
     */
    @Override
    public FareDiscountCommand newFareDiscountCommand(){
        return new FareDiscountCommandImpl();
    }

    /**
     * This method get BundleLongSellCommand from air booking access service
     * 
     * @return BundleLongSellCommand interface command
     */
    @Override
    public BundleLongSellCommand newBundleLongSellCommand(){
        // The bundle long sell command is not built here. It is obtained from the air booking
        // access service found through ObjectFactoryService, with the provider code "1A" passed as
        // it stands.
        IAirBookingAccessService airBookingAccessService = ObjectFactoryService
        .instance(IAirBookingAccessService.class);
        AirBookingCommandFactory airBookingCmdFactory = airBookingAccessService
        .getAirBookingAccessCommandfactory("1A");
        return airBookingCmdFactory.newBundleLongSellCommand();
    }    
    
    /**
     * newPriceItineraryCommand
     * The PriceItineraryCommand is used to price an itinerary.
     * 
     * @return PriceItineraryCommand interface command 
     * 
     */
    @Override
    public PriceItineraryCommand newPriceItineraryCommand(){
        return new PriceItineraryCommandImpl();
    }

    /**
     * newCancelItineraryCommand
     * The CancelItineraryCommand is used to cancel itinerary elements.
     * 
     * @return CancelItineraryCommand interface command 
     * 
     */
    @Override
    public CancelItineraryCommand newCancelItineraryCommand(){
        return new CancelItineraryCommandImpl();
    }   
}
