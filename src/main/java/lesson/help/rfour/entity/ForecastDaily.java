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

    public static class WeatherModel {
        private int status;

        public int getStatus() {
            return status;
        }
    }

    public static class TemperatureModel {
        private List<RangeModel> value;

        public List<RangeModel> getValue() {
            return value;
        }
    }

    // One day's temperatures, from (high) and to (low).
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
