package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector;

import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.CannotInstantiateException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Holds and manage the descriptor of a {@link Service} {@link
 * com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.provider.specifics.ServiceSpecifics
 * service pre-processor}:<ul>
 *   <li>the fully qualified class name of the pre-processor;</li>
 *   <li>whether it is to be applied on the first trip searches;</li>
 *   <li>whether it is to be applied on the subsequent trip searches.</li>
 * </ul>
 */
public class ServicePreProcessor
{
    /**
     * The fully qualified name of the pre-processor.
     */
    private String m_className;

    /**
     * If the pre-processor is to be applied on the <strong>first</strong> trip
     * search.
     */
    private boolean m_enabledOnFirst;

    /**
     * If the pre-processor is to be applied on the <strong>subsequent</strong>
     * trip searches.
     */
    private boolean m_enabledOnSubsequent;


    //~ Constructors •••••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Initializes a new instance of ServicePreProcessor.
     *
     * @param  className              The fully qualified class name of the
     *     pre-processor.
     * @param  enabledOnFirst         If the pre-processor is to be applied on
     *     the <strong>first</strong> trip search.
     * @param  enabledOnSubsequent    If the pre-processor is to be applied on
     *     the <strong>subsequent</strong> trip searches.
     */
    ServicePreProcessor(String className, boolean enabledOnFirst,
                        boolean enabledOnSubsequent)
    {
        // The class name is stored unchecked; a wrong name is reported only when create runs.
        m_className           = className;
        m_enabledOnFirst      = enabledOnFirst;
        m_enabledOnSubsequent = enabledOnSubsequent;
    }


    //~ Methods ••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * @param  service                       The service occurring this
     *     pre-processing.
     *
     * @return                               The new instance of the
     *     pre-processor.
     *
     * @throws  CannotInstantiateException   In case of access issue or wrong
     *     <tt>Service</tt> instance passed.
     *
     * @throws  Service.Descriptor.WrongClassException
     *     the <tt>Connector.Instance</tt> doesn't belong to the
     *     <tt>connector</tt> passed to this methode.
     */
    Service.PreProcessor create(Service.Descriptor service)
        throws CannotInstantiateException, Service.Descriptor.WrongClassException
    {
        // find the currently defined pre-processor class
        Class preprocessorClass;

        // Every call loads the class by name and builds a new instance; nothing is cached between
        // calls.
        try
        {
            // Class.forName resolves the name through the class loader of this class, so the
            // pre-processor must be visible to that loader.
            preprocessorClass = Class.forName(m_className);
        }
        catch (ClassNotFoundException e)
        {
            throw new CannotInstantiateException("pre-processor", m_className,
                          "class not found: please check your configuration file.", e);
        }

        // access to default constructor
        Constructor ctor;

        try
        {
            // getConstructor finds public constructors only, so a no-argument constructor that is
            // not public is reported here as missing.
            ctor = preprocessorClass.getConstructor();
        }
        catch (NoSuchMethodException e)
        {
            throw new CannotInstantiateException("pre-processor", m_className,
                          "missing default constructor(): please provide a valid constructor in your pre-processor.", e);
        }

        // instantiate object
        Object preprocessor;

        try
        {
            preprocessor = ctor.newInstance();
        }
        catch (IllegalAccessException e)
        {
            throw new CannotInstantiateException("pre-processor", m_className,
                          "the default constructor() is not accessible: please provide this constructor with 'public' modifier.", e);
        }
        catch (InvocationTargetException e)
        {
            // The cause is the exception thrown inside the constructor, unwrapped from
            // InvocationTargetException, so its stack trace points into the pre-processor code.
            throw new CannotInstantiateException("pre-processor", m_className,
                          "the default constructor() thrown an exception: check the cause exception below.",
                          e.getTargetException());
        }
        catch (InstantiationException e)
        {
            // Raised when the class is abstract or an interface.
            throw new CannotInstantiateException("pre-processor", m_className,
                          "the class cannot be instantiated: please check your adaptor is not abstract.", e);
        }

        // The service descriptor checks the new instance before the cast below;
        // WrongClassException can only come from this call.
        service.checkPreProcessorInstance(preprocessor);
        return (Service.PreProcessor) preprocessor;
    }
}
