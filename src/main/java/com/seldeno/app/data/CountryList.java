/*
 * Holds what CountryListServlet builds: countries in country-code order, each name already chosen
 * for the language.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

public class CountryList {
    public List<Country> countryList = new ArrayList<>();

    public static class Country {
        public String countryCode;
        public String countryName;
    }
}
