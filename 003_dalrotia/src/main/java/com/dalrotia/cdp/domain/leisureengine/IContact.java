/*
 * Declares the contract for a serializable contact record: title and names, and a postal address
 * split into street number, two address lines, city, zip and country. It also covers two phones, a
 * mobile phone, fax, email and a customer code. Every property is a plain String getter and setter
 * pair, so the contract itself places no rule on values. Extending Serializable requires
 * implementations to keep their state serializable.
 */
package com.dalrotia.cdp.domain.leisureengine;

import java.io.Serializable;

public interface  IContact extends Serializable{
	public abstract String getAddress1();
	public abstract void setAddress1(String address1);
	public abstract String getAddress2();
	public abstract void setAddress2(String address2);
	public abstract String getCity();
	public abstract void setCity(String city);
	public abstract String getCountry();
	public abstract void setCountry(String country);
	public abstract String getCustomerCode();
	public abstract void setCustomerCode(String customerCode);
	public abstract String getEmail();
	public abstract void setEmail(String email);
	public abstract String getFax();
	public abstract void setFax(String fax);
	public abstract String getFirstName();
	public abstract void setFirstName(String firstName);
	public abstract String getLastName();
	public abstract void setLastName(String lastName);
	public abstract String getPhone1();
	public abstract void setPhone1(String phone1);
	public abstract String getPhone2();
	public abstract void setPhone2(String phone2);
	public abstract String getStreetNumber();
	public abstract void setStreetNumber(String street_number);
	public abstract String getTitle();
	public abstract void setTitle(String title);
	public abstract String getZip();
	public abstract void setZip(String zip);
	public String getMobilePhone1();
	public void setMobilePhone1(String mobile_phone_1);
	
}
