/*
 * Tests AvailUserMilesValidationService, which post-processes a fare shopper against the user's
 * award account and marks recommendations through is_insuffientUserMilesBalance. setUp builds a
 * site context, a flex pricer context that shares it and carries an award flow signature, a fresh
 * AwardAccount, and the service. Each miles test first sets the balance and overdraft on that
 * account. It then builds a fare shopper with createFareShopper, which attaches the account
 * through TravelSponsorInfo, and runs postProcessFareShopper. Finally it walks every
 * recommendation of panel 0 and checks the flag. The remaining helpers turn comma-separated flight
 * ids into Element lists, flight groups, recommendations and fare families.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.services.AvailUserMilesValidationService;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TestAvailUserMilesValidationService extends TestCase{

	/**
	 * Shared by the flex pricer context and the service, so both see the same site settings.
	 */
	private MockSiteContext m_siteContext;
    private MockFlexPricerContext m_flexPricerContext;
    /**
     * Rebuilt in each miles test after the account has been configured, so the fixture always
     * carries that test's balance.
     */
    private FareShopper m_fareShopper = null;
    private MockFareShopper m_mockFareShopper = null;
    private AvailUserMilesValidationService m_userMilesValidationService=null;
    /**
     * A fresh account is created in setUp for every test. It is the same object createFareShopper
     * places in TravelSponsorInfo, so the balance must be set before the fare shopper is built and
     * processed.
     */
    private AwardAccount m_awardAccount = null;
    
	/**
	 * initialisation of site and flex pricer context mocks and the service under test
	 */
	@Override
    @Before
    public void setUp() throws Exception {

        this.m_siteContext = new MockSiteContext("XDEFXDEF", "GB");

        this.m_flexPricerContext = new MockFlexPricerContext("Site", "Language");
        // Links the flex pricer context to the site context created above, so the context passed
        // to postProcessFareShopper and the service's own site context are one object.
        this.m_flexPricerContext.setSiteContext(this.m_siteContext);
        
        m_awardAccount= new AwardAccount();

        m_userMilesValidationService= new AvailUserMilesValidationService(m_siteContext);
        
        // Describes an availability transaction, a flex pricer initial product and booking type
        // booking; the last argument is passed as null.
        FlowSignature flowSignature = new FlowSignature(FlowSignature.TRANSACTION_AVAILABILITY, FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_BOOKING, null); 
        // Adds the published-miles award feature to the flow signature before it is stored on the
        // context, so the service sees an award flow.
        flowSignature.addFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
        m_flexPricerContext.setFlowSignature(flowSignature);
	}

	/**
	 * Exercises createSetFlightCombination with outbound ids 0,1,2 and inbound ids 7,8. It expects
	 * all 3 × 2 = 6 pairs, [0,7] through [2,8], to be present. Only containment is checked, so
	 * extra pairs in the set would not fail the test.
	 */
	public void testGetSetFlightCombination(){
		List listFGOutbound= new ArrayList();
		Element flight=new Element();
		flight.setId(0);
		listFGOutbound.add(flight);
		
		flight=new Element();
		flight.setId(1);
		listFGOutbound.add(flight);
		
		flight=new Element();
		flight.setId(2);
		listFGOutbound.add(flight);
		
		List listFGInbound= new ArrayList();
		flight=new Element();
		flight.setId(7);
		listFGInbound.add(flight);
		
		flight=new Element();
		flight.setId(8);
		listFGInbound.add(flight);
		
		//extract FlightGroupCombination
		Set setResult= this.createSetFlightCombination(listFGOutbound, listFGInbound);
		
		//verify the result
		for(int i=0;i<listFGOutbound.size();i++){
			for(int j=0;j<listFGInbound.size();j++){
				// A fresh list is built for each lookup. contains works because ArrayList equality
				// compares elements in order and Integer compares by value, so [0,7] here equals
				// the [0,7] stored by the helper.
				List couple = new ArrayList();
				couple.add(new Integer( ((Element)listFGOutbound.get(i)).getId()) );
				couple.add(new Integer( ((Element)listFGInbound.get(j)).getId()) );
				
				assertTrue(setResult.contains(couple));
			}//for j
		}//for i
	}
	
	
	/**
	 * Builds the cross product of outbound and inbound ids as two-element lists [outboundId,
	 * inboundId]. If either list is null the set stays empty. Because lists compare by content,
	 * repeated id pairs collapse: outbound 1,1 with inbound 2 yields the single entry [1,2].
	 */
	private Set createSetFlightCombination(List p_flightGroupOutBound, List p_flightGroupInBound) {
	    
	    Set setFlightCombination = new HashSet();
	    
	    if(p_flightGroupOutBound != null && p_flightGroupInBound != null){
	        for(int i=0; i<p_flightGroupOutBound.size(); i++) {
	            for(int j=0; j<p_flightGroupInBound.size(); j++) {
	                List couple = new ArrayList();
	                couple.add(new Integer( ((Element)p_flightGroupOutBound.get(i)).getId()) );
	                couple.add(new Integer( ((Element)p_flightGroupInBound.get(j)).getId()) );
	                setFlightCombination.add(couple);
	            }
	        }
	    }
	    
	    return setFlightCombination;
	}
	
	
	/**
	 * Builds a fare shopper with one panel (trip type "R") and one day proposal. The account is
	 * attached through TravelSponsorInfo. Pricing type "I" (any case) adds 12 recommendations
	 * without miles, each with one fare family. "O" adds 4 recommendations with miles costs and
	 * per-bound fare families. Any other value leaves the day proposal empty.
	 */
	FareShopper createFareShopper(String p_pricingType, AwardAccount awAcnt) {
		  
		  FareShopper fareShopper = new FareShopper();
		  
		  TravelSponsorInfo travelSponsor =new TravelSponsorInfo();
		  travelSponsor.setAwardAccount(awAcnt);
		  fareShopper.setTravelSponsorInfo(travelSponsor);
		  
	      fareShopper.createListPanel();
	      
	      //create Panel
	      Panel panel = new Panel();
	      panel.createDayProposals();
	      panel.setType(1);
	      // create search info
	      Search search = new Search();
	      search.setPricingType(p_pricingType);
	      search.setTripType("R");
	      panel.setSearchInfo(search);
	      
	      //Create dummy recommendation
	      panel.createDayProposals();
	      //create day proposal
	      DayProposal tab = new DayProposal();
	      tab.createRecommendationsList();
	      
	      // equalsIgnoreCase is called on the literal, so a null pricing type skips both branches
	      // without an exception.
	      if("I".equalsIgnoreCase(p_pricingType)){
    	      String shortNameFF1="FF1";
    	      String strOutBountFlightID ="1,2,3";
    	      String strInBountFlightID = "2,3";
    	      List listRecommendationFlighGroup = this.getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");	          
    	      
   	      	  // This branch uses the overload without a miles cost, so these amounts carry no
   	      	  // Miles object. Ids are assigned out of creation order (7 to 12, then 1, 3, 5, 2, 4,
   	      	  // 6).
   	      	  tab.addRecommendation(createRecommendation(7, 100., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(15,shortNameFF1),null));
   	      
	          strOutBountFlightID ="1,3";
	          strInBountFlightID = "2";
	          listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          
	          tab.addRecommendation(createRecommendation(8, 50., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(15,shortNameFF1),null));
	          
	          strOutBountFlightID ="4,5";
	          strInBountFlightID = "3";
	          listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          tab.addRecommendation(createRecommendation(9, 800., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(15,shortNameFF1),null));
	          
	          String shortNameFF2="FF2";
	          strOutBountFlightID ="4,5";
	          strInBountFlightID = "4";
	          listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          tab.addRecommendation(createRecommendation(10, 855., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(13,shortNameFF2),null));

	          
	          //list recommendation group
	          strOutBountFlightID ="4,6,5";
	          strInBountFlightID = "1,4";
	          listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          tab.addRecommendation(createRecommendation(11, 850., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(13,shortNameFF2),null));
	          
	          strOutBountFlightID ="7,1";
	          strInBountFlightID = "0,1";
	          listRecommendationFlighGroup =
	        	  getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          tab.addRecommendation(createRecommendation(12, 870., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(13,shortNameFF2),null));
   	      	  
   	      	  String shortNameFF3="FF3";
	          strOutBountFlightID ="5,1";
	          strInBountFlightID = "0,2";
	          listRecommendationFlighGroup =
	        	  getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
   	      	  tab.addRecommendation(createRecommendation(1, 900., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(12,shortNameFF3),null));
   	      
	          strOutBountFlightID ="0,1";
	          strInBountFlightID = "2,4";
	          listRecommendationFlighGroup =
	        	  getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
   	      	  tab.addRecommendation(createRecommendation(3, 910., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(12,shortNameFF3),null));
   	      
	          //with 2 recommendationFlighGroup
	          strOutBountFlightID ="0,5,6";
	          // Three ids per bound here; each call still yields exactly two flight groups, one
	          // outbound and one inbound.
	          strInBountFlightID = "0,2,4";
	          listRecommendationFlighGroup =
	        	  getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
	          tab.addRecommendation(createRecommendation(5, 900., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(12,shortNameFF3),null));
	          
	          String shortNameFF4="FF4";
	          strOutBountFlightID ="2,5";
	          strInBountFlightID = "1";
	          listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          tab.addRecommendation(createRecommendation(2, 970., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(10,shortNameFF4),null));

	         
	          strOutBountFlightID ="1,6";
	          strInBountFlightID = "1";
	          listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          tab.addRecommendation(createRecommendation(4, 980., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(10,shortNameFF4),null));
	          
	          strOutBountFlightID ="7,4";
	          strInBountFlightID = "4";
	          listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          tab.addRecommendation(createRecommendation(6, 990., 0.,true,listRecommendationFlighGroup,createFareFamilyCS(10,shortNameFF4),null));
	          
	      }else if("O".equalsIgnoreCase(p_pricingType)){
	    	  
	    	  String shortNameFF1="FF1";
	    	  String shortNameFF2="FF2";
	    	  String shortNameFF3="FF3";
	    	  
	    	  // The three fare family objects are reused across recommendations, so every
	    	  // recommendation shares the same instances rather than copies.
	    	  FareFamilyCS fareFamilyCS1=createFareFamilyCS(15,shortNameFF1);
	    	  FareFamilyCS fareFamilyCS2=createFareFamilyCS(12,shortNameFF2);
	    	  FareFamilyCS fareFamilyCS3=createFareFamilyCS(10,shortNameFF3);
	    	  
	          String strOutBountFlightID ="0,1,4";
	          String strInBountFlightID = "2,4";
	          List listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          
	          List listFareFamily= new ArrayList();
	          listFareFamily.add(fareFamilyCS1);
	          listFareFamily.add(fareFamilyCS1);
	          // Miles cost 1000 with the same fare family on both bounds. The four costs in this
	          // branch are 1000, 1000, 1500 and 1600, and the KO test's balance of 500 falls below
	          // every one of them.
	          tab.addRecommendation(createRecommendation(1, 500., 100.,1000,false,listRecommendationFlighGroup,fareFamilyCS1,listFareFamily));
	          
	          
	          strOutBountFlightID ="0,1,4";
	          strInBountFlightID = "1,2,4";
	          listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          //with different fare family
	          listFareFamily= new ArrayList();
	          listFareFamily.add(fareFamilyCS1);
	          listFareFamily.add(fareFamilyCS2);
	          // Same miles cost as the first recommendation but with fare families that differ
	          // between outbound (FF1) and inbound (FF2).
	          tab.addRecommendation(createRecommendation(2, 400., 100.,1000,false,listRecommendationFlighGroup,fareFamilyCS1,listFareFamily));
	          
	          strOutBountFlightID ="0,1,6";
	          strInBountFlightID = "1,3,4";
	          
	          listRecommendationFlighGroup =
	                    getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
	          	 
	          listFareFamily= new ArrayList();
	          listFareFamily.add(fareFamilyCS1);
	          listFareFamily.add(fareFamilyCS3);
	          
	          tab.addRecommendation(createRecommendation(3, 310., 100.,1500,false,listRecommendationFlighGroup,fareFamilyCS1,listFareFamily));
	          //propose with fare family int Recommendation bound
	          strOutBountFlightID ="6,3,4";
	          strInBountFlightID = "1,2,3";
		      listRecommendationFlighGroup =
        	            getListRecommendationFlightGroup(strOutBountFlightID,strInBountFlightID,",");
		      
		      listFareFamily= new ArrayList();
	          listFareFamily.add(fareFamilyCS1);
	          listFareFamily.add(fareFamilyCS3);
		      // Highest miles cost in the fixture, 1600, with taxes 300. The OK test's balance of
		      // 100000 and overdraft of 10000 each exceed it on their own.
		      tab.addRecommendation(createRecommendation(4, 100., 300., 1600,false,listRecommendationFlighGroup,fareFamilyCS1,listFareFamily));
		  }
	      
	      // The day proposal is added only after all recommendations are in it, and the panel is
	      // added to the fare shopper last.
	      panel.addDayProposal(tab);
	      
	      fareShopper.addPanel(panel);
	      
	      return fareShopper;
	}

	/**
	 * Returns exactly two flight groups, outbound at index 0 and inbound at index 1. For example,
	 * "1,2,3" and "2,3" give groups with flight ids [1,2,3] and [2,3].
	 */
	List getListRecommendationFlightGroup(
			String p_strFlightIdOutBound,
			String p_strFlightIdInBound,
			String p_delimitor){
		
		List listRecommendationFlighGroup = new ArrayList();
		
		//outbound group
		RecommendationFlightGroup recommendationFlightGroupBound;
		
		recommendationFlightGroupBound=buildRecommendatonFlighGroup(p_strFlightIdOutBound, p_delimitor);
		listRecommendationFlighGroup.add(recommendationFlightGroupBound);	
		
		recommendationFlightGroupBound=buildRecommendatonFlighGroup(p_strFlightIdInBound, p_delimitor);
		listRecommendationFlighGroup.add(recommendationFlightGroupBound);
		
		return listRecommendationFlighGroup;
	}
	
	private RecommendationFlightGroup buildRecommendatonFlighGroup(String p_strFlightID, String p_delimitor){
		
		List listFGroudBound= new ArrayList();
		RecommendationFlightGroup recommendationFlightGroupOutBound;
		
		// String.split treats the delimiter as a regular expression, which is harmless for ",".
		// Tokens go straight to Integer.parseInt, so spaces, an empty string or a non-numeric
		// token throw NumberFormatException.
		String[]  flightIDs = p_strFlightID.split(p_delimitor);
		Element flight;
		
		for(int i=0;i<flightIDs.length;i++)
		{
			flight=new Element();
			flight.setId(Integer.parseInt(flightIDs[i]));
			listFGroudBound.add(flight);
		}
		
		recommendationFlightGroupOutBound = createRecommendationFlightGroup(listFGroudBound);
		
		return recommendationFlightGroupOutBound;
		
	}
	
	/**
	 * Overload without miles: the Amount gets only the amount, taxes and swap flag. A null flight
	 * group list or bound fare family list is skipped by the loop guards. Flight groups and bound
	 * fare families are added in list order.
	 */
	Recommendation createRecommendation(
			int p_iD,
			double p_amount,
			double p_taxes,
			boolean p_swap,
			List p_listRecommendationFlightGroup,
			FareFamilyCS p_fareFamilyCS,
			List p_boundFarefamily){
		
		Recommendation recommendation =new Recommendation();
		
		recommendation.setAmount(new Amount(p_amount,p_taxes,p_swap));
		
		recommendation.setFareFamily(p_fareFamilyCS);
		recommendation.setId(p_iD);
		
		recommendation.createFlightGroups();
		
		for(int i=0;(p_listRecommendationFlightGroup!=null) && (i<p_listRecommendationFlightGroup.size());i++){
				recommendation.addFlightGroup((RecommendationFlightGroup)p_listRecommendationFlightGroup.get(i));
		}//for
		
		for(int i=0;(p_boundFarefamily!=null) && (i<p_boundFarefamily.size());i++){
			FareFamilyCS fareFamily = (FareFamilyCS)p_boundFarefamily.get(i);
			recommendation.addBoundFareFamily(fareFamily);
		}//for
				
		return recommendation;
	};
	
	/**
	 * Same as the overload above, plus a Miles object whose tax-exclusive option holds
	 * p_milesCost. The miles cost comes before the swap flag, so an int in the fourth position
	 * selects this overload.
	 */
	Recommendation createRecommendation(
			int p_iD,
			double p_amount,
			double p_taxes,
			int p_milesCost,
			boolean p_swap,
			List p_listRecommendationFlightGroup,
			FareFamilyCS p_fareFamilyCS,
			List p_boundFarefamily){
		
		Recommendation recommendation =new Recommendation();
		
		Miles miles = new Miles();
		miles.setMilesTaxExclusive(new MilesOption(p_milesCost));
		Amount amount = new Amount(p_amount,p_taxes,p_swap);
		amount.setMiles(miles);
		
		recommendation.setAmount(amount);
		recommendation.setFareFamily(p_fareFamilyCS);
		recommendation.setId(p_iD);
		
		recommendation.createFlightGroups();
		
		for(int i=0;(p_listRecommendationFlightGroup!=null) && (i<p_listRecommendationFlightGroup.size());i++){
				recommendation.addFlightGroup((RecommendationFlightGroup)p_listRecommendationFlightGroup.get(i));
		}//for
		
		for(int i=0;(p_boundFarefamily!=null) && (i<p_boundFarefamily.size());i++){
			FareFamilyCS fareFamily = (FareFamilyCS)p_boundFarefamily.get(i);
			recommendation.addBoundFareFamily(fareFamily);
		}//for
				
		return recommendation;
	};
	
	/**
	 * The flight list is created before any add; a null or empty element list yields a group with
	 * an empty list.
	 */
	RecommendationFlightGroup createRecommendationFlightGroup(List p_listElement){
		RecommendationFlightGroup recommendationFlightGroup = new RecommendationFlightGroup();
		recommendationFlightGroup.createFlightList();
		for(int i=0;(p_listElement!=null) && (i<p_listElement.size()); i++){
			recommendationFlightGroup.addFlight((Element)p_listElement.get(i));
		}
		return recommendationFlightGroup;
	};
	
	/**
	 * Sets only the hierarchical order and the short name; callers pass 15, 13, 12 or 10 as the
	 * order.
	 */
	FareFamilyCS createFareFamilyCS(int p_hierarchy, String p_shortName){
		FareFamilyCS fareFamilyCS = new FareFamilyCS();
		fareFamilyCS.setHierarchicalOrder(p_hierarchy);
		fareFamilyCS.setShortName(p_shortName);
		
		return fareFamilyCS;
	}
	
    /**
     * Returns null when the panel or its search info is missing, instead of throwing.
     */
    String getPricingType(Panel panel){
        String pricingType = null;
        if(panel != null && panel.getSearchInfo() != null){
            pricingType = panel.getSearchInfo().getPricingType();
        }
        return pricingType;
    }

    /**
     * Same null handling as getPricingType, applied to the trip type.
     */
    String getTripType(Panel panel){
        String tripType = null;
        if(panel != null && panel.getSearchInfo() != null){
            tripType = panel.getSearchInfo().getTripType();
        }
        return tripType;
    }

	@After
    public void tearDown() throws Exception {

    }
    
	/**
	 * Checks that no recommendation is flagged as unaffordable when the miles balance covers all of them.
	 */
	@Test
    public void testUserMilesValidationOK() {
        
		String pricingType = "O";
		
        try {
        	m_awardAccount.setMilesBalance(100000);
			m_awardAccount.setOverdraftLimit(10000);
			
        	m_fareShopper=createFareShopper(pricingType,m_awardAccount);
			
            m_userMilesValidationService.postProcessFareShopper(m_fareShopper, m_flexPricerContext);
                        
            Panel p = null;
            int n_dp = 0;
            
            // Only the first panel is inspected; a fare shopper with no panels leaves p null and
            // ends in the "Null Panel" failure.
            if(this.m_fareShopper.getNumberOfPanels() > 0)
                p = this.m_fareShopper.getPanelAt(0);
            
            if(p != null){
            	n_dp = p.getNumberOfDayProposals();
            	
            	for(int d =0; d < n_dp; d++){
            		DayProposal dp = p.getDayProposalAt(d);        		
            		DayProposal.RecommendationIterator recoIt= dp.recommendationIterator();
            		
            		while(recoIt.hasNext()){
            			Recommendation reco= recoIt.next();
            			if(reco.is_insuffientUserMilesBalance()){
            				fail("One of the recommendation is flagged as inaffordable when there shouldn't be any.");
            			}
	            	}
            	}
            }else          
                fail("Null Panel");
            
            assertTrue("There are probably WARNING MESSAGES about the check not being activated, there are normal !", true);
        } catch (Exception e) {
            // Any exception from fixture building or post-processing is turned into a test failure
            // here.
            assertFalse(true);
            e.printStackTrace();
        }
       
    }
	
	/**
	 * Checks that every recommendation is flagged as unaffordable when the miles balance is too low.
	 */
	@Test
    public void testUserMilesValidationKO() {
        
		String pricingType = "O";
        
        try {
        	m_awardAccount.setMilesBalance(500);
			m_awardAccount.setOverdraftLimit(0);
			
        	m_fareShopper=createFareShopper(pricingType,m_awardAccount);
			
            m_userMilesValidationService.postProcessFareShopper(this.m_fareShopper, this.m_flexPricerContext);
                        
            Panel p = null;
            int n_dp = 0;
            
            if(this.m_fareShopper.getNumberOfPanels() > 0)
                p = this.m_fareShopper.getPanelAt(0);
            
            if(p != null){
            	n_dp = p.getNumberOfDayProposals();
            	
            	for(int d =0; d < n_dp; d++){
            		DayProposal dp = p.getDayProposalAt(d);
            		DayProposal.RecommendationIterator recoIt= dp.recommendationIterator();
            		
            		while(recoIt.hasNext()){
            			Recommendation reco= recoIt.next();
            			if(!reco.is_insuffientUserMilesBalance()){
            				fail("One of the recommendation is NOT flagged as unaffordable when it should be.");
            			}
	            	}
            	}
            }else          
                fail("Null Panel");
            
            assertTrue("There are probably WARNING MESSAGES about the check not being activated, there are normal !", true);
        } catch (Exception e) {
            assertFalse(true);
            e.printStackTrace();
        }
    }
	
}
