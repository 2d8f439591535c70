/*
 * Runs fare-driven shopping: for each requested bound, for the whole round trip, or for both, it
 * partitions the shopper context's availability by route, gathers fares per fare family and passes
 * both to FDOProposalBuilder. Fares come from fare display outputs held in the pricer context when
 * fare families are used, and from mapFaresByFareFamily otherwise. Bound i's availability is read
 * at index i, and the combined itinerary at the index equal to the bound count. Afterwards only
 * proposals whose taxes calculate successfully are added to the pricer context.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.faredisplay.air.FareDisplayException;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;
import com.dalrotia.ocg.standard.business.middleware.util.FareSelectionGroupingHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class FDOShopper extends SingleViewShopper {

	public FDOShopper(MgdsPricerBusinessContext businessContext) {
		super(ShoppingAlgorithm.ALGORITHM_FDO, businessContext);
	}
	
	public FDOShopper(
        MgdsPricerBusinessContext businessContext,
        ShoppingAlgorithm failedAlgorithm
    ) {
		super(
            ShoppingAlgorithm.ALGORITHM_FDO,
            businessContext,
            failedAlgorithm
        );
	}
	

	public void process() throws MgdsShopperException {
		AvailabilityInput availInput = getMgdsPricerContext()
				.getAvailabilityInput();

		FareSelectionGroupingHelper fareFamilyHelper = new FareSelectionGroupingHelper();
		// The helper has to map the input first, because getPricingOptions and
		// setProductPreferenceIds read that mapping later.
		fareFamilyHelper.map(availInput);

		List<FareDrivenAvailabilityProposal> proposals = new LinkedList<FareDrivenAvailabilityProposal>();
		try {
			if (getMgdsPricerContext().useFareFamilies()) {
				// Fare display runs only when the context holds no outputs yet, so outputs already
				// there are reused and never recomputed.
				if (getMgdsPricerContext().getFareDisplayOutputList().isEmpty()) {
				    processFareDisplay(availInput);
				}
			}
			
			// ONE_WAY runs only one-way handling and ROUND_TRIP only round-trip handling; any
			// other value, null included, runs both, one-ways first, because each check is a
			// negated equals.
			if (!FareApplicationTypeEnum.ROUND_TRIP.equals(getMgdsPricerContext().getFareApplicationType())) {
                handleOneWays(availInput, fareFamilyHelper, proposals);
            }
            if (!FareApplicationTypeEnum.ONE_WAY.equals(getMgdsPricerContext().getFareApplicationType())) {
                handleRoundTrip(availInput, fareFamilyHelper, proposals);
            }
		} catch (FareDisplayException exception) {
			throw new MgdsShopperException("Fare display process failed.", exception);
		}
		
		// prepare sees the whole batch before taxes are calculated one proposal at a time; a
		// proposal whose calculateTaxes returns false is silently dropped.
		FDOTaxCalculator taxCalculator = createFDOTaxCalculator(availInput);
		taxCalculator.prepare(proposals);
		for (FareDrivenAvailabilityProposal proposal : proposals) {
			if (taxCalculator.calculateTaxes(proposal)) {
				getMgdsPricerContext().addFareDrivenProposal(proposal);
			}
		}
	}

	/**
	 * Kept protected so a subclass can supply another tax calculator.
	 */
	protected FDOTaxCalculator createFDOTaxCalculator(AvailabilityInput availInput) {
	    return new FDOTaxCalculator(availInput, getMgdsPricerContext());
	}
	
	private static void addProposedElements(List<AvailabilityElementInfo> list, ProposedElementGroup peg) {
		Iterator<AvailabilityElementInfo> listIt = list.iterator();
		while (listIt.hasNext()) {
			AvailabilityElementInfo el = listIt.next();
			peg.addProposedElement(el);
		}
	}

	/**
	 * Groups one element group's proposed elements by the route list from determineRouting. List
	 * keys compare element by element, so equal routes share a bucket and keep their original
	 * order. HashMap iteration order is unspecified, so the order of the buckets is not stable.
	 */
	private static HashMap<List<String>, List<AvailabilityElementInfo>> createPartitionOfPEG(ProposedElementGroup peg) {
		HashMap<List<String>, List<AvailabilityElementInfo>> map = new HashMap<List<String>, List<AvailabilityElementInfo>>();
		for (int i = 0; i < peg.getProposedElementsSize(); i++) {
			AvailabilityElementInfo aei = peg.getProposedElementAt(i);
			List<String> route = determineRouting(aei);
			List<AvailabilityElementInfo> elementList = map.get(route);
			if (elementList == null) {
				elementList = new LinkedList<AvailabilityElementInfo>();
				map.put(route, elementList);
			}
			elementList.add(aei);
		}
		return map;
	}

    /**
     * Bounds with no availability list are skipped. In fare-family mode the fare display output
     * list must hold an entry at every bound index that has availability.
     */
    private void handleOneWays(AvailabilityInput availInput,
            FareSelectionGroupingHelper fareFamilyHelper, List<FareDrivenAvailabilityProposal> proposals) throws FareDisplayException {
        CoreAvailabilityInput cai = availInput.getCommon();
        for (int boundIndex = 0; boundIndex < cai.getElementsSize(); boundIndex++) {
            AvailabilityProposalList boundAvail = getShopperContext()
                    .getAvailabilityProposalList(boundIndex);
            if (boundAvail != null) {
                // Each resulting solution covers a single route per element group, so a fare is
                // matched against flights of one routing at a time.
                boundAvail = partitionBoundAvail(boundAvail);
                PricingOption[] fareFamilies = fareFamilyHelper
                        .getPricingOptions(toList(cai.getElementAt(boundIndex)));
                FaresByFareFamily faresByFareFamily = new FaresByFareFamily(fareFamilies);
                faresByFareFamily.setProductPreferenceIds(fareFamilyHelper);
                FareDisplayOutput fareDisplayOutput = null;
                if (getMgdsPricerContext().useFareFamilies()) {
                    fareDisplayOutput = getMgdsPricerContext().getFareDisplayOutputList().get(boundIndex);
                    faresByFareFamily.mapFaresForAllFareFamilies(fareDisplayOutput.getPricingProposalGroupingsIterator());
                } else {
                    mapFaresByFareFamily(faresByFareFamily, availInput, fareFamilyHelper, boundIndex);
                }
                FDOProposalBuilder.buildProposalsForRequestedElementSet(faresByFareFamily,
                        boundAvail, proposals);
            }
        }    
    }

    /**
     * The combined itinerary availability sits at index elementsSize, right after the per-bound
     * entries, and round-trip handling does nothing when that entry is null.
     */
    private void handleRoundTrip(AvailabilityInput availInput,
            FareSelectionGroupingHelper fareFamilyHelper, List<FareDrivenAvailabilityProposal> proposals) throws FareDisplayException {
        CoreAvailabilityInput cai = availInput.getCommon();
        AvailabilityProposalList itineraryAvail = getShopperContext().getAvailabilityProposalList(
            cai.getElementsSize());
        if (itineraryAvail != null) {
            itineraryAvail = partitionBoundAvail(itineraryAvail);
            
            List<RequestedElement> rtElements = createRoundTripElementList(cai);
            
            PricingOption[] fareFamilies = fareFamilyHelper.getPricingOptions(rtElements);
            FaresByFareFamily faresByFareFamily = new FaresByFareFamily(fareFamilies);
            faresByFareFamily.setProductPreferenceIds(fareFamilyHelper);
            FareDisplayOutput fareDisplayOutput = null;
            if (getMgdsPricerContext().useFareFamilies()) {
                // With both handlings active, the round-trip fare display output follows the
                // per-bound ones; with ROUND_TRIP alone it is the only entry. Example: 2 bounds
                // and a mixed type give one-way outputs at 0 and 1 and the round-trip output at 2.
                if (!FareApplicationTypeEnum.ROUND_TRIP.equals(getMgdsPricerContext().getFareApplicationType())) {
                    fareDisplayOutput = getMgdsPricerContext().getFareDisplayOutputList().get(cai.getElementsSize());
                } else {
                    fareDisplayOutput = getMgdsPricerContext().getFareDisplayOutputList().get(0);
                }
                
                faresByFareFamily.mapFaresForAllFareFamilies(fareDisplayOutput.getPricingProposalGroupingsIterator());
            } else {
                mapFaresByFareFamily(faresByFareFamily, availInput, fareFamilyHelper, null);
            }

            FDOProposalBuilder.buildProposalsForRequestedElementSet(faresByFareFamily,
                    itineraryAvail, proposals);
        }
    }



    /**
     * Requires at least two requested elements and uses only the first two, regardless of how many
     * exist.
     */
    private static List<RequestedElement> createRoundTripElementList(CoreAvailabilityInput cai) {
        List<RequestedElement> elementList = new LinkedList<RequestedElement>();
        elementList.add(cai.getElementAt(0));
        elementList.add(cai.getElementAt(1));
        return elementList;
    }

    /**
     * FDO builds no pricing partitions, so any call here fails.
     */
    protected List<PricingPartitions> buildPricingPartitions(List<AvailabilityProposalList> availProposalList, AvailabilityInput availInput) {
		throw new UnsupportedOperationException("No pricing partitions in FDO.");
	}

	/**
	 * Yields one new single-group solution per distinct route in the first group, each holding
	 * only that route's elements.
	 */
	private static List<CombiningAvailabilitySolution> oneWayPartitionByRoute(CombiningAvailabilitySolution cas) {
		List<CombiningAvailabilitySolution> result = new LinkedList<CombiningAvailabilitySolution>();
		HashMap<List<String>, List<AvailabilityElementInfo>> map = createPartitionOfPEG(cas.getElementAt(0));
		Iterator<Map.Entry<List<String>, List<AvailabilityElementInfo>>> it = map.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry<List<String>, List<AvailabilityElementInfo>> e = it
					.next();

			CombiningAvailabilitySolution resultingCAS = new CombiningAvailabilitySolution();
			ProposedElementGroup peg = new ProposedElementGroup();
			resultingCAS.addElement(peg);
			addProposedElements(e.getValue(), peg);
			result.add(resultingCAS);
		}
		return result;
	}

	/**
	 * The expected group count comes from the first proposal's solution. Proposals with a null
	 * solution or a different count are dropped, and each kept proposal is deep-cloned once per
	 * route partition. A DeepCloneException becomes an IllegalArgumentException.
	 */
	private static AvailabilityProposalList partitionBoundAvail(AvailabilityProposalList boundAvail) {
		try {
			int iBoundNumber = 0;
			if (boundAvail.getProposalsSize() > 0) {
				AvailabilityProposal avFirstProposal = boundAvail.getProposalAt(0);
				if (avFirstProposal != null) {
					CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution) avFirstProposal.getSolution();
					if (cas != null) {
						iBoundNumber = cas.getElementsSize();
					}
				}
			}

			AvailabilityProposalList result = new AvailabilityProposalList();
			for (int i = 0; i < boundAvail.getProposalsSize(); i++) {
				AvailabilityProposal avProposal = boundAvail.getProposalAt(i);
				CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution) avProposal.getSolution();
				if (cas != null && cas.getElementsSize() == iBoundNumber) {
					List<CombiningAvailabilitySolution> casList = partitionCASByRoute(cas);
					Iterator<CombiningAvailabilitySolution> it = casList.iterator();
					while (it.hasNext()) {
						AvailabilityProposal clonedProposal = (AvailabilityProposal) avProposal.deepClone();
						clonedProposal.setSolution(it.next());
						result.addProposal(clonedProposal);
					}
				}
			}
			return result;

		} catch (DeepCloneException e) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Only solutions with one or two groups are accepted; any other count, zero included, throws.
	 */
	private static List<CombiningAvailabilitySolution> partitionCASByRoute(CombiningAvailabilitySolution cas) {
		List<CombiningAvailabilitySolution> result;
		if (cas.getElementsSize() == 1) {
			result = oneWayPartitionByRoute(cas);
		} else if (cas.getElementsSize() == 2) {
			result = roundtripPartitionByRoute(cas);
		} else {
			throw new IllegalArgumentException("Number of elements exceed 2");
		}

		return result;
	}

	/**
	 * Forms every pairing of an outbound route bucket with an inbound one. Example: 2 outbound
	 * routes and 3 inbound routes give 6 solutions, and an empty side gives none.
	 */
	private static List<CombiningAvailabilitySolution> roundtripPartitionByRoute(CombiningAvailabilitySolution cas) {
		HashMap<List<String>, List<AvailabilityElementInfo>> mapOut = createPartitionOfPEG(cas.getElementAt(0));
		HashMap<List<String>, List<AvailabilityElementInfo>> mapIn = createPartitionOfPEG(cas.getElementAt(1));

		List<CombiningAvailabilitySolution> result = new LinkedList<CombiningAvailabilitySolution>();

		Iterator<Map.Entry<List<String>, List<AvailabilityElementInfo>>> itOut = mapOut.entrySet().iterator();
		Iterator<Map.Entry<List<String>, List<AvailabilityElementInfo>>> itIn;
		while (itOut.hasNext()) {
			Map.Entry<List<String>, List<AvailabilityElementInfo>> eOut = itOut
					.next();

			itIn = mapIn.entrySet().iterator();
			while (itIn.hasNext()) {
				Map.Entry<List<String>, List<AvailabilityElementInfo>> eIn = itIn
						.next();

				CombiningAvailabilitySolution resultingCAS = new CombiningAvailabilitySolution();
				ProposedElementGroup pegOut = new ProposedElementGroup();
				ProposedElementGroup pegIn = new ProposedElementGroup();

				resultingCAS.addElement(pegOut);
				resultingCAS.addElement(pegIn);
				addProposedElements(eOut.getValue(), pegOut);
				addProposedElements(eIn.getValue(), pegIn);

				result.add(resultingCAS);
			}

		}
		return result;
	}
}
