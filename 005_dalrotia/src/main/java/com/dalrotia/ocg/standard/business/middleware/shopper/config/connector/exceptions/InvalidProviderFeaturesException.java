package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Instances of this class are used by the shopper framework to indicate
 * ProviderFeature lookup issues (on the connector configuration file).
 *
 * @see  InvalidConfigurationException
 */
public class InvalidProviderFeaturesException
    extends BaseException
{
    //~ Static constants ••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Serial universal identifier, used for serialisation.
     */
    private static final long serialVersionUID = 853344832746402522L;


    //~ Constructors •••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Creates an exception despites not being able to implement a
     * ProviderFeature class as indicated in configuration file.
     *
     * @param  systemID            identification of system on which is the
     *     problem raised
     * @param  className         impacted connector
     * @param  reason        reason of the problem
     */
    public InvalidProviderFeaturesException(String systemID, String className, String reason)
    {
        // The message is built by a static method because it must exist before the super call.
        // This class extends BaseException directly, so a catch of InvalidConfigurationException
        // does not catch it.
        super(build_message(systemID, className, reason));
    }


    /**
     * Creates an exception despites not being able to implement a
     * ProviderFeature class as indicated in configuration file.
     *
     * @param  systemID            identification of system on which is the
     *     problem raised
     * @param  className         impacted connector
     * @param  reason        reason of the problem
     * @param  cause         The root cause of this exception.
     */
    public InvalidProviderFeaturesException(String systemID, String className, String reason,
                                            Throwable cause)
    {
        // Same message as the three-argument form, with the underlying failure kept as the cause.
        super(build_message(systemID, className, reason), cause);
    }


    //~ Methods ••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Builds the reason string message.
     *
     * @param  systemID                System id for which connector is not well
     *     configured.
     * @param  className                 connector id non well configured for
     *     this system id.
     * @param  reason                      explicit message about the problem.
     *
     * @return  Message indicating that an invalid connector configuration has
     *     been discovered.
     */
    private static String build_message(String systemID, String className,
                                        String reason)
    {
        // Example: ("S1", "x.Y", "class not found") gives "Invalid provider features class 'x.Y'
        // for system 'S1': class not found". Null arguments print as "null".
        return "Invalid provider features class '" + className + "' for " +
               "system '" + systemID + "': " + reason;
    }
}
