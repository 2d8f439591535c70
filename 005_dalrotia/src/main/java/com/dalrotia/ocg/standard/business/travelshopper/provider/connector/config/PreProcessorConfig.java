/*
 * Holds one preprocessor entry that ConnectorManager builds from a PreProcessor node: the node's
 * text is the class name, and both flags come from attributes parsed with Boolean.valueOf, so a
 * missing attribute or any value other than "true" gives false. ConnectorManager never builds an
 * entry with both flags true. The PreProcessorInterface instance is attached afterwards through
 * setPreProcessor.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.ocg.standard.business.middleware.preprocess.PreProcessorInterface;

public class PreProcessorConfig
{

	private String m_preProcessorClassName;

	private boolean m_onlyOnFirstTransaction;

	private boolean m_onlyOnSubsequentTransaction;

	/**
	 * Null until setPreProcessor is called; the constructor leaves it unset.
	 */
	private PreProcessorInterface m_preProcessor;

	public PreProcessorConfig(
			String preProcessorClassName,
			boolean onlyOnFirstTransaction,
			boolean onlyOnSubsequentTransaction)
	{
		m_preProcessorClassName = preProcessorClassName;
		m_onlyOnSubsequentTransaction = onlyOnSubsequentTransaction;
		m_onlyOnFirstTransaction = onlyOnFirstTransaction;
	}

	/**
	 * @return the preProcessorClassName
	 */
	public String getPreProcessorClassName()
	{
		return m_preProcessorClassName;
	}

	/**
	 * @return the onlyOnFirstTransaction
	 */
	public boolean isOnlyOnFirstTransaction()
	{
		return m_onlyOnFirstTransaction;
	}

	/**
	 * @return the onlyOnSubsequentTransaction
	 */
	public boolean isOnlyOnSubsequentTransaction()
	{
		return m_onlyOnSubsequentTransaction;
	}

	/**
	 * @param preProcessor
	 */
	public void setPreProcessor(PreProcessorInterface preProcessor)
	{
		this.m_preProcessor = preProcessor;
	}

	/**
	 * @return preProcessor
	 */
	public PreProcessorInterface getPreProcessor()
	{
		return m_preProcessor;
	}

}
