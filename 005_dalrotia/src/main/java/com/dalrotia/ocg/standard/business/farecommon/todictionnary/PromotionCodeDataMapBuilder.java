package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionCode;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is a DataMapBuilder dedicated to PromotionCode.
 * When the PromotionCode is associated with a Segment, the segment id is added to the output DataMap.
 *
 */
public class PromotionCodeDataMapBuilder implements DataMapBuilderInterface<PromotionCode>
{
	/**
	 * This constant is automatically generated and is used for serialization
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * unique instance of this classe
	 */
	private static PromotionCodeDataMapBuilder	instance = new PromotionCodeDataMapBuilder();

	/**
	 * Retrieves the unique instance of this class
	 * @return unique instance of this class
	 */
	public static PromotionCodeDataMapBuilder getInstance()
	{
		return instance;
	}


	/**
	 * Builds the map for one promotion code; the context argument is not read. The code
	 * descriptor's entries are copied flat into the result, so they are not nested under a key of
	 * their own.
	 */
	public DataMap build( PromotionCode pc, DataMapBuilderContext dbc )
	{
		DataMap dMap = new DataMap();

		dMap.putAll( CodeDescriptorDataMapBuilder.getInstanceOf().build( pc.getCode() ) );

		// SEGMENT_ID is added only when the associated entity is a Segment. It is stored as a
		// decimal string (id 7 gives "7"). It is put after putAll, so it replaces any SEGMENT_ID
		// key coming from the descriptor.
		if ( pc.getAssociatedEntity() != null && pc.getAssociatedEntity() instanceof Segment )
			dMap.put( "SEGMENT_ID", Integer.valueOf( ( ( Segment ) pc.getAssociatedEntity() ).getId() ).toString() );

		return dMap;
	}



}
