/*
 * Test subclass of OBFeeStateEngine whose setters let a test place chosen exempted, included and
 * supported OB fee code sets straight into the inherited fields.
 */
package com.dalrotia.ocg.standard.business.common.airlinefee;

import java.util.Set;

public class MockOBFeeStateEngine extends OBFeeStateEngine
{
	public void setExemptedOBFeeCodes(Set exemptedOBFeeCodes) 
	{
		m_exemptedOBFeeCodes = exemptedOBFeeCodes;
	}
	
	public void setIncludedOBFeeCodes(Set includedOBFeeCodes) 
	{
		m_includedOBFeeCodes = includedOBFeeCodes;
	}
	
	public void setSupportedOBFeeCodes(Set supportedOBFeeCodes) 
	{
		m_supportedOBFeeCodes = supportedOBFeeCodes;
	}
}
