package com.dalrotia.ocg.standard.business.familypricer.concurrent;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.business.familypricer.pricer.RequestFactoryInterface;
import com.dalrotia.ocg.util.concurrent.Request;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Request for pricing an RBD on a list of flights, processed by the
 * RBDPricerConcurrentReceiver
 */
public class RBDPricerConcurrentRequest implements Request {
  
    /**
     * On which destination the request is sent 
     */
    private String m_destination;

    /**
     * Contain the current site context
     */
    private SiteContext m_siteContext;

    /**
     * A CreateNameElementRequestInterface from the request factory
     */
    private CreateNameElementRequestInterface m_createNameElementRequest;

    /**
     * A FareDiscountRequest from the request factory
     */
    private FareDiscountRequest m_createFareDiscountRequest;

    /**
     * A bundleLongSellRequest, built from the current flights list
     */
    private BundleLongSellRequest m_bundleLongSellRequest;

    /**
     * A PriceItineraryRequestInterface from the request factory
     */
    private PriceItineraryRequestInterface m_priceItineraryRequest;

    /**
     * The RBD information to price
     */
    private String m_rbdToPrice;

    /**
     * The current list of flights 
     */
    private List m_listOfFlights;

    /**
     * Set of passengers types with discount
     */
    private Set m_discountedPTCSet;

    /**
     * Index set by the requester to identify this request
     */
    private int m_requestOrderIndex;

 
    /**
     * Constructor
     *
     * @param destination The destination on which the request should be send
     * @param discountedPTCSet Set of passengers types with discount
     */
    public RBDPricerConcurrentRequest(String destination, Set discountedPTCSet) {
        // This short constructor sets nothing else. The RBD, flights, site context and factory
        // requests stay null, and the order index is 0.
        setDestination(destination);
        m_discountedPTCSet = discountedPTCSet;
    }

    /**
     * Constructor
     *
     * @param destination The destination on which the request should be send
     * @param rbdToPrice The RBD information to price
     * @param listOfFlights The current list of flights 
     * @param discountedPTCSet Set of passengers types with discount
     * @param siteContext The session site context 
     * @param requestFactory the RequestFactory from where the requests will be retrieved
     * @param requestIndex an index set by the caller to identify this request
     */
    public RBDPricerConcurrentRequest(String destination, 
                                     String rbdToPrice, 
                                     List listOfFlights, 
                                     Set discountedPTCSet, 
                                     SiteContext siteContext,
                                     RequestFactoryInterface requestFactory,
                                     int requestIndex) {
        this(destination, discountedPTCSet);
        m_rbdToPrice=rbdToPrice;
        // This must run before setBundleLongSellRequest, because the bundle sell request is built
        // from m_listOfFlights. Called in the other order, it would be built from null. The
        // argument is a List, so the private List overload stores it directly, null included.
        setRequest(listOfFlights);
        m_siteContext = siteContext;
        // A null requestFactory throws a NullPointerException here, before the remaining requests
        // or the order index are set.
        setBundleLongSellRequest(requestFactory);
        setCreateFareDiscountRequest(requestFactory);
        setCreateNameElementRequest(requestFactory);
        setPricingItineraryRequest(requestFactory);
        // The index is only carried through this class. The receiver never reads it, so its
        // meaning is whatever the caller assigns.
        m_requestOrderIndex = requestIndex; 
    }

    /**
     * Changing the flights does not rebuild the bundle sell request. Call setBundleLongSellRequest
     * again so that it matches the new list.
     */
    public void setListOfFlights(List listOfFlights) {
        this.m_listOfFlights = listOfFlights;
    }

    public Set getDiscountedPTCSet() {
        return m_discountedPTCSet;
    }

    public void setRBDToPrice(String rbdToPrice) {
        this.m_rbdToPrice = rbdToPrice;
    }

    public String getRBDToPrice() {
        return m_rbdToPrice;
    }

    /**
     * Build and set a BundleLongSellRequest from the current flights list
     */   
    public void setBundleLongSellRequest(RequestFactoryInterface requestFactory){
        // The request is built from the flights held at the time of the call, and it is not
        // updated if the list changes later.
        m_bundleLongSellRequest= requestFactory.newBundleLongSellRequest(m_listOfFlights);
    }

    /**
     * Get the CreateNameElementRequestInterface from the request
     * factory and store it in a required variable 
     */   
    public void setCreateNameElementRequest(RequestFactoryInterface requestFactory){
        m_createNameElementRequest= requestFactory.getCreateNameElementRequest();
    }

    /**
     * Get the FareDiscountRequest from the request factory and store it
     * in a required variable 
     */   
    public void setCreateFareDiscountRequest(RequestFactoryInterface requestFactory){
        m_createFareDiscountRequest= requestFactory.getCreateFareDiscountRequest();
    }

    /**
     * Get the PriceItineraryRequestInterface from the request
     * factory and store it in a required variable 
     */   
    public void setPricingItineraryRequest(RequestFactoryInterface requestFactory){
        m_priceItineraryRequest =requestFactory.getPricingItineraryRequest();
    }

    public BundleLongSellRequest getBundleLongSellRequest() {
        return m_bundleLongSellRequest;
    }

    public CreateNameElementRequestInterface getCreateNameElementRequest() {
        return m_createNameElementRequest;
    }

    public FareDiscountRequest getCreateFareDiscountRequest() {
        return m_createFareDiscountRequest;
    }

    public PriceItineraryRequestInterface getPricingItineraryRequest() {
        return m_priceItineraryRequest;
    }
        
    public int getRequestOrderIndex(){
        return m_requestOrderIndex;
    } 

    /**
     * Only List values are stored. Anything else, including null, is ignored, and the current
     * flights are kept.
     */
    public void setRequest(Serializable obj) {
        if (obj instanceof List) {
            setRequest((List)obj);
        }
    }
    
    private void setRequest(List listOfFlights) {
        m_listOfFlights = listOfFlights;        
    }

    public Object getRequest() {
        return m_listOfFlights;
    }
    
    public SiteContext getSiteContext(){
        return m_siteContext;
    }
    
    public void setDestination(String destination) {
        m_destination = destination;
    }

    public String getDestination() {
        return m_destination;
    }

    /** 
     * Getter for the priority of the request
     *
     * @return int The request priority.
     */
    public int getPriority() {
        // Every RBD pricing request has the same fixed priority of 1.
        return 1;
    }
}
