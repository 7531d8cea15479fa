// Stand-in for the Places SDK (not served): initialize, and a client that answers from a source
// set with setSource, else from the place search web service at PLACE_SEARCH (answered here by
// the stub server from its stores' addresses).
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.gms.maps.model.LatLng;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands out a client whose fetch and autocomplete calls run one at a time on a single daemon
 * thread and ask whichever source is current when each call runs, by default the web source;
 * unlike the Places SDK, the source can be swapped with setSource.
 */
public final class Places {

    /** Where the client's answers come from; it is asked off the main thread. */
    public interface Source {
        List<AutocompletePrediction> findAutocompletePredictions(String query, List<String> countries) throws Exception;

        /** Null when there is no place with that id. */
        Place fetchPlace(String placeId) throws Exception;
    }

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "places");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile boolean initialized;
    private static final String PLACE_SEARCH = "https://google.com/maps/api/place/";
    private static volatile Source source = new WebSource();

    private Places() {
    }

    /**
     * The context and API key are ignored and only the flag that createClient checks is set,
     * whereas the SDK keeps the key to authorize its requests.
     */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static void setSource(Source placesSource) {
        source = placesSource;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient() {
            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                return answer(() -> {
                    Source current = source;
                    // The requested place fields and session token are ignored, so the place
                    // always carries only coordinates, whereas the SDK fills in just the fields
                    // asked for.
                    Place place = current == null ? null : current.fetchPlace(request.getPlaceId());
                    if (place == null) {
                        throw new ApiException(new Status(CommonStatusCodes.ERROR, "No place " + request.getPlaceId()));
                    }
                    return FetchPlaceResponse.newInstance(place);
                });
            }

            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                    FindAutocompletePredictionsRequest request) {
                return answer(() -> {
                    Source current = source;
                    List<AutocompletePrediction> predictions = current == null
                            ? Collections.emptyList()
                            : current.findAutocompletePredictions(request.getQuery(), request.getCountries());
                    return FindAutocompletePredictionsResponse.newInstance(predictions);
                });
            }
        };
    }

    /** Asks the place search web service: autocomplete with the countries as components, details for a location. */
    private static final class WebSource implements Source {
        @Override
        public List<AutocompletePrediction> findAutocompletePredictions(String query, List<String> countries) throws Exception {
            StringBuilder components = new StringBuilder();
            for (String country : countries) components.append(components.length() == 0 ? "" : "|").append("country:").append(country.toLowerCase());
            JSONArray found = get("autocomplete/json?input=" + URLEncoder.encode(query, "UTF-8")
                    + "&components=" + URLEncoder.encode(components.toString(), "UTF-8")).getJSONArray("predictions");
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (int i = 0; i < found.length(); i++) {
                JSONObject p = found.getJSONObject(i), text = p.getJSONObject("structured_formatting");
                predictions.add(AutocompletePrediction.builder(p.getString("place_id"))
                        .setPrimaryText(text.getString("main_text")).setSecondaryText(text.optString("secondary_text")).build());
            }
            return predictions;
        }

        @Override
        public Place fetchPlace(String placeId) throws Exception {
            JSONObject answer = get("details/json?place_id=" + URLEncoder.encode(placeId, "UTF-8"));
            if (!"OK".equals(answer.optString("status"))) return null;
            JSONObject at = answer.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
            return Place.builder().setLatLng(new LatLng(at.getDouble("lat"), at.getDouble("lng"))).build();
        }

        private static JSONObject get(String path) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(PLACE_SEARCH + path).openConnection();
            try {
                InputStream body = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = body.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return new JSONObject(out.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        }
    }

    private static <T> Task<T> answer(Callable<T> question) {
        TaskCompletionSource<T> result = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                result.setResult(question.call());
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }
}
