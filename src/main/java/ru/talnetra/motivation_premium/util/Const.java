/*
 * Builds the feed request address for each site category by appending the category slug to one
 * shared prefix, and supplies the YouTube API key. The category getters are instance methods, so
 * callers need a Const object, while the key getter is static.
 */
package ru.talnetra.motivation_premium.util;

/**
 * Addresses of the category feeds and the YouTube API key.
 */
public class Const {
    /**
     * Ends with the slug parameter, so each getter only appends its own slug.
     */
    private static final String CATEGORY = "http://content.example/?json=get_category_posts&slug=";

    public String getCategory_success() {
        return CATEGORY + "success";
    }

    public String getCategory_happy() {
        return CATEGORY + "happy";
    }

    public String getCategory_self_development() {
        return CATEGORY + "self-development";
    }

    public String getCategory_motivation() {
        return CATEGORY + "motivation";
    }

    public String getCategory_time() {
        return CATEGORY + "time";
    }

    public String getCategory_special() {
        return CATEGORY + "osoboe";
    }

    public static String getYoutubeApiKey() {
        return "";
    }
}
