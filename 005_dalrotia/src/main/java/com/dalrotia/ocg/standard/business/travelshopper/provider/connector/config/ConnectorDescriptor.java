package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.preprocess.PreProcessorInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.AvailabilityInputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.InputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PricingInputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PurchaseConditionInputValidatorInterface;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the configuration of a connector.
 *
 */
public class ConnectorDescriptor implements Serializable {
	private static final long serialVersionUID = -3104193333872739608L;
	private static Logger s_logger = LoggerFactory.getLogger(ConnectorDescriptor.class);

	private String m_ID;
	/**
	 * This field is transient, so after deserialization getProductType returns null.
	 */
	private transient ProductTypeEnum m_productType;
	private Map<Connector.Service,ConnectorDescriptor.Service> m_services;
    private String m_postProcessorClassName;

	/**
	 * Configuration of one business component, which several services can share. Only the name,
	 * type, processor lists and adaptor class survive serialization. The transient fields come
	 * back null or false, so a deserialized component reports itself stateful and not requiring
	 * backup.
	 */
	public static class BusinessComponent implements Cloneable, Serializable {
		private static final long serialVersionUID = -280104343352924384L;
		private String m_Name;
		private String m_Type;
		private transient String m_validatorClassName;
		private List<PreProcessorConfig> m_preProcessors;
		private List<PostProcessorConfig> m_postProcessors;
		private String m_adaptorClassName;
		private transient boolean m_backupRequired;
		private transient boolean m_stateless;
	    private transient Collection m_providersDescriptors;

		public BusinessComponent(String name, String type, String validatorClassName,
				List<PreProcessorConfig> preProcessors, List<PostProcessorConfig> postProcessors,
				String adaptorClassName, boolean backupRequired, boolean stateless, Collection providers) {
			m_Name = name;
			m_Type = type;
			m_validatorClassName = validatorClassName;
			m_preProcessors = preProcessors;
			m_postProcessors = postProcessors;
			m_adaptorClassName = adaptorClassName;
			m_backupRequired = backupRequired;
			m_stateless = stateless;
			m_providersDescriptors = providers;
		}

		@Override
		public Object clone() {
			// This is a shallow copy. The processor lists and the provider collection are shared
			// with the clone, and so are the config objects that the instantiation methods modify.
			return new BusinessComponent(m_Name, m_Type, m_validatorClassName,
					m_preProcessors, m_postProcessors, m_adaptorClassName,
					m_backupRequired, m_stateless, m_providersDescriptors);
		}

		public String getAdaptorClassName() {
			return m_adaptorClassName;
		}

		public void setAdaptorClassName(String className) {
			m_adaptorClassName = className;
		}

		public String getValidatorClassName() {
			return m_validatorClassName;
		}

		public void setValidatorClassName(String className) {
			m_validatorClassName = className;
		}

		public List<PreProcessorConfig> getPreProcessors() {
			return m_preProcessors;
		}

		public void setPreProcessors(List<PreProcessorConfig> preProcessors) {
			m_preProcessors = preProcessors;
		}

		public List<PostProcessorConfig> getPostProcessors() {
			return m_postProcessors;
		}

		public void setPostProcessors(List<PostProcessorConfig> postProcessors) {
			m_postProcessors = postProcessors;
		}

		public boolean isBackupRequired() {
			return m_backupRequired;
		}

		public String getName() {
			return m_Name;
		}

		public String getType() {
			return m_Type;
		}
		public Collection getProvidersDescriptors() {
			return m_providersDescriptors;
		}

		public boolean isStateless() {
			return m_stateless;
		}

		public boolean isStateful() {
			return !isStateless();
		}

		/**
		 * Returns a new list of the preprocessors configs, each one set with
		 * its instantiated preprocessor
		 * @return list of the preprocessors configs
		 * @throws InvalidPreProcessorException while instantiated the preprocessor object
		 */
		public List<PreProcessorConfig> getInstanciatedPreProcessors() throws InvalidPreProcessorException {
			// Returns null, not an empty list, when no pre-processors are configured.
			if (m_preProcessors == null)
				return null;

			// This tracks the entry being loaded so the exception names the failing class. It must
			// be initialized before the try because the handlers read it.
			String className = "";
			try {
				List<PreProcessorConfig> instances = new ArrayList<PreProcessorConfig>(m_preProcessors.size());
				for (PreProcessorConfig preProcessorConfig : m_preProcessors) {
					className = preProcessorConfig.getPreProcessorClassName();
					Class clazz = Class.forName(className);
					// The fresh instance is set on the shared config object itself, so each call
					// replaces the instance seen by earlier callers and by clones. A class that
					// does not implement PreProcessorInterface raises a ClassCastException, which
					// is not caught here.
					preProcessorConfig.setPreProcessor((PreProcessorInterface) clazz.newInstance());
					instances.add(preProcessorConfig);
				}
				// The list holds the same config objects as m_preProcessors, in the same order.
				return instances;

				// prepare exceptions
			} catch (java.lang.ClassNotFoundException e) {
				// Each failure is logged with the component name and class name before it is
				// thrown.
				InvalidPreProcessorException exception = new InvalidPreProcessorException(
						m_Name,
						className,
						"class not found",
						e);
				if (s_logger.isErrorEnabled())
					s_logger.error(exception.getMessage(), exception);
				throw exception;
			} catch (java.lang.InstantiationException e) {
				InvalidPreProcessorException exception = new InvalidPreProcessorException(
						m_Name,
						className,
						"unable to instantiate the class",
						e);
				if (s_logger.isErrorEnabled())
					s_logger.error(exception.getMessage(), exception);
				throw exception;
			} catch (java.lang.IllegalAccessException e) {
				InvalidPreProcessorException exception = new InvalidPreProcessorException(
						m_Name,
						className,
						"unable to access to the default constructor",
						e);
				if (s_logger.isErrorEnabled())
					s_logger.error(exception.getMessage(), exception);
				throw exception;
			}
		}

	  /**
	   * This mirrors getInstanciatedPreProcessors for post-processors. It returns null when none
	   * are configured, updates the same config objects in place, and logs each failure before
	   * rethrowing it.
	   */
	  public List<PostProcessorConfig> getInstanciatedPostProcessors()
        throws InvalidPostProcessorException
       {
	     if (m_postProcessors == null) return  null;
	     String className = "";
	     try
	     {
	       List<PostProcessorConfig> instances =
	        new ArrayList<PostProcessorConfig>(m_postProcessors.size());

	       for (PostProcessorConfig postProcessorConfig : m_postProcessors)
	       {
	        className = postProcessorConfig.getPostProcessorClassName();

	        Class clazz = Class.forName(className);
	        postProcessorConfig.setPostProcessor((PostProcessor) clazz.newInstance());
	        instances.add(postProcessorConfig);
	       }

	       return instances;

	     }
	     catch (java.lang.ClassNotFoundException e)
	     {
	       InvalidPostProcessorException exception = new InvalidPostProcessorException(
	         m_Name,
	         className,
	         "class not found",
	         e);

	       if (s_logger.isErrorEnabled()) s_logger.error(exception.getMessage(), exception);

	       throw exception;
	     }
	     catch (java.lang.InstantiationException e)
	     {
	       InvalidPostProcessorException exception = new InvalidPostProcessorException(
	         m_Name,
	         className,
	         "unable to instantiate the class",
	         e);

	       if (s_logger.isErrorEnabled()) s_logger.error(exception.getMessage(), exception);

	       throw exception;
	     }
	     catch (java.lang.IllegalAccessException e)
	     {
	       InvalidPostProcessorException exception = new InvalidPostProcessorException(
	         m_Name,
	         className,
	         "unable to access to the default constructor",
	         e);

	       if (s_logger.isErrorEnabled()) s_logger.error(exception.getMessage(), exception);

	       throw exception;
	     }
	   }


		/**
		 * Returns a new instance of the validator declared for this business component.
		 * @return a new instance of the validator declared for this business component
		 * @throws InvalidValidatorException if the declared validator doesn't exists
		 * or can not be instantiated
		 */
		public InputValidatorInterface newValidator() throws InvalidValidatorException {
			// A new instance is created on every call. A class that does not implement
			// InputValidatorInterface raises a ClassCastException, which is not wrapped.
			try {
				// class exists ?
				Class cl = Class.forName(m_validatorClassName);
				return (InputValidatorInterface) cl.newInstance();

				// prepare exceptions
			} catch (java.lang.ClassNotFoundException e) {
				InvalidValidatorException exception = new InvalidValidatorException(
						m_Name,
						m_validatorClassName,
						"class not found",
						e);
				if (s_logger.isErrorEnabled())
					s_logger.error(exception.getMessage(), exception);
				throw exception;
			} catch (java.lang.InstantiationException e) {
				InvalidValidatorException exception = new InvalidValidatorException(
						m_Name,
						m_validatorClassName,
						"unable to instantiate the class",
						e);
				if (s_logger.isErrorEnabled())
					s_logger.error(exception.getMessage(), exception);
				throw exception;
			} catch (java.lang.IllegalAccessException e) {
				InvalidValidatorException exception = new InvalidValidatorException(
						m_Name,
						m_validatorClassName,
						"unable to access to the default constructor",
						e);
				if (s_logger.isErrorEnabled())
					s_logger.error(exception.getMessage(), exception);
				throw exception;
			}
		}
	}

	/**
	 * Class which holds the service configuration.
	 *
	 */
	public static class Service implements Serializable {
		/**
		 * Ties a Connector.Service to its business component. Most getters delegate to that
		 * component, so it must be non-null.
		 */
		private static final long serialVersionUID = -2478731036112798438L;
		private Connector.Service m_service;
		private ConnectorDescriptor.BusinessComponent m_businessComponent;
		private Map<String,String> m_attributes;
		private Set<CapabilityEnum> m_capabilities;

		// capability names
		enum CapabilityEnum
		{
			/**
			 * This is the only capability, and it is checked through isCalendarModeSupported.
			 */
			CALENDAR_MODE
		}

		/**
		 * Constructor.
		 */
		public Service(
				Connector.Service service,
				ConnectorDescriptor.BusinessComponent businessComponent,
				Map<String,String> attributes,
				Set<CapabilityEnum> capabilities) {
			m_service = service;
			m_businessComponent = businessComponent;
			m_attributes = attributes;
			m_capabilities = capabilities;
		}

		/**
		 * Gets the service type.
		 * @return the service type
		 */
		public Connector.Service getService() {
			return m_service;
		}

		/**
		 * Gets the class name of the service adaptor.
		 * @return the class name of the service adaptor
		 */
		public String getAdaptorClassName() {
			return m_businessComponent.getAdaptorClassName();
		}

		/**
		 * Gets the class name of the service validator.
		 * @return the class name of the service validator
		 */
		public String getValidatorClassName() {
			return m_businessComponent.getValidatorClassName();
		}

		/**
		 * Gets the list of provider descriptors used by this service.
		 * @return the list of provider descriptors used by this service
		 */
		public Collection getProviderDescriptors()
		{
		  return m_businessComponent.getProvidersDescriptors();
		}

		/**
		 * Gets the pre-processors metadata (name of the classes + parameters).
		 * @see PreProcessorConfig
		 * @return the pre-processors metadata
		 * @throws InvalidPreProcessorException if a declared pre-processor doesn't exists
		 */
		public List<PreProcessorConfig> getPreProcessors() throws InvalidPreProcessorException {
			return m_businessComponent.getInstanciatedPreProcessors();
		}

		/**
		* Gets the post-processors metadata (name of the classes + parameters).
		* @see PostProcessorConfig
		* @return the post-processors metadata
		* @throws InvalidPostProcessorException if a declared post-processor doesn't exists
		*/
		public List<PostProcessorConfig> getPostProcessors() throws InvalidPostProcessorException {
			return m_businessComponent.getInstanciatedPostProcessors();
		}

		/**
		 * Returns a new instance of the validator declared for this service.
		 * @return a new instance of the validator declared for this service
		 * @throws InvalidValidatorException if the declared validator doesn't exists
		 * or doesn't implements the expected interface for the service
		 */
		public InputValidatorInterface newValidator() throws InvalidValidatorException {
			// The required interface depends on the service. Both availability services need
			// AvailabilityInputValidatorInterface, PRICING_REVIEW needs
			// PricingInputValidatorInterface, and PURCHASE_CONDITION needs
			// PurchaseConditionInputValidatorInterface. Any other service accepts any
			// InputValidatorInterface.
			InputValidatorInterface validator = m_businessComponent.newValidator();

			// check that the validator implements the expected interface
		    if (m_service.equals(Connector.Service.AVAILABILITY_FAREDRIVEN)
		      || m_service.equals(Connector.Service.AVAILABILITY_SCHEDULEDRIVEN)) {

		    	if (!(validator instanceof AvailabilityInputValidatorInterface))
		    		throw new InvalidValidatorException(
		    			m_businessComponent.m_Name,
		    			m_businessComponent.m_validatorClassName,
		    			"not implementing the interface " + AvailabilityInputValidatorInterface.class.getName());

		    } else if (m_service.equals(Connector.Service.PRICING_REVIEW)) {
		    	if (!(validator instanceof PricingInputValidatorInterface))
		    		throw new InvalidValidatorException(
		    			m_businessComponent.m_Name,
		    			m_businessComponent.m_validatorClassName,
		    			"not implementing the interface " + PricingInputValidatorInterface.class.getName());
			    } else if (m_service.equals(Connector.Service.PURCHASE_CONDITION)) {
                  if (!(validator instanceof PurchaseConditionInputValidatorInterface))
                  throw new InvalidValidatorException(
                    m_businessComponent.m_Name,
                    m_businessComponent.m_validatorClassName,
                    "not implementing the interface " + PurchaseConditionInputValidatorInterface.class.getName());
                       }

			return validator;
		}

		/**
		 * Indicates if the business component of the service requires a backup.
		 * @return true if a backup is required
		 */
		public boolean isBackupRequired() {
			return m_businessComponent.isBackupRequired();
		}

		/**
		 * Indicates if the TravelShopper API can send requests to the connector in "search calendar mode".
		 * @return true if the TravelShopper API can send requests to the connector in "search calendar mode"
		 */
		public boolean isCalendarModeSupported() {
			return isCapabilitySupported(CapabilityEnum.CALENDAR_MODE);
		}

		/**
		 * Gets the name of the business component which implements the service.
		 * @return the name of the business component
		 */
		public String getBusinessComponentName() {
			return m_businessComponent.getName();
		}

		/**
		 * Gets the type of the business component which implements the service.
		 * @return the type of the business component
		 */
		public String getBusinessComponentType() {
			return m_businessComponent.getType();
		}

		/**
		 * Gets if the business component is stateful or not.
		 * @return if the business component is stateful or not
		 */
		public boolean isStateful() {
			return m_businessComponent.isStateful();
		}

		/**
		 * Gets the value of the given attribute.
		 * @param name name of the attribute
		 * @return the value of the attribute
		 */
		public Object getAttribute(String name)
		{
		  // Returns null when no attribute map is configured or the name is absent.
		  return (m_attributes != null? m_attributes.get(name): null);
		}

		// check for a capability
		private boolean isCapabilitySupported(CapabilityEnum capability)
		{
			// The capability set must be non-null. An empty set means no capability is supported.
			return m_capabilities.contains(capability);
		}
	}

	/**
	 * Constructs a <code>ConnectorDescriptor</code>.
	 *
	 * @param ID the connector ID
	 * @param productID the product
	 */
	public ConnectorDescriptor(String ID, String productID, String postProcessorClassName,
								Map<Connector.Service,ConnectorDescriptor.Service> services) {
		super();
		m_ID = ID;
		// Enum.valueOf requires productID to match a ProductTypeEnum constant name exactly.
		// Otherwise it throws IllegalArgumentException, or NullPointerException when productID is
		// null.
		m_productType = ProductTypeEnum.valueOf(productID);
        m_postProcessorClassName = postProcessorClassName;
		// The map is kept as given and must be non-null, because every service lookup reads it.
		m_services = services;
	}

	/**
	 * Gets the connector ID.
	 * @return the connector ID
	 */
	public String getID() {
		return m_ID;
	}

	/**
	 * Gets the product.
	 * @return the product
	 */
	public ProductTypeEnum getProductType() {
		return m_productType;
	}

	/**
	 * Gets the descriptor for the specified service.
	 * @param service the requested service
	 * @return the service descriptor, null if no service found
	 */
	public ConnectorDescriptor.Service getService(Connector.Service service) {
		return m_services.get(service);
	}

	/**
	 * Gets the descriptor for the availability service. If the connector declares
	 * several time the availability we will prefer, in this order:
	 * <ol>
	 * <li> fare-driven availability,
	 * <li> schedule-driven available.
	 * <ol>
	 * @return the service descriptor for the availability, null if no any declared
	 */
	public ConnectorDescriptor.Service getAvailabilityService() {
		// Fare-driven wins when both are declared. The value is tested, not the key, so an entry
		// mapped to null falls through to schedule-driven. Keep this order in step with
		// getAvailabilityServiceType.
		return m_services.get(Connector.Service.AVAILABILITY_FAREDRIVEN) != null?
				m_services.get(Connector.Service.AVAILABILITY_FAREDRIVEN):
				m_services.get(Connector.Service.AVAILABILITY_SCHEDULEDRIVEN);
	}

	/**
	 * Gets the type of the availability service. If the connector declares
	 * several time the availability we will prefer, in this order:
	 * <ol>
	 * <li> fare-driven availability,
	 * <li> schedule-driven available.
	 * <ol>
	 * @return the type of the availability service, null if not found
	 *
	 */
	public Connector.Service getAvailabilityServiceType() {
		// This uses the same preference order as getAvailabilityService, so the returned type
		// matches the descriptor returned there.
		if (m_services.get(Connector.Service.AVAILABILITY_FAREDRIVEN) != null) {
			return Connector.Service.AVAILABILITY_FAREDRIVEN;
		} else if (m_services.get(Connector.Service.AVAILABILITY_SCHEDULEDRIVEN) != null) {
			return Connector.Service.AVAILABILITY_SCHEDULEDRIVEN;
		} else {
			return null;
		}
	}

	/**
	 * Indicates if the connector declares to provide the given service.
	 * @param service the service identifier on which we want to check
	 * @return <code>true</code> if the given is provided, <code>false</code> otherwise
	 */
	public boolean isServiceProvided(Connector.Service service) {
		// This uses containsKey, so a service mapped to null counts as provided even though
		// getService returns null for it.
		return m_services.containsKey(service);
	}

	/**
 	* Instantiates a new PostProcessor.
 	* @return the new instance, null if no class name is set
 	* @throws InvalidPostProcessorException
 	*           if the specified post-processor class doesn't exists, or is not instantiable
 	*/
	public PostProcessor newPostProcessor() throws InvalidPostProcessorException
 	{
 	  // A null class name means the connector has no connector-level post-processor.
 	  if (m_postProcessorClassName == null) return null;

 	  try
 	  {
 	    Class cl = Class.forName(m_postProcessorClassName);
 	    return (PostProcessor) cl.newInstance();
 	  }
 	  catch (java.lang.ClassNotFoundException e)
 	  {
 	    // Unlike the business component loaders, failures are not logged here, and the exception
 	    // carries the connector ID rather than a component name.
 	    throw new InvalidPostProcessorException(
 	    m_ID,
 	      m_postProcessorClassName,
 	      "class not found",
 	      e);
 	  }
 	  catch (java.lang.InstantiationException e)
 	  {
 	    throw new InvalidPostProcessorException(
 	    m_ID,
 	      m_postProcessorClassName,
 	      "unable to instantiate the class",
 	      e);
 	  }
 	  catch (java.lang.IllegalAccessException e)
 	  {
 	    throw new InvalidPostProcessorException(
 	    m_ID,
 	      m_postProcessorClassName,
 	      "unable to access to the default constructor",
 	      e);
 	  }
 	}

	/*
	  ** Gets the list of used (shared) business component.
	  ** @return the list of used (shared) business component
	  * */
	public  Collection<String> getBusinessComponents()
	{
	  // Collects distinct component names in the map's value iteration order. The capacity is the
	  // service count, an upper bound because services can share a component.
	  Collection<String> result = new ArrayList<String>(m_services.size());

	  for (Iterator<Service> it = m_services.values().iterator(); it.hasNext();)
	  {
	    Service service = it.next();

	    String bcn = service.getBusinessComponentName();
	    if (!result.contains(bcn)) result.add(bcn);
	  }

	  return result;
	}

}
