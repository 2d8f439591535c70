package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.ServiceNotProvidedException;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class manages configuration informations of one connector.
 */
public class Connector
{
	/**
	 * Logger used by the class.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(Connector.class);

	/**
	 * The connector ID.
	 */
	private String m_ID;
	
	/**
	 * The product type managed by this connector.
	 */
	private ProductTypeEnum m_productType;
	
	/**
	 * The Business Components managed by this connector.
	 */
	private Collection m_components;
	
	/**
	 * The Features of the systems provided by this connector.
	 */
	private Collection m_systemFeatures;
	
	/**
	 * Only available constructor. Package private as only the ConnectorManager owning this connector
	 * manages it.
	 * 
	 * @param ID The connector ID.
	 * 
 	 * @param productType The product type managed by this connector.
	 * 
	 * @param components The Business Components managed by this connector.
	 * 
	 * @param systemFeatures The Features of the systems provided by this connector.
	 */
	Connector(String ID, ProductTypeEnum productType, Collection components, Collection systemFeatures)
	{
		// The collections are stored as passed. Components keep their configuration order, and
		// that order decides which component answers a service declared by several of them.
		m_ID = ID;
		m_productType = productType;
		m_components = components;
		m_systemFeatures = systemFeatures;
	}
	
	/**
	 * Get the connector ID.
	 * 
	 * @return The connector ID.
	 */
	public String getID() { return m_ID; }
	
	/**
	 * Get the connector product type.
	 * 
	 * @return The connector product type.
	 */
	public ProductTypeEnum getProductType() { return m_productType; }
	
	/**
	 * Get the descriptor of the component that provides the requested service.
	 * 
	 * @param service The service to search.
	 * 
	 * @return The descriptor of the component that provides the requested service.
	 * 
	 * @exception ServiceNotProvidedException If the requested service is not provided by this connector.
	 */
	public BusinessComponent getBusinessComponent(Service.Descriptor service) throws ServiceNotProvidedException
	{
		// The first component offering the service wins. A connector with no components always
		// throws.
		Iterator it = m_components.iterator();
		while (it.hasNext())
		{
			BusinessComponent bc = (BusinessComponent) it.next();
			ConnectorService cs = bc.getService(service);
			if (cs != null) { return bc; }
		}
		// This throws instead of returning null, so callers do not null-check. The message carries
		// the connector ID and the service name.
		throw new ServiceNotProvidedException(m_ID, service.name());
	}
}
