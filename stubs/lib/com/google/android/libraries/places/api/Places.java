// Stand-in for the Places SDK (not served): initialize, and a client that answers from a source
// the app sets with setSource (none set: no predictions, and no place is found).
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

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
    private static volatile Source source;

    private Places() {
    }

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
