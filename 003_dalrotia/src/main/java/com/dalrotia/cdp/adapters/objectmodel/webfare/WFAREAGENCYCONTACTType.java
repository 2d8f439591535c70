/*
 * Groups one agency contact: a CONTACTNAME, a list of LISTCONTACTPOINT code and name pairs, and an
 * address record. The list is stored internally in a raw ArrayList, filled by add or set calls. It
 * is read back as a newly built typed array. Null and empty are kept distinct: the list stays null
 * until the first add or set.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

import java.util.ArrayList;

public class WFAREAGENCYCONTACTType {

 
 public static class CONTACTNAME {
  public void setTITLE(String pTITLE) {
this.TITLE=pTITLE;
  }

  public void setLASTNAME(String pLASTNAME) {
this.LASTNAME=pLASTNAME;
  }

  public void setFIRSTNAME(String pFIRSTNAME) {
this.FIRSTNAME=pFIRSTNAME;
  }

  public String getTITLE() {
return TITLE;
  }

  public String getLASTNAME() {
return LASTNAME;
  }

  public String getFIRSTNAME() {
return FIRSTNAME;
  }

  private String TITLE;
  private String LASTNAME;
  private String FIRSTNAME;
 }
 /**
  * The field has the same name as the nested class; Java tells them apart by context, so
  * CONTACTNAME in a type position means the class.
  */
 private CONTACTNAME CONTACTNAME;
  
 
 public static class LISTCONTACTPOINT {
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
  * Null until addLISTCONTACTPOINT or setLISTCONTACTPOINT runs; only LISTCONTACTPOINT objects are
  * put in, which keeps the casts in the getter valid.
  */
 private ArrayList LISTCONTACTPOINT;
   
 private WFAREADDRESSINFORMATIONType ADDRESSINFORMATION;
 
 
 public void setCONTACTNAME(CONTACTNAME pCONTACTNAME) {
this.CONTACTNAME=pCONTACTNAME;
 }
 
 
 /**
  * Creates the list on first use, then appends; a null argument is appended as a null element.
  */
 public void addLISTCONTACTPOINT(LISTCONTACTPOINT pLISTCONTACTPOINT) {
  // Case the list of LISTCONTACTPOINT is not initialized
  if (this.LISTCONTACTPOINT == null) {
   this.LISTCONTACTPOINT = new ArrayList();
  }
  // adding an element in the list of LISTCONTACTPOINT
  this.LISTCONTACTPOINT.add(pLISTCONTACTPOINT);
 }
 
 /**
  * Set the list of items of LISTCONTACTPOINT from a table
  */
 public void setLISTCONTACTPOINT(LISTCONTACTPOINT[] pListContactPoints) {
  // Initializing list of LISTCONTACTPOINT to NULL if the given table is NULL
  if (pListContactPoints == null) {
   // A null array clears the list back to null, so the getter then returns null rather than an
   // empty array.
   LISTCONTACTPOINT = null;
  }
  else
  {
   // A new list is built on each call, so later changes to the caller's array do not reach it,
   // though the elements themselves are shared.
   LISTCONTACTPOINT = new ArrayList();
   for (int i = 0; i < pListContactPoints.length; i++) {
    LISTCONTACTPOINT.add(pListContactPoints[i]);
   }
  }
 }
 
 
 public void setADDRESSINFORMATION(WFAREADDRESSINFORMATIONType pADDRESSINFORMATION) {
this.ADDRESSINFORMATION=pADDRESSINFORMATION;
 }
 
 
 public CONTACTNAME getCONTACTNAME() {
return CONTACTNAME;
 }
 
 /**
  * Returns a new array on each call: for example, after two adds it returns a length-2 array, and
  * changing that array leaves the list untouched.
  */
 public LISTCONTACTPOINT[] getLISTCONTACTPOINT() {
  if (LISTCONTACTPOINT == null) {
   return null;
  }

  // Creation of the table containing the list of LISTCONTACTPOINT
  LISTCONTACTPOINT[] resTab = new LISTCONTACTPOINT[LISTCONTACTPOINT.size()];
  for (int i = 0; i < LISTCONTACTPOINT.size(); i++) {
   resTab[i] = (LISTCONTACTPOINT) LISTCONTACTPOINT.get(i);
  }
  return resTab;
 }

 /**
  * With pCanBeNull false and no list yet, an empty list is created and kept, so this call and
  * every later plain getter call return a zero-length array instead of null.
  */
 public LISTCONTACTPOINT[] getLISTCONTACTPOINT(boolean pCanBeNull) {
  if (pCanBeNull == false && LISTCONTACTPOINT == null) {
   LISTCONTACTPOINT = new ArrayList();
  }
  return getLISTCONTACTPOINT();
 }
 
 
 public WFAREADDRESSINFORMATIONType getADDRESSINFORMATION() {
return ADDRESSINFORMATION;
 }
 
}
