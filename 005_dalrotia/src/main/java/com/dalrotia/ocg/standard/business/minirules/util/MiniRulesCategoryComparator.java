/*
 * Sorts standardized fare notes by the display order of their rule categories. Each constructor
 * first fills a map from category code to rank, where the rank is the element's position in the
 * site's requested categories list. The second constructor then overwrites or adds ranks from any
 * category adaptor that has an order. compare turns each note's category into a code and subtracts
 * the two ranks; the map is filled only during construction.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MappedChildrenIterator;
import com.dalrotia.ocg.standard.business.minirules.advdisplay.MnrAdvDisplayAdaptorCategory;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MiniRulesCategoryComparator implements Comparator<AirStandardizedFareNote>
{
    private Map<String, Integer> m_mapCategoriesOrder; // key is category code, value is its display order

    /**
     * Builds the comparator from the site's requested categories.
     */
    public MiniRulesCategoryComparator( SiteContext ctx )
    {
        buildMapCategoriesOrder( MiniRulesDatabaseHandler.getListRequestedMiniRulesCategories( ctx ));
    }

    @SuppressWarnings("unchecked")
    public MiniRulesCategoryComparator( SiteContext ctx, Map advDisplayCategoryAdaptors )
    {
        // List ranks are stored first so that adaptor orders, put afterwards, replace them for the
        // same code.
        buildMapCategoriesOrder( MiniRulesDatabaseHandler.getListRequestedMiniRulesCategories( ctx ) );

        if (advDisplayCategoryAdaptors != null)
        {
            @SuppressWarnings("rawtypes")
            Iterator<Map.Entry<String, Serializable>> categories = new MappedChildrenIterator(advDisplayCategoryAdaptors);

            while( categories.hasNext() )
            {
                Map.Entry<String, Serializable> categoryEntry = categories.next();
                if (categoryEntry != null)
                {
                    MnrAdvDisplayAdaptorCategory category = (MnrAdvDisplayAdaptorCategory)categoryEntry.getValue();
                    // An entry without an order keeps its list rank, or stays unranked if its code
                    // is not in the list.
                    if (category != null && category.getOrder() != null)
                    {
                        m_mapCategoriesOrder.put( categoryEntry.getKey(), category.getOrder() );
                    }
                }
            }
        }
    }
    
    @Override
    public int compare( AirStandardizedFareNote fareNote0, AirStandardizedFareNote fareNote1 )
    {
        String categoryCode1 = FareRulesCategoryBinding.getFareRuleCategory(fareNote0.getCategory());
        String categoryCode2 = FareRulesCategoryBinding.getFareRuleCategory(fareNote1.getCategory());
        // The rank difference gives the sign; for example, ranks 2 and 5 give -3, so the first
        // note sorts earlier. Two unranked categories give 0, and a stable sort keeps them in
        // their input order.
        return getCategoryDisplayOrder(categoryCode1) - getCategoryDisplayOrder(categoryCode2);
    }

    /**
     * Get category order for a category code.
     *
     * @param categoryCode  The category code.
     * @return Index of the category in the list of categories, -1 if unknown
     */
    private int getCategoryDisplayOrder( String categoryCode )
    {
        final Integer rank = m_mapCategoriesOrder.get( categoryCode );
        // Unranked codes get -1, which is below every list position because positions start at 0.
        return rank != null ? rank.intValue() : -1;
    }

    /**
     * Get the sequence of categories from Data List.
     *
     * @param dlCategoriesOrder
     *        the Data List with the configured sequence of categories as read from global list
     */
    private void buildMapCategoriesOrder( DataList dlCategoriesOrder )
    {
        m_mapCategoriesOrder = new HashMap<String, Integer>();

        // A null list leaves the map empty, so every category ranks -1 unless an adaptor supplies
        // an order.
        if (dlCategoriesOrder != null)
        {
            String  categoryCode = null;
            Object element;

            for (int i = 0; i < dlCategoriesOrder.size(); i++)
            {
                element = dlCategoriesOrder.getListElementAsIs( i );
                // The code is reset for each element so that an element of another type is skipped
                // rather than taking the previous code.
                categoryCode = null;
                if (element instanceof String)
                {
                    categoryCode = (String)element;
                }
                else if (element instanceof DataList)
                {
                    categoryCode = ((DataList)element).getStringAt( Constants.CATEGORY_DEFINITION_CATEGORY_CODE_INDEX );
                }

                if (categoryCode != null)
                {
                    // The rank counts skipped elements, and a code listed twice keeps its later
                    // position. For example, [A, x, B], where x is neither a String nor a
                    // DataList, gives A=0 and B=2.
                    m_mapCategoriesOrder.put( categoryCode, i);
                }
            }
        }
    }
}
