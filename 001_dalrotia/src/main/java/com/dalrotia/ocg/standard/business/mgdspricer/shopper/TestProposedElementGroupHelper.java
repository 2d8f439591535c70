/*
 * Unit tests for ProposedElementGroupHelper's set subtraction, applied to plain proposed element
 * groups and to combining availability solutions with one or two requested segments. Each group is
 * built from bare AvailabilityElementInfo objects that carry only an internal id. Results are
 * compared as ordered id arrays, so the tests check both which elements survive and that the
 * survivors keep their original order. setUp creates a fresh helper for every test.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Arrays;
import java.util.List;

public class TestProposedElementGroupHelper extends ExtendedTestCase
{

	private ProposedElementGroupHelper m_helper;
	private final int[] oneToSix = { 1, 2, 3, 4, 5, 6 };
	private final int[] elevenToFifteen = { 11, 12, 13, 14, 15 };

	@Override
	public void setUp() throws Exception
	{
		super.setUp();
		m_helper = new ProposedElementGroupHelper();
	}

	public void testSubtract()
	{
		ProposedElementGroup group1 = createElements(oneToSix);
		ProposedElementGroup group2 = createElements(new int[] { 2, 4 });
		ProposedElementGroup group3 = createElements(new int[] { 2, 4, 1, 7,
				8, 9, 10, 11 });

		// Removes from group1 each element whose id also occurs in group2, and the survivors 1, 3,
		// 5, 6 keep group1's order.
		ProposedElementGroup result1 = m_helper.subtract(group1, group2);
		assertArrayEquals(new int[] { 1, 3, 5, 6 }, elementIDs(result1));

		// Ids in group3 that are absent from group1 (7 to 11) have no effect, so only 2, 4 and 1
		// are taken away, leaving 3, 5, 6.
		ProposedElementGroup result2 = m_helper.subtract(group1, group3);
		assertArrayEquals(new int[] { 3, 5, 6 }, elementIDs(result2));
	}

	private static void assertArrayEquals(int[] first, int[] second)
	{
		// Arrays.equals compares the lengths and every position, so a result with the right ids in
		// a different order fails.
		assertTrue(Arrays.equals(first, second));
	}

	private int[] elementIDs(ProposedElementGroup group)
	{
		int[] result = new int[group.getProposedElementsSize()];

		for (int i = 0; i < result.length; i++)
		{
			// Reads the internal id set by createElements, which is the only field the tests
			// populate on each element.
			result[i] = group.getProposedElementAt(i).getInternalId();
		}
		return result;
	}

	public void testSubstractOneRequestedSegment()
	{

		CombiningAvailabilitySolution solution1 = createSolution(
				createElements(oneToSix));
		CombiningAvailabilitySolution solution2 = createSolution(
				createElements(new int[] { 2, 4 }));

		// With one requested segment, the result is a single solution whose only group is the
		// plain difference of the two groups.
		CombiningAvailabilitySolution solution = m_helper
				.subtractOneRequestedSegment(solution1, solution2);
		ProposedElementGroup result = solution.getElementAt(0);
		assertArrayEquals(new int[] { 1, 3, 5, 6 }, elementIDs(result));

		// subtract identical segments
		solution = m_helper.subtractOneRequestedSegment(solution1, solution1);
		assertTrue(
				"Subtracting identical segments do not return empty proposed element groups",
				result.getProposedElementAt(0).isAvailabilitiesEmpty());
	}

	public void testSubstractTwoRequestedSegments()
	{
		CombiningAvailabilitySolution solution1 = createSolution(
				createElements(oneToSix), createElements(elevenToFifteen));
		CombiningAvailabilitySolution solution2 = createSolution(
				createElements(new int[] { 2, 4 }), createElements(new int[] {
						12, 14 }));

		// The assertions below expect two solutions that together cover every segment pair in
		// solution1 not present in solution2, with no pair counted twice. The first is segment 1
		// minus {2,4} paired with all of segment 2. The second is {2,4} paired with segment 2
		// minus {12,14}.
		List result = m_helper.subtractTwoRequestedSegments(solution1,
				solution2);

		assertEquals(2, result.size());

		CombiningAvailabilitySolution result1 = (CombiningAvailabilitySolution) result
				.get(0);

		CombiningAvailabilitySolution result2 = (CombiningAvailabilitySolution) result
				.get(1);

		ProposedElementGroup group1_1 = result1.getElementAt(0);
		assertArrayEquals(new int[] { 1, 3, 5, 6 }, elementIDs(group1_1));
		ProposedElementGroup group1_2 = result1.getElementAt(1);
		assertArrayEquals(elevenToFifteen, elementIDs(group1_2));

		ProposedElementGroup group2_1 = result2.getElementAt(0);
		assertArrayEquals(new int[] { 2, 4 }, elementIDs(group2_1));
		ProposedElementGroup group2_2 = result2.getElementAt(1);
		assertArrayEquals(new int[] { 11, 13, 15 }, elementIDs(group2_2));
	}

	public void testSubstractTwoIdenticalRequestedSegments()
	{
		CombiningAvailabilitySolution solution1 = createSolution(
				createElements(oneToSix), createElements(elevenToFifteen));

		// Subtracting a solution from itself leaves no pairs, so the list is expected to be empty
		// rather than to hold solutions with empty groups.
		List result = m_helper.subtractTwoRequestedSegments(solution1,
				solution1);

		assertTrue(result.isEmpty());

		CombiningAvailabilitySolution solution2 = createSolution(
				createElements(oneToSix), createElements(new int[] { 12, 14 }));

		// Segment 1 is identical here, so the piece with an empty segment 1 is dropped. One
		// solution remains: all of segment 1 with segment 2 minus {12,14}.
		result = m_helper.subtractTwoRequestedSegments(solution1, solution2);

		// segment 1 unchanged, segment2.. minus 12 and 14

		assertEquals(1, result.size());
		CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) result
				.get(0);
		assertEquals(2, solution.getElementsSize());
		assertArrayEquals(oneToSix, elementIDs(solution.getElementAt(0)));
		assertArrayEquals(new int[] { 11, 13, 15 }, elementIDs(solution
				.getElementAt(1)));

		// segment 1: 4 and 5 removed.
		// segment 2: unchanged
		CombiningAvailabilitySolution solution3 = createSolution(
				createElements(new int[] { 4, 5 }), createElements(elevenToFifteen));
		// Segment 2 is identical here, so the piece with an empty segment 2 is dropped. One
		// solution remains: segment 1 minus {4,5} with all of segment 2.
		result = m_helper.subtractTwoRequestedSegments(solution1, solution3);

		assertEquals(1, result.size());

		solution = (CombiningAvailabilitySolution) result.get(0);

		assertEquals(2, solution.getElementsSize());
		assertArrayEquals(elevenToFifteen, elementIDs(solution
				.getElementAt(1)));
		assertArrayEquals(new int[] { 1, 2, 3, 6 }, elementIDs(solution
				.getElementAt(0)));
	}

	/**
	 * Creates a solution with the given proposed element groups as its two
	 * requested segments.
	 * 
	 * @param elements1
	 *            elements for position 1
	 * @param elements2
	 *            elements for position 2
	 * @return the solution with both element groups
	 */
	private CombiningAvailabilitySolution createSolution(
			ProposedElementGroup elements1, ProposedElementGroup elements2)
	{
		CombiningAvailabilitySolution solution = new CombiningAvailabilitySolution();
		solution.addElement(elements1);
		solution.addElement(elements2);

		return solution;
	}

	/**
	 * Creates a solution with the given proposed element group as its only
	 * requested segment.
	 * 
	 * @param elements
	 *            elements for position 1
	 * @return the solution with the element group
	 */
	private CombiningAvailabilitySolution createSolution(
			ProposedElementGroup elements)
	{
		CombiningAvailabilitySolution solution = new CombiningAvailabilitySolution();
		solution.addElement(elements);

		return solution;
	}

	/**
	 * Creates one segment group element with the availabilities identified by
	 * the given internal ids.
	 * 
	 * @param internalIDs
	 */
	private ProposedElementGroup createElements(int[] internalIDs)
	{
		ProposedElementGroup group = new ProposedElementGroup();
		for (int i = 0; i < internalIDs.length; i++)
		{
			// Elements in different groups are separate objects that share only an internal id, so
			// the expected results rely on the helper treating equal ids as the same element.
			AvailabilityElementInfo el = new AvailabilityElementInfo();
			el.setInternalId(new Integer(internalIDs[i]));
			group.addProposedElement(el);
		}

		return group;
	}

}
