/*
 * Static helpers for weather display, scoring and reading assets. getJson reads a text asset
 * through the App context, and getScore divides with two-place rounding. The weather helpers map
 * wind speed to a level label, weather codes to mipmap icons, hours to 12-hour labels and dates to
 * Chinese weekday names. The two gettemmodellis overloads combine these with current-time
 * formatting from getdaytime and getdaytimenum to build five hourly JwxsModel entries or five
 * daily JwtModel entries. No state is kept between calls; the class holds only four string
 * constants.
 */
package lesson.help.rfour.util;

import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import lesson.help.rfour.App;
import lesson.help.rfour.R;
import lesson.help.rfour.entity.ForecastDaily;
import lesson.help.rfour.entity.JwtModel;
import lesson.help.rfour.entity.JwxsModel;
import lesson.help.rfour.entity.XmWeatherModel;

public class Util {
    public static final String SharedPreferencesName = "weather_radar";
    public static final String WeatherCity="weather_city";
    public static final String WeatherProvince="weather_province";
    public static final String WeatherCityNum="weather_city_num";
    //读取assets中的文件
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = App.getContext().getAssets();
            // App.getContext() must return a usable context here, since the asset manager comes
            // from it.
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators, so the lines are joined with no separator
                // between them.
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // On an IOException the error is only printed, and whatever was read before the
            // failure is returned, possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static double getScore(double number,double questions){
        // Double.toString passes the short decimal form to BigDecimal rather than the exact binary
        // expansion of the double.
        BigDecimal bigDecimalNumber = new BigDecimal(Double.toString(number));
        BigDecimal bigDecimalQuestions = new BigDecimal(Double.toString(questions));
        // Divides to two places, rounding half up: 7 and 9 give 0.78, and 2 and 3 give 0.67. A
        // questions value of zero throws ArithmeticException.
        return bigDecimalNumber.divide(bigDecimalQuestions,2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String windSpeedToWindLevel(Double windSpeed)
    {
        // Each range includes its lower bound and excludes its upper bound, so 5.39 gives "3级" and
        // 5.4 gives "4级"; 56 or more gives "17级". A null windSpeed throws NullPointerException on
        // unboxing.
        return ((0 <= windSpeed&&0.3> windSpeed) ? 0 :
                ((0.3<= windSpeed && 1.5 > windSpeed) ? 1 :
                        ((1.5 <= windSpeed && 3.3 > windSpeed) ? 2 :
                                ((3.3 <= windSpeed && 5.4 > windSpeed) ? 3 :
                                        ((5.4 <= windSpeed && 7.9 > windSpeed) ? 4 :
                                                ((7.9 <= windSpeed && 10.7 > windSpeed) ? 5 :
                                                        ((10.7 <= windSpeed && 13.8 > windSpeed) ? 6 :
                                                                ((13.8 <= windSpeed && 17.1 > windSpeed) ? 7 :
                                                                        ((17.1 <= windSpeed && 20.7 > windSpeed) ? 8 :
                                                                                ((20.7 <= windSpeed && 24.4 > windSpeed) ? 9 :
                                                                                        ((24.4 <= windSpeed && 28.4 > windSpeed) ? 10 :
                                                                                        ((28.4 <= windSpeed && 32.6 > windSpeed) ? 11 :
                                                                                                ((32.6 <= windSpeed && 36.9 > windSpeed) ? 12 :
                                                                                                        ((36.9 <= windSpeed && 41.4 > windSpeed) ? 13 :
                                                                                                                ((41.4 <= windSpeed && 46.1 > windSpeed) ? 14 :
                                                                                                                        ((46.1 <= windSpeed && 50.9 > windSpeed) ? 15 :
                                                                                                                                ((50.9 <= windSpeed && 56 > windSpeed) ? 16 : 17)))))))))))))))))+"级";
    }
    public static int getRandomInt(int min,int max){
        Random random=new Random();
        // Returns a value from min up to max-1. max must be greater than min, or nextInt throws
        // IllegalArgumentException.
        return random.nextInt(max-min)+min;
    }
    /**
     * Turns an hour number into a 12-hour label, wrapping values above 24 by 24 first. Examples: 9
     * gives "9AM", 12 (noon) gives "12PM", 13 gives "1PM", 24 (midnight) gives "12AM", 25 gives "1AM".
     */
    public static String gettime(int time){
        String tx="";
        if(time<=12){
            tx=time+(time<12?"AM":"PM");
        }else if(time>24){
            // Values above 24 are reduced by 24 on each recursive call, so 49 becomes 25 and then
            // 1, giving "1AM".
            tx=gettime(time-24);
        }else{
            tx=(time-12)+(time<24?"PM":"AM");
        }
        return tx;
    }

    public static String getcity(String province){
        // "澳门" is returned for the Macau province name and "香港" for the Hong Kong name; every
        // other input, including "台湾省" and null, gives "台北".
        String address="台北";
        String city="";
        if(TextUtils.equals(province,"澳门特别行政区")){
            city="澳门";
        }else{
            city=address;
        }
        if(TextUtils.equals(province,"香港特别行政区")){
            city="香港";
        }
        if(TextUtils.equals(province,"台湾省")){
            city="台北";
        }
        return city;
    }


    public static String getChineseWeekDay(String date, int days){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
            // If parsing fails, add is skipped and the calendar keeps the current time, so the
            // weekday returned is today's without the day offset.
            calendar.add(Calendar.DATE, days);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, a date that falls on a Monday with days 1 gives "星期二".
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "星期" + "日";
            case Calendar.MONDAY:
                return "星期" + "一";
            case Calendar.TUESDAY:
                return "星期" + "二";
            case Calendar.WEDNESDAY:
                return "星期" + "三";
            case Calendar.THURSDAY:
                return "星期" + "四";
            case Calendar.FRIDAY:
                return "星期" + "五";
            case Calendar.SATURDAY:
                return "星期" + "六";
            default:
                throw new IllegalArgumentException("Illegal date format");
        }
    }
//时间
    public static String getdaytime(String time){
        // The given pattern is applied to the current time in the default time zone; "HH" gives 00
        // to 23, and an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdr = new SimpleDateFormat(time);
        Date datel = new Date(System.currentTimeMillis());
        return sdr.format(datel);
    }
    public static String getdaytimenum(int num){
        SimpleDateFormat sdr = new SimpleDateFormat("MM/dd");
        Calendar calendar=Calendar.getInstance();
        //当前日期+num
        calendar.add(Calendar.DATE,num);
        return sdr.format(calendar.getTime());
    }

    public static List<JwxsModel> gettemmodellis(XmWeatherModel.ForecastHourlyModel.TemperatureModel temperatureModel,XmWeatherModel.ForecastHourlyModel.WeatherModel weatherModel){
        List<JwxsModel> models= new ArrayList<>();
        // Starts from the current hour and advances before each entry, so the five entries are the
        // next five hours. hour may pass 24, which gettime wraps. Both value lists need at least
        // five items.
        int hour=Integer.parseInt(getdaytime("HH"));
        for (int i=0;i<5;i++){
            hour+=1;
            // Each weather value is a numeric string, and a value that cannot be parsed throws
            // NumberFormatException.
            int icon=getWeatherIcon(Integer.parseInt(weatherModel.getValue().get(i)));
            models.add(new JwxsModel(icon, gettime(hour),temperatureModel.getValue().get(i)));

        }
        return models;
    }

    public static List<JwtModel> gettemmodellis(ForecastDaily forecastDaily){
        List<JwtModel> models=new ArrayList<>();
        // Reads indices 0 to 4 of the daily temperature and weather lists, so each needs at least
        // five entries. Entry p is the day p+1 days from today, so entry 0 is tomorrow.
        for(int p=0;p<5;p++){
            int icon=getWeatherIcon(Integer.parseInt(forecastDaily.getWeather().getValue().get(p).getFrom()));
            // Each entry carries an icon from the weather "from" code, the weekday name, the
            // "MM/dd" label, and the temperature "from" and "to" values turned into strings.
            models.add(new JwtModel(icon, getChineseWeekDay(getdaytime("yyyy-MM-dd"), p+1),getdaytimenum(p+1),forecastDaily.getTemperature().getValue().get(p).getFrom()+"",forecastDaily.getTemperature().getValue().get(p).getTo()+""));
        }
        return models;
    }
    public static int getWeatherIcon(int weatherCode){
        // Codes with no case below, such as 1, 2, 18 or anything above 28, keep this default icon.
        // Cases 4 and 5 share one icon.
        int icon= R.mipmap.tq_dy_;
        switch (weatherCode){
            case 0: icon=R.mipmap.tq_q;break;
            case 3: icon=R.mipmap.tq_xy;break;
            case 4:
            case 5: icon=R.mipmap.tq_lzy;break;
            case 6: icon=R.mipmap.tq_x;break;
            case 7:icon=R.mipmap.tq_xy;break;
            case 8:icon=R.mipmap.tq_xy;break;
            case 9:icon=R.mipmap.tq_xy;break;
            case 10:icon=R.mipmap.tq_xy;break;
            case 11:icon=R.mipmap.tq_xy;break;
            case 12:icon=R.mipmap.tq_xy;break;
            case 13:icon=R.mipmap.tq_b;break;
            case 14:icon=R.mipmap.tq_b;break;
            case 15:icon=R.mipmap.tq_b;break;
            case 16:icon=R.mipmap.tq_b;break;
            case 17:icon=R.mipmap.tq_b;break;
            case 19:icon=R.mipmap.tq_xy;break;
            case 20:icon=R.mipmap.tq_xy;break;
            case 21:icon=R.mipmap.tq_xy;break;
            case 22:icon=R.mipmap.tq_xy;break;
            case 23:icon=R.mipmap.tq_xy;break;
            case 24:icon=R.mipmap.tq_xy;break;
            case 25:icon=R.mipmap.tq_xy;break;
            case 26:icon=R.mipmap.tq_b;break;
            case 27:icon=R.mipmap.tq_b;break;
            case 28:icon=R.mipmap.tq_b;break;
            default:break;
        }
        return icon;
    }
    public static String getksqd(int value){
        String level="";
        // Values from 46 to 74 give "良好", and every other int gives "干燥".
        if(0<value&&value<=45){
            level="干燥";
        }else if(45<value&&value<75){
            level="良好";
        }else {
            level="干燥";
        }
        return level;
    }

    }
