package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector;

import com.dalrotia.ocg.objectmodel.lang.Enum;
import com.dalrotia.ocg.standard.business.middleware.service.Service;

import java.util.Collection;
import java.util.Iterator;

/**
 * Immutable POJO to hold Business Component configuration informations.
 */
public class BusinessComponent
{
	/**
	 * BusinessComponent's type enumeration.
	 */
	public static class TypeEnum extends Enum
	{
		/**
		 * Generated serial id.
		 */
		private static final long serialVersionUID = 6687077633894565253L;

		/**
		 * Specific instance related to EJB.
		 */
		public static final TypeEnum EJB = new TypeEnum("EJB", 0);
		
		/**
		 * Specific instance related to POJO.
		 */
		public static final TypeEnum POJO = new TypeEnum("POJO", 1);
		
		/**
		 * Specific instance related to SERVICE.
		 */
		public static final TypeEnum SERVICE = new TypeEnum("SERVICE", 2);
		
		/**
		 * Mask the default constructor.
		 * 
		 * @param name The enumeration name.
		 * 
		 * @param index The enumeration index.
		 */
		private TypeEnum(String name, int index) { super(name, index); }
		/**
		 * Method to obtain an enumeration from its String representation. 
		 * 
		 * @param name The name of the enumerated value to retrieve.
		 * 
		 * @return The enumeration instance.
		 * 
		 * @exception IllegalArgumentException If the desired enumeration instance does not exists.
		 */
		public static final TypeEnum valueOf(String name) { return (TypeEnum) Enum.valueOf(TypeEnum.class, name); }
	}

	/**
	 * The identifier of the connector owning this Business Component.
	 */
	private String m_ownerID;
	
	/**
	 * The name of this Business Component.
	 */
	private String m_name;
	
	/**
	 * The type of architecture used by this Business Component.
	 */
	private TypeEnum m_type;
	
	/**
	 * The services offered by this Business Component.
	 */
	private Collection m_services;
	
	/**
	 * The only available constructor for this class.
	 * This constructor is package private. It is intended to be called by the owner connector when
	 * creating it.
	 * 
	 * @param ownerID The identifier of the connector that owns this Business Component.
	 * 
	 * @param name The name of this Business Component.
	 * 
	 * @param type The type of architecture use by this Business Component.
	 * 
	 * @param services The services offered by this Business Component.
	 */
	BusinessComponent(String ownerID, String name, TypeEnum type, Collection services)
	{
		// The services collection is stored as passed, not copied. getService casts every element
		// to ConnectorService, so the collection must hold nothing else. ConnectorManager passes
		// an ArrayList that it keeps no other reference to.
		m_ownerID = ownerID;
		m_name = name;
		m_type = type;
		m_services = services;
	}
	
	/**
	 * Get the identifier of the connector owning this Business Component.
	 * 
	 * @return The owner connector identifier.
	 */
	public String getConnectorID() { return m_ownerID; }
	
	/**
	 * Get the identifier of this Business Component.
	 * 
	 * @return This Business Component name.
	 */
	public String getName() { return m_name; }
	
	/**
	 * Get the type of this Business Component.
	 * 
	 * @return The type of architecture use by this Business Component.
	 */
	public TypeEnum getType() { return m_type; }
	
	/**
	 * Get the descriptor of a given service if it is provided by this Business Component. Else, return <code>null</code>.
	 * 
	 * @param service The searched service.
	 * 
	 * @return The service descriptor if it is provided. Else, <code>null</code>.
	 */
	public ConnectorService getService(Service.Descriptor service)
	{
		// This is a linear scan in configuration order. If a descriptor is declared twice, the
		// first matching service wins. An empty collection, or one with no match, gives null.
		Iterator it = m_services.iterator();
		while (it.hasNext())
		{
			ConnectorService cs = (ConnectorService) it.next();
			if (cs.getDescriptor().equals(service)) { return cs; }
		}
		// Connector.getBusinessComponent relies on this null to move on to the next component.
		return null;
	}
}
