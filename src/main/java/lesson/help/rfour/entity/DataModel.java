/*
 * Record of an id, title, image, miaoshu and content, persisted through LitePal by extending
 * LitePalSupport and Serializable so it can be passed whole. Each setter returns this, so calls
 * chain, as in new DataModel().setTitle(t).setImg(i).
 */
package lesson.help.rfour.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {
    private long id;
    private String title;
    private String img;
    private String miaoshu;
    private String content;

    public long getId() {
        return id;
    }

    public DataModel setId(long id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImg() {
        return img;
    }

    public DataModel setImg(String img) {
        this.img = img;
        return this;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public DataModel setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
        return this;
    }

    public String getContent() {
        return content;
    }

    public DataModel setContent(String content) {
        this.content = content;
        return this;
    }
}
