package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.java.remote;

import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorCreationException;

/**
 * Factory creating Java remote Open Connectors.
 */
public abstract class JavaRemoteOpenConnectorFactory {
	
	/**
	 * Creates a Java Remote Open Connector using the specified location.
	 * <br>The Java class is stored in a jar file accessed through the URL.
	 * <br>This method always creates a new instance.
	 * @param url URL of the Jar file and the name of the Java class held in this Java
	 * 			  using the URL format (e.g. file:/c:/myjar1.jar#java.lang.String)
	 * @return the Open Connector
	 * @throws OpenConnectorCreationException the Open Connector is not found or not accessible
	 */
	public static JavaRemoteOpenConnector create(String url) throws OpenConnectorCreationException {
		// Each connector builds its own URLClassLoader, so two connectors on the same jar get
		// distinct classes and share no static state.
		return new JavaRemoteOpenConnector(url);
	}

}
