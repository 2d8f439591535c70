package com.dalrotia.jcp.util.log;

/**
 * A source of loggers. The class named by the system property
 * {@link LoggerFactory#FACTORY_PROPERTY} replaces the default one.
 */
public interface LoggerFactoryInterface
{
    /**
     * @param name the logger name
     * @return the logger of that name
     */
    Logger getLogger(String name);

    /**
     * @param clazz the class whose name is the logger name
     * @return the logger of that class
     */
    Logger getLogger(Class clazz);
}
