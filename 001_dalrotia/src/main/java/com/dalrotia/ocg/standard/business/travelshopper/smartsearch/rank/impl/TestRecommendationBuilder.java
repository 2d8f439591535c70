/*
 * Tests RecommendationBuilder.buildRecommendationGroups, which pairs a panel of an availability
 * output with the list of single proposals it offers. Two inputs are exercised: the
 * AvailabilityOutputSVMock output, expected to give 6 proposals, and the
 * ProviderAvailabilityOuputMPMock output, expected to give 20. In both cases the result must be
 * exactly one group keyed by the mock's panel, and every named proposal of the mock must appear in
 * its list.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.AvailabilityOutputSVMock;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.ProviderAvailabilityOuputMPMock;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestRecommendationBuilder {

  /**
   * The single-view output is expected to give one group whose list has size 6 and contains each
   * of the six named proposals of the mock.
   */
  @Test
  public void testCombiningPricingSolutionCaseSingleView() {
    AvailabilityOutputSVMock mock = new AvailabilityOutputSVMock();
    // Here the output is taken from the return value of getEntityMock, whereas the other test
    // reads it from the m_providerAvailabilityOutput field.
    AvailabilityOutput output = mock.getEntityMock();

    List<Pair<Decorable, List<SmartSearchSingleProposal>>> recoGroups = RecommendationBuilder.buildRecommendationGroups(output);

    // Assert Panel
    Assert.assertEquals(1, recoGroups.size());
    // getOne is the Decorable side of the pair, expected to be the mock's panel object itself.
    Assert.assertEquals(mock.m_Panel, recoGroups.get(0).getOne());
    // Assert Smart Search Singleproposal
    List<SmartSearchSingleProposal> recos = recoGroups.get(0).getSecond();
    // The size check limits the list to 6 entries, and the contains checks below require each
    // named proposal to be among them.
    Assert.assertEquals(6, recos.size());
    Assert.assertTrue(recos.contains(mock.m_reco_BA6392BA6190_BA468DL8703));
    Assert.assertTrue(recos.contains(mock.m_reco_BA6392BA6190_BA5792BA192BA2624));
    Assert.assertTrue(recos.contains(mock.m_reco_BA6392BA6190_BA468DL412));
    Assert.assertTrue(recos.contains(mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624));
    Assert.assertTrue(recos.contains(mock.m_reco_IB8753IB7442IB4671_BA468DL412));
    Assert.assertTrue(recos.contains(mock.m_reco_IB8753IB7442IB4671_BA468DL8703));
  }
  
  @Test
  public void testProviderAvailabilityOutputMP() {
    ProviderAvailabilityOuputMPMock mock = new ProviderAvailabilityOuputMPMock();
    mock.getEntityMock();
    
    // Built from the mock's provider output field, after getEntityMock has been called.
    List<Pair<Decorable, List<SmartSearchSingleProposal>>> recoGroups = RecommendationBuilder.buildRecommendationGroups(mock.m_providerAvailabilityOutput);

    // Assert Panel
    Assert.assertEquals(1, recoGroups.size());
    // As in the single-view case, the only group must be keyed by the mock's own panel.
    Assert.assertEquals(mock.m_panel, recoGroups.get(0).getOne());
    
    // Assert Smart Search Singleproposal
    List<SmartSearchSingleProposal> recos = recoGroups.get(0).getSecond();
    // The list must hold 20 entries, and the contains checks that follow name each proposal the
    // mock defines.
    Assert.assertEquals(20, recos.size());
    
    Assert.assertTrue(recos.contains(mock.m_reco_573_17eur_LX563LX196_LX197LX564));
    Assert.assertTrue(recos.contains(mock.m_reco_603_17eur_LX563LX196_LX197LX568));
    Assert.assertTrue(recos.contains(mock.m_reco_603_17eur_LX565LX196_LX197LX568));
    Assert.assertTrue(recos.contains(mock.m_reco_603_17eur_LX563LX196_LX197LX560));
    Assert.assertTrue(recos.contains(mock.m_reco_603_17eur_LX565LX196_LX197LX560));
    Assert.assertTrue(recos.contains(mock.m_reco_615_6eur_LX563LX196_LX197LX2806LX528));
    Assert.assertTrue(recos.contains(mock.m_reco_615_6eur_LX563LX196_LX197LX2824LX528));
    Assert.assertTrue(recos.contains(mock.m_reco_615_6eur_LX565LX196_LX197LX2806LX528));
    Assert.assertTrue(recos.contains(mock.m_reco_615_6eur_LX565LX196_LX197LX2824LX528));
    Assert.assertTrue(recos.contains(mock.m_reco_634_14eur_LX563LX196_LH721LH1064));
    Assert.assertTrue(recos.contains(mock.m_reco_634_14eur_LX565LX196_LH721LH1064));
    Assert.assertTrue(recos.contains(mock.m_reco_682_46eur_LH1059LH720_LX197LX568));
    Assert.assertTrue(recos.contains(mock.m_reco_682_46eur_LH1059LH720_LX197LX560));
    Assert.assertTrue(recos.contains(mock.m_reco_693_41eur_LX563LX196_LH721LH112LH2278));
    Assert.assertTrue(recos.contains(mock.m_reco_693_41eur_LX563LX196_LH721LH114LH2278));
    Assert.assertTrue(recos.contains(mock.m_reco_693_41eur_LX563LX196_LH721LH116LH2278));
    Assert.assertTrue(recos.contains(mock.m_reco_693_41eur_LX563LX196_LH721LH118LH2278));
    Assert.assertTrue(recos.contains(mock.m_reco_693_41eur_LX565LX196_LH721LH114LH2278));
    Assert.assertTrue(recos.contains(mock.m_reco_693_41eur_LX565LX196_LH721LH116LH2278));
    Assert.assertTrue(recos.contains(mock.m_reco_693_41eur_LX565LX196_LH721LH118LH2278));
    
  }

}
