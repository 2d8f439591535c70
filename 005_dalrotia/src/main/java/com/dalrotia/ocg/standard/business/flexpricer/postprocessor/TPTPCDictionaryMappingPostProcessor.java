/*
 * Builds, for each fare shopper panel, the mapping from commercial fare families to the panel's
 * fare families, according to the product type configured for this site. The processor first
 * checks that every configured product name resolves to one and the same type, and raises a
 * functional error otherwise. For TPC with exactly one commercial fare family in the search, every
 * fare family is mapped onto that family. For TP, each fare family is mapped onto a commercial
 * fare family with its own name. The resolved type is kept in a field between calls.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.TravelPassUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.QualifierValue;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TPTPCDictionaryMappingPostProcessor implements FareShopperPostProcessor {

    private static final long serialVersionUID = -3184170335386282037L;

    /**
     * Product type resolved from the product names. It is never reset, so a type set by one call
     * is still the reference that later calls compare against.
     */
    private String m_productType = null;
    /**
     * Configured product names that are validated and resolved to a single product type.
     */
    private DataList m_productNames = null;
    private SiteContext m_siteContext;

    private static final String PRODUCT_NAME_TP = "TP";
    private static final String PRODUCT_NAME_TPC = "TPC";
    private static final String PRODUCT = "PRODUCT";

    /**
     * @param siteContext site context used to read the TP/TPC product types
     * @param dataList product names, must not be null
     */
    public TPTPCDictionaryMappingPostProcessor(SiteContext siteContext, DataList dataList) {

        // Both fields are assigned before the null check, but a null list still makes construction
        // fail with IllegalArgumentException.
        m_productNames = dataList;
        m_siteContext = siteContext;
        if (m_productNames == null) {
            throw new IllegalArgumentException("Product names cannot be null at this stage");
        }
    }

    /**
     * Resolves the product type of the configured product names and fails when they
     * do not all share one known type.
     */
    private void setProductType(FlexPricerContext flexPricerContext, FareShopper entity)
        throws FareFunctionalException {

        // An empty name list skips validation entirely; on a first call m_productType then stays
        // null and postProcessFareShopper sets no mapping.
        if (!m_productNames.isEmpty()) {

            // Lookup table from product name to product type, read through the site context.
            Map<String, String> map =
                    TravelPassUtil.getTravelPassUtil().getTPTPCProductType(m_siteContext);
            if (!checkValidityProductType(m_productNames, map)) {
                throwErrorTPTPC();
            }
        }
    }

    /**
     * @return true when all product names map to the same non-null product type
     */
    private boolean checkValidityProductType(DataList dataList, Map<String, String> map) {

        // Lookup example: names [A, B] with A->TP and B->TP give true; A->TP and B->TPC give
        // false; A unmapped and B->TP give true, because a null lookup before the first hit leaves
        // the field null to be set again.
        boolean sameType = true;
        Iterator<String> iter = dataList.iterator();
        while (iter.hasNext()) {
            String pn = iter.next();
            if (m_productType == null) {
                m_productType = map.get(pn);
            } else if (!m_productType.equals(map.get(pn))) {
                sameType = false;
                break;
            }
        }
        // Even if no mismatch was found, the result is false when no name resolved to any type.
        return sameType && m_productType != null;
    }

    @Override
    public void postProcessFareShopper(FareShopper entity, FlexPricerContext flexPricerContext)
        throws FareFunctionalException {

        // Must run first: it may throw, and it sets the m_productType read below.
        setProductType(flexPricerContext, entity);

        // Codes of every commercial fare family across all sets of the search, so the same code in
        // two sets counts once.
        Set<String> cffNameSet = new HashSet<String>();
        if (m_productType != null) {

            Search search = entity.getItinerarySearchData();
            for (CommercialFareFamilySet cffSet : search.commercialFareFamilySets()) {
                for (CommercialFareFamily cff : cffSet.commercialFareFamilies()) {
                    cffNameSet.add(cff.getCode());
                }
            }

            FareShopper.PanelIterator iter = entity.iterator();

            while (iter.hasNext()) {
                Panel currentPanel = iter.next();
                // Fare family codes present in this panel; they form the target side of the
                // mapping.
                Set<String> fareFamilies = PanelUtility.getFareFamilies(currentPanel);
                // Comparison ignores case, so "tpc" also matches. For TPC with zero or several
                // commercial fare families, neither branch applies and the panel's mapping is left
                // untouched.
                if ((m_productType.equalsIgnoreCase(PRODUCT_NAME_TPC) && cffNameSet.size() == 1)) {

                    // the single commercial fare family is mapped onto every fare family
                    String cffName = cffNameSet.iterator().next();
                    List<CFFToFareFamilyDictionary> dictionaryMappingCFFtoFF =
                            mapCFFtoFF(cffName, fareFamilies);
                    currentPanel.setDictionaryMapping(dictionaryMappingCFFtoFF);
                } else if (m_productType.equalsIgnoreCase(PRODUCT_NAME_TP)) {

                    // For TP the pairing is by name, so the collected commercial family codes do
                    // not constrain the result.
                    List<CFFToFareFamilyDictionary> dictionaryMappingCFFtoFF =
                            mapByNameCFFtoFF(cffNameSet, fareFamilies);
                    currentPanel.setDictionaryMapping(dictionaryMappingCFFtoFF);
                }
            }
        }

    }

    private void throwErrorTPTPC() throws FareFunctionalException {

        // Raised by setProductType when the product names do not resolve to one common type.
        throw new FareFunctionalException(FlexPricerMessages.NO_CFF_FF_TPTPC,
                "TP-TPC wrong settings", new EventLogItem(10,
                        "INVALID CONFIG"));
    }

    /**
     * No cleanup or fallback is done when the pricing fails.
     */
    @Override
    public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext)
        throws FareBaseException {

    }

    /**
     * Maps each fare family onto a commercial fare family of the same name.
     */
    private List<CFFToFareFamilyDictionary> mapByNameCFFtoFF(Set<String> cffSet, Set<String> ffCSSet) {

        // Each entry uses the fare family name as its commercial name too. For example, {GOLD}
        // gives (GOLD, GOLD, PRODUCT=TP).
        List<CFFToFareFamilyDictionary> dictionaryMappingCFFtoFF =
                new ArrayList<CFFToFareFamilyDictionary>();

        // Skips names already added, so each fare family yields one entry.
        Set<String> handledFFs = new HashSet<String>();
        for (String ffName : ffCSSet) {
            if (!handledFFs.contains(ffName)) {
                List<QualifierValue> products = new ArrayList<QualifierValue>();
                // Each entry gets its own qualifier list holding the resolved product type.
                products.add(new QualifierValue(PRODUCT, m_productType));
                CFFToFareFamilyDictionary item =
                        new CFFToFareFamilyDictionary(ffName, ffName, products);
                dictionaryMappingCFFtoFF.add(item);
                handledFFs.add(ffName);
            }
        }
        return dictionaryMappingCFFtoFF;
    }

    /**
     * Maps each fare family onto the given commercial fare family.
     */
    private List<CFFToFareFamilyDictionary> mapCFFtoFF(String cffName, Set<String> ffCSSet) {

        // Entries come out in the iteration order of the fare family set, each paired with the
        // same cffName.
        List<CFFToFareFamilyDictionary> dictionaryMappingCFFtoFF =
                new ArrayList<CFFToFareFamilyDictionary>();

        Set<String> handledFFs = new HashSet<String>();
        for (String ffName : ffCSSet) {
            if (!handledFFs.contains(ffName)) {
                List<QualifierValue> products = new ArrayList<QualifierValue>();
                products.add(new QualifierValue(PRODUCT, m_productType));

                CFFToFareFamilyDictionary item =
                        new CFFToFareFamilyDictionary(cffName, ffName, products);
                handledFFs.add(ffName);
                dictionaryMappingCFFtoFF.add(item);
            }
        }
        return dictionaryMappingCFFtoFF;
    }

    @Override
    public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext) {

        // Processing is requested only when at least one panel holds day proposals or
        // recommendations.
        return (entity.getNumberOfPanels() > 0 && someNonEmptyPanels(entity));
    }

    private boolean someNonEmptyPanels(FareShopper entity) {
        int panelsCount = entity.getNumberOfPanels();

        for (int i = 0; i < panelsCount; i++) {
            Panel panel = entity.getPanelAt(i);
            // The first non-empty panel is enough to return true; the remaining panels are not
            // inspected.
            if (panel.getNumberOfDayProposals() > 0 || panel.getNumberOfRecommendation() > 0) {
                return true;
            }
        }
        return false;
    }
}
