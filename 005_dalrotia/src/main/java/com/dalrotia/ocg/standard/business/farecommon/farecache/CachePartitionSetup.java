/*
 * Resolves the FareCache partition of a site from a site list whose records hold site code, office
 * ID, group ID and lowest CFF, in that order. getPartitionSetup reads the site's office ID, scans
 * every record, and keeps the values of the record for that office and of the "*" default record.
 * The office's own values win. The default record is used only when no record names the office.
 * The result is immutable once built, and any of its three values can be null when neither record
 * exists.
 */
package com.dalrotia.ocg.standard.business.farecommon.farecache;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * Contains the configuration for FareCache partitioning
 */
public class CachePartitionSetup implements Serializable
{

   private static final long serialVersionUID = -2250125450200719829L;

   /**
    * Gl_site for the multiple cache partitions setting
    */
   public static final String GL_SITE_FARE_CACHE_OFFICE_ID = "SL_SITE_FARE_CACHE_OFFICE_ID";

   /**
    * Position of siteCode in parameter list
    */
   public static final int SITECODE_POSITION = 0;
   /**
    * Position of officeID in parameter list
    */
   public static final int OFFICE_ID_POSITION = 1;
   /**
    * Position of groupID in parameter list
    */
   public static final int GROUP_ID_POSITION = 2;
   /**
    * Position of lowestCFF in parameter list
    */
   public static final int LOWEST_CFF_POSITION = 3;

   /**
    * Office value matching any office
    */
   public static final String DEFAULT_OFFICE = "*";

   /**
    * Package-private and set only by the private constructor, so within this file they keep the
    * values chosen in getPartitionSetup.
    */
   String m_groupID;
   String m_aggregatedID;
   String m_lowestCFF;


   /**
    * Builds the partition setup of the site office, falling back to the default office entry
    */
   public static CachePartitionSetup getPartitionSetup(SiteContext siteContext)
   {
      String aggregatedID = null;
      String groupID = null;
      String defaultAggregatedID = null;
      String defaultGroupID = null;
      String defaultLowestCFF = null;
      String lowestCFF = null;
      DataList currentConfig;
      DataList record = null;
      String currentSiteCode;
      String officeID;
      String currentOffice;

      // The office ID of the current site is compared with the office column of each record.
      officeID = FareDatabaseHandler.getStringParameter(siteContext,
               "SITE_OFFICE_ID");

      currentConfig = FareDatabaseHandler.getList(siteContext,
            CachePartitionSetup.GL_SITE_FARE_CACHE_OFFICE_ID);


      // With no list, or an empty one, both searches find nothing and all three values stay null.
      if (currentConfig != null &&
            !currentConfig.isEmpty() )
      {
         Enumeration e = currentConfig.elements();
         while (e.hasMoreElements())
         {
            // Each element is taken to be a DataList record in the column order given by the
            // position constants.
            record = (DataList) e.nextElement();
            currentSiteCode = record.getStringAt(CachePartitionSetup.SITECODE_POSITION);
            currentOffice = record.getStringAt(CachePartitionSetup.OFFICE_ID_POSITION);
            // No break follows a match, so when two records name the same office, the later one in
            // the list wins; the same holds for duplicate default records.
            if (currentOffice.equals(officeID))
            {
               groupID = record.getStringAt(CachePartitionSetup.GROUP_ID_POSITION);
               lowestCFF = record.getStringAt(CachePartitionSetup.LOWEST_CFF_POSITION);
               // The aggregated ID joins site code and group ID with no separator; for example,
               // site code "AB" and group "01" give "AB01".
               aggregatedID = currentSiteCode + groupID;
            } else if (currentOffice.equals(CachePartitionSetup.DEFAULT_OFFICE))
            {
               // A record for "*" is only remembered here, so it is used only if the office match
               // below finds nothing.
               defaultGroupID = record.getStringAt(CachePartitionSetup.GROUP_ID_POSITION);
               defaultLowestCFF = record.getStringAt(CachePartitionSetup.LOWEST_CFF_POSITION);
               defaultAggregatedID = currentSiteCode + defaultGroupID;
            }
         }
      }
      // The fallback test checks aggregatedID, which is set only when a record names the office,
      // so the default cannot override the office's values.
      if (aggregatedID == null && defaultAggregatedID != null)
      {
         aggregatedID = defaultAggregatedID;
         groupID = defaultGroupID;
         lowestCFF = defaultLowestCFF;
      }
      // If neither an office record nor a default record was found, the setup holds three nulls.
      return new CachePartitionSetup(groupID, aggregatedID, lowestCFF);
   }

   /**
    * Private, so instances come only from getPartitionSetup.
    */
   private CachePartitionSetup(String groupID, String aggregatedID, String lowestCFF)
   {
      m_groupID = groupID;
      m_aggregatedID = aggregatedID;
      m_lowestCFF = lowestCFF;
   }

   /**
    * @return the lowestCFF
    */
   public String getLowestCFF() {
      return m_lowestCFF;
   }

   /**
    * @return the groupID
    */
   public String getGroupID() {
      return m_groupID;
   }

   /**
    * @return the aggregatedID
    */
   public String getAggregatedID() {
      return m_aggregatedID;
   }
}
