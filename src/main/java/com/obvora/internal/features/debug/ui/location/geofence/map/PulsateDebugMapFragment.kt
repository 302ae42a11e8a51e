/*
 * Shows a debug map of circular geofences, polygonal geofences and recorded location history, with
 * a slide-up list, detail cards and per-fence copy, show and trigger actions. Two states feed it:
 * the activity-scoped view model supplies MapState (which layers and accuracy to show) and the
 * fragment-scoped map view model supplies MapDataState (fences, history, current location,
 * whatChanged). Each emission stores its state and calls drawMap, which does nothing until both
 * states and the GoogleMap exist. The map arrives through getMapAsync from onResume, and
 * onMapReady wires clustering, click listeners and the location source before asking the map view
 * model for location updates and history. Adapter click subjects and the update timer are
 * subscribed in onResume and cleared in onPause, so they only act while the fragment is resumed.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.LocationSource.OnLocationChangedListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.maps.android.clustering.ClusterManager
import com.obvora.R
import com.obvora.databinding.DebugGeofenceActivityCardBinding
import com.obvora.databinding.DebugGeofenceActivityCardPolygonBinding
import com.obvora.databinding.DebugGeofenceActivityFragmentBinding
import com.obvora.databinding.DebugGeofenceActivityListBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.model.location.PulsateFence
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.model.location.PulsatePolygonalGeofence
import com.obvora.internal.features.debug.PulsateDebugUtils
import com.obvora.internal.features.debug.ui.location.geofence.MapState
import com.obvora.internal.features.debug.ui.location.geofence.PulsateDebugGeofenceViewModel
import com.obvora.internal.features.location.geofence.jobs.PulsateSendGeofence
import com.obvora.internal.features.location.room.models.PulsateLocationHistoryDBO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.TimeUnit

class PulsateDebugMapFragment : Fragment(), OnMapReadyCallback {

    /**
     * Activity-scoped, so its MapState, map-visibility subject and FAB-click subject are shared
     * with other fragments of the hosting activity.
     */
    private val mViewModel: PulsateDebugGeofenceViewModel by activityViewModels()
    /**
     * Fragment-scoped view model that owns the map data and the list filter; its uiState drives
     * drawMap(false).
     */
    private val mMapViewModel: PulsateDebugMapViewModel by viewModels()

    /**
     * Collects every subscription made in onResume, including the timer's Disposable.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Nullable because onDestroyView drops it; onCreateView recreates it when null, so a rebuilt
     * view gets a fresh adapter before any of the !! uses below.
     */
    private var mAdapter: PulsateDebugMapListAdapter? = PulsateDebugMapListAdapter()
    private var mLocationAdapter: PulsateDebugMapLocationListAdapter? =
        PulsateDebugMapLocationListAdapter()

    /**
     * Child SupportMapFragment hosting the map, looked up again on every onResume.
     */
    private var mFragment: SupportMapFragment? = null
    /**
     * Assigned only in setupGoogleMap (from onMapReady) and nulled in onDestroyView; drawMap,
     * toggleGeofenceList and drawGeofencesAndPolygons treat null as "map not ready" and return.
     */
    private var mGoogleMap: GoogleMap? = null

    /**
     * True while the list sheet is slid up; flipped by the FAB toggle and reset when a detail card
     * opens.
     */
    private var mIsListVisible = false
    /**
     * Listener handed over by the map's LocationSource while the my-location layer is active;
     * stays null without fine location permission, in which case current-location pushes are
     * skipped.
     */
    private var mMapLocationListener: OnLocationChangedListener? = null

    private var mBinding: DebugGeofenceActivityFragmentBinding? = null
    /**
     * Child bindings for the list sheet and the two detail cards, taken from the root binding in
     * onCreateView.
     */
    private var mListBinding: DebugGeofenceActivityListBinding? = null
    private var mGeofenceBinding: DebugGeofenceActivityCardBinding? = null
    private var mPolygonBinding: DebugGeofenceActivityCardPolygonBinding? = null

    /**
     * Latest shared and local states; drawMap needs both to be non-null before it draws anything.
     */
    private var mMapState: MapState? = null
    private var mMapDataState: MapDataState? = null

    /**
     * Created in onMapReady; receives the location-history points as cluster items alongside the
     * drawn circles.
     */
    private var mClusterManager: ClusterManager<LocationHistoryItem>? = null

    companion object {
        fun newInstance(): PulsateDebugMapFragment {
            return PulsateDebugMapFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The child bindings must be set before the setup calls below, since those dereference
        // them with !!.
        mBinding = DebugGeofenceActivityFragmentBinding.inflate(inflater, container, false)
        mListBinding = mBinding!!.debugGeofenceActivityList
        mGeofenceBinding = mBinding!!.debugGeofenceActivityCard
        mPolygonBinding = mBinding!!.debugGeofenceActivityCardPolygon

        if (mAdapter == null) mAdapter = PulsateDebugMapListAdapter()
        if (mLocationAdapter == null) mLocationAdapter = PulsateDebugMapLocationListAdapter()

        setupUI()
        setupRecyclerView()
        setupBottomNavigationView()
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModel Shared
        mViewModel.uiState.observe(viewLifecycleOwner) {
            mMapState = it
            drawMap(true)
        }

        // ViewModel Proper
        mMapViewModel.uiState.observe(viewLifecycleOwner) {
            mMapDataState = it
            drawMap(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mGoogleMap = null
        mAdapter = null
        mLocationAdapter = null
        mBinding = null
    }

    private fun setupUI() {
        // Geofence Details Card
        mGeofenceBinding!!.geofenceCardClose.setOnClickListener {
            mGeofenceBinding!!.geofenceCardView.visibility = View.INVISIBLE
        }

        // Polygon Details Card
        mPolygonBinding!!.polygonCardClose.setOnClickListener {
            mPolygonBinding!!.polygonCardView.visibility = View.INVISIBLE
        }

        // Geofence List Bottom Sheet
        mListBinding!!.adglConstraint.visibility = View.INVISIBLE
        // Height is 0 before layout, so the offset is applied in post: a 600 px sheet gets
        // translationY 600, sitting fully below the bottom edge, and only then is made visible so
        // it never flashes on screen.
        mListBinding!!.adglConstraint.post {
            mListBinding!!.adglConstraint.translationY = mListBinding!!.adglConstraint.height.toFloat()
            mListBinding!!.adglConstraint.visibility = View.VISIBLE
        }

        // FAB's checks
        mBinding!!.geofenceCheckbox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            mViewModel.setGeofenceEnabled(
                isChecked
            )
        }
        mBinding!!.locationCheckbox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            mViewModel.setLocationEnabled(
                isChecked
            )
        }
        mBinding!!.accuracyCheckbox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            mViewModel.setAccuracyEnabled(
                isChecked
            )
        }
    }

    /**
     * Driven by the map-visibility subscription in onResume; GONE also removes the three toggles
     * from layout.
     */
    private fun setFabVisibility(isMapVisible: Boolean) {
        if (isMapVisible) {
            mBinding!!.geofenceCheckbox.visibility = View.VISIBLE
            mBinding!!.locationCheckbox.visibility = View.VISIBLE
            mBinding!!.accuracyCheckbox.visibility = View.VISIBLE
        } else {
            mBinding!!.geofenceCheckbox.visibility = View.GONE
            mBinding!!.locationCheckbox.visibility = View.GONE
            mBinding!!.accuracyCheckbox.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        mListBinding!!.adglRecyclerView.layoutManager = LinearLayoutManager(activity)
        mListBinding!!.adglRecyclerView.adapter = mAdapter
    }

    private fun setupBottomNavigationView() {
        // "All" and "geofence" share the fence adapter and differ only in the filter sent to the
        // map view model (0 or 1); "history" swaps in the location adapter and leaves the filter
        // alone. Returning true keeps the tapped tab selected.
        mListBinding!!.adglBottomNavigation.setOnNavigationItemSelectedListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.bn_all -> {
                    mListBinding!!.adglRecyclerView.adapter = mAdapter
                    mMapViewModel.setListFilter(0)
                }
                R.id.bn_geofence -> {
                    mListBinding!!.adglRecyclerView.adapter = mAdapter
                    mMapViewModel.setListFilter(1)
                }
                R.id.bn_history -> {
                    mListBinding!!.adglRecyclerView.adapter = mLocationAdapter
                }
            }
            true
        }
        // Setting the selected id runs the listener above, so the list starts on the fence adapter
        // with filter 0.
        mListBinding!!.adglBottomNavigation.selectedItemId = R.id.bn_all
        val bNv = mListBinding!!.adglBottomNavigation
        removeTextLabel(bNv)
    }

    @SuppressLint("RestrictedApi")
    private fun removeTextLabel(bottomNavigationView: BottomNavigationView) {
        val menuItems = ArrayList<Int>()
        menuItems.add(R.id.bn_all)
        menuItems.add(R.id.bn_geofence)
        menuItems.add(R.id.bn_history)
        for (id in menuItems) {
            val itemView = bottomNavigationView.findViewById<View>(id) ?: return
            if (itemView is MenuView.ItemView) {
                itemView.setPadding(0, 0, 0, 25)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val fm = childFragmentManager
        // The map fragment survives in the child fragment manager, so one is created only when
        // none exists yet. getMapAsync is called whenever no map reference is held.
        mFragment = fm.findFragmentById(R.id.map_container) as SupportMapFragment?
        if (mFragment == null) {
            mFragment = SupportMapFragment.newInstance()
            fm.beginTransaction().replace(R.id.map_container, mFragment!!).commit()
        }
        if (mGoogleMap == null) {
            mFragment!!.getMapAsync(this)
        }

        // List item "Copy" click
        mCompositeDisposable.add(
            mAdapter!!.onCopyFenceClickSubject.subscribe(
                { pulsateFence: PulsateFence? -> this.onCopyFenceClick(pulsateFence) }
            )
        )
        // List item "Show" click
        mCompositeDisposable.add(
            mAdapter!!.onShowFenceClickSubject.subscribe(
                { pulsateFence: PulsateFence? -> this.onShowFenceClick(pulsateFence) }
            )
        )
        // Location history item "Show" click
        mCompositeDisposable.add(
            mLocationAdapter!!.getOnShowLocationClickSubject().subscribe(
                { pulsateLocationHistory: PulsateLocationHistoryDBO? ->
                    this.onShowLocationClick(pulsateLocationHistory)
                }
            )
        )
        // List item "Trigger" click
        mCompositeDisposable.add(
            mAdapter!!.onTriggerFenceClickSubject.subscribe(
                { pulsateFence: PulsateFence? -> this.onTriggerFenceClick(pulsateFence) }
            )
        )
        // Map Visibility (if Map is visible = show checkboxes)
        mCompositeDisposable.add(mViewModel.getMapVisibilitySubject()
            .subscribe({ isMapVisible: Boolean ->
                if (isMapVisible) {
                    setFabVisibility(true)
                } else {
                    setFabVisibility(false)
                }
            })
        )
        // FAB Click
        mCompositeDisposable.add(mViewModel.getOnFabClickSubject().subscribe { toggleGeofenceList() })
        // Updating the next update text every 10 seconds
        Observable.interval(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // An Observer is used instead of a lambda so the interval's Disposable can be put
                // into the composite here and cleared with the rest in onPause.
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                // The first tick comes 10 seconds after resume, not immediately; each tick reads
                // the location client's next-update field and writes it to the label, skipping the
                // write when the binding is null.
                override fun onNext(t: Long) {
                    val nextUpdate =
                        PulsateProvider.getDI().pulsateLocationClient().mNextLocationUpdateAt
                    if (mBinding?.nextUpdateTxt != null) {
                        mBinding?.nextUpdateTxt?.text = "Next update at: $nextUpdate"
                    }
                }

                // Errors are passed to the New Relic manager; the interval ends after an error and
                // is not restarted until the next onResume.
                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager()
                        .caughtException(e)
                }

                override fun onComplete() {}
            })

        // Marks the map as visible in the shared view model after all subscriptions above are in
        // place.
        mViewModel.setMapVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the current subscriptions but keeps the composite usable, so the next
        // onResume can add new ones to it.
        mCompositeDisposable.clear()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The cluster manager and its custom renderer are tied to this map instance.
        mClusterManager = ClusterManager(context, googleMap)
        mClusterManager?.renderer = CustomClusterClass(
            context,
            googleMap,
            mClusterManager!!
        )
        // The cluster manager acts as both camera-idle and marker-click listener, so it can
        // recluster after camera moves and handle marker taps.
        googleMap.setOnCameraIdleListener(mClusterManager)
        googleMap.setOnMarkerClickListener(mClusterManager)
        // Must run before drawMap, because setupGoogleMap assigns mGoogleMap and drawMap returns
        // while it is null; the drawMap(true) then paints any states that arrived before the map
        // was ready.
        setupGoogleMap(googleMap)
        drawMap(true)

        // Results from these two calls come back through mMapViewModel.uiState and redraw via
        // drawMap(false).
        mMapViewModel.startLastLocationUpdates()
        mMapViewModel.getPulsateLocationHistory()
    }

    @SuppressLint("MissingPermission")
    private fun drawMap(isMapTypeChange: Boolean) {
        if (mMapState == null) {
            return
        }
        if (mMapDataState == null) {
            return
        }
        if (mGoogleMap == null) {
            return
        }

        if (isMapTypeChange) {
            drawGeofencesAndLocation()
            mMapDataState?.currentLocation?.let { location: Location ->
                mMapLocationListener?.onLocationChanged(location)
            }
        } else {
            if (mMapDataState?.whatChanged == "location") {
                mMapDataState?.currentLocation?.let { location: Location ->
                    mMapLocationListener?.onLocationChanged(location)
                }
            } else {
                drawGeofencesAndLocation()
                mMapDataState?.currentLocation?.let { location: Location ->
                    mMapLocationListener?.onLocationChanged(location)
                }
            }
        }
    }

    private fun drawGeofencesAndLocation() {
        // Removes every circle and polygon so the layers below start from an empty map.
        mGoogleMap!!.clear()

        // Adapters are refreshed only for enabled layers, so a hidden layer leaves its list
        // showing the last contents.
        if (mMapState!!.showGeofences) {
            val geofenceList = mMapDataState?.geofences ?: ArrayList()
            mAdapter!!.setPulsateFences(geofenceList)
            drawGeofencesAndPolygons(geofenceList)
        }

        if (mMapState!!.showLocations) {
            // Only the newest 200 history entries are listed and drawn; 350 entries yields entries
            // 151 to 350, and a null history yields an empty list.
            val locationList = mMapDataState?.locationHistory?.takeLast(200) ?: ArrayList()
            mLocationAdapter!!.setPulsateLocationHistory(locationList)
            drawLocationHistory(locationList, mMapState!!.showAccuracy)
        }

    }

    @SuppressLint("MissingPermission")
    private fun setupGoogleMap(googleMap: GoogleMap) {
        mGoogleMap = googleMap

        // Drawn shapes carry their model in the tag: polygons hold a PulsatePolygonalGeofence,
        // circles hold either a PulsateGeofence or a PulsateLocationHistoryDBO, so any circle that
        // is not a geofence is read as a history point.
        mGoogleMap!!.setOnPolygonClickListener { polygon: Polygon -> showPolygonData(polygon) }
        mGoogleMap!!.setOnCircleClickListener { circle: Circle ->
            val tag = circle.tag
            if (tag is PulsateGeofence) {
                showCircleData(tag)
            } else {
                showLocationData(tag as PulsateLocationHistoryDBO)
            }
        }
        // The custom LocationSource and the my-location layer are set only when fine location is
        // granted; the map calls activate when the layer turns on, handing over the listener that
        // drawMap feeds.
        if (ActivityCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mGoogleMap!!.setLocationSource(object : LocationSource {
                override fun activate(onLocationChangedListener: OnLocationChangedListener) {
                    mMapLocationListener =
                        onLocationChangedListener
                }

                override fun deactivate() {
                    mMapLocationListener = null
                }
            })
            mGoogleMap!!.isMyLocationEnabled = true
        }
    }

    private fun showPolygonData(polygon: Polygon) {
        // Relies on drawPolygons setting each polygon's tag to its fence.
        val geofence = polygon.tag as PulsatePolygonalGeofence
        mPolygonBinding!!.polygonCardName.text = "Name: %s".format(geofence.name)
        mPolygonBinding!!.polygonCardGuid.text = "Guid: %s".format(geofence.guid)
        mPolygonBinding!!.polygonCardLocation.text = geofence.locationToString()
        mPolygonBinding!!.polygonCardPath.text = geofence.pathToString()
        mPolygonBinding!!.polygonCardView.visibility = View.VISIBLE
    }

    private fun showCircleData(pulsateGeofence: PulsateGeofence) {
        // Opening a card slides the list sheet back off screen over 500 ms.
        if (mIsListVisible) {
            mIsListVisible = false
            mListBinding!!.adglConstraint.animate()
                .translationY(mListBinding!!.adglConstraint.height.toFloat())
                .setDuration(500)
                .start()
        }
        mGeofenceBinding!!.geofenceCardName.text = "Name: %s".format(pulsateGeofence.name)
        mGeofenceBinding!!.geofenceCardGuid.text = "Guid: %s".format(pulsateGeofence.guid)
        mGeofenceBinding!!.geofenceCardLat.text = "Lat: %s".format(pulsateGeofence.lat)
        mGeofenceBinding!!.geofenceCardLng.text = "Lng: %s".format(pulsateGeofence.lng)
        mGeofenceBinding!!.geofenceCardRadius.text = "Radius: %s".format(pulsateGeofence.radius)
        mGeofenceBinding!!.geofenceCardDistance.text = "Distance: %s".format(
            pulsateGeofence.distance
        )
        // Only one card is shown at a time, so the polygon card is hidden. The listeners below are
        // replaced on every call so they capture the current fence: a card tap zooms to it at
        // level 15, and the buttons copy or trigger it.
        mGeofenceBinding!!.geofenceCardView.visibility = View.VISIBLE
        mPolygonBinding!!.polygonCardView.visibility = View.INVISIBLE
        mGeofenceBinding!!.geofenceCardView.setOnClickListener {
            val latLng = LatLng(pulsateGeofence.lat, pulsateGeofence.lng)
            mGoogleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        }
        mGeofenceBinding!!.geofenceCardCopyBtn.setOnClickListener {
            onCopyFenceClick(
                pulsateGeofence
            )
        }
        mGeofenceBinding!!.geofenceCardTriggerBtn.setOnClickListener {
            onTriggerFenceClick(pulsateGeofence)
        }
    }

    private fun showLocationData(pulsateLocation: PulsateLocationHistoryDBO?) {
        if (mIsListVisible) {
            mIsListVisible = false
            mListBinding!!.adglConstraint.animate()
                .translationY(mListBinding!!.adglConstraint.height.toFloat())
                .setDuration(500)
                .start()
        }
        // Reuses the geofence card for a history point: the radius field shows accuracy and the
        // distance field is emptied.
        mGeofenceBinding!!.geofenceCardName.text = "Location Time: %s".format(
            PulsateDebugUtils.getReadableTime(pulsateLocation?.timeMillis)
        )
        mGeofenceBinding!!.geofenceCardGuid.text = "UUID: %s".format(pulsateLocation?.uid)
        mGeofenceBinding!!.geofenceCardLat.text = "Lat: %s".format(pulsateLocation?.latitude)
        mGeofenceBinding!!.geofenceCardLng.text = "Lng: %s".format(pulsateLocation?.longitude)
        mGeofenceBinding!!.geofenceCardRadius.text = "Accuracy: %s".format(pulsateLocation?.accuracy)
        mGeofenceBinding!!.geofenceCardDistance.text = "".format()
        mGeofenceBinding!!.geofenceCardView.visibility = View.VISIBLE
        mPolygonBinding!!.polygonCardView.visibility = View.INVISIBLE
        // A card tap zooms to the point at level 15; a null entry leaves the tap without effect.
        mGeofenceBinding!!.geofenceCardView.setOnClickListener {
            pulsateLocation?.let { history ->
                val latLng = LatLng(history.latitude, history.longitude)
                mGoogleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            }
        }
    }

    private fun toggleGeofenceList() {
        // Ignores FAB taps until the map is ready.
        if (mGoogleMap == null) {
            return
        }
        // Each toggle, opening or closing, asks the map view model to reload its data.
        mMapViewModel.refreshAllData()

        // Opening slides the sheet to translationY 0 and hides the polygon card; closing moves it
        // down by its height again.
        if (!mIsListVisible) {
            mIsListVisible = true
            mListBinding!!.adglConstraint.animate()
                .translationY(0f)
                .setDuration(500)
                .start()
            mPolygonBinding!!.polygonCardView.visibility = View.INVISIBLE
        } else {
            mIsListVisible = false
            mListBinding!!.adglConstraint.animate()
                .translationY(mListBinding!!.adglConstraint.height.toFloat())
                .setDuration(500)
                .start()
        }
    }

    /**
     * Splits fences by concrete type; anything that is neither a PulsateGeofence nor a
     * PulsatePolygonalGeofence is not drawn.
     */
    private fun drawGeofencesAndPolygons(pulsateFences: List<PulsateFence>) {
        if (mGoogleMap == null) {
            return
        }
        val gList: MutableList<PulsateGeofence> = ArrayList()
        val pList: MutableList<PulsatePolygonalGeofence> = ArrayList()
        for (pulsateFence in pulsateFences) {
            if (pulsateFence is PulsateGeofence) {
                gList.add(pulsateFence)
            } else if (pulsateFence is PulsatePolygonalGeofence) {
                pList.add(pulsateFence)
            }
        }
        mGoogleMap!!.clear()
        drawGeofences(gList)
        drawPolygons(pList)
    }

    private fun drawGeofences(geofenceList: MutableList<PulsateGeofence>) {
        // Sorts the fresh list built by the caller in place before the circles are added.
        geofenceList.sortWith(GeofenceRadiusComparator)

        for (pulsateGeofence in geofenceList) {
            val lat = pulsateGeofence.lat
            val lng = pulsateGeofence.lng
            val radius = pulsateGeofence.radius
            // Each fence gets a random fill with alpha 100 of 255 and no stroke, so colours change
            // on every redraw; lat!! and lng!! throw if a fence lacks coordinates.
            val rnd = Random()
            val circleOptions = CircleOptions()
                .center(LatLng(lat!!, lng!!))
                .radius(radius.toDouble())
                .fillColor(Color.argb(100, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)))
                .strokeColor(Color.TRANSPARENT)
                .clickable(true)
            val circle = mGoogleMap!!.addCircle(circleOptions)
            circle.tag = pulsateGeofence
        }
    }

    private fun drawPolygons(polygonList: List<PulsatePolygonalGeofence>) {
        for (polygonalGeofence in polygonList) {
            // Same random translucent fill as circles; click handling reads the tag set below.
            val rnd = Random()
            val polygonalOptions = PolygonOptions()
                .fillColor(Color.argb(100, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)))
                .strokeColor(Color.TRANSPARENT)
                .clickable(true)
            // Path points are stored as [lng, lat]
            for (polygonPoint in polygonalGeofence.path) {
                polygonalOptions.add(LatLng(polygonPoint[1], polygonPoint[0]))
            }
            val polygon = mGoogleMap!!.addPolygon(polygonalOptions)
            polygon.tag = polygonalGeofence
        }
    }

    private fun drawLocationHistory(
        locationHistory: List<PulsateLocationHistoryDBO>,
        showAllAccuracy: Boolean
    ) {
        // Cluster items are rebuilt from scratch on each draw, with time and accuracy passed as
        // strings.
        mClusterManager?.clearItems()
        mClusterManager?.addItems(locationHistory.map { location ->
            LocationHistoryItem(
                location.latitude,
                location.longitude,
                location.timeMillis.toString(),
                location.accuracy.toString()
            )
        })

        for (location in locationHistory) {
            val lat = location.latitude
            val lng = location.longitude
            // With accuracy on, the circle radius is the reported accuracy in metres and the
            // colour is black; with it off, every point is a fixed 50 m circle in a random colour
            // at alpha 50.
            val radius = if (showAllAccuracy) location.accuracy else 50f
            val rnd = Random()
            val color =
                if (showAllAccuracy) Color.BLACK else Color.argb(
                    50,
                    rnd.nextInt(256),
                    rnd.nextInt(256),
                    rnd.nextInt(256)
                )

            val circleOptions: CircleOptions
            // Example: accuracy on and 35 m gives a black 35 m circle, 250 m gives a grey 250 m
            // circle; with accuracy off the radius is 50, so the first branch always applies.
            if (radius!! <= 100f) {
                circleOptions = CircleOptions()
                    .center(LatLng(lat, lng))
                    .radius(radius.toDouble())
                    .fillColor(color)
                    .strokeColor(Color.TRANSPARENT)
                    .clickable(true)
            } else {
                // Translucent grey circle for low-accuracy locations
                circleOptions = CircleOptions()
                    .center(LatLng(lat, lng))
                    .radius(radius.toDouble())
                    .fillColor(Color.argb(50, 0, 0, 0))
                    .strokeColor(Color.TRANSPARENT)
                    .clickable(true)
            }

            val circle = mGoogleMap!!.addCircle(circleOptions)
            // The tag lets the circle click handler open the location card for this entry.
            circle.tag = location
        }
    }

    private fun onCopyFenceClick(pulsateFence: PulsateFence?) {
        // Copies the fence's toString output to the clipboard as plain text and shows a toast; a
        // null fence copies nothing.
        val geofence = pulsateFence as PulsateGeofence?
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (geofence != null) {
            val clip = ClipData.newPlainText("PulsateGeofence Data", geofence.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Data copied to Clipboard", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The dialog offers ENTER, which sends type 1, and EXIT, which sends type 2, each with the
     * current time, the fence's guid, name and coordinates and SendDataMethod.FORCE, then calls
     * tryAgain on the send object; CANCEL only closes the dialog.
     */
    private fun onTriggerFenceClick(pulsateFence: PulsateFence?) {
        val geofence = pulsateFence as PulsateGeofence?
        val builder = AlertDialog.Builder(requireContext())
            .setTitle("Debug Geofence")
            .setMessage("What kind of Trigger Event do you want to send?")
            .setPositiveButton("ENTER") { _: DialogInterface?, _: Int ->
                val sendGeofence = PulsateSendGeofence(
                    requireContext(), "", geofence!!.guid,
                    geofence.name, 1, System.currentTimeMillis(), geofence.lat,
                    geofence.lng, PulsateConstants.SendDataMethod.FORCE
                )
                sendGeofence.tryAgain()
            }
            .setNeutralButton("CANCEL") { _, _ -> }
            .setNegativeButton("EXIT") { _, _ ->
                val sendGeofence = PulsateSendGeofence(
                    requireContext(), "", geofence!!.guid,
                    geofence.name, 2, System.currentTimeMillis(), geofence.lat,
                    geofence.lng, PulsateConstants.SendDataMethod.FORCE
                )
                sendGeofence.tryAgain()
            }
            .setCancelable(true)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()


    }

    /**
     * Circular fences zoom to their centre at level 15 and open the detail card; polygonal fences
     * zoom to getPolygonCenter() without a card; null or other types do nothing.
     */
    private fun onShowFenceClick(pulsateFence: PulsateFence?) {
        if (pulsateFence is PulsateGeofence) {
            val latLng = LatLng(pulsateFence.lat!!, pulsateFence.lng!!)
            mGoogleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            showCircleData(pulsateFence)
        } else if (pulsateFence is PulsatePolygonalGeofence) {
            val latLng = LatLng(pulsateFence.getPolygonCenter().latitude, pulsateFence.getPolygonCenter().longitude)
            mGoogleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        }
    }

    /**
     * A null entry is ignored; otherwise the map zooms to the point at level 15 and the location
     * card opens.
     */
    private fun onShowLocationClick(pulsateLocationHistory: PulsateLocationHistoryDBO?) {
        pulsateLocationHistory?.let { history ->
            val latLng = LatLng(history.latitude, history.longitude)
            mGoogleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            showLocationData(history)
        }
    }
}
