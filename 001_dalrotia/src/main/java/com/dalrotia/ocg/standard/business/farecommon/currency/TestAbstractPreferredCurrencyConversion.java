package com.dalrotia.ocg.standard.business.farecommon.currency;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.currency.FareCurrencyConversion;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * Exercises price conversion and the trimming of currency lists in
 * AbstractPreferredCurrencyConversion.
 */
public class TestAbstractPreferredCurrencyConversion {

    @Test
    public final void testConvertPrice() {
        FareCurrencyConversion currencyConv = new FareCurrencyConversion();
        DataMap amountDataMap = new DataMap();

        addListFareInfo(amountDataMap);

        // call of conversion
        DataMap convertedPrice = currencyConv.convertPrice(amountDataMap, 1075.0, "JPY", "Japanese Yen",
                new MockSiteContext());
        // Every amount is multiplied by the rate 1075.0; testConvertPriceListFareInfo holds the
        // numbers.
        Assert.assertNotNull(convertedPrice);
        testConvertPriceListFareInfo(convertedPrice);
    }

    @Test
    public void testRemoveCurrencyLists() {
        // As AbstractPreferredCurrencyConversion is abstract,
        // we build a concrete class with the required methods
        // overriden locally
        AbstractPreferredCurrencyConversion conversion = new AbstractPreferredCurrencyConversion() {

            // These stubs only fill the abstract contract; the assertions below cover
            // removeCurrencyLists alone.
            @Override
            protected String getPriceCurrencyCode(DataMap ejbOutputDataMap) {
                // nothing to test
                return null;
            }

            @Override
            protected void convertTrip(DataMap ejbOutputDataMap, double exchangeRate, String currencyCode,
                    String currencyName, SiteContext siteContext, String curerncyToKeep) {
                // nothing to test
            }

        };
        String currencyToKeep = "SAR";
        // With a null target each helper builds a new container, so the list starts with one entry
        // nested as CURRENCY/CODE, read back with the path "/CURRENCY/CODE".
        DataList listCurrencies = CollectionsUtils.addToSafeDL(null,
                CollectionsUtils.putToSafeDM(null, "CURRENCY",
                        CollectionsUtils.putToSafeDM(null, "CODE", "USD")));
        // To check if SAR is selected as currency to remove, we add 4
        // SAR currencies
        for (int i = 1; i < 5; ++i) {
            // Adds four SAR entries at indices 1 to 4, after USD at index 0.
            CollectionsUtils.addToSafeDL(listCurrencies,
                    CollectionsUtils.putToSafeDM(null, "CURRENCY",
                            CollectionsUtils.putToSafeDM(null, "CODE", "SAR")));
        }
        // now, the call to the method to test
        conversion.removeCurrencyLists(currencyToKeep, listCurrencies);
        // let's check that there is only 1 currency left, the first one
        Assert.assertFalse(listCurrencies.isEmpty());
        // The four SAR entries at indices 1 to 4 are all removed, and only index 0 survives.
        Assert.assertEquals(1L, listCurrencies.size());
        Assert.assertEquals("USD", listCurrencies.getDataMapAt(0).getString("/CURRENCY/CODE"));
    }

    /**
     * Check that removeCurrencyLists leaves a single currency list untouched
     */
    @Test
    public void testRemoveCurrencyLists_1() {
        // As AbstractPreferredCurrencyConversion is abstract,
        // we build a concrete class with the required methods
        // overriden locally
        AbstractPreferredCurrencyConversion conversion = new AbstractPreferredCurrencyConversion() {

            @Override
            protected String getPriceCurrencyCode(DataMap ejbOutputDataMap) {
                // nothing to test
                return null;
            }

            @Override
            protected void convertTrip(DataMap ejbOutputDataMap, double exchangeRate, String currencyCode,
                    String currencyName, SiteContext siteContext, String curerncyToKeep) {
                // nothing to test
            }

        };
        String currencyToKeep = "SAR";
        DataList listCurrencies = CollectionsUtils.addToSafeDL(null,
                CollectionsUtils.putToSafeDM(null, "CURRENCY",
                        CollectionsUtils.putToSafeDM(null, "CODE", "USD")));
        // now, the call to the method to test
        conversion.removeCurrencyLists(currencyToKeep, listCurrencies);
        // let's check that the only currency is still there
        Assert.assertFalse(listCurrencies.isEmpty());
        // A single entry stays even though its code differs from currencyToKeep.
        Assert.assertEquals(1L, listCurrencies.size());
        Assert.assertEquals("USD", listCurrencies.getDataMapAt(0).getString("/CURRENCY/CODE"));
    }

    /**
     * Check that removeCurrencyLists is performing the requested operation,
     * i.e. remove the lists from index 2 on
     */
    @Test
    public void testRemoveCurrencyLists_From2() {
        // As AbstractPreferredCurrencyConversion is abstract,
        // we build a concrete class with the required methods
        // overriden locally
        AbstractPreferredCurrencyConversion conversion = new AbstractPreferredCurrencyConversion() {

            @Override
            protected String getPriceCurrencyCode(DataMap ejbOutputDataMap) {
                // nothing to test
                return null;
            }

            @Override
            protected void convertTrip(DataMap ejbOutputDataMap, double exchangeRate, String currencyCode,
                    String currencyName, SiteContext siteContext, String curerncyToKeep) {
                // nothing to test
            }

            @Override
            protected int indexOfCurrencyListToRemove(String currencyToKeep, DataList currencyLists) {

                // A fixed start index means removeCurrencyLists drops every entry from index 2 on,
                // whatever the codes.
                return 2;
            }

        };
        String currencyToKeep = "SAR";
        DataList listCurrencies = CollectionsUtils.addToSafeDL(null,
                CollectionsUtils.putToSafeDM(null, "CURRENCY",
                        CollectionsUtils.putToSafeDM(null, "CODE", "USD")));

        // To check if the SAR currencies from index 2 on are removed
        for (int i = 1; i < 5; ++i) {
            CollectionsUtils.addToSafeDL(listCurrencies,
                    CollectionsUtils.putToSafeDM(null, "CURRENCY",
                            CollectionsUtils.putToSafeDM(null, "CODE", "SAR")));
        }
        // now, the call to the method to test
        conversion.removeCurrencyLists(currencyToKeep, listCurrencies);
        // let's check the remaining currencies
        Assert.assertFalse(listCurrencies.isEmpty());
        // Five entries minus the three at indices 2 to 4 leaves USD and the first SAR.
        Assert.assertEquals(2L, listCurrencies.size());
        Assert.assertEquals("USD", listCurrencies.getDataMapAt(0).getString("/CURRENCY/CODE"));
        Assert.assertEquals("SAR", listCurrencies.getDataMapAt(1).getString("/CURRENCY/CODE"));
    }

    private void testConvertPriceListFareInfo(DataMap convertedPrice) {
        DataList dlListFareInfo = convertedPrice.getDataList("LIST_FARE_INFO");
        Assert.assertNotNull(dlListFareInfo);
        Assert.assertEquals(1L, dlListFareInfo.size());
        DataMap dmFareInfo = dlListFareInfo.getDataMapAt(0);
        Assert.assertNotNull(dmFareInfo);
        Assert.assertEquals("BFA", dmFareInfo.getString("TYPE"));
        // 100.3 * 1075 = 107822.5. Values are read back with getString, so these strings also fix
        // how the converted doubles are rendered.
        Assert.assertEquals("107822.5", dmFareInfo.getString("AMOUNT_WITHOUT_TAX"));
        // 28.51 * 1075 = 30648.25.
        Assert.assertEquals("30648.25", dmFareInfo.getString("TAX"));
        // 128.81 * 1075 = 138470.75, the sum of the two figures above, just as the inputs add up
        // (100.3 + 28.51 = 128.81).
        Assert.assertEquals("138470.75", dmFareInfo.getString("AMOUNT"));
    }

    private void addListFareInfo(DataMap amountDataMap) {
        // creation & filling of arguments
        DataList dlListFareInfo = new DataList();
        amountDataMap.put("LIST_FARE_INFO", dlListFareInfo);

        DataMap dmFareInfo = new DataMap();
        dlListFareInfo.add(dmFareInfo);

        dmFareInfo.put("TYPE", "BFA");
        // Amounts go in as Double, not strings. The expected values in
        // testConvertPriceListFareInfo are these multiplied by 1075.
        dmFareInfo.put("AMOUNT_WITHOUT_TAX", Double.valueOf(100.3));
        dmFareInfo.put("TAX", Double.valueOf(28.51));
        dmFareInfo.put("AMOUNT", Double.valueOf(128.81));
    }
}
