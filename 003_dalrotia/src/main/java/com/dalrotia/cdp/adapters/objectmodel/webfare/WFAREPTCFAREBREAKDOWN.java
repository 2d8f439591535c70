/*
 * Ties a PTCCode string to a Short QUANTITY and a WFAREFAREBREAKDOWN. The breakdown holds the fare
 * for that code. All three are null until set, and the breakdown is stored by reference.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFAREPTCFAREBREAKDOWN {

 
 public void setPTCCode(String pPTCCode) {
this.PTCCode=pPTCCode;
 }
 
 /**
  * Boxed Short: null when unset, otherwise limited to -32768 through 32767.
  */
 public void setQUANTITY(Short pQUANTITY) {
this.QUANTITY=pQUANTITY;
 }
 
 public void setPASSENGERFARE(WFAREFAREBREAKDOWN pPASSENGERFARE) {
this.PASSENGERFARE=pPASSENGERFARE;
 }
 
 
 public String getPTCCode() {
return PTCCode;
 }
 
 public Short getQUANTITY() {
return QUANTITY;
 }
 
 public WFAREFAREBREAKDOWN getPASSENGERFARE() {
return PASSENGERFARE;
 }
 
  
  
  private String PTCCode;
  private Short QUANTITY;
  private WFAREFAREBREAKDOWN PASSENGERFARE;
 
}
