/*
 * Name, phone number and comment of a contact, exposed through EmergencyContactDetails.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

public interface ContactDetails {
    
    public String getSurname();
    
    public String getPhoneNunber();
    
    public String getComment();

}
