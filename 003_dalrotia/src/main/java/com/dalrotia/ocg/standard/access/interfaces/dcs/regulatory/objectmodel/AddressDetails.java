/*
 * Read-only postal address with a type, street, city, state or region, country and zip code, all
 * as strings.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

public interface AddressDetails {
    
    public String getAddressType();

    public String getNumberAndStreet();

    public String getCity();

    public String getStateOrRegion();

    public String getCountry();

    public String getZipCode();

}
