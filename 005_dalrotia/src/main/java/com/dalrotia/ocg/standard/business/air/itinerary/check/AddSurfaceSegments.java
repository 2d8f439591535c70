package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Check class to add a surface segment between consecutive itinerary elements
 * whose city pairs do not connect, in a DataMap containing air and (optionally) surface portions.
 * */
public class AddSurfaceSegments
	implements SimpleDataChecking
{
	/**
	 * Implements check in the checking framework DataCheck chain.
	 *
	 * @param dm input dataMap containing  itineraryType of air and (optionally) surface portions.
	 * @param el error list
	 * @param ctx site context
	 * @param odm output datamap
	 * @return always true
	 */
	public boolean doCheck(DataMap dm, ErrorList el, SiteContext ctx, DataMap odm)
	{

		// The datamap is overwritten only after the loop completes, so a RuntimeException partway
		// through leaves LIST_ITINERARY unchanged.
		try{
			if((dm != null) && (dm.isThere("LIST_ITINERARY")))
			{
				DataList list = dm.getAsDataList("LIST_ITINERARY");
				DataList newList = new DataList();

				// We need to keep retain the first dataMap in the list
				if( list.getElementCount() > 0 )
					newList.add(list.getFirstDataMap());
				
				// Starts at 1 because each element is compared with the one before it, and the
				// first element has already been copied.
				for(int dataMapIndex = 1; dataMapIndex < list.getElementCount(); dataMapIndex++)
				{
					DataMap currentElement= list.getDataMapAt(dataMapIndex).getDataMap("ELEMENT");
					// The preceding element is read from the original list, not newList, so an
					// inserted surface element is never used as a comparison side.
					DataMap precedingElement = list.getDataMapAt(dataMapIndex-1).getDataMap("ELEMENT");

					DataList currentElementSegmentList =
						currentElement.getAsDataList("LIST_SEGMENT");
					DataList precedingElementSegmentList =
						precedingElement.getAsDataList("LIST_SEGMENT");

					if( (currentElementSegmentList != null) && (precedingElementSegmentList != null) )
					{
						
						String precedingCityPairDestination = precedingElementSegmentList.getDataMapAt(
							precedingElementSegmentList.getElementCount()-1).
							getDataMap("E_LOCATION").getString("CITY_CODE");

						String currentCityPairBeginning =
							currentElementSegmentList.getFirstDataMap()
							.getDataMap("B_LOCATION")
							.getString("CITY_CODE");

						// City codes are compared ignoring case, so "par" and "PAR" connect. A
						// null code on either side adds no surface element.
						if( (currentCityPairBeginning != null) && (precedingCityPairDestination != null) &&
								(!precedingCityPairDestination.equalsIgnoreCase(currentCityPairBeginning)) )
						{
							Log.info(this, "New surface segment");
							// The surface element goes into newList before the current element,
							// keeping the itinerary in travel order.
							DataMap surfaceSegment = buildSurfaceElement(precedingElementSegmentList, currentElementSegmentList);
							newList.add(surfaceSegment);
						}
					}
					// Every original element is kept, so A-B followed by C-D becomes A-B, surface
					// B-C, C-D.
					newList.add(list.getDataMapAt(dataMapIndex));
				}
				// overwrite the LIST_ITINERARY in the input datamap with the newly expanded one
				dm.put("LIST_ITINERARY", newList);
			}// check only if there is a list of itinerary elements
		} catch(RuntimeException re) {
			// it is ok if datamap has no element of specified name
			Log.warning(this, "Unexpected RuntimeException while adding surface segments: " + re.toString(), re);
		}

		return true;
	}// end of the method doCheck

	/**
	 * Implements the startCheck method as required by the interface
	 * NOP for this class
	 * */
	public void startCheck()
	{
		// NOP
	}

	/**
	 * Implements the endCheck method as required by the interface
	 * NOP for this class
	 * */
	public void endCheck()
	{
		// NOP
	}


	/**
	 *
	 * Builds a surface element with one segment, whose B_LOCATION is the last E_LOCATION
	 * in the first DataList and whose E_LOCATION is the first B_LOCATION in the second DataList.
	 *
	 * @param precedingSegmentList segments of the preceding element
	 * @param currentSegmentList segments of the current element
	 * @return DataMap for an Element
	 */
	public static DataMap buildSurfaceElement(DataList precedingSegmentList, DataList currentSegmentList)
	{
		// one surface segment arising out of city pairing of the last airsegement of the precedingElement
		// and first air segment of the current datamap
		DataMap element = new DataMap();
		// "S" is the type that SurfaceSegmentCountCheck counts as a surface element.
		element.put("TYPE", "S");
		
		// create a DataList to hold the segments and attach it to the element
		DataList segmentList = new DataList();
		element.put("LIST_SEGMENT", segmentList);

		// Create a dataMap to hold the surface segment and put that into the segmentList
		DataMap segment = new DataMap();
		segmentList.add(segment);

		// find the city pair
		DataMap prevLocation = precedingSegmentList.getDataMapAt(precedingSegmentList.getElementCount()-1).getDataMap("E_LOCATION");
		// The surface segment runs from the last arrival location of the preceding element to the
		// first departure location of the current one.
		DataMap currentLocation = currentSegmentList.getFirstDataMap().getDataMap("B_LOCATION");
			
		segment.put("B_LOCATION", prevLocation);
		segment.put("E_LOCATION", currentLocation);

		// Create a dataMap to hold the element and put it into the total list
		DataMap itineraryElment = new DataMap();
		// It is wrapped under ELEMENT to match the shape of the other LIST_ITINERARY entries,
		// which are read with getDataMap("ELEMENT").
		itineraryElment.put("ELEMENT", element);
		return itineraryElment;
	}

} // end of the class AddSurfaceSegments
