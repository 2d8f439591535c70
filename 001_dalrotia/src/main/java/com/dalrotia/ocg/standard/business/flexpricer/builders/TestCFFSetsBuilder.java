/*
 * Checks how CFFSetsBuilder regroups a list of commercial fare family sets depending on the
 * distribution mode read from Settings, here the values NAT and PAR. Every test builds the builder
 * from the settings of a Mockito context made by createFPContext and calls buildCFFSets with sets
 * it creates itself. It then asserts only on the list in the second element of the returned Tuple:
 * how many sets there are, how many families each holds, and their codes in order.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Arrays;
import java.util.List;

import junit.framework.Assert;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test for {@link CFFSetsBuilder} to check for correct CFFSets distribution from upsell or calendar CFFSets.
 */
public class TestCFFSetsBuilder {

    @Test
    public void testBuildCFFSetsMonoCFF() {
        // A single set holding a single family comes back as one set with that one family, here
        // under mode NAT.
        FlexPricerContext fpContext  = createFPContext("NAT");
        CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
        CommercialFareFamily cff = new CommercialFareFamily();
        cff.setCode("CFFREV");
        cffSet.addCommercialFareFamily(cff);
        List<CommercialFareFamilySet> listCFFSets = Arrays.asList(cffSet);

        // The builder receives only the settings, so the mocked cffDistributionMode value is the
        // one setting that differs between tests.
        Tuple<Boolean, List<CommercialFareFamilySet>> resultCFFSets = new CFFSetsBuilder(fpContext.settings()).buildCFFSets(listCFFSets);

        // second() is the regrouped list; first(), the Boolean, is not checked by any test here.
        Assert.assertEquals(1, resultCFFSets.second().size());
        Assert.assertEquals(1, resultCFFSets.second().get(0).getNumberOfCommercialFareFamilies());
        Assert.assertEquals("CFFREV", resultCFFSets.second().get(0).getCommercialFareFamilyAt(0).getCode());
    }

    @Test
    public void testBuildCFFSetsMultipleCFFsNoDistribution() {
        // Under PAR a set that already holds two families stays one set, with its families in
        // insertion order, CFFREV then CFFRED.
        FlexPricerContext fpContext = createFPContext("PAR");
        CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
        CommercialFareFamily cff1 = new CommercialFareFamily();
        cff1.setCode("CFFREV");
        CommercialFareFamily cff2 = new CommercialFareFamily();
        cff2.setCode("CFFRED");
        cffSet.addCommercialFareFamily(cff1);
        cffSet.addCommercialFareFamily(cff2);
        List<CommercialFareFamilySet> listCFFSets = Arrays.asList(cffSet);

        Tuple<Boolean, List<CommercialFareFamilySet>> resultCFFSets = new CFFSetsBuilder(fpContext.settings()).buildCFFSets(listCFFSets);

        Assert.assertEquals(1, resultCFFSets.second().size());
        Assert.assertEquals(2, resultCFFSets.second().get(0).getNumberOfCommercialFareFamilies());
        Assert.assertEquals("CFFREV", resultCFFSets.second().get(0).getCommercialFareFamilyAt(0).getCode());
        Assert.assertEquals("CFFRED", resultCFFSets.second().get(0).getCommercialFareFamilyAt(1).getCode());
    }

    /**
     * Same two one-family sets under two modes. Traced: NAT turns [CFFREV], [CFFRED] into one set
     * [CFFREV, CFFRED], while PAR keeps them as two sets, [CFFREV] and [CFFRED].
     */
    @Test
    public void testBuildCFFSetsMultipleCFFsNativeDistribution() {
        FlexPricerContext fpContextNat = createFPContext("NAT");
        FlexPricerContext fpContextPar = createFPContext("PAR");

        CommercialFareFamilySet cffSet1 = new CommercialFareFamilySet();
        CommercialFareFamily cff1 = new CommercialFareFamily();
        cff1.setCode("CFFREV");
        cffSet1.addCommercialFareFamily(cff1);

        CommercialFareFamilySet cffSet2 = new CommercialFareFamilySet();
        CommercialFareFamily cff2 = new CommercialFareFamily();
        cff2.setCode("CFFRED");
        cffSet2.addCommercialFareFamily(cff2);

        List<CommercialFareFamilySet> listCFFSets = Arrays.asList(cffSet1, cffSet2);

        Tuple<Boolean, List<CommercialFareFamilySet>> resultCFFSetsNat = new CFFSetsBuilder(fpContextNat.settings()).buildCFFSets(listCFFSets);
        Tuple<Boolean, List<CommercialFareFamilySet>> resultCFFSetsPar = new CFFSetsBuilder(fpContextPar.settings()).buildCFFSets(listCFFSets);

        Assert.assertEquals(1, resultCFFSetsNat.second().size());
        Assert.assertEquals(2, resultCFFSetsNat.second().get(0).getNumberOfCommercialFareFamilies());
        Assert.assertEquals("CFFREV", resultCFFSetsNat.second().get(0).getCommercialFareFamilyAt(0).getCode());
        Assert.assertEquals("CFFRED", resultCFFSetsNat.second().get(0).getCommercialFareFamilyAt(1).getCode());

        // Under PAR the output keeps input order: index 0 holds CFFREV and index 1 holds CFFRED.
        Assert.assertEquals(2, resultCFFSetsPar.second().size());
        Assert.assertEquals(1, resultCFFSetsPar.second().get(0).getNumberOfCommercialFareFamilies());
        Assert.assertEquals(1, resultCFFSetsPar.second().get(1).getNumberOfCommercialFareFamilies());
        Assert.assertEquals("CFFREV", resultCFFSetsPar.second().get(0).getCommercialFareFamilyAt(0).getCode());
        Assert.assertEquals("CFFRED", resultCFFSetsPar.second().get(1).getCommercialFareFamilyAt(0).getCode());
    }

    /**
     * Under NAT the sets are not merged when one holds more than one family: [CFFREV] and [CFFRED,
     * CFFREX] come back as two sets of sizes 1 and 2.
     */
    @Test
    public void testBuildCFFSetsMultipleCFFsNotEligibleNativeDistribution() {
        FlexPricerContext fpContextNat = createFPContext("NAT");

        CommercialFareFamilySet cffSet1 = new CommercialFareFamilySet();
        CommercialFareFamily cff1 = new CommercialFareFamily();
        cff1.setCode("CFFREV");
        cffSet1.addCommercialFareFamily(cff1);

        CommercialFareFamilySet cffSet2 = new CommercialFareFamilySet();
        CommercialFareFamily cff21 = new CommercialFareFamily();
        cff21.setCode("CFFRED");
        cffSet2.addCommercialFareFamily(cff21);
        CommercialFareFamily cff22 = new CommercialFareFamily();
        cff22.setCode("CFFREX");
        cffSet2.addCommercialFareFamily(cff22);

        List<CommercialFareFamilySet> listCFFSets = Arrays.asList(cffSet1, cffSet2);

        Tuple<Boolean, List<CommercialFareFamilySet>> resultCFFSetsNat = new CFFSetsBuilder(fpContextNat.settings()).buildCFFSets(listCFFSets);

        Assert.assertEquals(2, resultCFFSetsNat.second().size());
        Assert.assertEquals(1, resultCFFSetsNat.second().get(0).getNumberOfCommercialFareFamilies());
        Assert.assertEquals(2, resultCFFSetsNat.second().get(1).getNumberOfCommercialFareFamilies());
    }

    /**
     * Creates a simple FP context, mocking method <code>fpSettings.cffDistributionMode()</code> with the given distribution mode.
     *
     * @param mode A CFF distribution mode.
     * @return A mock of {@link FlexPricerContext}
     */
    private FlexPricerContext createFPContext(String mode) {
        // Only settings() and cffDistributionMode() are stubbed; any other method called on these
        // mocks returns Mockito's default, such as null for objects, false or 0.
        FlexPricerContext fpContext = Mockito.mock(FlexPricerContext.class);
        Settings fpSettings = Mockito.mock(Settings.class);
        Mockito.when(fpSettings.cffDistributionMode()).thenReturn(mode);
        Mockito.when(fpContext.settings()).thenReturn(fpSettings);
        return fpContext;
    }
}
