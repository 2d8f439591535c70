/*
 * Turns shopper availability and polling requests into connector commands. The availability build
 * walks each preference and each of its target system paths, routes the path to the connector
 * named by its first system, and gathers non-continuous work into one synchronous or one
 * asynchronous command per connector, while each continuous asynchronous path gets its own
 * command. Each command is then finalized to record transaction references and emulations in the
 * Response. The polling build looks up command and request-state IDs in the Cache by ticket and
 * regroups transactions under those IDs. Paths sent to connectors usually drop the connector's own
 * ID, and an identity map restores the shopper-side path.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.ocg.objectmodel.helper.travelshopper.request.AvailabilityPollingInputHelper;
import com.dalrotia.ocg.objectmodel.middleware.AsynchronousTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.ServiceTransaction;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProcessingModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ProductAvailabilityTransactionReference;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityPollingCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.AsynchronousCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.cache.Cache;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate.EmulationDetector;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate.FunctionalEmulator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.util.AvailabilityServiceUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static builders; the nested Response carries commands and per-command bookkeeping
 * back to the caller.
 */
public abstract class CommandBuilder
{
	/**
	 * Public fields are filled by the package-private helpers below while a build runs.
	 */
	public static class Response 
	{
	
		public Collection<ProcessorCommand> commands ;
		/**
		 * Keyed by command ID. The availability build fills each list with
		 * AvailabilityTransactionReference objects and the polling build fills it with Integer
		 * request-state IDs, so the element type depends on which build produced the Response.
		 */
		public Map<Byte, Collection> commandTxTSRefsOrStateIDs = new HashMap<Byte, Collection>();
		/**
		 * Emulations per connector ID; repeated registrations for one connector append to the same
		 * list.
		 */
		public Map<String, Collection<FunctionalEmulator.Emulation>> emulationsByConnector = new HashMap<String, Collection<FunctionalEmulator.Emulation>>();

		/**
		 * Creates the command's list on first use, then appends a new reference built from the
		 * core request ID, the preference ID and the shopper-side path, which still starts with
		 * the connector ID.
		 */
		void putCommandInfo(byte commandID, Integer coreID, Integer prefID, TargetSystemPath TSSystem) {
			Byte commandId = commandID;
			Collection commandTxTSRefs = null;
			if (commandTxTSRefsOrStateIDs.containsKey(commandId)) {
				commandTxTSRefs = commandTxTSRefsOrStateIDs.get(commandId); 
			} else {
				commandTxTSRefs = new LinkedList();
				commandTxTSRefsOrStateIDs.put(commandId, commandTxTSRefs);
			}
			
			AvailabilityTransactionReference txTSRef = new AvailabilityTransactionReference();
			txTSRef.setRequestID(coreID);
			txTSRef.setPreferenceID(prefID);
			txTSRef.setSystem(TSSystem);
			commandTxTSRefs.add(txTSRef);
		}

		/**
		 * Uses the same lazy list, cast to Integer elements. Duplicates are kept: two references
		 * sharing state 7 under one command yield [7, 7].
		 */
		void putCommandRequestStateID(byte commandID, int requestStateID ) {
			Byte commandId = commandID;
			Collection<Integer> requestStateKeys = null;
			if (commandTxTSRefsOrStateIDs.containsKey(commandId)) {
				requestStateKeys = (Collection<Integer>)commandTxTSRefsOrStateIDs.get(commandId); 
			} else {
				requestStateKeys = new LinkedList<Integer>();
				commandTxTSRefsOrStateIDs.put(commandId, requestStateKeys);
			}
			requestStateKeys.add(requestStateID);
		}

		
		/**
		 * The list is created with the first batch's size as capacity and later batches are
		 * appended; emulations must be non-null, because ArrayList.addAll rejects null.
		 */
		void registerEmulations(String connectorID, Collection<FunctionalEmulator.Emulation> emulations) {
			Collection<FunctionalEmulator.Emulation> emulationsForConnector;
			if (this.emulationsByConnector.containsKey(connectorID))
				emulationsForConnector = this.emulationsByConnector.get(connectorID);
			else 
			{
				emulationsForConnector = new ArrayList<FunctionalEmulator.Emulation>(emulations.size());
				this.emulationsByConnector.put(connectorID, emulationsForConnector);
			}
			emulationsForConnector.addAll(emulations);
		}
		
		
	}	
	
	/**
	 * refTicket names an earlier cached search and is used only in finalization, to feed
	 * request-state IDs to emulation detection. Command IDs come from a byte counter starting at 0
	 * in creation order, so a 129th command would wrap to -128.
	 */
	public static Response build(ProcessContext context, AvailabilityInput input, Cache cache,CoreProcessor coreProcessor, byte refTicket) {		
		Response response = new Response();
		 
		// Non-asynchronous commands, at most one per connector ID.
		Map<String, ConnectorCommand> synchCommands = new HashMap<String, ConnectorCommand>();		
		// Forced-asynchronous commands outside continuous mode, at most one per connector ID.
		Map<String, AsynchronousCommand> asynchCommands = new HashMap<String, AsynchronousCommand>();
		// Continuous-mode asynchronous commands; one connector gets one command per routed path.
		Map<String, List<AsynchronousCommand>> asynchContinuousCommands = new HashMap<String, List<AsynchronousCommand>>();
		//commands are created so that only one request preference can be sent to each connector for each TS
		byte newCommandID = 0;
		
		com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput connectorInput;
		ConnectorCommand cmd;
		ProductPreference commandPreference;
		//keep the answer to shift path back, so it's like TS would asked directly to the connectors
		Map<String, Map<TargetSystemPath,TargetSystemPath>> pathMapping = new HashMap<String, Map<TargetSystemPath,TargetSystemPath>>();
		
    	//create a list of existing pref ID from input.
		Collection<Integer> exisitingPrefIDs = new ArrayList<Integer>(input.getRequestsSize());
		Iterator<ProductPreference> it_pref = input.getRequestsIterator(); 
		ProductPreference pref;
		while (it_pref .hasNext()) {
			pref = it_pref .next();
			if (pref != null && pref.getId() != null) 
				exisitingPrefIDs.add(pref.getId());
		}
		
		
		//create a command for each connector to be called.
		it_pref = input.getRequestsIterator();
		while (it_pref .hasNext()) {
			ProductPreference preference = it_pref.next();
			// Every preference is paired with every one of its paths, so a preference with two
			// paths to different connectors lands in two commands.
			Iterator<TargetSystemPath> itSystemPaths = preference.getTargetSystemsIterator();
			while (itSystemPaths.hasNext()) {
				TargetSystemPath systemPath = itSystemPaths.next();
				// Routing key: the path [A, B] goes to connector A.
				String connectorID = systemPath.getSystemAt(0); 
				// Yields a clone that carries only this one path and records it in pathMapping.
				commandPreference = prepareConnectorProductPreference(preference, connectorID, systemPath, pathMapping);
				connectorInput = null;
				commandPreference.getId();
				cmd = null;
				//construct the request
				if (commandPreference.getForceAsynchronous()) {
					// Continuous mode leaves cmd null so a new command is created for every path;
					// other asynchronous paths reuse the connector's existing asynchronous
					// command, unwrapped to its ConnectorCommand.
					if (ProcessingModeEnum.CONTINUOUS.equals(commandPreference.getPanelProcessingMode())) {
						//no command, create a new one
					} else {
						//Searching in asynchronous commands  
						AsynchronousCommand amd1 = asynchCommands.get(connectorID);
						if (amd1 != null) 
							cmd = (ConnectorCommand)amd1.getEmbeddedCommand();
						else
						{
							// no command, create a new one
						}
					}
				} else {
					//Searching in synchronous commands
					cmd = synchCommands.get(connectorID);
				}
				
				// No reusable command exists yet: a new connector input shares the original common
				// block and the command takes the next ID. In both branches the prepared
				// preference is then appended to the command's input, so one command carries every
				// preference routed to it.
				if (cmd == null) {
					//construct the request
					connectorInput = new com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput(); 
					connectorInput.setCommon(input.getCommon());
					
					//create the command
					byte commandID = newCommandID; 
					newCommandID++;
					
					//create the connector command
					cmd = new ConnectorCommand(commandID,
							connectorID,
							AvailabilityServiceUtil.getAvailabilityService(connectorID),
							new AvailabilityCommand(connectorInput, context.getConfiguration()));
					//add the command in the map
					if (commandPreference.getForceAsynchronous()) {
						
						// The wrapper is stored in the maps, but finalization and the request list
						// use the embedded ConnectorCommand.
						AsynchronousCommand amd1 = new AsynchronousCommand(cmd);
						
						//add the command in connector list
						if (ProcessingModeEnum.CONTINUOUS.equals(commandPreference.getPanelProcessingMode())) {
							List<AsynchronousCommand> connectorCommands = asynchContinuousCommands.get(connectorID);
							if (connectorCommands ==null) {
								connectorCommands = new ArrayList<AsynchronousCommand>();
								asynchContinuousCommands.put(connectorID, connectorCommands);
							}
							connectorCommands.add(amd1);
						} else {
							//add the command in map
							asynchCommands.put(connectorID, amd1);
						}
					} else {
						//add the command in the map
						synchCommands.put(connectorID, cmd);
					}
				} else {
					//retrieve the connector input
					connectorInput = (com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput)cmd.getCommand().getRequest();
				}
				
				//add a request to the command
				connectorInput.addRequest(commandPreference);
			}
		}
		
    	//create the Response using the map of command
		//Add the synch commands in the response
    	Iterator<ConnectorCommand> it = synchCommands.values().iterator();
    	// Finalization runs only after every preference has been added, because it iterates the
    	// complete request list of each command.
    	while (it .hasNext()) {
    		ConnectorCommand command = it.next();
    		finalizeAvailabilityCommand(command,response,pathMapping, context.getConfiguration(),  cache,coreProcessor,refTicket);
    	}
    	
		//Add the asynch commands in the response
    	Iterator<AsynchronousCommand> it1 = asynchCommands.values().iterator();
    	while (it1 .hasNext()) {
    		AsynchronousCommand asynchCommand = it1.next();
    		ConnectorCommand command = (ConnectorCommand) asynchCommand.getEmbeddedCommand();
    		finalizeAvailabilityCommand(command,response,pathMapping, context.getConfiguration(),  cache,coreProcessor,refTicket);
    	}
    	
    	//Add the asynch continuous commands in the response
    	Iterator<List<AsynchronousCommand>> it2 = asynchContinuousCommands.values().iterator();
    	while (it2 .hasNext()) {
    		List<AsynchronousCommand> connectorCommands = it2.next();
    		Iterator<AsynchronousCommand> it21 = connectorCommands.iterator();
    		while (it21.hasNext()) {
        		AsynchronousCommand asynchCommand = it21.next();
        		ConnectorCommand command = (ConnectorCommand) asynchCommand.getEmbeddedCommand();
        		finalizeAvailabilityCommand(command,response,pathMapping, context.getConfiguration(),  cache,coreProcessor,refTicket);
    		}
    	}

    	//add all commands in the command list
    	response.commands=new ArrayList<ProcessorCommand>();
    	// Order is synchronous, then asynchronous, then continuous; within each group the HashMap
    	// iteration order is unspecified.
    	response.commands.addAll(synchCommands.values());
    	response.commands.addAll(asynchCommands.values());
    	Iterator<List<AsynchronousCommand>> it3 = asynchContinuousCommands.values().iterator();
    	while (it3 .hasNext()) {
    		List<AsynchronousCommand> connectorCommands = it3.next();
    		response.commands.addAll(connectorCommands);
    	}

    	return response;
	}

	/**
	 * Extracts a preference with only one target system and removes the connector system id from its path
	 * (except for air and webfares preferences).
	 * The original target system can be retrieved using the path mapping.
	 */
	private static ProductPreference prepareConnectorProductPreference(ProductPreference TSProductPref ,  String connectorID,TargetSystemPath systemPath, 
			Map<String, Map<TargetSystemPath,TargetSystemPath>> pathMapping) {
		// clone the original product pref		
		ProductPreference pref;
		// The caller's preference is cloned so clearing its target systems leaves the shopper
		// request untouched; if cloning fails, the failure is reported and null is returned.
		try {
			pref = (ProductPreference)TSProductPref.clone();
		} catch (CloneNotSupportedException e) {
			AssertionFailedHandler.shouldNeverHappen(CommandBuilder.class, e);
			return null;
		}

		//clear all target systems
		pref.clearTargetSystems();
		
		/*
		 * Specific case for air and webfares that keep the connector system id in the path.
		 */
		TargetSystemPath forwardPath;
		// A separate path instance serves as the identity-map key and as the path the connector
		// sees.
		try {
			forwardPath = (TargetSystemPath)systemPath.clone();
		} catch (CloneNotSupportedException e) {
			AssertionFailedHandler.shouldNeverHappen(CommandBuilder.class, e);
			forwardPath = null;
		}
		// The path [C, X] becomes [X], except for standard air and webfares, where it stays [C,
		// X].
		if( !(pref.getProductType().equals(ProductTypeEnum.STANDARD_AIR) || pref.getProductType().equals(ProductTypeEnum.WEBFARES)) )
			forwardPath.removeSystemAt(0);
		pref.addTargetSystem(forwardPath);
		
    	// An IdentityHashMap compares keys by reference, so each cloned path is a distinct key
    	// even when two paths are equal; lookups must use the very instance stored here.
    	Map<TargetSystemPath,TargetSystemPath> subPathMapping = pathMapping.get(connectorID);
  		if (subPathMapping == null) {
  			subPathMapping  = new IdentityHashMap<TargetSystemPath,TargetSystemPath>();
  			pathMapping.put(connectorID, subPathMapping);
  		}
  		subPathMapping.put(forwardPath, systemPath);
  		
  		// Connector requests carry no preferred currency codes and no rate-to-main-currency
  		// conversion; the changes go to a shallowClone that is then set on this preference.
  		DisplayPreference displayPref = pref.getDisplayPreference();
  		if(displayPref != null) {
  			displayPref = (DisplayPreference) displayPref.shallowClone();
  			displayPref.clearPreferredCurrencyCodes();
            displayPref.setRateToMainCurrency(false);
  			pref.setDisplayPreference(displayPref);
  		}

  		return pref;
	}

	/**
	 * For each preference in the command, it reads the request-state IDs cached for refTicket (an
	 * empty list when the ticket is not valid), passes the connector's whole input to
	 * EmulationDetector, and records one reference per target path, mapped back to the
	 * shopper-side path.
	 */
	private static void finalizeAvailabilityCommand(ConnectorCommand command, Response response, Map<String, Map<TargetSystemPath,TargetSystemPath>> pathMapping, Configuration cfg, Cache cache, CoreProcessor coreProcessor, byte refTicket) {
		com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput connectorInput = (com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput)command.getCommand().getRequest();
		Iterator itSys;
		TargetSystemPath systemPath, forwardPath;
		// Keyed by the connector ID that prepareConnectorProductPreference used, so it holds every
		// forward path built for this connector.
		Map<TargetSystemPath,TargetSystemPath> subPathMapping = pathMapping.get(command.getProviderConnectorID());
		Iterator<ProductPreference> itPref = connectorInput.getRequestsIterator();
		while (itPref.hasNext()) {
			ProductPreference commandPreference = itPref.next();
			Collection<Integer> requestStateIds;
			//manage the emulation here
			if (cache.isValidTicket(refTicket))
				 requestStateIds = cache.getRequestStateIDs(refTicket);
			else
				 requestStateIds = new LinkedList<Integer>();
	    	response.registerEmulations(command.getProviderConnectorID(), EmulationDetector.getEmulations(command.getProviderConnectorID(),connectorInput, cfg, coreProcessor, requestStateIds));
			
			itSys = commandPreference.getTargetSystemsIterator();
			while (itSys.hasNext()) {
				forwardPath = (TargetSystemPath) itSys.next();
				// The lookup relies on the iterated path being the instance stored as the key.
				systemPath = subPathMapping.get(forwardPath);
				// The request ID is the ID of the common block shared from the original input.
				response.putCommandInfo(command.getID(), connectorInput.getCommon().getId() , commandPreference.getId(), systemPath);
			}
		}
	}

	/**
	 * Rebuilds polling commands under the command IDs cached for this ticket, so transactions sent
	 * in one availability command are polled through one command again. In each resulting list of
	 * commandTxTSRefsOrStateIDs, one request-state ID is appended per processed reference.
	 */
	public static Response build(ProcessContext context, AvailabilityPollingInput input, Cache cache, CoreProcessor coreProcessor) {
		Response response = new Response();
		// response structure :
		// Map<commandID,<List<TxTSREf,requestStateID>>>

		//create the set Of command. We use a Map to avoid the command to be called twice
		Map<Byte, ProcessorCommand> commands = new HashMap<Byte,ProcessorCommand>();
		byte ticket= input.getTicket();

		Iterator<ProductAvailabilityTransactionReference> it_prod = input.getRequestsIterator();
		while (it_prod.hasNext()) {
        	ProductAvailabilityTransactionReference pRef = it_prod.next();
        	//create a system dependency map for the list of TS refs of the ProductAvailabilityTransactionReference
        	//so we can have one connector command dealing the all the requested tx

        	Iterator<AvailabilityTransactionReference> it_ref = pRef.getTransactionsIterator();
        	while (it_ref.hasNext()) {
        		AvailabilityTransactionReference TSRef = it_ref.next();
        		// The connector is the first system of the shopper-side path.
        		String connectorID = ((TargetSystemPath)TSRef.getSystem()).getSystemAt(0);
        		ConnectorCommand command;

        		// -1 means the cache has no command for this reference; the reference is skipped
        		// and nothing is recorded for it.
        		byte commandID = cache.getCommandID(ticket, TSRef);
        		if(commandID == -1)
    			{
    				//Cache does not contain that search
    				continue;
    			}
        		Byte commandId = commandID;
        		
        		// -1 again means nothing is cached; the reference is skipped even though its
        		// command ID was found.
        		int requestStateID= cache.getRequestStateID(ticket, TSRef);
        		if (requestStateID == -1) {
        			//Cache does not contain that search
        			continue;
        		}
        		// The stored request state drives both the asynchronous decision and the
        		// transactions to poll.
        		RequestState requestState = coreProcessor.getRequestState(requestStateID);

        		//check the Command already exists
        		if (!commands.containsKey(commandId)) {
        			com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput connectorInput = new com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput(); 
        			// The asynchronous choice is made from the first reference seen for a command
        			// ID; later references with that ID reuse the command whatever their own
        			// state.
        			command = new ConnectorCommand(commandID,
        					connectorID,
        					AvailabilityServiceUtil.getAvailabilityService(connectorID),
        					new AvailabilityPollingCommand(connectorInput, context.getConfiguration()));
					//add the command in the map
					if (processAsynchronous(requestState)) {

						AsynchronousCommand amd1 = new AsynchronousCommand(command);
						//add the command in map
						commands.put(commandId, amd1);
					} else {
						//add the command in the map
	        			commands.put(commandId, command);						
					}
        			
        		} else {
        			// Stored entries are either bare or wrapped; either way the ConnectorCommand
        			// is recovered to reach its request.
        			ProcessorCommand cmd = commands.get(commandId);
        			if (cmd instanceof ConnectorCommand) {
        				command = (ConnectorCommand) cmd;
        			} else {
        				command = (ConnectorCommand) ((AsynchronousCommand) cmd).getEmbeddedCommand();
        			}
        		}

        		//rebuild the path for TxTs references coming from TS
        		//The connector must not see it's own ID in the path
        		AvailabilityTransactionReference connectorRef = makeReferenceForConnector(TSRef);  
        		// The connector receives a reference whose path no longer contains its own ID.
        		List<ServiceTransaction> transactions=  coreProcessor.getPollingServiceTransactions(requestStateID, connectorRef);

        		// Panel filtering happens only when the reference lists panels; with none listed,
        		// every transaction is polled.
        		if (!pRef.isPanelsEmpty())
	        		//detect the panel not requested sent by the TS and remove the transactions in consequence.
	        		filterPollingTransactions(pRef, transactions);

	        	//set the request parameter of the command 
        		com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput pollingInput = (com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput)command.getCommand().getRequest();
				Iterator<ServiceTransaction> it = transactions.iterator();
				while (it.hasNext()) {
					pollingInput.addRequest(it.next());
				}
                
        		// The state ID is recorded even when filtering leaves no transactions to add.
        		response.putCommandRequestStateID(commandID, requestStateID);
        	}
		}
		
		//extract the command from the list make it the command list of response
		response.commands = commands.values();
		
		return response;
		
	}

	
	/**
	 * Starts from the stored preference's forceAsynchronous flag and clears it when provider
	 * output exists and is not simulated polling. In continuous mode, it is also cleared when the
	 * response has nested errors or error-list elements, or when any output panel already has
	 * tabs. A null output skips those output checks, so the flag stays set unless errors are
	 * found.
	 */
	private static boolean processAsynchronous(RequestState requestState) {
		ProductPreference productPref = requestState.getInput().getProductPreference();
		boolean asynch =productPref.getForceAsynchronous();
		if (asynch ) {
			
			ProviderAvailabilityResponse providerResponse = requestState.getResponse();
			ProviderAvailabilityOutput providerOutput = providerResponse.getProviderAvailabilityOutput();
			if (providerOutput != null) {
				final boolean isTSSimulatedPolling = isTSSimultedPolling(providerOutput);
				
				if (!isTSSimulatedPolling) {
					//source system is a real polling TS.
					// so do not process anymore on the asynchronous
					asynch = false;
				} 
			}
			
			if (asynch 
				  && ProcessingModeEnum.CONTINUOUS.equals(productPref.getPanelProcessingMode()))
			{
				Map nestedErrors = providerResponse.getAllNestedErrors();
				ErrorList errors = providerResponse.getErrorList();
				if ((nestedErrors != null && !nestedErrors.isEmpty()) 
						|| (errors != null && errors.getElementCount() > 0)) 
				{
					asynch = false;
				} else if (providerOutput != null)
				{
					// One panel with at least one tab is enough to clear the flag.
					Iterator<Panel> it = providerOutput.getPanelsIterator();
					Panel p;
					while (it.hasNext()) {
						p = it.next();
						if (p.getTabsSize() > 0) {
							asynch = false;
							break;
						}
					}
					
				}
			}  
		}
		return asynch;
	}

	/**
	 * Uses the output-level backend data first, otherwise the first panel that has some. The
	 * result is true only for AsynchronousTransactionContextualData; with no data found,
	 * instanceof gives false.
	 */
	private static boolean isTSSimultedPolling(
			ProviderAvailabilityOutput providerOutput) {
		BackendTransactionContextualData backendTransactionContextualData = providerOutput.getBackendTransactionContextualData();
		//the BackendTransactionContextualData may also be held by a panel
		if (backendTransactionContextualData == null) {
			Iterator panelIt = providerOutput.getPanelsIterator();
			while (panelIt.hasNext()) {
				Panel panel = (Panel) panelIt.next();
				backendTransactionContextualData = panel.getBackendTransactionData();
				if(backendTransactionContextualData != null)
					break;
			}
		}
		
		return (backendTransactionContextualData instanceof AsynchronousTransactionContextualData);
	}

	/**
	 * Detect the panels not mentionned in the pRef.
	 * Remove them from the transactions.
	 * Remove the transaction if no more panel inside.
	 * 
	 * @param pRef
	 * @param transactions
	 */
	private static void filterPollingTransactions(ProductAvailabilityTransactionReference pRef, List transactions) {
		// Delegates directly, with the argument order swapped.
		filterUnusedPanels(transactions, pRef);
	}
	
	/**
	 * Panels with an element index not listed in the reference are removed, and panels without an
	 * index are kept. After each removal the counters step back, so the element that shifted into
	 * the freed slot is still checked. A transaction left with no panels is removed and its panel
	 * loop stops. For example, with panels 1 and 2 and only 1 listed, panel 2 goes and the
	 * transaction stays. List elements must be AvailabilityTransactionPolling.
	 */
	private static void filterUnusedPanels(List pollingTransactions, ProductAvailabilityTransactionReference availTransactionReference) {
		int n = pollingTransactions.size();
		for (int i = 0 ; i < n; i ++) {
			AvailabilityTransactionPolling pollingTransaction = (AvailabilityTransactionPolling) pollingTransactions.get(i);
			int m = pollingTransaction.getPanelsSize();
			for (int j = 0; j < m; j ++) {
				Panel p = pollingTransaction.getPanelAt(j);
				if (p.getElementIndex() != null && !(AvailabilityPollingInputHelper.transactionReferenceContainsPanel(availTransactionReference, p.getElementIndex()))) {
					pollingTransaction.removePanelAt(j);
					m--;
					j--;
					if (pollingTransaction.isPanelsEmpty()) {
						pollingTransactions.remove(i);
						n --;
						i--;
						break;
					}
				}
			}
		}
		
	}

	/**
	 * Copies the request and preference IDs and a clone of the path minus its first system, so [C,
	 * X] becomes [X] while the shopper reference keeps [C, X]; unlike the availability build, air
	 * and webfares get no exception. If cloning fails, the system is left unset.
	 */
	private static AvailabilityTransactionReference makeReferenceForConnector(AvailabilityTransactionReference TSRef)
	{
		AvailabilityTransactionReference connectorRef = new AvailabilityTransactionReference();
		connectorRef.setRequestID(TSRef.getRequestID());
		connectorRef.setPreferenceID(TSRef.getPreferenceID());
		try{
			TargetSystemPath connPath = (TargetSystemPath)TSRef.getSystem().clone();
			connPath.removeSystemAt(0);
			connectorRef.setSystem(connPath);
		}
		catch (CloneNotSupportedException cnse)
		{
			AssertionFailedHandler.shouldNeverHappen(CommandBuilder.class,cnse);
		}
		return connectorRef;
	}
}
