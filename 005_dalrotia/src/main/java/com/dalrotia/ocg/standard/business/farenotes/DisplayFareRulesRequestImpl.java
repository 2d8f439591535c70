/*
 * Plain holder for the parameters of a fare rules display. Each field has a setter and a getter
 * with no checks or copying. execute hands the whole request to the display-fare-rules command
 * from the context's factory, together with the verb handler. The fare-notes filler sets the line
 * number, the fare-notes map, corporate codes, fare type, rule PCC and purchase-conditions date.
 * Fare index, component index, rule code and index arrays, language code, content flag and fare
 * output are not set by that filler. All fields start null, so any value left unset reaches the
 * command as null.
 */
package com.dalrotia.ocg.standard.business.farenotes;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

public class DisplayFareRulesRequestImpl extends Request implements DisplayFareRulesRequestInterface {

  private String   m_lineNumber;
  private DataMap m_fareOutput;
  private DataMap m_fareNotesInfo;
  private DataList m_listCorporateCode;
  private String m_fareType;
  private String m_rulePCC;
  private Integer m_fareIndex;
  private Integer m_fareComponentIndex;
  private String[] m_listFareRuleCode;
  private Integer[] m_listFareRuleIndex;
  private String m_fareRuleLangageCode;
  private Boolean m_returnFareNoteConent;
  private Date m_purchaseConditionsDate;

  public DisplayFareRulesRequestImpl(){

    super();
  }

  /**
   * The fare-notes filler passes the FQN command string here, so this field holds that command
   * text as given.
   */
  public void setLineNumber(String lineNumber){

    m_lineNumber = lineNumber;
  }

  public String getLineNumber(){

    return m_lineNumber;
  }

  /**
   * Stores the map reference as given, so the request and the caller share one map.
   */
  public void setFareOutput( DataMap foDM ){

    m_fareOutput = foDM;
  }

  public DataMap getFareOutput(){

    return m_fareOutput;
  }

  public void setFareNotesInfo( DataMap fareNotesInfo ) {

    m_fareNotesInfo = fareNotesInfo;
  }

  public DataMap getFareNotesInfo() {

    return m_fareNotesInfo;
  }

  public void setListCorporateCode( DataList listCorporateCode ) {

    m_listCorporateCode = listCorporateCode;
  }

  public DataList getListCorporateCode() {

    return m_listCorporateCode;
  }

  public void setFareType( String type ) {
    m_fareType = type;
  }

  public String getFareType() {
    return m_fareType;
  }

  public void setRulePCC( String PCCode ) {
    m_rulePCC = PCCode;
  }

  public String getRulePCC() {
    return m_rulePCC;
  }

  /**
   * Runs the command with this request as its parameter source, so every setter must be called
   * before execute; values set afterwards do not reach that run.
   */
  public Response execute( FareContext fareContext ) throws CommandException{

    Log.info( this , "execute()" );
    DisplayFareRulesCommand command = fareContext.getFareCommandFactory().newDisplayFareRulesCommand();
    return command.execute( this , fareContext.getVerbHandler() );
  }

  @Override
  public Integer getFareComponentIndex() {
    return m_fareComponentIndex;
  }

  public void setFareComponentIndex( Integer fareComponentIndex ) {
    m_fareComponentIndex = fareComponentIndex;
  }

  @Override
  public Integer getFareIndex() {
    return m_fareIndex;
  }

  public void setFareIndex( Integer fareIndex ) {
    m_fareIndex = fareIndex;
  }

  @Override
  public String[] getListFareRuleCode() {
    return m_listFareRuleCode;
  }

  /**
   * Arrays are stored and returned by reference, so changes the caller makes after setting them
   * show up in the request; the same holds for the index array below.
   */
  public void setListFareRuleCode( String[] listFareRuleCode ) {
    m_listFareRuleCode = listFareRuleCode;
  }

  @Override
  public Integer[] getListFareRuleIndex() {
    return m_listFareRuleIndex;
  }

  public void setListFareRuleIndex( Integer[] listFareRuleIndex ) {
    m_listFareRuleIndex = listFareRuleIndex;
  }

  public String getFareRuleLanguageCode() {
    return m_fareRuleLangageCode;
  }

  public void setFareRuleLanguageCode( String fareRuleLangageCode ) {
    m_fareRuleLangageCode = fareRuleLangageCode;
  }

  @Override
  public Boolean returnFareNoteContent() {

    return m_returnFareNoteConent;
  }

  public void setReturnFareNoteContent( Boolean returnFareNoteConent ) {
    m_returnFareNoteConent = returnFareNoteConent;
  }

  @Override
  public Date getPurchaseConditionsDate() {
    return m_purchaseConditionsDate;
  }

  /**
   * Null until set; the fare-notes filler sets it on every fill with whatever date the entity
   * holds, which may be null.
   */
  public void setPurchaseConditionsDate( Date backPricingDate ) {

    m_purchaseConditionsDate = backPricingDate;
  }
}
