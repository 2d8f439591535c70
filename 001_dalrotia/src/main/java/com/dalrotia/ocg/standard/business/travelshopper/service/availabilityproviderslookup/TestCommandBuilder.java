/*
 * Unit test checking how availability-providers lookup requests are turned into connector
 * commands. setUp builds two sample inputs on one one-way journey: one has a single webfares
 * product preference routed to two target systems, and the other adds a second preference routed
 * to one system. mockBuild walks each preference's target system paths and lets
 * CommandBuilder.buildWebfaresCommands fill a map of commands keyed by connector ID. It then
 * attaches the preference and the shared common data to the command of the preference's first
 * connector. The two tests count the resulting commands, requests and target systems.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityProvidersLookupInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.MockConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityProvidersLookupCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TestCommandBuilder extends ExtendedTestCase
{
    /**
     * Input holding one webfares preference whose two target system paths start at LC2A and
     * TRIPPLANNERXML.
     */
    AvailabilityProvidersLookupInput m_availProvidersLookupInput_1ProdPref;
    /**
     * Same input plus a second webfares preference routed to LC2A alone.
     */
    AvailabilityProvidersLookupInput m_availProvidersLookupInput_2ProdPref;
    /**
     * Configuration handed to the command builder; a MockConfiguration is created anew before each
     * test.
     */
    Configuration m_configuration;

    @Override
    protected final void setUp() throws Exception 
    {
        // New input objects are built before each test, so neither test sees objects that the
        // other test's mockBuild has modified.
        super.setUp();
        m_availProvidersLookupInput_1ProdPref = buildInput_1ProductPreference();
        m_availProvidersLookupInput_2ProdPref = buildInput_2ProductPreference();
        m_configuration = new MockConfiguration();
        
    }
    
    //
    // Tests Availability providers lookup - ProductPreference
    //
    
    /**
     * Check consistency between request and generated command.
     * Test input with 1 product preference {@link ProductPreference} 
     */
    public void testBuild_1ProdPref() throws TravelShopperException
    {
        Collection<ConnectorCommand> commands = 
                    mockBuild(m_availProvidersLookupInput_1ProdPref, m_configuration);
        
        AvailabilityProvidersLookupCommand availCommand = null;
        com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput connectorInput = null;
        
        // One preference whose paths lead to LC2A and TRIPPLANNERXML is expected to yield a single
        // command, because mockBuild attaches the preference only under its first connector.
        assertEquals(1, commands.size());
        
        for (ConnectorCommand conCmd : commands)
        {
            Command command = conCmd.getCommand();

            // Commands of any other type are skipped without any assertion.
            if (command instanceof AvailabilityProvidersLookupCommand)
            {
                availCommand = (AvailabilityProvidersLookupCommand) command;
                connectorInput = availCommand.getAvailabilityProvidersLookupInput();
                //Must have 1 input because only 1 product preference
                assertEquals(1, connectorInput.getRequestsSize());
                if(connectorInput.getRequestsSize() > 0)
                {
                    //Must have 2 systems in the input (LC2A and TRIPPLANNERXML )
                    assertEquals(2, connectorInput.getRequestAt(0).getTargetSystemsSize());
                }
            }
        }
    }

    /**
     * Check consistency between request and generated command.
     * Test input with 2 product preference {@link ProductPreference} 
     */
    public void testBuild_2ProdPref() throws TravelShopperException
    {
        Collection<ConnectorCommand> commands = 
                    mockBuild(m_availProvidersLookupInput_2ProdPref, m_configuration);
        
        AvailabilityProvidersLookupCommand availCommand = null;
        com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput connectorInput = null;
        
        // Still expected to be one command with two preferences, since both preferences' first
        // paths start at LC2A and mockBuild files each preference under that connector's command.
        assertEquals(1, commands.size());
        
        for (ConnectorCommand conCmd : commands)
        {
            Command command = conCmd.getCommand();

            if (command instanceof AvailabilityProvidersLookupCommand)
            {
                availCommand = (AvailabilityProvidersLookupCommand) command;
                connectorInput = availCommand.getAvailabilityProvidersLookupInput();
                
                //Must have 2 inputs because 2 product preferences
                assertEquals(2, connectorInput.getRequestsSize());
               
                // Requests are appended in preference order, so index 0 is the two-system
                // preference from buildInput_1ProductPreference and index 1 is the LC2A-only one;
                // the size check keeps getRequestAt(1) in range.
                if(connectorInput.getRequestsSize() > 1)
                {
                    //Must have 2 systems in the 1st input (LC2A and TRIPPLANNERXML)
                    assertEquals(2, connectorInput.getRequestAt(0).getTargetSystemsSize());
                    //Must have 1 system in the 2nd input (LC2A only)
                    assertEquals(1, connectorInput.getRequestAt(1).getTargetSystemsSize());
                }
            }
        }
    }
    
    
    /**
     * Builds the connector commands for the given input; each webfares product preference
     * is added to the command of its first connector.
     */
    public Collection<ConnectorCommand> mockBuild(AvailabilityProvidersLookupInput input, Configuration cfg) throws TravelShopperException 
    {
        // The same command ID, 0, is passed to every buildWebfaresCommands call.
        byte newCommandID = 0;
        ConnectorManager.getInstance();
        // Keyed by connector ID and filled by buildWebfaresCommands; the result is this map's
        // values, so their order follows HashMap iteration rather than request order.
        Map<String, ConnectorCommand> commands = new HashMap<String, ConnectorCommand>();
        
        com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput connectorInput = null;
        
        ProductPreference prodPreference = null;
        
        List<ProductPreference> listProdPref = new ArrayList<ProductPreference>();
        // Preferences are copied from the raw iterator into a list first, with each element cast
        // to ProductPreference; an element of another type would throw ClassCastException.
        Iterator itReq = input.getRequestsIterator();
        while (itReq.hasNext()) 
        {
            prodPreference = (ProductPreference) itReq.next();
            listProdPref.add(prodPreference);
        }
        for (ProductPreference prodPref : listProdPref)
        {       
            // Both are reset for each preference, so connector chaining never carries over from
            // one preference to the next.
            String previousConnectorID = null;
            String firstConnectorID = null;

            ProductTypeEnum productType = prodPref.getProductType();
            String connectorID = null;

            Iterator itTargetSystemPath = prodPref.getTargetSystemsIterator();
            while (itTargetSystemPath.hasNext()) {
                TargetSystemPath targetSystemPath = (TargetSystemPath) itTargetSystemPath.next();
                
                //Only the first system of each target system path is used
                connectorID = targetSystemPath.getSystemAt(0);
                // previousConnectorID is null only before the first webfares build call for this
                // preference, so firstConnectorID captures the first path's system. For example,
                // paths [LC2A],[TRIPPLANNERXML] give the calls (LC2A, null) then (TRIPPLANNERXML,
                // LC2A), and firstConnectorID stays LC2A.
                if (previousConnectorID == null) {
                    firstConnectorID = connectorID;
                }
                
                // Non-webfares preferences build nothing and are not attached to any command.
                if (ProductTypeEnum.WEBFARES.equals(productType))
                {                
                    CommandBuilder.buildWebfaresCommands(prodPref, connectorID, previousConnectorID, commands, cfg, newCommandID);
                    previousConnectorID = connectorID;
                }              
            }
            
            if(ProductTypeEnum.WEBFARES.equals(productType) && commands != null)
            {
                // Relies on the builder having stored a command under the first connector ID. A
                // missing entry, or a preference with no target system paths (which leaves
                // firstConnectorID null), makes getCommand throw NullPointerException.
                ConnectorCommand connectorCommand = commands.get(firstConnectorID);
                Command command = connectorCommand.getCommand();
                
                if (command instanceof AvailabilityProvidersLookupCommand)
                {
                    AvailabilityProvidersLookupCommand availCommand = (AvailabilityProvidersLookupCommand) command;
                    connectorInput = availCommand.getAvailabilityProvidersLookupInput();
                    // Only the first connector's command receives the preference, which is why the
                    // second test expects both preferences inside one command.
                    connectorInput.addRequest(prodPref);
                    
                    // Set again for every preference, each time to the caller's common part, here
                    // the HOU to BIO one-way journey.
                    connectorInput.setCommon(input.getCommon());
                }
            }
        }
                
        return commands.values();
    }
    
    
    /**
     * Builds a one-way HOU to BIO request dated with the current time, carrying one webfares
     * preference whose two target system paths hold LC2A and TRIPPLANNERXML as their only systems.
     */
    private AvailabilityProvidersLookupInput buildInput_1ProductPreference()
    {
     // availinput
        AvailabilityProvidersLookupInput availInput = new AvailabilityProvidersLookupInput();

        // core
        CoreAvailabilityInput common = new CoreAvailabilityInput();

        // transportation element
        RequestedTransportationElement reqTrElement = new RequestedTransportationElement();

        // locations
        RequestedLocation toLocation = new RequestedLocation();
        RequestedLocation fromLocation = new RequestedLocation();

        // dates
        RequestedDate date = new RequestedDate();
        RequestedDateInfo reqDate = new RequestedDateInfo();
        reqDate.setDate(new Date());
        date.setDateInfo(reqDate);

        // put together...
        Location locationTo = new Location();
        CodeDescriptor cdLocation = new CodeDescriptor();
        cdLocation.setCode("BIO");
        locationTo.setLocation(cdLocation);

        Location locationFrom = new Location();
        CodeDescriptor cdLocationFrom = new CodeDescriptor();
        cdLocationFrom.setCode("HOU");
        locationFrom.setLocation(cdLocationFrom);

        fromLocation.addLocation(locationFrom);
        toLocation.addLocation(locationTo);

        reqTrElement.setDate(date);
        reqTrElement.setFrom(fromLocation);
        reqTrElement.setTo(toLocation);

        common.addElement(reqTrElement);
        common.setTripType(TripTypeEnum.ONE_WAY);
     
               
        // Path order matters here: mockBuild treats the first path's system, LC2A, as the
        // connector the preference is attached to.
        ProductPreference prodPref = new ProductPreference();
        
        // 1st
        TargetSystemPath targetSystem1 = new TargetSystemPath();
        targetSystem1.addSystem("LC2A");
        prodPref.addTargetSystem(targetSystem1);
        
        // 2nd
        TargetSystemPath targetSystem = new TargetSystemPath();
        targetSystem.addSystem("TRIPPLANNERXML");
        prodPref.addTargetSystem(targetSystem);
        
        prodPref.setProductType(ProductTypeEnum.WEBFARES);
        
        availInput.setCommon(common);
        availInput.addRequest(prodPref);
        
        return availInput;
    }
    
    /**
     * Reuses the one-preference input and appends an LC2A-only webfares preference, so the
     * requests are the two-system preference at index 0 and this one at index 1.
     */
    private AvailabilityProvidersLookupInput buildInput_2ProductPreference()
    {
        AvailabilityProvidersLookupInput availInput = buildInput_1ProductPreference();
        
        ProductPreference prodPref = new ProductPreference();
        
        TargetSystemPath targetSystem = new TargetSystemPath();
        targetSystem.addSystem("LC2A");
        prodPref.addTargetSystem(targetSystem);
        
        prodPref.setProductType(ProductTypeEnum.WEBFARES);
        
        availInput.addRequest(prodPref);
        
        return availInput;
    }
 }
