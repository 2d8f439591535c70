/*
 * Builds the MGDS fare notes as a DataList of categories, each holding traveller entries keyed by
 * fare ID, in one of two ways. The full-rule-text path requests every fare's rules once and files
 * all of them under a single category. The per-category path requests each configured category for
 * each fare and keeps only fares and categories that yield text. Both paths record the priced
 * passenger type code returned for each fare back onto its FareID. The class also holds a purchase
 * conditions date.
 */
package com.dalrotia.ocg.standard.business.farenotes.data;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farenotes.entity.FareID;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Date;
import java.util.List;

/**
 * The Class MgdsFareNotes.
 */
public class MgdsFareNotes extends AmadeusFareNotes {

    /** The s_logger. */
    protected static Logger s_logger = LoggerFactory.getLogger(MgdsFareNotes.class);

    /*
     * Purchase Conditions Date
     */
    private Date m_purchaseConditionsDate;

    /**
     * Instantiates a new mgds fare notes.
     * 
     * @param fareContext
     *            the fare context
     */
    public MgdsFareNotes(FareContext fareContext) {
        super(fareContext);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.farenotes.data.AmadeusFareNotes#getFareNotesForFullRuleText()
     */
    @Override()
    protected DataList getFareNotesForFullRuleText() throws FareBaseException, CommandException {
        s_logger.info("MGDS getFareNotesForFullRuleText()");

        // Result
        DataList listTraveller = new DataList();
        // The language string is computed once and reused for every fare request in the loop.
        String language = createLanguageString(m_languageCode);

        // For Each Fare Id
        List<FareID> listFareID = getListFareID();
        for (int i = 0; i < listFareID.size(); i++) {

            FareID fareId = listFareID.get(i);

            // Result
            StringBuffer notes = new StringBuffer();
            // A fresh buffer is used for each fare ID, so text never carries over from one fare to
            // the next.
            DisplayFareRulesResponse response = getFareNotes(language, fareId.getFareIDindex().intValue(), 1);

            // Get the Priced PTC
            String pricedPaxTypeCode = response.getPassengerTypeCode();

            // Update the fare id
            updatePricedPTCInFareID(fareId, pricedPaxTypeCode);

            // Get the rules
            String rules = response.getRules();

            // In this branch and the next, an entry holding only the resource message is built,
            // and execution then falls through to the append below.
            if (rules == null) {
                // Message for missing rules
                String message = FareDatabaseHandler.getResource(m_fareContext.getSiteContext(), 7050);
                notes.append(message);
                buildTravellerTypeDataMap(listTraveller, fareId, notes.toString());
            } else if (!areRulesValidityChecked(rules)) {
                // Message for rules whose validity is not checked
                String message = FareDatabaseHandler.getResource(m_fareContext.getSiteContext(), 7051);
                notes.append(message);
                buildTravellerTypeDataMap(listTraveller, fareId, notes.toString());
            }

            // Adjust the rules
            notes.append(adjustRules(rules));

            // Every fare ID gets this entry. When the rules are null or their validity is
            // unchecked, the same fare ID has already received one entry, so it ends up with a
            // second whose text begins with the message.
            buildTravellerTypeDataMap(listTraveller, fareId, notes.toString());
        }

        // All traveller entries are grouped under the single category returned by
        // getFirstCategory.
        DataList listCategory = new DataList();
        String category = getFirstCategory();
        buildListCategoryDataMap(listCategory, listTraveller, category);

        // Return the result
        return listCategory;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.business.farenotes.data.AmadeusFareNotes#getFareNotesPerCategories()
     */
    @Override()
    protected DataList getFareNotesPerCategories() throws FareBaseException, CommandException {
        s_logger.info("getFareNotesPerCategories()");

        // Result
        DataList listCategory = new DataList();
        // The language string is built once, outside both loops.
        String language = createLanguageString(m_languageCode);

        // For each Rule Category Code
        for (int categoryIndex = 0; categoryIndex < m_listCategory.length; categoryIndex++) {

            // Result
            DataList listTraveller = new DataList();
            String category = m_listCategory[categoryIndex];

            // A null slot in m_listCategory is skipped without adding anything for that position.
            if (category != null) {

                // For Each Fare Id
                List<FareID> listFareID = getListFareID();
                for (int i = 0; i < listFareID.size(); i++) {

                    FareID fareId = listFareID.get(i);

                    // Here the category is passed before the fare index, which is a different
                    // argument order from the full-rule-text request.
                    DisplayFareRulesResponse response = getFareNotes(language, category, fareId.getFareIDindex().intValue());

                    // Get the Priced PTC
                    String paxTypeCode = response.getPassengerTypeCode();

                    // Update the fare id
                    updatePricedPTCInFareID(fareId, paxTypeCode);

                    // Get the rules
                    String rules = response.getRules();

                    // Adjust the rules
                    String adjustedNotes = getAdjustedNotes(m_fareContext.getSiteContext(), rules);

                    // A fare whose adjusted notes are empty adds no traveller entry for this
                    // category.
                    if (adjustedNotes.length() > 0) {
                        buildTravellerTypeDataMap(listTraveller, fareId, adjustedNotes);
                    }
                }

                // A category is added only if at least one fare produced text, so the returned
                // list can be empty when every fare yields empty notes.
                if (!listTraveller.isEmpty()) {
                    buildListCategoryDataMap(listCategory, listTraveller, category);
                }

            }
        }

        // Return the result
        return listCategory;

    }

    /**
     * @return the purchaseConditionsDate
     */
    @Override
    public Date getPurchaseConditionsDate() {
        // Returns null until setPurchaseConditionsDate is called, because the field is set nowhere
        // else in this class.
        return m_purchaseConditionsDate;
    }

    /**
     * @param purchaseConditionsDate
     *            the purchaseConditionsDate to set
     */
    @Override
    public void setPurchaseConditionsDate(Date purchaseConditionsDate) {
        m_purchaseConditionsDate = purchaseConditionsDate;
    }

}
