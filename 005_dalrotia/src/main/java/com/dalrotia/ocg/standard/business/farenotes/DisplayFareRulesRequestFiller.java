/*
 * Copies fare-notes FQN information into a fare rules display request before that request runs.
 * The request and the entity arrive as base types and are cast, so a mismatched pair fails with
 * ClassCastException. The command string becomes the request's line number, and fare type, rule
 * PCC and purchase-conditions date are always copied. The fare-notes map and the corporate codes
 * are copied only when present. The single shared instance holds no state, and updateFromResponse
 * does nothing.
 */
package com.dalrotia.ocg.standard.business.farenotes;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareNotesInformation;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 *
 *  Fills out a fare rules request from a FQN.
 *
 **/
public class DisplayFareRulesRequestFiller extends RequestFiller {

  /**
   * Singleton instance
   */
  private static final DisplayFareRulesRequestFiller m_instance = new DisplayFareRulesRequestFiller();


  /**
   * Default constructor
   */
  private DisplayFareRulesRequestFiller(){
    super();
  }

  /**
   * Returns the single instance
   *
   * @return single instance of DisplayFareRulesRequestFiller
   */
  public static DisplayFareRulesRequestFiller getInstanceOf() {
    return m_instance;
  }

  /*
   * Fills the fare rules request from the FQN information.
   */
  public void fillRequest( FareContext fareContext , Request request , Entity entity ) {

    FareNotesInformation.FQNInformation fareNotes = ( FareNotesInformation.FQNInformation ) entity;
    DisplayFareRulesRequestImpl fareRulesRequest = ( DisplayFareRulesRequestImpl ) request;

    fareRulesRequest.setLineNumber( fareNotes.getCommandString() );

    DataMap fareNotesInfo = fareNotes.getFareNotesInfo();
    // Corporate codes are copied only inside this branch, so they are dropped when the fare-notes
    // map is null, even if the entity holds codes.
    if ( fareNotesInfo != null ) {
      
      fareRulesRequest.setFareNotesInfo( fareNotesInfo );
      
      DataList dlCorporateCode  =  fareNotes.getListOfCorporateCode();
      if (dlCorporateCode !=null){
        fareRulesRequest.setListCorporateCode( dlCorporateCode );
      }
    }
    
    // These three values are copied unconditionally, so a null from the entity replaces whatever
    // the request held.
    fareRulesRequest.setFareType( fareNotes.getFareType() );

    fareRulesRequest.setRulePCC( fareNotes.getRulesPCC() );
    
    fareRulesRequest.setPurchaseConditionsDate ( fareNotes.getPurchaseConditionsDate() );

  }

  // This kind of command does not update from response
  public void updateFromResponse( FareContext fareContext , Response response , Entity entity ) throws FareBaseException {
  }
}
