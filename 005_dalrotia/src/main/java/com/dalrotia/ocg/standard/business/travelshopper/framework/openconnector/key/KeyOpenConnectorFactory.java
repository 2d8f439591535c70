/*
 * Creates an OpenConnector from a configuration key. A type and location already cached for the
 * key are tried first. Otherwise both are read from the configuration node at CONFIG_PATH plus the
 * key and passed to OpenConnectorFactory.create_trust, and they are cached only after that
 * creation succeeds. Cached entries are shared by all callers and are evicted when creating from
 * them fails.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.key;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.OpenConnector;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.OpenConnectorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.InvalidOpenConnectorType;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorCreationException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions.OpenConnectorNotFound;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class KeyOpenConnectorFactory
{

  private static final String CONFIG_PATH = "com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector";
  private static final String CFG_TYPE = "type";
  private static final String CFG_LOCATION = "location";

  public static final String connectorType = "Key";

  /**
   * Maps each key to its ConnectorConfiguration and is shared by all threads. The get at the top
   * and the put on success are separate calls, so two callers missing the same key can both read
   * the configuration, and the last put wins.
   */
  private static Map connectorConfigurations = Collections.synchronizedMap(new HashMap());

  public static OpenConnector create(String key)
      throws OpenConnectorCreationException
  {
    // check in cache
    ConnectorConfiguration cached = (ConnectorConfiguration) connectorConfigurations
        .get(key);
    if (cached != null)
    {
      ConnectorConfiguration cfg = cached;
      try
      {
        return OpenConnectorFactory.create_trust(cfg.type, cfg.location);
      }
      catch (InvalidOpenConnectorType e)
      {
        // Evicting the entry makes the next call for this key read the configuration again instead
        // of reusing a pair that no longer works.
        connectorConfigurations.remove(key);
        throw new OpenConnectorCreationException(connectorType, key,
            "Unexpected error: we cannot create the open connector anymore (type "
                + cfg.type + ", location " + cfg.location + ").", e);
      }
      catch (OpenConnectorCreationException e)
      {
        connectorConfigurations.remove(key);
        throw new OpenConnectorCreationException(connectorType, key,
            "Unexpected error: we cannot create the open connector anymore (type "
                + cfg.type + ", location " + cfg.location + ").", e);
      }
    }

    Configuration config = ConfigurationFactory.getConfiguration();
    // For example, key "foo" is looked up at CONFIG_PATH + ".foo".
    if (config.isValidNode(CONFIG_PATH + "." + key))
    {
      ConfigurationNode cNode = config
          .getConfigurationNode(CONFIG_PATH + "." + key);
      int type;
      String location;
      try
      {
        type = cNode.getIntProperty(CFG_TYPE);
        location = cNode.getStringProperty(CFG_LOCATION);
      }
      catch (Exception e)
      {
        // Any failure reading either property, such as a missing or non-integer type, is reported
        // as bad configuration and nothing is cached.
        throw new OpenConnectorCreationException(connectorType, key,
            "Bad configuration.", e);
      }
      // type 3 is the key open connector type itself
      if (type == 3)
        throw new OpenConnectorCreationException(connectorType, key,
            "Cannot reference a key open connector.");
      OpenConnector oc;
      try
      {
        // An OpenConnectorCreationException thrown here propagates unchanged and leaves the key
        // uncached.
        oc = OpenConnectorFactory.create_trust(type, location);
      }
      catch (InvalidOpenConnectorType e)
      {
        throw new OpenConnectorCreationException(connectorType, key,
            "Bad configuration: invalid open connector type.", e);
      }
      // if we arrive here, everything went OK
      connectorConfigurations.put(key, new ConnectorConfiguration(type,
          location));
      return oc;
    }

    // Reached only when the key is neither cached nor a valid configuration node.
    throw new OpenConnectorNotFound(connectorType, key);
  }

  /**
   * Holds the type and location read for one key, so later calls skip the configuration lookup.
   */
  private static class ConnectorConfiguration
  {
    public int type;
    public String location;

    public ConnectorConfiguration(int type, String location)
    {
      this.type = type;
      this.location = location;
    }
  }

}
