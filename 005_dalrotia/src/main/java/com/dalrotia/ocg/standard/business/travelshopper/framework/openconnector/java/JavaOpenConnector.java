package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.java;

import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.OpenConnector;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorCallException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorCreationException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorExceptionThrown;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorNotAccessible;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorOperationNotAccessible;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorOperationNotFound;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorReleased;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Native Java implementation for the Open Connectors.
 */
public abstract class JavaOpenConnector implements OpenConnector {
	
	/**
	 * The Java class loaded.
	 */
	private Class connectorClass;
	
	/**
	 * The Java class instance.
	 * Set to null when the connector has been released.
	 */
	private Object connectorInstance;
	
	/**
	 * Constructor.
	 * <br>Create a Java Open Connector using the specified location.
	 * @param location location of the Java Open Connector
	 * @throws OpenConnectorCreationException  exception creating the Open Connector
	 */
	protected JavaOpenConnector(String location) throws OpenConnectorCreationException {
		// loadClass is an abstract method called from this constructor, so subclass instance
		// fields are not yet set when it runs; the subclasses use only static constants.
		connectorClass = loadClass(location);
		try {
			// Requires an accessible no-argument constructor; exceptions thrown by that
			// constructor itself pass through these handlers.
			connectorInstance = connectorClass.newInstance();
		} catch (IllegalAccessException e) {
			throw new OpenConnectorNotAccessible(getConnectorType(), location, e);
		} catch (InstantiationException e) {
			throw new OpenConnectorCreationException(getConnectorType(), location, "Invalid class (abstract or interface)", e);
		}
	}
	
	/**
	 * 
	 * @param location
	 * 			   location of the Java Open Connector
	 * @return the loaded class
	 * @throws OpenConnectorCreationException exception creating the Open Connector
	 */
	protected abstract Class loadClass(String location) throws OpenConnectorCreationException;
	
	/**
	 * 
	 * @return The connector type
	 */
	protected abstract String getConnectorType();

	@Override
	public Serializable call(String operation, Serializable input, Class outputClass) throws OpenConnectorCallException,
			OpenConnectorExceptionThrown {
		// A released connector keeps its class, so the error can still name it.
		if (connectorInstance == null) {
			throw new OpenConnectorReleased(getConnectorType(), connectorClass.getName(), operation);
		}
		try {
			// getMethods returns public methods only, inherited ones included, so non-public
			// operations are never found.
			Method[] methods = connectorClass.getMethods();
			Method m = null;
			Class paramClass = null;
			
			// Among public methods named operation, with one parameter accepting the runtime class
			// of input and a return type assignable to outputClass, a later match replaces the
			// kept one unless its parameter type equals or is a supertype of the kept one. input
			// must not be null, since its runtime class drives the match.
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals(operation)) {
					// The method has the right name
					Class[] parameters = methods[i].getParameterTypes();
					if ((parameters.length == 1) // The method has one parameter
							&& parameters[0].isAssignableFrom(input.getClass()) // The parameter is compatible with the input
							&& outputClass.isAssignableFrom(methods[i].getReturnType()) // The return class is compatible with the output expected
							&& ((m == null) || !parameters[0].isAssignableFrom(paramClass)) // The parameter is more specific than the previous one
					) {
						m = methods[i];
						paramClass = parameters[0];
					}
				}
			}
			// Converted to OpenConnectorOperationNotFound by the catch below.
			if (m == null) {
				throw new NoSuchMethodException("Method '" + operation + "' with one parameter of type '" + input.getClass().getName() + "' and return type '" + outputClass.getName() + "'.");
			}
			
			// Call the operation
			return (Serializable) m.invoke(connectorInstance, input);
		} catch (NoSuchMethodException e) {
			throw new OpenConnectorOperationNotFound(getConnectorType(), connectorClass.getName(), operation, e);
		} catch (IllegalAccessException e) {
			throw new OpenConnectorOperationNotAccessible(getConnectorType(), connectorClass.getName(), operation, e);
		} catch (InvocationTargetException e) {
			throw new OpenConnectorExceptionThrown(e);
		}
	}

	@Override
	public void release() {
		// Only the instance is dropped; later calls throw OpenConnectorReleased, and calling
		// release again has no further effect.
		connectorInstance = null;
	}

}
