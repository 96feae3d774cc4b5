/*
 * Holds a fixed list of 201 image addresses, each built from the shared BASE prefix, a number and
 * the EXT suffix; the class has only these constants and cannot be instantiated. Every number from
 * 1 to 201 appears exactly once, but the array is not in numeric order, so callers that pick by
 * index get the interleaved order described at URLS.
 */
package ru.talnetra.motivation_premium.photo;

/**
 * Наборы ссылок на мотиваторы для скачки
 */
public final class Links {
    // базовый адрес для всех мотиваторов
    public static final String BASE = "http://pictures.example/motivators/Motivators/";
    /**
     * Because BASE and EXT are constant variables, each concatenation in URLS is a compile-time
     * constant, and other classes that read BASE or EXT directly get the value inlined, so they
     * must be recompiled if it changes. EXT carries its own leading dot, so entries join the
     * number and EXT with nothing between.
     */
    public static final String EXT = ".jpg";

    /**
     * Entries come in five groups of 40 plus one final entry, 201 in all. Within a group b
     * starting at number s, each row of four lists n, n+10, n+20, n+30, so number k lands at index
     * 40b + 4*((k-s)%10) + (k-s)/10. For k = 57: b = 1, s = 41, offset 16, index 40 + 24 + 1 = 65.
     * Only the numbers 1 to 9 are written with a leading zero, as 01 to 09; from 10 up they are
     * plain, such as 101, and the last entry, 201, sits alone at index 200.
     */
    public static final String[] URLS = {

            BASE + "01" + EXT, BASE + "11" + EXT, BASE + "21" + EXT, BASE + "31" + EXT,
            BASE + "02" + EXT, BASE + "12" + EXT, BASE + "22" + EXT, BASE + "32" + EXT,
            BASE + "03" + EXT, BASE + "13" + EXT, BASE + "23" + EXT, BASE + "33" + EXT,
            BASE + "04" + EXT, BASE + "14" + EXT, BASE + "24" + EXT, BASE + "34" + EXT,
            BASE + "05" + EXT, BASE + "15" + EXT, BASE + "25" + EXT, BASE + "35" + EXT,
            BASE + "06" + EXT, BASE + "16" + EXT, BASE + "26" + EXT, BASE + "36" + EXT,
            BASE + "07" + EXT, BASE + "17" + EXT, BASE + "27" + EXT, BASE + "37" + EXT,
            BASE + "08" + EXT, BASE + "18" + EXT, BASE + "28" + EXT, BASE + "38" + EXT,
            BASE + "09" + EXT, BASE + "19" + EXT, BASE + "29" + EXT, BASE + "39" + EXT,
            BASE + "10" + EXT, BASE + "20" + EXT, BASE + "30" + EXT, BASE + "40" + EXT,

            BASE + "41" + EXT, BASE + "51" + EXT, BASE + "61" + EXT, BASE + "71" + EXT,
            BASE + "42" + EXT, BASE + "52" + EXT, BASE + "62" + EXT, BASE + "72" + EXT,
            BASE + "43" + EXT, BASE + "53" + EXT, BASE + "63" + EXT, BASE + "73" + EXT,
            BASE + "44" + EXT, BASE + "54" + EXT, BASE + "64" + EXT, BASE + "74" + EXT,
            BASE + "45" + EXT, BASE + "55" + EXT, BASE + "65" + EXT, BASE + "75" + EXT,
            BASE + "46" + EXT, BASE + "56" + EXT, BASE + "66" + EXT, BASE + "76" + EXT,
            BASE + "47" + EXT, BASE + "57" + EXT, BASE + "67" + EXT, BASE + "77" + EXT,
            BASE + "48" + EXT, BASE + "58" + EXT, BASE + "68" + EXT, BASE + "78" + EXT,
            BASE + "49" + EXT, BASE + "59" + EXT, BASE + "69" + EXT, BASE + "79" + EXT,
            BASE + "50" + EXT, BASE + "60" + EXT, BASE + "70" + EXT, BASE + "80" + EXT,

            BASE + "81" + EXT, BASE + "91" + EXT, BASE + "101" + EXT, BASE + "111" + EXT,
            BASE + "82" + EXT, BASE + "92" + EXT, BASE + "102" + EXT, BASE + "112" + EXT,
            BASE + "83" + EXT, BASE + "93" + EXT, BASE + "103" + EXT, BASE + "113" + EXT,
            BASE + "84" + EXT, BASE + "94" + EXT, BASE + "104" + EXT, BASE + "114" + EXT,
            BASE + "85" + EXT, BASE + "95" + EXT, BASE + "105" + EXT, BASE + "115" + EXT,
            BASE + "86" + EXT, BASE + "96" + EXT, BASE + "106" + EXT, BASE + "116" + EXT,
            BASE + "87" + EXT, BASE + "97" + EXT, BASE + "107" + EXT, BASE + "117" + EXT,
            BASE + "88" + EXT, BASE + "98" + EXT, BASE + "108" + EXT, BASE + "118" + EXT,
            BASE + "89" + EXT, BASE + "99" + EXT, BASE + "109" + EXT, BASE + "119" + EXT,
            BASE + "90" + EXT, BASE + "100" + EXT, BASE + "110" + EXT, BASE + "120" + EXT,

            BASE + "121" + EXT, BASE + "131" + EXT, BASE + "141" + EXT, BASE + "151" + EXT,
            BASE + "122" + EXT, BASE + "132" + EXT, BASE + "142" + EXT, BASE + "152" + EXT,
            BASE + "123" + EXT, BASE + "133" + EXT, BASE + "143" + EXT, BASE + "153" + EXT,
            BASE + "124" + EXT, BASE + "134" + EXT, BASE + "144" + EXT, BASE + "154" + EXT,
            BASE + "125" + EXT, BASE + "135" + EXT, BASE + "145" + EXT, BASE + "155" + EXT,
            BASE + "126" + EXT, BASE + "136" + EXT, BASE + "146" + EXT, BASE + "156" + EXT,
            BASE + "127" + EXT, BASE + "137" + EXT, BASE + "147" + EXT, BASE + "157" + EXT,
            BASE + "128" + EXT, BASE + "138" + EXT, BASE + "148" + EXT, BASE + "158" + EXT,
            BASE + "129" + EXT, BASE + "139" + EXT, BASE + "149" + EXT, BASE + "159" + EXT,
            BASE + "130" + EXT, BASE + "140" + EXT, BASE + "150" + EXT, BASE + "160" + EXT,

            BASE + "161" + EXT, BASE + "171" + EXT, BASE + "181" + EXT, BASE + "191" + EXT,
            BASE + "162" + EXT, BASE + "172" + EXT, BASE + "182" + EXT, BASE + "192" + EXT,
            BASE + "163" + EXT, BASE + "173" + EXT, BASE + "183" + EXT, BASE + "193" + EXT,
            BASE + "164" + EXT, BASE + "174" + EXT, BASE + "184" + EXT, BASE + "194" + EXT,
            BASE + "165" + EXT, BASE + "175" + EXT, BASE + "185" + EXT, BASE + "195" + EXT,
            BASE + "166" + EXT, BASE + "176" + EXT, BASE + "186" + EXT, BASE + "196" + EXT,
            BASE + "167" + EXT, BASE + "177" + EXT, BASE + "187" + EXT, BASE + "197" + EXT,
            BASE + "168" + EXT, BASE + "178" + EXT, BASE + "188" + EXT, BASE + "198" + EXT,
            BASE + "169" + EXT, BASE + "179" + EXT, BASE + "189" + EXT, BASE + "199" + EXT,
            BASE + "170" + EXT, BASE + "180" + EXT, BASE + "190" + EXT, BASE + "200" + EXT,

            BASE + "201" + EXT
    };

    // запрет служебного конструктора
    private Links() {}
}
