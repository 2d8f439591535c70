package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.java.local;

import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorCreationException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorNotFound;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.java.JavaOpenConnector;

/**
 * Native Java implementation for the Open Connectors.
 * The Open Connector is stored locally in a Java class.
 */
public class JavaLocalOpenConnector extends JavaOpenConnector {
	
	/**
	 * Type of the connector.
	 */
	public static final String connectorType = "Java Local";

	/**
	 * Constructor.
	 * <br>Create a Java Local Open Connector using the specified class name.
	 * @param className class name of the Java class loaded locally
	 * @throws OpenConnectorCreationException  exception creating the Open Connector
	 */
	public JavaLocalOpenConnector(String className) throws OpenConnectorCreationException {
		super(className);
	}
	
	@Override
	protected Class loadClass(String className) throws OpenConnectorCreationException {
		try {
			// Class.forName uses the loader of this class and runs the target's static
			// initialisers; errors raised there are not caught here.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The class name is reported as the location.
			throw new OpenConnectorNotFound(connectorType, className, e);
		}
	}

	@Override
	protected String getConnectorType() {
		return connectorType;
	}
	
}
