/*
 * Answer whose content is exposed as a response DataMap.
 */
package com.dalrotia.ocg.standard.business.common.summoner.legacy;

import com.dalrotia.ocg.standard.business.common.summoner.Answer;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface DataMapResponseBasedAnswer extends Answer {
	DataMap getResponse();
}
