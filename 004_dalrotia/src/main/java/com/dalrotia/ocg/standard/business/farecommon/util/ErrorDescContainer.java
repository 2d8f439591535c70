package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * This class contains informations about Error descriptions (type, user error
 * code, sub error code)
 * 
 */
public class ErrorDescContainer
{

   /** user error code */
   private final Integer m_userErrorCode;

   /** user sub error code */
   private final Integer m_userSubErrorCode;

   /** type */
   private final int m_type;

   /** Whether Should Log */
   private final boolean m_shouldLog;

   /**
    * Constructor.
    * 
    * @param userErrorCode
    *           userError
    * @param type
    *           type
    * @param shouldLog
    *           whether should be logged
    */
   public ErrorDescContainer(final Integer userErrorCode, final int type,
      final boolean shouldLog)
   {
      // Every constructor ends in the five-argument one; here the table and the sub error code are
      // both null.
      this(userErrorCode, type, shouldLog, null);
   }

   /**
    * Constructor.
    * 
    * @param userErrorCode
    *           userError
    * @param type
    *           type
    * @param shouldLog
    *           whether should be logged
    * @param table
    *           table (not used)
    */
   public ErrorDescContainer(final Integer userErrorCode, final int type,
      final boolean shouldLog, final String table)
   {
      // The given table is dropped, not passed on, and the sub error code is null.
      this(userErrorCode, type, shouldLog, null, null);
   }

   /**
    * Constructor
    * 
    * @param userErrorCode
    *           ErrorCode
    * @param type
    *           ErrorType
    * @param shouldLog
    *           whether it should be logged
    * @param table
    *           table (not used)
    * @param userSubErrorCode
    *           user sub error code
    */
   public ErrorDescContainer(final Integer userErrorCode, final int type,
      final boolean shouldLog, final String table,
      final Integer userSubErrorCode)
   {

      // No constructor stores the table argument, and m_shouldLog has no getter.
      m_userErrorCode = userErrorCode;
      m_type = type;
      m_shouldLog = shouldLog;
      m_userSubErrorCode = userSubErrorCode;
   }

   /**
    * Gets the userErrorCode
    * 
    * @return the userErrorCode
    */
   public Integer getUserErrorCode()
   {
      return m_userErrorCode;
   }

   /**
    * @return the m_userSubErrorCode
    */
   public Integer getUserSubErrorCode()
   {
      return m_userSubErrorCode;
   }

   /**
    * Gets the type
    * 
    * @return the type
    */
   public int getType()
   {
      return m_type;
   }

   /**
    * Gets the errorLevel
    * 
    * @return the ErrorLevel
    */
   public String getErrorLevel()
   {
      // The level is derived from the type on each call, not stored, so it always follows m_type.
      return ListMessageHandler.getErrorLevelFromErrorType(m_type);
   }

}
