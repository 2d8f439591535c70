package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.java.remote;

import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorCreationException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorNotFound;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.java.JavaOpenConnector;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Native Java implementation for the Open Connectors.
 * The Open Connector is stored in a Java Jar file accessible through an URL.
 */
public class JavaRemoteOpenConnector extends JavaOpenConnector {

	/**
	 * Type of the connector.
	 */
	public static final String connectorType = "Java Remote";

	/**
	 * Constructor.
	 * <br>Create a Java Remote Open Connector using the specified location.
	 * @param url URL of the Jar file and the name of the Java class held in this Java
	 * 			  using the URL format (e.g. file:/c:/myjar1.jar#java.lang.String)
	 * @throws OpenConnectorCreationException  exception creating the Open Connector
	 */
	public JavaRemoteOpenConnector(String url) throws OpenConnectorCreationException {
		super(url);
	}

	@Override
	protected Class loadClass(String url) throws OpenConnectorCreationException {
		String jarURL;
		String className;
		// The last '#' splits the jar URL from the class name:
		// file:/c:/myjar1.jar#java.lang.String gives file:/c:/myjar1.jar and java.lang.String.
		int i = url.lastIndexOf('#');
		// Rejects a missing '#', one at the start (empty jar URL) or one at the end (empty class
		// name).
		if ((i > 0) && (i != url.length() - 1)) {
			jarURL = url.substring(0, i);
			className = url.substring(i + 1);
		} else {
			throw new OpenConnectorCreationException(connectorType, url, "Invalid location");
		}

		URLClassLoader classLoader;
		// The new loader's parent is the system class loader, which is asked first, so classes it
		// can see are loaded from there, not from the jar.
		try {
			// JarURL is the URL of the Jar includes in the OC Connector
			classLoader = new URLClassLoader(new URL[] { new URL(jarURL) });
		} catch (MalformedURLException e) {
			throw new OpenConnectorNotFound(connectorType, className, e);
		}
		try {
			return classLoader.loadClass(className);
		} catch (ClassNotFoundException e) {
			throw new OpenConnectorNotFound(connectorType, className, e);
		}
	}

	@Override
	protected String getConnectorType() {
		return connectorType;
	}

}
