// Stand-in for worldCountryData's Country (com.github.blongho:worldCountryData, not served here): a country by its
// ISO 3166 codes, its English name and its flag's drawable id.
package com.blongho.country_data;

public class Country {
    private final String alpha2;
    final String alpha3;
    private final String name;
    private final int flagResource;

    Country(String alpha2, String alpha3, String name, int flagResource) {
        this.alpha2 = alpha2;
        this.alpha3 = alpha3;
        this.name = name;
        this.flagResource = flagResource;
    }

    /** Lower case, e.g. "de". */
    public String getAlpha2() {
        return alpha2;
    }

    public String getName() {
        return name;
    }

    public int getFlagResource() {
        return flagResource;
    }

    @Override
    public String toString() {
        return name + " (" + alpha2 + ")";
    }
}
