/*
 * Numeric message code used when a redirection chain has no previous search.
 */
package com.dalrotia.ocg.standard.business.redirection;

public interface RedirectionChainMessages {

    Integer REDIRECTION_CHAIN_NO_PREVIOUS_SEARCH = 14000;
}
