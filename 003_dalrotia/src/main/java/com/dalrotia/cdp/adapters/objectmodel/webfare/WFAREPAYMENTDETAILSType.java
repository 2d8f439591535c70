/*
 * Groups the possible payment parts: card-style payment information, a bank account, a check and a
 * FORMOFPAYMENT string. All four are independent and null until set. The code does not tie
 * FORMOFPAYMENT to which of the other parts is filled, so readers must check each one for null.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFAREPAYMENTDETAILSType {

 
 public WFAREPAYMENTINFORMATIONType getPAYMENTINFORMATION() {
return PAYMENTINFORMATION;
 }
 
 public void setPAYMENTINFORMATION(WFAREPAYMENTINFORMATIONType pPAYMENTINFORMATION) {
PAYMENTINFORMATION=pPAYMENTINFORMATION;
 }
 
 public WFAREBANKACCOUNTType getBANKACCOUNT() {
return BANKACCOUNT;
 }
 
 public void setBANKACCOUNT(WFAREBANKACCOUNTType pBANKACCOUNT) {
BANKACCOUNT=pBANKACCOUNT;
 }
 
 public WFARECHECKType getCHECK() {
return CHECK;
 }
 
 public void setCHECK(WFARECHECKType pCHECK) {
CHECK=pCHECK;
 }
 
 public String getFORMOFPAYMENT() {
return FORMOFPAYMENT;
 }
 
 public void setFORMOFPAYMENT(String pFORMOFPAYMENT) {
FORMOFPAYMENT=pFORMOFPAYMENT;
 }
  
  
 private WFAREPAYMENTINFORMATIONType PAYMENTINFORMATION;
 private WFAREBANKACCOUNTType BANKACCOUNT;
 private WFARECHECKType CHECK;
 private String FORMOFPAYMENT;
}
