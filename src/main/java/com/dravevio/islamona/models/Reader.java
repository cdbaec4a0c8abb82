package com.dravevio.islamona.models;

public class Reader {

    /**
     * Maps a reader key to its Arabic display name. An unknown key returns an empty string. A null
     * key throws NullPointerException because equals is called on it.
     */
    public String getReader(String reader) {
        String FileReader = "";
        if (reader.equals("shatri")) {
            FileReader = "أبو بكر الشاطري";

        } else if (reader.equals("ahmad_huth")) {
            FileReader = "احمد الحذيفى";
        } else if (reader.equals("ajm")) {
            FileReader = "أحمد بن علي العجمي";
        } else if (reader.equals("abkr")) {
            FileReader = "ادريس ابكر";
        } else if (reader.equals("twfeeq")) {
            FileReader = "توفيق الصائغ";
        } else if (reader.equals("jleel")) {
            FileReader = "خالد الجليل";
        } else if (reader.equals("gamdi")) {
            FileReader = "سعد الغامدي";
        } else if (reader.equals("samad")) {
            FileReader = "عبد الباسط عبد الصمد";
        } else if (reader.equals("samad_tajwid")) {
            FileReader = "عبد الباسط عبد الصمد - مجود";
        } else if (reader.equals("sudeis")) {
            FileReader = "عبد الرحمن السديس";
        } else if (reader.equals("aloosi")) {
            FileReader = "عبد الرحمن العوسى";
        } else if (reader.equals("hthfi")) {
            FileReader = "على عبدالرحمن الحذيفى";
        } else if (reader.equals("frs_a")) {
            FileReader = "فارس عباد";
        } else if (reader.equals("maher")) {
            FileReader = "ماهر المعيقلي";
        } else if (reader.equals("braak")) {
            FileReader = "محمد البراك";
        } else if (reader.equals("jbrl")) {
            FileReader = "محمد جبريل";
        } else if (reader.equals("minsh")) {
            FileReader = "محمد صديق المنشاوى";
        } else if (reader.equals("husr")) {
            FileReader = "محمود خليل الحصرى";
        } else if (reader.equals("bna")) {
            FileReader = "محمود علي البنا";
        } else if (reader.equals("afs")) {
            FileReader = "مشاري العفاسي";
        } else if (reader.equals("mustafa")) {
            FileReader = "مصطفى اسماعيل";
        } else if (reader.equals("qtm")) {
            FileReader = "ناصر القطامى";
        } else if (reader.equals("dusari")) {
            FileReader = "ياسر الدوسري";
        }
        return FileReader;

    }

    // Here we will get the reader url prefix for each reader name
    public String getReaderPrefix(String reader) {
        String urlPrefix = "";
        // This stays -1 for an unknown key, so no branch below matches and the method returns "".
        Integer obj = -1;
        // The keys here must match the keys in getReader exactly. A key added to only one method
        // gets a name without a URL, or a URL without a name. Switching on a null string throws
        // NullPointerException.
        switch (reader) {
            case "shatri":
                obj = 1;
                break;
            case "ahmad_huth":
                obj = 2;
                break;
            case "ajm":
                obj = 3;
                break;
            case "abkr":
                obj = 4;
                break;
            case "twfeeq":
                obj = 5;
                break;
            case "jleel":
                obj = 6;
                break;
            case "gamdi":
                obj = 7;
                break;
            case "samad":
                obj = 8;
                break;
            case "samad_tajwid":
                obj = 9;
                break;
            case "sudeis":
                obj = 10;
                break;
            case "hthfi":
                obj = 11;
                break;
            case "frs_a":
                obj = 12;
                break;
            case "maher":
                obj = 13;
                break;
            case "braak":
                obj = 14;
                break;
            case "jbrl":
                obj = 15;
                break;
            case "minsh":
                obj = 16;
                break;
            case "husr":
                obj = 17;
                break;
            case "bna":
                obj = 18;
                break;
            case "afs":
                obj = 19;
                break;
            case "mustafa":
                obj = 20;
                break;
            case "qtm":
                obj = 21;
                break;
            case "dusari":
                obj = 22;
                break;
            // "aloosi" is numbered 23 although getReader lists it earlier. The number only links
            // this switch to the chain below, so each case number must match its branch.
            case "aloosi":
                obj = 23;
                break;
        }
        // obj is a boxed Integer, so equals compares values rather than object identity.
        if (obj.equals(1)) {
            // Every prefix ends with a slash. The path segment is not always the key: "gamdi" maps
            // to "s_gmd/" and "dusari" maps to "yasser/".
            urlPrefix = "http://server11.mp3quran.net/shatri/";

        } else if (obj.equals(2)) {
            urlPrefix = "http://server8.mp3quran.net/ahmad_huth/";
        } else if (obj.equals(3)) {
            // This is the only prefix with an extra "64/" segment after the reader folder.
            urlPrefix = "http://server10.mp3quran.net/ajm/64/";
        } else if (obj.equals(4)) {
            urlPrefix = "http://server6.mp3quran.net/abkr/";
        } else if (obj.equals(5)) {
            urlPrefix = "http://server6.mp3quran.net/twfeeq/";
        } else if (obj.equals(6)) {
            urlPrefix = "http://server10.mp3quran.net/jleel/";
        } else if (obj.equals(7)) {
            urlPrefix = "http://server7.mp3quran.net/s_gmd/";
        } else if (obj.equals(8)) {
            urlPrefix = "http://server7.mp3quran.net/basit/";
        } else if (obj.equals(9)) {
            urlPrefix = "http://server13.mp3quran.net/basit_mjwd/";
        } else if (obj.equals(10)) {
            urlPrefix = "http://server11.mp3quran.net/sds/";
        } else if (obj.equals(11)) {
            urlPrefix = "http://server9.mp3quran.net/hthfi/";
        } else if (obj.equals(12)) {
            urlPrefix = "http://server8.mp3quran.net/frs_a/";
        } else if (obj.equals(13)) {
            urlPrefix = "http://server12.mp3quran.net/maher/";
        } else if (obj.equals(14)) {
            urlPrefix = "http://server13.mp3quran.net/braak/";
        } else if (obj.equals(15)) {
            urlPrefix = "http://server8.mp3quran.net/jbrl/";
        } else if (obj.equals(16)) {
            urlPrefix = "http://server10.mp3quran.net/minsh/";
        } else if (obj.equals(17)) {
            urlPrefix = "http://server13.mp3quran.net/husr/";
        } else if (obj.equals(18)) {
            urlPrefix = "http://server8.mp3quran.net/bna/";
        } else if (obj.equals(19)) {
            urlPrefix = "http://server8.mp3quran.net/afs/";
        } else if (obj.equals(20)) {
            urlPrefix = "http://server8.mp3quran.net/mustafa/";
        } else if (obj.equals(21)) {
            urlPrefix = "http://server6.mp3quran.net/qtm/";
        } else if (obj.equals(22)) {
            urlPrefix = "http://server11.mp3quran.net/yasser/";
        } else if (obj.equals(23)) {
            urlPrefix = "http://server6.mp3quran.net/aloosi/";
        }
        return urlPrefix;
    }
}
