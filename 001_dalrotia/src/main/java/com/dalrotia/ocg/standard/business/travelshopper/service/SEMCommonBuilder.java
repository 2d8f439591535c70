/*
 * Builds Location and CodeDescriptor objects from codes. A static block fills the locations map
 * with two fully described entries keyed by code. For those keys buildInputLocation returns the
 * stored instance; for any other code it returns a new Location holding only the location code.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;

import java.util.HashMap;
import java.util.Map;

public class SEMCommonBuilder {

    /**
     * The map is public and mutable, so any entry put here changes what buildInputLocation returns
     * for that key. It uses raw types, so values are cast to Location on read.
     */
    public static Map locations = new HashMap();
    static {

        locations.put(
            "NCE",
            buildLocation(
                buildCodeDescriptor("NCE", "Cote azur"),
                buildCodeDescriptor("NCE", "Nice"),
                null,
                buildCodeDescriptor("FR", "France"),
                "IATA",
                buildCodeDescriptor("A")));
        locations.put(
            "PAR",
            buildLocation(
                buildCodeDescriptor("PAR", "Paris all airports"),
                buildCodeDescriptor("PAR", "Paris"),
                null,
                buildCodeDescriptor("FR", "France"),
                "IATA",
                buildCodeDescriptor("C")));
    }

    /**
     * The private constructor means the class is only used through its static members.
     */
    private SEMCommonBuilder() {
    }

    public static Location buildInputLocation(String name) {
        // A known key returns the same shared instance on every call, so a caller's changes to it
        // are seen by later callers. For example, "NCE" yields the entry with city Nice and
        // country FR.
        if (locations.containsKey(name)) {
            return (Location) locations.get(name);
        } else {
            // An unknown code such as "LYS" gets a fresh Location whose other fields are not set
            // here.
            Location loc = new Location();
            loc.setLocation(buildCodeDescriptor(name));
            return loc;
        }
    }

    /**
     * Each argument is set on the new Location as given, nulls included, as the NCE and PAR
     * entries do for state.
     */
    public static Location buildLocation(CodeDescriptor location, CodeDescriptor city, CodeDescriptor state, CodeDescriptor country, String codeType, CodeDescriptor locationType) {
        Location result = new Location();

        result.setLocation(location);
        result.setCity(city);
        result.setState(state);
        result.setCountry(country);
        result.setCodeType(codeType);
        result.setLocationType(locationType);

        return result;
    }

    public static CodeDescriptor buildCodeDescriptor(String code) {
        CodeDescriptor cd = new CodeDescriptor();
        cd.setCode(code);
        return cd;
    }

    public static CodeDescriptor buildCodeDescriptor(String code, String name) {
        CodeDescriptor cd = new CodeDescriptor();
        cd.setCode(code);
        cd.setName(name);
        return cd;
    }
}
