/*
 * Turns raw fee lines, grouped in one list per bound, into a map from fee code to FeeCalc that
 * getFeeCalculation looks up. The product type of the first line of the first bound picks the
 * path: TP adds up calculations per distinct bound, passenger and fee code, while TPC keeps one
 * calculation per fee code without adding. Each line is parsed by ParsedAirlineFeeOTHSLine;
 * failures are gathered across all lines and thrown together as one ParseException after the loop,
 * so no partial map escapes.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import com.dalrotia.ocg.standard.action.farecommon.UnitMismatchException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeeLines {

  private final Map<String, FeeCalc> m_fees;

  public FeeLines(List<List<AirlineFeeOTHSLine>> linesPerBound) throws ParseException {

    if (linesPerBound == null) {
      throw new IllegalArgumentException("Invalid fee lines (null)");
    }
    // Every bound is checked for emptiness before anything is parsed, which also lets
    // getProductType read the first line of the first bound without an index error.
    for (List<AirlineFeeOTHSLine> xs : linesPerBound) {
      if (xs.isEmpty()) {
        throw new IllegalArgumentException(
            "When the bound list is not empty, each bound must contain"
                + "at least one fee line");
      }
    }
    // No bounds means no fees: the map is empty and every lookup returns null.
    if (linesPerBound.isEmpty()) {
      m_fees = new HashMap<String, FeeCalc>();
    } else {

      String productType = getProductType(linesPerBound);

      if ("TPC".equals(productType)) {
        m_fees = FeeLines.processTPC(linesPerBound);
      } else if ("TP".equals(productType)) {
        m_fees = FeeLines.processTP(linesPerBound);
      } else {
        throw new IllegalArgumentException();
      }
    }
  }

  /**
   * Returns null for a fee code with no parsed line.
   */
  public FeeCalc getFeeCalculation(String feeType) {
    return m_fees.get(feeType);
  }

  private static Map<String, FeeCalc> processTPC(List<List<AirlineFeeOTHSLine>> linesPerBound)
      throws ParseException {
    Set<String> feeCodes = new HashSet<String>();
    Map<String, FeeCalc> feeCalcs = new HashMap<String, FeeCalc>();

    List<String> parseErrors = new ArrayList<String>();

    for (int i = 0; i < linesPerBound.size(); i++) {
      for (AirlineFeeOTHSLine line : linesPerBound.get(i)) {
        ParsedAirlineFeeOTHSLine pline = new ParsedAirlineFeeOTHSLine(line.lineStr());
        AirlineFee fee = pline.getAirlineFee();

        if (pline.parsingErrors().isEmpty()) {
          if (!feeCodes.contains(fee.feeCalc.feeCode)) {
            feeCalcs.put(fee.feeCalc.feeCode, fee.feeCalc);
          }
        } else {
          // Error entries take the form bound index, raw line, parser errors, separated by commas;
          // the index is the 0-based list position, not the segment id.
          parseErrors.add(i + "," + line.lineStr() + "," + pline.parsingErrors().toString());
        }
      }
    }

    if (!parseErrors.isEmpty()) {
      throw new ParseException("Error parsing TPC", parseErrors);
    }

    return feeCalcs;
  }

  private static Map<String, FeeCalc> processTP(List<List<AirlineFeeOTHSLine>> linesPerBound)
      throws ParseException {
    Set<BoundPaxFeeType> feeItems = new HashSet<BoundPaxFeeType>();
    Map<String, FeeCalc> feeCalcs = new HashMap<String, FeeCalc>();

    List<String> parseErrors = new ArrayList<String>();

    for (int i = 0; i < linesPerBound.size(); i++) {
      for (AirlineFeeOTHSLine line : linesPerBound.get(i)) {
        ParsedAirlineFeeOTHSLine pline = new ParsedAirlineFeeOTHSLine(line.lineStr());
        AirlineFee fee = pline.getAirlineFee();

        if (!pline.parsingErrors().isEmpty()) {
          parseErrors.add(i + "," + line.lineStr() + "," + pline.parsingErrors().toString());
        } else {
          try {
            // Key is the bound index, passenger id and fee code, so a second line for the same
            // triple is skipped rather than counted twice; e.g. two passengers on bound 0 with the
            // same fee code are both added.
            BoundPaxFeeType bpft = new BoundPaxFeeType(i, line.passenger(), fee.feeCalc.feeCode);
            if (!feeItems.contains(bpft)) {
              feeItems.add(bpft);

              feeCalcs.put(fee.feeCalc.feeCode,
                  FeeLines.sum(feeCalcs.get(fee.feeCalc.feeCode), fee.feeCalc));
            }
          } catch (UnitMismatchException ex) {
            // A currency or fee-code clash while adding is reported with the parse errors rather
            // than stopping the loop.
            parseErrors.add(i + "," + line.lineStr() + "(" + ex.getMessage() + ")");
          }
        }
      }
    }

    if (!parseErrors.isEmpty()) {
      throw new ParseException("Error in parsing fees " + parseErrors, parseErrors);
    }

    return feeCalcs;
  }


  private static FeeCalc sum(FeeCalc calc1, FeeCalc calc2) throws UnitMismatchException {
    return FeeCalculator.sum(calc1, calc2);
  }

  private static String getProductType(List<List<AirlineFeeOTHSLine>> linesPerBound) {
    return linesPerBound.get(0).get(0).productType();
  }


  /**
   * Value key for de-duplicating TP lines; equals compares all three fields.
   */
  private static class BoundPaxFeeType {

    private final int boundId;
    private final int paxId;
    private final String feeType;

    public BoundPaxFeeType(int bound, int pax, String type) {
      this.boundId = bound;
      this.paxId = pax;
      this.feeType = type;
    }

    @Override
    public boolean equals(Object other) {
      if (other instanceof BoundPaxFeeType) {
        BoundPaxFeeType triple = (BoundPaxFeeType) other;
        return triple.boundId == this.boundId && triple.paxId == this.paxId
            && triple.feeType.equals(this.feeType);
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      return this.boundId << 8 + this.paxId << 7 + this.feeType.hashCode();
    }
  }

}
