/*
 * An amount with its currency. The nested CURRENCY class holds a CODE and NAME pair. WFARETAXType
 * extends this class, and WFAREFAREBREAKDOWN uses it for its total, base and equivalent fares.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFAREPRICEType {

 
 public static class CURRENCY {
  public void setCODE(String pCODE) {
this.CODE=pCODE;
  }

  public void setNAME(String pNAME) {
this.NAME=pNAME;
  }

  public String getCODE() {
return CODE;
  }

  public String getNAME() {
return NAME;
  }

  private String CODE;
  private String NAME;
 }
 
 
 /**
  * AMOUNT is a boxed Float, so null means not set, and only about seven significant digits are
  * held; for example, 12345678.9 is stored as 12345679.
  */
 public void setAMOUNT(Float pAMOUNT) {
this.AMOUNT=pAMOUNT;
 }
 
 
 public void setCURRENCY(CURRENCY pCURRENCY) {
this.CURRENCY=pCURRENCY;
 }
 
 
 public Float getAMOUNT() {
return AMOUNT;
 }
 
 public CURRENCY getCURRENCY() {
return CURRENCY;
 }
 
  
  
  private Float AMOUNT;
  /**
   * The field shares its name with the nested class; the type position resolves to the class.
   */
  private CURRENCY CURRENCY;
 
}
