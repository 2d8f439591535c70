package com.dalrotia.cdp.services.ejb.airfare;

/**
 * Remote interface for Enterprise Bean: Pricing
 */
public interface Pricing extends javax.ejb.EJBObject 
{
    /**
     * Get a price for a uniquely identified entity
     * @param connectorContext Service Context
     * @param csConnectorContext Connector Context
     * @param request Request object to retrieve the price
     * @return Recommendation
     * @throws RemoteException
     */
    public com.dalrotia.cdp.domain.airfare.Recommendation priceRecommendation(
        com.dalrotia.cdp.connectors.context.ConnectorContext connectorContext, 
        com.dalrotia.cdp.connectors.context.CSConnectorContext csConnectorContext,
        com.dalrotia.cdp.domain.airfare.PricingRequest request)
        throws java.rmi.RemoteException;
    
    /**
     * Get Credit Card Fee corresponding to the tuple (Card Type, Total Amount) 
     * @param connectorContext Service Context
     * @param csConnectorContext Connector Context
     * @param cardType A cardType as defined in SearchConnect
     * @param request The PricingRequest
     * @return CreditCardFeeResponse
     * @throws RemoteException
     */
    public com.dalrotia.cdp.domain.airfare.CreditCardFeeResponse getCreditCardFee(
        com.dalrotia.cdp.connectors.context.ConnectorContext connectorContext, 
        com.dalrotia.cdp.connectors.context.CSConnectorContext csConnectorContext,
        String cardType,
        com.dalrotia.cdp.domain.airfare.PricingRequest request) 
        throws java.rmi.RemoteException;
}
