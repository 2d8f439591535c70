package com.dalrotia.jcp.objectmodel.traveller.customers;

/**
 * <code>ICustomerInformation</code> gives access to the identity data of a customer.
 * 
 */
public interface ICustomerInformation
{

    /**
     * Returns the id.
     * 
     * @return String
     */
    String getId();

    /**
     * Returns the infant.
     * 
     * @return CustomerIdentity
     */
    CustomerIdentity getInfant();

    /**
     * Returns the passenger.
     * 
     * @return CustomerIdentity
     */
    CustomerIdentity getPassenger();

    /**
     * Returns the nameRemark.
     * 
     * @return String
     */
    String getNameRemark();

}
