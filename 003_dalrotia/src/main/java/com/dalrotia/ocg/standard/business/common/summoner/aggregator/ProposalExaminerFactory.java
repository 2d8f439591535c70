package com.dalrotia.ocg.standard.business.common.summoner.aggregator;

import com.dalrotia.ocg.framework.factory.ConfigurationMismatchException;
import com.dalrotia.ocg.framework.factory.DataSource;
import com.dalrotia.ocg.framework.factory.ObjectFactory;
import com.dalrotia.ocg.framework.factory.StringArrayDataSource;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;

/**
 * Class reponsible for getting {@link ProposalExaminer} class from
 * configuration to examine all proposals resulted
 */
public class ProposalExaminerFactory {

	/**
	 * Default factory configuration used when no data source is given
	 */
	private static final String[][] FACTORY_SOURCE = new String[][] {
			new String[] { "HotelAvailability", "HotelAvailabilityOutput" }, new String[] { "RoomAvailability", "RoomAvailabilityOutput" }, };

	/**
	 * Simple constructor
	 */
	public ProposalExaminerFactory() {
		// System is using simple default string array pattern.
		this(new StringArrayDataSource(FACTORY_SOURCE));
	}

	/**
	 * The default constructor fills this with FACTORY_SOURCE. The other constructor stores
	 * whatever source it is given.
	 */
	private DataSource m_factoryDataSource = null;

	/**
	 * @param source
	 */
	public ProposalExaminerFactory(DataSource source) {
		super();
		m_factoryDataSource = source;
	}


	/**
	 * Method returns the object that examines all pocesings for result
	 * 
	 * @param fieldId
	 * @return the examiner according to paramter
	 * @throws ProcessingException
	 */
	public ProposalExaminer getProposalExaminer(String fieldId, String providerKey) throws ProcessingException {
		try {
			// The lookup key is providerKey + ":" + fieldId; provider "P" and field "F" give
			// "P:F". A null providerKey becomes the text "null" in the key. The order matters,
			// because the key is built provider first.
			return (ProposalExaminer) ObjectFactory.getObject(ProposalExaminer.class, providerKey + ":" + fieldId, m_factoryDataSource, new Object[0]);
		} catch (ConfigurationMismatchException e) {
			// The cause is kept here, but this constructor leaves the error code at 0.
			throw new ProcessingException("Cannot instantiate configuration factory for ObjectToDataMapConverterFactory", e);
		} catch (ClassNotFoundException e) {
			// The cause is dropped and only the key is reported. This constructor sets the code to
			// INTERNAL_ERROR.
			throw new ProcessingException("Cannot find ProposalExaminer for '" + providerKey + ":" + fieldId + "'");
		}
	}

}
