/*
 * Holds one search's basic criteria: two locations, a cabin, a date, a time window and optional
 * flags, together with a list of flight preferences and a list of traveller information entries.
 * Both lists are created with the object, so the has, add and iterator methods work without any
 * create call. The wrapper Boolean and Integer fields stay null until set, so null can mean the
 * value was not given.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

    public class SearchData extends Entity {
    
        // Basic search data
        private Location             m_bLocation;
        private Location             m_eLocation;
        private String               m_cabin;
        private Date                 m_bDate;
        /**
         * Raw list created at construction and never replaced, so addFlightPreference always has a
         * list to append to.
         */
        private ArrayList            m_listFlightPreference = new ArrayList();
        private Integer              m_bTimeWindow;
        private Boolean              m_bAnyTime;
        private Boolean              m_bDirectSearch;
        private Boolean              m_bDirectNonStop;
    
        // Travellers Information 
        private List                 m_listTravellerInformation = new ArrayList();
    
        public Location getBLocation() {
            return m_bLocation;
        }
        
        public Location getELocation() {
            return m_eLocation;
        }
        
        public void setBLocation(Location bLocation) {
            this.m_bLocation = bLocation;
        }
        
        public void setELocation(Location eLocation) {
            this.m_eLocation = eLocation;
        }
        
        public String getCabin() {
            return m_cabin;
        }
        
        public void setCabin(String cabin) {
            this.m_cabin = cabin;
        }
        
        public Date getBDate() {
            return m_bDate;
        }
        
        public void setBDate(Date bDate) {
            this.m_bDate = bDate;
        }
        
        public Integer getBTimeWindow() {
            return m_bTimeWindow;
        }
        
        public void setBTimeWindow(Integer bTimeWindow) {
            this.m_bTimeWindow = bTimeWindow;
        }
        
        public Boolean getBAnyTime() {
            return m_bAnyTime;
        }
        
        public void setBAnyTime(Boolean bAnyTime) {
            this.m_bAnyTime = bAnyTime;
        }
        
        public Boolean getDirectSearch() {
            return m_bDirectSearch;
        }
        
        public void setDirectSearch(Boolean bDirectSearch) {
            this.m_bDirectSearch = bDirectSearch;
        }
        
        public Boolean getDirectNonStop() {
            return m_bDirectNonStop;
        }
        
        public void setDirectNonStop(Boolean bDirectNonStop) {
            this.m_bDirectNonStop = bDirectNonStop;
        }
    
        //---- FlightPreferences ----
    
        public boolean hasFlightPreference() {
            return ((null != m_listFlightPreference) && (!m_listFlightPreference.isEmpty()));
        }
        
        public void addFlightPreference(FlightPreference flightPreference) {
            m_listFlightPreference.add(flightPreference);
        }
        
        public void getFlightPreferenceAt(int index) {
            m_listFlightPreference.get(index);
        }
    
        /**
         * Returns the live list's iterator, so calling remove on it removes the preference from
         * this object.
         */
        public Iterator flightPreferenceIterator() {
            return m_listFlightPreference.iterator();
        }
    
        //---- Travellers Information ----
    
        public boolean hasTravellerInformation() {
            return ((null != m_listTravellerInformation) && (!m_listTravellerInformation.isEmpty()));
        }
    
        public void addTravellerInformation(SearchDataTravellerInformation travellerInformation) {
            m_listTravellerInformation.add(travellerInformation);
        }
        
        /**
         * Looks up by position; an index outside 0 to size minus 1 makes the list throw
         * IndexOutOfBoundsException.
         */
        public SearchDataTravellerInformation getTravellerInformationAt(int index) {
            return (SearchDataTravellerInformation) m_listTravellerInformation.get(index);
        }

        /**
         * Returns the live list's iterator; removing through it changes this object, and adding
         * while iterating makes the iterator fail fast.
         */
        public Iterator travellerInformationIterator() {
            return m_listTravellerInformation.iterator();
        }
    }
