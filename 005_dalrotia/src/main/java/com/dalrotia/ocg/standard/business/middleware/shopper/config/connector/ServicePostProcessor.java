package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector;

/**
 * Simple POJO to hold post-processor configuration information of a service.
 * Its constructor is package private as only the ConnectorManager must create such objects.
 * <br>NOTE: Instances of this class are immutable.
 */
public class ServicePostProcessor
{
	/**
	 * The FQCN of the post-processor.
	 */
	private String m_className;
	
	/**
	 * Is this post-processor enabled on first transaction ?
	 */
	private boolean m_enabledOnFirst;
	
	/**
	 * Is this post-processor enabled on subsequent transaction ?
	 */
	private boolean m_enabledOnSubsequent;
	
	/**
	 * Constructor initializing the simple POJO.
	 * 
	 * @param className The FQCN of the post-processor.
	 * 
	 * @param enabledOnFirst Is this post-processor enabled on first transaction ?
	 * 
	 * @param enabledOnSubsequent Is this post-processor enabled on subsequent transaction ?
	 */
	ServicePostProcessor(String className, boolean enabledOnFirst, boolean enabledOnSubsequent)
	{
		// className is the node text as read by ConnectorManager, with no check that it is set or
		// names a class. Both flags are false unless their attribute reads "true".
		m_className = className;
		m_enabledOnFirst = enabledOnFirst;
		m_enabledOnSubsequent = enabledOnSubsequent;
	}
}
