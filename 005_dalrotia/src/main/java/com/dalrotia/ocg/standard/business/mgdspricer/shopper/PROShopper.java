package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.helper.air.AirObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;
import com.dalrotia.ocg.standard.business.mgdspricer.util.FareSelectionUtil;
import com.dalrotia.ocg.standard.business.middleware.util.FareSelectionGroupingHelper;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Shopper which uses Pricing Only algorithm and suppose fare family have RBD in common with entire/partial solution 
 * 
 */
class PROShopper extends SingleViewShopper {
    static private Logger s_logger = LoggerFactory.getLogger(PROShopper.class);
       
    /**
     * Constructor
     * @param businessContext
     */
    public PROShopper(MgdsPricerBusinessContext businessContext)
    {
        super(ShoppingAlgorithm.ALGORITHM_PRO, businessContext);
    }
    
    /**
     * Constructor
     * @param businessContext
     */
    public PROShopper(MgdsPricerBusinessContext businessContext, ShoppingAlgorithm failedAlgorithm)
    {
        super(ShoppingAlgorithm.ALGORITHM_PRO, businessContext, failedAlgorithm);
    }

    @Override
    public void process()throws MgdsShopperException {
        
        s_logger.info ("Process Pricing only algorithm - PRO algorithm");
        
        AvailabilityInput availInput = getMgdsPricerContext().getAvailabilityInput();
        List<AvailabilityProposalList> availProposalList = getShopperContext().getListAvailabilityProposalList();
           
        if (availProposalList.size() > 2)
        {
            checkAndUpdateAvailProposalList(availProposalList.get(2), true);
        }
        
        // if no availability returned then nothing to price
        if (availProposalList.get(0) != null && availProposalList.get(0).getProposalsSize() > 0 )
        {
            processPricing(availProposalList, availInput, getMgdsPricerContext());
        }
             
    }

    @Override
    protected List<PricingPartitions> buildPricingPartitions(List<AvailabilityProposalList> availProposalList, AvailabilityInput availInput)
    {       
        List<PricingPartitions> pricingPartitionsList = new ArrayList<>();
        
        for(int  indexAvailproposal = 0 ; indexAvailproposal< availProposalList.size(); indexAvailproposal++)
        {
            //take fare families
            FareSelectionGroupingHelper helper = new FareSelectionGroupingHelper();
            helper.map(availInput);
            CoreAvailabilityInput cai = availInput.getCommon();
            
            PricingPartitions pricingPartitions = new PricingPartitions();
            AvailabilityProposalList availList = availProposalList.get(indexAvailproposal);
      
            // take first combining availability solution in proposal list
            if (availList.getProposalsSize() > 0){
                // Assumes every solution is a CombiningAvailabilitySolution; any other type throws
                // ClassCastException.
                CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution) availList.getProposalAt(0).getSolution();
                
                // The first proposal's element count picks the mode for the whole list. One
                // element counts as one-way only when the fare application type is not ROUND_TRIP.
                // Any other count or combination produces no partitions for this list.
                if (cas.getElementsSize() == 1 && !FareApplicationTypeEnum.ROUND_TRIP.equals(getMgdsPricerContext().getFareApplicationType())){
                    // one way
                    Pair<FareSelectionGrouping[], Integer[]> owFareFamiliesWithProductPreferenceIds = helper.getFareSelectionGroupingsWithProductPreferenceIds( toList ( cai.getElementAt(indexAvailproposal) ) );      
                    handleOneWayFares(availList, owFareFamiliesWithProductPreferenceIds, pricingPartitions);
                }
                else if(cas.getElementsSize() == 2){
                    // round trip
                    Pair<FareSelectionGrouping[], Integer[]> rtFareFamiliesWithProductPreferenceIds = helper
                            .getFareSelectionGroupingsWithProductPreferenceIds(createRoundTripElementList(cai));
                    
                    handleRoundTripFare(availList, rtFareFamiliesWithProductPreferenceIds, pricingPartitions);
                }
                // Only non-empty partition sets are returned, so the result can be shorter than
                // the input list.
                if (pricingPartitions != null && ! pricingPartitions.isEmpty()){
                    pricingPartitionsList.add(pricingPartitions);
                }

            }
        }        
    
        return pricingPartitionsList;
    }
    
    private void handleRoundTripFare(AvailabilityProposalList availList,
            Pair<FareSelectionGrouping[], Integer[]> fareFamiliesWithProductPreferenceIds, PricingPartitions pricingPartitions) {
        FareSelectionGrouping[] fareFamilies = fareFamiliesWithProductPreferenceIds.getOne();
        Integer[] productPreferenceIds = fareFamiliesWithProductPreferenceIds.getSecond();
        
        // for each fare family we need to analyze
        // loop over the solutions and get a perfect match should not always be possible
        // rbd of first segments of each pev should be identical
        for (int i = 0; i < fareFamilies.length; i++){
            // clone the original list we need in each loop
            List<CombiningAvailabilitySolution> nonAssignedSolutions = createNonAssignedSolutionList(availList);
            Map<String, List<String>> map = createAirlineToRbdsMap(fareFamilies[i]);
            for (Map.Entry<String, List<String>> airline : map.entrySet()){
                // for each rbd loop
                List<String> fareSelectionRbds = airline.getValue();
                for(String rbd : fareSelectionRbds){
                    MatchingCriteria criteria = new MatchingCriteria(airline.getKey(), rbd, fareSelectionRbds);
                    // mark the corresponding solutions that perfect match the criteria's [for each pev] are:
                    // 1 airline
                    // 2 rbd (all should always have the same rbd)
                    // 3 a list of rbd
                    // all all matching solutions to the pricing partitions using the fare family specified
                    // if no matching solution the pricing partitions is not filled        
                    nonAssignedSolutions = assignFareToSolutions(nonAssignedSolutions, criteria, pricingPartitions, fareFamilies[i], productPreferenceIds[i]);
                } // for
            } // for            
        } // for
    }
    // create a map with airlines as key and a list of all prime booking codes for each different airline
    protected static Map<String, List<String>> createAirlineToRbdsMap(FareSelectionGrouping fareFamily) {
        // LinkedHashMap keeps airlines in the order first seen. RBDs from several selections of
        // the same airline are appended, and duplicates are kept. For example, {A1: Y, B}, {B2:
        // M}, {A1: H} gives A1 -> [Y, B, H] and B2 -> [M].
        Map<String, List<String>> airlines = new LinkedHashMap<>();
        for (int j = 0; j < fareFamily.getFareSelectionsSize(); j++){
            FareSelection fs = fareFamily.getFareSelectionAt(j);
            // for each rate family we approximate used airline by first airline on supplier list
            String airline=fs.getSupplierAt(0);
            List<String> rbds = airlines.get(airline);
            if (rbds == null){
                rbds=new ArrayList<String>();
            }
            for (int k=0; k< fs.getPrimeBookingCodesSize();k++){
                rbds.add(fs.getPrimeBookingCodeAt(k));
            }
            airlines.put(airline, rbds);
        }
        return airlines;
    }



    private static List<CombiningAvailabilitySolution> createNonAssignedSolutionList(AvailabilityProposalList scheduleDrivenOut)
    {
        
        try
        {
            List<CombiningAvailabilitySolution> nonAssignedSolutionList = new LinkedList<>();
            for (int i=0 ; i< scheduleDrivenOut.getProposalsSize(); i++){
                // check if solution has 2 CASElements
                CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution) scheduleDrivenOut.getProposalAt(i).getSolution();

                // Solutions without exactly two non-null bounds are dropped and never priced in
                // round trip.
                if (cas.getElementsSize() == 2){
                    // check if solution have really 2 CAS elements and not null
                    if ((cas.getElementAt(0) != null) && (cas.getElementAt(1) != null) ) {
                        // Works on the deepClone result because sortByRouting, called from
                        // createStartingCasList, removes every element from the groups it
                        // receives.
                        nonAssignedSolutionList.addAll(createStartingCasList((CombiningAvailabilitySolution) cas.deepClone()));
                    }
                }
            }
            return nonAssignedSolutionList;
        }
        catch (DeepCloneException e)
        {
            // Converts the checked clone failure into an unchecked one for callers.
            throw new IllegalArgumentException("Cannot clone combining availability solutions");
        }
    }
    
    // solution are restricted, only AO and OA, sorts by routing in the different bounds
    private static List<CombiningAvailabilitySolution> createStartingCasList(CombiningAvailabilitySolution cas)
    {
        // Builds every outbound/inbound pairing of routing groups. For example, 3 outbound groups
        // and 2 inbound groups give 6 candidate solutions, each with exactly two groups.
        List<CombiningAvailabilitySolution> response = new LinkedList<>();
        // peg out bound and inbound
        List<ProposedElementGroup> pegOutBound = sortByRouting(cas.getElementAt(0));
        List<ProposedElementGroup> pegInBound = sortByRouting(cas.getElementAt(1));

        // construct all new candidate cas
        for (int i =0; i<pegOutBound.size(); i++){
            for(int j =0; j<pegInBound.size(); j++){
                // create new candi
                CombiningAvailabilitySolution casRes = new CombiningAvailabilitySolution();
                casRes.addElement(pegOutBound.get(i));
                casRes.addElement(pegInBound.get(j));
                response.add(casRes);
                
            }
        }
        return response;
        
    }

    // takes a peg and sorts the element on the routing
    // caution: routing as such makes no difference between marketing and operating airline
    private static List<ProposedElementGroup> sortByRouting(ProposedElementGroup peg) {
        List<ProposedElementGroup> pegList = new ArrayList<ProposedElementGroup>();
        // Loop ends only because createSameRoutingPeg removes at least the element at index 0,
        // which needs that element to match its own routing and marketing airline. It empties the
        // group it is given.
        while (peg.getProposedElementsSize() > 0)
        {
            // take out first element
            AvailabilityElementInfo currentAvailabilityElementInfo = peg.getProposedElementAt(0);
            ProposedElementGroup newPeg = createSameRoutingPeg(peg, currentAvailabilityElementInfo);
            pegList.add(newPeg);
        }
        return pegList;
    }

    private static ProposedElementGroup createSameRoutingPeg(ProposedElementGroup peg, AvailabilityElementInfo currentAvailabilityElementInfo) {
        ProposedElementGroup pegRes = new ProposedElementGroup();
        Iterator<AvailabilityElementInfo> itr = peg.getProposedElementsIterator();
        // Removal goes through the iterator so the scan can continue while matching elements leave
        // the source group. The current element is held by reference and stays comparable after
        // its own removal.
        while (itr.hasNext()){
            AvailabilityElementInfo elem = itr.next();
            List<String> routing = determineRouting(elem);

           
            TransportationSegment segment = (TransportationSegment) elem.getElement().getSegmentAt(0);
            String airline = segment.getMarketingSupplier().getCode();

            // compare with routing of the current.
            // and get(0) only by 1 segment checks
            if (determineRouting(currentAvailabilityElementInfo).equals(routing) && isMarketingAirlineMatch(currentAvailabilityElementInfo, airline)){
                pegRes.addProposedElement(elem);
                //remove the elem from original list
                itr.remove();
            }
        }
        return pegRes;
    }

    private void handleOneWayFares(AvailabilityProposalList availList, Pair<FareSelectionGrouping[], Integer[]> fareFamiliesWithProductPreferenceIds, PricingPartitions pricingPartitions) {

        // one way journey, only looking at the first peg
        ProposedElementGroup peg = ((CombiningAvailabilitySolution) availList.getProposalAt(0).getSolution()).getElementAt(0);
        for (int indexElementInfo =0; indexElementInfo < peg.getProposedElementsSize(); indexElementInfo++)
        {                        
            AvailabilityElementInfo elementInfo = peg.getProposedElementAt(indexElementInfo);
            List<String> routing = determineRouting(elementInfo);                    
            
            // there can only be 1 segment
            AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(0);
            TransportationSegment segment = (TransportationSegment) segmentInfo.getSegment();                    
            List<AirProductClass> airProductClassList = new ArrayList<>();
            //done so the elements are sorted the same way as the input ... Happen a lot of time
            for(int indexCabin=0; indexCabin< segmentInfo.getAvailabilitiesSize(); indexCabin++)
            {
                AirProductClass airProductClass = (AirProductClass) segmentInfo.getAvailabilityAt(indexCabin);
                airProductClassList.add(airProductClass);
            }
            
            createPartitions(pricingPartitions, airProductClassList, elementInfo, routing, segment,
                    fareFamiliesWithProductPreferenceIds);

        }
        
    }

    private void createPartitions(PricingPartitions pricingPartitions, List<AirProductClass> airProductClassList, AvailabilityElementInfo elementInfo, List<String> routing, TransportationSegment segment, Pair<FareSelectionGrouping[], Integer[]> fareFamiliesWithProductPreferenceIds) {
        FareSelectionGrouping[] fareFamilies = fareFamiliesWithProductPreferenceIds.getOne();
        Integer[] productPreferenceIds = fareFamiliesWithProductPreferenceIds.getSecond();
        
        // for each fareFamily loop
        // read out apdpreferences a translate to rateTypes for the pricing partition id
        for(int j=0; j<fareFamilies.length; j++){
            String[] lowestRbdAndCabin = findLowestRBD(airProductClassList, fareFamilies[j], elementInfo);
            List<String> targetedRateTypes = findTargetedRateTypes(fareFamilies[j]);
            // A family with no offered RBD in common with this element is skipped for it.
            if (lowestRbdAndCabin != null)
            {            
                PricingPartitionKey partitionKey = new PricingPartitionKey(routing,  lowestRbdAndCabin[0], lowestRbdAndCabin[1], targetedRateTypes, segment.getMarketingSupplier().getCode());
                fillPricingPartitions(pricingPartitions, partitionKey, elementInfo, productPreferenceIds[j], AirObjectHelper.createFareFamily(fareFamilies[j].getRanking(), CommonObjectHelper.createCodeDescriptor(fareFamilies[j].getMarkerIdentifier())));
            }
        } 
    }

    // if fare family a-c and availability b a -> a is looked at
    protected String[] findLowestRBD(List<AirProductClass> airProductClassList,
            FareSelectionGrouping fareSelectionGrouping, AvailabilityElementInfo elementInfo)
    {
        String[] lowestRbdAndCabin = new String[2];
        String lowestRbd = null;
        
        // loop over availability list, start with lowest class of service
        for(int i=airProductClassList.size()-1 ; i>=0  ; i--)
        {
            
            AirProductClass airProductClass = airProductClassList.get(i);
            String cabin = airProductClass.getCabin().getCode();
            for (int l = airProductClass.getClassOfServiceListSize()-1 ; l>=0 ; l--)
            {
                lowestRbd = airProductClass.getClassOfServiceAt(l).getRbdCode();         
            
                for(int j=0 ; j<fareSelectionGrouping.getFareSelectionsSize() ; j++)
                {
                    FareSelection fareSelection = fareSelectionGrouping.getFareSelectionAt(j);
                    if (isMarketingAirlineMatch(elementInfo,fareSelection.getSupplierAt(0)))
                    {                
                        for (int k=0; k< fareSelection.getPrimeBookingCodesSize(); k++)
                        { 
                            if (lowestRbd.equals(fareSelection.getPrimeBookingCodeAt(k)))
                            {
                                lowestRbdAndCabin[0] = lowestRbd;
                                lowestRbdAndCabin[1] = cabin;
                                return lowestRbdAndCabin;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private List<String> findTargetedRateTypes(FareSelectionGrouping fareSelectionGrouping)
    {
        List<String> rateTypes = new ArrayList<>();        
        // Only the first fare selection's rate types count. The literal "RC" is appended when it
        // has corporate rates, and "RP" is used alone when the family has no selections.
        if (fareSelectionGrouping.getFareSelectionsSize() > 0)
        {    
            FareSelection fareSelection = fareSelectionGrouping.getFareSelectionAt(0);            
            for (int i=0; i< fareSelection.getRateTypesSize(); i++)                
            {                    
                rateTypes.add(FareSelectionUtil.toFareTypeString(fareSelection.getRateTypeAt(i)));                    
            }                
            if (fareSelection.getCorporateRatesSize() > 0)
            {
                rateTypes.add("RC");                
            }
        }        
        else
        {
            rateTypes.add("RP");          
        }      
        return rateTypes;
    }
    
    private static List<RequestedElement> createRoundTripElementList(CoreAvailabilityInput cai)
    {
        // Requires at least two requested elements, taken as outbound then inbound.
        List<RequestedElement> elementList= new LinkedList<>();
        elementList.add(cai.getElementAt(0));
        elementList.add(cai.getElementAt(1));
        return elementList;
    }

    // assign to the real partitions list (pricingPartitions) a real fare family  
    private List<CombiningAvailabilitySolution> assignFareToSolutions( 
            List<CombiningAvailabilitySolution> nonAssignedSolutions,
            MatchingCriteria criteria, PricingPartitions pricingPartitions,
            FareSelectionGrouping fareFamilies, Integer productPreferenceId) {
         
        new ProposedElementGroupHelper();
        List<CombiningAvailabilitySolution> newNonAssignedSolutions = new LinkedList<>();
        for (CombiningAvailabilitySolution cas : nonAssignedSolutions){
            // filter all PEV out 
            CombiningAvailabilitySolution matchingCas = matchRBDToSolution(cas, criteria);
            // faulty solutions
            if (matchingCas.getElementsSize() != 2 || matchingCas.getElementAt(0).getProposedElementsSize() <= 0 || matchingCas.getElementAt(1).getProposedElementsSize() <= 0 ){
                newNonAssignedSolutions.add(cas);
                continue;
            }
            // substitute cas from non assigned list with new cas representing intersection only mode available pev beeing removed
            newNonAssignedSolutions.addAll(ProposedElementGroupHelper.subtract(cas, matchingCas));
            
            // there can only be 1 element with 1 segment
            AvailabilityElementInfo elementInfo = matchingCas.getElementAt(0).getProposedElementAt(0);
            AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(0);
            TransportationSegment segment = (TransportationSegment) segmentInfo.getSegment();               

            // Key routing is outbound followed by inbound. RBD, cabin and marketing airline come
            // only from the first segment of the first outbound element.
            List<String> routingOut = determineRouting(matchingCas.getElementAt(0).getProposedElementAt(0));
            List<String> routingIn = determineRouting(matchingCas.getElementAt(1).getProposedElementAt(0));
            routingOut.addAll(routingIn);

            // found match for all pevs in the cas
            for(int indexCabin=0; indexCabin< segmentInfo.getAvailabilitiesSize(); indexCabin++)
            {

                AirProductClass airProductClass = (AirProductClass) segmentInfo.getAvailabilityAt(indexCabin);     
                for (int j=0; j<airProductClass.getClassOfServiceListSize();j++){
                    if (airProductClass.getClassOfServiceAt(j).getRbdCode().equals(criteria.getRbd())){
                        String cabin = airProductClass.getCabin().getCode();
                        String markerIdentifier = fareFamilies.getMarkerIdentifier();
                        int ranking = fareFamilies.getRanking();
                        List<String> fareType = findTargetedRateTypes(fareFamilies);

                        PricingPartitionKey partitionKey = new PricingPartitionKey(routingOut, criteria.getRbd(), cabin,
                                fareType, segment.getMarketingSupplier().getCode());

                        ProposedElementGroup[] peg = {matchingCas.getElementAt(0), matchingCas.getElementAt(1)};
                        
                        fillRTPricingPartitions(pricingPartitions, partitionKey, peg, productPreferenceId, AirObjectHelper.createFareFamily(ranking, CommonObjectHelper.createCodeDescriptor(markerIdentifier)));

                    }
                }


            }            
        }
        
        
        return newNonAssignedSolutions;
    }
    
    //same method for pev -> cas;created only for clarity
    // responsibility:
    // giving a cas as in returning a cas representing at total match of cas with rbd
    protected CombiningAvailabilitySolution matchRBDToSolution(CombiningAvailabilitySolution cas, MatchingCriteria criteria)
    {
        // Keeps one group per input bound even when a group is empty. The caller relies on that to
        // detect partial matches.
        CombiningAvailabilitySolution casRes = new CombiningAvailabilitySolution();
        for (int i =0 ; i< cas.getElementsSize(); i++){
            ProposedElementGroup peg = matchRBDToProposedElementGroup(cas.getElementAt(i), criteria);
            casRes.addElement(peg);
        }
        return casRes;
    }
    
    /**
     * Give all the pev where criteria is matched
     * If we have a partial match PEV -> PEV in nonAssignedSolutions will have a reduced set
     * 
     * @param peg
     * @param criteria
     * @return returns only the pev to where the match happened
     */
    protected ProposedElementGroup matchRBDToProposedElementGroup(ProposedElementGroup peg,
            MatchingCriteria criteria) {
        
        ProposedElementGroup pegResp = new ProposedElementGroup();
        
        //travers the peg for matching airline and rbd
        for (int indexElementInfo =0; indexElementInfo < peg.getProposedElementsSize(); indexElementInfo++)
        {                        
            AvailabilityElementInfo elementInfo = peg.getProposedElementAt(indexElementInfo);
            // there can only be 1 segment
            AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(0);
            if (isMarketingAirlineMatch(elementInfo, criteria.getAirline()))
            {                         
                String matchRbd = null;
                // high class of service must match
                for(int indexCabin=segmentInfo.getAvailabilitiesSize()-1 ; (indexCabin >=0 && matchRbd == null); indexCabin-- )
                {
                    AirProductClass airProductClass = (AirProductClass) segmentInfo.getAvailabilityAt(indexCabin);                    
                    for (int j =airProductClass.getClassOfServiceListSize()-1 ;  ( j >=0  && matchRbd == null); j-- )
                    {
                        // rbd
                        // match only when the elements in fareFamily are equal
                        if (criteria.getFareFamilyRbds().contains(airProductClass.getClassOfServiceAt(j).getRbdCode())){
                            matchRbd = airProductClass.getClassOfServiceAt(j).getRbdCode();
                            // indeed every pev has exact same rbd so lets filter out a smaller amount of solution already here
                            if (matchRbd.equals(criteria.getRbd())){
                                pegResp.addProposedElement(elementInfo);
                            }
                        }
                    }
                }
            }
        }
        return pegResp;
    }

    
    private static class MatchingCriteria{
        private final String airline;
        private final String rbd;
        private final List fareFamilyRbds;
        
        /**
         * The RBD list is stored as passed, so it is the same list held in the airline map.
         */
        public MatchingCriteria(String airline, String rbd, List fareFamilyRbds) {
            super();
            this.airline = airline;
            this.rbd = rbd;
            this.fareFamilyRbds = fareFamilyRbds;
        }

        public String getAirline() {
            return airline;
        }

        public List getFareFamilyRbds() {
            return fareFamilyRbds;
        }

        public String getRbd() {
            return rbd;
        }


    }
      
}
