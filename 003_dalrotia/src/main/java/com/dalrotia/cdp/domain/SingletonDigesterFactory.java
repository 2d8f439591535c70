package com.dalrotia.cdp.domain;

import java.lang.reflect.Method;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.xml.sax.Attributes;

/**
 * Digester FactoryObject for singletons.
 */
public class SingletonDigesterFactory extends AbstractObjectCreationFactory 
{

	/**
	 * property method name.
	 */
	private static final String GET_INSTANCE = "getInstance";
	
	/**
	 * Property : main class.
	 */
	private Class _clazz = null;

	/**
	 * Constructor.
	 * 
	 * @param clazz Class
	 */
	public SingletonDigesterFactory(Class clazz) 
	{
		_clazz = clazz;
	}

	/**
	 * Creation through the getInstance singleton method of the main class.
	 * 
	 * @param attributes 
	 */
	public Object createObject(Attributes attributes) throws Exception 
	{
		Object obj = null;
		Class[] parameterTypes = new Class[0];
		Object[] parameters = new Object[0];
		// Only a public no-argument getInstance is found; otherwise NoSuchMethodException reaches
		// the caller.
		Method myMethod = _clazz.getMethod(GET_INSTANCE,
				parameterTypes);
		// The receiver is ignored for a static method, so getInstance must be static. The
		// attributes are never used.
		obj = myMethod.invoke(this, parameters);
		return obj;
	}
}
