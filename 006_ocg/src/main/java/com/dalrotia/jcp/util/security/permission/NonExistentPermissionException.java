/*
 * Checked exception thrown by the permission checker when a permission name, or a data name within
 * a permission, has no matching configuration entry.
 */
package com.dalrotia.jcp.util.security.permission;

/**
 * Thrown when a permission, or a data of a permission, is not defined in the configuration.
 */
public class NonExistentPermissionException extends Exception
{
    /**
     * Fixed serial version, so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message the description of the fault
     */
    public NonExistentPermissionException(String message)
    {
        super(message);
    }
}
