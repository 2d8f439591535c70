package com.dalrotia.ocg.standard.business.middleware.error;

import java.io.Serializable;

/**
 * This class represents the Sub Error Level for storing an error into the ErrorList.<br>
 * This level add the one or more sub-error message to an error.<br>
 * 
 *
 */
public class SubError implements Serializable {
    /**
     * Internal Sub-Error type
     */
    public static final int INTERNAL_SUBERROR = 0;
    
    /**
     * API Sub-Error type
     */
    public static final int API_SUBERROR = 1;
    
    /**
     * All state is final and set only in the constructors, so a SubError never changes after
     * creation.
     */
    private final int m_number;
    private final int m_type;
    private final String m_message;
    
    /* Maximum length of message */
    private static final int MESSAGE_MAX_LENGTH= 128;
    
  /**
   * Constructor
   * 
   * @param number The number of this sub error
   * @param type The type of this sub error, one of SubError constants
   * @param message The message of this sub error, {@code null} if no message is provided,
   *               the message is truncated if it is too long
   */
  public SubError(int number, int type, String message){
      m_number= number; 
      // The type is not checked against the constants. appendErrorId adds no sub-error number for
      // any other value.
      m_type= type;
      
      // Validate message length
      if (message != null && message.length() > MESSAGE_MAX_LENGTH) {
          // Keeps the first 128 characters: a 200-character message is stored as characters 0 to
          // 127. Null and shorter messages are stored unchanged.
          message= message.substring(0, MESSAGE_MAX_LENGTH);
      }
      m_message= message;
  }

  /**
   * Constructor
   * 
   * @param number The number of this sub error
   * @param type The type of this sub error, one of SubError constants
   */
  public SubError(int number, int type){
      m_number= number; 
      m_type= type;
      // With no message, SubErrorDataMapBuilder leaves TEXT out of the sub-error node.
      m_message= null;
  }

    /**
     * Get Sub Error Number
     * @return Sub Error Number
     */
    public int getNumber() {
        return m_number;
    }
  
    /**
     * Get Sub Error Type
     * @return Sub Error Type
     */
    public int getType() {
        return m_type;
    }

    /**
     * @return message.
     */
    public String getMessage() {
        return m_message;
    }

}
