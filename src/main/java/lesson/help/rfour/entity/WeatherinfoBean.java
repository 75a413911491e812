/*
 * LitePal-persisted pair of an int code and a wea string, saved through LitePalSupport and
 * accessed with plain getters and setters.
 */
package lesson.help.rfour.entity;

import org.litepal.crud.LitePalSupport;

public class WeatherinfoBean extends LitePalSupport {
    private int code;
    private String wea;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getWea() {
        return wea;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }
}
