package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.admin.community.ProcessCommunityTree;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.util.LinkedList;

public class FareSiteHelper {
  
  private static final String NULL = "NULL";
  private static final String ROOT_COMMUNITY = "XDEFXDEF";
  private static final String NULL_COMMUNITY = "NULLNULL";

  /**
   * Retrieve a list of all valid parent site code given an input site code.
   * @param xSiteCode
   * @return a list of all valid parent site code. If the list is empty, null is returned.
   * @throws SQLException
   */
  public static LinkedList getAllValidParentSiteCode(String xSiteCode) throws SQLException {
    
    LinkedList parentList = null;
    
    // A null code or the root community needs no lookup and yields null.
    if (xSiteCode != null && !ROOT_COMMUNITY.equalsIgnoreCase(xSiteCode)) {
      
      parentList = new LinkedList();

      // Walks up the community tree. The starting code itself is never added, only its ancestors,
      // nearest first.
      for (String siteCode = xSiteCode;
        !isEmpty(siteCode) && !NULL_COMMUNITY.equalsIgnoreCase(siteCode);) {

        DataMap dm = ProcessCommunityTree.getCommunityInfo(siteCode);

        // Stop if site code does not exist in db
        if (dm != null) {
          siteCode = ProcessCommunityTree.getParentCommunityCode(dm);
        }
        
        else {
          // An unknown code ends the walk with whatever ancestors were collected so far.
          break;
        }
        
        if (isEmpty(siteCode)) {
          break;
        }

        // A "NULLNULL" parent is not added. The loop condition then ends the walk.
        if (!NULL_COMMUNITY.equalsIgnoreCase(siteCode)) {
          parentList.add(siteCode);
        }
      }

    }
    
    // Callers get null, never an empty list, when no parent was found.
    if (parentList != null && parentList.isEmpty()) {
      parentList = null;
    }
    
    return parentList;
  }
  
  /**
   * Treats null, "" and "NULL" in any letter case as empty.
   */
  private static final boolean isEmpty(String str) {
    return (str == null || str.length() <= 0 || str.equalsIgnoreCase(NULL));
  }  
}
