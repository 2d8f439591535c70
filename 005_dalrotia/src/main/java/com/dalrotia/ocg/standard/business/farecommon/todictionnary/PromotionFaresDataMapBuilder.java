package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This DataMapBuilder is dedicated to PromotionFares
 *
 */
public class PromotionFaresDataMapBuilder extends PromotionInformationDataMapBuilder
{

	/**
	 * This constant is automatically generated and is used for serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor
	 */
	private PromotionFaresDataMapBuilder() { super(); }

	/**
	 * Created when the class loads. The constructor is private, so this is the only instance.
	 */
	private static final PromotionFaresDataMapBuilder s_instance = new PromotionFaresDataMapBuilder();

	/**
	 * Retrieve the unique instance of this DataMapBuilder
	 * @return The unique instance of this DataMapBuilder
	 */
	public static PromotionFaresDataMapBuilder getInstanceOf()
	{
		return s_instance;
	}

	/**
	 * This method builds the PromotionFares into a data map
	 * @param entity    PromotionFares
	 * @param context   An istance of DataMapBuilderContext representing the context of builder DataMap
	 * @return DataMap
	 */
	public DataMap buildPromotionFares( PromotionFares entity, DataMapBuilderContext context )
	{
		//
		// The DataMap 'promotionCodeDM' is a top-level data map.
		//
		DataMap promotionCodeDM = new DataMap();

		// PROMOTION holds the inherited build result, which is a map with only a CODE entry.
		promotionCodeDM.put( "PROMOTION", build( entity, context ) );

		// This collects the optional parts. It is attached only if at least one of them is
		// present.
		DataMap promoFaresContent = new DataMap();
		if( entity.hasCorporateCode() )
		{
			DataMap corporateCode = new DataMap();
			corporateCode.put( "CODE", entity.getCorporateCode() );
			promoFaresContent.put( "CORPORATE", corporateCode );
		}

		// Created on every call but attached only when the entity has messages, so an unused empty
		// map never reaches the output.
		DataMap messageContent = new DataMap();
		if( entity.hasMessages() )
		{
			messageContent.put( "TYPE", entity.getMessageType() );
			messageContent.put( "TEXT", entity.getMessageText() );
			promoFaresContent.put( "MESSAGE", messageContent );

		}

		//
		// Warning : This DataMap is optional so if promoFaresContent is empty, it shall not be added in promotionCodeDM.
		if( promoFaresContent.isEmpty() == false )
		{
			// With neither a corporate code nor messages, the output has only PROMOTION and no
			// PROMOTION_FARES key.
			promotionCodeDM.put( "PROMOTION_FARES", promoFaresContent );
		}
		return promotionCodeDM;
	}

}
