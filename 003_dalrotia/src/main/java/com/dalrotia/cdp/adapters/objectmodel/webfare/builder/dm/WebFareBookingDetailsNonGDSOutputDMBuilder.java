/*
 * Converts a non-GDS web fare booking details result between its typed object model and the
 * generic DataMap/DataList dictionary, in both directions. Each nested static builder wraps one
 * model object passed to its constructor. toDataMap reads that object and returns a new DataMap,
 * while fromDataMap writes a DataMap's entries into the same object and returns it. Parent
 * builders create a child builder for each nested object or array element, so both directions walk
 * the same tree of types. The top-level map places everything except TX_STATUS inside one product
 * entry and one booking entry, and the reader looks only at the first of each.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREFAREINFO;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPRICEType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPTCFAREBREAKDOWN;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSOutput;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * WebFareBookingDetailsNonGDSOutput messages builder
 *
 */
public class WebFareBookingDetailsNonGDSOutputDMBuilder
{
	/**
	 * Keys of the outer map, the product and booking envelope, and the booking map. toDataMap and
	 * fromDataMap agree only through these strings, so changing one changes the dictionary format
	 * on both sides.
	 */
	public static final String LIST_WEBFARE_PRODUCT_TAG = "LIST_WEBFARE_PRODUCT";
	public static final String LIST_BOOKING_TAG = "LIST_BOOKING";
	public static final String ITEM_ID_TAG = "ITEM_ID";
	public static final String BOOKING_ID_TAG = "BOOKING_ID";
	public static final String TX_STATUS_TAG = "TX_STATUS";
	public static final String LIST_FINAL_PRICE_TAG = "LIST_FINAL_PRICE";
	public static final String LIST_FEES_TAG = "LIST_FEES";
	public static final String LIST_PTC_FARE_BREAKDOWN_TAG = "LIST_PTC_FARE_BREAKDOWN";
	public static final String LIST_FARE_INFO_TAG = "LIST_FARE_INFO";
	public static final String TERMS_AND_CONDITIONS_TAG = "TERMS_AND_CONDITIONS";
	public static final String RECOMMENDATION_ID_TAG = "RECOMMENDATION_ID";
	public static final String RESULTID_TAG = "ResultID";
	public static final String TICKETING_TIME_LIMIT_TAG = "TICKETING_TIME_LIMIT";
	public static final String ITINERARYOPTION_TAG = "ItineraryOption";

	
	/**
	 * Model instance that toDataMap reads and fromDataMap fills. It shares its type's name, so in
	 * calls such as WebFareBookingDetailsNonGDSOutput.getTXSTATUS() the name resolves to this
	 * field. In new expressions and declarations it still names the class.
	 */
	private WebFareBookingDetailsNonGDSOutput WebFareBookingDetailsNonGDSOutput;
	/**
	 * Maps one fee entry. Its prices become repeated LIST_PRICE maps built by
	 * WFAREPRICETypeDMBuilder, and NAME and DESCRIPTION are stored as plain values.
	 */
	public static class LISTFEESDMBuilder
	{
		public static final String LIST_PRICE_TAG = "LIST_PRICE";
		public static final String NAME_TAG = "NAME";
		public static final String DESCRIPTION_TAG = "DESCRIPTION";
	
		
		private WebFareBookingDetailsNonGDSOutput.LISTFEES LIST_FEES;
		public LISTFEESDMBuilder(WebFareBookingDetailsNonGDSOutput.LISTFEES LIST_FEES) 
		{
			this.LIST_FEES= LIST_FEES;
		}
	
		/**
		 * A key is added only when its value is non-null, so a fee with nothing set yields an
		 * empty map. Prices are written with repeated add calls under the same LIST_PRICE tag, and
		 * fromDataMap reads them back through getAsDataList.
		 */
		public DataMap toDataMap()
		{
			DataMap dm = new DataMap();
			if (LIST_FEES.getLISTPRICE()!=null)
			{
				WFAREPRICEType elems[] = LIST_FEES.getLISTPRICE();
				if(elems!=null)
				{
					for(int i=0;i < elems.length; i++)
					{
						WFAREPRICEType elem = elems[i];
						dm.add(LIST_PRICE_TAG, (new WFAREPRICETypeDMBuilder(elem)).toDataMap());
					}
				}
			}
			if (LIST_FEES.getNAME()!=null)
			{
				dm.put(NAME_TAG, LIST_FEES.getNAME());
			}
			if (LIST_FEES.getDESCRIPTION()!=null)
			{
				dm.put(DESCRIPTION_TAG, LIST_FEES.getDESCRIPTION());
			}
			return dm;
		}
		
		/**
		 * Fills the wrapped fee rather than a new one and returns it; a null map returns the fee
		 * unchanged. NAME and DESCRIPTION are overwritten with whatever getString yields, even
		 * when their keys are absent.
		 */
		public WebFareBookingDetailsNonGDSOutput.LISTFEES fromDataMap(DataMap dataMap)
		{
			if (dataMap != null)
			{
				DataList dl = dataMap.getAsDataList(LIST_PRICE_TAG);						
				if(dl!=null && dl.size()>0)
				{
					for(int i=0;i<dl.size();i++)
					{
						// Every list entry adds exactly one price. An entry that is null or a
						// String is passed on as null, so getDataMapAt is called only on entries
						// that are not strings.
						LIST_FEES.addLISTPRICE(
							(new WFAREPRICETypeDMBuilder( new WFAREPRICEType())).fromDataMap( (dl.getAt(i) instanceof String || dl.getAt(i)==null) ? null : dl.getDataMapAt(i) ));
					}	
				}
				LIST_FEES.setNAME( dataMap.getString(NAME_TAG) );
				LIST_FEES.setDESCRIPTION( dataMap.getString(DESCRIPTION_TAG) );
			}
			return LIST_FEES;
			
		}		
	}
	/**
	 * Flattens the terms into a section and paragraph layout. Links and descriptions share one
	 * paragraph list and are told apart only by the IS_LINK flag that each paragraph map carries.
	 */
	public static class TERMSANDCONDITIONSDMBuilder
	{
		public static final String LIST_SECTION_TAG = "LIST_SECTION";
		public static final String LIST_PARAGRAPH_TAG = "LIST_PARAGRAPH";
		public static final String IS_LINK_TAG = "IS_LINK";
		/**
		 * Maps one link paragraph. NAME and CONTENT use the same key strings as the description
		 * builder, so IS_LINK is the only marker of which kind a paragraph is.
		 */
		public static class LISTTERMSLINKSDMBuilder
		{
			public static final String NAME_TAG = "NAME";
			public static final String CONTENT_TAG = "CONTENT";
		
			
			private WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSLINKS LIST_TERMS_LINKS;
			public LISTTERMSLINKSDMBuilder(WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSLINKS LIST_TERMS_LINKS) 
			{
				this.LIST_TERMS_LINKS= LIST_TERMS_LINKS;
			}
			
			/**
			 * IS_LINK is always true here. Only the first URL is written as CONTENT: with URLs {a,
			 * b} the map holds CONTENT=a and b is not written. An empty URL array writes no
			 * CONTENT at all.
			 */
			public DataMap toDataMap()
			{
				DataMap dm = new DataMap();
				dm.put(IS_LINK_TAG, true);
				if (LIST_TERMS_LINKS.getNAME()!=null)
				{
					dm.put(NAME_TAG, LIST_TERMS_LINKS.getNAME());
				}
				String[] listUrl;
				if(LIST_TERMS_LINKS.getURL()!=null)
				{
					listUrl=LIST_TERMS_LINKS.getURL();
					if(listUrl!=null && listUrl.length>0)
						dm.put(CONTENT_TAG, listUrl[0]);	
				}
				return dm;
			}
			
			/**
			 * Reads back at most one URL, and adds it only when getString finds CONTENT. A link
			 * written with two URLs therefore comes back with one. NAME is overwritten even when
			 * it is missing.
			 */
			public WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSLINKS fromDataMap(DataMap dataMap)
			{
				if (dataMap != null)
				{
					LIST_TERMS_LINKS.setNAME( dataMap.getString(NAME_TAG) );
					String link = dataMap.getString(CONTENT_TAG);
					if(link!=null) LIST_TERMS_LINKS.addURL(link);
				}
				return LIST_TERMS_LINKS;
				
			}		
		}
		/**
		 * Counterpart of the link builder for text paragraphs. It writes IS_LINK false and uses
		 * the TEXT array in place of URLs.
		 */
		public static class LISTTERMSDESCRIPTIONDMBuilder
		{
			public static final String NAME_TAG = "NAME";
			public static final String CONTENT_TAG = "CONTENT";
		
			
			private WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSDESCRIPTION LIST_TERMS_DESCRIPTION;
			public LISTTERMSDESCRIPTIONDMBuilder(WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSDESCRIPTION LIST_TERMS_DESCRIPTION) 
			{
				this.LIST_TERMS_DESCRIPTION= LIST_TERMS_DESCRIPTION;
			}
		
			/**
			 * Only the first TEXT element becomes CONTENT and later ones are dropped. An empty
			 * array leaves CONTENT out.
			 */
			public DataMap toDataMap()
			{
				DataMap dm = new DataMap();
				dm.put(IS_LINK_TAG, false);
				if (LIST_TERMS_DESCRIPTION.getNAME()!=null)
				{
					dm.put(NAME_TAG, LIST_TERMS_DESCRIPTION.getNAME());
				}
				String[] listTxt;
				if(LIST_TERMS_DESCRIPTION.getTEXT()!=null)
				{
					listTxt=LIST_TERMS_DESCRIPTION.getTEXT();
					if(listTxt!=null && listTxt.length>0)
						dm.put(CONTENT_TAG, listTxt[0]);	
				}
				return dm;
			}
			
			/**
			 * Adds at most one text, taken from CONTENT, and overwrites NAME. A null map leaves
			 * the description untouched.
			 */
			public WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSDESCRIPTION fromDataMap(DataMap dataMap)
			{
				if (dataMap != null)
				{
					LIST_TERMS_DESCRIPTION.setNAME( dataMap.getString(NAME_TAG) );
					String desc = dataMap.getString(CONTENT_TAG);
					if(desc!=null) LIST_TERMS_DESCRIPTION.addTEXT(desc);
				}
				return LIST_TERMS_DESCRIPTION;
				
			}		
		}
		
		private WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS TERMS_AND_CONDITIONS;
		public TERMSANDCONDITIONSDMBuilder(WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS TERMS_AND_CONDITIONS) 
		{
			this.TERMS_AND_CONDITIONS= TERMS_AND_CONDITIONS;
		}
		
		/**
		 * Always emits exactly one section holding one paragraph list, even with no links or
		 * descriptions, so the result is never an empty map. Paragraphs are ordered with every
		 * link first, then every description. For two links and one description the list is [link,
		 * link, description].
		 */
		public DataMap toDataMap()
		{
			DataMap dm = new DataMap();
			DataList dlSections = new DataList();
			DataList dlParagraphs = new DataList();
			DataMap dmSection = new DataMap();
			// The section list holds a single map whose only key is the paragraph list.
			// fromDataMap accepts several sections, but this writer never makes more than one.
			dm.put(LIST_SECTION_TAG,dlSections);
			dlSections.add(dmSection);
			dmSection.put(LIST_PARAGRAPH_TAG,dlParagraphs);
			if (TERMS_AND_CONDITIONS.getLISTTERMSLINKS()!=null)
			{
				WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSLINKS elems[] = TERMS_AND_CONDITIONS.getLISTTERMSLINKS();
				if(elems!=null)
				{
					for(int i=0;i < elems.length; i++)
					{
						WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSLINKS elem = elems[i];
						dlParagraphs.add((new LISTTERMSLINKSDMBuilder(elem)).toDataMap());
						
					}
				}
			}
			if (TERMS_AND_CONDITIONS.getLISTTERMSDESCRIPTION()!=null)
			{
				WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSDESCRIPTION elems[] = TERMS_AND_CONDITIONS.getLISTTERMSDESCRIPTION();
				if(elems!=null)
				{
					for(int i=0;i < elems.length; i++)
					{
						WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSDESCRIPTION elem = elems[i];
						dlParagraphs.add((new LISTTERMSDESCRIPTIONDMBuilder(elem)).toDataMap());					
					}
				}
			}
			return dm;
		}
		
		/**
		 * Walks every section and every paragraph, not only the single section that toDataMap
		 * writes, so input with several sections merges all their paragraphs into this object.
		 * Null sections and null paragraphs are skipped rather than added as empty entries.
		 */
		public WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS fromDataMap(DataMap dataMap)
		{
			if (dataMap != null)
			{
				DataList dlSections = dataMap.getAsDataList(LIST_SECTION_TAG);
				if(dlSections!=null && dlSections.size()>0)
				{
					for(int i=0;i<dlSections.size();i++)
					{
						DataMap dmSection=dlSections.getDataMapAt(i);
						if(dmSection!=null)
						{
							DataList dlParagraphs=dmSection.getAsDataList(LIST_PARAGRAPH_TAG);
							if(dlParagraphs!=null && dlParagraphs.size()>0)
							{
								for (int j=0;j<dlParagraphs.size();j++)
								{
									DataMap dmParagraph = dlParagraphs.getDataMapAt(j); 
									if(dmParagraph!=null)
									{
										// A paragraph becomes a link only when getBool returns
										// true for IS_LINK. Every other paragraph goes to the
										// descriptions, with its own freshly created target
										// object.
										if( dmParagraph.getBool(IS_LINK_TAG) ) TERMS_AND_CONDITIONS.addLISTTERMSLINKS( 
											(new LISTTERMSLINKSDMBuilder( new WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSLINKS())).fromDataMap(dmParagraph) );
										else TERMS_AND_CONDITIONS.addLISTTERMSDESCRIPTION( 
											(new LISTTERMSDESCRIPTIONDMBuilder( new WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSDESCRIPTION())).fromDataMap(dmParagraph) );
																				
									}
								}
							}
						}
					}
				}
				
			}
			return TERMS_AND_CONDITIONS;
		}		
	}
	/**
	 * Maps an itinerary option as one repeated SliceInfo entry per slice. Each slice carries its
	 * own endpoints, times and segments.
	 */
	public static class ItineraryOptionDMBuilder
	{
		public static final String SLICEINFO_TAG = "SliceInfo";

		/**
		 * Maps one slice. Its Origin, Destination, DepartureInfo and ArrivalInfo builders are
		 * distinct from the identically named ones inside SegmentDMBuilder because they wrap
		 * different model types, although the keys are the same.
		 */
		public static class SliceInfoDMBuilder
		{
			public static final String ORIGIN_TAG = "Origin";
			public static final String DESTINATION_TAG = "Destination";
			public static final String DEPARTUREINFO_TAG = "DepartureInfo";
			public static final String ARRIVALINFO_TAG = "ArrivalInfo";
			public static final String FLIGHTDURATION_TAG = "FlightDuration";
			public static final String FUELSTOPS_TAG = "FuelStops";
			public static final String SEGMENT_TAG = "Segment";

			/**
			 * Maps a slice endpoint as iataCode and description strings.
			 */
			public static class OriginDMBuilder
			{
				public static final String IATACODE_TAG = "iataCode";
				public static final String DESCRIPTION_TAG = "description";
			
				
				private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Origin Origin;
				public OriginDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Origin Origin) 
				{
					this.Origin= Origin;
				}
			
				/**
				 * Values that are absent are left out of the map rather than stored as null.
				 */
				public DataMap toDataMap()
				{
					DataMap dm = new DataMap();
					if (Origin.getIataCode()!=null)
					{
						dm.put(IATACODE_TAG, Origin.getIataCode());
					}
					if (Origin.getDescription()!=null)
					{
						dm.put(DESCRIPTION_TAG, Origin.getDescription());
					}
					return dm;
				}
				
				/**
				 * Overwrites both values with the results of getString and returns the wrapped
				 * instance. A null map leaves it unchanged.
				 */
				public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Origin fromDataMap(DataMap dataMap)
				{
					if (dataMap != null)
					{
						Origin.setIataCode( dataMap.getString(IATACODE_TAG) );
						Origin.setDescription( dataMap.getString(DESCRIPTION_TAG) );
					}
					return Origin;
					
				}		
			}

			/**
			 * Same layout as the origin builder, bound to the slice destination type.
			 */
			public static class DestinationDMBuilder
			{
				public static final String IATACODE_TAG = "iataCode";
				public static final String DESCRIPTION_TAG = "description";
			
				
				private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Destination Destination;
				public DestinationDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Destination Destination) 
				{
					this.Destination= Destination;
				}
			
				public DataMap toDataMap()
				{
					DataMap dm = new DataMap();
					if (Destination.getIataCode()!=null)
					{
						dm.put(IATACODE_TAG, Destination.getIataCode());
					}
					if (Destination.getDescription()!=null)
					{
						dm.put(DESCRIPTION_TAG, Destination.getDescription());
					}
					return dm;
				}
				
				public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Destination fromDataMap(DataMap dataMap)
				{
					if (dataMap != null)
					{
						Destination.setIataCode( dataMap.getString(IATACODE_TAG) );
						Destination.setDescription( dataMap.getString(DESCRIPTION_TAG) );
					}
					return Destination;
					
				}		
			}

			/**
			 * Maps a slice departure as two nested maps, one under Date and one under Time.
			 */
			public static class DepartureInfoDMBuilder
			{
				public static final String DATE_TAG = "Date";
				public static final String TIME_TAG = "Time";

				/**
				 * Keeps day, month and year as separate strings. They are copied as given, with no
				 * parsing or range check.
				 */
				public static class DateDMBuilder
				{
					public static final String DAY_TAG = "day";
					public static final String MONTH_TAG = "month";
					public static final String YEAR_TAG = "year";
				
					
					private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo.Date Date;
					public DateDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo.Date Date) 
					{
						this.Date= Date;
					}
				
					public DataMap toDataMap()
					{
						DataMap dm = new DataMap();
						if (Date.getDay()!=null)
						{
							dm.put(DAY_TAG, Date.getDay());
						}
						if (Date.getMonth()!=null)
						{
							dm.put(MONTH_TAG, Date.getMonth());
						}
						if (Date.getYear()!=null)
						{
							dm.put(YEAR_TAG, Date.getYear());
						}
						return dm;
					}
					
					public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo.Date fromDataMap(DataMap dataMap)
					{
						if (dataMap != null)
						{
							Date.setDay( dataMap.getString(DAY_TAG) );
							Date.setMonth( dataMap.getString(MONTH_TAG) );
							Date.setYear( dataMap.getString(YEAR_TAG) );
						}
						return Date;
						
					}		
				}

				/**
				 * Hour and minute are copied as strings, with no validation in either direction.
				 */
				public static class TimeDMBuilder
				{
					public static final String HOUR_TAG = "hour";
					public static final String MINUTE_TAG = "minute";
				
					
					private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo.Time Time;
					public TimeDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo.Time Time) 
					{
						this.Time= Time;
					}
				
					public DataMap toDataMap()
					{
						DataMap dm = new DataMap();
						if (Time.getHour()!=null)
						{
							dm.put(HOUR_TAG, Time.getHour());
						}
						if (Time.getMinute()!=null)
						{
							dm.put(MINUTE_TAG, Time.getMinute());
						}
						return dm;
					}
					
					public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo.Time fromDataMap(DataMap dataMap)
					{
						if (dataMap != null)
						{
							Time.setHour( dataMap.getString(HOUR_TAG) );
							Time.setMinute( dataMap.getString(MINUTE_TAG) );
						}
						return Time;
						
					}		
				}

				
				private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo DepartureInfo;
				public DepartureInfoDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo DepartureInfo) 
				{
					this.DepartureInfo= DepartureInfo;
				}
			
				/**
				 * Date and Time appear only when the model has them, each built by its own builder
				 * as a nested map.
				 */
				public DataMap toDataMap()
				{
					DataMap dm = new DataMap();
					if (DepartureInfo.getDate()!=null)
					{
						dm.put(DATE_TAG, (new DateDMBuilder(DepartureInfo.getDate())).toDataMap());
					}
					if (DepartureInfo.getTime()!=null)
					{
						dm.put(TIME_TAG, (new TimeDMBuilder(DepartureInfo.getTime())).toDataMap());
					}
					return dm;
				}
				
				/**
				 * Date and Time are each set to a freshly created object even when the key is
				 * missing or holds a string. In that case the child builder receives null and
				 * returns the new object empty. After this call, getDate and getTime hold objects
				 * even when the map had neither key.
				 */
				public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo fromDataMap(DataMap dataMap)
				{
					if (dataMap != null)
					{
						DepartureInfo.setDate( (new DateDMBuilder(
							 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo.Date())
							).fromDataMap( (dataMap.get(DATE_TAG) instanceof String || dataMap.get(DATE_TAG)==null) ? null : dataMap.getDataMap(DATE_TAG) ));
						DepartureInfo.setTime( (new TimeDMBuilder(
							 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo.Time())
							).fromDataMap( (dataMap.get(TIME_TAG) instanceof String || dataMap.get(TIME_TAG)==null) ? null : dataMap.getDataMap(TIME_TAG) ));
					}
					return DepartureInfo;
					
				}		
			}

			/**
			 * Same structure as the departure builder, bound to the arrival model types of a
			 * slice.
			 */
			public static class ArrivalInfoDMBuilder
			{
				public static final String DATE_TAG = "Date";
				public static final String TIME_TAG = "Time";

				public static class DateDMBuilder
				{
					public static final String DAY_TAG = "day";
					public static final String MONTH_TAG = "month";
					public static final String YEAR_TAG = "year";
				
					
					private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo.Date Date;
					public DateDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo.Date Date) 
					{
						this.Date= Date;
					}
				
					public DataMap toDataMap()
					{
						DataMap dm = new DataMap();
						if (Date.getDay()!=null)
						{
							dm.put(DAY_TAG, Date.getDay());
						}
						if (Date.getMonth()!=null)
						{
							dm.put(MONTH_TAG, Date.getMonth());
						}
						if (Date.getYear()!=null)
						{
							dm.put(YEAR_TAG, Date.getYear());
						}
						return dm;
					}
					
					public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo.Date fromDataMap(DataMap dataMap)
					{
						if (dataMap != null)
						{
							Date.setDay( dataMap.getString(DAY_TAG) );
							Date.setMonth( dataMap.getString(MONTH_TAG) );
							Date.setYear( dataMap.getString(YEAR_TAG) );
						}
						return Date;
						
					}		
				}

				public static class TimeDMBuilder
				{
					public static final String HOUR_TAG = "hour";
					public static final String MINUTE_TAG = "minute";
				
					
					private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo.Time Time;
					public TimeDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo.Time Time) 
					{
						this.Time= Time;
					}
				
					public DataMap toDataMap()
					{
						DataMap dm = new DataMap();
						if (Time.getHour()!=null)
						{
							dm.put(HOUR_TAG, Time.getHour());
						}
						if (Time.getMinute()!=null)
						{
							dm.put(MINUTE_TAG, Time.getMinute());
						}
						return dm;
					}
					
					public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo.Time fromDataMap(DataMap dataMap)
					{
						if (dataMap != null)
						{
							Time.setHour( dataMap.getString(HOUR_TAG) );
							Time.setMinute( dataMap.getString(MINUTE_TAG) );
						}
						return Time;
						
					}		
				}

				
				private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo ArrivalInfo;
				public ArrivalInfoDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo ArrivalInfo) 
				{
					this.ArrivalInfo= ArrivalInfo;
				}
			
				public DataMap toDataMap()
				{
					DataMap dm = new DataMap();
					if (ArrivalInfo.getDate()!=null)
					{
						dm.put(DATE_TAG, (new DateDMBuilder(ArrivalInfo.getDate())).toDataMap());
					}
					if (ArrivalInfo.getTime()!=null)
					{
						dm.put(TIME_TAG, (new TimeDMBuilder(ArrivalInfo.getTime())).toDataMap());
					}
					return dm;
				}
				
				/**
				 * As on the departure side, Date and Time are always replaced by new objects,
				 * which stay empty when their keys are absent or hold strings.
				 */
				public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo fromDataMap(DataMap dataMap)
				{
					if (dataMap != null)
					{
						ArrivalInfo.setDate( (new DateDMBuilder(
							 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo.Date())
							).fromDataMap( (dataMap.get(DATE_TAG) instanceof String || dataMap.get(DATE_TAG)==null) ? null : dataMap.getDataMap(DATE_TAG) ));
						ArrivalInfo.setTime( (new TimeDMBuilder(
							 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo.Time())
							).fromDataMap( (dataMap.get(TIME_TAG) instanceof String || dataMap.get(TIME_TAG)==null) ? null : dataMap.getDataMap(TIME_TAG) ));
					}
					return ArrivalInfo;
					
				}		
			}

			/**
			 * Maps one flight segment. Endpoints, times and carrier are written as nested maps;
			 * flight number and cabin class are written as plain values.
			 */
			public static class SegmentDMBuilder
			{
				public static final String ORIGIN_TAG = "Origin";
				public static final String DESTINATION_TAG = "Destination";
				public static final String DEPARTUREINFO_TAG = "DepartureInfo";
				public static final String ARRIVALINFO_TAG = "ArrivalInfo";
				public static final String CARRIER_TAG = "Carrier";
				public static final String FLIGHTNUMBER_TAG = "FlightNumber";
				public static final String CABINCLASS_TAG = "CabinClass";

				/**
				 * Segment-level endpoint, written with the same keys as the slice-level one but
				 * bound to the segment's Origin type.
				 */
				public static class OriginDMBuilder
				{
					public static final String IATACODE_TAG = "iataCode";
					public static final String DESCRIPTION_TAG = "description";
				
					
					private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Origin Origin;
					public OriginDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Origin Origin) 
					{
						this.Origin= Origin;
					}
				
					public DataMap toDataMap()
					{
						DataMap dm = new DataMap();
						if (Origin.getIataCode()!=null)
						{
							dm.put(IATACODE_TAG, Origin.getIataCode());
						}
						if (Origin.getDescription()!=null)
						{
							dm.put(DESCRIPTION_TAG, Origin.getDescription());
						}
						return dm;
					}
					
					public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Origin fromDataMap(DataMap dataMap)
					{
						if (dataMap != null)
						{
							Origin.setIataCode( dataMap.getString(IATACODE_TAG) );
							Origin.setDescription( dataMap.getString(DESCRIPTION_TAG) );
						}
						return Origin;
						
					}		
				}

				public static class DestinationDMBuilder
				{
					public static final String IATACODE_TAG = "iataCode";
					public static final String DESCRIPTION_TAG = "description";
				
					
					private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Destination Destination;
					public DestinationDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Destination Destination) 
					{
						this.Destination= Destination;
					}
				
					public DataMap toDataMap()
					{
						DataMap dm = new DataMap();
						if (Destination.getIataCode()!=null)
						{
							dm.put(IATACODE_TAG, Destination.getIataCode());
						}
						if (Destination.getDescription()!=null)
						{
							dm.put(DESCRIPTION_TAG, Destination.getDescription());
						}
						return dm;
					}
					
					public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Destination fromDataMap(DataMap dataMap)
					{
						if (dataMap != null)
						{
							Destination.setIataCode( dataMap.getString(IATACODE_TAG) );
							Destination.setDescription( dataMap.getString(DESCRIPTION_TAG) );
						}
						return Destination;
						
					}		
				}

				/**
				 * Segment departure, laid out like the slice departure with Date and Time
				 * sub-maps, but over the segment's own nested types.
				 */
				public static class DepartureInfoDMBuilder
				{
					public static final String DATE_TAG = "Date";
					public static final String TIME_TAG = "Time";

					public static class DateDMBuilder
					{
						public static final String DAY_TAG = "day";
						public static final String MONTH_TAG = "month";
						public static final String YEAR_TAG = "year";
					
						
						private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo.Date Date;
						public DateDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo.Date Date) 
						{
							this.Date= Date;
						}
					
						public DataMap toDataMap()
						{
							DataMap dm = new DataMap();
							if (Date.getDay()!=null)
							{
								dm.put(DAY_TAG, Date.getDay());
							}
							if (Date.getMonth()!=null)
							{
								dm.put(MONTH_TAG, Date.getMonth());
							}
							if (Date.getYear()!=null)
							{
								dm.put(YEAR_TAG, Date.getYear());
							}
							return dm;
						}
						
						public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo.Date fromDataMap(DataMap dataMap)
						{
							if (dataMap != null)
							{
								Date.setDay( dataMap.getString(DAY_TAG) );
								Date.setMonth( dataMap.getString(MONTH_TAG) );
								Date.setYear( dataMap.getString(YEAR_TAG) );
							}
							return Date;
							
						}		
					}

					public static class TimeDMBuilder
					{
						public static final String HOUR_TAG = "hour";
						public static final String MINUTE_TAG = "minute";
					
						
						private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo.Time Time;
						public TimeDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo.Time Time) 
						{
							this.Time= Time;
						}
					
						public DataMap toDataMap()
						{
							DataMap dm = new DataMap();
							if (Time.getHour()!=null)
							{
								dm.put(HOUR_TAG, Time.getHour());
							}
							if (Time.getMinute()!=null)
							{
								dm.put(MINUTE_TAG, Time.getMinute());
							}
							return dm;
						}
						
						public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo.Time fromDataMap(DataMap dataMap)
						{
							if (dataMap != null)
							{
								Time.setHour( dataMap.getString(HOUR_TAG) );
								Time.setMinute( dataMap.getString(MINUTE_TAG) );
							}
							return Time;
							
						}		
					}

					
					private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo DepartureInfo;
					public DepartureInfoDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo DepartureInfo) 
					{
						this.DepartureInfo= DepartureInfo;
					}
				
					public DataMap toDataMap()
					{
						DataMap dm = new DataMap();
						if (DepartureInfo.getDate()!=null)
						{
							dm.put(DATE_TAG, (new DateDMBuilder(DepartureInfo.getDate())).toDataMap());
						}
						if (DepartureInfo.getTime()!=null)
						{
							dm.put(TIME_TAG, (new TimeDMBuilder(DepartureInfo.getTime())).toDataMap());
						}
						return dm;
					}
					
					/**
					 * Date and Time are set to new objects whether or not the map holds them, so a
					 * segment departure read from an empty map has two empty children.
					 */
					public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo fromDataMap(DataMap dataMap)
					{
						if (dataMap != null)
						{
							DepartureInfo.setDate( (new DateDMBuilder(
								 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo.Date())
								).fromDataMap( (dataMap.get(DATE_TAG) instanceof String || dataMap.get(DATE_TAG)==null) ? null : dataMap.getDataMap(DATE_TAG) ));
							DepartureInfo.setTime( (new TimeDMBuilder(
								 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo.Time())
								).fromDataMap( (dataMap.get(TIME_TAG) instanceof String || dataMap.get(TIME_TAG)==null) ? null : dataMap.getDataMap(TIME_TAG) ));
						}
						return DepartureInfo;
						
					}		
				}

				/**
				 * Segment arrival, mirroring the segment departure builder.
				 */
				public static class ArrivalInfoDMBuilder
				{
					public static final String DATE_TAG = "Date";
					public static final String TIME_TAG = "Time";

					public static class DateDMBuilder
					{
						public static final String DAY_TAG = "day";
						public static final String MONTH_TAG = "month";
						public static final String YEAR_TAG = "year";
					
						
						private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo.Date Date;
						public DateDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo.Date Date) 
						{
							this.Date= Date;
						}
					
						public DataMap toDataMap()
						{
							DataMap dm = new DataMap();
							if (Date.getDay()!=null)
							{
								dm.put(DAY_TAG, Date.getDay());
							}
							if (Date.getMonth()!=null)
							{
								dm.put(MONTH_TAG, Date.getMonth());
							}
							if (Date.getYear()!=null)
							{
								dm.put(YEAR_TAG, Date.getYear());
							}
							return dm;
						}
						
						public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo.Date fromDataMap(DataMap dataMap)
						{
							if (dataMap != null)
							{
								Date.setDay( dataMap.getString(DAY_TAG) );
								Date.setMonth( dataMap.getString(MONTH_TAG) );
								Date.setYear( dataMap.getString(YEAR_TAG) );
							}
							return Date;
							
						}		
					}

					public static class TimeDMBuilder
					{
						public static final String HOUR_TAG = "hour";
						public static final String MINUTE_TAG = "minute";
					
						
						private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo.Time Time;
						public TimeDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo.Time Time) 
						{
							this.Time= Time;
						}
					
						public DataMap toDataMap()
						{
							DataMap dm = new DataMap();
							if (Time.getHour()!=null)
							{
								dm.put(HOUR_TAG, Time.getHour());
							}
							if (Time.getMinute()!=null)
							{
								dm.put(MINUTE_TAG, Time.getMinute());
							}
							return dm;
						}
						
						public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo.Time fromDataMap(DataMap dataMap)
						{
							if (dataMap != null)
							{
								Time.setHour( dataMap.getString(HOUR_TAG) );
								Time.setMinute( dataMap.getString(MINUTE_TAG) );
							}
							return Time;
							
						}		
					}

					
					private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo ArrivalInfo;
					public ArrivalInfoDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo ArrivalInfo) 
					{
						this.ArrivalInfo= ArrivalInfo;
					}
				
					public DataMap toDataMap()
					{
						DataMap dm = new DataMap();
						if (ArrivalInfo.getDate()!=null)
						{
							dm.put(DATE_TAG, (new DateDMBuilder(ArrivalInfo.getDate())).toDataMap());
						}
						if (ArrivalInfo.getTime()!=null)
						{
							dm.put(TIME_TAG, (new TimeDMBuilder(ArrivalInfo.getTime())).toDataMap());
						}
						return dm;
					}
					
					/**
					 * Both children are replaced by new instances. A string or missing value under
					 * Date or Time leaves that child empty.
					 */
					public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo fromDataMap(DataMap dataMap)
					{
						if (dataMap != null)
						{
							ArrivalInfo.setDate( (new DateDMBuilder(
								 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo.Date())
								).fromDataMap( (dataMap.get(DATE_TAG) instanceof String || dataMap.get(DATE_TAG)==null) ? null : dataMap.getDataMap(DATE_TAG) ));
							ArrivalInfo.setTime( (new TimeDMBuilder(
								 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo.Time())
								).fromDataMap( (dataMap.get(TIME_TAG) instanceof String || dataMap.get(TIME_TAG)==null) ? null : dataMap.getDataMap(TIME_TAG) ));
						}
						return ArrivalInfo;
						
					}		
				}

				/**
				 * Maps the operating carrier as its IATA code and name strings.
				 */
				public static class CarrierDMBuilder
				{
					public static final String IATACARRIERCODE_TAG = "iataCarrierCode";
					public static final String CARRIERNAME_TAG = "carrierName";
				
					
					private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Carrier Carrier;
					public CarrierDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Carrier Carrier) 
					{
						this.Carrier= Carrier;
					}
				
					public DataMap toDataMap()
					{
						DataMap dm = new DataMap();
						if (Carrier.getIataCarrierCode()!=null)
						{
							dm.put(IATACARRIERCODE_TAG, Carrier.getIataCarrierCode());
						}
						if (Carrier.getCarrierName()!=null)
						{
							dm.put(CARRIERNAME_TAG, Carrier.getCarrierName());
						}
						return dm;
					}
					
					public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Carrier fromDataMap(DataMap dataMap)
					{
						if (dataMap != null)
						{
							Carrier.setIataCarrierCode( dataMap.getString(IATACARRIERCODE_TAG) );
							Carrier.setCarrierName( dataMap.getString(CARRIERNAME_TAG) );
						}
						return Carrier;
						
					}		
				}

				
				private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment Segment;
				public SegmentDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment Segment) 
				{
					this.Segment= Segment;
				}
			
				/**
				 * Each nested object is written only when non-null, each by its own builder. A
				 * segment with only a flight number yields a one-key map.
				 */
				public DataMap toDataMap()
				{
					DataMap dm = new DataMap();
					if (Segment.getOrigin()!=null)
					{
						dm.put(ORIGIN_TAG, (new OriginDMBuilder(Segment.getOrigin())).toDataMap());
					}
					if (Segment.getDestination()!=null)
					{
						dm.put(DESTINATION_TAG, (new DestinationDMBuilder(Segment.getDestination())).toDataMap());
					}
					if (Segment.getDepartureInfo()!=null)
					{
						dm.put(DEPARTUREINFO_TAG, (new DepartureInfoDMBuilder(Segment.getDepartureInfo())).toDataMap());
					}
					if (Segment.getArrivalInfo()!=null)
					{
						dm.put(ARRIVALINFO_TAG, (new ArrivalInfoDMBuilder(Segment.getArrivalInfo())).toDataMap());
					}
					if (Segment.getCarrier()!=null)
					{
						dm.put(CARRIER_TAG, (new CarrierDMBuilder(Segment.getCarrier())).toDataMap());
					}
					if (Segment.getFlightNumber()!=null)
					{
						dm.put(FLIGHTNUMBER_TAG, Segment.getFlightNumber());
					}
					if (Segment.getCabinClass()!=null)
					{
						dm.put(CABINCLASS_TAG, Segment.getCabinClass());
					}
					return dm;
				}
				
				/**
				 * All five nested objects are replaced with new instances filled from the map. A
				 * segment read from a map holding only FlightNumber still gets empty Origin,
				 * Destination, DepartureInfo, ArrivalInfo and Carrier objects.
				 */
				public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment fromDataMap(DataMap dataMap)
				{
					if (dataMap != null)
					{
						Segment.setOrigin( (new OriginDMBuilder(
							 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Origin())
							).fromDataMap( (dataMap.get(ORIGIN_TAG) instanceof String || dataMap.get(ORIGIN_TAG)==null) ? null : dataMap.getDataMap(ORIGIN_TAG) ));
						Segment.setDestination( (new DestinationDMBuilder(
							 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Destination())
							).fromDataMap( (dataMap.get(DESTINATION_TAG) instanceof String || dataMap.get(DESTINATION_TAG)==null) ? null : dataMap.getDataMap(DESTINATION_TAG) ));
						Segment.setDepartureInfo( (new DepartureInfoDMBuilder(
							 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.DepartureInfo())
							).fromDataMap( (dataMap.get(DEPARTUREINFO_TAG) instanceof String || dataMap.get(DEPARTUREINFO_TAG)==null) ? null : dataMap.getDataMap(DEPARTUREINFO_TAG) ));
						Segment.setArrivalInfo( (new ArrivalInfoDMBuilder(
							 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.ArrivalInfo())
							).fromDataMap( (dataMap.get(ARRIVALINFO_TAG) instanceof String || dataMap.get(ARRIVALINFO_TAG)==null) ? null : dataMap.getDataMap(ARRIVALINFO_TAG) ));
						Segment.setCarrier( (new CarrierDMBuilder(
							 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment.Carrier())
							).fromDataMap( (dataMap.get(CARRIER_TAG) instanceof String || dataMap.get(CARRIER_TAG)==null) ? null : dataMap.getDataMap(CARRIER_TAG) ));
						Segment.setFlightNumber( dataMap.getString(FLIGHTNUMBER_TAG) );
						Segment.setCabinClass( dataMap.getString(CABINCLASS_TAG) );
					}
					return Segment;
					
				}		
			}

				
			private WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo SliceInfo;
			public SliceInfoDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo SliceInfo) 
			{
				this.SliceInfo= SliceInfo;
			}
		
			/**
			 * FlightDuration and FuelStops are copied as given. Segments go out as repeated
			 * Segment entries in array order.
			 */
			public DataMap toDataMap()
			{
				DataMap dm = new DataMap();
				if (SliceInfo.getOrigin()!=null)
				{
					dm.put(ORIGIN_TAG, (new OriginDMBuilder(SliceInfo.getOrigin())).toDataMap());
				}
				if (SliceInfo.getDestination()!=null)
				{
					dm.put(DESTINATION_TAG, (new DestinationDMBuilder(SliceInfo.getDestination())).toDataMap());
				}
				if (SliceInfo.getDepartureInfo()!=null)
				{
					dm.put(DEPARTUREINFO_TAG, (new DepartureInfoDMBuilder(SliceInfo.getDepartureInfo())).toDataMap());
				}
				if (SliceInfo.getArrivalInfo()!=null)
				{
					dm.put(ARRIVALINFO_TAG, (new ArrivalInfoDMBuilder(SliceInfo.getArrivalInfo())).toDataMap());
				}
				if (SliceInfo.getFlightDuration()!=null)
				{
					dm.put(FLIGHTDURATION_TAG, SliceInfo.getFlightDuration());
				}
				if (SliceInfo.getFuelStops()!=null)
				{
					dm.put(FUELSTOPS_TAG, SliceInfo.getFuelStops());
				}
				if (SliceInfo.getSegment()!=null)
				{
					WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment elems[] = SliceInfo.getSegment();
					if(elems!=null)
					{
						for(int i=0;i < elems.length; i++)
						{
							WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment elem = elems[i];
							dm.add(SEGMENT_TAG, (new SegmentDMBuilder(elem)).toDataMap());
						}
					}
				}
				return dm;
			}
			
			/**
			 * Segments are added one per list entry, in list order. A null or string entry still
			 * adds a segment, built from a null map, so three entries with a string in the middle
			 * give three segments, the second one blank.
			 */
			public WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo fromDataMap(DataMap dataMap)
			{
				if (dataMap != null)
				{
					SliceInfo.setOrigin( (new OriginDMBuilder(
						 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Origin())
						).fromDataMap( (dataMap.get(ORIGIN_TAG) instanceof String || dataMap.get(ORIGIN_TAG)==null) ? null : dataMap.getDataMap(ORIGIN_TAG) ));
					SliceInfo.setDestination( (new DestinationDMBuilder(
						 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Destination())
						).fromDataMap( (dataMap.get(DESTINATION_TAG) instanceof String || dataMap.get(DESTINATION_TAG)==null) ? null : dataMap.getDataMap(DESTINATION_TAG) ));
					SliceInfo.setDepartureInfo( (new DepartureInfoDMBuilder(
						 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.DepartureInfo())
						).fromDataMap( (dataMap.get(DEPARTUREINFO_TAG) instanceof String || dataMap.get(DEPARTUREINFO_TAG)==null) ? null : dataMap.getDataMap(DEPARTUREINFO_TAG) ));
					SliceInfo.setArrivalInfo( (new ArrivalInfoDMBuilder(
						 new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.ArrivalInfo())
						).fromDataMap( (dataMap.get(ARRIVALINFO_TAG) instanceof String || dataMap.get(ARRIVALINFO_TAG)==null) ? null : dataMap.getDataMap(ARRIVALINFO_TAG) ));
					// Duration and fuel stops come back through getString, so any non-string value
					// depends on how DataMap converts it.
					SliceInfo.setFlightDuration( dataMap.getString(FLIGHTDURATION_TAG) );
					SliceInfo.setFuelStops( dataMap.getString(FUELSTOPS_TAG) );
					DataList dl = dataMap.getAsDataList(SEGMENT_TAG);						
					if(dl!=null && dl.size()>0)
					{
						for(int i=0;i<dl.size();i++)
						{
							SliceInfo.addSegment(
								(new SegmentDMBuilder( new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment())).fromDataMap( (dl.getAt(i) instanceof String || dl.getAt(i)==null) ? null : dl.getDataMapAt(i) ));
						}	
					}
				}
				return SliceInfo;
				
			}		
		}

				
		private WebFareBookingDetailsNonGDSOutput.ItineraryOption ItineraryOption;
		public ItineraryOptionDMBuilder(WebFareBookingDetailsNonGDSOutput.ItineraryOption ItineraryOption) 
		{
			this.ItineraryOption= ItineraryOption;
		}
	
		/**
		 * An option with no slices returns an empty map.
		 */
		public DataMap toDataMap()
		{
			DataMap dm = new DataMap();
			if (ItineraryOption.getSliceInfo()!=null)
			{
				WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo elems[] = ItineraryOption.getSliceInfo();
				if(elems!=null)
				{
					for(int i=0;i < elems.length; i++)
					{
						WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo elem = elems[i];
						dm.add(SLICEINFO_TAG, (new SliceInfoDMBuilder(elem)).toDataMap());
					}
				}
			}
			return dm;
		}
		
		/**
		 * Calls addSliceInfo once per SliceInfo entry on the wrapped option. With a null map or no
		 * list, the option is returned as it was.
		 */
		public WebFareBookingDetailsNonGDSOutput.ItineraryOption fromDataMap(DataMap dataMap)
		{
			if (dataMap != null)
			{
				DataList dl = dataMap.getAsDataList(SLICEINFO_TAG);						
				if(dl!=null && dl.size()>0)
				{
					for(int i=0;i<dl.size();i++)
					{
						ItineraryOption.addSliceInfo(
							(new SliceInfoDMBuilder( new WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo())).fromDataMap( (dl.getAt(i) instanceof String || dl.getAt(i)==null) ? null : dl.getDataMapAt(i) ));
					}	
				}
			}
			return ItineraryOption;
			
		}		
	}

	
	
	/**
	 * The same instance is the source for toDataMap and the target that fromDataMap fills and
	 * returns.
	 */
	public WebFareBookingDetailsNonGDSOutputDMBuilder(WebFareBookingDetailsNonGDSOutput WebFareBookingDetailsNonGDSOutput) 
	{
		this.WebFareBookingDetailsNonGDSOutput= WebFareBookingDetailsNonGDSOutput;
	}

	/**
	 * Builds the envelope first: one product with ITEM_ID 0, holding one booking with BOOKING_ID
	 * 0. TX_STATUS stays on the outer map and every other field goes into the booking map, which
	 * is the layout fromDataMap expects.
	 */
	public DataMap toDataMap()
	{
		DataMap dm = new DataMap();
		DataList dlProducts = new DataList();
		DataList dlBookings = new DataList();
		DataMap dmProduct = new DataMap();
		DataMap dmBooking = new DataMap();
		dm.put(LIST_WEBFARE_PRODUCT_TAG,dlProducts);
		dlProducts.add(dmProduct);
		// Both IDs are fixed at 0, and fromDataMap never reads them.
		dmProduct.put(ITEM_ID_TAG, 0);
		dmProduct.put(LIST_BOOKING_TAG,dlBookings);
		dlBookings.add(dmBooking);
		dmBooking.put(BOOKING_ID_TAG, 0);
		if (WebFareBookingDetailsNonGDSOutput.getTXSTATUS()!=null)
		{
			dm.put(TX_STATUS_TAG, WebFareBookingDetailsNonGDSOutput.getTXSTATUS());
		}
		// Final prices, fees, fare breakdowns and fare infos are each written as repeated entries
		// under their own tag, one per array element in order, by the matching element builder.
		if (WebFareBookingDetailsNonGDSOutput.getLISTFINALPRICE()!=null)
		{
			WFAREPRICEType elems[] = WebFareBookingDetailsNonGDSOutput.getLISTFINALPRICE();
			if(elems!=null)
			{
				for(int i=0;i < elems.length; i++)
				{
					WFAREPRICEType elem = elems[i];
					dmBooking.add(LIST_FINAL_PRICE_TAG, (new WFAREPRICETypeDMBuilder(elem)).toDataMap());
				}
			}
		}
		if (WebFareBookingDetailsNonGDSOutput.getLISTFEES()!=null)
		{
			WebFareBookingDetailsNonGDSOutput.LISTFEES elems[] = WebFareBookingDetailsNonGDSOutput.getLISTFEES();
			if(elems!=null)
			{
				for(int i=0;i < elems.length; i++)
				{
					WebFareBookingDetailsNonGDSOutput.LISTFEES elem = elems[i];
					dmBooking.add(LIST_FEES_TAG, (new LISTFEESDMBuilder(elem)).toDataMap());
				}
			}
		}
		if (WebFareBookingDetailsNonGDSOutput.getLISTPTCFAREBREAKDOWN()!=null)
		{
			WFAREPTCFAREBREAKDOWN elems[] = WebFareBookingDetailsNonGDSOutput.getLISTPTCFAREBREAKDOWN();
			if(elems!=null)
			{
				for(int i=0;i < elems.length; i++)
				{
					WFAREPTCFAREBREAKDOWN elem = elems[i];
					dmBooking.add(LIST_PTC_FARE_BREAKDOWN_TAG, (new WFAREPTCFAREBREAKDOWNDMBuilder(elem)).toDataMap());
				}
			}
		}
		if (WebFareBookingDetailsNonGDSOutput.getLISTFAREINFO()!=null)
		{
			WFAREFAREINFO elems[] = WebFareBookingDetailsNonGDSOutput.getLISTFAREINFO();
			if(elems!=null)
			{
				for(int i=0;i < elems.length; i++)
				{
					WFAREFAREINFO elem = elems[i];
					dmBooking.add(LIST_FARE_INFO_TAG, (new WFAREFAREINFODMBuilder(elem)).toDataMap());
				}
			}
		}
		// Terms pass through TERMSANDCONDITIONSDMBuilder, which always emits a one-section
		// structure, so a terms object with no paragraphs still produces a nested map here.
		if (WebFareBookingDetailsNonGDSOutput.getTERMSANDCONDITIONS()!=null)
		{
			dmBooking.put(TERMS_AND_CONDITIONS_TAG, (new TERMSANDCONDITIONSDMBuilder(WebFareBookingDetailsNonGDSOutput.getTERMSANDCONDITIONS())).toDataMap());
		}
		if (WebFareBookingDetailsNonGDSOutput.getRECOMMENDATIONID()!=null)
		{
			dmBooking.put(RECOMMENDATION_ID_TAG, WebFareBookingDetailsNonGDSOutput.getRECOMMENDATIONID());
		}
		if (WebFareBookingDetailsNonGDSOutput.getResultID()!=null)
		{
			dmBooking.put(RESULTID_TAG, WebFareBookingDetailsNonGDSOutput.getResultID());
		}
		if (WebFareBookingDetailsNonGDSOutput.getTICKETINGTIMELIMIT()!=null)
		{
			dmBooking.put(TICKETING_TIME_LIMIT_TAG, WebFareBookingDetailsNonGDSOutput.getTICKETINGTIMELIMIT());
		}
		if (WebFareBookingDetailsNonGDSOutput.getItineraryOption()!=null)
		{
			dmBooking.put(ITINERARYOPTION_TAG, (new ItineraryOptionDMBuilder(WebFareBookingDetailsNonGDSOutput.getItineraryOption())).toDataMap());
		}
		return dm;
	
	}
	/**
	 * Unwraps only the first product and that product's first booking; any further products or
	 * bookings are ignored. If the envelope is missing or empty, no booking field is touched, but
	 * TX_STATUS is still read from the outer map.
	 */
	public WebFareBookingDetailsNonGDSOutput fromDataMap(DataMap dataMap)
	{
		if (dataMap != null)
		{
			DataList dlProducts = dataMap.getAsDataList(LIST_WEBFARE_PRODUCT_TAG);
			if(dlProducts!=null && !dlProducts.isEmpty())
			{
				DataMap dmProduct = dlProducts.getFirstDataMap();
				if(dmProduct!=null)
				{
					DataList dlBookings = dmProduct.getAsDataList(LIST_BOOKING_TAG);
					if(dlBookings!=null && !dlBookings.isEmpty())
					{
						DataMap dmBooking = dlBookings.getFirstDataMap();
						if(dmBooking!=null)
						{
							// Each of the four lists is read independently, and a missing or empty
							// list adds nothing. For two LIST_FINAL_PRICE entries,
							// addLISTFINALPRICE is called twice, once with each entry's map, or
							// with null when an entry is a string or null.
							DataList dl = dmBooking.getAsDataList(LIST_FINAL_PRICE_TAG);						
							if(dl!=null && dl.size()>0)
							{
								for(int i=0;i<dl.size();i++)
								{
									WebFareBookingDetailsNonGDSOutput.addLISTFINALPRICE(
										(new WFAREPRICETypeDMBuilder( new WFAREPRICEType())).fromDataMap( (dl.getAt(i) instanceof String || dl.getAt(i)==null) ? null : dl.getDataMapAt(i) ));
								}	
							}
							
							dl = dmBooking.getAsDataList(LIST_FEES_TAG);						
							if(dl!=null && dl.size()>0)
							{
								for(int i=0;i<dl.size();i++)
								{
									WebFareBookingDetailsNonGDSOutput.addLISTFEES(
										(new LISTFEESDMBuilder( new WebFareBookingDetailsNonGDSOutput.LISTFEES())).fromDataMap( (dl.getAt(i) instanceof String || dl.getAt(i)==null) ? null : dl.getDataMapAt(i) ));
								}	
							}
							
							dl = dmBooking.getAsDataList(LIST_PTC_FARE_BREAKDOWN_TAG);						
							if(dl!=null && dl.size()>0)
							{
								for(int i=0;i<dl.size();i++)
								{
									WebFareBookingDetailsNonGDSOutput.addLISTPTCFAREBREAKDOWN(
										(new WFAREPTCFAREBREAKDOWNDMBuilder( new WFAREPTCFAREBREAKDOWN())).fromDataMap( (dl.getAt(i) instanceof String || dl.getAt(i)==null) ? null : dl.getDataMapAt(i) ));
								}	
							}
							
							dl = dmBooking.getAsDataList(LIST_FARE_INFO_TAG);						
							if(dl!=null && dl.size()>0)
							{
								for(int i=0;i<dl.size();i++)
								{
									WebFareBookingDetailsNonGDSOutput.addLISTFAREINFO(
										(new WFAREFAREINFODMBuilder( new WFAREFAREINFO())).fromDataMap( (dl.getAt(i) instanceof String || dl.getAt(i)==null) ? null : dl.getDataMapAt(i) ));
								}	
							}
							
							// Terms and the itinerary option are always set to new objects, even
							// when their keys are absent, because the child builders return their
							// new, untouched target for a null map.
							WebFareBookingDetailsNonGDSOutput.setTERMSANDCONDITIONS( (new TERMSANDCONDITIONSDMBuilder(
								 new WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS())
								).fromDataMap( (dmBooking.get(TERMS_AND_CONDITIONS_TAG) instanceof String || dmBooking.get(TERMS_AND_CONDITIONS_TAG)==null) ? null : dmBooking.getDataMap(TERMS_AND_CONDITIONS_TAG) ));
							// Recommendation ID, ResultID and the ticketing time limit are taken
							// from the booking map as strings.
							WebFareBookingDetailsNonGDSOutput.setRECOMMENDATIONID( dmBooking.getString(RECOMMENDATION_ID_TAG) );
							WebFareBookingDetailsNonGDSOutput.setResultID( dmBooking.getString(RESULTID_TAG) );
							WebFareBookingDetailsNonGDSOutput.setTICKETINGTIMELIMIT( dmBooking.getString(TICKETING_TIME_LIMIT_TAG) );
							WebFareBookingDetailsNonGDSOutput.setItineraryOption( (new ItineraryOptionDMBuilder(
								 new WebFareBookingDetailsNonGDSOutput.ItineraryOption())
								).fromDataMap( (dmBooking.get(ITINERARYOPTION_TAG) instanceof String || dmBooking.get(ITINERARYOPTION_TAG)==null) ? null : dmBooking.getDataMap(ITINERARYOPTION_TAG) ));
								
						}
					}
				}
			}
			// Read with getInteger and set whether or not the envelope was found. On the write
			// side the value comes directly from getTXSTATUS.
			WebFareBookingDetailsNonGDSOutput.setTXSTATUS( dataMap.getInteger(TX_STATUS_TAG) );
		}
		// Returns the wrapped instance itself, so the object given to the constructor is the one
		// that has been modified.
		return WebFareBookingDetailsNonGDSOutput;
		
	}

}
