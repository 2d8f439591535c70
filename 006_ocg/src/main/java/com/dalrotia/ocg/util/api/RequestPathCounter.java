package com.dalrotia.ocg.util.api;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Object to handle the right numbering of the request whatever the depth of the request
 */
class RequestPathCounter implements Serializable
{
   private static final long serialVersionUID = 1;

   /** The path of the complete update request. */
   private List path;
   /** The last used internal number */
   private int lastInternalNumber;
   /** Counter used to set a clear defined sequence number */
   private int counter;

   /**
    * Package constructor
    */
   RequestPathCounter()
   {
      // A fresh counter has an empty path and a counter of zero.
      reset();
   }

   /**
    * use the RequestPathCounter stack path to reduce the path to one the size of the stack.
    * 
    * @param pathLength
    *           came from the number of elements handled by a stack
    */
   RequestPathCounter(int pathLength)
   {
      // E.g. pathLength 2 gives path [3] and counter 1.
      reset();
      // Adjust the "external" counter ...
      counter++;
      // Initial number is pathLength - number of already existing path elements
      path.add(Integer.valueOf((pathLength + 1)));
   }

   /**
    * reset the locator Used to reset the locator
    */
   void reset()
   {
      path = new LinkedList();
      lastInternalNumber = 0;
      counter = 0;
   }

   /**
    * counter counts beginnings and is never decreased by VerbTreatmentEnd.
    */
   void VerbTreatmentBeginning()
   {
      counter++;
      // Actual level : begin with the last number + 1
      path.add(Integer.valueOf(lastInternalNumber + 1));
      // Reset the last number
      lastInternalNumber = 0;
   }

   /**
    * Re initialize lastInternalNumber at the end of the request
    */
   void VerbTreatmentEnd()
   {
      // Every VerbTreatmentEnd must pair with an earlier beginning, or this throws.
      if (path.size() == 0)
      {
         // No structure (complete path) to register
         throw new IllegalStateException("The path is empty.");
      }

      // Save the actual calling number (last value of the path list)
      lastInternalNumber = ((Integer) path.get(path.size() - 1)).intValue();
      // E.g. begin [1], begin [1,1], end [1] with last 1, begin [1,2], shown as "1-2".
      path.remove(path.size() - 1);
   }

   int getCounter()
   {
      return counter;
   }

   /**
    * Gets the complete path.
    * 
    * @return the complete path of counters used for subcalls.
    */
   List getPath()
   {
      // Returns the live list, so later beginnings and ends change what the caller holds.
      return path;
   }

   boolean isRequestExisting()
   {
      return path.size() > 0;
   }

   boolean isDirect()
   {
      return path.size() == 1;
   }

   boolean isInternal()
   {
      return path.size() > 1;
   }

   String getPathConcatenation()
   {
      return formatPath(path);
   }

   /**
    * Joins the elements of the path with '-'.
    * 
    * @param path
    * @return the formatted path, "0" when the path is empty
    */
   public static String formatPath(List path)
   {
      // path must not be null. E.g. [1,2,3] gives "1-2-3".
      if (path.size() == 0)
      {
         // should not happen
         return "0";
      }
      StringBuffer buffer = new StringBuffer();
      buffer.append(path.get(0));
      for (int i = 1; i < path.size(); i++)
      {
         buffer.append("-");
         buffer.append(path.get(i));
      }
      return buffer.toString();
   }
}
