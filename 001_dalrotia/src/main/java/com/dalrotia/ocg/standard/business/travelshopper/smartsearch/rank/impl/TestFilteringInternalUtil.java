/*
 * Tests FilteringInternalUtil. isFilteringNeeded decides, from the configured recommendation limit
 * and a group's proposal list, whether filtering applies. filter prunes a panel in place to a
 * chosen subset of proposals. The effect of filter is checked in two ways: by rebuilding groups
 * with RecommendationBuilder from the same mock output, and by counting the elements the panel
 * still proposes.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.ProviderAvailabilityOuputMPMock;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestFilteringInternalUtil {

  /**
   * Test method FilteringInternalUtil.isFilteringNeeded
   */
  @Test
  public void testIsFilteringNeeded() {
    // Only the fourth argument differs across the three configurations (0, 1 or 2), and each is
    // checked against the same two-proposal pair.
    SemRankingServiceConfiguration noFiltering = new SemRankingServiceConfiguration(null, null, false, 0, null);
    SemRankingServiceConfiguration conf1recos = new SemRankingServiceConfiguration(null, null, false, 1, null);
    SemRankingServiceConfiguration conf2recos = new SemRankingServiceConfiguration(null, null, false, 2, null);
    List<SmartSearchSingleProposal> recos = new ArrayList<SmartSearchSingleProposal>();
    recos.add(new SmartSearchSingleProposal());
    recos.add(new SmartSearchSingleProposal());
    Pair<Decorable, List<SmartSearchSingleProposal>> pair = new Pair<Decorable, List<SmartSearchSingleProposal>>(null, recos);
    
    // With a limit of 0, no filtering is expected, even when the pair is null.
    Assert.assertFalse(FilteringInternalUtil.isFilteringNeeded(noFiltering, null));
    // A limit of 1 is below the 2 proposals in the pair, so filtering is expected.
    Assert.assertTrue(FilteringInternalUtil.isFilteringNeeded(conf1recos, pair));
    // A limit of 2 equals the proposal count, so no filtering is expected.
    Assert.assertFalse(FilteringInternalUtil.isFilteringNeeded(conf2recos, pair));
  }
  
  /**
   * Test method FilteringInternalUtil.filter
   */
  @Test
  public void testFilter() {
    ProviderAvailabilityOuputMPMock mock = new ProviderAvailabilityOuputMPMock();
    mock.getEntityMock();
    
    List<Pair<Decorable, List<SmartSearchSingleProposal>>> initialRecos = RecommendationBuilder.buildRecommendationGroups(mock.m_providerAvailabilityOutput);
    // Counting through a HashSet confirms 20 distinct proposals in the first group before
    // filtering.
    Assert.assertEquals(20, new HashSet<SmartSearchSingleProposal>(initialRecos.get(0).getSecond()).size());
    
    // Subset of the recommendations to keep after filtering
    List<SmartSearchSingleProposal> recosToKeep = new ArrayList<SmartSearchSingleProposal>();
    recosToKeep.add(mock.m_reco_603_17eur_LX563LX196_LX197LX560);
    recosToKeep.add(mock.m_reco_603_17eur_LX565LX196_LX197LX560);
    recosToKeep.add(mock.m_reco_615_6eur_LX563LX196_LX197LX2824LX528);
    recosToKeep.add(mock.m_reco_682_46eur_LH1059LH720_LX197LX560);
    recosToKeep.add(mock.m_reco_682_46eur_LH1059LH720_LX197LX568);
    recosToKeep.add(mock.m_reco_693_41eur_LX563LX196_LH721LH112LH2278);
    recosToKeep.add(mock.m_reco_693_41eur_LX563LX196_LH721LH114LH2278);
    recosToKeep.add(mock.m_reco_693_41eur_LX565LX196_LH721LH114LH2278);
    recosToKeep.add(mock.m_reco_693_41eur_LX565LX196_LH721LH116LH2278);
    recosToKeep.add(mock.m_reco_693_41eur_LX565LX196_LH721LH118LH2278);
    
    // filter changes the panel in place, so the groups are rebuilt afterwards from the same mock
    // output to observe the result.
    FilteringInternalUtil.filter(mock.m_panel, recosToKeep);
    List<Pair<Decorable, List<SmartSearchSingleProposal>>> keptRecoGroup = RecommendationBuilder.buildRecommendationGroups(mock.m_providerAvailabilityOutput);
    // Filtering is expected to leave a single group.
    Assert.assertEquals(1, keptRecoGroup.size());
    List<SmartSearchSingleProposal> keptRecos = keptRecoGroup.get(0).getSecond();
    // Compared as sets, so order and repeated entries do not affect the check; 10 of the starting
    // proposals remain.
    Assert.assertEquals(new HashSet<SmartSearchSingleProposal>(recosToKeep), new HashSet<SmartSearchSingleProposal>(keptRecos));
  }

  /**
   * Test method FilteringInternalUtil.filter: the panel offers the flights of the kept recommendations
   */
  @Test
  public void testFilterKeepsTheFlightsOfTheKeptRecommendations() {
    ProviderAvailabilityOuputMPMock mock = new ProviderAvailabilityOuputMPMock();
    mock.getEntityMock();

    List<SmartSearchSingleProposal> recosToKeep = new ArrayList<SmartSearchSingleProposal>();
    recosToKeep.add(mock.m_reco_603_17eur_LX563LX196_LX197LX560);
    recosToKeep.add(mock.m_reco_682_46eur_LH1059LH720_LX197LX560);

    // Keeping only two proposals shrinks the panel, and the element counts below show how far.
    FilteringInternalUtil.filter(mock.m_panel, recosToKeep);
    // One group a bound: both outbound flights, and the inbound flight they share
    Assert.assertEquals(2, mock.m_panel.getElementsSize());
    Assert.assertEquals(2, mock.m_panel.getElementAt(0).getProposedElementsSize());
    Assert.assertEquals(1, mock.m_panel.getElementAt(1).getProposedElementsSize());
  }

}
