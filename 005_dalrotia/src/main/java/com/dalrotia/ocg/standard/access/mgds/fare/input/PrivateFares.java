package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The <PrivateFares> set is a sequence of private fares parameters.
 */
/*
 * <PrivateFares><Office Provider=...>|=office id</Office>
 * <Corporate><Account Code=[Y]>|=account</Account>
 * <Contract>|=contract</Contract></Corporate>...</PrivateFares>
 */
public class PrivateFares extends RequestDataMap {

	public PrivateFares() {

		super(TagsPassApi.PRIVATE_FARES);
	}

	/**
	 * Set the office ID.
	 * 
	 * @param office
	 */
	public void setOffice(String office) {

		if (office != null) {
			m_query.put(TagsPassApi.Office, office);
		}
	}

	/**
	 * Set the office ID and the provider.
	 * 
	 * @param office
	 * @param provider
	 *            Provider Code
	 */
	public void setOffice(String office, String provider) {

		// The provider is written only together with an office; a provider given alone is dropped.
		if (office != null) {
			m_query.put(TagsPassApi.Office, office);

			if (provider != null) {
				m_query.putAttribute(TagsPassApi.Office, TagsPassApi.PROVIDER, provider);
			}
		}
	}

	/**
	 * Set the corporate fare parameters. See setCorporate(String account,
	 * boolean accountCodeOption, String contract)
	 * 
	 * @param account
	 * @param contract
	 */
	public void setCorporate(String account, String contract) {

		// Delegates with the Code option off.
		this.setCorporate(account, false, contract);
	}

	/**
	 * Add a corporate fare entry.
	 * 
	 * @param account
	 * @param accountCodeOption
	 * @param contract
	 */
	public void setCorporate(String account, boolean accountCodeOption, String contract) {

		// Each non-null account appends a new Corporate entry; a null account adds nothing, even
		// with a contract.
		if (account != null) {

			DataMap dm = VerbHandler.buildDataMap();
			m_query.add(TagsPassApi.CORPORATE, dm);

			dm.put(TagsPassApi.ACCOUNT, account);

			// False leaves the Code attribute absent rather than writing N.
			if (accountCodeOption) {
				dm.putAttribute(TagsPassApi.ACCOUNT, TagsPassApi.CODE, TagsPassApi.Y);
			}

			if (contract != null) {
				dm.put(TagsPassApi.CONTRACT, contract);
			}
		}
	}
}
