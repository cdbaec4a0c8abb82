package com.dravevio.islamona.Util;

import android.content.Context;

import java.util.Scanner;

public class Read_Files {

    /**
     * Returns the whole text of a raw resource, read as UTF-8.
     */
    public static String readTextFile(Context context, int rawId) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(rawId), "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }
}
