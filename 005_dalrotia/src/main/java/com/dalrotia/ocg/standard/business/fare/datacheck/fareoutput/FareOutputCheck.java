/*
 * Validates a fare output map and reports its findings inside the map itself. The constructor uses
 * the output type to choose which branches to check. doCheck runs every registered check through
 * the parent and gathers the problems in a fresh list, which it then merges into LIST_MSG.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareOutputCheck extends FareDataMapCheck{
  
  public final static int FARE_TYPE = 1;
  public final static int VALUE_PRICER_TYPE = 2;
  public final static int FARE_AND_VALUE_PRICER_TYPE = 3;
  
  public DataList m_errorList = new DataList();
  
  public FareOutputCheck(int fareOutputType){
    
	  super();
	  
	  addCheck(new FareDataListCheck("LIST_MSG",new MessageCheck(),false,false,0,0));
	  
	  addCheck(new FareDataListCheck("LIST_FARE_HOST_COMMAND",new FareHostCommandCheck(true),true,false,0,0));
	  if(fareOutputType >= VALUE_PRICER_TYPE)
		  addCheck(new FareDataListCheck("LIST_RECOMMENDATION",new TripFareCheck(),true,false,0,0));
	  // Traced: type 1 adds only TRIP_FARE, type 2 only LIST_RECOMMENDATION, type 3 both.
	  if(fareOutputType % 2 != 0) // %2 is 1 if FARE_TYPE has been chosen
		  addCheck(new TripFareCheck("TRIP_FARE",true));
	  addCheck(new FareDataListCheck("LIST_TRAVELLER",new TravellerCheck(),true,false,0,0));
	  addCheck(new FareDataListCheck("LIST_TRAVELLER_INFO",new TravellerInfoCheck(),true,false,0,0));
  }
  
  public boolean doCheck(DataMap    dataMap,
                         DataList   errorList,
                         SiteContext ctx,
                         DataMap    outputDataMap,
                         String     debugString)
  {
	  // Rebuilt on each call so m_errorList holds only this call's findings; these go to the map's
	  // LIST_MSG, not to the errorList argument, and the result is false whenever any were found.
	  m_errorList = new DataList();
	  super.doCheck(dataMap, m_errorList, ctx, outputDataMap, debugString);
	  if(!m_errorList.isEmpty())
	  {
		  if(dataMap.isThere("LIST_MSG"))
		  {
			  DataList dlMsg = dataMap.getDataList("LIST_MSG");
			  dlMsg.addAll(m_errorList);
		  }
		  else
			   dataMap.put("LIST_MSG", m_errorList);
		  return false;
	  }
	  return true;
  }
}
