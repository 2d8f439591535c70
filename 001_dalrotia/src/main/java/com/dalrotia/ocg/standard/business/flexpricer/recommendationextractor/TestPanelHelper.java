/*
 * Exercises PanelHelper against small in-memory panels built by hand. Each test assembles a Panel
 * holding DayProposals, each DayProposal holding Recommendations whose RecommendationFlightGroups
 * hold Elements known only by integer ids, then wraps the panel in a PanelHelper and calls one of
 * its lookup, date-filter, RBD-filter or merge operations. Every container list is created through
 * its create method before anything is added to it, and the builders keep that order throughout.
 * getRecommendation is checked through the list it returns. The filter and merge operations are
 * checked through their boolean result and by reading the same Panel object back afterwards,
 * because the assertions expect the helper to have changed that panel.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.MinMaxRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Range;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import junit.framework.Assert;

import org.junit.Test;

public class TestPanelHelper {

	/**
	 * Shorthand for the non-Easy-RT form: delegates with useEasyRT false, so each row of
	 * elementids becomes one plain RecommendationFlightGroup.
	 */
	private Recommendation createRecommendation(int id, int[][] elementids) {
		return createRecommendation(id, elementids, false);
	}

	/**
	 * Builds a recommendation with one flight group per row of elementids, in row order, each
	 * group holding fresh Element objects whose ids are that row's values in order. For example,
	 * {{1},{3}} yields two groups, the first holding element 1 and the second element 3. useEasyRT
	 * is passed to every group's constructor, so one recommendation never mixes the two forms, and
	 * because Elements are created per call, two recommendations never share an Element instance.
	 */
	private Recommendation createRecommendation(int id, int[][] elementids,
			boolean useEasyRT) {
		Recommendation reco = new Recommendation();
		reco.createFlightGroups();
		reco.setId(id);
		for (int i = 0; i < elementids.length; i++) {
			RecommendationFlightGroup rfg = new RecommendationFlightGroup(useEasyRT);
			rfg.createFlightList();
			for (Element el : createElements(elementids[i])) {
				rfg.addFlight(el);
			}
			reco.addFlightGroup(rfg);
		}
		return reco;
	}

	/**
	 * Three one-way recommendations with four single-element groups each. The query holds one id,
	 * and only the first groups differ where it looks: element 1 for reco1, element 2 for reco2
	 * and reco3. The later groups (5/7 versus 6/8) play no part. The test expects reco2 and reco3
	 * back, in the order they were added.
	 */
	@Test
	public void testOneWay() {
		Panel panel = new Panel();
		panel.createDayProposals();
		DayProposal dayProposal = new DayProposal();
		dayProposal.createRecommendationsList();
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1 }, {3}, {5}, {7} });
		Recommendation reco2 = createRecommendation(2, new int[][] { { 2 }, {4}, {5}, {7} });
		Recommendation reco3 = createRecommendation(3, new int[][] { { 2 }, {4}, {6}, {8} });
		dayProposal.addRecommendation(reco1);
		dayProposal.addRecommendation(reco2);
		dayProposal.addRecommendation(reco3);
		panel.addDayProposal(dayProposal);
		// The helper is built only after the panel is complete; both lookups below read that same
		// panel.
		PanelHelper helper = new PanelHelper(panel);
		ArrayList<Integer> elementIds = new ArrayList<Integer>();
		elementIds.add(2);
		// With an empty id list, the test expects every recommendation whose first group holds
		// element 2, which contrasts with the restricted call further down.
		List<Recommendation> recos = helper.getRecommendation(new ArrayList<Integer>(), elementIds);
		Assert.assertEquals(2, recos.size());
		Assert.assertEquals(2,recos.get(0).getId());
		Assert.assertEquals(3,recos.get(1).getId());
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(1);ids.add(3);
		// Candidates are limited to ids 1 and 3: reco1 is allowed but its first group holds
		// element 1, and reco2 holds element 2 but is not in the list. Only reco3 meets both
		// conditions, so one result is expected.
		List<Recommendation> specificRecos = helper.getRecommendation(ids, elementIds);
		Assert.assertEquals(1,specificRecos.size());
		Assert.assertEquals(3,specificRecos.get(0).getId());
	}

	/**
	 * Each row here is one flight group of two elements, so every recommendation has four groups.
	 * Read column-wise, the rows give exactly the arrays of the Easy RT test below: reco1's
	 * columns are 1,3,5,7 and 1,2,4,5, and likewise for reco2 and reco3. The two tests therefore
	 * present the same data in two layouts and expect identical answers.
	 */
	@Test
	public void testRoundTrip_NotEasyRoundTrip() {
		Panel panel = new Panel();
		panel.createDayProposals();
		
		DayProposal dayProposal = new DayProposal();
		dayProposal.createRecommendationsList();
		
		//Creates Recommendations in non-Easy RT form
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1, 1 }, {3,2}, {5,4}, {7,5} });
		Recommendation reco2 = createRecommendation(2, new int[][] { { 2, 3 }, {3,2}, {5,6}, {7,7} });
		Recommendation reco3 = createRecommendation(3, new int[][] { { 2, 2 }, {4,4}, {6,5}, {8,6} });
		
		dayProposal.addRecommendation(reco1);
		dayProposal.addRecommendation(reco2);
		dayProposal.addRecommendation(reco3);
		
		panel.addDayProposal(dayProposal);
		PanelHelper helper = new PanelHelper(panel);
		ArrayList<Integer> elementIds11 = new ArrayList<Integer>();
		elementIds11.add(1);elementIds11.add(1);
		// Query 1,1: only reco1 has a group holding element 1 then element 1 (its first group), so
		// exactly one result is expected.
		List<Recommendation> recos1 = helper.getRecommendation(new ArrayList<Integer>(), elementIds11);
		Assert.assertEquals(1, recos1.size());
		Assert.assertEquals(1,recos1.get(0).getId());
		
		ArrayList<Integer> elementIds32 = new ArrayList<Integer>();
		elementIds32.add(3);elementIds32.add(2);
		// Query 3,2: reco1 and reco2 both have 3,2 as their second group, while reco3 has no such
		// pair. Two results are expected, in insertion order.
		List<Recommendation> recos2 = helper.getRecommendation(new ArrayList<Integer>(), elementIds32);
		Assert.assertEquals(2, recos2.size());
		Assert.assertEquals(1,recos2.get(0).getId());
		Assert.assertEquals(2,recos2.get(1).getId());
	}

	/**
	 * Each row here is one Easy RT group of four elements, so each recommendation has two groups.
	 * For query 1,1, reco1 has element 1 in its first group and element 1 in its second. reco2's
	 * first group (2,3,5,7) and reco3's first group (2,4,6,8) contain no 1, so only reco1 is
	 * expected.
	 */
	@Test
	public void testRoundTrip_EasyRoundTrip() {
		Panel panel = new Panel();
		panel.createDayProposals();
		
		DayProposal dayProposal = new DayProposal();
		dayProposal.createRecommendationsList();
		
		//Creates Recommendations in Easy RT form
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		Recommendation reco2 = createRecommendation(2, new int[][] { { 2, 3, 5, 7 }, {3,2,6,7} }, true);
		Recommendation reco3 = createRecommendation(3, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		
		dayProposal.addRecommendation(reco1);
		dayProposal.addRecommendation(reco2);
		dayProposal.addRecommendation(reco3);
		
		panel.addDayProposal(dayProposal);
		PanelHelper helper = new PanelHelper(panel);
		ArrayList<Integer> elementIds11 = new ArrayList<Integer>();
		elementIds11.add(1);elementIds11.add(1);
		List<Recommendation> recos1 = helper.getRecommendation(new ArrayList<Integer>(), elementIds11);
		Assert.assertEquals(1, recos1.size());
		Assert.assertEquals(1,recos1.get(0).getId());
		
		ArrayList<Integer> elementIds32 = new ArrayList<Integer>();
		elementIds32.add(3);elementIds32.add(2);
		// Query 3,2: element 3 appears in the first group of reco1 and of reco2, and element 2 in
		// both their second groups. reco3's first group lacks 3, so it is expected to be left out.
		List<Recommendation> recos2 = helper.getRecommendation(new ArrayList<Integer>(), elementIds32);
		Assert.assertEquals(2, recos2.size());
		Assert.assertEquals(1,recos2.get(0).getId());
		Assert.assertEquals(2,recos2.get(1).getId());
	}

	/**
	 * Returns one new Element per id, with the same length and order as ids; an empty array gives
	 * an empty result and hence a flight group with no flights.
	 */
	private Element[] createElements(int[] ids) {
		Element[] elements = new Element[ids.length];
		for (int i = 0; i < elements.length; i++) {
			elements[i] = new Element();
			elements[i].setId(ids[i]);
		}
		return elements;
	}
	
	/**
	 * Calendar months are zero-based, so the ranges run from day 13 of month index 1 to day 19 of
	 * month index 2. The three day proposals fall on days 18, 19 and 20 of month index 2: the
	 * first lies inside the ranges, the second equals their end instant and the third lies after
	 * it. The helper is expected to report that not everything was filtered out.
	 */
	@Test
	public void testFilterByDate_Calendar_NotAllFiltered() {
		
		// Calendar.getInstance starts at the current time, and set(year, month, day) changes only
		// those three fields. Every Date taken from this one instance therefore shares the same
		// time of day, so a day date and a range bound set to the same day are equal instants.
		Calendar cal = Calendar.getInstance();
		cal.set(2014, 1, 13); Date dateStart = cal.getTime();
		cal.set(2014, 2, 19); Date dateExpire = cal.getTime();
		
		cal.set(2014, 1, 13); Date dateStart1 = cal.getTime();
		cal.set(2014, 2, 19); Date dateExpire1 = cal.getTime();
		
		cal.set(2014, 1, 13); Date dateStart2 = cal.getTime();
		cal.set(2014, 2, 19); Date dateExpire2 = cal.getTime();
		
		// The absolute range and both "any" ranges carry identical bounds here, so every range
		// check sees the same start and end.
		Range<Date> absoluteRange = new MinMaxRange(dateStart, dateExpire);
		List<Range<Date>> anyRanges = new ArrayList<Range<Date>>();
		anyRanges.add(new MinMaxRange(dateStart1, dateExpire1));
		anyRanges.add(new MinMaxRange(dateStart2, dateExpire2));
		
		cal.set(2014, 2, 18); Date date1 = cal.getTime();
		cal.set(2014, 2, 19); Date date2 = cal.getTime();
		cal.set(2014, 2, 20); Date date3 = cal.getTime();
		Panel panel = getCalendarPanel(date1, date2, date3);
		
		PanelHelper panelHelper = new PanelHelper(panel);
		// The empty third list supplies no blackout ranges; testFilterByDate passes its blacklist
		// in this position.
		boolean allFilteredOut = panelHelper.filterByDates(absoluteRange, anyRanges, new ArrayList<Range<Date>>(), true, "NCT", "No Certificate");
		org.junit.Assert.assertFalse("All recommendation should have been filtered out",allFilteredOut);
	}
	
	/**
	 * Same shape as the previous test, but the ranges are moved one month earlier and end on day
	 * 19 of month index 1. All three day proposals lie in month index 2, after every range, so the
	 * helper is expected to report that all recommendations were filtered out.
	 */
	@Test
	public void testFilterByDate_Calendar_AllFiltered() {
		
		Calendar cal = Calendar.getInstance();
		cal.set(2014, 0, 13); Date dateStart = cal.getTime();
		cal.set(2014, 1, 19); Date dateExpire = cal.getTime();
		
		cal.set(2014, 0, 13); Date dateStart1 = cal.getTime();
		cal.set(2014, 1, 19); Date dateExpire1 = cal.getTime();
		
		cal.set(2014, 0, 13); Date dateStart2 = cal.getTime();
		cal.set(2014, 1, 19); Date dateExpire2 = cal.getTime();
		
		Range<Date> absoluteRange = new MinMaxRange(dateStart, dateExpire);
		List<Range<Date>> anyRanges = new ArrayList<Range<Date>>();
		anyRanges.add(new MinMaxRange(dateStart1, dateExpire1));
		anyRanges.add(new MinMaxRange(dateStart2, dateExpire2));
		
		cal.set(2014, 2, 18); Date date1 = cal.getTime();
		cal.set(2014, 2, 19); Date date2 = cal.getTime();
		cal.set(2014, 2, 20); Date date3 = cal.getTime();
		Panel panel = getCalendarPanel(date1, date2, date3);
		
		PanelHelper panelHelper = new PanelHelper(panel);
		boolean allFilteredOut = panelHelper.filterByDates(absoluteRange, anyRanges, new ArrayList<Range<Date>>(), true, "NCT", "No Certificate");
		org.junit.Assert.assertTrue("All recommendation should have been filtered out",allFilteredOut);
	}
	
	/**
	 * Uses the upsell panel: type 1, with one day proposal holding all three recommendations. Its
	 * single date, day 2 of month index 2, falls after the ranges' end in month index 1. With no
	 * blackout ranges, the date alone is expected to filter everything out.
	 */
	@Test
	public void testFilterByDate_AllBounds_Upsell() {
		
		Calendar cal = Calendar.getInstance();
		cal.set(2014, 0, 13); Date dateStart = cal.getTime();
		cal.set(2014, 1, 19); Date dateExpire = cal.getTime();
		
		cal.set(2014, 0, 13); Date dateStart1 = cal.getTime();
		cal.set(2014, 1, 19); Date dateExpire1 = cal.getTime();
		
		cal.set(2014, 0, 13); Date dateStart2 = cal.getTime();
		cal.set(2014, 1, 19); Date dateExpire2 = cal.getTime();
		
		Range<Date> absoluteRange = new MinMaxRange(dateStart, dateExpire);
		List<Range<Date>> anyRanges = new ArrayList<Range<Date>>();
		anyRanges.add(new MinMaxRange(dateStart1, dateExpire1));
		anyRanges.add(new MinMaxRange(dateStart2, dateExpire2));
		
		List<Range<Date>> blackoutDates = new ArrayList<Range<Date>>();
		
		cal.set(2014, 2, 2); Date date = cal.getTime();
		Panel panel = getUpsellPanel(date);
		
		PanelHelper panelHelper = new PanelHelper(panel);
		boolean allFilteredOut = panelHelper.filterByDates(absoluteRange, anyRanges, blackoutDates, true, "NCT", "No Certificate");
		org.junit.Assert.assertTrue("All recommendation should have been filtered out",allFilteredOut);
	}
	
	/**
	 * Builds a type 1 panel with one panel flight group of elements 1, 2 and 3. It has a single
	 * day proposal on the given date holding recommendations 1, 2 and 3, each with its own
	 * commercial fare family CFF1, CFF2 or CFF3. It differs from getCalendarPanel only in the type
	 * value and in putting all three recommendations into one day proposal instead of one each.
	 */
	Panel getUpsellPanel(Date date) {
		Panel panel = new Panel();
		panel.createFlightGroups();
		FlightGroup fg = new FlightGroup();
		panel.setType(1);
		fg.createFlightList();
		
		Element e1 = new Element(); e1.setId(1);
		Element e2 = new Element(); e2.setId(2);
		Element e3 = new Element(); e3.setId(3);
		
		fg.addFlight(e1);
		fg.addFlight(e2);
		fg.addFlight(e3);
		panel.addFlightGroup(fg);
		
		// The recommendation groups reuse the panel group's Element objects rather than new ones:
		// fg1 and fg3 hold e1, and fg2 holds e2 and e3.
		RecommendationFlightGroup fg1 = new RecommendationFlightGroup(); fg1.createFlightList(); fg1.addFlight(e1);
		RecommendationFlightGroup fg2 = new RecommendationFlightGroup(); fg2.createFlightList(); fg2.addFlight(e2); fg2.addFlight(e3);
		RecommendationFlightGroup fg3 = new RecommendationFlightGroup(); fg3.createFlightList(); fg3.addFlight(e1);
		
		panel.createDayProposals();
		DayProposal dayProposal1 = new DayProposal(); dayProposal1.createDatesList(); dayProposal1.addDate(date); dayProposal1.createRecommendationsList();
		
		
		// After createRecommendation has built the Easy RT groups from the arrays,
		// createFlightGroups is called on the recommendation again before the panel-based group is
		// added.
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		FareFamilyCS fareFamily1 = new FareFamilyCS();
		fareFamily1.setCommercialFamily("CFF1");
		reco1.setFareFamily(fareFamily1);
		reco1.createFlightGroups();
		reco1.addFlightGroup(fg1);
		dayProposal1.addRecommendation(reco1);
		
		Recommendation reco2 = createRecommendation(2, new int[][] { { 2, 3, 5, 7 }, {3,2,6,7} }, true);
		FareFamilyCS fareFamily2 = new FareFamilyCS();
		fareFamily2.setCommercialFamily("CFF2");
		reco2.setFareFamily(fareFamily2);
		reco2.createFlightGroups();
		reco2.addFlightGroup(fg2);
		dayProposal1.addRecommendation(reco2);
		
		Recommendation reco3 = createRecommendation(3, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		FareFamilyCS fareFamily3 = new FareFamilyCS();
		fareFamily3.setCommercialFamily("CFF3");
		reco3.setFareFamily(fareFamily3);
		reco3.createFlightGroups();
		reco3.addFlightGroup(fg3);
		dayProposal1.addRecommendation(reco3);
		
		panel.addDayProposal(dayProposal1);
		
		return panel;
	}
	
	/**
	 * Builds a type 2 panel with the same flight group and recommendations as getUpsellPanel,
	 * spread over three day proposals with one date each. A date filter can therefore empty some
	 * days and leave others.
	 */
	Panel getCalendarPanel(Date date1, Date date2, Date date3) {
		Panel panel = new Panel();
		panel.createFlightGroups();
		FlightGroup fg = new FlightGroup();
		panel.setType(2);
		fg.createFlightList();
		
		Element e1 = new Element(); e1.setId(1);
		Element e2 = new Element(); e2.setId(2);
		Element e3 = new Element(); e3.setId(3);
		
		fg.addFlight(e1);
		fg.addFlight(e2);
		fg.addFlight(e3);
		panel.addFlightGroup(fg);
		
		RecommendationFlightGroup fg1 = new RecommendationFlightGroup(); fg1.createFlightList(); fg1.addFlight(e1);
		RecommendationFlightGroup fg2 = new RecommendationFlightGroup(); fg2.createFlightList(); fg2.addFlight(e2); fg2.addFlight(e3);
		RecommendationFlightGroup fg3 = new RecommendationFlightGroup(); fg3.createFlightList(); fg3.addFlight(e1);
		
		panel.createDayProposals();
		// Each day proposal has its dates list and recommendation list created before use, and
		// carries exactly one date.
		DayProposal dayProposal1 = new DayProposal(); dayProposal1.createDatesList(); dayProposal1.addDate(date1); dayProposal1.createRecommendationsList();
		DayProposal dayProposal2 = new DayProposal(); dayProposal2.createDatesList(); dayProposal2.addDate(date2); dayProposal2.createRecommendationsList();
		DayProposal dayProposal3 = new DayProposal(); dayProposal3.createDatesList(); dayProposal3.addDate(date3); dayProposal3.createRecommendationsList();
		
		
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		FareFamilyCS fareFamily1 = new FareFamilyCS();
		fareFamily1.setCommercialFamily("CFF1");
		reco1.setFareFamily(fareFamily1);
		reco1.createFlightGroups();
		reco1.addFlightGroup(fg1);
		
		
		Recommendation reco2 = createRecommendation(2, new int[][] { { 2, 3, 5, 7 }, {3,2,6,7} }, true);
		FareFamilyCS fareFamily2 = new FareFamilyCS();
		fareFamily2.setCommercialFamily("CFF2");
		reco2.setFareFamily(fareFamily2);
		reco2.createFlightGroups();
		reco2.addFlightGroup(fg2);
		
		Recommendation reco3 = createRecommendation(3, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		FareFamilyCS fareFamily3 = new FareFamilyCS();
		fareFamily3.setCommercialFamily("CFF3");
		reco3.setFareFamily(fareFamily3);
		reco3.createFlightGroups();
		reco3.addFlightGroup(fg3);
		
		// reco1 sits on date1, reco2 on date2 and reco3 on date3; filtering a date affects only
		// that one recommendation.
		dayProposal1.addRecommendation(reco1);
		dayProposal2.addRecommendation(reco2);
		dayProposal3.addRecommendation(reco3);
		
		panel.addDayProposal(dayProposal1);
		panel.addDayProposal(dayProposal2);
		panel.addDayProposal(dayProposal3);
		
		return panel;
	}
	
	/**
	 * Builds the calendar layout inline. It has one absolute range, three consecutive "any" ranges
	 * covering days 1 to 10, 11 to 20 and 21 to 30 of month index 4, and a blacklist of two
	 * single-day ranges on days 1 and 9 of that month. The day proposals fall on days 1, 8 and 9,
	 * so two of the three days are blacklisted and only day 8 is free.
	 */
	@Test
	public void testFilterByDate() {
		Panel panel = new Panel();
		panel.createFlightGroups();
		FlightGroup fg = new FlightGroup();
		panel.setType(2);
		fg.createFlightList();
		
		Element e1 = new Element(); e1.setId(1);
		Element e2 = new Element(); e2.setId(2);
		Element e3 = new Element(); e3.setId(3);
		
		fg.addFlight(e1);
		fg.addFlight(e2);
		fg.addFlight(e3);
		panel.addFlightGroup(fg);
		
		RecommendationFlightGroup fg1 = new RecommendationFlightGroup(); fg1.createFlightList(); fg1.addFlight(e1);
		RecommendationFlightGroup fg2 = new RecommendationFlightGroup(); fg2.createFlightList(); fg2.addFlight(e2); fg2.addFlight(e3);
		RecommendationFlightGroup fg3 = new RecommendationFlightGroup(); fg3.createFlightList(); fg3.addFlight(e1);
		
		panel.createDayProposals();
		
		Calendar cal = Calendar.getInstance();
		// The absolute range runs from day 20 of month index 3 to day 20 of month index 5, so all
		// three days in month index 4 lie within it.
		cal.set(2013, 3, 20); Date dateStart = cal.getTime();
		cal.set(2013, 5, 20); Date dateExpire = cal.getTime();
		
		cal.set(2013, 4, 1); Date dateStart1 = cal.getTime();
		cal.set(2013, 4, 10); Date dateExpire1 = cal.getTime();
		
		cal.set(2013, 4, 11); Date dateStart2 = cal.getTime();
		cal.set(2013, 4, 20); Date dateExpire2 = cal.getTime();
		
		cal.set(2013, 4, 21); Date dateStart3 = cal.getTime();
		cal.set(2013, 4, 30); Date dateExpire3 = cal.getTime();
		
		Range<Date> absoluteRange = new MinMaxRange(dateStart, dateExpire);
		List<Range<Date>> anyRanges = new ArrayList<Range<Date>>();
		anyRanges.add(new MinMaxRange(dateStart1, dateExpire1));
		anyRanges.add(new MinMaxRange(dateStart2, dateExpire2));
		anyRanges.add(new MinMaxRange(dateStart3, dateExpire3));
		
		// date1 and date3 come from the same Calendar instance as the range bounds, so a
		// single-day range such as (date1, date1) starts and ends at exactly that day proposal's
		// instant.
		List<Range<Date>> blacklistDates = new ArrayList<Range<Date>>();
		cal.set(2013, 4, 1); Date date1 = cal.getTime();
		cal.set(2013, 4, 8); Date date2 = cal.getTime();
		cal.set(2013, 4, 9); Date date3 = cal.getTime();
		
		// date2, day 8, is not blacklisted, so its day proposal is the one the blacklist does not
		// touch.
		blacklistDates.add(new MinMaxRange(date1,date1));
		blacklistDates.add(new MinMaxRange(date3,date3));
		
		DayProposal dayProposal1 = new DayProposal(); dayProposal1.createDatesList(); dayProposal1.addDate(date1); dayProposal1.createRecommendationsList();
		DayProposal dayProposal2 = new DayProposal(); dayProposal2.createDatesList(); dayProposal2.addDate(date2); dayProposal2.createRecommendationsList();
		DayProposal dayProposal3 = new DayProposal(); dayProposal3.createDatesList(); dayProposal3.addDate(date3); dayProposal3.createRecommendationsList();
		
		
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		FareFamilyCS fareFamily1 = new FareFamilyCS();
		fareFamily1.setCommercialFamily("CFF1");
		reco1.setFareFamily(fareFamily1);
		reco1.createFlightGroups();
		reco1.addFlightGroup(fg1);
		
		
		Recommendation reco2 = createRecommendation(2, new int[][] { { 2, 3, 5, 7 }, {3,2,6,7} }, true);
		FareFamilyCS fareFamily2 = new FareFamilyCS();
		fareFamily2.setCommercialFamily("CFF2");
		reco2.setFareFamily(fareFamily2);
		reco2.createFlightGroups();
		reco2.addFlightGroup(fg2);
		
		Recommendation reco3 = createRecommendation(3, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		FareFamilyCS fareFamily3 = new FareFamilyCS();
		fareFamily3.setCommercialFamily("CFF3");
		reco3.setFareFamily(fareFamily3);
		reco3.createFlightGroups();
		reco3.addFlightGroup(fg3);
		
		dayProposal1.addRecommendation(reco1);
		dayProposal2.addRecommendation(reco2);
		dayProposal3.addRecommendation(reco3);
		
		panel.addDayProposal(dayProposal1);
		panel.addDayProposal(dayProposal2);
		panel.addDayProposal(dayProposal3);
		
		PanelHelper panelHelper = new PanelHelper(panel);
		panelHelper.filterByDates(absoluteRange, anyRanges, blacklistDates, true, "NCT", "No Certificate");
		// The first day proposal is still expected to report one recommendation, while the
		// panel-wide count of empty cells is expected to be two, one per blacklisted day.
		Assert.assertEquals(1,panel.dayProposals().get(0).getNumberOfRecommendations());
		Assert.assertEquals(2,panel.getNumberOfEmptyCells());
	}
	
	/**
	 * Six recommendations on one day, each with one ticket whose segments carry an RBD and a
	 * fare-break-point flag. The segments are: reco1 V/false, X/true; reco2 B/true; reco3 X/false,
	 * X/true; reco4 X/true, B/true; reco5 B/true, X/true; reco6 V/true, X/true. Filtering out B is
	 * expected to leave only reco1 and reco3, the two with no B segment and a single flagged
	 * segment. reco6 has no B but two flagged segments, and the test expects it removed as well.
	 */
	@Test
	public void testFilterByRBDs_NotAllFiltered() {
		Panel panel = new Panel();
		panel.createFlightGroups();
		FlightGroup fg = new FlightGroup();
		fg.createFlightList();
		
		Element e1 = new Element(); e1.setId(1);
		Element e2 = new Element(); e2.setId(2);
		Element e3 = new Element(); e3.setId(3);
		
		fg.addFlight(e1);
		fg.addFlight(e2);
		fg.addFlight(e3);
		panel.addFlightGroup(fg);
		
		RecommendationFlightGroup fg1 = new RecommendationFlightGroup(); fg1.createFlightList(); fg1.addFlight(e1);
		RecommendationFlightGroup fg2 = new RecommendationFlightGroup(); fg2.createFlightList(); fg2.addFlight(e2); fg2.addFlight(e3);
		RecommendationFlightGroup fg3 = new RecommendationFlightGroup(); fg3.createFlightList(); fg3.addFlight(e1);
		
		panel.createDayProposals();
		
		
		DayProposal dayProposal = new DayProposal(); dayProposal.createDatesList();
		Date currentdate = new Date(); dayProposal.addDate(currentdate); dayProposal.createRecommendationsList();
		
		
		
		
		// The PnrTickets, ticket and segment lists are each created before the first add. Segments
		// are then read back by index to set their RBD, so the add order fixes which segment is 0
		// and which is 1.
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		reco1.createPnrTickets();
		reco1.addPnrTickets(new PnrTickets());
		reco1.getPnrTicketsAt(0).createListTickets();
		reco1.getPnrTicketsAt(0).addTicket(new Ticket());
		reco1.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		TicketSegmentData ticketSegmentData0 = new TicketSegmentData();
		// Only the second of reco1's two segments is flagged as a fare break point, giving it one
		// flagged segment in total.
		ticketSegmentData0.setFareBreakPoint(false);
		reco1.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco1.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("V");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco1.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco1.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("X");
		reco1.createFlightGroups();
		reco1.addFlightGroup(fg1);
		
		
		Recommendation reco2 = createRecommendation(2, new int[][] { { 2, 3, 5, 7 }, {3,2,6,7} }, true);
		reco2.createPnrTickets();
		reco2.addPnrTickets(new PnrTickets());
		reco2.getPnrTicketsAt(0).createListTickets();
		reco2.getPnrTicketsAt(0).addTicket(new Ticket());
		reco2.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco2.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco2.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("B");
		reco2.createFlightGroups();
		reco2.addFlightGroup(fg2);
		
		Recommendation reco3 = createRecommendation(3, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		reco3.createPnrTickets();
		reco3.addPnrTickets(new PnrTickets());
		reco3.getPnrTicketsAt(0).createListTickets();
		reco3.getPnrTicketsAt(0).addTicket(new Ticket());
		reco3.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(false);
		reco3.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco3.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("X");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco3.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco3.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("X");
		reco3.createFlightGroups();
		reco3.addFlightGroup(fg3);
	
		// reco4 and reco5 each contain B in one of two segments, at index 1 and index 0
		// respectively, so the test expects removal wherever the B sits.
		Recommendation reco4 = createRecommendation(4, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		reco4.createPnrTickets();
		reco4.addPnrTickets(new PnrTickets());
		reco4.getPnrTicketsAt(0).createListTickets();
		reco4.getPnrTicketsAt(0).addTicket(new Ticket());
		reco4.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco4.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco4.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("X");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco4.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco4.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("B");
		reco4.createFlightGroups();
		reco4.addFlightGroup(fg3);
	
		Recommendation reco5 = createRecommendation(5, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		reco5.createPnrTickets();
		reco5.addPnrTickets(new PnrTickets());
		reco5.getPnrTicketsAt(0).createListTickets();
		reco5.getPnrTicketsAt(0).addTicket(new Ticket());
		reco5.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco5.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco5.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("B");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco5.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco5.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("X");
		reco5.createFlightGroups();
		reco5.addFlightGroup(fg3);
	
		// reco6 reuses reco1's arrays and fg1 and has no B segment, but both its segments are
		// flagged as fare break points.
		Recommendation reco6 = createRecommendation(6, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		reco6.createPnrTickets();
		reco6.addPnrTickets(new PnrTickets());
		reco6.getPnrTicketsAt(0).createListTickets();
		reco6.getPnrTicketsAt(0).addTicket(new Ticket());
		reco6.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco6.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco6.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("V");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco6.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco6.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("X");
		reco6.createFlightGroups();
		reco6.addFlightGroup(fg1);
		
		dayProposal.addRecommendation(reco1);
		dayProposal.addRecommendation(reco2);
		dayProposal.addRecommendation(reco3);
		dayProposal.addRecommendation(reco4);
		dayProposal.addRecommendation(reco5);
		dayProposal.addRecommendation(reco6);
		
		
		panel.addDayProposal(dayProposal);
		
		List<String> rbdListToKeep = new ArrayList<String>();
		rbdListToKeep.add("V"); rbdListToKeep.add("X");
		List<String> rbdListToFilterOut = new ArrayList<String>();
		rbdListToFilterOut.add("B");
		PanelHelper panelHelper = new PanelHelper(panel);
		// The call receives only the list of RBDs to remove, a default MinMaxRange, the flag true
		// and two strings. The result is asserted last, after the panel contents.
		boolean allFiltered = panelHelper.filterByRBDsAndFareComponent(rbdListToFilterOut, new MinMaxRange(), true, "NCT", "No Certificate");
		
		// The survivors keep their relative order: reco1 was added before reco3 and is expected at
		// index 0, with 2 recommendations left in total. The long literals select the
		// assertEquals(long, long) overload.
		org.junit.Assert.assertEquals(1l, panel.getDayProposalAt(0).getRecommendationAt(0).getId());
		org.junit.Assert.assertEquals(3l, panel.getDayProposalAt(0).getRecommendationAt(1).getId());
		org.junit.Assert.assertEquals("V", panel.getDayProposalAt(0).getRecommendationAt(0).getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).getRbd());
		org.junit.Assert.assertEquals("X", panel.getDayProposalAt(0).getRecommendationAt(0).getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).getRbd());
		org.junit.Assert.assertEquals("X", panel.getDayProposalAt(0).getRecommendationAt(1).getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).getRbd());
		org.junit.Assert.assertEquals("X", panel.getDayProposalAt(0).getRecommendationAt(1).getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).getRbd());
		org.junit.Assert.assertEquals(2l,panel.getDayProposalAt(0).getNumberOfRecommendations());
		// The panel's own flight group is expected unchanged, with first element e1 and three
		// flights. This holds even though no surviving recommendation references e2 or e3 any
		// longer: only fg2, in the removed reco2, held them.
		org.junit.Assert.assertEquals(e1,panel.getFlightGroupAt(0).getFirstFlight());
		org.junit.Assert.assertEquals(3l,panel.getFlightGroupAt(0).getNumberOfFlights());
		org.junit.Assert.assertFalse(allFiltered);
	}

	/**
	 * A single recommendation whose two segments are both V, with one fare break point. Filtering
	 * out V removes it, so the call is expected to return true.
	 */
	@Test
	public void testFilterByRBDs_AllFiltered_RBDs() {
		Panel panel = new Panel();
		panel.createFlightGroups();
		FlightGroup fg = new FlightGroup();
		fg.createFlightList();
		
		Element e1 = new Element(); e1.setId(1);
		Element e2 = new Element(); e2.setId(2);
		Element e3 = new Element(); e3.setId(3);
		
		fg.addFlight(e1);
		fg.addFlight(e2);
		fg.addFlight(e3);
		panel.addFlightGroup(fg);
		
		RecommendationFlightGroup fg1 = new RecommendationFlightGroup(); fg1.createFlightList(); fg1.addFlight(e1);
		
		panel.createDayProposals();
		
		
		DayProposal dayProposal = new DayProposal(); dayProposal.createDatesList();
		Date currentdate = new Date(); dayProposal.addDate(currentdate); dayProposal.createRecommendationsList();
		
		
		
		
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		reco1.createPnrTickets();
		reco1.addPnrTickets(new PnrTickets());
		reco1.getPnrTicketsAt(0).createListTickets();
		reco1.getPnrTicketsAt(0).addTicket(new Ticket());
		reco1.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		TicketSegmentData ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(false);
		reco1.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco1.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("V");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco1.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco1.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("V");
		reco1.createFlightGroups();
		reco1.addFlightGroup(fg1);

		dayProposal.addRecommendation(reco1);
		
		
		panel.addDayProposal(dayProposal);
		
		List<String> rbdListToKeep = new ArrayList<String>();
		rbdListToKeep.add("X");
		List<String> rbdListToFilterOut = new ArrayList<String>();
		rbdListToFilterOut.add("V");

		PanelHelper panelHelper = new PanelHelper(panel);
		boolean allFiltered = panelHelper.filterByRBDsAndFareComponent(rbdListToFilterOut, new MinMaxRange(), true, "NCT", "No Certificate");
		
		org.junit.Assert.assertTrue(allFiltered);
	}
	
	/**
	 * A single recommendation with two V segments, both flagged as fare break points. The RBD to
	 * remove is X, which it does not use, yet the test expects everything filtered, as happened to
	 * reco6 in testFilterByRBDs_NotAllFiltered.
	 */
	@Test
	public void testFilterByRBDs_AllFiltered_FareComponents() {
		Panel panel = new Panel();
		panel.createFlightGroups();
		FlightGroup fg = new FlightGroup();
		fg.createFlightList();
		
		Element e1 = new Element(); e1.setId(1);
		Element e2 = new Element(); e2.setId(2);
		Element e3 = new Element(); e3.setId(3);
		
		fg.addFlight(e1);
		fg.addFlight(e2);
		fg.addFlight(e3);
		panel.addFlightGroup(fg);
		
		RecommendationFlightGroup fg1 = new RecommendationFlightGroup(); fg1.createFlightList(); fg1.addFlight(e1);
		
		panel.createDayProposals();
		
		
		DayProposal dayProposal = new DayProposal(); dayProposal.createDatesList();
		Date currentdate = new Date(); dayProposal.addDate(currentdate); dayProposal.createRecommendationsList();
		
		
		
		
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		reco1.createPnrTickets();
		reco1.addPnrTickets(new PnrTickets());
		reco1.getPnrTicketsAt(0).createListTickets();
		reco1.getPnrTicketsAt(0).addTicket(new Ticket());
		reco1.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		TicketSegmentData ticketSegmentData0 = new TicketSegmentData();
		// Unlike testFilterByRBDs_AllFiltered_RBDs, the first segment is flagged true as well, so
		// both segments are break points.
		ticketSegmentData0.setFareBreakPoint(true);
		reco1.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco1.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("V");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco1.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco1.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("V");
		reco1.createFlightGroups();
		reco1.addFlightGroup(fg1);

		dayProposal.addRecommendation(reco1);
		
		
		panel.addDayProposal(dayProposal);
		
		List<String> rbdListToKeep = new ArrayList<String>();
		rbdListToKeep.add("V");
		List<String> rbdListToFilterOut = new ArrayList<String>();
		rbdListToFilterOut.add("X");

		PanelHelper panelHelper = new PanelHelper(panel);
		boolean allFiltered = panelHelper.filterByRBDsAndFareComponent(rbdListToFilterOut, new MinMaxRange(), true, "NCT", "No Certificate");
		
		org.junit.Assert.assertTrue(allFiltered);
	}
	
	/**
	 * Uses the same six recommendations as testFilterByRBDs_NotAllFiltered. The filter runs first
	 * and, as asserted there, leaves reco1 (V, X) and reco3 (X, X). mergeByOrderedRBDs then
	 * receives the ordered list V, X, and the test expects reco3 at the front with both segments
	 * X, and a false result.
	 */
	@Test
	public void testMergeByOrdererRBDs() {
		Panel panel = new Panel();
		panel.createFlightGroups();
		FlightGroup fg = new FlightGroup();
		fg.createFlightList();
		
		Element e1 = new Element(); e1.setId(1);
		Element e2 = new Element(); e2.setId(2);
		Element e3 = new Element(); e3.setId(3);
		
		fg.addFlight(e1);
		fg.addFlight(e2);
		fg.addFlight(e3);
		panel.addFlightGroup(fg);
		
		RecommendationFlightGroup fg1 = new RecommendationFlightGroup(); fg1.createFlightList(); fg1.addFlight(e1);
		RecommendationFlightGroup fg2 = new RecommendationFlightGroup(); fg2.createFlightList(); fg2.addFlight(e2); fg2.addFlight(e3);
		RecommendationFlightGroup fg3 = new RecommendationFlightGroup(); fg3.createFlightList(); fg3.addFlight(e1);
		
		panel.createDayProposals();
		
		
		DayProposal dayProposal = new DayProposal(); dayProposal.createDatesList();
		Date currentdate = new Date(); dayProposal.addDate(currentdate); dayProposal.createRecommendationsList();
		
		
		
		
		Recommendation reco1 = createRecommendation(1, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		reco1.createPnrTickets();
		reco1.addPnrTickets(new PnrTickets());
		reco1.getPnrTicketsAt(0).createListTickets();
		reco1.getPnrTicketsAt(0).addTicket(new Ticket());
		reco1.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		TicketSegmentData ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(false);
		reco1.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco1.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("V");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco1.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco1.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("X");
		reco1.createFlightGroups();
		reco1.addFlightGroup(fg1);
		
		
		Recommendation reco2 = createRecommendation(2, new int[][] { { 2, 3, 5, 7 }, {3,2,6,7} }, true);
		reco2.createPnrTickets();
		reco2.addPnrTickets(new PnrTickets());
		reco2.getPnrTicketsAt(0).createListTickets();
		reco2.getPnrTicketsAt(0).addTicket(new Ticket());
		reco2.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco2.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco2.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("B");
		reco2.createFlightGroups();
		reco2.addFlightGroup(fg2);
		
		Recommendation reco3 = createRecommendation(3, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		reco3.createPnrTickets();
		reco3.addPnrTickets(new PnrTickets());
		reco3.getPnrTicketsAt(0).createListTickets();
		reco3.getPnrTicketsAt(0).addTicket(new Ticket());
		reco3.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(false);
		reco3.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco3.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("X");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco3.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco3.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("X");
		reco3.createFlightGroups();
		reco3.addFlightGroup(fg3);
	
		Recommendation reco4 = createRecommendation(4, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		reco4.createPnrTickets();
		reco4.addPnrTickets(new PnrTickets());
		reco4.getPnrTicketsAt(0).createListTickets();
		reco4.getPnrTicketsAt(0).addTicket(new Ticket());
		reco4.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco4.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco4.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("X");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco4.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco4.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("B");
		reco4.createFlightGroups();
		reco4.addFlightGroup(fg3);
	
		Recommendation reco5 = createRecommendation(5, new int[][] { { 2, 4, 6, 8 }, {2,4,5,8} }, true);
		reco5.createPnrTickets();
		reco5.addPnrTickets(new PnrTickets());
		reco5.getPnrTicketsAt(0).createListTickets();
		reco5.getPnrTicketsAt(0).addTicket(new Ticket());
		reco5.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco5.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco5.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("B");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco5.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco5.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("X");
		reco5.createFlightGroups();
		reco5.addFlightGroup(fg3);
	
		Recommendation reco6 = createRecommendation(6, new int[][] { { 1, 3, 5, 7 }, {1,2,4,5} }, true);
		reco6.createPnrTickets();
		reco6.addPnrTickets(new PnrTickets());
		reco6.getPnrTicketsAt(0).createListTickets();
		reco6.getPnrTicketsAt(0).addTicket(new Ticket());
		reco6.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco6.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco6.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).setRbd("V");
		ticketSegmentData0 = new TicketSegmentData();
		ticketSegmentData0.setFareBreakPoint(true);
		reco6.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(ticketSegmentData0);
		reco6.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).setRbd("X");
		reco6.createFlightGroups();
		reco6.addFlightGroup(fg1);
		
		dayProposal.addRecommendation(reco1);
		dayProposal.addRecommendation(reco2);
		dayProposal.addRecommendation(reco3);
		dayProposal.addRecommendation(reco4);
		dayProposal.addRecommendation(reco5);
		dayProposal.addRecommendation(reco6);
		
		
		panel.addDayProposal(dayProposal);
		
		List<String> rbdListToKeep = new ArrayList<String>();
		rbdListToKeep.add("V"); rbdListToKeep.add("X");
		List<String> rbdListToFilterOut = new ArrayList<String>();
		rbdListToFilterOut.add("B");
		PanelHelper panelHelper = new PanelHelper(panel);
		// The filter's own result is not checked here; the call prepares the panel the merge works
		// on, so it must stay before the merge.
		panelHelper.filterByRBDsAndFareComponent(rbdListToFilterOut, new MinMaxRange(), true, "NCT", "No Certificate");
		
		boolean allFiltered = panelHelper.mergeByOrderedRBDs(rbdListToKeep);
		
		
		// Only index 0 is asserted, so the test does not fix how many recommendations remain after
		// the merge.
		org.junit.Assert.assertEquals(3l, panel.getDayProposalAt(0).getRecommendationAt(0).getId());
		org.junit.Assert.assertEquals("X", panel.getDayProposalAt(0).getRecommendationAt(0).getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).getRbd());
		org.junit.Assert.assertEquals("X", panel.getDayProposalAt(0).getRecommendationAt(0).getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(1).getRbd());
		
		org.junit.Assert.assertFalse(allFiltered);
	}
}
