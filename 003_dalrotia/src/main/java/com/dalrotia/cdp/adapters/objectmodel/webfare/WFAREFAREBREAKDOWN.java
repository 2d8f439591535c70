package com.dalrotia.cdp.adapters.objectmodel.webfare;

import java.util.ArrayList;

/**
 * Total, base and equivalent prices plus an optional tax list. The prices are held by reference.
 */
public class WFAREFAREBREAKDOWN {

 
 private WFAREPRICEType TOTALFARE;
 
 private WFAREPRICEType BASEFARE;
 
 private WFAREPRICEType EQUIVFARE;
 
 /**
  * Null means no tax list was set, and empty means one was set with no taxes. getLISTTAX(false)
  * turns null into empty for good.
  */
 private ArrayList LISTTAX;
   
 
 
 public void setTOTALFARE(WFAREPRICEType pTOTALFARE) {
this.TOTALFARE=pTOTALFARE;
 }
 
 
 public void setBASEFARE(WFAREPRICEType pBASEFARE) {
this.BASEFARE=pBASEFARE;
 }
 
 
 public void setEQUIVFARE(WFAREPRICEType pEQUIVFARE) {
this.EQUIVFARE=pEQUIVFARE;
 }
 
 
 public void addLISTTAX(WFARETAXType pLISTTAX) {
  // Case the list of LISTTAX is not initialized
  if (this.LISTTAX == null) {
   this.LISTTAX = new ArrayList();
  }
  // adding an element in the list of LISTTAX
  this.LISTTAX.add(pLISTTAX);
 }
 
 /**
  * Set the list of items of LISTTAX from a table
  */
 public void setLISTTAX(WFARETAXType[] pLISTTAX) {
  // Initializing list of LISTTAX to NULL if the given table is NULL
  if (pLISTTAX == null) {
   LISTTAX = null;
  }
  else
  {
   // A new list is built from the array, so later changes to the array are not seen. The tax
   // objects are shared.
   LISTTAX = new ArrayList();
   for (int i = 0; i < pLISTTAX.length; i++) {
    LISTTAX.add(pLISTTAX[i]);
   }
  }
 }
 
 
 public WFAREPRICEType getTOTALFARE() {
return TOTALFARE;
 }
 
 public WFAREPRICEType getBASEFARE() {
return BASEFARE;
 }
 
 public WFAREPRICEType getEQUIVFARE() {
return EQUIVFARE;
 }
 
 public WFARETAXType[] getLISTTAX() {
  if (LISTTAX == null) {
   return null;
  }

  // Creation of the table containing the list of LISTTAX
  WFARETAXType[] resTab = new WFARETAXType[LISTTAX.size()];
  for (int i = 0; i < LISTTAX.size(); i++) {
   resTab[i] = (WFARETAXType) LISTTAX.get(i);
  }
  return resTab;
 }

 public WFARETAXType[] getLISTTAX(boolean pCanBeNull) {
  if (pCanBeNull == false && LISTTAX == null) {
   LISTTAX = new ArrayList();
  }
  return getLISTTAX();
 }
 
}
