/*
 * Plain data holder for voice configuration, the config_set part of VoiceConfigResultBean. It
 * stores every value as a String and does no parsing.
 */
package com.talvoria.digitalhumanmodule.model;

public class VoiceConfigBean {
    private String base_video;// 基础原形视频
    private String base_video_img = ""; // 基础原形视频封面
    private String result_default_img = ""; //结果默认图
    private String tupian;
    /**
     * The three voice limits are numeric strings defaulting to "0". Callers must parse them, and a
     * limit that was never set parses to 0 rather than failing.
     */
    private String voice_limit_size = "0";
    private String voice_time_limit = "0";
    private String voice_time_min = "0";
    /**
     * word_limit, base_video and tupian have no default and start null, unlike the other fields,
     * which start as "0" or empty.
     */
    private String word_limit;

    public String getBase_video() {
        return base_video;
    }

    public String getBase_video_img() {
        return base_video_img;
    }

    public String getResult_default_img() {
        return result_default_img;
    }

    public String getTupian() {
        return tupian;
    }

    public String getVoice_limit_size() {
        return voice_limit_size;
    }

    public String getVoice_time_limit() {
        return voice_time_limit;
    }

    public String getVoice_time_min() {
        return voice_time_min;
    }

    public String getWord_limit() {
        return word_limit;
    }

    public void setBase_video(String base_video) {
        this.base_video = base_video;
    }

    public void setBase_video_img(String base_video_img) {
        this.base_video_img = base_video_img;
    }

    public void setResult_default_img(String result_default_img) {
        this.result_default_img = result_default_img;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public void setVoice_limit_size(String voice_limit_size) {
        this.voice_limit_size = voice_limit_size;
    }

    public void setVoice_time_limit(String voice_time_limit) {
        this.voice_time_limit = voice_time_limit;
    }

    public void setVoice_time_min(String voice_time_min) {
        this.voice_time_min = voice_time_min;
    }

    public void setWord_limit(String word_limit) {
        this.word_limit = word_limit;
    }
}
