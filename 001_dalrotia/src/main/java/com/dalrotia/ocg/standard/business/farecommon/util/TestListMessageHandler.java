/*
 * Tests for ListMessageHandler, which adds user messages to an ErrorList. The tests are written as
 * test-prefixed methods with a name-taking constructor. Each test starts from a fresh ErrorList
 * and calls addDynamicUserMessage, addUserMessage or addUserMessageFromException. It then checks
 * how many errors were added and inspects the error, sub-error and parameters found by error code.
 * The cases cover the flag that drops duplicate messages, filing a message number under a user
 * error with a sub-error, formatted parameters whose first value is a number, and the flag that
 * picks where the sub-error number comes from.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;

public class TestListMessageHandler extends ExtendedTestCase
{
  
  /**
   * Creates a new instance of TestListMessageHandler.
   * 
   * @param name The name of the test case.
   */
  public TestListMessageHandler( String name )
  {
    super( name );
  }
  
  public void testAddUserMessageDuplicateParams( )
  {
    ErrorList errorList = new ErrorList();
    
    // The last argument is true, so the second call with the same number, text, parameter name and
    // value is expected to be dropped, leaving one error.
    ListMessageHandler.addDynamicUserMessage( FareMessages.TRAVELLER_TYPE_UPGRADE_WARNING_NUMBER, "Upgraded traveller type name added", errorList,
                          "PAX_TYPE", "CHD", false, true );
    
    ListMessageHandler.addDynamicUserMessage( FareMessages.TRAVELLER_TYPE_UPGRADE_WARNING_NUMBER, "Upgraded traveller type name added", errorList,
        "PAX_TYPE", "CHD", false, true );
    
    
    assertEquals( errorList.getElementCount(), 1);
  }
  
  public void testAddUserMessageNoDuplicateParams( )
  {
    ErrorList errorList = new ErrorList();
    
    // These are the same two calls with the last argument false, so both are kept and the list
    // holds two errors.
    ListMessageHandler.addDynamicUserMessage( FareMessages.TRAVELLER_TYPE_UPGRADE_WARNING_NUMBER, "Upgraded traveller type name added", errorList,
                          "PAX_TYPE", "CHD", false, false );
    
    ListMessageHandler.addDynamicUserMessage( FareMessages.TRAVELLER_TYPE_UPGRADE_WARNING_NUMBER, "Upgraded traveller type name added", errorList,
        "PAX_TYPE", "CHD", false, false );
    
    
    assertEquals( errorList.getElementCount(), 2);
  }
  
  
  public void testAddDynamicUserMessage( )
  {
    ErrorList errorList = new ErrorList();
    // Message number 9090 carries the MAX_DATES parameter set to "7"; it is expected to be filed
    // under user error 7156, with 9090 kept as the sub-error number.
    ListMessageHandler.addDynamicUserMessage( new Integer(9090), 
                                            "fake logging", errorList,"MAX_DATES", "7", true, true );
    
    // The fully qualified name is needed because a bare Error would resolve to java.lang.Error;
    // the next assertion treats a null result as not found.
    com.dalrotia.ocg.framework.error.Error error = errorList.getError( 7156 );
  
    assertTrue("Error 7156 should be in errorList but got "+errorList, error != null);
    
    assertTrue("Parameter data map should be present in error ", error.getParamDataMap() != null);
    
    SubError subError = error.getSubError();
    assertTrue("SubError 9090 should be asscoiated to error 7156 got "+errorList, subError != null && subError.getNumber() == 9090);    
  }

  /**
   * Formatted data whose first parameter is a number is one parameter list, not a list of lists,
   * so one message is added with those parameters.
   */
  public void testAddUserMessageFormattedDataStartingWithNumber( )
  {
    ErrorList errorList = new ErrorList();
    ArrayList formatedData = new ArrayList();
    formatedData.add( new Integer(3) );
    formatedData.add( "%sNCE" );

    // The user error code is looked up below through getUserErrorCode rather than written out, so
    // the assertion follows whatever code that mapping gives.
    ListMessageHandler.addUserMessage( FareMessages.TRIP_PRICE_HAS_CHANGED, "The price has changed", errorList, formatedData );

    assertEquals( 1, errorList.getElementCount() );
    com.dalrotia.ocg.framework.error.Error error = errorList.getError( ListMessageHandler.getUserErrorCode( FareMessages.TRIP_PRICE_HAS_CHANGED ).intValue() );
    // The whole list, leading number included, must come back as the format parameters of that one
    // error.
    assertEquals( formatedData, error.getFormatParams() );
  }
  

  
  /**
   * Prints a test line.
   * 
   * @param args the command line arguments
   */
  public static void main( String[] args )
  {
   System.out.println( "test" );
  }
  
  
  public void testShouldGenerateASubLocalizedErrorFromSubErrorInfo()
  {
    ErrorList errorList = new ErrorList();
    // The same exception, built from the no-validating-carrier message with an EventLogItem, is
    // used by both sub-error tests, so only the boolean passed to addUserMessageFromException
    // differs.
    FareFunctionalException fareException = new FareFunctionalException (
                                                           FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER ,
                                                           " Message [ NO TICKETABLE VALIDATING CARRIER ]",
                                                           new EventLogItem( 7, 
                                                                 "VALIDATING CARRIER" ));
    
    // With true, the sub-error is expected to carry the descriptor's user sub-error code and type
    // 2.
    ListMessageHandler.addUserMessageFromException( errorList, fareException, true );
    
    
    // The descriptor from ErrorsHashMap supplies the expected error and sub-error codes, so these
    // assertions follow that mapping instead of fixed numbers.
    ErrorDescContainer fareError = ErrorsHashMap.getErrorDescriptor(FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER); 
                                    
    
    assertEquals( errorList.getElementCount(), 1 );

    com.dalrotia.ocg.framework.error.Error error = errorList.getError(fareError.getUserErrorCode());
    SubError subError = error.getSubError();
    
    assertEquals( fareError.getUserErrorCode().intValue(), error.getError());
    assertEquals( fareError.getUserSubErrorCode().intValue(), subError.getNumber() );  
    assertEquals( 2 , subError.getType());
  }

  public void testShouldNotGenerateASubLocalizedErrorFromSubErrorInfo()
  {
    ErrorList errorList = new ErrorList();
    FareFunctionalException fareException = new FareFunctionalException (
                                                           FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER ,
                                                           " Message [ NO TICKETABLE VALIDATING CARRIER ]",
                                                           new EventLogItem( 7, 
                                                                 "VALIDATING CARRIER" ));
    
    // With false, the sub-error keeps the original message number and has type 0, while the main
    // error still uses the descriptor's user error code.
    ListMessageHandler.addUserMessageFromException( errorList, fareException, false );
    
    
    ErrorDescContainer fareError = ErrorsHashMap.getErrorDescriptor(FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER); 
                                    
    
    assertEquals( errorList.getElementCount(), 1 );

    com.dalrotia.ocg.framework.error.Error error = errorList.getError(fareError.getUserErrorCode());
    SubError subError = error.getSubError();
    
    assertEquals( fareError.getUserErrorCode().intValue(), error.getError());
    assertEquals( FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER.intValue(), subError.getNumber() );  
    assertEquals( 0 , subError.getType());
  }


  
}
