/*
 * Holds one nashid's title, which is also used as its file name.
 */
package com.dravevio.islamona.models;

public class Nashid {
    public String title;

    public Nashid(String title) {
        this.title = title;
    }
}
