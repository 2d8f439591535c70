/*
 * Ranking service that builds each configuration as a RankingConfigurationMock carrying the single
 * formula given to its constructor, so every configuration it creates reports that formula.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank;

import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.RankingConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.SemRankingService;

/**
 * Mock ranking service whose configurations use a given formula
 */
public class SemRankingServiceMock extends SemRankingService
{
	IFormula m_Formula;
	
	public SemRankingServiceMock(IFormula formultToUse)
	{
		m_Formula = formultToUse;
	}
	
	@Override
	public RankingConfiguration createRankingConfiguration(SemRankingServiceConfiguration semConf)
	{
		// Each call builds a new configuration; only the formula instance is shared between them.
		return new RankingConfigurationMock(semConf, m_Formula);
	}
}
