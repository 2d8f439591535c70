/*
 * Turns filter criteria into a DataMap under FILTER. Inside it, DATE holds ABSOLUTE_RANGE,
 * LIST_ANY_RANGE and LIST_BLACKLIST_RANGE, and FILTER also gets LIST_RBD and FARE_COMPONENT. The
 * class has only static methods. Each helper attaches its empty container before filling it, so
 * empty inputs still produce empty maps and lists. A null bound leaves out MIN or MAX rather than
 * writing null.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Filter;
import com.dalrotia.ocg.standard.business.farecommon.entity.Range;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.List;

public class FilterDataMapBuilder
{

  private FilterDataMapBuilder()
  {

  }

  public static DataMap toDataMap(final Filter filter)
  {
    return toDataMap(filter.getAbsoluteRange(), filter.getListBlacklistRange(), filter.getListAnyRange(), filter.getListRbd(), filter.getFareComponentRange());
  }

  /**
   * FILTER and DATE are created before the helpers run, because the RBD and fare component helpers
   * look up FILTER by key.
   */
  public static DataMap toDataMap(final Range<Date> absoluteRange, final List<Range<Date>> listBlacklistRange, final List<Range<Date>> listAnyRange,
                                  final List<String> listRBD, final Range<Integer> fcRange)
  {
    final DataMap filters = new DataMap();
    filters.put("FILTER", new DataMap());
    final DataMap dateDM = new DataMap();
    filters.getDataMap("FILTER").put("DATE", dateDM);

    makeAbsoluteRangeDM(absoluteRange, dateDM);
    makeAnyRangeDM(listAnyRange, dateDM);
    makeBlacklistRangeDM(listBlacklistRange, dateDM);
    makeRBDListDM(listRBD, filters);
    makeFareComponentDM(absoluteRange, fcRange, filters);
    return filters;
  }

  private static void makeBlacklistRangeDM(final List<Range<Date>> listBlacklistRange, final DataMap dateDM)
  {
    makeDateRangeDM("LIST_BLACKLIST_RANGE", listBlacklistRange, dateDM);
  }

  private static void makeFareComponentDM(final Range<Date> absoluteRange, final Range<Integer> fcRange, final DataMap filters)
  {
    final DataMap fcRangeDM = new DataMap();
    filters.getDataMap("FILTER").put("FARE_COMPONENT", fcRangeDM);
    if (fcRange.min() != null)
    {
      fcRangeDM.put("MIN", fcRange.min());
    }
    if (fcRange.max() != null)
    {
      fcRangeDM.put("MAX", fcRange.max());
    }
  }

  private static void makeRBDListDM(final List<String> listRBD, final DataMap filters)
  {
    final DataList rbdDL = new DataList();
    filters.getDataMap("FILTER").put("LIST_RBD", rbdDL);
    // Each booking class code becomes a CODE map, in list order.
    for (final String rbd: listRBD)
    {
      final DataMap rbdDM = new DataMap();
      rbdDM.put("CODE", rbd);
      rbdDL.add(rbdDM);
    }
  }

  private static void makeDateRangeDM(final String tag, final List<Range<Date>> listBlacklistRange, final DataMap dateDM)
  {
    final DataList blacklistRangeDL = new DataList();
    dateDM.put(tag, blacklistRangeDL);
    // Each range goes through putMinMax, which drops ranges with no bounds, so the output list can
    // be shorter than the input.
    for (int i=0; i<listBlacklistRange.size(); i++)
    {
      putMinMax(listBlacklistRange, i, blacklistRangeDL);
    }
  }

  private static void makeAnyRangeDM(final List<Range<Date>> listAnyRange, final DataMap dateDM)
  {
    makeDateRangeDM("LIST_ANY_RANGE", listAnyRange, dateDM);
  }

  private static void makeAbsoluteRangeDM( final Range<Date> absoluteRange, final DataMap dateDM )
  {
    final DataMap absoluteRangeDM = new DataMap();
    dateDM.put("ABSOLUTE_RANGE", absoluteRangeDM);
    if (absoluteRange.min() != null)
    {
      absoluteRangeDM.put("MIN", absoluteRange.min());
    }
    if (absoluteRange.max() != null)
    {
      absoluteRangeDM.put("MAX", absoluteRange.max());
    }
  }

  // Adds the range to the list only when at least one bound is set
  private static void putMinMax(final List<Range<Date>> ranges, final int index, final DataList dl)
  {
    // Example: min set and max null gives a map holding only MIN; both null adds nothing.
    final Date min = ranges.get(index).min();
    DataMap minmaxDM = null;
    if (min != null)
    {
      minmaxDM = new DataMap();
      minmaxDM.put("MIN", min);
    }
    final Date max = ranges.get(index).max();
    if (max != null)
    {
      if (minmaxDM == null)
      {
        minmaxDM = new DataMap();
      }
      minmaxDM.put("MAX", max);
    }
    if (minmaxDM != null)
    {
      dl.add(minmaxDM);
    }
  }
}
