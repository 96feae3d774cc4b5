/*
 * Holds one post's id, title, content, picture address and category titles as plain properties.
 * Being Serializable lets a whole Post travel in an Intent extra, which needs the category list to
 * be serializable as well, as ArrayList is.
 */
package ru.talnetra.motivation_premium.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One post of the site's feeds; passed between screens as the extra "POST_ITEM".
 */
public class Post implements Serializable {
    private String id;
    private String title;
    private String content;
    private String image;
    /**
     * Stays null for posts read from Database.getPosts, which sets no categories.
     */
    private ArrayList<String> category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<String> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<String> category) {
        this.category = category;
    }
}
