package com.dalrotia.jcp.objectmodel.traveller.contacts;

/**
 * Defines the permissions the current office has for a given {@link ContactInformation}
 * 
 * One office must have one ContactPermission to define the permission of the creating
 * office
 */
public class ContactPermission {
    
    /**
     * The id of the office
     */
    private String m_officeId;
    /**
     * The permission set
     */
    private String m_permission;
    /**
     * Whether this office is the owner
     */
    private boolean m_isOwner;
    
    /**
     * @param officeId the office id
     * @param permission the permission
     */
    public ContactPermission(String officeId, String permission) {
        // Defaults to a non-owner entry. Use the three-argument constructor for the owning office.
        this(officeId, permission, false);
    }
    
    /**
     * @param officeId the office id
     * @param permission the permission
     * @param isOwner is the office owning the contact
     */
    public ContactPermission(String officeId, String permission, boolean isOwner) {
        // All fields are set only here and there are no setters, so an instance never changes.
        // permission is free text, not a ContactPermissionEnum.
        m_officeId = officeId;
        m_permission = permission;
        m_isOwner = isOwner;
    }
    
    /**
     * <p>Getter of officeId</p>
     *
     * @return the officeId
     */
    public String getOfficeId() {
        return m_officeId;
    }

    /**
     * <p>Getter of permission</p>
     *
     * @return the permission
     */
    public String getPermission() {
        return m_permission;
    }

    /**
     * <p>Getter of isOwner</p>
     *
     * @return the isOwner
     */
    public boolean isOwner() {
        return m_isOwner;
    }
}
