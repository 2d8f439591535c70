package com.dalrotia.ocg.standard.business.ranking.configuration;

/**
 * This class is related to {@link IConfiguration}.
 * The aim is to provide an abstract way to log messages from the Ranking services.
 * 
 * The way logging is implemented is not part of Ranking services, so clients provide implementations.
 */
public interface ILogger<T> {

    /**
     * Reports a log message.
     * 
     * @param emittingClass
     *            the class emitting the message
     * @param message
     *            a brief log message to be reported
     */
    void log(Class emittingClass, String message);

    /**
     * Reports debug log message like log.
     * 
     * @param emittingClass
     *            the class emitting the message
     * @param message
     *            a brief debug log message to be reported
     */
    void debug(Class emittingClass, String message);

    /**
     * To avoid useless operations which might be needed for debug log
     * Clients should return true only if they want debug messages to be reported to {@link ILogger#debug(Class, String)}
     * 
     * @return true if we can report debug messages to {@link #debug(Class, String)} implementations
     */
    boolean isDebugEnabled();

    /**
     * Convert the object in a displayable string.
     * <P>Could be used in logging messages
     * 
     * @param objectToRank
     *             the object which has to be converted to string.
     * @return a string representation of the object
     */
    String prettyPrint(T objectToRank);

    /**
     * Convert the criteria name in a displayable string.
     * <P>Could be used in logging messages
     * 
     * @param criteriaName
     *             the criteria name which has to be converted to string.
     * @return a string representation of criteria
     */
    String prettyPrintCriteria(String criteriaName);
}
