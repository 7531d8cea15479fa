// Stand-in for the Kumulos push SDK (not served): the app's API key and secret key.
package com.kumulos.android;

public final class KumulosConfig {

    final String apiKey;
    final String secretKey;

    private KumulosConfig(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public static final class Builder {
        private final String apiKey;
        private final String secretKey;

        public Builder(String apiKey, String secretKey) {
            this.apiKey = apiKey;
            this.secretKey = secretKey;
        }

        public KumulosConfig build() {
            return new KumulosConfig(apiKey, secretKey);
        }
    }
}
