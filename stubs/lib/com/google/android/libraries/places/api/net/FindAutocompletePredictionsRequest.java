// Stand-in for the Places SDK (not served): the text typed so far and the countries to search in.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries the typed query, the country codes and a session token; the token is kept but has no
 * getter here, whereas the SDK request exposes it.
 */
public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final List<String> countries;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        countries = Collections.unmodifiableList(builder.countries);
        sessionToken = builder.sessionToken;
    }

    public String getQuery() {
        return query;
    }

    public List<String> getCountries() {
        return countries;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;
        private final List<String> countries = new ArrayList<>();
        private AutocompleteSessionToken sessionToken;

        private Builder() {
        }

        /** Null codes are left out. */
        public Builder setCountries(String... countries) {
            this.countries.clear();
            for (String country : countries) {
                if (country != null) this.countries.add(country);
            }
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
