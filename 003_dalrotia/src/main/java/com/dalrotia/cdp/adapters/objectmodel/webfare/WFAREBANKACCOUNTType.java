/*
 * Holds three bank account strings, BANKID, AGENCY and ACCOUNTNUMBER, each stored and returned
 * unchanged. They are null until set. WFAREPAYMENTDETAILSType keeps one as BANKACCOUNT.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFAREBANKACCOUNTType {

 
 public void setBANKID(String pBANKID) {
this.BANKID=pBANKID;
 }
 
 public void setAGENCY(String pAGENCY) {
this.AGENCY=pAGENCY;
 }
 
 public void setACCOUNTNUMBER(String pACCOUNTNUMBER) {
this.ACCOUNTNUMBER=pACCOUNTNUMBER;
 }
 
 
 public String getBANKID() {
return BANKID;
 }
 
 public String getAGENCY() {
return AGENCY;
 }
 
 public String getACCOUNTNUMBER() {
return ACCOUNTNUMBER;
 }
 
  
  
  private String BANKID;
  private String AGENCY;
  private String ACCOUNTNUMBER;
 
}
