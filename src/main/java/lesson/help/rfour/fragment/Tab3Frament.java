/*
 * Shows the weather for one city and lets the user change that city. init restores the saved
 * province, city and city number from shared preferences, then loadTopData fetches a forecast
 * asynchronously and loadResponseData writes it into the bound views and the five-column grid.
 * Opening settings and picking a city both wait for a video ad: the `type` field records which
 * action fragmentAdClose runs once the ad closes. A chosen city is saved and broadcast as a
 * CityEvent, and because this fragment is itself subscribed, loadcityCity then reloads the
 * forecast.
 */
package lesson.help.rfour.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import lesson.help.rfour.R;
import lesson.help.rfour.activty.SettingActivity;
import lesson.help.rfour.ad.AdFragment;
import lesson.help.rfour.adapter.Time5Adapter;
import lesson.help.rfour.api.WeatherService;
import lesson.help.rfour.entity.CityEvent;
import lesson.help.rfour.entity.JwtModel;
import lesson.help.rfour.entity.JwxsModel;
import lesson.help.rfour.entity.WeatherinfoBean;
import lesson.help.rfour.entity.XmWeatherModel;
import lesson.help.rfour.util.CityDbUtil;
import lesson.help.rfour.util.Fxutil;
import lesson.help.rfour.util.SpUtils;
import lesson.help.rfour.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Tab3Frament extends AdFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sd)
    TextView tvSd;
    @BindView(R.id.tv_tq)
    TextView tvTq;
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.day_5)
    RecyclerView day5;
    @BindView(R.id.nowwd)
    TextView nowwd;
    @BindView(R.id.nowtq)
    TextView nowtq;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.nextday)
    TextView nextday;
    @BindView(R.id.nexttq)
    TextView nexttq;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Starts empty; loadResponseData replaces its list with the hourly entries on each successful
     * response.
     */
    private Time5Adapter adapter;
    /**
     * Fallback used until preferences hold a value; it becomes the location key "weathercn:" +
     * cityNum, so the default requests "weathercn:101010100".
     */
    private String cityNum="101010100";
    private String province="北京";
    private String city="北京";
    /**
     * Created in init; changeCity depends on it to save a newly chosen city.
     */
    private SpUtils spUtils;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        // Registration lets loadcityCity receive CityEvents, including the one changeCity posts
        // from this fragment.
        registerEventBus();
        showFeedAd(fl);
        topBar.setTitle("天气预报");
        // Setting type to 0 before the ad makes fragmentAdClose open the settings screen.
        topBar.addLeftImageButton(R.mipmap.ic_mine, R.id.topbar_right_btn).setOnClickListener(v -> {
            type=0;
            showVideoAd();
        });
        spUtils=new SpUtils(mActivity,Util.SharedPreferencesName);
        // Each saved value overrides the field, whose current value is passed as the default for a
        // missing key.
        province=spUtils.getValue(Util.WeatherProvince,province);
        cityNum=spUtils.getValue(Util.WeatherCityNum, cityNum);
        city=spUtils.getValue(Util.WeatherCity, city);
        tvTitle.setText(city);
        // Five cells per row for the hourly items.
        day5.setLayoutManager(new GridLayoutManager(mActivity,5));
        adapter=new Time5Adapter(new ArrayList<>());
        day5.setAdapter(adapter);
        // Asynchronous: the views fill only when the callback arrives, so they keep their layout
        // text until then.
        loadTopData();
    }

    private void loadTopData(){
        // A new Retrofit client is built on every call, including each reload triggered by a
        // CityEvent.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://weatherapi.market.xiaomi.com")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        WeatherService weatherService = retrofit.create(WeatherService.class);
        Call<XmWeatherModel> call = weatherService.getWeather("0", "0", "weathercn:"+cityNum, "1","weather20151024",  "YOUR_APP_KEY", "false", "zh_cn");
        call.enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                Log.i("", "response ="+ response);
                // isSuccessful means an HTTP 2xx status; any other status shows the error toast
                // and leaves the views unchanged. On Android Retrofit delivers callbacks on the
                // main thread, which the Toast and view updates need.
                if (response.isSuccessful()){
                    loadResponseData(response.body());
                }else {
                    Toast.makeText(mActivity,"天气查询错误！",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                // Reached on network errors or when the body cannot be converted into
                // XmWeatherModel.
                t.printStackTrace();
                Toast.makeText(mActivity,"天气查询错误！",Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Expects every nested part of the model to be present, and expects a local WeatherinfoBean
     * row for each weather code returned; a missing part or row throws NullPointerException.
     */
    private  void loadResponseData(XmWeatherModel model){
        XmWeatherModel.CurrentModel.TemperatureModel temperature=model.getCurrent().getTemperature();
        XmWeatherModel.FeelsLikeModel feelsLike=model.getCurrent().getFeelsLike();
        String temperatureValue=temperature.getValue();
        String feelsLikeUnit=feelsLike.getUnit();
        String feelsLikeValue=feelsLike.getValue();
        this.tvWd.setText(temperatureValue+"°");

        // Maps the numeric weather code to a display label by querying the local LitePal table.
        WeatherinfoBean weatherinfoBean= LitePal.where("code =?",model.getCurrent().getWeather()).findFirst(WeatherinfoBean.class);
        this.tvTq.setText(weatherinfoBean.getWea());
        String ya= model.getCurrent().getPressure().getValue().toString();
        XmWeatherModel.Wind wind=model.getCurrent().getWind();
        // The wind direction comes as a string, is parsed to a double and converted to a direction
        // label by Fxutil; a non-numeric value throws NumberFormatException.
        String fx=new Fxutil().getfx( Double.parseDouble(wind.getDirection().getValue()));
        // Builds direction label + speed + "|湿度" + humidity + "%", e.g. a label, speed "3" and
        // humidity "60" give label + "3|湿度60%".
        this.tvSd.setText(fx+wind.getSpeed().getValue()+"|湿度"+model.getCurrent().getHumidity().getValue()+"%");

        XmWeatherModel.ForecastHourlyModel.TemperatureModel temperatureModel= model.getForecastHourly().getTemperature();
        XmWeatherModel.ForecastHourlyModel.WeatherModel weatherModel= model.getForecastHourly().getWeather();

        // For value "25", feels-like "27" and unit "℃" this shows "今天" on the first line and
        // "25/27℃" on the second.
        nowwd.setText("今天\n"+temperatureValue+"/"+feelsLikeValue+feelsLikeUnit);
        // Combines the hourly temperature and weather series into one list of grid items.
        List<JwxsModel> models= Util.gettemmodellis(temperatureModel,weatherModel);
        // Uses the daily overload and takes element 0, so an empty daily forecast throws
        // IndexOutOfBoundsException.
        JwtModel jwtModel=Util.gettemmodellis(model.getForecastDaily()).get(0);
        nextday.setText("明天\n"+jwtModel.getZgwd()+"/"+jwtModel.getZdwd());
        // Today's label comes from the current weather code, tomorrow's from the same daily entry.
        nowtq.setText(weatherinfoBean.getWea());
        nexttq.setText(LitePal.where("code =?",model.getForecastDaily().getWeather().getValue().get(0).getFrom()).findFirst(WeatherinfoBean.class).getWea());
        // Replaces the adapter's whole list rather than appending.
        adapter.setNewInstance(models);
    }


    /**
     * Tapping the city title sets type to 1, so the city picker opens only after the video ad
     * closes.
     */
    @OnClick({R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                type=1;
                showVideoAd();
                break;
        }
    }

    // Action to run after the video ad closes: 0 opens settings, 1 picks a city
    private  int type=-1;
    @Override
    protected void fragmentAdClose() {
        // Posting to the top bar runs the action on the UI thread after the ad's close handling
        // finishes.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                switch (type){
                    case 0:
                        startActivity(new Intent(mActivity,SettingActivity.class));
                        break;
                    case 1:
                        selectCity();
                        break;
                }
                // Reset so a later ad close with no pending action does nothing.
                type=-1;
            }
        });

    }

    /**
     * The lambda's province parameter shadows the field, so the field is written through this.
     * When no city is returned, Util.getcity derives one from the province name before changeCity
     * runs.
     */
    private void selectCity(){
        AddressPicker picker =new AddressPicker(mActivity);
        picker.setAddressMode(1);
        picker.setOnAddressPickedListener((province, city1, county) -> {
            this.province=province.getName();
            if (city1!=null){
                city=city1.getName();
            }else {
                city= Util.getcity(province.getName());
            }
            changeCity();
        });
        picker.show();
    }

    /**
     * Acts only when the city name resolves to a city number; otherwise nothing is saved, no event
     * is posted and the old forecast stays. The new values are saved before the event is posted,
     * so a reload always matches what the next launch restores.
     */
    private  void changeCity(){
        String code= CityDbUtil.queryCityNumByName(city);
        if (!TextUtils.isEmpty(code)){
            cityNum=code;
            spUtils.putValue(Util.WeatherProvince,province);
            spUtils.putValue(Util.WeatherCityNum, cityNum);
            spUtils.putValue(Util.WeatherCity, city);
            tvTitle.setText(city);
            EventBus.getDefault().post(new CityEvent(cityNum,city));
        }
    }

    /**
     * Runs on the main thread so the reload and title update touch views safely, whoever posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadcityCity(CityEvent event){
        this.cityNum=event.getCityNum();
        this.city=event.getCity();
        loadTopData();
        tvTitle.setText(city);
    }

}
