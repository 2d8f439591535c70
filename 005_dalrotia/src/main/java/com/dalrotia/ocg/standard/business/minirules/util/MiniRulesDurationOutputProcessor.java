/*
 * Turns the duration parts of a mini rule into two kinds of output: a map entry holding PERIOD and
 * UNIT, and a readable text such as "2 weeks 3 days 12 hours". The public methods forward to a
 * nested Converter or Localizer, because each of those needs its own base class. The Localizer
 * starts at the duration's own unit and prints the whole part of the value. It then turns the
 * leftover fraction into the next smaller unit by a multiplier and repeats down to minutes.
 * DurationRepresentation adapts the domain duration to the javax.xml.datatype.Duration API. The
 * conversions read no shared mutable state.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDurationContent;
import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.Duration;

/**
 * Sub-class to handle the output conversion for Mini Rules containing Duration and the corresponding
 * localization.
 *
 * @see MiniRulesKeyOutputConverterBase
 */
public class MiniRulesDurationOutputProcessor implements MiniRulesKeyLocalizerInterface, MiniRulesKeyOutputConverter {

    //For internal usage, setup for multiple inheritance.
    private Converter converterDelegate = new Converter();
    /**
     * Conversion forwards to the first instance and both localization methods forward to the
     * second.
     */
    private Localizer localizerDelegate = new Localizer();

    /**
     * Index-aligned with both unit tables below; the letter is appended to the printed number to
     * build the string that is matched against the unit-format patterns ("M" is months, "m" is
     * minutes).
     */
    private static final String[] postfixes = {"Y", "M", "W", "D", "H", "m"};

    /**
     * A null slot means that unit is skipped in this scale: the week scale never prints years or
     * months, and the year scale below never prints weeks.
     */
    private static final DurationUnitEnum[] weekDurationAvailableUnits = {null, null, DurationUnitEnum.WEEK,
        DurationUnitEnum.DAY, DurationUnitEnum.HOUR, DurationUnitEnum.MINUTE };
    private static final DurationUnitEnum[] yearDurationAvailableUnits = {DurationUnitEnum.YEAR,DurationUnitEnum.MONTH,
        null,DurationUnitEnum.DAY, DurationUnitEnum.HOUR,DurationUnitEnum.MINUTE};

    /**
     * Each multiplier turns a leftover fraction of one unit into the next smaller unit, e.g. 0.5
     * week * 7 = 3.5 days. Month-to-day is not a constant and is computed from the calendar.
     */
    private static final double MULTIPLIER_WEEK_TO_DAY   = 7;
    private static final double MULTIPLIER_DAY_TO_HOUR   = 24;
    private static final double MULTIPLIER_YEAR_TO_MONTH = 12;
    private static final double MULTIPLIER_CLOCK         = 60;

    @Override
    public Map<String, Serializable> convertMiniRuleIntoMap(ComplexFareNoteContent rule, Map<String, Serializable> container,
            Map<String, Serializable> dictionary, MiniRulesContext miniRulesContext) {
        return converterDelegate.convertMiniRuleIntoMap(rule, container, dictionary, miniRulesContext);
    }

   	@Override
	public Serializable localizeValues(ComplexFareNoteContent rule, Map<String, Serializable> adaptedValues, MiniRulesContext miniRulesContext) {
        return localizerDelegate.localizeValues(rule, adaptedValues, miniRulesContext);
	}

    @Override
    public String localizeRuleText(ComplexFareNoteContent rule, String categoryCode, Map<String, Serializable> adaptedValues,
            MiniRulesContext miniRulesContext) {
        return localizerDelegate.localizeRuleText(rule, categoryCode, adaptedValues, miniRulesContext);
    }

    private static class Converter extends MiniRulesKeyOutputConverterBase<FareNoteDurationContent>{

        @Override
        protected Map<String, Serializable> convertValueIntoMap(FareNoteDurationContent value, Map<String, Serializable> valueMap,
                Map<String, Serializable> dictionary, MiniRulesContext miniRulesContext) {
            // When value is null the incoming map is returned unchanged, so the result can still
            // be null.
            Map<String, Serializable> returnedMap = valueMap;
            if(null != value){
                // A map is only created once there is a value to describe, so a null map with no
                // values stays null.
                if(null == returnedMap){
                    returnedMap = new DataMap();
                }

                com.dalrotia.ocg.objectmodel.common.time.Duration durationEntity = value.getDuration();
                if(null != durationEntity){
                    Double duration = durationEntity.getDuration();
                    DurationUnitEnum unit = durationEntity.getUnit();

                    // PERIOD keeps the raw Double and UNIT the enum name; if one map receives
                    // several durations, later ones overwrite both keys.
                    if(null != duration){
                        returnedMap.put("PERIOD", duration );
                    }
                    if(null != unit){
                        returnedMap.put("UNIT", unit.name());
                    }
                }//No duration, no entry.
            }
            return returnedMap;
        }

        @Override
        protected Iterator<FareNoteDurationContent> getValuesIterator(ComplexFareNoteContent rule) {
            return getDurationIterator(rule);
        }
    }

    private static class Localizer extends MiniRulesValueLocalizer<FareNoteDurationContent> {

        @Override
        protected Serializable localizeRawValue(FareNoteDurationContent value, MiniRulesContext miniRulesContext) {
            // Stays empty when the value, its duration or its amount is missing, so localizing
            // then yields "".
            StringBuilder returnString = new StringBuilder();
            if(null != value){
                com.dalrotia.ocg.objectmodel.common.time.Duration durationEntity = value.getDuration();
                if(null != durationEntity){
                    Double duration = durationEntity.getDuration();
                    DurationUnitEnum unit = durationEntity.getUnit();
                    // The amount seen before the current slot; it only feeds the month multiplier,
                    // and the week scale never reaches a MONTH slot.
                    Double previousDuration = null;
                    if(duration != null){

                        // Only the slot whose selector equals unit prints anything or changes
                        // duration. Unit then moves on to the next available unit, so the
                        // remainder of 2.5 WEEK is printed in days and hours.
                        if (DurationUnitEnum.WEEK.equals(unit)) {
                            for(int postfixIdx=0;postfixIdx < postfixes.length; postfixIdx++){
                                // Kept so the next slot can see the amount before this slot
                                // changed it.
                                Double savedDuration = duration;
                                duration = appendAndAdvanceValue(returnString, duration, previousDuration, unit, weekDurationAvailableUnits[postfixIdx], postfixes[postfixIdx], miniRulesContext);
                                unit = nextUnit(weekDurationAvailableUnits, postfixIdx, unit);
                                previousDuration = savedDuration;
                            }
                        }else{
                            // In this branch previousDuration is not updated and stays null, so
                            // the month multiplier uses a year shift of 0. A unit of null matches
                            // no slot and prints nothing.
                            for(int postfixIdx=0;postfixIdx < postfixes.length; postfixIdx++){
                                Double savedDuration = duration;
                                duration = appendAndAdvanceValue(returnString, duration, previousDuration, unit, yearDurationAvailableUnits[postfixIdx], postfixes[postfixIdx], miniRulesContext);
                                unit = nextUnit(yearDurationAvailableUnits, postfixIdx, unit);
                            }
                        }
                    }
                }
            }
            return returnString.toString();
        }

        /**
         * Moves to the next non-null unit of the table only when the current slot matched unit.
         * For example, with MONTH at index 1 of the year table it skips the null week slot and
         * returns DAY. Otherwise unit is kept, and the last unit stays put when nothing follows.
         */
        private static DurationUnitEnum nextUnit(DurationUnitEnum[] units, int idx, DurationUnitEnum unit) {
            if (null == unit || !unit.equals(units[idx])) {
                return unit;
            }
            for (int next = idx + 1; next < units.length; next++) {
                if (null != units[next]) {
                    return units[next];
                }
            }
            return unit;
        }

        private Double appendAndAdvanceValue(StringBuilder returnString, Double duration,Double previousDuration,  DurationUnitEnum unit,
                DurationUnitEnum selector, String postfix, MiniRulesContext miniRulesContext) {
            Double returnedDuration = duration;
            // Returns the duration untouched for slots that do not match, so only the active unit
            // prints and converts.
            if(null != selector && selector.equals(unit) && null != returnedDuration){
                // intValue truncates toward zero: 2.5 prints 2 and leaves 0.5, and -1.5 prints -1
                // and leaves -0.5.
                int valueToPrint = returnedDuration.intValue();
                int previousShift = 0;
                if(previousDuration != null){
                    previousShift = previousDuration.intValue();
                }
                // A zero whole part prints nothing, but its fraction still carries on: 0.3 DAY
                // prints nothing for days, then becomes 7.2 hours, which prints "7" hours and
                // carries 12 minutes.
                if(0 != valueToPrint ){
                    String format = findDurationUnitFormat(valueToPrint, postfix, miniRulesContext);
                    // The format may be null when no pattern matched; if the resulting name is
                    // null, only the number is appended.
                    String unitString = MiniRulesDatabaseHandler.getDurationUnitLocalizedName(miniRulesContext.getSiteContext(), format, miniRulesContext.getResponseConversionContext());

                    if (returnString.length() > 0) {
                        returnString.append(" ");
                    }
                    returnString.append(valueToPrint);
                    if(null != unitString){
                        returnString.append(" ").append(unitString);
                    }
                }
                // Keeps only the fraction before scaling, so an exact whole amount leaves 0 and
                // nothing smaller is printed.
                returnedDuration-=valueToPrint;
                returnedDuration *= getDurationMultiplier(valueToPrint, previousShift, selector, miniRulesContext);
            }
            return returnedDuration;
        }

        /**
         * Search for the duration format associated to this unit.
         *
         * @param valueToPrint the whole value to print.
         * @param postfix the unit suffix appended to the value before matching it against the patterns.
         * @param miniRulesContext the context to read it from.
         * @return duration unit format associated to the duration unit passed.
         */
  	    private String findDurationUnitFormat(int valueToPrint, String postfix, MiniRulesContext miniRulesContext) {
            // Builds a key such as "2W" or "30m" and tests it against every pattern. Because the
            // loop does not stop at a match, the last matching entry in the map's iteration order
            // wins. Null comes back when nothing matches or the map is empty.
            String format = null;
            Map<Pattern, String> patternsToFormats = miniRulesContext.getResponseConversionContext().getPatternsToUnitFormats();
            if(!patternsToFormats.isEmpty()){
                String value = String.valueOf(valueToPrint) + postfix;
                for(Map.Entry<Pattern, String> pair : patternsToFormats.entrySet()){
                    if(null != pair.getKey() && pair.getKey().matcher(value).matches()) {
                        format = pair.getValue();
                    }
                }
            }
            return format;
        }

        private Double getDurationMultiplier(int valueToPrint, int previousShift, DurationUnitEnum selector, MiniRulesContext miniRulesContext) {
            Double multiplier = 1d;
            if(DurationUnitEnum.WEEK.equals(selector)){
                multiplier = MULTIPLIER_WEEK_TO_DAY;
            }else if(DurationUnitEnum.YEAR.equals(selector)){
                multiplier = MULTIPLIER_YEAR_TO_MONTH;
            }else if(DurationUnitEnum.DAY.equals(selector)){
                multiplier = MULTIPLIER_DAY_TO_HOUR;
            }else if(DurationUnitEnum.HOUR.equals(selector)){
                multiplier = MULTIPLIER_CLOCK;
            }else if(DurationUnitEnum.MONTH.equals(selector)){
                // The month length depends on where the month falls: the current time is moved by
                // previousShift years and valueToPrint months, then measured to one month later.
                Calendar now = Calendar.getInstance();
                now.add(Calendar.YEAR, previousShift);
                now.add(Calendar.MONTH, valueToPrint);
                Calendar then = (Calendar) now.clone();
                then.add(Calendar.MONTH, 1);
                // Milliseconds are divided down to days, e.g. a 28-day February gives 28, so a
                // leftover 0.5 month becomes 14 days.
                multiplier = (then.getTimeInMillis() - now.getTimeInMillis())/1000/60d/60d/24d;
            }

            return multiplier;
        }

        @Override
        protected Iterator<FareNoteDurationContent> getValuesIterator(ComplexFareNoteContent rule) {
            return getDurationIterator(rule);
        }
    }

    private static class DurationRepresentation extends Duration{

        private static final int CALCULATION_FLAVOR = 0;

        private com.dalrotia.ocg.objectmodel.common.time.Duration originalDuration;

        private final Calendar moment;

        private int ppresentationFlavor = CALCULATION_FLAVOR;

        /**
         * Each row holds a key (an XML field, or WEEK, which has no XML field), a pair of Long
         * slots whose first entry is the stored amount, the matching Calendar field, and a label.
         */
        private final Object [][] correspondences = {{ DatatypeConstants.YEARS, new Long[]{null, null}, Calendar.YEAR, "YEARS"},
                                                     { DatatypeConstants.MONTHS, new Long[]{null, null}, Calendar.MONTH, "MONTHS"},
                                                     { DurationUnitEnum.WEEK, new Long[]{null, null}, Calendar.WEEK_OF_YEAR, "WEEKS"},
                                                     { DatatypeConstants.DAYS, new Long[]{null, null}, Calendar.DAY_OF_MONTH, "DAYS"},
                                                     { DatatypeConstants.HOURS, new Long[]{null, null}, Calendar.HOUR_OF_DAY, "HOURS"},
                                                     { DatatypeConstants.MINUTES, new Long[]{null, null}, Calendar.MINUTE, "MINUTES"}
                                                   };

        public DurationRepresentation(com.dalrotia.ocg.objectmodel.common.time.Duration duration){
            this(duration, Calendar.getInstance());
        }
        private DurationRepresentation(com.dalrotia.ocg.objectmodel.common.time.Duration duration, Calendar moment){
            originalDuration = duration;
            this.moment=moment;
            // Week-based durations get flavor 1, and every other duration, including a null one,
            // gets CALCULATION_FLAVOR.
            ppresentationFlavor = (null != originalDuration) && DurationUnitEnum.WEEK.equals(originalDuration.getUnit())?1:CALCULATION_FLAVOR;
            normalize();
        }

        @Override
        public Duration add(Duration rhs) {
            return null;
        }

        @Override
        public void addTo(Calendar calendar) {
            if(null!=calendar){
                for(Object[] correspondence: correspondences){
                    // Only rows keyed by a DatatypeConstants.Field with a non-null first amount
                    // are added, so the WEEK row never reaches the calendar here.
                    if(correspondence[0] instanceof DatatypeConstants.Field
                   &&  correspondence[1] instanceof Long[]
                   &&  ((Long[])correspondence[1]).length > 0
                   &&  ((Long[])correspondence[1])[0]!=null){
                       Integer unit = (Integer) correspondence[2];
                       Number value = ((Long[])correspondence[1])[0];
                       calendar.add(unit, value.intValue());
                    }
                }
            }
        }

        @Override
        public int compare(Duration duration) {
            // Another DurationRepresentation compares as equal (0), and any other Duration
            // compares as greater (1, the sign of Integer.MAX_VALUE).
            BigDecimal signum = BigDecimal.valueOf(Integer.MAX_VALUE);
            if(duration instanceof DurationRepresentation) {
                signum = BigDecimal.valueOf(0);
            }
            return signum.signum();
        }

        @Override
        public Number getField(DatatypeConstants.Field field) {
            return getFieldValue(field);
        }

        public Number getFieldValue(Object fiedlId) {
            Number value = null;
            for(Object[] correspondence: correspondences){
                // Accepts any key, unlike getField, so the WEEK row can also be looked up; the
                // first matching row's first amount is returned, or null.
                if(correspondence[0].equals(fiedlId)
                   && correspondence[1] instanceof Long[]
                   && ((Long[])correspondence[1]).length >0){
                   value=((Long[])correspondence[1])[0];
                   break;
                }
            }
            return value;
        }

        @Override
        public int getSign() {
            // The sign of the wrapped double as -1, 0 or 1, with 0 when the duration or its amount
            // is missing.
            return originalDuration!=null ? null!=originalDuration.getDuration()? BigDecimal.valueOf(Math.signum(originalDuration.getDuration())).intValue():0:0;
        }

        @Override
        public int hashCode() {
           // Adds the hash of every non-null first amount to a fixed seed, so the result does not
           // depend on which row holds a value.
           int hc = 314159;
           for(Object[] correspondence: correspondences){
               hc += ((Long[])correspondence[1])[0]!=null?((Long[])correspondence[1])[0].hashCode():0;
           }
           return  hc;
        }

        @Override
        public boolean isSet(DatatypeConstants.Field field) {
            return getField(field)!=null;
        }

        @Override
        public Duration multiply(BigDecimal factor) {
            BigDecimal  period = getDurationPeriod();
            period = period!=null?period.multiply(factor):null;
            // The result keeps the original unit and moment; a missing amount stays missing
            // instead of failing.
            return getInstance(period,originalDuration!=null?originalDuration.getUnit():null,  moment, false);
        }

        @Override
        public Duration negate() {
            BigDecimal  period = getDurationPeriod();
            period = period!=null?period.negate():null;
            return getInstance(period,originalDuration!=null?originalDuration.getUnit():null,  moment, false);
        }


        @Override
        public Duration normalizeWith(Calendar startTimeInstant) {
            // Unlike multiply and negate, the caller's calendar becomes the new moment; the amount
            // and unit are copied across unchanged.
            return getInstance(getDurationPeriod(), originalDuration!=null?originalDuration.getUnit():null,  startTimeInstant, false);
        }

        public BigDecimal getDurationPeriod() {
            // BigDecimal.valueOf(double) goes through the double's canonical string, so 2.5
            // becomes exactly 2.5, not its binary expansion.
            return originalDuration!=null && originalDuration.getDuration()!=null? BigDecimal.valueOf(originalDuration.getDuration()):null;
        }

        private void normalize() {
        }

        private static DurationRepresentation getInstance(BigDecimal duration, DurationUnitEnum unit, Calendar moment, boolean returnNull) {
            DurationRepresentation representation = null;
            // Null is only returned when returnNull is set and both amount and unit are null. The
            // callers here pass false, so they always get an instance back.
            if(!returnNull || duration!=null || unit!=null){
                com.dalrotia.ocg.objectmodel.common.time.Duration durationContainer = new com.dalrotia.ocg.objectmodel.common.time.Duration();
                durationContainer.setDuration(duration!=null?duration.doubleValue():null);
                durationContainer.setUnit(unit);
                representation = new DurationRepresentation(durationContainer, moment);
            }
            return representation;
        }
    }

    private static Iterator<FareNoteDurationContent> getDurationIterator(ComplexFareNoteContent rule) {
        // Shared by Converter and Localizer so both walk the same duration contents; rule must not
        // be null.
        return rule.getDurationContentsIterator();
    }
}
