/*
 * Turns a short reader key into two values: a display name and an HTTP folder prefix under which
 * that reader's audio files sit. Both methods recognise the same 23 keys and return an empty
 * string for any other key, so callers can test for "" to detect an unknown reader.
 * getReaderPrefix goes in two steps: a switch turns the key into a number from 1 to 23, and an if
 * chain turns that number into the prefix. Neither method keeps state, so any instance gives the
 * same result.
 */
package com.dravevio.islamona.models;

public class Reader {

    /**
     * Looks the key up in a chain of exact, case-sensitive comparisons; for example "gamdi"
     * matches one branch and returns its fixed Arabic name.
     */
    public String getReader(String reader) {
        // Stays empty when no branch matches, so an unknown or differently cased key such as
        // "Gamdi" returns "".
        String readerName = "";
        // Calling equals on the argument means a null key throws NullPointerException rather than
        // returning "".
        if (reader.equals("shatri")) {
            readerName = "أبو بكر الشاطري";

        } else if (reader.equals("ahmad_huth")) {
            readerName = "احمد الحذيفى";
        } else if (reader.equals("ajm")) {
            readerName = "أحمد بن علي العجمي";
        } else if (reader.equals("abkr")) {
            readerName = "ادريس ابكر";
        } else if (reader.equals("twfeeq")) {
            readerName = "توفيق الصائغ";
        } else if (reader.equals("jleel")) {
            readerName = "خالد الجليل";
        } else if (reader.equals("gamdi")) {
            readerName = "سعد الغامدي";
        } else if (reader.equals("samad")) {
            readerName = "عبد الباسط عبد الصمد";
        } else if (reader.equals("samad_tajwid")) {
            readerName = "عبد الباسط عبد الصمد - مجود";
        } else if (reader.equals("sudeis")) {
            readerName = "عبد الرحمن السديس";
        } else if (reader.equals("aloosi")) {
            readerName = "عبد الرحمن العوسى";
        } else if (reader.equals("hthfi")) {
            readerName = "على عبدالرحمن الحذيفى";
        } else if (reader.equals("frs_a")) {
            readerName = "فارس عباد";
        } else if (reader.equals("maher")) {
            readerName = "ماهر المعيقلي";
        } else if (reader.equals("braak")) {
            readerName = "محمد البراك";
        } else if (reader.equals("jbrl")) {
            readerName = "محمد جبريل";
        } else if (reader.equals("minsh")) {
            readerName = "محمد صديق المنشاوى";
        } else if (reader.equals("husr")) {
            readerName = "محمود خليل الحصرى";
        } else if (reader.equals("bna")) {
            readerName = "محمود علي البنا";
        } else if (reader.equals("afs")) {
            readerName = "مشاري العفاسي";
        } else if (reader.equals("mustafa")) {
            readerName = "مصطفى اسماعيل";
        } else if (reader.equals("qtm")) {
            readerName = "ناصر القطامى";
        } else if (reader.equals("dusari")) {
            readerName = "ياسر الدوسري";
        }
        // The value is a constant from the chain or the empty default, never null.
        return readerName;

    }

    // Here we will get the reader url prefix for each reader name
    public String getReaderPrefix(String reader) {
        // Returned unchanged when the key is unknown, so an empty string means no prefix.
        String urlPrefix = "";
        // -1 is outside the range 1 to 23 that the switch assigns, so an unmatched key falls
        // through every branch of the if chain below.
        Integer readerNumber = -1;
        // The switch has no default case, so an unknown key leaves readerNumber at -1. A null key
        // throws NullPointerException, because switching on a null String does.
        switch (reader) {
            case "shatri":
                readerNumber = 1;
                break;
            case "ahmad_huth":
                readerNumber = 2;
                break;
            case "ajm":
                readerNumber = 3;
                break;
            case "abkr":
                readerNumber = 4;
                break;
            case "twfeeq":
                readerNumber = 5;
                break;
            case "jleel":
                readerNumber = 6;
                break;
            case "gamdi":
                readerNumber = 7;
                break;
            case "samad":
                readerNumber = 8;
                break;
            case "samad_tajwid":
                readerNumber = 9;
                break;
            case "sudeis":
                readerNumber = 10;
                break;
            case "hthfi":
                readerNumber = 11;
                break;
            case "frs_a":
                readerNumber = 12;
                break;
            case "maher":
                readerNumber = 13;
                break;
            case "braak":
                readerNumber = 14;
                break;
            case "jbrl":
                readerNumber = 15;
                break;
            case "minsh":
                readerNumber = 16;
                break;
            case "husr":
                readerNumber = 17;
                break;
            case "bna":
                readerNumber = 18;
                break;
            case "afs":
                readerNumber = 19;
                break;
            case "mustafa":
                readerNumber = 20;
                break;
            case "qtm":
                readerNumber = 21;
                break;
            case "dusari":
                readerNumber = 22;
                break;
            // The numbers follow this switch's order, not the order of getReader's chain, so
            // "aloosi" gets 23 here. The number only links the switch to the if chain below, and
            // both must change together when a reader is added.
            case "aloosi":
                readerNumber = 23;
                break;
        }
        // readerNumber is a boxed Integer, so equals compares values rather than object identity.
        if (readerNumber.equals(1)) {
            urlPrefix = "http://server11.mp3quran.net/shatri/";

        } else if (readerNumber.equals(2)) {
            urlPrefix = "http://server8.mp3quran.net/ahmad_huth/";
        } else if (readerNumber.equals(3)) {
            urlPrefix = "http://server10.mp3quran.net/ajm/64/";
        } else if (readerNumber.equals(4)) {
            urlPrefix = "http://server6.mp3quran.net/abkr/";
        } else if (readerNumber.equals(5)) {
            urlPrefix = "http://server6.mp3quran.net/twfeeq/";
        } else if (readerNumber.equals(6)) {
            urlPrefix = "http://server10.mp3quran.net/jleel/";
        } else if (readerNumber.equals(7)) {
            // The folder name in some prefixes differs from the key, as it does here for "gamdi",
            // so callers must use this method rather than build the URL from the key.
            urlPrefix = "http://server7.mp3quran.net/s_gmd/";
        } else if (readerNumber.equals(8)) {
            urlPrefix = "http://server7.mp3quran.net/basit/";
        } else if (readerNumber.equals(9)) {
            urlPrefix = "http://server13.mp3quran.net/basit_mjwd/";
        } else if (readerNumber.equals(10)) {
            urlPrefix = "http://server11.mp3quran.net/sds/";
        } else if (readerNumber.equals(11)) {
            urlPrefix = "http://server9.mp3quran.net/hthfi/";
        } else if (readerNumber.equals(12)) {
            urlPrefix = "http://server8.mp3quran.net/frs_a/";
        } else if (readerNumber.equals(13)) {
            urlPrefix = "http://server12.mp3quran.net/maher/";
        } else if (readerNumber.equals(14)) {
            urlPrefix = "http://server13.mp3quran.net/braak/";
        } else if (readerNumber.equals(15)) {
            urlPrefix = "http://server8.mp3quran.net/jbrl/";
        } else if (readerNumber.equals(16)) {
            urlPrefix = "http://server10.mp3quran.net/minsh/";
        } else if (readerNumber.equals(17)) {
            urlPrefix = "http://server13.mp3quran.net/husr/";
        } else if (readerNumber.equals(18)) {
            urlPrefix = "http://server8.mp3quran.net/bna/";
        } else if (readerNumber.equals(19)) {
            urlPrefix = "http://server8.mp3quran.net/afs/";
        } else if (readerNumber.equals(20)) {
            urlPrefix = "http://server8.mp3quran.net/mustafa/";
        } else if (readerNumber.equals(21)) {
            urlPrefix = "http://server6.mp3quran.net/qtm/";
        } else if (readerNumber.equals(22)) {
            urlPrefix = "http://server11.mp3quran.net/yasser/";
        } else if (readerNumber.equals(23)) {
            urlPrefix = "http://server6.mp3quran.net/aloosi/";
        }
        // Every non-empty prefix ends with a slash, so a caller can append a file name directly.
        // For example, "ajm" gives 3, and 3 gives the server10 prefix.
        return urlPrefix;
    }
}
