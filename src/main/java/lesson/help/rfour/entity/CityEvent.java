/*
 * Immutable event carrying both the city number and its display name. Both are set once in the
 * constructor with no null checks.
 */
package lesson.help.rfour.entity;

/**
 * Posted when the weather city changes.
 */
public class CityEvent {
    private final String cityNum;
    private final String city;

    public CityEvent(String cityNum, String city) {
        this.cityNum = cityNum;
        this.city = city;
    }

    public String getCityNum() {
        return cityNum;
    }

    public String getCity() {
        return city;
    }
}
