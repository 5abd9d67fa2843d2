package com.galletia.interlocked;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles application game analytics.
 */
public class AGAnalytics extends IAGAnalytics {
	private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	private static final String MIXPANEL_PROJ_TOKEN = "YOUR_MIXPANEL_PROJECT_TOKEN";

	private IAnalytics _analytics;		// main analytics object

	private Context _cx;
	private FirebaseAnalytics _firebase;

	private HashMap<String,String> _curProps;	// Current set of event props
	private String _curPropsEvtName;			// Name for the event props.
	
	
	private boolean _flurryInitialized;		// set once the session has started
	
	private HashMap<String,String> _dummyMap;

	public AGAnalytics() {
		_curProps = null;
		_curPropsEvtName = null;
		_flurryInitialized = false;
		_dummyMap = new HashMap<String,String>();
	}

	@Override
	public void init(Context cx, IAnalytics analytics) {
		_analytics = analytics;
		// init must run before any tracking call, because both _analytics and _curProps stay null
		// until then.
		_curProps = new HashMap<String, String>();
	}

	public void onSessionStarted() {
		_flurryInitialized = true;
	}

	@Override
	public void trackEvent(String evtName) {
		_analytics.trackEvent("", evtName, "", -1);
	}

    /**
     * Starts a new event with a set of user properties. Note that
     * there can only be one user-property-based event that is pending.
     * @param evtName The name of the event.
     */
    @Override
    public void beginEventWithProps(String evtName) {
    	
        // A null name is rejected before any state changes, so a pending event is left as it was.
        if (evtName == null) {
        	Log.e("Interlocked", "Null event name.");
        	return;
        }
        // A second begin is dropped, not queued, and the pending event keeps its name and props.
        if (_curPropsEvtName != null) {
        	Log.e("Interlocked", "Already have properties for an event.");
        	return;
        }

    	_curProps.clear();
        _curPropsEvtName =  evtName;
    }
    
    /**
     * Ends the currently set user properties and sends an event with it.
     */
    @Override
    public void endEventProps() {
    	
        // Ending without a matching begin is only logged, and nothing is sent.
        if (_curPropsEvtName == null) {
        	Log.e("Interlocked", "No currently set property-based event..");
        	return;
        }

        JSONObject json = new JSONObject();
        Bundle bnd = new Bundle();
        
        for (Map.Entry<String, String> e : _curProps.entrySet()) {
        	String name = e.getKey();
        	String val = e.getValue();

            try {
            	json.put(name, val);
            } 
            catch (JSONException e1) {
            	Log.e("Interlocked", "eventProps error: " + e1.toString());
            }
            
            // Every value reaches the Bundle as a string, including values pushed through the int,
            // float and bool methods.
            bnd.putString(name, val);
        }
        
        _analytics.trackEvent(_curPropsEvtName, bnd);
        
        // Clearing the name frees the single slot so beginEventWithProps accepts the next event.
        _curProps.clear();
        _curPropsEvtName = null;
    }

    /**
     * Pushes a string property onto the props set for the current event.
     * @param name Property name.
     * @param val Property value.
     */
    @Override
    public void pushPropStr(String name, String val) {
        if (_curPropsEvtName == null) {
        	Log.e("Interlocked", "No event props set.");
        	return;
        }
        if (name == null || val == null) {
        	Log.e("Interlocked", "Invalid prop name or value.");
        	return;
        }
        
        // A repeated name overwrites the earlier value, so the last push wins.
        _curProps.put(name, val);
    }

    /**
     * Pushes an integer property onto the props set for the current event.
     * @param name Property name.
     * @param val Property value.
     */
    @Override
    public void pushPropInt(String name, int val) {
    	// Integer.toString gives decimal text, e.g. 42 becomes "42" and -7 becomes "-7".
    	pushPropStr(name, Integer.toString(val));
    }
    
    @Override
    public void pushPropFloat(String name, float val) {
    	// Float.toString can switch to exponent form, e.g. 0.5f becomes "0.5" but 1.0E10f becomes
    	// "1.0E10".
    	pushPropStr(name, Float.toString(val));
    }
    
    
    @Override
    public void pushPropBool(String name, boolean val) {
    	pushPropStr(name, Boolean.toString(val));
    }


}
