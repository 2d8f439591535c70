/*
 * Resolves provider names to descriptors that bundle a VerbHandler class, its DataMap constructor,
 * its static APIPARAMETERS array and a CommandFactory. A single static ProviderDescriptorStore
 * reads the factory configuration node when this class is initialized. The public static methods
 * look a provider up in that store, and a failed lookup reports either an initialization failure
 * or an unknown provider. newVerbHandler builds a new handler on each call through the stored
 * constructor, while getCommandFactory returns the one factory instance held for that provider.
 */
package com.dalrotia.ocg.standard.access;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Factory class for Access tier.
 */
public final class AccessFactory {
    private static final Logger s_logger = LoggerFactory.getLogger(AccessFactory.class);

    /**
     * Create a VerbHandler.
     * 
     * @param provider
     *            The API provider name
     * @param configuration
     *            the configuration
     * @return The corresponding VerbHandler implementation
     */
    public static VerbHandler newVerbHandler(String provider, DataMap configuration) throws ApiException, TechnicalException {
        // Throws a TechnicalException before any reflection when the provider has no descriptor.
        ProviderDescriptor providerDescriptor = getProviderDescriptor(provider);

        try {
            return (VerbHandler) providerDescriptor.verbHandlerConstructor.newInstance(configuration); // Instantiate verb handler
        }
        catch (InstantiationException ex) {
            throw new TechnicalException(new Message(3, AccessErrors.INTERNAL_ERROR, "Unable to constuct instance of VerbHandler '" + providerDescriptor.verbHandlerClass.getName()
                + "'."), ex);
        }
        catch (IllegalAccessException ex) {
            throw new TechnicalException(new Message(3, AccessErrors.INTERNAL_ERROR, "Verb handler '" + providerDescriptor.verbHandlerClass.getName() + "' not accessible."), ex);
        }
        catch (IllegalArgumentException ex) {
            throw new TechnicalException(new Message(3, AccessErrors.INTERNAL_ERROR, "Constructor for VerbHandler '" + providerDescriptor.verbHandlerClass.getName()
                + "' not accepting DataMap."), ex);
        }
        catch (InvocationTargetException ex) {
            // An ApiException thrown by the handler's constructor is rethrown unwrapped, so
            // callers see the API error itself rather than the reflection wrapper.
            if (ex.getTargetException() instanceof ApiException)
                throw (ApiException) ex.getTargetException();
            else
                throw new TechnicalException(new Message(3, AccessErrors.INTERNAL_ERROR, "constructor failed for verb handler " + providerDescriptor.verbHandlerClass.getName()), ex);
        }

    }

    /**
     * Get the API parameters defined for the specified provider
     * 
     * @param provider
     *            The API provider name
     * @return the API parameters defined for the specified provider
     */
    public static String[] getVerbHandlerParameters(String provider) throws TechnicalException {
        // Unlike the other lookups, a missing provider is logged at info level and yields null
        // instead of an exception.
        try {
            ProviderDescriptor providerDescriptor = getProviderDescriptor(provider);
            return providerDescriptor.apiParameters;
        } catch (TechnicalException e) {
            s_logger.info(e.getMessage());
        }
        
        return null;
    }

    /**
     * Get the command factory registered for the specified provider
     * 
     * @param provider
     *            The API provider name
     * @return The corresponding CommandFactory
     * @throws TechnicalException
     *             the provider is unknown or was not initialized correctly
     */
    public static CommandFactory getCommandFactory(String provider) throws TechnicalException {
    	// May return null for a provider added through registerVerbHandler, or one whose
    	// configured command factory class could not be created, since its descriptor then holds
    	// no factory.
    	ProviderDescriptor providerDescriptor = getProviderDescriptor(provider); 
    	return providerDescriptor.commandFactory;
    }

    /**
     * A provider whose verb handler failed during configuration is in the failed set rather than
     * the map, so it gets INITIALIZATION_ERROR. Any other missing or null name gets
     * CONFIGURATION_ERROR. Both use message type 3.
     */
    private static ProviderDescriptor getProviderDescriptor(String provider) throws TechnicalException {
        ProviderDescriptor providerDescriptor = s_providerDescriptorStore.getProviderDescriptor(provider);
        if (providerDescriptor != null)
            return providerDescriptor;
        else if (s_providerDescriptorStore.isConfigurationKO(provider))
            throw new TechnicalException(new Message(3, AccessErrors.INITIALIZATION_ERROR, "Access layer for provider '" + provider +
                "' has not been initialized correctly. Check server log files."));
        else
            throw new TechnicalException(new Message(3, AccessErrors.CONFIGURATION_ERROR, "Provider '" + provider +
                "' is not known. Check server configuration and source code."));
    }

    /**
     * Built during class initialization. It must stay declared after s_logger, because the store's
     * constructor logs through s_logger and static fields are initialized in textual order.
     */
    private static ProviderDescriptorStore s_providerDescriptorStore = new ProviderDescriptorStore();

    /**
     * Register a VerbHandler implementation in the provider descriptor store.
     * 
     * @param key
     *            the provider name
     * @param verbHandlerClassName
     *            the VerbHandler implementation
     */
    public static void registerVerbHandler(String key, String verbHandlerClassName) {
        // Adds or replaces the descriptor for key at run time. A class that fails the checks in
        // initVerbHandler is only logged, the call then has no effect, and the failed set is not
        // updated.
        s_providerDescriptorStore.registerVerbHandler(key, verbHandlerClassName);
    }

    /**
     * Builds provider descriptors from the "com.dalrotia.ocg.standard.access.factory" configuration
     * node. It records providers whose verb handler failed, so lookups can report them differently
     * from unknown ones.
     */
    static class ProviderDescriptorStore {
        public static final String PROVIDER_TAG = "key";
        
        public static final String VERBHANDLER_TAG = "verb-handler";
        public static final String COMMAND_FACTORY_TAG = "command-factory";
        
        public static final String CLASS_TAG ="class";
        public static final String INTERFACE_TAG ="interface";
        public static final String SUB_TYPE_TAG ="subType";
        public static final String COMMAND_TAG ="command";

        /**
         * Maps a provider key to its ProviderDescriptor. Only providers with a usable verb handler
         * and exactly one command-factory node are stored here.
         */
        private HashMap m_providerDescriptorMap = new HashMap();

        /**
         * Read only by isConfigurationKO, to choose the INITIALIZATION_ERROR message over the
         * unknown-provider one.
         */
        private HashSet m_notInitOK = new HashSet();

        /**
         * Holds the factory built by the latest initDefaultCommandFactory call; the constructor
         * copies it into the descriptor immediately after that call.
         */
        private CommandFactoryImpl m_defaultCommandFactory;

        public ProviderDescriptorStore() {
            Configuration config = ConfigurationFactory.getConfiguration();
            String factoryPath = "com.dalrotia.ocg.standard.access.factory";

            // Without the factory node the map stays empty, and every lookup reports an unknown
            // provider.
            if (config.isValidNode(factoryPath)) {
                ConfigurationNode factory = config.getConfigurationNode(factoryPath);
                ArrayList providers = factory.getChildren("provider");

                // Presizes the map so that all providers fit under the default 0.75 load factor;
                // e.g. 6 providers give an initial capacity of 8.
                if (providers.size() > 0)
                    m_providerDescriptorMap = new HashMap(providers.size() * 4 / 3);

                for (int i = 0; i < providers.size(); i++) {
                    ConfigurationNode provider = (ConfigurationNode) providers.get(i);
                    String verbHandlerClassName = provider.getStringProperty(VERBHANDLER_TAG);
                    String key = provider.getStringProperty(PROVIDER_TAG);
                    ProviderDescriptor pd = initVerbHandler(key, verbHandlerClassName);

                    if (pd != null) {
                        ArrayList cmdFactoryList = provider.getChildren(COMMAND_FACTORY_TAG);

                        // A provider with zero or several command-factory nodes is neither stored
                        // nor marked as failed, so lookups report it as unknown.
                        if (cmdFactoryList.size() == 1) {
                            ConfigurationNode cmdFactory = (ConfigurationNode) cmdFactoryList.get(0);
                            HashMap cmdFactoryAttr = cmdFactory.getAttributes();

                            pd.commandFactoryClassName = (String) cmdFactoryAttr.get(CLASS_TAG);

                            // A class attribute selects a custom factory; otherwise the node's
                            // command children build a default factory. The descriptor is stored
                            // in both cases, even when the custom factory could not be created.
                            if (pd.commandFactoryClassName != null)
                            {
                                initCommandFactory(pd);
                            }
                            else
                            {
                                initDefaultCommandFactory(cmdFactory);
                                pd.commandFactory = m_defaultCommandFactory;
                            }
                            m_providerDescriptorMap.put(key, pd);
                        }
                    }
                    else
                        m_notInitOK.add(key);
                }
            }
        }

        /**
         * The descriptor registered here has no command factory.
         */
        public void registerVerbHandler(String key, String verbHandlerClassName) {
            ProviderDescriptor pd = initVerbHandler(key, verbHandlerClassName);

            if (pd != null) {
                m_providerDescriptorMap.put(key, pd);
            }
        }

        /**
         * Each call builds a new factory, so providers never share one. An entry whose interface
         * or class name is missing or cannot be loaded is logged and skipped. An entry without
         * subType is registered as the interface's default command. Always returns true.
         */
        private boolean initDefaultCommandFactory(ConfigurationNode commandFactoryNode)
        {
            CommandFactoryImpl cf = new CommandFactoryImpl();
            m_defaultCommandFactory = cf;
            ArrayList commands = commandFactoryNode.getChildren(COMMAND_TAG);

            for (int i = 0; i < commands.size(); i++)
            {
                ConfigurationNode command = (ConfigurationNode) commands.get(i);
                HashMap commandAttr = command.getAttributes();

                Class interfaceClass = getClassObject((String) commandAttr.get(INTERFACE_TAG));
                if (null != interfaceClass)
                {
                    Class implementationClass = getClassObject((String) commandAttr.get(CLASS_TAG));

                    if (null != implementationClass)
                    {
                        String subType = (String) commandAttr.get(SUB_TYPE_TAG);
                        if (null == subType)
                        {
                            s_logger.info("No SubType for interface " + interfaceClass + ", " + implementationClass
                                    + " on index '" + i + "'.");
                        }
                        cf.registerCommand(interfaceClass, implementationClass, subType);
                    }
                    else
                    {
                        s_logger.error("No interface specified for interface " + interfaceClass
                                + " on index '" + i + "'.");
                    }
                }
                else
                {
                    s_logger.error("No interface specified on index '" + i + "'.");
                }
            }
            return true;
        }

        /**
         * Returns null instead of throwing, so callers treat a missing name and an unloadable
         * class the same way.
         */
        private Class getClassObject(String name)
        {
            if (name == null) {
                s_logger.error("Class name is empty.");
                return null;
            }
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException ex) {
                s_logger.error("Unable to load class '" + name + "'", ex);
                return null;
            }
        }

        /**
         * Instantiates the configured class through its public no-argument constructor. On
         * failure, commandFactory stays null and false is returned.
         */
        private boolean initCommandFactory(ProviderDescriptor providerDescriptor)
        {
            Class clazz = getClassObject(providerDescriptor.commandFactoryClassName);
            if (clazz == null)
                return false;
            try
            {
                providerDescriptor.commandFactory = (CommandFactory) clazz.newInstance();
                return true;
            }
            catch (IllegalAccessException ex)
            {
                s_logger.error("Unable to access CommandFactory '" + providerDescriptor.commandFactoryClassName + "'", ex);
                return false;
            }
            catch (InstantiationException ex)
            {
                s_logger.error("Unable to create CommandFactory '" + providerDescriptor.commandFactoryClassName + "'", ex);
                return false;
            }
        }

        /**
         * Returns null, after logging, when the class cannot be loaded, lacks a public
         * APIPARAMETERS field readable as static, or lacks a public constructor taking a DataMap.
         * These checks let newVerbHandler and getVerbHandlerParameters rely on a complete
         * descriptor.
         */
        private ProviderDescriptor initVerbHandler(String provider, String className)
        {
            ProviderDescriptor vhd = new ProviderDescriptor();
            vhd.verbHandlerClassName = className;
            try {
                Class clazz = Class.forName(className);
                vhd = new ProviderDescriptor();
                vhd.verbHandlerClass = clazz;
            } catch (ClassNotFoundException cnfe) {
                s_logger.error("Unable to load class '" + className + "' for provider '" + provider + "'");
                return null;
            }
            try {
                Field apiParametersField = vhd.verbHandlerClass.getField("APIPARAMETERS");
                // Field.get with a null target works only for a static field; an instance field
                // throws the NullPointerException caught below.
                vhd.apiParameters = (String[]) apiParametersField.get(null);
            } catch (IllegalArgumentException ex) {
                s_logger.error("Field 'APIPARAMETERS' should be implemented in VerbHandler. ", ex);
                return null;
            } catch (IllegalAccessException ex) {
                s_logger.error("Field 'APIPARAMETERS' is not accessible.", ex);
                return null;
            } catch (NullPointerException ex) {
                s_logger.error("'APIPARAMETERS' should be static field for verb handler " + vhd.verbHandlerClass.getName(), ex);
                return null;
            } catch (NoSuchFieldException ex) {
                s_logger.warn("'APIPARAMETERS' not defined for verb handler '" + vhd.verbHandlerClass.getName() + "': " + ex.getMessage());
                return null;
            }
            try {
                vhd.verbHandlerConstructor = vhd.verbHandlerClass.getConstructor(new Class[] { DataMap.class });
            } catch (NoSuchMethodException ex) {
                s_logger.error("Constructor with DataMap not defined for verb handler '" + vhd.verbHandlerClass.getName() + "'", ex);
                return null;
            }
            return vhd;
        }

        /**
         * A null provider name yields null without touching the map.
         */
        public ProviderDescriptor getProviderDescriptor(String provider) {
            if (provider != null) {
                return (ProviderDescriptor) m_providerDescriptorMap.get(provider);
            }
            return null;
        }

        public boolean isConfigurationKO(String provider) {
            return m_notInitOK.contains(provider);
        }
    }

    /**
     * Plain holder filled by the store. verbHandlerConstructor takes a single DataMap argument,
     * and apiParameters is the handler's static APIPARAMETERS value.
     */
    static class ProviderDescriptor {
        String verbHandlerClassName;

        Class verbHandlerClass;

        Constructor verbHandlerConstructor;

        String[] apiParameters;

        String commandFactoryClassName;

        CommandFactory commandFactory;
    }
}
