/*
 * Pairs a FAREBASISCODE and a FARERULETEXT string with a WFAREFAREBREAKDOWN. The breakdown carries
 * the total, base and equivalent fares and the taxes. setFARE stores the given reference, so later
 * changes to that breakdown show through here.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFAREFAREINFO {

 
 public void setFAREBASISCODE(String pFAREBASISCODE) {
this.FAREBASISCODE=pFAREBASISCODE;
 }
 
 public void setFARERULETEXT(String pFARERULETEXT) {
this.FARERULETEXT=pFARERULETEXT;
 }
 
 public void setFARE(WFAREFAREBREAKDOWN pFARE) {
this.FARE=pFARE;
 }
 
 
 public String getFAREBASISCODE() {
return FAREBASISCODE;
 }
 
 public String getFARERULETEXT() {
return FARERULETEXT;
 }
 
 public WFAREFAREBREAKDOWN getFARE() {
return FARE;
 }
 
  
  
  private String FAREBASISCODE;
  private String FARERULETEXT;
  private WFAREFAREBREAKDOWN FARE;
 
}
