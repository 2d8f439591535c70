package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector;

import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.CannotInstantiateException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

/**
 * Configuration representation of a service provided by a Business Component.
 * The only available constructor for this class is package private as only
 * provider connector stuff creates them.
 * <br>NOTE: Instances of this class are immutable.
 */
public class ConnectorService
{
	/**
	 * The generic descriptor of the described service.
	 */
	private Service.Descriptor m_descriptor;
	
	/**
	 * Does the service needs to store its results ?
	 */
	private boolean m_storeResults;
	
	/**
	 * Is this service marked as "stateless" in its XML descriptor ?
	 */
	private boolean m_stateless;
	
	/**
	 * The name of the adaptor class, if any.
	 */
	private String m_adaptorClass;
	
	/**
	 * The pre-processor configuration. <code>null</code> if none.
	 */
	private ServicePreProcessor m_preProcessor;
	
	/**
	 * The post-processor configurations. Can be empty if none.
	 */
	private Collection m_postProcessors;
	
	/**
	 * The unique constructor of this class. Package private as only a ConnectorManager manages it.
	 * 
	 * @param descriptor The generic descriptor of the described service.
	 * 
	 * @param storeResults Does the service needs to store its results ?
	 * 
	 * @param stateless Is this service marked as "stateless" in its XML descriptor ?
	 * 
	 * @param adaptorClass The name of the adaptor class, if any.
	 * 
	 * @param preProcessor The pre-processor configuration (can be <code>null</code>).
	 * 
	 * @param postProcessors The post-processor configurations (can be empty).
	 */
	ConnectorService(Service.Descriptor descriptor, boolean storeResults, boolean stateless, String adaptorClass,
					 ServicePreProcessor preProcessor, Collection postProcessors)
	{
		// Values are stored as passed. A null preProcessor means none was declared, and a null
		// adaptorClass means there is no adaptor.
		m_descriptor = descriptor;
		m_storeResults = storeResults;
		m_stateless = stateless;
		m_adaptorClass = adaptorClass;
		m_preProcessor = preProcessor;
		m_postProcessors = postProcessors;
	}
	
	/**
	 * Get the generic descriptor of the service.
	 * 
	 * @return The generic descriptor of the described service.
	 */
	public Service.Descriptor getDescriptor() { return m_descriptor; }
	
	/**
	 * Is this service marked as "stateless" in its XML descriptor ?
	 * 
	 * @return Is this service marked as "stateless" in its XML descriptor ?
	 */
	public boolean isStateless() { return m_stateless; }
	
	/**
	 * Return the negation of the stateless attribute.
	 * 
	 * @return The negation of the stateless attribute.
	 */
	public boolean isStateful() { return !m_stateless; }
	
	/**
	 * Is this service provided through an adaptor ?
	 * 
	 * @return Is this service provided through an adaptor ?
	 */
	public boolean hasAdaptor() { return m_adaptorClass != null; }
	
	/**
	 * Create an adaptor parameterized with a given adaptee.
	 * 
	 * @param adaptee The class to adapt.
	 * 
	 * @return An instance of the service.
	 * 
	 * @exception CannotInstantiateException If the adaptor class cannot be created (not found,
	 * doesn't have the expected constructor (Object), ...).
	 * 
	 * @exception Service.Descriptor.WrongClassException If the instance doesn't implements the Service interface.
	 */
	public Service createAdaptor(Object adaptee) throws CannotInstantiateException,
														Service.Descriptor.WrongClassException
	{
		// Call this only when hasAdaptor() is true, because m_adaptorClass is null otherwise.
		Class adaptorClass = null;
		// Class.forName(String) resolves the name through this class's defining loader, so the
		// adaptor class must be visible from it.
		try { adaptorClass = Class.forName(m_adaptorClass); }
		catch (ClassNotFoundException e)
		{
			throw new CannotInstantiateException("adaptor", m_adaptorClass,
							"class not found: please check your configuration file.", e);
		}
		
		Constructor ctor = null;
		// getConstructor finds only a public constructor whose single parameter is declared
		// exactly as Object. A constructor taking a narrower type is not found.
		try { ctor = adaptorClass.getConstructor(new Class[] { Object.class }); }
		catch (NoSuchMethodException e)
		{
			throw new CannotInstantiateException("adaptor", m_adaptorClass,
							"missing constructor(Object adaptee): please provide a valid constructor in your adaptor.", e);
		}
		
		Object adaptor = null;
		
		try { adaptor = ctor.newInstance(new Object[] { adaptee }); }
		catch (IllegalAccessException e)
		{
			throw new CannotInstantiateException("adaptor", m_adaptorClass,
							"the constructor(Object adaptee) is not accessible: please provide this constructor with 'public' modifier.", e);
		}
		catch (InvocationTargetException e)
		{
			// The target exception is unwrapped so that the adaptor constructor's own failure
			// becomes the cause, not the reflective wrapper.
			throw new CannotInstantiateException("adaptor", m_adaptorClass,
							"the constructor(Object adaptee) thrown an exception: check the cause exception below.", e.getTargetException());
		}
		catch (InstantiationException e)
		{
			throw new CannotInstantiateException("adaptor", m_adaptorClass,
							"the class cannot be instantiated: please check your adaptor is not abstract.", e);
		}
		
		// Check the descriptor.
		m_descriptor.checkServiceInstance(adaptor);

		// This line is reached only after checkServiceInstance has accepted the instance.
		return (Service) adaptor;
	}
	
	/**
	 * Create the pre-processor for this service.
	 * 
	 * @return The created pre-processor. <code>null</code> if none is declared.
	 * 
	 * @exception CannotInstantiateException If the pre-processor cannot be instantiated.
	 * 
	 * @exception Service.Descriptor.WrongClassException If the created pre-processor doesn't match the service descriptor.
	 */
	public Service.PreProcessor createPreProcessor() throws CannotInstantiateException, Service.Descriptor.WrongClassException
	{
		// When no pre-processor is declared, this gives null rather than an exception, so callers
		// must handle null.
		if (m_preProcessor == null) { return null; }
		
		return m_preProcessor.create(m_descriptor);
	}
}
