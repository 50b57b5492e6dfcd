/*
 * Result holder with one list of lists of ImageInfoCheckModel per platform key. The setters store
 * references as given, and a key that was never set stays null.
 */
package com.braralio.os.model;

import java.util.List;

public class ImageCheckResultModel {
    /**
     * Each platform value is nested: an outer list whose elements are themselves lists of
     * ImageInfoCheckModel.
     */
    private List<List<ImageInfoCheckModel>> facebook;
    private List<List<ImageInfoCheckModel>> instagram;
    private List<List<ImageInfoCheckModel>> twitter;

    public List<List<ImageInfoCheckModel>> getFacebook() {
        return facebook;
    }

    public List<List<ImageInfoCheckModel>> getInstagram() {
        return instagram;
    }

    public List<List<ImageInfoCheckModel>> getTwitter() {
        return twitter;
    }

    public void setFacebook(List<List<ImageInfoCheckModel>> facebook) {
        this.facebook = facebook;
    }

    public void setInstagram(List<List<ImageInfoCheckModel>> instagram) {
        this.instagram = instagram;
    }

    public void setTwitter(List<List<ImageInfoCheckModel>> twitter) {
        this.twitter = twitter;
    }
}
