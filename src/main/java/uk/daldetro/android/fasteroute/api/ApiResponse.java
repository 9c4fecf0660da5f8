package uk.daldetro.android.fasteroute.api;

/**
 * This class represents a complete response from the API
 */
public class ApiResponse<T> {

    /**
     * The payload of the class
     */
    private T payload;

    /**
     * The Network Error flag
     */
    private boolean networkError;

    /**
     * The Data Error flag
     */
    private boolean dataError;

    /**
     * Constructor for the class. Creates an instance with the passed attributes.
     *
     * @param payload the object payload as a result from the API
     * @param networkError the Network Error flag
     * @param dataError the Data Error flag
     */
    public ApiResponse(T payload, boolean networkError, boolean dataError) {
        // Responses are built inside this package, and by ServiceFetcher for a failed poll. Both
        // flags false means payload holds the result, and payload is null whenever either flag
        // is set.
        this.payload = payload;
        this.networkError = networkError;
        this.dataError = dataError;
    }

    /**
     * Gets the payload from the response.
     *
     * @return the payload.
     */
    public T getPayload() {
        return payload;
    }

    /**
     * Gets the current status of the networkError flag
     *
     * @return true if the network error flag is set, false if not.
     */
    public boolean isNetworkError() {
        return networkError;
    }

    /**
     * Gets the current status of the dataError flag.
     *
     * @return true if the data error flag is set, false if not.
     */
    public boolean isDataError() {
        return dataError;
    }
    
}
