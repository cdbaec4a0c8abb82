/*
 * Holds a sura title that SuwarAdapter splits into a number and a name.
 */
package com.dravevio.islamona.models;

public class Sura {

    public String title;

    public Sura(String title) {
        this.title = title;
    }
}
