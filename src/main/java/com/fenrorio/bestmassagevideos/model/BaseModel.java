/*
 * Base for the app's Gson models: it serializes the whole subclass object, including lastUpdate,
 * to JSON and stores it in preferences under the subclass's simple class name.
 */
package com.fenrorio.bestmassagevideos.model;

import android.content.Context;

import com.google.gson.Gson;
import com.fenrorio.bestmassagevideos.utils.Logger;
import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;

import java.io.Serializable;

public class BaseModel implements Serializable {

    private long lastUpdate = 0;

    /**
     * The key is the runtime class's simple name, so all instances of one class share a single
     * slot and the last save wins.
     */
    public void saveToPreference(Context context){
        String json = this.toJson();
        Logger.getInstance().logD(this.getClass(), "Save object to Preference " + json);
        PreferenceUtils.getInstance().setStringValueToPreference(context, this.getClass().getSimpleName(), json);
    }

    public void clearPreference(Context context){
        // Clears by storing an empty string under the key rather than removing the entry.
        PreferenceUtils.getInstance().setStringValueToPreference(context, this.getClass().getSimpleName(), "");
    }

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
