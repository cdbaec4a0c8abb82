/*
 * Holds an article title for listing; the title is public and mutable.
 */
package com.dravevio.islamona.models;

public class Article {

    public String title;

    public Article(String title) {
        this.title = title;
    }
}
