/*
 * Plain request holder with a string list for each of three platform keys, facebook, instagram and
 * twitter. It has only getters and setters and stores lists as given.
 */
package com.braralio.os.model;

import java.util.List;

public class ImageCheckRequestModel {
    private List<String> facebook;
    private List<String> instagram;
    private List<String> twitter;

    public List<String> getFacebook() {
        return facebook;
    }

    public List<String> getInstagram() {
        return instagram;
    }

    public List<String> getTwitter() {
        return twitter;
    }

    public void setFacebook(List<String> facebook) {
        this.facebook = facebook;
    }

    public void setInstagram(List<String> instagram) {
        this.instagram = instagram;
    }

    public void setTwitter(List<String> twitter) {
        this.twitter = twitter;
    }
}
