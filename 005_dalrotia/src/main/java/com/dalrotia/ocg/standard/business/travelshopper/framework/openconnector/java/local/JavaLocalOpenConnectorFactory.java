package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.java.local;

import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorCreationException;

/**
 * Factory creating Java local Open Connectors.
 */
public abstract class JavaLocalOpenConnectorFactory {
	
	/**
	 * Creates a Java Local Open Connector using the specified class name.
	 * <br>The Java class is locally in the same JVM than the caller Open Connector.
	 * <br>This method always creates a new instance.
	 * @param className Name of the java class to load
	 * @return the Open Connector
	 * @throws OpenConnectorCreationException the Open Connector is not found or not accessible
	 */
	public static JavaLocalOpenConnector create(String className) throws OpenConnectorCreationException {
		// Nothing is cached, so every connector has its own instance and its own released state.
		return new JavaLocalOpenConnector(className);
	}

}
