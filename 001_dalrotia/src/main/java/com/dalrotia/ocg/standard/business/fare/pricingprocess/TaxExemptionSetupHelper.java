package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TaxExemptionSetupHelper {
    /**
     * Helper method for setup a DataMap to be used as input data for some tax
     * exemption tests.
     * 
     * @param profileID
     *            profile ID
     * @return the DataMap to be used for testing exemption profiles
     */
    public static DataMap setupInput(Integer profileID) {
        // A null profileID returns an empty map with no LIST_TAX_EXEMPTION entry.
        DataMap inputDataMap = new DataMap();

        if (profileID != null) {
            DataList taxExemptionInfo = new DataList();
            // A one-entry list that holds only the profile ID.
            DataMap taxExemptionProfileDataMap = new DataMap();
            taxExemptionProfileDataMap.put("TAX_EXEMPTION_PROFILE_ID", profileID);
            taxExemptionInfo.add(taxExemptionProfileDataMap);
            inputDataMap.put("LIST_TAX_EXEMPTION", taxExemptionInfo);
        }

        return inputDataMap;
    }

    /**
     * Helper method for setup a MockSiteContext to be used as input data for
     * some tax exemption tests. The site context contains the specified profile
     * for the VO tax code in the site's global list SITE_TAX_EXEMPTION.
     * 
     * @param profileID
     *            profile ID
     * @return the setup MockSiteContext
     */
    public static MockSiteContext setupSiteContext(Integer profileID) {
        // Uses the single tax code "VO".
        return setupSiteContext(profileID, new String[] { "VO" });
    }

    /**
     * Helper method for setup a MockSiteContext to be used as input data for
     * some tax exemption tests. The site context contains the specified profile
     * for the tax codes identified in the site's global list
     * SITE_TAX_EXEMPTION.
     * 
     * @param profileID
     * @param taxCodes
     *            tax codes to be set in SITE_TAX_EXEMPTION
     * @return the setup MockSiteContext.
     */
    public static MockSiteContext setupSiteContext(Integer profileID, String[] taxCodes) {
        MockSiteContext sc = new MockSiteContext("A", "GB");
        // Set to true for every site context built here.
        sc.putParameter("SITE_FAR_ALLOW_SPECIF_TE", new Boolean(true));
        DataList glSiteTaxExemption = new DataList();
        // Adds one row per tax code, and every row carries the same profile ID. An empty array
        // gives an empty list, and a null array throws NullPointerException.
        for (int i = 0; i < taxCodes.length; i++) {
            glSiteTaxExemption.add(createProfileIDLine(profileID, taxCodes[i]));
        }
        sc.putStoreProc("SITE_TAX_EXEMPTION", glSiteTaxExemption);
        return sc;
    }

    public static DataList createProfileIDLine(Integer profileID, String taxCode) {
        DataList profileIDList = new DataList();
        // Each row is [profile ID as a string, tax code], so (5, "VO") gives ["5", "VO"]. Unlike
        // setupInput, a null profileID throws here.
        profileIDList.add(profileID.toString());
        profileIDList.add(taxCode);
        return profileIDList;
    }

}
