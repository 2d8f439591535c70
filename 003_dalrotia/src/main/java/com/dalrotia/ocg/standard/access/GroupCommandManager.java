package com.dalrotia.ocg.standard.access;

import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns several requests into one merged request. Each request is handled by the command
 * registered for its class or one of its interfaces.
 */
public abstract class GroupCommandManager {

	private Request[] m_requestArray;
	private List m_commandList;
	/**
	 * Map that stores the Request class and Command object associated
	 */
	protected Map<Class<?>, Object> m_requestToCommandMap;
	
	/**
	 * Keys are request interface class names and values are command class names. Each command
	 * class is instantiated once here and the instance is reused by every later buildRequest call.
	 * Any class that cannot be found, instantiated or accessed aborts construction with
	 * IllegalArgumentException.
	 */
	public GroupCommandManager(Map<String, String> requestToCommandMap) {
		Set<String> interfaceKeys=requestToCommandMap.keySet();
		m_requestToCommandMap=new HashMap<Class<?>, Object>();
		
		for(String interfacePackage:interfaceKeys) {
			String commandImplPackageName=requestToCommandMap.get(interfacePackage);
			Class<?> interfaceClassObject=null;
			Class<?> commandImplClassObject=null;
			try {
				interfaceClassObject=Class.forName(interfacePackage);
			} catch (ClassNotFoundException exception) {
				throw new IllegalArgumentException("Unable to find the interface class for grouped command on Pass GDS: " + interfacePackage, exception);
			}
			try {
				commandImplClassObject=Class.forName(commandImplPackageName);
			} catch (ClassNotFoundException exception) {
                throw new IllegalArgumentException("Unable to find the command impl class for grouped command on Pass GDS: " + commandImplPackageName, exception);
			}
			try {
			    // Class.newInstance needs an accessible no-argument constructor. It also passes on
			    // any exception that constructor throws, including checked ones.
			    Object commandImpl=commandImplClassObject.newInstance();
				m_requestToCommandMap.put(interfaceClassObject, commandImpl);
			} catch (InstantiationException exception) {
                throw new IllegalArgumentException("Unable to instantiate the command impl class for grouped command on Pass GDS: " + commandImplPackageName, exception);
			} catch (IllegalAccessException exception) {
                throw new IllegalArgumentException("Unable to access the command impl class for grouped command on Pass GDS: " + commandImplPackageName, exception);
			}
		}
	}
	
	
	/**
	 * We iterate over the request array and build and add each commands associated with the requests
	 * @param requests the requests to group
	 * @param verbhandler the verb handler passed to each command
	 * @return <code>DataMap</code> the merged request
	 * 
	 * @throws FunctionalException if no request could be built
	 */

	public DataMap buildRequest(Request[] requests, VerbHandler verbhandler) throws FunctionalException {
		// Each call replaces the request array and command list left by the previous call.
		m_requestArray=requests;
        Request currentRequest = null;
		List dataMaps = new ArrayList(m_requestArray.length);
		m_commandList=new ArrayList(m_requestArray.length);
		
		AbstractCommand currentCommand = null;
		for (int i=0; i<m_requestArray.length; i++) {
            currentRequest = m_requestArray[i]; 
            // Null entries and requests without a registered command are skipped silently.
            // m_commandList and dataMaps stay in the same order, one entry per built command.
            if (currentRequest != null) {
                currentCommand = getCommandForRequest(currentRequest.getClass());
                if (currentCommand != null) {
                    m_commandList.add(currentCommand);
                    dataMaps.add(currentCommand.buildRequest(currentRequest, verbhandler));
                }
			}
		}
		// An exception is raised only when nothing at all was built. Skipped requests alone do not
		// cause one.
		if (dataMaps.size() == 0) {
            throw new FunctionalException(new Message(2, 0, "No request to execute !"));
		}
        return mergeRequest(dataMaps);
	}
	
	/**
	 * Merges the built requests into a single one.
	 * Each gds implements its own way of doing it.
	 * @param dataMaps the built requests
	 * @return <code>DataMap</code>
	 */
	protected abstract DataMap mergeRequest(List dataMaps);
	
	/**
	 * This method is used to return the underlying command
	 * associated with a request, looking through its interfaces
	 * when the class itself is not registered.<br>
	 * 
	 * @param requestClass The request to retrieve command.
	 * 
	 * @return The underlying command or null<br>
	 */
	protected AbstractCommand getCommandForRequest(Class requestClass) {
		// Registered values must be AbstractCommand instances, or this cast throws
		// ClassCastException.
		AbstractCommand result = (AbstractCommand) m_requestToCommandMap.get(requestClass);
		Class interfaceClass;
		if (result == null) {
			// Only the interfaces are searched, recursively through their superinterfaces and in
			// declaration order, and the first match wins. Superclasses are not searched.
			Class[] interfaces = requestClass.getInterfaces();
			for (int i=0; i<interfaces.length; i++) {
				interfaceClass = interfaces[i];
				result = getCommandForRequest(interfaceClass);
				if (result != null) {
					break;
				}
			}
			// Caches a hit under the concrete class so later lookups succeed directly. Misses are
			// not cached, so an unregistered request class is searched again on every call.
			if (result != null) {
				m_requestToCommandMap.put(requestClass, result);
			}
            return result;
		}
        return result;
	}



}
