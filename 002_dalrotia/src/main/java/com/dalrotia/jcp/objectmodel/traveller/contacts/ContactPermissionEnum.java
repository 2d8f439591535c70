package com.dalrotia.jcp.objectmodel.traveller.contacts;

/**
 * Used for the contact-wide setting in ContactInformation.setGlobalPermission.
 */
public enum ContactPermissionEnum {
    
    /**
     * The access to the contact is restricted and output will be disabled
     */
    RESTRICTED,
    
    /**
     * The contact is readonly
     */
    READ_ONLY,
    
    /**
     * The contact is read /write
     */
    READ_WRITE;
    
}
