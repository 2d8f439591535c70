/*
 * Per-carrier regulatory data for a customer: nationality, birth date, country and place of birth,
 * residence, address and document lists, and an emergency contact; referenced from both
 * CustomerInformation and ProductInformation.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

import java.util.Date;
import java.util.List;

public interface CarrierRegulatoryInformation {
    
    public String getApplicableCarrier();
    
    public String getNationality();
    
    public Date getDateOfBirth();
    
    public String getCountryOfBirth();
    
    public String getPlaceOfBirth();
    
    public String getCountryOfResidence();
    
    public List<AddressDetails> getListAddresses();
    
    public EmergencyContactDetails getEmergencyContactDetails();
    
    public List<DocumentDetails> getListDocuments();

}
