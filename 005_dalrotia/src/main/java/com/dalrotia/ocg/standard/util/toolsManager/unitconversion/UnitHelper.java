/*
 * Holds the unit lookup tables and the shared BigDecimal arithmetic used by the unit enums. Class
 * initialization runs the stored procedure once to fill two maps keyed by unit description, one
 * giving the symbol and one the dimension; an SQLException switches to a built-in table instead.
 * The unit enums read these maps from their constructors through getSymbol and getDimension, so
 * the first use of any enum constant triggers this loading. The factor conversions multiply or
 * divide at DECIMAL64 and then round to two decimals with HALF_EVEN.
 */
package com.dalrotia.ocg.standard.util.toolsManager.unitconversion;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.toolsManager.unitconversion.unit.Unit;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Classe utilitaire de résolution des unités et dimension
public class UnitHelper {

	private static final Logger s_logger = LoggerFactory
			.getLogger(UnitHelper.class);

	// modifiable si procedure differente
	private static final String SITE_LANG_UNITS_SP = "PLSiteLanguageUnit";
	
	/**
	 * Column indexes into each procedure result row. The description column becomes the map key,
	 * so it must equal an enum constant name for getSymbol and getDimension to find it.
	 */
	private static int UNIT_SYMBOL_POSITION = 4, UNIT_DESCRIPTION_POSITION = 5,
			UNIT_TYPE_POSITION = 3;
	
	/**
	 * Indexes into each row of buildStaticUnitMapping, whose rows are ordered type, symbol,
	 * description.
	 */
	private static int BACKUP_UNIT_SYMBOL_POSITION = 1,
			BACKUP_UNIT_DESCRIPTION_POSITION = 2,
			BACKUP_UNIT_TYPE_POSITION = 0;
	
	private static String UNIT_TYPE = "ALL", VERSION_ID = "1";

	/**
	 * The maps must be declared above the static block: static initializers run in textual order,
	 * so the loader would otherwise find them null.
	 */
	private static Map<String, String> unit_symbol_map = new HashMap<String, String>();
	private static Map<String, String> unit_dimension_map = new HashMap<String, String>();

	static {
		try {
			// A null or empty result leaves both maps empty, because only an SQLException switches
			// to the built-in table.
			fetchUnitsFromDB();
		} catch (SQLException excep) {
			// Initialize unitmapping statically on failure of DB call
			s_logger.error(
					"A technical error occurred when fetching Unit Information from DB\nBacking up to Unit module initialization manually "
							+ excep.getMessage());
			// Rows read before the exception stay in the maps, and the built-in rows are added
			// over them, replacing entries with the same description.
			backupToStaticUnitInit();
		}
	}

	private static void fetchUnitsFromDB() throws SQLException {
		Result resUnits = FareDatabaseHandler.callProcedure(SITE_LANG_UNITS_SP,
				new String[] { "XDEFXDEF", "GB", UNIT_TYPE, VERSION_ID });

		if (resUnits != null && resUnits.getCount() > 0) {
			while (resUnits.next()) {
				unit_symbol_map
						.put(resUnits.getString(UNIT_DESCRIPTION_POSITION),
								resUnits.getString(UNIT_SYMBOL_POSITION));
				unit_dimension_map
						.put(resUnits.getString(UNIT_DESCRIPTION_POSITION),
								resUnits.getString(UNIT_TYPE_POSITION));
			}
		}

	}

	private static void backupToStaticUnitInit() {
		String[][] staticUnitMapping = buildStaticUnitMapping();

		for (int i = 0; i < staticUnitMapping.length; i++) {
			unit_symbol_map
					.put(staticUnitMapping[i][BACKUP_UNIT_DESCRIPTION_POSITION],
							staticUnitMapping[i][BACKUP_UNIT_SYMBOL_POSITION]);
			unit_dimension_map
					.put(staticUnitMapping[i][BACKUP_UNIT_DESCRIPTION_POSITION],
							staticUnitMapping[i][BACKUP_UNIT_TYPE_POSITION]);
		}
	}

	/**
	 * A symbol can repeat across dimensions, as M does for METRE and MINUTE. Lookups still work
	 * because the key is the description, but getKnownUnitSymbol then lists M twice.
	 */
	private static String[][] buildStaticUnitMapping() {
		return new String[][] {
				// LENGTH
				{ "LENGTH", "CM", "CENTIMETRE" }, { "LENGTH", "IN", "INCH" },
				{ "LENGTH", "MM", "MILLIMETRE" }, { "LENGTH", "MI", "MILES" },
				{ "LENGTH", "M", "METRE" }, { "LENGTH", "KM", "KILOMETRE" },
				// SPEED
				{ "SPEED", "KMPH", "KILOMETREPERHOUR" },
				{ "SPEED", "MPH", "METREPERHOUR" },
				{ "SPEED", "MPS", "METREPERSECOND" },
				{ "SPEED", "MIPH", "MILESPERHOUR" },
				{ "SPEED", "KT", "KNOT" },
				// TIME
				{ "TIME", "D", "DAY" }, { "TIME", "H", "HOUR" },
				{ "TIME", "M", "MINUTE" },
				// TEMPERATURE
				{ "TEMPERATURE", "C", "CELSIUS" },
				{ "TEMPERATURE", "F", "FAHRENHEIT" },
				// ANGLE
				{ "ANGLE", "DEG", "DEGREE" }, { "ANGLE", "RAD", "RADIAN" },
				// WEIGHT
				{ "WEIGHT", "KG", "KILOGRAM" }, { "WEIGHT", "LBS", "POUND" } };
	}

	// Private Constructeur to avoid instantiation
	private UnitHelper() {

	}

	public static final String INT_DEC_SEPARATOR = ".";
	public static final String celsiusToFahrenheitMultiplicativeFactor = "1.8";
	public static final String celsiusToFahrenheitConstantFactor = "32";

	public static final String mmTOcmFactor = "0.1";
	public static final String inTOcmFactor = "2.54";
	public static final String mTOcmFactor = "100";
	public static final String kmTOcmFactor = "100000";
	public static final String miTOcmFactor = "160934";

	public static final String mpsTOkmphFactor = "3.6";
	public static final String ktTOkmphFactor = "1.852";
	public static final String miphTOkmphFactor = "1.6093";
	public static final String mphTOkmphFactor = "0.001";

	/**
	 * Decimal places kept by the factor conversions; with HALF_EVEN, 0.125 rounds to 0.12 and
	 * 0.135 rounds to 0.14.
	 */
	private final static int precision = 2;
	/**
	 * Largest difference at which Measure.equals still treats two values as equal.
	 */
	private final static double epsilon = .01;
	private static final RoundingMode rdMode;
	private static final MathContext mathCtx;

	static {
		rdMode = RoundingMode.HALF_EVEN;
		mathCtx = MathContext.DECIMAL64;
	}

	public static int getPrecision() {
		return precision;
	}

	public static RoundingMode getRdMode() {
		return rdMode;
	}

	public static MathContext getMathConversionCtx() {
		return mathCtx;
	}

	public static double getEpsilon() {
		return epsilon;
	}

	/**
	 * Divides by the factor that the unit stores per base unit. For example, 254 centimetres with
	 * factor 2.54 gives 100, returned as "100.00". A non-numeric string throws
	 * NumberFormatException, and a zero factor throws ArithmeticException.
	 */
	public static String convertFromBaseUnitWithMultiplicationFactor(
			String val, String conversionFactor) {
		String result = "";
		BigDecimal valBD = new BigDecimal(val);
		BigDecimal conversionFactorBD = new BigDecimal(conversionFactor);

		result = valBD.divide(conversionFactorBD, mathCtx)
				.setScale(precision, rdMode).toString();
		return result;
	}

	/**
	 * Multiplies into the base unit: "3" with factor 2.54 gives "7.62", while "0.004" with 0.001
	 * gives 0.000004, which rounds to "0.00".
	 */
	public static String convertToBaseUnitWithMultiplicationFactor(String val,
			String conversionFactor) {
		String result = "";

		BigDecimal valBD = new BigDecimal(val);
		BigDecimal conversionFactorBD = new BigDecimal(conversionFactor);

		result = valBD.multiply(conversionFactorBD, mathCtx)
				.setScale(precision, rdMode).toString();

		return result;
	}

	/**
	 * Matches ignoring case and returns null when nothing matches. dataUnitClazz must be an enum,
	 * since getEnumConstants returns null for any other class.
	 */
	public static Unit getUnitFromSymbol(Class<? extends Unit> dataUnitClazz,
			String tempUnitSymbol) {

		for (Unit tempUnit : dataUnitClazz.getEnumConstants()) {
			if ((tempUnit.getSymbol()).equalsIgnoreCase(tempUnitSymbol)) {
				return tempUnit;
			}
		}

		return null;
	}

	/**
	 * Returns a new list, so changing it leaves the map untouched.
	 */
	public static List<String> getKnownUnitSymbol() {
		return new ArrayList<String>(unit_symbol_map.values());
	}

	/**
	 * Looks up by toString(), which for an enum constant without an override is its name, such as
	 * INCH. Returns null when that name was not loaded.
	 */
	public static String getSymbol(Enum<?> unit) {
		return unit_symbol_map.get(unit.toString());
	}

	public static String getDimension(Enum<?> unit) {
		return unit_dimension_map.get(unit.toString());
	}
}
