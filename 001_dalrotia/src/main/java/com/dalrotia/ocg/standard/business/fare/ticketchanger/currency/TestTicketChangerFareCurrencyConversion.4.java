package com.dalrotia.ocg.standard.business.fare.ticketchanger.currency;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.Converter;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * This class tests {@link TicketChangerFareCurrencyConversion}.
 */

@RunWith(PowerMockRunner.class)
@PrepareForTest( {SiteContext.class, Converter.class, DataMap.class, FareUtil.class})
public class TestTicketChangerFareCurrencyConversion {

    /**
     * Test retrieving the index of the currency list in the DataList to remove.
     */
    @Test
    public void testIndexOfCurrencyListToRemove() {

        final String currencyToKeep = "SAR";
        DataList listCurrencies = CollectionsUtils.addToSafeDL(null,
                                                               CollectionsUtils.putToSafeDM(null,
                                                                                            "CURRENCY",
                                          CollectionsUtils.putToSafeDM(null, "CODE", "USD")));
        // Adding 4 currencies with code "SAR" to the DataList
        for (int i = 1; i < 5; i++) {
            CollectionsUtils.addToSafeDL(listCurrencies,
                                          CollectionsUtils.putToSafeDM(null, "CURRENCY",
                                  CollectionsUtils.putToSafeDM(null, "CODE", "SAR")));
        }

        int index =
                ((TicketChangerFareCurrencyConversion) TicketChangerFareCurrencyConversion.getInstance()).indexOfCurrencyListToRemove(currencyToKeep,
                                                                          listCurrencies);

        // 5 is the size of the list: one USD entry followed by four SAR entries.
        Assert.assertEquals(5, index);
    }


    /**
     * Test retrieving the index of the currency list in the DataList to remove when the listed currencies differ
     * from the one to keep.
     */
    @Test
    public void testIndexOfCurrencyListToRemove_Different() {

        final String currencyToKeep = "SAR";
        DataList listCurrencies = CollectionsUtils.addToSafeDL(null,
                CollectionsUtils.putToSafeDM(null,
                        "CURRENCY",
                        CollectionsUtils.putToSafeDM(null, "CODE", "USD")));
        // Adding 4 currencies with code "MXN" to the DataList
        for (int i = 1; i < 5; i++) {
            CollectionsUtils.addToSafeDL(listCurrencies,
                    CollectionsUtils.putToSafeDM(null, "CURRENCY",
                            CollectionsUtils.putToSafeDM(null, "CODE", "MXN")));

        }

        int index =
                ((TicketChangerFareCurrencyConversion) TicketChangerFareCurrencyConversion.getInstance()).indexOfCurrencyListToRemove(currencyToKeep,
                listCurrencies);

        // 1 is the position right after the single USD entry, as none of the four MXN entries
        // match the currency to keep.
        Assert.assertEquals(1, index);
    }

    /**
     * Fill in DataMap with a set of amounts.
     *
     * @param ejbOutput
     *            The dataMap to fill in.
     * @param amounts
     *            The amounts to set in ejbOutput.
     *
     * @return  dataMap
     */
    private DataMap fillInDataMap(DataMap ejbOutput, Object[][] amounts) {

        DataMap currentMap;
        DataList currentList;

        // Each pair holds an attribute path in pair[0] and the value to store in pair[1].
        for (Object[] pair : amounts) {
            String parentPath = getParentPath(pair[0].toString());
            String tag = getValueTag(pair[0].toString());

            currentMap = ejbOutput;
            // Navigate parent path and create structure
            String[] parts = parentPath.split("/");
            // A leading '/' makes split yield an empty first part, which the length check skips.
            for (String part : parts) {
                if (part != null && part.length() > 0) {
                    if (part.startsWith("LIST_")) {
                        // The tag keeps its LIST_ prefix, so the list is stored under that full
                        // name, e.g. "LIST_FARE[3]" gives key "LIST_FARE".
                        String listTag = getTagFromListElementName(part);
                        currentList = currentMap.getDataList(listTag);
                        // Element numbers are 1-based: "LIST_FARE[3]" pads the list to three
                        // entries and then descends into 0-based index 2.
                        int targetIndex = getElementIndexFromListElementName(part);
                        int lastIndex = currentList != null ? currentList.size() : 0;
                        // Pads with empty maps only when the list is shorter than the target, so
                        // existing elements and their values are kept.
                        for (int idx = lastIndex; idx < targetIndex; idx++) {
                            currentList = CollectionsUtils.addToSafeDL(currentList, new DataMap());
                        }
                        // Stored back because addToSafeDL builds a new list when none exists yet.
                        currentMap.put(listTag, currentList);
                        currentMap = currentList.getDataMapAt(targetIndex - 1);
                    } else {
                        // Intermediate maps are created on demand and reused by later paths that
                        // share the same prefix.
                        DataMap partMap = currentMap.getDataMap(part);
                        if (partMap == null) {
                            partMap = new DataMap();
                            currentMap.put(part,  partMap);
                        }
                        currentMap = partMap;
                    }
                }
            }
            // Set amount value.
            currentMap.put(tag, pair[1]);
        }

        return ejbOutput;
    }

    /**
     * Retrieve the hierarchy value tag from the full hierarchy tag path.
     *
     * @param attributePath
     *            The complete attribute path. Format /{[A_]anyDataMapTag}/{[LIST_]anyDataListTag[elementNumber]}...
     *            Ex: /parentDataMapTag/listDataListTag[index]/childDataMapTag/finalAmount
     * @return      valueTag
     */
    private String getValueTag(String attributePath) {
        String result = null;
        // Returns null when the path has no '/'.
        int lastSeparator = attributePath.lastIndexOf('/');

        if (lastSeparator >= 0) {
            result = attributePath.substring(lastSeparator + 1);
        }
        return result;
    }

    /**
     * Retrieve the hierarchy parent path from the full hierarchy tag path.
     *
     * @param attributePath
     *            The complete attribute path. Format /{[A_]anyDataMapTag}/{[LIST_]anyDataListTag[elementNumber]}...
     *            Ex: /parentDataMapTag/listDataListTag[index]/childDataMapTag/finalAmount
     * @return      parentPath
     */
    private String getParentPath(String attributePath) {
        String result = attributePath;
        int lastSeparator = attributePath.lastIndexOf('/');

        // The check is > 0, so a path whose only '/' is the first character is returned unchanged.
        if (lastSeparator > 0) {
            result = attributePath.substring(0, lastSeparator);
        }
        return result;
    }

    /**
     * Get the position of the item from the DataList.
     *
     * @param name
     *            the tag of the item.
     * @return The position, 1 if no index is given, 0 if the name is null.
     */
    private int getElementIndexFromListElementName(String name) {

        // A missing ']' falls back to the end of the name, so "X[12" still reads 12.
        int indexBeginPosition = (name != null) ? ((name.indexOf('[') >= 0) ? name.indexOf('[') : name.length()) : -1;
        int indexEndPosition = (name != null) ? ((name.indexOf(']') >= 0) ? name.indexOf(']') : name.length()) : -1;
        int result = 0;

        if (indexBeginPosition >= 0 && indexEndPosition >= 0) {

            // An empty bracket "[]", a lone trailing "[", or no bracket at all gives 1. A
            // non-numeric index makes Integer.valueOf throw NumberFormatException.
            if (indexEndPosition > indexBeginPosition + 1) {
                result = Integer.valueOf(name.substring(indexBeginPosition + 1, indexEndPosition));
            } else {
                result = 1;
            }
        }
        return result;
    }

    /**
     * Get the tag of the DataList from the list element name.
     *
     * @param name
     *            the tag of the item.
     * @return the tag
     */
    private String getTagFromListElementName(String name) {

        // Without '[' the whole name is the tag.
        int indexPosition = (name != null) ? ((name.indexOf('[') >= 0) ? name.indexOf('[') : name.length()) : -1;

        return (name != null) ? name.substring(0, indexPosition) : null;
    }

}
