/*
 * Tests that DecorationInternalUtil.decorate turns a panel and a list of (proposal, ranking
 * result) pairs into one Decoration whose branches carry each proposal's rank. It also tests that
 * mapDecoration nests such decorations under a VALUE_SEARCH_RANKING group on an
 * AvailabilityOutput. setup rebuilds the shared state before each test: three ranked pairs from
 * the mock's proposals, the same proposals as a plain list, a weighted search profile, and a
 * SmartSearchElementsRanking built from them. The profile and proposal list are filled before
 * createSmartSearchElementsRanking runs because that method reads both fields when it builds the
 * configuration.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterion;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SingleProposalRankingInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationBranch;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.RankingResult;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.AvailabilityOutputSVMock;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementsRanking;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestDecorationInternalUtil
{
  /**
   * Supplies the panel, the search data and the proposals used by every test; its fields are read
   * only after getEntityMock has been called in setup.
   */
  private AvailabilityOutputSVMock m_mock;
  /**
   * Pairs in insertion order with ranks 0, 0.5 and 1; testDecorate expects the decoration branches
   * in this same order.
   */
  private List<Pair<SmartSearchSingleProposal, RankingResult>> m_rankings;
  /**
   * The same three proposals as m_rankings, in the same order, handed to
   * SmartSearchElementsRanking.
   */
  private List<SmartSearchSingleProposal> proposals;
  SearchProfile m_profile;
  SmartSearchElementsRanking m_smartSearchElementsRanking;

  @Before
  public void setup()
  {
    m_mock = new AvailabilityOutputSVMock();
    // Called before any proposal, panel or search data field of the mock is read below.
    m_mock.getEntityMock();

    // Create ranks
    m_rankings = new ArrayList<Pair<SmartSearchSingleProposal, RankingResult>>();
    
    // Distinct ranks from 0 to 1 let each branch in testDecorate be matched to its proposal by
    // rank as well as by key.
    m_rankings
      .add(createRank(m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624, 0f));
    m_rankings.add(createRank(m_mock.m_reco_BA6392BA6190_BA468DL412, 0.5f));
    m_rankings.add(createRank(m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624, 1f));
    
    proposals = new ArrayList<SmartSearchSingleProposal>();
    proposals.add(m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624);
    proposals.add(m_mock.m_reco_BA6392BA6190_BA468DL412);
    proposals.add(m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624);
    
    // The profile weights each of four criteria at 0.25, gives UTILITY and POPULARITY 0 and gives
    // PRICE 1.
    m_profile = new SearchProfile();

    m_profile.addSearchCriteria(newSearchCriterion(
      SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION, 0.25f));
    m_profile.addSearchCriteria(newSearchCriterion(
      SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME, 0.25f));
    m_profile.addSearchCriteria(newSearchCriterion(
      SearchCriterionTypeEnum.NUMBER_OF_STOPS, 0.25f));
    m_profile.addSearchCriteria(newSearchCriterion(
      SearchCriterionTypeEnum.TRIP_TIME, 0.25f));
    m_profile.addSearchCriteria(newSearchCriterion(
      SearchCriterionTypeEnum.UTILITY,0f));
    m_profile.addSearchCriteria(newSearchCriterion(
      SearchCriterionTypeEnum.POPULARITY,0f));
    m_profile
      .addSearchCriteria(newSearchCriterion(SearchCriterionTypeEnum.PRICE, 1f));
    // Kept as the last step because the ranking reads m_profile and proposals, which must already
    // be filled.
    m_smartSearchElementsRanking = createSmartSearchElementsRanking();
  }
  
  /**
   * Builds the ranking helper from a SemRankingServiceConfiguration over m_profile, a site context
   * with SSEARCH_CHEAPEST_1ST set to false, a limit of 3 and the mock's search data, wrapped in a
   * RankingConfiguration together with the proposal list.
   */
  private SmartSearchElementsRanking createSmartSearchElementsRanking(){
    MockSiteContext siteContext = new MockSiteContext();
    siteContext.putParameter("SSEARCH_CHEAPEST_1ST", false);

    AvailabilityInput availabilityInput = new AvailabilityInput();
    ProductPreference request = new ProductPreference();
    // Equals the number of proposals in the list, so the limit covers all three.
    int maxReco = 3;
    request.setId(0);
    availabilityInput.addRequest(request);
    SemRankingServiceConfiguration semConfig = new SemRankingServiceConfiguration(
      m_profile, siteContext, true, maxReco, m_mock.m_SearchData);
    RankingConfiguration rankingConfiguration = new RankingConfiguration(
      semConfig);
    return new SmartSearchElementsRanking(rankingConfiguration,proposals);
  }
  
  /**
   * Expects a single decoration over the mock panel with one branch per entry of m_rankings, in
   * that order. Each branch holds its proposal and a SingleProposalRankingInfo whose rank equals
   * the float given to createRank; the second branch, for example, carries 0.5.
   */
  @Test
  public void testDecorate() throws Exception{
    Decoration decoration = DecorationInternalUtil
      .decorate(m_mock.m_Panel, m_rankings,m_smartSearchElementsRanking);

    // Assert Panel
    Assert.assertEquals(1, decoration.getDecorablesSize());
    Assert.assertEquals(m_mock.m_Panel, decoration.getDecorableAt(0));

    // One decoration info for each of the three ranked pairs.
    Assert.assertEquals(3, decoration.getDecorationInfosSize());
    DecorationBranch branch1 = (DecorationBranch) decoration.getDecorationInfoAt(0);
    DecorationBranch branch2 = (DecorationBranch) decoration.getDecorationInfoAt(1);
    DecorationBranch branch3 = (DecorationBranch) decoration.getDecorationInfoAt(2);
    
    // Assert Branch 1
    assertDecorationBranch(branch1, m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624, 0D);
    // Assert Branch 2
    assertDecorationBranch(branch2, m_mock.m_reco_BA6392BA6190_BA468DL412, 0.5D);
    // Assert Branch 3
    assertDecorationBranch(branch3, m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624, 1D);
  }
  

  /**
   * Sets only type and weight; other criterion properties keep their defaults.
   */
  private SearchCriterion newSearchCriterion(SearchCriterionTypeEnum type,
    float weight)
  {
    SearchCriterion searchCriterion = new SearchCriterion();
    searchCriterion.setType(type);
    searchCriterion.setWeight(weight);
    return searchCriterion;
  }
  
  /**
   * Assert to validate structure of DecorationBranch
   */
  private void assertDecorationBranch(DecorationBranch branch,
    SmartSearchSingleProposal expectedKey, double expectedRank){
    Assert.assertEquals(1, branch.getDecorablesSize());
    Assert.assertEquals(expectedKey, branch.getDecorableAt(0));
    
    // Assert Singleproposal ranking info
    Assert.assertEquals(1, branch.getDecorablesSize());
    // createRank stores a float while the expected rank is a double, so the values are compared
    // with a tolerance of 0.01.
    Assert.assertEquals(expectedRank, ((SingleProposalRankingInfo) branch
      .getDecorationInfoAt(0)).getRank(), 0.01);
  }

  /**
   * Wraps a proposal with a RankingResult whose value is the given rank; decorate is expected to
   * carry that value into the branch's rank info.
   */
  private Pair<SmartSearchSingleProposal, RankingResult> createRank(
    SmartSearchSingleProposal key, float rank)
  {
    RankingResult rankingResult = new RankingResult();
    rankingResult.setValue(rank);
    return new Pair<SmartSearchSingleProposal, RankingResult>(key,
      rankingResult);
  }

  /**
   * Test DecorationInternalUtil method to map decorations to middleware data
   * structure
   */
  @Test
  public void testMapDecoration()
  {
    // Expects a three-level nesting: the output holds one VALUE_SEARCH_RANKING group, that group
    // holds one inner DecorationGroup, and the inner group holds the very decoration produced by
    // decorate.
    AvailabilityOutput output = new AvailabilityOutput();
    List<Decoration> decorations = new ArrayList<Decoration>();
    // Create decorations
    Decoration decoration = DecorationInternalUtil.decorate(m_mock.m_Panel, m_rankings,m_smartSearchElementsRanking);
    decorations.add(decoration);

    DecorationInternalUtil.mapDecoration(output, decorations);

    // Assert output
    Assert.assertEquals(1, output.getDecorationGroupingsSize());

    DecorationGroup smartSearchGroup = (DecorationGroup) output.getDecorationGroupingAt(0);
    Assert.assertEquals(DecorationTypeEnum.VALUE_SEARCH_RANKING, smartSearchGroup.getType());
    Assert.assertEquals(1, smartSearchGroup.getDecorationsSize());

    DecorationGroup smartSearchDecorations = (DecorationGroup) smartSearchGroup.getDecorationAt(0);
    Assert.assertEquals(1, smartSearchDecorations.getDecorationsSize());
    // Compared with equals against the decoration built just above, which shows mapDecoration
    // places it in the inner group as given.
    Assert.assertEquals(decoration, smartSearchDecorations.getDecorationAt(0));
  }

}
