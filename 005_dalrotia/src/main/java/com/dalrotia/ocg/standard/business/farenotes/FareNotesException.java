package com.dalrotia.ocg.standard.business.farenotes;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * Exception thrown by a FareNotes error.
 *
 */
public class FareNotesException extends FareFunctionalException{
  
  /**
   * Default event log item for the exceptions related to fare notes.
   */
  private static final EventLogItem DEFAULT_EVENT_LOG_ITEM = new EventLogItem(6 , "FARE NOTES");

  /**
   * Constructor with a single string as parameter.
   * @param msg Message description of the exception.
   */
  public FareNotesException(String msg){
    // Every instance carries FARE_NOTES_FAILURE and the same shared event log item; only the
    // message differs.
    super( FareNotesMessages.FARE_NOTES_FAILURE , msg , DEFAULT_EVENT_LOG_ITEM );
  }

  /**
   * Constructor with a message description and a root exception.
   * @param message Message description of the exception.
   * @param exception Root exception
   */
  public FareNotesException( String message , Throwable exception ){
    // Keeps the root exception as the cause, under the same failure code and log item.
    super( FareNotesMessages.FARE_NOTES_FAILURE , message , exception , DEFAULT_EVENT_LOG_ITEM );
  }

}
