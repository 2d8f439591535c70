/*
 * Plain holder for one address record with thirteen properties, each with a setter that stores the
 * argument exactly as given and a getter that returns it, with no checks, defaults or copying;
 * WFAREAGENCYCONTACTType keeps one of these as its ADDRESSINFORMATION.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFAREADDRESSINFORMATIONType {

 
 /**
  * Setters accept null and any text, with no trimming or format check, so a later getter returns
  * exactly what was passed.
  */
 public void setTYPE(String pTYPE) {
this.TYPE=pTYPE;
 }
 
 public void setLABEL(String pLABEL) {
this.LABEL=pLABEL;
 }
 
 public void setNAME(String pNAME) {
this.NAME=pNAME;
 }
 
 public void setFIRSTADDRESSLINE(String pFIRSTADDRESSLINE) {
this.FIRSTADDRESSLINE=pFIRSTADDRESSLINE;
 }
 
 public void setSECONDADDRESSLINE(String pSECONDADDRESSLINE) {
this.SECONDADDRESSLINE=pSECONDADDRESSLINE;
 }
 
 public void setPOBOX(String pPOBOX) {
this.POBOX=pPOBOX;
 }
 
 public void setZIPCODE(String pZIPCODE) {
this.ZIPCODE=pZIPCODE;
 }
 
 public void setCITY(String pCITY) {
this.CITY=pCITY;
 }
 
 public void setSTATE(String pSTATE) {
this.STATE=pSTATE;
 }
 
 public void setCOUNTRY(String pCOUNTRY) {
this.COUNTRY=pCOUNTRY;
 }
 
 public void setCOMPANYNAME(String pCOMPANYNAME) {
this.COMPANYNAME=pCOMPANYNAME;
 }
 
 public void setDEPARTMENT(String pDEPARTMENT) {
this.DEPARTMENT=pDEPARTMENT;
 }
 
 /**
  * SENDABLE is a boxed Boolean, so it has three states: null when never set, and true or false
  * once set.
  */
 public void setSENDABLE(Boolean pSENDABLE) {
this.SENDABLE=pSENDABLE;
 }
 
 
 public String getTYPE() {
return TYPE;
 }
 
 public String getLABEL() {
return LABEL;
 }
 
 public String getNAME() {
return NAME;
 }
 
 public String getFIRSTADDRESSLINE() {
return FIRSTADDRESSLINE;
 }
 
 public String getSECONDADDRESSLINE() {
return SECONDADDRESSLINE;
 }
 
 public String getPOBOX() {
return POBOX;
 }
 
 public String getZIPCODE() {
return ZIPCODE;
 }
 
 public String getCITY() {
return CITY;
 }
 
 public String getSTATE() {
return STATE;
 }
 
 public String getCOUNTRY() {
return COUNTRY;
 }
 
 public String getCOMPANYNAME() {
return COMPANYNAME;
 }
 
 public String getDEPARTMENT() {
return DEPARTMENT;
 }
 
 public Boolean getSENDABLE() {
return SENDABLE;
 }
 
 
 
 /**
  * Every field stays null until its setter is called, so callers of the getters must handle null.
  */
 private String TYPE;
 private String LABEL;
 private String NAME;
 private String FIRSTADDRESSLINE;
 private String SECONDADDRESSLINE;
 private String POBOX;
 private String ZIPCODE;
 private String CITY;
 private String STATE;
 private String COUNTRY;
 private String COMPANYNAME;
 private String DEPARTMENT;
 private Boolean SENDABLE;
}
