package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Maps each cabin code to one or more cabin codes, and expands a sequence of codes into every
 * combination of their mappings.
 */
public class CabinMapperHelper
{
   private final Map/* <String, CabinHelper> */map = new HashMap();

   /**
    * Only E maps to two targets, so only E multiplies the number of combinations.
    */
   static CabinMapperHelper createDefaultRetailMapper()
   {
      CabinMapperHelper mapper = new CabinMapperHelper();
      mapper.put("E").mapTo("M", "W");
      mapper.put("B").mapTo("C");
      mapper.put("F").mapTo("F");
      mapper.put("N").mapTo("W");
      mapper.put("R").mapTo("M");
      return mapper;
   }

   /**
    * Replaces any earlier mapping for the same code. The returned helper has no targets until
    * mapTo is called on it.
    */
   public CabinHelper put(String cabinCode)
   {
      CabinHelper cabin = new CabinHelper(cabinCode);
      map.put(cabinCode, cabin);
      return cabin;
   }

   /**
    * Throws for an unmapped code. Returns the helper's own array, so a caller that writes into it
    * changes the mapping.
    */
   public String[] get(String cabinCode)
   {
      CabinHelper cabin = (CabinHelper)map.get(cabinCode);
      if (cabin == null)
      {
         throw new IllegalArgumentException("Cabin " + cabinCode + " is not mapped");
      }
      return cabin.getMappedCabinCodes();
   }

   private static String[][] to2DArray(List productResult)
   {
      String[][] result = new String[productResult.size()][];
      for (int i = 0; i < result.length; i++)
      {
         List rowI = (List)productResult.get(i);
         result[i] = (String[])rowI.toArray(new String[rowI.size()]);
      }
      return result;
   }

   /**
    * 
    * Lists the combinaition of cabin codes of all the letters of all the cabin code sets.
    * 
    * @param allCabinCodes is a list of EBCFNR sets.
    * @return A matrix with each cabin code combination as a row. The number of columns is the number
    *         of cabin code sets passed in parameter.
    */
   private static List cartesianProducts(List allCabinCodes)
   {
      List result;
      // An empty input yields one empty row, which ends the recursion. It also makes get(new
      // String[0]) return a single zero-length row.
      if (allCabinCodes.isEmpty())
      {
         result = new LinkedList();
         result.add(new LinkedList());
      }
      else
      {
         List head = (List)allCabinCodes.get(0);
         result = cartesianProductImpl(head, cartesianProducts(tail(allCabinCodes)));
      }
      return result;
   }

   /**
    * @param first a set of cabin code of the first column.
    * @param tailProduct the total cartesian product of the other cabin code sets
    * @return a cartesian product of the given subset.
    */
   private static List cartesianProductImpl(List/* <String> */first, List/* <List<String>> */tailProduct)
   {
      List result = new LinkedList();
      for (int i = 0; i < first.size(); i++)
      {
         for (int j = 0; j < tailProduct.size(); j++)
         {
            // Each tail row is copied before prepending, because the same tail row is reused for
            // every element of first.
            List jthRow = new LinkedList((List)tailProduct.get(j));
            jthRow.add(0, first.get(i));
            result.add(jthRow);
         }
      }
      return result;
   }

   private static List tail(List allCabinCodes)
   {
      return allCabinCodes.subList(1, allCabinCodes.size());
   }

   /**
    * Rows follow input order. For example, {"E","B"} gives {{"M","C"},{"W","C"}}. A code mapped to
    * no targets makes the whole result empty.
    */
   public String[][] get(String[] cabinCodes)
   {
      List allCabinCodes = new ArrayList();
      for (int i = 0; i < cabinCodes.length; i++)
      {
         allCabinCodes.add(Arrays.asList(get(cabinCodes[i])));
      }
      List productResult = cartesianProducts(allCabinCodes);
      return to2DArray(productResult);
   }

   public static class CabinHelper
   {
      private final String cabinCode;
      private String[] mappedCabinCodes;

      public CabinHelper(String cabinCodeStr)
      {
         cabinCode = cabinCodeStr;
         mappedCabinCodes = new String[0];
      }

      public CabinHelper mapTo(String mappedCabin)
      {
         mappedCabinCodes = new String[] {mappedCabin};
         return this;
      }

      public CabinHelper mapTo(String mappedCabin1, String mappedCabin2)
      {
         mappedCabinCodes = new String[] {mappedCabin1, mappedCabin2};
         return this;
      }

      public CabinHelper mapTo(String[] mappedCabins)
      {
         // Null clears the mapping. The array is cloned, so later edits by the caller do not leak
         // in.
         mappedCabinCodes = (mappedCabins == null) ? new String[0] : mappedCabins.clone();
         return this;
      }

      public String getCabinCode()
      {
         return cabinCode;
      }

      public String[] getMappedCabinCodes()
      {
         return mappedCabinCodes;
      }
   }

}
