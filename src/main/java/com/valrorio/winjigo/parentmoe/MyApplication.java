/*
 * Keeps a static handle to the running application and sets up Paper storage at startup. It holds
 * the children list in memory for the life of the process. Configurations are not stored here;
 * they are fetched from Member on each call.
 */
package com.valrorio.winjigo.parentmoe;

import android.content.Context;

import com.valrorio.winjigo.parentmoe.domain.models.configurations.ConfigurationsResponse;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;

import java.util.ArrayList;

import io.paperdb.Paper;

/**
 * The application (the Hilt root): reachable from everywhere, it holds the parent's children for the session.
 */
public class MyApplication extends Hilt_MyApplication {

    public static MyApplication instance;

    private ArrayList<Child> myChildren;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set only once onCreate runs, so before that getInstance returns null and
        // getContext throws NullPointerException.
        instance = this;
        Paper.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The configurations saved at sign-in, or null before it.
     */
    public ConfigurationsResponse getConfigurations() {
        return Member.getInstance().loadConfigData();
    }

    public ArrayList<Child> getMyChildren() {
        return myChildren;
    }

    /**
     * @param changedByUser true when the parent added or removed a child; the list is kept either way.
     */
    public void setMyChildren(ArrayList<Child> children, boolean changedByUser) {
        // Stores the caller's list reference, so later changes to that list show through
        // getMyChildren.
        myChildren = children;
    }

    public void clearMyChildren() {
        // After this, getMyChildren returns null until setMyChildren is called again.
        myChildren = null;
    }
}
