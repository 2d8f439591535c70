/*
 * Pairs a post processor class name, taken by ConnectorManager from a PostProcessor configuration
 * node's text, with a PostProcessor instance that callers attach later through setPostProcessor.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;

public class PostProcessorConfig
{

	private String m_postProcessorClassName;

	/**
	 * Stays null until setPostProcessor is called, since the constructor sets only the class name.
	 */
	private PostProcessor m_postProcessor;

	public PostProcessorConfig(String postProcessorClassName)
	{
		m_postProcessorClassName = postProcessorClassName;
	}

	/**
	 * @return the postProcessorClassName
	 */
	public String getPostProcessorClassName()
	{
		return m_postProcessorClassName;
	}

	/**
	 * @param postProcessor
	 *            post processor
	 */
	public void setPostProcessor(PostProcessor postProcessor)
	{
		this.m_postProcessor = postProcessor;
	}

	/**
	 * @return postProcessor
	 */
	public PostProcessor getPostProcessor()
	{
		return m_postProcessor;
	}

}
