/*
 * Nothing in the class sets its fields: it has getters only. width and height are Integer objects,
 * so they read null where an entry carries no size.
 */
package com.braralio.os.model;

/**
 * One entry of the server's check of one image for one platform: type is "info", "error" or
 * "warning" and code names the finding; an "info" entry carries the image's width, height and
 * format (fix).
 */
public class ImageInfoCheckModel {
    private String type;
    private String code;
    private Integer width;
    private Integer height;
    private String fix;

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getFix() {
        return fix;
    }
}
