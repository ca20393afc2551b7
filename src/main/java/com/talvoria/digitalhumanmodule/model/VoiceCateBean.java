package com.talvoria.digitalhumanmodule.model;

/**
 * One dubbing category from voiceCate: its id picks the voice list, its value is the tab's title.
 */
public class VoiceCateBean {
    private int id = 0;
    private String value = "";

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
