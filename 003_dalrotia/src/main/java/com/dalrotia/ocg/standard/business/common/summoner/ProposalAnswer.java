package com.dalrotia.ocg.standard.business.common.summoner;

/**
 * Class returned by {@link ProcessingProvider} that is more than simple string.
 * It contains the list of objects that can be aggregated before they are being
 * translated to string form
 */
public class ProposalAnswer implements Answer {

	/**
	 * @param providerKey
	 * @param proposals
	 */
	public ProposalAnswer(String providerKey, Proposal[] proposals) {
		super();
		m_providerKey = providerKey;
		// The array is stored as given, not copied, so later changes by the caller show through
		// getProposals. ProposalAggregator skips answers whose array is null.
		m_proposals = proposals;
	}

	private Proposal[] m_proposals;

	private String m_providerKey;

	/**
	 * @return the proposals
	 */
	public Proposal[] getProposals() {
		return m_proposals;
	}

	/**
	 * @return the m_providerKey
	 */
	public String getProviderKey() {
		return m_providerKey;
	}

}
