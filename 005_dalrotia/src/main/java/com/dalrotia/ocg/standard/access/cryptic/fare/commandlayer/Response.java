/*
 * Defines the result of a command-layer call: a SUCCESS or FAILURE code and its messages, plus the
 * MAX_NUMBER_OF_SCREENS constant set to 50.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

public interface Response {
  
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int MAX_NUMBER_OF_SCREENS = 50;
  
    /**
     * Verifies whether the command was successful or not.
     * 
     * @return SUCCESS or FAILURE.
     */
    public int getResponseCode();
  
    /**
     * Returns the messages contained in the response.
     * 
     * @return a Messages object.
     */
    public Messages getMessages();

}
