package uk.daldetro.android.fasteroute.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.parameters.BoardParameters;
import uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel;
import uk.daldetro.android.fasteroute.api.services.LocationRestService;
import uk.daldetro.android.fasteroute.databinding.AcNearbyLocationsBinding;
import uk.daldetro.android.fasteroute.di.components.NearbyLocationsActivityComponent;
import uk.daldetro.android.fasteroute.objects.NearbyLocation;
import uk.daldetro.android.fasteroute.objects.NearbyLocations;
import uk.daldetro.android.fasteroute.objects.RemoteLocation;
import uk.daldetro.android.fasteroute.utils.Distances;
import uk.daldetro.kyf.Kyf;

/**
 * The Nearby Locations Activity.
 * <p>
 *     Works with my location and a "map centre". {@link #onLocationChanged(Location)} will update
 *     the "map centre" (originLocation) if this is the first location update event received.
 * </p>
 */
public class NearbyLocationsActivity extends BaseActivity {

    /**
     * Lifecycle provider bound to this activity from construction.
     */
    private final LifecycleProvider provider = NaviLifecycle.createActivityLifecycleProvider(this);

    private App app;

    @Inject
    NearbyLocationsActivityViewModel viewModel;

    private AcNearbyLocationsBinding binding;

    private NearbyLocationsListAdapter listAdapter;

    private Disposable mapMovesSubscription;
    /** The view model outlives this activity, so onDestroy removes these from it. */
    private Observable.OnPropertyChangedCallback dividerPositionCallback, latestResponseCallback;
    Disposable                     apiSubscription;
    private NearbyLocations        nearbyLocations;
    /**
     * Maps each Marker on the map to the NearbyLocation it shows. Only updateMap adds or removes
     * entries, and it keeps this map in step with the markers on the map. The info window click
     * and the info window adapter look markers up here.
     */
    private HashMap<Marker, NearbyLocation> markersHashMap;
    private GoogleMap              map;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback  locationCallback;
    /**
     * Starts true so that location events arriving before the first onResume do not start a
     * reload.
     */
    private boolean paused;
    /**
     * While false, the next updateMap fits the camera to the markers. It becomes true after that
     * fit, or when the activity is recreated with a location already loaded. The my-location
     * button sets it back to false.
     */
    private boolean initialUpdateMapDone;

    public NearbyLocationsActivity() {
        markersHashMap = new HashMap<>();
        paused = true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Kyf.v("onCreate()");

        // Creating the dagger component for this activity.
        app = (App) getApplication();

        // The component is held by App, not by the activity, so a recreated activity reuses it. It
        // is released only on back, on up-navigation and on permission denial.
        NearbyLocationsActivityComponent component = app.getNearbyLocationsActivityComponent();
        if (component == null) {
            app.createNearbyLocationsActivityComponent();
            component = app.getNearbyLocationsActivityComponent();
        }

        component.inject(this);

        initialUpdateMapDone = false;
        binding = DataBindingUtil.setContentView(this, R.layout.ac_nearby_locations);
        binding.setViewModel(viewModel);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Request the required permissions.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the only one onRequestPermissionsResult handles.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            // Without the permission, the client is created later in onRequestPermissionsResult.
            connectLocationsService();
        }

        // Assigned here, before onResume passes it to requestLocationUpdates and onPause removes
        // it.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    onLocationChanged(location);
                }
            }
        };

        // Pass through the saved instance state to the map.
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            Bundle mapViewSavedInstanceState = savedInstanceState.getBundle("com.google.android.gms.maps.MapView");
            binding.mapView.onCreate(mapViewSavedInstanceState);
        } else {
            binding.mapView.onCreate(null);
        }

        // Handling the split between list and map.
        binding.divider.setOnTouchListener(new OnSwipeTouchListener(this)  {
            public void onSwipeDown() {
                Kyf.d("onSwipeDown()");
                viewModel.swipeDividerDown();
            }
            public void onSwipeUp() {
                Kyf.d("onSwipeUp()");
                viewModel.swipeDividerUp();
            }
        });
        // dividerPosition 0, 1 and 2 give map:list weights of 4:1, 1:1 and 1:4. Any other value
        // leaves the layout unchanged.
        binding.getViewModel().dividerPosition.addOnPropertyChangedCallback(dividerPositionCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.dividerPosition.get() == 0) {

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.mapView.getLayoutParams();
                    params.weight = 4;
                    binding.mapView.setLayoutParams(params);

                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.listView.getLayoutParams();
                    params1.weight = 1;
                    binding.listView.setLayoutParams(params1);

                } else if (viewModel.dividerPosition.get() == 1) {

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.mapView.getLayoutParams();
                    params.weight = 1;
                    binding.mapView.setLayoutParams(params);

                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.listView.getLayoutParams();
                    params1.weight = 1;
                    binding.listView.setLayoutParams(params1);

                } else if (viewModel.dividerPosition.get() == 2) {

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.mapView.getLayoutParams();
                    params.weight = 1;
                    binding.mapView.setLayoutParams(params);

                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.listView.getLayoutParams();
                    params1.weight = 4;
                    binding.listView.setLayoutParams(params1);

                }

            }
        });




        // Update the locations when the latest locations response changes.
        viewModel.latestResponse.addOnPropertyChangedCallback(latestResponseCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Runs on every change, so the response and its payload are expected to be
                // non-null here.
                setNearbyLocations(viewModel.latestResponse.get().getPayload());
            }
        });

        listAdapter = new NearbyLocationsListAdapter();
        binding.listView.setAdapter(listAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that the adapter counts, so a row maps to the
                // same location.
                RemoteLocation location = viewModel.latestResponse.get().getPayload().getLocations().get(position).getLocation();
                onLocationSelected(location);
            }
        });

        // When the view model already has a location, onLocationChanged will not run its
        // first-location branch, so the map is fetched here instead. initialUpdateMapDone is set
        // so the camera is not refitted to the markers.
        if (viewModel.locationLoaded) {
            initialUpdateMapDone = true;
            getMap();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle mapViewSaveState = new Bundle();
        // Pass through the saved instance state to the map.
        binding.mapView.onSaveInstanceState(mapViewSaveState);
        outState.putBundle("com.google.android.gms.maps.MapView", mapViewSaveState);
    }

    @Override
    public void onDestroy() {
        Kyf.v("onDestroy()");
        // MapView must be given each activity lifecycle call. The same applies to onResume,
        // onPause, onLowMemory and the saved state.
        binding.mapView.onDestroy();
        viewModel.dividerPosition.removeOnPropertyChangedCallback(dividerPositionCallback);
        viewModel.latestResponse.removeOnPropertyChangedCallback(latestResponseCallback);
        cancelSubscription();
        if (mapMovesSubscription != null) {
            mapMovesSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Kyf.v("onResume()");
        paused = false;
        binding.mapView.onResume();
        startLocationsService();
    }

    @Override
    public void onPause() {
        Kyf.v("onPause()");
        paused = true;
        binding.mapView.onPause();
        // The client is null when location permission was never granted.
        if (this.fusedLocationClient != null) {
            this.fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Kyf.v("onLowMemory()");
        binding.mapView.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Kyf.v("onRequestPermissionsResult()");
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // startLocationsService does nothing while the client is null, so updates are
                    // started here once the client exists.
                    this.connectLocationsService();
                    this.startLocationsService();
                } else {
                    // Permission denied, close the activity that depends on this permission.
                    Kyf.w("Location Fine Permission Denied.");
                    // The component is released before finishing, so the next launch creates a
                    // fresh one.
                    app.releaseNearbyLocationsActivityComponent();
                    this.finish();
                }
                return;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Kyf.v("onOptionsItemSelected()");
        if (item.getItemId() == android.R.id.home) {
            app.releaseNearbyLocationsActivityComponent();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Kyf.v("onBackPressed()");
        app.releaseNearbyLocationsActivityComponent();
        super.onBackPressed();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NearbyLocationsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Reloads the data.
     * <p>
     *     Requests the nearby stations for the current location and the map centre, and passes
     *     the response to the view model unless the subscription has been disposed.
     * </p>
     */
    private final void reload() {
        Kyf.v("reload()");
        List<String> types = new ArrayList<>();
        // Only this type is requested. The LUSN handling elsewhere covers other types if the API
        // returns them.
        types.add("NRSN");
        // An older request still under way is dropped, so its response cannot replace this one's.
        cancelSubscription();
        // Both the current location and the map centre are sent. originLocation follows the map
        // camera after the first fix.
        apiSubscription = LocationRestService.nearby(
                viewModel.currentLocation.getLongitude(),
                viewModel.currentLocation.getLatitude(),
                viewModel.originLocation.getLongitude(),
                viewModel.originLocation.getLatitude(),
                types)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Kyf.d("Received API response");
                    // A response on a disposed subscription is dropped, so a cancelled request
                    // cannot replace the latest response.
                    if (apiSubscription.isDisposed()) {
                        Kyf.d("IS DISPOSED BITCH");
                    } else {
                        viewModel.handleApiResponse(response);
                    }
                }, error -> Kyf.e(error, "Nearby locations request failed."));
    }

    /**
     * Cancels the existing subscription.
     */
    private final void cancelSubscription() {
        if (apiSubscription != null) {
            apiSubscription.dispose();
            apiSubscription = null;
        }
    }

    /**
     * Triggers the initial {@link #map} load and overrides the {@link #map} moves listener.
     * <br><br>
     * Queues a {@link #updateMap()} method. Does not make any other requests to the API. Also
     * queues a {@link #subscribeToMapMoves()} method.
     */
    public void getMap() {
        Kyf.v("getMap()");
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                map.getUiSettings().setMyLocationButtonEnabled(true);
                // setMyLocationEnabled throws SecurityException without location permission. The
                // map still loads in that case.
                try {
                    map.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    Kyf.wtf(e, "My Location Security Exception");
                }
                map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        // Every marker with an info window was added by updateMap, so this lookup
                        // finds its location.
                        NearbyLocation location = markersHashMap.get(marker);
                        onLocationSelected(location.getLocation());
                    }
                });
                map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {

                        Kyf.d("Moving map to current location");

                        // Allow the camera to be moved again and restart watching the map moves.
                        initialUpdateMapDone = false;
                        subscribeToMapMoves();
                        cancelSubscription();

                        // Returning false keeps the map's default behaviour of moving the camera
                        // to the user's location. That move feeds a new centre through
                        // subscribeToMapMoves.
                        return false;
                    }
                });
                // Do an initial map update.
                updateMap();
                // This must run after map is assigned, because the subscription installs the
                // camera listener on it.
                subscribeToMapMoves();
            }
        });
    }

    /**
     * Mandates a subscription to the {@link #map} moves.
     * <p>
     *     This does not do any initial updates, just watches the map moves and updates the view
     *     model's origin location based on the new map centre. {@link #reload()} will then be called
     *     unless paused. Sets {@link #mapMovesSubscription}.
     * </p>
     */
    public void subscribeToMapMoves() {

        // If there is an existing subscription, close it.
        if (mapMovesSubscription != null) {
            mapMovesSubscription.dispose();
            Kyf.d("UNSUBSCRIBE");
            mapMovesSubscription = null;
        }

        mapMovesSubscription = io.reactivex.Observable.create(new ObservableOnSubscribe<LatLngBounds>() {
            @Override
            public void subscribe(final ObservableEmitter<LatLngBounds> subscriber) {
                Kyf.d("Someone subscribed to the map move observer.");
                map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        // Camera events after disposal are ignored.
                        if (!subscriber.isDisposed()) {
                            Kyf.d("Subscriber.onNext()");
                            subscriber.onNext(map.getProjection().getVisibleRegion().latLngBounds);
                        }
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(io.reactivex.Observable.empty())
            .debounce(250, TimeUnit.MILLISECONDS)
            // debounce emits on its own thread; the handler runs on the main thread.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(latLngBounds -> {
                Kyf.d("New LatLngBounds %s %s", latLngBounds.getCenter().latitude, latLngBounds.getCenter().longitude);
                // The provider string is only a label. Only the time and the centre coordinates
                // are used.
                Location newLocation = new Location("Current Location");
                newLocation.setTime(new Date().getTime());
                newLocation.setLatitude(latLngBounds.getCenter().latitude);
                newLocation.setLongitude(latLngBounds.getCenter().longitude);
                viewModel.originLocation = newLocation;
                // While paused, the centre is still recorded, but no request is made.
                if (!paused) {
                    reload();
                }
            });
    }

    /**
     * Sets the nearby locations and triggers various update methods.
     * <p>
     * Will be called by subscriptions.
     * </p>
     *
     * @param apiResponse the nearby locations.
     */
    public void setNearbyLocations(NearbyLocations apiResponse) {
        this.nearbyLocations = apiResponse;
        // Markers are refreshed before the list so both reflect the same response.
        updateMap();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the map markers.
     * <p>
     * Keeps the markers (icons on the map) in sync with the
     * {@link #nearbyLocations} in memory. Does nothing if {@link #nearbyLocations} is
     * null.
     * </p>
     */
    public void updateMap() {

        Kyf.d("Calling Update Map");
        
        if (nearbyLocations == null) {
            Kyf.v("Nearby Locations is null");
            return;
        }

        // This can sometimes be too soon to run this method.
        if (map == null) {
            Kyf.v("Map is null");
            return;
        }

        Kyf.d("Updating the map can actually go ahead.");

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        Kyf.d("Checking ones to keep.");

        // Clean up pass 1, mark markers to keep;
        Set<Marker> kept = new HashSet<>();
        for (NearbyLocation location : nearbyLocations.getLocations()) {
            boolean found = false;
            for (Marker marker : this.markersHashMap.keySet()) {
                if (this.markersHashMap.get(marker).getLocation().getId().equals(location.getLocation().getId())) {
                    found = true;
                    kept.add(marker);
                    builder.include(marker.getPosition());
                    break;
                }
            }
            if (!found) {
                RemoteLocation locationOfInterest = location.getLocation();
                Resources res = getResources();
                MarkerOptions markerOptions;
                // The icon depends on the location type: NRSN and LUSN have their own pins, and
                // any other type gets the default marker.
                if (locationOfInterest.getLocationType().equals("NRSN")) {
                    markerOptions = new MarkerOptions().position(new LatLng(locationOfInterest.getLatitude(), locationOfInterest.getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(res, R.drawable.pin_nr)));
                } else if (locationOfInterest.getLocationType().equals("LUSN")) {
                    markerOptions = new MarkerOptions().position(new LatLng(locationOfInterest.getLatitude(), locationOfInterest.getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(res, R.drawable.pin_lu)));
                } else {
                    // Other location types get the default marker.
                    markerOptions = new MarkerOptions().position(new LatLng(locationOfInterest.getLatitude(), locationOfInterest.getLongitude()));
                }
                Marker marker = map.addMarker(markerOptions);
                builder.include(marker.getPosition());
                this.markersHashMap.put(marker, location);
                kept.add(marker);
            }
        }

        Kyf.d("Cleaning up.");

        // Clean up pass 2, if a marker is not kept, remove it.
        Iterator<Map.Entry<Marker, NearbyLocation>> it = markersHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Marker, NearbyLocation> pair = it.next();
            if (!kept.contains(pair.getKey())) {
                pair.getKey().remove();
                it.remove();
            }
        }

        Kyf.d("Done");

        // The adapter reads markersHashMap, so it always sees the markers just synced.
        map.setInfoWindowAdapter(new MarkerInfoWindowAdapter());

        // A response with no locations has no bounds to build.
        final LatLngBounds bounds = kept.isEmpty() ? null : builder.build();
        // Move the camera to the markers once, after the layout is done.
        if (bounds != null && !initialUpdateMapDone && binding.mapView.getViewTreeObserver().isAlive()) {
            binding.mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    initialUpdateMapDone = true;
                }
            });
        }

    }

    /**
     * Called on marker selection.
     * <p>
     * Switch between location type and launch the relevant activity.
     * </p>
     * @param location the location that was selected.
     */
    public void onLocationSelected(RemoteLocation location) {

        Kyf.d("Location %s selected.", location.getId());

        // Only NRSN opens a screen, the departures board for that location. LUSN, LOSN and DLSN
        // are accepted but do nothing. Any other type is logged.
        if (location.getLocationType().equals("NRSN")) {
            StopActivity.launch(this, new BoardParameters(location.getId(), null, BoardParameters.Direction.DEPARTURES));
        } else if (location.getLocationType().equals("LUSN")) {

        } else if (location.getLocationType().equals("LOSN")) {

        } else if (location.getLocationType().equals("DLSN")) {

        } else {
            Kyf.e("No suitable path for location %s of type %s.", location.getId(), location.getLocationType());
        }
    }

    protected LocationRequest createLocationRequest() {
        // The builder argument sets a 5000 ms interval, which setIntervalMillis then replaces, so
        // updates are requested every 10 s.
        return new LocationRequest.Builder(5000).setIntervalMillis(10000).setPriority(Priority.PRIORITY_HIGH_ACCURACY).build();
    }

    /**
     * Creates the fused location client.
     * <p>
     * Gets the last known location and passes it to {@link #onLocationChanged(Location)} if there
     * is one.
     * </p>
     */
    public void connectLocationsService() {
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The listener is scoped to this activity. The last known location can be null when no fix
        // exists yet.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    NearbyLocationsActivity.this.onLocationChanged(location);
                }
            }
        });
    }

    /**
     * Start receiving location updates.
     */
    public void startLocationsService() {
        if (fusedLocationClient != null) {
            // Updates are delivered on the main looper, so onLocationChanged runs on the main
            // thread.
            fusedLocationClient.requestLocationUpdates(createLocationRequest(), locationCallback, Looper.getMainLooper());
        }
    }

    /**
     * Called when the current location changes.
     * @param location the current location.
     */
    public void onLocationChanged(Location location) {
        Kyf.d("Current location changed to %s %s.", location.getLatitude(), location.getLongitude());
        viewModel.currentLocation = location;
        // Only the first location while not paused sets the origin, if it is unset, and triggers a
        // load. Later locations only update currentLocation, which the next reload sends.
        if (!viewModel.locationLoaded && !paused) {
            viewModel.locationLoaded = true;
            if (viewModel.originLocation == null) {
                viewModel.originLocation = location;
            }
            if (!paused) {
                // The first load also creates the map. onMapReady then draws markers once the
                // response arrives and starts watching camera moves.
                if (map == null) {
                    getMap();
                }
                this.reload();
            }
        }
    }

    /**
     * Nearby Locations List Adapter.
     * <p>
     *     The {@link BaseAdapter} that will provide the list view items for displaying in
     *     {@link #binding}.
     * </p>
     */
    public class NearbyLocationsListAdapter extends BaseAdapter {

        /**
         * Gets the number of nearby locations in the latest response.
         * @return the count.
         */
        public int getCount() {
            // Reports 0 until a response with a payload exists, so the list is empty before the
            // first load.
            if (viewModel.latestResponse.get() != null && viewModel.latestResponse.get().getPayload() != null) {
                return viewModel.latestResponse.get().getPayload().getLocations().size();
            } else {
                return 0;
            }
        }

        /**
         * Rows and clicks read the view model directly by position, so this adapter never needs
         * getItem.
         */
        public Object getItem(int i) {
            Kyf.wtf("Not expecting getItem() to be called.");
            return null;
        }

        public long getItemId(int position) {
            // The id is the row position.
            return position;
        }

        /**
         * Creates and populates a {@link NearbyLocationListItemView}.
         * <p>
         * Creates a {@link NearbyLocationListItemView} and then sets the data to the name and the distance away so
         * that the user know how far away the stop is.
         * </p>
         * @param position the position of the {@link NearbyLocationListItemView}.
         * @param v the existing view to use. Can be null.
         * @param parent the parent {@link ViewGroup}.
         * @return the populated {@link NearbyLocationListItemView}.
         */
        public View getView(int position, View v, ViewGroup parent) {

            // A recycled row is reused. A new one is created only when none is given.
            if (v == null) {
                v = new NearbyLocationListItemView(NearbyLocationsActivity.this, parent);
            }

            // All rows come from this adapter, so a recycled view is always this type.
            NearbyLocationListItemView view = (NearbyLocationListItemView) v;

            NearbyLocation nearbyLocation = viewModel.latestResponse.get().getPayload().getLocations().get(position);

            view.setName(nearbyLocation.getLocation().getName());
            view.setDistance(Distances.distanceAwayMessage(nearbyLocation.getDistance()));

            return v;
        }

    }

    /**
     * Nearby Location List Item View.
     * <p>
     *     Represents a list item in the {@link #binding}.
     * </p>
     * @see NearbyLocationsListAdapter
     */
    public class NearbyLocationListItemView extends LinearLayout {
        @BindView(R.id.it_nearby_location_name)
        TextView nameView;
        @BindView(R.id.it_nearby_location_distance)
        TextView distanceView;

        /**
         * Will inflate and bind {@link #nameView} and {@link #distanceView}.
         */
        public NearbyLocationListItemView(Context context, ViewGroup parent) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with this as the root attaches the layout and returns this view, so bind
            // fills this view's own fields.
            ViewGroup view = (ViewGroup) inflater.inflate(R.layout.it_nearby_location, this);
            Kyf.v("Inflating View.");
            ButterKnife.bind(view);
        }

        /**
         * Updates {@link #nameView} with the text passed.
         * @param text the text.
         */
        public void setName(CharSequence text) {
            nameView.setText(text);
        }

        /**
         * Updates {@link #distanceView} with the text passed.
         * @param text the text.
         */
        public void setDistance(CharSequence text) {
            distanceView.setText(text);
        }

    }

    /**
     * The Marker Adapter.
     * <p>
     *     Uses the default info window frame with custom contents.
     * </p>
     */
    public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        /**
         * Returning null keeps the default info window frame. getInfoContents supplies the body.
         */
        public View getInfoWindow(Marker marker) {
            return null;
        }

        public View getInfoContents(Marker marker) {
            View view = LayoutInflater.from(NearbyLocationsActivity.this).inflate(R.layout.iw_nearby_location, null);

            // Only LUSN and NRSN set an icon. Other types keep the layout's own image.
            NearbyLocation nearbyLocation = markersHashMap.get(marker);

            ImageView markerIconImageView = view.findViewById(R.id.marker_icon);
            TextView markerLabelTextView = view.findViewById(R.id.marker_label);
            TextView markerDistanceTextView = view.findViewById(R.id.marker_distance);

            if (nearbyLocation.getLocation().getLocationType().equals("LUSN")) {
                markerIconImageView.setImageResource(R.drawable.ic_lu);
            } else if (nearbyLocation.getLocation().getLocationType().equals("NRSN")) {
                markerIconImageView.setImageResource(R.drawable.ic_nr);
            }

            markerLabelTextView.setText(nearbyLocation.getLocation().getName());
            markerDistanceTextView.setText(Distances.distanceAwayMessage(nearbyLocation.getDistance()));

            return view;
        }
    }

    /**
     * Swipe detector for the divider between the map and list view.
     */
    public abstract class OnSwipeTouchListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;

        public OnSwipeTouchListener (Context ctx){
            gestureDetector = new GestureDetector(ctx, new GestureListener());
        }

        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * A fling counts if it moves more than 2 px vertically at more than 2 px/s. Almost any
             * vertical fling passes.
             */
            private static final int SWIPE_THRESHOLD = 2;

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is needed for the detector to receive the rest of the
                // gesture and report onFling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Vertical movement must exceed horizontal movement. For example, dy -40 with dx
                // 10 counts as a swipe up.
                if (Math.abs(diffY) > Math.abs(diffX) && Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_THRESHOLD) {
                    // Screen y grows downward, so a positive diffY is a swipe down.
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    result = true;
                }
                return result;
            }

        }

        public abstract void onSwipeUp();
        public abstract void onSwipeDown();

    }

}
