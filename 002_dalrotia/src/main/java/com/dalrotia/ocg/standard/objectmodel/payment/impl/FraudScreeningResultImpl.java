/*
 * Holds a fraud screening score and its unit as plain strings. Nothing is parsed or checked, and
 * setValue writes the value that getScore returns.
 */
package com.dalrotia.ocg.standard.objectmodel.payment.impl;

import com.dalrotia.ocg.standard.objectmodel.payment.FraudScreeningResult;

/**
 * Internal implementation of the FraudScreeningResult interface.
 */
public class FraudScreeningResultImpl implements FraudScreeningResult
{
	private String m_score;
	private String m_unit;


	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.FraudScreeningResult#getScore()
	 */
	@Override
    public String getScore()
	{
		return m_score;
	}

	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.FraudScreeningResult#getUnit()
	 */
	@Override
    public String getUnit()
	{
		return m_unit;
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.FraudScreeningResult#setUnit(String)
	 */
	@Override
	public void setUnit( String unit ){
		m_unit = unit;
	}
	
	/**
	 * @see com.dalrotia.ocg.standard.objectmodel.payment.FraudScreeningResult#setValue(String)
	 */
	@Override
	public void setValue( String value ){
		// The value goes into the score field, so a later getScore returns exactly this string,
		// null included.
		m_score = value;
	}

}
