/*
 * Supplies the flex-pricer builders that turn segments and recommendations into data maps, through
 * one shared instance that extends the default factory. Recommendation builders are chosen by the
 * panel's type, and the calendar builder is given the panel's output structure before it is
 * returned.
 */
package com.dalrotia.ocg.standard.business.flexpricer.factory;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.factory.DefaultDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.CalendarRecommendationDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.FamilyPanelRecommendationDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.RecommendationDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.SegmentDataMapBuilder;

public class FlexPricerDataMapBuilderFactory extends DefaultDataMapBuilderFactory {

	/**
	 * Created eagerly when the class loads, so getInstanceOf always returns this same object.
	 */
	private static FlexPricerDataMapBuilderFactory m_instance = new FlexPricerDataMapBuilderFactory();

	/**
	 * Method which returns an instance of this singleton.
	 * 
	 * @return The instance of <I>FlexPricerDataMapBuilderFactory</I>.
	 */
	public static FlexPricerDataMapBuilderFactory getInstanceOf() {
		return m_instance;
	}

	@Override
	public DataMapBuilderInterface getSegmentDataMapBuilder() {
		return SegmentDataMapBuilder.getInstanceOf();
	}

	/**
	 * Type 1 gives the family panel builder and type 2 the calendar builder.
	 */
	public RecommendationDataMapBuilder getRecommendationDataMapBuilder(Panel panel) {
		// 1: family panel, 2: calendar panel
		switch (panel.getType()) {
		case 1: return FamilyPanelRecommendationDataMapBuilder.getInstanceOf();
		case 2 : 
			RecommendationDataMapBuilder calendarRecommendationDataMapBuilder = CalendarRecommendationDataMapBuilder.getInstanceOf();
			// The output structure is copied from the panel on each call, so it follows the panel
			// being handled.
			calendarRecommendationDataMapBuilder.setOutputStructure(panel.getOutputStructure());
			return CalendarRecommendationDataMapBuilder.getInstanceOf();
		
		// Any other type, for example 0 or 3, throws IllegalArgumentException with the panel's
		// text.
		default: throw new IllegalArgumentException("Cannot tell from Calendar to FamilyPane lwith this panel " + panel );
		}
		
	}
	
}
