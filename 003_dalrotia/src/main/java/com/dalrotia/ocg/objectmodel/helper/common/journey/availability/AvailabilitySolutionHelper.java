package com.dalrotia.ocg.objectmodel.helper.common.journey.availability;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Helper class with various utilities on availability solutions.
 * 
 */
public abstract class AvailabilitySolutionHelper {

  /**
   * This static method expands (see CombiningAvailabilitySolutionHelper)
   * availability solutions. Here is a basic recap: (i) in
   * some cases a combining solution is generated for a contraction, because the
   * recommendations are not inclusive. Here is the date structure:
   * 
   * <pre>
   *          one_way,non_inclusive Solution      // 1st data model instance
   *      &rarr; ProposedElementGroup         // 1st bound
   *        &rarr; availability_1
   *          &rarr; ProposedElementGroup       // 2nd bound
   *            &rarr; availability_2
   *              &rarr; ProposedElementGroup     // N bound
   *                &rarr; availability_N
   * </pre>
   * <p>
   * 
   * After expansion, the data structure looks like:
   * 
   * <pre>
   *                                                     
   * one_way,non_inclusive Solution        // 1st data model instance
   *      &rarr; ProposedElementGroup       // 1st bound
   *        &rarr; availability_1
   *      &rarr; ProposedElementGroup       // 2nd bound
   *        &rarr; availability_2
   *      &rarr; ProposedElementGroup       // 3rd bound
   *        &rarr; availability_3
   *      ...
   *      &rarr; ProposedElementGroup       // Nth bound
   *        &rarr; availability_N
   * </pre>
   * <p>
   * 
   * (ii) in other cases an array of single availability solution is generated.
   * Here is the data structure:
   * 
   * <pre>
   *       one_way Solution      // development from an inclusive combining solution
   *          SingleAvailabilitySolution   // 1st combination
   *          SingleAvailabilitySolution   // 2nd combination and so on
   *           ...
   *          SingleAvailabilitySolution   // Nth combination
   * </pre>
   * <p>
   * 
   * In any case, solution on different levels end up as a simple solution that
   * is returned by this method. The result is a collection whose parts are
   * single availability solutions.
   * 
   * @param availabilitySolution
   *          An AvailabilitySolution instance.
   * @return A Collection of SingleAvailabilitySolution instances.
   */
  public static Collection expand(AvailabilitySolution availabilitySolution) {
    // Both a null input and an unknown subtype return null rather than an empty collection, so
    // callers must check for null.
    if (availabilitySolution == null) {
      return null;
    }
    if (availabilitySolution instanceof CombiningAvailabilitySolution) {
      return CombiningAvailabilitySolutionHelper.expand((CombiningAvailabilitySolution) availabilitySolution);
    } else if (availabilitySolution instanceof SingleAvailabilitySolution) {
      // A single solution is returned as itself inside a one-element list, so the result always
      // has the same shape as the combining expansion.
      Collection expanded = new ArrayList(1);
      expanded.add(availabilitySolution);
      return expanded;
    } else {
      // no other kind of solution
      return null;
    }
  }

  /**
   * This method returns the total number of availability recommendations of a
   * single/combining solution.
   * 
   * @param availabilitySolution
   *          An AvailabilitySolution instance (a
   *          CombiningAvailabilitySolution or
   *          SingleAvailabilitySolution).
   * @return the total number of availability recommendations.
   */
  public static int countNumberOfRecos(AvailabilitySolution availabilitySolution) {
    // Anything that is not a combining solution counts as one recommendation, including a null
    // argument.
    if (availabilitySolution instanceof CombiningAvailabilitySolution) {
      return CombiningAvailabilitySolutionHelper.countNumberOfRecos((CombiningAvailabilitySolution) availabilitySolution);
    } else {
      // it is a single availability solution
      return 1;
    }
  }

  /**
   * This method returns the (possible)highest number of recommendations per
   * leg.
   * 
   * @param availabilitySolution
   *          the AvailabilitySolution instance to use (either single or
   *          combining solution).
   * @return the (possible)highest number of recommendation per leg.
   */
  public static int countMaxNumberOfCombinations(AvailabilitySolution availabilitySolution) {
    // As with the recommendation count, anything that is not combining, null included, counts as
    // one combination.
    if (availabilitySolution instanceof CombiningAvailabilitySolution) {
      // number of combinations per leg
      return CombiningAvailabilitySolutionHelper.countMaxNumberOfCombinations((CombiningAvailabilitySolution) availabilitySolution);
    } else {
      // it is a single solution
      return 1;
    }
  }

  /**
   * This method <b>assumes</b> that all elements in a solution can only have
   * dictionaries in the sense of AbstractGenericElement.getDictionary(). As a
   * consequence, it creates a correct Dictionary instance for the solution
   * based on the above assumption. Only combining solutions are updated;
   * other solutions are left unchanged.
   * 
   * @param availabilitySolution
   *          An AvailabilitySolution instance.
   */
  public static void updateElementDictionaryForAvailabilitySolution(AvailabilitySolution availabilitySolution) {
    // Any other kind of solution is left unchanged.
    if (availabilitySolution instanceof CombiningAvailabilitySolution) {
      CombiningAvailabilitySolutionHelper.updateElementDictionaryForCombiningAvailabilitySolution((CombiningAvailabilitySolution) availabilitySolution);
    }
  }

  /**
   * Determines the number of elements in the solution (they are
   * flights/connections/legs). If it is a single solution, the result is the
   * number of elements. If it is a combining solution, the result depends:
   * <ul>
   * <li/>for non-inclusive or combination-less combining solutions, the result
   * is the number of proposed element groups.
   * <li/>for inclusive combining solutions, the result is the number of
   * elements of the first combination.
   * </ul>
   * Any other solution gives 0.
   * 
   * @param solution
   *          A SingleAvailabilitySolution or a CombiningAvailabilitySolution
   *          instance.
   * @return The number of elements.
   */
  public static int getNumberOfElements(AvailabilitySolution solution) {
    if (solution instanceof SingleAvailabilitySolution) {
      return getNumberOfElements((SingleAvailabilitySolution) solution);
    } else if (solution instanceof CombiningAvailabilitySolution) {
      return getNumberOfElements((CombiningAvailabilitySolution) solution);
    } else {
      // A null solution also gives 0.
      return 0;
    }
  }

  /**
   * Determines the number of elements in the solution (they are
   * flights/connections/legs).
   * 
   * @param solution
   *          A SingleAvailabilitySolution instance.
   * @return The number of elements.
   */
  public static int getNumberOfElements(SingleAvailabilitySolution solution) {
    // The solution must not be null.
    return solution.getElementsSize();
  }

  /**
   * Determines the number of elements in the solution (they are
   * flights/connections/legs). If it is a combining solution, the result
   * depends:
   * <ul>
   * <li/>for non-inclusive or combination-less combining solutions, the result
   * is the number of proposed element groups.
   * <li/>for inclusive combining solutions, the result is the number of
   * elements of the first combination.
   * </ul>
   * 
   * @param solution
   *          A CombiningAvailabilitySolution instance.
   * @return The number of elements.
   */
  public static int getNumberOfElements(CombiningAvailabilitySolution solution) {
    int numberOfElements = 0;
    if (solution.getAreCombinationsInclusive() && !solution.isCombinationsEmpty()) {
      // it is not empty, it gets the number of elements in the
      // first combination
      SingleAvailabilitySolution firstCombination = solution.getCombinationAt(0);
      numberOfElements = firstCombination.getElementsSize();
    } else {
      // For non-inclusive solutions this counts proposed element groups, not the elements inside
      // them. For example, two groups of three proposals count as 2.
      numberOfElements = solution.getElementsSize();
    }
    return numberOfElements;
  }

  /**
   * Gets a specific element at index position in a solution and whose
   * InternalId is elementInternalId. A null solution gives null. This method
   * can be used with a Single or Combining availability solution.
   * 
   * @param solution
   *          A SingleAvailabilitySolution or a CombiningAvailabilitySolution
   *          instance.
   * @param elementIndex
   *          A non-negative value of the position of the element.
   * @param elementInternalId
   *          The InternalId of the element (can be null).
   * @return The AvailabilityElementInfo of the element, or null if not found.
   */
  public static AvailabilityElementInfo getElement(AvailabilitySolution solution, int elementIndex,
      Integer elementInternalId) {
    if (solution instanceof SingleAvailabilitySolution) {
      return getElement((SingleAvailabilitySolution) solution, elementIndex, elementInternalId);
    } else if (solution instanceof CombiningAvailabilitySolution) {
      return getElement((CombiningAvailabilitySolution) solution, elementIndex, elementInternalId);
    } else {
      return null;
    }
  }

  /**
   * Gets a specific element at index position in a single availability solution
   * and whose InternalId is elementInternalId.
   * 
   * @param solution
   *          A SingleAvailabilitySolution instance.
   * @param elementIndex
   *          A non-negative value of the position of the element.
   * @param elementInternalId
   *          The InternalId of the element (can be null).
   * @return The AvailabilityElementInfo of the element, or null if not found.
   */
  public static AvailabilityElementInfo getElement(SingleAvailabilitySolution solution, int elementIndex,
      Integer elementInternalId) {
    // Only the upper bound is checked, so a negative index goes straight to getElementAt. An index
    // past the end gives null, which lets the combining lookup try the next combination.
    if (elementIndex >= solution.getElementsSize()) {
      return null;
    }
    AvailabilityElementInfo element = solution.getElementAt(elementIndex);
    if (elementInternalId == null) {
      // This checks only the element at the given position; it does not search. A null id matches
      // only an element whose own InternalId is also null.
      return (element.getInternalId() == null) ? element : null;
    } else {
      return (elementInternalId.equals(element.getInternalId())) ? element : null;
    }
  }

  /**
   * Gets a specific element at index position in an availability solution and
   * whose InternalId is elementInternalId. If multiple components are generated, this
   * method returns the flight with the same internal id in any of the
   * components. This method finds the correct element in a combining solution.
   * 
   * @param solution
   *          A CombiningAvailabilitySolution instance.
   * @param elementIndex
   *          A non-negative value of the position of the element.
   * @param elementInternalId
   *          The InternalId of the element (can be null).
   * @return The AvailabilityElementInfo of the element, or null if not found.
   */
  public static AvailabilityElementInfo getElement(CombiningAvailabilitySolution solution, int elementIndex,
      Integer elementInternalId) {
    AvailabilityElementInfo availabilityElementInfo = null;
    // An inclusive solution with no combinations falls through to the proposed-group lookup, the
    // same as a non-inclusive one.
    if (solution.getAreCombinationsInclusive() && !solution.isCombinationsEmpty()) {
      // If combinations are inclusive and they are not empty
      Iterator<SingleAvailabilitySolution> combinationsIterator = solution.getCombinationsIterator();
      // The loop body is empty on purpose: the assignment in the condition tries each combination
      // in turn at the same index and stops at the first one that returns a match. If no
      // combination matches, availabilityElementInfo stays null and null is returned.
      while (combinationsIterator.hasNext() && ((availabilityElementInfo = getElement(combinationsIterator.next(),
          elementIndex,
          elementInternalId))
          == null)) {}
    } else {
      if (elementIndex >= solution.getElementsSize()) {
        return null;
      }
      ProposedElementGroup elementGroup = solution.getElementAt(elementIndex);
      Iterator<AvailabilityElementInfo> it = elementGroup.getProposedElementsIterator();
      while (it.hasNext()) {
        AvailabilityElementInfo element = it.next();
        if (elementInternalId == null) {
          if (element.getInternalId() == null) {
            return element;
          }
        } else {
          if (elementInternalId.equals(element.getInternalId())) {
            return element;
          }
        }
      }
      // Nothing in this branch sets availabilityElementInfo, so reaching here means no proposed
      // element in the group matched, and the result is null.
      return availabilityElementInfo;
    }
    return availabilityElementInfo;
  }

  /**
   * Returns the solution as a combining solution. If the given solution is
   * single solution, the combining solution is generated.
   * 
   * @param solution
   *          A SingleAvailabilitySolution or CombiningAvailabilitySolution instance.
   * @return The corresponding CombiningAvailabilitySolution instance.
   */
  public static CombiningAvailabilitySolution getAsCombiningAvailabilitySolution(AvailabilitySolution solution) {
    if (solution instanceof CombiningAvailabilitySolution) {
      return (CombiningAvailabilitySolution) solution;
    } else {
      // It is a SingleAvailabilitySolution
      SingleAvailabilitySolution single = (SingleAvailabilitySolution) solution;
      CombiningAvailabilitySolution combining = new CombiningAvailabilitySolution();
      Iterator itElement = single.getElementsIterator();
      while (itElement.hasNext()) {
        AvailabilityElementInfo element = (AvailabilityElementInfo) itElement.next();
        // Each element gets its own one-element group. For example, a single solution with
        // elements a,b,c becomes three groups [a],[b],[c]. The new combining solution has no
        // combinations.
        ProposedElementGroup proposedElementGroup = new ProposedElementGroup();
        combining.addElement(proposedElementGroup);
        proposedElementGroup.addProposedElement(element);
      }
      return combining;
    }
  }

  /**
   * Returns the solution elements by bound. If the given solution is single
   * solution, each element is in its own bound. The result is a list that
   * aggregates collections of AvailabilityElementInfo instances.
   * 
   * @param solution
   *          A SingleAvailabilitySolution or CombiningAvailabilitySolution
   *          instance.
   * @return A List of Collections of AvailabilityElementInfo instances.
   */
  public static List getElementsByBound(AvailabilitySolution solution) {
    if (solution instanceof SingleAvailabilitySolution) {
      // It is a SingleAvailabilitySolution
      SingleAvailabilitySolution sol = (SingleAvailabilitySolution) solution;
      List result = new ArrayList(sol.getElementsSize());
      Iterator it = sol.getElementsIterator();
      while (it.hasNext()) {
        // Each element is wrapped in its own one-element list, so single and combining solutions
        // give the same list-of-bounds shape.
        ArrayList list = new ArrayList(1);
        list.add(it.next());
        result.add(list);
      }
      return result;
    } else {
      // It is a CombiningAvailabilitySolution
      CombiningAvailabilitySolution combining = (CombiningAvailabilitySolution) solution;
      List result = new ArrayList(combining.getElementsSize());
      Iterator itBound = combining.getElementsIterator();
      while (itBound.hasNext()) {
        ProposedElementGroup bound = (ProposedElementGroup) itBound.next();
        // One collection per group keeps the bound index of the result equal to the group index.
        Collection list = ObjectHelper.toCollection(bound.getProposedElementsIterator(), bound.getProposedElementsSize());
        result.add(list);
      }
      return result;
    }
  }

  /**
   * Gets a collection whose parts are AvailabilityElementInfo for all elements
   * in a solution.
   * 
   * @param solution
   *          The AvailabilitySolution instance.
   * @return the Collection of element.
   */
  public static Collection getElements(AvailabilitySolution solution) {
    if (solution instanceof SingleAvailabilitySolution) {
      return ObjectHelper.toCollection(
          ((SingleAvailabilitySolution) solution).getElementsIterator(), ((SingleAvailabilitySolution) solution).getElementsSize());
    } else if (solution instanceof CombiningAvailabilitySolution) {
      // The groups are flattened in bound order and the group boundaries are lost. Only the
      // proposed groups are read, not the inclusive combinations.
      LinkedList result = new LinkedList();
      Iterator it = ((CombiningAvailabilitySolution) solution).getElementsIterator();
      while (it.hasNext()) {
        ProposedElementGroup elementGroup = (ProposedElementGroup) it.next();
        Iterator it2 = elementGroup.getProposedElementsIterator();
        while (it2.hasNext()) {
          result.add(it2.next());
        }
      }
      return result;
    } else {
      // no element
      return new ArrayList(0);
    }
  }

  
  /**
   * Returns a collection of proposed element for the given index in the availability solution
   * @param solution
   *          The AvailabilitySolution instance.
   * @param elementIndex
   *          The position of the element.
   * @return the Collection of elements at that position.
   */
  public static Collection getElements(AvailabilitySolution solution, int elementIndex){
    // Unlike getElement, there is no bounds check here, so the index must be valid for the
    // solution.
    if (solution instanceof SingleAvailabilitySolution) {
      ArrayList result = new ArrayList(1);
      // For a single solution the result always holds exactly the one element at that position.
      result.add(((SingleAvailabilitySolution) solution).getElementAt(elementIndex));
      return result;
    } else if (solution instanceof CombiningAvailabilitySolution) {
      // For a combining solution the result holds every proposed element of that bound. A group
      // with no proposals gives an empty list.
      ProposedElementGroup elementGroup = ((CombiningAvailabilitySolution) solution).getElementAt(elementIndex);
      ArrayList result = new ArrayList (elementGroup.getProposedElementsSize());
      Iterator it2 = elementGroup.getProposedElementsIterator();
      while (it2.hasNext()) {
        result.add(it2.next());
      }
      return result;
    } else {
      // no element
      return new ArrayList(0);
    }    
  }
  
  
  
  /**
   * Builds a solution from the elements sorted by bound in input. It is possible
   * that it returns a SingleAvailabilitySolution or a
   * CombiningAvailabilitySolution. The choice depends on the number of elements
   * inside bounds (1 if a single solution is generated). If a bound is
   * empty, a CombiningAvailabilitySolution is returned.
   * 
   * @param boundElements
   *          The collection aggregating, by index, the bounds.
   * @return The generated solution.
   */
  public static AvailabilitySolution buildSolution(List boundElements) {
    boolean single = true;
    Iterator itBound = boundElements.iterator();
    while (itBound.hasNext()) {
      List bound = (List) itBound.next();
      // A bound with zero elements or with several elements forces a combining solution. For
      // example, [[a],[b]] gives a single solution a,b, while [[a],[b,c]] or [[a],[]] gives a
      // combining solution. An empty list of bounds leaves single true and gives a single solution
      // with no elements.
      if (bound.size() != 1) {
        single = false;
        break;
      }
    }
    if (single) {
      return buildSingleAvailabilitySolution(boundElements);
    } else {
      return buildCombiningAvailabilitySolution(boundElements);
    }
  }

  /**
   * Builds a SingleAvailabilitySolution from elements sorted by bound in input.
   * 
   * @param boundElements
   *          The collection aggregating, by index, the bounds.
   * @return The generated solution.
   */
  private static SingleAvailabilitySolution buildSingleAvailabilitySolution(List boundElements) {
    SingleAvailabilitySolution result = new SingleAvailabilitySolution();
    Iterator itBound = boundElements.iterator();
    while (itBound.hasNext()) {
      List bound = (List) itBound.next();
      // get(0) cannot fail here, because buildSolution only calls this when every bound holds
      // exactly one element.
      result.addElement((AvailabilityElementInfo) bound.get(0));
    }
    return result;
  }

  /**
   * Builds a CombiningAvailabilitySolution from elements sorted by bound in
   * input.
   * 
   * @param boundElements
   *          The collection aggregating, by index, the bounds.
   * @return The generated solution.
   */
  private static CombiningAvailabilitySolution buildCombiningAvailabilitySolution(List boundElements) {
    CombiningAvailabilitySolution result = new CombiningAvailabilitySolution();
    Iterator itBound = boundElements.iterator();
    while (itBound.hasNext()) {
      List bound = (List) itBound.next();
      // Every bound becomes one group in the same order, so an empty bound still produces an empty
      // group and bound indexes stay aligned.
      ProposedElementGroup group = new ProposedElementGroup();
      result.addElement(group);
      Iterator itElement = bound.iterator();
      while (itElement.hasNext()) {
        AvailabilityElementInfo element = (AvailabilityElementInfo) itElement.next();
        group.addProposedElement(element);
      }
    }
    return result;
  }

}
