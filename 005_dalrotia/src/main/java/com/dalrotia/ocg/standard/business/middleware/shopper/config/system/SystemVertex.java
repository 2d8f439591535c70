package com.dalrotia.ocg.standard.business.middleware.shopper.config.system;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Vertex;

/**
 * A GDS system.
 */

public class SystemVertex extends Vertex
{
	/**
	 * The ID of the GDS system.
	 */ 
	private String m_ID;
    
    
	
	/**
	 * Creates a new GDS system.
	 *
	 * @param ID identification of the GDS
	 * @throws IllegalArgumentException if ID is null or empty
	 */
	public SystemVertex(String ID) throws IllegalArgumentException
	{
		// Only null and empty are rejected; an ID made of spaces is accepted.
		if(ID == null || ID.length() <= 0)
		{
            String msg =  "An inappropriate ID has been passed to construct a SystemVertex object!";
			// Logged through SystemManager's package-private logger, in addition to the exception
			// thrown below.
			if(SystemManager.s_logger.isErrorEnabled())
                SystemManager.s_logger.error(msg);
			throw new IllegalArgumentException(msg);
		}
        
		m_ID = ID;
	}
 
    
	/**
	 * Gives GDS system ID.
	 *
	 * @return the system ID.
	 */ 
	public String getID()
	{
		return m_ID;
	}
	
	
	
	/** 
	 * Compares this system with the one referredd in parameter.
	 * Systems are equal if IDs match. 
	 *
	 * @param obj the other system
	 * @return true if two systems are considered equals
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(obj == null || !(obj instanceof SystemVertex))
			return false;

		// Identity is the ID alone, compared case-sensitively; two vertices built separately from
		// the same ID are equal, which the SystemGraph cache keys rely on.
		return (m_ID.equals(((SystemVertex)obj).m_ID));
	}


	/**
	 * Indicates how the system ID is generated.
	 *
	 * @return a hash value related to actual identification
	 */
	@Override
 	public int hashCode()
	{
		// Consistent with equals: equal IDs give equal hashes.
		return m_ID.hashCode();
	}


	/**
	 * Builds a human-readable information listing for this instance.
	 *
     * @return    a display adapted string.
	 */
	@Override
 	public String toString()
	{
		return m_ID;
	}
}
