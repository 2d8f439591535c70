/*
 * Checks the ranking service end to end. Recommendations and their criterion values are read from
 * a CSV resource, wrapped in a mock configuration with a weighted-sum formula and ranked. The top
 * ten keys are then compared with an expected order. The loaded map feeds both the key list passed
 * to rank and the computators that look values up by key, so both must come from the same load.
 * Timing is printed but not asserted.
 */
package com.dalrotia.ocg.standard.business.ranking;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.configuration.IConfiguration;
import com.dalrotia.ocg.standard.business.ranking.formula.FormulaFactory;
import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.ranking.formula.impl.Order;
import com.dalrotia.ocg.standard.business.ranking.impl.RankingService;
import com.dalrotia.ocg.standard.business.ranking.impl.normalization.LinearFunction;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest(value = { LoggerFactory.class })
public class TestRankingService  extends ExtendedTestCase {

	private final String RECOMENDATIONS_FILE = "recommendations.csv";
	
	// Expected recommendation keys from best to worst; they must match values in the first CSV
	// column.
	private final String[] EXPECTED_RAKING = {"3", "4", "2", "1", "5", "9", "7", "10", "8", "6"};

    // Index i pairs with CRITERIA_NAMES_TO_WEIGHTS[i]; each weight equals the one given to that
    // criterion in createFormula.
    private final float[] CRITERIA_WEIGHTS = {0.50f, 0.25f, 0.125f, 0.25f, 0.125f};
    
	private final String[] CRITERIA_NAMES_TO_WEIGHTS = {"PRICE","TRIP TIME","CHANGE OF AIRPORT","DEPARTURE TIME","NUMBER OF STOPS"};

	// Every name must be a CSV column header, since each computator reads its value under that
	// name.
	private final String[] CRITERIA_NAMES = {"PRICE","TRIP TIME","CHANGE OF AIRPORT","DEPARTURE TIME", "NUMBER OF STOPS"};

    public TestRankingService() {
		super();
	}

	/**
	 * Test the {@link IRankingService#rank(IConfiguration, List)} method
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	@Test
	public void testRank() throws FileNotFoundException, IOException {
		LinkedHashMap<String, Criteria> recommendations = loadComputedCriteria();
		assertFalse(recommendations.isEmpty());
		IConfiguration<String> config = mockConfiguration(recommendations);
		List<Pair<String, RankingResult>> ranking = null;
		long totalTestTime = 0l;
		long startTime = System.currentTimeMillis();
		IRankingService<String> rankingService = (IRankingService) new RankingService();
		// Keys are passed in CSV line order because the map keeps insertion order.
		ranking = rankingService.rank(config, new ArrayList(recommendations.keySet()));
		long endTest = System.currentTimeMillis();
		// With a single run, totalTestTime equals the one elapsed time, so both printed lines show
		// the same number.
		totalTestTime += endTest - startTime;
		System.out.println("That took " + (endTest - startTime) + " milliseconds");
		System.out.println("That took " + totalTestTime + " milliseconds");
		testRanking(ranking);
	}

	private IConfiguration<String> mockConfiguration(LinkedHashMap<String, Criteria> recommendations) {
		createCriteriaWeightMap(CRITERIA_WEIGHTS, CRITERIA_NAMES_TO_WEIGHTS);
		IFormula formula = createFormula();
		return new MockIConfiguration(formula, Arrays.asList(CRITERIA_NAMES), recommendations);
	}

	private IFormula createFormula() {
		// Only PRICE sits outside the comfort group; the top-level sum gives PRICE and comfort 0.5
		// each.
		IFormula comfort = FormulaFactory.sum("COMFORT",
                FormulaFactory.wCrit("TRIP TIME", 0.25f, new LinearFunction(Order.LESS_IS_BETTER)),
                FormulaFactory.wCrit("CHANGE OF AIRPORT", 0.125f, new LinearFunction(Order.LESS_IS_BETTER)),
                FormulaFactory.wCrit("DEPARTURE TIME", 0.25f, new LinearFunction(Order.LESS_IS_BETTER)),
                FormulaFactory.wCrit("NUMBER OF STOPS", 0.125f, new LinearFunction(Order.LESS_IS_BETTER))
            );
        return FormulaFactory
        .sum("VALUE",
            FormulaFactory.wCrit("PRICE", 0.5f, new LinearFunction(Order.LESS_IS_BETTER)),
            FormulaFactory.weight(comfort, 0.5f)
        );
	}

	// The loop runs over the names, so a weights array shorter than the names throws
	// ArrayIndexOutOfBoundsException.
	private Map<String, Float> createCriteriaWeightMap(float[] criteriaWeights, String[] criteriaNames) {
		Map<String, Float> criteriaWeightsMap = new HashMap<String, Float>(criteriaWeights.length);
		for (int i = 0; i < criteriaNames.length; i++) {
			criteriaWeightsMap.put(criteriaNames[i], criteriaWeights[i]);
		}
		return criteriaWeightsMap;
	}

	@SuppressWarnings("unchecked")
    private void testRanking(List<Pair<String,RankingResult>> rankingResult) {
		assertFalse(rankingResult.isEmpty());
		// The cast holds only if rank returns an ArrayList; any other List type throws
		// ClassCastException.
		ArrayList<Pair<String,RankingResult>> ranking = (ArrayList<Pair<String, RankingResult>>) rankingResult;
		Collections.sort(ranking, new Comparator<Pair<String, RankingResult>>() {
			@Override
			public int compare(Pair<String, RankingResult> arg0, Pair<String, RankingResult> arg1) {
				// Sorts by descending value: with values 0.8 and 0.6 the comparator returns -1,
				// putting 0.8 first; equal results compare as 0.
				return arg0.getSecond().equals(arg1.getSecond()) ? 0 : arg0.getSecond().getValue() > arg1.getSecond().getValue() ? -1 : 1;
			}
		});
		// Only the first ten positions are checked, so the ranking needs at least ten entries.
		for (int i = 0; i < EXPECTED_RAKING.length; i++) {
			String expectedKey = EXPECTED_RAKING[i];
            String key = ranking.get(i).getOne();
			assertEquals(expectedKey,key);
		}
	}

	private LinkedHashMap<String, Criteria> loadComputedCriteria() throws FileNotFoundException, IOException 
	{
		LinkedHashMap<String, Criteria> computedCriteria = new LinkedHashMap<String, Criteria>();
		String recommendationCSV = readContentFromPackageFile(RECOMENDATIONS_FILE);
		String[] columnNames = null;
		// Lines are split on newline and fields on plain commas, so the first line must be the
		// header and every other line bare integers.
		String[] lines = recommendationCSV.split("\n");
		for (int i = 0; i < lines.length; i++)
		{
			String line = lines[i];
			String[] columns = line.split(",");
			// Column 0 is the recommendation key; it is also parsed as an integer criterion under
			// the first header name.
			String key = columns[0];
			if (i == 0) {
				columnNames = columns; 
			} else {
				Criteria criteria = createCriteria(columnNames, columns);
				computedCriteria.put(key, criteria);
			}
		}
		return computedCriteria;
	}

	private Criteria createCriteria(String[] columnNames, String[] columns) {
		Criteria criteria = new Criteria();
		for (int i = 0; i < columnNames.length; i++) {
			// Each cell goes through parseInt, which throws NumberFormatException on non-integer
			// text; a row with fewer cells than the header throws ArrayIndexOutOfBoundsException.
			criteria.addCriterion(columnNames[i], Integer.parseInt(columns[i]));
		}
		return criteria;
	}

}
