package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.business.farecommon.factory.RequestFactoryException;

import java.util.List;

/**
 * A RequestFactory is able to
 * create any request used by the pricer.
 */
public interface RequestFactoryInterface {

    /**
     * Create a Name Element request.
     * @return the name element request
     * @throws RequestFactoryException if the request cannot be created
     */
    public CreateNameElementRequestInterface newCreateNameElementRequest() throws RequestFactoryException;

    /**
     * Create a Create Fare Discount request.
     * @return the fare discount request
     * @throws RequestFactoryException if the request cannot be created
     */
    public FareDiscountRequest newCreateFareDiscountRequest() throws RequestFactoryException;

    /**
     * Create a Long Sell request.
     * @param p_listOfFlights the flight list to sell
     * @return the return long sell request
     */
    public BundleLongSellRequest newBundleLongSellRequest(List p_listOfFlights);

    /**
     * Create a Pricing Itinerary request.
     * @return the pricing itienary request
     * @throws RequestFactoryException if the request cannot be created
     */
    public PriceItineraryRequestInterface newPricingItineraryRequest() throws RequestFactoryException;

    /**
     * Create a Cancel Itinerary request.
     * @return the cancel itinerary request
     * @throws RequestFactoryException if the request cannot be created
     */
    public CancelItineraryRequestInterface newCancelItineraryRequest() throws RequestFactoryException;

    /**
     * @return the create name element request
     */
    public CreateNameElementRequestInterface getCreateNameElementRequest();

    /**
     * @return the create fare discount request
     */
    public FareDiscountRequest getCreateFareDiscountRequest();

    /**
     * @return the long sell request
     */
    public BundleLongSellRequest getBundleLongSellRequest();

    /**
     * @return the pricing itenarary request
     */
    public PriceItineraryRequestInterface getPricingItineraryRequest();

}
