/*
 * Validates an infant map; both constructors register mandatory FirstNameCheck and TitleCheck.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class InfantCheck extends FareDataMapCheck{
  
  public InfantCheck()
  {
	super();
    addChecks();
  }
  public InfantCheck(String tag,boolean mandatory)
  {
    super(tag,mandatory);
    addChecks();
  }
  
  private void addChecks()
  {
	addCheck(new FirstNameCheck(true));
	addCheck(new TitleCheck(true));
  }
}
