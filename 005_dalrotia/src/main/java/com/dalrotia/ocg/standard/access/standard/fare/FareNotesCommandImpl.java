/*
 * Fetches fare rule notes by running cryptic rule displays and turning their replies into
 * FareNotesResponseImpl objects. execute drives the work. executeRequest builds a command string
 * with FareNotesCommandHelper and runs it through a DisplayFareRulesCommandImpl.
 * convertAndBuildResponse reshapes each cryptic reply with
 * FQNToFarePlusCheckRulesResponseConverter and wraps it through buildResponse. buildRequest builds
 * a structured check-rules or move-down query instead. The two inner classes are holders for a
 * cryptic entry string and for fare notes request fields.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.fare.DisplayFareRulesCommandImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.DisplayFareRulesRequestInterfaceImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.DisplayFareRulesResponseImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.FareNotesCommandHelper;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesCategory;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesResponse;
import com.dalrotia.ocg.standard.access.standard.StandardCommand;
import com.dalrotia.ocg.standard.access.standard.fare.converter.FQNToFarePlusCheckRulesResponseConverter;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;

/**
 * FareNotesCommandImpl
 * @see com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesCommand
 */
public class FareNotesCommandImpl extends StandardCommand 
	implements FareNotesCommand
{
	public FareNotesCommandImpl() 
	{
		super();
	}

	
	
	/**
	 * @see com.dalrotia.ocg.standard.access.standard.StandardCommand#buildRequest(Request, VerbHandler)
	 */
	protected DataMap buildRequest(Request r, VerbHandler vh)
			throws FunctionalException 
	{
		// The cast throws ClassCastException for any request that is not a FareNotesRequest.
		FareNotesRequest request = (FareNotesRequest)r;
		DataMap dataMap_Request = VerbHandler.buildDataMap();
		       
		DataMap farePlus_CheckRules_Query = VerbHandler.buildDataMap();
		DataMap farePlus_MoveDown_Query = VerbHandler.buildDataMap();
		
		// When move-down is set, the line number and categories are ignored and only a move-down
		// query with function code FQN is sent.
		if(!request.getMoveDownIndicator()){
			
			// A null line number leaves LineNo out of the query entirely.
			if(request.getLineNumber() != null)	
				farePlus_CheckRules_Query.put("LineNo",request.getLineNumber());

			if(request.getListCategory() != null){
				int size = request.getListCategory().length;
				StringBuffer listCategory = new StringBuffer();
				// The categories are joined with commas; for example {"16","31"} gives "16,31". An
				// empty array still puts Categories with an empty string.
				for(int loop = 0; loop< size; loop++){
					if(listCategory.length() > 0)
						listCategory.append(",");
					
					listCategory.append(request.getListCategory()[loop]);
				}

				farePlus_CheckRules_Query.put("Categories", listCategory.toString());
			}
			// The request map ends up holding exactly one of the two query maps, chosen by the
			// move-down flag.
			dataMap_Request.put("FarePlus_CheckRules_Query", farePlus_CheckRules_Query);
		}else{
			farePlus_MoveDown_Query.put("FunctionCode", "FQN");
			dataMap_Request.put("FarePlus_MoveDown_Query", farePlus_MoveDown_Query);
		}
		return dataMap_Request;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.standard.StandardCommand#buildResponse(DataMap, VerbHandler)
	 */
	protected Response buildResponse(DataMap response, VerbHandler vh)
			throws FunctionalException 
	{
		return new FareNotesResponseImpl(response);
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesCommand#execute(FareNotesRequest, VerbHandler)
	 */
	public FareNotesResponse execute(FareNotesRequest request,
            					VerbHandler verbHandler)
				throws CommandException 
	{
		// This does not use buildRequest. It runs cryptic rule displays, starting with one for the
		// requested line. If that reply has no components, its categories are stored at index 0.
		// Otherwise one more display runs for each component whose info has more than two entries
		// and a non-empty second entry. Its categories are stored at that component's index. Every
		// component gets an entry there, empty when no display runs for it.
		DisplayFareRulesResponseImpl crypticResponse = executeRequest(request.getLineNumber(), request.getListCategory(), verbHandler);
		// This count comes from the first display only; it decides whether per-component follow-up
		// displays run.
		int numberOfComponents = crypticResponse.getNumberOfComponents();
		
		FareNotesResponseImpl response;
		if (numberOfComponents < 1) {
			response = convertAndBuildResponse(crypticResponse, verbHandler, true);
		}else{
			response = convertAndBuildResponse(crypticResponse, verbHandler, false);
			// Each entry is read as a String[], and the list must have at least numberOfComponents
			// entries, or get throws.
			ArrayList componentInformation =  (ArrayList)crypticResponse.getComponentInformation();
			for (int i=0; i < numberOfComponents; i++){
				FareNotesResponseImpl fareNotesResponse = null;
				String[] info = (String[])componentInformation.get(i);
				response.addListCategory(new FareNotesCategory[0], i);
				// info[1] is used as the line number of the follow-up display; for example
				// {"1","4","X"} runs a display for line "4".
				if (info.length > 2 && info[1] != null && info[1].length() > 0) {	
					// The variable is reused: the first reply is no longer needed because response
					// was already built from it.
					crypticResponse = executeRequest(info[1], request.getListCategory(), verbHandler);
					// Only the categories of this follow-up result are kept, copied into the main
					// response at component index i.
					fareNotesResponse = convertAndBuildResponse(crypticResponse, verbHandler, true);
					response.addListCategory(fareNotesResponse.getListCategory(), i);
				}
			}
		}
		return response;
	}
	
	/**
	 * A new cryptic command is made per call. The cast assumes that command returns a
	 * DisplayFareRulesResponseImpl.
	 */
	protected DisplayFareRulesResponseImpl executeRequest(String lineNumber, String[] listCategory, VerbHandler verbHandler) throws CommandException{
		DisplayFareRulesCommandImpl crypticCommand = new DisplayFareRulesCommandImpl();
		String commandString = FareNotesCommandHelper.createCommandString(lineNumber, listCategory);
		
		DisplayFareRulesRequestInterface crypticRequest = new DisplayFareRulesRequestInterfaceImpl(commandString);
		return (DisplayFareRulesResponseImpl)crypticCommand.execute(crypticRequest, verbHandler);
	}

	/**
	 * Returns null when crypticResponse is null; otherwise every call produces a new response
	 * object.
	 */
	protected FareNotesResponseImpl convertAndBuildResponse(DisplayFareRulesResponseImpl crypticResponse, VerbHandler verbHandler, boolean fillCategory) throws CommandException{
		FareNotesResponseImpl fareNotesResponse = null;

		if (crypticResponse != null){
			DataMap response = FQNToFarePlusCheckRulesResponseConverter.convert(crypticResponse);
			// buildResponse always returns a FareNotesResponseImpl, so this cast holds.
			fareNotesResponse = (FareNotesResponseImpl)buildResponse(response, verbHandler);
			// With fillCategory set, the parsed categories are also filed under index 0 of the
			// same response.
			if(fillCategory)
				fareNotesResponse.addListCategory(fareNotesResponse.getListCategory(), 0);
		}
		return fareNotesResponse;
	}

	
	/**
	 * Holds one command string and returns it unchanged from getEntry.
	 */
	protected class CrypticRequestImpl implements CrypticRequest
	{

		private String command;

		CrypticRequestImpl(String command)
		{
			this.command = command;
		}

		public String getEntry()
		{
			return command;
		}
	}

	/**
	 * Mutable request holder. Until set, lineNumber and listCategory are null and the move-down
	 * flag is false, so buildRequest builds a check-rules query with neither LineNo nor
	 * Categories.
	 */
	protected class FareNotesRequestImpl
		implements FareNotesRequest
	{
		/**
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesRequest#getLineNumber()
		 */
		public String getLineNumber() 
		{
			return lineNumber;
		}

		/**
		 * @see com.dalrotia.ocg.standard.access.interfaces.fare.FareNotesRequest#getListCategory()
		 */
		public String[] getListCategory() 
		{
			return listCategory;
		}

		
		private String lineNumber;
		
		private String[] listCategory;
		
		/**
		 * @param lineNumber
		 */
		public void setLineNumber(String lineNumber) {
			this.lineNumber = lineNumber;
		}

		/**
		 * @param listCategory
		 */
		public void setListCategory(String[] listCategory) {
			this.listCategory = listCategory;
		}

		private boolean m_moveDownIndicator;

		public void setMoveDownIndicator(boolean moveDownIndicator){
			m_moveDownIndicator = moveDownIndicator;
		}
		public boolean getMoveDownIndicator(){
			return m_moveDownIndicator;
		}
	}

}
