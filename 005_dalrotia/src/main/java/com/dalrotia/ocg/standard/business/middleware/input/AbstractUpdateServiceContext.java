package com.dalrotia.ocg.standard.business.middleware.input;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.input.InputUpdateParameters;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Date;
import java.util.Set;

/**
 * Common context for update services: suppliers, journey origin,
 * availability date spans and error list.
 */
public abstract class AbstractUpdateServiceContext {

	/** Compiled list of supplier to include in the search */
	private Set m_siteIncludedSuppliers;
	
	/** Compiled list of supplier to exclude of the search */
	private Set m_siteExcludedSuppliers;
	
	/** Expected journey Origin as requested as input */
	private String m_journeyOrigin;
	
	/** Minimum date for recommendation to be request */
	private String m_minimumAvailDateSpan;
	
	/** Maximum date for recommendation to be request */
	private String m_maximumAvailDateSpan;
	
	/** list of all errors during processing, warnings and informations */
	private ErrorList m_errorList = null;
	private DecodeCache m_decodeCache;
	private LocalToGMTDateService m_localToGmtDateService;
	
	
	public AbstractUpdateServiceContext(DecodeCache decodeCache,
			SiteContext siteContext, LocalToGMTDateService localToGMTDateService,
			ErrorList errorList) {
		// init runs before the remaining fields are assigned. An override that reads the decode
		// cache, date service or error list sees null, and subclass field initializers have not
		// run yet.
		this.init(siteContext);
		m_decodeCache = decodeCache;		
		m_localToGmtDateService = localToGMTDateService;
		m_errorList = errorList;
		// Date spans are loaded after init. Subclasses can override this method to take the spans
		// from elsewhere.
		initAvailabilityRanges(siteContext);
	}
	protected void initAvailabilityRanges(SiteContext siteContext){
		m_minimumAvailDateSpan = FareDatabaseHandler.getStringParameter(siteContext, "SITE_MIN_AVAIL_DATE_SPAN");
		m_maximumAvailDateSpan = FareDatabaseHandler.getStringParameter(siteContext, "SITE_MAX_AIR_DATE_SPAN");
	}
	protected abstract void init(SiteContext siteContext);
	
	protected abstract int getDefaultMaxNumberOfRecommendations();
	
	protected abstract int getMaxNumberOfIncludedSuppliers();

	protected abstract int getMaxNumberOfExcludedSuppliers();


	public DistanceUnitEnum getDefaultDistanceUnit() {
		return InputUpdateParameters.DEFAULT_DISTANCE_UNIT;
	}
	
	/**
	 * @return LocalToGMTDateService
	 */
	public LocalToGMTDateService getLocalToGMTDateService() {
		return m_localToGmtDateService;
	}

	public DecodeCache getDecodeCache() {
		return m_decodeCache;
	}

	/**
	 * Returns the set passed to setIncludedSupplierSet, not a copy, or null if it was never set.
	 */
	public Set getIncludedAirlines(){
		return m_siteIncludedSuppliers;
	}

	public Set getExcludedAirlines(){
		return m_siteExcludedSuppliers;
	}

	/** Set the supplierSet */
	protected final void setIncludedSupplierSet(Set supplierSet) {
		m_siteIncludedSuppliers = supplierSet;
	}
	
	/** Set the supplierSet */
	protected final void setExcludedSupplierSet(Set supplierSet) {
		m_siteExcludedSuppliers = supplierSet;
	}
	
	/**
	 * Set the expected journey origin
	 */
	protected final void setJourneyOrigin(String journeyOrigin) {
		m_journeyOrigin = journeyOrigin;
	}
	
	/**
	 * @return inputJourneyOrigin
	 */
	public String getJourneyOrigin(){
		return m_journeyOrigin;
	}

	/**
	 * Get the minimum date for availability requests 
	 * @param refDate The reference date (aka today)
	 * @return
	 */
	public Date getMinimumAvailDate(Date refDate) {
		// The stored span is applied to the given refDate on every call, so the result moves with
		// refDate and nothing is cached.
		return  DateTimeUtils.adjustDateWithDateSpan(refDate, m_minimumAvailDateSpan);
	}

	/**
	 * Get the maximum date for availability requests 
	 * @param refDate The reference date  (aka today)
	 * @return
	 */
	public Date getMaximumAvailDate(Date refDate) {
		return DateTimeUtils.adjustDateWithDateSpan(refDate, m_maximumAvailDateSpan);
	}

	public ErrorList getErrorList(){
		return m_errorList;
	}

	/**
	 * Replaces the list given to the constructor. Entries already added to the previous list are
	 * not carried over.
	 */
	public void setErrorList(ErrorList errorList){
		m_errorList = errorList;
	}

}
