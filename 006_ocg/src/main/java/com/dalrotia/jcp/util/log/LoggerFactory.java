/*
 * Gives out the project's loggers, choosing on each call between a plug-in factory and a built-in
 * one. Both getLogger methods call getFactory, which reads the system property. The factory it
 * names is created by reflection through its no-argument constructor and cached together with that
 * name. It is created again only when the property changes. When the property is unset or empty,
 * the caller gets a new JdkLogger that maps the five levels onto java.util.logging levels.
 */
package com.dalrotia.jcp.util.log;

import java.util.logging.Level;

/**
 * Gives out the project's loggers. By default they write through java.util.logging; the system
 * property {@link #FACTORY_PROPERTY} may name a {@link LoggerFactoryInterface} class to use
 * instead. The property is read on every call, so it can be set after start-up.
 */
public final class LoggerFactory
{
    /** System property naming the LoggerFactoryInterface implementation to use. */
    public static final String FACTORY_PROPERTY = "LoggerFactoryImpl";

    /** The factory named by the property, and the name it was created from. */
    private static LoggerFactoryInterface s_factory;
    /**
     * Set only after the factory was built, so s_factory always matches this name; both are read
     * and written only inside the synchronized getFactory.
     */
    private static String s_factoryName;

    private LoggerFactory()
    {
    }

    /**
     * @param clazz the class whose name is the logger name
     * @return the logger of that class
     */
    public static Logger getLogger(Class clazz)
    {
        LoggerFactoryInterface factory = getFactory();
        // A null factory means the property is unset or empty, so the built-in adapter is used;
        // each call wraps the named java.util.logging logger in a new JdkLogger.
        return factory != null ? factory.getLogger(clazz) : new JdkLogger(clazz.getName());
    }

    /**
     * @param name the logger name
     * @return the logger of that name
     */
    public static Logger getLogger(String name)
    {
        LoggerFactoryInterface factory = getFactory();
        return factory != null ? factory.getLogger(name) : new JdkLogger(name);
    }

    /**
     * @return the factory named by the system property, null when none is set
     */
    private static synchronized LoggerFactoryInterface getFactory()
    {
        // Read on every call rather than once, so a property set or changed later is picked up at
        // the next getLogger call.
        String name = System.getProperty(FACTORY_PROPERTY);
        if (name == null || name.length() == 0)
        {
            return null;
        }
        // Reflection runs only when the name differs from the cached one; repeated calls with the
        // same property reuse the same factory instance.
        if (!name.equals(s_factoryName))
        {
            try
            {
                // The class needs an accessible no-argument constructor; otherwise the reflective
                // failure becomes the IllegalStateException below. A class that does not implement
                // LoggerFactoryInterface fails the cast with a ClassCastException, which is not
                // wrapped.
                s_factory = (LoggerFactoryInterface) Class.forName(name).getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException("Cannot create logger factory " + name, e);
            }
            // Reached only after a successful creation, so a failed attempt leaves the old name in
            // place and the next call tries again.
            s_factoryName = name;
        }
        return s_factory;
    }

    /**
     * Logger writing through java.util.logging: trace is FINER, debug FINE, info INFO, warn
     * WARNING and error SEVERE.
     */
    private static final class JdkLogger implements Logger
    {
        private final java.util.logging.Logger m_logger;

        JdkLogger(String name)
        {
            m_logger = java.util.logging.Logger.getLogger(name);
        }

        public boolean isTraceEnabled()
        {
            // isLoggable checks the logger's effective level, which may be inherited from its
            // parent loggers.
            return m_logger.isLoggable(Level.FINER);
        }

        public boolean isDebugEnabled()
        {
            return m_logger.isLoggable(Level.FINE);
        }

        public boolean isInfoEnabled()
        {
            return m_logger.isLoggable(Level.INFO);
        }

        public boolean isWarnEnabled()
        {
            return m_logger.isLoggable(Level.WARNING);
        }

        public boolean isErrorEnabled()
        {
            return m_logger.isLoggable(Level.SEVERE);
        }

        public void trace(String message)
        {
            m_logger.log(Level.FINER, message);
        }

        public void debug(String message)
        {
            m_logger.log(Level.FINE, message);
        }

        public void debug(String message, Throwable t)
        {
            m_logger.log(Level.FINE, message, t);
        }

        public void info(String message)
        {
            m_logger.log(Level.INFO, message);
        }

        public void info(String message, Throwable t)
        {
            m_logger.log(Level.INFO, message, t);
        }

        public void warn(String message)
        {
            m_logger.log(Level.WARNING, message);
        }

        public void warn(String message, Throwable t)
        {
            m_logger.log(Level.WARNING, message, t);
        }

        public void error(String message)
        {
            m_logger.log(Level.SEVERE, message);
        }

        public void error(String message, Throwable t)
        {
            m_logger.log(Level.SEVERE, message, t);
        }

        public void error(String message, String category, int code, int subCode)
        {
            // The category and the codes go into a prefix, so category "DB", code 12 and sub code
            // 3 give "[DB 12/3] " followed by the message.
            m_logger.log(Level.SEVERE, "[" + category + " " + code + "/" + subCode + "] " + message);
        }
    }
}
