/*
 * Turns an availability output into ranking groups, each pairing one panel with a flat list of
 * single proposals, one per priced itinerary. buildRecommendationGroups gets the groupings through
 * getProposalGroupings and hands each panel to buildRecommendations. That method walks the panel's
 * proposals and pricings and asks getRecommendationKey for the proposals of each pricing. Any
 * unsupported output, grouping or proposal type raises IllegalArgumentException, so a caller gets
 * either the full list or nothing. All methods are static and share no state.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.helper.common.Iterators;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilitySolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decorable;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RecommendationBuilder {

  /**
   * Creates recommendations based on the given output
   * 
   * @param output
   * @return a list of recommendation groups based on the given output. Each recommendation is a tuple
   *         of <availabilitySolutions, pricing>
   */
  public static List<Pair<Decorable, List<SmartSearchSingleProposal>>> buildRecommendationGroups(Output output) {

    // Groups keep the order in which the output yields its groupings, and an output with no
    // groupings gives an empty list.
    List<Pair<Decorable, List<SmartSearchSingleProposal>>> rankingGroups = new ArrayList<Pair<Decorable, List<SmartSearchSingleProposal>>>();

    for (AvailabilityProposalGrouping avaProGroup : getProposalGroupings(output)) {
      // A single non-Panel grouping aborts the whole build, and the groups already made are
      // discarded with the exception.
      if (avaProGroup instanceof Panel) {
        final List<SmartSearchSingleProposal> recommendations = buildRecommendations((Panel) avaProGroup);
        rankingGroups.add(new Pair<Decorable, List<SmartSearchSingleProposal>>((Panel) avaProGroup, recommendations));
      }
      else {
        throw new IllegalArgumentException("Only Panel is supported");
      }
    }

    return rankingGroups;
  }

  /**
   * The iterator is chosen by the concrete output type: proposal groupings for the travel shopper
   * output, panels for the provider output. A null output matches neither check, so it also
   * throws.
   */
  private static List<AvailabilityProposalGrouping> getProposalGroupings(Output output) {

    final Iterator<AvailabilityProposalGrouping> proposalGroupingsIterator;
    if (output instanceof AvailabilityOutput) {
      proposalGroupingsIterator = ((AvailabilityOutput) output).getProposalGroupingsIterator();
    }
    else if (output instanceof ProviderAvailabilityOutput) {
      proposalGroupingsIterator = ((ProviderAvailabilityOutput) output).getPanelsIterator();
    }
    else {
      throw new IllegalArgumentException("Only AvailabilityOutput & ProviderAvailabilityOutput supported");
    }

    return Iterators.toList(proposalGroupingsIterator);

  }

  private static List<SmartSearchSingleProposal> buildRecommendations(Panel panel) {

    final List<SmartSearchSingleProposal> recommendations = new ArrayList<SmartSearchSingleProposal>();

    // More than one tab is rejected, but a panel with zero tabs passes and contributes an empty
    // recommendation list.
    if (panel.getTabsSize() > 1) {
      throw new IllegalArgumentException("Only panels with one day proposal are supported by SmartSearch ranking service");
    }

    final Iterator<?> tabs = panel.getTabsIterator();
    while (tabs.hasNext()) {
      DayProposal dayProposal = (DayProposal) tabs.next();
      Iterator<?> proposals = dayProposal.getProposalsIterator();
      while (proposals.hasNext()) {
        AvailabilityProposal proposal = (AvailabilityProposal) proposals.next();

        if (proposal instanceof FareDrivenAvailabilityProposal) {
          FareDrivenAvailabilityProposal fareProposal = (FareDrivenAvailabilityProposal) proposal;

          Iterator<?> pricings = fareProposal.getPricingsIterator();
          while (pricings.hasNext()) {
            AbstractPricingSolution pricing = (AbstractPricingSolution) pricings.next();

            // The proposal's availability solution is passed again with every pricing, so a
            // proposal with three pricings adds three sets of recommendations, each tied to a
            // different pricing.
            recommendations.addAll(getRecommendationKey(pricing, proposal.getSolution()));
          }
        }
        else {
          throw new IllegalArgumentException("Only FareDrivenAvailabilityProposal are supported for now.");
        }
      }
    }

    return recommendations;

  }

  /**
   * For a combining pricing, returns exactly one proposal whose solution gathers the elements of
   * all priced elements of all sub-solutions, and availabilitySolution is not used. Otherwise
   * returns one proposal for each single solution that expanding availabilitySolution yields, all
   * sharing the same pricing.
   */
  private static List<SmartSearchSingleProposal> getRecommendationKey(AbstractPricingSolution pricing, AvailabilitySolution availabilitySolution) {

    final List<SmartSearchSingleProposal> keys = new ArrayList<SmartSearchSingleProposal>();
    AbstractPricingSolution currentPricing = pricing;

    if (pricing instanceof CombiningPricingSolution) {
      SmartSearchSingleProposal smartSearchSingleProposal = new SmartSearchSingleProposal();
      final SingleAvailabilitySolution elements = new SingleAvailabilitySolution();

      smartSearchSingleProposal.setAvailabilitySolution(elements);

      // Gather the elements of every combined pricing solution into a single availability solution.
      for (Iterator<?> pricingSol = ((CombiningPricingSolution) pricing).getPricingSolutionsIterator(); pricingSol.hasNext();) {
        PricingSolution pricingSolution = (PricingSolution) pricingSol.next();
        for (Iterator<?> pricedElement = pricingSolution.getElementsIterator(); pricedElement.hasNext();) {
          PricedElement pricedEl = (PricedElement) pricedElement.next();

          elements.addElement(pricedEl.getElement());
        }
      }

      // The combined proposal keeps the combining pricing itself, not the individual pricing
      // solutions it was built from.
      smartSearchSingleProposal.setPricing(currentPricing);

      keys.add(smartSearchSingleProposal);
    }
    else {
      // Expand the AvailabilitySolution into single solutions, one recommendation each.
      final Collection<SingleAvailabilitySolution> solutions = AvailabilitySolutionHelper.expand(availabilitySolution);
      for (SingleAvailabilitySolution currentSolution : solutions) {
        SmartSearchSingleProposal smartSearchSingleProposal = new SmartSearchSingleProposal();

        smartSearchSingleProposal.setPricing(currentPricing);

        // The elements are copied one by one into a new solution instead of storing
        // currentSolution, so each proposal holds its own solution object.
        final SingleAvailabilitySolution elements = new SingleAvailabilitySolution();
        smartSearchSingleProposal.setAvailabilitySolution(elements);

        for (Iterator<AvailabilityElementInfo> iterator = currentSolution.getElementsIterator(); iterator.hasNext();) {
          elements.addElement(iterator.next());

        }

        keys.add(smartSearchSingleProposal);
      }

    }

    return keys;
  }
}
