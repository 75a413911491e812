/*
 * LitePal-stored record of nine public string fields, read and written directly with no accessors.
 */
package lesson.help.rfour.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String sysId;
    public String image;
    public String renqi;
    public String biaoqian;
    public String score;
    public String title;
    public String type;
    public String huamian;
    public String yunyingshang;
}
