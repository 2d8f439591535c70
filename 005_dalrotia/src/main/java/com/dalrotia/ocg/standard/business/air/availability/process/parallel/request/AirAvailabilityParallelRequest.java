/*
 * Holds the inputs of one parallel air availability request as a bean of data maps, strings,
 * counters, flags and a site context. The setters store references as given and the getters hand
 * them back unchanged. clone gives a copy whose data maps are cloned, so the copy can be adjusted
 * apart from the original.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.request;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class AirAvailabilityParallelRequest implements Serializable, Cloneable {

    private DataMap m_dmRequest;
    private DataMap m_dmGlobalPreferences;
    private DataMap m_dmPassengers;

    /** Configuration flags for different GDS's. */
    private DataMap m_dmConfigurationDataMap;

    private String m_strVerbHandlerType;

    private String m_strHoursString;

    private String m_strDaysString;

    private String m_strDateFormat;

    /**
     * Stays 0 until setMaxMoveDown is called.
     */
    private int m_iMaxMoveDown = 0;

    private int m_iRequestIndex;

    private int m_iAvailabilityIndex;

    private boolean m_bReturnTripRequest;

    /**
     * Declared as Boolean rather than boolean, so it is null until set, and any caller that
     * unboxes it must expect null.
     */
    private Boolean m_multiAirport;

    private SiteContext m_siteContext;

    /**
     * @return configuration data Map the configuration data map
     */
    public DataMap getConfigurationDataMap() {
        return m_dmConfigurationDataMap;
    }

    public DataMap getGlobalPreferences() {
        return m_dmGlobalPreferences;
    }

    public DataMap getPassengers() {
        return m_dmPassengers;
    }

    public DataMap getRequest() {
        return m_dmRequest;
    }

    public String getVerbHandlerType() {
        return m_strVerbHandlerType;
    }

    public void setConfigurationDataMap(DataMap configurationDataMap) {
        m_dmConfigurationDataMap = configurationDataMap;
    }

    public void setGlobalPreferences(DataMap globalPreferences) {
        m_dmGlobalPreferences = globalPreferences;
    }

    public void setPassengers(DataMap passengers) {
        m_dmPassengers = passengers;
    }

    public void setRequest(DataMap request) {
        m_dmRequest = request;
    }

    public void setVerbHandlerType(String verbHandlerType) {
        m_strVerbHandlerType = verbHandlerType;
    }

    /**
     * @param context
     *            the context to set
     */
    public void setSiteContext(SiteContext context) {
        m_siteContext = context;
    }

    public int getMaxMoveDown() {
        return m_iMaxMoveDown;
    }

    public void setMaxMoveDown(int maxMoveDown) {
        this.m_iMaxMoveDown = maxMoveDown;
    }

    public int getRequestIndex() {
        return m_iRequestIndex;
    }

    public void setRequestIndex(int requestIndex) {
        this.m_iRequestIndex = requestIndex;
    }

    public boolean isReturnTripRequest() {
        return m_bReturnTripRequest;
    }

    public void setReturnTripRequest(boolean returnTripRequest) {
        this.m_bReturnTripRequest = returnTripRequest;
    }

    public int getAvailabilityIndex() {
        return m_iAvailabilityIndex;
    }

    public void setAvailabilityIndex(int availabilityIndex) {
        this.m_iAvailabilityIndex = availabilityIndex;
    }

    public String getDaysString() {
        return m_strDaysString;
    }

    public String getHoursString() {
        return m_strHoursString;
    }

    public void setDaysString(String daysString) {
        m_strDaysString = daysString;
    }

    public void setHoursString(String hoursString) {
        m_strHoursString = hoursString;
    }

    public void setDateFormat(String strDateFormat) {
        this.m_strDateFormat = strDateFormat;
    }

    public String getDateFormat() {
        return m_strDateFormat;
    }

    public void setMultiAirport(Boolean multiAirport) {
        m_multiAirport = multiAirport;
    }

    public Boolean getMultiAirport() {
        return m_multiAirport;
    }

    /**
     * @return the context
     */
    public SiteContext getSiteContext() {
        return m_siteContext;
    }

    /**
     * super.clone makes a field-by-field copy, and then each non-null DataMap field is replaced by
     * that map's own clone. Strings, numbers, flags, the Boolean and the SiteContext reference
     * stay shared with the original.
     */
    @Override
    public AirAvailabilityParallelRequest clone() {
        AirAvailabilityParallelRequest clone;
        try {
            clone = (AirAvailabilityParallelRequest) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur because the class implements Cloneable, but the checked exception must
            // still be handled, so it is rethrown unchecked.
            throw new RuntimeException(e);
        }

        // A null map stays null in the copy instead of being cloned, so a request built without,
        // for example, passengers still clones without error.
        if (m_dmRequest != null) {
            clone.m_dmRequest = (DataMap) m_dmRequest.clone();
        }
        if (m_dmGlobalPreferences != null) {
            clone.m_dmGlobalPreferences = (DataMap) m_dmGlobalPreferences
                    .clone();
        }
        if (m_dmPassengers != null) {
            clone.m_dmPassengers = (DataMap) m_dmPassengers.clone();
        }
        if (m_dmConfigurationDataMap != null) {
            clone.m_dmConfigurationDataMap = (DataMap) m_dmConfigurationDataMap
                    .clone();
        }
        return clone;
    }

}
