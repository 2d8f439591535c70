package com.dalrotia.ocg.standard.business.flexpricer.sort;

import com.dalrotia.ocg.standard.business.farecommon.sort.Sort;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Checks that FlexPricerSort.getSortBySortTag returns a sort when the criteria string uses only
 * accepted letters, repeated or combined, and null when any other character appears. A lowercase
 * letter or one bad character next to valid letters is enough for null, as "FFFFTPz" and "zT"
 * show.
 */
public class TestFlexPricerSort {
	/** Valid sort criterias to try. */
	private static final String[] VALID_SORT_CRITERIAS = {"F", "T", "P", "D","A", "N", "E", "C", "M", "X", "FTPDANEC", "FFFFTP"};

	/** Invalid sort criterias to try. */
	private static final String[] INVALID_SORT_CRITERIAS = {"z", "FFFFTPz", "zT", "zP"};

	/** Flex pricer context. */
	private FlexPricerContext context;

	/**
	 * Set up the required objects.
	 *
	 * @throws Exception
	 *             If the mock context cannot be created.
	 */
	@Before
	public void setUp() throws Exception {
		// A new context is built before each test, so no test sees state left by another.
		context = new MockFlexPricerContext("XDEFXDEF", "en");
	}

	/**
	 * Check that when criteria is valid, sort will be instanciated.
	 */
	@Test
	public void testShouldNotReturntEmptySortWhenCriteriaIsValid() {
		// For each valid criteria
		for (int i = 0; i < VALID_SORT_CRITERIAS.length; i++) {
			// Get the criteria
			String criteria = VALID_SORT_CRITERIAS[i];
			// Try to get a valid sort
			Sort sortBySortTag = FlexPricerSort.getSortBySortTag(context, null, criteria, new Boolean(false));
			// We should receive a valid sort
			Assert.assertNotNull(sortBySortTag);
		}
	}

	/**
	 * Check that when criteria is invalid, no sort will be instanciated.
	 */
	@Test
	public void testShouldReturnEmptySortWhenCriteriaIsInvalid() {
		// For each criteria
		for (int i = 0; i < INVALID_SORT_CRITERIAS.length; i++) {
			// Get the criteria
			String criteria = INVALID_SORT_CRITERIAS[i];
			// Get the resulting sort
			Sort sortBySortTag = FlexPricerSort.getSortBySortTag(context, null, criteria, new Boolean(false));
			// For this example no sort shall be instanciated
			Assert.assertNull("Should be null for " + criteria, sortBySortTag);
		}
	}

	/**
	 * Check that long sort criterias with duplicates still give a sort.
	 */
	@Test
	public void testShouldSimplifyTheSortString() {
		// Set a criteria string
		String duplicatedCriteria = "FFFFFFFFAAAAAAAAAAAAAAAAAAA";

		// Try to get a sort
		Sort sortBySortTag = FlexPricerSort.getSortBySortTag(context, null, duplicatedCriteria, new Boolean(false));
		// The sort type should be correctly created
		Assert.assertNotNull(sortBySortTag);
	}

	/**
	 * Test to see if sort criteria's are recognized as valid.
	 */
	@Test
	public void testIsValidSortCriteria() {
		// A, C and D are accepted but B is not, so the whole string is rejected.
		String sort = "ABCD";
		Assert.assertFalse(FlexPricerSort.isValidSortCriteria(sort));
		// All ten accepted letters in one string. The loop then checks each letter alone; for
		// example, i = 0 gives substring "D".
		sort = "DAENCPTFMX";
		Assert.assertTrue(FlexPricerSort.isValidSortCriteria(sort));
		for (int i = 0; i < sort.length(); i++) {
			Assert.assertTrue(FlexPricerSort.isValidSortCriteria(sort.substring(i, i + 1)));
		}
	}
}
