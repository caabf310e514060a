package com.dradatix.tidy.domain.models.tidy;

import com.google.gson.annotations.Expose;
import com.google.gson.internal.LinkedTreeMap;

/**
 * A step a promotion requires before it finishes, e.g. type FACEBOOK_CHECKIN with attrs {"Span": "250"}.
 */
public class Action {
    @Expose private String type;
    @Expose private LinkedTreeMap<String, String> attrs;

    public String getType() {
        return type;
    }

    public LinkedTreeMap<String, String> getAttrs() {
        return attrs;
    }
}
