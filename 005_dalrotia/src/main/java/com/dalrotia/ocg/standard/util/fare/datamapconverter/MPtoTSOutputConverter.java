/*
 * Converts a pricing result held in nested DataMap and DataList trees into a differently shaped
 * output tree, and most of the work is described by a static table of path pairs rather than by
 * code. Each table row pairs a source path with a target path, built from tag names joined by "/",
 * where a "[0]" suffix marks a single nested map and "[]" every entry of a list. The optional
 * third column of a row holds the name of one of this class's public helpers, each of which reads
 * fields from one map and writes fields into another. The constructor gives the table to a field
 * it inherits and creates the dictionary set that the helpers use to store equipment codes and
 * corporate numbers as integer indexes. Those indexes only make sense together with that
 * dictionary set.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Each row of the rule table has five strings: source path, target path, helper name or null, a
 * further optional string, and "true" in every row. The fourth string is set only on some rows,
 * such as "SUPPLIER", "LOCATION" or "TRAVELLER_TYPE". A source path may appear in several rows.
 * LIST_FLIGHT FLIGHT_NUMBER feeds both the computed IDENTIFIER and the plain CARRIER_NUMBER, and
 * each RECOMM_PRICE field is written twice, under LIST_TRIP_PRICE[0] and under
 * LIST_PNR[0]/LIST_PNR_PRICE[0]. A new row must mirror the real nesting on both sides, using DM
 * for single maps and DL for lists.
 */
public class MPtoTSOutputConverter extends AbstractDMConverter  {

   
    /**
     * Holds the recommendation list tag as a named constant. The rows below spell the same tag as
     * a string literal, so changing the constant here does not change any rule.
     */
    public static interface IntermediateOutputTags {
    	/**
    	 * Equal to the root tag of the recommendation rows in the table, which begin with
    	 * DL("LIST_RECOMMENDATION").
    	 */
    	public static final String TAG_LIST_RECOMMENDATION = "LIST_RECOMMENDATION" ;     	
    }
    // Path element addressing the first entry of a map tag
    private static String DM(String tag){
    	// For example, DM("SEARCH_DATA") + "/" + "TRIP_TYPE" yields "SEARCH_DATA[0]/TRIP_TYPE".
    	// The helper is static because the static rule table calls it during class initialisation,
    	// before any instance exists.
    	return tag + "[0]" ;
    }
    // Path element addressing every entry of a list tag
    private static String DL(String tag){
    	// For example, DL("LIST_TRAVELLER") + "/" + "HAS_INFANT" yields
    	// "LIST_TRAVELLER[]/HAS_INFANT". Like DM, it must be static so the table initialiser can
    	// use it.
    	return tag + "[]" ;
    }
    

    //=-----------------------------------------------------------------------
    //=-------- Defining conversion rules for MPtoTSOutputConverter converter 
    //=-----------------------------------------------------------------------
    
    public static final String MPtoTSConversionRules[][]={ 
    	
    	{ DM("MONETARY_DETAILS") 		+ "/" + DM("CURRENCY_OUT") 	 					       ,
    	  DM("CURRENCY_ID") 																								   ,
    	  null
    	  ,null
    	  ,"true"} ,

    	{ "TX_STATUS" ,
      	  "TX_STATUS"   
      	  ,"convertTxStatus"
    	  ,null
      	  ,"true"} ,

      	  
        { DL("LIST_MSG")        ,
          DL("LIST_MSG")        ,
          null
          ,null
          ,"true"} ,
          
  	    { "TRIP_TYPE" ,
    	  DM("SEARCH_DATA") + "/" +  "TRIP_TYPE" ,      	  
    	  null
    	  ,null
    	  ,"true"} ,    	  

    	{ DL("LIST_TRAVELLER") + "/" + "TRAVELLER_TYPE" ,
    	  DM("SEARCH_DATA") + "/" + DL("LIST_TRAVELLER") + "/" + DM("TRAVELLER_TYPE_ID")   	  
    	  ,null
    	  ,null
    	  ,"true"},
    	  
    	  { DL("LIST_TRAVELLER") + "/" + "HAS_INFANT" ,
      	  DM("SEARCH_DATA") + "/" +  DL("LIST_TRAVELLER") + "/" + "HAS_INFANT"      	  
      	  ,null
      	  ,null
      	  ,"true"} ,
      	  
    	
        { DL("LIST_RECOMMENDATION") + "/" + 
	      DL("REQUESTED_SEGMENT")   + "/" + 
	      DL("LIST_FLIGHT")         + "/" + 
	      "FLIGHT_NUMBER"        ,
	      
          DL("LIST_RECOMMENDATION")        + "/" + 
  	      DL("LIST_BOUND")         + "/" +
  	      DM("LIST_ELEMENT")       + "/" +
  	      DM("ELEMENT_ID")         + "/" +
  	      DL("LIST_SEGMENT")       + "/" +
  	      DM("CARRIER_ID")         + "/" +
  	      "IDENTIFIER"
  	      ,"createCarrierIdentifier"
  	      ,null
          ,"true"} ,
          
        { DL("LIST_RECOMMENDATION") + "/" + 
	      DL("REQUESTED_SEGMENT")   + "/" + 
	      DL("LIST_FLIGHT")         + "/" + 
	      "FLIGHT_NUMBER"        ,
	      
          DL("LIST_RECOMMENDATION")        + "/" + 
  	      DL("LIST_BOUND")         + "/" +
  	      DM("LIST_ELEMENT")       + "/" +
  	      DM("ELEMENT_ID")         + "/" +
  	      DL("LIST_SEGMENT")       + "/" +
  	      DM("CARRIER_ID")         + "/" +
  	      "CARRIER_NUMBER"  	    	  
  	      ,null
  	      ,null
          ,"true"} ,
          
        { DL("LIST_RECOMMENDATION") + "/" + 
	      DL("REQUESTED_SEGMENT")   + "/" + 
	      DL("LIST_FLIGHT")         + "/" + 
	      DM("AIRLINE_OUT")       ,
	      
          DL("LIST_RECOMMENDATION")        + "/" + 
	      DL("LIST_BOUND")         + "/" +
	      DM("LIST_ELEMENT")       + "/" +
	      DM("ELEMENT_ID")         + "/" +
	      DL("LIST_SEGMENT")       + "/" +
	      DM("CARRIER_ID")         + "/" +
	      DM("SUPPLIER_ID")
	      ,null
  	      ,null
          ,"true"} ,
          
        { DL("LIST_RECOMMENDATION") + "/" + 
	      DL("REQUESTED_SEGMENT")   + "/" + 
	      DL("LIST_FLIGHT")         + "/" + 
	      DM("OPERATING_AIRLINE")   ,
      	  
          DL("LIST_RECOMMENDATION")        + "/" + 
            DL("LIST_BOUND")         + "/" +
            DM("LIST_ELEMENT")       + "/" +
            DM("ELEMENT_ID")         + "/" +
            DL("LIST_SEGMENT")       + "/" +
            DM("CARRIER_ID")         + "/" +
      	    DM("OTHER_SUPPLIER_ID")
      	  ,null
      	  ,"SUPPLIER"
          ,"true"} ,
 
        { DL("LIST_RECOMMENDATION") + "/" + 
	      DL("REQUESTED_SEGMENT")   + "/" + 
	      DL("LIST_FLIGHT")         + "/" + 
	      DM("B_LOCATION_OUT")    ,
      	  
          DL("LIST_RECOMMENDATION")        + "/" + 
   	       DL("LIST_BOUND")         + "/" +
   	       DM("LIST_ELEMENT")         + "/" +
   	       DM("ELEMENT_ID")         + "/" +
   	       DL("LIST_SEGMENT")       + "/" +
   	       DM("CARRIER_ID")         + "/" +   	    	  
           DM("B_LOCATION_ID")
           ,null
           ,"LOCATION"
           ,"true"} ,
 
         { DL("LIST_RECOMMENDATION") + "/" + 
 	      DL("REQUESTED_SEGMENT") + "/" + 
 	      DL("LIST_FLIGHT")         + "/" + 
 	      DM("E_LOCATION_OUT")    ,
       	  
           DL("LIST_RECOMMENDATION")        + "/" + 
    	       DL("LIST_BOUND")         + "/" +
    	       DM("LIST_ELEMENT")         + "/" +
    	       DM("ELEMENT_ID")         + "/" +
    	       DL("LIST_SEGMENT")       + "/" +
    	       DM("CARRIER_ID")         + "/" +   	    	  
            DM("E_LOCATION_ID")
            ,null
            ,"LOCATION"
            ,"true"} ,
    	  	
          { DL("LIST_RECOMMENDATION") + "/" + 
  	      DL("REQUESTED_SEGMENT")   + "/" + 
  	      DL("LIST_FLIGHT")         + "/" + 
  	      "B_DATE" ,
  	      
             DL("LIST_RECOMMENDATION")        + "/" + 
       	       DL("LIST_BOUND")         + "/" +
       	       DM("LIST_ELEMENT")         + "/" +
       	       DM("ELEMENT_ID")         + "/" +
       	       DL("LIST_SEGMENT")       + "/" +
       	       DM("CARRIER_ID")         + "/" +   	    	  
               "B_DATE"
             ,null
             ,null 
             ,"true"} ,
           
         { DL("LIST_RECOMMENDATION") + "/" + 
   	      DL("REQUESTED_SEGMENT") + "/" + 
   	      DL("LIST_FLIGHT")       + "/" + 
   	      "E_DATE"                ,
   	      
              DL("LIST_RECOMMENDATION")        + "/" + 
	       DL("LIST_BOUND")          + "/" +
	       DM("LIST_ELEMENT")        + "/" +
	       DM("ELEMENT_ID")          + "/" +
	       DL("LIST_SEGMENT")        + "/" +
	       DM("CARRIER_ID")          + "/" +   	    	  
               "E_DATE"
               ,null
               ,null 
               ,"true"} ,  
   	    	
          { DL("LIST_RECOMMENDATION") + "/" + 
     	    DL("REQUESTED_SEGMENT")   + "/" + 
     	    DL("LIST_FLIGHT")         + "/" + 
     	    "B_TERMINAL" ,
     	     
                 DL("LIST_RECOMMENDATION")        + "/" + 
       	       DL("LIST_BOUND")         + "/" +
       	       DM("LIST_ELEMENT")       + "/" +
       	       DM("ELEMENT_ID")         + "/" +
       	       DL("LIST_SEGMENT")       + "/" +
       	       DM("CARRIER_ID")         + "/" +   	    	  
               "B_TERMINAL"
               ,null
               ,null 
               ,"true"} ,
         
          { DL("LIST_RECOMMENDATION") + "/" + 
     	    DL("REQUESTED_SEGMENT")   + "/" + 
     	    DL("LIST_FLIGHT")         + "/" + 
     	    "E_TERMINAL" ,
     	     
                 DL("LIST_RECOMMENDATION")        + "/" + 
       	       DL("LIST_BOUND")         + "/" +
       	       DM("LIST_ELEMENT")       + "/" +
       	       DM("ELEMENT_ID")         + "/" +
       	       DL("LIST_SEGMENT")       + "/" +
       	       DM("CARRIER_ID")         + "/" +   	    	  
               "E_TERMINAL"
               ,null
               ,null 
               ,"true"} ,
           
         { DL("LIST_RECOMMENDATION") + "/" + 
     	    DL("REQUESTED_SEGMENT")   + "/" + 
     	   DL("LIST_FLIGHT")         + "/" + 
     	  "EQUIPMENT_TYPE" ,
     	     
                 DL("LIST_RECOMMENDATION")        + "/" + 
        	       DL("LIST_BOUND")         + "/" +
        	       DM("LIST_ELEMENT")       + "/" +
        	       DM("ELEMENT_ID")         + "/" +
        	       DL("LIST_SEGMENT")       + "/" +
        	       DM("CARRIER_ID")         + "/" +   	    	  
       		   DM("EQUIPMENT_ID")     + "/" + 
       		   "CODE"
      		   ,null
      		   ,null
               ,"true"} ,
               
        { DL("LIST_RECOMMENDATION") + "/" + 
    	  DL("REQUESTED_SEGMENT")   + "/" + 
    	  DL("LIST_FLIGHT")         + "/" + 
    	   "NUM_TECH_STOPS" ,
    	     
                DL("LIST_RECOMMENDATION")        + "/" + 
      	       DL("LIST_BOUND")         + "/" +
      	       DM("LIST_ELEMENT")       + "/" +
      	       DM("ELEMENT_ID")         + "/" +
      	       DL("LIST_SEGMENT")       + "/" +
      	       DM("CARRIER_ID")         + "/" +   	    	  
             "NUMBER_OF_STOPS"  
             ,"convertListStops"
             ,null
             ,"true"} ,
             
        { DL("LIST_RECOMMENDATION") + "/" + 
		    DL("REQUESTED_SEGMENT")   + "/" + 
		    DL("LIST_FLIGHT")         + "/" + 
		    "OP_FLAG" ,
		     
            DL("LIST_RECOMMENDATION")        + "/" + 
      	       DL("LIST_BOUND")         + "/" +
      	       DM("LIST_ELEMENT")       + "/" +
      	       DM("ELEMENT_ID")         + "/" +
      	       DL("LIST_SEGMENT")       + "/" +
      	       DM("CARRIER_ID")         + "/" +   	    	  
         		   "OP_FLAG"  
         		   ,null
         		   , null
               ,"true"} ,
           
        { DL("LIST_RECOMMENDATION") + "/" + 
	      DL("REQUESTED_SEGMENT")   + "/" + 
 	      DL("LIST_FLIGHT")         + "/" + 
 	      "AVAIL_DATA_SOURCE" ,
 	     
                DL("LIST_RECOMMENDATION")        + "/" + 
       	       DL("LIST_BOUND")         + "/" +
       	       DM("LIST_ELEMENT")       + "/" +
         	   DM("ELEMENT_ID")         + "/" +
         	   DL("LIST_SEGMENT")       + "/" +
       	       DM("CARRIER_ID")         + "/" +   	    	  
               "AVAIL_DATA_SOURCE"   
               ,null
               ,null
               ,"true"} ,
               
        { DL("LIST_RECOMMENDATION") + "/" + 
	      DL("REQUESTED_SEGMENT")   + "/" + 
   	      DL("LIST_FLIGHT")         + "/" + 
   	      "IS_OPAQUE" ,
   	     
              DL("LIST_RECOMMENDATION")        + "/" + 
        	   DL("LIST_BOUND")         + "/" +
         	   DM("LIST_ELEMENT")       + "/" +
         	   DM("ELEMENT_ID")         + "/" +
         	   DL("LIST_SEGMENT")       + "/" +
         	   DM("CARRIER_ID")         + "/" +   	    	  
                "IS_OPAQUE"   
                ,null
                ,null
                ,"true"} ,
                
        { DL("LIST_RECOMMENDATION") + "/" + 
          DL("REQUESTED_SEGMENT") + "/" + 
          "E_TICKETING" ,

         DL("LIST_RECOMMENDATION")        + "/" + 
           DL("LIST_BOUND")         + "/" +
           DM("LIST_ELEMENT")       + "/" +
           DM("ELEMENT_ID")         + "/" +
           DL("LIST_SEGMENT")       + "/" +
           DM("CARRIER_ID")         + "/" +                 
           "E_TICKETING" 
                ,null
                ,null
                  ,"true"} ,   

        { DL("LIST_RECOMMENDATION") + "/" + 
            DL("REQUESTED_SEGMENT")   + "/" + 
  	   DL("LIST_FLIGHT")         + "/" + 
           "B_DATE" ,
             
	     DL("LIST_RECOMMENDATION")      + "/" + 
	       DL("LIST_BOUND")    + "/" +
	       DL("LIST_DATE")        + "/" +
	       "B_DATE"    
	       ,null
	       ,null
               ,"true"} ,
  	 
         { DL("LIST_RECOMMENDATION") + "/" + 
           DL("REQUESTED_SEGMENT") + "/" + 
           "ELAPSED_FLIGHT_TIME" ,
          
	     DL("LIST_RECOMMENDATION")      + "/" + 
	      DL("LIST_BOUND")    + "/" +
	      DM("LIST_ELEMENT")        + "/" +
	      DM("ELEMENT_ID")          + "/" +
	      "DURATION"  
	    ,null
	    ,null  
               ,"true"} ,
               
       { DL("LIST_RECOMMENDATION") + "/" + 
         DL("REQUESTED_SEGMENT")   + "/" + 
         DL("LIST_FLIGHT")         + "/" + 
         DL("LIST_RBD")   + "/" + 
         "CABIN" ,
      	           
        DL("LIST_RECOMMENDATION")   + "/" + 
	      DL("LIST_BOUND")    + "/" +
	      DM("LIST_ELEMENT")  + "/" +
	      DL("LIST_SEGMENT")  + "/" +
	      DL("LIST_CABIN")    + "/" +
	      DM("CABIN_ID")      + "/" +
	      "CODE"
	      ,null
      	  ,null 
               ,"true"} ,
               
      { DL("LIST_RECOMMENDATION")  + "/" + 
        DL("REQUESTED_SEGMENT")    + "/" + 
        DL("LIST_FLIGHT")          + "/" + 
        DL("LIST_RBD")             + "/" + 
        "RBD" ,

         DL("LIST_RECOMMENDATION")       + "/" + 	    	  
      	  DL("LIST_BOUND")         + "/" +
   	      DM("LIST_ELEMENT")       + "/" +
   	      DL("LIST_SEGMENT")       + "/" +
   	      DL("LIST_CABIN")         + "/" +
   	      DM("LIST_RBD")           + "/" +
   	      "RBD" 
              ,null
              ,null 
               ,"true"} ,

     { DL("LIST_RECOMMENDATION") + "/" + 
   	   DL("REQUESTED_SEGMENT")  + "/" + 
   	   DL("LIST_FLIGHT")        + "/" + 
   	   DL("LIST_ALTERNATIVE_RBD")  + "/" + 
   	    "CABIN" ,

     DL("LIST_RECOMMENDATION") + "/" + 
       DL("LIST_BOUND")    + "/" +
       DM("LIST_ELEMENT")    + "/" +
   	DL("LIST_SEGMENT") + "/" +
   	DL("LIST_ALTERNATIVE_CABIN") + "/" +
   	DM("CABIN_ID") + "/" +
   	"CODE"
   	,null
    ,null
    ,"true"} , 	

         { DL("LIST_RECOMMENDATION") + "/" + 
           DL("REQUESTED_SEGMENT")  + "/" + 
           DL("LIST_FLIGHT")        + "/" + 
           DL("LIST_ALTERNATIVE_RBD")  + "/" + 
           "RBD" ,
      
            DL("LIST_RECOMMENDATION") + "/" + 
              DL("LIST_BOUND")    + "/" +
              DM("LIST_ELEMENT")    + "/" +
              DL("LIST_SEGMENT") + "/" +
              DL("LIST_ALTERNATIVE_CABIN") + "/" +
              DM("LIST_RBD") + "/" +
              "RBD"  
              ,null
               ,null
               ,"true"} ,
                 	
                 
		{ DL("LIST_RECOMMENDATION")   ,
                DL("LIST_RECOMMENDATION") + "/" + 
         		"TYPE" ,		         		
			   "addTypeReco"   
               ,null
               ,"true"} , 
               
            { DL("LIST_RECOMMENDATION") + "/" + 
   	         "RECOMM_REF" ,
		
		       DL("LIST_RECOMMENDATION") + "/" + 	     
               "RECOMMENDATION_ID"   
               ,null,
                null ,"true"} , 
		
          { DL("LIST_RECOMMENDATION") + "/" + 
	        "LAST_TICKET_DATE" ,
	      
	        DL("LIST_RECOMMENDATION")  + "/" + 
	        "TICKETING_TIME_LIMIT_GDS" 
	         ,"convertTimeLimitGDS"
	        ,null
		,"true"} ,  
		
        {    DL("LIST_RECOMMENDATION") + "/" + 
    		DL("LIST_PRICING_MESSAGE") + "/" + 
    		DM("MESSAGE") + "/" + 
    		"CODE"  ,               
                 DL("LIST_RECOMMENDATION") + "/" +
                 DL("LIST_PRICING_MESSAGE") + "/" + 
                 DM("MESSAGE_ID") + "/" +   
                 "CODE" 
                 ,null
               ,null ,"true"} , 
               
            {   DL("LIST_RECOMMENDATION") + "/" + 
    		   DL("LIST_PRICING_MESSAGE") + "/" + 
    		   DM("MESSAGE") + "/" + 
    		   "DESCRIPTION"  ,               
                 DL("LIST_RECOMMENDATION") + "/" +
                 DL("LIST_PRICING_MESSAGE") + "/" + 
                 DM("MESSAGE_ID") + "/" +   
                 "NAME" 
                 ,null
               ,null ,"true"} , 
		
        {   DL("LIST_RECOMMENDATION") + "/" + 
		    DL("LIST_PRICING_MESSAGE") + "/" + 
		    DM("MESSAGE_TYPE") + "/" + 
		    "CODE"  ,               
            DL("LIST_RECOMMENDATION") + "/" +
            DL("LIST_PRICING_MESSAGE") + "/" + 
            DM("MESSAGE_TYPE_ID") + "/" +   
            "CODE" 
            ,null
            ,null ,"true"} , 
            
        {  DL("LIST_RECOMMENDATION") + "/" + 
  		   DL("LIST_PRICING_MESSAGE") + "/" + 
  		   DM("MESSAGE_TYPE") + "/" + 
  		   "DESCRIPTION"  ,               
               DL("LIST_RECOMMENDATION") + "/" +
               DL("LIST_PRICING_MESSAGE") + "/" + 
               DM("MESSAGE_TYPE_ID") + "/" +   
               "NAME" 
               ,null
               ,null ,"true"} , 
            
        {  DL("LIST_RECOMMENDATION") + "/" + 
  		   DL("LIST_PRICING_MESSAGE") + "/" + 
  		   DL("LIST_DESCRIPTION")              ,               
             DL("LIST_RECOMMENDATION") + "/" +
             DL("LIST_PRICING_MESSAGE") + "/" + 
             DL("LIST_DESCRIPTION")
             ,null
             ,null 
             ,"true"} ,
             
        { DL("LIST_RECOMMENDATION") + "/" + 
		    DL("LIST_PRICING_MESSAGE") + "/" + 
		    "DATE"                    ,               
          DL("LIST_RECOMMENDATION") + "/" +  
		    DL("LIST_PRICING_MESSAGE") + "/" + 
          "DATE" 
          ,"convertPricingMessageDate"                   
          ,null ,"true"} ,

        { DL("LIST_RECOMMENDATION") + "/" + 
          "GROUP_ID"                    ,               
               DL("LIST_RECOMMENDATION") + "/" +  
          "GROUP" 
          ,null                   
          ,null ,"true"} ,
          
        { DL("LIST_RECOMMENDATION") + "/" + 
          DM("RECOMM_PRICE") + "/" + 
          "AMOUNT"                    ,               
 	      DL("LIST_RECOMMENDATION") + "/" +  
          DM("LIST_TRIP_PRICE") + "/" + 
          "AMOUNT"
          ,null                   
          ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        "TOTAL_AMOUNT"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        "TOTAL_AMOUNT"
        ,null                   
        ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        "TAX"                    ,               
 	      DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        "TAX"
        ,null                   
        ,null ,"true"} ,
        
      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        "AMOUNT_WITHOUT_TAX"                    ,               
 	      DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
         "AMOUNT_WITHOUT_TAX"
         ,null                   
         ,null ,"true"} ,
         
      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("TYPE") + "/" + 
        "CODE"                    ,               
 	DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("FEE_TYPE_ID") + "/" + 
        "CODE"
        ,null                   
        ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("TYPE") + "/" + 
        "NAME"                   ,               
 	DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("FEE_TYPE_ID") + "/" + 
        "NAME"
        ,null                   
        ,null ,"true"} ,
        
     { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("TYPE") + "/" + 
        DM("CONDITION") + "/" + 
        "CREDIT_CARD"                   ,               
 	DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("FEE_TYPE_ID") + "/" + 
        DM("CONDITION") + "/" + 
        "CREDIT_CARD_TYPE"
        ,null                   
        ,null ,"true"} ,

     { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        "IS_PREVIOUS_FEE"                   ,               
 	DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        "IS_PREVIOUS_FEE"
        ,null                   
        ,null ,"true"} ,
        
     { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        "CALCULATION"                   ,               
 	DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        "CALCULATION"
        ,null                   
        ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("COMMAND")                    ,               
 	DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
         DM("COMMAND")                   
         ,null                   
         ,null ,"true"} ,
        
      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        DM("TYPE")                    ,               
 	DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        DM("VALUE_TYPE_ID")
         ,null                   
         ,null ,"true"} ,
        
      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        "VALUE"                  ,               
 	DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_TRIP_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        "VALUE"
        ,null                   
        ,null ,"true"} ,
        
      { DL("LIST_RECOMMENDATION") + "/" + 
            DM("RECOMM_PRICE") + "/" + 
            "ESTIMATED_DISCOUNT_AMOUNT"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +  
            DM("LIST_TRIP_PRICE") + "/" + 
            "ESTIMATED_DISCOUNT_AMOUNT"
             ,null                   
             ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
            DM("RECOMM_PRICE")                   ,               
            DL("LIST_RECOMMENDATION") + "/" +  
            DM("LIST_PNR") + "/" +  
            DM("LIST_PNR_PRICE")                    
             ,null
             ,null
             ,"true"} ,
             
      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        "AMOUNT"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_PNR") + "/" +  
        DM("LIST_PNR_PRICE") + "/" + 
        "AMOUNT"
             ,null                   
             ,null ,"true"} ,
             
      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        "TOTAL_AMOUNT"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_PNR") + "/" +  
        DM("LIST_PNR_PRICE") + "/" + 
        "TOTAL_AMOUNT"
             ,null                   
             ,null ,"true"} ,
             

      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        "TAX"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_PNR") + "/" +   
        DM("LIST_PNR_PRICE") + "/" + 
        "TAX"
             ,null                   
             ,null ,"true"} ,
      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        "AMOUNT_WITHOUT_TAX"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_PNR") + "/" +   
        DM("LIST_PNR_PRICE") + "/" + 
        "AMOUNT_WITHOUT_TAX"

             ,null                   
             ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("TYPE") + "/" + 
        "CODE"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_PNR") + "/" +   
        DM("LIST_PNR_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("FEE_TYPE_ID") + "/" + 
        "CODE"
             ,null                   
             ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("TYPE") + "/" + 
        "NAME"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_PNR") + "/" +    
        DM("LIST_PNR_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("FEE_TYPE_ID") + "/" + 
        "NAME"
             ,null                   
             ,null ,"true"} ,
      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("TYPE") + "/" + 
        DM("CONDITION") + "/" + 
        "CREDIT_CARD"                   ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DM("LIST_PNR_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("FEE_TYPE_ID") + "/" + 
        DM("CONDITION") + "/" + 
        "CREDIT_CARD_TYPE"
             ,null                   
             ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        "IS_PREVIOUS_FEE"                   ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DM("LIST_PNR_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        "IS_PREVIOUS_FEE"
             ,null                   
             ,null ,"true"} ,
             
      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        "CALCULATION"                   ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DM("LIST_PNR_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        "CALCULATION"
             ,null                   
             ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("COMMAND")                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DM("LIST_PNR_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DM("COMMAND")                   
             ,null                   
             ,null ,"true"} ,
   
       { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        DM("TYPE")                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DM("LIST_PNR_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        DM("VALUE_TYPE_ID")
             ,null                   
             ,null ,"true"} ,
         
       { DL("LIST_RECOMMENDATION") + "/" + 
        DM("RECOMM_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        "VALUE"                  ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DM("LIST_PNR_PRICE") + "/" + 
        DL("LIST_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        "VALUE"
             ,null                   
             ,null ,"true"} ,

       { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        DM("TYPE") + "/" + 
        "CODE"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        DM("FEE_TYPE_ID") + "/" + 
        "CODE"                   
             ,null                   
             ,null ,"true"} ,
    
   { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        DM("TYPE") + "/" + 
        "NAME"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        DM("FEE_TYPE_ID") + "/" + 
        "NAME"
             ,null                   
         ,null ,"true"} ,

   { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        DM("TYPE") + "/" + 
        DM("CONDITION") + "/" + 
        "CREDIT_CARD"                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        DM("FEE_TYPE_ID") + "/" + 
        DM("CONDITION") + "/" + 
        "CREDIT_CARD_TYPE"
             ,null                   
             ,null ,"true"} ,

   { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        "IS_PREVIOUS_FEE"                   ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        "IS_PREVIOUS_FEE"
             ,null                   
             ,null ,"true"} ,

   { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        "CALCULATION"                   ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        "CALCULATION"
             ,null                   
             ,null ,"true"} ,

   { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        DM("COMMAND")                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
         DM("COMMAND")                   
             ,null                   
             ,null ,"true"} ,

   { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        DL("LIST_VALUE") + "/" + 
        DM("TYPE")                    ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        DM("VALUE_TYPE_ID")
             ,null                   
             ,null ,"true"} ,

    { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        DL("LIST_VALUE") + "/" + 
        "VALUE"                    ,               
 	      DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        DL("LIST_VALUE") + "/" + 
        "VALUE"
             ,null                   
             ,null ,"true"} ,
   { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        DL("LIST_ADDITIONAL_INFO") + "/" + 
        "RULE_NAME"                                ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        DL("LIST_ADDITIONAL_INFO") + "/" + 
        "RULE_NAME"
             ,null                   
             ,null ,"true"} ,
   { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        DL("LIST_ADDITIONAL_INFO") + "/" + 
        "MODIFICATION_DATE"                                ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        DL("LIST_ADDITIONAL_INFO") + "/" + 
        "MODIFICATION_DATE"
             ,null                   
             ,null ,"true"} ,
   { DL("LIST_RECOMMENDATION") + "/" + 
        DL("LIST_APPLICABLE_MARKUP_DISCOUNT") + "/" + 
        DL("LIST_ADDITIONAL_INFO") + "/" + 
        "ITEM_ID"                                ,               
 	    DL("LIST_RECOMMENDATION") + "/" +   
        DM("LIST_PNR") + "/" + 
        DL("LIST_APPLICABLE_FEE") + "/" + 
        DL("LIST_ADDITIONAL_INFO") + "/" + 
        "ITEM_ID"
             ,null                   
             ,null ,"true"} ,

      { DL("LIST_RECOMMENDATION") + "/" + 
        DL("REQUESTED_SEGMENT") + "/" + 
        DL("LIST_FLIGHT") + "/" + 
        DL("LIST_RBD") + "/" + 
        "PRICED_TRAVELLER_TYPE"                   ,               
 	DL("LIST_RECOMMENDATION") + "/" +  
        DM("LIST_PNR") + "/" +        
        DL("LIST_BOUND") + "/" + 
        DL("LIST_SEGMENT") + "/" + 
        DL("LIST_TRAVELLER_TYPE") + "/" + 
        DM("PRICED_TRAVELLER_TYPE_ID") + "/" +
        "CODE"
       	  ,null                   
       	  ,"TRAVELLER_TYPE" ,"true"} ,

	 { DL("LIST_RECOMMENDATION") + "/" + 
           DL("REQUESTED_SEGMENT") + "/" + 
           DL("LIST_FLIGHT") + "/" + 
           DL("LIST_RBD") + "/" + 
           "TRAVELLER_TYPE"                   ,               
        DL("LIST_RECOMMENDATION") + "/" +  
           DM("LIST_PNR") + "/" +        
           DL("LIST_BOUND") + "/" + 
           DL("LIST_SEGMENT") + "/" + 
           DL("LIST_TRAVELLER_TYPE") + "/" + 
           DM("REQUESTED_TRAVELLER_TYPE_ID") + "/" +
           "CODE"
          	  ,null                   
          	  ,"TRAVELLER_TYPE" ,"true"} ,

	  { DL("LIST_RECOMMENDATION") + "/" + 
            DL("REQUESTED_SEGMENT") + "/" + 
            DL("LIST_FLIGHT") + "/" + 
            DL("LIST_RBD") + "/" + 
            "CABIN"                   ,     
                DL("LIST_RECOMMENDATION")  + "/" +  
            DM("LIST_PNR") + "/" +        
            DL("LIST_BOUND") + "/" + 
            DL("LIST_SEGMENT") + "/" + 
            DL("LIST_TRAVELLER_TYPE") + "/" + 
            DM("CABIN_ID") + "/" +
         	"CODE"
   	        ,null                   
   	        ,null ,"true"} ,

          { DL("LIST_RECOMMENDATION") + "/" + 
        	DL("REQUESTED_SEGMENT") + "/" + 
 		 	DL("LIST_FLIGHT") + "/" + 
			 DL("LIST_RBD") + "/" +  
			"RBD"  ,               
                  DL("LIST_RECOMMENDATION") + "/" +
                  DM("LIST_PNR") + "/" +  
                  DL("LIST_BOUND") + "/" +
                  DL("LIST_SEGMENT") + "/" + 
                  DL("LIST_TRAVELLER_TYPE") + "/" +
                  "RBD" 
                  ,null
                  ,null ,"true"} ,
                 
            { DL("LIST_RECOMMENDATION") + "/" + 
        	   DL("REQUESTED_SEGMENT") + "/" + 
       	       DL("LIST_FLIGHT") + "/" + 
		        DL("LIST_RBD") + "/" +  
		        "AVAIL_STATUS"  ,               
                DL("LIST_RECOMMENDATION") + "/" +
                DM("LIST_PNR") + "/" +  
                DL("LIST_BOUND") + "/" +
                DL("LIST_SEGMENT") + "/" + 
                DL("LIST_TRAVELLER_TYPE") + "/" +
                "AVAIL_STATUS" 
                ,null
                ,null ,"true"} ,
          
            { DL("LIST_RECOMMENDATION") + "/" + 
      	         DL("REQUESTED_SEGMENT") + "/" + 
      	         DL("LIST_FLIGHT") + "/" + 
     	         DL("LIST_RBD") + "/" +  
		         "FARE_TYPE"              ,               
                 DL("LIST_RECOMMENDATION") + "/" +   
                 DM("LIST_PNR") + "/" + 
                 DL("LIST_BOUND") + "/" +
                 DL("LIST_SEGMENT") + "/" + 
                 DL("LIST_TRAVELLER_TYPE") + "/" +
                 DM("RATE_TYPE_ID") + "/" + 
                 "CODE" 
               ,null
               ,null ,"true"} ,
            
	         { DL("LIST_RECOMMENDATION") + "/" + 
         	   DL("REQUESTED_SEGMENT") + "/" + 
       	       DL("LIST_FLIGHT") + "/" + 
     	       DL("LIST_RBD") + "/" +  
		       "FARE_BASIS"                  ,               
                DL("LIST_RECOMMENDATION") + "/" +  
                DM("LIST_PNR") + "/" +        
                DL("LIST_BOUND") + "/" +
                DL("LIST_SEGMENT") + "/" + 
                DL("LIST_TRAVELLER_TYPE") + "/" +
                "FARE_BASIS"
               ,null
               ,null ,"true"} ,

               { DL("LIST_RECOMMENDATION") + "/" + 
            	   DL("REQUESTED_SEGMENT") + "/" + 
            	   DL("LIST_FLIGHT") + "/" + 
          	   DL("LIST_RBD") + "/" +  
   		       "CORPORATE_ID"                   ,               
                    DL("LIST_RECOMMENDATION") + "/" +  
                    DM("LIST_PNR") + "/" +        
                    DL("LIST_BOUND") + "/" +
                    DL("LIST_SEGMENT") + "/" + 
                    DL("LIST_TRAVELLER_TYPE") + "/" +
                    DL("LIST_CORPORATE_NUMBER") + "/" + 
                    DM("CORPORATE_NUMBER_ID") + "/" +
                    "CORPORATE_NUMBER"                   ,               
                   "convertCorporateNumber"
                   ,null
                   ,"true"} ,

               { DL("LIST_RECOMMENDATION") + "/" + 
                       DL("LIST_DETAILED_FARE") + "/" +     
                       "TRAVELLER_TYPE" ,
                   
                    DL("LIST_RECOMMENDATION") + "/" +  
                       DM("LIST_PNR") + "/" +    
                       DL("LIST_TRAVELLER_TYPE") + "/" +
                       DM("TRAVELLER_TYPE_ID") + "/" +
                       "CODE" 
                      ,null
                      ,"TRAVELLER_TYPE" 
                      ,"true"} ,

	       { DL("LIST_RECOMMENDATION") + "/" + 
              DL("LIST_DETAILED_FARE") + "/" +     
              "AMOUNT" ,
          
           DL("LIST_RECOMMENDATION") + "/" + 
              DM("LIST_PNR") + "/" +  
              DL("LIST_TRAVELLER_TYPE") + "/" +
              DM("LIST_TRAVELLER_PRICE") + "/" +
              "AMOUNT"                    
              ,null
              ,null
              ,"true"} ,

           { DL("LIST_RECOMMENDATION") + "/" + 
               DL("LIST_DETAILED_FARE") + "/" +     
               "AMOUNT_WITHOUT_TAX" ,
           
            DL("LIST_RECOMMENDATION") + "/" + 
               DM("LIST_PNR") + "/" +  
               DL("LIST_TRAVELLER_TYPE") + "/" +
               DM("LIST_TRAVELLER_PRICE") + "/" +
               "AMOUNT_WITHOUT_TAX"                    
               ,null
               ,null
               ,"true"} ,
   
		   { DL("LIST_RECOMMENDATION") + "/" + 
                      DL("LIST_DETAILED_FARE") + "/" +     
                      "TAX" ,
                  
                   DL("LIST_RECOMMENDATION") + "/" + 
                      DM("LIST_PNR") + "/" +  
                      DL("LIST_TRAVELLER_TYPE") + "/" +
                      DM("LIST_TRAVELLER_PRICE") + "/" +
                      "TAX"                    
                      ,null
                      ,null
                      ,"true"} ,

        { DL("LIST_CABIN_MARKETING_INFO") + "/" + 
			"CODE" ,
		     
	         DL("TMP_CABIN_INFO") + "/" +
			 DM("CABIN_ID")       + "/" +
			 "CODE"
		 ,null
		 ,null 
               ,"true"} ,
               
            { DL("LIST_CABIN_MARKETING_INFO") + "/" + 
			DL("LIST_AIRLINE") + "/" +
			"CODE" ,
		     
	         DL("TMP_CABIN_INFO") + "/" +
			 DM("CABIN_ID")       + "/" +
			DL("LIST_SUPPLIER_INFO") + "/" +
			 DM("SUPPLIER_ID")       + "/" +
			 "CODE"
		 ,null
		 ,null 
               ,"true"} ,

            { DL("LIST_CABIN_MARKETING_INFO") + "/" + 
			DL("LIST_AIRLINE") + "/" +
			"NAME",
		     
	         DL("TMP_CABIN_INFO") + "/" +
			 DM("CABIN_ID")       + "/" +
			DL("LIST_SUPPLIER_INFO") + "/" +             
			"NAME"
		 ,null
		 ,null 
               ,"true"} ,

          { DL("LIST_CABIN_MARKETING_INFO") + "/" + 
			DL("LIST_AIRLINE") + "/" +
			"DESCRIPTION",
		     
	         DL("TMP_CABIN_INFO") + "/" +
			 DM("CABIN_ID")       + "/" +
			DL("LIST_SUPPLIER_INFO") + "/" +              	     
			"DESCRIPTION"
		 ,null
		 ,null 
               ,"true"} 


    };
	/**
	 * Conversion tx_status to text
	 */
	public void convertTxStatus( DataMap mpDM, DataMap tsfdDM  ){
		
		// Reads the numeric status from the first map and writes a text status under the same key
		// in the second map. For example, 0 gives "SUCCESS", while 2 or -1 gives "FAIL". The value
		// is unboxed into an int, so the source must carry TX_STATUS.
		int txStatus = mpDM.getInteger("TX_STATUS");
		// Only zero counts as success. Every other value, including negatives, falls into the
		// failure branch.
		if( txStatus == 0 ) {
			// The target holds a string under TX_STATUS, while the source holds an integer.
			// Readers of the output must expect text here.
			tsfdDM.put("TX_STATUS", "SUCCESS");
		} else {
			// No value other than zero is told apart, so the specific failure code does not reach
			// the output.
			tsfdDM.put("TX_STATUS", "FAIL");
		}
	}
	/**
	 * Carrier identifier is built from Flight Number, AIRLINE_OUT, Operating Airline,
	 *    B_LOCATION_OUT, E_LOCATION_OUT, B_DATE, E_DATE
	 * @param in
	 * @param out
	 */
	public void createCarrierIdentifier(DataMap  in, DataMap out){
	
		// The keys read here are the same flight fields that the neighbouring rule rows copy one
		// by one from LIST_FLIGHT entries. The flight number becomes the first part of the key.
		String carrier_number = in.getString("FLIGHT_NUMBER");
		// AIRLINE_OUT is used without a null check, so the marketing airline map must be present
		// for every flight this helper sees.
		DataMap airline_out = in.getDataMap("AIRLINE_OUT");
		// The airline CODE is the second part of the identifier.
		String airline_code =airline_out.getString("CODE");
	
		// The operating airline is optional, unlike the marketing airline above.
		DataMap operating_airline_out = in.getDataMap("OPERATING_AIRLINE");
		// When no operating airline exists, the placeholder "##" fills its slot. This keeps all
		// seven underscore-separated parts in fixed positions.
		String operating_airline_code = "##";
	
		// If the map exists but getString gives null, string concatenation writes the text "null"
		// in this slot instead of "##".
		if (operating_airline_out != null) 
			operating_airline_code = operating_airline_out.getString("CODE");
	
		// The departure location map is required and is used without a check, unlike the arrival
		// location two lines below.
		DataMap b_location = in.getDataMap("B_LOCATION_OUT");
		// Only LOCATION_CODE is taken from the location map.
		String b_location_code = b_location.getString("LOCATION_CODE");
		DataMap e_location = in.getDataMap("E_LOCATION_OUT");
		// A missing arrival map leaves the code null, which later appears in the identifier as the
		// four letters "null".
		String e_location_code = e_location != null ? e_location.getString("LOCATION_CODE") : null;
		// The departure date must be present, since getTime is called on it directly.
		Date b_date = in.getDate("B_DATE");
		// Each date becomes its millisecond count since the epoch. Two flights that differ only by
		// minutes therefore get different identifiers, and the text does not depend on date
		// formatting.
		String b_date_str = Long.valueOf(b_date.getTime()).toString();
		Date e_date = in.getDate("E_DATE");
		// The arrival date is encoded the same way, so it must also be present.
		String e_date_str = Long.valueOf(e_date.getTime()).toString();
	
		// For example: flight "123", airline "AB", no operating airline, locations "AAA" and
		// "BBB", and dates at 0 and 3600000 ms give "123_AB_##_AAA_BBB_0_3600000".
		String id = carrier_number + "_" + airline_code + "_" + operating_airline_code + "_" +
			b_location_code + "_" + e_location_code + "_" + b_date_str + "_" + e_date_str; 
	
		// The rule table places this key under the carrier map reached through CARRIER_ID[0]. It
		// sits beside CARRIER_NUMBER, which comes from the same flight number.
		out.put("IDENTIFIER", id);
	}
	
	 /**
	  * Copies the technical stop count from a flight map into a carrier map. When the flight has
	  * equipment types, it also stores the first equipment code in the EQUIPMENT dictionary and
	  * records its index as EQUIPMENT_ID. Its rule maps NUM_TECH_STOPS to NUMBER_OF_STOPS, so the
	  * stop count is the main output and the equipment index a side result.
	  */
	 public void convertListStops(   DataMap  flight,   DataMap  carrier      )
	  {
	   	// The equipment list decides which branch runs. A missing list and an empty list are
	   	// handled the same way.
	   	DataList listEquipment = flight.getDataList("LIST_EQUIPMENT_TYPE");
	   	// Both checks are needed: the null test comes first so that size() is never called on a
	   	// missing list.
	   	if( (listEquipment==null) || (listEquipment.size()==0)){
	   	 	// Without equipment, only the stop count is copied.
	   	 	Integer nbStops = flight.getInteger("NUM_TECH_STOPS");
	   	 	// A missing count leaves NUMBER_OF_STOPS unset instead of writing a null value.
	   	 	if (nbStops == null)
	   	 		return; 
	   		// The count is stored as read, without conversion.
	   		carrier.put("NUMBER_OF_STOPS", nbStops);
	   		// Returning here skips the dictionary work, so flights without equipment get no
	   		// EQUIPMENT_ID.
	   		return;
	   	}
	   	// The same rule as in the first branch: the stop count stays optional even when equipment
	   	// is present.
	   	Integer nbStops = flight.getInteger("NUM_TECH_STOPS");
	    // Skipping a null count here still lets the equipment lookup below run.
	    if (nbStops != null) 
	   		carrier.put("NUMBER_OF_STOPS", nbStops);

	   	// Only the first equipment code is used and later entries are ignored. For example, a list
	   	// of "A1" then "B2" yields the index for "A1".
	   	String equipTypeCode = listEquipment.getStringAt(0);
	   		
	   	// The lookup key is a new map holding only CODE, so the entry stored in the dictionary
	   	// carries just the code.
	   	DataMap equip = new DataMap();
	   	// The same map serves as the search key and, if needed, as the entry to add.
	   	equip.put("CODE",equipTypeCode);
	  	// The code treats isElement as returning the entry's index, or -1 when the code is not yet
	  	// stored.
	  	int index = m_dictionarySet.isElement("EQUIPMENT", equip );
	   	// -1 is the only value treated as "absent". Any other result is used as the index.
	   	if( index == -1 ){
	   		// Adding only when absent keeps one dictionary entry per distinct code, so flights
	   		// with the same code share one index.
	   		index = m_dictionarySet.addElement("EQUIPMENT", equip );
	   	}
	   	// The integer index is stored, not the code itself. Readers must resolve it through this
	   	// converter's dictionary set.
	   	carrier.put("EQUIPMENT_ID", index );

	    }
	 /**
	  * Records a corporate identifier from the first map as a reference to a CORPORATE_NUMBER
	  * dictionary entry. The reference is added to a LIST_CORPORATE_NUMBER list in the second map,
	  * and the list never holds two references to the same number.
	  */
	 public void convertCorporateNumber(
			    DataMap rbdDM,
			    DataMap recDM      )
	 	{
	 	    // When CORPORATE_ID is absent, the method returns without touching the second map, so
	 	    // no empty list is created.
	 	    String corporateId = rbdDM.getString("CORPORATE_ID"); // optional
	 	    
	 	    // Everything below runs only for a present identifier.
	 	    if (corporateId != null){
	 	    	// An existing list is reused so that entries from earlier calls on the same map
	 	    	// are kept.
	 	    	DataList listCorporateNumber = recDM.getDataList("LIST_CORPORATE_NUMBER");
	 	    	// The list is created only when the first corporate number for this map arrives.
	 	    	if(listCorporateNumber == null){
	 	    		// The new list starts empty. Entries are added to it further down.
	 	    		listCorporateNumber = new DataList();
	 	    		// The list is stored before entries are added, so the code relies on put
	 	    		// keeping a reference to this list object.
	 	    		recDM.put("LIST_CORPORATE_NUMBER", listCorporateNumber);
	 	    	}
	 	    	
	 	    	// Filled either by the scan or by a new entry, depending on the branch below.
	 	    	DataMap dmCorporate = null;
	 	    	// The dictionary key holds only CORPORATE_NUMBER, matching the target path
	 	    	// CORPORATE_NUMBER_ID[0]/CORPORATE_NUMBER in the rule row.
	 	    	DataMap dmCorporateDict = new DataMap();
	 	    	// The raw identifier text is what is stored in the dictionary.
	 	    	dmCorporateDict.put("CORPORATE_NUMBER", corporateId);
        		
	 	    	// As in convertListStops, -1 means the number is not yet in the dictionary.
	 	    	int indexCorporate = m_dictionarySet.isElement("CORPORATE_NUMBER", dmCorporateDict );
	 	    	// The number is already stored but may still be missing from this list. The
	 	    	// dictionary belongs to the whole converter instance, while the list belongs to
	 	    	// one target map.
	 	    	if (indexCorporate != -1){
	 	    		// Holds each existing entry's index during the scan.
	 	    		int tmpCorporateId = -1;
	 	    		// Records whether this map already refers to the index.
	 	    		boolean found = false;
	 	    		// A linear scan over this map's existing references. Each entry must carry
	 	    		// CORPORATE_NUMBER_ID, since the value is unboxed into an int.
	 	    		for(int index = 0; index < listCorporateNumber.size();index ++){
	 	    			// Entries are the small maps created by this method, each holding only the
	 	    			// index.
	 	    			dmCorporate = listCorporateNumber.getDataMapAt(index);
	 	    			// Comparing indexes instead of text works because each distinct number has
	 	    			// exactly one dictionary index.
	 	    			tmpCorporateId  = dmCorporate.getInteger("CORPORATE_NUMBER_ID");
	 	    			// A match means this map already refers to the number.
	 	    			if(tmpCorporateId == indexCorporate){
	 	    				// Setting the flag prevents a duplicate entry below.
	 	    				found = true;
	 	    				// Entries are only added after a failed scan, so at most one entry can
	 	    				// match and stopping here loses nothing.
	 	    				break;
	 	    			}
	 	    		}
	 	    		// For example, with two source maps both holding "C1" for the same target map:
	 	    		// the first call stores "C1" as index 0 and appends an entry with
	 	    		// CORPORATE_NUMBER_ID 0. The second call finds index 0 in the list, so nothing
	 	    		// is added.
	 	    		if (!found) {
	 	    			// A new reference map is created for a number that is stored but not yet
	 	    			// on this list.
	 	    			dmCorporate = new DataMap();
	 	    			// Only the index is stored. The text stays in the dictionary.
	 	    			dmCorporate.put("CORPORATE_NUMBER_ID", indexCorporate);
	 	    			// The entry is appended to the end of the list.
	 	    			listCorporateNumber.add(dmCorporate);
	 	    		}
	 	    	}
	 	    	else {
	 	    		// First sighting of this number: it is stored and the new index is used. No
	 	    		// scan is needed, because no list can already hold an index that did not exist
	 	    		// before.
	 	    		indexCorporate = m_dictionarySet.addElement("CORPORATE_NUMBER",dmCorporateDict);
	 	    		// The reference entry has the same shape as in the branch above.
	 	    		dmCorporate = new DataMap();
	 	    		// Uses the index just returned by addElement.
	 	    		dmCorporate.put("CORPORATE_NUMBER_ID", indexCorporate);
	 	    		// Appends to the list fetched or created at the top of the method.
	 	    		listCorporateNumber.add(dmCorporate);
	 	    	}
	 	    }
	 	   
	 	}    
	 /**
	  * Copies LAST_TICKET_DATE as a Date into TICKETING_TIME_LIMIT_GDS. That key is the target
	  * named in the recommendation-level rule that calls this helper.
	  */
	 public void convertTimeLimitGDS(
		        DataMap rbdDM,
		        DataMap dmRecommendation )
		    {
		        // Read as a Date, so the value is not reformatted on the way through.
		        Date gdsTimeLimit = rbdDM.getDate("LAST_TICKET_DATE");
		        // A missing date leaves the key unset rather than storing null, so the presence of
		        // the target key alone signals a known limit.
		        if( gdsTimeLimit != null ){
		            // The only write, under the target key that differs from the source key.
		            dmRecommendation.put("TICKETING_TIME_LIMIT_GDS", gdsTimeLimit );
		        }
		    }	 

	 /**
	  * The same pattern as the ticketing limit helper, applied to the DATE of each pricing
	  * message. The key name is the same on both sides.
	  */
	 public void convertPricingMessageDate(
		        DataMap rbdDM,
		        DataMap dmRecommendation )
		    {
		        // Read as a Date, as in the helper above.
		        Date gdsTimeLimit = rbdDM.getDate("DATE");
		        // Absent dates are skipped, so the target message then carries no DATE key at all.
		        if( gdsTimeLimit != null ){
		            // Writes under the same key name the value was read from.
		            dmRecommendation.put("DATE", gdsTimeLimit );
		        }
		    }	
	 // Every recommendation is typed as an air recommendation
	 public void addTypeReco( DataList dlIn, DataMap dmOut ){
		 // The rule for this helper has the whole LIST_RECOMMENDATION[] as its source, which is
		 // why the first parameter is a DataList. The written value is constant, so it does not
		 // depend on the source's content.
		 dmOut.put("TYPE", "AIR");
	 }

	 /**
	  * Connects the static rule table and a new dictionary set to the inherited fields. Each
	  * instance gets its own dictionary, so indexes written by convertListStops and
	  * convertCorporateNumber only mean something within one converter instance.
	  */
	 public MPtoTSOutputConverter(){
		 // The array reference is assigned, so all instances share the one static table. Changing
		 // it at runtime would affect every converter.
		 m_conversionRules = MPtoTSConversionRules ;
         // The dictionary set is created here so that it exists before any helper calls isElement
         // or addElement on it.
         m_dictionarySet = new DictionarySet("DICTIONARY", "LIST_");
	 }
	
  }
