package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.standard.business.familypricer.factory.InitFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.factory.FamilyPricerRebookingInitFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.factory.FlexPricerRebookingInitFactory;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

/**
 * Class locating the suitable factory for loading the fare's elements, dependent of the method (rebooking, faretr...)
 * 
 * This class is singleton, we will have only one instance of it.
 * 
 */
public class InitFactoryLocator {

    /** The single instance. */
    private static InitFactoryLocator m_instance = new InitFactoryLocator();

    /**
     * Instantiates a new simple factory locator.
     */
    private InitFactoryLocator() {
        super();
    }

    /**
     * Gets the single instance of InitFactoryLocator.
     * 
     * @return single instance of InitFactoryLocator
     */
    public static InitFactoryLocator getInstanceOf() {
        // The instance is created when the class loads, so every caller shares it without locking.
        return m_instance;
    }

    /**
     * Depending on the client's requested faring service, returns the appropriate FactoryInterface.
     * 
     * @param faringPurpose
     *            faringPurpose
     * @return an init factory corresponding to faredi purpose
     */
    public InitFactoryInterface lookUp(int faringPurpose) {
        InitFactoryInterface res;
        // Purpose 11 selects family pricer rebooking and 22 flex pricer rebooking. Any other value
        // gets the default InitFactory.
        switch (faringPurpose) {
            case 11:
                res = FamilyPricerRebookingInitFactory.getInstanceOf();
                break;
            case 22:
                res = FlexPricerRebookingInitFactory.getInstanceOf();
                break;
            default:
                res = InitFactory.getInstanceOf();
        }
        return res;
    }

    /**
     * Depending on the client's requested faring service, returns the appropriate FactoryInterface.
     * 
     * @param fs
     *            fs
     * @return an init factory corresponding to faredi purpose
     */
    public InitFactoryInterface lookUp(FlowSignature fs) {

        // A null signature falls through to the default factory.
        if (fs != null) {
            // Calling equals on the constant keeps a null booking type or product from throwing.
            if (FlowSignature.BOOKING_TYPE_REBOOKING.equals(fs.getBookingType())) {
                if (FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(fs.getInitialProduct())) {
                    return FamilyPricerRebookingInitFactory.getInstanceOf();
                }
                // A rebooking with any other initial product also gets the default factory.
                if (FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(fs.getInitialProduct())) {
                    return FlexPricerRebookingInitFactory.getInstanceOf();
                }
            }
        }
        // if fs is null or not enough info, default case:
        return InitFactory.getInstanceOf();
    }

}
