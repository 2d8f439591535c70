package com.dalrotia.ocg.standard.business.extensions;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * 
 * This class lods module extensions from property file.
 * 
 */
public class ExtensionModuleLoader
{
    /*
     * Configuration section read by loadExtensions without a node.
     */
    private String m_extensionModuleSection = ExtensibleModule.EXTENSION_MODULE_SECTION;


    /**
     * Default constructor
     */
    ExtensionModuleLoader ()
    {}


    /**
     * Creates a loader to a specific section.
     * 
     * @param sectionName name of the section.
     */
    ExtensionModuleLoader (String sectionName)
    {
        // A null section name keeps the default section.
        if (sectionName != null) {
            m_extensionModuleSection = sectionName;
        }
    }


    /**
     * Loads all The registered in the property file for the module.
     * 
     * @param module for the extensions.
     * @return true if extensions creation was successul.
     */
    public boolean loadExtensions (ExtensibleModule module)
    {
        Configuration config = ConfigurationFactory.getConfiguration();
        ConfigurationNode cnode = null;

        // A missing section leaves cnode null, which loads nothing and still returns true.
        if (config.isValidNode(m_extensionModuleSection)) {
            cnode = config.getConfigurationNode(m_extensionModuleSection);
        }

        return loadExtensions(module, cnode);
    }


    /**
     * Loads the extensions from the node properties.
     * 
     * @param module the module for the extensions.
     * @param properties the properties with the extensions definitions.
     * @return true if extensions creation was successful
     */
    public boolean loadExtensions (ExtensibleModule module,
            ConfigurationNode properties)
    {

        if (Log.isInfoEnabled(this)) {
            Log.info(this, "Loading extensionsions for: "
                    + module.getClass().getName());
        }

        if (null != properties) {
            // Each child node is one extension: its name is the extension name and its string
            // value the fully qualified class name.
            ArrayList extensions = properties.getChildren();

            for (int i = 0; i < extensions.size(); i++) {

                ConfigurationNode extensionNode = (ConfigurationNode) extensions
                        .get(i);
                try {
                    String extensionName = extensionNode.getName();
                    String className = extensionNode.getStringValue();

                    try {

                        Class extensionClass = Class.forName(className);
                        // The class needs an accessible no-argument constructor; the checked
                        // failures below are logged and the loop moves to the next entry.
                        Object extension = extensionClass.newInstance();

                        // Objects that do not implement ModuleExtension are logged and dropped.
                        if (extension instanceof ModuleExtension) {
                            // The module decides whether to accept the extension; a refusal is
                            // only logged.
                            if (!module.loadExtension(extensionName,
                                    (ModuleExtension) extension)) {

                                if (Log.isInfoEnabled(this)) {
                                    Log.info(this, "Didn't load extension: "
                                            + extensionName);
                                }
                            } else {

                                if (Log.isDebugEnabled(this)) {
                                    Log.debug(this, "Loaded extension: "
                                            + extensionName);
                                }
                            }
                        } else {
                            if (Log.isWarningEnabled(this)) {
                                Log.warning(this, "Object is not ModuleExtension: "
                                        + extensionName + " " + className);
                            }
                        }
                    } catch (ClassNotFoundException classEx) {
                        Log.error(this, "Unable to load extension: " + extensionName
                                + " " + className, classEx);
                    } catch (ClassCastException classCastEx) {
                        Log.error(this, "Unable to cast global list extension: "
                                + extensionName + " " + className, classCastEx);
                    } catch (IllegalAccessException accessEx) {
                        Log.error(this, "Not allowed to instantiate extension: "
                                + extensionName + " " + className, accessEx);
                    } catch (InstantiationException instantiationEx) {
                        Log.error(this, "Unable to instantiate extension: "
                                + extensionName + " " + className,
                                instantiationEx);
                    }

                } catch (ClassCastException classCastEx) {
                    // Raised while reading the node name or value, outside the inner try; the
                    // entry is skipped.
                    Log.error(this, "Unable to get extension name.", classCastEx);
                }
            }
        }
        // Always true, even when every extension failed, so callers cannot detect failures from
        // the result.
        return true;
    }


    /**
     * Returns a new loader for specific configuration section.
     * 
     * @param sectionName section name for loading.
     * @return the loader for the section.
     */
    public final static ExtensionModuleLoader getLoader (String sectionName)
    {
        // A new loader each call; a null name falls back to the default section.
        return new ExtensionModuleLoader(sectionName);
    }
}
