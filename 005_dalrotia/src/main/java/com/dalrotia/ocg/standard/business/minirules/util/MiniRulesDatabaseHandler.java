package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorValue;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("unchecked")
public class MiniRulesDatabaseHandler extends FareDatabaseHandler
{
    protected static final String GL_NO_SL_MINI_RULES_CATEGORIES = "NO_SL_MINI_RULES_CATEGORIES";

    protected static final String GL_NO_SL_MINI_RULES_KEYS = "NO_SL_MINI_RULES_KEYS";

    protected static final String GL_SITE_MINI_RULES_CATEGORIES = "SITE_MINI_RULES_CATEGORIES";

    protected static final String GL_SITE_MINI_RULES_SITUATIONS = "SITE_MINI_RULES_SITUATIONS";

    protected static final String GL_SITE_MINI_RULES_KEYS = "SITE_MINI_RULES_KEYS";

    protected static final String GL_SL_MINI_RULES_CATEGORIES = "SL_MINI_RULES_CATEGORIES";

    protected static final String GL_SL_MINI_RULES_ASSUMPTIONS = "SL_MINI_RULES_ASSUMPTIONS";

    protected static final String GL_SL_MINI_RULES_SITUATIONS = "SL_MINI_RULES_SITUATIONS";

    protected static final String GL_SL_MINI_RULES_KEYS = "SL_MINI_RULES_KEYS";

    protected static final String GL_COMMUNITY_PTCS = "SL_PASSENGER_TYPE";

    protected static final String GL_DURATION_UNIT_FORMAT_LIST = "SL_DURATION_UNIT_FORMAT_LIST";

    final static int OPTION_INHERIT_FROM_PARENT = 0;

    final static int OPTION_NOT_INHERIT_FROM_PARENT = -1;

    private static final int DEFINITION_KEY_CODE_INDEX = 0;

    private static final int DEFINITION_CATEGORY_CODE_INDEX = 1;

    private static final int CATEGORY_CODE_INDEX = 0;

    private static final int CATEGORY_TEXT_INDEX = 1;

    private static final int CATEGORY_ASSUMPTION_TEXT_INDEX = 1;

    private static final int SITUATION_CODE_INDEX = 0;

    private static final int SITUATION_TEXT_INDEX = 1;

    private static final int LOCALIZATION_KEY_CODE_INDEX = 0;

    private static final int LOCALIZATION_CATEGORY_CODE_INDEX = 1;

    private static final int LOCALIZATION_KEY_TEXT_INDEX = 2;

    private static final int LOCALIZATION_KEY_ACTION_INDEX = 3;

    private static final int COMMUNITY_PTC_LABEL_INDEX = 1;

    private static final int COMMUNITY_PTC_NAME_INDEX = 2;

    private static final int INDEX_OPTION = 2;

    private static final int INDEX_OPTION_NULL = 0;

    private static final int INDEX_OPTION_NOT_NULL = 1;

    /**
     * Implied option values indexed by the run counter: "" then "0" to "F", 17 entries. A run of
     * column-less rows longer than the table reaches past its end.
     */
    private static final String[] optionValues = { "", "0", "1", "2",
    "3", "4", "5", "6",
    "7", "8", "9", "A",
    "B", "C", "D", "E",
    "F" };

    public static DataList getListMiniRulesCategoryDefinitions(SiteContext ctx)
    {
        return getList(ctx, GL_NO_SL_MINI_RULES_CATEGORIES);
    }

    public static DataList getMiniRulesCategoryDefinition(SiteContext ctx,
            String categoryCode)
    {
        DataList rowDL;

        // Get Category List
        DataList globalListDL = getListMiniRulesCategoryDefinitions(ctx);

        // Iterate over the rows
        Iterator iter = globalListDL.iterator();

        while (iter.hasNext()) {
            // The row returned is the list element itself, not a copy. Changing it changes the
            // list it came from.
            rowDL = (DataList) iter.next();

            // Matches on the first column only; a null categoryCode throws here.
            if (categoryCode.equals(rowDL.getFirstString())) {
                // Set return value by copy reference
                return rowDL;
            }
        }

        return null; // Category Code not found.
    }

    public static DataList getListMiniRulesKeyDefinitions(SiteContext ctx)
    {
        return getList(ctx, GL_NO_SL_MINI_RULES_KEYS);
    }


    public static DataList getMiniRulesKeyDefinition(SiteContext ctx,
            String keyCode, String categoryCode)
    {
        DataList rowDL;

        // Get Key List
        DataList globalListDL = getListMiniRulesKeyDefinitions(ctx);

        // Iterate over the rows
        Iterator iter = globalListDL.iterator();

        while (iter.hasNext()) {
            rowDL = (DataList) iter.next();

            // Both key and category must match, since a key code can appear under several
            // categories.
            if (keyCode.equals(rowDL.getStringAt(DEFINITION_KEY_CODE_INDEX))
                    && categoryCode.equals(rowDL.getStringAt(DEFINITION_CATEGORY_CODE_INDEX))) {
                // Set return value by copy reference
                return rowDL;
            }
        }

        return null; // Key Code not found.
    }

    /**
     * Looks up the text in the language list, merged with its parent list when inheritance is
     * enabled.
     */
    private static String getStringFromListWithOptions(SiteContext ctx, String globalListName,
            String code, int codeIndex, int textIndex, ResponseConversionContext outputConversionContext)
    {
        return getStringFromRetrievedList(getList(ctx, globalListName, outputConversionContext), code,
                codeIndex, textIndex);
    }



    /**
     * Picks up the mandatory parameter (outputConversionContext is not null) and isEnabled in a readable
     * manner
     *  
     * @param outputConversionContext
     * @return true if the context is present and site language inheritance is enabled
     */
    private static boolean isInheritanceRequiredAndAllowed(
            ResponseConversionContext outputConversionContext)
    {
        return outputConversionContext != null
                && outputConversionContext
                .isEnabled(ResponseConversionContext.FEATURE.SITE_LANGUAGE_INHERITANCE);
    }

    /**
     * This method gets the requested Mini Rules Categories list.
     * 
     * @param ctx
     * @return The List containing the requested miniRules Categories.
     */
    public static DataList getListRequestedMiniRulesCategories(SiteContext ctx)
    {
        // A fresh list, so callers may change it without touching the global list. Empty, never
        // null, when the global list is missing.
        DataList listCategories = new DataList();
        DataList categoriesFromDataBase = getList(ctx,
                MiniRulesDatabaseHandler.GL_SITE_MINI_RULES_CATEGORIES);

        if (categoriesFromDataBase != null) {
            for (int elementIdx = 0; elementIdx < categoriesFromDataBase.size(); elementIdx++) {
                listCategories.add(categoriesFromDataBase.getAsDataListAt(elementIdx));
            }
        }
        return listCategories;
    }

    public static DataList getListRequestedMiniRulesSituations(SiteContext ctx)
    {
        return getList(ctx, GL_SITE_MINI_RULES_SITUATIONS);
    }

    public static DataList getListRequestedMiniRulesKeys(SiteContext ctx)
    {
        return getList(ctx, GL_SITE_MINI_RULES_KEYS);
    }

    public static String getMiniRulesCategoryText(SiteContext ctx,
            String categoryCode, ResponseConversionContext outputConversionContext)
    {
        return getStringFromListWithOptions(ctx, GL_SL_MINI_RULES_CATEGORIES, categoryCode,
                CATEGORY_CODE_INDEX, CATEGORY_TEXT_INDEX, outputConversionContext); 
    }

    public static String getMiniRulesCategoryAssumption(SiteContext ctx,
            String categoryCode, ResponseConversionContext outputConversionContext)
    {
        return getStringFromListWithOptions(ctx, GL_SL_MINI_RULES_ASSUMPTIONS, categoryCode,
                CATEGORY_CODE_INDEX, CATEGORY_TEXT_INDEX, outputConversionContext);
    }

    public static String getMiniRulesSituationText(SiteContext ctx,
            String situationCode, ResponseConversionContext outputConversionContext)
    {
        return getStringFromListWithOptions(ctx, GL_SL_MINI_RULES_SITUATIONS,
                situationCode, SITUATION_CODE_INDEX, SITUATION_TEXT_INDEX, outputConversionContext);
    }

    /**
     * Matches ptcCode against the label column and returns the name column. Null when the list is
     * missing or no row matches; a null ptcCode throws.
     */
    public static String getPTCName(SiteContext ctx, String ptcCode)
    {
        // Retrieve PTC list
        DataList dlCommunityPTCs = getList(ctx, GL_COMMUNITY_PTCS);

        // Incoming PTC name
        String ptcName = null;

        // If PTC list is not null
        if (dlCommunityPTCs != null) {
            // Loop on PTCs
            for (int j = 0; j < dlCommunityPTCs.getElementCount(); j++) {
                // Retrieve the current PTC
                DataList communityPTC = dlCommunityPTCs.getDataListAt(j);

                // Retrieve the PTC code for the actual PTC
                if (ptcCode.equals(communityPTC
                        .getStringAt(COMMUNITY_PTC_LABEL_INDEX))) {
                    // Retrieve the PTC name for the actual PTC
                    ptcName = communityPTC
                    .getStringAt(COMMUNITY_PTC_NAME_INDEX);

                    // Quit the for
                    break;
                }
            }
        }

        return ptcName;
    }

    /**
     * wrap the getList method and pass the ResponseConversionContext to the
     * underlying getList calls. When the ResponseConversionContext is not null
     * and inheritance is enabled, the list is merged with its parent list.
     *  
     * @param siteContext
     * @param globalListName
     * @param outputConversionContext
     * @return
     */
    static DataList getList(SiteContext siteContext, String globalListName,
            ResponseConversionContext outputConversionContext)
    {
        // Merging needs both a non-null context and the inheritance feature; otherwise only the
        // list of the current language is read.
        if (isInheritanceRequiredAndAllowed(outputConversionContext)) {
            return getMergedList(siteContext, globalListName);
        } else {
            return getList(siteContext, globalListName);
        }
    }

    /**
     * "0" and any other non-empty action map to different resources; null or empty gives null.
     */
    public static String getFormattedRestrictionDefaultValue(SiteContext siteContext, String action)
    {
        String result = null;
        if ("0".equals(action)) {
            result = getResource(siteContext, 5800);
        } else if (!StringUtils.isEmpty(action)) {
            result = getResource(siteContext, 5801);
        }
        return result;
    }

    /**
     * Returns the text of the row matching [categoryKey, ruleKey, optionCode]; a null optionCode
     * is matched as "". Returns null when no row matches.
     */
    public static String getMiniRulesKeyText(SiteContext siteContext, String categoryKey, String ruleKey,
            String optionCode, ResponseConversionContext responseConversionContext)
    {
        final DataList globalListDL = getList(siteContext, GL_SL_MINI_RULES_KEYS, responseConversionContext);
        String keyText = null;

        // Sets a counter for lines that have no option (action flag), to deal with "inherit from parent" case.
        final int globalSameIndexStart = !StringUtils.isEmpty(optionCode) ? INDEX_OPTION_NOT_NULL
                : INDEX_OPTION_NULL;
        // The required signature [category, rule, option]
        final String[] requiredSignature = { categoryKey, ruleKey, optionCode != null ? optionCode : optionValues[0] };
        // The last seen signature
        String[] lastSignature = null;
        // The same rule text index
        int sameRuleTextIndex = globalSameIndexStart;
        // Goes through all rules.
        for (int rowIndex = 0; rowIndex < globalListDL.size(); rowIndex++) {
            final DataList rowDL = globalListDL.getDataListAt(rowIndex);
            // Ordered as [category, key] to match requiredSignature, even though the key column
            // comes first in the row.
            final String[] rowSignature = { rowDL.getStringAt(DEFINITION_CATEGORY_CODE_INDEX),
                    rowDL.getStringAt(DEFINITION_KEY_CODE_INDEX),
                    null
            };

            // Sets (or resets) the "same text" counter
            if (Arrays.deepEquals(rowSignature, lastSignature)) {
                sameRuleTextIndex++;
            } else {
                sameRuleTextIndex = globalSameIndexStart;
                // The clone keeps the option slot null in lastSignature, so the next row compares
                // on category and key only. Filling the slot below would otherwise break runs.
                lastSignature = rowSignature.clone();
            }

            // Gets the current value of the option field
            rowSignature[CATEGORY_CODE_INDEX + DEFINITION_CATEGORY_CODE_INDEX + 1] =
                rowDL.size() > LOCALIZATION_KEY_ACTION_INDEX ? rowDL.getStringAt(LOCALIZATION_KEY_ACTION_INDEX) : optionValues[sameRuleTextIndex];

                // If the current row is the one, then get its text
                if (Arrays.deepEquals(requiredSignature, rowSignature)) {
                    keyText = rowDL.getStringAt(LOCALIZATION_KEY_TEXT_INDEX);
                    break;
                }
        }
        return keyText;
    }

    public static List<List<String>> getDurationUnitFormatList(SiteContext siteContext,
            ResponseConversionContext responseConversionContext)
    {
        return getList(siteContext, GL_DURATION_UNIT_FORMAT_LIST, responseConversionContext);
    }

    public static String getDurationUnitLocalizedName(SiteContext siteContext, String format,
            ResponseConversionContext responseConversionContext)
    {
        List<List<String>> formatList = getDurationUnitFormatList(siteContext, responseConversionContext);

        // The first row's text is the fallback when no row matches format. The first row is
        // assumed to have a second column.
        String localizedString = (formatList != null && formatList.size() > 0 && formatList.get(0) != null ? formatList
                .get(0).get(1)
                : null);

        if (formatList != null) {
            for (List<String> row : formatList) {
                // Rows shorter than two columns or with a null format are skipped.
                if (row != null && row.size() > 1 && row.get(0) != null && row.get(0).equals(format)) {
                    localizedString = row.get(1);
                    break;
                }
            }
        }

        return localizedString;
    }

    /**
     * This method gets the text corresponding to an Advisory "mini-rule key".
     * These keys are configured in the content database, and contain keys for all
     * configured localizations.
     * 
     * When a value adaptor is given, its action flag is matched against the action
     * column of the rows, and its load status is updated.
     *
     * @param ctx
     * @param keyCode
     * @param categoryCode
     * @param valueAdaptor
     * @param outputConversionContext
     * @return the key text, or null if not found
     */
    static String getMiniRulesKeyText(SiteContext ctx,
            String keyCode, String categoryCode, MnrAdvDisplayAdaptorValue valueAdaptor,
            ResponseConversionContext outputConversionContext) {
        // Get the Mini Rule Key list for the requested language.
        final DataList globalListDL = getList(ctx, GL_SL_MINI_RULES_KEYS, outputConversionContext);

        // In the case of the advisory key, sets the status indicating that loading is not complete
        if (valueAdaptor != null) {
            valueAdaptor.setLoadComplete(Boolean.FALSE);
        }

        // Gets the current value of the "action" flag
        // Beware, this flag might well be null...
        final String adaptorAction = valueAdaptor != null ? valueAdaptor.getFLAG_ACTION() : null;

        // Without a requested action, any matching row is satisfying.
        boolean keyActionSatisfied = adaptorAction == null;

        String keyText = null;

        // Returns the text of the first row matching the key, the category and the action.
        for (Iterator iter = globalListDL.iterator(); iter.hasNext();) {
            // Retrieve the row of the list
            final DataList rowDL = (DataList) iter.next();

            // Compares the key and category codes of the row
            if (!keyCode.equals(rowDL.getStringAt(LOCALIZATION_KEY_CODE_INDEX)) || !categoryCode.equals(rowDL
                    .getStringAt(LOCALIZATION_CATEGORY_CODE_INDEX))) {
                continue;
            }

            // Checks whether the row has an action column.
            final boolean keyActionColumnExist = rowDL.size() > LOCALIZATION_KEY_ACTION_INDEX;

            // Compares the requested action and the action text.
            if (!keyActionColumnExist) {
                // Without an action column, the row matches and the loading is complete.
                keyActionSatisfied = true;
                if (valueAdaptor != null) {
                    // Define the status as loading completed.
                    valueAdaptor.setLoadComplete(Boolean.TRUE);
                }

            } else if (valueAdaptor != null) {
                // Else the action column exists: checks its value if present.
                final String keyActionDL = rowDL.getStringAt(LOCALIZATION_KEY_ACTION_INDEX);
                // A null action value neither satisfies the request nor marks loading complete.
                if (keyActionDL != null) {
                    // An empty action matches any requested action.
                    if (keyActionDL.isEmpty()) {
                        // If the action is the "do not care" action, then do not care...
                        keyActionSatisfied = true;
                    } else {
                        // The row matches when its action is the requested one.
                        keyActionSatisfied |= keyActionDL.equals(adaptorAction);
                    }
                    valueAdaptor.setLoadComplete(Boolean.TRUE);
                }
            }

            // If matching "action" found.
            if (keyActionSatisfied) {
                keyText = rowDL.getStringAt(LOCALIZATION_KEY_TEXT_INDEX);
                break;
            }
        }

        // Result: key text
        return keyText;
    }

}
