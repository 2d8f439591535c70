/*
 * Loads, once, the class names of the synchronous and asynchronous processors from the
 * configuration node read in load() and keeps them as Class objects in a singleton. The static
 * accessors then build a new processor instance on each call, or return null when no class is
 * available. The synchronous property is always read, while the asynchronous one is optional. A
 * class that cannot be found, or that does not implement the matching interface, leaves its field
 * null, and the problem is only logged.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationException;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public class ProcessorFactory
{
    /**
     * Static fields are initialized in textual order, and load() logs while the singleton is being
     * built, so this logger must stay declared above the singleton or it would still be null
     * there.
     */
    private static Logger s_logger = LoggerFactory.getLogger(ProcessorFactory.class);
    
    private ProcessorFactory()
    {
        load();
    }

    /**
     * Built during class initialization, so the configuration is read a single time and later
     * changes are not seen.
     */
    private static ProcessorFactory singleton = new ProcessorFactory();
    
    private void load()
    {
        Configuration config = ConfigurationFactory.getConfiguration();
        
        String path = "com.dalrotia.ocg.standard.business.travelshopper.process";
        
        if (config.isValidNode(path))
        {
            try
            {
                ConfigurationNode node = config.getConfigurationNode(path);
                
                String className = node.getStringProperty("synchronous");
                // If this class is not found, the ClassNotFoundException jumps straight to the
                // catch below, so the asynchronous block never runs and both fields stay null.
                synchronousProcessor = Class.forName(className);
                // A class that loads but does not implement SynchronousProcessor is discarded,
                // which makes newSynchronousProcessor return null.
                if (!SynchronousProcessor.class.isAssignableFrom(synchronousProcessor))
                {
                    synchronousProcessor = null;
                    if (s_logger.isErrorEnabled())
                    {
                        s_logger.error("Synchronous process class '" + className + "' specified in the TravelShopper's configuration is invalid: it must implement the SynchronousProcessor interface !");
                    }
                }

                // The asynchronous processor is optional, so its absence is logged at info level
                // rather than as an error.
                if (node.isPropertySet("asynchronous"))
                {
                    className = node.getStringProperty("asynchronous");
                    asynchronousProcessor = Class.forName(className);
                    if (!AsynchronousProcessor.class.isAssignableFrom(asynchronousProcessor))
                    {
                        asynchronousProcessor = null;
                        if (s_logger.isErrorEnabled())
                        {
                            s_logger.error("Asynchronous process class '" + className + "' specified in the TravelShopper's configuration is invalid: it must implement the AsynchronousProcessor interface !");
                        }
                    }
                }
                else
                {
                    asynchronousProcessor = null;
                    if (s_logger.isInfoEnabled())
                    {
                        s_logger.info("No asynchronous processor specified in the configuration.");
                    }
                }
            }
            catch (ConfigurationException e)
            {
                if (s_logger.isErrorEnabled())
                {
                    s_logger.error("Configuration of TravelShopper processors is invalid.", e);
                }
            }
            catch (ClassNotFoundException e)
            {
                if (s_logger.isErrorEnabled())
                {
                    s_logger.error("Processor class specified in the TravelShopper's configuration is invalid.", e);
                }
            }
        }
        else
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("Configuration section '" + path + "' is missing.");
            }
        }
    }

    /**
     * These initializers run before the constructor body calls load(), so a value set by load() is
     * not overwritten; null means no processor is available.
     */
    private Class synchronousProcessor = null;
    private Class asynchronousProcessor = null;

    public static boolean hasAsynchronousProcessor()
    {
        return singleton.asynchronousProcessor != null;
    }
    
    public static SynchronousProcessor newSynchronousProcessor()
    {
        try
        {
            // Each call creates a fresh instance through the class's no-argument constructor, and
            // the cast cannot fail because load() keeps only classes implementing
            // SynchronousProcessor.
            return singleton.synchronousProcessor != null ? (SynchronousProcessor) singleton.synchronousProcessor.newInstance() : null;
        }
        catch (InstantiationException e)
        {
            s_logger.error("Unable to instantiate the synchronous processor. Please check your TravelShopper configuration.", e);
            return null;
        }
        catch (IllegalAccessException e)
        {
            s_logger.error("Unable to instantiate the synchronous processor. Please check your TravelShopper configuration.", e);
            return null;
        }
    }
    
    public static AsynchronousProcessor newAsynchronousProcessor()
    {
        try
        {
            // Returns null both when no asynchronous class is configured and when instantiation
            // fails, so callers must check for null even after hasAsynchronousProcessor().
            return singleton.asynchronousProcessor != null ? (AsynchronousProcessor) singleton.asynchronousProcessor.newInstance() : null;
        }
        catch (InstantiationException e)
        {
            s_logger.error("Unable to instantiate the asynchronous processor. Please check your TravelShopper configuration.", e);
            return null;
        }
        catch (IllegalAccessException e)
        {
            s_logger.error("Unable to instantiate the asynchronous processor. Please check your TravelShopper configuration.", e);
            return null;
        }
    }
}
