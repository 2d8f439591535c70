package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionInformation;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This DataMapBuilder is dedicated to PromotionInformation
 *
 */
public class PromotionInformationDataMapBuilder implements DataMapBuilderInterface<PromotionInformation>
{
	/**
	 * This constant is automatically generated and is used for serialization
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Default constructor
	 */
	protected PromotionInformationDataMapBuilder() {}

	/**
	 * Typed as the interface, so callers of getInstanceOf see only build.
	 * PromotionFaresDataMapBuilder extends this class but keeps its own separate instance.
	 */
	private static final DataMapBuilderInterface<PromotionInformation> s_instance = new PromotionInformationDataMapBuilder();

	/**
	 * Retrieve the unique instance of this DataMapBuilder
	 * @return The unique instance of this DataMapBuilder
	 */
	public static DataMapBuilderInterface<PromotionInformation> getInstanceOf()
	{
		return s_instance;
	}

	/**
	 * This method builds the PromotionInformation into a data map
	 * @param entity    PromotionInformation
	 * @param context   An istance of DataMapBuilderContext representing the context of builder DataMap
	 * @return DataMap
	 */
	public DataMap build( PromotionInformation entity, DataMapBuilderContext context )
	{
		// NOTE : The DataMapBuilderContext is not used in this method.

		//
		// The DataMap 'promotionCode' is a top-level data map.
		//
		DataMap promotionCode = new DataMap();
		// The result always has exactly one entry, CODE, even when the code is null. Subclasses
		// nest this map under their own key rather than merging it.
		promotionCode.put( "CODE", entity.getPromotiongCode() );
		return promotionCode;
	}

}
