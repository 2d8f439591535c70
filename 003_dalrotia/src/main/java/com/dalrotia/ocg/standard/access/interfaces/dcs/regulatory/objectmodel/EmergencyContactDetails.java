/*
 * Emergency contact: a ContactDetails plus the contact's country.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

public interface EmergencyContactDetails {
    
    public ContactDetails getContactDetails();
    
    public String getEmergencyContactCountry();

}
