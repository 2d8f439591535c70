package com.dalrotia.cdp.services.ejb.airfare;

import amadeus.grammars.Ticketing_CDP.structures.messages.ApiRebookResponse;

import java.rmi.RemoteException;

/**
 * Remote interface for Enterprise Bean:  MultiSearch
 */
public interface MultiSearch extends javax.ejb.EJBObject {

    /**
     * Initial Search
     * @param searchRequest A search request returned by the Search Connect Web Service
     * @param multiSearchConfig Configuration used to process the search
     * @param connectorContext A SearchConnect service request context
     * @return the SearchResponse returned by the Search Connect Web Service translated to Java objects
     */
    public com.dalrotia.cdp.domain.airfare.CommonResponse processSearch(
        com.dalrotia.cdp.domain.airfare.SearchRequest searchRequest,
        com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration multiSearchConfig,
        com.dalrotia.cdp.connectors.context.CSConnectorContext connectorContext)
        throws java.rmi.RemoteException;

    /**
     * Polling Search
     * @param polledIndexList A polling list returned by an initial Search
     * @param searchRequest A search request returned by the Search Connect Web Service
     * @param connectorContext A SearchConnect service request context
     * @return the SearchResponse returned by the Search Connect Web Service translated to Java objects
     */ 
    public com.dalrotia.cdp.domain.airfare.CommonResponse processSearchPolling(
        java.util.List polledIndexList,
        com.dalrotia.cdp.domain.airfare.SearchRequest searchRequest,
        com.dalrotia.cdp.connectors.context.CSConnectorContext connectorContext)
        throws java.rmi.RemoteException;

    /**
     * Subsequent Search
     * @param searchRequest A search request returned by the Search Connect Web Service
     * @param multiSearchConfig Configuration used to process the search
     * @param connectorContext A SearchConnect service request context
     * @return the SearchResponse returned by the Search Connect Web Service translated to Java objects
     */
    public com.dalrotia.cdp.domain.airfare.CommonResponse processSubsequentSearch(
        com.dalrotia.cdp.domain.airfare.SearchRequest searchRequest,
        com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration multiSearchConfig,
        com.dalrotia.cdp.connectors.context.CSConnectorContext connectorContext)
        throws java.rmi.RemoteException;
    
    /**
     * Data Collection Session
     * @param refreshData true if the cache must be refreshed
     * @param locale provides a language
     * @return the passenger type code list
     */ 
    public com.dalrotia.cdp.domain.airfare.PassengerTypeList getPassengerTypeCodeList(
        boolean refreshData,
        String locale)
        throws java.rmi.RemoteException;

    /**
     * Data Collection Session
     * @param refreshData true if the cache must be refreshed
     * @param locale provides a language
     * @return the currency code list
     */ 
    public com.dalrotia.cdp.domain.airfare.CurrencyCodeList getCurrencyCodeList(
        boolean refreshData,
        String locale)
        throws java.rmi.RemoteException;

    /**
     * Fare Search : multi-fare search entry point
     * @param fareIndexes array of indexes to match the fare to the flights
     * @return the SearchResponse DOM object structure to be formatted later
     * @throws ServiceLocatorException
     */
    public com.dalrotia.cdp.domain.airfare.CommonResponse multiFaresSearch(
        com.dalrotia.cdp.domain.airfare.SearchRequest searchRequest,
        java.util.HashMap fareIndexes,
        boolean pricedAtIndex,
        String autoAirline,
        java.util.HashMap fareParameters,
        com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration multiSearchConfiguration,
        String serverID)
        throws com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException, java.rmi.RemoteException;

    /**
     * Fare Search
     * @param fareIndexes array of indexes to match the fare to the flights
     * @param searchRequest request sent to MultiSearch
     * @param serverID server id
     * @return the SearchResponse DOM object structure to be formatted later
     * @throws ServiceLocatorException
     */
    public com.dalrotia.cdp.domain.airfare.CommonResponse singleFareSearch(
        com.dalrotia.cdp.domain.airfare.SearchRequest searchRequest,
        java.util.HashMap fareIndexes,
        boolean pricedAtIndex,
        String autoAirline,
        String autoQualifier,
        com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration multiSearchConfig,
        String serverID)
        throws com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException, java.rmi.RemoteException;

    
    /**
     * Low Cost Carrier search
     * @param lccRequest the low cost carrier search request
     * @param connectorContext A SearchConnect service request context
     * @return LCCRecommendations
     */
    public com.dalrotia.cdp.domain.airfare.LCCRecommendations lowCostCarrierSearch(
        com.dalrotia.cdp.domain.airfare.LCCSearchRequest lccRequest, 
        com.dalrotia.cdp.connectors.context.CSConnectorContext connectorContext
	)
        throws com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException, java.rmi.RemoteException;
      
    /**
     *  Air Ticket Changer Rebook
     * 
     * 
     * requests flight and fare availability
     * 
	 * @param csContext
	 * @param request
	 * @return com.dalrotia.cdp.domain.airfare.ATCCommonResponse
	 * 
	 * @throws com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException
    */     
    public com.dalrotia.cdp.domain.airfare.ATCCommonResponse sendATCRequest(
	    com.dalrotia.cdp.connectors.context.CSConnectorContext csContext,
	    com.dalrotia.cdp.domain.airfare.ATCSearchRequest request
	)
        throws com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException, java.rmi.RemoteException;
        
    /**
     *  Air Ticket Changer Confirm
     * 
     * completes exchange ticket transaction
     * 
	 * @param csContext
	 * @param ticket
	 * @return ATCConfirmationResponse
	 * @throws RemoteException
	 * @throws ServiceLocatorException
	 */
	public com.dalrotia.cdp.domain.airfare.ATCConfirmationResponse sendConfirmRequest(
	    com.dalrotia.cdp.connectors.context.CSConnectorContext csContext,
	    com.dalrotia.cdp.domain.airfare.ATCTicket ticket
	)
		throws com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException, java.rmi.RemoteException;
	
    /**
     * Queries the Rebook Service for changes to a ticket.
     * @param csContext 
     * @param rebookRequest
     * @return ApiRebookResponse
     * @throws RemoteException
     * @throws ServiceLocatorException
     */
    public ApiRebookResponse sendRebookRequest(
        com.dalrotia.cdp.connectors.context.CSConnectorContext csContext,
        com.dalrotia.cdp.domain.airfare.ATCRebookRequest rebookRequest
    )
        throws RemoteException, com.dalrotia.cdp.framework.servicelocator.ServiceLocatorException;
    
}
