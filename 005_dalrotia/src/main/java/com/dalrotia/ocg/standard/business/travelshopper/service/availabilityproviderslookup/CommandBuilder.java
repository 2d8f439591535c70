package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityProvidersLookupCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class builds the command necessary for the connector so that it
 * retrieves the availability providers.
 *
 */
public abstract class CommandBuilder 
{

    /** 
     * This method builds the connector commands to retrieve the availability providers.
     * It builds a command for partners which have registered for this
     * service in the ConnectorManager.
     * 
     * @param input: the input collection containing all the request.
     * @param cfg : the configuration object
     * @return the commands corresponding to the connectors.
     */
	@SuppressWarnings("boxing")
	public static Collection<ConnectorCommand> build(AvailabilityProvidersLookupInput input, Configuration cfg)
	        throws TravelShopperException
	{
        // Passed unchanged to every command created below, so all commands built by one call share
        // this id.
        byte newCommandID = 0;
        ConnectorManager connectorManager = ConnectorManager.getInstance();
        // Keyed by connector ID and shared across all product preferences, so a connector met in
        // an earlier preference keeps its existing command.
        Map<String, ConnectorCommand> commands = new HashMap<String, ConnectorCommand>();
        ProductPreference prodPref;
        com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput connectorInput = null;
        for (Iterator<ProductPreference> itReq = input.getRequestsIterator();
             itReq.hasNext();)
        {
            prodPref = itReq.next();

            String previousConnectorID = null;
            String firstConnectorID = null;
            String connectorID = null;
            ProductTypeEnum productType = prodPref.getProductType();
            for (Iterator<TargetSystemPath> itTargetSystemPath = prodPref
                    .getTargetSystemsIterator(); itTargetSystemPath.hasNext();)
            {
                TargetSystemPath targetSystemPath = itTargetSystemPath.next();
                // The connector is the first system of each target system path.
                connectorID = targetSystemPath.getSystemAt(0);

                // previousConnectorID stays null until a connector is accepted, so
                // firstConnectorID ends as the first accepted connector, or as the last path's
                // connector if none was accepted.
                if (previousConnectorID == null)
                {
                    firstConnectorID = connectorID;
                }
                
                // The connector check runs before the product type test, so an
                // UnknownConnectorException it raises propagates even for preferences that are not
                // WEBFARES.
                if (isServiceProvidedForConnector(connectorManager, connectorID)
                		&& ProductTypeEnum.WEBFARES.equals(productType)) {
                    buildWebfaresCommands(prodPref, connectorID, previousConnectorID, commands, cfg , newCommandID);
                    // Advances only on accepted connectors, so skipped paths do not count as a
                    // change of connector.
                    previousConnectorID = connectorID;
                }
            }
            // The map may already hold commands from earlier preferences, so it can be non-empty
            // here even when no connector of this preference was accepted.
            if (ProductTypeEnum.WEBFARES.equals(productType) && commands != null && 
            	!commands.isEmpty()) {
            	ConnectorCommand connectorCommand = commands.get(firstConnectorID);
                Command command = connectorCommand != null ? connectorCommand.getCommand() : null;
                if (command instanceof AvailabilityProvidersLookupCommand) {
                	
                	AvailabilityProvidersLookupCommand availCommand = 
                		(AvailabilityProvidersLookupCommand) command;

                	connectorInput = availCommand.getAvailabilityProvidersLookupInput();
                	// The whole preference is attached only to the command of its first accepted
                	// connector; common data is overwritten each time with the same request value.
                	connectorInput.addRequest(prodPref);
                	connectorInput.setCommon(input.getCommon());
                	
                }
            }
           
        }
        
        // Values of a HashMap, so the order of the returned commands is not defined.
        return commands.values();
    }

	
 
    /*
     * Tells whether the service is provided for this connector
     *
     */
    protected static boolean isServiceProvidedForConnector(
    		ConnectorManager connectorManager, String connectorID)
            throws UnknownConnectorException
    {
        return connectorManager.isServiceProvided(connectorID, Connector.Service.AVAILABILITY_PROVIDERS_LOOKUP);
    }
    

    
    /**
     * This builds the subsequent command necessary to retrieve availability for a particular
     * provider, using the webfares protocol. 
     * 
     * @param productPreference request the product preference
     * @param connectorID : the connector id
     * @param previousConnectorID : the previous connector id to know if there has been a change of connector
     * @param commands : the map of commands connectors can use 
     * @param cfg : the configuration object
     * @throws UnknownConnectorException 
     */
    public static void buildWebfaresCommands(ProductPreference productPreference, String connectorID,
    		 String previousConnectorID, Map<String, ConnectorCommand> commands, Configuration cfg,
             byte newCommandID) throws UnknownConnectorException
    {
    	com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput connectorInput = null;
    	// A connector that already has a command is left untouched, which keeps at most one
    	// command per connector ID.
    	if (!commands.containsKey(connectorID))
        {
	    	// A new command is created
            if (previousConnectorID != null)
            {
                // then this command takes its input not from the passed collection
                // but from the request of the previous command
            	if (previousConnectorID != null && !previousConnectorID.equalsIgnoreCase(connectorID)) {
	                ConnectorCommand command = commands.get(previousConnectorID);
	                connectorInput = (com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput) command
	                        .getCommand().getRequest();
            	}
            }
            else
            {
            	// new input
                connectorInput = new com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput();
                // Only reached when previousConnectorID is null, that is for the first accepted
                // connector of a preference; this is the only place the map grows.
                ConnectorCommand command = new ConnectorCommand(newCommandID,
                        connectorID, Connector.Service.AVAILABILITY_PROVIDERS_LOOKUP,
                        new AvailabilityProvidersLookupCommand(
                                connectorInput, cfg));
                commands.put(connectorID, command);
            }
            
        }
    }

}
