package lesson.help.rfour.entity;

import java.util.List;

/**
 * The daily part of the weather API's answer.
 */
public class ForecastDaily {
    private WeatherModel weather;
    private TemperatureModel temperature;

    public WeatherModel getWeather() {
        return weather;
    }

    public TemperatureModel getTemperature() {
        return temperature;
    }

    // One weather code pair per day, from (day) and to (night).
    public static class WeatherModel {
        private List<RangeModel> value;

        public List<RangeModel> getValue() {
            return value;
        }
    }

    public static class TemperatureModel {
        private List<RangeModel> value;

        public List<RangeModel> getValue() {
            return value;
        }
    }

    // One day's pair: temperatures from (high) and to (low), or weather codes from (day) and to (night).
    public static class RangeModel {
        private String from;
        private String to;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }
    }
}
