/*
 * Tree of response types for one weather answer: current conditions as value and unit pairs,
 * hourly lists matched by index, and the daily part in ForecastDaily. All values stay strings and
 * are not parsed here. Two different TemperatureModel types exist: CurrentModel's holds one value
 * with a unit, while ForecastHourlyModel's holds a list, so it matters which one is imported.
 */
package lesson.help.rfour.entity;

import java.util.List;

/**
 * Answer of the weather API (/wtr-v3/weather/all); fields follow its JSON keys.
 */
public class XmWeatherModel {
    private CurrentModel current;
    private ForecastHourlyModel forecastHourly;
    private ForecastDaily forecastDaily;

    public CurrentModel getCurrent() {
        return current;
    }

    public ForecastHourlyModel getForecastHourly() {
        return forecastHourly;
    }

    public ForecastDaily getForecastDaily() {
        return forecastDaily;
    }

    /**
     * value stays a String even for numbers, so callers parse it themselves.
     */
    public static class ValueModel {
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }

    /**
     * Adds no fields, only a separate type for the feels-like reading.
     */
    public static class FeelsLikeModel extends ValueModel {
    }

    public static class Wind {
        private ValueModel direction;
        private ValueModel speed;

        public ValueModel getDirection() {
            return direction;
        }

        public ValueModel getSpeed() {
            return speed;
        }
    }

    public static class CurrentModel {
        private TemperatureModel temperature;
        private FeelsLikeModel feelsLike;
        // The weather code, e.g. "0" for sunny.
        private String weather;
        private ValueModel pressure;
        private Wind wind;
        private ValueModel humidity;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public FeelsLikeModel getFeelsLike() {
            return feelsLike;
        }

        public String getWeather() {
            return weather;
        }

        public ValueModel getPressure() {
            return pressure;
        }

        public Wind getWind() {
            return wind;
        }

        public ValueModel getHumidity() {
            return humidity;
        }

        /**
         * A single current temperature as a value and unit, unlike the hourly list type of the
         * same name.
         */
        public static class TemperatureModel extends ValueModel {
        }
    }

    public static class ForecastHourlyModel {
        private TemperatureModel temperature;
        private WeatherModel weather;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public WeatherModel getWeather() {
            return weather;
        }

        public static class TemperatureModel {
            /**
             * One temperature string per hour, at the same index as the weather code for that
             * hour.
             */
            private List<String> value;

            public List<String> getValue() {
                return value;
            }
        }

        // Weather codes, one an hour.
        public static class WeatherModel {
            private List<String> value;

            public List<String> getValue() {
                return value;
            }
        }
    }
}
