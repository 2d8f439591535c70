/*
 * Validates a fare type map: both constructors register the same checks, CODE mandatory and NAME
 * optional.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class FareTypeCheck extends FareDataMapCheck{
  
  public FareTypeCheck()
  {
    super();
    addChecks();
  }
  public FareTypeCheck(String tag,boolean mandatory)
  {
    super(tag,mandatory);
    addChecks();
  }
  
  private void addChecks()
  {
	addCheck(new FareTypeCodeCheck(true));
	addCheck(new FareTypeNameCheck(false));
  }  
}
