/*
 * Holds a single NUMBER string for a check, null until set.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFARECHECKType {

 
 public void setNUMBER(String pNUMBER) {
this.NUMBER=pNUMBER;
 }
 
 
 public String getNUMBER() {
return NUMBER;
 }
 
  
  
  private String NUMBER;
 
}
