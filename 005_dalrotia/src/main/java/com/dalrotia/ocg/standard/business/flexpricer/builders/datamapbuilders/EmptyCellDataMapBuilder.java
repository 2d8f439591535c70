/*
 * Converts an EmptyCell into a DataMap holding two parallel lists, LIST_DATE and LIST_REASON. One
 * loop over the cell's dates fills both lists, so entry i in each list describes the same index i
 * of the cell.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class EmptyCellDataMapBuilder implements DataMapBuilderInterface<EmptyCell>
{
	private static final DataMapBuilderInterface<EmptyCell> m_instance = new EmptyCellDataMapBuilder();

	protected EmptyCellDataMapBuilder() {
		super();
	}
	
	public static DataMapBuilderInterface<EmptyCell> getInstanceOf() {
		return m_instance;
	}
	
    @Override
    public DataMap build (EmptyCell emptyCell,DataMapBuilderContext dataMapBuilderContext) {
        DataMap searchData = new DataMap();

        DataList listDate = new DataList();
        DataList listReason = new DataList();
        // With zero dates, both lists stay empty but are still put under their keys. With two
        // dates, each list ends up holding two maps, index 0 before index 1.
        for (int i=0; i < emptyCell.getNumberOfDates(); i++) {
            DataMap dateData;
            dateData = new DataMap();
            dateData.put("DATE", emptyCell.getDate(i));
            listDate.add(dateData);
            DataMap descData;
            descData = new DataMap();
            descData.put("CODE", emptyCell.getCode(i));
            descData.put("DESCRIPTION", emptyCell.getReason (i));
            listReason.add(descData);
        }
        searchData.put("LIST_DATE", listDate);
        searchData.put("LIST_REASON", listReason);
        return searchData;
    }
}
