package com.dalrotia.jcp.util.security.permission;

import com.dalrotia.jcp.util.configuration.ConfigurationException;

import java.util.List;
import java.util.Map;

/**
 * Tells whether an action is permitted, and gives the data attached to a permission.
 */
public interface PermissionChecker
{
    /**
     * @param permissionName the name of the permission
     * @return true if the permission is granted
     * @throws NonExistentPermissionException if the permission is not defined
     * @throws PermissionProviderNotAvailableException if the permissions cannot be read
     * @throws ConfigurationException if the permission definition is not valid
     */
    boolean checkPermission(String permissionName)
            throws NonExistentPermissionException, PermissionProviderNotAvailableException, ConfigurationException;

    /**
     * @param permissionName the name of the permission
     * @param dataName the name of the data
     * @return the values of the data
     * @throws NonExistentPermissionException if the permission or the data is not defined
     * @throws PermissionProviderNotAvailableException if the permissions cannot be read
     * @throws ConfigurationException if the permission definition is not valid
     */
    List<String> getPermissionData(String permissionName, String dataName)
            throws NonExistentPermissionException, PermissionProviderNotAvailableException, ConfigurationException;

    /**
     * @param permissionName the name of the permission
     * @param dataNames the names of the data
     * @return the values of each data, by name
     * @throws NonExistentPermissionException if the permission or one of the data is not defined
     * @throws PermissionProviderNotAvailableException if the permissions cannot be read
     * @throws ConfigurationException if the permission definition is not valid
     */
    Map<String, List<String>> getPermissionDatas(String permissionName, String[] dataNames)
            throws NonExistentPermissionException, PermissionProviderNotAvailableException, ConfigurationException;
}
