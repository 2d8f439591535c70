/*
 * Wraps a service configuration as a ranking configuration whose getFormula answer is fixed when
 * it is constructed.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank;

import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.RankingConfiguration;

public class RankingConfigurationMock extends RankingConfiguration
{	
	IFormula m_Formula;
	
	public RankingConfigurationMock(SemRankingServiceConfiguration semConfiguration, IFormula formulaToUse)
    {
		super(semConfiguration);
		m_Formula = formulaToUse;
	}

	@Override
    public IFormula getFormula()
    {
	    // Returned exactly as given, so a null formula passed in comes back null.
	    return m_Formula;
    }
	
	

}
