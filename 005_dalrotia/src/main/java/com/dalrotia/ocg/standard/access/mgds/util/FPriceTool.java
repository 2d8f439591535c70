/*
 * Turns price text and doubles into double values, and pulls an amount and a currency code out of
 * free text. The int and String overloads of formatPrice place the decimal point and hand the
 * result to the single-argument overload, which extracts and parses the numeric part.
 * formatPrice(double) reuses that overload through Double.toString. Every formatPrice path reports
 * failure as -1.0 instead of throwing, and rateScraper returns a PriceAndCurrency holder that
 * keeps both values as strings.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class FPriceTool{
    private static final double PRICE_ERROR = -1.0;
    private static final Logger s_logger = LoggerFactory.getLogger(FPriceTool.class);
    
    /**
     * Inserts a decimal point numberOfDecimals places from the right of the trimmed text:
     * ("12345", 2) gives "123.45" and so 123.45, while ("5", 3) is padded to "0.005". A count of
     * zero or less passes the text through unchanged, and null gives -1.
     */
    public static double formatPrice( String price, int numberOfDecimals ){
        if (price == null) return PRICE_ERROR;
        price = price.trim();
        try{
            String strPrice = price;
            if (numberOfDecimals>0 && numberOfDecimals<price.length()){
                strPrice = price.substring(0, price.length()-numberOfDecimals);
                strPrice += ".";
                strPrice += price.substring(price.length()-numberOfDecimals);
            }else if (numberOfDecimals > 0 && numberOfDecimals >= price.length()){
                StringBuilder priceStrBuilder = new StringBuilder("0.");
                for (int i=0;i<numberOfDecimals - price.length();i++){
                    priceStrBuilder.append("0");
                }
                priceStrBuilder.append(price);
                strPrice = priceStrBuilder.toString();
            }
            return formatPrice(strPrice);
        }catch(Exception ex){
            if (s_logger.isInfoEnabled()){
                s_logger.info(ex.getMessage(), ex);
            }
            return PRICE_ERROR; 
        }
    }
    
    public static double formatPrice( String price, String numberOfDecimals ){
        double value;
        try{
            value = formatPrice(price, Integer.parseInt(numberOfDecimals));
            // A count that is not an integer makes parseInt throw, so the result is -1; NaN or
            // infinite results are also turned into -1.
            if (Double.isNaN(value)||value==Double.POSITIVE_INFINITY||value==Double.NEGATIVE_INFINITY) value = PRICE_ERROR;
        }catch(Exception ex){
            if (s_logger.isInfoEnabled()){
                s_logger.info(ex.getMessage(), ex);
            }
            value = PRICE_ERROR;
        }   
        return value;
    }

    public static double formatPrice( String p_price ){
        double value;
        try {
            DecimalFormat decimalFormat = new DecimalFormat();
            // The whole string must match: leading and trailing non-digits are skipped and group 1
            // keeps the digits and dots between them, so "EUR 12.50" yields 12.5. "12 34" fails
            // because digits resume after the gap, and a null argument throws inside matcher and
            // ends in -1.
            Pattern pattern = Pattern.compile("[^\\d]*(\\d*(\\.)*\\d*)[^\\d]*");
            Matcher matcher = pattern.matcher(p_price);
            if( !matcher.matches() || matcher.group(1).length()<=0 ) return PRICE_ERROR;
            // A leading dot gets a 0 prefix, so ".5" parses as 0.5; DecimalFormat parses with the
            // default locale's symbols.
            if( matcher.group(1).indexOf(".") == 0 )
            {
                value = decimalFormat.parse("0"+matcher.group(1)).doubleValue();
            }
            else
            {
                value = decimalFormat.parse(matcher.group(1)).doubleValue();
            }
        } catch( Exception ex ){
            if (s_logger.isInfoEnabled()){
                s_logger.info(ex.getMessage(), ex);
            }
            value = PRICE_ERROR;
        }
        return value;
    }
    
    /**
     * The value goes through Double.toString, so a minus sign is skipped as a non-digit (-3.0
     * gives 3.0). Exponent forms such as "1.0E7" fail the pattern and give -1.
     */
    public static double formatPrice( double p_price ){
        return formatPrice(new Double(p_price).toString());
    }
    
    public static PriceAndCurrency rateScraper(String buffer) {
        PriceAndCurrency ret_price = null;
        if (null != buffer){
            try{
                // Takes the first run of digits, with a fraction only if exactly two digits follow
                // a dot: "EUR 125.50" gives "125.50", but "12.5" gives "12". The currency is
                // searched for only after an amount was found. It is the first three consecutive
                // capital letters anywhere in the text and stays null if there are none.
                RE priceRE = new RE("[0-9]+(\\.[0-9]{2})?");
                if (priceRE.match(buffer)) {
                    ret_price = new PriceAndCurrency();
                    ret_price.setrateAmount(priceRE.getParen(0));
                }
                if (ret_price != null) {
                    RE currencyRE = new RE("[A-Z]{3}");
                    if (currencyRE.match(buffer))
                        ret_price.setcurrencyCode(currencyRE.getParen(0));
                }
            }catch(RESyntaxException ex){
                ret_price = null;
                if (s_logger.isErrorEnabled()){
                    s_logger.error(ex.getMessage(), ex);
                }
            }
        }
        return ret_price;
    }
    
    public static class PriceAndCurrency{
        private String m_rateAmount = null;
        private String m_currencyCode = null;
        
        public PriceAndCurrency(){}
        public PriceAndCurrency(String rateAmount, String currencyCode){
            m_rateAmount = rateAmount;
            m_currencyCode = currencyCode;
        }
        
        public String getrateAmount(){
            return m_rateAmount;
        }
        
        public String getcurrencyCode(){
            return m_currencyCode;
        }
        
        
        public void setrateAmount(String rateAmount){
            m_rateAmount = rateAmount;
        }
        
        public void setcurrencyCode(String currencyCode){
            m_currencyCode = currencyCode;
        }
        
    }
}
