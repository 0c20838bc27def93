/*
 * Width and height pair in which width is fixed at construction and height can be changed later.
 * ADSuyiPlatformPosId creates one when its JSON has a width.
 */
package cn.jiguang.jgssp.ad.entity;

/**
 * 广告尺寸（像素）
 */
public class ADJgAdSize {
    private int width;
    private int height;

    public ADJgAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
