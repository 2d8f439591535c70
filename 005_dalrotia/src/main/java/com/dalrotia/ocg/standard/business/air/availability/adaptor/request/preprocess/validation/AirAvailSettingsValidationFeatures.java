/*
 * Answers site-level feature questions for air availability validation: which transaction types
 * and search options the site enables, how results are arranged, and whether a given supplier
 * allows direct access. Each answer is read from site parameters through FareDatabaseHandler,
 * using the SiteContext given to the constructor, and is then cached in a field of this instance.
 * Later calls return the cached value without another lookup. A missing parameter becomes false,
 * or an empty string for the arrange-by setting. The nested availability and pricing feature
 * objects are built on first request and then reused, while both pricing-mode questions always
 * answer false.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeaturesImpl;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashMap;
import java.util.Map;

public class AirAvailSettingsValidationFeatures extends AbstractValidationFeatures implements SettingsValidationFeatures {

    /**
     * The lazy getters below all read m_siteContext, which is not declared here and is set through
     * this superclass constructor, so it must be in place before any getter runs.
     */
    public AirAvailSettingsValidationFeatures(SiteContext siteContext)
    {
        super(siteContext);
    }
    
    /**
     * Built on the first call to getAvailabilitySettingsValidationFeatures and returned unchanged
     * afterwards.
     */
    private AvailabilitySettingsValidationFeatures m_availFeatures = null;
    private PricingSettingsValidationFeatures m_pricingFeatures = null;
    /**
     * For these Boolean caches, null means the parameter has not been read yet. Each getter
     * replaces null with a real value, FALSE when the parameter is missing, so each lookup happens
     * at most once per instance.
     */
    private Boolean m_isAvailabilityAllowed = null;
    private Boolean m_isAwardAvailabilityAllowed = null;
    private Boolean m_isTimetableAllowed = null;
    private Boolean m_isScheduleAllowed = null;
    private Boolean m_isAwdScheduleAllowed = null;
    private Boolean m_isSevenDaySearchAllowed = null;
    private Boolean m_isDirectAccessAllowed = null;
    /**
     * Null means not yet read, and an empty string means read but not configured. This keeps an
     * unconfigured site from triggering a new lookup on every call.
     */
    private String m_arrangeBy = null;
    /**
     * Maps a supplier code to a Boolean direct-access flag. It is created only when the first
     * entry is stored. Only suppliers whose list lookup succeeded are cached; a supplier with a
     * missing or short row is looked up again on every call.
     */
    private Map m_directAccessAirlines;
    private Boolean m_isAirPolicyRulesAllowed = null;

    /**
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFeatures#isAllPricingModesSupported()
     */
    public boolean isAllPricingModesSupported()
    {
        // A fixed answer: this feature set never reports support for all pricing modes, whatever
        // the site parameters say.
        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFeatures#isOneWayCombinablePricingModeSupported()
     */
    public boolean isOneWayCombinablePricingModeSupported()
    {
        return false;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFeatures#getAvailabilitySettingsValidationFeatures()
     */
    public AvailabilitySettingsValidationFeatures getAvailabilitySettingsValidationFeatures()
    {
        // Lazy creation so the availability feature object is built only if some validator asks
        // for it, then shared by later callers of this instance.
        if (m_availFeatures == null) {
            m_availFeatures = new AirAvailAvailabilitySettingsValidationFeatures(m_siteContext);
        }
        return m_availFeatures;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFeatures#getPricingSettingsValidationFeatures()
     */
    public PricingSettingsValidationFeatures getPricingSettingsValidationFeatures()
    {
        // Same lazy pattern as the availability features, here using the generic pricing
        // implementation.
        if (m_pricingFeatures == null) {
            m_pricingFeatures = new PricingSettingsValidationFeaturesImpl(m_siteContext);
        }
        return m_pricingFeatures;
    }

    /**
     * True if AVL transaction allowed, false otherwise
     *  
     * @return boolean true/false
     */
    public boolean isAvailabilityAllowed() {
        if (m_isAvailabilityAllowed == null) {
            // The parameter lookup can yield null when the site has no value, and the check just
            // below maps that to FALSE.
            m_isAvailabilityAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_AIR_AVL_ENABLED");
            // Storing FALSE here, rather than leaving null, ensures the lookup above is not
            // repeated on the next call.
            if (m_isAvailabilityAllowed == null) {
                m_isAvailabilityAllowed = Boolean.FALSE;
            }
        }
        return m_isAvailabilityAllowed;
    }
    
    /**
     * True if Award AVL transaction allowed, false otherwise
     *  
     * @return boolean true/false
     */
    public boolean isAwardAvailabilityAllowed() {
        if (m_isAwardAvailabilityAllowed == null) {
            // Same lazy read-once pattern as isAvailabilityAllowed, but using the award
            // availability parameter.
            m_isAwardAvailabilityAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_AWD_AIR_AVL_ENABLED");
            if (m_isAwardAvailabilityAllowed == null) {
                m_isAwardAvailabilityAllowed = Boolean.FALSE;
            }
        }
        return m_isAwardAvailabilityAllowed;
    }
    
    
    /**
     * True if timetable is allowed, false otherwise
     *  
     * @return boolean
     */
    public boolean isTimetableAllowed(){
        if(m_isTimetableAllowed == null){
            // Same read-once pattern. An unset timetable parameter means timetable is not allowed.
            m_isTimetableAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ALLOW_TIMETABLE");
            if(m_isTimetableAllowed == null){
                m_isTimetableAllowed = Boolean.FALSE;
            }
        }
        return m_isTimetableAllowed;
    }
    
    
    /**
     * True if schedule is allowed, false otherwise
     *  
     * @return boolean
     */
    public boolean isScheduleAllowed(){
        if(m_isScheduleAllowed == null){
            m_isScheduleAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_SCHEDULE_ENABLED");
            if(m_isScheduleAllowed == null){
                m_isScheduleAllowed = Boolean.FALSE;
            }
        }
        return m_isScheduleAllowed;
    }
    
    
    /**
     * True if award schedule is allowed, false otherwise
     *  
     * @return boolean
     */
    public boolean isAwardScheduleAllowed(){
        if(m_isAwdScheduleAllowed == null){
            m_isAwdScheduleAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_AWD_SCHED_ENABLED");
            if(m_isAwdScheduleAllowed == null){
                m_isAwdScheduleAllowed = Boolean.FALSE;
            }
        }
        return m_isAwdScheduleAllowed;
    }
    

    /**
     * True if the seven day search option is allowed, false otherwise 
     *  
     * @return boolean
     */
    public boolean isSevenDaySearchAllowed(){
        if(m_isSevenDaySearchAllowed == null){
            // Same read-once pattern. The lookup is split over two lines only for length.
            m_isSevenDaySearchAllowed =
                 FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ENABLE_SEVEN_DAY_SCH");
            if(m_isSevenDaySearchAllowed == null){
                m_isSevenDaySearchAllowed = Boolean.FALSE;
            }
        }
        return m_isSevenDaySearchAllowed;
    }

    /**
     * True if air policies are allowed, false otherwise 
     *  
     * @return boolean
     */
    public boolean isAirPolicyRulesAllowed()
    {   
        if (m_isAirPolicyRulesAllowed == null) {
            // Same read-once pattern, using the air policies parameter.
            m_isAirPolicyRulesAllowed = FareDatabaseHandler.getBooleanParameter(
                    m_siteContext, "SITE_ENABLE_AIR_POLICIES");
            if (m_isAirPolicyRulesAllowed == null) {
                m_isAirPolicyRulesAllowed = Boolean.FALSE;
            }
        }
        return m_isAirPolicyRulesAllowed;
    }
  
    /**
     * True if direct access transaction allowed, false otherwise
     *  
     * @return boolean
     */
    public boolean isDirectAccessAllowed() {
        if (m_isDirectAccessAllowed == null) {
            // Site-wide switch for direct access. isValidDirectAccessSupplier separately decides
            // it per supplier and does not consult this flag.
            m_isDirectAccessAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ENABLE_DIR_ACCESS");
            if (m_isDirectAccessAllowed == null) {
                m_isDirectAccessAllowed = Boolean.FALSE;
            }
        }
        return m_isDirectAccessAllowed;
    }
    
    /**
     * Gets how the record should be ordered in Availability results
     * @return the arrange-by setting, empty if not configured
     */
    public String getArrangeBy()
    {
        if (m_arrangeBy == null) {
            // String counterpart of the Boolean lookups. Null becomes "" below so callers never
            // receive null.
            m_arrangeBy = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_ARRANGE_BY_INCLUDE");
            if (m_arrangeBy == null) {
                m_arrangeBy = "";
            }
        }
        
        return m_arrangeBy;
    }
    
    /**
     * Returns true if the supplier allows direct access false otherwise.
     * 
     * @param supplierCode  the supplier code
     * @return Returns true if the supplier allows direct access false otherwise.
     */
    public boolean isValidDirectAccessSupplier(String supplierCode) {
        //First attempt to find supplier code in the cache       
        if(m_directAccessAirlines!=null&&m_directAccessAirlines.containsKey(supplierCode)) {
                // Cached values are only ever Boolean.TRUE or Boolean.FALSE, stored below, so this
                // cast and unboxing see a Boolean.
                Boolean directAccess = (Boolean)(m_directAccessAirlines.get(supplierCode));
                return directAccess.booleanValue();
        }
        //when no entry was found in the cache, read it from the db
        DataList airlineSelected=FareDatabaseHandler.getListFromList(
                        m_siteContext,
                        "NO_SL_AIRLINE_DESCRIPTION",
                        supplierCode);
        // A missing row, or one with fewer than five elements, answers false without caching, so
        // the database is read again on the next call for that supplier.
        if(airlineSelected==null||airlineSelected.getElementCount()<5) {
            return false;
        } else {
                // The fifth element, at index 4, carries the direct-access flag. For example, "Y"
                // or "y" gives TRUE, while "N", any other text, or null gives FALSE.
                String directAccessFlag=(String)airlineSelected.getAt(4);
                Boolean doesDirectAccess = (directAccessFlag!=null&&directAccessFlag.equalsIgnoreCase("Y"))?Boolean.TRUE:Boolean.FALSE;
                //add entry to cache
                if(m_directAccessAirlines==null) {
                        m_directAccessAirlines = new HashMap();
                }
                // Both TRUE and FALSE results are cached, so a supplier with a complete row is
                // read from the database only once per instance.
                m_directAccessAirlines.put(supplierCode, doesDirectAccess);
                return doesDirectAccess.booleanValue();
        }
    }
    
}
