/*
 * Unit tests that parse sample pricing-response XML files through
 * MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse and check the resulting Panel. Each
 * test reads a file from the test's package, builds the panel against a mock command context, then
 * inspects tabs, proposals, pricings, availability contexts and segments. setUp creates a fresh
 * context with one adult traveller before every test, and tearDown clears it afterwards. Two inner
 * visitors walk a built panel and collect, respectively, transportation segments and the cabins of
 * air product classes, so tests can ask whether a free-text operating carrier or an exact set of
 * cabins appears anywhere in the panel.
 */
package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirElementAvailabilityContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TestMasterPricerPanelFiller extends ExtendedTestCase
{
   /**
    * Expected connection-type codes, compared against
    * AirElementAvailabilityContext.getConnectionTypeAt(...).getCode() in the split slice-and-dice
    * test.
    */
   private static final String SND_LOCAL_AVAIL = "LA";
   private static final String SND_SUB_1 = "S1";
   private static final String SND_SUB_2 = "S2";
   private static final String SND_OND = "OND";

   /**
    * Raw XML of the response under test; set by each test and cleared in tearDown.
    */
   protected String m_sampleApiXmlResponse;
   private MockFareDrivenCommandContext m_mockCommandCtx;

   public TestMasterPricerPanelFiller(String testname) {
      super(testname);
   }

   protected void setUp() throws Exception {
      super.setUp();
      // A fresh context per test, so site parameters or travellers changed by one test cannot leak
      // into the next.
      m_mockCommandCtx = createCommandContext(new MockSiteContext("XDEFXDEF", "GB"));
   }

   /**
    * Builds the input the filler expects: a CoreAvailabilityInput with exactly one traveller whose
    * type code is "ADT". The site context is passed in so the free-text and cabin tests can set
    * site parameters first and then get a context that carries them.
    */
   private MockFareDrivenCommandContext createCommandContext(MockSiteContext siteCtx) throws FareInvalidConfigException {
      CoreAvailabilityInput input = new CoreAvailabilityInput();
      Traveller traveller = new Traveller();
      CodeDescriptor adt = new CodeDescriptor();
      adt.setCode("ADT");
      traveller.setType(adt);

      input.addTraveller(traveller);

      return new MockFareDrivenCommandContext(siteCtx, input);
   }

   protected void tearDown() throws Exception {
      super.tearDown();
      m_sampleApiXmlResponse = null;
      m_mockCommandCtx = null;
   }  
   
   public void testUpdateFromResponseWithOneApiRecoGroupSameDatesNoSplit() throws Exception {
      m_sampleApiXmlResponse = readContentFromPackageFile("sampleMPResponseOneApiRecoGroupSameDates.xml");
      // One recommendation group with a single date pair gives one tab holding one proposal with
      // one pricing.
      Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx);
      assertEquals(1, panel.getTabsSize());
      assertEquals(1, panel.getTabAt(0).getProposalsSize());
      assertEquals(1, ((FareDrivenAvailabilityProposal)panel.getTabAt(0).getProposalAt(0)).getPricingsSize());
      checkInternalIds(panel);
   }
   
   public void testUpdateFromResponseWithOneApiRecoGroupTwoCouplesOfDatesSplit() throws Exception {
      m_sampleApiXmlResponse = readContentFromPackageFile("sampleMPResponseOneApiRecoGroupTwoCouplesOfDates.xml");
      Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx);
      // Two date pairs in one group are split into two tabs, each with one single-priced proposal.
      assertEquals(2, panel.getTabsSize());
      assertEquals(1, panel.getTabAt(0).getProposalsSize());
      assertEquals(1, ((FareDrivenAvailabilityProposal)panel.getTabAt(0).getProposalAt(0)).getPricingsSize());
      assertEquals(1, panel.getTabAt(1).getProposalsSize());
      assertEquals(1, ((FareDrivenAvailabilityProposal)panel.getTabAt(1).getProposalAt(0)).getPricingsSize());
      checkInternalIds(panel);
   }
   
   public void testUpdateFromResponseWithTwoApiRecoGroupsSameDatesNoSplit() throws Exception {
      m_sampleApiXmlResponse = readContentFromPackageFile("sampleMPResponseTwoApiRecoGroupsSameDates.xml");
      Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx);
      // Two recommendation groups on the same dates stay in one tab as two proposals.
      assertEquals(1, panel.getTabsSize());
      assertEquals(2, panel.getTabAt(0).getProposalsSize());
      assertEquals(1, ((FareDrivenAvailabilityProposal)panel.getTabAt(0).getProposalAt(0)).getPricingsSize());
      assertEquals(1, ((FareDrivenAvailabilityProposal)panel.getTabAt(0).getProposalAt(1)).getPricingsSize());      
      checkInternalIds(panel);
   }
   
   public void testUpdateFromResponseWithTwoApiRecoGroupsTwoCouplesOfDatesSplit() throws Exception {
      m_sampleApiXmlResponse = readContentFromPackageFile("sampleMPResponseTwoApiRecoGroupsTwoCouplesOfDates.xml");
      Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx);
      // Two groups over two date pairs give two tabs of two proposals each, each proposal with one
      // pricing.
      assertEquals(2, panel.getTabsSize());
      assertEquals(2, panel.getTabAt(0).getProposalsSize());
      assertEquals(1, ((FareDrivenAvailabilityProposal)panel.getTabAt(0).getProposalAt(0)).getPricingsSize());
      assertEquals(1, ((FareDrivenAvailabilityProposal)panel.getTabAt(0).getProposalAt(1)).getPricingsSize());
      assertEquals(2, panel.getTabAt(1).getProposalsSize());
      assertEquals(1, ((FareDrivenAvailabilityProposal)panel.getTabAt(1).getProposalAt(0)).getPricingsSize());
      assertEquals(1, ((FareDrivenAvailabilityProposal)panel.getTabAt(1).getProposalAt(1)).getPricingsSize());      
      checkInternalIds(panel);
   }
   
   public void testUpdateFromResponseWithMultipleApiRecoGroupsMultipleCouplesOfDatesSplit() throws Exception {
      m_sampleApiXmlResponse = readContentFromPackageFile("fakeMPResponseMultipleApiRecoGroupsMultipleCouplesOfDates.xml");
      Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx);
      // The counts in this larger file are not pinned; the test requires only at least one tab and
      // no empty tab.
      int numberOfTabs = panel.getTabsSize();
      assertTrue(numberOfTabs > 0);
      for (int i=0; i<numberOfTabs; i++) {
         assertTrue(panel.getTabAt(i).getProposalsSize() > 0);
      }
      checkInternalIds(panel);
   }
   
   public void testUpdateFromResponse_WithSliceAndDice() throws Exception {
    m_sampleApiXmlResponse = readContentFromPackageFile("sampleMPResponseWithSliceAndDice.xml");
    
    // The three-argument overload passes verb 2; only a non-null panel is asserted here.
    Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx, 2);

    assertNotNull(panel);
   }
   
   public void testUpdateFromResponse_TooManyRecosCreated() throws Exception {
      m_sampleApiXmlResponse = readContentFromPackageFile("fakeMPResponseMultipleApiRecoGroupsMultipleCouplesOfDates.xml");
      Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx);
      
      int numberOfTabs = panel.getTabsSize();
      assertTrue(numberOfTabs > 0);
      
      for (int i=0; i<numberOfTabs; i++) {
         assertTrue(panel.getTabAt(i).getProposalsSize() > 0);
      }
      
      // PanelHelper.countNumberOfRecos must stay at or below 200 for this large response.
      assertTrue(PanelHelper.countNumberOfRecos(panel) <= 200);
   }
   
   @SuppressWarnings("unchecked")
   private void checkInternalIds(Panel panel) {
      Set internalIds = new HashSet();
      Integer anId = null;
      for (int i=0; i<panel.getTabsSize(); i++) {
         for (int j=0; j<panel.getTabAt(i).getProposalsSize(); j++) {
            anId = ((PricingSolution)
                  ((FareDrivenAvailabilityProposal)panel.getTabAt(i).getProposalAt(j))
                  .getPricingAt(0)).getInternalId();
            
            assertTrue(internalIds.add(anId));
            //TODO check splitSequenceNumber ?  position ?
         }
      }
   }
   
   public void testUpdateFromResponse_SplitWithSliceAndDice() throws Exception { 
      m_sampleApiXmlResponse = readContentFromPackageFile("sampleMPResponseSplitWithSliceAndDice.xml");
      
      Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx, 2);
      assertNotNull(panel);
      
      // All four contexts come from the first combination of the first proposal in the first tab:
      // elements 0 and 1, each at availability-context indexes 0 and 1.
      AirElementAvailabilityContext context1pax1 = (AirElementAvailabilityContext) ((CombiningAvailabilitySolution)panel.getTabAt(0).getProposalAt(0).getSolution()).getCombinationAt(0).getElementAt(0).getAvailabilityContextAt(0);
      AirElementAvailabilityContext context1pax2 = (AirElementAvailabilityContext) ((CombiningAvailabilitySolution)panel.getTabAt(0).getProposalAt(0).getSolution()).getCombinationAt(0).getElementAt(0).getAvailabilityContextAt(1);
      AirElementAvailabilityContext context2pax1 = (AirElementAvailabilityContext) ((CombiningAvailabilitySolution)panel.getTabAt(0).getProposalAt(0).getSolution()).getCombinationAt(0).getElementAt(1).getAvailabilityContextAt(0);
      AirElementAvailabilityContext context2pax2 = (AirElementAvailabilityContext) ((CombiningAvailabilitySolution)panel.getTabAt(0).getProposalAt(0).getSolution()).getCombinationAt(0).getElementAt(1).getAvailabilityContextAt(1);
      // The two contexts of element 0 must carry different first RBD codes, compared
      // case-insensitively.
      assertFalse(context1pax1.getRbdCodeAt(0).equalsIgnoreCase(context1pax2.getRbdCodeAt(0)));
      
      // Connection types are checked position by position (indexes 0 to 2) for each context, so
      // each context must hold at least three.
      assertEquals(SND_LOCAL_AVAIL, context1pax1.getConnectionTypeAt(0).getCode());
      assertEquals(SND_SUB_2, context1pax1.getConnectionTypeAt(1).getCode());
      assertEquals(SND_SUB_2, context1pax1.getConnectionTypeAt(2).getCode());

      assertEquals(SND_SUB_1, context1pax2.getConnectionTypeAt(0).getCode());
      assertEquals(SND_SUB_1, context1pax2.getConnectionTypeAt(1).getCode());
      assertEquals(SND_LOCAL_AVAIL, context1pax2.getConnectionTypeAt(2).getCode());

      assertEquals(SND_LOCAL_AVAIL, context2pax1.getConnectionTypeAt(0).getCode());
      assertEquals(SND_LOCAL_AVAIL, context2pax1.getConnectionTypeAt(1).getCode());
      assertEquals(SND_LOCAL_AVAIL, context2pax1.getConnectionTypeAt(2).getCode());
      
      assertEquals(SND_OND, context2pax2.getConnectionTypeAt(0).getCode());
      assertEquals(SND_OND, context2pax2.getConnectionTypeAt(1).getCode());
      assertEquals(SND_OND, context2pax2.getConnectionTypeAt(2).getCode());
   }
   
   public void test_FreeTextOperatingCarrier() throws Exception {
	   // One site context is reused for all four checks; only SITE_FD_TRUE_OP_CARRIER is
	   // overwritten between them, and each check builds its own command context from it.
	   MockSiteContext siteCtx = new MockSiteContext("XDEFXDEF", "GB");
	   int verb = 2;
	   siteCtx.putParameter("SITE_FD_TRUE_OP_CARRIER", Boolean.FALSE);
	   // With the parameter off, no segment may carry the expected operating-supplier name; with
	   // it on, at least one must. The pair is run for verb 2 on the travel-board file and for
	   // verb 1 on the other file.
	   assertFalse(checkPanelForFreeText(verb, "sampleMPTravelBoardResponseFreeText.xml", siteCtx,"", "EXPRESSJET AIRLINES INC DBA CO EXPRESS"));
	   siteCtx.putParameter("SITE_FD_TRUE_OP_CARRIER", Boolean.TRUE);
	   assertTrue(checkPanelForFreeText(verb, "sampleMPTravelBoardResponseFreeText.xml", siteCtx,"", "EXPRESSJET AIRLINES INC DBA CO EXPRESS"));

	   verb = 1;
	   siteCtx.putParameter("SITE_FD_TRUE_OP_CARRIER", Boolean.FALSE);
	   assertFalse(checkPanelForFreeText(verb, "sampleMPResponseFreeText.xml", siteCtx,"", "EXPRESSJET AIRLINES INC DBA CO EXPRESS"));
	   siteCtx.putParameter("SITE_FD_TRUE_OP_CARRIER", Boolean.TRUE);
	   assertTrue(checkPanelForFreeText(verb, "sampleMPResponseFreeText.xml", siteCtx, "", "EXPRESSJET AIRLINES INC DBA CO EXPRESS"));
   }

/**
 * Parses the file with the given verb, visits every node of the panel, and reports whether any
 * collected segment has an operating supplier whose code equals flightNumber and whose name equals
 * companyName. The callers pass an empty string as the expected code.
 */
private boolean checkPanelForFreeText(int verb, String file,
		MockSiteContext siteCtx, String flightNumber, String companyName)
		throws FareInvalidConfigException, Exception {
	m_sampleApiXmlResponse = readContentFromPackageFile(file);
	MockFareDrivenCommandContext context = createCommandContext(siteCtx);
	Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, context, verb);
	   
	TransportationSegmentFinderVisitor finder = new TransportationSegmentFinderVisitor();
	panel.accept(finder);	   
	
	return finder.hasFreeTextOperatingSupplier(flightNumber, companyName);
}
   
   /**
    * Collects every TransportationSegment reached while the panel accepts this visitor; other
    * visited objects are ignored.
    */
   class TransportationSegmentFinderVisitor implements Visitor {
	   /**
	    * A HashSet, so a segment reached twice and equal to one already stored is kept once.
	    */
	   private Collection segments = new HashSet();

	   public boolean visit(Visitable visited) {
		   if (visited instanceof TransportationSegment) {
			   segments.add(visited);
		   }
		   // Returns true for every visited object, whatever its type.
		   return true;
	   }

	   /**
	    * Segments without an operating supplier are skipped; both code and name must match
	    * exactly, case-sensitively. The loop keeps scanning after a match, so the result is just
	    * whether any segment matched.
	    */
	   public boolean hasFreeTextOperatingSupplier(String flightNumber, String companyName) {
		   boolean result = false;
		   for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
			   TransportationSegment segment = (TransportationSegment)iterator.next();
			   CodeDescriptor operatingSupplier = segment.getOperatingSupplier();
			   if (operatingSupplier != null) {
				   String code = operatingSupplier.getCode();
				   String name = operatingSupplier.getName();
				   // flightNumber.equals(code) also handles a null code, which simply fails to
				   // match.
				   if (flightNumber.equals(code) && companyName.equals(name)) {
					   result = true;
				   }
			   }
		   }
		   return result;
	   }
   }
   
   public void test_CabinFromAPIInRecommendationCombinationInfoSliceAndDice() throws Exception{
       MockSiteContext siteCtx = new MockSiteContext("XDEFXDEF", "GB");
	   // With backend cabins enabled, the collected cabins must be exactly M and C.
	   siteCtx.putParameter("SITE_USE_BACKEND_CABIN", Boolean.TRUE);
       Panel panel = checkCabins(siteCtx, 2, "M", "C");
       CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) panel.getTabAt(0).getProposalAt(0).getSolution();
       SingleAvailabilitySolution combination = solution.getCombinationAt(0);
       AvailabilityElementInfo availContext1 = combination.getElementAt(1);
       // Both availabilities come from the first segment of element 1 in the first combination;
       // their first classes of service must have posting levels 6 and 1 respectively.
       AirProductClass airClass0 = (AirProductClass) availContext1.getSegmentAt(0).getAvailabilityAt(0);
       AirProductClass airClass1 = (AirProductClass) availContext1.getSegmentAt(0).getAvailabilityAt(1);
       assertEquals(6, airClass0.getClassOfServiceAt(0).getPostingLevel());
       assertEquals(1, airClass1.getClassOfServiceAt(0).getPostingLevel());
       
	   // Backend cabins are switched off and the cabin definition is driven by the MP process and
	   // the airline-plus-online process, which must yield exactly cabins B and E from the same
	   // response file.
	   siteCtx.putParameter("SITE_USE_BACKEND_CABIN", Boolean.FALSE);
	   siteCtx.putParameter(Parameters.SITE_MP_CABIN_DEF_PROCESS, Constants.MP_CABIN_DEF_PROCESS_MP);
       siteCtx.putParameter(Parameters.SITE_CABIN_DEF_PROCESS, Constants.CABIN_DEF_PROCESS_AIRLINE_PLUS_ONLINE);
       checkCabins(siteCtx, 2, "B", "E");
	   System.out.println("Toto");
   }
   
   /**
    * Always parses the same cabin response file with the given verb and site context, then asserts
    * the panel's cabins are exactly the given codes. The panel is returned so callers can inspect
    * it further.
    */
   private Panel checkCabins(MockSiteContext siteCtx, int verb, String ... cabins) throws IOException, FileNotFoundException, FareInvalidConfigException, Exception{
	   String xmlResponse = readContentFromPackageFile("sampleMPTravelBoardResponseCabinGDS.xml");
	   MockFareDrivenCommandContext context = createCommandContext(siteCtx);
	   Panel panel = MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(xmlResponse, context, verb);
	   
	   CabinsVisitor finder = new CabinsVisitor();
	   panel.accept(finder);
	   
	   assertTrue(finder.containsOnly(cabins));
	   return panel;
   }
   
   /**
    * Gathers the non-null cabin descriptor of every AirProductClass visited; duplicates collapse
    * according to CodeDescriptor equality in the HashSet.
    */
   class CabinsVisitor implements Visitor {
	   public Collection<CodeDescriptor> cabins = new HashSet<CodeDescriptor>();

	   public boolean visit(Visitable visited) {
		   if (visited instanceof AirProductClass) {
			   AirProductClass cabin = (AirProductClass)visited;
			   if (cabin.getCabin() != null) {
				   cabins.add(cabin.getCabin());
			   }
		   }
		   return true;
	   }

	   /**
	    * True only when the collected set has as many entries as there are expected codes and each
	    * expected code equals the code of some collected cabin. E.g. collected {M, C} with
	    * expected M, C gives true; collected {M, C, Y} fails the size check; collected {M, Y} with
	    * expected M, C fails because C is not found.
	    */
	   public boolean containsOnly(String ... expectedCabins) {
		   if (cabins.size() != expectedCabins.length) {
			   return false;
		   }
		   for (String expectedCabinCode : expectedCabins) {
			   boolean found = false;
			   for (CodeDescriptor cabin : cabins) {
				   // Expected code is the receiver, so a collected cabin with a null code does not
				   // throw and just does not match.
				   if (expectedCabinCode.equals(cabin.getCode())) {
					   found = true;
				   }
			   }
			   if(!found) {
				   return false;
			   }
		   }
		   return true;
	   }
   }

}
