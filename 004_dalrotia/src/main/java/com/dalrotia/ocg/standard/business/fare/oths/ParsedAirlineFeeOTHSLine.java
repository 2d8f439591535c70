/*
 * Scans one OTHS SSR line left to right with a single integer cursor and builds an AirlineFee from
 * its airline code, optional status code and fee calculation. getAirlineFee runs parse on its
 * first call. Parse and its helpers each take a start index and return the next one, either alone
 * or paired with the parsed value in a Tuple whose first element is the index. No helper throws on
 * bad input: each appends a message with its position to the shared error list and still advances.
 * A fee object therefore comes back even after errors, and callers must check parsingErrors()
 * afterwards.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parse an OTHS SSR line in the form of:<br>
 * {@code SSR OTHS 1S HK1 AIRLINEFEE BF USD50/XUSD5.96 US/TUSD56.06}
 * 
 */
public class ParsedAirlineFeeOTHSLine {

   private final String m_line;
   /**
    * Set by the first getAirlineFee call; parsing is not repeated afterwards, since either this is
    * set or errors were recorded.
    */
   private AirlineFee m_airlineFee;

   /**
    * The method {@link #getAirlineFee()} should only be called with an empty errors list
    */
   private List<String> m_parsingErrors = new ArrayList<String>();

   /**
    * Only these three two-letter codes pass feeCode; any other pair is recorded as an error and
    * yields an empty code.
    */
   private final static List<String> FEE_CODES = Arrays.asList(
         "BF", "UF", "SF"
         );

   /**
    * Token delimiters for nextToken: a space or a slash ends a token, so "USD50/X" yields "USD50".
    */
   private final static List<Character> SEPARATORS = Arrays.asList(
         ' ',
         '/'
         );

   private final static String DIGITS = "0123456789";

   /**
    * Uppercase only, so a lowercase currency such as "usd" reads as empty and records a
    * currency-code error.
    */
   private final static String ALPHABETS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";


   public ParsedAirlineFeeOTHSLine(String line) {
      if (line == null) {
         throw new IllegalArgumentException("receiving null OTHS line");
      }
      m_line = line;
   }

   public List<String> parsingErrors() {
      return m_parsingErrors;
   }

   public String line() {
      return m_line;
   }

   /**
    * Parses lazily on the first call; later calls return the kept result together with whatever
    * errors the first run recorded.
    */
   public AirlineFee getAirlineFee() {
      if (m_airlineFee == null && m_parsingErrors.isEmpty()) {
         m_airlineFee = parse();
      }
      return m_airlineFee;
   }

   /**
    * For the class example, SSR OTHS ends at index 8, airline 1S spans 9-10, status HK1 spans
    * 12-14, AIRLINEFEE spans 16-25, and the fee calculation starts at 27.
    */
   private AirlineFee parse()
   {
      int idx = 0;
      idx = ssrOTHS(idx);
      idx = ignoreSpace(idx);
      final Tuple<Integer, String> airCode = airlineCode(idx);
      idx = ignoreSpace(airCode.first());
      final String lookAheadTok = nextToken(idx);
      Tuple<Integer, String> stCode = null;
      // The status code is optional: it is consumed only when the next token is not AIRLINEFEE,
      // and when it is absent AirlineFee receives null.
      if (!"AIRLINEFEE".equals(lookAheadTok)) {
         stCode = statusCode(idx);
         idx = ignoreSpace(stCode.first());
      }
      idx = airlineFee(idx);
      idx = ignoreSpace(idx);
      final FeeCalc feeCalc = parseFeeCalc(idx);
      if (feeCalc != null) {
         return new AirlineFee(airCode.second(), stCode == null? null : stCode.second(), feeCalc);
      }
      else {
         return null;
      }
   }

   /**
    * Reads the fee code and base amount, then loops over X-prefixed taxes and skipped tokens until
    * a T marks the total. In the example the base is USD 50 ending at 35, the tax US is USD 5.96,
    * and the total USD 56.06 is read from 49.
    */
   private FeeCalc parseFeeCalc(int idx)
   {
      final Tuple<Integer,String> fCode = feeCode(idx);
      idx = fCode.first();
      idx = ignoreSpace(idx);
      final Tuple<Integer, CurrencyAmount> baseFee = currencyAmount(idx);
      idx = baseFee.first();
      final Map<String, CurrencyAmount> taxes = new LinkedHashMap<String, CurrencyAmount>();
      // After each field, the update skips spaces and then one separator through slash. At 35 in
      // the example the character is '/', so the else branch consumes nothing and slash moves the
      // cursor to the X at 36.
      for (; idx < m_line.length(); idx = ignoreSpace(idx), idx = slash(idx)) {
         final char code = m_line.charAt(idx);
         if (code == 'X') {
            final Tuple<Integer, Tuple<String, CurrencyAmount>> tax = parseTax(idx + 1);
            // LinkedHashMap keeps taxes in line order; a repeated tax name replaces the earlier
            // amount but keeps its first position.
            taxes.put(tax.second().first(), tax.second().second());
            idx = tax.first();
         }
         else if (code == 'T') {
            ++idx;
            break;
         }
         else {
            // TODO: for unknown field like NET xxx, YQ xxx, YR xxx,
            // tentatively just ignore them.
            // and go till the total field...
            final String ignored = nextToken(idx);
            // An unknown token is skipped whole. If a space and a value follow it rather than a
            // slash, slash records an error and skips one character of that value.
            idx += ignored.length();
         }
      }

      // If no T was found the cursor is at the end, so currency and amount both come back empty,
      // two errors are recorded, and the total is zero.
      final Tuple<Integer, CurrencyAmount> totalFee = currencyAmount(idx);
      return new FeeCalc(fCode.second(), baseFee.second(),
            taxes, totalFee.second());
   }

   /**
    * A tax is written amount first and name second, as in XUSD5.96 US; the name is read after the
    * amount and its spaces, and the returned index is just past the name.
    */
   private Tuple<Integer, Tuple<String,CurrencyAmount>> parseTax(int idx)
   {
      final Tuple<Integer, CurrencyAmount> amount = currencyAmount(idx);
      idx = amount.first();
      idx = ignoreSpace(idx);
      final String taxName = nextToken(idx);
      final Tuple<String, CurrencyAmount> tax = new Tuple<String, CurrencyAmount>(
            taxName, amount.second());
      return new Tuple<Integer, Tuple<String,CurrencyAmount>>(idx + taxName.length(), tax);
   }

   private String nextStr(int idx)
   {
      final StringBuffer buf = new StringBuffer();
      int i = idx;
      for (; i < m_line.length() ; ++ i) {
         if (ALPHABETS.indexOf(m_line.charAt(i)) < 0) {
            break;
         }
         buf.append(m_line.charAt(i));
      }
      return buf.toString();
   }

   /**
    * Reads letters, optional spaces, then a number, and returns the index after the number; both
    * possible errors report the start index. An empty or unparsable number gives a zero amount.
    */
   private Tuple<Integer, CurrencyAmount> currencyAmount(int start)
   {
      String currCode = nextStr(start);
      int idx = start + currCode.length();
      idx = ignoreSpace(idx);
      final String num = nextNumber(idx);
      idx += num.length();
      if (currCode.length() == 0) {
         m_parsingErrors.add("Error at " + start + ": " + "Expecting currency code.");
      }
      BigDecimal amount = null;
      try {
         amount =  new BigDecimal(num);
      } catch (NumberFormatException e) {
         // A failed amount never keeps a currency: "USD/" gives an empty code and zero.
         currCode = ""; // clear the currency code, the parsed currency code is erroneous
         amount = BigDecimal.ZERO;
         m_parsingErrors.add("Error at " + start + ": " + "Expecting amount");
      }
      return new Tuple<Integer, CurrencyAmount>(
                      idx, new CurrencyAmount(currCode, amount)
            );
   }

   /**
    * Takes exactly two characters. An unknown pair still advances two, while fewer than two
    * remaining characters jump the cursor to the end of the line.
    */
   private Tuple<Integer,String> feeCode(int idx) {
      if (m_line.length() >= idx + 2) {
         final String code = m_line.substring(idx, idx + 2);
         if (!FEE_CODES.contains(code)) {
            m_parsingErrors.add("Error at " + idx + ": " +
                  "Invalid fee code, receiving " + code + " expecting  " + FEE_CODES);
            return new Tuple<>(idx + 2, "");
         } else {
            return new Tuple<Integer,String>(idx + 2, code);
         }
      }
      else {
         m_parsingErrors.add("Error at " + idx + ": " + "Expecting fee code");
         return new Tuple<Integer,String>(m_line.length(), "");
      }
   }

   /**
    * Consumes one character whether or not it is a slash, recording an error when it is not. At or
    * past the end nothing is recorded and the cursor just moves one further.
    */
   private int slash(int idx)
   {
      if (idx < m_line.length() && m_line.charAt(idx) != '/') {
         m_parsingErrors.add("Error at " + idx + ":" +
               "Expecting / , receiving " + m_line.charAt(idx));
      }
      return ignoreSpace(idx + 1);
   }

   /**
    * Advance after the airline fee
    * @return position after the parsed AIRLINEFEE
    */
   private int airlineFee(int idx) {
      final String airlineFee = nextToken(idx);
      if (!"AIRLINEFEE".equals(airlineFee)) {
         m_parsingErrors.add("Error at " + idx + ":" +
               "Expecting AIRLINEFEE, receiving " + airlineFee);
      }
      return idx + airlineFee.length();
   }

   /**
    * Advance after the parsed status code
    * @return position after the parsed code
    */
   private Tuple<Integer,String> statusCode(int idx)
   {
      final String code = nextToken(idx);
      if (code.length() == 0) {
         m_parsingErrors.add("Error at " + idx +
               "Expecting status code (e.g. HK1)");
      }
      return new Tuple<Integer, String>(idx + code.length(), code);
   }

   private Tuple<Integer,String> airlineCode(int idx)
   {
      final String code = nextToken(idx);
      // Accepts two- or three-character tokens such as 1S. Other lengths are recorded as errors
      // and return an empty code, but the cursor still moves past the token.
      if (code.length() < 2 || code.length() > 3) {
         m_parsingErrors.add("Error at " + idx +
               "Expecting an airline code, receiving " + code);
         return new Tuple<>(idx + code.length(), "");
      }
      else {
         return new Tuple<Integer,String>(idx + code.length(), code);
      }
   }


   /**
    * Reads digits with at most one decimal point and no sign: "5.96 US" yields "5.96" and stops at
    * the space.
    */
   private String nextNumber(int idx)
   {
      final StringBuffer buf = new StringBuffer();
      int i = idx;
      for (; i < m_line.length(); ++i) {
         if (DIGITS.indexOf(m_line.charAt(i)) < 0) {
            break;
         }
         buf.append(m_line.charAt(i));
      }
      // next decimal point
      if (i < m_line.length() && m_line.charAt(i) == '.') { // like '3.45'
         buf.append(".");
         ++i;
         // parse remaining digits
         for (; i < m_line.length(); ++i) {
            if (DIGITS.indexOf(m_line.charAt(i)) < 0) {
               break;
            }
            buf.append(m_line.charAt(i));
         }
      }
      return buf.toString();
   }

   /**
    * Reads up to the next space, slash or end of line. It returns empty when idx already sits on a
    * separator, so callers that add its length do not advance.
    */
   private String nextToken(int idx)
   {
      final StringBuffer buf = new StringBuffer();
      int i = idx;
      for (; i < m_line.length(); ++ i) {
         if (SEPARATORS.contains(m_line.charAt(i))) {
            break;
         }
         buf.append(m_line.charAt(i));
      }
      return buf.toString();
   }


   private int ssrOTHS(int start)
   {
      final String ssr = nextToken(start);
      int idx = start + ssr.length();
      idx = ignoreSpace(idx);
      final String oths = nextToken(idx);
      if (!"SSR".equals(ssr) || !"OTHS".equals(oths)) {
         m_parsingErrors.add("Error at " + start +
            "Expecting SSR OTHS, receiving: " + ssr + " " + oths);
      }
      return idx + oths.length();
   }

   /**
    * Skips only plain spaces, not tabs, and returns idx unchanged when it is at or past the end.
    */
   private int ignoreSpace(int idx)
   {
      int i = idx;
      for (; i < m_line.length() && m_line.charAt(i) == ' '; ++i) {
         // do nothing
      }
      return i;
   }

}
