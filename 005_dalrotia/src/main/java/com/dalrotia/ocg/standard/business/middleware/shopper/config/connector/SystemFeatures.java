package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.InvalidProviderFeaturesException;

/**
 * Object instantiating reserved {@link ProviderFeatures} of a given system.
 */
public class SystemFeatures
{
    /**
     * For logging purpose.
     */
    private static Logger s_logger =
        LoggerFactory.getLogger(ConnectorManager.class);

    /**
     * The ID of the GDS system.
     */
    private String m_systemID;

    /**
     * The qualified Java class name defining the
     * ProviderFeatures of the target GDS system.
     * This class must be known from framework context: elsewhere, related
     * instantiation will fail.
     */
    private String m_featuresClassName;


    //~ Constructors ••••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Creates an object instantiating reserved {@link ProviderFeatures} of a
     * given system..
     *
     * @param  systemID             Identification of respective system.
     * @param  featuresClassName    Fully qualified class name defining the
     *     respective {@link ProviderFeatures}.
     */
    SystemFeatures(String systemID, String featuresClassName)
    {
        // Both values are stored unchecked; a wrong class name surfaces only in
        // newProviderFeatures.
        m_systemID         = systemID;
        m_featuresClassName = featuresClassName;
    }


    //~ Methods •••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Instantiates a new ProviderFeatures.
     * Each call builds a new object (so it is not a singleton!).
     *
     * @return                                           new ProviderFeatures
     *
     * @throws  InvalidProviderFeaturesException   The configuration file does
     *     not contain valid information about a ServiceProvider.
     */
    public ProviderFeatures newProviderFeatures()
                     throws InvalidProviderFeaturesException
    {
        // The outer try exists so that each of the three translated failures below is logged once
        // before it is rethrown.
        try
        {
            try
            {
                Class                  cl = Class.forName(m_featuresClassName);

                // Class.newInstance passes on any exception thrown by the constructor as it is,
                // and a class that is not a ProviderFeatures fails the cast; neither case is
                // caught or logged here.
                return (ProviderFeatures) cl.newInstance();
            }
            catch (ClassNotFoundException e)
            {
                throw new InvalidProviderFeaturesException(m_systemID,
                              m_featuresClassName, "class not found", e);
            }
            catch (InstantiationException e)
            {
                throw new InvalidProviderFeaturesException(m_systemID,
                              m_featuresClassName,
                              "unable to instantiate the class", e);
            }
            catch (IllegalAccessException e)
            {
                throw new InvalidProviderFeaturesException(m_systemID,
                              m_featuresClassName,
                              "unable to access to the default constructor",
                              e);
            }
        }
        catch (InvalidProviderFeaturesException e)
        {
            if (s_logger.isErrorEnabled())
            {
                // The logger is created for ConnectorManager, so these entries appear under that
                // category, not under SystemFeatures.
                s_logger.error(e.getMessage(), e);
            }

            // propagate
            throw e;
        }
    }
}
