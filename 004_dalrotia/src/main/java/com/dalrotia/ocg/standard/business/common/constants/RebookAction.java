/*
 * Plain int codes for rebook actions; the interface fields are implicitly public, static and
 * final.
 */
package com.dalrotia.ocg.standard.business.common.constants;

public interface RebookAction {
	int COLLECT = 0;
	int OFFER = 1;
	int SPOILAGE = 3;
	int USE_CREDIT_FOR_FEE = 4;
}
