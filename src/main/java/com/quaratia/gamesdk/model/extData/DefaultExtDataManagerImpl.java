/*
 * Parses the role JSON that the game passes in and copies its six fields into the shared ExtData.
 */
package com.quaratia.gamesdk.model.extData;

import android.app.Activity;

import com.quaratia.gamesdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the game's role JSON into ExtData. A string that is not JSON leaves ExtData as it was.
 */
public class DefaultExtDataManagerImpl implements ExtDataManager {

    @Override
    public void setExtData(Activity activity, String extData) {
        try {
            JSONObject json = new JSONObject(extData);
            ExtData data = ExtData.getInstance();
            // optString gives an empty string for a missing key, so a missing field clears the
            // earlier value instead of keeping it. For example, {"roleId":"7"} sets roleName to
            // "".
            data.setRoleId(json.optString("roleId"));
            data.setRoleName(json.optString("roleName"));
            data.setRoleLevel(json.optString("roleLevel"));
            data.setZoneId(json.optString("zoneId"));
            data.setZoneName(json.optString("zoneName"));
            data.setPartyName(json.optString("partyName"));
        } catch (JSONException e) {
            LogUtils.e("extData is not JSON: " + extData, e);
        }
    }
}
