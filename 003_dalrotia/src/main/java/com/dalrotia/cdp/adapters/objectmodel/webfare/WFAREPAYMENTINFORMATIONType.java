/*
 * Holds seventeen string properties of one payment: PAYMENTTYPE and a set of CC fields covering
 * card details and the billing name and address. Each setter stores its argument as given and each
 * getter returns it. Nothing is parsed, validated or converted. WFAREPAYMENTDETAILSType keeps one
 * of these as PAYMENTINFORMATION.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFAREPAYMENTINFORMATIONType {

 
 public void setPAYMENTTYPE(String pPAYMENTTYPE) {
this.PAYMENTTYPE=pPAYMENTTYPE;
 }
 
 public void setCCTYPE(String pCCTYPE) {
this.CCTYPE=pCCTYPE;
 }
 
 /**
  * Kept as a String, so leading zeros and any separators the caller includes are preserved
  * exactly.
  */
 public void setCCNUMBER(String pCCNUMBER) {
this.CCNUMBER=pCCNUMBER;
 }
 
 /**
  * Both date properties are plain strings, so their format is whatever the caller supplies; no
  * date parsing or range check happens here.
  */
 public void setCCEXPDATE(String pCCEXPDATE) {
this.CCEXPDATE=pCCEXPDATE;
 }
 
 public void setCCSTARTDATE(String pCCSTARTDATE) {
this.CCSTARTDATE=pCCSTARTDATE;
 }
 
 public void setCCCVV(String pCCCVV) {
this.CCCVV=pCCCVV;
 }
 
 public void setCCISSUENUMBER(String pCCISSUENUMBER) {
this.CCISSUENUMBER=pCCISSUENUMBER;
 }
 
 public void setCCNAMEONCARD(String pCCNAMEONCARD) {
this.CCNAMEONCARD=pCCNAMEONCARD;
 }
 
 public void setCCDESCRIPTION(String pCCDESCRIPTION) {
this.CCDESCRIPTION=pCCDESCRIPTION;
 }
 
 public void setCCUSEOF(String pCCUSEOF) {
this.CCUSEOF=pCCUSEOF;
 }
 
 public void setCCCOMPANYNAME(String pCCCOMPANYNAME) {
this.CCCOMPANYNAME=pCCCOMPANYNAME;
 }
 
 /**
  * The billing address is split into two free-text lines, followed by separate zip code, city,
  * state and country strings.
  */
 public void setCCADDRESS1(String pCCADDRESS1) {
this.CCADDRESS1=pCCADDRESS1;
 }
 
 public void setCCADDRESS2(String pCCADDRESS2) {
this.CCADDRESS2=pCCADDRESS2;
 }
 
 public void setCCZIPCODE(String pCCZIPCODE) {
this.CCZIPCODE=pCCZIPCODE;
 }
 
 public void setCCCITY(String pCCCITY) {
this.CCCITY=pCCCITY;
 }
 
 public void setCCSTATE(String pCCSTATE) {
this.CCSTATE=pCCSTATE;
 }
 
 public void setCCCOUNTRY(String pCCCOUNTRY) {
this.CCCOUNTRY=pCCCOUNTRY;
 }
 
 
 public String getPAYMENTTYPE() {
return PAYMENTTYPE;
 }
 
 public String getCCTYPE() {
return CCTYPE;
 }
 
 public String getCCNUMBER() {
return CCNUMBER;
 }
 
 public String getCCEXPDATE() {
return CCEXPDATE;
 }
 
 public String getCCSTARTDATE() {
return CCSTARTDATE;
 }
 
 public String getCCCVV() {
return CCCVV;
 }
 
 public String getCCISSUENUMBER() {
return CCISSUENUMBER;
 }
 
 public String getCCNAMEONCARD() {
return CCNAMEONCARD;
 }
 
 public String getCCDESCRIPTION() {
return CCDESCRIPTION;
 }
 
 public String getCCUSEOF() {
return CCUSEOF;
 }
 
 public String getCCCOMPANYNAME() {
return CCCOMPANYNAME;
 }
 
 public String getCCADDRESS1() {
return CCADDRESS1;
 }
 
 public String getCCADDRESS2() {
return CCADDRESS2;
 }
 
 public String getCCZIPCODE() {
return CCZIPCODE;
 }
 
 public String getCCCITY() {
return CCCITY;
 }
 
 public String getCCSTATE() {
return CCSTATE;
 }
 
 public String getCCCOUNTRY() {
return CCCOUNTRY;
 }
 
 
 
 /**
  * All fields are null until set, so a partly filled payment returns null from the getters of the
  * fields never set.
  */
 private String PAYMENTTYPE;
 private String CCTYPE;
 private String CCNUMBER;
 private String CCEXPDATE;
 private String CCSTARTDATE;
 private String CCCVV;
 private String CCISSUENUMBER;
 private String CCNAMEONCARD;
 private String CCDESCRIPTION;
 private String CCUSEOF;
 private String CCCOMPANYNAME;
 private String CCADDRESS1;
 private String CCADDRESS2;
 private String CCZIPCODE;
 private String CCCITY;
 private String CCSTATE;
 private String CCCOUNTRY;
}
