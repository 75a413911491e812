/*
 * A Retrofit GET to /wtr-v3/weather/all that sends its eight String arguments as query parameters;
 * the caller runs the returned Call to get an XmWeatherModel.
 */
package lesson.help.rfour.api;

import lesson.help.rfour.entity.XmWeatherModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherService {
    /**
     * The leading slash makes Retrofit resolve the path from the base URL's host root, and a null
     * argument leaves its parameter out.
     */
    @GET("/wtr-v3/weather/all")
    Call<XmWeatherModel> getWeather(@Query("latitude") String latitude,
                                    @Query("longitude") String longitude,
                                    @Query("locationKey") String locationKey,
                                    @Query("days") String days,
                                    @Query("appKey") String appKey,
                                    @Query("sign") String sign,
                                    @Query("isGlobal") String isGlobal,
                                    @Query("locale") String locale);
}
