/*
 * Reads permissions and their data from the shared configuration each time it is asked, through
 * one stateless checker. Every public method first finds the permission node by scanning the
 * children of the permission configuration node. A missing root node yields
 * PermissionProviderNotAvailableException, and a missing permission yields
 * NonExistentPermissionException. Data values are then found by scanning that permission's data
 * children and splitting their text on commas. Because nothing is cached, a reloaded configuration
 * is seen at the next call.
 */
package com.dalrotia.jcp.util.security.permission;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationException;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives the permission checker. The permissions are read from the configuration node
 * com.dalrotia.jcp.util.security.permission, one child a permission:
 * <pre>
 * &lt;permission name="ISSUE_TICKET" granted="true"&gt;
 *   &lt;data name="OFFICES"&gt;NCE1A0950,LON1A0955&lt;/data&gt;
 * &lt;/permission&gt;
 * </pre>
 * The values of a data are comma separated.
 */
public final class PermissionCheckerFactory
{
    private static final String CONFIGURATION_NODE = "com.dalrotia.jcp.util.security.permission";

    /**
     * The checker keeps no state, so one instance is shared by all callers and threads.
     */
    private static final PermissionChecker s_checker = new ConfigurationPermissionChecker();

    private PermissionCheckerFactory()
    {
    }

    /**
     * @return the permission checker
     */
    public static PermissionChecker getCheckerInstance()
    {
        return s_checker;
    }

    /**
     * Reads the permissions from the configuration at each call.
     */
    private static final class ConfigurationPermissionChecker implements PermissionChecker
    {
        public boolean checkPermission(String permissionName)
                throws NonExistentPermissionException, PermissionProviderNotAvailableException, ConfigurationException
        {
            // The granted flag is read from the permission node found by name; an absent
            // permission throws instead of returning false.
            return getPermission(permissionName).getBooleanProperty("granted");
        }

        public List<String> getPermissionData(String permissionName, String dataName)
                throws NonExistentPermissionException, PermissionProviderNotAvailableException, ConfigurationException
        {
            return getData(getPermission(permissionName), permissionName, dataName);
        }

        public Map<String, List<String>> getPermissionDatas(String permissionName, String[] dataNames)
                throws NonExistentPermissionException, PermissionProviderNotAvailableException, ConfigurationException
        {
            ConfigurationNode permission = getPermission(permissionName);
            // A LinkedHashMap keeps the results in the order of dataNames. A name given twice
            // yields one key holding the same values.
            Map<String, List<String>> datas = new LinkedHashMap<String, List<String>>();
            for (int i = 0; i < dataNames.length; i++)
            {
                // The first undefined data name throws, so no partial map is ever returned.
                datas.put(dataNames[i], getData(permission, permissionName, dataNames[i]));
            }
            return datas;
        }

        private static ConfigurationNode getPermission(String permissionName)
                throws NonExistentPermissionException, PermissionProviderNotAvailableException
        {
            Configuration configuration = ConfigurationFactory.getConfiguration();
            // A missing root node is reported as an unavailable provider, not as an undefined
            // permission, so callers can tell the two cases apart.
            if (!configuration.isValidNode(CONFIGURATION_NODE))
            {
                throw new PermissionProviderNotAvailableException("No permission configured under " + CONFIGURATION_NODE);
            }
            ArrayList<ConfigurationNode> permissions = configuration.getConfigurationNode(CONFIGURATION_NODE)
                    .getChildren("permission");
            for (int i = 0; i < permissions.size(); i++)
            {
                // The first permission with a matching name wins, and later duplicates are
                // ignored. A null permissionName throws a NullPointerException here.
                if (permissionName.equals(permissions.get(i).getStringProperty("name")))
                {
                    return permissions.get(i);
                }
            }
            throw new NonExistentPermissionException("Permission " + permissionName + " is not defined");
        }

        private static List<String> getData(ConfigurationNode permission, String permissionName, String dataName)
                throws NonExistentPermissionException
        {
            ArrayList<ConfigurationNode> datas = permission.getChildren("data");
            for (int i = 0; i < datas.size(); i++)
            {
                if (dataName.equals(datas.get(i).getStringProperty("name")))
                {
                    String values = datas.get(i).getStringValue();
                    // Blank or absent text gives an empty list. Otherwise, for example, "
                    // NCE1A0950 , LON1A0955 " gives [NCE1A0950, LON1A0955]; "a,,b" keeps an empty
                    // middle value, while a trailing comma in "a," is dropped by split, giving
                    // [a]. The list is new on each call.
                    return values == null || values.trim().length() == 0 ? new ArrayList<String>()
                            : new ArrayList<String>(Arrays.asList(values.trim().split("\\s*,\\s*")));
                }
            }
            // The message names both the data and the permission, so the missing entry can be
            // found in the configuration.
            throw new NonExistentPermissionException("Data " + dataName + " of permission " + permissionName
                    + " is not defined");
        }
    }
}
