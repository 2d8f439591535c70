package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * To manage the instanciation of either synchronous or asynchronous processor managers.
 * This class provides a mapping between a shopper ID and the corresponding "real"
 * processor classes. This is configured in the system configuration.
 * 
 */
public class ProcessorFactory
{
    /**
     * The class logger
     */
    private static Logger s_logger = LoggerFactory.getLogger(ProcessorFactory.class);

    /**
     * To Load the processor configuration and create a new processor factory.
     * 
     * @param shopperID The shopper ID for which processor configuration must be retrieved
     */
    private ProcessorFactory(String shopperID) {
        this.load(shopperID);
    }
    
    /**
     * One factory is cached per shopper ID and reused afterwards. Configuration changes made after
     * the first get for an ID are therefore not picked up.
     */
    private static Map instances = new HashMap();
    
    /**
     * To get a processor factory corresponding to the give shopperID
     * 
     * @param shopperID
     * @return ProcessorFactory
     */
    public static synchronized ProcessorFactory get(String shopperID){
        // A factory whose load failed is cached too. Later calls get the same factory with no
        // processors, and the load is not retried.
        ProcessorFactory factory = (ProcessorFactory)instances.get(shopperID);
        if (factory==null){
            factory = new ProcessorFactory(shopperID);
            instances.put(shopperID, factory);
        }
        return factory;
    }

    /**
     * To load the processor configuration.
     * 
     * @param shopperID The shopper ID for which processor configuration must be retrieved
     */
    private void load(String shopperID) {
        Configuration config = ConfigurationFactory.getConfiguration();

        // When the section is missing, both processor classes stay null: hasAsynchronousProcessor
        // returns false and both new*Processor methods return null.
        if (!config.isValidNode(Config.CONFIGURATION_PATH)) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error("Configuration section '" + Config.CONFIGURATION_PATH + "' is missing.");
            }
            return;
        }
        ConfigurationNode shopper = null;
        ConfigurationNode root = config.getConfigurationNode(Config.CONFIGURATION_PATH);
        for (Iterator it = root.getChildren(Config.SHOPPER).iterator(); it.hasNext();) {
            ConfigurationNode child = (ConfigurationNode) it.next();
            // Matches on the "id" attribute. The first matching shopper wins and later duplicates
            // are ignored.
            if (shopperID.equals(child.getAttributes().get(Config.Shopper.ID))) {
                shopper = child;
                break;
            }
        }
        if (shopper == null) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error("Shopper ID '"+shopperID+"' is not configured. Check configuration section '"+Config.CONFIGURATION_PATH+"'.");
            }
            return;
        }
        String className;
        // Only the first "synchronous" child is used; any further ones are ignored.
        ArrayList list = shopper.getChildren(Config.Shopper.SYNCHRONOUS_PROCESSOR);
        if (!list.isEmpty()) {
            // There is a synchronous processor configured
            this.synchronousProcessorNode = (ConfigurationNode) list.get(0);
            className = this.synchronousProcessorNode.getAttributes().get(Config.Shopper.Processor.CLASS);
            try {
                // If forName throws, the field stays null, so an unknown class behaves the same as
                // no configured processor.
                this.synchronousProcessorClass = Class.forName(className);
                // Rejects classes that load but don't implement the interface, so
                // newSynchronousProcessor can cast without a check.
                if (!SynchronousProcessor.class.isAssignableFrom(this.synchronousProcessorClass)) {
                    // Problem: not a valid class
                    this.synchronousProcessorClass = null;
                    if (s_logger.isErrorEnabled()) {
                        s_logger.error("Synchronous process class '" + className + "' specified in the configuration for shopper ID '" + shopperID
                            + "' is invalid: it must implement the SynchronousProcessor interface !");
                    }
                }
            } catch (ClassNotFoundException e) {
                // Problem: not a valid class
                if (s_logger.isErrorEnabled()) {
                    s_logger.error("Synchronous process class '" + className + "' specified in the configuration for shopper ID '" + shopperID + "' is invalid: class not found !");
                }
            }
        }
        // The asynchronous entry is read the same way and independently, so either processor may
        // be configured without the other.
        list = shopper.getChildren(Config.Shopper.ASYNCHRONOUS_PROCESSOR);
        if (!list.isEmpty()) {
            // There is an asynchronous processor configured
            this.asynchronousProcessorNode = (ConfigurationNode) list.get(0);
            className = this.asynchronousProcessorNode.getAttributes().get(Config.Shopper.Processor.CLASS);
            try {
                this.asynchronousProcessorClass = Class.forName(className);
                if (!AsynchronousProcessor.class.isAssignableFrom(this.asynchronousProcessorClass)) {
                    // Problem: not a valid class
                    this.asynchronousProcessorClass = null;
                    if (s_logger.isErrorEnabled()) {
                        s_logger.error("Asynchronous process class '" + className + "' specified in the configuration for shopper ID '" + shopperID
                            + "' is invalid: it must implement the AsynchronousProcessor interface !");
                    }
                }
            } catch (ClassNotFoundException e) {
                // Problem: not a valid class
                if (s_logger.isErrorEnabled()) {
                    s_logger.error("Asynchronous process class '" + className + "' specified in the configuration for shopper ID '" + shopperID + "' is invalid: class not found !");
                }
            }
        }
    }

    /*
     * The synchronous and asynchronous processor informations
     */
    private Class synchronousProcessorClass = null;
    /**
     * The configuration node is kept so that every new instance gets init called with it.
     */
    private ConfigurationNode synchronousProcessorNode = null;
    private Class asynchronousProcessorClass = null;
    private ConfigurationNode asynchronousProcessorNode = null;

    /**
     * To get the information about the asynchronous processor availability.
     * 
     * @return <code>true</code> if the asynchronous processor has been configured, <code>false</code> when no asynchronous processor has been configured.
     */
    public boolean hasAsynchronousProcessor() {
        // Only checks that the class was configured. Instantiation can still fail later, in which
        // case newAsynchronousProcessor returns null.
        return this.asynchronousProcessorClass != null;
    }

    /**
     * To get a new instance of the configured synchronous processor managers.
     * 
     * @return A new <code>SynchronousProcessor</code> instance when one has been configured, <code>null</code> by default.
     */
    public SynchronousProcessor newSynchronousProcessor() {
        if (this.synchronousProcessorClass == null) {
            // no synchronous processor
            return null;
        }
        try {
            // Each call creates a fresh instance through the no-argument constructor, so the class
            // needs an accessible one.
            SynchronousProcessor processor = (SynchronousProcessor) this.synchronousProcessorClass.newInstance();
            processor.init(this.synchronousProcessorNode);
            return processor;
        } catch (InstantiationException e) {
            // Unable to instantiate
            s_logger.error("Unable to instantiate the synchronous processor class '" + this.synchronousProcessorClass.getName() + "'. Please check it is not abstract.", e);
            // Instantiation failures are logged and return null, the same result as an
            // unconfigured processor.
            return null;
        } catch (IllegalAccessException e) {
            // Unable to instantiate
            s_logger.error("Unable to instantiate the synchronous processor class '" + this.synchronousProcessorClass.getName() + "'. Please check it is visible (public).", e);
            return null;
        }
    }

    /**
     * To get a new instance of the configured asynchronous processor managers.
     * 
     * @return A new <code>AsynchronousProcessor</code> instance when one has been configured, <code>null</code> by default.
     */
    public AsynchronousProcessor newAsynchronousProcessor() {
        if (this.asynchronousProcessorClass == null) {
            // no asynchronous processor
            return null;
        }
        try {
            // Follows the same rules as the synchronous case: a new instance per call, init with
            // the stored node, and null on failure.
            AsynchronousProcessor processor = (AsynchronousProcessor) this.asynchronousProcessorClass.newInstance();
            processor.init(this.asynchronousProcessorNode);
            return processor;
        } catch (InstantiationException e) {
            // Unable to instantiate
            s_logger.error("Unable to instantiate the asynchronous processor class '" + this.asynchronousProcessorClass.getName() + "'. Please check it is not abstract.", e);
            return null;
        } catch (IllegalAccessException e) {
            // Unable to instantiate
            s_logger.error("Unable to instantiate the asynchronous processor class '" + this.asynchronousProcessorClass.getName() + "'. Please check it is visible (public).", e);
            return null;
        }
    }

    /**
     * Processor factory configuration keywords
     * 
     */
    private interface Config
    {
        static interface Shopper
        {

            static interface Processor
            {
                final static String CLASS = "class";
            }

            final static String ID = "id";
            final static String SYNCHRONOUS_PROCESSOR = "synchronous";
            final static String ASYNCHRONOUS_PROCESSOR = "asynchronous";

        }

        /**
         * Expected layout: "shopper" children with an "id" attribute, each holding optional
         * "synchronous" and "asynchronous" children that have a "class" attribute.
         */
        final static String CONFIGURATION_PATH = "com.dalrotia.ocg.standard.business.middleware.shopper.process";

        final static String SHOPPER = "shopper";
    }

}
