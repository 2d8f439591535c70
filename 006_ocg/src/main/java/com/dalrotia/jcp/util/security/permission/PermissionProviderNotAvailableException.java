/*
 * Checked exception thrown by the permission checker when its configuration node is not defined at
 * all.
 */
package com.dalrotia.jcp.util.security.permission;

/**
 * Thrown when the permissions cannot be read from their provider.
 */
public class PermissionProviderNotAvailableException extends Exception
{
    /**
     * Fixed serial version, so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message the description of the fault
     */
    public PermissionProviderNotAvailableException(String message)
    {
        super(message);
    }
}
