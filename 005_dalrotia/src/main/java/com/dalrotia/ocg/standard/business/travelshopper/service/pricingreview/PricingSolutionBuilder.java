package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PricingElementInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolutionBundle;
import com.dalrotia.ocg.objectmodel.middleware.response.Recommendation;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class builds PricingSolution representations from pricing requests and found recommendations or from proposals.
 * <p>
 * This is the mapping to the pricing requests: <ul>
 * <li>each pricing request -> PricingSolutionBundle</li>
 * <li>each found pricing -> recommendation in the given PricingSolutionBundle
 * </ul>
 */
public class PricingSolutionBuilder
{
/**
 * Builds pricing solution bundles from pricing requests and their respective list of found recommendations.
 */
public static Collection<PricingSolutionBundle> buildPricingSolutionBundles(List<PricingRequest> pricingRequests,
                                                                            List<RecommendationFinder.Result> recommendations)
{
  // The lists are paired by position: recommendations.get(i) belongs to pricingRequests.get(i), so
  // recommendations must have at least as many entries as pricingRequests or get(i) throws
  // IndexOutOfBoundsException.
  Collection<PricingSolutionBundle> pricingSolutionBundles = new ArrayList<>(pricingRequests.size());
  for (int i = 0; i < pricingRequests.size(); i++)
  {
    // Each call adds exactly one bundle, so the result has one bundle per request, in request
    // order.
    pricingSolutionBundles.addAll(buildPricingSolutionBundles(pricingRequests.get(i), recommendations.get(i)));
  }
  return pricingSolutionBundles;
}

/**
 * Builds a thin PricingSolutionBundle.
 * <p>
 * This is the mapping to the input:
 * <ul>
 * <li>each availability proposal -> a new PricingSolutionBundle</i>
 * <li>single availability solution -> list of priced elements
 * <li>each pricing proposal of a recommendation -> a new recommendation; add all elements of the solution as priced elements and pricing breakdown
 * </ul>
 */
public static PricingSolutionBundle buildPricingSolutionBundle(FareDrivenAvailabilityProposal fareDrivenAvailabilityProposal)
{
  PricingSolutionBundle pricingSolutionBundle = new PricingSolutionBundle();
  // The proposal's solution must be a SingleAvailabilitySolution, otherwise this cast throws
  // ClassCastException.
  SingleAvailabilitySolution singleAvailabilitySolution = (SingleAvailabilitySolution)fareDrivenAvailabilityProposal.getSolution();

  //build a list of priced elements
  List<PricingElementInfo> pricingElementInfoList = new ArrayList<>(singleAvailabilitySolution.getElementsSize());
  // The priced elements are built once here and the same list is added to every recommendation
  // below.
  Iterator<AvailabilityElementInfo> availabilityElementInfoIterator = singleAvailabilitySolution.getElementsIterator();
  while (availabilityElementInfoIterator.hasNext())
  {
    pricingElementInfoList.add(createPricingElementInfo(availabilityElementInfoIterator.next()));
  }

  //create a recommendation for each pricing to the original request
  Iterator<AbstractPricingSolution> pricingSolutionIterator = fareDrivenAvailabilityProposal.getPricingsIterator();
  while (pricingSolutionIterator.hasNext())
  {
    // Every pricing of the proposal must be a PricingSolution, otherwise this cast throws
    // ClassCastException.
    PricingSolution pricingSolution = (PricingSolution)pricingSolutionIterator.next();
    Recommendation recommendation = new Recommendation();
    pricingSolutionBundle.addPricingSolution(recommendation);

    recommendation.setInternalId(pricingSolution.getInternalId());
    recommendation.setProviderContext(pricingSolution.getProviderContext());
    recommendation.setPrice(pricingSolution.getPrice());
    recommendation.setProductPreferenceId(pricingSolution.getProductPreferenceId());

    for (PricingElementInfo pricedElement : pricingElementInfoList)
    {
      recommendation.addPricedElement(pricedElement);
    }

    // Must run after the priced elements are added, because createSegmentInfo looks up segments
    // among the recommendation's priced elements.
    supplementPNRTicketGroup(recommendation, pricingSolution);
  }
  return pricingSolutionBundle;
}

/**
 * Converts a list of availability element infos to pricing element infos.
 */
private static Collection<PricingElementInfo> castAvailabilityElementInfosToPricingElementInfos(RecommendationFinder.Result.RecommendationElementFound[] recoElements)
{
  Collection<PricingElementInfo> pricingElementInfos = new ArrayList<>(recoElements.length);
  for (int i = 0; i < recoElements.length; i++)
  {
    // Null entries are skipped, so later elements move up and the global segment count ignores
    // them.
    if (recoElements[i] != null)
    {
      pricingElementInfos.add(createPricingElementInfo(recoElements[i].m_availElement));
    }
  }
  return pricingElementInfos;
}

/**
 * Creates a pricing element info from an availability element info.
 */
private static PricingElementInfo createPricingElementInfo(AvailabilityElementInfo availabilityElementInfo)
{
  PricingElementInfo pricingElementInfo = new PricingElementInfo();
  pricingElementInfo.setInternalId(availabilityElementInfo.getInternalId());
  pricingElementInfo.setProviderContext(availabilityElementInfo.getProviderContext());
  pricingElementInfo.setElement(availabilityElementInfo.getElement());
  return pricingElementInfo;
}

/**
 * Builds one pricing solution bundle for the pricing request.<br>
 * 
 * This is the mapping to the input: <ul>
 * <li>each pricing request -> one pricing solution bundle</li>
 * <li>each found pricing ->  one recommendation in the given PricingSolutionBundle</li>
 * <li>each found element -> priced element</li>
 * </ul>
 */
public static Collection<PricingSolutionBundle> buildPricingSolutionBundles(PricingRequest pricingRequest, RecommendationFinder.Result result)
{
  // Always holds exactly one bundle carrying the request id, even when no pricing was found and
  // the bundle has no recommendations.
  Collection<PricingSolutionBundle> pricingSolutionBundles = new LinkedList<PricingSolutionBundle>();
  PricingSolutionBundle pricingSolutionBundle = new PricingSolutionBundle();
  pricingSolutionBundles.add(pricingSolutionBundle);
  pricingSolutionBundle.setRequestId(pricingRequest.getId());
  Collection<PricingElementInfo> pricingElementInfos = castAvailabilityElementInfosToPricingElementInfos(result.recoFound.m_recoElements);
  PricingSolution pricingSolution = null;
  Iterator<RecommendationFinder.Result.RecommendationPricingFound> itPricingSolutions = result.recoFound.m_recoPricings.iterator();
  while (itPricingSolutions.hasNext())
  {
    pricingSolution = itPricingSolutions.next().m_pricingSolution;
    Recommendation recommendation = new Recommendation();
    pricingSolutionBundle.addPricingSolution(recommendation);
    recommendation.setInternalId(pricingSolution.getInternalId());
    recommendation.setProviderContext(pricingSolution.getProviderContext());
    recommendation.setPrice(pricingSolution.getPrice());
    Iterator<PricingElementInfo> itPricingElementInfos = pricingElementInfos.iterator();
    while (itPricingElementInfos.hasNext())
    {
      recommendation.addPricedElement(itPricingElementInfos.next());
    }

    // Must run after the priced elements are added, because segment lookup reads them from the
    // recommendation.
    supplementPNRTicketGroup(recommendation, pricingSolution);

  }
  return pricingSolutionBundles;
}

/**
 * Supplements the Recommendation with a PNRTicketGroups.
 * 
 * Each PNRTicketGroup shall contain the traveler pricings and the Ticket shall always have FareCalculation and contain the TicketSegmentInfos
 * with the required attributes.
 * <p>
 * How this is done:
 * <ul>
 * <li>Create a PNRTicketGroup and add a Ticket per traveller of the PricingSolution.
 * <li>If there is no segment info and FareCalculation, then do nothing else (because there is no elements available in the recommendation)
 * <li>If Ticket has segment infos, then have one TicketFareSegmentInfo per identical segment index within a pair with the same
 * global segment index of the recommendation.
 * <li>If Ticket does not have segment infos, then supplement the fare components of the fare calculation with segment infos of the
 * same global segment index.
 * <li>Supplement missing posting levels
 * </ul>
 * 
 * @param reco
 *   The recommendation to supplement
 * @param pricing
 *   The pricing solution of the recommendation
 */
private static void supplementPNRTicketGroup(Recommendation reco, PricingSolution pricing)
{
  // Without breakdowns the recommendation gets no PNRTicketGroup at all.
  if (pricing.isPricingBreakdownsEmpty())
    return;

  Iterator itPNRTicketGroups = pricing.getPricingBreakdownsIterator();
  while (itPNRTicketGroups.hasNext())
  {
    PNRTicketGroup pnrTicketGroup = (PNRTicketGroup)itPNRTicketGroups.next();
    PNRTicketGroup newPNRTicketGroup = (PNRTicketGroup)pnrTicketGroup.shallowClone();
    // The clone keeps only the rebuilt tickets added below; the travellers themselves are read
    // from the original group.
    newPNRTicketGroup.clearTravellerPricings();
    reco.addPricingBreakdown(newPNRTicketGroup);

    // A group without travellers is still added to the recommendation, but stays empty.
    if (pnrTicketGroup.isTravellerPricingsEmpty())
      continue;

    Iterator itTicket = pnrTicketGroup.getTravellerPricingsIterator();
    while (itTicket.hasNext())
    {
      Ticket ticket = (Ticket)itTicket.next();
      Ticket newTicket = (Ticket)ticket.shallowClone();

      //Recreate the fare calculation
      if (newTicket.getFareCalculation() == null)
      {
        // Every rebuilt ticket gets a FareCalculation, even when neither branch below adds
        // anything to it.
        newTicket.setFareCalculation(new FareCalculation());
      }
      else
      {
        newTicket.setFareCalculation((FareCalculation)newTicket.getFareCalculation().shallowClone());
        newTicket.getFareCalculation().clearFareComponents();
      }

      newTicket.clearFareSegmentInfos();
      newPNRTicketGroup.addTravellerPricing(newTicket);

      // Fare segment infos take precedence; the fare components are only used when the ticket has
      // no fare segment infos.
      if (!ticket.isFareSegmentInfosEmpty())
      {
        //supplement the TicketFareSegmentInfos
        int segmentIndex = 0;
        Iterator itFareSegmentInfo = ticket.getFareSegmentInfosIterator();
        while (itFareSegmentInfo.hasNext())
        {
          TicketFareSegmentInfo fareSegmentInfo = (TicketFareSegmentInfo)itFareSegmentInfo.next();
          TicketFareSegmentInfo newFareSegmentInfo = (TicketFareSegmentInfo)fareSegmentInfo.shallowClone();
          newFareSegmentInfo.setSegmentInfo(createSegmentInfo(fareSegmentInfo.getSegmentInfo(), segmentIndex, reco, pricing));
          newTicket.addFareSegmentInfo(newFareSegmentInfo);
          segmentIndex++;
        }
      }
      else if (ticket.getFareCalculation() != null && !ticket.getFareCalculation().isFareComponentsEmpty())
      {
        //supplement the fare components of the fare calculation
        //and add the cloned fare component
        int segmentIndex = 0; //Global segment index
        Iterator itFareComponent = ticket.getFareCalculation().getFareComponentsIterator();
        while (itFareComponent.hasNext())
        {
          FareComponent fareComponent = (FareComponent)itFareComponent.next();
          FareComponent newFareComponent = (FareComponent)fareComponent.shallowClone();
          newFareComponent.clearSegmentInfos();
          newTicket.getFareCalculation().addFareComponent(newFareComponent);
          Iterator itSegment = fareComponent.getSegmentInfosIterator();
          while (itSegment.hasNext())
          {
            // Each segment info of the original component is wrapped in a new
            // TicketFareSegmentInfo on the cloned component.
            TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
            ticketFareSegmentInfo.setSegmentInfo(createSegmentInfo((TicketSegmentInfo)itSegment.next(), segmentIndex++, reco, pricing));
            newFareComponent.addSegmentInfo(ticketFareSegmentInfo);
          }
        }
      }
    }
  }
}

/**
 * Creates a new TicketSegmentInfo from an existing one with missing mandatory values inserted.
 * 
 * @param original
 *   The object to clone
 * @param targetedSegmentIndex
 *   The target index of the segment in the recommendation
 * @param reco
 *   The recommendation
 * @param pricingSolution
 *   The pricing solution to take missing posting levels from
 * @return
 *   The new segment info.
 */
private static TicketSegmentInfo createSegmentInfo(TicketSegmentInfo original, int targetedSegmentIndex, Recommendation reco,
                                                   PricingSolution pricingSolution)
{
  //Get the corresponding segment of the recommendation
  Segment segment = null;
  // Counts segments across all priced elements in order, skipping elements without element or
  // segments. With elements of 2 and 3 segments, index 3 is the second segment of the second
  // element.
  int index = 0; //Corresponds to the global segment index
  if (!reco.isPricedElementsEmpty())
  {
    Iterator itElement = reco.getPricedElementsIterator();
    element_loop: while ((segment == null) && itElement.hasNext())
    {
      PricingElementInfo element = (PricingElementInfo)itElement.next();
      if (element.getElement() != null && !element.getElement().isSegmentsEmpty())
      {
        Iterator itSegment = element.getElement().getSegmentsIterator();
        while ((segment == null) && itSegment.hasNext())
        {
          Segment s = (Segment)itSegment.next();
          if (index == targetedSegmentIndex)
          {
            segment = s;
            break element_loop;
          }
          else
          {
            index++;
          }
        }
      }
    }
  }
  // If the index is beyond the recommendation's segments, segment stays null and the clone gets a
  // null segment.
  TicketSegmentInfo result = (TicketSegmentInfo)original.shallowClone();
  result.setSegment(segment);
  // Posting levels are matched against the pricing solution's elements, not the recommendation's
  // priced elements.
  fixPostingLevels(result, pricingSolution, targetedSegmentIndex);
  return result;
}

/**
 * Replaces all missing posting levels from matching class of service elements.
 * <p>
 * The product class and the class of service are cloned before being fixed up, so the original objects stay untouched.
 * 
 * @param ticketSegmentInfo
 *   The ticket segment info to scan through and fix up
 * @param pricingSolution
 *   The priced element to match all posting levels against
 * @param targetedGlobalSegmentIndex
 *   The targeted global segment index of the TicketSegmentInfo to match against
 */
private static void fixPostingLevels(TicketSegmentInfo ticketSegmentInfo, PricingSolution pricingSolution, int targetedGlobalSegmentIndex)
{
  // The targeted product class must be an AirProductClass and not null.
  AirProductClass airProductClass = (AirProductClass)ticketSegmentInfo.getTargetedProductClass();
  for (int classOfServiceIndex = 0; classOfServiceIndex < airProductClass.getClassOfServiceListSize(); classOfServiceIndex++)
  {
    ClassOfService classOfService = airProductClass.getClassOfServiceAt(classOfServiceIndex);
    // -1 marks a missing posting level; the same value is returned when no match is found, so a
    // level may stay -1 after the fix.
    if (classOfService.getPostingLevel() == -1)
    {
      CodeDescriptor cabinCD = airProductClass.getCabin();
      String rbd = classOfService.getRbdCode();
      byte postingLevel = getPostingLevelFromPricedElements(pricingSolution, targetedGlobalSegmentIndex, cabinCD, rbd);
      // A clone is made for each missing level found; the reassignment below makes the next clone
      // start from the already fixed one.
      AirProductClass newAirProductClass = (AirProductClass)airProductClass.shallowClone();
      ticketSegmentInfo.setTargetedProductClass(newAirProductClass);
      //keep earlier fixes when further classes of service are fixed up
      airProductClass = newAirProductClass;
      ClassOfService newClassOfService = (ClassOfService)classOfService.shallowClone();
      // Replacing at the same index keeps the list order and size, so classOfServiceIndex stays
      // valid for the loop.
      newAirProductClass.removeClassOfServiceAt(classOfServiceIndex);
      newAirProductClass.addClassOfServiceAt(classOfServiceIndex, newClassOfService);
      newClassOfService.setPostingLevel(postingLevel);
    }
  }
}

/**
 * Returns the posting level of the class of service matching the targeted cabin and RBD out of the priced elements.
 * <p>
 * Used from {@link #fixPostingLevels(TicketSegmentInfo, PricingSolution, int)} only.
 * 
 * @param pricingSolution
 *   The priced elements to match the posting levels from
 * @param targetedGlobalSegmentIndex
 *   The global segment index to match within the priced element, if there are more than one segment
 * @param targetedCabinCD
 *   The cabin of the class of service to find
 * @param targetedRbd
 *   The RBD of the class of service to find
 * @return
 *   The posting level if found.<br>
 *   -1, if no matching class of service was found.
 */
private static byte getPostingLevelFromPricedElements(PricingSolution pricingSolution, int targetedGlobalSegmentIndex, CodeDescriptor targetedCabinCD,
                                                      String targetedRbd)
{
  // Stays -1 when no class of service matches or the targeted index exceeds the number of
  // segments.
  byte postingLevel = -1;
  int currentGlobalSegmentIndex = 0;
  // The global segment index counts segments over all elements in order; every priced element must
  // have a non-null element, otherwise getSegmentsSize() throws NullPointerException.
  pe_loop: for (int pricedElementIndex = 0; pricedElementIndex < pricingSolution.getElementsSize(); pricedElementIndex++)
  {
    PricedElement pricedElement = pricingSolution.getElementAt(pricedElementIndex);
    for (int segmentIndex = 0; segmentIndex < pricedElement.getElement().getSegmentsSize(); segmentIndex++)
    {
      if (currentGlobalSegmentIndex != targetedGlobalSegmentIndex)
      {
        currentGlobalSegmentIndex++;
        continue;
      }
      AvailabilitySegmentInfo availabilitySegmentInfo = pricedElement.getElement().getSegmentAt(segmentIndex);
      Iterator<AirProductClass> airProductClassIterator = availabilitySegmentInfo.getAvailabilitiesIterator();
      while (airProductClassIterator.hasNext())
      {
        AirProductClass airProductClass = airProductClassIterator.next();
        // Every availability product class must have a non-null cabin, because equals() is called
        // on it.
        if (airProductClass.getCabin().equals(targetedCabinCD))
        {
          Iterator<ClassOfService> classOfServiceIterator = airProductClass.getClassOfServiceListIterator();
          while (classOfServiceIterator.hasNext())
          {
            ClassOfService classOfService = classOfServiceIterator.next();
            if (classOfService.getRbdCode().equals(targetedRbd))
            {
              // The first matching class of service wins.
              postingLevel = classOfService.getPostingLevel();
              break pe_loop;
            }
          }
        }
      }
      break pe_loop;
    }
  }
  return postingLevel;
}

}
