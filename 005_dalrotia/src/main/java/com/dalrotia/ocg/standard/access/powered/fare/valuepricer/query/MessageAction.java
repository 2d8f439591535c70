/*
 * Wraps the message action of the search request. The factory fills function with a map whose iD
 * is the fixed string 183, while the no-argument constructor leaves the map empty.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class MessageAction extends DataHashMap
{
   protected static final String FUNCTION_TAG = "function";
   protected static final String ID_TAG = "iD";

   public static DataMap buildDataMap()
   {
      return VerbHandler.buildDataMap();
   }

   public MessageAction()
   {
      super(VerbHandler.buildDataMap());

   }

   public static MessageAction newMessageAction()
   {
      MessageAction messageAction = new MessageAction();
      DataMap id = buildDataMap();
      id.add(ID_TAG, "183");
      messageAction.add(FUNCTION_TAG, id);
      return messageAction;
   }

}
