package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.List;

/**
 * JavaBean for the Element Availability Information
 *
 */
public class ElementAvailabilityInfo extends Entity {
    
    private static final long serialVersionUID = 7252493924771814425L;
    
    /**
     * indicates if the flights is available for booking (null if not specified)
     */
    private Boolean m_isBookable;
    
    /**
     * indicates whether the flight is outof policy
     */
    private Boolean m_isOutOfPolicy;
    
    /**
     * Flight Characteristic used while displaying flights
     */
    private String m_flightCharacteristic;
    
    /**
     * Indicates whether the flight is already issued.
     */
    private Boolean m_flightIssued;
    
    /**
     * Used to store ticketChangerStatus 
     */
    private String m_ticketChangerModifyStatus;
    
    /**
     * Stores whether flight can be modified or not
     */
    private transient String m_modificationStatus;
    
    /**
     * ElementAvailabilityContext
     */
    private List m_availContexts;
    
    /**
     * indicates if the flights is sold out
     */
    private Boolean m_soldoutFlightIndicator;
    
    /**
     * Boolean flags use null for unspecified. Element builds its default info object with
     * flightIssued and the sold-out flag FALSE and every other value null.
     */
    public ElementAvailabilityInfo(Boolean isBookable, Boolean isOutOfPolicy, String flightCharacteristic,
            Boolean flightIssued, String ticketChangerModifyStatus, String modificationStatus, List availContexts,
            Boolean isSoldoutFlight) {
        this.m_isBookable = isBookable;
        this.m_isOutOfPolicy = isOutOfPolicy;
        this.m_flightCharacteristic = flightCharacteristic;
        this.m_flightIssued = flightIssued;
        this.m_ticketChangerModifyStatus = ticketChangerModifyStatus;
        this.m_modificationStatus = modificationStatus;
        // Stored by reference, so the caller's list and this object stay the same list.
        this.m_availContexts = availContexts;
        this.m_soldoutFlightIndicator = isSoldoutFlight;
    }
    
    
    /**
     * @return Returns the isBookable.
     */
    public Boolean isBookable() {
        // null means unspecified, which is distinct from FALSE.
        return m_isBookable;
    }
    
    /**
     * @param isBookable The isBookable to set.
     */
    public void setBookable(Boolean isBookable) {
        this.m_isBookable = isBookable;
    }
    
    /**
     * @return Returns the isOutOfPolicy.
     */
    public Boolean isOutOfPolicy() {
        return m_isOutOfPolicy;
    }
    
    /**
     * @param isOutOfPolicy The isOutOfPolicy to set.
     */
    public void setOutOfPolicy(Boolean isOutOfPolicy) {
        this.m_isOutOfPolicy = isOutOfPolicy;
    }
    
    /**
     * @return Returns the flightCharacteristic.
     */
    public String getFlightCharacteristic() {
        return m_flightCharacteristic;
    }
    
    /**
     * @param flightCharacteristic The flightCharacteristic to set.
     */
    public void setFlightCharacteristic(String flightCharacteristic) {
        this.m_flightCharacteristic = flightCharacteristic;
    }
    
    /**
     * @return Returns the flightIssued.
     */
    public Boolean isFlightIssued() {
        return m_flightIssued;
    }
    
    /**
     * @param flightIssued The flightIssued to set.
     */
    public void setFlightIssued(Boolean flightIssued) {
        this.m_flightIssued = flightIssued;
    }
    /**
     * @return Returns the ticketChangerModifyStatus.
     */
    public String getTicketChangerModifyStatus() {
        return m_ticketChangerModifyStatus;
    }
    
    /**
     * @param ticketChangerModifyStatus The ticketChangerModifyStatus to set.
     */
    public void setTicketChangerModifyStatus(String ticketChangerModifyStatus) {
        this.m_ticketChangerModifyStatus = ticketChangerModifyStatus;
    }
    
    /**
     * @return Returns the modificationStatus.
     */
    public String getModificationStatus() {
        return m_modificationStatus;
    }
    
    /**
     * @param modificationStatus The modificationStatus to set.
     */
    public void setModificationStatus(String modificationStatus) {
        // The field is transient, so this value is lost on serialization. Element.shallowClone
        // copies it explicitly.
        this.m_modificationStatus = modificationStatus;
    }
    
    /**
     * @return Returns the availContexts.
     */
    public List getAvailContexts() {
        return m_availContexts;
    }
    
    /**
     * @param availContexts The availContexts to set.
     */
    public void setAvailContexts(List availContexts) {
        this.m_availContexts = availContexts;
    }
    
    public void setSoldoutFlightIndicator(Boolean isSoldoutFlight) {
        this.m_soldoutFlightIndicator = isSoldoutFlight;
    }
    
    /**
     * May be null when an instance is built with a null sold-out flag.
     */
    public Boolean isSoldoutFlight() {
        return m_soldoutFlightIndicator;
    }
}
