/*
 * Platform name constants in two spellings: lower-case key form and initial-capital form.
 */
package com.braralio.os.model;

public class Platform {
    public static final String FACEBOOK = "facebook";
    public static final String INSTAGRAM = "instagram";
    public static final String TWITTER = "twitter";

    public static final String FACEBOOK_INITCAP = "Facebook";
    public static final String INSTAGRAM_INITCAP = "Instagram";
    public static final String TWITTER_INITCAP = "Twitter";
}
