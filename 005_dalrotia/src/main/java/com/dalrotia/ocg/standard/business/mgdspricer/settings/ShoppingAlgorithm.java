package com.dalrotia.ocg.standard.business.mgdspricer.settings;

/**
 * Enumeration of the available shopping algorithms.
 * 
 */
public final class ShoppingAlgorithm {
    /**
     * Numeric value for the FDO algorithm.
     */
    private static final byte VALUE_FDO = 0;

    /**
     * Numeric value for the FDP algorithm.
     */
    private static final byte VALUE_FDP = 1;

    /**
     * Numeric value for the PRO algorithm.
     */
    private static final byte VALUE_PRO = 2;

    /**
     * Constant referring to the FDO algorithm.<br>
     */
    public static final ShoppingAlgorithm ALGORITHM_FDO = new ShoppingAlgorithm(VALUE_FDO);

    /**
     * Constant referring to the FDP algorithm.<br>
     */
    public static final ShoppingAlgorithm ALGORITHM_FDP = new ShoppingAlgorithm(VALUE_FDP);

    /**
     * Constant referring to the PRO algorithm.<br>
     */
    public static final ShoppingAlgorithm ALGORITHM_PRO = new ShoppingAlgorithm(VALUE_PRO);

    /**
     * List of all shopping algorithms
     */
    public static final ShoppingAlgorithm[] ALGORITHM_LIST = {
    ALGORITHM_FDO, ALGORITHM_FDP, ALGORITHM_PRO };

    /**
     * Algorithm numeric value.
     */
    private final byte m_algorithm;

    /**
     * Constructor.
     * 
     * @param value
     *        the algorithm to represent.
     */
    private ShoppingAlgorithm(byte value) {
        // Instances exist only for the three constants. Because equals and hashCode are not
        // overridden, identity is equality, which the HashMap keys and == comparisons elsewhere
        // rely on.
        m_algorithm = value;
    }

    /**
     * Returns the shopping algorithm which has the given name.
     * 
     * @param algorithmName
     *        the algorithm name to look for.
     * @return the corresponding algorithm or <strong>null</strong> if the name
     *         is null or no matching name is found.
     */
    public static ShoppingAlgorithm getAlgorithmFromName(String algorithmName) {
        // Names are compared ignoring case, so "fdp" gives ALGORITHM_FDP. Surrounding spaces are
        // not trimmed, so " FDP" gives null.
        if (algorithmName != null) {
            if ("FDO".equalsIgnoreCase(algorithmName)) {
                return ALGORITHM_FDO;
            }

            if ("FDP".equalsIgnoreCase(algorithmName)) {
                return ALGORITHM_FDP;
            }

            if ("PRO".equalsIgnoreCase(algorithmName)) {
                return ALGORITHM_PRO;
            }
        }

        return null;
    }

    /**
     * @return a formatted string for the ShoppingAlgorithm
     */
    @Override
    public String toString() {
        switch (m_algorithm) {
            case VALUE_FDO:
                return "FDO";

            case VALUE_FDP:
                return "FDP";

            case VALUE_PRO:
                return "PRO";

            // Never taken, because the private constructor is only called with the three values
            // above.
            default:
                return "Invalid";
        }
    }
}
