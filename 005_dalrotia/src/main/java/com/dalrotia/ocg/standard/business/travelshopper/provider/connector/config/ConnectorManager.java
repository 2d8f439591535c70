package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.provider.ConfigurationLoader;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.system.SystemManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.system.UnmanageableSystemLinkageException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConnectorManager
{
	/**
	 * The unique <code>ConnectorManager</code> instance.
	 */
	private static volatile ConnectorManager m_instance = null;

	/**
	 * The provider connector descriptors for every managed connector. Their
	 * indexing key is the connector ID.
	 */
	private Map<String, ConnectorDescriptor> m_providerConnectorDescriptors;

	/**
	 * Get access to the <code>ConnectorManager</code> unique instance.
	 * 
	 * @return <code>ConnectorManager</code> instance.
	 */
	public static ConnectorManager getInstance()
	{
		// Stays null until ensureIsLoaded() has been called.
		return m_instance;
	}

	/**
	 * Builds the instance, and so reads the configuration, only when none exists yet. Later calls
	 * keep the loaded descriptors.
	 */
	public static void ensureIsLoaded()
	{
		if (m_instance == null) {
			m_instance = new ConnectorManager();
		}
	}

	/**
	 * Instantiates the <code>ConnectorManager</code> and loads the connectors
	 * configuration.
	 */
	private ConnectorManager()
	{
		// The map must exist before load() fills it.
		m_providerConnectorDescriptors = new HashMap<String, ConnectorDescriptor>();
		load();
	}

	// Loading /////////////////////////////////////////////////////////////////

	static {
		// make sure the configuration is loaded
		ConfigurationLoader.ensureConfigurationIsLoaded();
	}

	/**
	 * Loads the connectors configuration.
	 * 
	 */
	private void load()
	{
		Configuration config = ConfigurationFactory.getConfiguration();

		// Create configuration for the ProviderConnectors
		String path = "com.dalrotia.ocg.standard.business.travelshopper.ProviderConnectors";
		// If the ProviderConnectors node is absent, no connector is loaded and the manager holds
		// an empty map.
		if (config.isValidNode(path)) {
			ConfigurationNode cNode = config.getConfigurationNode(path);

			// get a list of all the connector nodes
			ArrayList providerConnectors = cNode.getChildren("ProviderConnector");

			for (int i = 0; i < providerConnectors.size(); i++) {

				// get the next connector node
				ConfigurationNode child = (ConfigurationNode) providerConnectors.get(i);

				// get the attributes for each connector
				HashMap<String, String> attributes = child.getAttributes();

				// Step 1: Gather post processors

				String postProcessorClassName = null;
				// Left null when the connector sets no PostProcessorClassName.
				if (child.isPropertySet("PostProcessorClassName")) {
					postProcessorClassName = child.getStringProperty("PostProcessorClassName");
				}

				// Step 2: Gather managed services

				Map<Connector.Service, ConnectorDescriptor.Service> servicesMap = new HashMap<Connector.Service, ConnectorDescriptor.Service>();

				// create a new descriptor named according the connector ID
				// and product type ID from the XML node
				ConnectorDescriptor descriptor = new ConnectorDescriptor(
						attributes.get("ID"),
						attributes.get("productID"),
						postProcessorClassName, servicesMap);

				// Each connector is registered with SystemManager under its product type and ID
				// before its descriptor is stored. A later connector with the same ID replaces the
				// earlier descriptor in the map.
				try {
					// register as a manageable system link
					SystemManager.getInstance().registerManagedSystemLinkage(
							descriptor.getProductType().toString(),
							descriptor.getID());
				} catch (UnmanageableSystemLinkageException e) {
					// this should not happen
					AssertionFailedHandler.shouldNeverHappen(this, e);
				}

				// add the provider connector descriptor
				m_providerConnectorDescriptors.put(descriptor.getID(), descriptor);

				// create an arraylist of the business component elements
				// for this connector
				ArrayList bizCompList = child.getChildren("BusinessComponents");

				// if there is not exactly one business component element
				// continue to the next connector
				if (bizCompList.size() != 1) {
					// Such a connector stays registered and stored, but it gets no business
					// components and no services.
					continue;
				}

				// get the business component element
				ConfigurationNode bizCompNode = (ConfigurationNode) bizCompList.get(0);

				// get a list of all the business component nodes
				ArrayList bizComponents = bizCompNode.getChildren("BusinessComponent");

				for (int j = 0; j < bizComponents.size(); j++) {

					// get the business component node
					ConfigurationNode bizComponent = (ConfigurationNode) bizComponents.get(j);

					// Step 1: Gather preprocessors

					List preProz = null;
					ArrayList preProcessors = bizComponent.getChildren("PreProcessors");
					// Only a single PreProcessors element is read; none or several leave preProz
					// null. The same holds for PostProcessors below.
					if (preProcessors.size() == 1) {

						// get the PreProcessors node
						ConfigurationNode prePropNode = (ConfigurationNode) preProcessors.get(0);
						preProz = getPreProcessors(prePropNode);

					}

					// Step 2: Gather postProcessors

					List postProz = null;
					ArrayList postProcessors = bizComponent.getChildren("PostProcessors");
					if (postProcessors.size() == 1) {

						// get the PostProcessors node
						ConfigurationNode postProcNode = (ConfigurationNode) postProcessors.get(0);
						postProz = getPostProcessors(postProcNode);
					}

					// Step 3: Providers are not retrieved, an empty collection is used
					Collection providerDescriptors = new ArrayList();

					// create the business component descriptor, using the
					// the business component name, validator class name
					// and the list of post processor class names, and
					// the list of provider descriptors
					ConnectorDescriptor.BusinessComponent component = new ConnectorDescriptor.BusinessComponent(
							bizComponent.getStringProperty("BusinessComponentName"),
							bizComponent.getStringProperty("BusinessComponentType"),
							bizComponent.getStringProperty("ValidatorClassName", null),
							preProz,
							postProz,
							bizComponent.getStringProperty("AdaptorClassName", null),
							bizComponent.isPropertySet("BackupRequired") ? bizComponent.getBooleanProperty("BackupRequired") : false,
							bizComponent.isPropertySet("Stateless") ? bizComponent.getBooleanProperty("Stateless") : false,
							providerDescriptors);

					// Step 4: Gather Services supported by current Business Component
					ArrayList servicesList = bizComponent.getChildren("Services");
					if (servicesList.size() == 1) {
						ConfigurationNode servicesNode = (ConfigurationNode) servicesList.get(0);
						ArrayList connectorServices = servicesNode.getChildren("Service");

						for (int k = 0; k < connectorServices.size(); k++) {

							ConfigurationNode service = (ConfigurationNode) connectorServices.get(k);
							HashMap<String, String> serviceAttr = service.getAttributes();
							ConnectorDescriptor.BusinessComponent comp = component;
							// Get pre/post processors if any
							ArrayList servicePreProcessorNodes = service.getChildren("PreProcessors");
							ArrayList servicePostProcessorNodes = service.getChildren("PostProcessors");
							// A service that overrides the validator, the adaptor or the
							// processors gets its own copy of the component. The overrides then
							// don't reach the other services that share this component.
							if (service.isPropertySet("ValidatorClassName")
									|| service.isPropertySet("AdaptorClassName")
									|| servicePreProcessorNodes != null
									&& !servicePreProcessorNodes.isEmpty()
									|| servicePostProcessorNodes != null
									&& !servicePostProcessorNodes.isEmpty()) {
								// Get a local copy of the component and override classes validator and adaptor if any
								comp = (ConnectorDescriptor.BusinessComponent) component.clone();
								// Get preprocessors
								if (servicePreProcessorNodes != null &&
										!servicePreProcessorNodes.isEmpty()) {
									List servicePreProcessors = null;
									ConfigurationNode prePropNode = (ConfigurationNode) servicePreProcessorNodes.get(0);
									servicePreProcessors = getPreProcessors(prePropNode);
									// An empty service-level list keeps the business component's
									// processors. This also happens when every entry had both
									// transaction flags set.
									if (servicePreProcessors != null &&
											!servicePreProcessors.isEmpty()) {
										comp.setPreProcessors(servicePreProcessors);
									}
								}
								// Get postprocessors
								if (servicePostProcessorNodes != null &&
										!servicePostProcessorNodes.isEmpty()) {
									List servicePostProcessors = null;
									ConfigurationNode postProcNode = (ConfigurationNode) servicePostProcessorNodes.get(0);
									servicePostProcessors = getPostProcessors(postProcNode);
									if (servicePostProcessors != null &&
											!servicePostProcessors.isEmpty()) {
										comp.setPostProcessors(servicePostProcessors);
									}
								}
								// Set validator
								if (service.isPropertySet("ValidatorClassName")) {
									comp.setValidatorClassName(service.getStringProperty("ValidatorClassName"));
								}
								// Set adaptor
								if (service.isPropertySet("AdaptorClassName")) {
									comp.setAdaptorClassName(service.getStringProperty("AdaptorClassName"));
								}
							}

							Set<ConnectorDescriptor.Service.CapabilityEnum> capabilities = new HashSet<ConnectorDescriptor.Service.CapabilityEnum>();
							ArrayList<ConfigurationNode> capabilitiesNode = service.getChildren("Capabilities");
							// Capabilities are read only from a single Capabilities element.
							// Otherwise the set stays empty.
							if (capabilitiesNode.size() == 1) {
								for (ConfigurationNode capabilityNode : capabilitiesNode.get(0).getChildren("Capability")) {
									capabilities.add(ConnectorDescriptor.Service.CapabilityEnum.valueOf(capabilityNode.getStringValue()));
								}
							}
							String id = serviceAttr.get("ID");
							// A service without an ID attribute is not added to the connector's
							// services.
							if (null != id) {
								Connector.Service s = Connector.Service.valueOf(id);
								if (null != s) {
									// Get the business component
									ConnectorDescriptor.Service srv = new ConnectorDescriptor.Service(
											s, comp, serviceAttr, capabilities);
									servicesMap.put(srv.getService(), srv);
								}
							}
						}
					}
				}

			}

		}

	}

	/**
	 * Builds one config per PreProcessor child, in configuration order, with the class name from
	 * the node text. Never returns null, but may return an empty list.
	 */
	private List<PreProcessorConfig> getPreProcessors(ConfigurationNode prePropNode)
	{
		// get a list of
		// all the PreProcessor nodes

		ArrayList<ConfigurationNode> connectorPreProcessors =
				prePropNode.getChildren("PreProcessor");

		ArrayList<PreProcessorConfig> preProcessors = new ArrayList<PreProcessorConfig>();

		for (int k = 0; k < connectorPreProcessors.size(); k++) {

			// get the Preprocessor node
			ConfigurationNode preProcessor = connectorPreProcessors.get(k);

			// get the properties of the Preprocessor node
			HashMap<String, String> serviceAttr = preProcessor.getAttributes();

			String onlyFirst = serviceAttr.get("onlyOnFirstTransaction");
			String onlySubSequent = serviceAttr.get("onlyOnSubsequentTransaction");
			// Boolean.valueOf gives true only for "true" in any letter case. A missing attribute
			// or any other text gives false.
			boolean onlyOnFirstTransaction = Boolean.valueOf(onlyFirst);
			boolean onlyOnSubsequentTransaction = Boolean.valueOf(onlySubSequent);

			// If both flags are true this processor will be "orphan" so
			// don't add it.
			if (!onlyOnFirstTransaction || !onlyOnSubsequentTransaction) {
				PreProcessorConfig preProcessorConfig = new PreProcessorConfig(
						preProcessor.getStringValue(),
						onlyOnFirstTransaction,
						onlyOnSubsequentTransaction);
				preProcessors.add(preProcessorConfig);
			}
		}
		return preProcessors;
	}

	/**
	 * Builds one config per PostProcessor child, in configuration order, with the class name from
	 * the node text. Never returns null, but may return an empty list.
	 */
	private List<PostProcessorConfig> getPostProcessors(ConfigurationNode postProcNode)
	{
		// get a list of
		// all the PostProcessor nodes

		ArrayList<ConfigurationNode> connectorPostProcessors =
				postProcNode.getChildren("PostProcessor");

		ArrayList<PostProcessorConfig> postProcessors = new ArrayList<PostProcessorConfig>();

		for (int k = 0; k < connectorPostProcessors.size(); k++) {

			// get the Postprocessor node
			ConfigurationNode postProcessor = connectorPostProcessors.get(k);
			PostProcessorConfig postProcessorConfig = new PostProcessorConfig(postProcessor.getStringValue());
			postProcessors.add(postProcessorConfig);
		}
		return postProcessors;
	}

	/**
	 * Returns the number of managed connectors.
	 *
	 * @return Number of managed connectors.
	 */
	public int getNbManagedConnector()
	{
		// Duplicate IDs count once, because later ones replace earlier ones. This count also sets
		// the byte width of serialized connector indexes.
		return m_providerConnectorDescriptors.size();
	}

	// Business ////////////////////////////////////////////////////////////////

	/**
	 * Returns the connector descriptor of the given connector ID.
	 *
	 * @param providerConnectorID
	 *            Connector ID.
	 * @return Descriptor of the connector.
	 * @throws UnknownConnectorException
	 *             If the connector ID is unknown.
	 */
	public ConnectorDescriptor getProviderConnectorDescriptor(
			String providerConnectorID)
					throws UnknownConnectorException
	{
		return getConnector(providerConnectorID);
	}

	/**
	 * Returns the connector descriptor of the given connector ID.
	 *
	 * @param connectorID
	 *            Connector ID.
	 * @return Descriptor of the connector.
	 * @throws UnknownConnectorException
	 *             If the connector ID is unknown.
	 */
	private ConnectorDescriptor getConnector(String connectorID) throws UnknownConnectorException
	{
		ConnectorDescriptor descriptor = m_providerConnectorDescriptors.get(
				connectorID);
		// An ID that is not in the map, null included, raises UnknownConnectorException instead of
		// returning null.
		if (descriptor == null) {
			throw new UnknownConnectorException(connectorID);
		}
		return descriptor;
	}

	/**
	 * @param connectorID
	 * @param service
	 * @return
	 * @throws UnknownConnectorException
	 */
	public boolean isServiceProvided(String connectorID, Connector.Service service)
			throws UnknownConnectorException
	{
		return getConnector(connectorID).isServiceProvided(service);
	}

	/**
	 * @param connectorID
	 * @param service
	 * @return
	 * @throws UnknownConnectorException
	 */
	public boolean isCalendarModeSupportedByService(String connectorID, Connector.Service service)
			throws UnknownConnectorException
	{
		return getConnector(connectorID).getService(service).isCalendarModeSupported();
	}

	/**
	 * @param connectorID
	 * @return the product type supported by the connector with ID: connectorID
	 * @throws UnknownConnectorException
	 */
	public ProductTypeEnum getProductTypeByConnector(String connectorID)
			throws UnknownConnectorException
	{
		return getConnector(connectorID).getProductType();
	}

	/**
	 * Serialize the index of the given connector ID into the given output.
	 *
	 * @param connectorID
	 * @param stream
	 * @throws IOException
	 */
	public void serializeConnectorID(String connectorID, ObjectOutput stream) throws IOException
	{
		// The index written is the connector's position in this map's iteration order.
		// unserializeConnectorID walks the same map, so both sides must hold the same connector
		// IDs for an index to turn back into the same ID.
		int i = 0;
		for (Map.Entry<String, ConnectorDescriptor> entry : m_providerConnectorDescriptors.entrySet()) {
			String id = entry.getKey();
			if (id.equals(connectorID)) {
				break;
			}
			i++;
		}
		// Write the connector index on one or two bytes
		int nb = m_providerConnectorDescriptors.size();
		// The reader chooses the width from its own connector count, so both sides must have the
		// same count. Below 256 one byte is enough: index 200 is written as the byte 0xC8 and read
		// back as 200.
		if (nb < 256) {
			stream.write(new byte[] { (byte) i });
		} else {
			// Two bytes, low byte first: index 300 is written as 0x2C and then 0x01.
			stream.write(new byte[] { (byte) (i & 0xff), (byte) (i >> 8) });
		}
	}

	/**
	 * Unserialize a connector ID from its index read in the given input.
	 *
	 * @param stream
	 * @throws IOException
	 */
	public String unserializeConnectorID(ObjectInput stream) throws IOException
	{
		int nb = m_providerConnectorDescriptors.size();
		int i = -1;
		// read() returns 0 to 255, so any index up to 255 comes back unchanged. At end of stream
		// it returns -1, which matches no position and ends in the IOException below.
		if (nb < 256) {
			// Read the connector index on one byte
			i = stream.read();
		} else {
			// Read the connector index on two bytes
			i = stream.read() + (stream.read() << 8);
		}
		// Counts down through the same iteration order the writer used. An index at or beyond the
		// map size falls through to the IOException.
		for (Map.Entry<String, ConnectorDescriptor> entry : m_providerConnectorDescriptors.entrySet()) {
			String id = entry.getKey();
			if (i == 0) {
				return id;
			}
			i--;
		}
		throw new IOException("Invalid connector ID index");
	}

	/**
	 * Serialize a business component name as its index among all the
	 * business component names into the given output.
	 *
	 * @param bcn
	 * @param stream
	 * @throws IOException
	 */
	public void serializeBusinessComponentName(String bcn, ObjectOutput stream) throws IOException
	{
		// Names of all connectors form one sequence: connectors in map iteration order, then each
		// descriptor's own order. unserializeBusinessComponentName builds the same sequence.
		int i = -1;
		int nb = 0;
		for (Map.Entry<String, ConnectorDescriptor> entry : m_providerConnectorDescriptors.entrySet()) {
			ConnectorDescriptor descr = entry.getValue();
			Collection<String> components = descr.getBusinessComponents();
			Iterator<String> it_c = components.iterator();
			while (it_c.hasNext()) {
				// Only the first occurrence is taken. A name listed under several connectors
				// therefore always encodes to its first position, and that position decodes to the
				// same name.
				if (i == -1) {
					// We didn't find bcn yet
					String st = it_c.next();
					if (st.equals(bcn)) {
						// Found it !
						i = nb;
					}
				} else {
					// Already found, only count the remaining names
					it_c.next();
				}
				// nb ends as the total number of names, duplicates included, and it sets the one-
				// or two-byte width below.
				nb++;
			}
		}
		// Write the business component index on one or two bytes
		if (nb < 256) {
			stream.write(new byte[] { (byte) i });
		} else {
			stream.write(new byte[] { (byte) (i & 0xff), (byte) (i >> 8) });
		}
	}

	/**
	 * Unserialize a business component name.
	 *
	 * @param stream
	 * @throws IOException
	 */
	public String unserializeBusinessComponentName(ObjectInput stream) throws IOException
	{
		// Rebuilds the writer's sequence, duplicates included, so its size gives the same byte
		// width and the positions line up.
		Collection<String> col = new ArrayList<String>();
		for (Map.Entry<String, ConnectorDescriptor> entry : m_providerConnectorDescriptors.entrySet()) {
			ConnectorDescriptor descr = entry.getValue();
			col.addAll(descr.getBusinessComponents());
		}
		int i = -1;
		if (col.size() < 256) {
			// Read the business component index on one byte
			i = stream.read();
		} else {
			// Read the business component index on two bytes
			i = stream.read() + (stream.read() << 8);
		}
		Iterator<String> it = col.iterator();
		while (it.hasNext()) {
			// Browse the collection and returns the searched business component
			// name
			String bcn = it.next();
			if (i == 0) {
				return bcn;
			} else {
				i--;
			}
		}
		throw new IOException("Invalid business component name index");
	}

}
