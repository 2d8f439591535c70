/*
 * Describes a service level by short name. It can be pinned to one exact hierarchy number, can
 * span an inclusive band of hierarchy numbers held in a ServiceLevelBoundaries instance, and can
 * carry commercial texts in a ServiceLevelDescriptions instance. The value -1 marks an unset
 * hierarchy and also serves as the "no answer" result. getHierarchyToRequest yields a single
 * number and prefers the exact hierarchy over the band, while the membership test consults the
 * band only.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class ServiceLevel extends Entity {

	public static final long serialVersionUID = 215512115220134440L;

	// used when a request must be performed on an exact hierarchy number
	private int m_hierarchy = -1;
	private String m_serviceLevelShortName = "";
	
	private ServiceLevelBoundaries m_serviceLevelBoundaries;
	private ServiceLevelDescriptions m_serviceLevelDescriptions;
	
	/**
	 * This is an inner, non-static class, so each instance needs an enclosing ServiceLevel, as in
	 * level.new ServiceLevelBoundaries(2, 5). Creating one does not attach it;
	 * setServiceLevelBoundaries must still be called.
	 */
	public class ServiceLevelBoundaries extends Entity{
		
		public static final long serialVersionUID = 4548478154845148845L;
		
		private int minBound = -1;
		private int maxBound = -1;

		public ServiceLevelBoundaries(int minBound, int maxBound) {
			this.minBound = minBound;
			this.maxBound = maxBound;
		}

		public int getMinimumBound() {
			return minBound;
		}
		
		public int getMaximumBound() {
			return maxBound;
		}
		
	}
	
	public class ServiceLevelDescriptions extends Entity{

		public static final long serialVersionUID = 1174635857248514584L;
		
		private String commercialName = "";
		private String description = "";
		
		public ServiceLevelDescriptions(String commercialName, String description) {
			this.commercialName = commercialName;
			this.description = description;
		}
		
		public String getCommercialName() {
			return commercialName;
		}
		
		public String getDescription() {
			return description;
		}
		
	}
	
	public ServiceLevel() {
		
	}
	
	public ServiceLevel(String serviceLevelShortName, int hierarchy) {
		m_serviceLevelShortName = serviceLevelShortName;
		m_hierarchy = hierarchy;
	}

	public ServiceLevel(String serviceLevelShortName) {
		m_serviceLevelShortName = serviceLevelShortName;
	}
	
	
	public int getExactRanking() {
		return m_hierarchy;
	}
	
	public int getMinimumServiceLevel() {
		if(m_serviceLevelBoundaries != null)
		{
			return m_serviceLevelBoundaries.getMaximumBound();
		}
		return -1;
	}
	
	/**
	 * Resolves in order: the exact hierarchy, then the band's maximum, then -1. For example,
	 * hierarchy 3 gives 3, and hierarchy -1 with bounds 2 to 5 gives 5.
	 */
	public int getHierarchyToRequest() {
		if(m_hierarchy != -1)
		{
			return m_hierarchy;
		}
		if(m_serviceLevelBoundaries != null)
		{
			return m_serviceLevelBoundaries.getMaximumBound();
		}
		return -1;
	}
	
	
	/**
	 * Both bounds are inclusive and the exact hierarchy is ignored. With bounds 2 to 5, both 2 and
	 * 5 return true and 6 returns false. With no boundaries set, every value returns false.
	 */
	public boolean isHierarchyIncludedInServiceLevel(int hierarchy) {
		if(m_serviceLevelBoundaries != null)
		{
			if(hierarchy < m_serviceLevelBoundaries.getMinimumBound() ||
					hierarchy > m_serviceLevelBoundaries.getMaximumBound())
			{
				return false;
			}
			return true;
		}
		return false;
	}
	
	public String getServiceLevelShortName() {
		return m_serviceLevelShortName;
	}
	
	public ServiceLevelBoundaries getServiceLevelBoundaries() {
		return m_serviceLevelBoundaries;
	}
	
	public ServiceLevelDescriptions getServiceLevelDescriptions() {
		return m_serviceLevelDescriptions;
	}
	
	public void setServiceLevelBoundaries(ServiceLevelBoundaries serviceLevelBoundaries) {
		this.m_serviceLevelBoundaries = serviceLevelBoundaries;
	}
	
	public void setServiceLevelDescriptions(ServiceLevelDescriptions serviceLevelDescriptions) {
		this.m_serviceLevelDescriptions = serviceLevelDescriptions;
	}

	
}
