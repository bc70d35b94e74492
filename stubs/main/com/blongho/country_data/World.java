// Stand-in for worldCountryData's World (com.github.blongho:worldCountryData, not served here): the countries of the
// JDK's locale data (ISO 3166 codes, English names). This build has no flag images of its own, so every country
// and the world show the app's globe drawable.
package com.blongho.country_data;

import android.content.Context;

import com.dalderex.dalderex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class World {
    private static final int FLAG = R.drawable.ic_globe_web_site;
    private static final List<Country> countries = new ArrayList<>();

    public static synchronized void init(Context context) {
        if (!countries.isEmpty()) {
            return;
        }
        for (String code : Locale.getISOCountries()) {
            Locale locale = new Locale("", code);
            countries.add(new Country(code.toLowerCase(Locale.ROOT), locale.getISO3Country().toLowerCase(Locale.ROOT),
                    locale.getDisplayCountry(Locale.ENGLISH), FLAG));
        }
    }

    /** By alpha-2 code, alpha-3 code or English name, in any case; null if none matches. */
    public static synchronized Country getCountryFrom(String countryIdentifier) {
        for (Country country : countries) {
            if (country.getAlpha2().equalsIgnoreCase(countryIdentifier)
                    || country.alpha3.equalsIgnoreCase(countryIdentifier)
                    || country.getName().equalsIgnoreCase(countryIdentifier)) {
                return country;
            }
        }
        return null;
    }

    public static int getWorldFlag() {
        return FLAG;
    }
}
