/*
 * Inherits AMOUNT and CURRENCY from WFAREPRICEType and adds its own CODE, NAME and COUNTRYCODE
 * strings.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFARETAXType extends WFAREPRICEType{

 
 public void setCODE(String pCODE) {
this.CODE=pCODE;
 }
 
 public void setNAME(String pNAME) {
this.NAME=pNAME;
 }
 
 public void setCOUNTRYCODE(String pCOUNTRYCODE) {
this.COUNTRYCODE=pCOUNTRYCODE;
 }
 
 
 public String getCODE() {
return CODE;
 }
 
 public String getNAME() {
return NAME;
 }
 
 public String getCOUNTRYCODE() {
return COUNTRYCODE;
 }
 
 
 
 /**
  * These CODE and NAME fields are separate from the CODE and NAME of the inherited CURRENCY.
  */
 private String CODE;
 private String NAME;
 private String COUNTRYCODE;
}
