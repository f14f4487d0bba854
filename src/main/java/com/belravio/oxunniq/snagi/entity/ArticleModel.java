/*
 * Plain serializable holder for an article's title, description, image and url; every field is
 * public and is filled by one of two constructors.
 */
package com.belravio.oxunniq.snagi.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;

    /**
     * Leaves des null, so readers must allow for a missing description.
     */
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }

    public String des;
    public String img1;
    public String url;

    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}
