package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * Handles Logger, and the logging the informations.
 * 
 */
public class HasLog
{

   /** System logger */
   private final Logger m_Logger;

   /** id for the current module. */
   private final int m_ModuleID;

   /** id for the current submodule. */
   private final String m_SubModuleID;

   /**
    * Create an <code>HasLog</code> where the logger is set to the specified
    * logger.
    * 
    * @param logger
    *           Logger used to audit activity
    **/
   public HasLog(final Logger logger)
   {
      // Module id 0 and a null submodule are passed unchanged to the functional logger.
      this(logger, 0, null);
   }

   /**
    * Create an <code>HasLog</code> where the logger is set to the specified
    * logger.
    * 
    * @param logger
    *           Logger used to audit activity
    * @param moduleID
    *           id of the module
    * @param submoduleID
    *           name of the submodule
    **/
   public HasLog(final Logger logger, final int moduleID,
      final String submoduleID)
   {
      // The logger must be non-null: every level and check method dereferences it, so a null
      // logger fails with a NullPointerException at its first use.
      m_Logger = logger;
      m_ModuleID = moduleID;
      m_SubModuleID = submoduleID;

   }

   /**
    * Determines if the logger ENABLES the WARN level.
    * 
    * @return boolean <code>true</code> if the WARN level is enabled,
    *         <code>false</code> otherwise
    */
   public boolean isWarningEnabled()
   {
      // Lets callers test the level before building a costly message.
      return getLogger().isWarnEnabled();
   }

   /**
    * Determines if the logger ENABLES the ERROR level.
    * 
    * @return boolean <code>true</code> if the ERROR level is enabled,
    *         <code>false</code> otherwise
    */
   public boolean isErrorEnabled()
   {
      return getLogger().isErrorEnabled();
   }

   /**
    * Determines if the logger ENABLES the INFO level.
    * 
    * @return boolean <code>true</code> if the INFO level is enabled,
    *         <code>false</code> otherwise
    */
   public boolean isInfoEnabled()
   {
      return getLogger().isInfoEnabled();
   }

   /**
    * Determines if the logger ENABLES the DEBUG level.
    * 
    * @return boolean <code>true</code> if the DEBUG level is enabled,
    *         <code>false</code> otherwise
    */
   public boolean isDebugEnabled()
   {
      return getLogger().isDebugEnabled();
   }

   /**
    * Activates the functional logs.
    * 
    * @param message
    *           Content of the message to ouput
    * @param eventId
    *           id of the event
    */
   public void functional(final String message, final int eventId)
   {
      // Passes this instance as the source together with the module and submodule fixed at
      // construction; they cannot change per call.
      FunctionalLogger.log(this, getModuleId(), getSubModuleId(), eventId,
         message);
   }

   /**
    * Activates the functional log without specifying event ID.
    * 
    * @param message
    *           content of the message
    */
   public void functional(final String message)
   {
      // -1 is the event id used when none is given.
      functional(message, -1);
   }

   private int getModuleId()
   {
      return m_ModuleID;
   }

   private String getSubModuleId()
   {
      return m_SubModuleID;
   }

   /**
    * Logs a message at the "Warning" Level.
    * 
    * @param message
    *           Content of the message to ouput
    */
   public void warning(final String message)
   {
      getLogger().warn(message);
   }

   /**
    * Logs a message and exception at the "Warning" Level.
    * 
    * @param message
    *           Content of the message to ouput
    * @param t
    *           Exception thrown by associated processing
    */
   public void warning(final String message, final Exception t)
   {
      // Takes Exception, not Throwable, so an Error cannot be logged with its trace through this
      // method.
      getLogger().warn(message, t);
   }

   /**
    * Logs a message at the "Error" Level.
    * 
    * @param message
    *           the message
    */
   public void error(final String message)
   {
      getLogger().error(message);
   }

   /**
    * Logs a message and exception at the "Error" Level.
    * 
    * @param message
    *           Content of the message to ouput
    * @param t
    *           Exception thrown by associated processing
    */
   public void error(final String message, final Exception t)
   {
      getLogger().error(message, t);
   }

   /**
    * Logs a message at the "Info" Level.
    * 
    * @param message
    *           Content of the message to ouput.
    */
   public void info(final String message)
   {
      // Info and debug have no overload that takes an exception.
      getLogger().info(message);
   }

   /**
    * Logs a message at the "Debug" Level.
    * 
    * @param message
    *           Content of the message to ouput.
    */
   public void debug(final String message)
   {
      getLogger().debug(message);
   }

   /**
    * Return the logger.
    * 
    * @return the {@link Logger} instance
    */
   private Logger getLogger()
   {
      return m_Logger;
   }

}
