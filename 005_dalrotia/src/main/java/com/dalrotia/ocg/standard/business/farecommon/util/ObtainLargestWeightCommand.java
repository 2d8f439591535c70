/*
 * Reads rows from a database Result and returns the result-column strings of the leading run of
 * rows whose weight-column value equals the first row's weight.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;
import java.util.ArrayList;

public class ObtainLargestWeightCommand {
	
	private int m_ResultColumn;
	private int m_WeightColumn;
	
	public ObtainLargestWeightCommand(int resultColumn, int weightColumn) {
		m_ResultColumn = resultColumn;
		m_WeightColumn = weightColumn;
	}

	public String[] processAsString(Result result) throws SQLException {

		ArrayList<String> cffList = new ArrayList<String>();

		// An empty result gives an empty array; the first row with a different weight ends the
		// scan.
		if (result.next()) {
			Integer firstWeight = result.getInteger(m_WeightColumn);
			do {
				cffList.add(result.getString(m_ResultColumn));
			} while (result.next()
					&& firstWeight.equals(result.getInteger(m_WeightColumn)));
		}

		int size = cffList.size();
		return cffList.toArray(new String[size]);
		
	}
	
}
