/*
 * Advertisement record that is handed to an advertise view through the AdvertiseData interface.
 */
package com.it0791.dudubus.pojo;

import com.it0791.dudubus.api.APIManager;
import com.calnenix.android.advertiseview.AdvertiseData;

public class Ad extends BaseModel implements AdvertiseData {

    public int type;

    public String name;
    public String image;
    public String content;
    public String link;
    public int status;

    /**
     * Gives the inherited numeric id as text, e.g. id 42 becomes "42".
     */
    public String getAdId() {
        return String.valueOf(id);
    };
    public String getAdTitle() {
        return name;
    }
    /**
     * Returns name, the same value as the title.
     */
    public String getAdSummary() {
        return name;
    }
    /**
     * The stored image value is passed through APIManager.toAbsoluteUrl before being returned.
     */
    public String getAdImageUrl() { return APIManager.toAbsoluteUrl(image); }
}
