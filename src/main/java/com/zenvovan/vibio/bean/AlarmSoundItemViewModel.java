/*
 * Holds one alarm sound option: a title, a URI string, an artist, a song flag and a checked flag,
 * plus a resource id that is set separately. The constructor fills every field except resId, and
 * setters exist for all of them. Alarm stores one of these as its alarmSound.
 */
package com.zenvovan.vibio.bean;

public class AlarmSoundItemViewModel {
    private String alarmSoundTitle;
    private String alarmSoundUri;
    private String alarmSoundArtist;
    private boolean isChecked;
    /**
     * Not set by the constructor; it stays 0 until setResId is called.
     */
    private int resId;
    private boolean isSong;

    /**
     * The song flag comes before the checked flag in the parameter list, so callers must pass the
     * two booleans in that order.
     */
    public AlarmSoundItemViewModel(String alarmSoundTitle, String alarmSoundUri, String alarmSoundArtist, boolean isSong, boolean isChecked) {
        this.alarmSoundTitle = alarmSoundTitle;
        this.alarmSoundUri = alarmSoundUri;
        this.alarmSoundArtist = alarmSoundArtist;
        this.isSong = isSong;
        this.isChecked = isChecked;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setAlarmSoundTitle(String alarmSoundTitle) {
        this.alarmSoundTitle = alarmSoundTitle;
    }

    public void setAlarmSoundUri(String alarmSoundUri) {
        this.alarmSoundUri = alarmSoundUri;
    }

    public void setAlarmSoundArtist(String alarmSoundArtist) {
        this.alarmSoundArtist = alarmSoundArtist;
    }

    public void setSong(boolean song) {
        isSong = song;
    }

    public String getAlarmSoundTitle() {
        return alarmSoundTitle;
    }

    public String getAlarmSoundUri() {
        return alarmSoundUri;
    }

    public String getAlarmSoundArtist() {
        return alarmSoundArtist;
    }

    public boolean isSong() {
        return isSong;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
