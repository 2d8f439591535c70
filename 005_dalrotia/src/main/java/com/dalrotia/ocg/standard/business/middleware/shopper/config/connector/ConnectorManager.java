package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.ConfigurationLoader;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.ShopperConfigConstants;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.SystemManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.UnmanageableSystemLinkageException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manager to handle the parsing of the ProviderConnectors configuration node and to cache the connector information.
 */
public class ConnectorManager
{
	/**
	 * Logger used by the class.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(ConnectorManager.class);

	/**
	 * The singleton instance.
	 */
	private static volatile ConnectorManager m_instance = null;
	
	/**
	 * The connectors descriptor managed.
	 * The keys are the connectors IDs.
	 * The values are the descriptors.
	 */
	private Map m_providerConnectorDescriptors = new HashMap();
	
	/**
	 * Static initialization of the instance.
	 */
	static
	{
		// Ensure configuration is loaded
		ConfigurationLoader.ensureConfigurationIsLoaded();
	}
	
	/**
	 * Get the singleton instance of the class.
	 * 
	 * @return The singleton instance of the class.
	 */
	public static ConnectorManager getInstance() { return m_instance; }
	
	/**
	 * Ensure instance initialization has been done.
	 */
	public static void ensureIsLoaded()
	{
		// Touching any static member first runs the static block. That block re-enters this method
		// through ConfigurationLoader and builds the instance there. m_instance is declared above
		// the static block; if it were declared below it, its "= null" initializer would run after
		// the block and discard that instance.
		if (m_instance == null) { m_instance = new ConnectorManager(); }
	}
	
	/**
	 * Simple constructor.
	 * Build the configuration cache based on the provider connectors configuration.
	 */
	private ConnectorManager()
	{
		// Load the configuration
		load();
	}
	
	/**
	 * Load configuration.
	 */
	private void load()
	{
		// get an instance of Configuration
		Configuration config = ConfigurationFactory.getConfiguration();
		// check node ProviderConnectors exists
		if (config.isValidNode(ShopperConfigConstants.ProviderConnectors.CONFIGURATION_PATH))
		{
			// Load Connector nodes
			ConfigurationNode cNode = config.getConfigurationNode (ShopperConfigConstants.ProviderConnectors.CONFIGURATION_PATH);
			// Only direct children named Connector are read. A missing ProviderConnectors node
			// leaves the cache empty instead of failing.
			ArrayList connectors = cNode.getChildren(ShopperConfigConstants.ProviderConnectors.CONNECTOR);
			// Build connectors definitions
			for (int i = 0; i < connectors.size(); i++)
			{
				ConfigurationNode connectorNode = (ConfigurationNode) connectors.get(i);
				HashMap connectorAttributes = connectorNode.getAttributes();
				// ID and productID are both required and must be non-empty. A connector lacking
				// either is logged and left out of the cache.
				String connectorID = (String) connectorAttributes.get(ShopperConfigConstants.ProviderConnectors.Connector.ID);
				if (connectorID != null && connectorID.length() != 0)
				{
					String productID = (String) connectorAttributes.get(ShopperConfigConstants.ProviderConnectors.Connector.PRODUCT_ID);
					if (productID != null && productID.length() != 0)
					{
						// Get the product type corresponding to the given text
						ProductTypeEnum productType = null;
						try
						{
							// productID must exactly match a ProductTypeEnum name. An unknown
							// value skips the whole connector, including its components and
							// features.
							productType = ProductTypeEnum.valueOf(productID);
						}
						catch (IllegalArgumentException e)
						{
							if (s_logger.isErrorEnabled())
							{
								s_logger.error("Invalid provider connector configuration: product type '" + productID + "' declared for " +
										"connector ID '" + connectorID + "' doesn't exist " +
										"(check existing ones in ProductTypeEnum class from the SEM).");
							}
							// Skip current connector node
							continue;
						}
						
						// Create the descriptor of this connector
						Connector connector = new Connector(
								connectorID,
								productType,
								loadBusinessComponents(connectorID, connectorNode.getChildren(ShopperConfigConstants.ProviderConnectors.Connector.BUSINESS_COMPONENT)),
								loadSystemFeatures(connectorID, connectorNode.getChildren(ShopperConfigConstants.ProviderConnectors.Connector.SYSTEM_FEATURE)));
						
						// Register relation between product type and provider connector
						try
						{
							// Registration is keyed on the product type name. A rejected linkage
							// is only logged, and the connector is still cached.
							SystemManager.getInstance().registerManagedSystemLinkage(connector.getProductType().toString(), connector.getID());
						}
						catch (UnmanageableSystemLinkageException e)
						{
							// Execution continues to the cache insertion. A later connector
							// declaring the same ID replaces this one in the map.
							if (s_logger.isErrorEnabled()) { s_logger.error("Invalid shopper configuration.", e); }
						}
						
						// Add a new connector in the cache
						m_providerConnectorDescriptors.put(connector.getID(), connector);
					}//end if missing attribute productID
					else
					{
						if (s_logger.isErrorEnabled())
						{
							s_logger.error("Invalid provider connector configuration: missing attribute 'productID' for " +
									"connector ID '" + connectorID + "'.");
						}
					}
				}
				else
				{
					if (s_logger.isErrorEnabled())
					{
						s_logger.error("Invalid provider connector configuration: missing attribute 'ID'.");
					}
				}
			}
		}
	}
	
	/**
	 * Build Business Components from their configuration.
	 * 
	 * @param connectorID The connector ID to which belongs those Business Components.
	 * 
	 * @param nodes The connector configuration nodes identifying them.
	 * 
	 * @return The built Business Components.
	 */
	private Collection loadBusinessComponents(String connectorID, List nodes)
	{
		// The list is sized to the node count as an upper bound. Invalid nodes are logged and
		// skipped, so an empty or all-invalid list gives an empty collection, never null.
		ArrayList result = new ArrayList(nodes.size());
		for (int i = 0; i < nodes.size(); i++)
		{
			ConfigurationNode node = (ConfigurationNode) nodes.get(i);
			HashMap attributes = node.getAttributes();
			String name = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.NAME);
			String typeStr = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.TYPE);
			// name and type are both required and must be non-empty. type must exactly match a
			// TypeEnum name (EJB, POJO or SERVICE); otherwise the component is dropped together
			// with its services.
			if (name != null && name.length() != 0)
			{
				if (typeStr != null && typeStr.length() != 0)
				{
					BusinessComponent.TypeEnum type = null;
					try { type = BusinessComponent.TypeEnum.valueOf(typeStr); }
					catch (IllegalArgumentException e)
					{
						if (s_logger.isErrorEnabled())
						{
							s_logger.error("Invalid business component for connector '" + connectorID + "': " +
									"invalid type '" + typeStr + "' (check possible values in class " +
									BusinessComponent.TypeEnum.class.getName() + ".");
						}
						// Ignore business component
						continue;
					}
					
					// Add a new Business Component in the result set
					result.add(new BusinessComponent(connectorID, name, type,
							loadServices(connectorID, name, node.getChildren(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.SERVICE))));
				}
				else
				{
					if (s_logger.isErrorEnabled())
					{
						s_logger.error("Invalid business component for connector '" + connectorID + "': " +
								"missing attribute '" + ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.TYPE + "'.");
					}
				}
			}
			else
			{
				if (s_logger.isErrorEnabled())
				{
					s_logger.error("Invalid business component for connector '" + connectorID + "': " +
							"missing attribute '" + ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.NAME + "'.");
				}
			}
		}
		return result;
	}
	
	/**
	 * Build services from their configuration.
	 * 
	 * @param connectorID The connector ID to which belongs those services.
	 * 
	 * @param bcName The Business Component name to which belongs those services.
	 * 
	 * @param nodes The Business Component configuration nodes identifying them.
	 * 
	 * @return The built services.
	 */
	private Collection loadServices(String connectorID, String bcName, List nodes)
	{
		ArrayList result = new ArrayList(nodes.size());
		for (int i = 0; i < nodes.size(); i++)
		{
			ConfigurationNode node = (ConfigurationNode) nodes.get(i);
			HashMap attributes = node.getAttributes();
			String serviceID = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.ID);
			// A service without an ID, or with an ID unknown to Service.Descriptor, is dropped.
			// The remaining services keep their configuration order.
			if (serviceID != null && serviceID.length() != 0)
			{
				// Get the descriptor corresponding to the given service ID
				Service.Descriptor serviceDescriptor = null;
				try { serviceDescriptor = Service.Descriptor.valueOf(serviceID); }
				catch (IllegalArgumentException e)
				{
					if (s_logger.isErrorEnabled())
					{
						s_logger.error("Invalid service for business component '" + bcName + "' in connector '" + connectorID + "': " +
								"unknown service ID '" + serviceID + "' " +
								"(check existing ones in business.middleware.service.Service.Descriptor enumeration).");
					}
					// Ignore service
					continue;
				}
				
				// Get the result storage status
				String storeResultsStr = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.STORE_RESULTS);
				// An absent or empty value means false. Boolean.parseBoolean gives true only for
				// "true" in any letter case, so "yes" or "1" also mean false.
				boolean storeResults = false;
				if (storeResultsStr != null && storeResultsStr.length() > 0)
				{
					storeResults = Boolean.parseBoolean(storeResultsStr);
				}
				
				// Get the stateless attribute
				String statelessStr = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.STATELESS);
				// The same rule as StoreResults applies: only "true", ignoring case, marks the
				// service stateless.
				boolean stateless = false;
				if (statelessStr != null && statelessStr.length() > 0)
				{
					stateless = Boolean.parseBoolean(statelessStr);
				}
				
				// Get the adaptor class
				String adaptorClassName = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.ADAPTOR_CLASS_NAME);
				// An empty AdaptorClass becomes null, so hasAdaptor() reports false for it, just
				// as for a missing attribute.
				if (adaptorClassName != null && adaptorClassName.length() == 0) { adaptorClassName = null; }
				
				// Add a new service in the result set
				result.add(new ConnectorService(
						serviceDescriptor,
						storeResults,
						stateless,
						adaptorClassName,
						loadPreProcessor(connectorID, bcName, serviceID, node.getChildren(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.PRE_PROCESSOR)),
						loadPostProcessors(connectorID, bcName, serviceID, node.getChildren(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.POST_PROCESSOR))
				));
			}
			else
			{
				if (s_logger.isErrorEnabled())
				{
					s_logger.error("Invalid service for business component '" + bcName + "' in connector '" + connectorID + "': " +
							"missing attribute '" + ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.ID + "'.");
				}
			}
		}
		return result;
	}
	
	/**
	 * Load the pre-processor of a service from its configuration node.
	 * 
	 * @param connectorID The connector ID to which belongs those services.
	 * 
	 * @param bcName The Business Component name to which belongs those services.
	 * 
	 * @param serviceID The descriptor of the service to which this pre-processor will be associated.
	 * 
	 * @param nodes The pre-processor configuration nodes identifying it.
	 * 
	 * @return The built pre-processor. <code>null</code> if not provided.
	 */
	private ServicePreProcessor loadPreProcessor(String connectorID, String bcName, String serviceID, List nodes)
	{
		// Check no pre-processor was declared
		if (nodes.isEmpty())
		{
			// No pre-processor provided: return a null value.
			return null;
		}
		
		// Check that more than one pre-processor was declared.
		if (nodes.size() > 1)
		{
			// Only the first configuration node is loaded
			if (s_logger.isErrorEnabled())
			{
				// Extra nodes are only logged. Loading continues with the first node.
				s_logger.error(	"More than one Pre-Processor is declared for service '" + serviceID + "' " +
								"in business component '" + bcName + "' of connector '" + connectorID + "': " +
								"only the first one is kept. Please check your configuration file.");
			}
		}

		// Get the pre-processor configuration node
		ConfigurationNode node = (ConfigurationNode) nodes.get(0);
		
		// Check first transaction activation attribute
		HashMap attributes = node.getAttributes();
		boolean enabledOnFirst = false;
		String value = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.PreProcessor.ENABLED_ON_FIRST_TRANSACTION);
		if (value != null && value.length() > 0)
		{
			enabledOnFirst = Boolean.parseBoolean(value);
		}
		
		// Check subsequent transaction activation attribute
		boolean enabledOnSubsequent = false;
		value = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.PreProcessor.ENABLED_ON_SUBSEQUENT_TRANSACTION);
		if (value != null && value.length() > 0)
		{
			enabledOnSubsequent = Boolean.parseBoolean(value);
		}
		
		// Get the value of the node: the FQCN of the pre-processor
		value = node.getStringValue();
		
		// Build the pre-processor
		return new ServicePreProcessor(value, enabledOnFirst, enabledOnSubsequent);
	}

	/**
	 * Build the post-processors of a service from their configuration nodes.
	 * 
	 * @param connectorID The connector ID to which belongs those services.
	 * 
	 * @param bcName The Business Component name to which belongs those services.
	 * 
	 * @param serviceID The descriptor of the service to which these post-processors will be associated.
	 * 
	 * @param nodes The post-processors configuration nodes identifying them.
	 * 
	 * @return The built post-processors. Can be empty if none.
	 */
	private Collection loadPostProcessors(String connectorID, String bcName, String serviceID, List nodes)
	{
		// Every node becomes a post-processor, in configuration order. Unlike services, no
		// attribute is required, and the class name taken from the node value is not checked here.
		ArrayList result = new ArrayList(nodes.size());
		
		for (int i = 0; i < nodes.size(); i++)
		{
			// Get the post-processor configuration node
			ConfigurationNode node = (ConfigurationNode) nodes.get(i);
			
			// Check first transaction activation attribute
			HashMap attributes = node.getAttributes();
			boolean enabledOnFirst = false;
			String value = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.PostProcessor.ENABLED_ON_FIRST_TRANSACTION);
			if (value != null && value.length() > 0)
			{
				enabledOnFirst = Boolean.parseBoolean(value);
			}
			
			// Check subsequent transaction activation attribute
			boolean enabledOnSubsequent = false;
			value = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.BusinessComponent.Service.PostProcessor.ENABLED_ON_SUBSEQUENT_TRANSACTION);
			if (value != null && value.length() > 0)
			{
				enabledOnSubsequent = Boolean.parseBoolean(value);
			}
			
			// Get the value of the node: the FQCN of the post-processor
			value = node.getStringValue();
			
			// Build the post-processor
			result.add(new ServicePostProcessor(value, enabledOnFirst, enabledOnSubsequent));
		}
		
		return result;
	}
	
	/**
	 * Build system features from their configuration.
	 * 
	 * @param connectorID The connector ID to which belongs those system features.
	 * 
	 * @param nodes The connector configuration nodes identifying them.
	 * 
	 * @return The built system features.
	 */
	private Collection loadSystemFeatures(String connectorID, List nodes)
	{
		ArrayList result = new ArrayList(nodes.size());
		for (int i = 0; i < nodes.size(); i++)
		{
			ConfigurationNode node = (ConfigurationNode) nodes.get(i);
			HashMap attributes = node.getAttributes();
			String systemID = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.SystemFeature.SYSTEM_ID);
			String className = (String) attributes.get(ShopperConfigConstants.ProviderConnectors.Connector.SystemFeature.FEATURES_CLASS_NAME);
			if (systemID != null && systemID.length() != 0)
			{
				// The system ID must be declared in the Systems configuration, which is why
				// SystemManager has to be loaded before connectors. An undeclared system is logged
				// and its feature skipped.
				if (!SystemManager.getInstance().isValid(systemID))
				{
					if (s_logger.isErrorEnabled())
					{
						s_logger.error("Invalid system feature for connector '" + connectorID + "': " +
								"system ID '" + systemID + "' is not declared in the Systems configuration.");
					}
				}
				else if (className != null && className.length() != 0)
				{
					// Add a new feature in the result set
					result.add(new SystemFeatures(systemID, className));
				}
				else
				{
					if (s_logger.isErrorEnabled())
					{
						s_logger.error("Invalid system feature for connector '" + connectorID + "': " +
								"missing attribute '" + ShopperConfigConstants.ProviderConnectors.Connector.SystemFeature.FEATURES_CLASS_NAME + "'.");
					}
				}
			}
			else
			{
				if (s_logger.isErrorEnabled())
				{
					s_logger.error("Invalid system feature for connector '" + connectorID + "': " +
							"missing attribute '" + ShopperConfigConstants.ProviderConnectors.Connector.SystemFeature.SYSTEM_ID + "'.");
				}
			}
		}
		return result;
	}

	/**
	 * Get the number of managed connectors.
	 * 
	 * @return The number of managed connectors.
	 */
	public int getNbManagedConnector() { return m_providerConnectorDescriptors.size(); }
	
	/**
	 * Get the descriptor of a given connector.
	 * 
	 * @param connectorID The ID of the connector that is requested.
	 * 
	 * @return The descriptor of the requested connector.
	 * 
	 * @throws UnknownConnectorException if the requested connector is unknown.
	 */
	public Connector getConnector(String connectorID) throws UnknownConnectorException
	{
		// A null or unknown ID finds no entry and leads to UnknownConnectorException, never to a
		// null return.
		Connector descriptor = (Connector) m_providerConnectorDescriptors.get(connectorID);
		if (descriptor == null)
		{
			throw new UnknownConnectorException(connectorID);
		}
		return descriptor;
	}
	
	/**
	 * Get the product type managed by a given connector.
	 * 
	 * @param connectorID The ID of the connector that is requested.
	 * 
	 * @return The product type managed by the requested connector.
	 * 
	 * @throws UnknownConnectorException if the requested connector is unknown.
	 */
	public ProductTypeEnum getProductTypeByConnector(String connectorID) throws UnknownConnectorException
	{
		return getConnector(connectorID).getProductType();
	}
	
	/**
	 * Serialize a given connector in a stream.
	 * 
	 * @param connectorID The ID of the connector to write.
	 * 
	 * @param stream The stream in which the connector ID will be serialized.
	 * 
	 * @exception IOException If the serialization cannot be done.
	 */
	public void serializeConnectorID(String connectorID, ObjectOutput stream) throws IOException
	{
		// Get the index of the connector ID in the map
		int i = 0;
		// The index is the connector's position in the key set's iteration order. Writer and
		// reader must hold the same connectors in the same iteration order; otherwise the index
		// maps back to a different ID.
		Iterator it = this.m_providerConnectorDescriptors.keySet().iterator();
		// An ID not in the map leaves i equal to the map size. unserializeConnectorID rejects that
		// index with an IOException.
		while (it.hasNext() && !((String) it.next()).equals(connectorID)) { i += 1; }
		// Get the number of ids managed by this configuration manager
		int nb = this.m_providerConnectorDescriptors.size();
		// The width depends only on the connector count: one byte below 256, otherwise two bytes
		// with the low byte first. For example, index 300 is written as 0x2C and then 0x01.
		if (nb < 256)
		{
			// Write this index
			stream.write(new byte[] {(byte)i});
		}
		else
		{
			// Write this index
			stream.write(new byte[] {(byte)(i & 0xff), (byte)(i >> 8)});
		}
	}
	
	/**
	 * Unserialize a connector ID in an IO stream.
	 * 
	 * @param stream The stream containing the serialized index of the connector ID.
	 * 
	 * @return The unserialized connector ID.
	 * 
	 * @exception IOException If the unserialization cannot be done, or if no connector ID is at the read index.
	 */
	public String unserializeConnectorID(ObjectInput stream) throws IOException
	{
		// Get the number of ids managed by this configuration manager
		int nb = this.m_providerConnectorDescriptors.size();
		// The same width rule as in serializeConnectorID must apply here, so both sides need the
		// same connector count.
		int i;
		// The two-byte form is reassembled low byte first: 0x2C + (0x01 << 8) = 300. A read at end
		// of stream returns -1, which gives a negative index that matches no entry.
		if (nb < 256)
		{
			// Read the connector index
			i = stream.read();
		}
		else
		{
			// Read the connector index
			i = stream.read() + (stream.read() << 8);
		}
		
		// Search for this index in the provider connector stuff
		Iterator it = this.m_providerConnectorDescriptors.keySet().iterator();
		// The loop walks to the i-th key. An index past the last key ends the loop, and an
		// IOException follows.
		while (it.hasNext())
		{
			String id = (String) it.next();
			if (i == 0) { return id; }
			i -= 1;
		}
		
		// No ID is at the given index
		throw new IOException("Invalid connector ID index");
	}
}
