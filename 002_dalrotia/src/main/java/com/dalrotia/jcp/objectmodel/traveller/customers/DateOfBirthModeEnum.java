package com.dalrotia.jcp.objectmodel.traveller.customers;

/**
 * <code>DateOfBirthModeEnum</code> is used to specify the way a DOB should be returned :
 * <ul>
 * <li><code>DOB</code> : It will be returned as a <code>java.util.Date</code></li>
 * <li><code>ID</code> : It will be returned as specified in Amadeus, e.g. : 02DEC80</li>
 * </ul>
 * 
 */
public enum DateOfBirthModeEnum
{

    /**
     * Chooses how a date of birth is returned; CustomerIdentity itself always holds a Date.
     */
    DOB, ID;

}
