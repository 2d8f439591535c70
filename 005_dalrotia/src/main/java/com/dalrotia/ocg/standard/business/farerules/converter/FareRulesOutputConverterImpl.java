/*
 * Converts response data into fare notes output by overriding the parent converter's lookup
 * methods. Category codes come from the static category binding table, category names from the
 * fare database for the stored site context, and backend fare ids are shifted to start at zero.
 * Loading the output is left wholly to the parent.
 */
package com.dalrotia.ocg.standard.business.farerules.converter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperLog;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.MissingResourceException;

/**
 * Class used to convert rWorld response to FareRulesOutput, able to retrieve real category and fare ids.
 */
public class FareRulesOutputConverterImpl extends FareRulesOutputConverter {
    /**
     * Used both for the category name lookup and, by class name, in the exception thrown when that
     * lookup fails.
     */
    protected SiteContext m_siteContext;

    /**
     * Constructor.
     * @param siteContext SiteContext instance.
     */
    public FareRulesOutputConverterImpl(SiteContext siteContext) {
        m_siteContext = siteContext;
    }

    @Override
    public DataMap loadFareRulesOutput(DataMap FareRulesOutput, FareNotesOutput root) {
        return super.loadFareRulesOutput(FareRulesOutput, root);
    }

    @Override
    protected String getAirFareNoteCategoryCode(DataMap LIST_CATEGORY, AirFareNoteCategoryEnum category) {
        // A null category gives a null code, so the name lookup below also returns null without
        // querying the database.
        if (category == null) {
            return null;
        }

        return FareRulesCategoryBinding.getFareRuleCategory(category);
    }

    @Override
    protected String getAirFareNoteCategoryName(DataMap LIST_CATEGORY, AirFareNoteCategoryEnum category) {
        String code = getAirFareNoteCategoryCode(LIST_CATEGORY, category);
        if (code == null) {
            return null;
        }

        String name;
        try {
            name = FareDatabaseHandler.getCategoryName(m_siteContext, code);
        } catch (Exception e) {
            // Any lookup failure is rethrown as MissingResourceException, keeping only the
            // original message.
            throw new MissingResourceException(e.getMessage(), m_siteContext.getClass().getName(),
                    "SL_FARE_NOTES_CATEGORY_LIST");
        }

        return name;
    }

    @Override
    protected void invalidData(Exception exception) {
        // The exception is only logged, never rethrown.
        if (FareShopperLog.isErrorEnabled()) {
            FareShopperLog.error("Unexpected error during output conversion.", exception);
        }
    }

    @Override
    protected Integer getFareID(DataMap LIST_FARE, String backendId) {
        // Integer.valueOf throws NumberFormatException on a non-numeric id; for example, backend
        // id "3" gives fare id 2.
        Integer ibackendID = Integer.valueOf(backendId);
        if (ibackendID == null) {
            return null;
        }
        // backend fare ids start at 1, fare ids start at 0
        int fareID = ibackendID.intValue() - 1;

        return fareID;
    }

}
