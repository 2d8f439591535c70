package com.dalrotia.ocg.standard.business.multiplefares;

/**
 * Constants uses on faring rule list
 */
public interface Constants {

	/**
	 * rule code is stored on index 0 of rule table
	 */
	int RULE_CODE = 0;

	/**
	 * rule name is stored on index 1 of rule table
	 */
	int RULE_NAME = 1;

	/**
	 * rule community is stored on index 2 of rule table
	 */
	int RULE_COMMUNITY = 2;

}
