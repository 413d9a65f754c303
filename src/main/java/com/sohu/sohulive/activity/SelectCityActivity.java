/*
 * Lets the user pick a city and saves it to their profile. onCreate loads the stored user, builds
 * the list header by hand, and then starts two jobs side by side. One gets a location fix and
 * sends its coordinates to the server to resolve the current city. The other fetches the city
 * list, which fills a hot-city grid in the header and an alphabetical list below it, with a letter
 * slide bar for jumping. Tapping the located city, a hot city or a list row copies its code and
 * name into the user and uploads it. On success the user is stored, a city-changed event is posted
 * and the activity closes.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.live.common.bean.City;
import com.live.common.bean.CityList;
import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.adapter.SortedCityAdapter;
import com.sohu.sohulive.customviews.SlideBar;
import com.sohu.sohulive.customviews.XListView.XListView;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.CityListResponse;
import com.sohu.sohulive.response.CityResponse;
import com.sohu.sohulive.response.LoginResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SelectCityActivity extends BasePermissionActivity {

    /**
     * Recreated on each load, and stopped in onDestroy and after its first location callback.
     */
    public LocationClient mLocationClient;
    @BindView(R.id.city_list)
    ListView cityListView;
    /**
     * These three views live in the inflated list header, not in the activity layout, so initViews
     * assigns them instead of binding them.
     */
    TextView currentCityView;
    TextView stateView;
    GridView hotCityGrid;
    @BindView(R.id.city_slidebar)
    SlideBar slideBar;
    private SortedCityAdapter cityAdapter;
    private CityListAdapter hotCityAdapter;
    private User user;
    private String cityName;
    /**
     * Stays null until the server resolves the location; until then, tapping the current-city text
     * does nothing.
     */
    private CityResponse cityResponse;
    /**
     * Created in onCreate on the main thread; the network callbacks post their text updates
     * through it, so those updates run on that thread.
     */
    Handler handler;
	/**
	 * 5E-324 parses to the smallest positive double, the value the location listener treats as a
	 * missing longitude.
	 */
	private static final double MIN_DOUBLE = 5E-324D; // Double.MIN_VALUE

	/**
	 * Used for both coordinates when a fix has no longitude, so locateCity still receives a usable
	 * point.
	 */
	private static final double DEFAULT_LATITUDE = 39.915119;  // 备用的纬度值
	private static final double DEFAULT_LONGITUDE = 116.403963; // 备用的经度值

    public static void Start(Context context) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcity);
        ButterKnife.bind(this);
        user = UserDataStore.getInstance(this).getUser();
        handler = new Handler();
        // initViews must run first, because loadCityData writes to stateView and currentCityView,
        // which only exist once the header has been inflated.
        initViews();
        loadCityData();
    }

    @Override
    protected void onDestroy() {
        // Stops pending location requests so the listener does not fire after the activity is
        // destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    private void loadCityData() {
        stateView.setText("定位城市");
        // Replaces the user read in onCreate, so every load, including a retry, works on the user
        // held by userManager.
        user = userManager.getUser();
        currentCityView.setText("正在定位...");

        // On a retry, this keeps the previous client from running alongside the new one.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getApplicationContext());
        configureLocation();

        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {

                Log.e("ldf","" + location.getLocTypeDescription());

                // Only an exact match with MIN_DOUBLE triggers the fallback; any other longitude
                // passes through unchanged.
                if (location.getLongitude() == MIN_DOUBLE) {
			        location.setLatitude(DEFAULT_LATITUDE);
			        location.setLongitude(DEFAULT_LONGITUDE);
		        }

                networkManager.locateCity(location.getLatitude(), location.getLongitude(), new ResponseCallback<CityResponse>() {
                    @Override
                    public void onSuccess(final CityResponse response) {
                        // Stored before the text update is posted, so the header tap handler can
                        // use it as soon as the city name appears.
                        cityResponse = response;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                currentCityView.setText(response.city.name);
                            }
                        });
                    }

                    @Override
                    public void onFailure(BaseException ex) {
                        networkManager.handleError(ex);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                currentCityView.setText("定位失败");
                            }
                        });
                    }
                });

                // Stops the client from inside its own callback right after the lookup request is
                // sent, whatever the lookup's outcome.
                mLocationClient.stop();
            }
        });

        mLocationClient.start();

        // The city list request does not wait for the location lookup; the two complete
        // independently.
        showLoading();
        networkManager.getCityList(new ResponseCallback<CityListResponse>() {
            @Override
            public void onSuccess(CityListResponse response) {
                hideLoading();
                List<CityList> cityLists = response.cityLists;
                List<City> list = new ArrayList<City>();
                List<String> letterList = new ArrayList<>();
                // Each group adds its shortName to the slide bar in server order, and each city in
                // it gets that shortName as its first letter, which the comparator below sorts on.
                // Type 1 groups feed the hot-city grid, and a later type 1 group replaces an
                // earlier adapter. Type 2 groups are merged into the main list. Groups of any
                // other type only add a letter.
                for (CityList cityList : cityLists) {
                    letterList.add(cityList.shortName);
                    for (City city : cityList.cities) {
                        city.pinyinFirstLetter = cityList.shortName;
                    }
                    if (cityList.type == 1) {
                        hotCityAdapter = new CityListAdapter(cityList.cities, SelectCityActivity.this);
                        hotCityGrid.setAdapter(hotCityAdapter);
                    } else if (cityList.type == 2) {
                        list.addAll(cityList.cities);
                    }
                }
                slideBar.setLetterList(letterList);
                slideBar.postInvalidate();
                // The comparator looks only at the upper-cased first letter: items marked "b" and
                // "A" sort as A then b, and cities with the same letter compare equal.
                cityAdapter =
                    new SortedCityAdapter(
                        SelectCityActivity.this,
                        SortedCityAdapter.toCityItems(list),
                        new Comparator<SortedCityAdapter.CityItem>() {
                            @Override
                            public int compare(SortedCityAdapter.CityItem o1, SortedCityAdapter.CityItem o2) {
                                return o1.getPinyinFirstLetter().toUpperCase()
                                    .compareTo(o2.getPinyinFirstLetter().toUpperCase());
                            }
                        });
                cityListView.setAdapter(cityAdapter);
                cityAdapter.notifyDataSetChanged();
                hotCityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(BaseException ex) {
                hideLoading();
                // The retry reruns the whole load, including a new location client and a fresh
                // list request.
                showHintView(R.drawable.ic_error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCityData();
                    }
                });
                networkManager.handleError(ex);
            }
        });
    }

    private void initViews() {

        addBackBtn();
        setTitle("城市选择");

        cityListView.setDivider(null);

        // Inflated without a parent because addHeaderView attaches it; the header is list position
        // 0, above every city row.
        View topView = LayoutInflater.from(this).inflate(R.layout.header_city_list, null);
        currentCityView = (TextView)topView.findViewById(R.id.selectcity_current_city);
        currentCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityResponse == null) {
                    return;
                }
                user.cityCode = cityResponse.city.code;
                user.cityName = cityResponse.city.name;
                saveUserCity(user);
            }
        });
        stateView = (TextView)topView.findViewById(R.id.selectcity_state_text);
        hotCityGrid = (GridView)topView.findViewById(R.id.city_hotcity_gridview);
        hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City item = (City)hotCityAdapter.getItem(position);
                user.cityCode = item.code;
                user.cityName = item.name;
                saveUserCity(user);
            }
        });

        // These spacing values are in pixels.
        hotCityGrid.setHorizontalSpacing(20);
        hotCityGrid.setVerticalSpacing(20);

        // cityAdapter is still null here; the real adapter is set once the city list arrives.
        cityListView.setAdapter(cityAdapter);
        cityListView.addHeaderView(topView);

        cityListView.setOnScrollListener(new XListView.ScrollListener() {
            @Override
            public void onViewScrolling(View view) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
                // Scroll events can arrive before the city list has loaded.
                if (cityAdapter == null) {
                    return;
                }
                // The header count is subtracted so list positions map to adapter indexes, and
                // Math.max keeps the index at 0 while the header is visible. For example,
                // firstVisibleItem 0 with one header gives max(0, -1) = 0. The section number is
                // cast to char to highlight the matching letter.
                char first = (char)cityAdapter.getSectionForPosition(
                    Math.max(0, firstVisibleItem - cityListView.getHeaderViewsCount()));
                slideBar.setChoose(first);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, whose own views handle their taps.
                if (position == 0) {
                    return;
                }

                // The header and footer counts are subtracted to turn the list position into an
                // adapter index, and positions past the adapter count are ignored. For example,
                // with one header and no footers, position 3 gives index 2.
                if (position - cityListView.getHeaderViewsCount() - cityListView.getFooterViewsCount()
                        > cityAdapter.getCount()) {
                    return;
                }

                SortedCityAdapter.CityItem cityItem =
                    (SortedCityAdapter.CityItem) cityAdapter.getItem(
                        position - cityListView.getHeaderViewsCount() - cityListView.getFooterViewsCount());
                user.cityCode = cityItem.code;
                user.cityName = cityItem.getNameText();
                saveUserCity(user);
            }

        });

        slideBar.setOnTouchingLetterChangedListener(new SlideBar.LetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The "热" entry scrolls back to the header with the hot-city grid. Any other entry
                // jumps to the first row of its letter's section, shifted down by the header
                // count.
                if (s.equals("热")) {
                    cityListView.setSelection(0);
                } else {
                    cityListView.setSelection(
                        cityAdapter.getSectionOffsetOf(s.charAt(0)) + cityListView.getHeaderViewsCount());
                }
            }
        });

    }

    /**
     * Only a successful upload stores the user locally, posts the event and closes the screen. On
     * failure the screen stays open, and the user object keeps the fields the caller already
     * changed.
     */
    private void saveUserCity(final User user) {
        networkManager.updateUserInfo(user, new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                hideLoading();
                showText("保存成功");
                userManager.setUser(user);
                // Posted after setUser, so subscribers that read the stored user see the new city.
                EventBusHelper.getInstance().post(new Holders.CityChangedEvent());
                finish();
            }

            @Override
            public void onFailure(BaseException ex) {
                hideLoading();
                networkManager.handleError(ex);
            }
        });
    }

    private void configureLocation() {
        LocationClientOption option = new LocationClientOption();
        // Asks for high-accuracy mode with GPS on, in bd09ll coordinates, which are the values
        // later passed to locateCity.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setCoorType("bd09ll");
        // Requests a fix every 1000 ms, but the listener stops the client after its first
        // callback.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }

    /**
     * Adapter for the hot-city grid. It reads the activity's user to highlight the current city,
     * so the context passed in must be a SelectCityActivity, or the constructor's cast fails.
     */
    static class CityListAdapter extends BaseAdapter {

        private List<City> cities;
        private Context context;
        private SelectCityActivity activity;

        public CityListAdapter(List<City> cities, Context context) {
            this.cities = cities;
            this.context = context;
            this.activity = (SelectCityActivity)context;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item id is 0, so the grid's click handler relies on the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder;
            // Reuses a recycled row and its tagged holder when one is given; a new row is inflated
            // and tagged only when convertView is null.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                holder = new CityViewHolder();
                holder.cityNameView = (TextView)convertView.findViewById(R.id.item_city_text);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder)convertView.getTag();
            }

            City city = cities.get(position);
            holder.cityNameView.setText(city.name);
            // A city without a code is never highlighted. The city matching the user's code gets
            // the G9 background and every other city gets W1, and both are set on each bind
            // because rows are recycled.
            if (city.code != null && city.code.equals(activity.user.cityCode)) {
                holder.cityNameView.setBackgroundColor(context.getResources().getColor(R.color.G9));
            } else {
                holder.cityNameView.setBackgroundColor(context.getResources().getColor(R.color.W1));
            }
            return convertView;
        }

        static class CityViewHolder {
            TextView cityNameView;
        }
    }

}
