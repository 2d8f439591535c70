/*
 * Travel document details: type and number, the holder's names, country, country and place of
 * issue, and issue and expiry dates.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

import java.util.Date;

public interface DocumentDetails {

    public String getDocumentType();

    public String getDocumentNumber();

    public String getPassengerSurname();

    public String getPassengerFirstName();

    public String getPassengerMiddleName();

    public String getCountry();

    public String getCountryOfIssue();

    public String getPlaceOfIssue();

    public Date getIssueDate();

    public Date getExpiryDate();
}
