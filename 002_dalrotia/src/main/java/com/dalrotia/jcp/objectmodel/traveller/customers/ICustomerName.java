package com.dalrotia.jcp.objectmodel.traveller.customers;

import java.io.Serializable;

/**
 * <code>ICustomerName</code> Generic interface for Customer Name : lastname, middlename, firstname,
 * title, suffix. In Amadeus, we can distinguish diferent name types, whether for infants or for
 * passenger.
 * <p>
 * <ul>
 * <li><code>NN1</code> : Name type for infant</li>
 * <li><code>NN2</code> : Name type for passenger</li>
 * <li><code>UN</code> : Undefined type</li>
 * </ul>
 * </p>
 * 
 */
public interface ICustomerName
    extends Serializable
{

    /**
     * Returns the lastName.
     * 
     * @return String
     */
    String getLastName();

    /**
     * Returns the middleName.
     * 
     * @return String
     */
    String getMiddleName();

    /**
     * Returns the firstName.
     * 
     * @return String
     */
    String getFirstName();

    /**
     * Returns the title.
     * 
     * @return String
     */
    String getTitle();

    /**
     * Returns the suffix.
     * 
     * @return String
     */
    String getSuffix();

    /**
     * Returns the nameType.
     * 
     * @return NameTypeEnum
     */
    NameTypeEnum getNameType();

    /**
     * Returns the isReferenceName.
     * 
     * @return boolean
     */
    boolean isReferenceName();

    /**
     * Returns the isDisplayedName.
     * 
     * @return boolean
     */
    boolean isDisplayedName();

    /**
     * @return Returns the isModified.
     */
    boolean isModified();

}
