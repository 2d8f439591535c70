/*
 * Bundles the seven sort test classes into one JUnit 4 suite; the Suite runner runs them in the
 * listed order, so the class itself needs no body.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * JUnit4 suite for all the Sort tests.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({
        TestCarrierSort.class,
        TestFareFamilyRecommendationSort.class,
        TestWithoutTaxRecommendationSort.class,
        TestWithTaxRecommendationSort.class,
        TestMarkupDiscountWithoutTaxRecommendationSort.class,
        TestMarkupDiscountWithTaxRecommendationSort.class,
        TestSortStringHelper.class
})
public class TestSuiteSorting {

}
