package com.dalrotia.ocg.standard.business.flexpricer.filter.util;

import com.dalrotia.ocg.standard.business.fare.util.FareFamilyFiltering;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is dedicated to the filtering of the TP_SiteFareFamilyFiltering table
 * 
 */
public class FareFamilyFilterTool {
   /**
    * List of FareFamilyFiltering.
    */
   private List m_listFareFamilyFiltering;

   /**
    * Constructor. A null list is accepted and means no filtering.
    * @param listFareFamilyFiltering
    *           the FareFamilyFiltering list to check.
    * @throws InvalidParameterException
    *            we throw this exception if the listFareFamilyFiltering contains invalid
    *            FareFamilyFiltering
    */
   public FareFamilyFilterTool(List listFareFamilyFiltering) throws InvalidParameterException {
      // The list is kept as given, not copied, so later changes made by the caller affect the
      // filtering. A null list means every lookup finds nothing.
      m_listFareFamilyFiltering = listFareFamilyFiltering;
      // check the validity of all the lines
      checkValidity();
   }

   /**
    * Return the list of FareFamilyFiltering where fareFamily and fareBasis match with the
    * master identification columns.
    * @param fareFamily
    *           a master fare family to be checked against the table
    * @param fareBasis
    *           a master fare basis to be checked against the table
    * @return a List of FareFamilyFiltering with valid master identification. Never
    *         returns null.
    */
   public List isMasterPresent(FareFamilyCS fareFamily, Set fareBasis) {
      // A fresh list is built on each call, so callers get an empty list rather than null when
      // nothing matches.
      List found = new ArrayList();
      if (m_listFareFamilyFiltering != null) {
         for (Iterator itFareFamilyFiltering = m_listFareFamilyFiltering.iterator(); itFareFamilyFiltering
                  .hasNext();) {
            FareFamilyFiltering currentFareFamilyFiltering = (FareFamilyFiltering) itFareFamilyFiltering.next();
            // Both the master fare family and the master fare basis must match. Matches are
            // returned in table order.
            if (currentFareFamilyFiltering.doesMasterFareFamilyMatch(fareFamily)
                     && currentFareFamilyFiltering.doesMasterFareBasisMatch(fareBasis)) {
               found.add(currentFareFamilyFiltering);
            }
         }
      }
      return found;
   }

   /**
    * Return true if the fare family and fare basis match with the to filter columns of the given
    * filtering
    * @param fareFamilyFiltering
    *           fare families filtering
    * @param fareFamily
    *           a to filter fare family to be checked against the table
    * @param fareBasis
    *           a to filter fare basis to be checked against the table
    * @return true if it we can filter out
    */
   public boolean isToFilter(FareFamilyFiltering fareFamilyFiltering, FareFamilyCS fareFamily, Set fareBasis) {
      boolean found = false;
      // A null filtering line is treated as not to filter.
      if (fareFamilyFiltering != null) {
         // Both the to-filter fare family and the to-filter fare basis must match for the line to
         // apply.
         if (fareFamilyFiltering.doesToFilterFareFamilyMatch(fareFamily) && fareFamilyFiltering.doesToFilterFareBasisMatch(fareBasis)) {
            found = true;
         }
      }
      return found;
   }

   /**
    * To check the validity of all the lines of TP_SiteFareFamilyFiltering
    * @throws InvalidParameterException
    *            if a line is invalid
    */
   private void checkValidity() throws InvalidParameterException {
      // Validation stops at the first invalid line, so a single bad line rejects the whole table
      // at construction. A null element throws when isValid is called, and an element that is not
      // a FareFamilyFiltering throws on the cast.
      if (m_listFareFamilyFiltering != null) {
         for (Iterator itFareFamilyFiltering = m_listFareFamilyFiltering.iterator(); itFareFamilyFiltering
                  .hasNext();) {
            FareFamilyFiltering fareFamilyFiltering = (FareFamilyFiltering) itFareFamilyFiltering.next();
            if (!fareFamilyFiltering.isValid()) {
               throw new InvalidParameterException("Invalid line in TP_SiteFareFamilyFiltering: " + fareFamilyFiltering.toString());
            }
         }
      }
   }

}
