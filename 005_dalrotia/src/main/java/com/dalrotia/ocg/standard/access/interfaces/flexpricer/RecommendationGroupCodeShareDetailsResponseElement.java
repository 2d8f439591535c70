/*
 * Lists code share details per group index l: a count, then for each detail index i the company,
 * its transport stage qualifier, and whether it is the validating company or an excluded one.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

public interface RecommendationGroupCodeShareDetailsResponseElement extends ResponseElement
{
	int getNumberOfCodeShareDetails(int l);
	
	String getCodeShareDetailsCompany(int l, int i);
	
	String getCodeShareDetailsTransportStageQualifier(int l, int i);
	
	boolean isCodeShareDetailsValidatingCompany(int l, int i);
	
	boolean isCodeShareDetailsExcludedCompany(int l, int i);
}
